package com.lanvovia.application.impala;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.ImpalaConfigBean;
import com.lanvovia.snyper.connection.pool.ImpalaJDBCPool;
import com.lanvovia.snyper.kerberos.security.KerberosSecurityUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Impala (or Hive) connection of the application, from the Impala settings of the Hadoop
 * configuration. Queries fired here run on their own thread and fill a CacheJDBCObject that
 * CacheJDBCManager holds by the returned query id.
 */
public class ImpalaUtil {

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Daemon threads, so running queries do not keep the JVM from exiting. The pool starts a
	 * thread per concurrent query and reuses idle ones.
	 */
	private static final ExecutorService QUERIES = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "impala-query");
			t.setDaemon(true);
			return t;
		}
	});

	public static Connection impalaDS;
	public static String database;
	public static boolean isHive;
	private static ImpalaJDBCPool pool;

	static {
		// Runs on class load. A failure is only logged and leaves impalaDS null.
		connect();
	}

	/**
	 * Takes a new connection from the pool when the shared one was closed.
	 */
	public ImpalaUtil() {
		connect();
	}

	private static synchronized void connect() {
		try {
			// An open shared connection is kept; only a null or closed one is replaced.
			if (impalaDS != null && !impalaDS.isClosed()) {
				return;
			}
			// The pool, database and isHive are set once, from the first configuration read. Later
			// calls only take a new connection from the pool.
			if (pool == null) {
				ImpalaConfigBean icb = HadoopConfigUtil.getHadoopConfiguration().getImpalaConfigBean();
				// Only KERBEROS_WITH_TRUSTSTORE passes a Kerberos subject to the pool; any other
				// auth type passes null.
				boolean kerberos = icb.getAuthType() == HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS_WITH_TRUSTSTORE;
				String url = KerberosSecurityUtil.buildImpalaConnectionString(icb);
				database = icb.getDatabase();
				// isHive decides how column labels are trimmed in getResultSetFromImpala.
				isHive = url.startsWith("jdbc:hive2:");
				pool = new ImpalaJDBCPool(url,
						kerberos ? KerberosSecurityUtil.getSubject(icb.getKerberosWithTruststoreBean()) : null, kerberos);
			}
			impalaDS = pool.getPooledConnection();
		} catch (Exception ex) {
			LOGGER.error("Error connecting to Impala", ex);
		}
	}

	/**
	 * Fires the query and returns its id at once; the rows (values as strings, by column label)
	 * come into CacheJDBCManager.get(id), which is marked finished when they are all in or the
	 * query failed.
	 */
	public String getResultSetFromImpala(final String query) {
		final String queryId = UUID.randomUUID().toString();
		final CacheJDBCObject cjo = new CacheJDBCObject();
		// Registered before the thread starts, so a caller polling the returned id always finds an
		// entry.
		CacheJDBCManager.put(queryId, cjo);
		// The connection is captured now, so a later reconnect does not change the connection a
		// fired query uses.
		final Connection conn = impalaDS;
		QUERIES.execute(new Runnable() {
			@Override
			public void run() {
				long startTime = System.currentTimeMillis();
				try (Statement statement = conn.createStatement(); ResultSet resultSet = statement.executeQuery(query)) {
					ResultSetMetaData rsmd = resultSet.getMetaData();
					int columnCount = rsmd.getColumnCount();
					while (resultSet.next()) {
						HashMap<String, Object> row = new HashMap<String, Object>();
						for (int i = 1; i <= columnCount; ++i) {
							// For example, "t.name" becomes "name". A label without a dot is kept
							// whole, since indexOf gives -1.
							String key = rsmd.getColumnLabel(i);
							// Hive labels columns as table.column.
							row.put(isHive ? key.substring(key.indexOf('.') + 1) : key, resultSet.getString(i));
						}
						// Each row is visible to readers as soon as it is added, before the query
						// finishes.
						cjo.addRow(row);
					}
					LOGGER.debug("Query {} done in {} ms: {}", queryId, System.currentTimeMillis() - startTime, query);
				} catch (Exception ex) {
					LOGGER.error("Error executing query " + query, ex);
				} finally {
					// Set in finally, so readers waiting on the flag stop on a failure too. A
					// failed query keeps the rows read before it failed.
					cjo.setFinishedProcessing(true);
				}
			}
		});
		return queryId;
	}

	/**
	 * Runs a SHOW TABLES statement and returns the table names it lists.
	 */
	public Set<String> checkTableExistsInImpala(String query) {
		Set<String> tables = new HashSet<String>();
		// Runs on the caller's thread on the shared connection. An error is logged and returns the
		// names read so far, possibly none.
		try (Statement statement = impalaDS.createStatement(); ResultSet resultSet = statement.executeQuery(query)) {
			while (resultSet.next()) {
				tables.add(resultSet.getString(1));
			}
		} catch (Exception ex) {
			LOGGER.error("Error executing query " + query, ex);
		}
		return tables;
	}
}
