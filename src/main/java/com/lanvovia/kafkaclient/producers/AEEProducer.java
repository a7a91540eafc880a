/*
 * Sends per-key violation data to Kafka, one record per map entry. Each entry's list is turned
 * into JSON, compressed with the configured compression type, and wrapped in an AEEMessage that
 * carries the entry's Long key. It uses the producer and config held by the KafkaProducer base
 * class, which must be initialized first.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.kafkaclient.messages.AEEMessage;
import com.lanvovia.kafkaclient.serializers.AEEMessageSerializer;
import com.lanvovia.snyper.common.JSONUtil;
import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AEEProducer extends KafkaProducer {
	private final Logger LOGGER = LogManager.getLogger();

	public AEEProducer(KafkaConfigBean kcb) {
		super(kcb, StringSerializer.class.getName(), AEEMessageSerializer.class.getName());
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
	 * Each entry is sent inside its own try, so a failing entry is logged and the rest still go
	 * out; the records carry no Kafka key.
	 */
	public synchronized void publish(List<Map<Long, List<Map<String, MiniEEO>>>> list, String topic) {
		LOGGER.trace("Publishing intermediate violations to {} ..",topic);
		list.forEach(map -> map.entrySet().forEach(entry -> {
			try {				
				String json = JSONUtil.toJSON((Object) entry.getValue());
				LOGGER.trace("{} : {}", entry.getKey(), json);
				AEEMessage am = new AEEMessage(entry.getKey(), EventCompressor.compress(json, kcb.getCompressionType()));
				producer.send(new ProducerRecord<>(topic, am));
			} catch (Exception ex) {
				LOGGER.error("Error in publishing AEE messages to {}",topic,ex);
			}
		}));
	}

}
