package com.lanvovia.kafkaclient.serializers;

import com.lanvovia.kafkaclient.messages.ArtifactMessage;

/**
 * Writes a ArtifactMessage with Java serialization.
 */
public class ArtifactMessageSerializer extends JavaSerializer<ArtifactMessage> {
}
