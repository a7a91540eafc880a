package com.lanvovia.snyper.config.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * ZooKeeper quorum of a service, servers as "host:port[,host:port…]". The timeouts are in
 * milliseconds and default to 30 seconds when the XML leaves them out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ZookeeperConfigBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String servers;
	/**
	 * 30000 ms is 30 s; an XML value replaces it because field binding writes after construction.
	 */
	private int sessionTimeout = 30000;
	private int connectionTimeout = 30000;

	public String getServers() {
		return servers;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}
}
