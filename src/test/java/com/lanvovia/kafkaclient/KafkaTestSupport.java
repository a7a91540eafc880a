/*
 * Shared helpers for the Kafka tests: they build a configuration from the shipped XML with topic
 * names unique to this JVM run, read topics back from their first message through the
 * ZooKeeper-based consumer, and decode the payload forms the producers write (Avro, Java
 * serialization, gzip). Reads and waits poll in 500 ms steps up to 60 times, and the consumer
 * gives up after 30 s without a message, so a broken test fails instead of hanging.
 */
package com.lanvovia.kafkaclient;

import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

import kafka.consumer.Consumer;
import kafka.consumer.ConsumerConfig;
import kafka.consumer.ConsumerIterator;
import kafka.javaapi.consumer.ConsumerConnector;

import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.reflect.ReflectData;
import org.apache.commons.io.IOUtils;

/**
 * The broker of bin/hosts.sh (127.0.0.1:9092, ZooKeeper 127.0.0.1:2181): the shipped
 * KafkaConfigBean with topics of this run, and reading topics back with the old high-level
 * consumer.
 */
public class KafkaTestSupport {

	public static final String KCB_FILE = "src/main/resources/kafka/kcb.xml";
	public static final String ZOOKEEPER = "127.0.0.1:2181";
	/**
	 * Taken once per class load, so all topic names built in one test JVM share this suffix and do
	 * not collide with topics left by earlier runs.
	 */
	private static final long RUN = System.currentTimeMillis();

	/** A topic of its own for this run. */
	public static String topic(String name) {
		return "test-" + name + "-" + RUN;
	}

	/** The shipped configuration, its topics made this run's own. */
	public static KafkaConfigBean config(String name) {
		KafkaConfigBean kcb = KafkaUtil.getKafkaConfigBean(KCB_FILE);
		kcb.setRawTopic(topic(name + "-raw"));
		kcb.setEnrichedTopic(topic(name + "-enriched"));
		kcb.setControlTopic(topic(name + "-control"));
		kcb.setCountsTopic(topic("counts")); // one counts producer serves the whole process
		kcb.setOpsTopic(topic(name + "-ops"));
		return kcb;
	}

	public static Properties source() {
		Properties properties = new Properties();
		properties.put("source", HadoopConfigBean.KAFKA_SOURCE.INGESTER);
		return properties;
	}

	/** The first message of the topic that matches. */
	public static byte[] first(String topic, Predicate<byte[]> match) {
		// The predicate tests only the newest message in the list, so reading stops at the first
		// match, and that match is the last element returned.
		List<byte[]> found = read(topic, messages -> match.test(messages.get(messages.size() - 1)));
		return found.get(found.size() - 1);
	}

	public static List<byte[]> read(String topic, int count) {
		return read(topic, messages -> messages.size() == count);
	}

	/** Reads the topic from its start until enough is read; fails after 30 s of silence. */
	private static List<byte[]> read(String topic, Predicate<List<byte[]>> enough) {
		// Waits up to 60 × 500 ms for ZooKeeper to report partitions for the topic before
		// subscribing to it.
		for (int i = 0; i < 60 && KafkaUtil.getPartitionsByTopic(topic, ZOOKEEPER) == 0; i++)
			sleep(500);
		Properties props = new Properties();
		props.put("zookeeper.connect", ZOOKEEPER);
		// A fresh group id combined with offset reset to smallest makes each read start at the
		// topic's first message, whatever earlier reads consumed.
		props.put("group.id", "test-" + UUID.randomUUID());
		props.put("auto.offset.reset", "smallest");
		// With consumer.timeout.ms set, next() throws instead of blocking once 30 s pass without a
		// message, which is how a stalled read fails the test.
		props.put("consumer.timeout.ms", "30000");
		ConsumerConnector consumer = Consumer.createJavaConsumerConnector(new ConsumerConfig(props));
		try {
			ConsumerIterator<byte[], byte[]> messages = consumer.createMessageStreams(Collections.singletonMap(topic, 1)).get(topic)
					.get(0).iterator();
			List<byte[]> read = new ArrayList<>();
			// The stop condition is checked after each message is added, with the whole list read
			// so far.
			do
				read.add(messages.next().message());
			while (!enough.test(read));
			return read;
		} finally {
			// Shutting down in finally releases the connector even when next() throws on a
			// timeout.
			consumer.shutdown();
		}
	}

	/** A RawMessage as CustomAvroEncoder wrote it. */
	public static GenericRecord raw(byte[] bytes) throws IOException {
		// Decodes plain Avro binary with no container header, using the schema that Avro
		// reflection derives from RawMessage.
		return new GenericDatumReader<GenericRecord>(ReflectData.get().getSchema(RawMessage.class)).read(null,
				DecoderFactory.get().binaryDecoder(bytes, null));
	}

	public static Object javaObject(byte[] bytes, boolean gzipped) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(
				gzipped ? new GZIPInputStream(new ByteArrayInputStream(bytes)) : new ByteArrayInputStream(bytes))) {
			return in.readObject();
		}
	}

	public static String gunzip(byte[] bytes) throws IOException {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
			return new String(IOUtils.toByteArray(in), "UTF-8");
		}
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {
			// Restores the interrupt flag so callers can still see it; the sleep simply ends
			// early.
			Thread.currentThread().interrupt();
		}
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		for (int i = 0; i < 60 && !condition.getAsBoolean(); i++)
			sleep(500);
		// The condition is checked once more after the loop so the assertion reflects its final
		// state, and its message names what was awaited.
		assertTrue(what, condition.getAsBoolean());
	}
}
