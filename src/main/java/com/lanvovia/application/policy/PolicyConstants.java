/*
 * Holds the shared constants of the policy code: maps that turn letters into numeric weights,
 * string keys for violation and notification fields, entity and queue type names, HQL query text
 * with named parameters, and pipe-delimited CEF field mappings. Every field of an interface is
 * implicitly public, static and final, so callers read them directly and share one copy. Most
 * values are String or int compile-time constants that the compiler copies into callers. The two
 * maps, AGINGFACTOR, the CEF output path and the CEF message are instead built when the interface
 * is first initialized.
 */
package com.lanvovia.application.policy;

import com.lanvovia.application.common.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading any field that is not a compile-time constant, such as either map or CEF_OUTPUT_FILE,
 * initializes the interface and runs the remaining field initializers in source order, including
 * the getenv and PolicyUtil calls. An exception thrown there surfaces as
 * ExceptionInInitializerError. Changing a String or int value here needs callers to be recompiled,
 * since they hold inlined copies.
 */
public interface PolicyConstants {

    /**
     * Maps a letter to a weight, from 3.0 for "A" down to 0.0 for "D". Keys are case-sensitive,
     * and get returns null for anything else, such as "E" or "a", so unboxing that result into a
     * double throws NullPointerException. The map is a mutable HashMap shared by every caller, so
     * a put or remove anywhere changes it for all later readers.
     */
    Map<String, Double> CRITICALITY_MAP = new HashMap<String, Double>() {
        // The double-brace form creates an anonymous HashMap subclass, and because HashMap is
        // Serializable the subclass declares its own serial version identifier.
        private static final long serialVersionUID = 4992633540804126100L;

        {
            // Instance initializer of the anonymous subclass; it fills the map once, when the
            // interface initializes this field.
            put("A", 3.0);
            put("B", 2.0);
            put("C", 1.0);
            put("D", 0.0);
        }
    };

    /**
     * Maps letters to points from 4.0 for "A" down to 1.0, with the same null-on-unknown-key and
     * shared-mutable-map behaviour as the map above; there is no "E" key.
     */
    Map<String, Double> GradeGPAHash = new HashMap<String, Double>() {
        private static final long serialVersionUID = -8411311232568771457L;

        {
            put("A", 4.0);
            put("B", 3.0);
            put("C", 2.0);
            put("D", 1.0);
            // "F" gets the same 1.0 as "D", so the two score alike in anything computed from this
            // map; for example "A" and "F" average to (4.0 + 1.0) / 2 = 2.5, exactly as "A" and
            // "D" do.
            put("F", 1.0);
        }
    };

    /**
     * Declared as a boxed Double rather than double, so it is not a compile-time constant: callers
     * read the field at run time, and that read triggers interface initialization.
     */
    Double AGINGFACTOR = 0.09;
    String POLICY_RISK_TYPE_SOURCE = "Policy";
    String CRITICALITY_CONFIG_POLICY_IDENTIFIER = "POLICYENGINE";

    /**
     * Example: splitting 25000 items into groups of this size gives ceil(25000 / 10000) = 3 groups
     * of 10000, 10000 and 5000.
     */
    int BATCH_SIZE = 10000;
    /**
     * The value is capitalized, so String.valueOf(true), which yields "true", is not equal to it
     * under equals; equalsIgnoreCase does match the two.
     */
    String TRUE = "True";
    String POLICY_TYPE_COMPOSITE = "COMPOSITE";

    /**
     * Example: keeping this many decimal places turns 3.14159 into 3.14.
     */
    int DECIMAL_COUNT = 2;

    /**
     * Values mix capitalization ("Activityaccount", "AccessAccount", "RGActivityaccount"), so
     * matching text must be copied exactly. TYPE_USERS and TYPE_RESOURCE hold the same text as
     * ENTITY_USER and ENTITY_RESOURCE below, so either constant of each pair compares equal.
     */
    String TYPE_ACTIVITY_ACCOUNT = "Activityaccount";
    String TYPE_ACTIVITY_IP = "Activityip";
    String TYPE_ACCESS_ACCOUNT = "AccessAccount";
    String TYPE_USERS = "Users";
    String TYPE_SYSTEM = "System";
    String TYPE_RESOURCE = "Resources";
    String TYPE_PEER = "Peer";
    String TYPE_RG_ACTIVITY_ACCOUNT = "RGActivityaccount";

    /**
     * Two key sets name the same four items: camelCase values here and snake_case values from
     * POLICY_ID on. An entry stored under "policyId" is not found by a lookup with "policy_id", so
     * writer and reader must use the same set.
     */
    String POLICYID = "policyId";
    String POLICYNAME = "policyName";
    String VIOLATIONID = "violationId";
    String VIOLATIONCOUNT = "violationCount";
    String POLICY_ID = "policy_id";
    String POLICY_NAME = "policy_name";
    String VIOLATION_ID = "violation_id";
    String VIOLATION_COUNT = "violation_count";
    String VIOLATION_ID_LIST = "violation_id_list";
    String CONFIG_WORKFLOW_NAME = "config_workflow_name";
    String POLICY_VIOLATION_DATE = "policy_violation_date";
    String POLICY_VIOLATOR_FIRST_NAME = "policy_violator_first_name";
    String POLICY_VIOLATOR_LAST_NAME = "policy_violator_last_name";
    String POLICY_VIOLATOR_DEPARTMENT = "policy_violator_department";
    String POLICY_VIOLATOR_EMAIL = "policy_violator_email";
    String POLICY_VIOLATOR_MANAGEREMAIL = "policy_violator_manageremail";
    String POLICY_VIOLATOR_PHONE = "policy_violator_phone";
    /**
     * The values "policy_owner" and "policy_remediator" lack the email part that the constant
     * names carry, so a key typed out from the constant name would not match.
     */
    String POLICY_OWNER_EMAIL = "policy_owner";
    String POLICY_REMEDIATOR_EMAIL = "policy_remediator";

    /**
     * These values are whole phrases with spaces and capitals, so any string compared against them
     * must match them character for character.
     */
    String AGGREGATE_BY_MANAGER = "Aggregate emails by manager";
    String AGGREGATE_BY_USER = "Aggregate emails by user";
    String NONE = "None";
    String NA = "N/A";

    String POLICY_VIOLATOR_EMPLOYEE_ID = "policy_violator_employee_id";
    String POLICY_ACCOUNT_DETAILS = "policy_account_details";

    /**
     * All lowercase with no separator, unlike the snake_case keys above.
     */
    String THREATID = "threatid";
    String STARTDATE = "startdate";
    String ENDDATE = "enddate";

    // CEF
    String CEF_OUTPUT_FILE = System.getenv(Constants.LANVOVIA_HOME) + "/lanvovia-violations-cef.log";
    /**
     * This field and the output path above are computed once, at interface initialization. The
     * path joins the value of the environment variable whose name Constants supplies with a fixed
     * file name; when that variable is unset getenv returns null, and the concatenation yields
     * "null/" followed by the file name. The message is fetched from PolicyUtil once and then
     * kept, so later changes to whatever that method reads are not seen through this field.
     */
    String CEF_MESSAGE_CONSTANT = PolicyUtil.getCefMessageConstant();

    String ENTITY_USER = "Users";
    String ENTITY_RESOURCE = "Resources";

    String DEFAULT_RESOURCE_SPSCORECARD = "-";

    // Query Constants
    String HQL_GET_SIEM_IDS = "Select siemid from Activityfreqnwtime where siemid is not null and entityid in "
            + "(select objectId from PolicyViolationDetails "
            + "where objectType is not null and violationId = :violationId)";

    /**
     * This query and the ones just above and below select siemid values from Activityfreqnwtime
     * rows whose entityid is among the objectId values that PolicyViolationDetails records for one
     * violation, skipping rows with a null siemid or a null objectType. This variant also narrows
     * to one user, so both :userId and :violationId must be bound before the query runs.
     */
    String HQL_GET_SIEM_IDS_FOR_USER = "Select siemid from Activityfreqnwtime where siemid is not null and userid = :userId and entityid in "
            + "(select objectId from PolicyViolationDetails "
            + "where objectType is not null and violationId = :violationId)";

    /**
     * Narrows by account through the composite-id path id.activityaccountid; :accountId and
     * :violationId must both be bound.
     */
    String HQL_GET_SIEM_IDS_FOR_ACCOUNT = "Select siemid from Activityfreqnwtime where siemid is not null and id.activityaccountid = :accountId and entityid in "
            + "(select objectId from PolicyViolationDetails "
            + "where objectType is not null and violationId = :violationId)";

    /**
     * Starts with From and has no select clause, so it returns whole Suspectchecksummary entities.
     * It matches two parts of the composite id plus datelong, and all three of :checkId,
     * :resourceId and :dateLong must be bound.
     */
    String HQL_GET_SUSPECT_SUMMARY = "From Suspectchecksummary where id.checkid = :checkId and "
            + "id.resourceid = :resourceId and datelong = :dateLong";

    String PARAM_VIOLATIONS = "violations";
    String PARAM_NON_VIOLATIONS = "nonViolations";

    /**
     * Each pipe-separated entry pairs a key before "=" with a value after it; here values name
     * Entity.field, as in "dhost=Activityfreqnwtime.destinationhostname", while each csNLabel
     * entry carries literal text such as "First Name" rather than a field.
     * destinationTranslatedAddress and sourceTranslatedAddress both point to transalatedipaddress,
     * spelled as in the entity. The three mappings that follow use bare column names with a u_
     * prefix for user fields, take msg from transactionstring1 instead of tranname, and leave out
     * cnt and deviceExternalId. Of those three, only the second differs, by its trailing
     * aggregationcriteria=accountname entry.
     */
    String exportToCEF = "act=Activityfreqnwtime.deviceaction|" + "app=Activityfreqnwtime.applicationprotocol|"
            + "cnt=Activityfreqnwtime.freq|" + "dhost=Activityfreqnwtime.destinationhostname|"
            + "dpid=Activityfreqnwtime.destinationprocessid|" + "dmac=Activityfreqnwtime.destinationmacaddress|"
            + "dntdom=Activityfreqnwtime.destinationntdomain|" + "dpriv=Activityfreqnwtime.destinationuserprivileges|"
            + "dproc=Activityfreqnwtime.destinationprocessname|" + "dpt=Activityfreqnwtime.destinationport|"
            + "dst=Activityfreqnwtime.destinationaddress|" + "duid=Activityfreqnwtime.destinationuserid|"
            + "duser=Activityfreqnwtime.destinationusername|" + "fname=Activityfreqnwtime.filename|"
            + "fsize=Activityfreqnwtime.filesize|" + "in=Activityfreqnwtime.bytesin|"
            + "msg=Activityfreqnwtime.tranname|" + "out=Activityfreqnwtime.bytesout|"
            + "proto=Activityfreqnwtime.transportprotocol|" + "request=Activityfreqnwtime.requesturl|"
            + "shost=Activityfreqnwtime.sourcehostname|" + "smac=Activityfreqnwtime.sourcemacaddress|"
            + "sntdom=Activityfreqnwtime.sourcentdomain|" + "spid=Activityfreqnwtime.sourceprocessid|"
            + "sproc=Activityfreqnwtime.sourceprocessname|" + "spt=Activityfreqnwtime.sourceport|"
            + "spriv=Activityfreqnwtime.sourceuserprivileges|" + "src=Activityfreqnwtime.sourceaddress|"
            + "suid=Activityfreqnwtime.employeeid|" + "suser=Activityfreqnwtime.accountname|"
            + "destinationDnsDomain=Activityfreqnwtime.destinationdnsdomain|"
            + "destinationTranslatedAddress=Activityfreqnwtime.transalatedipaddress|"
            + "destinationTranslatedPort=Activityfreqnwtime.translatedport|" + "deviceExternalId=Activityfreqnwtime.entityid|"
            + "deviceInboundInterface=Activityfreqnwtime.deviceinboundinterface|"
            + "deviceOutboundInterface=Activityfreqnwtime.deviceoutboundinterface|"
            + "deviceProcessName=Activityfreqnwtime.deviceprocessname|" + "fileCreateTime=Activityfreqnwtime.filecreatetime|"
            + "fileModificationTime=Activityfreqnwtime.filemodificationtime|" + "filePath=Activityfreqnwtime.filepath|"
            + "fileType=Activityfreqnwtime.filetype|" + "oldFileName=Activityfreqnwtime.oldfilename|"
            + "oldFilePath=Activityfreqnwtime.oldfilepath|" + "oldFileSize=Activityfreqnwtime.oldfilesize|"
            + "oldFileType=Activityfreqnwtime.oldfiletype|" + "requestClientApplication=Activityfreqnwtime.requestclientapplication|"
            + "requestMethod=Activityfreqnwtime.requestmethod|"
            + "sourceTranslatedAddress=Activityfreqnwtime.transalatedipaddress|"
            + "sourceTranslatedPort=Activityfreqnwtime.translatedport|" + "cs1=Users.firstname|" + "cs1Label=First Name|"
            + "cs2=Users.lastname|" + "cs2Label=Last Name|" + "cs3=Users.title|" + "cs3Label=Title|" + "cs4=Users.employeeid|"
            + "cs4Label=Employee ID|" + "cs5=Users.department|" + "cs5Label=Department|"
            + "cs6=Users.manageremployeeid|" + "cs6Label=Manager Employee ID";

    // ArcSight
    String exportToArcsightCEF = "act=deviceaction|" + "app=applicationprotocol|"
            + "dhost=destinationhostname|" + "dpid=destinationprocessid|"
            + "dmac=destinationmacaddress|" + "dntdom=destinationntdomain|"
            + "dpriv=destinationuserprivileges|" + "dproc=destinationprocessname|"
            + "dpt=destinationport|" + "dst=destinationaddress|"
            + "duid=destinationuserid|" + "duser=destinationusername|"
            + "fname=filename|" + "fsize=filesize|"
            + "in=bytesin|" + "msg=transactionstring1|" + "out=bytesout|"
            + "proto=transportprotocol|" + "request=requesturl|" + "shost=sourcehostname|"
            + "smac=sourcemacaddress|" + "sntdom=sourcentdomain|" + "spid=sourceprocessid|" + "sproc=sourceprocessname|"
            + "spt=sourceport|" + "spriv=sourceuserprivileges|" + "src=sourceaddress|" + "suid=u_employeeid|"
            + "suser=accountname|" + "destinationDnsDomain=destinationdnsdomain|"
            + "destinationTranslatedAddress=translatedipaddress|" + "destinationTranslatedPort=translatedport|"
            + "deviceInboundInterface=deviceinboundinterface|"
            + "deviceOutboundInterface=deviceoutboundinterface|" + "deviceProcessName=deviceprocessname|"
            + "fileCreateTime=filecreatetime|" + "fileModificationTime=filemodificationtime|" + "filePath=filepath|"
            + "fileType=filetype|" + "oldFileName=oldfilename|" + "oldFilePath=oldfilepath|" + "oldFileSize=oldfilesize|"
            + "oldFileType=oldfiletype|" + "requestClientApplication=requestclientapplication|" + "requestMethod=requestmethod|"
            + "sourceTranslatedAddress=translatedipaddress|" + "sourceTranslatedPort=translatedport|" + "cs1=u_firstname|"
            + "cs1Label=First Name|" + "cs2=u_lastname|" + "cs2Label=Last Name|" + "cs3=u_title|" + "cs3Label=Title|"
            + "cs4=u_employeeid|" + "cs4Label=Employee ID|" + "cs5=u_department|" + "cs5Label=Department|"
            + "cs6=u_manageremployeeid|" + "cs6Label=Manager Employee ID";

    // RSA Archer
    String exportToRsaArcherCEF = "act=deviceaction|" + "app=applicationprotocol|"
            + "dhost=destinationhostname|" + "dpid=destinationprocessid|"
            + "dmac=destinationmacaddress|" + "dntdom=destinationntdomain|"
            + "dpriv=destinationuserprivileges|" + "dproc=destinationprocessname|"
            + "dpt=destinationport|" + "dst=destinationaddress|"
            + "duid=destinationuserid|" + "duser=destinationusername|"
            + "fname=filename|" + "fsize=filesize|"
            + "in=bytesin|" + "msg=transactionstring1|" + "out=bytesout|"
            + "proto=transportprotocol|" + "request=requesturl|" + "shost=sourcehostname|"
            + "smac=sourcemacaddress|" + "sntdom=sourcentdomain|" + "spid=sourceprocessid|" + "sproc=sourceprocessname|"
            + "spt=sourceport|" + "spriv=sourceuserprivileges|" + "src=sourceaddress|" + "suid=u_employeeid|"
            + "suser=accountname|" + "destinationDnsDomain=destinationdnsdomain|"
            + "destinationTranslatedAddress=translatedipaddress|" + "destinationTranslatedPort=translatedport|"
            + "deviceInboundInterface=deviceinboundinterface|"
            + "deviceOutboundInterface=deviceoutboundinterface|" + "deviceProcessName=deviceprocessname|"
            + "fileCreateTime=filecreatetime|" + "fileModificationTime=filemodificationtime|" + "filePath=filepath|"
            + "fileType=filetype|" + "oldFileName=oldfilename|" + "oldFilePath=oldfilepath|" + "oldFileSize=oldfilesize|"
            + "oldFileType=oldfiletype|" + "requestClientApplication=requestclientapplication|" + "requestMethod=requestmethod|"
            + "sourceTranslatedAddress=translatedipaddress|" + "sourceTranslatedPort=translatedport|" + "cs1=u_firstname|"
            + "cs1Label=First Name|" + "cs2=u_lastname|" + "cs2Label=Last Name|" + "cs3=u_title|" + "cs3Label=Title|"
            + "cs4=u_employeeid|" + "cs4Label=Employee ID|" + "cs5=u_department|" + "cs5Label=Department|"
            + "cs6=u_manageremployeeid|" + "cs6Label=Manager Employee ID|" + "aggregationcriteria=accountname";

    // RSA NetWitness
    String exportToRsaNetwitnessCEF = "act=deviceaction|" + "app=applicationprotocol|"
            + "dhost=destinationhostname|" + "dpid=destinationprocessid|"
            + "dmac=destinationmacaddress|" + "dntdom=destinationntdomain|"
            + "dpriv=destinationuserprivileges|" + "dproc=destinationprocessname|"
            + "dpt=destinationport|" + "dst=destinationaddress|"
            + "duid=destinationuserid|" + "duser=destinationusername|"
            + "fname=filename|" + "fsize=filesize|"
            + "in=bytesin|" + "msg=transactionstring1|" + "out=bytesout|"
            + "proto=transportprotocol|" + "request=requesturl|" + "shost=sourcehostname|"
            + "smac=sourcemacaddress|" + "sntdom=sourcentdomain|" + "spid=sourceprocessid|" + "sproc=sourceprocessname|"
            + "spt=sourceport|" + "spriv=sourceuserprivileges|" + "src=sourceaddress|" + "suid=u_employeeid|"
            + "suser=accountname|" + "destinationDnsDomain=destinationdnsdomain|"
            + "destinationTranslatedAddress=translatedipaddress|" + "destinationTranslatedPort=translatedport|"
            + "deviceInboundInterface=deviceinboundinterface|"
            + "deviceOutboundInterface=deviceoutboundinterface|" + "deviceProcessName=deviceprocessname|"
            + "fileCreateTime=filecreatetime|" + "fileModificationTime=filemodificationtime|" + "filePath=filepath|"
            + "fileType=filetype|" + "oldFileName=oldfilename|" + "oldFilePath=oldfilepath|" + "oldFileSize=oldfilesize|"
            + "oldFileType=oldfiletype|" + "requestClientApplication=requestclientapplication|" + "requestMethod=requestmethod|"
            + "sourceTranslatedAddress=translatedipaddress|" + "sourceTranslatedPort=translatedport|" + "cs1=u_firstname|"
            + "cs1Label=First Name|" + "cs2=u_lastname|" + "cs2Label=Last Name|" + "cs3=u_title|" + "cs3Label=Title|"
            + "cs4=u_employeeid|" + "cs4Label=Employee ID|" + "cs5=u_department|" + "cs5Label=Department|"
            + "cs6=u_manageremployeeid|" + "cs6Label=Manager Employee ID";

    /**
     * The trust-scoring keys are lowercase snake_case, while the COPY_FROM_EVENTIDS values below
     * repeat their own constant names in capitals.
     */
    String TRUSTSCORING_USER = "user";
    String TRUSTSCORING_OLD_TRUST_SCORE = "old_trust_score";
    String TRUSTSCORING_CURR_TRUST_SCORE = "curr_trust_score";
    String TRUSTSCORING_EVENTS = "events";
    String COPY_FROM_EVENTIDS = "COPY_FROM_EVENTIDS";
    String COPY_FROM_EVENTIDS_AEE = "COPY_FROM_EVENTIDS_AEE";
    String COPY_FROM_EVENTIDS_PHISHING = "COPY_FROM_EVENTIDS_PHISHING";

    /** ANOMALY QUEUE TYPES **/
    String TYPE_SUSPECT_ACTIVITY_OUTLIER = "Suspect Activity Outlier";
    /**
     * Queue type values mix display text such as "Suspect Activity Outlier" with capitalized codes
     * such as "MULTI_THREATS", so each must be matched exactly as written.
     */
    String TYPE_MULTI_THREATS_CHILD = "MULTI_THREATS_CHILD";
    String TYPE_MULTI_THREATS = "MULTI_THREATS";
    String TYPE_DIRECTIVE = "DIRECTIVE";
    String TYPE_ALERTS = "Alerts";
    String TYPE_TIER2 = "TIER2";
    String TYPE_TIER3 = "TIER3";
    String TYPE_SUSPECT_CHECK_REAL_TIME = "Suspect Check Real Time";
    /**
     * Comparisons see only the value "Query"; the constant's name does not appear in it.
     */
    String IDENTITY = "Query";
    String TYPE_PROXYANALYZER = "ProxyAnalyzer";
    String TYPE_REALTIME = "REALTIME";
    String TYPE_SPOTTER = "SPOTTER";
    String TYPE_SQL = "SQL";
    String TYPE_HDFS = "HDFS";

    /** ANOMALY TYPES **/
    String TYPE_MATCH_STRING = "MATCH_STRING";
    String TYPE_CUSTOM_FUNCTION = "CUSTOM_FUNCTION";
    String TYPE_CHECK_LENGTH = "CHECK_LENGTH";
    String TYPE_CHECK_DOMAIN_AGE = "CHECK_DOMAIN_AGE";

    /** ANOMALY FUNCTIONS & ANOMALY FUNCTION CHECKS TYPES **/
    String AT_LA_CHECK = "LATERALMOVEMENT";
    /**
     * AT_LA_CHECK just above holds "LATERALMOVEMENT", and the codes here are uppercase with
     * underscores, like the anomaly type codes.
     */
    String AT_BEACONING = "BEACONING";
    String AT_EMAIL_SENT_TO_SELF = "EMAIL_SENT_TO_SELF";
    String AT_CHECK_AGAINST_TPI_CORE = "CHECK_AGAINST_TPI_CORE";
    String AT_CHECK_AGAINST_NON_ENTERPRISE_DOMAINS = "CHECK_AGAINST_NON_ENTERPRISE_DOMAINS";
    String AT_CHECK_AGAINST_NEWS_PRESS_DOMAINS = "CHECK_AGAINST_NEWS_PRESS_DOMAINS";
    String AT_CHECK_AGAINST_IPMAPPING_CORE = "CHECK_AGAINST_IPMAPPING_CORE";
    String AT_CHECK_AGAINST_COMPETITOR_CORE = "CHECK_AGAINST_COMPETITOR_CORE";
    String AT_CHECK_AGAINST_WATCHLIST = "CHECK_AGAINST_WATCHLIST";
    String AT_CHECK_AGAINST_LOOKUPTABLE = "CHECK_AGAINST_LOOKUPTABLE";
    String AT_FLAG_AS_VIOLATION_ONLY_IF_OTHER_PEERS_ARE_NOT_VIOLATORS = "FLAG_AS_VIOLATION_ONLY_IF_OTHER_PEERS_ARE_NOT_VIOLATORS";
    String AT_CHECK_NETWORK_ADDRESS = "CHECK_NETWORK_ADDRESS";
    String AT_CHECK_AGAINST_ACTIVELIST = "CHECK_AGAINST_ACTIVELIST";
    /**
     * Holds the same "LS" as AT_LAND_SPEED below, so a string equal to one equals the other; the
     * two cannot both be case labels in one string switch, since duplicate labels fail to compile.
     */
    String CHECK_LAND_SPEED = "LS";

    String AT_PHISHING = "PHISHING";
    String AT_CHECK_DISTANCE_GEO_COORDINATES = "CHECK_DISTANCE_GEO_COORDINATES";
    /**
     * Same text as TYPE_DIRECTIVE, with the same limit on appearing together as case labels in one
     * switch.
     */
    String AT_DIRECTIVE = "DIRECTIVE";
    String AT_LAND_SPEED = "LS";
    String AT_TIER2_SUMMARY = "TIER2_SUMMARY";
    /**
     * "CUSTOM" is not equal to TYPE_CUSTOM_FUNCTION's "CUSTOM_FUNCTION" under equals, but a
     * startsWith("CUSTOM") test would accept both.
     */
    String AT_CUSTOM = "CUSTOM";

}
