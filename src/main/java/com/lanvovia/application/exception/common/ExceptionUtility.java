package com.lanvovia.application.exception.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Looks up the application's error messages by code and module in the message catalogue
 * (errormessages.properties, keys &lt;module&gt;.&lt;code&gt;).
 */
public final class ExceptionUtility {

	public static final String CATALOGUE = "errormessages.properties";
	public static final String MODULE_COMMON = "MODULE_COMMON";

	private static final Properties MESSAGES = new Properties();

	static {
		// Loaded once, when the class is first used. A missing or unreadable catalogue only prints
		// an error, and every lookup then gives the unknown text.
		try (InputStream stream = ExceptionUtility.class.getClassLoader().getResourceAsStream(CATALOGUE)) {
			if (stream != null) {
				MESSAGES.load(stream);
			} else {
				System.err.println("Error message catalogue " + CATALOGUE + " not found");
			}
		} catch (IOException e) {
			System.err.println("Error loading error message catalogue - " + e.getMessage());
		}
	}

	private ExceptionUtility() {
	}

	/** Message of a code of the common module. */
	public static String getErrorMessage(String code) {
		return getErrorMessage(code, MODULE_COMMON);
	}

	/** Message of a code of the given module; codes not in the catalogue are named as such. */
	public static String getErrorMessage(String code, String module) {
		// For example, code E01 of MODULE_COMMON is read from the key MODULE_COMMON.E01.
		String message = MESSAGES.getProperty(module + "." + code);
		// Never returns null, so callers can use the result directly.
		return message != null ? message : "Unknown error " + code + " (" + module + ")";
	}
}
