/*
 * Holds the values needed to start Spark runs on a YARN cluster: keytab path, master address, SSH
 * port and credentials, and a Kerberos flag. Unlike the other beans in this package, it carries no
 * @XmlRootElement annotation. Every field is a plain value with no checks, so empty or malformed
 * entries pass through unchanged.
 */
package com.lanvovia.snyper.config.beans;

public class SparkRunConfigBean extends AbstractConfig{
	private String lanvoviaKeytabPath;
	private String yarnMasterIp;
	/**
	 * Kept as a String, so nothing here checks that it is a number or in the valid port range.
	 */
	private String yarnSshPort;
	private String sshUsername;
	private String sshPassword;
	/**
	 * Defaults to false until setIsKerberosEnabled is called.
	 */
	private boolean KerberosEnabled;

	public String getSshUsername() {
		return sshUsername;
	}

	public void setSshUsername(String sshUsername) {
		this.sshUsername = sshUsername;
	}

	public String getSshPassword() {
		return sshPassword;
	}

	public void setSshPassword(String sshPassword) {
		this.sshPassword = sshPassword;
	}

	public String getLanvoviaKeytabPath() {
		return lanvoviaKeytabPath;
	}

	public void setLanvoviaKeytabPath(String lanvoviaKeytabPath) {
		this.lanvoviaKeytabPath = lanvoviaKeytabPath;
	}

	public String getYarnMasterIp() {
		return yarnMasterIp;
	}

	public void setYarnMasterIp(String yarnMasterIp) {
		this.yarnMasterIp = yarnMasterIp;
	}

	public String getYarnSshPort() {
		return yarnSshPort;
	}

	public void setYarnSshPort(String yarnSshPort) {
		this.yarnSshPort = yarnSshPort;
	}

	public boolean isKerberosEnabled() {
		return KerberosEnabled;
	}

	public void setIsKerberosEnabled(boolean isKerberosEnabled) {
		this.KerberosEnabled = isKerberosEnabled;
	}

}
