package com.lanvovia.kafkaclient.beans;

import java.util.Map;

/**
 * Counts reported by a source at a time: count key (e.g. EVENTS_PUBLISHED) to counters by id.
 * Written and read with Avro reflect (CustomCountStatsEncoder / CustomCountStatsDecoder).
 */
public class CountStats {

	private long time;
	private String source;
	/**
	 * The outer key is the count key and the inner key a counter id. The map is null until set,
	 * and the setter keeps the caller's map itself.
	 */
	private Map<String, Map<String, Counter>> counts;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Map<String, Map<String, Counter>> getCounts() {
		return counts;
	}

	public void setCounts(Map<String, Map<String, Counter>> counts) {
		this.counts = counts;
	}
}
