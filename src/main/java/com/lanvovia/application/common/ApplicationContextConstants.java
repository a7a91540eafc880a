package com.lanvovia.application.common;

/**
 * Values of the application context settings (ApplicationContextBean).
 */
public interface ApplicationContextConstants {

	/**
	 * How the application runs: on one node, or as a cluster of nodes (Clustermaster).
	 */
	public static enum MODE_TYPE {
		/**
		 * JAXB reads these by constant name, e.g. CLUSTER.
		 */
		STANDALONE, CLUSTER
	}
}
