package com.lanvovia.application.common;

/**
 * Where the installation folder is named.
 */
public class LanvoviaHomeUtil {

	/**
	 * @return the name of the environment variable that holds the installation folder.
	 */
	public static String getLANVOVIA_HOME_VARIABLE() {
		// Returns the variable's name; System.getenv of that name gives the folder.
		return SystemConstants.LANVOVIA_HOME;
	}
}
