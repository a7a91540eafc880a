/*
 * Holds one policy error record: the ids of the policy, violation and job it belongs to, when the
 * error happened and its message. These are filled either by the five-argument constructor or one
 * by one through the setters, with the id set separately.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;

/**
 * An error met while a policy was saved, scheduled or run.
 */
public class PolicyError implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private long policyId;
	private long violationId;
	private long jobId;
	private Date errorTime;
	private String message;

	/**
	 * Leaves every field at its default: id, errorTime and message are null, and the three long
	 * ids are zero.
	 */
	public PolicyError() {
	}

	/**
	 * Sets every field except id, which stays null until setId is called.
	 */
	public PolicyError(long policyId, long violationId, long jobId, Date errorTime, String message) {
		this.policyId = policyId;
		this.violationId = violationId;
		this.jobId = jobId;
		this.errorTime = errorTime;
		this.message = message;
	}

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

	public long getViolationId() {
		return violationId;
	}

	public void setViolationId(long violationId) {
		this.violationId = violationId;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public Date getErrorTime() {
		return errorTime;
	}

	public void setErrorTime(Date errorTime) {
		this.errorTime = errorTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
