package com.lanvovia.application.scheduler.core;

import java.util.Map;

/**
 * Schedules jobs described by a parameter map (the keys of QuartzScheduler: PARAM_JOB_NAME,
 * PARAM_JOB_GROUP, PARAM_JOB_DESC, PARAM_JOB_CLASS, PARAM_CUSTOM, PARAM_CRON_EXPRESSION).
 */
public interface Scheduler {

	/**
	 * Implementations may add keys to params, such as the group.
	 */
	void schedule(Map<String, Object> params) throws SchedulerException;
}
