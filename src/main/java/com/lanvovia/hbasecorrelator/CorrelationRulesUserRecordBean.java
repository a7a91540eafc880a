package com.lanvovia.hbasecorrelator;

/**
 * One cell of the correlationrulesh table: the rule (row), the rule string (qualifier) and the
 * serialized users that match it (value).
 */
public class CorrelationRulesUserRecordBean {

	private String rule;
	private String ruleString;
	private byte[] users;

	/**
	 * Leaves all three fields null.
	 */
	public CorrelationRulesUserRecordBean() {
	}

	/**
	 * The users array is stored as given, not copied, so the caller and the bean share it.
	 */
	public CorrelationRulesUserRecordBean(String rule, String ruleString, byte[] users) {
		this.rule = rule;
		this.ruleString = ruleString;
		this.users = users;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getRuleString() {
		return ruleString;
	}

	public void setRuleString(String ruleString) {
		this.ruleString = ruleString;
	}

	public byte[] getUsers() {
		return users;
	}

	public void setUsers(byte[] users) {
		this.users = users;
	}
}
