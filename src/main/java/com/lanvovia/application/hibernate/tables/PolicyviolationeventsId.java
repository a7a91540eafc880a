/*
 * Composite key of a policy violation event, made of ten values: the event id, activity account,
 * network address, transaction id, policy id and the time parts year, month, date, start hour and
 * day of year. Two keys are equal only when all ten values are equal, with nulls matching nulls.
 * hashCode hashes the same ten values, so equal keys always land on equal hash codes.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of Policyviolationevents.
 */
public class PolicyviolationeventsId implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long activityaccountid;
	private String nwaddress;
	private Long tranid;
	/**
	 * Unlike the other numeric parts this is a primitive, so an unset policy id reads 0, not null.
	 * Two keys with no policy id set therefore still match on it.
	 */
	private long policyid;
	private Integer year;
	private Integer month;
	private Integer date;
	private Integer starthour;
	private Integer dayofyear;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getActivityaccountid() {
		return activityaccountid;
	}

	public void setActivityaccountid(Long activityaccountid) {
		this.activityaccountid = activityaccountid;
	}

	public String getNwaddress() {
		return nwaddress;
	}

	public void setNwaddress(String nwaddress) {
		this.nwaddress = nwaddress;
	}

	public Long getTranid() {
		return tranid;
	}

	public void setTranid(Long tranid) {
		this.tranid = tranid;
	}

	public long getPolicyid() {
		return policyid;
	}

	public void setPolicyid(long policyid) {
		this.policyid = policyid;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public Integer getMonth() {
		return month;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public Integer getDate() {
		return date;
	}

	public void setDate(Integer date) {
		this.date = date;
	}

	public Integer getStarthour() {
		return starthour;
	}

	public void setStarthour(Integer starthour) {
		this.starthour = starthour;
	}

	public Integer getDayofyear() {
		return dayofyear;
	}

	public void setDayofyear(Integer dayofyear) {
		this.dayofyear = dayofyear;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PolicyviolationeventsId)) {
			return false;
		}
		PolicyviolationeventsId that = (PolicyviolationeventsId) other;
		// Compares every field with Objects.equals, which treats two nulls as equal, and boxes
		// policyid for the call. The instanceof test also accepts subclasses, so a
		// Policyviolationeventstier2Id with the same ten values equals a plain key, in either
		// direction.
		return Objects.equals(id, that.id)
				&& Objects.equals(activityaccountid, that.activityaccountid)
				&& Objects.equals(nwaddress, that.nwaddress)
				&& Objects.equals(tranid, that.tranid)
				&& Objects.equals(policyid, that.policyid)
				&& Objects.equals(year, that.year)
				&& Objects.equals(month, that.month)
				&& Objects.equals(date, that.date)
				&& Objects.equals(starthour, that.starthour)
				&& Objects.equals(dayofyear, that.dayofyear);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, which keeps equal keys on equal hash codes.
		// Changing one of the two methods without the other breaks lookups in hash-based
		// collections.
		return Objects.hash(id, activityaccountid, nwaddress, tranid, policyid, year, month, date, starthour, dayofyear);
	}
}
