package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A suspect (outlier) check that policies are built on: its name, glossary text, check type,
 * behaviour type, filters ("RARE" for rarity checks), whether it runs in real time and the base
 * attributes it needs.
 */
public class Suspectcheckslist implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer id, unlike the Long ids of most tables here.
	 */
	private Integer id;
	private String checkname;
	private String glossary;
	private String checktype;
	private String bptype;
	/**
	 * Plain text compared by callers. This class does no parsing, and an absent value is null, not
	 * empty.
	 */
	private String filters;
	/**
	 * Boolean, so null is a third state. Unboxing a null into a boolean throws
	 * NullPointerException.
	 */
	private Boolean realtimecheck;
	private String spbaseattributes;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCheckname() {
		return checkname;
	}

	public void setCheckname(String checkname) {
		this.checkname = checkname;
	}

	public String getGlossary() {
		return glossary;
	}

	public void setGlossary(String glossary) {
		this.glossary = glossary;
	}

	public String getChecktype() {
		return checktype;
	}

	public void setChecktype(String checktype) {
		this.checktype = checktype;
	}

	public String getBptype() {
		return bptype;
	}

	public void setBptype(String bptype) {
		this.bptype = bptype;
	}

	public String getFilters() {
		return filters;
	}

	public void setFilters(String filters) {
		this.filters = filters;
	}

	public Boolean getRealtimecheck() {
		return realtimecheck;
	}

	public void setRealtimecheck(Boolean realtimecheck) {
		this.realtimecheck = realtimecheck;
	}

	public String getSpbaseattributes() {
		return spbaseattributes;
	}

	public void setSpbaseattributes(String spbaseattributes) {
		this.spbaseattributes = spbaseattributes;
	}
}
