/*
 * Holds Kafka settings: a broker string, many topic names, producer tuning values, failed-event
 * folder limits, compression batch sizes, an EPS threshold and two maps of SSL beans keyed by
 * KAFKA_SOURCE, one client-side and one broker-side. Most accessors store and return values
 * unchanged; getCompressionType falls back to "none". The two auth getters override the inherited
 * ones and return a bean only when the inherited auth type matches and that bean reports itself
 * configured, so the auth type must be set before either is called.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.authentication.beans.KrbWithTruststoreBean;
import com.lanvovia.snyper.common.SnyperException;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class KafkaConfigBean extends AbstractConfig {
	private String brokers;
	private String enrichedTopic;
	private String rawTopic;
	private String controlTopic;
	private String countsTopic;
	private String opsTopic;
	private String violationTopic;
	private String tier2Topic;
	private String indexerCountTopic;
	private String previewTopic;
	private String aeeTopic;
	private String userTopic;
	private String accessTopic;
	private String exportViolationsTopic;
	private String releaseTopic;	
	private String responseTopic;
	private String unprocessedEventsFolder;

	/**
	 * These four start at 0 or null until set; only compressionType gets a fallback when it is
	 * read.
	 */
	private long maxMessageSize;
	private long batchSize;
	private int lingerMs;
	private String compressionType;

	private String failedEventsFolder;
	/**
	 * Initial values stay in place when XML omits the element: -1 for the size limit, 60000 for
	 * the check interval and 100 for each compression batch size.
	 */
	private long maxFailedEventsSizeInBytes = -1;
	private long failedEventsFolderCheckInterval = 60000;
	private int enrichmentCompressionBatchSize = 100;
	private int rawCompressionBatchSize = 100;
	/**
	 * Both maps start empty and non-null, and a lookup for a source with no entry returns null.
	 */
	private Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> clientSslConfig = new HashMap<>();
	private Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> brokerSslConfig = new HashMap<>();
	private int epsThreshold;

	/**
	 * Reads the same brokers field as getBrokers, so both names always return the same string.
	 */
	public String getBrokerList() {
		return brokers;
	}

	public String getBrokers() {
		return brokers;
	}

	public void setBrokers(String brokers) {
		this.brokers = brokers;
	}

	public String getEnrichedTopic() {
		return enrichedTopic;
	}

	public void setEnrichedTopic(String enrichedTopic) {
		this.enrichedTopic = enrichedTopic;
	}

	public String getRawTopic() {
		return rawTopic;
	}

	public void setRawTopic(String rawTopic) {
		this.rawTopic = rawTopic;
	}

	public String getControlTopic() {
		return controlTopic;
	}

	public void setControlTopic(String controlTopic) {
		this.controlTopic = controlTopic;
	}

	public String getUnprocessedEventsFolder() {
		return unprocessedEventsFolder;
	}

	public void setUnprocessedEventsFolder(String unprocessedEventsFolder) {
		this.unprocessedEventsFolder = unprocessedEventsFolder;
	}

	public String getIndexerCountTopic() {
		return indexerCountTopic;
	}

	public void setIndexerCountTopic(String indexerCountTopic) {
		this.indexerCountTopic = indexerCountTopic;
	}

	public String getCountsTopic() {
		return countsTopic;
	}

	public void setCountsTopic(String countsTopic) {
		this.countsTopic = countsTopic;
	}

	public String getOpsTopic() {
		return opsTopic;
	}

	public void setOpsTopic(String opsTopic) {
		this.opsTopic = opsTopic;
	}

	public String getViolationTopic() {
		return violationTopic;
	}

	public void setViolationTopic(String violationTopic) {
		this.violationTopic = violationTopic;
	}

	public long getMaxMessageSize() {
		return maxMessageSize;
	}

	public void setMaxMessageSize(long maxMessageSize) {
		this.maxMessageSize = maxMessageSize;
	}

	public long getBatchSize() {
		return batchSize;
	}

	public void setBatchSize(long batchSize) {
		this.batchSize = batchSize;
	}

	public int getLingerMs() {
		return lingerMs;
	}

	public void setLingerMs(int lingerMs) {
		this.lingerMs = lingerMs;
	}

	public String getCompressionType() {
		// Treats null and the empty string alike: an unset value or "" returns "none", while
		// "gzip" is returned as is.
		return compressionType != null && !compressionType.isEmpty() ? compressionType : "none";
	}

	public void setCompressionType(String compressionType) {
		this.compressionType = compressionType;
	}

	public String getFailedEventsFolder() {
		return failedEventsFolder;
	}

	public void setFailedEventsFolder(String failedEventsFolder) {
		this.failedEventsFolder = failedEventsFolder;
	}

	public long getMaxFailedEventsSizeInBytes() {
		return maxFailedEventsSizeInBytes;
	}

	public void setMaxFailedEventsSizeInBytes(long maxFailedEventsSizeInBytes) {
		this.maxFailedEventsSizeInBytes = maxFailedEventsSizeInBytes;
	}

	@Override
	public KerberosBean getKerberosBean() throws SnyperException {
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS) {
			throw new SnyperException("Authencation type is not Kerberos");
		} else if (kerberosBean == null || !kerberosBean.isConfigured()) {
			throw new SnyperException("Kerberos not configured");
		} else {
			return kerberosBean;
		}
	}

	/**
	 * Mirrors getKerberosBean but requires KERBEROS_WITH_TRUSTSTORE and checks the truststore
	 * bean, so with auth type KERBEROS this throws even when that bean is configured.
	 */
	@Override
	public KrbWithTruststoreBean getKerberosWithTruststoreBean() throws SnyperException {
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE) {
			throw new SnyperException("Authencation type is not KERBEROS_WITH_TRUSTSTORE");
		} else if (kerberosWithTruststoreBean == null || !kerberosWithTruststoreBean.isConfigured()) {
			throw new SnyperException("Kerberos not configured");
		} else {
			return kerberosWithTruststoreBean;
		}
	}

	public long getFailedEventsFolderCheckInterval() {
		return failedEventsFolderCheckInterval;
	}

	public void setFailedEventsFolderCheckInterval(long failedEventsFolderCheckInterval) {
		this.failedEventsFolderCheckInterval = failedEventsFolderCheckInterval;
	}

	public String getTier2Topic() {
		return tier2Topic;
	}

	public void setTier2Topic(String tier2Topic) {
		this.tier2Topic = tier2Topic;
	}

	public int getEnrichmentCompressionBatchSize() {
		return enrichmentCompressionBatchSize;
	}

	public void setEnrichmentCompressionBatchSize(int enrichmentCompressionBatchSize) {
		this.enrichmentCompressionBatchSize = enrichmentCompressionBatchSize;
	}

	public int getRawCompressionBatchSize() {
		return rawCompressionBatchSize;
	}

	public void setRawCompressionBatchSize(int rawCompressionBatchSize) {
		this.rawCompressionBatchSize = rawCompressionBatchSize;
	}

	/**
	 * Returns the live map, so puts and removes made by callers change this bean directly.
	 */
	public Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> getClientSslConfig() {
		return clientSslConfig;
	}

	public SSLConfigBean getClientSslConfig(HadoopConfigBean.KAFKA_SOURCE kafkaSource) {
		return clientSslConfig.get(kafkaSource);
	}

	/**
	 * Replaces the map with the caller's own instance, so later addClientSslConfig calls write
	 * into that map; after null is passed, both addClientSslConfig and getClientSslConfig(source)
	 * throw NullPointerException.
	 */
	public void setClientSslConfig(Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> clientSslConfig) {
		this.clientSslConfig = clientSslConfig;
	}

	/**
	 * Keyed by source, so adding a bean for CLUSTER twice keeps only the second one.
	 */
	public void addClientSslConfig(HadoopConfigBean.KAFKA_SOURCE kafkaSource, SSLConfigBean clientSslConfig) {
		this.clientSslConfig.put(kafkaSource, clientSslConfig);
	}

	public Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> getBrokerSslConfig() {
		return brokerSslConfig;
	}

	public SSLConfigBean getBrokerSslConfig(HadoopConfigBean.KAFKA_SOURCE kafkaSource) {
		return brokerSslConfig.get(kafkaSource);
	}

	/**
	 * Replaces the broker map by reference, with the same null behavior as setClientSslConfig.
	 */
	public void setBrokerSslConfig(Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> brokerSslConfig) {
		this.brokerSslConfig = brokerSslConfig;
	}

	/**
	 * Stores the given bean in the broker map, not the client map, despite the parameter's name.
	 */
	public void addBrokerSslConfig(HadoopConfigBean.KAFKA_SOURCE kafkaSource, SSLConfigBean clientSslConfig) {
		this.brokerSslConfig.put(kafkaSource, clientSslConfig);
	}

	public String getPreviewTopic() {
		return previewTopic;
	}

	public void setPreviewTopic(String previewTopic) {
		this.previewTopic = previewTopic;
	}

	public String getUserTopic() {
		return userTopic;
	}

	public void setUserTopic(String userTopic) {
		this.userTopic = userTopic;
	}

	public String getAccessTopic() {
		return accessTopic;
	}

	public void setAccessTopic(String accessTopic) {
		this.accessTopic = accessTopic;
	}

	public String getReleaseTopic() {
		return releaseTopic;
	}

	public void setReleaseTopic(String releaseTopic) {
		this.releaseTopic = releaseTopic;
	}

	public String getAeeTopic() {
		return aeeTopic;
	}

	public void setAeeTopic(String aeeTopic) {
		this.aeeTopic = aeeTopic;
	}

	public String getResponseTopic() {
		return responseTopic;
	}

	public void setResponseTopic(String responseTopic) {
		this.responseTopic = responseTopic;
	}

	public int getEpsThreshold() {
		return epsThreshold;
	}

	public void setEpsThreshold(int epsThreshold) {
		this.epsThreshold = epsThreshold;
	}

	public String getExportViolationsTopic() {
		return exportViolationsTopic;
	}

	public void setExportViolationsTopic(String exportViolationsTopic) {
		this.exportViolationsTopic = exportViolationsTopic;
	}
}
