/*
 * Three-part value key of resource id, type id and job id, each of which may be null. Equality and
 * hashing use all three parts, so the key works as a value in hash-based collections.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of Activityoutlierresresource.
 */
public class ActivityoutlierresresourceId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long resourceid;
	private Integer typeid;
	private Long jobid;

	public Long getResourceid() {
		return resourceid;
	}

	public void setResourceid(Long resourceid) {
		this.resourceid = resourceid;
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

	/**
	 * Two keys are equal when each part matches, with null matching only null; an instance of a
	 * subclass can also compare equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ActivityoutlierresresourceId)) {
			return false;
		}
		ActivityoutlierresresourceId that = (ActivityoutlierresresourceId) other;
		return Objects.equals(resourceid, that.resourceid)
				&& Objects.equals(typeid, that.typeid)
				&& Objects.equals(jobid, that.jobid);
	}

	/**
	 * Hashes the same three parts that equals compares, so equal keys always share a hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(resourceid, typeid, jobid);
	}
}
