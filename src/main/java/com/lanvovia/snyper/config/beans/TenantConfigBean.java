/*
 * Holds the default tenant's name, numeric id and time zone for JAXB mapping, preset to
 * "ExampleTenant", 1 and "GMT". The fields have package access, so classes in this package can
 * read and write them without the accessors.
 */
package com.lanvovia.snyper.config.beans;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class TenantConfigBean extends AbstractConfig {
	String defaultTenant="ExampleTenant";
	Long defaultTenantId=1L;
	/**
	 * Stored as free text; nothing here checks that it names a valid time zone.
	 */
	String defaultTenantTz="GMT";
	
	public String getDefaultTenant() {
		return defaultTenant;
	}

	public void setDefaultTenant(String defaultTenant) {
		this.defaultTenant = defaultTenant;
	}

	public Long getDefaultTenantId() {
		return defaultTenantId;
	}

	public void setDefaultTenantId(Long defaultTenantId) {
		this.defaultTenantId = defaultTenantId;
	}

	public String getDefaultTenantTz() {
		return defaultTenantTz;
	}

	public void setDefaultTenantTz(String defaultTenantTz) {
		this.defaultTenantTz = defaultTenantTz;
	}

	
}
