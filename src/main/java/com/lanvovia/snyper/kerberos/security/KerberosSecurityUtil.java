/*
 * Builds the Impala JDBC URL and performs a Kerberos keytab login, in two independent static
 * methods that share no state. The URL method returns the configured URL unchanged unless the bean
 * asks for Kerberos with a truststore; otherwise it appends one of two option sets, chosen by the
 * URL's driver prefix. The login method builds a JAAS configuration in memory around
 * Krb5LoginModule, so no JAAS file is needed.
 */
package com.lanvovia.snyper.kerberos.security;

import com.lanvovia.snyper.authentication.beans.KrbWithTruststoreBean;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.ImpalaConfigBean;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Kerberos helpers for the Impala JDBC connection.
 */
public class KerberosSecurityUtil {

	/**
	 * Returns the Impala URL of the bean; under KERBEROS_WITH_TRUSTSTORE it carries the Kerberos
	 * service and the truststore in the form of the driver the URL names.
	 */
	public static String buildImpalaConnectionString(ImpalaConfigBean impala) throws SnyperException {
		String url = impala.getUrl();
		// Any other authentication type gets no added options.
		if (impala.getAuthType() != HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE) {
			return url;
		}
		KrbWithTruststoreBean krb = impala.getKerberosWithTruststoreBean();
		// The "jdbc:hive2:" form packs service, host and realm into one principal, e.g. service
		// "impala", host "h1", realm "R" gives principal=impala/h1@R.
		if (url.startsWith("jdbc:hive2:")) {
			return url + ";principal=" + krb.getServiceName() + "/" + krb.getHostFQDN() + "@" + krb.getRealm()
					+ ";ssl=true;sslTrustStore=" + krb.getTrustStorePath() + ";trustStorePassword="
					+ krb.getTrustStorePassword();
		}
		// Any other prefix gets the AuthMech=1 key set, with each Kerberos part under its own key.
		return url + ";AuthMech=1;KrbRealm=" + krb.getRealm() + ";KrbHostFQDN=" + krb.getHostFQDN()
				+ ";KrbServiceName=" + krb.getServiceName() + ";SSL=1;SSLTrustStore=" + krb.getTrustStorePath()
				+ ";SSLTrustStorePwd=" + krb.getTrustStorePassword();
	}

	/**
	 * Logs in the bean's principal from its keytab and returns the Subject.
	 */
	public static Subject getSubject(final KrbWithTruststoreBean krb) throws LoginException {
		// With useKeyTab and doNotPrompt the module takes the key from the keytab and never
		// prompts; storeKey keeps the key in the Subject, and refreshKrb5Config rereads the
		// Kerberos config before login.
		final Map<String, String> options = new HashMap<String, String>();
		options.put("principal", krb.getPrincipal());
		options.put("keyTab", krb.getKeyTabPath());
		options.put("useKeyTab", "true");
		options.put("storeKey", "true");
		options.put("doNotPrompt", "true");
		options.put("refreshKrb5Config", "true");
		// Returns the same single REQUIRED entry for any name, so the name given to LoginContext
		// needs no matching file entry.
		Configuration keytabLogin = new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				return new AppConfigurationEntry[] { new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
						AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options) };
			}
		};
		// A null callback handler is enough because doNotPrompt rules out prompting.
		LoginContext login = new LoginContext("ImpalaKeytab", new Subject(), null, keytabLogin);
		// Throws LoginException if the keytab login fails.
		login.login();
		return login.getSubject();
	}
}
