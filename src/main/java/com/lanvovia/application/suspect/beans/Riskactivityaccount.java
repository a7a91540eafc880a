/*
 * A mutable bean with no logic: each field has a getter and setter that store and return it as
 * given. Every field is a boxed type, so any of them reads null until set.
 */
package com.lanvovia.application.suspect.beans;

import java.util.Date;

/**
 * Summed suspect-activity risk of one account, IP or resource for a risk type and day.
 */
public class Riskactivityaccount {

	private Long accountid;
	private Long userid;
	/**
	 * An Integer, the same type RiskGeneratorJob sets as a scorecard's typeid.
	 */
	private Integer typeid;
	/**
	 * A boxed Double, so an unset score reads null rather than 0, and code summing scores must
	 * check for it.
	 */
	private Double riskscore;
	private Date generatedate;
	private Long activityipid;
	private Long resourceid;

	public Long getAccountid() {
		return accountid;
	}

	public void setAccountid(Long accountid) {
		this.accountid = accountid;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Integer getTypeid() {
		return typeid;
	}

	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}

	public Double getRiskscore() {
		return riskscore;
	}

	public void setRiskscore(Double riskscore) {
		this.riskscore = riskscore;
	}

	public Date getGeneratedate() {
		return generatedate;
	}

	public void setGeneratedate(Date generatedate) {
		this.generatedate = generatedate;
	}

	public Long getActivityipid() {
		return activityipid;
	}

	public void setActivityipid(Long activityipid) {
		this.activityipid = activityipid;
	}

	public Long getResourceid() {
		return resourceid;
	}

	public void setResourceid(Long resourceid) {
		this.resourceid = resourceid;
	}
}
