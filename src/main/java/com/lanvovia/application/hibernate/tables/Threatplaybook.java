package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A playbook to run on a threat.
 */
public class Threatplaybook implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All its data is in the key: threat, playbook and type.
	 */
	private ThreatplaybookId id;

	public ThreatplaybookId getId() {
		return id;
	}

	public void setId(ThreatplaybookId id) {
		this.id = id;
	}
}
