/*
 * Holds HBase settings bound from XML: a namespace, a table-split flag with a region count, and a
 * set of resource names that starts with four fixed entries. The overridden Kerberos getter hands
 * back the inherited Kerberos bean only when the inherited auth type is KERBEROS and that bean
 * reports itself configured, and throws SnyperException otherwise.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.common.SnyperException;

import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class HBaseConfigBean extends AbstractConfig {
	private String namespace;
	private boolean tableSplitEnabled;
	private int regions;

	/**
	 * Filled by the instance initializer of an anonymous HashSet subclass, so every new bean
	 * starts with these four names before any setter or XML binding runs.
	 */
	private final Set<String> resources = new HashSet<String>() {
		{
			add("deviceRiskHistory");
			add("userRiskHistory");

			add("violationTransaction");
			
			add("inconsistencyTransaction");
		}		
	};

	@Override
	public KerberosBean getKerberosBean() throws SnyperException {
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS) {
			throw new SnyperException("Authencation type is not Kerberos");
		} else if (kerberosBean == null || !kerberosBean.isConfigured()) {
			throw new SnyperException("Kerberos not configured");
		} else {
			return kerberosBean;
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public Set<String> getResources() {
		return resources;
	}

	/**
	 * Merges into the existing set instead of replacing it, so the four defaults survive: setting
	 * {"x"} leaves five names, and setting the same four names changes nothing.
	 */
	public void setResources(Set<String> resources) {
		this.resources.addAll(resources);
	}

	public void addResource(String resource) {
		this.resources.add(resource);
	}

	public void removeResource(String resource) {
		this.resources.remove(resource);
	}

	public boolean isTableSplitEnabled() {
		return tableSplitEnabled;
	}

	public void setTableSplitEnabled(boolean tableSplitEnabled) {
		this.tableSplitEnabled = tableSplitEnabled;
	}

	public int getRegions() {
		return regions;
	}

	public void setRegions(int regions) {
		this.regions = regions;
	}
}
