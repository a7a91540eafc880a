package com.lanvovia.application.policy.beans;

/**
 * One violator row of a policy violation with its risk score.
 */
public class PolicyViolationDetailsBean {

	/**
	 * Typed Object, since a row may be any entity the policy query returns.
	 */
	private Object object;
	private double riskScore;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public double getRiskScore() {
		return riskScore;
	}

	public void setRiskScore(double riskScore) {
		this.riskScore = riskScore;
	}
}
