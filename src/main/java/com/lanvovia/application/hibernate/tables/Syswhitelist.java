/*
 * Whitelist row with an id and a Long typeid.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A whitelist entry, kept per risk type (typeid).
 */
public class Syswhitelist implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * A Long, while the key classes here hold typeid as an Integer.
	 */
	private Long typeid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTypeid() {
		return typeid;
	}

	public void setTypeid(Long typeid) {
		this.typeid = typeid;
	}
}
