/*
 * Holds one read position record: a key, the policy, partition and resource group ids, an event
 * time and a deletion flag, kept as plain fields that the setters store without checks.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * How far the policy engine has read a partition for a policy and resource group (aeeoffsetranges table).
 */
public class AEEOffsetRanges implements Serializable {

	/**
	 * Fixed so that Java serialization still reads bytes written before a compatible change, such
	 * as an added field, which then reads as its default.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private long policyID;
	private long partition;
	private long rgID;
	private long eventTime;
	private boolean deletionFlag;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public long getPolicyID() {
		return policyID;
	}

	public void setPolicyID(long policyID) {
		this.policyID = policyID;
	}

	public long getPartition() {
		return partition;
	}

	public void setPartition(long partition) {
		this.partition = partition;
	}

	public long getRgID() {
		return rgID;
	}

	public void setRgID(long rgID) {
		this.rgID = rgID;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	public boolean isDeletionFlag() {
		return deletionFlag;
	}

	public void setDeletionFlag(boolean deletionFlag) {
		this.deletionFlag = deletionFlag;
	}
}
