/*
 * Publishes IRMessage objects to a Kafka topic. Each message is Java-serialized into a byte array
 * and sent as the record value with no key. The superclass is set up with a string key serializer
 * and a byte-array value serializer to match.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.messages.IRMessage;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IRProducer extends KafkaProducer {
	
	private final Logger LOGGER = LogManager.getLogger();

	/**
	 * Initialises the {@link KafkaProducer} with parameters for the IRMessage
	 */
	public IRProducer(KafkaConfigBean kcb) {
		// These serializer class names must match the ProducerRecord<String, byte[]> types built
		// in publish.
		super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
	}

	/**
	 * Publishes the provided {@link IRMessage} to the provided topic
	 */
	public synchronized void publish(IRMessage message, String topic) {
		LOGGER.trace("Publishing IR data to {} ..", topic);
		// No key is given, so the record's key is null.
		producer.send(
				new ProducerRecord<String, byte[]>(topic, serialize(message)));
		LOGGER.debug("Preview IR published to {}", topic);
	}
	
	private byte[] serialize(IRMessage message) {
		// If serialization throws, the error is logged and this null is returned, so publish sends
		// a record with a null value.
		byte[] bytes = null;
		try(ByteArrayOutputStream baos = new ByteArrayOutputStream();ObjectOutputStream out = new ObjectOutputStream(baos)) {
			out.writeObject(message);
			bytes =  baos.toByteArray();
		}catch(Exception ex) {
			LOGGER.error("Error serializing IR data", ex);
		}
		return bytes;
	}

}
