/*
 * Holds the status row of one system import job: a key plus the batch counts of four stages, each
 * in its own nested type. Enrichment, ingestion and indexing share the name, status, total, start
 * and end time of JobBatchCounts, and only enrichment adds counters. Summary status stands apart
 * and holds just a name and a status. Every stage field starts null.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Counts and status of one system import job (sysimportjobstatus table): one row per job, one
 * column per batch in the family of each stage, holding that batch's serialized counts.
 */
public class SysImportJobStatus implements Serializable {

	/**
	 * Fixed at 1L, so Java-serialized instances of this class and its nested types still read back
	 * after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private EnrichmentJobBatchCounts enrichmentJobBatchCounts;
	private IngestionJobBatchCounts ingestionJobBatchCounts;
	private IndexingJobBatchCounts indexingJobCounts;
	private SummaryJobBatchCounts summaryJobBatchCounts;

	/**
	 * What the counts of a batch of every stage hold.
	 */
	public abstract static class JobBatchCounts implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String status;
		/**
		 * total and the start and end times have getters only, so nothing in this class sets them
		 * and they read 0 unless filled from outside.
		 */
		private long total;
		private long startTime;
		private long endTime;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public long getTotal() {
			return total;
		}

		public long getStartTime() {
			return startTime;
		}

		public long getEndTime() {
			return endTime;
		}
	}

	/**
	 * Counts of one enrichment batch.
	 */
	public static class EnrichmentJobBatchCounts extends JobBatchCounts {

		private static final long serialVersionUID = 1L;

		/**
		 * The enrichment counters likewise have no setters and read 0 unless something outside
		 * these methods fills them.
		 */
		private long failed;
		private long correlated;
		private long uncorrelated;
		private long geoLocated;
		private long ipAttributed;
		private long tpiEnriched;
		private long matchedActionFilters;

		public long getFailed() {
			return failed;
		}

		public long getCorrelated() {
			return correlated;
		}

		public long getUncorrelated() {
			return uncorrelated;
		}

		public long getGeoLocated() {
			return geoLocated;
		}

		public long getIpAttributed() {
			return ipAttributed;
		}

		public long getTpiEnriched() {
			return tpiEnriched;
		}

		public long getMatchedActionFilters() {
			return matchedActionFilters;
		}
	}

	/**
	 * Counts of one ingestion batch.
	 */
	public static class IngestionJobBatchCounts extends JobBatchCounts {

		/**
		 * Adds no fields, so an ingestion batch carries only the shared values, and only its type
		 * tells it apart from an indexing batch.
		 */
		private static final long serialVersionUID = 1L;
	}

	/**
	 * Counts of one indexing batch.
	 */
	public static class IndexingJobBatchCounts extends JobBatchCounts {

		private static final long serialVersionUID = 1L;
	}

	/**
	 * Status of one summary.
	 */
	public static class SummaryJobBatchCounts implements Serializable {

		/**
		 * Not a JobBatchCounts: it has no total or times, only the summary's name and its status.
		 */
		private static final long serialVersionUID = 1L;

		private String summaryName;
		private String status;

		public String getSummaryName() {
			return summaryName;
		}

		public String getStatus() {
			return status;
		}
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public EnrichmentJobBatchCounts getEnrichmentJobBatchCounts() {
		return enrichmentJobBatchCounts;
	}

	public void setEnrichmentJobBatchCounts(EnrichmentJobBatchCounts enrichmentJobBatchCounts) {
		this.enrichmentJobBatchCounts = enrichmentJobBatchCounts;
	}

	public IngestionJobBatchCounts getIngestionJobBatchCounts() {
		return ingestionJobBatchCounts;
	}

	public void setIngestionJobBatchCounts(IngestionJobBatchCounts ingestionJobBatchCounts) {
		this.ingestionJobBatchCounts = ingestionJobBatchCounts;
	}

	public IndexingJobBatchCounts getIndexingJobCounts() {
		return indexingJobCounts;
	}

	public void setIndexingJobCounts(IndexingJobBatchCounts indexingJobCounts) {
		this.indexingJobCounts = indexingJobCounts;
	}

	/**
	 * There is a getter but no setter, so this field stays null unless something outside these
	 * methods fills it.
	 */
	public SummaryJobBatchCounts getSummaryJobBatchCounts() {
		return summaryJobBatchCounts;
	}
}
