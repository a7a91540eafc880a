/*
 * Adds the host's fully qualified name, the realm and a truststore path and password to the
 * Kerberos login settings. Fields are bound from the XML by field, since the class has only
 * getters.
 */
package com.lanvovia.snyper.authentication.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Kerberos settings plus the host, realm and truststore a TLS-wrapped Kerberos connection needs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class KrbWithTruststoreBean extends KerberosBean {
	private static final long serialVersionUID = 1L;

	private String hostFQDN;
	private String realm;
	private String trustStorePath;
	private String trustStorePassword;

	public String getHostFQDN() {
		return hostFQDN;
	}

	public String getRealm() {
		return realm;
	}

	public String getTrustStorePath() {
		return trustStorePath;
	}

	public String getTrustStorePassword() {
		return trustStorePassword;
	}
}
