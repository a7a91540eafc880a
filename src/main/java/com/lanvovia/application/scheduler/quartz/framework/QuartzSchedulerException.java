package com.lanvovia.application.scheduler.quartz.framework;

/**
 * A failure of the Quartz scheduler.
 */
public class QuartzSchedulerException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keep the cause: it carries the Quartz exception.
	 */
	public QuartzSchedulerException(String message, Throwable cause) {
		super(message, cause);
	}
}
