package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A resource a policy applies to (table policy_resource).
 */
public class PolicyResource implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The only state this class holds.
	 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
