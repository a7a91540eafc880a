/*
 * Each public method fills a custom map naming the module to regenerate, then passes it to
 * schedule with a job name built from the run's id. schedule wraps both in a Quartz parameter map
 * for a one-off RiskGeneratorJob in group GROUP_RISK_GENERATOR. No cron expression is set, so the
 * job fires once, now, and a job with the same name and group replaces the earlier one.
 */
package com.lanvovia.application.risk.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.scheduler.core.Scheduler;
import com.lanvovia.application.scheduler.core.SchedulerException;
import com.lanvovia.application.scheduler.core.SchedulerFactory;
import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;
import com.lanvovia.application.scheduler.quartz.risk.RiskGeneratorJob;

/**
 * Starts a recomputation of the risk scores: schedules a {@link RiskGeneratorJob} to run now.
 */
public class InitiateScoreUpdate {

	private static final Logger LOGGER = LogManager.getLogger();

	/** Recomputes every risk type's scores. */
	public void initiateAll(long jobId) {
		Map<String, Object> custom = new HashMap<>();
		custom.put("module", "all");
		schedule("Score update - all - " + jobId, custom);
	}

	/** Recomputes the access scores, which the query policies feed. */
	public void initiateAccess(long jobId) {
		Map<String, Object> custom = new HashMap<>();
		custom.put("module", "access");
		schedule("Score update - access - " + jobId, custom);
	}

	/** Recomputes the scores of a policy's risk type for its violator entity. */
	public void initiateForPolicyEngine(Long jobId, PolicyMaster policy) {
		Map<String, Object> custom = new HashMap<>();
		custom.put("module", "policyOutlier");
		// RiskGeneratorJob narrows the regeneration to this entity and casts policyTypeId to
		// Number, so the policy's risk type id must be set.
		custom.put("returnType", policy.getViolator());
		custom.put("policyTypeId", policy.getRiskTypeId());
		// The policy id in the name keeps jobs of several policies from one run from replacing
		// each other.
		schedule("Score update - " + jobId + "-" + policy.getId(), custom);
	}

	private static void schedule(String name, Map<String, Object> custom) {
		Map<String, Object> params = new HashMap<>();
		params.put(QuartzScheduler.PARAM_JOB_NAME, name);
		params.put(QuartzScheduler.PARAM_JOB_DESC, name);
		params.put(QuartzScheduler.PARAM_JOB_GROUP, "GROUP_RISK_GENERATOR");
		params.put(QuartzScheduler.PARAM_JOB_CLASS, RiskGeneratorJob.class);
		params.put(QuartzScheduler.PARAM_CUSTOM, custom);
		try {
			SchedulerFactory.getSchedulerFactory(SchedulerFactory.QUARTZ).getScheduler(21).schedule(params);
		} catch (SchedulerException ex) {
			// A failure is only logged, so callers are not told.
			LOGGER.warn("Unable to schedule the score update " + name, ex);
		}
	}
}
