package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

/**
 * Creates the Redis backend for a bean: a cluster when the bean names more than one node, else
 * the single node.
 */
public class RedisFactory {

	public static IRedis getRedis(RedisConfigBean rcb) {
		// A null or empty node list also yields RedisStandalone, whose open reads the first node.
		return rcb.getNodes() != null && rcb.getNodes().size() > 1 ? new RedisCluster() : new RedisStandalone();
	}
}
