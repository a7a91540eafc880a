/*
 * Exercises SnyperUtil against a live HBase: error logging, event counts, offset ranges, per-stage
 * job status, import batch roll-ups, watch lists, lookup tables, and deleting a resource group's
 * rows. All tests share one client and one initialized SnyperUtil. The class setup creates every
 * table they touch before initialize runs. Most of these tables are created only when missing.
 * Keys carry RUN, the millisecond time at which HBaseTestSupport loaded, because the tables
 * persist from one run to the next.
 */
package com.lanvovia.hadoop.util;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.EventCounts;
import com.lanvovia.hbaseutil.beans.LookupTable;
import com.lanvovia.hbaseutil.beans.OffsetRanges;
import com.lanvovia.hbaseutil.beans.ResourceGroupJobs;
import com.lanvovia.hbaseutil.beans.SnyperError;
import com.lanvovia.hbaseutil.beans.SysImportJobStatus;
import com.lanvovia.hbaseutil.beans.WatchList;
import com.lanvovia.hbaseutil.beans.newWatchListMember;
import com.lanvovia.hbaseutil.dao.EventCountsDAO;
import com.lanvovia.hbaseutil.dao.JobStatusDAO;
import com.lanvovia.hbaseutil.dao.LookupTableDAO;
import com.lanvovia.hbaseutil.dao.OffsetRangesDAO;
import com.lanvovia.hbaseutil.dao.ResourceGroupJobsDAO;
import com.lanvovia.hbaseutil.dao.SnyperErrorDAO;
import com.lanvovia.hbaseutil.dao.SysImportJobStatusDAO;
import com.lanvovia.hbaseutil.dao.WatchlistDAO;
import com.lanvovia.hbaseutil.dao.newWatchListMemberDAO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SnyperUtil's jobs on the HBase of bin/hosts.sh.
 */
public class SnyperUtilTest {

	/**
	 * Static fields, set once in the class setup and shared by every test.
	 */
	private static HBaseClient hbase;
	private static SnyperUtil util;

	@BeforeClass
	public static void tables() throws Exception {
		hbase = client();
		table(new SnyperErrorDAO(hbase));
		table(new EventCountsDAO(hbase));
		table(new OffsetRangesDAO(hbase));
		// Each of the three job status tables has the single family "s".
		for (String status : new String[] {"enrichmentjobstatus", "analyticsjobstatus", "indexingjobstatus"}) {
			table(new JobStatusDAO(hbase, status, "s"));
		}
		table(new ResourceGroupJobsDAO(hbase, "resourcetojobid", "s"));
		// This table is created directly rather than through table(), so its createTable runs on
		// every class setup.
		new SysImportJobStatusDAO(hbase).createTable();
		table(new WatchlistDAO(hbase));
		new newWatchListMemberDAO(hbase).createTable();
		table(new LookupTableDAO(hbase));
		for (String[] t : new String[][] {{"resource", "r"}, {"activityaccount", "a"}}) {
			// These two tables have no DAO here, so they are checked and created by their
			// namespaced names, each with one family ("r" or "a").
			if (!hbase.tableExist(hbase.getNamespace() + ":" + t[0])) {
				hbase.createTable(hbase.getNamespace() + ":" + t[0], Collections.singletonList(t[1]), false);
			}
		}
		// initialize runs only after all the tables above exist.
		util = new SnyperUtil();
		util.initialize(hbase);
	}

	@Test
	public void logsErrorsAndEventCounts() throws Exception {
		util.logError("err-" + RUN, "boom");
		List<SnyperError> errors = (List<SnyperError>) new SnyperErrorDAO(hbase).read("err-" + RUN);
		assertEquals("boom", errors.get(0).getError());

		util.updateEventCounts("ingester", 7L, 3L, 10L, 9L, RUN);
		// The key the test reads is the last argument, then 3, then 7, joined by underscores; the
		// stored in and out counts are 10 and 9.
		EventCounts counts = (EventCounts) new EventCountsDAO(hbase).read(RUN + "_3_7");
		assertEquals(10L, counts.getInCount());
		assertEquals(9L, counts.getOutCount());
	}

	@Test
	public void keepsTheLatestOffsetRangePerPartition() throws Exception {
		util.updateOffsetRanges("job-" + RUN, "events", 1, 10L, 20L);
		// This write is for the same job, topic and partition as the one before it.
		util.updateOffsetRanges("job-" + RUN, "events", 1, 20L, 35L);
		List<OffsetRanges> ranges = util.getOffsetRanges("job-" + RUN);
		// Only one range is left, ending at 35, so the second update replaced the first rather
		// than adding a row.
		assertEquals(1, ranges.size());
		assertEquals(35L, ranges.get(0).getUntilOffset());
	}

	@Test
	public void recordsJobStatusAndClearsTheRightTable() throws Exception {
		long jobId = RUN + 1000; // PipelineBookkeepingDAOTest keeps a status under RUN in the same table
		// The modulo keeps the group id to at most five digits; for example, a RUN ending in
		// 1234567 gives 34567.
		long rgId = RUN % 100000;
		SnyperUtil util = new SnyperUtil(); // one on which no get*JobStatus has run
		util.initialize(hbase);

		util.updateEnrichedJobStatus(jobId, rgId, 100L, 90L, RUN);
		util.updateEnrichedJobStatus(jobId + 1, rgId, 1L, 1L, RUN);
		// Two jobs have status rows, but asking for the top 1 returns a single entry.
		assertEquals(1, util.getTopNEnrichedJobStatus("enrichmentjobstatus", 1).size());
		// A job with no status row reads back as null.
		assertNull(util.getEnrichmentJobStatus(jobId + 2));
		assertEquals(Arrays.asList(100L), util.getEnrichmentJobStatus(jobId).getInCount());
		util.clearEnrichmentJobStatus(jobId + 1);
		// After clearing, the row still reads back, but its in-count list is empty rather than
		// null.
		assertTrue(util.getEnrichmentJobStatus(jobId + 1).getInCount().isEmpty());
		// The resourcetojobid row is keyed by the group id as a decimal string and lists the
		// group's jobs.
		ResourceGroupJobs jobs = (ResourceGroupJobs) new ResourceGroupJobsDAO(hbase, "resourcetojobid", "s").read(rgId + "");
		// The jobs are compared as sets, so their stored order does not matter.
		assertEquals(new HashSet<>(Arrays.asList(jobId, jobId + 1)), new HashSet<>(jobs.getJobId()));
		assertEquals(1, util.getTopNEnrichedJobStatus("enrichmentjobstatus", 1).size());

		util.updateAnalyticsJobStatus(jobId, 4L, 4L, RUN);
		util.updateIndexingJobStatus(jobId, 6L, 6L, RUN);
		// Clearing the indexing status of the job leaves its analytics status untouched, as the
		// next two asserts check.
		util.clearIndexingJobStatus(jobId);
		assertEquals(Arrays.asList(4L), util.getAnalyticsJobStatus(jobId).getInCount());
		assertTrue(util.getIndexingJobStatus(jobId).getInCount().isEmpty());
	}

	@Test
	public void rollsUpImportJobBatches() throws Exception {
		// The job id is "9" followed by RUN, so "9" + RUN + "0" is a different job whose id begins
		// with this one.
		String jobId = "9" + RUN;
		Set<SysImportJobStatus> batches = new HashSet<>();
		// job 9<RUN>0 has an id that starts with this job's; job 7<RUN> has one completed batch
		for (String[] batch : new String[][] {{jobId + "_1", "b1.part0", "Started"}, {jobId + "_1", "b1.part1", "Started"},
				{jobId + "_1", "b2.part0", "Started"}, {jobId + "0_1", "b3.part0", "Started"}, {"7" + RUN + "_1", "b1.part0", "Completed"}}) {
			SysImportJobStatus status = new SysImportJobStatus();
			status.setPk(batch[0]);
			status.setEnrichmentJobBatchCounts(new SysImportJobStatus.EnrichmentJobBatchCounts());
			status.getEnrichmentJobBatchCounts().setName(batch[1]);
			status.getEnrichmentJobBatchCounts().setStatus(batch[2]);
			batches.add(status);
		}
		// All five batch rows are written in one bulk call under "ec".
		new SysImportJobStatusDAO(hbase).insertSetInBulk(batches, "ec");

		// The expected count of 2 fits b1 (two parts) and b2 being counted once each, with the row
		// of the longer job id left out.
		Map rollUp = util.getCountForJobEnrichment(jobId, null);
		assertEquals(2L, rollUp.get("eNoBatches"));
		assertEquals("Started", rollUp.get("eStatus"));
		// A total of "No Data" is expected even though this job has batch rows.
		assertEquals("No Data", rollUp.get("eTotal"));
		// A job with no rows at all also rolls up to "No Data".
		assertEquals("No Data", util.getCountForJobEnrichment("8" + RUN, null).get("eTotal"));
		// The "7" job's single Completed batch gives it an overall status of Completed.
		assertEquals("Completed", util.getCountForJobEnrichment("7" + RUN, null).get("eStatus"));
	}

	@Test
	public void keepsWatchListsAndLookupTables() throws Exception {
		WatchList list = new WatchList();
		list.setPk("wl-" + RUN);
		list.setWatchListName("wl-" + RUN);
		list.setWatchListType("Users");
		list.setCriticality("High");
		util.writeWatchlistToHbase(list);
		assertEquals("High", util.getWatchList("wl-" + RUN).getCriticality());

		newWatchListMember member = new newWatchListMember();
		// A member's row key is the list name and the entity name joined by "|".
		member.setPk("wl-" + RUN + "|jdoe");
		member.setWatchlistName("wl-" + RUN);
		member.setEntityName("jdoe");
		member.setItems(new HashMap<>(Collections.singletonMap("department", "finance")));
		util.writeSingle_newWatchlistMember(member);
		// existsInWatchlist returns the stored member itself, not just a flag.
		assertEquals("jdoe", util.existsInWatchlist("wl-" + RUN, "jdoe").getEntityName());

		LookupTable row = new LookupTable();
		row.setPk("10.0.0.1");
		row.setValueMap(Collections.singletonMap("zone", "dmz"));
		// The row key holds only the address; the table name is passed separately, and lookups
		// later use name|address.
		util.writeLookupListToHbase(new HashSet<>(Arrays.asList(row)), "lt" + RUN);
		assertEquals(1, util.getLookupTableCount("lt" + RUN));
		// The dmz value is in the row's value map, so this finds it; lan is not, so the next check
		// fails to find it.
		assertTrue(util.existsInLookupTable("lt" + RUN + "|10.0.0.1", "dmz"));
		assertFalse(util.existsInLookupTable("lt" + RUN + "|10.0.0.1", "lan"));
	}

	@Test
	public void deletesAResourceGroupsRows() throws Exception {
		long rgId = RUN % 100000;
		// try-with-resources closes the Table handle even if an assert fails.
		try (Table resource = hbase.getConnection().getTable(TableName.valueOf(hbase.getNamespace() + ":resource"))) {
			// Both rows keep their group id as a decimal string in r:resourceGroupId, with r2 one
			// group above r1.
			resource.put(new Put(Bytes.toBytes("r1-" + RUN)).addColumn(Bytes.toBytes("r"), Bytes.toBytes("resourceGroupId"), Bytes.toBytes(rgId + "")));
			resource.put(new Put(Bytes.toBytes("r2-" + RUN)).addColumn(Bytes.toBytes("r"), Bytes.toBytes("resourceGroupId"), Bytes.toBytes((rgId + 1) + "")));
			// Only the row whose group column equals rgId is deleted; the row for rgId + 1 stays.
			util.deleteResourceGroupDataFromHBase(rgId);
			assertTrue(resource.get(new Get(Bytes.toBytes("r1-" + RUN))).isEmpty());
			assertFalse(resource.get(new Get(Bytes.toBytes("r2-" + RUN))).isEmpty());
		}
	}
}
