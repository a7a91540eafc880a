package com.lanvovia.redis;

import com.lanvovia.application.hadoop.HadoopConfigUtil;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Redis work of the policy layer, through RedisClient.
 */
public class RedisUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * A policy's watch-list data is keyed "policy name|member", like the watch-list rows in HBase.
	 */
	public static final String WATCHLIST_KEY_SEPARATOR = "|";

	/**
	 * Guarded by the class lock of the synchronized method; it stays false after a failed
	 * initialize, so the next call tries again.
	 */
	private static boolean initialized;

	/**
	 * Deletes the watch-list data of the named policies from Redis.
	 */
	public static synchronized void deletePoliciesDataInWatchList(List<String> policyNames) {
		// RedisClient is set up from the platform's settings on first use
		if (!initialized)
			initialized = RedisClient.INSTANCE.initialize(HadoopConfigUtil.getHadoopConfiguration().getRedisConfigBean());
		for (String policyName : policyNames) {
			// the name is matched literally: Redis glob characters in it are escaped
			String pattern = policyName.replaceAll("([*?\\[\\]\\\\])", "\\\\$1") + WATCHLIST_KEY_SEPARATOR + "*";
			RedisClient.INSTANCE.delete(pattern);
			LOGGER.info("Watch list data deleted from Redis for policy {}", policyName);
		}
	}
}
