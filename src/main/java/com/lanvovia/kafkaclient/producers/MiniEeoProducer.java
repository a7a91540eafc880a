/*
 * Publishes lists of MiniEEO as compressed JSON with String key and byte-array value serializers.
 * Events are grouped into chunks of up to 10000, and each chunk becomes one keyless record on the
 * given topic.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.snyper.common.JSONUtil;
import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.List;
import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Kafka producer for Mini EEO messages
 */
public class MiniEeoProducer extends KafkaProducer {

    private final Logger LOGGER = LogManager.getLogger();
    /**
     * Upper bound on events per record; it limits how much JSON is compressed into a single
     * message.
     */
    private static final int ENRICHMENT_COMPRESSION_BATCH_SIZE = 10000;

    /**
     * Constructor
     * 
     * @param kcb
     */
    public MiniEeoProducer(KafkaConfigBean kcb) {
	super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
    }

    /**
     * Initialize
     * 
     * @return
     */
    @Override
    public boolean initialize() {
	return super.initialize();
    }

    /**
     * Initialize
     * 
     * @return
     */
    @Override
    public boolean initialize(Properties properties) {
	// Overriding widens initialize(Properties) to public, so callers outside the package can pass
	// source and security options.
	return super.initialize(properties);
    }

    /**
     * Send events to topic
     * 
     * @param events
     * @param topic
     */
    public synchronized void publish(List<MiniEEO> events, String topic) {
	// A null list throws here, before the try, so that exception reaches the caller.
	LOGGER.trace("Publishing MINI EEOs to {} IsEmpty? {}", topic, events.isEmpty());
	try {
	    if (!events.isEmpty()) {
		int eSize = events.size();
		int start = 0;
		LOGGER.trace("Total violations to publish # {}", eSize);
		// Full chunks are sent first. For example, 25000 events give chunks 0–10000 and
		// 10000–20000 here, then 20000–25000 below. Exactly 10000 events leave an empty remainder,
		// which is skipped.
		while ((eSize - start) >= ENRICHMENT_COMPRESSION_BATCH_SIZE) {
		    List<MiniEEO> lst = events.subList(start, start + ENRICHMENT_COMPRESSION_BATCH_SIZE);
		    String vStr = JSONUtil.toMiniJSON(lst);
		    // The configured compression type is applied to the JSON string, and no key is set, so
		    // Kafka's partitioner chooses the partition.
		    producer.send(new ProducerRecord<String, byte[]>(topic, EventCompressor.compress(vStr, kcb.getCompressionType())));
		    start += ENRICHMENT_COMPRESSION_BATCH_SIZE;
		    LOGGER.trace("Published mini EEO # {}", lst.size());
		}

		// subList is a view backed by events, so the caller must not modify the list during
		// publish.
		List<MiniEEO> lst = events.subList(start, eSize);
		LOGGER.trace("Start:{} eSize:{} LIST # {}", start, eSize, lst.size());
		if (!lst.isEmpty()) {
		    LOGGER.trace("Converting to JSON ..");
		    String vStr = JSONUtil.toMiniJSON(lst);
		    LOGGER.trace("Converted to JSON- {}", vStr);
		    producer.send(new ProducerRecord<String, byte[]>(topic, EventCompressor.compress(vStr, kcb.getCompressionType())));
		    LOGGER.trace("Published mini EEO # {}", lst.size());
		}
	    }
	} catch (Exception ex) {
	    LOGGER.error(ex);
	}
	LOGGER.trace("DONE PUBLISHING");
    }
}
