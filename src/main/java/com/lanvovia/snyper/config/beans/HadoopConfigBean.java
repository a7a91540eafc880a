/*
 * Top-level configuration that aggregates one bean per service (HDFS, HBase, Impala, two Kafka
 * slots, Spark run, Spark, Solr, YARN, Redis and tenant) together with an environment and a
 * configured flag, bound to XML as a root element. It also declares the enums the component beans
 * share: AUTHENTICATION_TYPE, which their Kerberos getters compare against, ENVIRONMENT, and
 * KAFKA_SOURCE, which keys the Kafka SSL maps. Each accessor is a plain get or set with no
 * validation, and any component that is never set stays null, so callers must check for null
 * before use.
 */
package com.lanvovia.snyper.config.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class HadoopConfigBean implements Serializable {
	@XmlTransient
	public static enum AUTHENTICATION_TYPE {
		NOAUTH, KERBEROS, LDAP, KERBEROS_WITH_TRUSTSTORE, SSL
	};

	@XmlTransient
	public static enum ENVIRONMENT {
		STANDALONE, HORTONWORKS, CLOUDERA
	};

	@XmlTransient
	public static enum KAFKA_SOURCE {
		CONSOLE, CLUSTER, INGESTER
	};

	/**
	 * Stored exactly as given; nothing in this class derives it from whether the component beans
	 * are present.
	 */
	private boolean configured;
	private ENVIRONMENT environment;
	private HDFSConfigBean hDFSConfigBean;
	private HBaseConfigBean hBaseConfigBean;
	private ImpalaConfigBean impalaConfigBean;
	private KafkaConfigBean kafkaConfigBean;
	/**
	 * Same type as kafkaConfigBean but a separate slot, so setting one never changes the other.
	 */
	private KafkaConfigBean testKafkaConfigBean;
	private SparkRunConfigBean sparkRunConfigBean;
	private SolrConfigBean solrConfigBean;
	private YarnConfigBean yarnConfigBean;
	private SparkConfigBean sparkConfigBean;
	private RedisConfigBean redisConfigBean;
	private TenantConfigBean tenantConfigBean;

	public SparkRunConfigBean getSparkRunConfigBean() {
		return sparkRunConfigBean;
	}

	public void setSparkRunConfigBean(SparkRunConfigBean sparkRunConfigBean) {
		this.sparkRunConfigBean = sparkRunConfigBean;
	}

	public HDFSConfigBean gethDFSConfigBean() {
		return hDFSConfigBean;
	}

	/**
	 * Stores the reference itself, so later changes made to the passed bean show through this one
	 * too.
	 */
	public void sethDFSConfigBean(HDFSConfigBean hDFSConfigBean) {
		this.hDFSConfigBean = hDFSConfigBean;
	}

	public HBaseConfigBean gethBaseConfigBean() {
		return hBaseConfigBean;
	}

	public void sethBaseConfigBean(HBaseConfigBean hBaseConfigBean) {
		this.hBaseConfigBean = hBaseConfigBean;
	}

	/**
	 * Written as an XML attribute of the root element instead of as a child element.
	 */
	@XmlAttribute
	public ENVIRONMENT getEnvironment() {
		return environment;
	}

	public void setEnvironment(ENVIRONMENT environment) {
		this.environment = environment;
	}

	public ImpalaConfigBean getImpalaConfigBean() {
		return impalaConfigBean;
	}

	public void setImpalaConfigBean(ImpalaConfigBean impalaConfigBean) {
		this.impalaConfigBean = impalaConfigBean;
	}

	public KafkaConfigBean getKafkaConfigBean() {
		return kafkaConfigBean;
	}

	public void setKafkaConfigBean(KafkaConfigBean kafkaConfigBean) {
		this.kafkaConfigBean = kafkaConfigBean;
	}

	public SolrConfigBean getSolrConfigBean() {
		return solrConfigBean;
	}

	public void setSolrConfigBean(SolrConfigBean solrConfigBean) {
		this.solrConfigBean = solrConfigBean;
	}

	public YarnConfigBean getYarnConfigBean() {
		return yarnConfigBean;
	}

	public void setYarnConfigBean(YarnConfigBean yarnConfigBean) {
		this.yarnConfigBean = yarnConfigBean;
	}

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public SparkConfigBean getSparkConfigBean() {
		return sparkConfigBean;
	}

	public void setSparkConfigBean(SparkConfigBean sparkConfigBean) {
		this.sparkConfigBean = sparkConfigBean;
	}

	public RedisConfigBean getRedisConfigBean() {
		return redisConfigBean;
	}

	public void setRedisConfigBean(RedisConfigBean redisConfigBean) {
		this.redisConfigBean = redisConfigBean;
	}

	public TenantConfigBean getTenantConfigBean() {
		return tenantConfigBean;
	}

	public void setTenantConfigBean(TenantConfigBean tenantConfigBean) {
		this.tenantConfigBean = tenantConfigBean;
	}
	
	public KafkaConfigBean getTestKafkaConfigBean() {
		return testKafkaConfigBean;
	}

	public void setTestKafkaConfigBean(KafkaConfigBean testKafkaConfigBean) {
		this.testKafkaConfigBean = testKafkaConfigBean;
	}
}
