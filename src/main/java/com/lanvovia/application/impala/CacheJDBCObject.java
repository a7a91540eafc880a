package com.lanvovia.application.impala;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of one query as they are fetched; the query runs on its own thread and marks the object
 * finished when its last row is in, or when it fails.
 */
public class CacheJDBCObject {

	private final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
	/**
	 * Volatile, so a reader sees the flag set by the query thread without taking the lock.
	 */
	private volatile boolean finishedProcessing;

	public synchronized void addRow(HashMap<String, Object> row) {
		rows.add(row);
	}

	public Boolean getFinishedProcessing() {
		return finishedProcessing;
	}

	public void setFinishedProcessing(boolean finishedProcessing) {
		this.finishedProcessing = finishedProcessing;
	}

	/**
	 * Returns the rows from the given index on; an index past the end gives an empty list.
	 */
	public synchronized ArrayList<HashMap<String, Object>> getRowsFromArrayList(int from) {
		// Copies the tail, so the caller can iterate while the query thread keeps adding rows. For
		// example, from = 10 with 4 rows gives an empty list.
		return new ArrayList<HashMap<String, Object>>(rows.subList(Math.min(from, rows.size()), rows.size()));
	}
}
