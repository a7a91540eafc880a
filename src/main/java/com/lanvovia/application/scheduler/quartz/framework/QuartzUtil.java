package com.lanvovia.application.scheduler.quartz.framework;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;

/**
 * Runs and lists the application's scheduled jobs.
 */
public class QuartzUtil {

	/**
	 * @return the jobs running now.
	 */
	public static List<JobExecutionContext> getCurrentJobs() throws QuartzSchedulerException {
		// Lists only this JVM's scheduler, since the job store is in memory.
		try {
			return QuartzScheduler.getScheduler().getCurrentlyExecutingJobs();
		} catch (SchedulerException e) {
			throw new QuartzSchedulerException("Could not list the running jobs", e);
		}
	}

	/**
	 * Schedules a job from its parameters (QuartzScheduler.PARAM_*): a job of the given class, name
	 * and group, with the custom data, on its cron expression or once now. A job of the same name
	 * and group is replaced.
	 */
	@SuppressWarnings("unchecked")
	public static void createAndRunJob(Map<String, Object> params) throws QuartzSchedulerException {
		String name = (String) params.get(QuartzScheduler.PARAM_JOB_NAME);
		String group = (String) params.get(QuartzScheduler.PARAM_JOB_GROUP);
		JobDataMap data = new JobDataMap();
		// When the custom data is null it is left out, and the job reads null under PARAM_CUSTOM.
		if (params.get(QuartzScheduler.PARAM_CUSTOM) != null) {
			data.put(QuartzScheduler.PARAM_CUSTOM, params.get(QuartzScheduler.PARAM_CUSTOM));
		}
		// The job is not durable, so Quartz drops it once its trigger can fire no more, for
		// example after a run-once trigger has fired.
		JobDetail job = JobBuilder.newJob((Class<? extends Job>) params.get(QuartzScheduler.PARAM_JOB_CLASS))
				.withIdentity(name, group).withDescription((String) params.get(QuartzScheduler.PARAM_JOB_DESC))
				.usingJobData(data).storeDurably(false).build();
		// The trigger takes the job's name and group.
		TriggerBuilder<Trigger> trigger = TriggerBuilder.newTrigger().withIdentity(name, group);
		String cron = (String) params.get(QuartzScheduler.PARAM_CRON_EXPRESSION);
		try {
			// A missing or blank cron runs the job once, now. An invalid cron makes cronSchedule
			// throw a RuntimeException, which is rethrown as QuartzSchedulerException.
			Trigger built = cron == null || cron.trim().isEmpty() ? trigger.startNow().build()
					: trigger.withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
			// With replace set to true, an existing job of the same key and its triggers are
			// swapped out instead of failing.
			QuartzScheduler.getScheduler().scheduleJob(job, Collections.singleton(built), true);
		} catch (SchedulerException | RuntimeException e) {
			throw new QuartzSchedulerException("Could not schedule job " + name, e);
		}
	}

	/**
	 * Replaces the job of the given id (its name when the parameters name none) by a job of the
	 * parameters.
	 */
	public static void updateAndRunJob(Map<String, Object> params, long jobId) throws QuartzSchedulerException {
		// Adds the name to the caller's map when it has none.
		params.putIfAbsent(QuartzScheduler.PARAM_JOB_NAME, String.valueOf(jobId));
		try {
			// A null group means Quartz's default group, the same one createAndRunJob then uses.
			QuartzScheduler.getScheduler().deleteJob(JobKey.jobKey((String) params.get(QuartzScheduler.PARAM_JOB_NAME),
					(String) params.get(QuartzScheduler.PARAM_JOB_GROUP)));
		} catch (SchedulerException e) {
			throw new QuartzSchedulerException("Could not remove job " + jobId, e);
		}
		createAndRunJob(params);
	}
}
