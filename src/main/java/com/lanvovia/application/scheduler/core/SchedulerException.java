package com.lanvovia.application.scheduler.core;

/**
 * A job could not be scheduled.
 */
public class SchedulerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keep the cause: it carries the underlying Quartz failure.
	 */
	public SchedulerException(String message, Throwable cause) {
		super(message, cause);
	}
}
