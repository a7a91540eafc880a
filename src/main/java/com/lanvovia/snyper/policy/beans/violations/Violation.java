/*
 * Carries one policy violation as plain fields with getters and setters and no checks. Every boxed
 * field may be null, while startEventTime and endEventTime are primitives and read 0 until set.
 * The violation info is held by reference, so changes made through the getter's result change this
 * violation too.
 */
package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationInfo;

import java.io.Serializable;

/**
 * A violation raised by a policy on an enriched event, carried in the event's violation lists
 * with its violation info. Not the flat event-and-violation row snyper.policy.beans.Violation.
 */
public class Violation implements Serializable {

	/**
	 * A fixed serialVersionUID keeps instances serialized under it readable after compatible field
	 * changes; changing it makes older serialized violations unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private Long policyId;
	private String policyName;
	private String violator;
	private Long riskTypeId;
	private Long checkId;
	private String checkName;
	private Long categoryId;
	private String category;
	private Long jobId;
	private Long riskThreatId;
	private String riskThreatName;
	/**
	 * Boxed, so an unscored violation is null here rather than 0.
	 */
	private Double riskScore;
	/**
	 * Stored as given, not copied.
	 */
	private ViolationInfo violationInfo;
	/**
	 * Boxed, unlike the two event times below, so "not set" stays distinguishable from 0.
	 */
	private Long generationTime;
	/**
	 * Together with endEventTime it bounds the events; nothing here checks that the start is at or
	 * before the end.
	 */
	private long startEventTime;
	private long endEventTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public String getViolator() {
		return violator;
	}

	public void setViolator(String violator) {
		this.violator = violator;
	}

	public Long getRiskTypeId() {
		return riskTypeId;
	}

	public void setRiskTypeId(Long riskTypeId) {
		this.riskTypeId = riskTypeId;
	}

	public Long getCheckId() {
		return checkId;
	}

	public void setCheckId(Long checkId) {
		this.checkId = checkId;
	}

	public String getCheckName() {
		return checkName;
	}

	public void setCheckName(String checkName) {
		this.checkName = checkName;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Long getJobId() {
		return jobId;
	}

	public void setJobId(Long jobId) {
		this.jobId = jobId;
	}

	public Long getRiskThreatId() {
		return riskThreatId;
	}

	public void setRiskThreatId(Long riskThreatId) {
		this.riskThreatId = riskThreatId;
	}

	public String getRiskThreatName() {
		return riskThreatName;
	}

	public void setRiskThreatName(String riskThreatName) {
		this.riskThreatName = riskThreatName;
	}

	public Double getRiskScore() {
		return riskScore;
	}

	public void setRiskScore(Double riskScore) {
		this.riskScore = riskScore;
	}

	public ViolationInfo getViolationInfo() {
		return violationInfo;
	}

	public void setViolationInfo(ViolationInfo violationInfo) {
		this.violationInfo = violationInfo;
	}

	public Long getGenerationTime() {
		return generationTime;
	}

	public void setGenerationTime(Long generationTime) {
		this.generationTime = generationTime;
	}

	public long getStartEventTime() {
		return startEventTime;
	}

	public void setStartEventTime(long startEventTime) {
		this.startEventTime = startEventTime;
	}

	public long getEndEventTime() {
		return endEventTime;
	}

	public void setEndEventTime(long endEventTime) {
		this.endEventTime = endEventTime;
	}
}
