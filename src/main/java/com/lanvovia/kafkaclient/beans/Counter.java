package com.lanvovia.kafkaclient.beans;

import java.util.Map;

/**
 * A count with the ids it is for (ID_KEYS names to values) and the time it started.
 */
public class Counter {

	private Map<String, String> ids;
	private long count;
	private long stTime;

	/**
	 * Needed by the Avro reflect reader, which fills fields after construction. It leaves ids null
	 * and stTime at 0.
	 */
	public Counter() {
	}

	public Counter(Map<String, String> ids, long count) {
		this.ids = ids;
		this.count = count;
		// stTime is wall-clock milliseconds at construction.
		this.stTime = System.currentTimeMillis();
	}

	public void incrementCount() {
		count++;
	}

	public void incrementCount(long by) {
		count += by;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public Map<String, String> getIds() {
		return ids;
	}

	public void setIds(Map<String, String> ids) {
		this.ids = ids;
	}

	public void setStTime(long stTime) {
		this.stTime = stTime;
	}
}
