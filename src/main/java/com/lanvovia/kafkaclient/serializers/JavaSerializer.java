/*
 * Kafka serializer that writes any Serializable message with standard Java serialization.
 * configure and close do nothing, and each serialize call uses its own streams, so one instance
 * can serve many calls.
 */
package com.lanvovia.kafkaclient.serializers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

/**
 * Writes a message with Java serialization.
 */
public class JavaSerializer<T extends Serializable> implements Serializer<T> {

	@Override
	public void configure(Map<String, ?> configs, boolean isKey) {
	}

	@Override
	public byte[] serialize(String topic, T message) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The object stream is closed, and so flushed, before toByteArray reads the bytes, so no
		// buffered data is left out.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(message);
		} catch (IOException ex) {
			// Any IOException, including NotSerializableException for a field that cannot be
			// serialized, becomes Kafka's SerializationException.
			throw new SerializationException(ex);
		}
		return bytes.toByteArray();
	}

	@Override
	public void close() {
	}
}
