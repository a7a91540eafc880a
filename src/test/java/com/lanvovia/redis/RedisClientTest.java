/*
 * Exercises the RedisClient singleton against a local Redis, initialized once for the class. A
 * separate Jedis connection reads TTLs and writes the hash and list values that the client is only
 * asked to read. Every key starts with the per-run prefix P. After each test the keys matching P
 * are deleted both in the default database and in database 1, so no test sees another's data.
 */
package com.lanvovia.redis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * RedisClient on the local Redis (127.0.0.1:6379); every key starts with a prefix of its own run.
 */
public class RedisClientTest {

	private static final RedisClient REDIS = RedisClient.INSTANCE;
	/**
	 * nanoTime makes the prefix differ between runs that share one server.
	 */
	private static final String P = "redisclienttest-" + System.nanoTime() + "-";
	private static Jedis jedis;

	private static RedisConfigBean bean(String node) {
		RedisConfigBean rcb = new RedisConfigBean();
		rcb.setNodes(Collections.singletonList(node));
		rcb.setPoolSize(4);
		return rcb;
	}

	@BeforeClass
	public static void connect() {
		// Fails the whole class early if the client cannot be set up against the local server.
		assertTrue(REDIS.initialize(bean("127.0.0.1:6379")));
		jedis = new Jedis("127.0.0.1", 6379);
	}

	@After
	public void clean() {
		REDIS.delete(P + "*");
		REDIS.delete(P + "*", 1);
	}

	@Test
	public void valuesWithAndWithoutExpiry() {
		REDIS.addToRedis(P + "plain", "v1");
		// The int 100 acts as a lifetime in seconds: the TTL read back stays above 90.
		REDIS.addToRedis(P + "ttl", "v2", 100);
		// The long value, 200 s past now in epoch seconds, leaves a TTL above 190, so it is read
		// as an expiry time, unlike the int 100 above.
		REDIS.addToRedis(P + "at", "v3", System.currentTimeMillis() / 1000 + 200);
		REDIS.addToRedis((P + "bytes").getBytes(), "v4".getBytes(), 50);
		REDIS.addToRedis(P + "keyonly");

		assertEquals("v1", REDIS.getValue(P + "plain"));
		// -1 is the TTL Redis reports for a key that exists with no expiry.
		assertEquals(-1L, (long) jedis.ttl(P + "plain"));
		assertEquals("v2", REDIS.getValue(P + "ttl"));
		assertTrue(jedis.ttl(P + "ttl") > 90);
		assertTrue(jedis.ttl(P + "at") > 190);
		assertEquals("v4", new String(REDIS.getValue((P + "bytes").getBytes())));
		assertTrue(jedis.ttl(P + "bytes") > 40);
		assertTrue(REDIS.isPresent(P + "keyonly"));
		assertFalse(REDIS.isPresent((P + "missing").getBytes()));
	}

	@Test
	public void hashesSetsAndListsAreReadAsTheirTypes() {
		// The true flag stores the value as a set member, so two calls leave a set of a and b with
		// a 60 s expiry.
		REDIS.addToRedis(P + "set", "a", true, 60);
		REDIS.addToRedis(P + "set", "b", true, 60);
		jedis.hset(P + "hash", "f", "x");
		jedis.rpush(P + "list", "1", "2");
		REDIS.addToRedis(P + "string", "s");

		// Each key comes back as the Java type matching its Redis type: Set, Map, List or String.
		Map<String, Object> all = REDIS.getAllValues(P + "*", 100L);
		assertEquals(new HashSet<>(Arrays.asList("a", "b")), all.get(P + "set"));
		assertTrue(jedis.ttl(P + "set") > 50);
		assertEquals(Collections.singletonMap("f", "x"), all.get(P + "hash"));
		assertEquals(Arrays.asList("1", "2"), all.get(P + "list"));
		assertEquals("s", all.get(P + "string"));
	}

	@Test
	public void massAndBulkInsert() {
		Map<String, String> values = new HashMap<>();
		for (int i = 0; i < 50; i++)
			values.put(P + "mass" + i, "m" + i);
		// All 50 keys are written with a 100 s expiry, and isPresent on a set of keys returns how
		// many of them exist.
		REDIS.massInsertToRedis(values, 100);
		assertEquals(50L, (long) REDIS.isPresent(values.keySet()));
		assertTrue(jedis.ttl(P + "mass7") > 90);
		assertEquals(values, REDIS.getKeys(values.keySet()));

		Map<byte[], byte[]> bytes = new HashMap<>();
		bytes.put((P + "b1").getBytes(), "x".getBytes());
		bytes.put((P + "b2").getBytes(), "y".getBytes());
		// The trailing 1 selects database 1, so b1 and b2 are not visible to the default-database
		// isPresent below.
		REDIS.bulkInsertToRedis(bytes, 1);
		List<byte[]> read = REDIS.getValues(new byte[][] { (P + "b2").getBytes(), (P + "none").getBytes() }, 1);
		assertEquals("y", new String(read.get(0)));
		// A key missing from the batch read gives null in its position, which keeps the result
		// aligned with the request.
		assertNull(read.get(1));
		assertFalse(REDIS.isPresent(P + "b1"));
		assertEquals("x", new String(REDIS.getValue((P + "b1").getBytes(), 1)));
	}

	@Test
	public void keyScans() {
		for (int i = 0; i < 25; i++)
			REDIS.addToRedis(P + "k" + i, "v" + i);
		REDIS.bulkInsertToRedis(Collections.singletonMap((P + "db1").getBytes(), "z".getBytes()), 1);

		assertEquals(25, REDIS.getKeys(P + "k*").size());
		// Only the key written to database 1 matches the prefix there; the 25 k keys live in the
		// default database.
		assertEquals(Collections.singleton(P + "db1"), REDIS.getKeys(P + "*", 1));
		assertEquals("v3", new String(REDIS.getKeyValues(P + "k3").get(P + "k3")));
		assertTrue(REDIS.isPatternPresent(P + "db*", 0, 1));
		assertFalse(REDIS.isPatternPresent(P + "none*", 0, 1));

		// page through the keys with the cursor until it comes back to "0"
		Set<String> paged = new HashSet<>();
		// Each call writes the next scan cursor back into this builder.
		StringBuilder cursor = new StringBuilder();
		do {
			Map<String, byte[]> page = REDIS.getAllKeyValues(P + "k*", cursor, 5);
			paged.addAll(page.keySet());
		} while (!"0".equals(cursor.toString()));
		// A scan may return a key more than once, so pages are gathered into a set and compared
		// with a full key listing.
		assertEquals(REDIS.getKeys(P + "k*"), paged);
	}

	@Test
	public void deletes() {
		for (String k : Arrays.asList("d1", "d2", "d3", "p1", "p2"))
			REDIS.addToRedis(P + k, "v");
		assertEquals(1L, REDIS.deleteKey(P + "d1"));
		assertEquals(1L, REDIS.deleteKey((P + "d2").getBytes()));
		// d1 is already gone, so of the two keys only d3 counts toward the result of 1.
		assertEquals(1L, REDIS.deleteKeys(new String[] { P + "d3", P + "d1" }));
		REDIS.delete(P + "p*");
		assertTrue(REDIS.getKeys(P + "*").isEmpty());
	}

	@Test
	public void testConnectionAnswersFalseWhereNothingListens() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once gives a free port that nothing is expected
		// to listen on.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertFalse(REDIS.testConnection(bean("127.0.0.1:" + port)));
		assertTrue(REDIS.testConnection(bean("127.0.0.1:6379")));
	}

	@Test
	public void watchListDataOfDeletedPolicies() {
		// Keys are a policy name, a pipe and a user; deleting policy A is expected to remove both
		// of its users while leaving policy AB, whose name merely starts with A.
		REDIS.addToRedis(P + "Policy*A|user1", "1");
		REDIS.addToRedis(P + "Policy*A|user2", "1");
		REDIS.addToRedis(P + "Policy*AB|user1", "1");
		RedisUtil.deletePoliciesDataInWatchList(Collections.singletonList(P + "Policy*A"));
		assertEquals(Collections.singleton(P + "Policy*AB|user1"), REDIS.getKeys(P + "*"));
	}
}
