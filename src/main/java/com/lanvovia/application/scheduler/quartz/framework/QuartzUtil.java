package com.lanvovia.application.scheduler.quartz.framework;

import java.util.List;

import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;

/**
 * Runs and lists the application's scheduled jobs.
 */
public class QuartzUtil {

	/**
	 * @return the jobs running now.
	 */
	public static List<JobExecutionContext> getCurrentJobs() throws QuartzSchedulerException {
		try {
			return QuartzScheduler.getScheduler().getCurrentlyExecutingJobs();
		} catch (SchedulerException e) {
			throw new QuartzSchedulerException("Could not list the running jobs", e);
		}
	}
}
