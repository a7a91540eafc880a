/*
 * Holds a start and end date as longs; nothing checks that startDate comes before endDate, and
 * both are 0 until set.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * The date range a behaviour job covers (bpresourcedatelimits table).
 */
public class DateRangeForBehJobs implements Serializable {

	/**
	 * Fixed version id checked by Java serialization on reading.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private long startDate;
	private long endDate;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}
}
