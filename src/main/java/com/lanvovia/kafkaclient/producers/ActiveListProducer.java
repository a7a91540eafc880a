/*
 * Publishes an active list to Kafka as a single keyless record whose value is the Java-serialized
 * List of ActiveListMessage, passed as raw bytes through the byte-array serializer.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.messages.ActiveListMessage;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ActiveListProducer extends KafkaProducer {

	private final Logger LOGGER = LogManager.getLogger();

	public ActiveListProducer(KafkaConfigBean kcb) {
		super(kcb, "org.apache.kafka.common.serialization.StringSerializer",
				"org.apache.kafka.common.serialization.ByteArraySerializer");
	}

	public synchronized void publish(List<ActiveListMessage> activeList, String topic) {
		try {
			// The logged count is the number of messages in the list, and it is logged once the
			// record has been handed to send.
			producer.send(new ProducerRecord<>(topic, serialize(activeList)));
			LOGGER.debug("Published active list # {}", activeList.size());
		} catch (IOException ex) {
			LOGGER.error("Error publishing active list", ex);
		}
	}

	/**
	 * Any failure while writing the list is logged here, and the method returns null instead of
	 * throwing.
	 */
	private byte[] serialize(List<ActiveListMessage> activeList) throws IOException {
		byte[] bytes = null;
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

			try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
				out.writeObject(activeList);
				bytes = baos.toByteArray();
			}

		} catch (Exception ex) {
			LOGGER.error("Error serializing active list", ex);
		}
		return bytes;
	}

}
