package com.lanvovia.application.hibernate.tables;

/**
 * Key of Policyviolationeventstier3: the key of the violation event it is copied from.
 */
public class Policyviolationeventstier3Id extends Policyviolationeventstier2Id {

	/**
	 * Adds no fields. Equality and hash come unchanged from PolicyviolationeventsId.
	 */
	private static final long serialVersionUID = 1L;
}
