/*
 * Checks that the partitioner returns a numeric key as the partition number.
 */
package com.lanvovia.kafkaclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KafkaPartitionerTest {

	@Test
	public void theKeyIsThePartition() {
		assertEquals(3, new KafkaPartitioner().partition("3", 4));
	}
}
