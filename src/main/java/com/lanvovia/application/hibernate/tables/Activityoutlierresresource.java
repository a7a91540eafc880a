package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Activity-outlier result of a resource for a risk type and job.
 */
public class Activityoutlierresresource implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite key, and its equals and hashCode cover all three parts.
	 */
	private ActivityoutlierresresourceId id;

	public ActivityoutlierresresourceId getId() {
		return id;
	}

	public void setId(ActivityoutlierresresourceId id) {
		this.id = id;
	}
}
