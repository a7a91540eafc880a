/*
 * Checks KafkaUtil's topic administration against a single broker: a publish through the TEST
 * producer leaves a one-partition topic that the topic list includes, a topic never written
 * reports zero partitions, and createTopic with the shipped configuration is refused because it
 * asks for more replicas than there are brokers.
 */
package com.lanvovia.kafkaclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvovia.kafkaclient.producers.KafkaProducerFactory;
import com.lanvovia.kafkaclient.producers.TestProducer;
import com.lanvovia.snyper.config.beans.KafkaConfigBean;

import org.apache.kafka.common.errors.InvalidReplicationFactorException;
import org.junit.Test;

/**
 * KafkaUtil's admin calls against the broker of bin/hosts.sh.
 */
public class KafkaUtilTest {

	@Test
	public void topicsAreCreatedAndListed() {
		KafkaConfigBean kcb = KafkaTestSupport.config("util");
		String topic = KafkaTestSupport.topic("util-created");
		TestProducer producer = (TestProducer) KafkaProducerFactory.INSTANCE.getProducer(KafkaProducerFactory.TYPE_OF_MESSAGE.TEST, kcb,
				KafkaTestSupport.source());
		// The topic exists only after this publish, and the next line expects it to have one
		// partition.
		assertTrue(producer.publish(topic, "hello"));
		assertEquals(1, KafkaUtil.getPartitionsByTopic(topic, KafkaTestSupport.ZOOKEEPER));
		assertTrue(KafkaUtil.getTopicList(kcb).contains(topic));
		// A topic nothing has written to reports zero partitions rather than an error.
		assertEquals(0, KafkaUtil.getPartitionsByTopic(KafkaTestSupport.topic("util-none"), KafkaTestSupport.ZOOKEEPER));
		// createTopic asks for three replicas, more than the one broker here holds
		try {
			KafkaUtil.createTopic(kcb);
			fail();
		} catch (InvalidReplicationFactorException ex) {
			assertTrue(ex.getMessage(), ex.getMessage().contains("3 larger than available brokers: 1"));
		}
	}
}
