package com.lanvovia.application.exception.profiler;

import com.lanvovia.lib.exception.LanvoviaException;

/**
 * Thrown when risk levels (criticality) cannot be assigned to entities.
 */
public class RiskAssignmentException extends LanvoviaException {

	public RiskAssignmentException(String message) {
		super(message);
	}

	public RiskAssignmentException(String message, Exception cause) {
		super(message, cause);
	}

	@Override
	protected void createCustomMessage() {
		// The custom error message is the constructor's message unchanged, with no catalogue
		// lookup, here too.
		setCustomErrorMessage(getMessage());
	}
}
