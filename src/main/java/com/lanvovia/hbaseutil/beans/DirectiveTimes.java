/*
 * Holds the key, policy and job ids and two times as plain long fields set without checks.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Last violation and run times of a policy directive for a job (directivetimes table).
 */
public class DirectiveTimes implements Serializable {

	/**
	 * Java serialization compares this id on reading, so keeping it fixed lets bytes from a
	 * compatible earlier shape still load.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private long policyId;
	private long jobId;
	/**
	 * Both times start at 0, which cannot be told apart from a stored 0.
	 */
	private long lastViolationTime;
	private long lastRunTime;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public long getLastViolationTime() {
		return lastViolationTime;
	}

	public void setLastViolationTime(long lastViolationTime) {
		this.lastViolationTime = lastViolationTime;
	}

	public long getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(long lastRunTime) {
		this.lastRunTime = lastRunTime;
	}
}
