/*
 * Composite key of an access-outlier result: user id, type id and job id. equals compares the
 * three with Objects.equals, so nulls match nulls, and hashCode hashes the same three, keeping
 * equal keys on equal hashes.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of RiskAccessUser.
 */
public class RiskAccessUserId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userid;
	/**
	 * An Integer, unlike the Long ids beside it; compare it with Long ids only after converting.
	 */
	private Integer typeid;
	private Long jobid;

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

	public Long getJobid() {
		return jobid;
	}

	public void setJobid(Long jobid) {
		this.jobid = jobid;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RiskAccessUserId)) {
			return false;
		}
		RiskAccessUserId that = (RiskAccessUserId) other;
		return Objects.equals(userid, that.userid)
				&& Objects.equals(typeid, that.typeid)
				&& Objects.equals(jobid, that.jobid);
	}

	@Override
	public int hashCode() {
		return Objects.hash(userid, typeid, jobid);
	}
}
