/*
 * Holds a job's total event count, its status time and process name; the class itself does not add
 * to the count, so callers compute the total.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Running event total of a job (eventtotalforjob table, keyed by the job id).
 */
public class EventTotalForJob implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no separate key field; jobId is the only identifier carried.
	 */
	private long jobId;
	private long eventCount;
	private long statusTime;
	private String processName;

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public long getEventCount() {
		return eventCount;
	}

	public void setEventCount(long eventCount) {
		this.eventCount = eventCount;
	}

	public long getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(long statusTime) {
		this.statusTime = statusTime;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
