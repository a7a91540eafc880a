package com.lanvovia.application.exception.common;

import com.lanvovia.lib.exception.LanvoviaException;

/**
 * Thrown when a policy cannot be evaluated or previewed.
 */
public class PolicyException extends LanvoviaException {

	public PolicyException(String message) {
		super(message);
	}

	public PolicyException(String message, Exception cause) {
		super(message, cause);
	}

	@Override
	protected void createCustomMessage() {
		// The custom error message is the constructor's message unchanged, with no catalogue
		// lookup.
		setCustomErrorMessage(getMessage());
	}
}
