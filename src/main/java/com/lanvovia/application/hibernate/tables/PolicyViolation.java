/*
 * Holds one violation summary: the policy and job ids and a count, each a primitive long that
 * reads zero until set, along with its own nullable id.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One violation found by a run of a policy (table policy_violation).
 */
public class PolicyViolation implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private long policyId;
	private long jobId;
	/**
	 * Any long is accepted, including zero or negative values.
	 */
	private long count;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
