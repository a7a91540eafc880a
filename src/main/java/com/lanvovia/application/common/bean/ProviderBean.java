package com.lanvovia.application.common.bean;

import java.io.Serializable;

/**
 * The provider definition of the application's URL.
 */
public class ProviderBean implements Serializable {

	/**
	 * No fields, so JAXB takes nothing from its element.
	 */
	private static final long serialVersionUID = 1L;
}
