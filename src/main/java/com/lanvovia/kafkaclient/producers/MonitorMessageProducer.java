package com.lanvovia.kafkaclient.producers;

import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import org.apache.kafka.clients.producer.ProducerRecord;

/**
 * Used for publishing monitor notifications
 */
public class MonitorMessageProducer extends KafkaProducer {

    /**
     * Constructor
     * 
     * @param kcb
     */
    public MonitorMessageProducer(KafkaConfigBean kcb) {
	super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.StringSerializer");
	// The topic is fixed at construction from the ops topic; callers pass only key and message.
	topic = kcb.getOpsTopic();
    }

    @Override
    public boolean initialize() {
	return super.initialize();
    }

    /**
     * Send notification to Kafka Topic
     * 
     * @param key
     * @param monitorMessage
     */
    public synchronized void publish(String key, String monitorMessage) {
	producer.send(new ProducerRecord<String, String>(topic, key, monitorMessage));
    }
}
