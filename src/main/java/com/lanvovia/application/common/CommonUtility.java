package com.lanvovia.application.common;

import com.lanvovia.application.common.bean.ApplicationContextBean;
import com.lanvovia.application.common.bean.DatabaseFailoverConfig;
import com.lanvovia.application.common.bean.InvalidCountBean;
import com.lanvovia.application.common.bean.LicensingBean;
import com.lanvovia.application.common.bean.ProviderBean;
import com.lanvovia.application.common.reader.LogModulesConfigReader;
import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.exception.common.DatabaseIOException;
import com.lanvovia.application.exception.common.ExceptionUtility;
import com.lanvovia.application.hibernate.tables.Ufmaster;
import com.lanvovia.application.hibernate.util.DbUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class CommonUtility {

	private static final Logger LOGGER = Logger.getLogger(CommonUtility.class);
	private static final FastDateFormat FILE_DATETIME_FORMAT = FastDateFormat.getInstance("_MM_dd_HH_mm_ss");
	public static final Map<String, Level> logLevels = new HashMap<String, Level>() {
		{
			put("ERROR", Level.ERROR);
			put("DEBUG", Level.DEBUG);
			put("INFO", Level.INFO);
			put("WARN", Level.WARN);
			put("FATAL", Level.FATAL);
			put("ALL", Level.ALL);
			put("TRACE", Level.TRACE);
			put("OFF", Level.OFF);
			put("TABULAR_DEBUG", Level.DEBUG);
			put("TABULAR_INFO", Level.INFO);
		}
	};

	/**
	 * fetches available time zones from Java
	 *
	 * @return list of available time zones
	 */
	public static List<String> getAvailableTimeZones() {
		String[] availableTimezones = TimeZone.getAvailableIDs();
		List<String> timeZones = Arrays.asList(availableTimezones);
		Collections.sort(timeZones);
		return timeZones;
	}

	/**
	 * @return current datetime to be used as suffix to the file name of a
	 *         moved file.
	 */
	public static String getTimestampToAppendToTheFile() {
		return FILE_DATETIME_FORMAT.format(new Date());
	}

	/**
	 * utility method to move files from one directory to another
	 *
	 * @param sourceFile
	 * @param destFolder
	 * @param addTimestamp
	 */
	public static boolean moveFile(File sourceFile, File destFolder, boolean addTimestamp) throws IOException {
		if (!destFolder.exists()) {
			destFolder.mkdir();
		}
		boolean renamed = sourceFile.renameTo(new File(destFolder,
				sourceFile.getName() + (addTimestamp ? getTimestampToAppendToTheFile() : "")));
		if (renamed) {
			LOGGER.debug("File moved successfully to " + destFolder.getAbsolutePath());
		} else {
			LOGGER.warn("Could not move file: " + sourceFile.getAbsolutePath());
		}
		return renamed;
	}

	public static void setLogLevel(String category, String module, String logLevel) throws ConfigReaderException {
		Map<String, Map<String, String>> logModules = LogModulesConfigReader.getInstance().readConfig();
		if (logModules != null) {
			Map<String, String> moduleMap = logModules.get(category);
			if (moduleMap != null) {
				String path = moduleMap.get(module);
				if (path != null) {
					Logger logger = Logger.getLogger(path);
					LOGGER.debug("Old log level: " + module + " : " + logger.getLevel());
					logger.setLevel(logLevels.get(logLevel));
					LOGGER.debug("New log level: " + module + " : " + logger.getLevel());
				}
			}

		}

	}

	public static String getLogLevel(String category, String module) throws ConfigReaderException {

		Logger logger = Logger.getRootLogger();
		Map<String, Map<String, String>> logModules = LogModulesConfigReader.getInstance().readConfig();
		if (logModules != null) {
			Map<String, String> moduleMap = logModules.get(category);
			if (moduleMap != null) {
				String path = moduleMap.get(module);
				boolean found = false;
				while (!found) {
					logger = path == null ? null : Logger.getLogger(path);
					if (logger == null || logger.getLevel() == null) {
						// iterate up until you find something
						int index = path == null ? -1 : path.lastIndexOf(".");
						if (index != -1 && path != null) {
							path = path.substring(0, path.lastIndexOf("."));
						} else {
							logger = Logger.getRootLogger();
							found = true;
						}
					} else {
						found = true;
					}
				}
			}
		}
		Level level = logger != null ? logger.getLevel() : null;
		return level == null ? "" : level.toString();
	}

	public static Map<String, Map<String, String>> getModules() throws ConfigReaderException {
		return LogModulesConfigReader.getInstance().readConfig();
	}

	/**
	 * fetches the configured time zone for this application
	 *
	 * @return the configured time zone
	 */
	public static TimeZone getApplicationTimezone() {
		TimeZone timezone = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getTimezone();
		if (timezone.inDaylightTime(new Date())) {
			timezone.useDaylightTime();
		}
		return timezone;
	}
	
	/**
	 * fetches the configured licensing bean for this application
	 *
	 * @return the configured licensing bean
	 */
	public static LicensingBean getLicensingBean() {
		LicensingBean  timezone = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getLicensingBean();
		
		return timezone;
	}
	
	public static String getLicenseProvider() {
		LicensingBean  lb = getLicensingBean();
		return lb!=null?lb.getProvider():null;
	}

	/**
	 * fetches the configured Time zone for the Database environment
	 *
	 * @return the configured database time zone.
	 */
	public static TimeZone getDbTimezone() {
		TimeZone timezone = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getDbTimezone();
		if (timezone.inDaylightTime(new Date())) {
			timezone.useDaylightTime();
		}
		return timezone;
	}

	/**
	 * fetches the configured interval in which the preview data should be
	 * refreshed.
	 *
	 * @return fetch interval for preview data.
	 */
	public static int getPreviewDataFetchInterval() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getFetchPreviewDataInterval();
	}

	/**
	 * fetches the configured mode of this application
	 *
	 * @return the configured mode of this application
	 */
	public static ApplicationContextConstants.MODE_TYPE getMode() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getMode();
	}

	/**
	 * Checks if lanvovia application is running on the cloud
	 *
	 * @return true if running on the cloud, otherwise false
	 */
	public static boolean isOnCloud() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache())).get("APPLICATION_CONTEXT_CONFIG")).isOnCloud();
	}

	/**
	 * Checks whether SOLR should be saved to File Folder system
	 *
	 * @return true if SOLR files to be saved to disk, otherwise false
	 */
	public static boolean isSolrOnDisk() {
		ApplicationContextBean configBean = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG"));
		return configBean.isSaveSolrIndexToDisk() || configBean.isOnCloud();
	}

	/**
	 * finds out and returns the configured max thread count
	 *
	 * @return configured max thread count
	 */
	public static int getMaxThreadCount() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getMaxThreadCount();
	}

	/**
	 * finds out and returns the configured database failover config
	 *
	 * @return database failover config
	 */
	public static DatabaseFailoverConfig getDatabaseFailoverConfig() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getDatabaseFailoverConfig();
	}
	
	public static InvalidCountBean getInvalidCountBean() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getInvalidCountBean();
	}
	
	/**
	 * Verifies the connection by opening connection to the given database.
	 *
	 * @param dbUrl
	 *            The DB URL for which the verification is to be performed.
	 * @param driver
	 *            using which the connection is to be tried out.
	 * @param username
	 *            used to connect with the database.
	 * @param password
	 *            used to connect with the database.
	 * @return true on success.
	 * @throws DatabaseIOException
	 *             if connection failed
	 */
	public static boolean verifyDatabaseConnection(String dbUrl, String driver, String username, String password)
			throws DatabaseIOException {
		LOGGER.debug("Checking Db connection for " + dbUrl);
		boolean connected = false;
		Connection conn = null;
		try {
			Class.forName(driver);
			conn = DriverManager.getConnection(dbUrl, username, password);

			SQLWarning warn = conn.getWarnings();
			while (warn != null) {
				LOGGER.warn("SQLState: " + warn.getSQLState() + " Message:" + warn.getMessage() + " Vendor:"
						+ warn.getErrorCode());
				warn = warn.getNextWarning();
			}
			connected = true;
		} catch (ClassNotFoundException ex) {
			String errorMsg = ExceptionUtility.getErrorMessage("18");
			LOGGER.error(errorMsg, ex);
			throw new DatabaseIOException(errorMsg, ex);
		} catch (SQLException ex) {
			String errorMsg = ExceptionUtility.getErrorMessage("19");
			LOGGER.error(errorMsg, ex);
			throw new DatabaseIOException(errorMsg, ex);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (SQLException ex) {
					// you tried
				}
			}
			LOGGER.debug("Connection successful? " + connected);
		}
		return connected;
	}

	/**
	 * Wrapper over deleteFile(File) method
	 *
	 * @param filename
	 * @return true if successful, false otherwise
	 */
	public static boolean deleteFile(String filename) {
		return deleteFile(new File(filename));
	}

	/**
	 * Tries to delete the given file, if not successful then sets its length to 0.
	 *
	 * @param file
	 * @return true if successful, false otherwise
	 */
	public static boolean deleteFile(File file) {
		boolean deleted = false;
		if (file.exists()) {
			deleted = file.delete();
			if (!deleted) {
				LOGGER.warn("Could not delete file, setting its size to 0 - " + file.getAbsolutePath());
				FileWriter writer = null;
				try {
					writer = new FileWriter(file);
				} catch (IOException ex) {
					LOGGER.error("Error creating empty file - " + file.getAbsolutePath(), ex);
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException ex) {
							// you tried
						}
					}
				}
			}
		} else {
			LOGGER.warn("File does not exist - " + file.getName());
		}
		return deleted;
	}

	/**
	 * checks if multi tenancy is enabled or not.
	 *
	 * @return true if multi tenant application, otherwise false
	 */
	public static boolean isMultiTenancyEnabled() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).isMultiTenancyEnabled();
	}

	/**
	 *
	 * @return true if test environment is detected, otherwise false
	 */
	public static boolean isTestEnv() {
		String env = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getEnv();
		return env != null && !env.equals("Prod");
	}

	/**
	 *
	 * @return environment being used - "Prod", "Test" etc.
	 */
	public static String getEnv() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getEnv();
	}

	/**
	 *
	 * @return version of using which this application is built
	 */
	public static String getVersion() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getVersion();
	}

	/**
	 *
	 * @return url of this application
	 */
	public static String getUrl() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getUrl();
	}

	/**
	 *
	 * @return the configured delimiter for the logfiles being received in this
	 *         application
	 */
	public static String getLogFileDelimiter() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getLogFileDelimiter();
	}

	/**
	 *
	 * @return the configured provider definition for this application's url
	 */
	public static ProviderBean getProvider() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getProvider();
	}

	/**
	 * Finds out the host name of the current node.
	 *
	 * @return host name of the current node
	 */
	public static String getLocalhost() {
		String localhost = ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getLocalhost();
		if (localhost == null) {
			try {
				localhost = InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException ex) {
				localhost = "localhost";
				LOGGER.warn("Error obtaining local host, defaulting to 'localhost'", ex);
			}
		}
		return localhost;
	}

	/**
	 * Finds out the ip address of the current node.
	 *
	 * @return local ip address
	 */
	public static String getLocalIP() {
		String localIp;
		try {
			localIp = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException ex) {
			localIp = "";
			LOGGER.warn("Error obtaining local Ip, defaulting to 'localhost'", ex);
		}
		return localIp;
	}

	/**
	 * Converts the given date to UTC datetime format
	 *
	 * @param date
	 * @return date in UTC format
	 */
	public static String dateToUTC(Date date, SimpleDateFormat sdf, TimeZone tz) {
		String utcString = sdf.format(date);
		int indexOfDot = utcString.indexOf(".");
		String ms = indexOfDot == -1 ? "" : utcString.substring(indexOfDot + 1);
		int length = ms.length();
		while (length++ < 6) {
			ms += "0";
		}
		if (indexOfDot == -1) {
			utcString += "." + ms;
		} else {
			utcString = utcString.substring(0, indexOfDot + 1) + ms;
		}

		int tzOffset = (tz.getOffset(date.getTime())) / 1000 / 60;
		utcString += tzOffset < 0 ? tzOffset : "+" + tzOffset;
		return utcString;
	}

	/**
	 * Creates and returns a Properties object from the given xml string
	 *
	 * @param xml
	 * @return
	 */
	public static Properties getPropsFromXml(String xml) {
		Properties props = new Properties();
		try {
			props.loadFromXML(new ByteArrayInputStream(xml.getBytes()));
		} catch (Exception ex) {
			LOGGER.warn("Error loading UF properties", ex);
		}
		return props;
	}

	/**
	 * Creates and returns xml string from the given properties
	 *
	 * @param props
	 * @return
	 */

	public static String propsToXml(Properties props) {
		String xml = null;
		try (ByteArrayOutputStream out = new ByteArrayOutputStream();) {
			props.storeToXML(out, null);
			out.flush();
			xml = out.toString();
		} catch (IOException ex) {
			LOGGER.warn("Error convert properties to xml", ex);
		}
		return xml;
	}
	
	/**
	* Fetch UI URL for the master UF from the database and return it.
	* 
	* @return
	*/

	public static String getUfmasterUiUrl() {
		List<Ufmaster> records = DbUtil.executeHQLQuery("From Ufmaster where ufhost = :host", new HashMap<String, Object>() {
			{
				try {
					put("host", InetAddress.getLocalHost().getHostName());
				} catch (UnknownHostException ex) {
					LOGGER.warn("Error obtaining local host", ex);
				}
			}
		}, false);

		if (records != null && !records.isEmpty()) {
			Ufmaster master = records.get(0);

			Properties props = new Properties();

			try (ByteArrayInputStream bais = new ByteArrayInputStream(master.getProperties().getBytes())) {
				props.loadFromXML(bais);
			} catch (Exception ex) {
				LOGGER.error("Error loading UF properties", ex);
			}

			return (String) props.get("uiUrl");
		}
		return null;
	}
	
	/**
	* Fetch Solr server URL for the master UF from the database and return it.
	* 
	* @return
	*/

	public static String getUfmasterSolrServerUrl() {
		List<Ufmaster> records = DbUtil.executeHQLQuery("From Ufmaster where ufhost = :host", new HashMap<String, Object>() {
			{
				try {
					put("host", InetAddress.getLocalHost().getHostName());
				} catch (UnknownHostException ex) {
					LOGGER.warn("Error obtaining local host", ex);
				}
			}
		}, false);

		if (records != null && !records.isEmpty()) {
			Ufmaster master = records.get(0);

			Properties props = new Properties();

			try (ByteArrayInputStream bais = new ByteArrayInputStream(master.getProperties().getBytes())) {
				props.loadFromXML(bais);
			} catch (Exception ex) {
				LOGGER.error("Error loading UF properties", ex);
			}

			return (String) props.get("solrServerUrl");
		}
		return null;
	}

	public static String getLanvoviaHome() {
		return System.getenv(LanvoviaHomeUtil.getLANVOVIA_HOME_VARIABLE());
	}

	/**
	 * Fetches one record of the given table, returns true if none is found
	 * 
	 * @param table
	 * @return
	 */
	public static boolean isTableEmpty(String table) {
		LOGGER.debug("Checking if the table is empty - " + table);
		List list = DbUtil.executeHQLQuery("From " + table, 1);
		return list == null || list.isEmpty();
	}

	/**
	 * Compares the given column with the list of all columns from the table to see
	 * if it exists or not
	 * 
	 * @param column
	 * @return
	 */
	public static boolean columnExists(String column, String table) {
		List<String> columns = getColumns(table);
		boolean columnExist = (columns != null && columns.contains(column));
		return columnExist;
	}

	/**
	 * Fetches columns for the given table using reflection
	 * 
	 * @param table
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List<String> getColumns(String table) {
		List<String> columns = new ArrayList<>();
		Class c = null;
		try {
			c = Class.forName("com.lanvovia.application.hibernate.tables." + table);
		} catch (ClassNotFoundException ex) {
			LOGGER.warn("Table not found - " + table, ex);
		}
		if (c != null) {
			Field[] fields = c.getDeclaredFields();
			for (Field field : fields) {
				columns.add(field.getName());
			}
			Collections.sort(columns);
		}
		return columns;
	}

	/**
	 *
	 * @return true if shutdown flag set as true, otherwise false
	 */
	public static boolean isShutdownFlagSet() {
		Boolean shutdownFlag = (Boolean) CreateCacheUtil.getCache().get("shutdownFlag");
		return shutdownFlag != null && shutdownFlag;
	}

	/**
	 * Sets shutdown flag as true
	 */
	public static void setShutDownFlag() {
		CreateCacheUtil.getCache().put("shutdownFlag", Boolean.TRUE);
		LOGGER.info("Shutdown flag SET!");
	}

	/**
	 * Resets shutdown flag to false
	 */
	public static void resetShutDownFlag() {
		CreateCacheUtil.getCache().put("shutdownFlag", Boolean.FALSE);
		LOGGER.info("Shutdown flag RESET!");
	}

	public static boolean isHadoopEnabled() {
		return true;
	}

	/**
	 * fetches configured dbBulkInsert for Users and returns it.
	 * 
	 * @return configured dbBulkInsert for Users
	 */
	public static int getDbBulkInsertForUsers() {
		return ((ApplicationContextBean) ((CreateCacheUtil.getCache()))
				.get("APPLICATION_CONTEXT_CONFIG")).getDbBulkInsertForUsers();
	}

	/**
	 * fetches query tokens on column indicator between select and from command
	 * 
	 * @param value
	 * 
	 */
	public static String[] getSplitTokensOnColumnIdentifier(String value) {
		String[] tokensAfterCommasplit = new String[0];
		String query = null;
		String regexForSpace = "\\s(?![^()]*+\\))";
		if (value != null && !value.trim().isEmpty()) {
			if (value.toLowerCase().contains("select")) {
				query = value.toLowerCase().replace("select", "").trim();
				int fromIndex = query.indexOf("from");
				query = fromIndex == -1 ? query : (String) query.subSequence(0, fromIndex);
			} else {
				query = value.toLowerCase().trim();
			}
			String regexForComma = ",(?![^()]*+\\))";
			tokensAfterCommasplit = query.split(regexForComma);
		}
		String[] tokensAfterSpaceSplit = new String[tokensAfterCommasplit.length];
		for (int i = 0; i < tokensAfterCommasplit.length; i++) {
			String[] tokens = tokensAfterCommasplit[i].trim().split(regexForSpace);
			tokensAfterSpaceSplit[i] = tokens[tokens.length - 1];
		}

		return tokensAfterSpaceSplit;

	}

	public static List<String> parseTemplatePostProcess(String template) {

		List<String> extractAttributes = new ArrayList<String>();
		Pattern p = Pattern.compile("\\$\\{.*?\\}");
		Matcher m = p.matcher(template);
		while (m.find()) {
			String b = m.group();
			String[] split = b.split("!");
			String attr = "";
			if (split.length > 1) {
				attr = split[0];
				extractAttributes.add(attr.substring(2, attr.length()));
			} else {
				if (!b.isEmpty())
					extractAttributes.add(b.substring(2, b.length() - 1));
			}
		}

		return extractAttributes;
	}

	public static List<String> parseTemplate(String template) {

		List<String> extractAttributes = new ArrayList<String>();
		Pattern p = Pattern.compile("\\$\\{.*?\\}");
		Matcher m = p.matcher(template);
		while (m.find()) {
			String b = m.group();
			String[] split = b.split("!");
			String attr = "";
			if (split.length > 1) {
				attr = split[0];
				String[] splits = attr.split("\\$");

				if (splits.length == 2) {
					extractAttributes.add(attr.substring(2, attr.length()));
				} else if (splits.length == 3) {
					String operator = splits[2];
					switch (operator) {
					case "SUM":

					case "COUNT":
						String attribute = splits[1];
						String temp = splits[2] + "(" + attribute.substring(1, attribute.length()) + ")";
						extractAttributes.add(temp);
						break;
					default:
						extractAttributes.add(splits[1].substring(1, splits[1].length()));
					}

				}

			} else {
				if (!b.isEmpty())
					extractAttributes.add(b.substring(2, b.length() - 1));
			}
		}

		return extractAttributes;
	}

	/**
	 * fetches sourcevalue from the request
	 * 
	 * @param
	 * 
	 */
	public static String getSourceValue() {
		String source = null;

		RequestAttributes reqAttributes = RequestContextHolder.getRequestAttributes();
		if (reqAttributes != null) {
			ServletRequestAttributes servletReqAttributes = (ServletRequestAttributes) reqAttributes;
			HttpServletRequest request = servletReqAttributes.getRequest();
			if (request != null) {
				source = request.getHeader("X-FORWARDED-FOR");
				LOGGER.debug(" Source resolved using X-FORWARDED-FOR = " + source);
				if (source == null || "".equals(source)) {
					source = request.getRemoteAddr();
					LOGGER.debug(" Source resolved using ServletRequestAttributes = " + source);
				}
			}
		}

		if (source == null) {
			source = getLocalhost();
			LOGGER.debug(" Source resolved using CommonUtility  get local host= " + source);
		}
		return source;

	}

	static public long getHashCode(List<String> values) {
		long hashCode = 0;
		if (values != null) {
			for (String value : values) {
				if (value != null) {
					hashCode = hashCode + (long) value.hashCode();
				}

			}
		}

		return hashCode;
	}

	public static void main(String args[]) throws Exception {
		List<String> parseTemplate = parseTemplate(
				"Account ${accountname!\"ACCOUNTNAME\"} has been accessed from ${eventcity$SUM!\"UNKNOWN\"} Locations from ipaddress ${ipaddress$LIST!\"UNKNOWN\"}");
		System.out.println("parseTemplate" + parseTemplate);

	}

}
