package com.lanvovia.application.hibernate.tables;

/**
 * Key of Policyviolationeventstier2: the key of the violation event it is copied from.
 */
public class Policyviolationeventstier2Id extends PolicyviolationeventsId {

	/**
	 * Adds no fields. The inherited equals uses instanceof, so this key equals a
	 * PolicyviolationeventsId holding the same values.
	 */
	private static final long serialVersionUID = 1L;
}
