/*
 * Implements IRedis on Jedis. Each single-key command borrows a connection for that key's node,
 * then closes it. Batch reads, writes and deletes run as one pipeline on the node of the first
 * key. Key scans walk every connection that nodes() returns. Subclasses supply open, close,
 * connection and nodes, and initialize runs open and pings each node. String keys and values are
 * UTF-8 encoded with SafeEncoder, and calls use database 0 unless an index is passed.
 */
package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.Response;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;
import redis.clients.util.SafeEncoder;

/**
 * IRedis on Jedis: every call runs on a connection to the node that holds the key, or on each
 * node for the key scans. The subclasses say how connections are had (a single node's pool, or
 * the nodes of a cluster).
 */
public abstract class AbstractRedis implements IRedis {

	private static final Logger LOGGER = LogManager.getLogger();

	/** The value of a key that is added without one. */
	private static final String EMPTY = "";

	/**
	 * Volatile, so the unsynchronized isInitialized sees the value that initialize and
	 * reInitialize write under the lock.
	 */
	private volatile boolean initialized;

	/** Opens the pool(s) for the bean's nodes. */
	protected abstract void open(RedisConfigBean rcb);

	/**
	 * initialize also calls this after a failed open or ping, so it may run when pools are only
	 * partly open.
	 */
	protected abstract void close();

	/** A connection to the node that holds the key, on database index; the caller closes it. */
	protected abstract Jedis connection(byte[] key, int index);

	/** A connection to each node that holds keys, on database index; the caller closes them. */
	protected abstract List<Jedis> nodes(int index);

	@Override
	public synchronized boolean initialize(RedisConfigBean rcb) {
		// After a success, later calls return true without touching the pools or the new bean.
		if (initialized)
			return true;
		try {
			open(rcb);
			// Each node is pinged on database 0, and its connection is closed by
			// try-with-resources. One failed ping jumps to the catch, which closes everything and
			// leaves the flag false.
			for (Jedis jedis : nodes(0))
				try (Jedis j = jedis) {
					j.ping();
				}
			// This is set only after every node has answered, so any failure makes the method
			// return false.
			initialized = true;
			LOGGER.info("Redis initialized on {}", rcb.getNodes());
		} catch (Exception ex) {
			LOGGER.error("Cannot initialize Redis on " + rcb.getNodes(), ex);
			close();
		}
		return initialized;
	}

	@Override
	public synchronized boolean reInitialize(RedisConfigBean rcb) {
		// The flag is cleared before close, so isInitialized reads false during teardown and
		// initialize does not skip the reopen.
		initialized = false;
		close();
		return initialize(rcb);
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Pings each of the bean's nodes on a connection of its own; false when one does not answer.
	 */
	@Override
	public boolean testConnection(RedisConfigBean rcb) {
		// Opens fresh connections outside the pools, so this works before initialize and with any
		// bean. An empty node list returns true.
		for (String node : rcb.getNodes()) {
			HostAndPort hp = hostAndPort(node);
			try (Jedis jedis = new Jedis(hp.getHost(), hp.getPort())) {
				// AUTH is sent only when password() is non-null, which it maps from a non-empty
				// configured password.
				if (password(rcb) != null)
					jedis.auth(password(rcb));
				// A reply other than PONG, or any exception, returns false at that node without
				// trying the rest.
				if (!"PONG".equals(jedis.ping()))
					return false;
			} catch (Exception ex) {
				LOGGER.warn("Redis node {} does not answer: {}", node, ex.toString());
				return false;
			}
		}
		return true;
	}

	/** "host:port", or "host" for the default port. */
	protected static HostAndPort hostAndPort(String node) {
		// Splits on the last colon: "redis1:7000" gives host redis1 and port 7000, while "redis1"
		// gets Jedis's default port 6379. A non-numeric port throws NumberFormatException.
		int colon = node.lastIndexOf(':');
		return colon < 0 ? new HostAndPort(node.trim(), Protocol.DEFAULT_PORT)
				: new HostAndPort(node.substring(0, colon).trim(), Integer.parseInt(node.substring(colon + 1).trim()));
	}

	protected static String password(RedisConfigBean rcb) {
		return rcb.getPassword() == null || rcb.getPassword().isEmpty() ? null : rcb.getPassword();
	}

	protected static GenericObjectPoolConfig poolConfig(RedisConfigBean rcb) {
		GenericObjectPoolConfig config = new GenericObjectPoolConfig();
		// A pool size of 0 or less keeps the commons-pool defaults. Otherwise max total and max
		// idle both equal the size, so idle connections up to the cap are kept.
		if (rcb.getPoolSize() > 0) {
			config.setMaxTotal(rcb.getPoolSize());
			config.setMaxIdle(rcb.getPoolSize());
		}
		return config;
	}

	private <T> T call(byte[] key, int index, Function<Jedis, T> command) {
		// The connection is closed after the command even if the command throws.
		try (Jedis jedis = connection(key, index)) {
			return command.apply(jedis);
		}
	}

	private <T> T call(String key, Function<Jedis, T> command) {
		// A string key picks its node by its UTF-8 bytes and always runs on database 0.
		return call(SafeEncoder.encode(key), 0, command);
	}

	/**
	 * Runs the command for each key in a pipeline and gives the answers in the keys' order.
	 */
	protected <T> List<T> pipelined(List<byte[]> keys, int index, BiFunction<Pipeline, byte[], Response<T>> command) {
		List<T> results = new ArrayList<>(keys.size());
		// An empty key list returns an empty list without opening a connection.
		if (keys.isEmpty())
			return results;
		// Only the first key chooses the node, so every key in the batch is sent there. Callers
		// must pass keys that live on that node.
		try (Jedis jedis = connection(keys.get(0), index)) {
			Pipeline pipeline = jedis.pipelined();
			List<Response<T>> responses = new ArrayList<>(keys.size());
			for (byte[] key : keys)
				responses.add(command.apply(pipeline, key));
			// Response.get is valid only after sync, so answers are collected in a second loop.
			// They line up with the keys by position.
			pipeline.sync();
			for (Response<T> response : responses)
				results.add(response.get());
		}
		return results;
	}

	private static List<byte[]> encode(Collection<String> keys) {
		List<byte[]> encoded = new ArrayList<>(keys.size());
		for (String key : keys)
			encoded.add(SafeEncoder.encode(key));
		return encoded;
	}

	@Override
	public void addToRedis(String key) {
		// The value stored is the empty string, so the key exists with an empty value.
		addToRedis(key, EMPTY);
	}

	@Override
	public void addToRedis(String key, int duration) {
		addToRedis(key, EMPTY, duration);
	}

	@Override
	public void addToRedis(String key, String value) {
		call(key, j -> j.set(key, value));
	}

	@Override
	public void addToRedis(String key, String value, int duration) {
		// setex sets the value and the expiry in one command. Redis rejects a duration of 0 or
		// less with an error.
		call(key, j -> j.setex(key, duration, value));
	}

	@Override
	public void addToRedis(String key, String value, long unixTime) {
		call(key, j -> {
			// These are two commands on one connection: set clears any old expiry, then expireAt
			// sets one at unixTime in seconds since the epoch. A time already past deletes the
			// key.
			j.set(key, value);
			return j.expireAt(key, unixTime);
		});
	}

	@Override
	public void addToRedis(String key, String value, boolean set, int setTTLInSeconds) {
		call(key, j -> {
			// With set true the value joins a Redis set. With false it replaces the string value
			// and clears any TTL.
			if (set)
				j.sadd(key, value);
			else
				j.set(key, value);
			// A positive TTL covers the whole key, not the one member. A TTL of 0 or less sets no
			// new expiry.
			return setTTLInSeconds > 0 ? j.expire(key, setTTLInSeconds) : null;
		});
	}

	@Override
	public void addToRedis(byte[] key) {
		addToRedis(key, SafeEncoder.encode(EMPTY));
	}

	@Override
	public void addToRedis(byte[] key, byte[] value) {
		call(key, 0, j -> j.set(key, value));
	}

	@Override
	public void addToRedis(byte[] key, int duration) {
		addToRedis(key, SafeEncoder.encode(EMPTY), duration);
	}

	@Override
	public void addToRedis(byte[] key, byte[] value, int duration) {
		call(key, 0, j -> j.setex(key, duration, value));
	}

	@Override
	public void addToRedis(byte[] key, byte[] value, long unixTime) {
		call(key, 0, j -> {
			j.set(key, value);
			return j.expireAt(key, unixTime);
		});
	}

	@Override
	public void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap) {
		bulkInsertToRedis(keyValueMap, 0);
	}

	@Override
	public void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap, int index) {
		// The key set becomes the list, so the whole map goes to the node of whichever key
		// iterates first, on database index.
		pipelined(new ArrayList<>(keyValueMap.keySet()), index, (p, key) -> p.set(key, keyValueMap.get(key)));
	}

	@Override
	public void massInsertToRedis(Map<String, String> keyValueMap) {
		massInsertToRedis(keyValueMap, null);
	}

	@Override
	public void massInsertToRedis(Map<String, String> keyValueMap, Integer expireInSeconds) {
		Map<byte[], byte[]> values = new HashMap<>();
		for (Map.Entry<String, String> entry : keyValueMap.entrySet())
			values.put(SafeEncoder.encode(entry.getKey()), SafeEncoder.encode(entry.getValue()));
		// An expiry that is null, 0 or negative writes with plain set, and a positive one uses
		// setex. Everything goes to database 0.
		pipelined(new ArrayList<>(values.keySet()), 0, (p, key) -> expireInSeconds != null && expireInSeconds > 0
				? p.setex(key, expireInSeconds, values.get(key)) : p.set(key, values.get(key)));
	}

	@Override
	public boolean isPresent(String key) {
		return call(key, j -> j.exists(key));
	}

	@Override
	public boolean isPresent(byte[] key) {
		return call(key, 0, j -> j.exists(key));
	}

	@Override
	public Long isPresent(Collection<String> keys) {
		long present = 0;
		// Each position counts on its own, so a key listed twice counts twice. An empty collection
		// gives 0.
		for (Boolean exists : pipelined(encode(keys), 0, (p, key) -> p.exists(key)))
			if (exists)
				present++;
		return present;
	}

	@Override
	public boolean isPatternPresent(String pattern, int rdb, int adb) {
		// Database adb is scanned only when rdb has no match.
		return !getKeys(pattern, rdb).isEmpty() || !getKeys(pattern, adb).isEmpty();
	}

	@Override
	public Set<String> getKeys() {
		return getKeys("*", 0);
	}

	@Override
	public Set<String> getKeys(String pattern) {
		return getKeys(pattern, 0);
	}

	@Override
	public Set<String> getKeys(int index) {
		return getKeys("*", index);
	}

	@Override
	public Set<String> getKeys(String pattern, int index) {
		return scan(pattern, index, null);
	}

	private Set<String> scan(String pattern, int index, Long count) {
		// A set gathers the keys, so a key SCAN returns on more than one page or from more than
		// one node appears once.
		Set<String> keys = new HashSet<>();
		ScanParams params = new ScanParams().match(pattern);
		// count is only a page-size hint to SCAN. null leaves the server default.
		if (count != null)
			params.count(count.intValue());
		for (Jedis jedis : nodes(index))
			try (Jedis j = jedis) {
				String cursor = ScanParams.SCAN_POINTER_START;
				// The loop starts at "0", runs at least once per node, and stops when the cursor
				// comes back as "0".
				do {
					ScanResult<String> page = j.scan(cursor, params);
					keys.addAll(page.getResult());
					cursor = page.getStringCursor();
				} while (!ScanParams.SCAN_POINTER_START.equals(cursor));
			}
		return keys;
	}

	@Override
	public Map<String, String> getKeys(Collection<String> keys) {
		return getKeys(keys, 0);
	}

	@Override
	public Map<String, String> getKeys(Collection<String> keys, int index) {
		// Input order is kept, and keys with no value are left out rather than mapped to null.
		List<String> names = new ArrayList<>(keys);
		List<byte[]> values = pipelined(encode(names), index, (p, key) -> p.get(key));
		Map<String, String> found = new LinkedHashMap<>();
		for (int i = 0; i < names.size(); i++)
			if (values.get(i) != null)
				found.put(names.get(i), SafeEncoder.encode(values.get(i)));
		return found;
	}

	@Override
	public Map<String, byte[]> getKeyValues(String pattern) {
		return getKeyValues(pattern, 0);
	}

	@Override
	public Map<String, byte[]> getKeyValues(String pattern, int index) {
		// The scan and the reads are separate steps, so a key deleted in between is simply
		// skipped.
		return values(getKeys(pattern, index), index);
	}

	/** The values of the keys that still exist, by key. */
	private Map<String, byte[]> values(Collection<String> keys, int index) {
		// GET answers null for a key removed after the scan, and such keys are dropped. The map
		// has no order.
		List<String> names = new ArrayList<>(keys);
		List<byte[]> values = pipelined(encode(names), index, (p, key) -> p.get(key));
		Map<String, byte[]> found = new HashMap<>();
		for (int i = 0; i < names.size(); i++)
			if (values.get(i) != null)
				found.put(names.get(i), values.get(i));
		return found;
	}

	@Override
	public String getValue(String key) {
		return call(key, j -> j.get(key));
	}

	@Override
	public byte[] getValue(byte[] key) {
		return getValue(key, 0);
	}

	@Override
	public byte[] getValue(byte[] key, int index) {
		return call(key, index, j -> j.get(key));
	}

	@Override
	public List<byte[]> getValues(byte[][] keys, int index) {
		// Results follow the array's order, with null for each absent key.
		return pipelined(Arrays.asList(keys), index, (p, key) -> p.get(key));
	}

	@Override
	public Map<String, Object> getAllValues(String pattern, Long count) {
		Map<String, Object> values = new HashMap<>();
		// Each scanned key takes two round trips on its own connection: TYPE, then the read
		// command that fits that type.
		for (String key : scan(pattern, 0, count)) {
			Object value = call(key, j -> {
				// TYPE answers "none" for a key deleted since the scan. That case and any unlisted
				// type give null, so the key is left out.
				switch (j.type(key)) {
				case "string":
					return j.get(key);
				case "hash":
					return j.hgetAll(key);
				case "set":
					return j.smembers(key);
				case "list":
					// The range 0 to -1 reads the whole list, and for a zset all members in
					// ascending score order.
					return j.lrange(key, 0, -1);
				case "zset":
					return j.zrange(key, 0, -1);
				default:
					return null;
				}
			});
			if (value != null)
				values.put(key, value);
		}
		return values;
	}

	/**
	 * With more than one node the cursor reads "node:cursor", node counting the nodes in the
	 * order nodes() gives them.
	 */
	@Override
	public Map<String, byte[]> getAllKeyValues(String pattern, StringBuilder cursor, int count) {
		// One connection per node is taken and all are closed in the finally, though only one node
		// is scanned.
		List<Jedis> nodes = nodes(0);
		// An empty cursor starts node 0 at "0". "n:c" resumes node n at cursor c, and a bare "c"
		// means node 0.
		String[] at = cursor.length() == 0 ? new String[] { ScanParams.SCAN_POINTER_START } : cursor.toString().split(":");
		int node = at.length > 1 ? Integer.parseInt(at[0]) : 0;
		ScanResult<String> page;
		try {
			page = nodes.get(node).scan(at[at.length - 1], new ScanParams().match(pattern).count(count));
		} finally {
			for (Jedis jedis : nodes)
				jedis.close();
		}
		String next = page.getStringCursor();
		boolean nodeDone = ScanParams.SCAN_POINTER_START.equals(next);
		// The builder is rewritten in place with the next cursor. With two nodes: starting empty,
		// node 0 answers 57, giving "0:57". Node 0 then answers 0, giving "1:0". Node 1 then
		// answers 0, giving "0", the end. With one node it is the plain Redis cursor.
		cursor.setLength(0);
		if (nodeDone && node + 1 < nodes.size())
			cursor.append(node + 1).append(':').append(next);
		else
			cursor.append(nodes.size() > 1 && !nodeDone ? node + ":" + next : next);
		// Values are read on database 0 through new connections, after the scan connections are
		// closed. Keys gone by then are left out.
		return values(page.getResult(), 0);
	}

	@Override
	public long deleteKey(byte[] key) {
		return call(key, 0, j -> j.del(key));
	}

	@Override
	public long deleteKey(String key) {
		return call(key, j -> j.del(key));
	}

	@Override
	public long deleteKeys(String[] keys) {
		// Runs on database 0 in one pipeline and returns how many of the keys existed and were
		// removed.
		return delete(encode(Arrays.asList(keys)), 0);
	}

	private long delete(List<byte[]> keys, int index) {
		long deleted = 0;
		// Each DEL answers 0 or 1 for its key, so the sum counts the removals. An empty list gives
		// 0.
		for (Long count : pipelined(keys, index, (p, key) -> p.del(key)))
			deleted += count;
		return deleted;
	}

	@Override
	public void delete(String pattern) {
		delete(pattern, 0);
	}

	@Override
	public void delete(String pattern, int index) {
		// Matching keys are scanned on database index, then deleted in one pipeline on the first
		// key's node. Keys added after the scan stay.
		long deleted = delete(encode(getKeys(pattern, index)), index);
		LOGGER.debug("Deleted {} keys matching {} from database {}", deleted, pattern, index);
	}
}
