package com.lanvovia.application.common;

import com.lanvovia.application.common.bean.ApplicationContextBean;

/**
 * Holds the application cache. It starts with default application settings under
 * APPLICATION_CONTEXT_CONFIG until the loaded ones replace them.
 */
public class CreateCacheUtil {

	private static final ApplicationInitCache CACHE = new ApplicationInitCache();

	static {
		CACHE.put("APPLICATION_CONTEXT_CONFIG", new ApplicationContextBean());
	}

	public static ApplicationInitCache getCache() {
		return CACHE;
	}
}
