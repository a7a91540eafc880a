package com.lanvovia.application.common.bean;

/**
 * The application settings kept in the cache under APPLICATION_CONTEXT_CONFIG.
 */
public class ApplicationContextBean {

	/** Role-based access control of queries for users who are not admins; off by default. */
	private boolean accessControlEnabled;

	public boolean isAccessControlEnabled() {
		return accessControlEnabled;
	}

	public void setAccessControlEnabled(boolean accessControlEnabled) {
		this.accessControlEnabled = accessControlEnabled;
	}
}
