/*
 * Links a policy to a watch list through two nullable Long ids plus its own id; nothing here
 * checks that the pair is unique or that either id is set.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A watch list a policy fills (table policywatchlist).
 */
public class PolicyWatchlist implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	private Long policyId;
	private Long watchlistId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	public Long getWatchlistId() {
		return watchlistId;
	}

	public void setWatchlistId(Long watchlistId) {
		this.watchlistId = watchlistId;
	}
}
