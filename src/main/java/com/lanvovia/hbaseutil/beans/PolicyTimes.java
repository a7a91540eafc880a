/*
 * Holds one policytimes row: the policy and job ids plus the last event and last run times, each
 * set and read independently without validation.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Last event and run times of a policy for a job (policytimes table).
 */
public class PolicyTimes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The pk string is stored apart from policyId and jobId, and nothing keeps it in step with
	 * them.
	 */
	private String pk;
	private long policyId;
	private long jobId;
	private long lastEventTime;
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

	public long getLastEventTime() {
		return lastEventTime;
	}

	public void setLastEventTime(long lastEventTime) {
		this.lastEventTime = lastEventTime;
	}

	public long getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(long lastRunTime) {
		this.lastRunTime = lastRunTime;
	}
}
