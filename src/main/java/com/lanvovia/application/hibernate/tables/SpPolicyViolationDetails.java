/*
 * One violation row: who violated (violatorId, a String), the score, type and free-text info, and
 * the time as a long. It also holds the ids of the risk type, threat, policy and resource group,
 * plus the policy name and category copied as text. Every field is a nullable wrapper or String
 * with plain accessors and no checks, so a row can be filled in field by field.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One violation a policy recorded, as the policy engine writes it: the violator, its score and
 * violation info, and the policy, risk type, threat, resource group and category behind it.
 */
public class SpPolicyViolationDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * A String, while the user ids elsewhere in this package (Users.id, RiskScorecard.userid) are
	 * Longs; convert before matching the two.
	 */
	private String violatorId;
	private Double violationRiskscore;
	private String violationType;
	/**
	 * The violation time as a long number rather than a Date.
	 */
	private Long datetimelong;
	private String violationinfo;
	/**
	 * A Long, while RiskType.id is an Integer, so the value must be narrowed to look the type up
	 * by id.
	 */
	private Long riskTypeId;
	private Long riskThreatId;
	private Long policyId;
	/**
	 * Kept alongside policyId as text; nothing in this class keeps the name in step with the
	 * policy it names.
	 */
	private String policyName;
	private Long resourceGroupId;
	private String policyCategory;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getViolatorId() {
		return violatorId;
	}

	public void setViolatorId(String violatorId) {
		this.violatorId = violatorId;
	}

	public Double getViolationRiskscore() {
		return violationRiskscore;
	}

	public void setViolationRiskscore(Double violationRiskscore) {
		this.violationRiskscore = violationRiskscore;
	}

	public String getViolationType() {
		return violationType;
	}

	public void setViolationType(String violationType) {
		this.violationType = violationType;
	}

	public Long getDatetimelong() {
		return datetimelong;
	}

	public void setDatetimelong(Long datetimelong) {
		this.datetimelong = datetimelong;
	}

	public String getViolationinfo() {
		return violationinfo;
	}

	public void setViolationinfo(String violationinfo) {
		this.violationinfo = violationinfo;
	}

	public Long getRiskTypeId() {
		return riskTypeId;
	}

	public void setRiskTypeId(Long riskTypeId) {
		this.riskTypeId = riskTypeId;
	}

	public Long getRiskThreatId() {
		return riskThreatId;
	}

	public void setRiskThreatId(Long riskThreatId) {
		this.riskThreatId = riskThreatId;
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

	public Long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(Long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public String getPolicyCategory() {
		return policyCategory;
	}

	public void setPolicyCategory(String policyCategory) {
		this.policyCategory = policyCategory;
	}
}
