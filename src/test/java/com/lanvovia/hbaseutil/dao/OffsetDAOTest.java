/*
 * Round-trips streaming checkpoints on live HBase. It covers Kafka offsets per partition under one
 * key, a job's offset range for one topic partition, and offset-tracker entries grouped by
 * resource group and minute. Each table is created if missing, and keys carry RUN.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanvovia.hbaseutil.beans.KafkaOffset;
import com.lanvovia.hbaseutil.beans.OffsetRanges;
import com.lanvovia.hbaseutil.beans.OffsetTrackerBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The checkpoints of the streaming jobs.
 */
public class OffsetDAOTest {

	@Test
	public void storesKafkaOffsetsPerKey() throws Exception {
		KafkaOffsetDAO dao = table(new KafkaOffsetDAO(client()));
		Map<Integer, Long> offsets = new HashMap<>();
		offsets.put(0, 42L);
		offsets.put(1, 7L);
		// The whole partition-to-offset map is stored under a single row key.
		dao.insert(new KafkaOffset("ko-" + RUN, offsets));

		assertEquals(offsets, ((KafkaOffset) dao.read("ko-" + RUN)).getFromOffsets());
		// A key that was never written reads back as null.
		assertNull(dao.read("ko-none-" + RUN));
	}

	@Test
	public void storesOffsetRanges() throws Exception {
		OffsetRangesDAO dao = table(new OffsetRangesDAO(client()));
		OffsetRanges range = new OffsetRanges();
		range.setPk("or-" + RUN);
		range.setJob("enrichment");
		range.setTopic("events");
		range.setPartition(2);
		range.setFromOffset(100);
		range.setUntilOffset(250);
		dao.insert(range);

		OffsetRanges read = (OffsetRanges) dao.read("or-" + RUN);
		assertEquals("events", read.getTopic());
		assertEquals(2, read.getPartition());
		assertEquals(250, read.getUntilOffset());
	}

	@Test
	public void tracksOffsetsPerResourceGroupAndMinute() throws Exception {
		OffsetTrackerDAO dao = table(new OffsetTrackerDAO(client()));
		Map<String, List<OffsetTrackerBean>> minutes = new HashMap<>();
		// Minute 1500 holds two tracker beans and minute 1600 holds one, all for group RUN.
		minutes.put("1500", Arrays.asList(new OffsetTrackerBean(RUN, 1500), new OffsetTrackerBean(RUN, 1501)));
		minutes.put("1600", Collections.singletonList(new OffsetTrackerBean(RUN, 1600)));
		// The write takes a set of maps from a group key to its minute map.
		dao.insertMap(Collections.singleton(Collections.singletonMap(RUN + "", minutes)));

		// Reading group RUN returns the beans of both minutes as one flat list of three, with
		// minute 1500 first.
		List<?> read = (List<?>) dao.read(RUN + "");
		assertEquals(3, read.size());
		assertEquals(1500, ((OffsetTrackerBean) read.get(0)).getSmallestMinute());
	}
}
