package com.lanvovia.application.scheduler.quartz.framework;

import java.util.Properties;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The application's Quartz scheduler: jobs kept in memory, daemon threads, started on first use.
 */
public class QuartzScheduler {

	/** Keys of the parameter map of a job (QuartzUtil.createAndRunJob). */
	public static final String PARAM_JOB_NAME = "jobName";
	public static final String PARAM_JOB_GROUP = "jobGroup";
	public static final String PARAM_JOB_DESC = "jobDesc";
	public static final String PARAM_JOB_CLASS = "jobClass";
	/** The job's data, handed to the job under this key of its JobDataMap. */
	public static final String PARAM_CUSTOM = "custom";
	/** A cron expression; without one the job runs once, now. */
	public static final String PARAM_CRON_EXPRESSION = "cronExpression";

	/**
	 * Guarded by the synchronized getScheduler. It is set only after start succeeds, so a failed
	 * start is retried on the next call.
	 */
	private static Scheduler scheduler;

	public static synchronized Scheduler getScheduler() throws QuartzSchedulerException {
		if (scheduler == null) {
			Properties properties = new Properties();
			properties.setProperty("org.quartz.scheduler.instanceName", "LanvoviaScheduler");
			properties.setProperty("org.quartz.scheduler.skipUpdateCheck", "true");
			// Daemon scheduler and worker threads do not keep the JVM alive at shutdown.
			properties.setProperty("org.quartz.scheduler.makeSchedulerThreadDaemon", "true");
			properties.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
			// At most five jobs run at once; the rest wait for a free thread.
			properties.setProperty("org.quartz.threadPool.threadCount", "5");
			properties.setProperty("org.quartz.threadPool.makeThreadsDaemons", "true");
			// Jobs and triggers live only in memory and are lost on restart.
			properties.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
			try {
				Scheduler created = new StdSchedulerFactory(properties).getScheduler();
				created.start();
				scheduler = created;
			} catch (SchedulerException e) {
				throw new QuartzSchedulerException("Could not start the scheduler", e);
			}
		}
		return scheduler;
	}
}
