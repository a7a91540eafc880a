/*
 * Composite key made of a policy id and an active-list id; equals and hashCode both use the two
 * ids, so two keys with the same pair match.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Composite key of Policyactivelist.
 */
public class PolicyactivelistId implements Serializable {

	private static final long serialVersionUID = 1L;
	private long policyid;
	private long activelistid;

	public long getPolicyid() {
		return policyid;
	}

	public void setPolicyid(long policyid) {
		this.policyid = policyid;
	}

	public long getActivelistid() {
		return activelistid;
	}

	public void setActivelistid(long activelistid) {
		this.activelistid = activelistid;
	}

	@Override
	public boolean equals(Object other) {
		// Also rejects null, because instanceof is false for null.
		if (!(other instanceof PolicyactivelistId)) {
			return false;
		}
		PolicyactivelistId o = (PolicyactivelistId) other;
		return policyid == o.policyid && activelistid == o.activelistid;
	}

	@Override
	public int hashCode() {
		// For policyid 2 and activelistid 5 this gives 37*2+5 = 79; distinct pairs can collide,
		// for example (1,37) and (2,0) both give 74.
		return 37 * Long.hashCode(policyid) + Long.hashCode(activelistid);
	}
}
