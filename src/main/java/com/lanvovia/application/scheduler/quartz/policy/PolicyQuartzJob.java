/*
 * Reloads the policy by the payload's id and skips it when it is missing, disabled or has blank
 * HQL. Otherwise update brackets the run with the PolicyMaster run columns: inexecution true and
 * the start time first, then in finally inexecution false and the duration. Rows the HQL returns
 * become details under one saved PolicyViolation, and a failure is stored as a PolicyError and
 * rethrown.
 */
package com.lanvovia.application.scheduler.quartz.policy;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.hibernate.tables.PolicyError;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyViolation;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.policy.PolicyEngine;
import com.lanvovia.application.risk.util.InitiateScoreUpdate;
import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;

/**
 * Runs a policy (its custom parameter is a {@link Policy}): runs the policy's HQL, records what it
 * finds as a policy violation with its details, keeps the policy's run times, and starts the
 * score update of the policy's risk type when there are violations. The run's job id is its fire
 * time in milliseconds.
 */
public class PolicyQuartzJob implements Job {

	private static final Logger LOGGER = LogManager.getLogger();

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		Policy payload = (Policy) context.getMergedJobDataMap().get(QuartzScheduler.PARAM_CUSTOM);
		long jobId = context.getFireTime().getTime();
		PolicyMaster policy = (PolicyMaster) DbUtil.find(PolicyMaster.class, payload.getPolicyId());
		// This check comes before the inexecution flag is set, so a skipped run leaves the run
		// columns untouched.
		if (policy == null || !policy.isEnabled() || policy.getHql() == null || policy.getHql().trim().isEmpty()) {
			LOGGER.info("[JobId:{}] Policy {} not run: missing, disabled or without HQL", jobId, payload.getPolicyId());
			return;
		}
		long start = System.currentTimeMillis();
		update(policy.getId(), "inexecution = :inexecution, lastexecutedtime = :time", true, start);
		try {
			// A null, zero or negative maxresults means no limit: 0 gives Integer.MAX_VALUE, and
			// 50 gives the first 50 rows.
			int max = policy.getMaxresults() == null || policy.getMaxresults() <= 0 ? Integer.MAX_VALUE : policy.getMaxresults().intValue();
			List rows = SearchUtil.search(policy.getHql(), 0, max);
			// Criticality None, in any case, marks the details as carrying no risk and skips the
			// score update below.
			boolean noRisk = "None".equalsIgnoreCase(policy.getCriticality());
			List<PolicyViolationDetails> details = new PolicyEngine().getViolationDetails(rows, policy, jobId,
					Calendar.getInstance(), noRisk, policy.getRiskthreatid());
			if (!details.isEmpty()) {
				PolicyViolation violation = new PolicyViolation();
				violation.setPolicyId(policy.getId());
				violation.setJobId(jobId);
				violation.setCount(details.size());
				// The violation is saved before its details, which each take its id as
				// violationId.
				DbUtil.saveTable(violation);
				for (PolicyViolationDetails detail : details) {
					detail.setViolationId(violation.getId());
					DbUtil.saveTable(detail);
				}
				// No inexecution is passed, since this set clause names only :time.
				update(policy.getId(), "lastviolationtime = :time", null, System.currentTimeMillis());
				if (!noRisk) {
					new InitiateScoreUpdate().initiateForPolicyEngine(jobId, policy);
				}
			}
			LOGGER.info("[JobId:{}] Policy {} found {} violations", jobId, policy.getId(), details.size());
		} catch (RuntimeException ex) {
			DbUtil.saveTable(new PolicyError(policy.getId(), -1L, jobId, new Date(), "Policy run failed - " + ex.getMessage()));
			throw new JobExecutionException("Policy " + policy.getId() + " run failed", ex);
		} finally {
			// Runs after success and failure alike, clearing the flag and storing the elapsed
			// milliseconds: start 1000 and end 3500 store 2500.
			update(policy.getId(), "inexecution = :inexecution, lastexecutionduration = :time", false,
					System.currentTimeMillis() - start);
		}
	}

	/**
	 * Always binds id and time, and binds inexecution only when given, matching the set clauses
	 * that name it.
	 */
	private static void update(long policyId, String set, Boolean inexecution, long time) {
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("id", policyId);
		parameters.put("time", time);
		if (inexecution != null) {
			parameters.put("inexecution", inexecution);
		}
		DbUtil.executeHQLQuery("update PolicyMaster set " + set + " where id = :id", parameters, true);
	}
}
