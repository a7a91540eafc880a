package com.lanvovia.application.scheduler.quartz.policy;

import java.io.Serializable;

import com.lanvovia.application.hibernate.tables.PolicyMaster;

/**
 * The policy a scheduled policy job runs (the job's custom parameter); the job reads the policy
 * again by id when it fires, so it runs what is saved then.
 */
public class Policy implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long policyId;
	private final String name;

	/**
	 * Only the id and name are kept. Everything else is read from the database when the job fires.
	 */
	public Policy(PolicyMaster policy) {
		this.policyId = policy.getId();
		this.name = policy.getName();
	}

	public long getPolicyId() {
		return policyId;
	}

	public String getName() {
		return name;
	}
}
