/*
 * Watch list membership row: its own id and the id of the watch list it belongs to, both nullable
 * Longs.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A member of a watch list.
 */
public class Watchlistmember implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long watchlistid;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getWatchlistid() {
		return watchlistid;
	}

	public void setWatchlistid(Long watchlistid) {
		this.watchlistid = watchlistid;
	}
}
