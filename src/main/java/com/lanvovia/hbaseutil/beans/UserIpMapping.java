/*
 * Holds one useripmapping row: which account and user held a network address at an event time,
 * until an expiry time, within a resource group. Every value is stored as given, with no checks on
 * the times or the address.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Which account, and which user, held a network address at an event time (useripmapping table).
 */
public class UserIpMapping implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String accountName;
	private String nwAddress;
	/**
	 * The user is raw bytes. The setter keeps the caller's array and the getter hands out that
	 * same array, so changes made through either reference show in both.
	 */
	private byte[] user;
	private long eventTime;
	private long expiryTime;
	private long resourceGroupId;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getNwAddress() {
		return nwAddress;
	}

	public void setNwAddress(String nwAddress) {
		this.nwAddress = nwAddress;
	}

	public byte[] getUser() {
		return user;
	}

	public void setUser(byte[] user) {
		this.user = user;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public long getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(long expiryTime) {
		this.expiryTime = expiryTime;
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}
}
