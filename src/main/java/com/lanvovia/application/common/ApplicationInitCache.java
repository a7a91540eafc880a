package com.lanvovia.application.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The application-wide cache of settings and lookups, by key.
 */
public class ApplicationInitCache {

	/**
	 * Shared across threads. ConcurrentHashMap rejects null keys and values, so a put with a null
	 * throws NullPointerException.
	 */
	private final Map<String, Object> entries = new ConcurrentHashMap<>();

	public Object get(String key) {
		return entries.get(key);
	}

	public void put(String key, Object value) {
		entries.put(key, value);
	}
}
