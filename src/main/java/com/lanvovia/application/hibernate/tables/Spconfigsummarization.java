package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A behaviour summary configuration: its name, behaviour type and comma-separated attributes.
 */
public class Spconfigsummarization implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String summarizationname;
	/**
	 * Free text, checked against nothing here.
	 */
	private String bptype;
	/**
	 * One comma-separated string. Nothing in this class splits or checks it.
	 */
	private String attributes;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSummarizationname() {
		return summarizationname;
	}

	public void setSummarizationname(String summarizationname) {
		this.summarizationname = summarizationname;
	}

	public String getBptype() {
		return bptype;
	}

	public void setBptype(String bptype) {
		this.bptype = bptype;
	}

	public String getAttributes() {
		return attributes;
	}

	public void setAttributes(String attributes) {
		this.attributes = attributes;
	}
}
