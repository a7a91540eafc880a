package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * An activity account (an account seen in events). Its criticality can be set in bulk (RiskUtilImpl.configureRiskLevels).
 */
public class Activityaccount implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Boxed, so it can stay null, unlike a primitive long.
	 */
	private Long userid;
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

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}
}
