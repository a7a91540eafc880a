package com.lanvovia.snyper.authentication.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kerberos login settings of a service. Bound by field like the config beans that hold it, so
 * configured is read from the XML as written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KerberosBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false when the XML leaves it out; ImpalaConfigBean rejects the bean while it is
	 * false.
	 */
	private boolean configured;
	/**
	 * Only configured has a setter; the other fields are filled by field binding from the XML.
	 */
	private String principal;
	private String keyTabPath;
	private String jaasConfFilePath;
	private String serviceName;

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getKeyTabPath() {
		return keyTabPath;
	}

	public String getJaasConfFilePath() {
		return jaasConfFilePath;
	}

	public String getServiceName() {
		return serviceName;
	}
}
