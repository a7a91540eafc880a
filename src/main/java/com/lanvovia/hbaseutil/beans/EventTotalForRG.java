/*
 * Holds a resource group's total event count with its status time and process name; the setters
 * overwrite, so any running total is computed by the caller.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * Running event total of a resource group (eventtotalforrg table, keyed by the group id).
 */
public class EventTotalForRG implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * resourceGroupId is the only identifier carried, with no separate key field.
	 */
	private long resourceGroupId;
	private long eventCount;
	private long statusTime;
	private String processName;

	public long getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(long resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public long getEventCount() {
		return eventCount;
	}

	public void setEventCount(long eventCount) {
		this.eventCount = eventCount;
	}

	public long getStatusTime() {
		return statusTime;
	}

	public void setStatusTime(long statusTime) {
		this.statusTime = statusTime;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}
}
