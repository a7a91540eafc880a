/*
 * Holds a watch list member in the single-family layout: the key, entity type, list name and
 * reason, two factors, and the expiry and create dates. Every value is stored as given, and unset
 * numbers read as 0 or 0.0, the Java defaults.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * A member of a watch list in the old single-family layout (watchlistmember table).
 */
public class WatchlistMember implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String entityType;
	private String watchlistName;
	private String reason;
	/**
	 * The confidence and decay factors are doubles with no range check, so negative values or
	 * values above 1 are kept as set.
	 */
	private double confidenceFactor;
	private double decayFactor;
	/**
	 * expiryDate is held as a double while createDate is a long, so each must be set and read with
	 * its own type.
	 */
	private double expiryDate;
	private long createDate;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getWatchlistName() {
		return watchlistName;
	}

	public void setWatchlistName(String watchlistName) {
		this.watchlistName = watchlistName;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public double getConfidenceFactor() {
		return confidenceFactor;
	}

	public void setConfidenceFactor(double confidenceFactor) {
		this.confidenceFactor = confidenceFactor;
	}

	public double getDecayFactor() {
		return decayFactor;
	}

	public void setDecayFactor(double decayFactor) {
		this.decayFactor = decayFactor;
	}

	public double getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(double expiryDate) {
		this.expiryDate = expiryDate;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
}
