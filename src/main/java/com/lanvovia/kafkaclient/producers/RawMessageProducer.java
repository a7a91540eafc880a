/*
 * Publishes event batches and single events to a raw topic, and "originator|flag" messages to a
 * control topic, while counting successfully published events per resource group. initialize reads
 * the topics, compression type and failed-events folder from the config bean and hands connection
 * setup to the superclass. On its first success it starts a timer that pushes snapshots of
 * EVENT_COUNTS through a CountsProducer. The batch path may encrypt, then either compresses the
 * whole list into one record or sends one record per event, and flushes. On failure it writes the
 * affected events to a file in the failed-events folder for later replay. While the underlying
 * producer is null, the publish methods send nothing.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.kafkaclient.CustomAvroEncoder;
import com.lanvovia.kafkaclient.KafkaClient;
import com.lanvovia.kafkaclient.PublishFailedEventsTask;
import com.lanvovia.kafkaclient.RawMessage;
import com.lanvovia.kafkaclient.beans.CountStats;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.lib.EDUtil;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Producer for raw event batches and control flags. Keys are sent as strings and values through
 * CustomAvroEncoder. A timer pushes per-resource-group publish counts to a CountsProducer every
 * five seconds.
 */
public class RawMessageProducer extends KafkaProducer {

    /**
     * isControlFlag treats any event string ending in one of these four markers as a control
     * event; such single events are sent but not counted.
     */
    public static final String EOF = "EOF";
    public static final String BOF = "BOF";
    public static final String ERROR = "ERROR";
    public static final String CONTROL = "CONTROL";
    public static final int IEA_INGEST = 2;
    public static final int IEA_DROP = 1;
    public static final int IEA_SAVE = 0;
    /**
     * Written by the single-event send callback on the producer's I/O thread and read on the
     * publishing thread, which is why it is volatile.
     */
    private volatile boolean kafkaPublishSucceed = true;
    public static final String KAFKA_CLIENT_CONFIG = "KAFKA_CLIENT_CONFIG";

    /**
     * Only EVENTS_PUBLISHED is used as a key of EVENT_COUNTS in this class.
     */
    public static enum COUNT_KEYS {

        EVENTS_PUBLISHED,
        EVENTS_PROCESSED,
        VIOLATIONS,
        AEE_VIOLATIONS,
        EVENTS_CORRELATED,
        EVENTS_VALID,
        EVENTS_GEO_LOCATED,
        EVENTS_TPI_ENRICHED,
        EVENTS_INDEXED,
        EVENTS_INGESTED,
        EVENTS_RECEIVED,
        POLICY_ID,
        POLICY_THREAT,
        POLICY_CRITICALITY
    }

    /**
     * JOB_ID from this enum names the job-id entry of a counter's ids; the resource-group entry
     * takes its name from KafkaClient.ID_KEYS instead.
     */
    public static enum ID_KEYS {
        RESOURCE_GROUP_ID,
        JOB_ID,
        POLICY_ID
    }
    private final Logger LOGGER = LogManager.getLogger();
    private String error;
    private Exception exception;
    private String controlTopic;
    /**
     * Outer key is a COUNT_KEYS name, inner key is the resource group id as a decimal string, and
     * the value is that group's Counter. Publishing threads and the timer thread share it; the
     * check-then-put updates hold a lock on this map, because ConcurrentHashMap alone does not
     * make those steps atomic.
     */
    private final Map<String, Map<String, Counter>> EVENT_COUNTS = new ConcurrentHashMap<>();
    // originators of the control flags
    public static final String CF_ORIGINATOR_PROFILER = "Profiler";
    public static final String CF_ORIGINATOR_POLICY_ENGINE = "PolicyEngine";
    public static final String CF_ORIGINATOR_ACTIVITY_IMPORT = "ActivityImport";
    public static final String CF_ORIGINATOR_USER_IMPORT = "UserImport";
    public static final String CF_ORIGINATOR_SUMMARY = "Summary";
    public static final String CF_ORIGINATOR_SUMMARY_RG = "SummaryRG";
    // KAFKA CONTROL FLAGS
    public static final String CF_ACTION_POLICY_ENABLED = "PolicyEnabled";
    public static final String CF_ACTION_POLICY_DISABLED = "PolicyDisabled";
    public static final String CF_ACTION_POLICY_UPDATED = "PolicyUpdated";
    public static final String CF_ACTION_FILTERS_UPDATED = "FiltersUpdated";
    public static final String CF_ACTION_MANUAL_CORRELATION_UPDATED = "ManualCorrelationUpdated";
    public static final String CF_ACTION_SUMMARY_UPDATED = "SummaryUpdated";
    public static final String CF_ACTION_SUMMARY_RG_UPDATED = "SummaryRGUpdated";
    public static final String CF_ACTION_ATTRIBUTE_MAPPING_CHANGED = "AttributeMappingChanged";
    public static final String CF_ACTION_CORRELATION_RULE_CHANGED = "CorrelationRuleChanged";
    public static final String CF_ACTION_CORRELATION_CACHE_UPDATED = "CorrelationCacheUpdated";
    public static final String CF_ACTION_CORRELATION_RULES_ADDED = "CorrelationRulesAdded";
    public static final String CF_ACTION_CORRELATION_RULES_DELETED = "CorrelationRulesDeleted";
    public static final String CF_ACTION_CORRELATION_RULES_UPDATED = "CorrelationRulesUpdated";
    public static final String CF_ACTION_USERS_ADDED = "UsersAdded";
    public static final String CF_ACTION_USERS_DELETED = "UsersDeleted";
    public static final String CF_ACTION_USERS_UPDATED = "UsersUpdated";
    public static final String CF_ACTION_VIOLATIONS_ADDED_TO_PVD = "violationsAddedToPVD";
    public static final String CF_ACTION_KEY_UPDATED_IN_PVD = "keyUpdatedInPVD";
    private String compressionType;
    private String host= "";
    private String failedEventsFolder;
    // The properties of the last initialize that had any (the source among them), for refresh.
    private Properties initializeProperties;

    /**
     * Keys use Kafka's StringSerializer and values CustomAvroEncoder. The host name is looked up
     * once and only logged; if the lookup fails, host is set to "N/A" in the finally block.
     */
    public RawMessageProducer(KafkaConfigBean kcb) {
        super(kcb, "org.apache.kafka.common.serialization.StringSerializer",
                CustomAvroEncoder.class.getName());
        String localhost = "N/A";
        try {
            localhost = java.net.InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            LOGGER.error("Error obtaining local host", ex);
        } finally {
            host = localhost;
        }
        LOGGER.debug("Host- {}", host);
    }

    @Override
    public boolean initialize() {
        // Passing null leaves initializeProperties as it was and gives the counts producer an
        // empty property set.
        return initialize((Properties) null);
    }

    @Override
    public boolean initialize(Properties properties) {
        // These fields are read from the config on every initialize, so refresh picks up a changed
        // compression type, raw or control topic or failed-events folder.
        compressionType = kcb.getCompressionType();
        topic = kcb.getRawTopic();
        controlTopic = kcb.getControlTopic();
        failedEventsFolder = kcb.getFailedEventsFolder();

        // Each initialize, refresh included, replaces the published-counts map with an empty one,
        // so counts the timer has not yet pushed are discarded.
        EVENT_COUNTS.put(COUNT_KEYS.EVENTS_PUBLISHED.name(), new HashMap<>());

        // super.initialize takes the source out of properties, so the counts producer gets a copy.
        Properties countsProperties = new Properties();
        if (properties != null) {
            countsProperties.putAll(properties);
            initializeProperties = new Properties();
            initializeProperties.putAll(properties);
        }
        // Read before the superclass call, so the check below reflects whether this producer was
        // initialized before this call.
        boolean wasInitialized = initialized;
        boolean ok = super.initialize(properties);
        // The counts timer starts once, when this producer is first initialized.
        if (ok && !wasInitialized) {
            // new Timer() runs its task on a non-daemon thread, and no reference to it is kept
            // here, so close does not stop it.
            Timer timer = new Timer();
            // The factory is asked for the COUNTS type and the result is cast to CountsProducer;
            // it gets the copied properties, so it still sees the source.
            CountsProducer countsProducer = (CountsProducer) KafkaProducerFactory.INSTANCE
                    .getProducer(KafkaProducerFactory.TYPE_OF_MESSAGE.COUNTS, kcb, countsProperties);
            // First run is immediate (delay 0), then every 5000 ms at a fixed rate.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // This takes the same lock as the batch publish path, so a batch's count lands
                    // either wholly before or wholly after a snapshot. The single-event publish
                    // takes this lock too.
                    synchronized (EVENT_COUNTS) {
                        CountStats cs = new CountStats();
                        cs.setTime(System.currentTimeMillis());
                        cs.setSource("PUBLISHER");
                        cs.setCounts(EVENT_COUNTS);
                        Map<String, Map<String, Counter>> counts = cs.getCounts();
                        // Only sends when the EVENTS_PUBLISHED map has at least one resource
                        // group, so periods without successful publishes send nothing.
                        if (counts != null && !counts.isEmpty()
                                && !counts.get(COUNT_KEYS.EVENTS_PUBLISHED.name()).isEmpty()) {
                            countsProducer.publish(cs);
                            LOGGER.debug("COUNTS publised! {}:{}", cs.getSource(), cs.getTime());
                            counts.entrySet().forEach(entry -> {
                                String key = entry.getKey();
                                Map<String, Counter> value = entry.getValue();
                                value.entrySet().forEach(e -> {
                                    Counter c = e.getValue();
                                    LOGGER.debug("--- {} : {}={}", key, e.getKey(), c.getCount());
                                    Map<String, String> ids = c.getIds();
                                    ids.entrySet().forEach(id -> {
                                        LOGGER.debug("----- {}:{}", id.getKey(), id.getValue());
                                    });
                                });
                                value.clear();
                            });
                        }
                    }
                }
            }, 0, TimeUnit.SECONDS.toMillis(5));
            LOGGER.debug("Timer started to publish counts to {}", kcb.getCountsTopic());
        }
        return ok;
    }

    public void refresh(KafkaConfigBean kcc) {
        // The kcc argument is ignored. Re-initialization reads the kcb field given at
        // construction, with the source of the last initialize.
        close();
        // initializeProperties is null if no initialize call ever passed properties; the
        // superclass then receives null.
        initialize(initializeProperties);
    }

    @Override
    public void close() {
        // Only the Kafka producer is closed; the counts timer keeps running against EVENT_COUNTS.
        if (producer != null) {
            producer.close();
        }
    }

    /**
     * Fire-and-forget: no callback, no flush and no count update. For example, group 7, "Profiler"
     * and "PolicyEnabled" give the message "Profiler|PolicyEnabled" with compression type "none".
     */
    public void publishControlFlag(long resourceGroupId, String originator, String flag) {
        LOGGER.info("Sending control flag - O:{} F:{} Id:{}", originator, flag, resourceGroupId);
        if (producer != null) {
            RawMessage rm = new RawMessage();
            rm.setJobStartTime(System.currentTimeMillis());
            rm.setResourcegroupid(resourceGroupId);
            rm.setMessage(originator + "|" + flag);
            rm.setCompressionType("none");
            // The record key is null.
            producer.send(new ProducerRecord(controlTopic, null, rm));
        } else {
            LOGGER.warn("Control producer not initialized, control flag not sent!");
        }
    }

    /**
     * Sends to the configured raw topic with no encryption and no compression, so each event
     * becomes its own record.
     */
    public void publish(long resourceGroupId, List<String> events,
            long jobId, long jobStartTime) {
        publish(resourceGroupId, events, jobId, jobStartTime, topic, false, false);
    }

    public void publish(long resourceGroupId, String event,
            long jobId, long jobStartTime) {
        publish(resourceGroupId, event, jobId, jobStartTime, topic);
    }

    /**
     * Source of the record keys for batch sends ("0", "1", "2", …), shared by every batch this
     * instance sends. Kafka's default partitioner hashes keys, so consecutive records are spread
     * across partitions.
     */
    private final AtomicLong count = new AtomicLong(0);

    public boolean publish(long resourceGroupId, List<String> events,
            long jobId, long jobStartTime, String topic) {
        return publish(resourceGroupId, events, jobId, jobStartTime, topic, false, false);
    }

    /**
     * Encrypts into a new list; the first failing event throws out of this method, so the caller
     * sends none of the batch.
     */
    private List<String> encryptEvents(List<String> events) throws Exception{
        List<String> encryptedEvents = new ArrayList<String>();
        for(String event : events){
            encryptedEvents.add(EDUtil.encrypt(event));            
        }
        return encryptedEvents;
    }
    
    public boolean publish(long resourceGroupId, List<String> events,
            long jobId, long jobStartTime, String topic, 
            boolean encrypt, boolean compressionEnabled){
        // These fill in defaults: tenant 1 named "Lanvovia", ingestion node "0", blank extras,
        // and time zone GMT.
        return publish(resourceGroupId, events, jobId, jobStartTime, topic, encrypt,
        compressionEnabled, "", 1, "Lanvovia", 
        "0", "", "", "", "", "", "GMT");
    }
    
    public boolean publish(long resourceGroupId, List<String> events,
            long jobId, long jobStartTime, String topic, boolean encrypt, boolean compressionEnabled, 
            String extraInfo, long tenantId, String tenantName, String ingestionNodeId,
            String collectionMethod, String mediaType,
            String customField1, String customField2,
            String customField3, String tz) {
        // This is a one-element array so the send callbacks can set it. The producer is flushed
        // after sending, so all callbacks have run before the flag is read.
        boolean[] errorWrapper = {false};
        if (producer != null) {
            if(encrypt){
                LOGGER.debug("[ResGrpId:{}] Encrypting events ..", resourceGroupId);
                try{
                    // After this, events is the encrypted copy, so the clear-and-refill below
                    // changes the copy and the failed-events file holds encrypted text. Without
                    // encryption, the caller's own list is changed.
                    events = encryptEvents(events);
                }catch(Exception ex){
                    errorWrapper[0] = true;
                    LOGGER.error("[ResGrpId:{}] Error while encrypting the events", resourceGroupId, ex);
                }
            }
            // When encryption fails, nothing is sent and no file is written; the method returns
            // false.
            if (!errorWrapper[0]) {
                byte[] bytes = null;
                EventCompressor.COMPRESSION_TYPE.getByValue(compressionType);
                if (compressionEnabled) {       
                    try {
                        // The cast needs an ArrayList; any other List type throws
                        // ClassCastException, which the catch below reports as a compression
                        // error.
                        bytes = EventCompressor.compress((ArrayList<String>) events, compressionType);
                    } catch (Exception ex) {
                        errorWrapper[0] = true;
                        LOGGER.error("[ResGrpId:{}] Error during compression", resourceGroupId, ex);
                    }       
                    // When compression threw, bytes stays null: nothing is sent, and the unchanged
                    // list is written to the failed-events file below.
                    if (bytes != null) {
                        LOGGER.debug("[ResGrpId:{}] Publishing events now ..", resourceGroupId);
                        // The whole batch travels as one record: the event text is empty and the
                        // compressed bytes carry the events.
                        RawMessage message = new RawMessage(jobId, jobStartTime,
                                resourceGroupId, "", bytes, encrypt, compressionEnabled, 
                                extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, 
                                customField1, customField2, customField3, tz);
                        message.setCompressionType(compressionType);
                        // A non-empty topic argument wins; null or "" falls back to the configured
                        // raw topic.
                        producer.send(
                                new ProducerRecord((topic != null && !topic.isEmpty()) ? topic : this.topic,
                                Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                                    if (excptn != null) {
                                        LOGGER.error("Error publishing the events",
                                                excptn);
                                        errorWrapper[0] = true;
                                    }
                                });
                        producer.flush();
                    }
                } else {
                    // Filled by send callbacks on the producer's I/O thread and read only after
                    // the flush below.
                    ArrayList<String> failedEvents = new ArrayList<String>();
                    for (String event : events) {
                        // One record per event: the event text is set and the byte payload is
                        // empty.
                        RawMessage message = new RawMessage(jobId, jobStartTime,
                                resourceGroupId, event, new byte[0], encrypt, compressionEnabled,
                                extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, 
                                customField1, customField2, customField3, tz);
                        message.setCompressionType(compressionType);
                        producer.send(
                                new ProducerRecord((topic != null && !topic.isEmpty()) ? topic : this.topic,
                                Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                                    if (excptn != null) {
                                        LOGGER.error("Error publishing the events",
                                                excptn);
                                        errorWrapper[0] = true;
                                        failedEvents.add(event);
                                    }
                                });
                    }
                    producer.flush();
                    // The list shrinks to only the events whose send failed. For example, with 5
                    // events where the 2nd and 4th fail, events becomes those 2, and the log and
                    // file below cover just them.
                    if (errorWrapper[0] == true) {
                        events.clear();
                        events.addAll(failedEvents);
                    }
                }        
                // The byte count logs -1 on the per-event path, since bytes is only set when
                // compressing.
                LOGGER.debug("[ResGrpId:{}] Events: -Count # {} -Bytes # {} PUBLISHED? {}",
                        resourceGroupId, events.size(),
                        (bytes == null ? -1 : bytes.length), !errorWrapper[0]);
                // Counts are updated only when every step succeeded, so a batch with any failed
                // send adds nothing to EVENT_COUNTS.
                if (errorWrapper[0] == true) {
                    writeKafkaSendFailedEventsToFile(events, resourceGroupId, jobId, jobStartTime,
                        (topic != null && !topic.isEmpty()) ? topic : this.topic,
                                encrypt, compressionEnabled,
                            extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType,
                            customField1, customField2, customField3, tz);
                } else {
                    synchronized (EVENT_COUNTS) {
                        String rgStr = resourceGroupId + "";
                        Map<String, Counter> countMap
                                = EVENT_COUNTS.get(COUNT_KEYS.EVENTS_PUBLISHED.name());
                        // An existing counter keeps the ids it was created with. If job 10 and
                        // then job 11 publish for group 5 within one timer period, the counter
                        // sums both sizes but its JOB_ID stays "10".
                        if (countMap.containsKey(rgStr)) {
                            countMap.get(rgStr).incrementCount(events.size());
                        } else {
                            // Double-brace initialisation: an anonymous HashMap subclass whose
                            // initializer captures jobId and resourceGroupId.
                            countMap.put(rgStr, new Counter(new HashMap<String, String>() {
                                {
                                    put(ID_KEYS.JOB_ID.name(), jobId + "");
                                    put(KafkaClient.ID_KEYS.RESOURCE_GROUP_ID.name(), resourceGroupId + "");
                                }
                            }, events.size()));
                        }
                    }
                }
            }
        }
        // The return value reflects encryption, compression and any send errors.
        // If producer is null, nothing is sent and true is returned.
        return !errorWrapper[0];
    }

    /**
     * Single-event send with a null record key and no flush, so send returns before the broker
     * answers.
     */
    public boolean publish(long resourceGroupId, String event,
            long jobId, long jobStartTime, String topic) {
        if (producer != null) {
            RawMessage message = new RawMessage(jobId, jobStartTime,
                    resourceGroupId, event);
            message.setCompressionType("none");
            producer.send(
                    new ProducerRecord((topic != null && !topic.isEmpty()) ? topic : this.topic,
                    null, message),new Callback() {
                        @Override
                        public void onCompletion(RecordMetadata metadata, Exception e) {
                            if (e != null) {
                                LOGGER.error("Exception caught during publishing events ", e);
                                // This flag is reset to true by the next successful send.
                                kafkaPublishSucceed = false;
                            } else {
                                kafkaPublishSucceed = true;
                            }
                        }
                    });

            
            // kafkaPublishSucceed holds the outcome of the most recently completed single-event
            // send, which may be an earlier one than this, since send does not wait.
            if (!kafkaPublishSucceed) {
                return false;
            }
            
            String rgStr = resourceGroupId + "";
            String jobIdStr = jobId + "";

            if (isControlFlag(event)) {
                return true;
            }

            // This path updates EVENT_COUNTS under the EVENT_COUNTS lock, like the batch path.
            synchronized (EVENT_COUNTS) {
            // initialize always puts this key; the else branch creates the map if it is absent.
            if (EVENT_COUNTS.containsKey(COUNT_KEYS.EVENTS_PUBLISHED.name())) {
                Map<String, Counter> countMap = EVENT_COUNTS.get(COUNT_KEYS.EVENTS_PUBLISHED.name());
                if (countMap.containsKey(rgStr)) {
                    Counter cnt = countMap.get(rgStr);
                    cnt.incrementCount();
                    countMap.put(rgStr, cnt);
                } else {
                    Counter cnt = new Counter();
                    Map<String, String> ids = new HashMap<>();
                    ids.put(ID_KEYS.JOB_ID.name(), jobIdStr);
                    ids.put(KafkaClient.ID_KEYS.RESOURCE_GROUP_ID.name(), rgStr);
                    cnt.setIds(ids);
                    cnt.setCount(1);
                    // Only counters created on this path get a start time; the batch path uses the
                    // Counter(ids, count) constructor.
                    cnt.setStTime(System.currentTimeMillis());
                    countMap.put(rgStr, cnt);
                }

            } else {
                Counter cnt = new Counter();
                Map<String, String> ids = new HashMap<>();
                ids.put(ID_KEYS.JOB_ID.name(), jobIdStr);
                ids.put(KafkaClient.ID_KEYS.RESOURCE_GROUP_ID.name(), rgStr);
                cnt.setIds(ids);
                cnt.setCount(1);
                cnt.setStTime(System.currentTimeMillis());
                Map<String, Counter> countMap = new HashMap<>();
                countMap.put(rgStr, cnt);
                EVENT_COUNTS.put(COUNT_KEYS.EVENTS_PUBLISHED.name(), countMap);
            }
            }
        }
        return true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    /**
     * Suffix match only, so "12|EOF" and "jobEOF" both count as control events.
     */
    private boolean isControlFlag(String event) {
        return (event.endsWith(RawMessageProducer.BOF)
                || event.endsWith(RawMessageProducer.EOF)
                || event.endsWith(RawMessageProducer.ERROR)
                || event.endsWith(RawMessageProducer.CONTROL));
    }

    /**
     * Writes one event per line. FileWriter is opened without append, so a second failure with the
     * same metadata replaces the earlier file. IO errors are logged and not thrown, and the
     * caller's return value is false either way.
     */
    private void writeKafkaSendFailedEventsToFile(List<String> kafkaSendFailedEvents,
            long resourceGroupId, long jobId, long jobStartTime, String topic, boolean encrypt,
            boolean compress, String extraInfo, long tenantId, String tenantName, 
            String ingestionNodeId, String collectionMethod, String mediaType, String customField1, 
            String customField2, String customField3, String tz){
        String failedEventsFile = "";
        // Every metadata field goes into the name, separated by "_", as KafkaClient names them, so
        // that PublishFailedEventsTask replays the file. Values that contain "_" or path
        // characters change how the name splits or where the file lands.
        String filename = KafkaClient.DSType.ACTIVITY + "_" + resourceGroupId + "_" + jobId + "_" + jobStartTime + "_" + topic
            + "_" + encrypt + "_" + compress + "_" + extraInfo + "_" + tenantId + "_" + tenantName + "_" + ingestionNodeId
            + "_" + collectionMethod + "_" + mediaType + "_" +
            customField1 + "_" + customField2 + "_" + customField3 + "_" + tz + ".txt";
        // The folder is the one read from the config at the last initialize.
        failedEventsFile = failedEventsFolder + "/" + filename;
        LOGGER.debug("Writing events in FailedFolder {} and in file - {}", failedEventsFolder, failedEventsFile);
        BufferedWriter writer = null;
        FileWriter fw = null;
        try {
	    fw = new FileWriter(failedEventsFile);
	    writer = new BufferedWriter(fw);
            for(String evnt : kafkaSendFailedEvents){
                writer.write(evnt);
                writer.newLine();                   
            }
	} catch (FileNotFoundException ex) {
           LOGGER.error(ex);
	} catch (IOException ex) {
	   LOGGER.error(ex);
	} finally {
            try {
	        if (writer != null) {
                    writer.close();
                }
                if (fw != null) {
                    fw.close();
                }
		} catch (IOException ex) {
		    LOGGER.error(ex);
		}
	}
    }

    /**
     * Reads the folder from the kcb argument, not from the field. When that folder is null or
     * empty it returns without starting anything or logging. Each call starts a new
     * PublishFailedEventsTask thread.
     */
    public void runFailedEventsThread(KafkaConfigBean kcb, HadoopConfigBean.KAFKA_SOURCE source) {
        try{
            if(kcb.getFailedEventsFolder() == null || kcb.getFailedEventsFolder().isEmpty()){
                return;
            }
        Thread t = new Thread(new PublishFailedEventsTask(kcb));
        t.start();
        }catch(Exception ex){
               LOGGER.error("Error starting thread to publish failed events", ex);
        }
        LOGGER.info("PublishFailedEventsTask task started ");
    }
}
