package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.KrbWithTruststoreBean;
import com.lanvovia.snyper.common.SnyperException;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Impala settings: the JDBC URL of the query service, the database and the prefix of the tables
 * the platform creates in it.
 */
@XmlRootElement
public class ImpalaConfigBean extends AbstractConfig {
	private static final long serialVersionUID = 1L;

	private String url;
	private String database;
	private String tablePrefix;

	public String getUrl() {
		return url;
	}

	public String getDatabase() {
		return database;
	}

	public String getTablePrefix() {
		return tablePrefix;
	}

	/**
	 * Returns the bean only when authType is KERBEROS_WITH_TRUSTSTORE and the bean is present and
	 * configured; otherwise throws.
	 */
	@Override
	public KrbWithTruststoreBean getKerberosWithTruststoreBean() throws SnyperException {
		// The type is checked first, so a configured bean under another authentication type still
		// throws.
		if (authType != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE)
			throw new SnyperException("Authentication type is not Kerberos");
		// A bean that is present but not configured counts as missing.
		if (kerberosWithTruststoreBean == null || !kerberosWithTruststoreBean.isConfigured())
			throw new SnyperException("Kerberos not configured");
		return kerberosWithTruststoreBean;
	}
}
