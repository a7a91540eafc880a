/*
 * Publishes plain string messages to the indexer count topic, which the constructor reads from
 * config. initialize passes the base class a Properties whose source is CLUSTER, and publish sends
 * each message without a record key.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;

public class IndexerCountsProducer extends KafkaProducer {
	
	
	public IndexerCountsProducer(KafkaConfigBean kcb) {
		super(kcb,"org.apache.kafka.common.serialization.StringSerializer",  
                "org.apache.kafka.common.serialization.StringSerializer");
		topic=kcb.getIndexerCountTopic();
		
	}
	
	@Override
	public boolean initialize() {
		
		Properties props = new Properties() {
			{
				put("source", HadoopConfigBean.KAFKA_SOURCE.CLUSTER);
			}
		};
		
		
		return super.initialize(props);
	}

	
	public synchronized void publish(String message) {

		producer.send(new ProducerRecord<String, String>(topic, message));

	}

}
