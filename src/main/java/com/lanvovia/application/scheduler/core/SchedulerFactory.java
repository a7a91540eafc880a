package com.lanvovia.application.scheduler.core;

import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;
import com.lanvovia.application.scheduler.quartz.framework.QuartzSchedulerException;
import com.lanvovia.application.scheduler.quartz.framework.QuartzUtil;

/**
 * Hands out the schedulers of a kind; kind 1 is the application's Quartz scheduler. A scheduler's
 * id groups the jobs it schedules that name no group (group "SCHEDULER-&lt;id&gt;").
 */
public final class SchedulerFactory {

	public static final int QUARTZ = 1;

	private static final SchedulerFactory QUARTZ_FACTORY = new SchedulerFactory();

	private SchedulerFactory() {
	}

	public static SchedulerFactory getSchedulerFactory(int kind) {
		if (kind != QUARTZ) {
			throw new IllegalArgumentException("Unknown scheduler kind " + kind);
		}
		return QUARTZ_FACTORY;
	}

	/**
	 * Each call returns a new, stateless scheduler. The id only supplies the default group and the
	 * error message.
	 */
	public Scheduler getScheduler(int id) {
		return params -> {
			// This changes the caller's map. A group already given is kept.
			params.putIfAbsent(QuartzScheduler.PARAM_JOB_GROUP, "SCHEDULER-" + id);
			try {
				QuartzUtil.createAndRunJob(params);
			} catch (QuartzSchedulerException ex) {
				throw new SchedulerException("Scheduler " + id + " could not schedule the job", ex);
			}
		};
	}
}
