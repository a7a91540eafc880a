/*
 * Wraps a failed configuration write in the library's exception type; both constructors pass the
 * message, and the second also keeps the underlying cause.
 */
package com.lanvovia.application.exception.common;

import com.lanvovia.lib.exception.LanvoviaException;

/**
 * Thrown when a configuration cannot be written.
 */
public class ConfigWriterException extends LanvoviaException {

	public ConfigWriterException(String message) {
		super(message);
	}

	public ConfigWriterException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * The custom error message is simply the plain message given to the constructor.
	 */
	@Override
	protected void createCustomMessage() {
		setCustomErrorMessage(getMessage());
	}
}
