package com.lanvovia.application.hibernate.tables;

/**
 * A tier-3 violation event, copied from a tier-2 one.
 */
public class Policyviolationeventstier3 extends Policyviolationeventstier2 {

	/**
	 * Adds no fields: tier 3 holds the same data as tier 2, risk type included.
	 */
	private static final long serialVersionUID = 1L;
}
