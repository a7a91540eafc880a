/*
 * Gets each kind of producer from KafkaProducerFactory using one shared configuration whose topics
 * belong to this run, publishes through it, and reads the topic back to check the payload form.
 * Enriched and mini events arrive as gzip-compressed JSON, while preview, artifact, active-list
 * and AEE messages arrive as Java-serialized objects. Monitor notifications arrive as plain UTF-8
 * text, and raw and control data arrive as Avro RawMessage records. The raw publish is also looked
 * for in the counts topic.
 */
package com.lanvovia.kafkaclient.producers;

import static com.lanvovia.kafkaclient.KafkaTestSupport.first;
import static com.lanvovia.kafkaclient.KafkaTestSupport.gunzip;
import static com.lanvovia.kafkaclient.KafkaTestSupport.javaObject;
import static com.lanvovia.kafkaclient.KafkaTestSupport.raw;
import static com.lanvovia.kafkaclient.KafkaTestSupport.read;
import static com.lanvovia.kafkaclient.KafkaTestSupport.source;
import static com.lanvovia.kafkaclient.KafkaTestSupport.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvovia.kafkaclient.CustomCountStatsDecoder;
import com.lanvovia.kafkaclient.KafkaClient;
import com.lanvovia.kafkaclient.KafkaTestSupport;
import com.lanvovia.kafkaclient.beans.Counter;
import com.lanvovia.kafkaclient.messages.AEEMessage;
import com.lanvovia.kafkaclient.messages.ActiveListMessage;
import com.lanvovia.kafkaclient.messages.ArtifactMessage;
import com.lanvovia.kafkaclient.messages.PreviewDataMessage;
import com.lanvovia.kafkaclient.producers.KafkaProducerFactory.TYPE_OF_MESSAGE;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The producers of KafkaProducerFactory against the broker of bin/hosts.sh.
 */
public class KafkaProducerFactoryTest {

	/**
	 * Set once for the class and shared by both tests; the first test changes its batch size on
	 * this same object.
	 */
	private static KafkaConfigBean kcb;

	@BeforeClass
	public static void configure() {
		kcb = KafkaTestSupport.config("producers");
	}

	@SuppressWarnings("unchecked")
	private static <P extends KafkaProducer> P producer(TYPE_OF_MESSAGE type) {
		P producer = (P) KafkaProducerFactory.INSTANCE.getProducer(type, kcb, source());
		assertTrue(type + " initialized", producer.isInitialized());
		return producer;
	}

	@Test
	public void enrichedEventsGoOutAsCompressedJsonBatches() throws Exception {
		List<EnrichedEventObject> events = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			EnrichedEventObject eeo = new EnrichedEventObject();
			eeo.setRawevent("raw event " + i);
			events.add(eeo);
		}
		// With a batch size of 2, three events become two messages: events 0 and 1 in the first,
		// event 2 alone in the second.
		kcb.setEnrichmentCompressionBatchSize(2);
		EEOProducer eeoProducer = producer(TYPE_OF_MESSAGE.EEO);
		eeoProducer.publish(events, kcb.getEnrichedTopic());
		List<byte[]> batches = read(kcb.getEnrichedTopic(), 2);
		String first = gunzip(batches.get(0));
		assertTrue(first, first.contains("raw event 0") && first.contains("raw event 1"));
		assertTrue(gunzip(batches.get(1)).contains("raw event 2"));
	}

	@Test
	public void theOtherProducersMessagesArriveOnTheirTopics() throws Exception {
		MonitorMessageProducer monitor = producer(TYPE_OF_MESSAGE.MONITOR_NOTIFICATION);
		monitor.publish("node1", "disk full");
		// The payload is exactly the message text, without the node name.
		assertEquals("disk full", new String(read(kcb.getOpsTopic(), 1).get(0), "UTF-8"));

		String topic = topic("preview");
		PreviewDataProducer preview = producer(TYPE_OF_MESSAGE.PREVIEW);
		preview.publish(new PreviewDataMessage(), topic);
		assertTrue(javaObject(read(topic, 1).get(0), false) instanceof PreviewDataMessage);

		topic = topic("artifact");
		ArtifactProducer artifact = producer(TYPE_OF_MESSAGE.ARTIFACT);
		artifact.publish("file.txt", new ArtifactMessage(), topic);
		assertTrue(javaObject(read(topic, 1).get(0), false) instanceof ArtifactMessage);

		topic = topic("activelist");
		ActiveListProducer activeList = producer(TYPE_OF_MESSAGE.ACTIVE_LIST);
		activeList.publish(Arrays.asList(new ActiveListMessage(), new ActiveListMessage()), topic);
		// Both messages arrive as one serialized List, so a single read yields both of them.
		assertEquals(2, ((List<?>) javaObject(read(topic, 1).get(0), false)).size());

		topic = topic("aee");
		MiniEEO violation = new MiniEEO();
		AEEProducer aee = producer(TYPE_OF_MESSAGE.AEE);
		// A list holding a map from a number to a list of name-to-violation maps goes in, and one
		// serialized AEEMessage is expected on the topic.
		aee.publish(Collections.singletonList(Collections.singletonMap(42L, Collections.singletonList(Collections.singletonMap("v", violation)))),
				topic);
		assertTrue(javaObject(read(topic, 1).get(0), false) instanceof AEEMessage);

		topic = topic("minieeo");
		MiniEeoProducer miniEeo = producer(TYPE_OF_MESSAGE.MINI_EEO);
		miniEeo.publish(Arrays.asList(violation, violation), topic);
		// The mini events decompress to a JSON array, hence the leading bracket.
		assertTrue(gunzip(read(topic, 1).get(0)).startsWith("["));

		RawMessageProducer rawProducer = producer(TYPE_OF_MESSAGE.RAW);
		// Of the numeric arguments, 11 is the one later looked for as a key in the counts.
		assertTrue(rawProducer.publish(11, new ArrayList<>(Arrays.asList("raw 1")), 110, 1100, null));
		assertEquals("raw 1", raw(read(kcb.getRawTopic(), 1).get(0)).get("message").toString());
		CustomCountStatsDecoder decoder = new CustomCountStatsDecoder();
		first(kcb.getCountsTopic(), bytes -> { // the counts timer reports what was published
			// EVENTS_PUBLISHED counters are keyed by the id as a string, so "11" marks the raw
			// publish above; count messages without it are skipped until one carries it.
			Map<String, Counter> published = decoder.fromBytes(bytes).getCounts().get(KafkaClient.COUNT_KEYS.EVENTS_PUBLISHED.name());
			return published != null && published.containsKey("11");
		});
		rawProducer.publishControlFlag(11, "Profiler", "PolicyEnabled");
		// The control message text is the two flag arguments joined with a pipe.
		assertEquals("Profiler|PolicyEnabled", raw(read(kcb.getControlTopic(), 1).get(0)).get("message").toString());
	}
}
