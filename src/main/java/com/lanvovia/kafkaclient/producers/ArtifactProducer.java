/*
 * Publishes ArtifactMessage objects to a topic chosen by the caller, keyed by the file name and
 * serialized by ArtifactMessageSerializer.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.messages.ArtifactMessage;
import com.lanvovia.kafkaclient.serializers.ArtifactMessageSerializer;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ArtifactProducer extends KafkaProducer {
	private final Logger LOGGER = LogManager.getLogger();

	public ArtifactProducer(KafkaConfigBean kcb) {
		super(kcb, StringSerializer.class.getName(), ArtifactMessageSerializer.class.getName());
	}

	@Override
	public boolean initialize() {
		return super.initialize();
	}

	@Override
	public boolean initialize(Properties properties) {		
		return super.initialize(properties);
	}

	/**
	 * With the file name as record key, Kafka's default partitioner puts every message for one
	 * file in the same partition; send errors are logged, not thrown.
	 */
	public synchronized void publish(String file, ArtifactMessage message, String topic) {
		LOGGER.trace("Publishing {} to {} ..", file, topic);
		try {
			producer.send(new ProducerRecord<>(topic, file, message));
		} catch (Exception ex) {
			LOGGER.error("Error in publishing artifact {} to {}",file,topic,ex);
		}
	}

}
