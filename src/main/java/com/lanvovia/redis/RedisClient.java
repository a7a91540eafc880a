/*
 * A single process-wide facade that forwards each Redis operation to one IRedis backend, which
 * RedisFactory builds from a RedisConfigBean. initialize or reInitialize must run first, because
 * only those two create the backend and every other method dereferences it without a check. Only
 * the three setup methods are synchronized; data calls go straight to the shared backend from any
 * thread. The main method is a load test: it parses name:value arguments into a config with a
 * single node, then runs a fixed pool of threads that write random keys in an endless loop while a
 * timer prints and resets a shared counter.
 */
package com.lanvovia.redis;

import com.lanvovia.snyper.config.beans.RedisConfigBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A redis client for all your needs to connect and interface with REDIS
 */
public enum RedisClient {
	INSTANCE;

	/**
	 * Null until the first initialize or reInitialize; after that the same backend is reused, so
	 * later calls with a different config go to the backend built from the first one.
	 */
	private IRedis	iRedis	= null;

	/**
	 * Builds the backend lazily on the first call; the returned flag is the backend's own
	 * initialize result for this config.
	 */
	public synchronized boolean initialize(final RedisConfigBean rcb) {
		if (iRedis == null)
			iRedis = RedisFactory.getRedis(rcb);
		return iRedis.initialize(rcb);
	}

	/**
	 * Must follow initialize or reInitialize; unlike them it does not create the backend, so an
	 * earlier call fails with a NullPointerException.
	 */
	public synchronized boolean testConnection(final RedisConfigBean rcb) {
		return iRedis.testConnection(rcb);
	}

	/**
	 * Same lazy creation as initialize, but it delegates to the backend's reInitialize, which
	 * receives the new config.
	 */
	public synchronized boolean reInitialize(final RedisConfigBean rcb) {
		if (iRedis == null)
			iRedis = RedisFactory.getRedis(rcb);
		return iRedis.reInitialize(rcb);
	}

	/**
	 * Unsynchronized read of the backend; it has the same precondition as the data methods.
	 */
	public boolean isInitialized() {
		return iRedis.isInitialized();
	}

	public void addToRedis(String key) {
		iRedis.addToRedis(key);
	}

	public void addToRedis(String key, int duration) {
		iRedis.addToRedis(key, duration);
	}

	public void addToRedis(String key, String value, int duration) {
		iRedis.addToRedis(key, value, duration);
	}

	public boolean isPresent(final String key) {
		return iRedis.isPresent(key);
	}
	
	public boolean isPatternPresent(final String pattern, int rdb, int adb) {
		return iRedis.isPatternPresent(pattern,rdb,adb);
	}

	public void addToRedis(String key, String value) {
		iRedis.addToRedis(key, value);
	}

	public void addToRedis(byte[] key) {
		iRedis.addToRedis(key);
	}

	public void addToRedis(byte[] key, byte[] value) {
		iRedis.addToRedis(key, value);
	}

	public void addToRedis(byte[] key, int duration) {
		iRedis.addToRedis(key, duration);
	}

	public void addToRedis(byte[] key, byte[] value, int duration) {
		iRedis.addToRedis(key, value, duration);
	}

	/**
	 * The long parameter is what selects this overload; an int argument binds to the int duration
	 * overload instead.
	 */
	public void addToRedis(byte[] key, byte[] value, long unixTime) {
		iRedis.addToRedis(key, value, unixTime);
	}

	public void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap) {
		iRedis.bulkInsertToRedis(keyValueMap);
	}

	public void massInsertToRedis(Map<String, String> keyValueMap) {
		iRedis.massInsertToRedis(keyValueMap);
	}
	
	public void massInsertToRedis(Map<String, String> keyValueMap, Integer expireInSeconds) {
		iRedis.massInsertToRedis(keyValueMap,expireInSeconds);
	}

	public boolean isPresent(byte[] key) {
		return iRedis.isPresent(key);
	}

	/**
	 * Get all keys.. Use with caution !
	 */
	public Set<String> getKeys() {
		return iRedis.getKeys();
	}

	/**
	 * Get all keys that match pattern.. Use with caution !
	 */
	public Set<String> getKeys(final String pattern) {
		return iRedis.getKeys(pattern);
	}

	/**
	 * Get all keys and values that match given pattern.. Use with caution !
	 */
	public Map<String, byte[]> getKeyValues(final String pattern) {
		return iRedis.getKeyValues(pattern);
	}

	public Map<String, byte[]> getKeyValues(final String pattern, final int index) {
		return iRedis.getKeyValues(pattern, index);
	}

	public String getValue(final String key) {
		return iRedis.getValue(key);
	}

	public byte[] getValue(final byte[] key) {
		return iRedis.getValue(key);
	}

	public List<byte[]> getValues(final byte[][] keys, final int index) {
		return iRedis.getValues(keys, index);
	}
	
	
	public Map<String, Object> getAllValues(String pattern, Long count) {
		return iRedis.getAllValues(pattern, count);
	}

	public long deleteKey(final byte[] key) {
		return iRedis.deleteKey(key);
	}

	public long deleteKey(final String key) {
		return iRedis.deleteKey(key);
	}

	public long deleteKeys(final String[] keys) {
		return iRedis.deleteKeys(keys);
	}

	public void delete(final String pattern) {
		iRedis.delete(pattern);
	}

	public void addToRedis(String key, String value, long unixTime) {
		iRedis.addToRedis(key, value, unixTime);
	}

	public Map<String, String> getKeys(final Collection<String> keys) {
		return iRedis.getKeys(keys);
	}

	public Map<String, String> getKeys(final Collection<String> keys, int index) {
		return iRedis.getKeys(keys, index);
	}

	/**
	 * Returns total of keys that exist among the keys
	 */
	public Long isPresent(final Collection<String> keys) {
		return iRedis.isPresent(keys);
	}

	public Map<String, byte[]> getAllKeyValues(String pattern, StringBuilder cursor, int count) {
		return iRedis.getAllKeyValues(pattern, cursor, count);
	}
	
	public void addToRedis(String key, String value, boolean set, int setTTLInSeconds) {
		iRedis.addToRedis(key, value, set, setTTLInSeconds);
	}

    public Set<String> getKeys(final int index) {
    	return iRedis.getKeys(index);
    }

    public Set<String> getKeys(final String pattern, final int index) {
    	return iRedis.getKeys(pattern, index);
    }
    
    public void bulkInsertToRedis(Map<byte[], byte[]> keyValueMap, int index) {
    	iRedis.bulkInsertToRedis(keyValueMap, index);
    }
    
	public byte[] getValue(final byte[] key,final int index) {
		return iRedis.getValue(key,index);
	}
	
	public void delete(final String pattern, final int index) {
		iRedis.delete(pattern, index);
	}
    
	//
	// TESTING PURPOSES--------------->

	private static Map<String, String> extractArguments(String[] args) {
		// Each argument has the form name:value; the result maps each name to its value, and a
		// repeated name keeps its last value.
		Map<String, String> map = new HashMap<String, String>();
		for (String arg : args) {
			// Splits on colons outside double quotes, so "-nodeandport:\"127.0.0.1:6379\"" gives two
			// parts, the value without its quotes; limit -1 keeps empty trailing values.
			String[] arr = arg.split(":(?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1);
			// Arguments without exactly one colon outside quotes, such as "-port" or "a:b:c", are
			// dropped without a message.
			if (arr.length == 2) {
				// Strips a single pair of surrounding double quotes, so "\"x:y\"" is stored as
				// x:y.
				map.put(arr[0], arr[1].replaceAll("^\"(.*)\"$", "$1"));
			}
		}
		return map;
	}

	/**
	 * Ends the process with status -1, so the caller never continues past this call.
	 */
	private static void printUsage() {
		System.err.println("\nMandatory:");
		System.err.println("\t-ip\t\tIP address");
		System.err.println("\t-port\t\tPort");
		System.err.println("Optional:");
		System.err.println("\t-password\t\tPassword");
		System.err.println("\t-poolsize\t\tPool size");
		System.err.println("\t-threads\t\tNumber of threads");
		System.err.println("\t-interval\t\tWait interval");
		System.err.println();
		System.out.println("\nFYI:Need following jars in /lib- "
				+ "commons-pool2-2.3.jar, " + "jedis-2.8.0.jar, "
				+ "log4j-api-2.5.jar, " + "log4j-core-2.5.jar, " + "log4j.jar, "
				+ "securonixlib-1.0.jar" + "\n");
		System.exit(-1);
	}

	public static void main(String... args) throws Exception {
		Map<String, String> argumentsMap = extractArguments(args);
		System.out.println("\nINPUTS: " + argumentsMap);
		String nodeandport = argumentsMap.get("-nodeandport");
		String password = argumentsMap.get("-password");
		String poolsize = argumentsMap.get("-poolsize");
		String threads = argumentsMap.get("-threads");
		String interval = argumentsMap.get("-interval");

		// -nodeandport is the only required argument; -password and -poolsize are applied only
		// when they are non-blank.
		if (nodeandport == null || nodeandport.trim().isEmpty()) {
			System.err.println("\nIP required");
			printUsage();
			System.exit(-1);
		}

		RedisConfigBean rcb = new RedisConfigBean();
		if (password != null && !password.trim().isEmpty())
			rcb.setPassword(password.trim());

		if (poolsize != null && !poolsize.trim().isEmpty())
			rcb.setPoolSize(Integer.parseInt(poolsize.trim()));

		List<String> nodes = new ArrayList<>();
		nodes.add(nodeandport);
		rcb.setNodes(nodes);

		RedisClient rc = RedisClient.INSTANCE;
		boolean initialized = rc.initialize(rcb);
		// The password is printed as **** or null, so its value never reaches the console.
		System.out.println("\nREDIS initialized? " + initialized + " [" + rcb.getNodes() + " POOLSIZE:" + rcb.getPoolSize() + " PASSWORD:"
				+ (rcb.getPassword() == null ? null : "****"));
		if (initialized) {
			// Defaults to 19 worker threads when -threads is absent or blank.
			int threadPoolSize = threads != null && !threads.trim().isEmpty() ? Integer.parseInt(threads) : 19;
			// The factory makes plain threads, which stay non-daemon here because main runs on a
			// non-daemon thread; this keeps the JVM alive while the workers loop.
			ExecutorService THREAD_POOL = Executors.newFixedThreadPool(threadPoolSize,
					new ThreadFactory() {

						@Override
						public Thread newThread(Runnable r) {
							return new Thread(r);
						}
					});
			// Sleep between writes in milliseconds, defaulting to 10; 0 or less turns the sleep
			// off.
			int waitInterval = interval != null && !interval.trim().isEmpty() ? Integer.parseInt(interval) : 10;
			System.out.println("Starting threads .. " + threadPoolSize + " [@INTERVAL:" + waitInterval + "ms]");
			System.out.println();
			final AtomicInteger counts = new AtomicInteger(0);

			// Fires first after 5 ms and then every 5 seconds; it prints the count and then resets
			// it, so each line covers about 5 seconds. With 19 threads and a 10 ms sleep, that is
			// at most about 19 × 500 = 9500.
			Timer timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					System.out.println("TPS: [" + counts + "]");
					counts.set(0);
				}
			}, 5, TimeUnit.SECONDS.toMillis(5));

			for (int i = 0; i < threadPoolSize; i++) {
				THREAD_POOL.submit(new Runnable() {

					@Override
					public void run() {
						// Runs until the process dies. A failed write is printed and the loop
						// continues, and it skips the increment, so the counter counts only
						// successful writes.
						while (true) {
							try {
								// Each key is a fresh random UUID, so no write overwrites another;
								// the value is the current nanoTime and the duration passed is
								// 120.
								rc.addToRedis(UUID.randomUUID().toString(),
										"" + System.nanoTime(), 120);

								if (waitInterval > 0)
									Thread.sleep(waitInterval);

								counts.getAndIncrement();
							} catch (Exception ex) {
								System.err.println(ex);
							}
						}
					}
				});
			}
			// shutdown only stops new submissions; since the workers never end, awaitTermination
			// returns only when its one-day wait runs out.
			THREAD_POOL.shutdown();
			THREAD_POOL.awaitTermination(1, TimeUnit.DAYS);
		} else {
			System.err.println("Cannot proceed with test!");
		}
		System.out.println("\nDONE!");
	}
}
