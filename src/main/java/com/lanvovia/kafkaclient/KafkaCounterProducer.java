/*
 * Publishes CountStats records to Kafka topics, keyed by their source, after logging their nested
 * counts at debug level. The constructor builds one KafkaProducer from the configured broker list,
 * with string keys and CustomCountStatsEncoder values. publish is synchronized, so several threads
 * can share one instance, and close releases the producer when publishing is done.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.kafkaclient.beans.CountStats;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KafkaCounterProducer {

    private final KafkaProducer<String, CountStats> producer;
    private static final Logger LOGGER = LogManager.getLogger();

    public KafkaCounterProducer(KafkaConfigBean kcb) {
        Properties kafkaprops = new Properties();
        kafkaprops.put("bootstrap.servers", kcb.getBrokers());

        // With acks set to all the broker waits for every in-sync replica, and with retries at 0 a
        // failed send is not sent again.
        kafkaprops.put("acks", "all");
        kafkaprops.put("retries", 0);
        kafkaprops.put("batch.size", 16384);

        // Records are grouped into batches of up to 16384 bytes, which wait at most 1 ms, inside a
        // 33554432-byte send buffer.
        kafkaprops.put("linger.ms", 1);
        kafkaprops.put("buffer.memory", 33554432);

        kafkaprops.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
        kafkaprops.put("value.serializer", "com.lanvovia.kafkaclient.CustomCountStatsEncoder");

        this.producer = new KafkaProducer<>(kafkaprops);
    }

    public synchronized void publish(CountStats cntstats, String topic) {

        LOGGER.debug("Time- {}", cntstats.getTime());
        Map<String, Map<String, Counter>> hp = cntstats.getCounts();
        if (hp != null) {
            // This pass only logs: the first map logs each outer key, the second swaps it for its
            // inner map, and each inner key is logged with its count.
            hp.keySet().stream()
                    .map((key) -> {
                        LOGGER.debug("{}", key);
                        return key;
                    })
                    .map((key) -> hp.get(key))
                    .forEachOrdered((Map<String, Counter> value) -> {
                        value.keySet().forEach((key) -> LOGGER.debug("    -{}:{}", key, value.get(key).getCount()));
                    });
        }
        // The send is asynchronous and its returned future is not kept; a null source gives a null
        // key.
        this.producer.send(new ProducerRecord<String, CountStats>(topic, cntstats.getSource(), cntstats));
    }

    public void close() {
        this.producer.close();
    }
}
