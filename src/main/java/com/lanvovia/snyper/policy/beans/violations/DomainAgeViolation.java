/*
 * Records a violation on a domain's age: the attribute it came from, the age, the whoisSource that
 * supplied it and the event time. These are set once through the constructor or one by one through
 * the setters.
 */
package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

public class DomainAgeViolation extends ViolationDetails {

	// Violation Details
	private String attribute;
	private int age;
	private String whoisSource;
	private long eventTime;	

	public DomainAgeViolation(String attribute, int age, String whoisSource, long eventTime){
		this.attribute = attribute;
		this.age = age;
		this.whoisSource = whoisSource;
		this.eventTime = eventTime;
	}
	
	/**
	 * Leaves age and eventTime at 0 and both strings null until the setters run.
	 */
	public DomainAgeViolation(){
		
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getWhoisSource() {
		return whoisSource;
	}

	public void setWhoisSource(String whoisSource) {
		this.whoisSource = whoisSource;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}	
}
