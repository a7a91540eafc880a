/*
 * Holds a service's LDAP username and password, bound from the XML by field. setConfigured is the
 * only setter, so the credentials themselves come only through the XML binding.
 */
package com.lanvovia.snyper.authentication.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * LDAP credentials of a service.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LdapBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean configured;
	private String username;
	private String password;

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
