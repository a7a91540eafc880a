package com.lanvovia.application.common.bean;

import java.io.Serializable;

/**
 * The settings of the counts of invalid events.
 */
public class InvalidCountBean implements Serializable {

	/**
	 * No fields, so JAXB takes nothing from its element.
	 */
	private static final long serialVersionUID = 1L;
}
