/*
 * Holds one policystatus row: a row key and its last update time, kept exactly as set, with 0 and
 * null as the unset defaults.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * When a policy row was last updated (policystatus table).
 */
public class PolicyStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rowkey;
	private long lastUpdate;

	public String getRowkey() {
		return rowkey;
	}

	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}

	public long getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(long lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
