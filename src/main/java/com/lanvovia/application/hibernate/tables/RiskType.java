/*
 * Risk type row: an Integer id, a name and a source string, with plain accessors and no checks.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A risk type: the risk a policy (or another source) scores.
 */
public class RiskType implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * An Integer, the same width as the typeid fields of the key classes here.
	 */
	private Integer id;
	private String riskname;
	private String source;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRiskname() {
		return riskname;
	}

	public void setRiskname(String riskname) {
		this.riskname = riskname;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
