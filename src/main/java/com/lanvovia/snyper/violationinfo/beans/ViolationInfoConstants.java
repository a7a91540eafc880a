/*
 * Gathers string keys, field-name lists and small enums shared by the violation info code.
 * ViolationInfo compares its policy-type keys with BEHAVIORPOLICYTYPE, and its trim checks the
 * same literal as TREEPOLICYTYPE. Every field is implicitly public static final and every nested
 * enum implicitly public and static, because all of them are interface members. Classes read them
 * either qualified or by implementing the interface.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds constants only and declares no methods, so implementing it adds nothing but unqualified
 * access to these names.
 */
public interface ViolationInfoConstants {

    public static final String ACCOUNTNAME = "accountname";
    public static final String EMPLOYEEID = "employeeid";

    public static final String NWADDRESS = "nwaddress";
    public static final String IPADDRESS = "ipaddress";
    public static final String TRANSACTIONSTRING1 = "transactionstring1";

    public static final String CALENDARDATE = "calendardate";
    /**
     * Same string as ACCOUNTNAME, so wherever keys are compared by value the two cannot be told
     * apart.
     */
    public static final String ENTITYNAME = "accountname";
    public static final String EVENTTIME = "eventtime";
    public static final String BASELINE = "baseline";

    public static final String FREQ = "freq";
    public static final String DATAPOINTS = "datapoints";
    public static final String SIGMA = "sigma";
    public static final String CLUSTERQUALITY = "clusterquality";
    public static final String GLOSSARY = "glossary";
    public static final String BEHAVIOR_TYPE = "behaviortype";
    public static final String DERIVEDTRANSACTION = "derivedtransaction";

    public static final String LVL2 = "lvl2";
    public static final String PEERNAMES = "peernames";
    public static final String DAYSOFRESOURCE = "daysofresource";

    /**
     * Policy type names are matched by exact string value, so their spaces and case are part of
     * the key, such as the capital B in Behavior.
     */
    public static final String PEERPOLICYTYPE = "peer outlier";
    public static final String EVENTRARITYPOLICYTYPE = "event rarity";
    public static final String RARELOCATIONPOLICYTYPE = "location rarity";
    public static final String BEHAVIORPOLICYTYPE = "Behavior";
    public static final String TREEPOLICYTYPE = "tree";
    public static final String IEEPOLICYTYPE = "ieePolicyType";
    public static final String FUNCTION_TYPE = "functionType";
    public static final String FUNCTION_TYPE_VD = "functionTypevd";
    public static final String THREATMODELPOLICYTYPE = "threat model";
    public static final String MIGRATEDPOLICYTYPE = "migrated from enterprise";

    /**
     * Five of these function names also seed VINFOTIER2ALLOWED below, so changing one of those
     * values changes that list too.
     */
    public static final String FUNCTION_TPI = "CHECK_AGAINST_TPI_CORE";
    public static final String FUNCTION_EMAILSELF = "EMAIL_SENT_TO_SELF";
    public static final String FUNCTION_LATERALHOPPING = "LateraHopping";
    public static final String FUNCTION_SPIDERMOVEMENT ="SpiderMovement";
    public static final String COPY_FROM_EVENTIDS_LATERAL = "COPY_FROM_EVENTIDS_LATERAL";
    public static final String COPY_FROM_EVENTIDS_LANSPEED = "COPY_FROM_EVENTIDS_LANSPEED";
    public static final String FUNCTION_DATAEXFIL = "DataExfiltration";
    public static final String FUNCTION_MULTIPLELOCATION = "MultipleLocation";
    public static final String FUNCTION_LOCATIONFIRSTTIMECHECK = "LocationFirstTimeCheck";
    public static final String FUNCTION_MULTIPLEACTIVITYSAMEACCOUNT = "MultipleActivitySameAccount";
    public static final String FUNCTION_WATCHLIST_VIOLATION = "CHECK_AGAINST_WATCHLIST";
    public static final String FUNCTION_ACTIVELIST_VIOLATION = "CHECK_AGAINST_ACTIVELIST";
    public static final String RISKBOOSTER_WATCHLIST = "RISKBOOSTER_WATCHLIST";
    public static final String RISKBOOSTER_LOOKUP = "RISKBOOSTER_LOOKUP";
    public static final String RISKBOOSTER_ACTIVELIST = "RISKBOOSTER_ACTIVELIST";
    public static final String FUNCTION_LOOKUP = "CHECK_AGAINST_LOOKUPTABLE";

    public static final String FUNCTION_PHISHING = "Phishing";
    public static final String FUNCTION_LANDSPEED = "LandSpeed";
    public static final String FUNCTION_BEACONING = "Beaconing";

    public static final String PROXY_VIS_URL="PROXY_VIS_URL";
    public static final String PROXY_VIS_AGENT="PROXY_VIS_AGENT";
    public static final String PROXY_PORT_URL="PROXY_PORT_URL";
    public static final String PROXY_PROT_URL="PROXY_PROT_URL";

    public static final String TYPE_SOURCE = "Source";
    public static final String TYPE_DESTINATION = "Destination";

    /**
     * Has no modifiers but, as an interface field, is still public static final like the rest.
     */
    final String POLICY_TYPE_AEE = "AEE";

    public static final String WATCHLISTNAME = "watchlistname";
    public static final String ATTRIBUTEVALUE = "attibutevalue";
    public static final String VIOLATIONS = "violations";

    public static final String CONFIGSVINFO = "vinfoconfigs";

    public static final String LA_DEST_NODES = "LA_DEST_NODES";
    public static final String LA_SRC_NODE = "LA_SRC_NODE";
    public static final String PH_REC_NODES = "PH_REC_NODES";
    public static final String PH_SEN_NODE = "PH_SEN_NODE";
    public static final String PH_RECEPIENTS = "PH_RECEPIENTS";

    /**
     * Declaration order fixes ordinal() and the order of values() for this enum and the ones
     * below; inserting a constant shifts the ordinals of those after it.
     */
    public enum SPIDERNODE{
        ENTITYTYPE,
        ENTITYVALUE,
        SOURCEIPADDRESS,
        SOURCEHOSTNAME,
        DESTINATIONIP,
        DESTINATIONHOST,
        DESTINATIONEVENTTYPE,
        DESTINATIONLOGONTYPE
    }

    public enum FILEDATAEXFIL {
        FILENAME,
        SOURCEDEVICE,
        DESTINATIONDEVICE,
        ACTION
    }

    public enum OperatorType {
        DISTCOUNT,
        COUNT,
        LASTACCESSTIME,
        LIST,
        FIRSTACCESSTIME,
        SUM
    }

    public static final String PROXY_BEANS="PROXY_BEANS";
    public static final String PROXY_THRESHOLD_CONFIG ="PROXY_THRESHOLD_CONFIG";
    public static final String PROXY_GROUP_ENTITY = "PROXY_GROUP_ENTITY";
    public static final String PROXY_TYPE="PROXY_TYPE";
    public static final String SUMMARY_COUNT = "SUMMARY_COUNT";

    public static final String WATCHLIST_DATA = "WATCHLIST_DATA";
    public static final String PEER_DATA = "PEER_DATA";
    public static final String USER_DATA = "USER_DATA";
    public static final String LOOKUP_DATA = "LOOKUP_DATA";
    public static final String ACTIVELIST_DATA = "ACTIVELIST_DATA";

    public static final String SUMMARY_COUNT_TREE = "SUMMARY_COUNT_TREE";

    public static final String AEE_DIRECTIVES = "AEE_DIRECTIVES";
    public static final String AEE_DIRECTIVES_PARENT = "AEE_DIRECTIVES_PARENT";
    public static final String AEE_DIRECTIVES_CHILD = "AEE_DIRECTIVES_CHILD";
    public static final String PHISHING = "PHISHING";

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass. final fixes only the
     * reference, so the contents stay modifiable, and every user of the constant sees any change.
     */
    public static final List<String> attrs = new ArrayList<String>(){{
        add("bytesin");
        add("bytesout");
        add("filesize");
        add("oldfilesize");
    }};

    /**
     * Built from the function constants above. Those are compile-time constants, so they already
     * hold their values when this initializer runs.
     */
    public static final List<String> VINFOTIER2ALLOWED = new ArrayList<String>(){{
        add(FUNCTION_LOOKUP);
        add(FUNCTION_WATCHLIST_VIOLATION);
        add(FUNCTION_ACTIVELIST_VIOLATION);
        add(FUNCTION_EMAILSELF);
        add(FUNCTION_TPI);
    }};

    /**
     * The first entry repeats EVENTTIME's value as a literal instead of referring to the constant,
     * so editing EVENTTIME does not change this list.
     */
    public static final List<String> DATEFIELDSINEEO = new ArrayList<String>(){{
        add("eventtime");
        add("u_createdate");
        add("u_enabledate");
        add("u_disabledate");
        add("u_deletedate");
        add("u_updatedate");
        add("u_sunrisedate");
        add("u_sunsetdate");
        add("u_vacationstart");
        add("u_vacationend");
        add("u_hiredate");
        add("u_rehiredate");
        add("u_recenthiredate");
        add("u_terminationdate");
        add("u_lastdayworked");
        add("u_contractstartdate");
        add("u_contractenddate");
        add("u_transferreddate");
        add("u_lastsynctime");
        add("filecreatetime");
        add("filemodificationtime");
        add("tpi_date");
        add("accountcreateddate");
        add("accountdisableddate");
        add("endtime");
        add("starttime");
        add("devicecustomdate1");
        add("devicecustomdate2");
        add("oldfilecreatetime");
        add("oldfilemodificationtime");
    }};

    /**
     * As with POLICY_TYPE_AEE, leaving out the modifiers changes nothing inside an interface.
     */
    static final String SAVE_VIOLATION_INFO_ONLY = "SAVE_VIOLATION_INFO_ONLY";

    /**
     * Looks package-private, but interface members are implicitly public, so code in other
     * packages can reach this enum.
     */
    enum LATERAL_FIELDS{
        USER_ID,
        ENTITY_TYPE,
        ENTITY,
        SRC_IP,
        SRC_HOST,
        DEST_IP,
        DEST_HOST,
        EVENT_TYPE,
        LOGON_TYPE
    }

    enum LATERAL_SEQUENCE_FIELDS{
        SRCIPADDRESS,
        SRCDOMAIN,
        SRCPROCESSID,
        SRCPROCESSNAME,
        SOURCEPORT,
        APPLICATIONPROTOCOL,
        DESTPORT,
        DESTPROCESSID,
        DEVICEADDRESS,
        DESTDOMAIN,
        DEVICEBOUNDINTERFACE,
        DEVICEPROCESSNAME,
        DEVICESEVERITY,
        FILESIZE,
        EVENTOUTCOME
    }

    enum PHISHING_FIELDS{
        TYPE_MASQUERADE,
        TYPE_SAME_SENDER,
        SENDER_EMAIL,
        RECIPIENT_EMAIL,
        EMAIL_SUBJECT,
        EMAIL_ATTACHEMENT,
        VIOLATIONS
    }

    /**
     * Holds a single constant, POLICY_TYPES.
     */
    public enum PARAMS{
        POLICY_TYPES
    }
}
