package com.lanvovia.kafkaclient.serializers;

import com.lanvovia.kafkaclient.messages.AEEMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

/**
 * Writes a AEEMessage with Java serialization.
 */
public class AEEMessageSerializer implements Serializer<AEEMessage> {

	@Override
	public void configure(Map<String, ?> configs, boolean isKey) {
	}

	@Override
	public byte[] serialize(String topic, AEEMessage message) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(message);
		} catch (IOException ex) {
			throw new SerializationException(ex);
		}
		return bytes.toByteArray();
	}

	@Override
	public void close() {
	}
}
