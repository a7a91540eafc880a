package com.lanvovia.application.impala;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the result cache of each query fired through ImpalaUtil, by query id.
 */
public class CacheJDBCManager {

	/**
	 * Concurrent map, because the query thread and the readers of a query id reach it from
	 * different threads.
	 */
	private static final Map<String, CacheJDBCObject> CACHE = new ConcurrentHashMap<String, CacheJDBCObject>();

	/**
	 * An existing entry with the same id is replaced.
	 */
	public static void put(String queryId, CacheJDBCObject cjo) {
		CACHE.put(queryId, cjo);
	}

	public static CacheJDBCObject get(String queryId) {
		return CACHE.get(queryId);
	}
}
