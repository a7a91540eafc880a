/*
 * Runs KafkaUnprocessedEventsConsumer on its own thread, feeds it a Java-serialized
 * EnrichedEventObject on the enriched topic, and expects the event's raw text as the first line of
 * a file named after its resource group and job ids. A second test expects the constructor to fail
 * when the configured folder does not exist.
 */
package com.lanvovia.kafkaclient;

import static com.lanvovia.kafkaclient.KafkaTestSupport.sleep;
import static com.lanvovia.kafkaclient.KafkaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * KafkaUnprocessedEventsConsumer against the broker of bin/hosts.sh.
 */
public class KafkaUnprocessedEventsConsumerTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void unprocessedEventsAreAppendedToTheirJobsFile() throws Exception {
		KafkaConfigBean kcb = KafkaTestSupport.config("unprocessed");
		kcb.setUnprocessedEventsFolder(folder.getRoot().getPath() + "/");
		KafkaUnprocessedEventsConsumer consumer = new KafkaUnprocessedEventsConsumer(kcb);
		new Thread(consumer).start();

		EnrichedEventObject eeo = new EnrichedEventObject();
		eeo.setJobid(11L);
		eeo.setRg_id(12L);
		eeo.setRawevent("the raw event");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(eeo);
		}
		Properties props = new Properties();
		props.put("bootstrap.servers", kcb.getBrokers());
		// The name RG12_J11.txt follows from the rg_id 12 and jobid 11 set on the event above.
		File file = new File(folder.getRoot(), "RG12_J11.txt");
		// the consumer starts at the end of the topic: send until it has taken an event
		try (KafkaProducer<byte[], byte[]> producer = new KafkaProducer<>(props, new ByteArraySerializer(), new ByteArraySerializer())) {
			// Each poll sends another copy and then waits 500 ms, so several copies may reach the
			// file; only its first line is asserted.
			waitFor("event written", () -> {
				producer.send(new ProducerRecord<>(kcb.getEnrichedTopic(), bytes.toByteArray()));
				sleep(500);
				return file.exists() && file.length() > 0;
			});
		} finally {
			// Shutdown runs in finally so the consumer thread is stopped even when the wait fails.
			consumer.shutdown();
		}
		assertEquals("the raw event", Files.readAllLines(file.toPath()).get(0));
	}

	@Test(expected = KafkaException.class)
	public void aMissingFolderIsRefused() throws Exception {
		KafkaConfigBean kcb = KafkaTestSupport.config("unprocessed");
		// The missing subfolder is never created, so the constructor itself is expected to throw
		// KafkaException.
		kcb.setUnprocessedEventsFolder(folder.getRoot().getPath() + "/missing/");
		new KafkaUnprocessedEventsConsumer(kcb);
	}
}
