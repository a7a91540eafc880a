package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * An active list configuration that policies use.
 */
public class Configactivelist implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the id is mapped in this class.
	 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
