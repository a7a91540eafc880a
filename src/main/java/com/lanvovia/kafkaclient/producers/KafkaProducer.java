/*
 * Builds and holds one Kafka client producer from a KafkaConfigBean, while each subclass supplies
 * the key and value serializer class names and its own publish method. The constructor stores the
 * serializers and resolves the local host name. initialize then fills the shared props in three
 * layers: base settings, then the caller's overrides, then the security settings chosen by auth
 * type. It creates the client either directly or inside a Kerberos keytab login. Subclasses and
 * the factory read the producer and initialized fields, and publish methods dereference producer,
 * so a successful initialize must come first.
 */
package com.lanvovia.kafkaclient.producers;

import com.lanvovia.kafkaclient.KafkaUtil;
import com.lanvovia.lib.EDUtil;
import com.lanvovia.lib.FreemarkerUtil;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;
import com.lanvovia.snyper.config.beans.SSLConfigBean;

import freemarker.template.TemplateException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.hadoop.security.UserGroupInformation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Abstract Kafka Producer
 */
public abstract class KafkaProducer {

    private final Logger LOGGER = LogManager.getLogger();

    protected KafkaConfigBean kcb;
    protected boolean initialized;
    protected org.apache.kafka.clients.producer.KafkaProducer producer;
    protected final Properties props = new Properties();
    /**
     * Set once in the constructor, or "N/A" if the lookup fails, and used as the prefix of
     * client.id.
     */
    private final String host;
    private String error;
    private Exception exception;

    protected final AtomicLong partitionId = new AtomicLong(0L);

    /**
     * Subclasses that publish to a fixed topic set this themselves; initialize never reads it.
     */
    protected String topic;
    private String keySerializer;
    private String valueSerializer;

    public static enum COUNT_KEYS {
	EVENTS_PUBLISHED, EVENTS_PROCESSED, VIOLATIONS, AEE_VIOLATIONS, EVENTS_CORRELATED, EVENTS_VALID, EVENTS_GEO_LOCATED, EVENTS_TPI_ENRICHED, EVENTS_INDEXED, EVENTS_INGESTED, EVENTS_RECEIVED
    };

    /**
     * abstract Kafka producer
     * 
     * @param kcb
     * @param keySerializer
     * @param valueSerializer
     */
    public KafkaProducer(KafkaConfigBean kcb, String keySerializer, String valueSerializer) {
	this.kcb = kcb;
	this.keySerializer = keySerializer;
	this.valueSerializer = valueSerializer;
	String localhost = "N/A";
	try {
	    localhost = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException ex) {
	    LOGGER.warn("Error obtaining local host", ex);
	} finally {
	    // Assigned in finally so the final field gets exactly one value whether or not the lookup
	    // threw.
	    host = localhost;
	}
	LOGGER.debug("Host- {}", host);
    }

    /**
     * Initialize producer
     * 
     * @return if true, the producer has been initialized
     */
    public boolean initialize() {
	// With null properties, source stays null, so the auth switch below is skipped and no client
	// is created; the result is the current initialized value, which is false on a fresh instance.
	return initialize(null);
    }

    /**
     * Initialize producer
     * 
     * @return if true, the producer has been initialized
     */
    protected boolean initialize(Properties properties) {

	LOGGER.debug("Initializing Kafka producer ..");

	if (kcb != null) {
	    HadoopConfigBean.KAFKA_SOURCE source = null;
	    boolean checkZookeeper = false;
	    if (properties != null) {
		// Both control keys are removed so the later putAll doesn't copy them into the client
		// config. source must be a KAFKA_SOURCE and checkZookeeper a String; parseBoolean gives
		// false when the key is absent.
		source = (HadoopConfigBean.KAFKA_SOURCE) properties.remove("source");
		checkZookeeper = Boolean.parseBoolean((String) properties.remove("checkZookeeper"));
	    }

	    LOGGER.debug("Brokers- {}", kcb.getBrokers());

	    // Check Zookeeper connection
	    if (checkZookeeper && KafkaUtil.getZkClient(kcb.getZookeeperConfigBean()) == null) {
		LOGGER.error("Unable to connect to broker/s- {}", kcb.getZookeeperConfigBean().getServers());
	    } else {
		LOGGER.debug("Max message size- {}", kcb.getMaxMessageSize());
		LOGGER.debug("Compresion type- {}", kcb.getCompressionType());

		// props is an instance field, so entries from an earlier initialize on the same object
		// remain unless overwritten here.
		props.put("key.serializer", keySerializer);
		props.put("value.serializer", valueSerializer);
		props.put("bootstrap.servers", kcb.getBrokers());
		props.put("linger.ms", kcb.getLingerMs());
		// Non-positive sizes leave the Kafka default in place, and positive ones are stored as
		// strings, e.g. 16384 becomes "16384".
		if (kcb.getBatchSize() > 0) {
		    props.put("batch.size", kcb.getBatchSize() + "");
		}
		if (kcb.getMaxMessageSize() > 0) {
		    props.put("max.request.size", kcb.getMaxMessageSize() + "");
		}

		// A fresh UUID per call keeps client ids distinct across instances on the same host, e.g.
		// "host1_<uuid>".
		props.put("client.id", host + "_" + UUID.randomUUID().toString());

		if (properties != null && !properties.isEmpty()) {
		    // Caller overrides replace the base settings above, but any security keys written
		    // below replace them in turn.
		    props.putAll(properties);
		}

		LOGGER.debug("AuthType:{} SOURCE:{}", kcb.getAuthType(), source);
		// Security setup needs a non-null source, because it picks which broker SSL config
		// applies.
		if (source != null && kcb.getAuthType() != null && kcb.getAuthType() != null) {
		    switch (kcb.getAuthType()) {
		    case SSL:
			props.put("security.protocol", "SSL");
			addSSLProperties(kcb.getBrokerSslConfig(source), props);
			producer = new org.apache.kafka.clients.producer.KafkaProducer<>(props);
			initialized = true;
			LOGGER.info("SSL Kafka producer initialized!");
			break;
		    case KERBEROS_WITH_TRUSTSTORE:
			try {
			    // This sets a JVM-wide system property, so it affects every JAAS login in the
			    // process and not just this producer.
			    System.setProperty("java.security.auth.login.config", kcb.getKerberosWithTruststoreBean().getJaasConfFilePath());
			    addSSLProperties(kcb.getBrokerSslConfig(source), props);
			    String principal = kcb.getKerberosWithTruststoreBean().getPrincipal();
			    String keyTabPath = kcb.getKerberosWithTruststoreBean().getKeyTabPath();
			    String service = kcb.getKerberosWithTruststoreBean().getServiceName();
			    props.put("security.protocol", "SASL_SSL");
			    props.put("sasl.kerberos.service.name", service);
			    UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
			    // The client is built inside doAs so that it is created under the keytab-logged-in
			    // identity.
			    producer = ugi.doAs((PrivilegedExceptionAction<org.apache.kafka.clients.producer.KafkaProducer>) () -> new org.apache.kafka.clients.producer.KafkaProducer(props));
			    initialized = true;
			    LOGGER.info("SASL Kafka producer initialized!");
			} catch (SnyperException | IOException | InterruptedException ex) {
			    LOGGER.error("Error while initilizing kafka producer", ex);
			}
			break;
		    case KERBEROS:
			try {
			    System.setProperty("java.security.auth.login.config", kcb.getKerberosBean().getJaasConfFilePath());
			    String principal = kcb.getKerberosBean().getPrincipal();
			    String keyTabPath = kcb.getKerberosBean().getKeyTabPath();
			    String service = kcb.getKerberosBean().getServiceName();
			    props.put("security.protocol", "SASL_PLAINTEXT");
			    props.put("sasl.kerberos.service.name", service);
			    UserGroupInformation ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(principal, keyTabPath);
			    producer = ugi.doAs((PrivilegedExceptionAction<org.apache.kafka.clients.producer.KafkaProducer>) () -> new org.apache.kafka.clients.producer.KafkaProducer(props));
			    initialized = true;
			    LOGGER.info("Kerberized Kafka producer initialized!");
			} catch (SnyperException | IOException | InterruptedException ex) {
			    LOGGER.error("Error while initilizing kafka producer", ex);
			}
			break;
		    case NOAUTH:
			producer = new org.apache.kafka.clients.producer.KafkaProducer<>(props);
			initialized = true;
			LOGGER.info("Kafka producer initialized!");
			break;
		    default:
			LOGGER.error("Auth type : {} not supported!", kcb.getAuthType());
			break;
		    }
		}
	    }
	} else {
	    error = "Configuration is not available!";
	    LOGGER.warn("Configuration is not available!");
	}
	// A hook is added on every call that ends with a non-null producer. At JVM exit it closes
	// whichever client the field then holds.
	if (producer != null) {
	    Runtime.getRuntime().addShutdownHook(new Thread() {
		@Override
		public void run() {
		    close();
		}
	    });
	}

	return initialized;
    }

    /**
     * Does nothing unless the SSL config is present and configured. Store locations may hold
     * template variables, filled from the value of getSh under both the LANVOVIA_HOME and
     * INGESTER_HOME names.
     */
    private void addSSLProperties(final SSLConfigBean sslConfig, final Properties props) {
	// Each store location is treated as a Freemarker template when sh is set. For example, with sh
	// "/opt/app", "${LANVOVIA_HOME}/certs/t.jks" becomes "/opt/app/certs/t.jks". If processing
	// fails, the raw location is kept.
	if (sslConfig != null && sslConfig.isConfigured()) {
	    String sh = kcb.getSh();
	    Map<String, Object> variables = new HashMap<>();
	    if (sh != null && !sh.isEmpty()) {
		LOGGER.debug("SH is configured- {}", sh);
		variables.put("LANVOVIA_HOME", sh);
		variables.put("INGESTER_HOME", sh);
	    }
	    LOGGER.info("Kafka Producer - SSL enabled!");
	    String location = sslConfig.getTruststoreLocation();
	    if (sh != null && !sh.isEmpty()) {
		try {
		    location = FreemarkerUtil.getProcessedString(variables, location);
		} catch (TemplateException | IOException ex) {
		    LOGGER.warn("Error replacing SH", ex);
		}
	    }
	    props.put("ssl.truststore.location", location);
	    String password = sslConfig.getTruststorePassword();
	    try {
		// Each password goes through EDUtil.decrypt. If that throws, the configured value is used
		// as is and the setup continues.
		password = EDUtil.decrypt(password);
	    } catch (Exception ex) {
		LOGGER.warn("Error decrypting truststore password, continuing ..");
	    }
	    props.put("ssl.truststore.password", password);
	    location = sslConfig.getKeystoreLocation();
	    if (sh != null && !sh.isEmpty()) {
		try {
		    location = FreemarkerUtil.getProcessedString(variables, location);
		} catch (TemplateException | IOException ex) {
		    LOGGER.warn("Error replacing SH", ex);
		}
	    }

	    props.put("ssl.keystore.location", location);
	    password = sslConfig.getKeystorePassword();
	    try {
		password = EDUtil.decrypt(password);
	    } catch (Exception ex) {
		LOGGER.warn("Error decrypting keystore password, continuing ..");
	    }

	    props.put("ssl.keystore.password", password);
	    password = sslConfig.getKeyPassword();
	    try {
		password = EDUtil.decrypt(password);
	    } catch (Exception ex) {
		LOGGER.warn("Error decrypting key password, continuing ..");
	    }

	    props.put("ssl.key.password", password);
	}
    }

    /**
     * Encrypts the JSON message using EDUtil
     * 
     * @param messages
     * @return
     * @throws Exception
     */
    protected List<String> encryptMessages(List<String> messages) throws Exception {
	// Produces one output per input in the same order, and an empty list yields an empty list. The
	// first exception from encrypt aborts the loop and propagates.
	List<String> encryptedEvents = new ArrayList<>();
	for (String event : messages) {
	    encryptedEvents.add(EDUtil.encrypt(event));
	}
	return encryptedEvents;
    }

    /**
     * @return the error
     */
    public String getError() {
	// Set only when initialize runs without a configuration; otherwise it stays null.
	return error;
    }

    /**
     * @return the exception
     */
    public Exception getException() {
	return exception;
    }

    /**
     * @return the initialized
     */
    public boolean isInitialized() {
	return initialized;
    }

    /**
     * @return the producer
     */
    public org.apache.kafka.clients.producer.KafkaProducer getProducer() {
	return producer;
    }

    /**
     * @param producer
     *            the producer to set
     */
    public void setProducer(org.apache.kafka.clients.producer.KafkaProducer producer) {
	// This swaps the reference without closing the previous client or changing initialized.
	this.producer = producer;
    }

    /**
     * @param valueSerializer
     *            the valueSerializer to set
     */
    public void setValueSerializer(String valueSerializer) {
	this.valueSerializer = valueSerializer;
    }

    /**
     * Closes the producer if connected
     */
    public void close() {
	// The field still references the closed client afterwards. The false flag is what makes the
	// factory build a replacement.
	if (producer != null) {
	    producer.close();
	    initialized = false;
	}
    }
}
