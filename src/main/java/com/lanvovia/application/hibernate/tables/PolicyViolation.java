package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One violation found by a run of a policy (table policy_violation).
 */
public class PolicyViolation implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
