package com.lanvovia.kafkaclient.serializers;

import com.lanvovia.kafkaclient.messages.AEEMessage;

/**
 * Writes a AEEMessage with Java serialization.
 */
public class AEEMessageSerializer extends JavaSerializer<AEEMessage> {
}
