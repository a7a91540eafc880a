package com.lanvovia.application.common;

/**
 * Names the installation shares with its start scripts.
 */
public interface SystemConstants {

	/**
	 * Name of the environment variable that holds the installation folder.
	 */
	public static final String LANVOVIA_HOME = "LANVOVIA_HOME";
}
