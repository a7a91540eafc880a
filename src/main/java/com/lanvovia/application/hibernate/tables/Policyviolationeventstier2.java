package com.lanvovia.application.hibernate.tables;

/**
 * A tier-2 violation event, copied from a violation event, with the risk type of the tier-2 policy
 * that found it.
 */
public class Policyviolationeventstier2 extends Policyviolationevents {

	private static final long serialVersionUID = 1L;

	/**
	 * The only field tier 2 adds to the inherited violation event fields.
	 */
	private Long risktypeid;

	public Long getRisktypeid() {
		return risktypeid;
	}

	public void setRisktypeid(Long risktypeid) {
		this.risktypeid = risktypeid;
	}
}
