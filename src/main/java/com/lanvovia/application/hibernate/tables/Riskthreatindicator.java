/*
 * Threat indicator row: id, threat name, criticality, glossary text and category, all settable
 * without validation.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A threat indicator and its criticality (None, Low, Medium, High, Critical).
 */
public class Riskthreatindicator implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String threatname;
	/**
	 * Held as a plain String, so any text is accepted. Comparing it against a level name such as
	 * "High" depends on exact spelling and case.
	 */
	private String criticality;
	private String glossary;
	private String category;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getThreatname() {
		return threatname;
	}

	public void setThreatname(String threatname) {
		this.threatname = threatname;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}

	public String getGlossary() {
		return glossary;
	}

	public void setGlossary(String glossary) {
		this.glossary = glossary;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
