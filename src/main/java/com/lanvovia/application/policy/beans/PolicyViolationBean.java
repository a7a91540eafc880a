/*
 * A plain holder with no logic: each getter returns exactly what its setter last stored, with no
 * copy or check, so the list given to setList is the very list getList hands back, and fields stay
 * null or 0 until set.
 */
package com.lanvovia.application.policy.beans;

import java.util.List;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyViolation;

/**
 * One page of a policy violation: the policy, the violation and the violator rows found for it.
 */
public class PolicyViolationBean {

	private PolicyMaster policy;
	private PolicyViolation violation;
	/**
	 * Kept apart from violation; nothing here ties this id to the violation object's own id.
	 */
	private long violationId;
	private List<PolicyViolationDetailsBean> list;

	public PolicyMaster getPolicy() {
		return policy;
	}

	public void setPolicy(PolicyMaster policy) {
		this.policy = policy;
	}

	public PolicyViolation getViolation() {
		return violation;
	}

	public void setViolation(PolicyViolation violation) {
		this.violation = violation;
	}

	public long getViolationId() {
		return violationId;
	}

	public void setViolationId(long violationId) {
		this.violationId = violationId;
	}

	public List<PolicyViolationDetailsBean> getList() {
		return list;
	}

	public void setList(List<PolicyViolationDetailsBean> list) {
		this.list = list;
	}
}
