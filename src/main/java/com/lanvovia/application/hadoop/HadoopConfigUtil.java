/*
 * Keeps the Hadoop configuration bean, stored as XML under the HADOOP_CONFIG key, in step with a
 * shared cache and a kafka.properties file. Saving writes the XML first, then the cache entry,
 * then the properties file built from the bean's Kafka and tenant parts. Reading tries the cache
 * unless HADOOP_MODE is set, falls back to parsing the stored XML, and refills the cache.
 * getHDFSUri reads the configuration to open a short-lived HDFS client. The static block sets the
 * logger, the mode flag and the conf path when the class loads.
 */
package com.lanvovia.application.hadoop;

import com.lanvovia.application.common.CommonUtility;
import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.common.Constants;
import com.lanvovia.application.common.CreateCacheUtil;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.hdfs.client.HDFSClient;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;
import com.lanvovia.snyper.config.beans.SSLConfigBean;
import com.lanvovia.snyper.config.beans.TenantConfigBean;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HadoopConfigUtil
{
    private static final Logger LOGGER;
    private static final String HADOOP_CONFIG = "HADOOP_CONFIG";
    /**
     * True when the LANVOVIA_HOME environment variable is absent. In that mode the shared cache
     * is bypassed, and every read goes back to the stored XML.
     */
    private static final boolean HADOOP_MODE;
    
    public static String getHDFSUri() {
        final HadoopConfigBean hadoopConfigBean = getHadoopConfiguration();
        String hdfsUri = null;
        if (hadoopConfigBean != null && hadoopConfigBean.gethDFSConfigBean() != null) {
            // The client is opened only to read its URI and is closed right after, so none is kept
            // between calls.
            final HDFSClient hdfsClient = new HDFSClient(hadoopConfigBean.gethDFSConfigBean(), true);
            hdfsUri = hdfsClient.getHdfsURI();
            hdfsClient.close();
        }
        return hdfsUri;
    }
    
    public static void saveHadoopConfiguration(final HadoopConfigBean hcb) {
        if (hcb != null) {
            final String xml = JAXBUtilImpl.pojoToXml(hcb, HadoopConfigBean.class);
            // The XML goes to the store before the cache, so a later read that misses the cache
            // parses the same values.
            ConfigXmlUtil.updateConfigXml("HADOOP_CONFIG", xml);
            // The bean is cached even in HADOOP_MODE, though reads in that mode ignore the cache.
            CreateCacheUtil.getCache().put("HADOOP_CONFIG", hcb);
            writeKafkaProperties(hcb.getKafkaConfigBean(), hcb.getTenantConfigBean());
            HadoopConfigUtil.LOGGER.info("HADOOP CONFIG saved!");
        }
    }
    
    private static final String CONF;
    private static final String FILE_KAFKA_PROPERTIES = "kafka.properties";
    
    public static void writeKafkaProperties(final KafkaConfigBean kcb, final TenantConfigBean tcb) {
        if (kcb != null && tcb != null) {
            final String node = "LOCAL";
            // CONF ends in "/", so the file lands in the conf directory under LANVOVIA_HOME.
            final File f = new File(HadoopConfigUtil.CONF + "kafka.properties");
            // FileWriter without an append flag truncates the file, so each call replaces the
            // whole file; try-with-resources closes both writers.
            try (final FileWriter fw = new FileWriter(f);
                 final BufferedWriter writer = new BufferedWriter(fw)) {
                     writer.append("snypr.mode=").append(CommonUtility.getMode().name());
                     writer.newLine();
                     // Writer.append writes the text "null" for a null argument, so a missing
                     // broker list shows up as "kafka.brokers=null" rather than as an error.
                     writer.append("kafka.brokers=").append(kcb.getBrokers());
                     writer.newLine();
                     writer.append("compression.type=").append(kcb.getCompressionType());
                     writer.newLine();
                     writer.append("raw.topic=").append(kcb.getRawTopic());
                     writer.newLine();
                     writer.append("ops.topic=").append(kcb.getOpsTopic());
                     writer.newLine();
                     writer.append("preview.topic=").append(kcb.getPreviewTopic());
                     writer.newLine();
                     writer.append("counts.topic=").append(kcb.getCountsTopic());
                     writer.newLine();
                     // Adding "" turns numeric getters into strings, e.g. a batch size of 16384 is
                     // written as "batch.size=16384".
                     writer.append("batch.size=").append(kcb.getBatchSize() + "");
                     writer.newLine();
                     writer.append("linger.ms=").append(kcb.getLingerMs() + "");
                     writer.newLine();
                     writer.append("max.message.size=").append(kcb.getMaxMessageSize() + "");
                     writer.newLine();
                     writer.append("raw.compression.batch.size=").append(kcb.getRawCompressionBatchSize() + "");
                     writer.newLine();
                     writer.append("tenant.name=").append(tcb.getDefaultTenant());
                     writer.newLine();
                     writer.append("tenant.id=").append(tcb.getDefaultTenantId() + "");
                     writer.newLine();
                     writer.append("node=").append(node);
                     writer.newLine();
                     // These four lines are fixed values, written the same way on every call
                     // whatever the bean holds.
                     writer.append("buffer.memory=33554432");
                     writer.newLine();
                     writer.append("acks=all");
                     writer.newLine();
                     writer.append("encryption.enabled=false");
                     writer.newLine();
                     writer.append("compression.enabled=true");
                     writer.newLine();
                     writer.append("failed.events.folder=").append(kcb.getFailedEventsFolder());
                     writer.newLine();
                     final Map<HadoopConfigBean.KAFKA_SOURCE, SSLConfigBean> brokerSslConfig = kcb.getBrokerSslConfig();
                     if (brokerSslConfig != null) {
                         // Only the INGESTER entry is read, and SSL lines are written only when it
                         // exists and reports itself configured, so settings for other sources
                         // never reach this file.
                         final SSLConfigBean scb = brokerSslConfig.get(HadoopConfigBean.KAFKA_SOURCE.INGESTER);
                         if (scb != null && scb.isConfigured()) {
                             writer.append("ssl.enabled=true");
                             writer.newLine();
                             writer.append("ssl.truststore.location").append("=").append(scb.getTruststoreLocation());
                             writer.newLine();
                             writer.append("ssl.keystore.location").append("=").append(scb.getKeystoreLocation());
                             writer.newLine();
                             writer.append("ssl.key.password").append("=").append(scb.getKeyPassword());
                             writer.newLine();
                             writer.append("ssl.truststore.password").append("=").append(scb.getTruststorePassword());
                             writer.newLine();
                             writer.append("ssl.keystore.password").append("=").append(scb.getKeystorePassword());
                             writer.newLine();
                         }
                     }
                     // The Object array fills the single {} placeholder with the file's absolute
                     // path.
                     HadoopConfigUtil.LOGGER.info("Kafka properties updated! {}", new Object[] { f.getAbsolutePath() });
            }
            catch (Exception ex) {
                // Any failure, including a missing conf directory, is logged and swallowed, so
                // saveHadoopConfiguration still completes after its store and cache updates.
                HadoopConfigUtil.LOGGER.error("Error writing Kafka properties to the file!", ex);
            }
        }
    }
    
    /**
     * Synchronized so that concurrent callers do not each parse the XML and race to fill the cache
     * on a miss.
     */
    public static synchronized HadoopConfigBean getHadoopConfiguration() {
        HadoopConfigBean hadoopConfigBean = HadoopConfigUtil.HADOOP_MODE ? null : (HadoopConfigBean)CreateCacheUtil.getCache().get("HADOOP_CONFIG");
        HadoopConfigUtil.LOGGER.trace("HC available in cache? {}", new Object[] { hadoopConfigBean != null });
        if (hadoopConfigBean == null) {
            final String xml = getHadoopConfigXml();
            // The null and empty check matters: xmlToPojo returns a plain Object for null input,
            // which the cast below would reject with a ClassCastException.
            if (xml != null && !xml.isEmpty()) {
                // xmlToPojo returns null when the XML does not bind, so hadoopConfigBean can still
                // be null after this line.
                hadoopConfigBean = (HadoopConfigBean)JAXBUtilImpl.xmlToPojo(xml, HadoopConfigBean.class);
                if (!HadoopConfigUtil.HADOOP_MODE) {
                    CreateCacheUtil.getCache().put("HADOOP_CONFIG", hadoopConfigBean);
                    HadoopConfigUtil.LOGGER.info("HADOOP CONFIGURATION updated in cache!");
                }
            }
        }
        // This can be null when no HADOOP_CONFIG XML is stored. getHDFSUri then returns null.
        return hadoopConfigBean;
    }
    
    public static String getHadoopConfigXml() {
        final String xml = ConfigXmlUtil.getConfigXml("HADOOP_CONFIG");
        return xml;
    }
    
    public static void main(final String[] args) throws Exception {
        // Needs a stored configuration with a tenant part; otherwise the dereferences below throw
        // NullPointerException.
        final HadoopConfigBean hcb = getHadoopConfiguration();
        System.out.println(hcb.getTenantConfigBean().getDefaultTenantId());
        System.out.println(hcb.getTenantConfigBean().getDefaultTenant());
    }
    
    static {
        LOGGER = LogManager.getLogger();
        // Read once at class load, so setting LANVOVIA_HOME later does not change the mode.
        HADOOP_MODE = (System.getenv(Constants.LANVOVIA_HOME) == null);
        // When LANVOVIA_HOME is unset, CONF depends on whatever getLanvoviaHome returns in that
        // case.
        CONF = CommonUtility.getLanvoviaHome() + "/conf/";
    }
}
