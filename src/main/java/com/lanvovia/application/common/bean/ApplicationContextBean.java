package com.lanvovia.application.common.bean;

import com.lanvovia.application.common.ApplicationContextConstants;

import java.util.TimeZone;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The application settings kept in the cache under APPLICATION_CONTEXT_CONFIG, read from the XML of
 * that key (fields bind directly; time zones are held by their ids).
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationContextBean {

	/** Role-based access control of queries for users who are not admins; off by default. */
	private boolean accessControlEnabled;

	/**
	 * False when the XML has no such element.
	 */
	public boolean isAccessControlEnabled() {
		return accessControlEnabled;
	}

	public void setAccessControlEnabled(boolean accessControlEnabled) {
		this.accessControlEnabled = accessControlEnabled;
	}

	/**
	 * Time zones are kept as id strings and turned into a TimeZone on read.
	 */
	private String timezone;
	private String dbTimezone;
	private LicensingBean licensingBean;
	/**
	 * Numbers absent from the XML are 0, booleans false, the others null. Only
	 * accessControlEnabled has a setter; JAXB sets the rest through the fields.
	 */
	private int fetchPreviewDataInterval;
	/**
	 * Null when absent, not STANDALONE.
	 */
	private ApplicationContextConstants.MODE_TYPE mode;
	private boolean onCloud;
	private boolean saveSolrIndexToDisk;
	private int maxThreadCount;
	private DatabaseFailoverConfig databaseFailoverConfig;
	private InvalidCountBean invalidCountBean;
	private boolean multiTenancyEnabled;
	private String env;
	private String version;
	private String url;
	private String logFileDelimiter;
	private ProviderBean provider;
	private String localhost;
	private int dbBulkInsertForUsers;

	/** @return the application's time zone, or null when none is set. */
	public TimeZone getTimezone() {
		// TimeZone.getTimeZone gives GMT for an unknown id, so a mistyped id reads as GMT.
		return timezone == null ? null : TimeZone.getTimeZone(timezone);
	}

	/** @return the database's time zone, or null when none is set. */
	public TimeZone getDbTimezone() {
		return dbTimezone == null ? null : TimeZone.getTimeZone(dbTimezone);
	}

	public LicensingBean getLicensingBean() {
		return licensingBean;
	}

	public int getFetchPreviewDataInterval() {
		return fetchPreviewDataInterval;
	}

	public ApplicationContextConstants.MODE_TYPE getMode() {
		return mode;
	}

	public boolean isOnCloud() {
		return onCloud;
	}

	public boolean isSaveSolrIndexToDisk() {
		return saveSolrIndexToDisk;
	}

	public int getMaxThreadCount() {
		return maxThreadCount;
	}

	public DatabaseFailoverConfig getDatabaseFailoverConfig() {
		return databaseFailoverConfig;
	}

	public InvalidCountBean getInvalidCountBean() {
		return invalidCountBean;
	}

	public boolean isMultiTenancyEnabled() {
		return multiTenancyEnabled;
	}

	public String getEnv() {
		return env;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getLogFileDelimiter() {
		return logFileDelimiter;
	}

	public ProviderBean getProvider() {
		return provider;
	}

	public String getLocalhost() {
		return localhost;
	}

	public int getDbBulkInsertForUsers() {
		return dbBulkInsertForUsers;
	}
}
