package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A UF node by host name (ufhost), with its settings as a properties XML (uiUrl, solrServerUrl).
 */
public class Ufmaster implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * No accessor. Only properties can be read through this class.
	 */
	private String ufhost;
	private String properties;

	public String getProperties() {
		return properties;
	}
}
