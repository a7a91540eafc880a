package com.lanvovia.application.hibernate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Builds and keeps one SessionFactory per database. All of them use hibernate.cfg.xml (connection,
 * dialect, the thread-bound current session, the mappings and filters); a named database gets the
 * same settings with the database of the connection URL replaced by its name.
 */
public class HibernateUtil {
	private static final Logger LOGGER = LogManager.getLogger();

	private static final String URL = "hibernate.connection.url";
	/** jdbc:driver://host:port/ + database + parameters */
	private static final Pattern URL_DATABASE = Pattern.compile("^(jdbc:[^/]*//[^/]*/)([^?;]*)(.*)$");
	private static final Map<String, SessionFactory> FACTORIES = new ConcurrentHashMap<>();

	/**
	 * @return the SessionFactory of the application database.
	 */
	public static SessionFactory getSessionFactory() {
		return getSessionFactory(null);
	}

	/**
	 * @param database - the database name; null for the application database.
	 * @return the SessionFactory of that database, built on first use.
	 */
	public static SessionFactory getSessionFactory(String database) {
		// A ConcurrentHashMap cannot hold a null key, so the application database is kept under
		// the empty string. computeIfAbsent builds each factory only once.
		return FACTORIES.computeIfAbsent(database == null ? "" : database, HibernateUtil::build);
	}

	private static SessionFactory build(String database) {
		Configuration configuration = new Configuration().configure();
		// The empty name keeps the configured URL as it is.
		if (!database.isEmpty()) {
			Matcher m = URL_DATABASE.matcher(configuration.getProperty(URL));
			if (!m.matches()) {
				// A URL without a database part cannot be pointed at another database, so building
				// fails.
				throw new IllegalStateException("No database in " + URL + " " + configuration.getProperty(URL));
			}
			configuration.setProperty(URL, m.group(1) + database + m.group(3));
		}
		LOGGER.info("Building the session factory for {}", configuration.getProperty(URL));
		return configuration.buildSessionFactory();
	}
}
