/*
 * Serializable record linking a rowkey and a violation id to a list of MiniEEO events. Both
 * constructor and setter store the given list reference, so later changes to that list show up
 * here.
 */
package com.lanvovia.snyper.policy.beans;

import com.lanvovia.snyper.common.MiniEEO;

import java.io.Serializable;
import java.util.List;

public class PhishingEvent implements Serializable{

	/**
	 * The explicit value stops Java serialization from computing an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	
	private String rowkey;
	private String violationId;
	private List<MiniEEO> events;
	
	public PhishingEvent() {}
	
	public PhishingEvent(String rowkey, String violationId, List<MiniEEO> events) {
		this.rowkey = rowkey;
		this.violationId = violationId;
		this.events = events;
	}

	public String getRowkey() {
		return rowkey;
	}

	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}

	public String getViolationId() {
		return violationId;
	}

	public void setViolationId(String violationId) {
		this.violationId = violationId;
	}

	public List<MiniEEO> getEvents() {
		return events;
	}

	public void setEvents(List<MiniEEO> events) {
		this.events = events;
	}
	
	
}
