package com.lanvovia.application.common;

import com.lanvovia.application.common.bean.ApplicationContextBean;
import org.apache.log4j.Logger;

/**
 * Holds the application cache. It starts with default application settings under
 * APPLICATION_CONTEXT_CONFIG, which the settings stored under that key replace when they can be read.
 */
public class CreateCacheUtil {

	private static final Logger LOGGER = Logger.getLogger(CreateCacheUtil.class);

	/**
	 * Filled once, when the class is first used; the database is read at that moment.
	 */
	private static final ApplicationInitCache CACHE = new ApplicationInitCache();

	static {
		// The defaults go in first so that the key is set even when loading fails.
		CACHE.put("APPLICATION_CONTEXT_CONFIG", new ApplicationContextBean());
		try {
			Object loaded = JAXBUtilImpl.xmlToPojo(ConfigXmlUtil.getConfigXml("APPLICATION_CONTEXT_CONFIG"),
					ApplicationContextBean.class);
			// A null or other result keeps the defaults. Only a RuntimeException is caught.
			if (loaded instanceof ApplicationContextBean) {
				CACHE.put("APPLICATION_CONTEXT_CONFIG", loaded);
			}
		} catch (RuntimeException e) {
			LOGGER.warn("Application settings not loaded, defaults kept", e);
		}
	}

	public static ApplicationInitCache getCache() {
		return CACHE;
	}
}
