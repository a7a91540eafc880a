package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Access-outlier result of a user for a risk type and job.
 */
public class RiskAccessUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is the whole row. The entity has no other fields.
	 */
	private RiskAccessUserId id;

	public RiskAccessUserId getId() {
		return id;
	}

	public void setId(RiskAccessUserId id) {
		this.id = id;
	}
}
