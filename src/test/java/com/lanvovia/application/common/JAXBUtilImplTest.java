/*
 * Checks that the XML binding helpers turn the platform settings document into beans and back
 * without losing values. It also checks that a list of beans is written under a generated root
 * element but can be read back under any root name. The first test parses the XML, writes the bean
 * out and parses that output again, so every assertion runs on the second parse: a value dropped
 * while writing fails the test even if reading alone works.
 */
package com.lanvovia.application.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.lanvovia.snyper.config.beans.CollectionConfig;
import com.lanvovia.snyper.config.beans.FunctionalityConfig;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.ImpalaConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

/**
 * The platform settings document (HADOOP_CONFIG) read and written as HadoopConfigUtil does it.
 */
public class JAXBUtilImplTest {
	/**
	 * The fixture mixes an attribute (environment), nested beans, a map entry keyed by INGESTER
	 * and a literal ${LANVOVIA_HOME} placeholder. It has no sessionTimeout element for the
	 * zookeeper bean.
	 */
	private static final String XML = "<hadoopConfigBean environment=\"STANDALONE\"><configured>true</configured>"
			+ "<kafkaConfigBean><authType>SSL</authType><zookeeperConfigBean><servers>127.0.0.1:2181</servers></zookeeperConfigBean>"
			+ "<sh>/opt/lanvovia</sh><brokers>127.0.0.1:9092</brokers><rawTopic>raw</rawTopic><brokerSslConfig><entry><key>INGESTER</key>"
			+ "<value><configured>true</configured><truststoreLocation>${LANVOVIA_HOME}/ts.jks</truststoreLocation></value></entry></brokerSslConfig>"
			+ "</kafkaConfigBean><hBaseConfigBean><namespace>lanvovia</namespace></hBaseConfigBean>"
			+ "<impalaConfigBean><authType>KERBEROS_WITH_TRUSTSTORE</authType><kerberosWithTruststoreBean><configured>true</configured>"
			+ "<principal>impala/host@REALM</principal><realm>REALM</realm></kerberosWithTruststoreBean>"
			+ "<url>jdbc:mariadb://127.0.0.1:3306/lanvovia</url><database>lanvovia</database><tablePrefix>t_</tablePrefix></impalaConfigBean>"
			+ "<redisConfigBean><nodes>127.0.0.1:6379</nodes><poolSize>4</poolSize></redisConfigBean></hadoopConfigBean>";

	@Test
	public void hadoopConfigSurvivesARoundTrip() throws Exception {
		// Order matters: read, write, then read again, so the assertions below cover both
		// directions of the binding.
		HadoopConfigBean read = (HadoopConfigBean) JAXBUtilImpl.xmlToPojo(XML, HadoopConfigBean.class);
		String written = JAXBUtilImpl.pojoToXml(read, HadoopConfigBean.class);
		HadoopConfigBean hcb = (HadoopConfigBean) JAXBUtilImpl.xmlToPojo(written, HadoopConfigBean.class);

		assertEquals(HadoopConfigBean.ENVIRONMENT.STANDALONE, hcb.getEnvironment());
		assertTrue(hcb.isConfigured());
		KafkaConfigBean kcb = hcb.getKafkaConfigBean();
		assertEquals("127.0.0.1:9092", kcb.getBrokers());
		assertEquals("127.0.0.1:2181", kcb.getZookeeperConfigBean().getServers());
		// The XML carries no sessionTimeout, so 30000 must be the bean's own default, and it must
		// still hold after the write and second read.
		assertEquals(30000, kcb.getZookeeperConfigBean().getSessionTimeout());
		assertEquals("/opt/lanvovia", kcb.getSh());
		// The placeholder is expected back verbatim: neither reading nor writing expands it.
		assertEquals("${LANVOVIA_HOME}/ts.jks", kcb.getBrokerSslConfig(HadoopConfigBean.KAFKA_SOURCE.INGESTER).getTruststoreLocation());
		assertTrue(kcb.getBrokerSslConfig(HadoopConfigBean.KAFKA_SOURCE.INGESTER).isConfigured());
		assertEquals("lanvovia", hcb.gethBaseConfigBean().getNamespace());
		ImpalaConfigBean impala = hcb.getImpalaConfigBean();
		assertEquals("jdbc:mariadb://127.0.0.1:3306/lanvovia", impala.getUrl());
		assertEquals("t_", impala.getTablePrefix());
		assertEquals("REALM", impala.getKerberosWithTruststoreBean().getRealm());
		assertEquals(Arrays.asList("127.0.0.1:6379"), hcb.getRedisConfigBean().getNodes());
		assertEquals(4, hcb.getRedisConfigBean().getPoolSize());
	}

	@Test
	public void listsAreWrappedUnderAnyRootName() {
		CollectionConfig config = new CollectionConfig();
		config.getFs().add(new FunctionalityConfig("fs1"));
		// Two beans are written, one holding functionality fs1 and one empty, and the root element
		// is expected to be named after the class plus List.
		String xml = JAXBUtilImpl.pojosToXml(Arrays.asList(config, new CollectionConfig()), CollectionConfig.class);
		assertTrue(xml, xml.startsWith("<CollectionConfigList>"));

		// Replacing the name renames both the opening and the closing root tag, so the reader has
		// to ignore the root name and still find both beans in order.
		List<CollectionConfig> read = JAXBUtilImpl.xmlToPojos(xml.replace("CollectionConfigList", "Anything"), CollectionConfig.class);
		assertEquals(2, read.size());
		assertEquals("fs1", read.get(0).getFs().get(0).getFunctionalityConfigName());
	}
}
