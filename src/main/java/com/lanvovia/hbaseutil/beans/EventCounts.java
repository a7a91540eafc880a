/*
 * Holds one count record: key, status time, in and out counts, group and job ids and a process
 * name, all stored by the setters without checks.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Events a job took in and sent out for a resource group at a status time (eventcounts table).
 */
public class EventCounts implements Serializable {

	/**
	 * Java serialization compares this id on reading, so keeping it fixed lets bytes from a
	 * compatible earlier shape still load.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private long statusTime;
	/**
	 * The counts are independent; nothing here keeps outCount at or below inCount or away from
	 * negatives.
	 */
	private long inCount;
	private long outCount;
	private long resourceGroupId;
	private long jobId;
	private String processName;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public long getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(long statusTime) {
		this.statusTime = statusTime;
	}

	public long getInCount() {
		return inCount;
	}

	public void setInCount(long inCount) {
		this.inCount = inCount;
	}

	public long getOutCount() {
		return outCount;
	}

	public void setOutCount(long outCount) {
		this.outCount = outCount;
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
