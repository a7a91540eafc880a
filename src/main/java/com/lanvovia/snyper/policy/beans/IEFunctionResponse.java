/*
 * Carries the result of one policy function evaluation: a violation flag, a source, an info
 * string, a risk score, ViolationDetails entries keyed by name, and a free-form parameter map. The
 * flag and the violations map are independent, so adding a violation does not set the flag and
 * setting the flag adds no entry. Callers have to keep the two consistent themselves.
 */
package com.lanvovia.snyper.policy.beans;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

import java.util.HashMap;
import java.util.Map;

public class IEFunctionResponse {
	
	private boolean violation;
	private String source;
	private String violationInfo;
	private double riskScore;
	
	/**
	 * Final and created once; getViolations returns this same map, so callers can change its
	 * contents.
	 */
	private final Map<String,ViolationDetails> violations = new HashMap<String,ViolationDetails>();
	
	/**
	 * Null until setViolationDetailsParams is called, unlike the violations map.
	 */
	private Map<String,Object> violationDetailsParams;
	
	/**
	 * Keys by v.getName(), so a later violation with an equal name replaces the earlier one; a
	 * null argument throws NullPointerException.
	 */
	public void addViolation(ViolationDetails v){
		violations.put(v.getName() ,v); 
	}
	
	public Map<String, ViolationDetails> getViolations() {
		return violations;
	}
	
	public boolean isViolation() {
		return violation;
	}
	
	public void setViolation(boolean violation) {
		this.violation = violation;
	}
	
	public String getSource() {
		return source;
	}
	
	public void setSource(String source) {
		this.source = source;
	}
	
	public String getViolationInfo() {
		return violationInfo;
	}
	
	public void setViolationInfo(String violationInfo) {
		this.violationInfo = violationInfo;
	}
	
	public double getRiskScore() {
		return riskScore;
	}
	
	public void setRiskScore(double riskScore) {
		this.riskScore = riskScore;
	}
	
	public Map<String, Object> getViolationDetailsParams() {
		return violationDetailsParams;
	}

	public void setViolationDetailsParams(Map<String, Object> violationDetailsParams) {
		this.violationDetailsParams = violationDetailsParams;
	}
	
}
