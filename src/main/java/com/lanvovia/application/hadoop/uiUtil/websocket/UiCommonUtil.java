package com.lanvovia.application.hadoop.uiUtil.websocket;

import com.lanvovia.application.impala.CacheJDBCManager;
import com.lanvovia.application.impala.CacheJDBCObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helpers for the UI's paged queries: rows are fetched in blocks of PAGE_BLOCK and cut to the page
 * asked for.
 */
public class UiCommonUtil {

	private static final Logger LOGGER = LogManager.getLogger();
	public static final int PAGE_BLOCK = 1000;

	public static void sleepThread(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException ex) {
			LOGGER.error("InterruptedException", ex);
			// Catching the exception cleared the interrupt flag, so it is set again for callers to
			// see.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Returns the start of the block that holds the given row offset.
	 */
	public static int getOffset(int offset) {
		// For example, 2345 gives 2000 and 999 gives 0.
		return offset - offset % PAGE_BLOCK;
	}

	/**
	 * Waits for each query and returns all their rows, in the order of the ids.
	 */
	public static ArrayList<HashMap<String, Object>> combineResults(ArrayList<String> queryIds) {
		ArrayList<HashMap<String, Object>> combined = new ArrayList<HashMap<String, Object>>();
		for (String queryId : queryIds) {
			CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
			// Polls every 10 ms with no time limit, so this only returns once each query has
			// finished.
			while (!cjo.getFinishedProcessing()) {
				sleepThread(10);
			}
			combined.addAll(cjo.getRowsFromArrayList(0));
		}
		return combined;
	}

	/**
	 * Combines the rows of queries that were each fetched from the block of the offset, and cuts
	 * out at most max rows from the offset within that block.
	 */
	public static ArrayList<HashMap<String, Object>> blindCombineResultsAndCutN(ArrayList<String> queryIds, int max,
			int offset) {
		ArrayList<HashMap<String, Object>> combined = combineResults(queryIds);
		// The position within the block: offset 2345 starts at row 345 of the combined rows. The
		// cap at size keeps subList from throwing.
		int from = Math.min(offset - getOffset(offset), combined.size());
		// Copied, so the result does not depend on the combined list.
		return new ArrayList<HashMap<String, Object>>(combined.subList(from, Math.min(from + max, combined.size())));
	}
}
