/*
 * Covers where the policy engine stores its data. That includes violations with per-date count
 * roll-ups and filtered paged reads, and per-policy event tables (the D tables). It also covers
 * phishing events per policy and the last event analyzed per policy and user. The D and phishing
 * tables are named after the DAO table plus "_" and the policy id; here the policy id is RUN.
 * These tables are created and dropped inside their tests.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.policy.beans.PhishingEvent;
import com.lanvovia.snyper.policy.beans.PolicyLastEventAnalyzed;
import com.lanvovia.snyper.policy.beans.Violation;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.hadoop.hbase.filter.FilterList;
import org.junit.Test;

/**
 * Where the policy engine keeps violations and its own progress.
 */
public class ViolationStorageDAOTest {

	/**
	 * Every violation shares policy RUN, 2024, month 2 and week 10, so only the day of month
	 * varies.
	 */
	private static Violation violation(String pk, int day) {
		Violation v = new Violation();
		v.setPk(pk);
		v.setPolicyid(RUN);
		v.setPolicyjobid(77L);
		v.setYear(2024);
		v.setMonth(2);
		v.setWeek(10);
		v.setDayofmonth(day);
		v.setOldfilename("old.txt");
		return v;
	}

	@Test
	public void writesViolationsAndReadsThemBack() throws Exception {
		ViolationsDAO dao = table(new ViolationsDAO(client()));
		Violation whitelisted = violation("v-" + RUN + "-1", 5);
		whitelisted.setAccountwhitelisted(true);
		dao.insert(whitelisted);
		// Together with the first one, this gives three violations: two on day 5 and one on day 6.
		dao.bulkInsertSet(new HashSet<>(Arrays.asList(violation("v-" + RUN + "-2", 5), violation("v-" + RUN + "-3", 6))));

		Violation read = (Violation) dao.read("v-" + RUN + "-1");
		assertEquals(Long.valueOf(RUN), read.getPolicyid());
		assertEquals(Long.valueOf(77), read.getPolicyjobid());
		assertEquals("old.txt", read.getOldfilename());
		// u_encrypted was never set and reads back as false.
		assertFalse(read.getU_encrypted());
		assertTrue(read.getAccountwhitelisted());

		// Filters on the policyId column, so only this run's three violations are counted.
		FilterList byPolicy = new FilterList(dao.singleColumnFilter("policyId", RUN + ""));
		// Month 2 is filed under "Mar", so the roll-up counts months from zero (0 is January).
		Map<String, Object> weeks = (Map<String, Object>) ((Map<String, Object>) dao.readCounts(byPolicy, 0, Long.MAX_VALUE).get("2024")).get("Mar");
		Map<String, Object> days = (Map<String, Object>) weeks.get("Wk-10");
		// Day 5 holds two violations and day 6 holds one.
		assertEquals(2, days.get("5"));
		assertEquals(1, days.get("6"));
		// offset 2 skips two rows of the three; max is the page size
		assertEquals("v-" + RUN + "-3", dao.read(byPolicy, 2L, 2L, 0, Long.MAX_VALUE).get(0).getPk());
	}

	@Test
	public void keepsEventsOfAPolicyInItsDTable() throws Exception {
		ViolationDAO dao = new ViolationDAO(client());
		// Creates the D table for policy RUN before anything is written to it.
		dao.createTableD(RUN);
		Map<String, MiniEEO> events = new HashMap<>();
		events.put("user1-a", event(1000));
		// Three maps are inserted: user1-a twice, with times 1000 and 2000, and user2-b once, with
		// 1500.
		dao.insertInD(RUN, Arrays.asList(events, Collections.singletonMap("user1-a", event(2000)),
				Collections.singletonMap("user2-b", event(1500))));

		// Only one user1 event comes back for 1000 to 3000, the one at 2000, while the first-event
		// time below still reports 1000.
		List<MiniEEO> user1 = dao.readFromDForDuration(RUN, "user1", 1000, 3000, false);
		assertEquals(1, user1.size());
		assertEquals(2000, user1.get(0).getEventTime());
		assertEquals(1000, dao.readFirstEventTimeFromD(RUN, "user1"));

		dao.truncateTableD(RUN);
		// After truncation, the first-event time reads as 0.
		assertEquals(0, dao.readFirstEventTimeFromD(RUN, "user1"));
		dao.dropTableD(RUN);
		// The D table's name is the DAO table name, "_" and the policy id.
		assertFalse(dao.tableExist(dao.getTableName() + "_" + RUN));
	}

	private static MiniEEO event(long time) {
		MiniEEO eeo = new MiniEEO();
		eeo.setEventTime(time);
		return eeo;
	}

	@Test
	public void storesPhishingEventsPerPolicy() throws Exception {
		PhishingDAO dao = new PhishingDAO(client());
		dao.createTable(RUN);
		// Stores one phishing event for policy RUN: mail-1 for violation viol-9, carrying one
		// event at time 4000.
		dao.update(Collections.singletonList(new PhishingEvent("mail-1", "viol-9", Collections.singletonList(event(4000)))), RUN);

		List<PhishingEvent> read = dao.readAll(RUN, 0, 10, 0);
		assertEquals(1, read.size());
		assertEquals("viol-9", read.get(0).getViolationId());
		assertEquals(4000, read.get(0).getEvents().get(0).getEventTime());
		// The phishing table is dropped by its suffixed name.
		dao.dropTable(dao.getTableName() + "_" + RUN, false);
	}

	@Test
	public void remembersTheLastEventAnalyzed() throws Exception {
		PolicyLastEventAnalyzedDAO dao = table(new PolicyLastEventAnalyzedDAO(client()));
		// The key is the policy id and the user joined by "_", with time 5000 for policy RUN.
		PolicyLastEventAnalyzed last = new PolicyLastEventAnalyzed(RUN + "_user1", 5000, RUN);
		last.addEventId("e1");
		last.setViolationId("viol-1");
		dao.save(Collections.singletonMap(RUN + "_user1", last), RUN);

		// Both user1 and user2 are requested, but only user1 was saved, so one entry comes back,
		// keyed by the full RUN_user1.
		Map<String, PolicyLastEventAnalyzed> read = dao.readEventTimes(RUN, new TreeSet<>(Arrays.asList("user1", "user2")));
		assertEquals(1, read.size());
		assertEquals(5000, read.get(RUN + "_user1").getTime());
		assertEquals(Collections.singletonList("e1"), read.get(RUN + "_user1").getEventIds());
	}

	@Test
	public void connectsFromTheCommandLine() throws Exception {
		// Runs main with no arguments; the test passes as long as it throws nothing.
		ViolationDAO.main();
	}
}
