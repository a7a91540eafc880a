/*
 * Holds one watchlist row: its key, name, type and criticality, all free strings kept exactly as
 * set.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * A watch list (watchlist table).
 */
public class WatchList implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String watchListName;
	private String watchListType;
	/**
	 * criticality is an unchecked string, so any value, including null, is stored.
	 */
	private String criticality;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getWatchListName() {
		return watchListName;
	}

	public void setWatchListName(String watchListName) {
		this.watchListName = watchListName;
	}

	public String getWatchListType() {
		return watchListType;
	}

	public void setWatchListType(String watchListType) {
		this.watchListType = watchListType;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}
}
