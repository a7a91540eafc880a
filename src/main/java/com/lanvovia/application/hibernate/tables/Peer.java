/*
 * Bean for a peer group with an id, a name and a criticality string; the setter accepts any
 * string, so it does not check which criticality values are allowed.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A peer group. Its criticality can be set in bulk (RiskUtilImpl.configureRiskLevels).
 */
public class Peer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String criticality;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}
}
