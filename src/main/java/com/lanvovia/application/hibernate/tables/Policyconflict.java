/*
 * Holds one conflict record: the resource group id, the two policy ids involved and a reason text,
 * stored and returned as given.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Two policies of a resource group that report the same violations.
 */
public class Policyconflict implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Primitive, so it reads 0 until set, while both policy ids are Long and read null.
	 */
	private long resourcegroupid;
	private Long policyid;
	/**
	 * Nothing here orders the pair of policy ids or keeps the two ids different from each other.
	 */
	private Long conflictpolicyid;
	private String reason;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getResourcegroupid() {
		return resourcegroupid;
	}

	public void setResourcegroupid(long resourcegroupid) {
		this.resourcegroupid = resourcegroupid;
	}

	public Long getPolicyid() {
		return policyid;
	}

	public void setPolicyid(Long policyid) {
		this.policyid = policyid;
	}

	public Long getConflictpolicyid() {
		return conflictpolicyid;
	}

	public void setConflictpolicyid(Long conflictpolicyid) {
		this.conflictpolicyid = conflictpolicyid;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
