-- Rows the application needs in each database. Settings documents go in configxml by key, e.g.
--   INSERT INTO configxml (xmlkey, xmlvalue) VALUES ('HADOOP_CONFIG', '<...>')
--     ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- so that loading this file again replaces them.

-- Criticality ranges (CriticalityConfigReader): a score of at least min has that criticality.
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('CRITICALITY_CONFIG',
  '<criticality><config name="POLICYENGINE"><range value="None" min="0"/><range value="Low" min="1"/><range value="Medium" min="4"/><range value="High" min="7"/><range value="Critical" min="9"/></config></criticality>',
  'Criticality ranges of the policy engine') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- Default look-back of the high-risk generation (RiskUtilImpl.getDefaultHighRiskMonths).
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('HIGH_RISK_GENERATION_DAYS',
  '<HighRiskGenerationDefaultDaysList><highRiskGenerationDefaultDays><days>30</days><months>3</months></highRiskGenerationDefaultDays></HighRiskGenerationDefaultDaysList>',
  'Default days and months of the high-risk generation') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- Join group 1 (SearchUtil.getTableJoinsForJoinGroup): activity accounts of users.
INSERT INTO table_join_group (id, violation, joins) VALUES (1, 'Users', 'Activityaccount.userid=Users.id')
  ON DUPLICATE KEY UPDATE joins = VALUES(joins);
-- The platform's settings on this machine (HadoopConfigUtil.getHadoopConfiguration): ZooKeeper and
-- HBase (namespace default), Kafka and Solr of bin/hosts.sh, the Redis service, HDFS on the local
-- file system, the MariaDB database that stands in for Impala (impala-setup.sql), and the tenant.
-- No Kerberos, no SSL.
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('HADOOP_CONFIG',
  '<hadoopConfigBean environment="STANDALONE"><configured>true</configured>
<hBaseConfigBean><authType>NOAUTH</authType><namespace>default</namespace><zookeeperConfigBean><servers>127.0.0.1:2181</servers></zookeeperConfigBean></hBaseConfigBean>
<kafkaConfigBean><authType>NOAUTH</authType><zookeeperConfigBean><servers>127.0.0.1:2181</servers><sessionTimeout>10000</sessionTimeout><connectionTimeout>10000</connectionTimeout></zookeeperConfigBean><sh>/tmp/lanvovia</sh>
 <brokers>127.0.0.1:9092</brokers><enrichedTopic>LanvoviaResource-Enriched</enrichedTopic><rawTopic>LanvoviaResource-Raw</rawTopic><controlTopic>Lanvovia-Control</controlTopic><countsTopic>Lanvovia-Counts</countsTopic><opsTopic>Lanvovia-Ops</opsTopic><previewTopic>Lanvovia-Preview</previewTopic><aeeTopic>Lanvovia-AEE</aeeTopic>
 <compressionType>gzip</compressionType><batchSize>16384</batchSize><lingerMs>5</lingerMs><maxMessageSize>1048576</maxMessageSize><failedEventsFolder>${LANVOVIA_HOME}/failed</failedEventsFolder><unprocessedEventsFolder>${LANVOVIA_HOME}/import/unprocessed/</unprocessedEventsFolder></kafkaConfigBean>
<redisConfigBean><nodes>127.0.0.1:6379</nodes><poolSize>8</poolSize></redisConfigBean>
<hDFSConfigBean><authType>NOAUTH</authType><folders><entry><key>WORKING</key><value type="WORKING"><name>/tmp/lanvovia/hdfs</name></value></entry><entry><key>PRODUCT</key><value type="PRODUCT"><name>lanvovia</name></value></entry></folders></hDFSConfigBean>
<impalaConfigBean><authType>NOAUTH</authType><url>jdbc:mariadb://127.0.0.1:3306/impala?user=root</url><database>impala</database><tablePrefix></tablePrefix></impalaConfigBean>
<solrConfigBean><authType>NOAUTH</authType><collections><entry><key>VIOLATION</key><value type="VIOLATION"><name>violation</name><replicationFactor>1</replicationFactor></value></entry></collections><solrRoot>/solr</solrRoot><version>SOLR6</version><storage>DISK</storage><zkBeanList><servers>127.0.0.1:2181</servers></zkBeanList></solrConfigBean>
<tenantConfigBean><defaultTenant>Lanvovia</defaultTenant><defaultTenantId>1</defaultTenantId><defaultTenantTz>GMT</defaultTenantTz></tenantConfigBean>
</hadoopConfigBean>',
  'Hosts of the platform: HBase, Kafka, Redis, HDFS, Impala, Solr; the tenant') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- The application settings the cache holds (CreateCacheUtil, key APPLICATION_CONTEXT_CONFIG). No licence.
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('APPLICATION_CONTEXT_CONFIG',
  '<applicationContextBean><timezone>GMT</timezone><dbTimezone>GMT</dbTimezone><mode>STANDALONE</mode><env>Test</env><maxThreadCount>10</maxThreadCount><dbBulkInsertForUsers>1000</dbBulkInsertForUsers></applicationContextBean>',
  'Application settings') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
-- Loggers whose level CommonUtility.setLogLevel sets, by category and module.
INSERT INTO configxml (xmlkey, xmlvalue, glossary) VALUES ('LOG_MODULES_CONFIG',
  '<logModules><category name="APPLICATION"><module name="COMMON">com.lanvovia.application.common</module><module name="RISK">com.lanvovia.application.risk</module></category><category name="HBASE"><module name="DAO">com.lanvovia.hbaseutil.dao</module></category></logModules>',
  'Log modules') ON DUPLICATE KEY UPDATE xmlvalue = VALUES(xmlvalue);
