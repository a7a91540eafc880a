/*
 * Records what was last analysed for one policy and rowkey: a time, the event ids gathered so far,
 * and the last violation's id and time. The event id list is final and only grows, through
 * addEventId and addEventIds, until clearEventIds empties it, so those calls decide what
 * accumulates between resets.
 */
package com.lanvovia.snyper.policy.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PolicyLastEventAnalyzed implements Serializable {
	@Override
	public String toString() {
		return rowkey + ":" + time + ":" + policyId + ":" + violationId+ "::"+lastViolationTime +eventIds.size();
	}
	private String rowkey;
	private long time;
	private long policyId;
	/**
	 * getEventIds returns this same list, so callers can add to or clear it directly.
	 */
	private final List<String> eventIds = new ArrayList<String>();
	private String violationId;
	private long lastViolationTime;
	/**
	 * Leaves rowkey and violationId null and every number at 0.
	 */
	public PolicyLastEventAnalyzed(){
	
	}
	
	public PolicyLastEventAnalyzed(String rowkey,long time,long policyId){
		this.rowkey = rowkey;
		this.time = time;
		this.policyId = policyId;
	}
	
	public String getRowkey() {
		return rowkey;
	}
	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}

	public List<String> getEventIds() {
		return eventIds;
	}
	/**
	 * Appends all given ids, keeping duplicates; a null list throws NullPointerException.
	 */
	public void addEventIds(List<String> eventIds){
		this.eventIds.addAll(eventIds);
	}
	public void addEventId(String eventId){
		this.eventIds.add(eventId);
	}
	public void clearEventIds(){
		this.eventIds.clear();
	}

	public String getViolationId() {
		return violationId;
	}

	public void setViolationId(String violationId) {
		this.violationId = violationId;
	}

	public long getLastViolationTime() {
		return lastViolationTime;
	}

	public void setLastViolationTime(long lastViolationTime) {
		this.lastViolationTime = lastViolationTime;
	}
}
