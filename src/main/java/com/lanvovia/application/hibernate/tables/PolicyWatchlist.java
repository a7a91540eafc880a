package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A watch list a policy fills (table policywatchlist).
 */
public class PolicyWatchlist implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
