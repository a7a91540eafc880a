package com.lanvovia.snyper.policyengine;

import java.io.Serializable;

/**
 * The score a policy gives a violator, written to HDFS as Avro records (its schema comes from this
 * class by reflection).
 */
public class PolicyViolatorScore implements Serializable {

	/**
	 * Being static, this id never appears in the Avro schema built by reflection.
	 */
	private static final long serialVersionUID = 1L;
}
