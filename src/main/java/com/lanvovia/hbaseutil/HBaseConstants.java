/*
 * Holds the HBase table names, column family names and column qualifiers that the data access code
 * shares, as string constants. A DAO picks its table and family by constant rather than by a
 * literal, as AEEOffsetRangesDAO does. Several constants hold the same string value. Code that
 * compares names as strings cannot tell such constants apart, so changing a value means checking
 * every other constant that repeats it.
 */
package com.lanvovia.hbaseutil;

import java.io.Serializable;

/**
 * Interface fields are implicitly public, static and final, so each constant is a compile-time
 * value available to any class that implements or imports this interface; no methods are declared.
 */
public interface HBaseConstants extends Serializable {

    String TABLE_SNYPR_ERRORS = "snyprerrors";
    String FAMILY_ERROR = "e";

    String TABLE_EVENT_COUNTS = "eventcounts";
    String FAMILY_STATUS = "s";

    String TABLE_ACTIVITY_ACCOUNT = "activityaccount";
    String FAMILY_ACCOUNTS = "a";
    String TABLE_ACTIVITY_ACCOUNT_USER = "activityaccountuser";
    String FAMILY_AAU = "aau";
    String TABLE_ACTIVITY_TRANSACTION = "activitytransaction";
    String FAMILY_TRANSACTIONS = "at";
    String TABLE_ACTIVITY_IP = "activityip";
    String FAMILY_IP = "ip";
    String TABLE_RESOURCE = "resource";
    String FAMILY_RESOURCE = "r";
    String TABLE_WATCHLIST_MEMBER = "watchlistmember";
    String TABLE_WATCHLIST = "watchlist";
    String TABLE_LOOKUPTABLE = "lookuptable";
    String FAMILY_WM = "wm";
    String FAMILY_WM_ITEMS = "i";
    String TABLE_USER_IP_MAPPING = "useripmapping";
    String FAMILY_W = "w";
    String FAMILY_LOOK = "l";
    String FAMILY_LOOK_DUMMY = "d";
    String FAMILY_USER_IP_MAPPING = "uim";

    /**
     * Holds the same value as TABLE_POLICY_TIMES below, so both names refer to one table.
     */
    String POLICY_TIMES = "policytimes";

    String TABLE_VIOLATED_EVENTS = "violatedevents";
    /**
     * Same string as FAMILY_ERROR, so the two are interchangeable wherever only the value is
     * compared.
     */
    String FAMILY_EVENTS = "e";
    String TABLE_VIOLATIONS = "policyviolationdetails";
    String FAMILY_VIOLATIONS = "v";
    String TABLE_VIOLATION_SUMMARY = "policyviolation";
    String FAMILY_VIOLATION_ENTITY = "ve";
    String TABLE_PHISHING = "phishing";
    String FAMILY_PHISHING = "p";
    String FAMILY_PHISHING_VIOLATION = "pv";
    String TABLE_POLICY_VIOLATOR_SCORES = "policyviolatorscores";
    /**
     * "s" is also the value of FAMILY_STATUS, FAMILY_JOB_STATUS and CQ_SCORES.
     */
    String FAMILY_SCORES = "s";
    String TABLE_POLICY_LAST_EVENT_ANALYZED = "policylasteventanalyzed";
    String FAMILY_TIMES = "t";

    String TABLE_THREAT_MODEL_SUMMARY = "threatmodelsummary";

    String TABLE_DIRECTIVE_TIMES = "directivetimes";
    /**
     * Shares the value "dt" with FAMILY_DATETIME.
     */
    String FAMILY_DIRECTIVES = "dt";

    String TABLE_POLICY_TIMES = "policytimes";
    String FAMILY_POLICIES = "pt";

    String FAMILY_JOB_STATUS = "s";
    String TABLE_ENRICHMENT_JOB_STATUS = "enrichmentjobstatus";
    String TABLE_ANALYTICS_JOB_STATUS = "analyticsjobstatus";
    String TABLE_INDEXING_JOB_STATUS = "indexingjobstatus";
    String TABLE_RESOURCE_TO_JOBID = "resourcetojobid";

    String TABLE_OFFSET_RANGES = "offsetranges";
    String FAMILY_OFFSETS = "or";

    /**
     * Parallels TABLE_OFFSET_RANGES and FAMILY_OFFSETS with an "aee" prefix; AEEOffsetRangesDAO
     * binds exactly this table and family pair in its constructor.
     */
    String AEE_TABLE_OFFSET_RANGES = "aeeoffsetranges";
    String AEE_FAMILY_OFFSETS = "aeeor";

    String TABLE_CORRELATION_RULES_H = "correlationrulesh";
    String TABLE_CORRELATION_RULES = "correlationrules";
    String TABLE_COMPARATOR_RULES = "comparatorrules";
    String FAMILY_USERS = "u";
    String FAMILY_COMPARATORS = "c";

    String TABLE_EVENT_COUNT_FOR_RG = "eventtotalforrg";
    String TABLE_EVENT_COUNT_FOR_JOB = "eventtotalforjob";
    String TABLE_EVENT_COUNT_STATUS = "eventtotalstatus";

    String TABLE_DATE_RANGE_FOR_BEH_JOB = "bpresourcedatelimits";
    String FAMILY_DATETIME = "dt";
    /* To contain status of import jobs */
    String TABLE_SYS_IMPORT_JOB_STATUS = "sysimportjobstatus";
    String FAMILY_IMPORT_JOB_STATUS = "es";

    String FAMILY_ENRICHMENT_COUNTS = "ec";
    String FAMILY_INGESTION_COUNTS = "ic";
    String FAMILY_INDEXER_COUNTS = "sic";
    String FAMILY_SUMMARY_COUNTS = "sc";
    /* To contain policy status details */
    String TABLE_POLICY_STATUS = "policystatus";
    String FAMILY_POLICY_STATUS = "ps";
    String FAMILY_OFFSET_CHECKPOINT = "of";
    String TABLE_OFFSET_CHECKPOINT = "kafkaoffset";
    String TABLE_AEE_OFFSET_TRACKER = "aeeoffsettracker";
    String FAMILY_OFFSET_TRACKER = "ot";
    String FAMILY_SUMMARY_ET = "et";
    //Behavior Consts
    String FAMILY_BEHAVIOR_MC = "mc";
    String FAMILY_BEHAVIOR_DC = "dc";
    String FAMILY_BEHAVIOR_DETAILS = "bd";
    String FAMILY_START_TIME = "st";
    String FAMILY_PEER = "p";
    String ACCOUNTS_PEER_CQ = "ac";
    String FAMILY_LAST_COMPACTION_TIME = "ct";
    String CQ_COMPACTION_TIME = "c";

    // Behavior columns and variables
    String FAMILY_BEHAVIOR_CM = "cm";
    /**
     * "d" is also the value of CQ_DAILY and CQ_SPPROFILE, so in HBase any two of these written
     * into the same family address one and the same column.
     */
    String CQ_DETAILS = "d";
    String CQ_SCORES = "s";
    String CQ_BASELINE = "b";
    String CQ_HOURLY = "h";
    String CQ_DAILY = "d";
    String CQ_WEEKLY = "w";
    String CQ_MONTHLY = "m";
    String CQ_DAY = "dw";
    String POINT_ABOVE_BASE_LINE = "pa";
    String CLUSTERS = "c";
    String ABS_FREQ_MAX = "afmax";
    String ABS_FREQ_MIN = "afmin";
    String FREQ_MAX = "fmax";
    String FREQ_MIN = "fmin";
    String FREQ_AVG = "favg";
    String THIN_FILE = "thin";
    String TOTAL_FREQ = "ftotal";
    String DATA_POINTS = "dps";
    String BASE_LINE = "bl";
    String CLUSTER_QUALITY = "cq";

    String CQ_SPPROFILE = "d";
    String CQ_USER = "u";
    String CQ_PEERATTRIBUTES = "p";

    String FAMILY_EVENT_RARITY = "r";
    String CQ_RARITY_EVENT_COUNT = "c";
    String CQ_RARITY_EVENT_TIME = "t";
    String KEY_DELIMITER = "|";

    // Behavior End
    String RARESUM = "raresum";
    /**
     * Concatenated at compile time to "raresum0", so changing RARESUM also renames this table.
     */
    String TABLE_DAYS_RARE = RARESUM + "0";

    //Threat Model

    String VIOLATION_INFO = "vid";
    String POLICY_INFO = "pid";
    String VIOLATION_GENERATED_TIME = "vgt";
    String FAMILY_THREAT_MODEL = "tm";
    // Threat Model End


    //User profiling
    String TABLE_USER_ACCOUNT_BEHAVIOR = "useraccountbehavior";
    String FAMILY_USER="u";
    String CQ_LAST_UPDATE_TIME = "t";
    
    
    String TABLE_ACTION_PREDICTION_LEARN="actionlearn";
    
    /**
     * FAMILY_ACTION and FAMILY_PREDICTION both equal "pr", and FAMILY_ACTION_CQ repeats the "at"
     * value of FAMILY_TRANSACTIONS.
     */
    String FAMILY_ACTION="pr";
    String FAMILY_ACTION_CQ="at";
    String CQ_PREDICTION_TABLES="pl";
    
    String FAMILY_PREDICTION="pr";
    
    String TABLE_PEER_RESOURCE_BEHAVIOR="peerresourcebehavior";
    
    //End


}
