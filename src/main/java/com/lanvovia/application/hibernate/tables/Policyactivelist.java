package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * An active list a policy uses (table policyactivelist), keyed by policy id and active list id.
 */
public class Policyactivelist implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both the policy id and the active list id live in this key, so the row has no id of its own.
	 */
	private PolicyactivelistId id;
	/**
	 * Free text; nothing here parses it.
	 */
	private String metadata;

	public PolicyactivelistId getId() {
		return id;
	}

	public void setId(PolicyactivelistId id) {
		this.id = id;
	}

	public String getMetadata() {
		return metadata;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}
}
