package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * In and out counts of a job over time (enrichment, analytics and indexing job status tables): the
 * three lists run in step, one entry per status update.
 */
public class JobStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private long jobId;
	/**
	 * Index i of all three lists is one status update, so every change must keep them the same
	 * length.
	 */
	private ArrayList<Long> inCount;
	private ArrayList<Long> outCount;
	private ArrayList<Long> timeStamp;

	public JobStatus() {
		this.inCount = new ArrayList<>();
		this.outCount = new ArrayList<>();
		this.timeStamp = new ArrayList<>();
	}

	/**
	 * A status with no counts: inserted, it clears the job's stored counts.
	 */
	public JobStatus(Long jobId) {
		this();
		this.jobId = jobId;
	}

	/**
	 * E.g. (7, 10, 8, 12345) gives one update: in 10 and out 8 at time 12345.
	 */
	public JobStatus(Long jobId, Long inCount, Long outCount, Long timeStamp) {
		this(jobId);
		this.inCount.add(inCount);
		this.outCount.add(outCount);
		this.timeStamp.add(timeStamp);
	}

	/**
	 * Puts the stored counts before this status's own. A status with no counts takes nothing, so
	 * that it clears the stored ones.
	 */
	public void merge(JobStatus stored) {
		if (timeStamp.isEmpty()) {
			return;
		}
		// Stored times [1, 2] placed before this status's own [3] give [1, 2, 3]. The stored
		// status itself is left unchanged.
		inCount.addAll(0, stored.getInCount());
		outCount.addAll(0, stored.getOutCount());
		timeStamp.addAll(0, stored.getTimeStamp());
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	/**
	 * Returns the live list, so changes made through it alter this status.
	 */
	public ArrayList<Long> getInCount() {
		return inCount;
	}

	public void setInCount(ArrayList<Long> inCount) {
		this.inCount = inCount;
	}

	public ArrayList<Long> getOutCount() {
		return outCount;
	}

	public void setOutCount(ArrayList<Long> outCount) {
		this.outCount = outCount;
	}

	public ArrayList<Long> getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(ArrayList<Long> timeStamp) {
		this.timeStamp = timeStamp;
	}
}
