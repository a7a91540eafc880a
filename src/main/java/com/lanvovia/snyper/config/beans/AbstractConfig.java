/*
 * Holds the settings shared by one configured service: an enabled flag (default true), the
 * authentication type, one bean per authentication method, SSL, ZooKeeper and JMX settings. The
 * authentication and SSL setters check the incoming bean and mark it configured when its required
 * strings are all non-null and non-empty. The matching getters in this class throw SnyperException
 * instead of returning what was stored.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.snyper.authentication.beans.JMXBean;
import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.authentication.beans.KrbWithTruststoreBean;
import com.lanvovia.snyper.authentication.beans.LdapBean;
import com.lanvovia.snyper.common.SnyperException;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * With FIELD access JAXB reads and writes the fields directly, so unmarshalling fills
 * kerberosBean, ldapBean, sslBean and the rest without running the setters below or their
 * configured checks.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AbstractConfig implements Serializable {
	private static final long serialVersionUID = 19l;

	protected boolean enabled = true;
	protected HadoopConfigBean.AUTHENTICATION_TYPE authType;
	protected KerberosBean kerberosBean;
	protected LdapBean ldapBean;
	protected KrbWithTruststoreBean kerberosWithTruststoreBean;
	protected SSLConfigBean sslBean;
	private ZookeeperConfigBean zookeeperConfigBean;
	protected boolean jmxEnabled;
	protected JMXBean jmxBean;
	private String sh;

	public HadoopConfigBean.AUTHENTICATION_TYPE getAuthType() {
		return authType;
	}

	public void setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE authType) {
		this.authType = authType;
	}

	/**
	 * Sets configured only when both principal and keytab path are present. For example, a
	 * principal of "a" with an empty keytab path leaves the flag untouched, and the bean is stored
	 * either way. The flag is never cleared here, and a null argument throws NullPointerException
	 * at the first getter call.
	 */
	public void setKerberosBean(KerberosBean kerberosBean) {
		if (kerberosBean.getPrincipal() != null
				&& !kerberosBean.getPrincipal().isEmpty()
				&& kerberosBean.getKeyTabPath() != null
				&& !kerberosBean.getKeyTabPath().isEmpty()) {
			kerberosBean.setConfigured(true);
		}
		this.kerberosBean = kerberosBean;
	}

	/**
	 * Same rule as setKerberosBean, but keyed on username and password.
	 */
	public void setLdapBean(LdapBean ldapBean) {
		if (ldapBean.getUsername() != null
				&& !ldapBean.getUsername().isEmpty()
				&& ldapBean.getPassword() != null
				&& !ldapBean.getPassword().isEmpty()) {
			ldapBean.setConfigured(true);
		}
		this.ldapBean = ldapBean;
	}

	/**
	 * Never returns: whatever setLdapBean stored, reading it through this class throws
	 * SnyperException, and the next two getters and getSslBean behave the same way.
	 */
	public LdapBean getLdapBean() throws SnyperException {
		throw new SnyperException("LDAP Authentication not supported");
	}

	public KerberosBean getKerberosBean() throws SnyperException {
		throw new SnyperException("Kerberos Authentication not supported");
	}

	public KrbWithTruststoreBean getKerberosWithTruststoreBean() throws SnyperException {
		throw new SnyperException("Kerberos With TrustStore Authentication not supported");
	}

	/**
	 * All five strings (host FQDN, realm, truststore password, truststore path, service name) must
	 * be non-null and non-empty, so one missing value keeps the bean unmarked.
	 */
	public void setKerberosWithTruststoreBean(KrbWithTruststoreBean kerberosWithTruststoreBean) {
		if (kerberosWithTruststoreBean.getHostFQDN() != null
				&& !kerberosWithTruststoreBean.getHostFQDN().isEmpty() && 
				kerberosWithTruststoreBean.getRealm() != null
				&& !kerberosWithTruststoreBean.getRealm().isEmpty() && 
				kerberosWithTruststoreBean.getTrustStorePassword() != null
				&& !kerberosWithTruststoreBean.getTrustStorePassword().isEmpty() && 
				kerberosWithTruststoreBean.getTrustStorePath() != null
				&& !kerberosWithTruststoreBean.getTrustStorePath().isEmpty() && 
				kerberosWithTruststoreBean.getServiceName() != null
				&& !kerberosWithTruststoreBean.getServiceName().isEmpty()) {
			kerberosWithTruststoreBean.setConfigured(true);
		}
		this.kerberosWithTruststoreBean = kerberosWithTruststoreBean;
	}

	public SSLConfigBean getSslBean() throws SnyperException {
		throw new SnyperException("SSL autorization not supported");
	}

	/**
	 * Requires truststore password and location, and the bean is stored whether or not it
	 * qualifies.
	 */
	public void setSslBean(SSLConfigBean sslBean) {
		if (sslBean.getTruststorePassword() != null
				&& !sslBean.getTruststorePassword().isEmpty()
				&& sslBean.getTruststoreLocation() != null
				&& !sslBean.getTruststoreLocation().isEmpty()) {
			sslBean.setConfigured(true);
		}
		this.sslBean = sslBean;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public JMXBean getJmxBean() {
		return jmxBean;
	}

	public void setJmxBean(JMXBean jmxBean) {
		this.jmxBean = jmxBean;
	}

	public boolean isJmxEnabled() {
		return jmxEnabled;
	}

	public void setJmxEnabled(boolean jmxEnabled) {
		this.jmxEnabled = jmxEnabled;
	}

	public ZookeeperConfigBean getZookeeperConfigBean() {
		return zookeeperConfigBean;
	}

	public void setZookeeperConfigBean(ZookeeperConfigBean zookeeperConfigBean) {
		this.zookeeperConfigBean = zookeeperConfigBean;
	}

	@XmlTransient
	public String getSh() {
		return sh;
	}

	public void setSh(String sh) {
		this.sh = sh;
	}

}
