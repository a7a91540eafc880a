/*
 * Tests KafkaClient against a live broker: events kept while no broker answers and replayed later,
 * single and batch publishing, control flags, and count statistics. configure loads the "client"
 * settings once and points the client at a temporary home that holds the "failed" folder.
 * initialized sets up the shared instance only when needed. Messages are read back through
 * KafkaTestSupport and decoded as Avro records.
 */
package com.lanvovia.kafkaclient;

import static com.lanvovia.kafkaclient.KafkaTestSupport.config;
import static com.lanvovia.kafkaclient.KafkaTestSupport.first;
import static com.lanvovia.kafkaclient.KafkaTestSupport.javaObject;
import static com.lanvovia.kafkaclient.KafkaTestSupport.raw;
import static com.lanvovia.kafkaclient.KafkaTestSupport.read;
import static com.lanvovia.kafkaclient.KafkaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.kafkaclient.beans.CountStats;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.snyper.config.beans.HadoopConfigBean.KAFKA_SOURCE;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.avro.generic.GenericRecord;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * KafkaClient against the broker of bin/hosts.sh. The client is one per process, so the test that
 * needs it without a broker runs first (method names in order).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KafkaClientTest {

	/**
	 * The folder lives for the whole class, so the failed-events folder made in configure survives
	 * until the first test reads it.
	 */
	@ClassRule
	public static final TemporaryFolder HOME = new TemporaryFolder();
	private static final KafkaClient CLIENT = KafkaClient.INSTANCE;
	private static KafkaConfigBean kcb;

	@BeforeClass
	public static void configure() {
		kcb = config("client");
		kcb.setSh(HOME.getRoot().getPath());
		// A short check interval lets the replay task find the stored file soon enough for
		// waitFor.
		kcb.setFailedEventsFolderCheckInterval(500);
		new File(HOME.getRoot(), "failed").mkdir();
	}

	private static void initialized() {
		// The client is one per process, so each test initializes it only if no earlier test did.
		if (!CLIENT.isInitialized())
			assertTrue(CLIENT.initialize(kcb, true, KAFKA_SOURCE.INGESTER));
	}

	@Test
	public void a_eventsKeptWhileNoBrokerIsReachableAreReplayedLater() throws Exception {
		// no ZooKeeper answers for the brokers: the client keeps the events in the failed-events folder
		File xml = HOME.newFile("away.xml");
		// A copy of the config file with the ZooKeeper address moved to port 1, where nothing
		// answers, so initializing with it fails.
		Files.write(xml.toPath(), new String(Files.readAllBytes(Paths.get(KafkaTestSupport.KCB_FILE)), StandardCharsets.UTF_8)
				.replace("127.0.0.1:2181", "127.0.0.1:1").replace("10000", "1000").getBytes(StandardCharsets.UTF_8));
		KafkaConfigBean away = KafkaUtil.getKafkaConfigBean(xml.getPath());
		away.setSh(kcb.getSh());
		assertFalse(CLIENT.initialize(away, true, KAFKA_SOURCE.INGESTER));
		ArrayList<String> events = new ArrayList<>(Arrays.asList("event one", "event two"));
		// With no producer the publish returns false, and the batch is written to the
		// failed-events folder instead.
		assertFalse(CLIENT.publish(7, events, 70, 700, kcb.getRawTopic(), false, true, "info", 1, "Tenant", "node1", "syslog", "text",
				"c1", "c2", "c3", "GMT"));
		// a second slice of the same job goes to the same file, after the first
		assertFalse(CLIENT.publish(7, new ArrayList<>(Arrays.asList("event three")), 70, 700, kcb.getRawTopic(), false, true, "info", 1,
				"Tenant", "node1", "syslog", "text", "c1", "c2", "c3", "GMT"));
		// a single event has no producer to go to either
		assertFalse(CLIENT.publish(7, "event four", 70, 700, kcb.getRawTopic(), 1));
		File failed = new File(HOME.getRoot(), "failed");
		String[] files = failed.list();
		assertEquals(1, files.length);
		// After all three calls the folder holds one file, whose name joins "ACTIVITY" and the
		// publish arguments (7, 70, 700, topic, false, true, info, 1, Tenant) with underscores.
		assertTrue(files[0].startsWith("ACTIVITY_7_70_700_" + kcb.getRawTopic() + "_false_true_info_1_Tenant_"));

		// the broker is back: the task replays the file and deletes it
		initialized();
		Thread replay = new Thread(new PublishFailedEventsTask(kcb));
		replay.start();
		try {
			waitFor("failed events replayed", () -> failed.list().length == 0);
		} finally {
			// Interrupting the thread in finally keeps the task from running past the test even
			// when waitFor fails.
			replay.interrupt();
		}
		// The replayed file arrives as a single compressed raw message for resource group 7.
		GenericRecord message = raw(read(kcb.getRawTopic(), 1).get(0));
		assertEquals(7L, message.get("resourcegroupid"));
		assertEquals(true, message.get("compressed"));
		assertEquals("gzip", message.get("compressionType").toString());
		ByteBuffer bytes = (ByteBuffer) message.get("messages");
		// Only the bytes from position to limit hold the payload, so they are copied out before
		// decoding. The event list holds the second slice after the first, in order.
		assertEquals(Arrays.asList("event one", "event two", "event three"),
				javaObject(Arrays.copyOfRange(bytes.array(), bytes.position(), bytes.limit()), true));
	}

	@Test
	public void b_rawEventsArePublishedOneByOne() throws Exception {
		initialized();
		String topic = KafkaTestSupport.topic("client-events");
		// A single event with a resource group id of 3 publishes as one message.
		assertTrue(CLIENT.publish(3, "single event", 30, 300, topic, 1, "extra", null, null, null, "node1"));
		// The uncompressed batch is published one message per event, so three messages are read.
		assertTrue(CLIENT.publish(3, new ArrayList<>(Arrays.asList("b1", "b2")), 30, 300, topic, false, false, "", 1, "Tenant",
				"node1", "", "", "", "", "", "GMT"));
		Set<String> texts = new HashSet<>();
		for (byte[] bytes : read(topic, 3)) {
			GenericRecord message = raw(bytes);
			assertEquals(3L, message.get("resourcegroupid"));
			texts.add(message.get("message").toString());
		}
		assertEquals(new HashSet<>(Arrays.asList("single event", "b1", "b2")), texts);
	}

	@Test
	public void c_controlFlag() throws Exception {
		initialized();
		CLIENT.publishControlFlag(5, KafkaClient.CF_ORIGINATOR_POLICY_ENGINE, KafkaClient.CF_ACTION_POLICY_ENABLED);
		GenericRecord flag = raw(read(kcb.getControlTopic(), 1).get(0));
		// The message joins the originator and the action with "|".
		assertEquals("PolicyEngine|PolicyEnabled", flag.get("message").toString());
		assertEquals(5L, flag.get("resourcegroupid"));
	}

	@Test
	public void d_publishedCountsAreReportedWithTheCountStatsEncoder() {
		initialized();
		// The topic is null, but the count statistics are still reported on the counts topic.
		CLIENT.publish(9, new ArrayList<>(Arrays.asList("x", "y", "z")), 90, 900, null, false, false, "", 4, "Tenant4", "node4",
				"", "", "", "", "", "GMT");
		CustomCountStatsDecoder decoder = new CustomCountStatsDecoder();
		// The counts topic can hold other reports, so first waits for the one whose published
		// counts have key "4_9", which joins tenant 4 and resource group 9.
		CountStats stats = decoder.fromBytes(first(kcb.getCountsTopic(), bytes -> {
			Map<String, Counter> published = decoder.fromBytes(bytes).getCounts().get(KafkaClient.COUNT_KEYS.EVENTS_PUBLISHED.name());
			return published != null && published.containsKey("4_9");
		}));
		assertEquals("PUBLISHER", stats.getSource());
		Counter counter = stats.getCounts().get(KafkaClient.COUNT_KEYS.EVENTS_PUBLISHED.name()).get("4_9");
		// All three events of the batch are counted, tagged with the tenant name.
		assertEquals(3L, counter.getCount());
		assertEquals("Tenant4", counter.getIds().get(KafkaClient.ID_KEYS.TENANT.name()));
	}
}
