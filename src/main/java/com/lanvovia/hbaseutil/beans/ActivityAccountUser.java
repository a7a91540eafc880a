/*
 * Carries one account-to-user match as plain fields; the setters store values unchecked.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * The user an activity account was matched to, and by which rule (activityaccountuser table).
 */
public class ActivityAccountUser implements Serializable {

	/**
	 * Java serialization compares this on reading, so keeping it fixed lets bytes from a
	 * compatible earlier shape of the class still load.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	private long accountId;
	private long userId;
	/**
	 * A double with no range check; nothing here limits it to 0 through 100.
	 */
	private double percentMatched;
	private String comparator;
	private String rule;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public double getPercentMatched() {
		return percentMatched;
	}

	public void setPercentMatched(double percentMatched) {
		this.percentMatched = percentMatched;
	}

	public String getComparator() {
		return comparator;
	}

	public void setComparator(String comparator) {
		this.comparator = comparator;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
