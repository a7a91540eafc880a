/*
 * Wraps a failure to reach the database in the library's exception type; both constructors pass
 * the message, and the second also keeps the cause.
 */
package com.lanvovia.application.exception.common;

import com.lanvovia.lib.exception.LanvoviaException;

/**
 * Thrown when the database cannot be reached.
 */
public class DatabaseIOException extends LanvoviaException {

	public DatabaseIOException(String message) {
		super(message);
	}

	public DatabaseIOException(String message, Exception cause) {
		super(message, cause);
	}

	/**
	 * The custom error message reuses the constructor's message unchanged.
	 */
	@Override
	protected void createCustomMessage() {
		setCustomErrorMessage(getMessage());
	}
}
