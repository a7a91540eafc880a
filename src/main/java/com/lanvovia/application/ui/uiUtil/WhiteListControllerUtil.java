package com.lanvovia.application.ui.uiUtil;

import com.lanvovia.application.hibernate.util.DbUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Whitelist maintenance of the web application.
 */
public class WhiteListControllerUtil {

	private static final Logger LOGGER = Logger.getLogger(WhiteListControllerUtil.class);

	/**
	 * Removes the whitelist entries of a policy's risk type.
	 */
	public static void deletePolicy(Long riskTypeId) {
		Map<String, Object> params = new HashMap<>();
		// Deletes every whitelist row of the risk type. A type with no rows deletes nothing.
		params.put("typeid", riskTypeId);
		DbUtil.executeHQLQuery("delete from Syswhitelist where typeid = :typeid", params, true);
		LOGGER.debug("Whitelist entries deleted for risk type " + riskTypeId);
	}
}
