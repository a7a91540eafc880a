/*
 * Publishes a PreviewDataMessage by Java-serializing it to bytes and sending it as a keyless
 * record, with String key and byte-array value serializers, to the topic given on each call.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.messages.PreviewDataMessage;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Preview Data Producer
 */
public class PreviewDataProducer extends KafkaProducer {

    private final Logger LOGGER = LogManager.getLogger();

    /**
     * Constructor
     * 
     * @param kcb
     */
    public PreviewDataProducer(final KafkaConfigBean kcb) {
	super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
    }

    /**
     * Publish preview data message to Kafka topic
     * 
     * @param pdm
     *            preview data message
     * @param topic
     */
    public synchronized void publish(final PreviewDataMessage pdm, final String topic) {
	LOGGER.debug("Publishing preview data to {} ..", topic);
	// If serialization fails, serialize returns null and a record with a null value is still sent.
	producer.send(new ProducerRecord<String, byte[]>(topic, serialize(pdm)));
	LOGGER.debug("Preview data published to {}", topic);
    }

    /**
     * Serialize the POJO into bytes
     * 
     * @param pdm
     * @return bytes
     */
    private byte[] serialize(final PreviewDataMessage pdm) {
	byte[] bytes = null;
	// PreviewDataMessage must be Serializable. Any exception is logged, and null is returned
	// instead of bytes.
	try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(baos)) {
	    out.writeObject(pdm);
	    bytes = baos.toByteArray();
	} catch (Exception ex) {
	    LOGGER.error("Error serializing preview data", ex);
	}
	return bytes;
    }
}
