package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * The smallest minute of events a resource group still has in flight (offsettracker table).
 */
public class OffsetTrackerBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private long rgId;
	private long smallestMinute;

	/**
	 * Both values are fixed at construction and there are no setters, so a new minute needs a new
	 * bean.
	 */
	public OffsetTrackerBean(long rgId, long smallestMinute) {
		this.rgId = rgId;
		this.smallestMinute = smallestMinute;
	}

	public long getRgId() {
		return rgId;
	}

	public long getSmallestMinute() {
		return smallestMinute;
	}
}
