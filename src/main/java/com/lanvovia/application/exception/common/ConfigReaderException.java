package com.lanvovia.application.exception.common;

import com.lanvovia.lib.exception.LanvoviaException;

/**
 * Thrown when a configuration cannot be read or parsed.
 */
public class ConfigReaderException extends LanvoviaException {

	public ConfigReaderException(String message) {
		super(message);
	}

	public ConfigReaderException(String message, Exception cause) {
		super(message, cause);
	}

	@Override
	protected void createCustomMessage() {
		// The custom error message is the constructor's message unchanged, with no catalogue
		// lookup.
		setCustomErrorMessage(getMessage());
	}
}
