/*
 * Publishes CountStats snapshots to the configured counts topic, keyed by each snapshot's source,
 * with the value encoded by the named count-stats encoder class. Both initialize variants load the
 * topic from config before passing on to the base class, so publish needs one of them to have run.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.beans.CountStats;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CountsProducer extends KafkaProducer {
    private final Logger LOGGER = LogManager.getLogger();

    public CountsProducer(KafkaConfigBean kcb) {
        super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "com.lanvovia.kafkaclient.CustomCountStatsEncoder");
    }

    @Override
    public boolean initialize() {
        topic = kcb.getCountsTopic();
        return super.initialize();

    }

    @Override
    public boolean initialize(Properties properties) {
        topic = kcb.getCountsTopic();
        return super.initialize(properties);
    }

    /**
     * At trace level the nested counts are listed per outer key and counter. A null counts map
     * only skips this listing, and the snapshot is still sent.
     */
    public synchronized void publish(CountStats cntstats) {
        LOGGER.trace("Time:{}", cntstats.getTime());
        Map<String, Map<String, Counter>> hp = cntstats.getCounts();

        if (hp != null) {
            hp.keySet().stream().map((key) -> {
                LOGGER.trace("{}", key);
                return key;
            }).map((key) -> hp.get(key)).forEachOrdered((value) -> {
                value.keySet().forEach((counterKey) -> {
                    LOGGER.trace("    {}:{}", counterKey, value.get(counterKey).getCount());
                });
            });
        }
        producer.send(new ProducerRecord<String, CountStats>(topic, cntstats.getSource(), cntstats));
    }

}
