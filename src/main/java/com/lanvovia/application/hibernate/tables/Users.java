/*
 * User row: id, employee id, a masked flag and a criticality string.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A user. Its criticality can be set in bulk (RiskUtilImpl.configureRiskLevels).
 */
public class Users implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String employeeid;
	/**
	 * A primitive boolean, so it reads false until set and is read through isMasked rather than a
	 * get accessor.
	 */
	private boolean masked;
	private String criticality;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEmployeeid() {
		return employeeid;
	}

	public void setEmployeeid(String employeeid) {
		this.employeeid = employeeid;
	}

	public boolean isMasked() {
		return masked;
	}

	public void setMasked(boolean masked) {
		this.masked = masked;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}
}
