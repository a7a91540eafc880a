/*
 * Runs PolicyUtil against a live database, Solr, HBase and a local-mode Spark, using policy ids
 * from 990100 up that are removed after the class. The tests insert policy_master rows with raw
 * SQL. They then check which policies the loaders return, and that main deletes one policy's data
 * from SQL tables, Solr and HBase while leaving a second policy's data in place. They also check
 * that saveToHDFS writes Avro under policy and date folders, how suspect conditions combine, and
 * that the web-service trigger succeeds only once clustermaster lists a master.
 */
package com.lanvovia.snyper.policyengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.snyper.hbase.HbaseConnectionUtil;
import com.lanvovia.application.solr.SolrUtil;
import com.lanvovia.application.suspect.beans.config.SuspectConditionBean;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.config.beans.SolrConfigBean;
import com.lanvovia.snyper.policy.beans.Violation;
import com.lanvovia.stubs.MasterNodeStandIn;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.avro.file.DataFileReader;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CloudSolrClient;
import org.apache.solr.common.SolrInputDocument;
import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.sql.SQLContext;
import org.junit.AfterClass;
import org.junit.Test;

/**
 * The policy engine's jobs on the hosts of bin/hosts.sh and the database of bin/db-setup.sh. Its
 * policies have ids 990100 and up.
 */
public class PolicyUtilTest {

	/**
	 * Column list that policy() fills in order, value by value.
	 */
	private static final String POLICY_COLUMNS = "insert into policy_master (id, name, type, violator, risk_type_id, riskthreatid, resourcegroupid, resourcetypeid, enabled, analyticstype, spconfigsummarizationid) values ";

	/**
	 * Deletes before inserting so a test can run again on a database left over from an earlier
	 * run; the risk type id reuses the policy id, and a null summaryId turns into the SQL literal
	 * null through string concatenation.
	 */
	private static void policy(long id, String type, long resourceGroupId, boolean enabled, String analyticstype,
			Long summaryId) {
		DbUtil.executeSQLUpdate("delete from policy_master where id = " + id);
		DbUtil.executeSQLUpdate(POLICY_COLUMNS + "(" + id + ", 'engine2 test " + id + "', '" + type
				+ "', 'Activityaccount', " + id + ", 5, " + resourceGroupId + ", 3, " + (enabled ? 1 : 0) + ", "
				+ (analyticstype == null ? "null" : "'" + analyticstype + "'") + ", " + summaryId + ")");
	}

	@AfterClass
	public static void removePolicies() {
		// Covers the whole 990100 to 990199 range, which holds every policy row these tests
		// insert.
		DbUtil.executeSQLUpdate("delete from policy_master where id between 990100 and 990199");
	}

	private static long count(String sql) {
		// Expects the query to return one numeric row and takes its first value as a long.
		return ((Number) DbUtil.executeSQL(sql).get(0)).longValue();
	}

	private static long[] ids(List<PolicyMaster> policies) {
		// Sorted so tests can compare whole arrays or binary-search for an id.
		return policies.stream().mapToLong(PolicyMaster::getId).sorted().toArray();
	}

	@Test
	public void enabledPoliciesLoadedForResourceGroup() {
		policy(990100, "REALTIME", 99100, true, null, null);
		policy(990101, "REALTIME", 99100, false, null, null);
		policy(990102, "OUTLIER", 99100, true, null, null);
		// Of three rows in group 99100, only the enabled REALTIME one is expected; the disabled
		// row and the OUTLIER row are left out.
		assertTrue(Arrays.equals(new long[] { 990100 }, ids(PolicyUtil.getRealtimePolicies(99100))));
	}

	@Test
	public void tier2SummaryPoliciesLoadedByAnalyticsType() {
		policy(990110, "OUTLIER", 99110, true, "OUTLIER,TIER2", 7L);
		policy(990111, "OUTLIER", 99110, true, "OUTLIER", 7L);
		// The analytics type has to include TIER2, and OUTLIER alone is not enough even though
		// both rows share summary 7; other policies in the database may load too, so membership is
		// checked rather than equality.
		long[] loaded = ids(PolicyUtil.getTier2SummaryPolicies());
		assertTrue(Arrays.binarySearch(loaded, 990110) >= 0);
		assertTrue(Arrays.binarySearch(loaded, 990111) < 0);
	}

	@Test
	public void mainDeletesPolicyDataFromEveryStore() throws Exception {
		// other is a second policy whose score rows, Solr document and HBase keys are expected to
		// survive the deletion of id.
		long id = 990120, rg = 99120, other = 990121;
		policy(id, "REALTIME", rg, true, "REALTIME", null); // with directives: an AEE policy
		// A nonzero lastviolationtime lets the test see main reset it to 0.
		DbUtil.executeSQLUpdate("update policy_master set lastviolationtime = 42, directiveenabled = 1 where id = " + id);
		for (long typeid : new long[] { id, other }) {
			DbUtil.executeSQLUpdate("delete from spriskscorecard where typeid = " + typeid);
			DbUtil.executeSQLUpdate("insert into spriskscorecard (entity_id, typeid, entity, riskthreatid, resourcename) values ('jdoe', " + typeid + ", 'Activityaccount', 5, 'vpn')");
			DbUtil.executeSQLUpdate("delete from risk_scorecard where typeid = " + typeid);
			DbUtil.executeSQLUpdate("insert into risk_scorecard (entity, entity_id, typeid, score) values ('Activityaccount', 1, " + typeid + ", 3)");
		}
		DbUtil.executeSQLUpdate("insert into syswhitelist (typeid) values (" + id + ")");
		DbUtil.executeSQLUpdate("insert into policy_violation_details (policyid, violatorid) values (" + id + ", 'jdoe')");
		// insert ignore tolerates a case row left over from an earlier run.
		DbUtil.executeSQLUpdate("insert ignore into spriskscorecardcase (caseid, entity, entity_id, typeid) values ('case-" + id + "', 'Activityaccount', 'jdoe', " + id + ")");
		DbUtil.executeSQLUpdate("insert into jbpmsla (caseid) values ('case-" + id + "')");

		SolrConfigBean scb = HadoopConfigUtil.getHadoopConfiguration().getSolrConfigBean();
		String collection = scb.getCollections(SolrConfigBean.COLLECTION_NAME.VIOLATION).getName();
		try (CloudSolrClient solr = SolrUtil.getSolrClient(scb)) {
			for (long policyId : new long[] { id, other }) {
				SolrInputDocument doc = new SolrInputDocument();
				// The engine2- id prefix lets the delete query at the end remove exactly these
				// documents.
				doc.addField("id", "engine2-" + policyId);
				doc.addField("policyid", policyId);
				doc.addField("resourcegroupid", rg);
				solr.add(collection, doc);
			}
			// Committed so the documents are searchable before main runs.
			solr.commit(collection);

			HBaseClient hbase = new HBaseClient();
			hbase.initializeHBase(HadoopConfigUtil.getHadoopConfiguration().gethBaseConfigBean());
			String scores = hbase.getNamespace() + ":policyviolatorscores", proxy = hbase.getNamespace() + ":proxysum" + rg;
			String analyzed = hbase.getNamespace() + ":policylasteventanalyzed";
			// Score keys are ^~-separated fields with the resource group and then the policy id,
			// so both keys fall under rg and differ only by policy.
			String[] scoreKeys = { "0^~1^~5^~" + rg + "^~" + id + "^~a^~jdoe", "0^~1^~5^~" + rg + "^~" + other + "^~a^~jdoe" };
			String[] proxyKeys = { "jdoe~^" + id + "^~vpn", "jdoe~^" + other + "^~vpn" };
			String[] analyzedKeys = { id + "_" + rg, other + "_" + rg, "1" + id + "_" + rg }; // the last: a policy id ending in id
			put(hbase, scores, "s", scoreKeys);
			put(hbase, proxy, "s", proxyKeys);
			put(hbase, analyzed, "p", analyzedKeys);
			// main, as a command, starts with no shared client connected
			Field shared = HbaseConnectionUtil.class.getDeclaredField("hbaseClient");
			shared.setAccessible(true);
			// The field is private, hence reflection; setting it to null discards any client an
			// earlier test left connected.
			shared.set(HbaseConnectionUtil.INSTANCE, null);

			PolicyUtil.main(new String[] { String.valueOf(id) });

			assertEquals(0, count("select count(*) from spriskscorecard where typeid = " + id));
			assertEquals(0, count("select count(*) from risk_scorecard where typeid = " + id));
			assertEquals(0, count("select count(*) from syswhitelist where typeid = " + id));
			assertEquals(0, count("select count(*) from policy_violation_details where policyid = " + id));
			assertEquals(0, count("select count(*) from jbpmsla where caseid = 'case-" + id + "'"));
			assertEquals(0, count("select count(*) from spriskscorecardcase where typeid = " + id));
			// Reading lastviolationtime through count() works because it is a single numeric
			// value, and 0 means main reset it.
			assertEquals(0, count("select lastviolationtime from policy_master where id = " + id));
			// The second policy's row remains, so the delete is limited to the given typeid.
			assertEquals(1, count("select count(*) from risk_scorecard where typeid = " + other));
			assertEquals(0, solr.query(collection, new SolrQuery("policyid:" + id)).getResults().getNumFound());
			assertEquals(1, solr.query(collection, new SolrQuery("policyid:" + other)).getResults().getNumFound());
			// The score table is shared, so keys() keeps only rows of this resource group.
			assertEquals(Collections.singletonList(scoreKeys[1]), keys(hbase, scores, rg));
			assertEquals(Collections.singletonList(proxyKeys[1]), keys(hbase, proxy, null));
			// The key of policy 1990120 survives, so ids are matched whole, not by suffix; scans
			// return rows in key order, and "1990120_99120" sorts before "990121_99120".
			assertEquals(Arrays.asList(analyzedKeys[2], analyzedKeys[1]), keys(hbase, analyzed, null));
			// Removes both test documents, including the one that survived, so a rerun starts
			// without them.
			solr.deleteByQuery(collection, "id:engine2-*");
			solr.commit(collection);
		}
	}

	private static void put(HBaseClient hbase, String table, String family, String[] keys) throws Exception {
		// Creates the table with its single family on first use; later runs reuse it, so rows from
		// earlier runs may remain.
		if (!hbase.tableExist(table)) {
			hbase.createTable(table, Collections.singletonList(family), false);
		}
		try (Table t = hbase.getConnection().getTable(TableName.valueOf(table))) {
			for (String key : keys) {
				// Each row gets one cell, column c holding the long 1; only the row keys matter to
				// the assertions.
				t.put(new Put(Bytes.toBytes(key)).addColumn(Bytes.toBytes(family), Bytes.toBytes("c"), Bytes.toBytes(1L)));
			}
		}
	}

	private static List<String> keys(HBaseClient hbase, String table, Long rg) throws Exception {
		List<String> keys = new java.util.ArrayList<>();
		try (Table t = hbase.getConnection().getTable(TableName.valueOf(table))) {
			t.getScanner(new org.apache.hadoop.hbase.client.Scan()).forEach(r -> {
				String key = Bytes.toString(r.getRow());
				// A null rg keeps every row; otherwise only keys holding rg between two ^~
				// separators are kept.
				if (rg == null || key.contains("^~" + rg + "^~")) {
					keys.add(key);
				}
			});
		}
		return keys;
	}

	@Test
	public void unknownPolicyDeletesNothing() {
		DbUtil.executeSQLUpdate("delete from policy_master where id = 990130");
		DbUtil.executeSQLUpdate("delete from spriskscorecard where typeid = 990130");
		DbUtil.executeSQLUpdate("insert into spriskscorecard (entity_id, typeid, entity, riskthreatid, resourcename) values ('jdoe', 990130, 'Activityaccount', 5, 'vpn')");
		// With no policy row for 990130, the call returns a message instead of deleting, and the
		// spriskscorecard row inserted above stays.
		List<String> messages = PolicyUtil.deletePolicyDataSnyper(990130L, -1L);
		assertEquals(Collections.singletonList("Invalid policyId provided, no policy present with id 990130"), messages);
		assertEquals(1, count("select count(*) from spriskscorecard where typeid = 990130"));
	}

	@Test
	public void saveToHDFSWritesViolationsAsAvroPerPolicyAndDay() throws Exception {
		// Each run writes into a new temporary folder, so the single run folder asserted below
		// belongs to this run.
		File prefix = Files.createTempDirectory("engine2-violations").toFile();
		SparkConf conf = new SparkConf().setMaster("local[*]").setAppName("PolicyUtilTest")
				.set("spark.driver.host", "127.0.0.1").set("spark.ui.enabled", "false")
				// Kafka's snappy-java 1.1.7 cannot read back Spark 1.6's snappy shuffle blocks
				.set("spark.io.compression.codec", "lzf");
		// try-with-resources stops the Spark context even when the test fails, since a JVM runs
		// only one context at a time.
		try (JavaSparkContext jsc = new JavaSparkContext(conf)) {
			List<EnrichedEventObject> violations = Arrays.asList(violation("jdoe"), violation("asmith"));
			SQLContext sqlContext = new SQLContext(jsc);
			sqlContext.setConf("spark.sql.avro.compression.codec", "deflate"); // snappy-java 1.1.7 again
			PolicyUtil.saveToHDFS(jsc.parallelize(violations), sqlContext, false, prefix.getPath() + "/");
		}
		// The output is laid out from the violations' fields as policy id, then year, month and
		// day folders, with one run folder inside that holds the Avro parts.
		File[] runs = new File(prefix, "990140/2024/3/7").listFiles();
		assertEquals(1, runs.length);
		List<String> accounts = new java.util.ArrayList<>();
		// Only .avro files are read, because Spark may leave other files, such as success markers,
		// beside them.
		for (File avro : runs[0].listFiles((dir, name) -> name.endsWith(".avro"))) {
			try (DataFileReader<GenericRecord> reader = new DataFileReader<>(avro, new GenericDatumReader<GenericRecord>())) {
				reader.forEach(r -> accounts.add(r.get("accountname") + "/" + r.get("policyid")));
			}
		}
		// Parts are written in parallel and come back in no fixed order, so the records are sorted
		// before comparing.
		Collections.sort(accounts);
		assertEquals(Arrays.asList("asmith/990140", "jdoe/990140"), accounts);
	}

	private static Violation violation(String account) {
		Violation v = new Violation();
		v.setPolicyid(990140L);
		v.setAccountname(account);
		v.setYear(2024);
		v.setMonth(3);
		v.setDayofmonth(7);
		return v;
	}

	private static List<SuspectConditionBean> conditions(String... conditions) {
		// Builds the XML that JAXB reads as a list of SuspectConditionBean, from comma-separated
		// group, logical condition, mapped attribute, condition and an optional value.
		StringBuilder xml = new StringBuilder("<conditions>");
		for (String c : conditions) {
			// With limit -1 a trailing empty value is kept, so "g,AND,a,C," yields an empty value
			// element; an empty logical condition in the middle is kept either way.
			String[] f = c.split(",", -1);
			xml.append("<suspectConditionBean><group>").append(f[0]).append("</group><logicalCondition>").append(f[1])
					.append("</logicalCondition><mappedattribute>").append(f[2]).append("</mappedattribute><condition>")
					.append(f[3]).append("</condition>").append(f.length > 4 ? "<value>" + f[4] + "</value>" : "")
					.append("</suspectConditionBean>");
		}
		return JAXBUtilImpl.xmlToPojos(xml.append("</conditions>").toString(), SuspectConditionBean.class);
	}

	@Test
	public void suspectFilterJoinsGroupsOnEvent() {
		EnrichedEventObject eeo = new EnrichedEventObject();
		// The event's account name is in mixed case while the condition value is lower case, and
		// "corp-vpn" is tested against "VPN", so the matching is expected to ignore case.
		eeo.setAccountname("JDoe");
		eeo.setResourcename("corp-vpn");
		eeo.setIpaddress("192.0.2.7");
		// (accountname = jdoe AND resourcename contains vpn) OR ipaddress starts with 10.
		assertTrue(PolicyUtil.getEeoFilterBoolean(conditions("g1,AND,accountname,CONDITION_EQUALS,jdoe",
				"g1,OR,resourcename,CONDITION_CONTAINS,VPN", "g2,,ipaddress,CONDITION_STARTS_WITH,10."), eeo));
		// (accountname = jdoe AND resourcename ends with db) OR ...: the group's AND fails, the OR too
		assertFalse(PolicyUtil.getEeoFilterBoolean(conditions("g1,AND,accountname,CONDITION_EQUALS,jdoe",
				"g1,OR,resourcename,CONDITION_ENDS_WITH,db", "g2,,ipaddress,CONDITION_STARTS_WITH,10."), eeo));
	}

	@Test
	public void suspectFilterNullConditionsOnUnsetField() {
		EnrichedEventObject eeo = new EnrichedEventObject();
		// IS_NULL takes no value, so this condition has only four fields.
		assertTrue(PolicyUtil.getEeoFilterBoolean(conditions("g1,,ipaddress,CONDITION_IS_NULL"), eeo));
		// The x value does not make an unset field count as not null.
		assertFalse(PolicyUtil.getEeoFilterBoolean(conditions("g1,,ipaddress,CONDITION_IS_NOT_NULL,x"), eeo));
	}

	@Test
	public void triggerWSReachesMasterNode() throws Exception {
		int port;
		// Same free-port approach: bind port 0, note the port, release it for the HTTP server.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		HttpServer master = MasterNodeStandIn.start(port);
		// triggerWS is private, so it is reached through reflection, and it is static, hence the
		// null receiver in invoke.
		Method triggerWS = PolicyUtil.class.getDeclaredMethod("triggerWS", long.class, String.class, java.util.Map.class);
		triggerWS.setAccessible(true);
		java.util.Map<String, String> params = new java.util.HashMap<>();
		params.put("returnType", "Activityaccount");
		params.put("policyTypeId", "990150");
		try {
			// With no master row in clustermaster, the call returns false.
			assertFalse((Boolean) triggerWS.invoke(null, 1L, "policyOutlier", params));
			DbUtil.executeSQLUpdate("insert into clustermaster (name, url, master) values ('lanvovia', 'http://127.0.0.1:" + port + "', 1)");
			// Once a master row points at the local HTTP server, the same call returns true.
			assertTrue((Boolean) triggerWS.invoke(null, 1L, "policyOutlier", params));
		} finally {
			// The row is removed by its URL so no master entry is left behind for other tests.
			DbUtil.executeSQLUpdate("delete from clustermaster where url = 'http://127.0.0.1:" + port + "'");
			master.stop(0);
		}
	}
}
