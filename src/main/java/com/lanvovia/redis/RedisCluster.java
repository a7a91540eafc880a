package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisCluster;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisSlotBasedConnectionHandler;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;
import redis.clients.util.JedisClusterCRC16;

/**
 * A Redis cluster reached through the bean's nodes, one pool of the bean's pool size per node.
 * Jedis 2.8.0 has no password for a cluster, so the bean's password is not used here.
 */
public class RedisCluster extends AbstractRedis {

	/** Gives the connection for a key's slot, which JedisCluster keeps to itself. */
	private static class Cluster extends JedisCluster {
		Cluster(Set<HostAndPort> nodes, GenericObjectPoolConfig config) {
			super(nodes, config);
		}

		Jedis forKey(byte[] key) {
			// The cast holds because JedisCluster builds a slot-based handler; the connection
			// comes from the pool of the node serving the key's slot.
			return ((JedisSlotBasedConnectionHandler) connectionHandler).getConnectionFromSlot(JedisClusterCRC16.getSlot(key));
		}
	}

	private Cluster cluster;

	@Override
	protected void open(RedisConfigBean rcb) {
		// A node listed twice in the bean is kept once.
		Set<HostAndPort> nodes = new HashSet<>();
		for (String node : rcb.getNodes())
			nodes.add(hostAndPort(node));
		// JedisCluster learns the rest of the cluster from these nodes, so any reachable one is
		// enough to start.
		cluster = new Cluster(nodes, poolConfig(rcb));
	}

	@Override
	protected void close() {
		try {
			if (cluster != null)
				cluster.close();
		} catch (Exception ex) {
			// the pools are gone either way
		}
		// Cleared even when close fails, so a later open starts fresh.
		cluster = null;
	}

	@Override
	protected Jedis connection(byte[] key, int index) {
		Jedis jedis = cluster.forKey(key);
		// The select is skipped when the connection is already on index, saving a round trip.
		if (jedis.getDB() != index)
			jedis.select(index);
		return jedis;
	}

	/** The masters: a replica holds the same keys. */
	@Override
	protected List<Jedis> nodes(int index) {
		List<Jedis> masters = new ArrayList<>();
		for (JedisPool pool : cluster.getClusterNodes().values()) {
			Jedis jedis = pool.getResource();
			// Each node's role is read live, so a failover since startup is seen; replica
			// connections go straight back to their pools.
			if (jedis.info("replication").contains("role:master")) {
				if (jedis.getDB() != index)
					jedis.select(index);
				masters.add(jedis);
			} else
				jedis.close();
		}
		// The caller owns these connections and must close each one.
		return masters;
	}

	/** Keys of one call may lie on several nodes, so each runs on its own node. */
	@Override
	protected <T> List<T> pipelined(List<byte[]> keys, int index, BiFunction<Pipeline, byte[], Response<T>> command) {
		List<T> results = new ArrayList<>(keys.size());
		// Each pipeline holds one key, so results come back in the order of keys.
		for (byte[] key : keys)
			results.addAll(super.pipelined(Collections.singletonList(key), index, command));
		return results;
	}
}
