/*
 * Carries one address record as plain fields, with no parsing or validation of the address.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * A network address seen in activity, cached in the activityip table.
 */
public class ActivityIp implements Serializable {

	/**
	 * Kept fixed so Java serialization can still read bytes written before a compatible change to
	 * the fields.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private String nwAddress;
	private String location;
	/**
	 * Kept as a String, not a number; whatever text is set comes back unchanged.
	 */
	private String probability;
	private long resourceGroupId;
	private long classificationId;
	private long lastSyncTime;
	/**
	 * A new instance starts with malicious false, the ids and lastSyncTime at 0 and the Strings
	 * null.
	 */
	private boolean malicious;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getNwAddress() {
		return nwAddress;
	}

	public void setNwAddress(String nwAddress) {
		this.nwAddress = nwAddress;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getProbability() {
		return probability;
	}

	public void setProbability(String probability) {
		this.probability = probability;
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public long getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(long classificationId) {
		this.classificationId = classificationId;
	}

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public boolean isMalicious() {
		return malicious;
	}

	public void setMalicious(boolean malicious) {
		this.malicious = malicious;
	}
}
