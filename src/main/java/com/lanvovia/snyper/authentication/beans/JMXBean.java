package com.lanvovia.snyper.authentication.beans;

import java.io.Serializable;

/**
 * JMX settings of a service; the code only carries it, so it has no members yet.
 */
public class JMXBean implements Serializable {
	/**
	 * Serialized instances read back only while this id stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
