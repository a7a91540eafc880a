package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One output of a policy (table policy_output_config).
 */
public class PolicyOutputConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
