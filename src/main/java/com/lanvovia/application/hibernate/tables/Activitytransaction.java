package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A transaction type seen in events. Its criticality can be set in bulk (RiskUtilImpl.configureRiskLevels).
 */
public class Activitytransaction implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Criticality is free text, and this class checks no set of levels.
	 */
	private String criticality;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}
}
