/*
 * Holds the truststore and keystore locations and passwords of a TLS connection, plus the key
 * password. Fields are bound from the XML by field, and configured is the only one with a setter.
 */
package com.lanvovia.snyper.config.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Truststore and keystore of a TLS connection. The passwords are kept as stored, normally
 * EDUtil-encrypted; callers decrypt them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SSLConfigBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * false unless the XML or setConfigured sets it.
	 */
	private boolean configured;
	private String truststoreLocation;
	private String truststorePassword;
	private String keystoreLocation;
	private String keystorePassword;
	/**
	 * Protects the private key inside the keystore, which can differ from the keystore's own
	 * password.
	 */
	private String keyPassword;

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	public String getTruststoreLocation() {
		return truststoreLocation;
	}

	public String getTruststorePassword() {
		return truststorePassword;
	}

	public String getKeystoreLocation() {
		return keystoreLocation;
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public String getKeyPassword() {
		return keyPassword;
	}
}
