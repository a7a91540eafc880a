package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Redis backend that RedisClient forwards to. An int index is a Redis database number; calls
 * without one work on database 0. Durations are seconds, a unix time is seconds since the epoch.
 */
public interface IRedis {

	/**
	 * Returns whether the backend could be set up from the bean; isInitialized reports that state
	 * afterwards.
	 */
	boolean initialize(RedisConfigBean rcb);

	boolean testConnection(RedisConfigBean rcb);

	boolean reInitialize(RedisConfigBean rcb);

	boolean isInitialized();

	void addToRedis(String key);

	void addToRedis(String key, int duration);

	void addToRedis(String key, String value);

	void addToRedis(String key, String value, int duration);

	/**
	 * unixTime names a moment, not a span, so 60 given as a duration and 60 given as a unix time
	 * expire the key at very different times.
	 */
	void addToRedis(String key, String value, long unixTime);

	/**
	 * With set true the value is added to the Redis set at key, else it replaces the key's value;
	 * a TTL above 0 is then put on the key.
	 */
	void addToRedis(String key, String value, boolean set, int setTTLInSeconds);

	void addToRedis(byte[] key);

	void addToRedis(byte[] key, byte[] value);

	void addToRedis(byte[] key, int duration);

	void addToRedis(byte[] key, byte[] value, int duration);

	void addToRedis(byte[] key, byte[] value, long unixTime);

	void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap);

	/**
	 * Writes into database index; the overload without an index works on database 0.
	 */
	void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap, int index);

	void massInsertToRedis(Map<String, String> keyValueMap);

	/**
	 * Unlike the int durations elsewhere, the expiry here is boxed; it is still in seconds.
	 */
	void massInsertToRedis(Map<String, String> keyValueMap, Integer expireInSeconds);

	boolean isPresent(String key);

	boolean isPresent(byte[] key);

	/**
	 * Returns how many of the keys exist.
	 */
	Long isPresent(Collection<String> keys);

	/**
	 * True when a key matching the pattern exists in database rdb or in database adb.
	 */
	boolean isPatternPresent(String pattern, int rdb, int adb);

	Set<String> getKeys();

	Set<String> getKeys(String pattern);

	Set<String> getKeys(int index);

	/**
	 * Takes both a pattern and a database; the shorter overloads fall back to all keys or to
	 * database 0.
	 */
	Set<String> getKeys(String pattern, int index);

	/**
	 * The values of the keys that exist, by key.
	 */
	Map<String, String> getKeys(Collection<String> keys);

	Map<String, String> getKeys(Collection<String> keys, int index);

	Map<String, byte[]> getKeyValues(String pattern);

	Map<String, byte[]> getKeyValues(String pattern, int index);

	String getValue(String key);

	byte[] getValue(byte[] key);

	byte[] getValue(byte[] key, int index);

	List<byte[]> getValues(byte[][] keys, int index);

	/**
	 * The values of the keys matching the pattern, by key, each as its type holds it: a String,
	 * a Map (hash), a Set (set), a List (list) or a Set (sorted set). count is the scan's batch size.
	 */
	Map<String, Object> getAllValues(String pattern, Long count);

	/**
	 * One scan step from cursor (empty for the start) over keys matching the pattern; cursor is
	 * set to the next one, "0" when the scan is complete.
	 */
	Map<String, byte[]> getAllKeyValues(String pattern, StringBuilder cursor, int count);

	long deleteKey(byte[] key);

	long deleteKey(String key);

	long deleteKeys(String[] keys);

	void delete(String pattern);

	/**
	 * Removes every key matching the glob pattern in database index, not one key by that name.
	 */
	void delete(String pattern, int index);
}
