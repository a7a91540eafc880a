package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * The schedule parameters of a policy (table policy_job_parameters), one row per policy.
 */
public class PolicyJobParameters implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private PolicyMaster master;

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
}
