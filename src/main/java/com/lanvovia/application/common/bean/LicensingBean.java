package com.lanvovia.application.common.bean;

import java.io.Serializable;

/**
 * The licensing settings of the application context: who provides the licence.
 */
public class LicensingBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the XML has no provider element.
	 */
	private String provider;

	public String getProvider() {
		return provider;
	}
}
