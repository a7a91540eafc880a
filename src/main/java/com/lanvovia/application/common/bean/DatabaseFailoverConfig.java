package com.lanvovia.application.common.bean;

import java.io.Serializable;

/**
 * The failover settings of the application database.
 */
public class DatabaseFailoverConfig implements Serializable {

	/**
	 * No fields, so JAXB takes nothing from its element.
	 */
	private static final long serialVersionUID = 1L;
}
