package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;

/**
 * The schedule parameters of a policy (table policy_job_parameters), one row per policy.
 */
public class PolicyJobParameters implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private PolicyMaster master;
	private String cronExpression;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public PolicyMaster getMaster() {
		return master;
	}

	public void setMaster(PolicyMaster master) {
		this.master = master;
	}

	public String getCronExpression() {
		return cronExpression;
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	/**
	 * The Quartz job parameters of the policy's schedule (job "Policy-&lt;id&gt;" of group
	 * GROUP_POLICY on the cron expression), or null when the policy has no schedule.
	 */
	public Map<String, Object> getParamMap() {
		// A null, empty or whitespace-only expression, or a missing master, means no schedule, and
		// callers get null rather than an empty map. The trim is only for this test.
		if (cronExpression == null || cronExpression.trim().isEmpty() || master == null) {
			return null;
		}
		Map<String, Object> params = new HashMap<>();
		// A master with id 42 gives the job name "Policy-42".
		params.put(QuartzScheduler.PARAM_JOB_NAME, "Policy-" + master.getId());
		params.put(QuartzScheduler.PARAM_JOB_GROUP, "GROUP_POLICY");
		params.put(QuartzScheduler.PARAM_JOB_DESC, master.getName());
		// Stored untrimmed, exactly as set.
		params.put(QuartzScheduler.PARAM_CRON_EXPRESSION, cronExpression);
		return params;
	}
}
