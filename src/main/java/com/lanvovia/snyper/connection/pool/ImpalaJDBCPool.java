/*
 * Pools JDBC connections to one URL. getPooledConnection reuses an idle connection that passes a
 * validity check, or else opens a new one, as the Kerberos subject when kerberos is set. The
 * connection is wrapped in a proxy, and closing the proxy puts the raw connection on the idle
 * queue rather than closing it. Later calls on that proxy then fail.
 */
package com.lanvovia.snyper.connection.pool;

import com.lanvovia.application.common.Constants;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Pool of JDBC connections to Impala (or Hive, by the URL). Under Kerberos each connection is opened
 * as the given Subject. Closing a connection handed out by the pool puts it back in the pool.
 */
public class ImpalaJDBCPool {

	private static final Logger LOGGER = LogManager.getLogger();

	private final String url;
	private final Subject subject;
	private final boolean kerberos;
	private final ConcurrentLinkedQueue<Connection> idle = new ConcurrentLinkedQueue<Connection>();

	public ImpalaJDBCPool(String url, Subject subject, boolean kerberos) throws IOException, InterruptedException,
			PrivilegedActionException, ClassNotFoundException, LoginException {
		// Fails in the constructor instead of at the first connect when Kerberos is asked for with
		// no subject to connect as.
		if (kerberos && subject == null) {
			throw new LoginException("No Kerberos subject to connect to " + url);
		}
		this.url = url;
		this.subject = subject;
		this.kerberos = kerberos;
		// Other URLs find their driver through DriverManager's service loading.
		if (url.startsWith("jdbc:hive2:")) {
			// Loading the driver class registers it with DriverManager before any getConnection
			// call.
			Class.forName(Constants.HIVE_DRIVER);
		} else if (url.startsWith("jdbc:impala:")) {
			Class.forName(Constants.IMPALA_DRIVER);
		}
	}

	/**
	 * Returns an idle connection that is still valid, or a new one.
	 */
	public Connection getPooledConnection() throws SQLException {
		Connection conn;
		// Each invalid idle connection is closed and dropped, so the loop ends with a valid
		// connection or an empty queue.
		while ((conn = idle.poll()) != null) {
			// Waits up to 5 seconds for the driver's check.
			if (conn.isValid(5)) {
				return pooled(conn);
			}
			try {
				conn.close();
			} catch (SQLException ex) {
				LOGGER.debug("Error closing a stale connection", ex);
			}
		}
		return pooled(open());
	}

	private Connection open() throws SQLException {
		LOGGER.debug("Opening a connection to {}", url);
		if (!kerberos) {
			return DriverManager.getConnection(url);
		}
		try {
			// Runs the connect under the subject so the driver's Kerberos login uses its
			// credentials.
			return Subject.doAs(subject, new PrivilegedExceptionAction<Connection>() {
				@Override
				public Connection run() throws SQLException {
					return DriverManager.getConnection(url);
				}
			});
		} catch (PrivilegedActionException ex) {
			// Passes on the driver's own exception as the cause.
			throw new SQLException("Error connecting as " + subject, ex.getException());
		}
	}

	private Connection pooled(final Connection conn) {
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] { Connection.class },
				new InvocationHandler() {
					// Each handout gets a fresh proxy with its own flag, so a closed handle cannot
					// reach a connection since given to another caller.
					private boolean closed;

					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if ("close".equals(method.getName())) {
							// A second close is ignored, so the connection is not queued twice and
							// handed to two callers at once.
							if (!closed) {
								closed = true;
								idle.offer(conn);
							}
							return null;
						}
						if ("isClosed".equals(method.getName()) && closed) {
							return Boolean.TRUE;
						}
						// Object methods such as toString and hashCode still reach the connection
						// after close.
						if (closed && method.getDeclaringClass() != Object.class) {
							throw new SQLException("Connection is closed");
						}
						try {
							return method.invoke(conn, args);
						} catch (InvocationTargetException ex) {
							// Rethrows the connection's own exception so callers see an
							// SQLException rather than the reflection wrapper.
							throw ex.getCause();
						}
					}
				});
	}
}
