/*
 * Enum singleton that caches one producer per message type in a concurrent map. getProducer
 * returns the cached producer while it reports initialized; otherwise it builds the matching
 * subclass, stores it and initializes it with the given properties. While a cached producer stays
 * initialized, the kcb and properties passed on later calls are ignored.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Factory for accessing/creating producers
 */
public enum KafkaProducerFactory {

    INSTANCE;

    private static final Logger LOGGER = LogManager.getLogger();
    private final Map<TYPE_OF_MESSAGE, KafkaProducer> PRODUCERS = new ConcurrentHashMap<TYPE_OF_MESSAGE, KafkaProducer>();

    public static enum TYPE_OF_MESSAGE {
	RAW, COUNTS, EEO, USERS, ACCESS, TPI, WL, ACTIVE_LIST, MINI_EEO, PREVIEW, MONITOR_NOTIFICATION, ARTIFACT, AEE, TIER2, TEST
    }

    /**
     * The method lock on the enum and the block lock on the map both serialize creation, so one
     * type is never built twice concurrently.
     */
    public synchronized KafkaProducer getProducer(TYPE_OF_MESSAGE type, KafkaConfigBean kcb, Properties properties) {
	KafkaProducer producer;
	synchronized (PRODUCERS) {
	    producer = PRODUCERS.get(type);
	    // A producer is rebuilt after close or after an initialize that failed. The new one is
	    // stored before initialize, so a failed build still sits in the map and is returned, and
	    // callers should check isInitialized.
	    if (producer == null || !producer.isInitialized()) {
		switch (type) {
		case TEST:
		    PRODUCERS.put(type, producer = new TestProducer(kcb));
		    producer.initialize(properties);
		    break;
		case ACTIVE_LIST:
		    PRODUCERS.put(type, producer = new ActiveListProducer(kcb));
		    producer.initialize(properties);
		    break;
		case RAW:
		    PRODUCERS.put(type, producer = new RawMessageProducer(kcb));
		    producer.initialize(properties);
		    break;

		case COUNTS:
		    PRODUCERS.put(type, producer = new CountsProducer(kcb));
		    producer.initialize(properties);
		    break;
		case EEO:
		    PRODUCERS.put(type, producer = new EEOProducer(kcb));
		    producer.initialize(properties);
		    break;
		case TIER2:
		    PRODUCERS.put(type, producer = new Tier2PartitionProducer(kcb));
		    producer.initialize(properties);
		    break;
		case AEE:
		    PRODUCERS.put(type, producer = new AEEProducer(kcb));
		    producer.initialize(properties);
		    break;
		case MINI_EEO:
		    PRODUCERS.put(type, producer = new MiniEeoProducer(kcb));
		    producer.initialize(properties);
		    break;
		case PREVIEW:
		    PRODUCERS.put(type, producer = new PreviewDataProducer(kcb));
		    producer.initialize(properties);
		    break;
		case MONITOR_NOTIFICATION:
		    PRODUCERS.put(type, producer = new MonitorMessageProducer(kcb));
		    producer.initialize(properties);
		    break;
		case ARTIFACT:
		    PRODUCERS.put(type, producer = new ArtifactProducer(kcb));
		    producer.initialize(properties);
		    break;
		// USERS, ACCESS, TPI and WL reach this branch and get whatever entry the map already
		// holds, which is null if there is none.
		default:
		    LOGGER.error("Producer Type - {} NOT supported!", type.toString());
		}
	    }
	}

	return producer;
    }
}
