/*
 * Publishes lists of enriched events to a Kafka topic as compressed JSON batches, one record per
 * batch. The constructor gives the parent a String key serializer and a byte-array value
 * serializer, and copies the batch size into a static field. publish walks each map entry and
 * slices its list into full batches, then sends what is left as one last record. Each record goes
 * to the partition named by the map key, with that key's string as the record key. Any exception
 * is logged and not rethrown, so entries not yet reached in that call are never sent.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.common.JSONUtil;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Tier2PartitionProducer extends KafkaProducer {

    private final Logger LOGGER = LogManager.getLogger();

    /**
     * Static, so each new instance overwrites it and every instance's publish uses the value from
     * the most recently constructed one.
     */
    private static int enrichmentCompreesionBatchSize;
    
    public Tier2PartitionProducer(KafkaConfigBean kcb) {
        
		super(kcb, "org.apache.kafka.common.serialization.StringSerializer", 
                "org.apache.kafka.common.serialization.ByteArraySerializer");
		enrichmentCompreesionBatchSize = kcb.getEnrichmentCompressionBatchSize();
    }

    @Override
    public boolean initialize() {
        return super.initialize();
    }

    @Override
    public boolean initialize(Properties parProps) {
        return super.initialize(parProps);
    }
    
    /**
     * Synchronized so concurrent publish calls on the same instance do not interleave their sends.
     * Each map key is the target partition number.
     */
    public synchronized void publish(Map<Integer, List<EnrichedEventObject>> eeos, String topic) {
    	
    	LOGGER.trace("Publishing EEOs # in a batch of {} to {} ..", enrichmentCompreesionBatchSize, topic);
    	
    	try {
    		
    		for (Map.Entry<Integer, List<EnrichedEventObject>> entrySet : eeos.entrySet()) {
    			
                List<EnrichedEventObject> lst = entrySet.getValue();
                
                if (lst.isEmpty()) continue;
                
                if (lst.isEmpty()) continue;
                
                int eSize = lst.size();
                
                int start = 0;
                
                // Sends full batches only while at least one full batch remains. A batch size of
                // zero or less skips the loop, so the whole list goes out as the single record
                // below. Example: 25 events with size 10 give records of 10 and 10 here, then 5
                // below.
                while (enrichmentCompreesionBatchSize > 0 && (eSize - start) >= kcb.getEnrichmentCompressionBatchSize()) {
                	
                	List<EnrichedEventObject> list = lst.subList(start, start + 
                			enrichmentCompreesionBatchSize);

                	String vStr = JSONUtil.toJSON(list);

                	// The map key is used both as the explicit partition and, as a string, as the
                	// record key. The value is the list's JSON compressed with the configured
                	// compression type.
                	producer.send(new ProducerRecord<String, byte[]>(topic, entrySet.getKey(), 
	                				entrySet.getKey().toString(), 
	                				EventCompressor.compress(vStr, kcb.getCompressionType())));
                	start = start + enrichmentCompreesionBatchSize;
                	
                	LOGGER.trace("Published events / violations # {} to {} ..", list.size(), topic);
                	
                }
                
                // Holds the remainder from start to the end. It is empty when the list size is an
                // exact multiple of the batch size, so no record is sent then.
                List<EnrichedEventObject> list = lst.subList(start, eSize);
                
                if (!list.isEmpty()) {
                	
                	String vStr = JSONUtil.toJSON(list);

                	producer.send(new ProducerRecord<String, byte[]>(topic, entrySet.getKey(), 
	                				entrySet.getKey().toString(), 
	                				EventCompressor.compress(vStr, kcb.getCompressionType())));
	                
                	LOGGER.trace("Published events / violations # {} to {} ..", list.size(), topic);
                } 
    		}
    	} catch(Exception ex) {
        	// Once an exception is caught, the entries after the failing one are skipped for this
        	// call.
        	LOGGER.error("Error publishing events / violations to Kafka topic", ex);
        } 
    }    
}
