/*
 * Bean holding an id and a network address string, with plain accessors; unlike the account and
 * transaction beans it has no criticality field.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A network address seen in events.
 */
public class Activityip implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String nwaddress;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNwaddress() {
		return nwaddress;
	}

	public void setNwaddress(String nwaddress) {
		this.nwaddress = nwaddress;
	}
}
