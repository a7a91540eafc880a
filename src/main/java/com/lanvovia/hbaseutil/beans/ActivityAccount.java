/*
 * Carries one account record as plain fields, with no logic: the setters store values unchecked
 * and the getters return them as they are.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * An account seen in activity, cached in the activityaccount table.
 */
public class ActivityAccount implements Serializable {

	/**
	 * Java serialization compares this id on reading, so keeping it fixed lets bytes from a
	 * compatible earlier shape of the class, such as one without a later field, still load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every String field starts null and every long field starts at 0 on a new instance, so an
	 * unset id or time reads as 0, not as missing.
	 */
	private String pk;
	private String accountName;
	private String accountType;
	private String criticality;
	private String resourceGroupName;
	private String resourceName;
	private long resourceGroupId;
	/**
	 * createDate and lastSyncTime are plain longs; the class fixes no unit or epoch for them.
	 */
	private long createDate;
	private long jobId;
	private long lastSyncTime;
	private long userId;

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

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}

	public String getResourceGroupName() {
		return resourceGroupName;
	}

	public void setResourceGroupName(String resourceGroupName) {
		this.resourceGroupName = resourceGroupName;
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
