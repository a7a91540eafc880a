/*
 * Publishes raw events, user records, access data and control flags to Kafka through one producer
 * held by an enum singleton. initialize reads a KafkaConfigBean, expands the failed-events folder
 * path and builds producer properties for the configured auth type. It then seeds three per-kind
 * count maps and starts a timer that sends those counts every 5 seconds through a CountsProducer
 * and clears them. The batch publish methods can encrypt and compress a list before sending it; on
 * failure they append the unsent items to a file in the failed-events folder, and on success they
 * add to counts shared with the timer under the EVENT_COUNTS lock. Until initialize has built a
 * producer, publish calls send nothing, and refresh closes the producer and builds it again.
 */
package com.lanvovia.kafkaclient;

import com.lanvovia.application.common.EventCompressor;
import com.lanvovia.kafkaclient.beans.CountStats;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.kafkaclient.producers.CountsProducer;
import com.lanvovia.kafkaclient.producers.KafkaProducerFactory;
import com.lanvovia.lib.EDUtil;
import com.lanvovia.lib.FreemarkerUtil;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivilegedExceptionAction;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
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
import java.util.concurrent.locks.ReentrantLock;

import org.apache.hadoop.security.UserGroupInformation;
import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Singleton Kafka client.
 */
public enum KafkaClient {
    /**
     * The only instance. Its constructor resolves the host name once, so every field below is
     * shared by all callers in the process.
     */
    INSTANCE;

    /**
     * Suffix markers: isControlFlag treats an event whose text ends with any of these four strings
     * as a control flag.
     */
    public static final String EOF = "EOF";
    public static final String BOF = "BOF";
    public static final String ERROR = "ERROR";
    public static final String CONTROL = "CONTROL";
    public static final int IEA_INGEST = 2;
    public static final int IEA_DROP = 1;
    public static final int IEA_SAVE = 0;

    /**
     * The single-event publish callback sets this to false and a later call reads it and resets
     * it. It is volatile because the callback runs on the producer's I/O thread while the check
     * runs on the caller's thread.
     */
    private volatile boolean kafkaPublishSucceed = true;
    public static final String KAFKA_CLIENT_CONFIG = "KAFKA_CLIENT_CONFIG";

    /**
     * Names used as outer keys of EVENT_COUNTS. Only EVENTS_PUBLISHED, USERS_PUBLISHED and
     * ACCESS_DATA_PUBLISHED get a map in initialize, and only those three are read by the timer
     * and the publish methods here.
     */
    public static enum COUNT_KEYS {
        EVENTS_PUBLISHED,
        EVENTS_PROCESSED,
        VIOLATIONS,
        AEE_VIOLATIONS,
        AEE_LS_VIOLATIONS,
        EVENTS_CORRELATED,
        EVENTS_VALID,
        EVENTS_INVALID,
        EVENTS_GEO_LOCATED,
        EVENTS_TPI_ENRICHED,
        EVENTS_INDEXED,
        EVENTS_INGESTED,
        EVENTS_RECEIVED,
        EVENTS_FILTERED_BY_ACTIONS,
        EVENTS_ACTIVE_LISTED,        
        EVENTS_DROPPED,
        SAVED_TO_HBASE,
        SAVED_TO_HDFS,
        POLICY_ID,
        POLICY_THREAT,
        POLICY_CRITICALITY,
        EVENTS_IGNORED,
        TIER2_SUMMARY,
        AEE_INTERMEDIATE_VIOLATIONS,
        USERS_PUBLISHED,
        ACCESS_DATA_PUBLISHED,
        CUSTOM_VIOLATIONS,
        LINES_PROCESSED,
        NEW_USERS,
        UPDATED_USERS,
        TRAFFIC_WHITELIST_FILTERED,
        AEE_KEYS_FROM_EVENTSOURCE,
        BEHAVIOR_KEYS_FROM_EVENTSOURCE,
    }

    /**
     * Keys of the id map stored in each Counter that the batch publish methods create, so a
     * published count carries the job, tenant, node and resource group or datasource it belongs
     * to.
     */
    public static enum ID_KEYS {
        RESOURCE_GROUP_ID,
        JOB_ID,
        POLICY_ID,
        TENANT_ID,
        DATASOURCE,
        DATASOURCE_ID,
        NODE,
        TENANT
    }

    private final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared by every publish method and both control-flag senders. It stays null until initialize
     * builds it for a supported auth type, and each sender checks for null before using it.
     */
    private KafkaProducer<String, RawMessage> producer;
    /**
     * Default raw topic. The publish methods fall back to it when the caller passes a null or
     * empty topic.
     */
    private String topic;
    /**
     * Set to true only when the auth-type switch builds a producer. No call in initialize sets it
     * back to false; only refresh does that.
     */
    private boolean initialized;
    /**
     * Text of the last initialization problem, either missing config or a failure while seeding
     * the count maps.
     */
    private String error;
    /**
     * Exception from seeding the count maps. A missing config sets error but leaves this at its
     * earlier value.
     */
    private Exception exception;
    /**
     * Destination for both publishControlFlag overloads. It is read from config only after the
     * ZooKeeper check passes.
     */
    private String controlTopic;
    /**
     * The outer key is a COUNT_KEYS name and the inner key is a tenant_resourceGroup string or a
     * datasource id. Publish threads add to it and the timer sends and clears it. Both sides
     * synchronize on this map object, so the plain inner HashMaps are only changed while that lock
     * is held.
     */
    private final Map<String, Map<String, Counter>> EVENT_COUNTS = new ConcurrentHashMap<>();
    /**
     * Originator names for the first half of a control message. publishControlFlag builds the
     * message text as originator|flag.
     */
    public static final String CF_ORIGINATOR_INGESTER = "Ingester";
    public static final String CF_ORIGINATOR_IEE = "IEE";
    public static final String CF_ORIGINATOR_PROFILER = "Profiler";
    public static final String CF_ORIGINATOR_POLICY_ENGINE = "PolicyEngine";
    public static final String CF_ORIGINATOR_ACTIVITY_IMPORT = "ActivityImport";
    public static final String CF_ORIGINATOR_USER_IMPORT = "UserImport";
    public static final String CF_ORIGINATOR_SUMMARY = "Summary";
    public static final String CF_ORIGINATOR_SUMMARY_RG = "SummaryRG";
    public static final String CF_ORIGINATOR_TENANT = "Tenant";
    public static final String CF_ORIGINATOR_ADMIN_ACTION = "AdminAction";
    /**
     * Flag values for the second half of a control message, after the originator and the pipe.
     */
    public static final String CF_ACTION_POLICY_ENABLED = "PolicyEnabled";
    public static final String CF_ACTION_POLICY_DISABLED = "PolicyDisabled";
    public static final String CF_ACTION_POLICY_UPDATED = "PolicyUpdated";
    public static final String CF_ACTION_POLICY_DELETED = "PolicyDeleted";
    public static final String CF_ACTION_POLICY_PAUSED = "PolicyPaused";
    public static final String CF_ACTION_FILTERS_UPDATED = "FiltersUpdated";
    public static final String CF_ACTION_MANUAL_CORRELATION_UPDATED = "ManualCorrelationUpdated";
    public static final String CF_ACTION_SUMMARY_UPDATED = "SummaryUpdated";
    public static final String CF_ACTION_SUMMARY_RG_UPDATED = "SummaryRGUpdated";
    public static final String CF_ACTION_ATTRIBUTE_MAPPING_CHANGED = "AttributeMappingChanged";

    public static final String CF_ACTION_CORRELATION_RULE_CHANGED = "CorrelationRuleChanged";
    public static final String CF_ACTION_CORRELATION_CACHE_UPDATED = "CorrelationCacheUpdated";
    public static final String CF_ACTION_TENANT_TIME_ZONE_UPDATED = "TenantTimeZoneUpdated";

    public static final String CF_ACTION_CORRELATION_RULES_ADDED = "CorrelationRulesAdded";
    public static final String CF_ACTION_CORRELATION_RULES_DELETED = "CorrelationRulesDeleted";
    public static final String CF_ACTION_CORRELATION_RULES_UPDATED = "CorrelationRulesUpdated";
    public static final String CF_ACTION_USERS_ADDED = "UsersAdded";
    public static final String CF_ACTION_USERS_DELETED = "UsersDeleted";
    public static final String CF_ACTION_USERS_UPDATED = "UsersUpdated";

    public static final String CF_ACTION_VIOLATIONS_ADDED_TO_PVD = "violationsAddedToPVD";
    public static final String CF_ACTION_KEY_UPDATED_IN_PVD = "keyUpdatedInPVD";
    public static final String CF_ACTION_ADMIN_FORCE_COLLECTION_ACTIVITY = "ForceCreateActivityCollection";
    public static final String CF_ACTION_ADMIN_FORCE_COLLECTION_VIOLATION = "ForceCreateViolationCollection";

    public static final String CF_ACTION_DO_NOT_PARSE = "doNotParse";
    public static final String CF_ACTION_SUSPEND_PROCESSING = "suspendProcessing";
    public static final String CF_ACTION_RESUME_PROCESSING = "resumeProcessing";

    public static final String CF_ACTION_LOOKUP_UPDATED = "LookupUpdated";
    public static final String CF_ACTION_LOOKUP_DELETED = "LookupDeleted";
    public static final String CF_ACTION_WHITELIST_UPDATED = "WhitelistUpdated";
    public static final String CF_PREDICTION_UPDATED = "PREDICTION_UPDATED";

    /**
     * Copied from config during initialize. It is stamped on every batch message and on the
     * byte-carrying control flag, while single events and plain control flags are sent with none.
     */
    private String compressionType;
    /**
     * Local host name, or N/A when it cannot be resolved. It is also used as the producer's
     * client.id.
     */
    private final String host;
    /**
     * Folder that receives unsent items. When sh is configured, the path has had LANVOVIA_HOME and
     * INGESTER_HOME expanded.
     */
    private String failedEventsFolder;
    /**
     * Kept so that refresh reuses it. When it is false, each successful publishEvents batch is
     * also added to EVENTS_PUBLISHED_PER_DAY.
     */
    private boolean checkZookeeper = true;
    /**
     * Eight-digit year, month and day key for EVENTS_PUBLISHED_PER_DAY, so all batches on one
     * local date add to the same entry.
     */
    public static final DateTimeFormatter EPD_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMdd");
    /**
     * Running event total per day key. In this class it is updated only by publishEvents, inside
     * the EVENT_COUNTS lock, and it is public so other code can read it.
     */
    public static final Map<String, Long> EVENTS_PUBLISHED_PER_DAY = new ConcurrentHashMap<>();
    /**
     * Total bytes of all regular files under the failed-events folder. It is measured after a
     * failed write only when a limit is configured.
     */
    private static final AtomicLong failedEventsSizeInBytes = new AtomicLong(0);
    /**
     * A value of -1 skips the folder walk after each failed-events write. It is static and
     * overwritten by every initialize that gets a non-null config.
     */
    private static long failedEventsSizeInBytesLimit = -1;
    /**
     * The last non-null config passed to initialize. getKcb returns it.
     */
    private KafkaConfigBean kcb;
    /**
     * Source passed to initialize and reused by refresh. When it is null the auth-type switch is
     * skipped, so no producer is built and initialize returns false unless an earlier call set
     * initialized.
     */
    private HadoopConfigBean.KAFKA_SOURCE kafkaSource;

    /**
     * Prefix of failed-event file names. ACTIVITY, USERS and ACCESS are the values chosen by the
     * publish paths here.
     */
    public enum DSType {
        USERS,
        ACTIVITY,
        ACCESS,
        LOOKUP,
        WATCHLIST
    }

    /**
     * Runs once, when the enum class initializes INSTANCE. host is assigned in finally so the
     * final field gets a value on both the success path and the UnknownHostException path, where
     * it stays N/A.
     */
    KafkaClient() {
        String localhost = "N/A";
        try {
            localhost = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            LOGGER.error("Error obtaining local host", ex);
        } finally {
            host = localhost;
        }
        LOGGER.debug("Host- {}", host);
    }

    /**
     * Same as initialize(kcb, true, null). With a null source no producer is built, so this
     * returns true only if an earlier call had already set initialized.
     */
    public boolean initialize(KafkaConfigBean kcb) {
        return initialize(kcb, true);
    }

    /**
     * Delegates with a null source, which skips the auth-type switch and so builds no producer.
     */
    public boolean initialize(KafkaConfigBean kcb, boolean checkZookeeper) {
        return initialize(kcb, checkZookeeper, null);
    }

    /**
     * Returns the value of initialized. A null kcb only records an error. With checkZookeeper
     * true, a failed ZooKeeper client lookup logs an error and skips producer setup. Otherwise the
     * properties are built, the producer is created inside the auth-type switch and the count maps
     * are seeded. A Kerberos login or producer failure is logged and leaves initialized unchanged.
     */
    public boolean initialize(KafkaConfigBean kcb, boolean checkZookeeper, HadoopConfigBean.KAFKA_SOURCE source) {
        LOGGER.debug("Initializing Kafka client .. {}", source);
        if (kcb != null) {
            this.kcb = kcb;
            this.kafkaSource = source;
            // A threshold of zero or less turns throttling off in publish. It is read before the
            // ZooKeeper check, so it follows the new config even when producer setup is skipped.
            this.epsThreshold = kcb.getEpsThreshold();

            LOGGER.info("EPS threshold # {} Brokers- {}", this.epsThreshold, kcb.getBrokers());
            this.failedEventsFolder = kcb.getFailedEventsFolder();
            Map<String, Object> variables = new HashMap<>();
            String sh = kcb.getSh();
            // Template expansion runs only for a non-empty sh. Otherwise the folder path is used
            // exactly as configured.
            if (sh != null && !sh.isEmpty()) {
                LOGGER.debug("SH is configured- {}", sh);
                variables.put("LANVOVIA_HOME", sh);
                variables.put("INGESTER_HOME", sh);

                // Expands LANVOVIA_HOME and INGESTER_HOME in the folder path with Freemarker. On
                // a template error the unexpanded path is kept.
                if (failedEventsFolder != null) {

                    try {
                        failedEventsFolder = FreemarkerUtil.getProcessedString(variables, failedEventsFolder);
                    } catch (TemplateException | IOException ex) {
                        LOGGER.warn("Error replacing SH", ex);
                    }
                }
            }
            LOGGER.debug("FEF:{}", failedEventsFolder);
            // Any non -1 value makes writeKafkaSendFailedEventsToFile walk the folder after each
            // write to refresh failedEventsSizeInBytes.
            failedEventsSizeInBytesLimit = kcb.getMaxFailedEventsSizeInBytes();
            this.checkZookeeper = checkZookeeper;
            // With checkZookeeper false no connection test runs and the producer is built
            // directly. The ZooKeeper client returned by the probe is not kept here.
            if (checkZookeeper && KafkaUtil.getZkClient(kcb.getZookeeperConfigBean()) == null) {
                LOGGER.error("Unable to connect to broker/s- {}", kcb.getZookeeperConfigBean().getServers());
            } else {
                // The topics are read only after the check passes, so a failed check leaves topic
                // and controlTopic as an earlier call set them.
                topic = kcb.getRawTopic();
                controlTopic = kcb.getControlTopic();
                LOGGER.debug("Topics: raw-{} control-{} counts-{}", topic, controlTopic, kcb.getCountsTopic());
                LOGGER.debug("Max message size- {}", kcb.getMaxMessageSize());
                LOGGER.debug("Compresion type- {}", kcb.getCompressionType());

                Properties props = new Properties();

// adding properties
                props.put("key.serializer", "org.apache.kafka.common.serialization.StringSerializer");
                // Values are RawMessage objects encoded by CustomAvroEncoder. Keys are either the
                // string form of the count sequence or null.
                props.put("value.serializer", CustomAvroEncoder.class.getName());
                props.put("bootstrap.servers", kcb.getBrokers());
                props.put("linger.ms", kcb.getLingerMs());
                if (kcb.getMaxMessageSize() > 0) {
                    props.put("max.request.size", "" + (kcb.getMaxMessageSize()));
                }
                // Only a positive batch size overrides the producer's default.
                if (kcb.getBatchSize() > 0) {
                    props.put("batch.size", kcb.getBatchSize() + "");
                }
                // The value is clamped to Integer.MAX_VALUE because the producer reads
                // max.request.size as an int. The clamped value is written back into the caller's
                // kcb, and this put replaces the value set a few lines above.
                if (kcb.getMaxMessageSize() > 0) {
                    if (kcb.getMaxMessageSize() > Integer.MAX_VALUE) {
                        kcb.setMaxMessageSize(Integer.MAX_VALUE);
                    }
                    props.put("max.request.size", "" + (kcb.getMaxMessageSize()));
                }
                // The local host name identifies this producer to the brokers.
                props.put("client.id", host);
                this.compressionType = kcb.getCompressionType();

                // Adding security props for the configured auth type.
                LOGGER.debug("AuthType:{} SOURCE:{}", kcb.getAuthType(), source);
                // Without a source or an auth type, no producer is built here and initialized
                // keeps its earlier value.
                if (source != null && kcb.getAuthType() != null && kcb.getAuthType() != null) {
                    switch (kcb.getAuthType()) {
                        case SSL:
                            KafkaUtil.addSSLPropertiesWithLanvoviaHome(kcb, props, source);
                            props.put("security.protocol", "SSL");
                            producer = new KafkaProducer<>(props);
                            initialized = true;
                            LOGGER.info("SSL Kafka producer initialized!");
                            break;
                        case KERBEROS_WITH_TRUSTSTORE:
                            try {
                                // The JAAS config path is a JVM-wide system property. Setting it
                                // here affects every later JAAS login in the process, not only
                                // this producer.
                                System.setProperty("java.security.auth.login.config", kcb.getKerberosWithTruststoreBean().getJaasConfFilePath());
                                KafkaUtil.addSSLPropertiesWithLanvoviaHome(kcb, props, source);
                                final String principal = kcb.getKerberosWithTruststoreBean().getPrincipal();
                                final String keyTabPath = kcb.getKerberosWithTruststoreBean().getKeyTabPath();
                                final String service = kcb.getKerberosWithTruststoreBean().getServiceName();
                                props.put("security.protocol", "SASL_SSL");
                                props.put("sasl.kerberos.service.name", service);

                                // Logs in from the keytab and builds the producer inside doAs, so
                                // the producer is created under that Kerberos user's credentials.
                                UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
                                producer = ugi.doAs((PrivilegedExceptionAction<KafkaProducer<String, RawMessage>>) () -> new KafkaProducer<String, RawMessage>(props));
                                initialized = true;
                                LOGGER.info("SASL Kafka producer initialized!");
                            } catch (SnyperException | IOException | InterruptedException ex) {
                                LOGGER.error("Error while initilizing kafka producer", ex);
                            }
                            break;
                        case KERBEROS:
                            try {
                                System.setProperty("java.security.auth.login.config", kcb.getKerberosBean().getJaasConfFilePath());
                                final String principal = kcb.getKerberosBean().getPrincipal();
                                final String keyTabPath = kcb.getKerberosBean().getKeyTabPath();
                                final String service = kcb.getKerberosBean().getServiceName();
                                // Same keytab login as the truststore case, but without SSL
                                // properties. The connection therefore uses SASL without TLS.
                                props.put("security.protocol", "SASL_PLAINTEXT");
                                props.put("sasl.kerberos.service.name", service);
                                UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
                                producer = ugi.doAs((PrivilegedExceptionAction<KafkaProducer<String, RawMessage>>) () -> new KafkaProducer<String, RawMessage>(props));
                                initialized = true;
                                LOGGER.info("Kerberized Kafka producer initialized!");
                            } catch (SnyperException | IOException | InterruptedException ex) {
                                LOGGER.error("Error while initilizing kafka producer", ex);
                            }
                            break;
                        // Builds a plain producer with only the properties assembled above.
                        case NOAUTH:
                            producer = new KafkaProducer<String, RawMessage>(props);
                            initialized = true;
                            LOGGER.info("Kafka producer initialized!");
                            break;
                        // An unsupported auth type builds nothing, and initialized stays as it was
                        // before this call.
                        default:
                            LOGGER.error("Auth type : {} not supported!", kcb.getAuthType());

                    }

                }
                // Runs whenever the ZooKeeper check passes, even if no producer was built. It
                // replaces the three count maps with empty ones, which drops any counts the timer
                // had not sent yet.
                try {

                    EVENT_COUNTS.put(COUNT_KEYS.EVENTS_PUBLISHED.name(), new HashMap<>());
                    EVENT_COUNTS.put(COUNT_KEYS.USERS_PUBLISHED.name(), new HashMap<>());
                    EVENT_COUNTS.put(COUNT_KEYS.ACCESS_DATA_PUBLISHED.name(), new HashMap<>());

                } catch (Exception ex) {
                    LOGGER.error(error = "Error initializing Kafka client", ex);
                    exception = ex;
                }
            }
        } else {
            // Only the error text is set; exception keeps any earlier value.
            LOGGER.warn(error = "Configuration is not available!");
        }
        // If initialized, add a timer task that will send
        // counts every 5 seconds
        if (initialized) {
            // A java.util.Timer runs all its tasks on one background thread, so two count runs
            // never overlap.
            Timer timer = new Timer();
            Properties props = new Properties();
            // checkZookeeper is passed as a string and source as the enum object. The factory uses
            // these props to build the counts producer.
            props.put("checkZookeeper", checkZookeeper + "");
            if (source != null) {
                props.put("source", source);
            }
            final CountsProducer countsProducer = (CountsProducer) KafkaProducerFactory.INSTANCE.getProducer(KafkaProducerFactory.TYPE_OF_MESSAGE.COUNTS, kcb, props);
            // The first run starts immediately (delay 0) and later runs follow every 5000 ms.
            // Fixed-rate scheduling fires catch-up runs after a late one.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // The EVENT_COUNTS lock is held for the whole send-and-clear. Without it, a
                    // publish thread could add to a count between the send and the clear, and that
                    // addition would be lost.
                    synchronized (EVENT_COUNTS) {
                        // Fill the CountStats with latest counts
                        CountStats cs = new CountStats();
                        cs.setTime(System.currentTimeMillis());
                        cs.setSource("PUBLISHER");
                        cs.setCounts(EVENT_COUNTS);
                        Map<String, Map<String, Counter>> counts = cs.getCounts();

                        if (counts != null && !counts.isEmpty()) {
                            // Sends only when at least one of the three per-kind maps has entries.
                            // It relies on initialize having seeded all three keys, because get
                            // would otherwise return null.
                            if (!counts.get(COUNT_KEYS.EVENTS_PUBLISHED.name()).isEmpty() || !counts.get(COUNT_KEYS.USERS_PUBLISHED.name()).isEmpty() || !counts.get(COUNT_KEYS.ACCESS_DATA_PUBLISHED.name()).isEmpty()) {
                                countsProducer.publish(cs);
                                LOGGER.debug("COUNTS publised! {}:{}", cs.getSource(), cs.getTime());
                                counts.entrySet().forEach((entry) -> {
                                    String key = entry.getKey();
                                    Map<String, Counter> value = entry.getValue();
                                    value.entrySet().forEach((e) -> {
                                        Counter c = e.getValue();
                                        LOGGER.debug("--- {} : {}={}", key, e.getKey(), c.getCount());
                                        Map<String, String> ids = c.getIds();
                                        ids.entrySet().forEach((id) -> {
                                            LOGGER.debug("----- {}:{}", id.getKey(), id.getValue());
                                        });
                                    });
                                    // The inner map is cleared rather than its key removed,
                                    // because the publish methods look up these three outer keys
                                    // and call containsKey on the result.
                                    value.clear();
                                });
                            }
                        }
                    }
                }
            }, 0, TimeUnit.SECONDS.toMillis(5));
            LOGGER.debug("Timer started to publish counts to {}", kcb.getCountsTopic());
        }
        return initialized;
    }

    /**
     * Closes the producer and rebuilds it with the stored checkZookeeper and kafkaSource. Until
     * the new initialize finishes, producer is null, so batch publishes go straight to the
     * failed-events file and single publishes return false. Resetting initialized ensures a failed
     * rebuild reports false.
     */
    public void refresh(KafkaConfigBean kcc) {
        close();
        producer = null;
        initialized = false;
        initialize(kcc, checkZookeeper, kafkaSource);
    }

    /**
     * Only closes the producer. The field keeps the closed instance; refresh is the method that
     * sets it to null.
     */
    public void close() {
        if (producer != null) {
            producer.close();
        }
    }

    /**
     * Pushes a control flag in Kafka for given RS
     *
     * @param resourceGroupId
     * @param originator
     * @param flag
     */
    public void publishControlFlag(final long resourceGroupId, final String originator, final String flag) {
        LOGGER.info("Sending control flag - O:{} F:{} Id:{}", originator, flag, resourceGroupId);
        // Each flag is sent on its own new thread so the caller never waits for Kafka. The send
        // future is discarded, so the outcome is never reported back.
        if (producer != null) {
            new Thread() {
                @Override
                public void run() {
                    RawMessage rm = new RawMessage();
                    rm.setJobStartTime(System.currentTimeMillis());
                    rm.setResourcegroupid(resourceGroupId);
                    // For example, originator CF_ORIGINATOR_INGESTER with flag
                    // CF_ACTION_POLICY_ENABLED gives the text Ingester|PolicyEnabled.
                    rm.setMessage(originator + "|" + flag);
                    rm.setCompressionType("none");
                    // With a null key, the producer's default partitioner chooses the partition.
                    producer.send(new ProducerRecord<>(controlTopic, null, rm));
                }
            }.start();
        } else {
            LOGGER.warn("Control producer not initialized, control flag not sent!");
        }
    }

    /**
     * Sends an extra payload with the flag. bytes are sent as given and are not compressed here,
     * but the message is marked compressed with compressionType. A null bytes throws at the log
     * line before any thread starts.
     */
    public void publishControlFlag(final long resourceGroupId, final String originator, final String flag, byte[] bytes) {
        LOGGER.info("Sending control flag - O:{} F:{} Id:{} Bytes # {}", originator, flag, resourceGroupId, bytes.length);
        if (producer != null) {
            new Thread() {
                @Override
                public void run() {
                    RawMessage rm = new RawMessage();
                    rm.setMessages(bytes);
                    rm.setCompressed(true);
                    rm.setCompressionType(compressionType);
                    rm.setJobStartTime(System.currentTimeMillis());
                    rm.setResourcegroupid(resourceGroupId);
                    rm.setMessage(originator + "|" + flag);
                    producer.send(new ProducerRecord<>(controlTopic, null, rm));
                }
            }.start();
        } else {
            LOGGER.warn("Control producer not initialized, control flag not sent!");
        }
    }
    /**
     * A sequence shared by every batch send. getAndIncrement gives each compressed batch or
     * per-event record its own increasing string key, for example 0, 1, 2.
     */
    private final AtomicLong count = new AtomicLong(0);

    /**
     * Builds a new list and leaves the caller's list unencrypted. The first event that fails to
     * encrypt aborts the whole list with that exception.
     */
    private List<String> encryptEvents(List<String> events) throws Exception {
        List<String> encryptedEvents = new ArrayList<>();
        for (String event : events) {
            encryptedEvents.add(EDUtil.encrypt(event));
        }
        return encryptedEvents;
    }
    /**
     * Written by publishEvents at the end of every call, including failed and unthrottled ones.
     * publish compares the current time against it to decide whether a new one-second window has
     * begun.
     */
    private long lastPublishTime;
    /**
     * Size of the list that the last publishEvents call ended with, not a running total for the
     * window.
     */
    private int lastPublishCount;
    /**
     * Maximum events per second in publish. Zero or less sends each list in one go.
     */
    private int epsThreshold;
    /**
     * Taken with tryLock in publish and released in its finally block together with notifyAll.
     */
    private final ReentrantLock LOCK = new ReentrantLock();

    /**
     * Throttles publishing when epsThreshold > 0. A caller that holds the lock slices events so
     * that at most epsThreshold go out per second, sleeping 1000 ms between slices. Example:
     * epsThreshold 100, 250 events, and the last publish more than 1 s ago give slices of 100, 100
     * and 50, with two 1 s sleeps. With epsThreshold <= 0 all events go out in one publishEvents
     * call with no pacing. Returns whether the last slice was published; false for a caller that
     * waited.
     */
    public synchronized boolean publish(final long resourceGroupId, List<String> events, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compressionEnabled, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz) {
        // With an EPS threshold, publish at most epsThreshold events per second
        boolean published = false;
        LOGGER.trace("[RgId:{}] In queue to publish ..", resourceGroupId);
        // publish is synchronized and Thread.sleep keeps the monitor. Every other publish caller
        // therefore blocks until this throttled list has been sent completely.
        if (this.epsThreshold > 0) {
            if (!LOCK.tryLock()) {
                LOGGER.trace("[RgId:{}] Waiting to acquire lock ..", resourceGroupId);
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            } else {
                LOGGER.trace("[RgId:{}] LOCK OBTAINED", resourceGroupId);
                try {
                long currentTime = System.currentTimeMillis();
                long diff = currentTime - lastPublishTime;
                // More than 1000 ms after the last publish, a new window starts with its full
                // budget.
                if (diff > 1000) {
                    lastPublishCount = 0;
                }
                // Budget left in the current window. For example, with threshold 100 and a
                // previous call that sent 30 events 400 ms ago, eventDiff is 70. Seventy events go
                // out now, then a 1 s sleep, then publishInBatches starts at index 70.
                int eventDiff = epsThreshold - lastPublishCount;
                LOGGER.trace("[RgId:{}] CurrTime:{} Diff:{} LPC # {} LPT:{} EventDiff # {} Events # {}", resourceGroupId, currentTime, diff, lastPublishCount, lastPublishTime, eventDiff, events.size());
                // eventDiff equals epsThreshold only when lastPublishCount is 0, that is in a
                // fresh window or after an empty publish. Batching then starts at index 0 with no
                // leading sleep.
                if (eventDiff >= epsThreshold) {
                    published = publishInBatches(resourceGroupId, events, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, 0);
            
                } else {
                    LOGGER.trace("[RgId:{}] Publishing leftovers .. ED:{} ES # {}", resourceGroupId, eventDiff, events.size());
                    List<String> lst;
                    // Clamps the budget to the list size so subList stays in range when fewer
                    // events remain than the budget allows.
                    eventDiff = eventDiff > events.size() ? events.size() : eventDiff;
                    lst = new ArrayList<>(events.subList(0, eventDiff));
                    // For the leftovers
                    publishEvents(resourceGroupId, lst, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);

                    LOGGER.trace("[RgId:{}] Waiting for 1000 ms ..", resourceGroupId);
                    //Wait a bit
                    try {
                        // An interrupt is swallowed here and only shortens this pause. The monitor
                        // is still held while sleeping.
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                    }
                    published = publishInBatches(resourceGroupId, events, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, eventDiff);
                }
                LOGGER.trace("[RgId:{}] Last Published Count # {}", resourceGroupId, lastPublishCount);
                } finally {
                // Unlock and notifyAll run only on the path that took the lock, also when an
                // exception is thrown before this point.
                LOCK.unlock();
                LOGGER.trace("[RgId:{}] LOCK RELEASED", resourceGroupId);
                notifyAll();
                }
            }
        } else {
            // Unthrottled path: the whole list goes to publishEvents in one call, with no lock and
            // no pause.
            published = publishEvents(resourceGroupId, events, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
        }
        return published;
    }

    /**
     * Sends events from index start in full slices of epsThreshold, sleeping 1000 ms after each
     * slice, then sends any remainder without a sleep. For example, threshold 100, 250 events and
     * start 70 give slice 70-169, a sleep, then the remainder 170-249. It returns the result of
     * the last send, or false when nothing is sent.
     */
    private boolean publishInBatches(final long resourceGroupId, List<String> events, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compressionEnabled, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz, int start) {
        boolean published = false;
        List<String> lst;
        int eSize = events.size();
        while (eSize - start >= epsThreshold) {
            // Copies the slice because publishEvents may clear and refill its list argument on
            // failure. On a subList view, that would remove items from events itself.
            lst = new ArrayList<>(events.subList(start, start + epsThreshold));
            published = publishEvents(resourceGroupId, lst, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
            LOGGER.debug("[RgId:{}] Events published # {}, waiting for 1000 ms ..", resourceGroupId, lst.size());
            //Wait a bit
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            start += epsThreshold;
            lst.clear();
        }
        lst = new ArrayList<>(events.subList(start, eSize));
        if (!lst.isEmpty()) {
            published = publishEvents(resourceGroupId, lst, jobId, jobStartTime, topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
            LOGGER.debug("[RgId:{}] Events published # {}", resourceGroupId, lst.size());
            lst.clear();
        }
        return published;
    }

    /**
     * Sends one list either as a single compressed RawMessage or as one RawMessage per event. It
     * returns true only if no step failed. On failure the affected items go to the failed-events
     * file as DSType.ACTIVITY; on success they are counted under tenantId_resourceGroupId.
     */
    private boolean publishEvents(final long resourceGroupId, List<String> events, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compressionEnabled, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz) {
        // A one-element array lets the send callbacks set the flag from inside a lambda, which
        // cannot assign to a local variable.
        final boolean[] errorWrapper = {false};
        LOGGER.trace("[RgId:{}] P:{} Encrypt:{} Compress:{} Events # {}", resourceGroupId, producer != null, encrypt, compressionEnabled, events.size());
        if (producer != null) {
            if (encrypt) {
                LOGGER.debug("[RgId:{}] Encrypting events ..", resourceGroupId);
                try {
                    // events now refers to the new encrypted list. A later clear and addAll no
                    // longer touch the caller's list, and a failed batch is written to file in
                    // encrypted form.
                    events = encryptEvents(events);
                } catch (Exception ex) {
                    // An encryption failure skips sending, counting and the failed-events file;
                    // the method only returns false.
                    errorWrapper[0] = true;
                    LOGGER.error("[RgId:{}] Error while encrypting the events", resourceGroupId, ex);
                }
            }
            if (!errorWrapper[0]) {
                byte[] bytes = null;
                if (compressionEnabled) {
                    try {
                        // The raw cast throws ClassCastException for a list that is not an
                        // ArrayList. The catch below treats that like any other compression error.
                        bytes = EventCompressor.compress((ArrayList) events, compressionType);
                        LOGGER.info("[RgId:{}] Compressed # {} events into # {} bytes!", resourceGroupId, events.size(), bytes.length);
                    } catch (Exception ex) {
                        errorWrapper[0] = true;
                        LOGGER.error("[RgId:{}] Error during compression", resourceGroupId, ex);
                    }
                    // When compression fails, bytes is null, nothing is sent and the whole list is
                    // written to the failed file below.
                    if (bytes != null) {
                        LOGGER.trace("[RgId:{}] Publishing events now ..", resourceGroupId);
                        // The batch travels in the bytes field with an empty message string. The
                        // per-event branch below does the reverse.
                        RawMessage message = new RawMessage(jobId, jobStartTime, resourceGroupId, "", bytes, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        try {
                        // A null or empty topic argument falls back to the configured raw topic.
                        // The blocking get makes this compressed path wait for the broker's
                        // answer.
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            // Send callbacks run on the producer's I/O thread. The wait on the
                            // returned future below lets a failed send set the error flag before
                            // this method returns.
                            if (excptn != null) {
                                excptn.printStackTrace();
                                LOGGER.error("Error publishing the events", excptn);
                                errorWrapper[0] = true;
                            }

                        }).get();
                        } catch (Exception ex) {
                            // get() clears the interrupt status when it throws
                            // InterruptedException. Setting it again lets callers higher up still
                            // see the interrupt.
                            if (ex instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                            }
                            errorWrapper[0] = true;
                            LOGGER.error("[RgId:{}] Error publishing the events", resourceGroupId, ex);
                        }
                    }

                } else {
                    // Each event becomes its own record, with the text in message and an empty
                    // byte payload. failedEvents gathers the events whose callbacks report an
                    // error.
                    ArrayList<String> failedEvents = new ArrayList<String>();
                    for (String event : events) {
                        RawMessage message = new RawMessage(jobId, jobStartTime, resourceGroupId, event, new byte[]{}, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            if (excptn != null) {
                                LOGGER.error("Error publishing the events", excptn);
                                errorWrapper[0] = true;
                                failedEvents.add(event);
                            }
                        });
                    }
                    // On error, events is cut down to the failed items, so the file below receives
                    // only those. Without encryption this changes the caller's list in place.
                    if (errorWrapper[0]) {
                        events.clear();
                        events.addAll(failedEvents);
                    }
                }
                LOGGER.trace("[RgId:{}] Events: -Count # {} -Bytes # {} PUBLISHED? {}", resourceGroupId, events.size(), bytes == null ? -1 : bytes.length, (!errorWrapper[0]));
                if (errorWrapper[0]) {
                    // The target topic, after the same fallback, becomes part of the failed file's
                    // name.
                    writeKafkaSendFailedEventsToFile(events, resourceGroupId, jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.ACTIVITY);

                } else {
                    synchronized (EVENT_COUNTS) {
                        // For example, tenant 7 and resource group 42 give the key 7_42. Later
                        // batches for the same pair add to that count until the timer clears the
                        // map.
                        String rgStr = tenantId + "_" + resourceGroupId;
                        Map<String, Counter> countMap = EVENT_COUNTS.get(COUNT_KEYS.EVENTS_PUBLISHED.name());
                        if (countMap.containsKey(rgStr)) {
                            countMap.get(rgStr).incrementCount(events.size());
                        } else {
                            // The id map is an anonymous HashMap subclass filled by an instance
                            // initializer. Its ids come from the first batch seen for this key
                            // since the timer last cleared the map.
                            countMap.put(rgStr, new Counter(new HashMap<String, String>() {
                                {
                                    put(ID_KEYS.JOB_ID.name(), jobId + "");
                                    put(ID_KEYS.TENANT_ID.name(), tenantId + "");
                                    put(ID_KEYS.TENANT.name(), tenantName);
                                    put(ID_KEYS.NODE.name(), ingestionNodeId);
                                    put(ID_KEYS.RESOURCE_GROUP_ID.name(), resourceGroupId + "");
                                }
                            }, events.size()));
                        }

                        // Per-day totals are kept only when the ZooKeeper check is off. The
                        // surrounding EVENT_COUNTS lock makes the get-then-put atomic; the
                        // ConcurrentHashMap alone would not.
                        if (!this.checkZookeeper) {
                            String date = LocalDate.now().format(EPD_FORMATTER);
                            Long eventPerDay = EVENTS_PUBLISHED_PER_DAY.get(date);
                            if (eventPerDay == null) {
                                eventPerDay = 0L;
                            }
                            EVENTS_PUBLISHED_PER_DAY.put(date, eventPerDay + events.size());
                            LOGGER.trace("EPPD:{}", EVENTS_PUBLISHED_PER_DAY);

                        }
                    }
                }
            }
        } else {
            // Without a producer, the whole list goes straight to the failed file with nothing
            // encrypted or compressed.
            errorWrapper[0] = true;
            writeKafkaSendFailedEventsToFile(events, resourceGroupId, jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.ACTIVITY);
        }
        // Set on every outcome. After a per-event failure this is only the number of failed items,
        // and that size sets the budget for the next throttled call.
        lastPublishCount = events.size();
        lastPublishTime = System.currentTimeMillis();

        return !errorWrapper[0];
    }

    /**
     * Uses the same send paths as publishEvents, with these differences: messages carry resource
     * group -1, counts go under USERS_PUBLISHED keyed by datasourceId, and failures are filed as
     * DSType.USERS with datasourceId in the resource-group slot. It is never throttled and does
     * not update the lastPublish fields.
     */
    public boolean publishUsers(List<String> users, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compressionEnabled, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz, final String datasourceId) {
        final boolean[] errorWrapper = {false};
        // customField1 is recorded as the datasource name in the counter ids.
        final String datasource = customField1;
        LOGGER.trace("P:{} Encrypt:{} Compress:{} Events # {}", producer != null, encrypt, compressionEnabled, users.size());
        if (producer != null) {
            if (encrypt) {
                LOGGER.debug("Encrypting users ..");
                try {
                    // users now refers to the encrypted copy, so any later reduction to failed
                    // items leaves the caller's list unchanged.
                    users = encryptEvents(users);
                } catch (Exception ex) {
                    errorWrapper[0] = true;
                    LOGGER.error("Error while encrypting users ..", ex);
                }
            }
            if (!errorWrapper[0]) {
                byte[] bytes = null;
                if (compressionEnabled) {
                    try {
                        bytes = EventCompressor.compress((ArrayList) users, compressionType);
                        LOGGER.trace("Compressed # {} users into # {} bytes!", users.size(), bytes.length);
                    } catch (Exception ex) {
                        errorWrapper[0] = true;
                        LOGGER.error("Error during compression", ex);
                    }
                    if (bytes != null) {
                        LOGGER.trace("Publishing users now ..");
                        RawMessage message = new RawMessage(jobId, jobStartTime, -1, "", bytes, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        // The wait on the returned future lets a failed send set the error flag
                        // before this method returns.
                        try {
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            if (excptn != null) {
                                LOGGER.error("Error publishing users!", excptn);
                                errorWrapper[0] = true;
                            }
                        }).get();
                        } catch (Exception ex) {
                            if (ex instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                            }
                            errorWrapper[0] = true;
                            LOGGER.error("Error publishing users", ex);
                        }
                    }
                } else {
                    ArrayList<String> failedEvents = new ArrayList<String>();
                    for (String event : users) {
                        RawMessage message = new RawMessage(jobId, jobStartTime, -1, event, new byte[]{}, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            if (excptn != null) {
                                LOGGER.error("Error publishing users!", excptn);
                                errorWrapper[0] = true;
                                failedEvents.add(event);
                            }
                        });
                    }
                    if (errorWrapper[0]) {
                        users.clear();
                        users.addAll(failedEvents);
                    }
                }
                LOGGER.trace("Users: -Count # {} -Bytes # {} PUBLISHED? {}", users.size(), bytes == null ? -1 : bytes.length, (!errorWrapper[0]));
                if (errorWrapper[0]) {
                    // datasourceId must be a decimal long. Otherwise parseLong throws out of this
                    // method before anything is written.
                    writeKafkaSendFailedEventsToFile(users, Long.parseLong(datasourceId), jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.USERS);
                } else {
                    synchronized (EVENT_COUNTS) {
                        Map<String, Counter> countMap = EVENT_COUNTS.get(COUNT_KEYS.USERS_PUBLISHED.name());
                        // Counts here are kept per datasource, unlike publishEvents, which counts
                        // per tenant and resource group.
                        if (countMap.containsKey(datasourceId)) {
                            countMap.get(datasourceId).incrementCount(users.size());
                        } else {
                            countMap.put(datasourceId, new Counter(new HashMap<String, String>() {
                                {
                                    put(ID_KEYS.DATASOURCE.name(), datasource);
                                    put(ID_KEYS.JOB_ID.name(), jobId + "");
                                    put(ID_KEYS.TENANT_ID.name(), tenantId + "");
                                    put(ID_KEYS.TENANT.name(), tenantName);
                                    put(ID_KEYS.NODE.name(), ingestionNodeId);
                                }
                            }, users.size()));
                        }
                    }
                }
            }
        } else {
            errorWrapper[0] = true;
            writeKafkaSendFailedEventsToFile(users, Long.parseLong(datasourceId), jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.USERS);
        }

        return !errorWrapper[0];
    }

    /**
     * Like publishUsers, except that messages keep the given resourceGroupId and counts go under
     * ACCESS_DATA_PUBLISHED. Send failures are filed as DSType.ACCESS, with datasourceId in the
     * resource-group slot of the file name.
     */
    public boolean publishAccessData(List<String> data, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compressionEnabled, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz, final String datasourceId, final long resourceGroupId) {
        final boolean[] errorWrapper = {false};
        final String datasource = customField1;
        LOGGER.trace("P:{} Encrypt:{} Compress:{} Data # {}", producer != null, encrypt, compressionEnabled, data.size());
        if (producer != null) {
            if (encrypt) {
                LOGGER.debug("Encrypting data ..");
                try {
                    data = encryptEvents(data);
                } catch (Exception ex) {
                    errorWrapper[0] = true;
                    LOGGER.error("Error while encrypting access data ..", ex);
                }
            }
            if (!errorWrapper[0]) {
                byte[] bytes = null;
                if (compressionEnabled) {
                    try {
                        bytes = EventCompressor.compress((ArrayList) data, compressionType);
                        LOGGER.trace("Compressed # {} data into # {} bytes!", data.size(), bytes.length);
                    } catch (Exception ex) {
                        errorWrapper[0] = true;
                        LOGGER.error("Error during compression", ex);
                    }
                    if (bytes != null) {
                        LOGGER.trace("Publishing data now ..");
                        RawMessage message = new RawMessage(jobId, jobStartTime, resourceGroupId, "", bytes, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        // The wait on the returned future lets a failed send set the error flag
                        // before this method returns.
                        try {
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            if (excptn != null) {
                                LOGGER.error("Error publishing users!", excptn);
                                errorWrapper[0] = true;
                            }
                        }).get();
                        } catch (Exception ex) {
                            if (ex instanceof InterruptedException) {
                                Thread.currentThread().interrupt();
                            }
                            errorWrapper[0] = true;
                            LOGGER.error("Error publishing access data", ex);
                        }
                    }
                } else {
                    ArrayList<String> failedEvents = new ArrayList<String>();
                    for (String event : data) {
                        RawMessage message = new RawMessage(jobId, jobStartTime, resourceGroupId, event, new byte[]{}, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz);
                        message.setCompressionType(compressionType);
                        producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, Long.toString(count.getAndIncrement()), message), (rm, excptn) -> {
                            if (excptn != null) {
                                LOGGER.error("Error publishing access data!", excptn);
                                errorWrapper[0] = true;
                                failedEvents.add(event);
                            }
                        });
                    }
                    // Keeps only the failed items so the file holds just the records whose sends
                    // reported an error.
                    if (errorWrapper[0]) {
                        data.clear();
                        data.addAll(failedEvents);
                    }
                }
                LOGGER.trace("Access data: -Count # {} -Bytes # {} PUBLISHED? {}", data.size(), bytes == null ? -1 : bytes.length, (!errorWrapper[0]));
                if (errorWrapper[0]) {
                    writeKafkaSendFailedEventsToFile(data, Long.parseLong(datasourceId), jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.ACCESS);
                } else {
                    synchronized (EVENT_COUNTS) {
                        Map<String, Counter> countMap = EVENT_COUNTS.get(COUNT_KEYS.ACCESS_DATA_PUBLISHED.name());
                        // Keyed by datasourceId, so access data from several resource groups of
                        // one datasource add to the same counter.
                        if (countMap.containsKey(datasourceId)) {
                            countMap.get(datasourceId).incrementCount(data.size());
                        } else {
                            countMap.put(datasourceId, new Counter(new HashMap<String, String>() {
                                {
                                    put(ID_KEYS.DATASOURCE.name(), datasource);
                                    put(ID_KEYS.JOB_ID.name(), jobId + "");
                                    put(ID_KEYS.TENANT_ID.name(), tenantId + "");
                                    put(ID_KEYS.TENANT.name(), tenantName);
                                    put(ID_KEYS.NODE.name(), ingestionNodeId);
                                }
                            }, data.size()));
                        }
                    }
                }
            }
        } else {
            errorWrapper[0] = true;
            writeKafkaSendFailedEventsToFile(data, Long.parseLong(datasourceId), jobId, jobStartTime, topic != null && !topic.isEmpty() ? topic : this.topic, encrypt, compressionEnabled, extraInfo, tenantId, tenantName, ingestionNodeId, collectionMethod, mediaType, customField1, customField2, customField3, tenantTz, DSType.USERS);
        }

        return !errorWrapper[0];
    }

    /**
     * Shortcut with no extra info, custom fields or node.
     */
    public boolean publish(final long resourceGroupId, final String event, final long jobId, final long jobStartTime, final String topic, final long tenantId) {
        return publish(resourceGroupId, event, jobId, jobStartTime, topic, tenantId, null, null, null, null, null);
    }

    /**
     * Sends one event without compression. The return value reflects only callbacks that have
     * already failed during earlier calls; without a producer nothing is sent and it is false.
     */
    public boolean publish(final long resourceGroupId, final String event, final long jobId, final long jobStartTime, final String topic, final long tenantId, final String extraInfo, final String customField1, final String customField2, final String customField3, final String node) {
        // Optional fields are set only when non-null, so the message keeps whatever defaults
        // RawMessage has for any field left out.
        if (producer != null) {
            RawMessage message = new RawMessage(jobId, jobStartTime, resourceGroupId, event);
            message.setTenantId(tenantId);
            message.setCompressionType("none");
            if (extraInfo != null) {
                message.setExtraInfo(extraInfo);
            }
            if (customField1 != null) {
                message.setCustomField1(customField1);
            }
            if (customField2 != null) {
                message.setCustomField2(customField2);
            }
            if (customField3 != null) {
                message.setCustomField3(customField3);
            }
            if (node != null) {
                message.setIngestionNodeId(node);
            }
            // The send is asynchronous and not awaited, so a failure in this call can only be seen
            // by a later call's check.
            producer.send(new ProducerRecord<>(topic != null && !topic.isEmpty() ? topic : this.topic, null, message), new Callback() {
                @Override
                public void onCompletion(RecordMetadata metadata, Exception e) {
                    if (e != null) {
                        LOGGER.error("Exception caught during publishing events ", e);
                        // kafkaPublishSucceed is reset to true once a call has reported the
                        // failure by returning false.
                        kafkaPublishSucceed = false;
                    }
                }
            });

            // For example, call A returns true and its send fails afterwards, so the callback
            // clears the flag. Call B then returns false and sets the flag back to true, so call C
            // returns true again.
            if (!kafkaPublishSucceed) {
                kafkaPublishSucceed = true;
                return false;
            }
        }

        return producer != null;
    }

    /**
     * @return the initialized
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * @return the error
     */
    public String getError() {
        return error;
    }

    /**
     * @return the exception
     */
    public Exception getException() {
        return exception;
    }

    /**
     * Suffix test on the event text. For example, job1|EOF counts as a control flag. A null event
     * throws NullPointerException.
     */
    private boolean isControlFlag(final String event) {
        return event.endsWith(BOF) || event.endsWith(EOF) || event.endsWith(ERROR) || event.endsWith(CONTROL);
    }

    /**
     * Appends each item as one line, so an item that contains line breaks takes up several lines
     * in the file. I/O errors are logged and not rethrown.
     */
    private void writeKafkaSendFailedEventsToFile(List<String> kafkaSendFailedEvents, long resourceGroupId, final long jobId, final long jobStartTime, final String topic, final boolean encrypt, final boolean compress, final String extraInfo, final long tenantId, final String tenantName, final String ingestionNodeId, final String collectionMethod, final String mediaType, final String customField1, final String customField2, final String customField3, final String tenantTz, DSType dsType) {
        // The file name joins every message attribute with "_", and a null value appears as
        // "null". A second failure with the same attributes appends to the earlier file.
        String filename = dsType.toString()
                + "_" + resourceGroupId
                + "_" + jobId
                + "_" + jobStartTime + "_" + topic + "_" + encrypt + "_" + compress + "_" + extraInfo + "_" + tenantId + "_" + tenantName + "_" + ingestionNodeId + "_" + collectionMethod + "_" + mediaType + "_" + customField1 + "_" + customField2 + "_" + customField3 + "_" + tenantTz + ".txt";
        // The folder is not created here. If it does not exist, FileWriter throws
        // FileNotFoundException and only the error is logged.
        String failedEventsFile = this.failedEventsFolder + "/" + filename;
        LOGGER.debug("Writing events in FailedFolder {} and in file - {}", this.failedEventsFolder, failedEventsFile);
        BufferedWriter writer = null;
        FileWriter fw = null;
        try {
            // Opens the file in append mode, so earlier lines are kept.
            fw = new FileWriter(failedEventsFile, true);
            writer = new BufferedWriter(fw);
            for (String evnt : kafkaSendFailedEvents) {
                writer.write(evnt);
                writer.newLine();
            }

        } catch (FileNotFoundException ex) {
            LOGGER.error(ex);
        } catch (IOException ex) {
            LOGGER.error(ex);
        } finally {
            //Close writer
            try {
                // Closing the BufferedWriter also closes fw, so the second close does nothing.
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

        // Only with a configured limit, the whole folder tree is walked after every write and the
        // sum of the regular file sizes is stored.
        if (failedEventsSizeInBytesLimit != -1) {
            try {
                Path folder = Paths.get(this.failedEventsFolder);
                long size = Files.walk(folder).filter(p -> p.toFile().isFile()).mapToLong(p -> p.toFile().length()).sum();

                LOGGER.trace("failedEventsSizeInBytes: {}", failedEventsSizeInBytes);

                // This class only measures and stores the size. It does not compare the size with
                // failedEventsSizeInBytesLimit.
                failedEventsSizeInBytes.set(size);
            } catch (IOException ioe) {
                LOGGER.error(ioe);
            }
        }

    }

    /**
     * Size as of the last write that ran the folder walk; it is 0 until then.
     */
    public static long getFailedEventsSizeInBytes() {
        return failedEventsSizeInBytes.get();
    }

    /**
     * Starts one PublishFailedEventsTask thread per call, provided a failed-events folder is
     * configured. The task gets kcb, whose folder value has not been through the sh expansion that
     * initialize applies to failedEventsFolder.
     */
    public void runFailedEventsThread(final KafkaConfigBean kcb, final HadoopConfigBean.KAFKA_SOURCE source) {
        try {
            if (kcb.getFailedEventsFolder() == null || kcb.getFailedEventsFolder().isEmpty()) {
                return;
            }
            Thread t = new Thread(new PublishFailedEventsTask(kcb));
            t.start();
        } catch (Exception ex) {
            LOGGER.error("Error initializing Kafka client", ex);
        }
        LOGGER.info("PublishFailedEventsTask task started ");

    }

    /**
     * The compression type from the last initialize that got past the ZooKeeper check.
     */
    public String getCompressionType() {
        return compressionType;
    }

    /**
     * The last non-null config given to initialize, including any max message size clamped there.
     */
    public KafkaConfigBean getKcb() {
        return kcb;
    }

}
