/*
 * Gathers the application's shared constant values in one interface. These are key strings, most
 * of which repeat their own name, along with delimiters and regular-expression split patterns,
 * status and label strings, date formats, and file paths built from the home directory environment
 * variable. Every field is implicitly public static final. Fields holding literals or constant
 * expressions are inlined by the compiler into each class that reads them, so changing one of
 * those values means recompiling its readers. The remaining fields are computed once, on the first
 * read of any of them, which initializes the interface: the paths, the formats, the host-name map,
 * the line separator and the boxed integer.
 */
package com.lanvovia.application.common;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * Extending SystemConstants brings in its names, including LANVOVIA_HOME used by the folder paths
 * below. Those names can then be read unqualified here and in any class that implements this
 * interface.
 */
public interface Constants extends SystemConstants {

	/**
	 * This is a single shared instance, implicitly public static final like every field of an
	 * interface; a FastDateFormat, so threads may share it.
	 */
	FastDateFormat DATETIME_FORMAT = FastDateFormat.getInstance("dd/MM/yy HH:mm:ss a");
	/**
	 * In this pattern the '@' is not a pattern letter, so it prints as written. EEE and MMM give
	 * abbreviated weekday and month names, and d gives the day without zero padding.
	 * DATETIME_FORMAT pairs a 0-23 HH hour with an AM/PM marker, so a time of 14:05:09 prints as
	 * 14:05:09 PM. Both instances fix the JVM's default time zone and locale at the moment the
	 * interface initializes.
	 */
	FastDateFormat DATETIME_FORMAT_JOBS = FastDateFormat.getInstance("EEE, MMM d yyyy @ HH:mm:ss");
	 
	public static final String DEFAULT_ARCHIVE_CONFIG = "DEFAULT_ARCHIVE_CONFIG";
	
	public static final String SHUTDOWN_FLAG = "shutdownFlag";

		 
	 /**
	  * Lower-case text of a boolean. Comparing as TRUE.equals(value) gives false for a null value
	  * instead of throwing.
	  */
	 public static final String TRUE = "true";
	 
	 
	/**
	 * Holds the attribute text of an XML declaration without the surrounding <?xml and ?>
	 * delimiters.
	 */
	public static final String PiTEXT = "version=\"1.0\" encoding=\"UTF-8\""; 
	 
	
	/**
	 * Like most keys here, the value repeats the constant's own name. Renaming the constant in
	 * code leaves the stored key text unchanged, while editing the literal changes the key for
	 * every reader.
	 */
	public static final String APP_FILTER_CONFIG = "APP_FILTER_CONFIG";
	public static final String FILTERS_CONFIG = "FILTERS_CONFIG";
	public static final String NPP_CONFIG = "NPP_CONFIG";
	public static final String RISK_CONFIG = "RISK_CONFIG";
	public static final String CONFIG_FILE_LOCATIONS = "CONFIG_FILE_LOCATIONS";
	public static final String HIGHRISKUSER_CASEUPDATE = "HIGHRISKUSER_CASEUPDATE";
	public static final String AUTOCASEGENRATION_STATUS = "AUTOCASEGENRATION_STATUS";
	public static final String AUTOCASETYPEIDEXCLUDEBEAN = "AUTOCASETYPEIDEXCLUDEBEAN";
	
	public static final String MAINTAIN_CONFIG_REVIEWS = "MAINTAIN_CONFIG_REVIEWS";
	public static final String APPLICATION_CONTEXT_CONFIG = "APPLICATION_CONTEXT_CONFIG";
	public static final String CRITICALITY_CONFIG = "CRITICALITY_CONFIG";
	public static final String UNIQUE_RULES_CONFIG = "UNIQUE_RULES_CONFIG";
	public static final String UNIQUEID_RULES = "UNIQUEID_RULES";
	public static final String USER_IMPORT_CONFIG = "USER_IMPORT_CONFIG";
	public static final String COMMON_NAMES_PROPERTIES = "COMMON_NAMES_PROPERTIES";
	public static final String ACCESS_IMPORT_CONFIG = "ACCESS_IMPORT_CONFIG";
	public static final String GLOSSARY_IMPORT_CONFIG = "GLOSSARY_IMPORT_CONFIG";
	public static final String ACCESS_UNIQUE_RULES_CONFIG = "ACCESS_UNIQUE_RULES_CONFIG";
	public static final String ACCESS_UNIQUEID_RULES = "ACCESS_UNIQUEID_RULES";
	public static final String ACCESS_OUTLIER_CONFIG = "ACCESS_OUTLIER_CONFIG";
	public static final String ATTRIBUTE_CATEGORIES_CONFIG = "ATTRIBUTE_CATEGORIES_CONFIG";
	public static final String ACCESS_CERTIFICATION_CONFIG = "ACCESS_CERTIFICATION_CONFIG";

	public static final String COMPARATOR_CLASSES = "COMPARATOR_CLASSES";
	public static final String LOG_MODULES_CONFIG = "LOG_MODULES_CONFIG";
	public static final String RESOURCE_EVENT_IMPORT_CONFIG = "RESOURCE_EVENT_IMPORT_CONFIG";
	public static final String RESOURCE_IMPORT_CONFIG = "RESOURCE_IMPORT_CONFIG";
	public static final String HOLIDAY_META = "HOLIDAY_META";
	public static final String SUSPECT_CONFIG = "SUSPECT_CONFIG";
	public static final String RESOURCE_META_SCAN_CONFIG = "RESOURCE_META_SCAN_CONFIG";
	public static final String GEO_IMPORT_CONFIG = "GEO_IMPORT_CONFIG";
	public static final String UI_VIEWS_CONFIG = "UI_VIEWS_CONFIG";
	public static final String FILE_STATUS = "FILE_STATUS";
	public static final String DELETE_STATUS = "DELETE_STATUS";
	/**
	 * Unlike its neighbours, the value drops the _KEY suffix that the name carries.
	 */
	public static final String AUDITING_KEY = "AUDITING";
	
	public static final String CONTENT_IMPORT_BEAN = "CONTENT_IMPORT_BEAN";
	public static final String CONTENT_EXPORT_BEAN = "CONTENT_EXPORT_BEAN";
	public static final String TIER_POLICYID_FILTER = "TIER_POLICYID_FILTER";
	
	/**
	 * Holds the name of a system property, not a credential; AWSACCESSVALUE on the next line is
	 * likewise a property name.
	 */
	public static final String AWSACCESSKEY = "aws.accessKeyId";
	public static final String AWSACCESSVALUE = "aws.secretKey";
	public static final String POLICY_SIGNATURE_ID = "POLICY_SIGNATURE_ID";
	public static final String PERCENTOFBUCKETFORVIOLATION = "PERCENTOFBUCKETFORVIOLATION";
	
	
	public static final String CONNECTOR_CONFIG = "CONNECTOR_CONFIG";
	public static final String MONGO_DB_CONFIG = "MONGO_DB_CONFIG";
	public static final String BULK_IMPORT_CONFIG = "BULK_IMPORT_CONFIG";
	public static final String EVENT_FORMAT = "EVENT_FORMAT";
	public static final String BLANK = "";
	public static final String JOB_ID  = "jobId";
	public static final String PIPE = "|";
	/**
	 * Escaped pipe for String.split, which takes a regular expression. With it, "a|b" splits into
	 * a and b. Splitting on the bare PIPE instead gives a, | and b, because an unescaped | is an
	 * alternation of two empty patterns that matches between every character.
	 */
	public static final String PIPE_SPLIT = "\\|";
	public static final String SQL_EQUAL = "=";
	/**
	 * In a LIKE pattern SQL_PERCENT matches any run of characters, so SQL_PERCENT + term +
	 * SQL_PERCENT matches values containing term anywhere. SQL_EQUAL matches only exact values.
	 */
	public static final String SQL_LIKE = "like";
	public static final String SQL_PERCENT = "%";
	
	public static final String LICENSE_INFO = "licenseInfo";
	
	
	/**
	 * Holds the same one-character string as COLON, so the two names are interchangeable wherever
	 * the text is compared.
	 */
	public static final String BULK_APP_SEPARATOR  = ":";
	
	public static final String POLICY_OUTLIER_CONFIG = "POLICY_OUTLIER_CONFIG";
	
	
	
	
	//Folder Locations
	public static final String CONF_FOLDER = System.getenv(LANVOVIA_HOME)+"/conf/";
	/**
	 * Each path calls System.getenv itself, once, when the interface initializes, and setting the
	 * variable later has no effect until the JVM restarts. If the variable is unset, getenv
	 * returns null and string concatenation yields text beginning with null, such as
	 * null/conf/password-controls.properties, without any exception.
	 */
	public static final String PASSWORD_PROPERTIES = System.getenv(LANVOVIA_HOME)+"/conf/password-controls.properties";
	public static final String APPLICATION_PREFERENCES = System.getenv(LANVOVIA_HOME)+"/conf/application-pref.xml";
	public static final String SEC_URL_DESCRIPTIONS = System.getenv(LANVOVIA_HOME)+"/conf/urldescription.properties";
	public static final String APPLICATION_PREFERENCES_KEY  = "APPLICATION_PREFERENCES";
	/**
	 * Holds exactly the same string as APPLICATION_PREFERENCES_SNYPR_SECURITY_ANALYTICS_KEY on the
	 * next line. Any map keyed by these two constants therefore sees them as one entry.
	 */
	public static final String APPLICATION_PREFERENCES_SNYPR_PLATFORM_KEY = "APPLICATION_PREFERENCES-SNYPR_Security_Analytics";
	public static final String APPLICATION_PREFERENCES_SNYPR_SECURITY_ANALYTICS_KEY = "APPLICATION_PREFERENCES-SNYPR_Security_Analytics";	
	/**
	 * The suffixed preference keys are APPLICATION_PREFERENCES_KEY's value, a hyphen and a
	 * product-specific suffix.
	 */
	public static final String APPLICATION_PREFERENCES_SNYPR_SECURITY_DATA_LAKE__KEY = "APPLICATION_PREFERENCES-SNYPR_Security_Data_Lake";
	public static final String APPLICATION_PREFERENCES_SNYPR_UEBA_KEY 			= "APPLICATION_PREFERENCES-SNYPR_UEBA";
	public static final String LICENSE_NOTIFICATION_DETAILS_KEY = "LICENSE_NOTIFICATION_DETAILS";
	public static final String APP_PREF_ASSIGNMENT = "APP_PREF_ASSIGNMENT";
	public static final String ROLES_PREIDCTION_LEARNING = "ROLES_PREIDCTION_LEARNING";
	/**
	 * The folder paths end in a forward slash, so a file name can be appended directly without
	 * adding a separator.
	 */
	public static final String LOOKUP_LOCAL_FOLDER = System.getenv(LANVOVIA_HOME)+"/import/lookup/";
	public static final String GENERATED_REPORTS_FOLDER = System.getenv(LANVOVIA_HOME)+"/reports/generatedReports/";
	public static final String REPORTS_FOLDER = System.getenv(LANVOVIA_HOME)+"/reports/";
	public static final String LDAP_AUTHENTICATION_PROPERTIES = System.getenv(LANVOVIA_HOME)+"/conf/ldap-config.properties";
	public static final String DEFAULT_WATCHLIST_EXPIRY_MONTHS = "DEFAULT_WATCHLIST_EXPIRY_MONTHS";
	public static final String DEFAULT_WATCHLIST_WIDGET_LIMIT = "DEFAULT_WATCHLIST_WIDGET_LIMIT";
	/**
	 * Its value is FILTERS_CONFIG's value followed by an underscore.
	 */
	public static final String APP_FILTER_BASE = "FILTERS_CONFIG_";
	public static final String SPRISKSCORECARD_GENERATEDDATE = "SPRISKSCORECARD_GENERATEDDATE";
	public static final String BEHAVIOR_VIOLATION_INFO_GENERATEDATE = "BEHAVIOR_VIOLATION_INFO_GENERATEDATE";
	
	//File Upload Constants...
	public static final String GR_USER_IMPORT 		= "GR_USER_IMPORT";
	public static final String GR_EVENT_IMPORT 		= "GR_EVENT_IMPORT";
	public static final String GROUP_TPI 			= "GROUP_TPI";
	public static final String GROUP_SYSTEM 		= "GROUP_SYSTEM";
	public static final String GROUP_WATCHLIST 		= "GROUP_WATCHLIST";
	public static final String GR_ACCESS_IMPORT 	= "GR_ACCESS_IMPORT";
	public static final String SFTP_CONTENT_IMPORT 	= "SFTP_CONTENT_IMPORT";
	public static final String SFTP_CONTENT_EXPORT 	= "SFTP_CONTENT_EXPORT";
	public static final String SFTP_CONTENT_DOWNLOAD 	= "SFTP_CONTENT_DOWNLOAD";
	public static final String CONTENT_DOWNLOAD_MODE = "CONTENT_DOWNLOAD_MODE";
	
	//VIOLATION INFO Geneartion Process
	public static final String VIOLATION_INFO_CONFIG = "VIOLATION_INFO_CONFIG";
	
	
	//XML Constants
	public static final String FILE_NAME_SPACE_SUBSTITUTE = "_";
	public static final String XML_SUFFIX = ".xml";
	public static final String XSD_LOCATION = "XSD_LOCATION";
	
	
	//Entity and Glossary Constants
	public static final String REMOTE_IP = "remoteIp";
	public static final String LOCAL_IP = "localIp";
	public static final String USERNAME = "username";
		
	public static final String NODE_SYNC_IN_PROGRESS = "nodeSyncInProgress";
	
	public static final String COMMA = ",";
	public static final String FORWARD_SLASH = "/";
	public static final String UNDERSCORE = "_";
	public static final String SPACE = " ";
	public static final String COLON = ":";
	public static final int DEFAULT_RECORDS_PER_THREAD = 10000;
	
	/**
	 * Read once from the line.separator system property at interface initialization. It is \n on
	 * Unix-like systems and \r\n on Windows; it is not a compile-time constant, so reading it
	 * initializes the interface.
	 */
	String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Defined through PIPE, so it is still a compile-time constant and holds the single pipe
	 * character; editing PIPE changes this delimiter too.
	 */
	public static final String DEFAULT_LOG_FILE_DELIMITER=PIPE;
	
	
	//Local Variables..
	public static final String HOSTNAME = "HOSTNAME";
	/**
	 * Built as an anonymous HashMap subclass whose instance initializer stores the host name under
	 * the HOSTNAME key. SystemUtil.getHostName() therefore runs once, during interface
	 * initialization. A runtime exception thrown there surfaces as ExceptionInInitializerError,
	 * and every later read of the interface's non-constant fields fails with NoClassDefFoundError.
	 * The field reference is final, but the map is an ordinary HashMap that still accepts put
	 * calls.
	 */
	Map<String,Object> VARIABLES = new HashMap<String,Object>(){{
	  put(HOSTNAME,SystemUtil.getHostName());  
	}};
	public static final String USERS_COUNT = "usersCount";
	public static final String STRIKE_RESET_PARAMETERS = "STRIKE_RESET_PARAMETERS";
	public static final String HIGH_RISK_GENERATION_DAYS = "HIGH_RISK_GENERATION_DAYS";	
	public static final String DAILYFINALBASELINE = "dailyfinalbaseline";
	public static final String WEEKLYFINALBASELINE = "weeklyfinalbaseline";
	public static final String MONTHLYFINALBASELINE = "monthlyfinalbaseline";
	public static final String DAYFINALBASELINE = "dayfinalbaseline";
	public static final String TIMEFINALBASELINE = "timefinalbaseline";
	public static final String ENTITY_USERS = "Users";
	public static final String ENTITY_RGACTIVITYACCOUNT = "RGActivityaccount";
	public static final String ENTITY_USERSUPDATED = "Usersupdated";
	public static final String ENTITY_USER_CHANGED_HISTORY = "Userchangehistory";
	public static final String ENTITY_RESOURCES= "Resources";
	public static final String ENTITY_ACTYVITYIP= "Activityip";
	public static final String ENTITY_ACTIVITYACCOUNT= "Activityaccount";
	public static final String ENTITY_ACCESSACCOUNT= "AccessAccount";
	public static final String ENTITY_RESOURCENAME= "Resourcename";
	public static final String ENTITY_NAME= "entityname";
	public static final String ENTITY_ID= "entityid";
	public static final String ENTITY_TYPE= "type";
	public static final String ENTITYTYPE= "entitytype";
	public static final String WATCHLIST= "WATCHLIST";
	public static final String LOOKUP= "LOOKUP";
	/**
	 * In a regular expression ^ is a start-of-input anchor. Splitting on CRAVET, or on
	 * RARE_DELIMITER further down, needs Pattern.quote or an escape for the caret to match
	 * literally.
	 */
	public static final String CRAVET = "^";
	
	public static final String APP_START_TIME = "APP_START_TIME";
	
	//User Preference...
	public static final String GENERAL_DETAILS = "generalDetails";
	public static final String CONTACT_DETAILS = "contactDetails";
	public static final String WORKFLOW_DETAILS = "workFlowDetails";
	public static final String EMPLOYEMENT_HISTORY = "empolymentHistory";
	public static final String CUSTOM_PROPERTIES = "customProperties";
	
	//Jobs Info
	public static final String JOB_RUNNING_STATUS = "Running";
	public static final String JOB_COMPLETD_STATUS = "Completed";
	public static final String JOB_FAILED_STATUS = "Failed";
	public static final String JOB_COMPLETED_WITH_ERRORS_STATUS = "Completed with Errors";
	
	//HYDRA OUT STATUS
	public static final String JOB_EOF_FLAG = "EOF";
	public static final String JOB_BOF_FLAG = "BOF";
	/**
	 * Holds the same text as ERROR near the end of this interface. Equal string literals are
	 * interned, so both names refer to one String object.
	 */
	public static final String JOB_ERROR_FLAG = "ERROR";
	
	//INGESTOR OR INDEXER TYPE
	public static final String JOB_INDEXER = "INDEXER";
	public static final String JOB_INGESTER="INGESTER";
	public static final String JOB_PARSER="PARSER";
	
	public static final String USER_CONNECTION_TYPE_GOOGLE = "googledirectory";
	public static final String USER_CONNECTION_TYPE_OKTAUSERS = "oktausers";
	
	public static final String USER_CONNECTION_TYPE_OIA = "oia";
	public static final String USER_CONNECTION_TYPE_AVEKSA = "aveksa";
	public static final String USER_CONNECTION_TYPE_SALES_FORCE = "salesforceusers";

	/**
	 * Driver classes are given as class-name strings, for loading by name at run time, so this
	 * interface needs neither driver on its compile path.
	 */
	public static final String HIVE_DRIVER = "org.apache.hive.jdbc.HiveDriver";
	public static final String IMPALA_DRIVER = "com.cloudera.impala.jdbc4.Driver";

	//CACHE COUNT
	public static final long CACHE_COUNT_TIME_WINDOW = 30;
	public static final int CACHE_COUNT_PARTITIONS = 6;
	/**
	 * Gives CACHE_COUNT_TIME_WINDOW its unit: CACHE_COUNT_UNIT.toMillis(CACHE_COUNT_TIME_WINDOW)
	 * is 30 minutes, or 1800000 milliseconds. The TimeUnit reference is not a compile-time
	 * constant, so reading it initializes the interface.
	 */
	public static final TimeUnit CACHE_COUNT_UNIT = TimeUnit.MINUTES;
	public static final boolean CACHE_COUNT_TIME_WINDOW_TYPE_MOVABLE = true;
	/**
	 * Always null. Code that reads it receives no format object and must not call methods on it.
	 */
	public static final SimpleDateFormat CACHE_COUNT_TIME_FORMAT = null;
	public static final String CACHE_COUNT_TIME_FORMAT_POSTFIX = "min";
	/**
	 * The count key is JOB_INDEXER, an underscore and CACHE_EPS_TYPE joined, which gives
	 * INDEXER_EVENTS_INDEXED.
	 */
	public static final String CACHE_EPS_COUNT = "INDEXER_EVENTS_INDEXED";
	public static final String CACHE_EPS_TYPE = "EVENTS_INDEXED";
	public static final String TENANT_TIMEZONE="TENANT_TIMEZONE";
	
	public static final String USER_IMPORT_COUNTS = "user";
	public static final String WATCHLIST_IMPORT_COUNTS = "watchlist";
	public static final String LOOKUP_IMPORT_COUNTS = "loockup";
	public static final String TPI_IMPORT_COUNTS = "tpi";
	public static final String METADATA_IMPORT_COUNTS = "metadata";
	public static final String ALL="all";
	
	public static final String ATTACHMENT_ACTION = "ATTACHED_FILE";
	public static final String COMMENTS_ACTION = "COMMENTS_ADDED";
	
	public static final String COMMENTS_KEY = "Comments";
	
	public static final String ASSET_FILES_VERSION = "ASSET_FILES_VERSION";
	public static final String WEBSOCKET_PORT = "WEBSOCKET_PORT";
	/**
	 * The dashboard filter ids are negative numbers held as strings. They must be compared with
	 * equals against string ids, and Integer.parseInt("-3") yields -3 where a numeric form is
	 * needed.
	 */
	public static final String DASHBOARD_FILTER_DATEPICKER = "-1";
	public static final String DASHBOARD_FILTER_RISKSCORE = "-2";
	public static final String DASHBOARD_FILTER_SEARCH = "-3";
	public static final String DASHBOARD_FILTER_GRAPHICAL = "-4";
	public static final String DASHBOARD_FILTER_SORTING = "-5";
	/**
	 * Escaped dot for String.split. An unescaped . matches every character, so "a.b".split(".")
	 * returns an empty array, while split(SPLIT_DOT) gives a and b.
	 */
	public static final String SPLIT_DOT = "\\.";
	public static final String CASE_DONOTCHANGE = "Do Not Change";
	
	/**
	 * Another string-form negative id, kept apart from the five consecutive filter ids above.
	 */
	public static final String DASHBOARD_FILTER_TOKEN_ID = "-10";
	
	
	//PLACHOLDER
	public static final String RARE_DELIMITER = "^~";
	
	
	//Weblet Capture......
	public static final String DASHBOARDID = "dashboardid";
	public static final String WIDGETID = "widgetid";
	public static final String SPOTTERQUERYID = "spotterqueryid";
	public static final String OFFSET = "offset";
	public static final String SPOTTER_QUERY= "spotterquery";
	public static final String RESUME_SOCKET= "resumesocket";
	public static final String OPERATION= "operation";
	public static final String REPLACE= "replace";
	public static final String APPEND= "append";
	
	public static final String PAUSED= "PAUSED";
	public static final String STOPPED= "STOPPED";
	public static final String FINISHED= "FINISHED";
	public static final String SUBMITTED= "SUBMITTED";
	public static final String TOTAL = "total";
	
	
	public static final String HEADERLABEL= "headernumberlabel";
	public static final String LISTLABLE= "listnumberlabel";
	public static final String SOCKET_IDENTIFIER= "socketidentifier";
	public static final String CALENDER_FROM = "calFrom";
	public static final String CALENDER_TO = "calTo";
	public static final String PARAMS = "params";
	public static final String THIS_IS = "thiis";
	public static final String TIME_BASED_SOCKET = "timebasedsocket";
	public static final String SELECT_FIELDS = "selectedfiled";
	public static final String EVENT_TIME = "eventtime";
	public static final String DESC = "desc";
	public static final String CUSTOM = "custom";
	public static final String VIOLATION = "violation";
	public static final String VIOLATOR = "violator";
	public static final String INDEX = "index";
	//WIDGET
	public static final String FILTER = "Filter";
	public static final String WATCHLISTNAME = "watchlistname";
	public static final String TITLE_TEXT = "titletext";
	public static final String SUBTITLE_TEXT = "subtitletext";
	public static final String SUBTITLE_LABLE = "subtitlelabel";
	public static final String HIGHLIGHTED_TEXT = "highlightedtext";
	public static final String BATCH_SIZE = "batchSize";
	
	/**
	 * The query keywords and WIDGET_PIPE carry their own surrounding spaces. For example, "name" +
	 * CONTAINS_KEYWORD + "x" yields name contains x with no further spacing needed.
	 */
	public static final String WIDGET_PIPE = " | ";
	public static final String WIDGET_SPACE = " ";
	public static final String CONTAINS_KEYWORD = " contains ";
	public static final String EQUALS_KEYWORD = " equals ";
	public static final String OR_KEYWORD = " OR ";
	/**
	 * Despite the name, the value is one double-quote character.
	 */
	public static final String SLASH = "\"";
	public static final String AND = " and ";
	public static final String SPOTTER = "SPOTTER";
	public static final String SCC = "SCC";
	public static final String REPORT = "REPORT";
	public static final String TYPE_OF_QUERY = "typeOfQyery";
	/**
	 * A boxed Integer rather than an int, so it is not a compile-time constant and reading it
	 * initializes the interface. Compare it with equals: == on Integer compares references, and
	 * only the small values kept in the Integer cache happen to match.
	 */
	public static final Integer THREAT_MODEL_CATEGORY_ID_DEFAULT_VALUE = -1;
	
	
//License Constant
	public static final String LICENSE_STATUS_WARN = "WARN";
	public static final String LICENSE_STATUS_EXPIRED = "EXPIRED";
	public static final String LICENSE_STATUS_GRACE = "GRACE";
	public static final String LICENSE_STATUS_VALID = "VALID";
	public static final String LICENSE_STATUS_BLOCKED = "BLOCKED";
	public static final String LICENSE_STATUS_ALERT = "ALERT";
	public static final String LICENSE_HP_UBA_MF = "HP_UBA_MF";
	public static final String LICENSE_STATUS_LIST = "licStatusList";
	public static final String LICENSE_NOTIFICATION_MESSAGES = "licenseNotificationMessages";
	public static final String USER_MODULE_LICENSE_MESSAGES = "userModuleLicenseMessages";
	public static final String RESOURCE_MODULE_LICENSE_MESSAGES = "resourceModuleLicenseMessages";
	public static final String MODULE_SPECIFIC_LICENSE_NOTIFICATIONS_MAP = "moduleSpecificLicenseNotificationsMap";
	public static final String LICENSE_EXPIRED = "licenseexpired";
	public static final String IS_LICENSE_INSTALLED = "isLicenseInstalled";
	public static final String IS_VALID_LICENSE = "isValidLicense";
	public static final String ACKNOWLEDGE_NOTIFICATION_LIST = "acknowledgeNotificationList";
	public static final String IS_LICENSE_NOTIFICATION_ACKNOWLEDGED = "isLicenseNotificationAcknowledged";
	public static final String IS_LICENSE_EXPIRED = "isLicenseExpired";
	public static final String LICENSE_EXPIRY_ACTION = "expiryaction";
	public static final String IS_LICENSE_ALL_PRODUCT_EXPIRED = "isAllProductsExpired";
	public static final String LICENSE_FILES = "licfiles";
	public static final String LICENSE_PARAMS = "licparams";
	
	
	/**
	 * Matches the first two segments of this file's own package name.
	 */
	public static final String LANVOVIA_JAVA_FILE_PACKAGE = "com.lanvovia";
	
	public static final String FIRSTNAME = "u_firstname";
	public static final String LASTNAME = "u_lastname";
	public static final String EMPLOYEE_ID = "u_employeeid";

	public static final String ARCHSIGHT= "arcsight";

	public static final String QUESTIONMARK = "?";

	public static final String SINGLE_QUOTE = "'";

	/**
	 * Upper-case prefix, while FIRSTNAME, LASTNAME and EMPLOYEE_ID start with a lower-case u_. A
	 * case-sensitive startsWith(USERATTR_START) is false for them, and only an ignore-case
	 * comparison matches.
	 */
	public static final String  USERATTR_START = "U_";
	public static final String SECGROUP= "SECGROUP";
	public static final String SECUSER= "SECUSER";
	public static final String GROUP= "GROUP";
	public static final String USER= "USER";
	
	//SPOTTER
	
	public static final String SPOTTER_REPORTS = "spotterReports";

	
	/**
	 * Splitting this value on COLON gives two parts, APPROVALWORKFLOW and UNMASKENTITY.
	 */
	public static final String UNMASKENTITY_URL = "APPROVALWORKFLOW:UNMASKENTITY";
	public static final String ENABLING = "enabling";
	public static final String DISABLING = "disabling";
	
	
	//IWB
	public static final String IWB_ENTITY_USER = "User";
	/**
	 * Holds the same text as ENTITY_ACTIVITYACCOUNT above, so equals cannot tell the two apart.
	 */
	public static final String IWB_ENTITY_ACTIVITYACCOUNT = "Activityaccount";
	public static final String IWB_ENTITY_IP = "IP";
	
	public static final String IWB_ENTITY_RESOURCE = "Resource";
	
	
	//NOTIFICATION BEAN
	public static final String ACCOUNT_NAME = "accountname";
	public static final String IPADDRESS = "ipaddress";
	public static final String HASH = "#";	
	public static final String NOTIFICATION_MODULE_MODES = "NOTIFICATION_MODULE_MODES";
	public static final String NOTIFICATION_MODES_MODULES = "NOTIFICATION_MODES_MODULES";
	
	//KAFKA ERROR TYPES
	public static final String BLOCK = "BLOCK";
	/**
	 * These level and error-type names are case-sensitive upper-case strings. A lower-case input
	 * such as error only matches through equalsIgnoreCase.
	 */
	public static final String ERROR = "ERROR";
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String TRACE = "TRACE";
	public static final String QUERY ="Query";
	public static final String IS_ERROR ="iserror";
	public static final String MESSAGE ="message";
		
	/**
	 * Like the earlier configuration keys, the value repeats the constant's own name.
	 */
	public static final String CSP_AUTHENTICATION = "CSP_AUTHENTICATION";

}
