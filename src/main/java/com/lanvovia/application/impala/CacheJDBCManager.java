package com.lanvovia.application.impala;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the result cache of each query fired through ImpalaUtil, by query id, until it is read.
 */
public class CacheJDBCManager {

	private static final Map<String, CacheJDBCObject> CACHE = new ConcurrentHashMap<String, CacheJDBCObject>();

	public static void put(String queryId, CacheJDBCObject cjo) {
		CACHE.put(queryId, cjo);
	}

	/**
	 * Hands the query's object to its reader and forgets it, as each query is read once.
	 */
	public static CacheJDBCObject get(String queryId) {
		return CACHE.remove(queryId);
	}
}
