package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A row of a time-series summary: its cells by grouped time, then by event time. Each group becomes
 * one HBase row ("key|groupedTime") with one column per event time.
 */
public class TimeSeriesRow implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	/**
	 * The outer map keeps no order. Each inner map is a TreeMap, so a group's event times iterate
	 * in ascending order.
	 */
	private final Map<Long, Map<Long, TimeSeriesCell>> groupedEventtime = new HashMap<>();

	/**
	 * The value stored under one event time.
	 */
	public static class TimeSeriesCell implements Serializable {

		private static final long serialVersionUID = 1L;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Map<Long, Map<Long, TimeSeriesCell>> getGroupedEventtime() {
		return groupedEventtime;
	}

	public void addTimeSeriesCell(long groupedTime, long eventTime, TimeSeriesCell cell) {
		// A second cell at the same grouped and event time replaces the first.
		groupedEventtime.computeIfAbsent(groupedTime, g -> new TreeMap<>()).put(eventTime, cell);
	}
}
