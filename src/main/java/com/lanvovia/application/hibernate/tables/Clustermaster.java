package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A node of the cluster (table clustermaster): its database name and the URL of its web service;
 * the master node is flagged.
 */
public class Clustermaster implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String url;
	/**
	 * Primitive, so an unset flag reads false rather than null.
	 */
	private boolean master;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isMaster() {
		return master;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}
}
