/*
 * Sends enriched event objects to Kafka as compressed JSON arrays, cutting each list into batches
 * of the configured enrichment compression size. One publish takes a flat list and lets Kafka
 * choose partitions. The other takes lists already grouped by partition number and sends each list
 * to that partition, with the number as its key. Both use the same batching loop, and a batch size
 * of zero or less sends each list as a single record.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.common.JSONUtil;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EEOProducer extends KafkaProducer {

    private final Logger LOGGER = LogManager.getLogger();

    /**
     * Static, so all instances share it, and it holds the value from the config of the producer
     * constructed most recently.
     */
    private static int enrichmentCompreesionBatchSize = 0;

    public EEOProducer(KafkaConfigBean kcb) {
        super(kcb, "org.apache.kafka.common.serialization.StringSerializer", "org.apache.kafka.common.serialization.ByteArraySerializer");
        enrichmentCompreesionBatchSize = kcb.getEnrichmentCompressionBatchSize();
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
     * Each batch is a subList view of events, serialized to JSON and then compressed; any
     * exception is logged and ends the remaining batches of this call.
     */
    public synchronized void publish(List<EnrichedEventObject> events, String topic) {
        LOGGER.trace("Publishing EEOs # {} in a batch of {} to {} ..", events.size(), enrichmentCompreesionBatchSize, topic);

        try {
            if (!events.isEmpty()) {
                List<EnrichedEventObject> lst = null;
                String vStr;

                int eSize = events.size();
                int start = 0;

                // The loop reads the size from config each time but steps by the stored field, so
                // the two must match. With batch size 0 the loop is skipped and all events go in one
                // batch. Example: 250 events and a batch of 100 give two full batches, then the remaining 50.
                while (enrichmentCompreesionBatchSize > 0 && eSize - start >= kcb.getEnrichmentCompressionBatchSize()) {
                    lst = events.subList(start, start + enrichmentCompreesionBatchSize);
                    vStr = JSONUtil.toJSON(lst);
                    producer.send(new ProducerRecord<>(topic, EventCompressor.compress(vStr, kcb.getCompressionType())));
                    start = start + enrichmentCompreesionBatchSize;
                    LOGGER.trace("Published events / violations # {} to {} ..", lst.size(), topic);
                }

                // Takes what the loop left, from start to the end: all events when batching is
                // off, otherwise less than a full batch, possibly none.
                lst = events.subList(start, eSize);

                if (!lst.isEmpty()) {
                    vStr = JSONUtil.toJSON(lst);
                    producer.send(new ProducerRecord<>(topic, EventCompressor.compress(vStr, kcb.getCompressionType())));
                    LOGGER.trace("Published events / violations # {} to {} ..", lst.size(), topic);
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error publishing events / violations to Kafka topic", ex);
        }
    }

    /**
     * Each entry's key is the target partition and, as text, the record key. Example: with a batch
     * size of 100 and {2: 150 events, 5: none}, partition 2 gets one record of 100 and one of 50,
     * and partition 5 is skipped.
     */
    public synchronized void publish(Map<Integer, List<EnrichedEventObject>> eventsByPartition, String topic) {
        LOGGER.trace("Publishing EEOs # in a batch of {} to {} ..", enrichmentCompreesionBatchSize, topic);
        try {
            Iterator<Entry<Integer, List<EnrichedEventObject>>> iterator = eventsByPartition.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<Integer, List<EnrichedEventObject>> entrySet = iterator.next();
                List<EnrichedEventObject> events = entrySet.getValue();
                if (!events.isEmpty()) {
                    if (!events.isEmpty()) {
                        List<EnrichedEventObject> lst = null;
                        String vStr;

                        int eSize = events.size();
                        int start = 0;

                        // The same batching as the flat publish, applied to each partition's list
                        // in turn.
                        while (enrichmentCompreesionBatchSize > 0 && eSize - start >= kcb.getEnrichmentCompressionBatchSize()) {
                            lst = events.subList(start, start + enrichmentCompreesionBatchSize);
                            vStr = JSONUtil.toJSON(lst);
                            producer.send(new ProducerRecord<>(topic, entrySet.getKey(), entrySet.getKey().toString(), EventCompressor.compress(vStr, kcb.getCompressionType())));
                            start = start + enrichmentCompreesionBatchSize;
                            LOGGER.trace("Published events / violations # {} to {} ..", lst.size(), topic);
                        }

                        lst = events.subList(start, eSize);

                        if (!lst.isEmpty()) {
                            vStr = JSONUtil.toJSON(lst);
                            producer.send(new ProducerRecord<>(topic, entrySet.getKey(), entrySet.getKey().toString(), EventCompressor.compress(vStr, kcb.getCompressionType())));
                            LOGGER.trace("Published events / violations # {} to {} ..", lst.size(), topic);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // One exception ends the whole call, so partitions later in the map's iteration order
            // are not published.
            LOGGER.error("Error publishing events / violations to Kafka topic", ex);

        }

    }

}
