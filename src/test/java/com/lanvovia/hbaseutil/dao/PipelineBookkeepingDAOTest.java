/*
 * Covers the bookkeeping rows of the pipeline jobs on live HBase. These are error logs paged by
 * row-key range, event counts, job status that merges repeated writes and can be cleared, and
 * import batch status that stays Completed. Keys carry RUN so rows from earlier runs do not
 * interfere.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.beans.EventCounts;
import com.lanvovia.hbaseutil.beans.JobStatus;
import com.lanvovia.hbaseutil.beans.SnyperError;
import com.lanvovia.hbaseutil.beans.SysImportJobStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The bookkeeping of the ingestion, enrichment and indexing jobs.
 */
public class PipelineBookkeepingDAOTest {

	@Test
	public void logsErrorsAndPagesThemByRowRange() throws Exception {
		SnyperErrorDAO dao = table(new SnyperErrorDAO(client()));
		for (int i = 0; i < 3; i++) {
			SnyperError error = new SnyperError();
			error.setRowkey(RUN + "-" + i);
			error.setError("error " + i);
			dao.insert(error);
		}
		// Keys RUN-0, RUN-1 and RUN-2 all fall between the bounds because "~" sorts above every
		// digit; with 1 and 3, the page holds two rows starting at error 1.
		List<?> page = dao.read(RUN + "-", RUN + "-~", 1, 3);
		assertEquals(2, page.size());
		assertEquals("error 1", ((SnyperError) page.get(0)).getError());
		// Counting over the same key range finds all three rows.
		assertEquals(3, dao.getCount(RUN + "-", RUN + "-~"));
	}

	@Test
	public void storesEventCounts() throws Exception {
		EventCountsDAO dao = table(new EventCountsDAO(client()));
		EventCounts counts = new EventCounts();
		counts.setPk("ec-" + RUN);
		counts.setInCount(100);
		counts.setOutCount(98);
		counts.setJobId(7);
		counts.setResourceGroupId(3);
		counts.setStatusTime(RUN);
		counts.setProcessName("enrichment");
		dao.insert(counts);

		EventCounts read = (EventCounts) dao.read("ec-" + RUN);
		assertEquals(98, read.getOutCount());
		assertEquals("enrichment", read.getProcessName());
	}

	@Test
	public void mergesJobStatusAndClearsIt() throws Exception {
		JobStatusDAO dao = table(new JobStatusDAO(client(), "enrichmentjobstatus", "s"));
		dao.insert(new JobStatus(RUN, 10L, 9L, 1000L));
		// A second insert for the same job is appended, not overwritten, so the lists read back as
		// [10, 5] and [1000, 2000] in write order.
		dao.insert(new JobStatus(RUN, 5L, 5L, 2000L));
		JobStatus read = (JobStatus) dao.read(RUN + "");
		assertEquals(Arrays.asList(10L, 5L), read.getInCount());
		assertEquals(Arrays.asList(1000L, 2000L), read.getTimeStamp());

		// A JobStatus built from the job id alone clears the lists, but the row still reads back
		// with an empty in-count.
		dao.insert(new JobStatus(RUN));
		assertTrue(((JobStatus) dao.read(RUN + "")).getInCount().isEmpty());
	}

	@Test
	public void keepsACompletedImportCompleted() throws Exception {
		SysImportJobStatusDAO dao = new SysImportJobStatusDAO(client());
		// This table is created directly rather than through table().
		dao.createTable();
		String job = "import-" + RUN;
		dao.insertSetInBulk(Collections.singleton(enrichment(job, "batch1", "Completed")), "ec");
		// The same job key gets a Completed batch and then a Started one.
		dao.insertSetInBulk(Collections.singleton(enrichment(job, "batch2", "Started")), "ec");

		List<?> batches = dao.read(null, job);
		assertEquals(2, batches.size());
		assertEquals("Completed", ((SysImportJobStatus) batches.get(0)).getEnrichmentJobBatchCounts().getStatus());
		// The job's total status stays Completed even after a Started batch is written later.
		assertEquals("Completed", dao.readTotal(null, job).get("statusEnrichment"));
	}

	private static SysImportJobStatus enrichment(String job, String batch, String status) {
		SysImportJobStatus.EnrichmentJobBatchCounts counts = new SysImportJobStatus.EnrichmentJobBatchCounts();
		counts.setName(batch);
		counts.setStatus(status);
		SysImportJobStatus sijs = new SysImportJobStatus();
		sijs.setPk(job);
		sijs.setEnrichmentJobBatchCounts(counts);
		return sijs;
	}
}
