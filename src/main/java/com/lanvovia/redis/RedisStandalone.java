package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.util.Collections;
import java.util.List;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.Protocol;

/**
 * A single Redis node (the bean's first node) through a Jedis pool of the bean's pool size,
 * with the bean's password.
 */
public class RedisStandalone extends AbstractRedis {

	private JedisPool pool;

	@Override
	protected void open(RedisConfigBean rcb) {
		HostAndPort hp = hostAndPort(rcb.getNodes().get(0));
		// Jedis's default timeout applies both to connecting and to reads.
		pool = new JedisPool(poolConfig(rcb), hp.getHost(), hp.getPort(), Protocol.DEFAULT_TIMEOUT, password(rcb));
	}

	@Override
	protected void close() {
		if (pool != null)
			pool.destroy();
		// Cleared after destroy so a later open builds a new pool.
		pool = null;
	}

	@Override
	protected Jedis connection(byte[] key, int index) {
		Jedis jedis = pool.getResource();
		if (jedis.getDB() != index)
			jedis.select(index);
		return jedis;
	}

	@Override
	protected List<Jedis> nodes(int index) {
		// The key is not needed to pick a connection here, so null is passed; the caller closes
		// the connection.
		return Collections.singletonList(connection(null, index));
	}
}
