/*
 * Reads the platform settings that the seed stores under the HADOOP_CONFIG row and checks them
 * against known values. It then shows that the cached bean is returned unchanged after the row is
 * edited behind the cache's back. The second test saves a changed bean through HadoopConfigUtil
 * and expects three things: the row updated, the saved instance cached, and conf/kafka.properties
 * written under the home folder. Both tests restore the original XML in finally. The second also
 * puts a freshly parsed original bean into the cache, because saving left the test's changed
 * instance there.
 */
package com.lanvovia.application.hadoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanvovia.application.common.CommonUtility;
import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.common.CreateCacheUtil;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.snyper.config.beans.HDFSConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The platform's settings as the seed (sql/seed.sql) stores them in the database for this machine.
 */
public class HadoopConfigUtilTest {

	/**
	 * Row key under which ConfigXmlUtil keeps the settings XML.
	 */
	private static final String KEY = "HADOOP_CONFIG";

	@Test
	public void readsThisMachinesSettingsAndCachesThem() {
		// Each value below is the seed's setting for this machine; the default tenant id is 1.
		HadoopConfigBean hcb = HadoopConfigUtil.getHadoopConfiguration();
		assertEquals("Lanvovia", hcb.getTenantConfigBean().getDefaultTenant());
		assertEquals(Long.valueOf(1), hcb.getTenantConfigBean().getDefaultTenantId());
		assertEquals("127.0.0.1:2181", hcb.gethBaseConfigBean().getZookeeperConfigBean().getServers());
		assertEquals("127.0.0.1:9092", hcb.getKafkaConfigBean().getBrokers());
		assertEquals("127.0.0.1:6379", hcb.getRedisConfigBean().getNodes().get(0));
		assertEquals("jdbc:mariadb://127.0.0.1:3306/impala?user=root", hcb.getImpalaConfigBean().getUrl());
		assertEquals("/tmp/lanvovia/hdfs", hcb.gethDFSConfigBean().getFolder(HDFSConfigBean.FOLDER_TYPE.WORKING).getName());

		// The raw XML is kept so the row can be put back whatever the test does.
		String original = HadoopConfigUtil.getHadoopConfigXml();
		try {
			// LANVOVIA_HOME is set (pom.xml), so a changed row is not seen until the cache is refreshed.
			ConfigXmlUtil.updateConfigXml(KEY, original.replace("<defaultTenant>Lanvovia<", "<defaultTenant>Changed<"));
			// assertSame: the very instance read above, so the edited row was not read again.
			assertSame(hcb, HadoopConfigUtil.getHadoopConfiguration());
		} finally {
			ConfigXmlUtil.updateConfigXml(KEY, original);
		}
	}

	@Test
	public void savesTheSettingsAndWritesKafkaProperties() throws Exception {
		String original = HadoopConfigUtil.getHadoopConfigXml();
		// saveHadoopConfiguration writes this file; its folder is created first in case the home
		// folder has no conf.
		File properties = new File(CommonUtility.getLanvoviaHome(), "conf/kafka.properties");
		properties.getParentFile().mkdirs();
		try {
			// Parsed anew, so this bean is a different instance from the cached one.
			HadoopConfigBean hcb = (HadoopConfigBean) JAXBUtilImpl.xmlToPojo(original, HadoopConfigBean.class);
			hcb.getTenantConfigBean().setDefaultTenant("Saved");
			HadoopConfigUtil.saveHadoopConfiguration(hcb);

			assertTrue(HadoopConfigUtil.getHadoopConfigXml().contains("<defaultTenant>Saved</defaultTenant>"));
			// After saving, the saved instance itself is the cached one.
			assertSame(hcb, HadoopConfigUtil.getHadoopConfiguration());
			String written = new String(Files.readAllBytes(properties.toPath()), StandardCharsets.UTF_8);
			// Each property sits on its own line ending in \n; the mode comes from the environment
			// STANDALONE.
			assertTrue(written, written.contains("snypr.mode=STANDALONE\n"));
			assertTrue(written, written.contains("kafka.brokers=127.0.0.1:9092\n"));
			assertTrue(written, written.contains("tenant.name=Saved\n"));
			// The seed's settings must produce no ssl.enabled entry.
			assertTrue(written, !written.contains("ssl.enabled"));
		} finally {
			ConfigXmlUtil.updateConfigXml(KEY, original);
			// Without this the cache would keep the tenant name Saved, since updating the row
			// alone does not refresh it.
			CreateCacheUtil.getCache().put(KEY, JAXBUtilImpl.xmlToPojo(original, HadoopConfigBean.class));
		}
	}
}
