/*
 * Carries the details of a violation raised against an active list: the rule and search string
 * that were run, the list name, the event time and a task info map, all read and written through
 * getters and setters.
 */
package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

import java.util.Map;

public class ActiveListViolation extends ViolationDetails {
	
	// Policy Execution Details
	private String rule;
	private String searchString;
    
	// Analysis Details
	private String activeList;
	
	//Event details
    private long eventTime;
    
    private Map<String,String> taskInfo;
    	
	public ActiveListViolation(){
	}
	
	/**
	 * Leaves eventTime at 0 and taskInfo null until setEventTime and setTaskInfo are called.
	 */
	public ActiveListViolation(String rule, String searchString, String activeList){
		this.rule = rule;
		this.searchString = searchString;
		this.activeList = activeList;
	}
	
	@Override
	public String toString(){
		// Joins four fields with colons and leaves taskInfo out; a null field prints as "null",
		// e.g. rule R1, search x, list L and time 5 give R1:x:L:5.
		return rule+":"+searchString+":"+activeList+":"+this.eventTime;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public String getActiveList() {
		return activeList;
	}

	public void setActiveList(String activeList) {
		this.activeList = activeList;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}	
	public Map<String, String> getTaskInfo() {
		return taskInfo;
	}

	/**
	 * Keeps the caller's map reference rather than a copy.
	 */
	public void setTaskInfo(Map<String, String> taskInfo) {
		this.taskInfo = taskInfo;
	}
	
}
