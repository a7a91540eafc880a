/*
 * Defines attribute names as lowercase string constants and builds, once, the lookup tables that
 * translate and classify them. AFNT_TO_EEO and EEO_TO_AFNT convert AFNT names to these constant
 * names and back. EEO_TO_SHORTCODE and SHORTCODE_TO_EEO do the same between constant names and
 * short codes. EEO_TYPE_FIELD attaches a type word to each name, and a family of sets answers
 * membership questions by kind, by date, by user scope or by default indexing. Every table is
 * filled by the instance initialiser of an anonymous subclass, one call per line in source order,
 * so when a key is put twice the later value is the one get returns.
 */
package com.lanvovia.application.hadoop.uiUtil.websocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Has no methods. As in any interface, each field is implicitly public, static and final, so the
 * repeated modifiers below change nothing. A class that implements the interface can use the names
 * unqualified. All tables are created when the interface is first initialised and are shared by
 * every reader from then on.
 */
public interface MappedAttributeList {
    /**
     * Each constant's value is the exact key the tables use, and HashMap lookups compare strings
     * exactly, including case. AFNT_TO_EEO turns the AFNT name 'entityid' into this value, and
     * EEO_TO_AFNT turns it back into 'entityid'.
     */
    public static final String EVENTID = "eventid";
    /**
     * Typed LONG in EEO_TYPE_FIELD and present in both EEO_LONG_FIELDS and EEO_DATE_FIELDS, so a
     * caller testing either set treats it as a number that is also a date. Its AFNT name is
     * 'datetime' and its short code is 'et'.
     */
    public static final String EVENTTIME = "eventtime";
    /**
     * LONG but absent from EEO_DATE_FIELDS, so it is handled as a plain number. JOBSTARTTIME on
     * the next line is LONG and in both sets; the two differ only in date treatment.
     */
    public static final String JOBID = "jobid";
    /**
     * Typed LONG and counted as a date. Its AFNT name is identical to its value, so both
     * translation maps return 'jobstarttime' unchanged. Its short code is 'ejt'.
     */
    public static final String JOBSTARTTIME = "jobstarttime";
    /**
     * Typed STRING and listed in EEO_STRING_FIELDS. Its short code is 'an', the only event-level
     * code in EEO_TO_SHORTCODE that does not start with e.
     */
    public static final String ACCOUNTNAME = "accountname";
    /**
     * YEAR through MINUTE form the calendar breakdown of an event. All eight are typed INTEGER,
     * all are in EEO_INT_FIELDS, none is a date, and each AFNT name equals its value, as 'year'
     * does here.
     */
    public static final String YEAR = "year";
    /**
     * Short code 'ewk'. Like the rest of this calendar group, it is an INTEGER and is not listed
     * in EEO_DATE_FIELDS, even though it derives from a time.
     */
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    /**
     * DAYOFYEAR, DAYOFWEEK and DAYOFMONTH have short codes 'edy', 'edw' and 'edm'. All three are
     * INTEGER and appear in EEO_INT_FIELDS.
     */
    public static final String DAYOFYEAR = "dayofyear";
    public static final String DAYOFWEEK = "dayofweek";
    public static final String DAYOFMONTH = "dayofmonth";
    public static final String HOUR = "hour";
    /**
     * Short code 'emin'. This is the last of the eight INTEGER calendar names; a new calendar part
     * would need entries in the type map, the INT set and both short-code maps to be handled like
     * its neighbours.
     */
    public static final String MINUTE = "minute";
    /**
     * Typed STRING. Both translation maps keep 'rawevent' unchanged, and the short code is 'eraw'.
     */
    public static final String RAWEVENT = "rawevent";
    /**
     * One of the eleven names that EEO_TYPE_FIELD tags BOOLEAN, and EEO_BOOLEAN_FIELDS holds
     * exactly those eleven. Its short code is 'einv'. It is separate from INVALIDEVENTACTION,
     * which has a camel-case value and no type entry.
     */
    public static final String INVALID = "invalid";
    /**
     * Typed STRING and listed in EEO_STRING_FIELDS, with short code 'eerr'. Its AFNT name equals
     * its value.
     */
    public static final String ERRORMESSAGE = "errormessage";
    //user
    public static final String U_ID = "u_id";
    /**
     * The u_ names run from U_ID, declared just above with the value 'u_id', to U_SKIPENCRYPTION,
     * 125 in all, and EEO_USER_FIELDS holds exactly these. The AFNT name is usually the value
     * without the u_ prefix, as 'employeeid' is for this one. AFNT_TO_EEO is the authority,
     * though: U_ID comes from the bare 'id', and U_RISKSCORE comes from 'userriskscore'.
     */
    public static final String U_EMPLOYEEID = "u_employeeid";
    /**
     * U_FIRSTNAME, U_MIDDLENAME and U_LASTNAME are STRING with short codes 'ufn', 'umn' and 'uln'.
     * All three are among the 38 names in RESPONSEBOT_USER_FIELDS.
     */
    public static final String U_FIRSTNAME = "u_firstname";
    public static final String U_MIDDLENAME = "u_middlename";
    public static final String U_LASTNAME = "u_lastname";
    /**
     * Department, division, location and title are STRING and belong to the subset
     * RESPONSEBOT_USER_FIELDS; the contact fields that follow, such as work email and work phone,
     * do not.
     */
    public static final String U_DEPARTMENT = "u_department";
    public static final String U_DIVISION = "u_division";
    /**
     * AFNT name 'location'. EEO_TO_AFNT also has a separate key, 'location', in its geolocation
     * block that maps to itself; that key does not collide with this value, because this one is
     * 'u_location'.
     */
    public static final String U_LOCATION = "u_location";
    /**
     * STRING, like every other employee-id style name in the user group. Approver, delegate and
     * technical approver ids further down follow the same typing.
     */
    public static final String U_MANAGEREMPLOYEEID = "u_manageremployeeid";
    public static final String U_WORKEMAIL = "u_workemail";
    public static final String U_WORKPHONE = "u_workphone";
    public static final String U_TITLE = "u_title";
    public static final String U_EMPLOYEETYPE = "u_employeetype";
    /**
     * The only u_ name typed INTEGER, so EEO_INT_FIELDS lists it, while every other user field is
     * STRING, LONG, DOUBLE or BOOLEAN. Its AFNT name is 'status' and its short code is 'ust'.
     */
    public static final String U_STATUS = "u_status";
    /**
     * STRING with short code 'uuni'. U_MERGEUNIQUECODE further down is a separate name, with its
     * own short code 'umcode'.
     */
    public static final String U_UNIQUECODE = "u_uniquecode";
    /**
     * DOUBLE and in EEO_DOUBLE_FIELDS. Its AFNT name 'userriskscore' keeps it apart from
     * 'riskscore', which AFNT_TO_EEO sends to the policy name RISKSCORE.
     */
    public static final String U_RISKSCORE = "u_riskscore";
    /**
     * The thirty user custom fields come from AFNT names 'customfield1' to 'customfield30' and
     * have short codes 'ucf1' to 'ucf30'. AFNT 'customfield1' therefore lands here, not on the
     * ingestion name CUSTOMFIELD1, which has no AFNT entry at all.
     */
    public static final String U_CUSTOMFIELD1 = "u_customfield1";
    public static final String U_CUSTOMFIELD2 = "u_customfield2";
    public static final String U_CUSTOMFIELD3 = "u_customfield3";
    public static final String U_CUSTOMFIELD4 = "u_customfield4";
    public static final String U_CUSTOMFIELD5 = "u_customfield5";
    public static final String U_CUSTOMFIELD6 = "u_customfield6";
    public static final String U_CUSTOMFIELD7 = "u_customfield7";
    public static final String U_CUSTOMFIELD8 = "u_customfield8";
    public static final String U_CUSTOMFIELD9 = "u_customfield9";
    public static final String U_CUSTOMFIELD10 = "u_customfield10";
    public static final String U_CUSTOMFIELD11 = "u_customfield11";
    public static final String U_CUSTOMFIELD12 = "u_customfield12";
    public static final String U_CUSTOMFIELD13 = "u_customfield13";
    public static final String U_CUSTOMFIELD14 = "u_customfield14";
    public static final String U_CUSTOMFIELD15 = "u_customfield15";
    public static final String U_CUSTOMFIELD16 = "u_customfield16";
    public static final String U_CUSTOMFIELD17 = "u_customfield17";
    public static final String U_CUSTOMFIELD18 = "u_customfield18";
    public static final String U_CUSTOMFIELD19 = "u_customfield19";
    public static final String U_CUSTOMFIELD20 = "u_customfield20";
    /**
     * Custom fields 21, 22 and 23 are the only user custom fields typed DOUBLE. They are in
     * EEO_DOUBLE_FIELDS and absent from EEO_STRING_FIELDS, while fields 1 to 20 and 24 to 30 are
     * STRING and are listed there.
     */
    public static final String U_CUSTOMFIELD21 = "u_customfield21";
    public static final String U_CUSTOMFIELD22 = "u_customfield22";
    public static final String U_CUSTOMFIELD23 = "u_customfield23";
    public static final String U_CUSTOMFIELD24 = "u_customfield24";
    public static final String U_CUSTOMFIELD25 = "u_customfield25";
    public static final String U_CUSTOMFIELD26 = "u_customfield26";
    public static final String U_CUSTOMFIELD27 = "u_customfield27";
    public static final String U_CUSTOMFIELD28 = "u_customfield28";
    public static final String U_CUSTOMFIELD29 = "u_customfield29";
    public static final String U_CUSTOMFIELD30 = "u_customfield30";
    /**
     * Typed STRING, not BOOLEAN, and listed in EEO_STRING_FIELDS, so its values are kept as text
     * by callers that choose handling from these tables.
     */
    public static final String U_PROMOTED = "u_promoted";
    /**
     * LONG and a date. AFNT_TO_EEO first maps 'createdate' here, then maps the same key to
     * ACCOUNTCREATEDDATE further down, which replaces this entry. An incoming 'createdate'
     * therefore becomes 'accountcreateddate', while USER_DATE_FIELDS and EEO_TO_AFNT still pair
     * this name with 'createdate'.
     */
    public static final String U_CREATEDATE = "u_createdate";
    /**
     * STRING with short code 'ugrp'. Its AFNT name is 'usergroup'.
     */
    public static final String U_USERGROUP = "u_usergroup";
    public static final String U_STREET = "u_street";
    public static final String U_CITY = "u_city";
    public static final String U_PROVINCE = "u_province";
    public static final String U_ZIPCODE = "u_zipcode";
    /**
     * STRING, and distinct from U_STATUS, which is INTEGER. Its AFNT name is 'userstate' and its
     * short code is 'ustt', one letter longer than the status code 'ust'.
     */
    public static final String U_USERSTATE = "u_userstate";
    public static final String U_REGION = "u_region";
    public static final String U_COUNTRY = "u_country";
    /**
     * STRING with AFNT name 'approveremployeeid' and short code 'uapr'.
     */
    public static final String U_APPROVEREMPLOYEEID = "u_approveremployeeid";
    public static final String U_DELEGATEEMPLOYEEID = "u_delegateemployeeid";
    public static final String U_TECHNICALAPPROVERID = "u_technicalapproverid";
    public static final String U_EXTENSION = "u_extension";
    public static final String U_FAX = "u_fax";
    public static final String U_MOBILE = "u_mobile";
    public static final String U_PAGER = "u_pager";
    public static final String U_JOBCODE = "u_jobcode";
    public static final String U_COMMENTS = "u_comments";
    public static final String U_CREATEDBY = "u_createdby";
    public static final String U_COSTCENTERNAME = "u_costcentername";
    public static final String U_COSTCENTERCODE = "u_costcentercode";
    /**
     * U_ENABLEDATE through U_SUNSETDATE are all typed LONG and all listed in EEO_DATE_FIELDS. Each
     * is also named, by its AFNT form, in USER_DATE_FIELDS.
     */
    public static final String U_ENABLEDATE = "u_enabledate";
    /**
     * This has the same key clash as U_CREATEDATE. AFNT 'disabledate' is put here and again for
     * ACCOUNTDISABLEDDATE, so AFNT_TO_EEO returns 'accountdisableddate' for that key.
     */
    public static final String U_DISABLEDATE = "u_disabledate";
    public static final String U_DELETEDATE = "u_deletedate";
    public static final String U_UPDATEDATE = "u_updatedate";
    public static final String U_SUNRISEDATE = "u_sunrisedate";
    public static final String U_SUNSETDATE = "u_sunsetdate";
    /**
     * AFNT name 'usercriticality'. Typed STRING, unlike TPI_CRITICALITY, which is DOUBLE.
     */
    public static final String U_CRITICALITY = "u_criticality";
    public static final String U_DOMINTLIN = "u_domintlin";
    public static final String U_NAMEPREFIX = "u_nameprefix";
    public static final String U_NAMESUFFIX = "u_namesuffix";
    public static final String U_PREFERREDNAME = "u_preferredname";
    public static final String U_SECONDARYPHONE = "u_secondaryphone";
    public static final String U_STATUSDESCRIPTION = "u_statusdescription";
    /**
     * U_VACATIONSTART and U_VACATIONEND are LONG dates, with short codes 'uvsdt' and 'uvedt'.
     */
    public static final String U_VACATIONSTART = "u_vacationstart";
    public static final String U_VACATIONEND = "u_vacationend";
    public static final String U_NETWORKID = "u_networkid";
    public static final String U_WORKPAGER = "u_workpager";
    public static final String U_WORKEXTENSIONNUMBER = "u_workextensionnumber";
    public static final String U_WORKFAX = "u_workfax";
    public static final String U_EMPLOYEESTATUSCODE = "u_employeestatuscode";
    public static final String U_LOCATIONCODE = "u_locationcode";
    public static final String U_LOCATIONNAME = "u_locationname";
    public static final String U_MAILCODE = "u_mailcode";
    /**
     * U_HIREDATE through U_CONTRACTENDDATE are LONG dates. Each also appears under its AFNT name
     * in USER_DATE_FIELDS, for example 'hiredate' for this one.
     */
    public static final String U_HIREDATE = "u_hiredate";
    public static final String U_REHIREDATE = "u_rehiredate";
    public static final String U_RECENTHIREDATE = "u_recenthiredate";
    public static final String U_TERMINATIONDATE = "u_terminationdate";
    public static final String U_LASTDAYWORKED = "u_lastdayworked";
    public static final String U_CONTRACTSTARTDATE = "u_contractstartdate";
    public static final String U_CONTRACTENDDATE = "u_contractenddate";
    /**
     * STRING with the long short code 'uemptypdesc'. It is separate from U_EMPLOYEETYPE, whose
     * code is 'uetyp'.
     */
    public static final String U_EMPLOYEETYPEDESCRIPTION = "u_employeetypedescription";
    public static final String U_REGTEMPIN = "u_regtempin";
    public static final String U_FULLTIMEPARTTIMEIN = "u_fulltimeparttimein";
    public static final String U_MANAGERFIRSTNAME = "u_managerfirstname";
    public static final String U_MANAGERLASTNAME = "u_managerlastname";
    public static final String U_MANAGERMIDDLENAME = "u_managermiddlename";
    public static final String U_ORGUNITNUMBER = "u_orgunitnumber";
    public static final String U_COMPANYCODE = "u_companycode";
    public static final String U_COMPANYNUMBER = "u_companynumber";
    public static final String U_HIERARCHY = "u_hierarchy";
    /**
     * The review date is a LONG date, while U_LASTPERFORMANCEREVIEWRESULT on the next line is
     * STRING. The two share a stem but land in different sets.
     */
    public static final String U_LASTPERFORMANCEREVIEWDATE = "u_lastperformancereviewdate";
    public static final String U_LASTPERFORMANCEREVIEWRESULT = "u_lastperformancereviewresult";
    /**
     * Typed STRING, so no numeric set includes it and its values stay as text.
     */
    public static final String U_STANDARDHOURS = "u_standardhours";
    public static final String U_SHIFTCODE = "u_shiftcode";
    public static final String U_SHIFTNAME = "u_shiftname";
    /**
     * STRING with short code 'ulnid'. The next name, U_USERID, is also STRING, with code 'uusrid'.
     */
    public static final String U_LANID = "u_lanid";
    public static final String U_USERID = "u_userid";
    /**
     * LONG and a date, with AFNT name 'transferreddate'.
     */
    public static final String U_TRANSFERREDDATE = "u_transferreddate";
    /**
     * LONG but not a date: it is in EEO_LONG_FIELDS and absent from EEO_DATE_FIELDS. U_ID is the
     * only other user name with that combination.
     */
    public static final String U_DATASOURCEID = "u_datasourceid";
    /**
     * Two AFNT names, 'usertimezoneoffset' and 'timezoneoffset', both map here. EEO_TO_AFNT keeps
     * only 'usertimezoneoffset', so data that arrives as 'timezoneoffset' goes back out under the
     * other name. Typed STRING.
     */
    public static final String U_TIMEZONEOFFSET = "u_timezoneoffset";
    /**
     * BOOLEAN. AFNT 'encrypted' is put here and again later for ACCOUNTENCRYPTED, so the account
     * name wins. This name is also separate from ENCRYPTED, whose value is the bare 'encrypted'.
     */
    public static final String U_ENCRYPTED = "u_encrypted";
    /**
     * U_ENCRYPTEDFIELDS and U_MASKEDFIELDS are STRING and sit beside the BOOLEAN flags U_ENCRYPTED
     * and U_MASKED. The list-valued names and the flags therefore fall into different type sets.
     */
    public static final String U_ENCRYPTEDFIELDS = "u_encryptedfields";
    public static final String U_MASKEDFIELDS = "u_maskedfields";
    public static final String U_MASKED = "u_masked";
    /**
     * LONG and a date, with short code 'ulsyntm'.
     */
    public static final String U_LASTSYNCTIME = "u_lastsynctime";
    public static final String U_MERGEUNIQUECODE = "u_mergeuniquecode";
    /**
     * The AFNT name 'skipEncryption' has an upper-case E in both translation maps. Because HashMap
     * compares keys exactly, 'skipencryption' finds nothing. BOOLEAN, and the last of the 125 u_
     * names.
     */
    public static final String U_SKIPENCRYPTION = "u_skipencryption";

    //places
    public static final String RG_ID = "rg_id";
    /**
     * The rg_ names start with RG_ID above, whose AFNT name is 'resourcegroupid'. AFNT
     * 'resourcename' is put for RG_NAME and again for RESOURCENAME. The second put replaces the
     * first, so AFNT_TO_EEO never yields 'rg_name', although EEO_TO_AFNT still maps 'rg_name' to
     * 'resourcename'.
     */
    public static final String RG_NAME = "rg_name";
    /**
     * Its value 'rg_type' is also an AFNT key, but AFNT_TO_EEO sends that key to
     * RG_RESOURCETYPEID. RG_TYPE itself has no entry in either translation map. It has only a
     * STRING type, the short code 'rgtyp' and a place in EEO_STRING_FIELDS.
     */
    public static final String RG_TYPE = "rg_type";
    /**
     * Like several rg_ names, its AFNT name keeps the rg_ prefix, so both maps return 'rg_vendor'
     * unchanged. It is one of the eight resource-group names in DEFAULT_INDEXED_FIELDS.
     */
    public static final String RG_VENDOR = "rg_vendor";
    public static final String RG_FUNCTIONALITY = "rg_functionality";
    /**
     * AFNT name 'ownerid'. LONG and not a date.
     */
    public static final String RG_OWNERID = "rg_ownerid";
    /**
     * DOUBLE. AFNT 'riskscore' is put here and later for the policy RISKSCORE, and the later put
     * wins, so no key in AFNT_TO_EEO yields 'rg_riskscore'. EEO_TO_AFNT maps both names to
     * 'riskscore'.
     */
    public static final String RG_RISKSCORE = "rg_riskscore";
    public static final String RG_CRITICALITY = "rg_criticality";
    /**
     * AFNT 'deviceid' maps here. Typed STRING, unlike the LONG rg_ ids such as RG_ID and
     * RG_OWNERID.
     */
    public static final String RG_DEVICEID = "rg_deviceid";
    public static final String RG_TIMEZONEOFFSET = "rg_timezoneoffset";
    /**
     * STRING with AFNT name 'aggregatelevel' and short code 'rgag'.
     */
    public static final String RG_AGGREGATELEVEL = "rg_aggregatelevel";
    /**
     * LONG. It is reached from AFNT 'rg_type', and EEO_TO_AFNT maps it back to 'rg_type', so this
     * is the name the translation maps pair with that key, rather than RG_TYPE.
     */
    public static final String RG_RESOURCETYPEID = "rg_resourcetypeid";
    /**
     * LONG, not a date, with AFNT name 'clusterid'.
     */
    public static final String RG_CLUSTERID = "rg_clusterid";
    public static final String RG_IPADDRESS = "rg_ipaddress";
    public static final String RG_CATEGORY = "rg_category";
    /**
     * INTEGER and in EEO_INT_FIELDS, with short code 'rgrnd'. It is not in AMOUNTLISTENRICHED.
     */
    public static final String RG_AMOUNTROUNDUPVALUE = "rg_amountroundupvalue";
    /**
     * RG_SYSLOGENABLED is BOOLEAN and RG_SYSLOGPORT below is INTEGER, so the two land in different
     * sets.
     */
    public static final String RG_SYSLOGENABLED = "rg_syslogenabled";
    public static final String RG_SYSLOGPORT = "rg_syslogport";
    /**
     * LONG, not a date. Its AFNT name keeps the prefix: 'rg_customerid'.
     */
    public static final String RG_CUSTOMERID = "rg_customerid";
    /**
     * RG_PARENTSTATUS is INTEGER and RG_PARENTID below is LONG. The short codes are 'rgps' and
     * 'rgpid'.
     */
    public static final String RG_PARENTSTATUS = "rg_parentstatus";
    public static final String RG_PARENTID = "rg_parentid";
    /**
     * BOOLEAN. It is the last rg_ name, with short code 'rgen'.
     */
    public static final String RG_RETAINEDACCESSENTITLEMENTS = "rg_retainedaccessentitlements";

    //resource(activity)
    public static final String RESOURCENAME = "resourcename";
    /**
     * RESOURCENAME, declared just above, has the value 'resourcename' and wins that AFNT key over
     * RG_NAME. This name is reached from both 'ResourceType' and 'resourcetype'. EEO_TO_AFNT puts
     * it twice, first with 'ResourceType' and later with 'resourcetype', so the lower-case form is
     * the one it returns.
     */
    public static final String RESOURCETYPE = "resourcetype";
    /**
     * AFNT_TO_EEO puts 'ipaddress' twice with this same value, which leaves a single entry. The
     * short code is 'sip'.
     */
    public static final String IPADDRESS = "ipaddress";
    /**
     * STRING with short code 'eoth'.
     */
    public static final String OTHERS = "others";
    /**
     * AFNT name 'freq'. Typed STRING, so it sits in EEO_STRING_FIELDS and in no numeric set.
     * BASEEVENTCOUNT, by contrast, is INTEGER.
     */
    public static final String EVENTCOUNT = "eventcount";
    /**
     * AFNT name 'SiemId', in mixed case. The lower-case 'siemid' is not a key of AFNT_TO_EEO,
     * while FLOWSIEMID uses lower case on both sides.
     */
    public static final String SIEMID = "siemid";
    public static final String FLOWSIEMID = "flowsiemid";
    public static final String ALERTID = "alertid";
    /**
     * STRING with short code 'saproto'. Its AFNT name equals its value.
     */
    public static final String APPLICATIONPROTOCOL = "applicationprotocol";
    /**
     * The destination names from here to DESTINATIONDNSDOMAIN keep their value as their AFNT name.
     * Their short codes start with d, as 'dhost' does for this one.
     */
    public static final String DESTINATIONHOSTNAME = "destinationhostname";
    /**
     * INTEGER and one of the nineteen names in AMOUNTLISTENRICHED. Short code 'dpid'.
     */
    public static final String DESTINATIONPROCESSID = "destinationprocessid";
    public static final String DESTINATIONMACADDRESS = "destinationmacaddress";
    public static final String DESTINATIONNTDOMAIN = "destinationntdomain";
    public static final String DESTINATIONUSERPRIVILEGES = "destinationuserprivileges";
    public static final String DESTINATIONPROCESSNAME = "destinationprocessname";
    /**
     * INTEGER, in EEO_INT_FIELDS and in AMOUNTLISTENRICHED. Short code 'dpt'.
     */
    public static final String DESTINATIONPORT = "destinationport";
    public static final String DESTINATIONADDRESS = "destinationaddress";
    public static final String DESTINATIONUSERID = "destinationuserid";
    public static final String DESTINATIONUSERNAME = "destinationusername";
    public static final String DESTINATIONDNSDOMAIN = "destinationdnsdomain";
    /**
     * The source names mirror the destination ones: hostnames, domains and addresses are STRING,
     * and SOURCEPROCESSID and SOURCEPORT are INTEGER.
     */
    public static final String SOURCEHOSTNAME = "sourcehostname";
    public static final String SOURCEMACADDRESS = "sourcemacaddress";
    public static final String SOURCENTDOMAIN = "sourcentdomain";
    public static final String SOURCEPROCESSID = "sourceprocessid";
    public static final String SOURCEPROCESSNAME = "sourceprocessname";
    /**
     * INTEGER and in AMOUNTLISTENRICHED. Short code 'sport'.
     */
    public static final String SOURCEPORT = "sourceport";
    public static final String SOURCEUSERPRIVILEGES = "sourceuserprivileges";
    public static final String SOURCEADDRESS = "sourceaddress";
    /**
     * Device interface, process and severity names are STRING with short codes starting 'dv'.
     * DEVICEPROCESSID is the only INTEGER among the device names.
     */
    public static final String DEVICEINBOUNDINTERFACE = "deviceinboundinterface";
    public static final String DEVICEOUTBOUNDINTERFACE = "deviceoutboundinterface";
    public static final String DEVICEPROCESSNAME = "deviceprocessname";
    /**
     * Typed STRING, so a severity arrives and stays as text.
     */
    public static final String DEVICESEVERITY = "deviceseverity";
    public static final String DEVICEACTION = "deviceaction";
    public static final String DEVICEEVENTCATEGORY = "deviceeventcategory";
    public static final String DEVICEADDRESS = "deviceaddress";
    public static final String DEVICEHOSTNAME = "devicehostname";
    /**
     * INTEGER and in AMOUNTLISTENRICHED, with short code 'dvpid'.
     */
    public static final String DEVICEPROCESSID = "deviceprocessid";
    public static final String FILENAME = "filename";
    /**
     * FILESIZE, BYTESIN and BYTESOUT are INTEGER, and all three are listed in both EEO_INT_FIELDS
     * and AMOUNTLISTENRICHED.
     */
    public static final String FILESIZE = "filesize";
    public static final String BYTESIN = "bytesin";
    public static final String BYTESOUT = "bytesout";
    /**
     * FILECREATETIME and FILEMODIFICATIONTIME are LONG dates. The old-file counterparts further
     * down follow the same typing.
     */
    public static final String FILECREATETIME = "filecreatetime";
    public static final String FILEMODIFICATIONTIME = "filemodificationtime";
    public static final String FILEPATH = "filepath";
    public static final String FILETYPE = "filetype";
    /**
     * OLDFILENAME, OLDFILEPATH and OLDFILETYPE are STRING. OLDFILESIZE is INTEGER and is also an
     * enriched amount.
     */
    public static final String OLDFILENAME = "oldfilename";
    public static final String OLDFILEPATH = "oldfilepath";
    public static final String OLDFILESIZE = "oldfilesize";
    public static final String OLDFILETYPE = "oldfiletype";
    //request activity
    public static final String MESSAGE = "message";
    /**
     * The request group starts with MESSAGE just above. EVENTOUTCOME is STRING and is added to
     * EEO_STRING_FIELDS twice, which leaves a single member.
     */
    public static final String EVENTOUTCOME = "eventoutcome";
    public static final String TRANSPORTPROTOCOL = "transportprotocol";
    /**
     * STRING with short code 'wrqurl'. Its AFNT name equals its value.
     */
    public static final String REQUESTURL = "requesturl";
    /**
     * Short code 'szn'. Typed STRING.
     */
    public static final String ZONE = "zone";
    /**
     * AFNT 'ipclassificationid' maps here. EEO_TO_AFNT first puts this name with
     * 'ipclassificationid', then in its geolocation block puts the key 'classification' again with
     * itself as the value. The second put replaces the first, so the reverse lookup returns
     * 'classification'.
     */
    public static final String CLASSIFICATION = "classification";
    public static final String REQUESTCLIENTAPPLICATION = "requestclientapplication";
    public static final String REQUESTCONTEXT = "requestcontext";
    public static final String REQUESTMETHOD = "requestmethod";
    /**
     * The AFNT name is 'transalatedipaddress', spelled that way in both translation maps, so
     * incoming data must use that exact string. The short code is 'dtip'.
     */
    public static final String TRANSLATEDIPADDRESS = "translatedipaddress";
    /**
     * INTEGER and in AMOUNTLISTENRICHED, with short code 'dtport'. It is separate from
     * DESTINATIONTRANSLATEDPORT, which is also INTEGER but not an enriched amount.
     */
    public static final String TRANSLATEDPORT = "translatedport";
    /**
     * STRING with short code 'esid'.
     */
    public static final String SESSIONID = "sessionid";
    /**
     * TRANSACTIONSTRING1 to 6 are STRING with short codes 'ts1' to 'ts6'. The matching
     * TRANSACTIONNUMBER1 to 5 are DOUBLE.
     */
    public static final String TRANSACTIONSTRING1 = "transactionstring1";
    public static final String TRANSACTIONSTRING2 = "transactionstring2";
    public static final String TRANSACTIONSTRING3 = "transactionstring3";
    public static final String TRANSACTIONSTRING4 = "transactionstring4";
    public static final String TRANSACTIONSTRING5 = "transactionstring5";
    public static final String TRANSACTIONSTRING6 = "transactionstring6";
    /**
     * CATEGORYOBJECT and CATEGORYBEHAVIOR are STRING, with short codes 'catobj' and 'catbeh'.
     */
    public static final String CATEGORYOBJECT = "categoryobject";
    public static final String CATEGORYBEHAVIOR = "categorybehavior";
    /**
     * Typed STRING and absent from EEO_LONG_FIELDS and EEO_DATE_FIELDS, so it is not handled as a
     * timestamp. Short code 'cattm'.
     */
    public static final String CATEGORIZEDTIME = "categorizedtime";
    /**
     * DOUBLE, in EEO_DOUBLE_FIELDS, and first in AMOUNTLISTENRICHED. The short codes for this
     * group run 'tn1' to 'tn5'.
     */
    public static final String TRANSACTIONNUMBER1 = "transactionnumber1";
    public static final String TRANSACTIONNUMBER2 = "transactionnumber2";
    public static final String TRANSACTIONNUMBER3 = "transactionnumber3";
    public static final String TRANSACTIONNUMBER4 = "transactionnumber4";
    public static final String TRANSACTIONNUMBER5 = "transactionnumber5";
    /**
     * CUSTOMSTRING1 to 3 are STRING. The second and third are added to EEO_STRING_FIELDS twice,
     * which leaves one copy each.
     */
    public static final String CUSTOMSTRING1 = "customstring1";
    public static final String CUSTOMSTRING2 = "customstring2";
    public static final String CUSTOMSTRING3 = "customstring3";
    /**
     * CUSTOMNUMBER1 to 3 are DOUBLE and close AMOUNTLISTENRICHED. Their short codes are 'cn1' to
     * 'cn3'.
     */
    public static final String CUSTOMNUMBER1 = "customnumber1";
    public static final String CUSTOMNUMBER2 = "customnumber2";
    public static final String CUSTOMNUMBER3 = "customnumber3";
    /**
     * BASEEVENTID is STRING and BASEEVENTCOUNT below is INTEGER, so the pair falls into different
     * sets.
     */
    public static final String BASEEVENTID = "baseeventid";
    public static final String BASEEVENTCOUNT = "baseeventcount";
    /**
     * The email names are all STRING, with short codes starting with m, such as 'msub' here.
     */
    public static final String EMAILSUBJECT = "emailsubject";
    public static final String EMAILSENDER = "emailsender";
    public static final String EMAILSENDERDOMAIN = "emailsenderdomain";
    public static final String EMAILRECIPIENT = "emailrecipient";
    public static final String EMAILRECIPIENTDOMAIN = "emailrecipientdomain";
    public static final String EMAILRECIPIENTTYPE = "emailrecipienttype";
    /**
     * STRING with short code 'rcm'. Its AFNT name equals its value.
     */
    public static final String RESOURCECOMMENTS = "resourcecomments";
    /**
     * RESOURCECUSTOMFIELD1 to 8 are STRING with short codes 'rcf1' to 'rcf8'. They are separate
     * from the thirty user custom fields.
     */
    public static final String RESOURCECUSTOMFIELD1 = "resourcecustomfield1";
    public static final String RESOURCECUSTOMFIELD2 = "resourcecustomfield2";
    public static final String RESOURCECUSTOMFIELD3 = "resourcecustomfield3";
    public static final String RESOURCECUSTOMFIELD4 = "resourcecustomfield4";
    public static final String RESOURCECUSTOMFIELD5 = "resourcecustomfield5";
    public static final String RESOURCECUSTOMFIELD6 = "resourcecustomfield6";
    public static final String RESOURCECUSTOMFIELD7 = "resourcecustomfield7";
    public static final String RESOURCECUSTOMFIELD8 = "resourcecustomfield8";
    /**
     * RESOURCEHIERARCHY and RESOURCEHIERARCHYNAME are STRING, with short codes 'rhier' and
     * 'rhiernm'.
     */
    public static final String RESOURCEHIERARCHY = "resourcehierarchy";
    public static final String RESOURCEHIERARCHYNAME = "resourcehierarchyname";
    public static final String RESOURCESTATUS = "resourcestatus";
    /**
     * STRING with short code 'rhost'. The resource geolocation names below extend this code.
     */
    public static final String RESOURCEHOSTNAME = "resourcehostname";

    //geo Location
    public static final String EVENTCOUNTRY = "eventcountry";
    /**
     * The geolocation group starts with EVENTCOUNTRY above. The event and each of the source,
     * destination, resource and device host names have a country, region, city, latitude,
     * longitude and postal code. Only latitude and longitude are DOUBLE; the rest are STRING.
     */
    public static final String EVENTREGION = "eventregion";
    public static final String EVENTCITY = "eventcity";
    /**
     * One of the ten latitude or longitude names. All ten are DOUBLE and all are in
     * EEO_DOUBLE_FIELDS.
     */
    public static final String EVENTLATITUDE = "eventlatitude";
    public static final String EVENTLONGITUDE = "eventlongitude";
    /**
     * The event's postal code has no EVENT prefix. Its short code is 'epos'.
     */
    public static final String POSTALCODE = "postalcode";
    /**
     * Source-host geolocation uses short codes starting 'shost', as 'shostcn' does here.
     */
    public static final String SOURCEHOSTNAMECOUNTRY = "sourcehostnamecountry";
    public static final String SOURCEHOSTNAMEREGION = "sourcehostnameregion";
    /**
     * Its short code is 'sohostcit', while its source neighbours start with 'shost'. Lookups must
     * use that exact string.
     */
    public static final String SOURCEHOSTNAMECITY = "sourcehostnamecity";
    public static final String SOURCEHOSTNAMELATITUDE = "sourcehostnamelatitude";
    public static final String SOURCEHOSTNAMELONGITUDE = "sourcehostnamelongitude";
    public static final String SOURCEHOSTNAMEPOSTALCODE = "sourcehostnamepostalcode";
    /**
     * Destination-host geolocation uses short codes starting 'dhost'. The AFNT names equal the
     * values.
     */
    public static final String DESTINATIONHOSTNAMECOUNTRY = "destinationhostnamecountry";
    public static final String DESTINATIONHOSTNAMEREGION = "destinationhostnameregion";
    public static final String DESTINATIONHOSTNAMECITY = "destinationhostnamecity";
    public static final String DESTINATIONHOSTNAMELATITUDE = "destinationhostnamelatitude";
    public static final String DESTINATIONHOSTNAMELONGITUDE = "destinationhostnamelongitude";
    public static final String DESTINATIONHOSTNAMEPOSTALCODE = "destinationhostnamepostalcode";
    /**
     * Resource-host geolocation uses short codes starting 'rhost'.
     */
    public static final String RESOURCEHOSTNAMECOUNTRY = "resourcehostnamecountry";
    public static final String RESOURCEHOSTNAMEREGION = "resourcehostnameregion";
    public static final String RESOURCEHOSTNAMECITY = "resourcehostnamecity";
    public static final String RESOURCEHOSTNAMELATITUDE = "resourcehostnamelatitude";
    public static final String RESOURCEHOSTNAMELONGITUDE = "resourcehostnamelongitude";
    public static final String RESOURCEHOSTNAMEPOSTALCODE = "resourcehostnamepostalcode";
    /**
     * Device-host geolocation uses short codes starting 'dvhost'. Its postal code, region and city
     * are among the STRING set members.
     */
    public static final String DEVICEHOSTNAMECOUNTRY = "devicehostnamecountry";
    public static final String DEVICEHOSTNAMEREGION = "devicehostnameregion";
    public static final String DEVICEHOSTNAMECITY = "devicehostnamecity";
    public static final String DEVICEHOSTNAMELATITUDE = "devicehostnamelatitude";
    public static final String DEVICEHOSTNAMELONGITUDE = "devicehostnamelongitude";
    public static final String DEVICEHOSTNAMEPOSTALCODE = "devicehostnamepostalcode";

    /**
     * The tpi_ names keep the prefix in their AFNT form too, so both translation maps return them
     * unchanged. Their short codes start with t, as 'taddr' does here.
     */
    public static final String TPI_ADDR = "tpi_addr";
    public static final String TPI_DOMAIN = "tpi_domain";
    public static final String TPI_TYPE = "tpi_type";
    public static final String TPI_SRC = "tpi_src";
    /**
     * TPI_DATE is LONG and a date. TPI_VERSION below is LONG but not a date.
     */
    public static final String TPI_DATE = "tpi_date";
    public static final String TPI_TEXT = "tpi_text";
    public static final String TPI_CATEGORY = "tpi_category";
    public static final String TPI_REASON = "tpi_reason";
    public static final String TPI_DESCRIPTION = "tpi_description";
    public static final String TPI_FILENAME = "tpi_filename";
    public static final String TPI_ACTION = "tpi_action";
    /**
     * DOUBLE and in EEO_DOUBLE_FIELDS, unlike the STRING criticality names for users, resource
     * groups and accounts.
     */
    public static final String TPI_CRITICALITY = "tpi_criticality";
    /**
     * LONG and in EEO_LONG_FIELDS only, with short code 'tver'.
     */
    public static final String TPI_VERSION = "tpi_version";
    public static final String TPI_MALWARE = "tpi_malware";
    public static final String TPI_RISK = "tpi_risk";
    public static final String TPI_RECOMMENDATION = "tpi_recommendation";
    public static final String TPI_RESOLUTION = "tpi_resolution";
    public static final String TPI_INDICATORS = "tpi_indicators";

    //for account
    public static final String ACCOUNTCRITICALITY = "accountcriticality";
    /**
     * The account group starts with ACCOUNTCRITICALITY above, whose AFNT name equals its value and
     * whose short code is 'ac'. ACCOUNTTYPE is STRING.
     */
    public static final String ACCOUNTTYPE = "accounttype";
    /**
     * LONG and a date. Its AFNT name is 'createdate', which it takes over from U_CREATEDATE
     * because its put comes later.
     */
    public static final String ACCOUNTCREATEDDATE = "accountcreateddate";
    /**
     * LONG and a date. It takes the AFNT key 'disabledate' from U_DISABLEDATE in the same way.
     */
    public static final String ACCOUNTDISABLEDDATE = "accountdisableddate";
    /**
     * ACCOUNTWHITELISTED and ACCOUNTBLACKLISTED are BOOLEAN and come from the AFNT names
     * 'whitelist' and 'blacklist'.
     */
    public static final String ACCOUNTWHITELISTED = "accountwhitelisted";
    public static final String ACCOUNTBLACKLISTED = "accountblacklisted";
    /**
     * BOOLEAN. This is the name AFNT 'encrypted' finally resolves to.
     */
    public static final String ACCOUNTENCRYPTED = "accountencrypted";
    /**
     * STRING with AFNT name 'owner' and short code 'aown'.
     */
    public static final String ACCOUNTOWNER = "accountowner";
    /**
     * STRING with AFNT name 'activityaccountstatus' and short code 'astat'.
     */
    public static final String ACCOUNTSTATUS = "accountstatus";


    /**
     * None of the names from here to RESOURCEIPLOCATION is used by any map or set of this
     * interface. Callers can still use them as plain constants.
     */
    public static final String ACCOUNTRESOURCEKEY = "accountresourcekey";
    public static final String ACCOUNTRESOURCEIPKEY = "accountresourceipkey";
    public static final String RESOURCEKEY = "resourcekey";
    public static final String ACCOUNTKEY = "accountkey";
    public static final String DEVICEHOSTNAMELATLON = "devicehostnamelatlon";
    public static final String RESOURCEHOSTNAMELATLON = "resourcehostnamelatlon";
    public static final String DESTINATIONHOSTNAMELATLON = "destinationhostnamelatlon";
    public static final String SOURCEHOSTNAMELATLON = "sourcehostnamelatlon";
    public static final String EVENTLATLON = "eventlatlon";
    public static final String EVENTIPLOCATION = "eventiplocation";
    public static final String SOURCEIPLOCATION = "sourceiplocation";
    public static final String DESTINATIONIPLOCATION = "destinationiplocation";
    public static final String DEVICEIPLOCATION = "deviceiplocation";
    public static final String RESOURCEIPLOCATION = "resourceiplocation";

    /**
     * TIMELINE and its per-hour, per-minute, per-week and per-month forms are likewise only
     * constants; they appear in no table here.
     */
    public static final String TIMELINE = "timeline";
    public static final String TIMELINE_BY_HOUR = "timeline_by_hour";
    public static final String TIMELINE_BY_MINUTE = "timeline_by_minute";
    public static final String TIMELINE_BY_WEEK = "timeline_by_week";
    public static final String TIMELINE_BY_MONTH = "timeline_by_month";


    /**
     * The names from USERDATA to TRANSACTIONCUSTOMDATA appear in no table of this interface.
     * GEOLOCATIONDATA has the value 'geolocation' and does not end in 'data' like the others.
     */
    public static final String USERDATA = "userdata";
    public static final String RESOURCEDATA = "resourcedata";
    public static final String DEVICEDATA = "devicedata";
    public static final String GEOLOCATIONDATA = "geolocation";
    public static final String TPIDATA = "tpidata";
    public static final String SRCDESTDEVICEDATA = "srcdestdevicedata";
    public static final String FILETYPEDATA = "filetypedata";
    public static final String EMAILDATA = "emaildata";
    public static final String OTHERDATA = "otherdata";
    public static final String RESOURCECUSTOMDATA = "resourcecustomdata";
    public static final String REQUESTDATA = "requestdata";
    public static final String TRANSACTIONCUSTOMDATA = "transactioncustomdata";

    /**
     * TIMELINEFIELDS and MERGED appear in no table here.
     */
    public static final String TIMELINEFIELDS = "timelinefields";
    public static final String MERGED = "merged";

    /**
     * Camel-case value 'invalidEventAction'. It appears only in the two short-code maps, as
     * 'einvact'.
     */
    public static final String INVALIDEVENTACTION = "invalidEventAction";
    /**
     * Camel-case value 'directImport'. Typed BOOLEAN, in EEO_BOOLEAN_FIELDS, with short code
     * 'edi'. It has no AFNT name.
     */
    public static final String DIRECTIMPORT = "directImport";

    /**
     * LONG, not a date, indexed by default, with short code 'tnid'. Of the tenant names, only
     * TENANTNAME has an AFNT name.
     */
    public static final String TENANTID = "tenantid";
    /**
     * STRING and in DEFAULT_INDEXED_FIELDS, but not listed in EEO_STRING_FIELDS.
     */
    public static final String TENANTNAME = "tenantname";
    /**
     * Camel-case value 'tenantTz'. It is typed STRING and added to EEO_STRING_FIELDS twice, but it
     * has no short code, so EEO_TO_SHORTCODE.get returns null for it.
     */
    public static final String TENANTTZ = "tenantTz";


    /**
     * The names from here to CUSTOMFIELD3, except ENCRYPTED, ANALYTICS, VIOLATIONS and
     * AEEPOLICIES, are all in DEFAULT_INDEXED_FIELDS. Every one has a short code, but none has an
     * AFNT name.
     */
    public static final String INGESTIONNODEID = "ingestionnodeid";
    public static final String COLLECTIONMETHOD = "collectionmethod";
    /**
     * LONG but not a date, so it is in EEO_LONG_FIELDS only.
     */
    public static final String COLLECTIONTIMESTAMP = "collectiontimestamp";
    /**
     * BOOLEAN with the bare value 'encrypted'. That string is also an AFNT key, but AFNT_TO_EEO
     * maps it to 'accountencrypted', so this name is never produced by that map.
     */
    public static final String ENCRYPTED = "encrypted";
    public static final String MEDIATYPE = "mediatype";
    /**
     * The value 'customfield1' equals the AFNT key that AFNT_TO_EEO maps to U_CUSTOMFIELD1. These
     * three names therefore get 'hcf1' to 'hcf3' as short codes but no AFNT translation.
     */
    public static final String CUSTOMFIELD1 = "customfield1";
    public static final String CUSTOMFIELD2 = "customfield2";
    public static final String CUSTOMFIELD3 = "customfield3";
    /**
     * ANALYTICS, VIOLATIONS and AEEPOLICIES appear only in the short-code maps, as 'anal', 'viol'
     * and 'aeepol'. They have no type entry, so EEO_TYPE_FIELD.get returns null for them.
     */
    public static final String ANALYTICS = "analytics";
    public static final String VIOLATIONS = "violations";
    public static final String AEEPOLICIES = "aeePolicies";

    /**
     * Its short code is the same text, 'ehash'. It has no type entry and no AFNT name.
     */
    public static final String EHASH = "ehash";//var to store event hash

    //policy info
    public static final String POLICYUNIQKEY = "policyuniqkey";
    /**
     * POLICYUNIQKEY above is in no table. POLICYID, like RISKTYPEID and RISKTHREATID, is LONG and
     * not a date, and none of the policy names has a short code.
     */
    public static final String POLICYID = "policyid";
    public static final String POLICYNAME = "policyname";
    /**
     * INTEGER and in EEO_INT_FIELDS. It is the only policy name of that type.
     */
    public static final String CATEGORYID = "categoryid";
    /**
     * STRING and added to EEO_STRING_FIELDS twice. Its AFNT name is 'category'.
     */
    public static final String CATEGORY = "category";
    /**
     * LONG and a date, in both EEO_LONG_FIELDS and EEO_DATE_FIELDS.
     */
    public static final String GENERATIONTIME = "generationtime";
    public static final String RISKTHREATNAME = "riskthreatname";
    /**
     * DOUBLE. AFNT 'riskscore' resolves here because this put comes after the one for
     * RG_RISKSCORE.
     */
    public static final String RISKSCORE = "riskscore";
    public static final String RISKTHREATID = "riskthreatid";
    public static final String RISKTYPEID = "risktypeid";
    /**
     * STRING and in EEO_STRING_FIELDS. Its AFNT name equals its value.
     */
    public static final String VIOLATOR = "violator";

    //device columns
    public static final String DEVICECUSTOMIPV6ADDRESS1 = "devicecustomipv6address1";
    /**
     * The device group starts with DEVICECUSTOMIPV6ADDRESS1 above. The four address names are
     * STRING, with short codes 'dvipv61' to 'dvipv64'.
     */
    public static final String DEVICECUSTOMIPV6ADDRESS2 = "devicecustomipv6address2";
    public static final String DEVICECUSTOMIPV6ADDRESS3 = "devicecustomipv6address3";
    public static final String DEVICECUSTOMIPV6ADDRESS4 = "devicecustomipv6address4";
    /**
     * The four floating-point values are DOUBLE and in EEO_DOUBLE_FIELDS, with short codes
     * 'dvcfp1' to 'dvcfp4'.
     */
    public static final String DEVICECUSTOMFLOATINGPOINT1 = "devicecustomfloatingpoint1";
    public static final String DEVICECUSTOMFLOATINGPOINT2 = "devicecustomfloatingpoint2";
    public static final String DEVICECUSTOMFLOATINGPOINT3 = "devicecustomfloatingpoint3";
    public static final String DEVICECUSTOMFLOATINGPOINT4 = "devicecustomfloatingpoint4";
    /**
     * Labels 2 to 4 repeat their digit in the name, value, AFNT name and short code, for example
     * 'devicecustomfloatingpoint2label2' and 'dvcfp2l2', while label 1 does not. All four labels
     * are STRING.
     */
    public static final String DEVICECUSTOMFLOATINGPOINT1LABEL = "devicecustomfloatingpoint1label";
    public static final String DEVICECUSTOMFLOATINGPOINT2LABEL2 = "devicecustomfloatingpoint2label2";
    public static final String DEVICECUSTOMFLOATINGPOINT3LABEL3 = "devicecustomfloatingpoint3label3";
    public static final String DEVICECUSTOMFLOATINGPOINT4LABEL4 = "devicecustomfloatingpoint4label4";
    /**
     * DEVICECUSTOMSTRING1 to 6 are STRING, with short codes 'dvcs1' to 'dvcs6'.
     */
    public static final String DEVICECUSTOMSTRING1 = "devicecustomstring1";
    public static final String DEVICECUSTOMSTRING2 = "devicecustomstring2";
    public static final String DEVICECUSTOMSTRING3 = "devicecustomstring3";
    public static final String DEVICECUSTOMSTRING4 = "devicecustomstring4";
    public static final String DEVICECUSTOMSTRING5 = "devicecustomstring5";
    public static final String DEVICECUSTOMSTRING6 = "devicecustomstring6";
    /**
     * ENDTIME and STARTTIME are LONG dates, with short codes 'endtm' and 'starttm'. Neither has an
     * AFNT name.
     */
    public static final String ENDTIME = "endtime";
    public static final String STARTTIME = "starttime";
    /**
     * SOURCEUSERID and SOURCEUSERNAME are STRING, with short codes 'suid' and 'susr'.
     */
    public static final String SOURCEUSERID = "sourceuserid";
    public static final String SOURCEUSERNAME = "sourceusername";
    /**
     * STRING. Its AFNT name equals its value.
     */
    public static final String DESTINATIONSERVICENAME = "destinationservicename";
    public static final String DESTINATIONTRANSLATEDADDRESS = "destinationtranslatedaddress";
    /**
     * INTEGER and in EEO_INT_FIELDS, but not an enriched amount.
     */
    public static final String DESTINATIONTRANSLATEDPORT = "destinationtranslatedport";
    /**
     * DEVICECUSTOMDATE1 and 2 are LONG dates, with short codes 'dvcd1' and 'dvcd2'.
     */
    public static final String DEVICECUSTOMDATE1 = "devicecustomdate1";
    public static final String DEVICECUSTOMDATE2 = "devicecustomdate2";
    public static final String DEVICEDIRECTION = "devicedirection";
    public static final String DEVICEDNSDOMAIN = "devicednsdomain";
    public static final String DEVICEEXTERNALID = "deviceexternalid";
    public static final String DEVICEFACILITY = "devicefacility";
    public static final String DEVICEMACADDRESS = "devicemacaddress";
    public static final String DEVICENTDOMAIN = "devicentdomain";
    /**
     * FILEHASH and FILEPERMISSION are STRING, with short codes 'fhash' and 'fprem'.
     */
    public static final String FILEHASH = "filehash";
    public static final String FILEPERMISSION = "filepermission";
    /**
     * LONG and a date, as is OLDFILEMODIFICATIONTIME.
     */
    public static final String OLDFILECREATETIME = "oldfilecreatetime";
    public static final String OLDFILEHASH = "oldfilehash";
    /**
     * STRING with short code 'olffid'. Unlike its old-file neighbours, it has no AFNT name.
     */
    public static final String OLDFILEID = "oldfileid";
    public static final String OLDFILEMODIFICATIONTIME = "oldfilemodificationtime";
    public static final String OLDFILEPERMISSION = "oldfilepermission";
    public static final String SOURCEDNSDOMAIN = "sourcednsdomain";
    public static final String SOURCESERVICENAME = "sourceservicename";

    /**
     * CATEGORYOUTCOME and CATEGORYSEVERITY are STRING, with short codes 'catout' and 'catsev'.
     */
    public static final String CATEGORYOUTCOME = "categoryoutcome";
    public static final String CATEGORYSEVERITY = "categoryseverity";

    /**
     * The two migration names appear in no table of this interface.
     */
    public static final String ENTERPRISE_MIGRATION_COUNT = "enterprise_migration_count";
    public static final String ENTERPRISE_MIGRATION_MODE = "enterprise_migration_mode";


    /**
     * The double-brace form creates an anonymous HashMap subclass whose initialiser calls put once
     * per line, in order. When a key repeats, the later put replaces the value, so the last line
     * for a key decides the lookup. The final modifier fixes only the reference: put and remove
     * still change this one shared map for every reader. A key that is absent here makes get
     * return null.
     */
    public static final HashMap<String, String> AFNT_TO_EEO = new HashMap<String, String>() {{


        put("entityid", MappedAttributeList.EVENTID);
        // AFNT 'datetime' becomes 'eventtime'. Among the event entries in this block, only this
        // one and 'entityid' differ from their target.
        put("datetime", MappedAttributeList.EVENTTIME);
        // From here on, many entries map a name to the same text. They still matter, because a key
        // missing from the map yields null rather than the name itself.
        put("jobid", MappedAttributeList.JOBID);
        put("jobstarttime", MappedAttributeList.JOBSTARTTIME);
        put("accountname", MappedAttributeList.ACCOUNTNAME);
        put("year", MappedAttributeList.YEAR);
        put("week", MappedAttributeList.WEEK);
        put("month", MappedAttributeList.MONTH);
        put("dayofyear", MappedAttributeList.DAYOFYEAR);
        put("dayofweek", MappedAttributeList.DAYOFWEEK);
        put("dayofmonth", MappedAttributeList.DAYOFMONTH);
        put("hour", MappedAttributeList.HOUR);
        put("minute", MappedAttributeList.MINUTE);
        put("rawevent", MappedAttributeList.RAWEVENT);
        put("invalid", MappedAttributeList.INVALID);
        put("errormessage", MappedAttributeList.ERRORMESSAGE);
        //user
        put("id", MappedAttributeList.U_ID);
        // The bare AFNT key 'id' maps to the user id on the line above. Any incoming field named
        // 'id' therefore becomes 'u_id'.
        put("employeeid", MappedAttributeList.U_EMPLOYEEID);
        put("firstname", MappedAttributeList.U_FIRSTNAME);
        put("middlename", MappedAttributeList.U_MIDDLENAME);
        put("lastname", MappedAttributeList.U_LASTNAME);
        put("department", MappedAttributeList.U_DEPARTMENT);
        put("division", MappedAttributeList.U_DIVISION);
        put("location", MappedAttributeList.U_LOCATION);
        put("manageremployeeid", MappedAttributeList.U_MANAGEREMPLOYEEID);
        put("workemail", MappedAttributeList.U_WORKEMAIL);
        put("workphone", MappedAttributeList.U_WORKPHONE);
        put("title", MappedAttributeList.U_TITLE);
        put("employeetype", MappedAttributeList.U_EMPLOYEETYPE);
        // 'status' resolves to the INTEGER user status, not to any account or resource status.
        put("status", MappedAttributeList.U_STATUS);
        put("uniquecode", MappedAttributeList.U_UNIQUECODE);
        // 'userriskscore' is the AFNT name for the user risk score. Plain 'riskscore' goes to the
        // policy name instead.
        put("userriskscore", MappedAttributeList.U_RISKSCORE);
        // All thirty 'customfieldN' keys go to user custom fields, and none goes to the ingestion
        // CUSTOMFIELD1 to 3.
        put("customfield1", MappedAttributeList.U_CUSTOMFIELD1);
        put("customfield2", MappedAttributeList.U_CUSTOMFIELD2);
        put("customfield3", MappedAttributeList.U_CUSTOMFIELD3);
        put("customfield4", MappedAttributeList.U_CUSTOMFIELD4);
        put("customfield5", MappedAttributeList.U_CUSTOMFIELD5);
        put("customfield6", MappedAttributeList.U_CUSTOMFIELD6);
        put("customfield7", MappedAttributeList.U_CUSTOMFIELD7);
        put("customfield8", MappedAttributeList.U_CUSTOMFIELD8);
        put("customfield9", MappedAttributeList.U_CUSTOMFIELD9);
        put("customfield10", MappedAttributeList.U_CUSTOMFIELD10);
        put("customfield11", MappedAttributeList.U_CUSTOMFIELD11);
        put("customfield12", MappedAttributeList.U_CUSTOMFIELD12);
        put("customfield13", MappedAttributeList.U_CUSTOMFIELD13);
        put("customfield14", MappedAttributeList.U_CUSTOMFIELD14);
        put("customfield15", MappedAttributeList.U_CUSTOMFIELD15);
        put("customfield16", MappedAttributeList.U_CUSTOMFIELD16);
        put("customfield17", MappedAttributeList.U_CUSTOMFIELD17);
        put("customfield18", MappedAttributeList.U_CUSTOMFIELD18);
        put("customfield19", MappedAttributeList.U_CUSTOMFIELD19);
        put("customfield20", MappedAttributeList.U_CUSTOMFIELD20);
        put("customfield21", MappedAttributeList.U_CUSTOMFIELD21);
        put("customfield22", MappedAttributeList.U_CUSTOMFIELD22);
        put("customfield23", MappedAttributeList.U_CUSTOMFIELD23);
        put("customfield24", MappedAttributeList.U_CUSTOMFIELD24);
        put("customfield25", MappedAttributeList.U_CUSTOMFIELD25);
        put("customfield26", MappedAttributeList.U_CUSTOMFIELD26);
        put("customfield27", MappedAttributeList.U_CUSTOMFIELD27);
        put("customfield28", MappedAttributeList.U_CUSTOMFIELD28);
        put("customfield29", MappedAttributeList.U_CUSTOMFIELD29);
        put("customfield30", MappedAttributeList.U_CUSTOMFIELD30);
        put("promoted", MappedAttributeList.U_PROMOTED);
        // This entry is replaced later by the account entry for the same key, so it does not
        // survive. USER_DATE_FIELDS still treats 'createdate' as a user date name.
        put("createdate", MappedAttributeList.U_CREATEDATE);
        put("usergroup", MappedAttributeList.U_USERGROUP);
        put("street", MappedAttributeList.U_STREET);
        put("city", MappedAttributeList.U_CITY);
        put("province", MappedAttributeList.U_PROVINCE);
        put("zipcode", MappedAttributeList.U_ZIPCODE);
        put("userstate", MappedAttributeList.U_USERSTATE);
        put("region", MappedAttributeList.U_REGION);
        put("country", MappedAttributeList.U_COUNTRY);
        put("approveremployeeid", MappedAttributeList.U_APPROVEREMPLOYEEID);
        put("delegateemployeeid", MappedAttributeList.U_DELEGATEEMPLOYEEID);
        put("technicalapproverid", MappedAttributeList.U_TECHNICALAPPROVERID);
        put("extension", MappedAttributeList.U_EXTENSION);
        put("fax", MappedAttributeList.U_FAX);
        put("mobile", MappedAttributeList.U_MOBILE);
        put("pager", MappedAttributeList.U_PAGER);
        put("jobcode", MappedAttributeList.U_JOBCODE);
        put("comments", MappedAttributeList.U_COMMENTS);
        put("createdby", MappedAttributeList.U_CREATEDBY);
        put("costcentername", MappedAttributeList.U_COSTCENTERNAME);
        put("costcentercode", MappedAttributeList.U_COSTCENTERCODE);
        put("enabledate", MappedAttributeList.U_ENABLEDATE);
        // This entry is replaced later by the account entry for 'disabledate'.
        put("disabledate", MappedAttributeList.U_DISABLEDATE);
        put("deletedate", MappedAttributeList.U_DELETEDATE);
        put("updatedate", MappedAttributeList.U_UPDATEDATE);
        put("sunrisedate", MappedAttributeList.U_SUNRISEDATE);
        put("sunsetdate", MappedAttributeList.U_SUNSETDATE);
        // 'usercriticality' is the only key that yields 'u_criticality'.
        put("usercriticality", MappedAttributeList.U_CRITICALITY);
        put("domintlin", MappedAttributeList.U_DOMINTLIN);
        put("nameprefix", MappedAttributeList.U_NAMEPREFIX);
        put("namesuffix", MappedAttributeList.U_NAMESUFFIX);
        put("preferredname", MappedAttributeList.U_PREFERREDNAME);
        put("secondaryphone", MappedAttributeList.U_SECONDARYPHONE);
        put("statusdescription", MappedAttributeList.U_STATUSDESCRIPTION);
        put("vacationstart", MappedAttributeList.U_VACATIONSTART);
        put("vacationend", MappedAttributeList.U_VACATIONEND);
        put("networkid", MappedAttributeList.U_NETWORKID);
        put("workpager", MappedAttributeList.U_WORKPAGER);
        put("workextensionnumber", MappedAttributeList.U_WORKEXTENSIONNUMBER);
        put("workfax", MappedAttributeList.U_WORKFAX);
        put("employeestatuscode", MappedAttributeList.U_EMPLOYEESTATUSCODE);
        put("locationcode", MappedAttributeList.U_LOCATIONCODE);
        put("locationname", MappedAttributeList.U_LOCATIONNAME);
        put("mailcode", MappedAttributeList.U_MAILCODE);
        put("hiredate", MappedAttributeList.U_HIREDATE);
        put("rehiredate", MappedAttributeList.U_REHIREDATE);
        put("recenthiredate", MappedAttributeList.U_RECENTHIREDATE);
        put("terminationdate", MappedAttributeList.U_TERMINATIONDATE);
        put("lastdayworked", MappedAttributeList.U_LASTDAYWORKED);
        put("contractstartdate", MappedAttributeList.U_CONTRACTSTARTDATE);
        put("contractenddate", MappedAttributeList.U_CONTRACTENDDATE);
        put("employeetypedescription", MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION);
        put("regtempin", MappedAttributeList.U_REGTEMPIN);
        put("fulltimeparttimein", MappedAttributeList.U_FULLTIMEPARTTIMEIN);
        put("managerfirstname", MappedAttributeList.U_MANAGERFIRSTNAME);
        put("managerlastname", MappedAttributeList.U_MANAGERLASTNAME);
        put("managermiddlename", MappedAttributeList.U_MANAGERMIDDLENAME);
        put("orgunitnumber", MappedAttributeList.U_ORGUNITNUMBER);
        put("companycode", MappedAttributeList.U_COMPANYCODE);
        put("companynumber", MappedAttributeList.U_COMPANYNUMBER);
        put("hierarchy", MappedAttributeList.U_HIERARCHY);
        put("lastperformancereviewdate", MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE);
        put("lastperformancereviewresult", MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT);
        put("standardhours", MappedAttributeList.U_STANDARDHOURS);
        put("shiftcode", MappedAttributeList.U_SHIFTCODE);
        put("shiftname", MappedAttributeList.U_SHIFTNAME);
        put("lanid", MappedAttributeList.U_LANID);
        put("userid", MappedAttributeList.U_USERID);
        put("transferreddate", MappedAttributeList.U_TRANSFERREDDATE);
        put("datasourceid", MappedAttributeList.U_DATASOURCEID);
        // Two AFNT keys lead to the same name: 'usertimezoneoffset' here and 'timezoneoffset' on
        // the next line.
        put("usertimezoneoffset", MappedAttributeList.U_TIMEZONEOFFSET);
        // Because of this alias, an incoming 'timezoneoffset' translates, but EEO_TO_AFNT sends it
        // back out as 'usertimezoneoffset'.
        put("timezoneoffset", MappedAttributeList.U_TIMEZONEOFFSET);
        // This entry is replaced by the ACCOUNTENCRYPTED entry later in the block, so 'encrypted'
        // resolves to 'accountencrypted'.
        put("encrypted", MappedAttributeList.U_ENCRYPTED);
        put("encryptedfields", MappedAttributeList.U_ENCRYPTEDFIELDS);
        put("maskedfields", MappedAttributeList.U_MASKEDFIELDS);
        put("masked", MappedAttributeList.U_MASKED);
        put("lastsynctime", MappedAttributeList.U_LASTSYNCTIME);
        put("mergeuniquecode", MappedAttributeList.U_MERGEUNIQUECODE);
        // The key is case-sensitive, so only 'skipEncryption' with an upper-case E matches.
        put("skipEncryption", MappedAttributeList.U_SKIPENCRYPTION);
        //places
        put("resourcegroupid", MappedAttributeList.RG_ID);
        // This entry is replaced by the RESOURCENAME entry a few lines below. With identical keys,
        // the map holds only that later value.
        put("resourcename", MappedAttributeList.RG_NAME);
        put("rg_vendor", MappedAttributeList.RG_VENDOR);
        put("rg_functionality", MappedAttributeList.RG_FUNCTIONALITY);
        // 'ownerid' resolves to the LONG resource-group owner id.
        put("ownerid", MappedAttributeList.RG_OWNERID);
        // This entry is replaced by the policy RISKSCORE entry further down.
        put("riskscore", MappedAttributeList.RG_RISKSCORE);
        put("rg_criticality", MappedAttributeList.RG_CRITICALITY);
        // 'deviceid' resolves to the STRING resource-group device id.
        put("deviceid", MappedAttributeList.RG_DEVICEID);
        put("rg_timezoneoffset", MappedAttributeList.RG_TIMEZONEOFFSET);
        put("aggregatelevel", MappedAttributeList.RG_AGGREGATELEVEL);
        // The key 'rg_type' maps to RG_RESOURCETYPEID, not to the RG_TYPE constant that shares its
        // text.
        put("rg_type", MappedAttributeList.RG_RESOURCETYPEID);
        put("clusterid", MappedAttributeList.RG_CLUSTERID);
        put("rg_ipaddress", MappedAttributeList.RG_IPADDRESS);
        put("rg_category", MappedAttributeList.RG_CATEGORY);
        put("rg_amountroundupvalue", MappedAttributeList.RG_AMOUNTROUNDUPVALUE);
        put("rg_syslogenabled", MappedAttributeList.RG_SYSLOGENABLED);
        put("rg_syslogport", MappedAttributeList.RG_SYSLOGPORT);
        put("rg_customerid", MappedAttributeList.RG_CUSTOMERID);
        put("rg_parentstatus", MappedAttributeList.RG_PARENTSTATUS);
        put("rg_parentid", MappedAttributeList.RG_PARENTID);
        put("rg_retainedaccessentitlements", MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS);
        //Activity and Device
        put("resourcename", MappedAttributeList.RESOURCENAME);
        // Both 'ResourceType' here and 'resourcetype' near the end of the block lead to
        // RESOURCETYPE, so either spelling is accepted.
        put("ResourceType", MappedAttributeList.RESOURCETYPE);
        // This key is put again with the same value in the account block; the repeat changes
        // nothing.
        put("ipaddress", MappedAttributeList.IPADDRESS);
        put("others", MappedAttributeList.OTHERS);
        // 'freq' is the only key that yields 'eventcount'.
        put("freq", MappedAttributeList.EVENTCOUNT);
        // The mixed-case key must match exactly; a lower-case 'siemid' returns null.
        put("SiemId", MappedAttributeList.SIEMID);
        put("flowsiemid", MappedAttributeList.FLOWSIEMID);
        put("alertid", MappedAttributeList.ALERTID);
        put("applicationprotocol", MappedAttributeList.APPLICATIONPROTOCOL);
        put("destinationhostname", MappedAttributeList.DESTINATIONHOSTNAME);
        put("destinationprocessid", MappedAttributeList.DESTINATIONPROCESSID);
        put("destinationmacaddress", MappedAttributeList.DESTINATIONMACADDRESS);
        put("destinationntdomain", MappedAttributeList.DESTINATIONNTDOMAIN);
        put("destinationuserprivileges", MappedAttributeList.DESTINATIONUSERPRIVILEGES);
        put("destinationprocessname", MappedAttributeList.DESTINATIONPROCESSNAME);
        put("destinationport", MappedAttributeList.DESTINATIONPORT);
        put("destinationaddress", MappedAttributeList.DESTINATIONADDRESS);
        put("destinationuserid", MappedAttributeList.DESTINATIONUSERID);
        put("destinationusername", MappedAttributeList.DESTINATIONUSERNAME);
        put("deviceaction", MappedAttributeList.DEVICEACTION);
        put("deviceeventcategory", MappedAttributeList.DEVICEEVENTCATEGORY);
        put("deviceaddress", MappedAttributeList.DEVICEADDRESS);
        put("devicehostname", MappedAttributeList.DEVICEHOSTNAME);
        put("deviceprocessid", MappedAttributeList.DEVICEPROCESSID);
        put("filename", MappedAttributeList.FILENAME);
        put("filesize", MappedAttributeList.FILESIZE);
        put("bytesin", MappedAttributeList.BYTESIN);
        put("bytesout", MappedAttributeList.BYTESOUT);
        put("message", MappedAttributeList.MESSAGE);
        put("eventoutcome", MappedAttributeList.EVENTOUTCOME);
        put("transportprotocol", MappedAttributeList.TRANSPORTPROTOCOL);
        put("requesturl", MappedAttributeList.REQUESTURL);
        put("sourcehostname", MappedAttributeList.SOURCEHOSTNAME);
        put("sourcemacaddress", MappedAttributeList.SOURCEMACADDRESS);
        put("sourcentdomain", MappedAttributeList.SOURCENTDOMAIN);
        put("sourceprocessid", MappedAttributeList.SOURCEPROCESSID);
        put("sourceprocessname", MappedAttributeList.SOURCEPROCESSNAME);
        put("sourceport", MappedAttributeList.SOURCEPORT);
        put("sourceuserprivileges", MappedAttributeList.SOURCEUSERPRIVILEGES);
        put("sourceaddress", MappedAttributeList.SOURCEADDRESS);
        put("transactionstring1", MappedAttributeList.TRANSACTIONSTRING1);
        put("transactionstring2", MappedAttributeList.TRANSACTIONSTRING2);
        put("transactionstring3", MappedAttributeList.TRANSACTIONSTRING3);
        put("transactionstring4", MappedAttributeList.TRANSACTIONSTRING4);
        put("transactionstring5", MappedAttributeList.TRANSACTIONSTRING5);
        put("transactionstring6", MappedAttributeList.TRANSACTIONSTRING6);
        put("categoryobject", MappedAttributeList.CATEGORYOBJECT);
        put("categorybehavior", MappedAttributeList.CATEGORYBEHAVIOR);
        put("categorizedtime", MappedAttributeList.CATEGORIZEDTIME);
        put("transactionnumber1", MappedAttributeList.TRANSACTIONNUMBER1);
        put("transactionnumber2", MappedAttributeList.TRANSACTIONNUMBER2);
        put("transactionnumber3", MappedAttributeList.TRANSACTIONNUMBER3);
        put("transactionnumber4", MappedAttributeList.TRANSACTIONNUMBER4);
        put("transactionnumber5", MappedAttributeList.TRANSACTIONNUMBER5);
        put("baseeventid", MappedAttributeList.BASEEVENTID);
        put("baseeventcount", MappedAttributeList.BASEEVENTCOUNT);
        put("destinationdnsdomain", MappedAttributeList.DESTINATIONDNSDOMAIN);
        put("deviceinboundinterface", MappedAttributeList.DEVICEINBOUNDINTERFACE);
        put("deviceoutboundinterface", MappedAttributeList.DEVICEOUTBOUNDINTERFACE);
        put("deviceprocessname", MappedAttributeList.DEVICEPROCESSNAME);
        put("deviceseverity", MappedAttributeList.DEVICESEVERITY);
        //start email
        put("emailsubject", MappedAttributeList.EMAILSUBJECT);
        put("emailsender", MappedAttributeList.EMAILSENDER);
        put("emailsenderdomain", MappedAttributeList.EMAILSENDERDOMAIN);
        put("emailrecipient", MappedAttributeList.EMAILRECIPIENT);
        put("emailrecipientdomain", MappedAttributeList.EMAILRECIPIENTDOMAIN);
        put("emailrecipienttype", MappedAttributeList.EMAILRECIPIENTTYPE);
        //end email
        //start filetype
        put("filecreatetime", MappedAttributeList.FILECREATETIME);
        put("filemodificationtime", MappedAttributeList.FILEMODIFICATIONTIME);
        put("filepath", MappedAttributeList.FILEPATH);
        put("filetype", MappedAttributeList.FILETYPE);
        put("oldfilename", MappedAttributeList.OLDFILENAME);
        put("oldfilepath", MappedAttributeList.OLDFILEPATH);
        put("oldfilesize", MappedAttributeList.OLDFILESIZE);
        put("oldfiletype", MappedAttributeList.OLDFILETYPE);
        //end file type
        //start request
        put("requestclientapplication", MappedAttributeList.REQUESTCLIENTAPPLICATION);
        put("requestcontext", MappedAttributeList.REQUESTCONTEXT);
        put("requestmethod", MappedAttributeList.REQUESTMETHOD);
        // The key is spelled 'transalatedipaddress', and EEO_TO_AFNT writes the same spelling, so
        // the round trip is consistent.
        put("transalatedipaddress", MappedAttributeList.TRANSLATEDIPADDRESS);
        put("translatedport", MappedAttributeList.TRANSLATEDPORT);
        put("sessionid", MappedAttributeList.SESSIONID);
        //end request
        //other info
        put("customstring1", MappedAttributeList.CUSTOMSTRING1);
        put("customstring2", MappedAttributeList.CUSTOMSTRING2);
        put("customstring3", MappedAttributeList.CUSTOMSTRING3);
        put("customnumber1", MappedAttributeList.CUSTOMNUMBER1);
        put("customnumber2", MappedAttributeList.CUSTOMNUMBER2);
        put("customnumber3", MappedAttributeList.CUSTOMNUMBER3);
        //custom field
        put("resourcecomments", MappedAttributeList.RESOURCECOMMENTS);
        put("resourcecustomfield1", MappedAttributeList.RESOURCECUSTOMFIELD1);
        put("resourcecustomfield2", MappedAttributeList.RESOURCECUSTOMFIELD2);
        put("resourcecustomfield3", MappedAttributeList.RESOURCECUSTOMFIELD3);
        put("resourcecustomfield4", MappedAttributeList.RESOURCECUSTOMFIELD4);
        put("resourcecustomfield5", MappedAttributeList.RESOURCECUSTOMFIELD5);
        put("resourcecustomfield6", MappedAttributeList.RESOURCECUSTOMFIELD6);
        put("resourcecustomfield7", MappedAttributeList.RESOURCECUSTOMFIELD7);
        put("resourcecustomfield8", MappedAttributeList.RESOURCECUSTOMFIELD8);
        put("resourcehierarchy", MappedAttributeList.RESOURCEHIERARCHY);
        put("resourcehierarchyname", MappedAttributeList.RESOURCEHIERARCHYNAME);
        put("resourcestatus", MappedAttributeList.RESOURCESTATUS);
        put("resourcehostname", MappedAttributeList.RESOURCEHOSTNAME);
        //geo location
        put("eventcountry", MappedAttributeList.EVENTCOUNTRY);
        put("eventregion", MappedAttributeList.EVENTREGION);
        put("eventcity", MappedAttributeList.EVENTCITY);
        put("eventlatitude", MappedAttributeList.EVENTLATITUDE);
        put("eventlongitude", MappedAttributeList.EVENTLONGITUDE);
        put("postalcode", MappedAttributeList.POSTALCODE);
        put("sourcehostnamecountry", MappedAttributeList.SOURCEHOSTNAMECOUNTRY);
        put("sourcehostnameregion", MappedAttributeList.SOURCEHOSTNAMEREGION);
        put("sourcehostnamecity", MappedAttributeList.SOURCEHOSTNAMECITY);
        put("sourcehostnamelatitude", MappedAttributeList.SOURCEHOSTNAMELATITUDE);
        put("sourcehostnamelongitude", MappedAttributeList.SOURCEHOSTNAMELONGITUDE);
        put("sourcehostnamepostalcode", MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE);
        put("destinationhostnamecountry", MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY);
        put("destinationhostnameregion", MappedAttributeList.DESTINATIONHOSTNAMEREGION);
        put("destinationhostnamecity", MappedAttributeList.DESTINATIONHOSTNAMECITY);
        put("destinationhostnamelatitude", MappedAttributeList.DESTINATIONHOSTNAMELATITUDE);
        put("destinationhostnamelongitude", MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE);
        put("destinationhostnamepostalcode", MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE);
        put("resourcehostnamecountry", MappedAttributeList.RESOURCEHOSTNAMECOUNTRY);
        put("resourcehostnameregion", MappedAttributeList.RESOURCEHOSTNAMEREGION);
        put("resourcehostnamecity", MappedAttributeList.RESOURCEHOSTNAMECITY);
        put("resourcehostnamelatitude", MappedAttributeList.RESOURCEHOSTNAMELATITUDE);
        put("resourcehostnamelongitude", MappedAttributeList.RESOURCEHOSTNAMELONGITUDE);
        put("resourcehostnamepostalcode", MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE);
        put("devicehostnamecountry", MappedAttributeList.DEVICEHOSTNAMECOUNTRY);
        put("devicehostnameregion", MappedAttributeList.DEVICEHOSTNAMEREGION);
        put("devicehostnamecity", MappedAttributeList.DEVICEHOSTNAMECITY);
        put("devicehostnamelatitude", MappedAttributeList.DEVICEHOSTNAMELATITUDE);
        put("devicehostnamelongitude", MappedAttributeList.DEVICEHOSTNAMELONGITUDE);
        put("devicehostnamepostalcode", MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE);

        put("zone", MappedAttributeList.ZONE);
        // 'ipclassificationid' becomes 'classification'. The reverse map does not return this key
        // for that name.
        put("ipclassificationid", MappedAttributeList.CLASSIFICATION);
        //tpi fields
        put("tpi_addr", MappedAttributeList.TPI_ADDR);
        put("tpi_domain", MappedAttributeList.TPI_DOMAIN);
        put("tpi_type", MappedAttributeList.TPI_TYPE);
        put("tpi_src", MappedAttributeList.TPI_SRC);
        put("tpi_date", MappedAttributeList.TPI_DATE);
        put("tpi_text", MappedAttributeList.TPI_TEXT);
        put("tpi_category", MappedAttributeList.TPI_CATEGORY);
        put("tpi_reason", MappedAttributeList.TPI_REASON);
        put("tpi_description", MappedAttributeList.TPI_DESCRIPTION);
        put("tpi_filename", MappedAttributeList.TPI_FILENAME);
        put("tpi_action", MappedAttributeList.TPI_ACTION);
        put("tpi_criticality", MappedAttributeList.TPI_CRITICALITY);
        put("tpi_version", MappedAttributeList.TPI_VERSION);
        put("tpi_malware", MappedAttributeList.TPI_MALWARE);
        put("tpi_risk", MappedAttributeList.TPI_RISK);
        put("tpi_recommendation", MappedAttributeList.TPI_RECOMMENDATION);
        put("tpi_resolution", MappedAttributeList.TPI_RESOLUTION);
        put("tpi_indicators", MappedAttributeList.TPI_INDICATORS);
        //account activity
        put("accountcriticality", MappedAttributeList.ACCOUNTCRITICALITY);
        put("accounttype", MappedAttributeList.ACCOUNTTYPE);
        // This later put replaces the user entry for 'createdate', so an incoming 'createdate'
        // becomes 'accountcreateddate'.
        put("createdate", MappedAttributeList.ACCOUNTCREATEDDATE);
        put("disabledate", MappedAttributeList.ACCOUNTDISABLEDDATE);
        // 'whitelist' and 'blacklist' map to the two BOOLEAN account flags.
        put("whitelist", MappedAttributeList.ACCOUNTWHITELISTED);
        put("blacklist", MappedAttributeList.ACCOUNTBLACKLISTED);
        // This put comes after the U_ENCRYPTED entry, so 'encrypted' ends up as
        // 'accountencrypted'.
        put("encrypted", MappedAttributeList.ACCOUNTENCRYPTED);
        put("owner", MappedAttributeList.ACCOUNTOWNER);
        // 'activityaccountstatus' is the only key that yields 'accountstatus'.
        put("activityaccountstatus", MappedAttributeList.ACCOUNTSTATUS);
        // This repeats the earlier 'ipaddress' entry with the same value, so the map is unchanged.
        put("ipaddress", MappedAttributeList.IPADDRESS);
        //policy info
        put("riskthreatname", MappedAttributeList.RISKTHREATNAME);
        put("generationtime", MappedAttributeList.GENERATIONTIME);
        // This put comes after the RG_RISKSCORE entry, so 'riskscore' ends up as the policy name
        // 'riskscore'.
        put("riskscore", MappedAttributeList.RISKSCORE);
        put("policyid", MappedAttributeList.POLICYID);
        put("riskthreatid", MappedAttributeList.RISKTHREATID);
        put("categoryid", MappedAttributeList.CATEGORYID);
        put("category", MappedAttributeList.CATEGORY);
        put("risktypeid", MappedAttributeList.RISKTYPEID);
        put("violator", MappedAttributeList.VIOLATOR);
        put("policyname", MappedAttributeList.POLICYNAME);
        //device columns
        put("devicefacility", MappedAttributeList.DEVICEFACILITY);
        put("devicecustomstring1", MappedAttributeList.DEVICECUSTOMSTRING1);
        put("devicecustomstring2", MappedAttributeList.DEVICECUSTOMSTRING2);
        put("devicecustomstring3", MappedAttributeList.DEVICECUSTOMSTRING3);
        put("devicecustomstring4", MappedAttributeList.DEVICECUSTOMSTRING4);
        put("devicecustomstring5", MappedAttributeList.DEVICECUSTOMSTRING5);
        put("devicecustomstring6", MappedAttributeList.DEVICECUSTOMSTRING6);
        // The label keys repeat their digit after 'label' for labels 2 to 4, matching the
        // constants.
        put("devicecustomfloatingpoint1label", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL);
        put("devicecustomfloatingpoint2label2", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2);
        put("devicecustomfloatingpoint3label3", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3);
        put("devicecustomfloatingpoint4label4", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4);
        put("devicecustomfloatingpoint1", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1);
        put("devicecustomfloatingpoint2", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2);
        put("devicecustomfloatingpoint3", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3);
        put("devicecustomfloatingpoint4", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4);
        put("sourceuserid", MappedAttributeList.SOURCEUSERID);
        put("sourceusername", MappedAttributeList.SOURCEUSERNAME);
        put("sourcednsdomain", MappedAttributeList.SOURCEDNSDOMAIN);
        put("sourceservicename", MappedAttributeList.SOURCESERVICENAME);
        put("devicedirection", MappedAttributeList.DEVICEDIRECTION);
        put("devicednsdomain", MappedAttributeList.DEVICEDNSDOMAIN);
        put("devicentdomain", MappedAttributeList.DEVICENTDOMAIN);
        put("devicemacaddress", MappedAttributeList.DEVICEMACADDRESS);
        put("destinationtranslatedaddress", MappedAttributeList.DESTINATIONTRANSLATEDADDRESS);
        put("destinationtranslatedport", MappedAttributeList.DESTINATIONTRANSLATEDPORT);
        put("devicecustomipv6address1", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1);
        put("devicecustomipv6address2", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2);
        put("devicecustomipv6address3", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3);
        put("devicecustomipv6address4", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4);
        //geolocation
        put("latitude", "latitude");
        // Like 'latitude' above, 'longitude' maps to itself. Neither is a constant of this
        // interface.
        put("longitude", "longitude");
        // 'categoryoutcome' and 'categoryseverity' map to themselves as constants.
        put("categoryoutcome", MappedAttributeList.CATEGORYOUTCOME);
        put("categoryseverity", MappedAttributeList.CATEGORYSEVERITY);

        //services
        put("destinationservicename", MappedAttributeList.DESTINATIONSERVICENAME);
        //resource
        put("resourcetype", MappedAttributeList.RESOURCETYPE);

        //Activity fields
        put("deviceexternalid", MappedAttributeList.DEVICEEXTERNALID);
        put("filehash", MappedAttributeList.FILEHASH);
        put("filepermission", MappedAttributeList.FILEPERMISSION);
        put("oldfilecreatetime", MappedAttributeList.OLDFILECREATETIME);
        put("oldfilehash", MappedAttributeList.OLDFILEHASH);
        put("oldfilepermission", MappedAttributeList.OLDFILEPERMISSION);
        // 'tenantname' is the only tenant or ingestion key in this map.
        put("tenantname", MappedAttributeList.TENANTNAME);
        put("oldfilemodificationtime", MappedAttributeList.OLDFILEMODIFICATIONTIME);

        //activity fields
        put("devicecustomdate1", MappedAttributeList.DEVICECUSTOMDATE1);
        put("devicecustomdate2", MappedAttributeList.DEVICECUSTOMDATE2);

        // 'reason' maps to itself and has no constant, type or short code here.
        put("reason", "reason");
    }};


    /**
     * Built the same way as AFNT_TO_EEO, with later puts winning. It is not an exact inverse:
     * several constant names share one AFNT name, and some AFNT keys differ, so a round trip can
     * change the name, as traced on the entries below.
     */
    public static final HashMap<String, String> EEO_TO_AFNT = new HashMap<String, String>() {{


        // 'eventid' goes out as 'entityid'. Reading 'entityid' back through AFNT_TO_EEO returns
        // 'eventid', so this pair round-trips.
        put(MappedAttributeList.EVENTID, "entityid");
        put(MappedAttributeList.EVENTTIME, "datetime");
        put(MappedAttributeList.JOBID, "jobid");
        put(MappedAttributeList.JOBSTARTTIME, "jobstarttime");
        put(MappedAttributeList.ACCOUNTNAME, "accountname");
        put(MappedAttributeList.YEAR, "year");
        put(MappedAttributeList.WEEK, "week");
        put(MappedAttributeList.MONTH, "month");
        put(MappedAttributeList.DAYOFYEAR, "dayofyear");
        put(MappedAttributeList.DAYOFWEEK, "dayofweek");
        put(MappedAttributeList.DAYOFMONTH, "dayofmonth");
        put(MappedAttributeList.HOUR, "hour");
        put(MappedAttributeList.MINUTE, "minute");
        put(MappedAttributeList.RAWEVENT, "rawevent");
        put(MappedAttributeList.INVALID, "invalid");
        put(MappedAttributeList.ERRORMESSAGE, "errormessage");
        //user
        put(MappedAttributeList.U_ID, "id");
        put(MappedAttributeList.U_EMPLOYEEID, "employeeid");
        put(MappedAttributeList.U_FIRSTNAME, "firstname");
        put(MappedAttributeList.U_MIDDLENAME, "middlename");
        put(MappedAttributeList.U_LASTNAME, "lastname");
        put(MappedAttributeList.U_DEPARTMENT, "department");
        put(MappedAttributeList.U_DIVISION, "division");
        put(MappedAttributeList.U_LOCATION, "location");
        put(MappedAttributeList.U_MANAGEREMPLOYEEID, "manageremployeeid");
        put(MappedAttributeList.U_WORKEMAIL, "workemail");
        put(MappedAttributeList.U_WORKPHONE, "workphone");
        put(MappedAttributeList.U_TITLE, "title");
        put(MappedAttributeList.U_EMPLOYEETYPE, "employeetype");
        put(MappedAttributeList.U_STATUS, "status");
        put(MappedAttributeList.U_UNIQUECODE, "uniquecode");
        // 'u_riskscore' goes out as 'userriskscore', which AFNT_TO_EEO maps back to the same name.
        put(MappedAttributeList.U_RISKSCORE, "userriskscore");
        put(MappedAttributeList.U_CUSTOMFIELD1, "customfield1");
        put(MappedAttributeList.U_CUSTOMFIELD2, "customfield2");
        put(MappedAttributeList.U_CUSTOMFIELD3, "customfield3");
        put(MappedAttributeList.U_CUSTOMFIELD4, "customfield4");
        put(MappedAttributeList.U_CUSTOMFIELD5, "customfield5");
        put(MappedAttributeList.U_CUSTOMFIELD6, "customfield6");
        put(MappedAttributeList.U_CUSTOMFIELD7, "customfield7");
        put(MappedAttributeList.U_CUSTOMFIELD8, "customfield8");
        put(MappedAttributeList.U_CUSTOMFIELD9, "customfield9");
        put(MappedAttributeList.U_CUSTOMFIELD10, "customfield10");
        put(MappedAttributeList.U_CUSTOMFIELD11, "customfield11");
        put(MappedAttributeList.U_CUSTOMFIELD12, "customfield12");
        put(MappedAttributeList.U_CUSTOMFIELD13, "customfield13");
        put(MappedAttributeList.U_CUSTOMFIELD14, "customfield14");
        put(MappedAttributeList.U_CUSTOMFIELD15, "customfield15");
        put(MappedAttributeList.U_CUSTOMFIELD16, "customfield16");
        put(MappedAttributeList.U_CUSTOMFIELD17, "customfield17");
        put(MappedAttributeList.U_CUSTOMFIELD18, "customfield18");
        put(MappedAttributeList.U_CUSTOMFIELD19, "customfield19");
        put(MappedAttributeList.U_CUSTOMFIELD20, "customfield20");
        put(MappedAttributeList.U_CUSTOMFIELD21, "customfield21");
        put(MappedAttributeList.U_CUSTOMFIELD22, "customfield22");
        put(MappedAttributeList.U_CUSTOMFIELD23, "customfield23");
        put(MappedAttributeList.U_CUSTOMFIELD24, "customfield24");
        put(MappedAttributeList.U_CUSTOMFIELD25, "customfield25");
        put(MappedAttributeList.U_CUSTOMFIELD26, "customfield26");
        put(MappedAttributeList.U_CUSTOMFIELD27, "customfield27");
        put(MappedAttributeList.U_CUSTOMFIELD28, "customfield28");
        put(MappedAttributeList.U_CUSTOMFIELD29, "customfield29");
        put(MappedAttributeList.U_CUSTOMFIELD30, "customfield30");
        put(MappedAttributeList.U_PROMOTED, "promoted");
        // U_CREATEDATE here and ACCOUNTCREATEDDATE later both map to 'createdate'. The two names
        // leave under the same AFNT name, and reading it back yields only the account name.
        put(MappedAttributeList.U_CREATEDATE, "createdate");
        put(MappedAttributeList.U_USERGROUP, "usergroup");
        put(MappedAttributeList.U_STREET, "street");
        put(MappedAttributeList.U_CITY, "city");
        put(MappedAttributeList.U_PROVINCE, "province");
        put(MappedAttributeList.U_ZIPCODE, "zipcode");
        put(MappedAttributeList.U_USERSTATE, "userstate");
        put(MappedAttributeList.U_REGION, "region");
        put(MappedAttributeList.U_COUNTRY, "country");
        put(MappedAttributeList.U_APPROVEREMPLOYEEID, "approveremployeeid");
        put(MappedAttributeList.U_DELEGATEEMPLOYEEID, "delegateemployeeid");
        put(MappedAttributeList.U_TECHNICALAPPROVERID, "technicalapproverid");
        put(MappedAttributeList.U_EXTENSION, "extension");
        put(MappedAttributeList.U_FAX, "fax");
        put(MappedAttributeList.U_MOBILE, "mobile");
        put(MappedAttributeList.U_PAGER, "pager");
        put(MappedAttributeList.U_JOBCODE, "jobcode");
        put(MappedAttributeList.U_COMMENTS, "comments");
        put(MappedAttributeList.U_CREATEDBY, "createdby");
        put(MappedAttributeList.U_COSTCENTERNAME, "costcentername");
        put(MappedAttributeList.U_COSTCENTERCODE, "costcentercode");
        put(MappedAttributeList.U_ENABLEDATE, "enabledate");
        put(MappedAttributeList.U_DISABLEDATE, "disabledate");
        put(MappedAttributeList.U_DELETEDATE, "deletedate");
        put(MappedAttributeList.U_UPDATEDATE, "updatedate");
        put(MappedAttributeList.U_SUNRISEDATE, "sunrisedate");
        put(MappedAttributeList.U_SUNSETDATE, "sunsetdate");
        put(MappedAttributeList.U_CRITICALITY, "usercriticality");
        put(MappedAttributeList.U_DOMINTLIN, "domintlin");
        put(MappedAttributeList.U_NAMEPREFIX, "nameprefix");
        put(MappedAttributeList.U_NAMESUFFIX, "namesuffix");
        put(MappedAttributeList.U_PREFERREDNAME, "preferredname");
        put(MappedAttributeList.U_SECONDARYPHONE, "secondaryphone");
        put(MappedAttributeList.U_STATUSDESCRIPTION, "statusdescription");
        put(MappedAttributeList.U_VACATIONSTART, "vacationstart");
        put(MappedAttributeList.U_VACATIONEND, "vacationend");
        put(MappedAttributeList.U_NETWORKID, "networkid");
        put(MappedAttributeList.U_WORKPAGER, "workpager");
        put(MappedAttributeList.U_WORKEXTENSIONNUMBER, "workextensionnumber");
        put(MappedAttributeList.U_WORKFAX, "workfax");
        put(MappedAttributeList.U_EMPLOYEESTATUSCODE, "employeestatuscode");
        put(MappedAttributeList.U_LOCATIONCODE, "locationcode");
        put(MappedAttributeList.U_LOCATIONNAME, "locationname");
        put(MappedAttributeList.U_MAILCODE, "mailcode");
        put(MappedAttributeList.U_HIREDATE, "hiredate");
        put(MappedAttributeList.U_REHIREDATE, "rehiredate");
        put(MappedAttributeList.U_RECENTHIREDATE, "recenthiredate");
        put(MappedAttributeList.U_TERMINATIONDATE, "terminationdate");
        put(MappedAttributeList.U_LASTDAYWORKED, "lastdayworked");
        put(MappedAttributeList.U_CONTRACTSTARTDATE, "contractstartdate");
        put(MappedAttributeList.U_CONTRACTENDDATE, "contractenddate");
        put(MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION, "employeetypedescription");
        put(MappedAttributeList.U_REGTEMPIN, "regtempin");
        put(MappedAttributeList.U_FULLTIMEPARTTIMEIN, "fulltimeparttimein");
        put(MappedAttributeList.U_MANAGERFIRSTNAME, "managerfirstname");
        put(MappedAttributeList.U_MANAGERLASTNAME, "managerlastname");
        put(MappedAttributeList.U_MANAGERMIDDLENAME, "managermiddlename");
        put(MappedAttributeList.U_ORGUNITNUMBER, "orgunitnumber");
        put(MappedAttributeList.U_COMPANYCODE, "companycode");
        put(MappedAttributeList.U_COMPANYNUMBER, "companynumber");
        put(MappedAttributeList.U_HIERARCHY, "hierarchy");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE, "lastperformancereviewdate");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT, "lastperformancereviewresult");
        put(MappedAttributeList.U_STANDARDHOURS, "standardhours");
        put(MappedAttributeList.U_SHIFTCODE, "shiftcode");
        put(MappedAttributeList.U_SHIFTNAME, "shiftname");
        put(MappedAttributeList.U_LANID, "lanid");
        put(MappedAttributeList.U_USERID, "userid");
        put(MappedAttributeList.U_TRANSFERREDDATE, "transferreddate");
        put(MappedAttributeList.U_DATASOURCEID, "datasourceid");
        // Only 'usertimezoneoffset' is produced here. 'timezoneoffset' exists only on the inbound
        // side.
        put(MappedAttributeList.U_TIMEZONEOFFSET, "usertimezoneoffset");
        // This shares the AFNT name 'encrypted' with ACCOUNTENCRYPTED later on, so reading back
        // yields the account flag.
        put(MappedAttributeList.U_ENCRYPTED, "encrypted");
        put(MappedAttributeList.U_ENCRYPTEDFIELDS, "encryptedfields");
        put(MappedAttributeList.U_MASKEDFIELDS, "maskedfields");
        put(MappedAttributeList.U_MASKED, "masked");
        put(MappedAttributeList.U_LASTSYNCTIME, "lastsynctime");
        put(MappedAttributeList.U_MERGEUNIQUECODE, "mergeuniquecode");
        put(MappedAttributeList.U_SKIPENCRYPTION, "skipEncryption");
        //places
        put(MappedAttributeList.RG_ID, "resourcegroupid");
        // 'rg_name' goes out as 'resourcename', but AFNT_TO_EEO reads 'resourcename' as
        // RESOURCENAME, so a round trip moves the value to the activity name.
        put(MappedAttributeList.RG_NAME, "resourcename");
        put(MappedAttributeList.RG_VENDOR, "rg_vendor");
        put(MappedAttributeList.RG_FUNCTIONALITY, "rg_functionality");
        put(MappedAttributeList.RG_OWNERID, "ownerid");
        // RG_RISKSCORE and RISKSCORE both leave as 'riskscore', and reading back gives RISKSCORE.
        put(MappedAttributeList.RG_RISKSCORE, "riskscore");
        put(MappedAttributeList.RG_CRITICALITY, "rg_criticality");
        put(MappedAttributeList.RG_DEVICEID, "deviceid");
        put(MappedAttributeList.RG_TIMEZONEOFFSET, "rg_timezoneoffset");
        put(MappedAttributeList.RG_AGGREGATELEVEL, "aggregatelevel");
        // 'rg_resourcetypeid' goes out as 'rg_type', and AFNT_TO_EEO maps 'rg_type' back to it, so
        // this pair round-trips.
        put(MappedAttributeList.RG_RESOURCETYPEID, "rg_type");
        put(MappedAttributeList.RG_CLUSTERID, "clusterid");
        put(MappedAttributeList.RG_IPADDRESS, "rg_ipaddress");
        put(MappedAttributeList.RG_CATEGORY, "rg_category");
        put(MappedAttributeList.RG_AMOUNTROUNDUPVALUE, "rg_amountroundupvalue");
        put(MappedAttributeList.RG_SYSLOGENABLED, "rg_syslogenabled");
        put(MappedAttributeList.RG_SYSLOGPORT, "rg_syslogport");
        put(MappedAttributeList.RG_CUSTOMERID, "rg_customerid");
        put(MappedAttributeList.RG_PARENTSTATUS, "rg_parentstatus");
        put(MappedAttributeList.RG_PARENTID, "rg_parentid");
        put(MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS, "rg_retainedaccessentitlements");
        //Activity and Device
        put(MappedAttributeList.RESOURCENAME, "resourcename");
        // This entry is replaced near the end of the block by the 'resourcetype' entry, so get
        // returns the lower-case form.
        put(MappedAttributeList.RESOURCETYPE, "ResourceType");
        put(MappedAttributeList.IPADDRESS, "ipaddress");
        put(MappedAttributeList.OTHERS, "others");
        // 'eventcount' goes out as 'freq', which AFNT_TO_EEO maps back.
        put(MappedAttributeList.EVENTCOUNT, "freq");
        put(MappedAttributeList.SIEMID, "SiemId");
        put(MappedAttributeList.FLOWSIEMID, "flowsiemid");
        put(MappedAttributeList.ALERTID, "alertid");
        put(MappedAttributeList.APPLICATIONPROTOCOL, "applicationprotocol");
        put(MappedAttributeList.DESTINATIONHOSTNAME, "destinationhostname");
        put(MappedAttributeList.DESTINATIONPROCESSID, "destinationprocessid");
        put(MappedAttributeList.DESTINATIONMACADDRESS, "destinationmacaddress");
        put(MappedAttributeList.DESTINATIONNTDOMAIN, "destinationntdomain");
        put(MappedAttributeList.DESTINATIONUSERPRIVILEGES, "destinationuserprivileges");
        put(MappedAttributeList.DESTINATIONPROCESSNAME, "destinationprocessname");
        put(MappedAttributeList.DESTINATIONPORT, "destinationport");
        put(MappedAttributeList.DESTINATIONADDRESS, "destinationaddress");
        put(MappedAttributeList.DESTINATIONUSERID, "destinationuserid");
        put(MappedAttributeList.DESTINATIONUSERNAME, "destinationusername");
        put(MappedAttributeList.DEVICEACTION, "deviceaction");
        put(MappedAttributeList.DEVICEEVENTCATEGORY, "deviceeventcategory");
        put(MappedAttributeList.DEVICEADDRESS, "deviceaddress");
        put(MappedAttributeList.DEVICEHOSTNAME, "devicehostname");
        put(MappedAttributeList.DEVICEPROCESSID, "deviceprocessid");
        put(MappedAttributeList.FILENAME, "filename");
        put(MappedAttributeList.FILESIZE, "filesize");
        put(MappedAttributeList.BYTESIN, "bytesin");
        put(MappedAttributeList.BYTESOUT, "bytesout");
        put(MappedAttributeList.MESSAGE, "message");
        put(MappedAttributeList.EVENTOUTCOME, "eventoutcome");
        put(MappedAttributeList.TRANSPORTPROTOCOL, "transportprotocol");
        put(MappedAttributeList.REQUESTURL, "requesturl");
        put(MappedAttributeList.SOURCEHOSTNAME, "sourcehostname");
        put(MappedAttributeList.SOURCEMACADDRESS, "sourcemacaddress");
        put(MappedAttributeList.SOURCENTDOMAIN, "sourcentdomain");
        put(MappedAttributeList.SOURCEPROCESSID, "sourceprocessid");
        put(MappedAttributeList.SOURCEPROCESSNAME, "sourceprocessname");
        put(MappedAttributeList.SOURCEPORT, "sourceport");
        put(MappedAttributeList.SOURCEUSERPRIVILEGES, "sourceuserprivileges");
        put(MappedAttributeList.SOURCEADDRESS, "sourceaddress");
        put(MappedAttributeList.TRANSACTIONSTRING1, "transactionstring1");
        put(MappedAttributeList.TRANSACTIONSTRING2, "transactionstring2");
        put(MappedAttributeList.TRANSACTIONSTRING3, "transactionstring3");
        put(MappedAttributeList.TRANSACTIONSTRING4, "transactionstring4");
        put(MappedAttributeList.TRANSACTIONSTRING5, "transactionstring5");
        put(MappedAttributeList.TRANSACTIONSTRING6, "transactionstring6");
        put(MappedAttributeList.CATEGORYOBJECT, "categoryobject");
        put(MappedAttributeList.CATEGORYBEHAVIOR, "categorybehavior");
        put(MappedAttributeList.CATEGORIZEDTIME, "categorizedtime");
        put(MappedAttributeList.TRANSACTIONNUMBER1, "transactionnumber1");
        put(MappedAttributeList.TRANSACTIONNUMBER2, "transactionnumber2");
        put(MappedAttributeList.TRANSACTIONNUMBER3, "transactionnumber3");
        put(MappedAttributeList.TRANSACTIONNUMBER4, "transactionnumber4");
        put(MappedAttributeList.TRANSACTIONNUMBER5, "transactionnumber5");
        put(MappedAttributeList.BASEEVENTID, "baseeventid");
        put(MappedAttributeList.BASEEVENTCOUNT, "baseeventcount");
        put(MappedAttributeList.DESTINATIONDNSDOMAIN, "destinationdnsdomain");
        put(MappedAttributeList.DEVICEINBOUNDINTERFACE, "deviceinboundinterface");
        put(MappedAttributeList.DEVICEOUTBOUNDINTERFACE, "deviceoutboundinterface");
        put(MappedAttributeList.DEVICEPROCESSNAME, "deviceprocessname");
        put(MappedAttributeList.DEVICESEVERITY, "deviceseverity");
        //start email
        put(MappedAttributeList.EMAILSUBJECT, "emailsubject");
        put(MappedAttributeList.EMAILSENDER, "emailsender");
        put(MappedAttributeList.EMAILSENDERDOMAIN, "emailsenderdomain");
        put(MappedAttributeList.EMAILRECIPIENT, "emailrecipient");
        put(MappedAttributeList.EMAILRECIPIENTDOMAIN, "emailrecipientdomain");
        put(MappedAttributeList.EMAILRECIPIENTTYPE, "emailrecipienttype");
        //end email
        //start filetype
        put(MappedAttributeList.FILECREATETIME, "filecreatetime");
        put(MappedAttributeList.FILEMODIFICATIONTIME, "filemodificationtime");
        put(MappedAttributeList.FILEPATH, "filepath");
        put(MappedAttributeList.FILETYPE, "filetype");
        put(MappedAttributeList.OLDFILENAME, "oldfilename");
        put(MappedAttributeList.OLDFILEPATH, "oldfilepath");
        put(MappedAttributeList.OLDFILESIZE, "oldfilesize");
        put(MappedAttributeList.OLDFILETYPE, "oldfiletype");
        //end file type
        //start request
        put(MappedAttributeList.REQUESTCLIENTAPPLICATION, "requestclientapplication");
        put(MappedAttributeList.REQUESTCONTEXT, "requestcontext");
        put(MappedAttributeList.REQUESTMETHOD, "requestmethod");
        // The spelling matches the key in AFNT_TO_EEO, so the pair round-trips.
        put(MappedAttributeList.TRANSLATEDIPADDRESS, "transalatedipaddress");
        put(MappedAttributeList.TRANSLATEDPORT, "translatedport");
        put(MappedAttributeList.SESSIONID, "sessionid");
        //end request
        //other info
        put(MappedAttributeList.CUSTOMSTRING1, "customstring1");
        put(MappedAttributeList.CUSTOMSTRING2, "customstring2");
        put(MappedAttributeList.CUSTOMSTRING3, "customstring3");
        put(MappedAttributeList.CUSTOMNUMBER1, "customnumber1");
        put(MappedAttributeList.CUSTOMNUMBER2, "customnumber2");
        put(MappedAttributeList.CUSTOMNUMBER3, "customnumber3");
        //custom field
        put(MappedAttributeList.RESOURCECOMMENTS, "resourcecomments");
        put(MappedAttributeList.RESOURCECUSTOMFIELD1, "resourcecustomfield1");
        put(MappedAttributeList.RESOURCECUSTOMFIELD2, "resourcecustomfield2");
        put(MappedAttributeList.RESOURCECUSTOMFIELD3, "resourcecustomfield3");
        put(MappedAttributeList.RESOURCECUSTOMFIELD4, "resourcecustomfield4");
        put(MappedAttributeList.RESOURCECUSTOMFIELD5, "resourcecustomfield5");
        put(MappedAttributeList.RESOURCECUSTOMFIELD6, "resourcecustomfield6");
        put(MappedAttributeList.RESOURCECUSTOMFIELD7, "resourcecustomfield7");
        put(MappedAttributeList.RESOURCECUSTOMFIELD8, "resourcecustomfield8");
        put(MappedAttributeList.RESOURCEHIERARCHY, "resourcehierarchy");
        put(MappedAttributeList.RESOURCEHIERARCHYNAME, "resourcehierarchyname");
        put(MappedAttributeList.RESOURCESTATUS, "resourcestatus");
        put(MappedAttributeList.RESOURCEHOSTNAME, "resourcehostname");
        //geo location
        put(MappedAttributeList.EVENTCOUNTRY, "eventcountry");
        put(MappedAttributeList.EVENTREGION, "eventregion");
        put(MappedAttributeList.EVENTCITY, "eventcity");
        put(MappedAttributeList.EVENTLATITUDE, "eventlatitude");
        put(MappedAttributeList.EVENTLONGITUDE, "eventlongitude");
        put(MappedAttributeList.POSTALCODE, "postalcode");
        put(MappedAttributeList.SOURCEHOSTNAMECOUNTRY, "sourcehostnamecountry");
        put(MappedAttributeList.SOURCEHOSTNAMEREGION, "sourcehostnameregion");
        put(MappedAttributeList.SOURCEHOSTNAMECITY, "sourcehostnamecity");
        put(MappedAttributeList.SOURCEHOSTNAMELATITUDE, "sourcehostnamelatitude");
        put(MappedAttributeList.SOURCEHOSTNAMELONGITUDE, "sourcehostnamelongitude");
        put(MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE, "sourcehostnamepostalcode");
        put(MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY, "destinationhostnamecountry");
        put(MappedAttributeList.DESTINATIONHOSTNAMEREGION, "destinationhostnameregion");
        put(MappedAttributeList.DESTINATIONHOSTNAMECITY, "destinationhostnamecity");
        put(MappedAttributeList.DESTINATIONHOSTNAMELATITUDE, "destinationhostnamelatitude");
        put(MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE, "destinationhostnamelongitude");
        put(MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE, "destinationhostnamepostalcode");
        put(MappedAttributeList.RESOURCEHOSTNAMECOUNTRY, "resourcehostnamecountry");
        put(MappedAttributeList.RESOURCEHOSTNAMEREGION, "resourcehostnameregion");
        put(MappedAttributeList.RESOURCEHOSTNAMECITY, "resourcehostnamecity");
        put(MappedAttributeList.RESOURCEHOSTNAMELATITUDE, "resourcehostnamelatitude");
        put(MappedAttributeList.RESOURCEHOSTNAMELONGITUDE, "resourcehostnamelongitude");
        put(MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE, "resourcehostnamepostalcode");
        put(MappedAttributeList.DEVICEHOSTNAMECOUNTRY, "devicehostnamecountry");
        put(MappedAttributeList.DEVICEHOSTNAMEREGION, "devicehostnameregion");
        put(MappedAttributeList.DEVICEHOSTNAMECITY, "devicehostnamecity");
        put(MappedAttributeList.DEVICEHOSTNAMELATITUDE, "devicehostnamelatitude");
        put(MappedAttributeList.DEVICEHOSTNAMELONGITUDE, "devicehostnamelongitude");
        put(MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE, "devicehostnamepostalcode");
        put(MappedAttributeList.ZONE, "zone");
        // This entry is replaced by the geolocation entry for the key 'classification', so get
        // returns 'classification', not 'ipclassificationid'.
        put(MappedAttributeList.CLASSIFICATION, "ipclassificationid");
        //tpi fields
        put(MappedAttributeList.TPI_ADDR, "tpi_addr");
        put(MappedAttributeList.TPI_DOMAIN, "tpi_domain");
        put(MappedAttributeList.TPI_TYPE, "tpi_type");
        put(MappedAttributeList.TPI_SRC, "tpi_src");
        put(MappedAttributeList.TPI_DATE, "tpi_date");
        put(MappedAttributeList.TPI_TEXT, "tpi_text");
        put(MappedAttributeList.TPI_CATEGORY, "tpi_category");
        put(MappedAttributeList.TPI_REASON, "tpi_reason");
        put(MappedAttributeList.TPI_DESCRIPTION, "tpi_description");
        put(MappedAttributeList.TPI_FILENAME, "tpi_filename");
        put(MappedAttributeList.TPI_ACTION, "tpi_action");
        put(MappedAttributeList.TPI_CRITICALITY, "tpi_criticality");
        put(MappedAttributeList.TPI_VERSION, "tpi_version");
        put(MappedAttributeList.TPI_MALWARE, "tpi_malware");
        put(MappedAttributeList.TPI_RISK, "tpi_risk");
        put(MappedAttributeList.TPI_RECOMMENDATION, "tpi_recommendation");
        put(MappedAttributeList.TPI_RESOLUTION, "tpi_resolution");
        put(MappedAttributeList.TPI_INDICATORS, "tpi_indicators");
        //account activity
        put(MappedAttributeList.ACCOUNTCRITICALITY, "accountcriticality");
        put(MappedAttributeList.ACCOUNTTYPE, "accounttype");
        // This is the second name that maps to 'createdate', after U_CREATEDATE.
        put(MappedAttributeList.ACCOUNTCREATEDDATE, "createdate");
        put(MappedAttributeList.ACCOUNTDISABLEDDATE, "disabledate");
        put(MappedAttributeList.ACCOUNTWHITELISTED, "whitelist");
        put(MappedAttributeList.ACCOUNTBLACKLISTED, "blacklist");
        // This is the second name that maps to 'encrypted', after U_ENCRYPTED.
        put(MappedAttributeList.ACCOUNTENCRYPTED, "encrypted");
        put(MappedAttributeList.ACCOUNTOWNER, "owner");
        put(MappedAttributeList.ACCOUNTSTATUS, "activityaccountstatus");
        //geoLocation
        put("ipfrom", "ipfrom");
        // The geolocation block starts with 'ipfrom' above. Its keys are not constants of this
        // interface and each maps to itself. AFNT_TO_EEO shares only 'latitude' and 'longitude'
        // from this block.
        put("ipto", "ipto");
        put("latitude", "latitude");
        put("longitude", "longitude");
        put("countrycode", "countrycode");
        put("countryname", "countryname");
        put("continentcode", "continentcode");
        put("continentname", "continentname");
        // 'location', 'city' and 'region' here are bare words, distinct from 'u_location',
        // 'u_city' and 'u_region', so they add entries rather than replace user ones.
        put("location", "location");
        put("description", "description");
        put("city", "city");
        put("hostname", "hostname");
        put("region", "region");
        put("locationclassification", "locationclassification");
        // This key equals the value of CLASSIFICATION, so it replaces the earlier
        // 'ipclassificationid' entry for that name.
        put("classification", "classification");

        //policy info
        put(MappedAttributeList.RISKTHREATNAME, "riskthreatname");
        put(MappedAttributeList.GENERATIONTIME, "generationtime");
        // RISKSCORE and RG_RISKSCORE both leave as 'riskscore', and reading back gives RISKSCORE.
        put(MappedAttributeList.RISKSCORE, "riskscore");
        put(MappedAttributeList.POLICYID, "policyid");
        put(MappedAttributeList.RISKTHREATID, "riskthreatid");
        put(MappedAttributeList.CATEGORYID, "categoryid");
        put(MappedAttributeList.CATEGORY, "category");
        put(MappedAttributeList.RISKTYPEID, "risktypeid");
        put(MappedAttributeList.VIOLATOR, "violator");
        put(MappedAttributeList.POLICYNAME, "policyname");
        //device columns
        put(MappedAttributeList.DEVICEFACILITY, "devicefacility");

        put(MappedAttributeList.DEVICECUSTOMSTRING1, "devicecustomstring1");
        put(MappedAttributeList.DEVICECUSTOMSTRING2, "devicecustomstring2");
        put(MappedAttributeList.DEVICECUSTOMSTRING3, "devicecustomstring3");
        put(MappedAttributeList.DEVICECUSTOMSTRING4, "devicecustomstring4");
        put(MappedAttributeList.DEVICECUSTOMSTRING5, "devicecustomstring5");
        put(MappedAttributeList.DEVICECUSTOMSTRING6, "devicecustomstring6");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL, "devicecustomfloatingpoint1label");

        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2, "devicecustomfloatingpoint2label2");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3, "devicecustomfloatingpoint3label3");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4, "devicecustomfloatingpoint4label4");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1, "devicecustomfloatingpoint1");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2, "devicecustomfloatingpoint2");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3, "devicecustomfloatingpoint3");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4, "devicecustomfloatingpoint4");
        put(MappedAttributeList.SOURCEUSERID, "sourceuserid");
        put(MappedAttributeList.SOURCEUSERNAME, "sourceusername");
        put(MappedAttributeList.SOURCEDNSDOMAIN, "sourcednsdomain");
        put(MappedAttributeList.SOURCESERVICENAME, "sourceservicename");
        put(MappedAttributeList.DEVICEDIRECTION, "devicedirection");
        put(MappedAttributeList.DEVICEDNSDOMAIN, "devicednsdomain");
        put(MappedAttributeList.DEVICENTDOMAIN, "devicentdomain");
        put(MappedAttributeList.DEVICEMACADDRESS, "devicemacaddress");
        put(MappedAttributeList.DESTINATIONTRANSLATEDADDRESS, "destinationtranslatedaddress");
        put(MappedAttributeList.DESTINATIONTRANSLATEDPORT, "destinationtranslatedport");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1, "devicecustomipv6address1");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2, "devicecustomipv6address2");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3, "devicecustomipv6address3");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4, "devicecustomipv6address4");

        put(MappedAttributeList.CATEGORYOUTCOME, "categoryoutcome");
        put(MappedAttributeList.CATEGORYSEVERITY, "categoryseverity");

        //services
        put(MappedAttributeList.DESTINATIONSERVICENAME, "destinationservicename");
        //resource
        put(MappedAttributeList.RESOURCETYPE, "resourcetype");

        //Activity fields
        put(MappedAttributeList.DEVICEEXTERNALID, "deviceexternalid");
        put(MappedAttributeList.FILEHASH, "filehash");
        put(MappedAttributeList.FILEPERMISSION, "filepermission");
        put(MappedAttributeList.OLDFILECREATETIME, "oldfilecreatetime");
        put(MappedAttributeList.OLDFILEHASH, "oldfilehash");
        put(MappedAttributeList.OLDFILEPERMISSION, "oldfilepermission");
        put(MappedAttributeList.TENANTNAME, "tenantname");
        put(MappedAttributeList.OLDFILEMODIFICATIONTIME, "oldfilemodificationtime");

        //activity fields
        put(MappedAttributeList.DEVICECUSTOMDATE1, "devicecustomdate1");
        put(MappedAttributeList.DEVICECUSTOMDATE2, "devicecustomdate2");

        // 'reason' is the only key at the end of this map, as it is in AFNT_TO_EEO.
        put("reason", "reason");

    }};

    /**
     * Lists the nineteen enriched amount names in a fixed order. Each is numeric:
     * TRANSACTIONNUMBER1 to 5 and CUSTOMNUMBER1 to 3 are DOUBLE, and the rest are INTEGER. As an
     * ArrayList, contains scans it element by element, and add would accept a duplicate.
     */
    public static final ArrayList<String> AMOUNTLISTENRICHED = new ArrayList<String>() {{
        /*enriched amount fields*/
        add(MappedAttributeList.TRANSACTIONNUMBER1);
        add(MappedAttributeList.TRANSACTIONNUMBER2);
        add(MappedAttributeList.TRANSACTIONNUMBER3);
        add(MappedAttributeList.TRANSACTIONNUMBER4);
        add(MappedAttributeList.TRANSACTIONNUMBER5);
        // The process ids, ports, sizes, byte counts and base event count that follow are each
        // also in EEO_INT_FIELDS.
        add(MappedAttributeList.DESTINATIONPROCESSID);
        add(MappedAttributeList.DESTINATIONPORT);
        add(MappedAttributeList.DEVICEPROCESSID);
        add(MappedAttributeList.FILESIZE);
        add(MappedAttributeList.BYTESIN);
        add(MappedAttributeList.BYTESOUT);
        add(MappedAttributeList.SOURCEPROCESSID);
        add(MappedAttributeList.SOURCEPORT);
        add(MappedAttributeList.BASEEVENTCOUNT);
        add(MappedAttributeList.OLDFILESIZE);
        add(MappedAttributeList.TRANSLATEDPORT);
        add(MappedAttributeList.CUSTOMNUMBER1);
        add(MappedAttributeList.CUSTOMNUMBER2);
        add(MappedAttributeList.CUSTOMNUMBER3);


    }};

    /*
    * fetch field and its data type from here
    * */
    public static final HashMap<String, String> EEO_TYPE_FIELD = new HashMap<String, String>() {{

        //common
        put(MappedAttributeList.EVENTID, "STRING");
        // Attaches one of five type words, STRING, LONG, INTEGER, DOUBLE or BOOLEAN, to each name,
        // starting with EVENTID as STRING just above. For LONG, INTEGER, DOUBLE and BOOLEAN, the
        // sets below hold exactly the names tagged here. A name missing from this map, such as
        // ANALYTICS, makes get return null.
        put(MappedAttributeList.EVENTTIME, "LONG");
        // JOBID and JOBSTARTTIME are both LONG, but only JOBSTARTTIME is also in EEO_DATE_FIELDS.
        put(MappedAttributeList.JOBID, "LONG");
        put(MappedAttributeList.JOBSTARTTIME, "LONG");
        put(MappedAttributeList.ACCOUNTNAME, "STRING");
        // The eight calendar parts are INTEGER and make up a third of the 25 INTEGER names.
        put(MappedAttributeList.YEAR, "INTEGER");
        put(MappedAttributeList.WEEK, "INTEGER");
        put(MappedAttributeList.MONTH, "INTEGER");
        put(MappedAttributeList.DAYOFYEAR, "INTEGER");
        put(MappedAttributeList.DAYOFWEEK, "INTEGER");
        put(MappedAttributeList.DAYOFMONTH, "INTEGER");
        put(MappedAttributeList.HOUR, "INTEGER");
        put(MappedAttributeList.MINUTE, "INTEGER");
        put(MappedAttributeList.RAWEVENT, "STRING");
        // INVALID is the only event-level BOOLEAN besides DIRECTIMPORT, which is tagged at the end
        // of this map.
        put(MappedAttributeList.INVALID, "BOOLEAN");
        put(MappedAttributeList.ERRORMESSAGE, "STRING");

        //user
        put(MappedAttributeList.U_ID, "LONG");
        put(MappedAttributeList.U_EMPLOYEEID, "STRING");
        put(MappedAttributeList.U_FIRSTNAME, "STRING");
        put(MappedAttributeList.U_MIDDLENAME, "STRING");
        put(MappedAttributeList.U_LASTNAME, "STRING");
        put(MappedAttributeList.U_DEPARTMENT, "STRING");
        put(MappedAttributeList.U_DIVISION, "STRING");
        put(MappedAttributeList.U_LOCATION, "STRING");
        put(MappedAttributeList.U_MANAGEREMPLOYEEID, "STRING");
        put(MappedAttributeList.U_WORKEMAIL, "STRING");
        put(MappedAttributeList.U_WORKPHONE, "STRING");
        put(MappedAttributeList.U_TITLE, "STRING");
        put(MappedAttributeList.U_EMPLOYEETYPE, "STRING");
        // This is the single INTEGER among the user fields.
        put(MappedAttributeList.U_STATUS, "INTEGER");
        put(MappedAttributeList.U_UNIQUECODE, "STRING");
        // This DOUBLE is counted in EEO_DOUBLE_FIELDS together with RISKSCORE and RG_RISKSCORE.
        put(MappedAttributeList.U_RISKSCORE, "DOUBLE");
        put(MappedAttributeList.U_CUSTOMFIELD1, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD2, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD3, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD4, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD5, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD6, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD7, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD8, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD9, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD10, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD11, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD12, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD13, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD14, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD15, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD16, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD17, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD18, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD19, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD20, "STRING");
        // Custom fields 21 to 23 are DOUBLE; the neighbouring custom fields are STRING.
        put(MappedAttributeList.U_CUSTOMFIELD21, "DOUBLE");
        put(MappedAttributeList.U_CUSTOMFIELD22, "DOUBLE");
        put(MappedAttributeList.U_CUSTOMFIELD23, "DOUBLE");
        put(MappedAttributeList.U_CUSTOMFIELD24, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD25, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD26, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD27, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD28, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD29, "STRING");
        put(MappedAttributeList.U_CUSTOMFIELD30, "STRING");
        put(MappedAttributeList.U_PROMOTED, "STRING");
        // The user date names in this block are all LONG, which is why EEO_DATE_FIELDS is a subset
        // of EEO_LONG_FIELDS.
        put(MappedAttributeList.U_CREATEDATE, "LONG");
        put(MappedAttributeList.U_USERGROUP, "STRING");
        put(MappedAttributeList.U_STREET, "STRING");
        put(MappedAttributeList.U_CITY, "STRING");
        put(MappedAttributeList.U_PROVINCE, "STRING");
        put(MappedAttributeList.U_ZIPCODE, "STRING");
        put(MappedAttributeList.U_USERSTATE, "STRING");
        put(MappedAttributeList.U_REGION, "STRING");
        put(MappedAttributeList.U_COUNTRY, "STRING");
        put(MappedAttributeList.U_APPROVEREMPLOYEEID, "STRING");
        put(MappedAttributeList.U_DELEGATEEMPLOYEEID, "STRING");
        put(MappedAttributeList.U_TECHNICALAPPROVERID, "STRING");
        put(MappedAttributeList.U_EXTENSION, "STRING");
        put(MappedAttributeList.U_FAX, "STRING");
        put(MappedAttributeList.U_MOBILE, "STRING");
        put(MappedAttributeList.U_PAGER, "STRING");
        put(MappedAttributeList.U_JOBCODE, "STRING");
        put(MappedAttributeList.U_COMMENTS, "STRING");
        put(MappedAttributeList.U_CREATEDBY, "STRING");
        put(MappedAttributeList.U_COSTCENTERNAME, "STRING");
        put(MappedAttributeList.U_COSTCENTERCODE, "STRING");
        put(MappedAttributeList.U_ENABLEDATE, "LONG");
        put(MappedAttributeList.U_DISABLEDATE, "LONG");
        put(MappedAttributeList.U_DELETEDATE, "LONG");
        put(MappedAttributeList.U_UPDATEDATE, "LONG");
        put(MappedAttributeList.U_SUNRISEDATE, "LONG");
        put(MappedAttributeList.U_SUNSETDATE, "LONG");
        put(MappedAttributeList.U_CRITICALITY, "STRING");
        put(MappedAttributeList.U_DOMINTLIN, "STRING");
        put(MappedAttributeList.U_NAMEPREFIX, "STRING");
        put(MappedAttributeList.U_NAMESUFFIX, "STRING");
        put(MappedAttributeList.U_PREFERREDNAME, "STRING");
        put(MappedAttributeList.U_SECONDARYPHONE, "STRING");
        put(MappedAttributeList.U_STATUSDESCRIPTION, "STRING");
        put(MappedAttributeList.U_VACATIONSTART, "LONG");
        put(MappedAttributeList.U_VACATIONEND, "LONG");
        put(MappedAttributeList.U_NETWORKID, "STRING");
        put(MappedAttributeList.U_WORKPAGER, "STRING");
        put(MappedAttributeList.U_WORKEXTENSIONNUMBER, "STRING");
        put(MappedAttributeList.U_WORKFAX, "STRING");
        put(MappedAttributeList.U_EMPLOYEESTATUSCODE, "STRING");
        put(MappedAttributeList.U_LOCATIONCODE, "STRING");
        put(MappedAttributeList.U_LOCATIONNAME, "STRING");
        put(MappedAttributeList.U_MAILCODE, "STRING");
        put(MappedAttributeList.U_HIREDATE, "LONG");
        put(MappedAttributeList.U_REHIREDATE, "LONG");
        put(MappedAttributeList.U_RECENTHIREDATE, "LONG");
        put(MappedAttributeList.U_TERMINATIONDATE, "LONG");
        put(MappedAttributeList.U_LASTDAYWORKED, "LONG");
        put(MappedAttributeList.U_CONTRACTSTARTDATE, "LONG");
        put(MappedAttributeList.U_CONTRACTENDDATE, "LONG");
        put(MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION, "STRING");
        put(MappedAttributeList.U_REGTEMPIN, "STRING");
        put(MappedAttributeList.U_FULLTIMEPARTTIMEIN, "STRING");
        put(MappedAttributeList.U_MANAGERFIRSTNAME, "STRING");
        put(MappedAttributeList.U_MANAGERLASTNAME, "STRING");
        put(MappedAttributeList.U_MANAGERMIDDLENAME, "STRING");
        put(MappedAttributeList.U_ORGUNITNUMBER, "STRING");
        put(MappedAttributeList.U_COMPANYCODE, "STRING");
        put(MappedAttributeList.U_COMPANYNUMBER, "STRING");
        put(MappedAttributeList.U_HIERARCHY, "STRING");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE, "LONG");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT, "STRING");
        put(MappedAttributeList.U_STANDARDHOURS, "STRING");
        put(MappedAttributeList.U_SHIFTCODE, "STRING");
        put(MappedAttributeList.U_SHIFTNAME, "STRING");
        put(MappedAttributeList.U_LANID, "STRING");
        put(MappedAttributeList.U_USERID, "STRING");
        put(MappedAttributeList.U_TRANSFERREDDATE, "LONG");
        // LONG, but not a date like the user LONG names around it.
        put(MappedAttributeList.U_DATASOURCEID, "LONG");
        // STRING, so an offset is kept as text rather than parsed as a number.
        put(MappedAttributeList.U_TIMEZONEOFFSET, "STRING");
        // U_ENCRYPTED, U_MASKED and U_SKIPENCRYPTION are the three BOOLEAN user fields.
        put(MappedAttributeList.U_ENCRYPTED, "BOOLEAN");
        put(MappedAttributeList.U_ENCRYPTEDFIELDS, "STRING");
        put(MappedAttributeList.U_MASKEDFIELDS, "STRING");
        put(MappedAttributeList.U_MASKED, "BOOLEAN");
        put(MappedAttributeList.U_LASTSYNCTIME, "LONG");
        put(MappedAttributeList.U_MERGEUNIQUECODE, "STRING");
        put(MappedAttributeList.U_SKIPENCRYPTION, "BOOLEAN");
        //places
        put(MappedAttributeList.RG_ID, "LONG");
        // The resource-group block starts with RG_ID as LONG just above.
        put(MappedAttributeList.RG_NAME, "STRING");
        // RG_TYPE is STRING here, whereas RG_RESOURCETYPEID, the name that 'rg_type' maps to on
        // the way in, is LONG.
        put(MappedAttributeList.RG_TYPE, "STRING");
        put(MappedAttributeList.RG_VENDOR, "STRING");
        put(MappedAttributeList.RG_FUNCTIONALITY, "STRING");
        put(MappedAttributeList.RG_OWNERID, "LONG");
        put(MappedAttributeList.RG_RISKSCORE, "DOUBLE");
        put(MappedAttributeList.RG_CRITICALITY, "STRING");
        // RG_DEVICEID is STRING, while the other rg_ id names are LONG.
        put(MappedAttributeList.RG_DEVICEID, "STRING");
        put(MappedAttributeList.RG_TIMEZONEOFFSET, "STRING");
        put(MappedAttributeList.RG_AGGREGATELEVEL, "STRING");
        put(MappedAttributeList.RG_RESOURCETYPEID, "LONG");
        put(MappedAttributeList.RG_CLUSTERID, "LONG");
        put(MappedAttributeList.RG_IPADDRESS, "STRING");
        put(MappedAttributeList.RG_CATEGORY, "STRING");
        // RG_AMOUNTROUNDUPVALUE, RG_SYSLOGPORT and RG_PARENTSTATUS are the INTEGER rg_ names.
        put(MappedAttributeList.RG_AMOUNTROUNDUPVALUE, "INTEGER");
        put(MappedAttributeList.RG_SYSLOGENABLED, "BOOLEAN");
        put(MappedAttributeList.RG_SYSLOGPORT, "INTEGER");
        put(MappedAttributeList.RG_CUSTOMERID, "LONG");
        put(MappedAttributeList.RG_PARENTSTATUS, "INTEGER");
        put(MappedAttributeList.RG_PARENTID, "LONG");
        put(MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS, "BOOLEAN");
        //Activity and Device
        put(MappedAttributeList.RESOURCENAME, "STRING");
        put(MappedAttributeList.RESOURCETYPE, "STRING");
        put(MappedAttributeList.IPADDRESS, "STRING");
        put(MappedAttributeList.OTHERS, "STRING");
        // EVENTCOUNT is STRING, so it is not parsed as a number.
        put(MappedAttributeList.EVENTCOUNT, "STRING");
        put(MappedAttributeList.SIEMID, "STRING");
        put(MappedAttributeList.FLOWSIEMID, "STRING");
        put(MappedAttributeList.ALERTID, "STRING");
        put(MappedAttributeList.APPLICATIONPROTOCOL, "STRING");
        put(MappedAttributeList.DESTINATIONHOSTNAME, "STRING");
        // Process ids and ports in this block are INTEGER.
        put(MappedAttributeList.DESTINATIONPROCESSID, "INTEGER");
        put(MappedAttributeList.DESTINATIONMACADDRESS, "STRING");
        put(MappedAttributeList.DESTINATIONNTDOMAIN, "STRING");
        put(MappedAttributeList.DESTINATIONUSERPRIVILEGES, "STRING");
        put(MappedAttributeList.DESTINATIONPROCESSNAME, "STRING");
        put(MappedAttributeList.DESTINATIONPORT, "INTEGER");
        put(MappedAttributeList.DESTINATIONADDRESS, "STRING");
        put(MappedAttributeList.DESTINATIONUSERID, "STRING");
        put(MappedAttributeList.DESTINATIONUSERNAME, "STRING");
        put(MappedAttributeList.DEVICEACTION, "STRING");
        put(MappedAttributeList.DEVICEEVENTCATEGORY, "STRING");
        put(MappedAttributeList.DEVICEADDRESS, "STRING");
        put(MappedAttributeList.DEVICEHOSTNAME, "STRING");
        put(MappedAttributeList.DEVICEPROCESSID, "INTEGER");
        put(MappedAttributeList.FILENAME, "STRING");
        put(MappedAttributeList.FILESIZE, "INTEGER");
        put(MappedAttributeList.BYTESIN, "INTEGER");
        put(MappedAttributeList.BYTESOUT, "INTEGER");
        put(MappedAttributeList.MESSAGE, "STRING");
        put(MappedAttributeList.EVENTOUTCOME, "STRING");
        put(MappedAttributeList.TRANSPORTPROTOCOL, "STRING");
        put(MappedAttributeList.REQUESTURL, "STRING");
        put(MappedAttributeList.SOURCEHOSTNAME, "STRING");
        put(MappedAttributeList.SOURCEMACADDRESS, "STRING");
        put(MappedAttributeList.SOURCENTDOMAIN, "STRING");
        put(MappedAttributeList.SOURCEPROCESSID, "INTEGER");
        put(MappedAttributeList.SOURCEPROCESSNAME, "STRING");
        put(MappedAttributeList.SOURCEPORT, "INTEGER");
        put(MappedAttributeList.SOURCEUSERPRIVILEGES, "STRING");
        put(MappedAttributeList.SOURCEADDRESS, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING1, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING2, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING3, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING4, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING5, "STRING");
        put(MappedAttributeList.TRANSACTIONSTRING6, "STRING");
        put(MappedAttributeList.CATEGORYOBJECT, "STRING");
        put(MappedAttributeList.CATEGORYBEHAVIOR, "STRING");
        // CATEGORIZEDTIME is STRING, so it is not treated as a timestamp.
        put(MappedAttributeList.CATEGORIZEDTIME, "STRING");
        // The five transaction numbers are DOUBLE.
        put(MappedAttributeList.TRANSACTIONNUMBER1, "DOUBLE");
        put(MappedAttributeList.TRANSACTIONNUMBER2, "DOUBLE");
        put(MappedAttributeList.TRANSACTIONNUMBER3, "DOUBLE");
        put(MappedAttributeList.TRANSACTIONNUMBER4, "DOUBLE");
        put(MappedAttributeList.TRANSACTIONNUMBER5, "DOUBLE");
        put(MappedAttributeList.BASEEVENTID, "STRING");
        put(MappedAttributeList.BASEEVENTCOUNT, "INTEGER");
        put(MappedAttributeList.DESTINATIONDNSDOMAIN, "STRING");
        put(MappedAttributeList.DEVICEINBOUNDINTERFACE, "STRING");
        put(MappedAttributeList.DEVICEOUTBOUNDINTERFACE, "STRING");
        put(MappedAttributeList.DEVICEPROCESSNAME, "STRING");
        put(MappedAttributeList.DEVICESEVERITY, "STRING");
        //start email
        put(MappedAttributeList.EMAILSUBJECT, "STRING");
        put(MappedAttributeList.EMAILSENDER, "STRING");
        put(MappedAttributeList.EMAILSENDERDOMAIN, "STRING");
        put(MappedAttributeList.EMAILRECIPIENT, "STRING");
        put(MappedAttributeList.EMAILRECIPIENTDOMAIN, "STRING");
        put(MappedAttributeList.EMAILRECIPIENTTYPE, "STRING");
        //end email
        //start filetype
        put(MappedAttributeList.FILECREATETIME, "LONG");
        // The file times are LONG, and both are also dates.
        put(MappedAttributeList.FILEMODIFICATIONTIME, "LONG");
        put(MappedAttributeList.FILEPATH, "STRING");
        put(MappedAttributeList.FILETYPE, "STRING");
        put(MappedAttributeList.OLDFILENAME, "STRING");
        put(MappedAttributeList.OLDFILEPATH, "STRING");
        put(MappedAttributeList.OLDFILESIZE, "INTEGER");
        put(MappedAttributeList.OLDFILETYPE, "STRING");
        //end file type
        //start request
        put(MappedAttributeList.REQUESTCLIENTAPPLICATION, "STRING");
        put(MappedAttributeList.REQUESTCONTEXT, "STRING");
        put(MappedAttributeList.REQUESTMETHOD, "STRING");
        put(MappedAttributeList.TRANSLATEDIPADDRESS, "STRING");
        put(MappedAttributeList.TRANSLATEDPORT, "INTEGER");
        put(MappedAttributeList.SESSIONID, "STRING");
        //end request
        //other info
        put(MappedAttributeList.CUSTOMSTRING1, "STRING");
        put(MappedAttributeList.CUSTOMSTRING2, "STRING");
        put(MappedAttributeList.CUSTOMSTRING3, "STRING");
        put(MappedAttributeList.CUSTOMNUMBER1, "DOUBLE");
        put(MappedAttributeList.CUSTOMNUMBER2, "DOUBLE");
        put(MappedAttributeList.CUSTOMNUMBER3, "DOUBLE");
        //custom field
        put(MappedAttributeList.RESOURCECOMMENTS, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD1, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD2, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD3, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD4, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD5, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD6, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD7, "STRING");
        put(MappedAttributeList.RESOURCECUSTOMFIELD8, "STRING");
        put(MappedAttributeList.RESOURCEHIERARCHY, "STRING");
        put(MappedAttributeList.RESOURCEHIERARCHYNAME, "STRING");
        put(MappedAttributeList.RESOURCESTATUS, "STRING");
        put(MappedAttributeList.RESOURCEHOSTNAME, "STRING");
        //geo location
        put(MappedAttributeList.EVENTCOUNTRY, "STRING");
        put(MappedAttributeList.EVENTREGION, "STRING");
        put(MappedAttributeList.EVENTCITY, "STRING");
        // Each latitude and longitude in this block is DOUBLE, and every other geolocation entry
        // is STRING.
        put(MappedAttributeList.EVENTLATITUDE, "DOUBLE");
        put(MappedAttributeList.EVENTLONGITUDE, "DOUBLE");
        put(MappedAttributeList.POSTALCODE, "STRING");
        put(MappedAttributeList.SOURCEHOSTNAMECOUNTRY, "STRING");
        put(MappedAttributeList.SOURCEHOSTNAMEREGION, "STRING");
        put(MappedAttributeList.SOURCEHOSTNAMECITY, "STRING");
        put(MappedAttributeList.SOURCEHOSTNAMELATITUDE, "DOUBLE");
        put(MappedAttributeList.SOURCEHOSTNAMELONGITUDE, "DOUBLE");
        put(MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE, "STRING");
        put(MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY, "STRING");
        put(MappedAttributeList.DESTINATIONHOSTNAMEREGION, "STRING");
        put(MappedAttributeList.DESTINATIONHOSTNAMECITY, "STRING");
        put(MappedAttributeList.DESTINATIONHOSTNAMELATITUDE, "DOUBLE");
        put(MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE, "DOUBLE");
        put(MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE, "STRING");
        put(MappedAttributeList.RESOURCEHOSTNAMECOUNTRY, "STRING");
        put(MappedAttributeList.RESOURCEHOSTNAMEREGION, "STRING");
        put(MappedAttributeList.RESOURCEHOSTNAMECITY, "STRING");
        put(MappedAttributeList.RESOURCEHOSTNAMELATITUDE, "DOUBLE");
        put(MappedAttributeList.RESOURCEHOSTNAMELONGITUDE, "DOUBLE");
        put(MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE, "STRING");
        put(MappedAttributeList.DEVICEHOSTNAMECOUNTRY, "STRING");
        put(MappedAttributeList.DEVICEHOSTNAMEREGION, "STRING");
        put(MappedAttributeList.DEVICEHOSTNAMECITY, "STRING");
        put(MappedAttributeList.DEVICEHOSTNAMELATITUDE, "DOUBLE");
        put(MappedAttributeList.DEVICEHOSTNAMELONGITUDE, "DOUBLE");
        put(MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE, "STRING");
        put(MappedAttributeList.ZONE, "STRING");
        // CLASSIFICATION is STRING, ending the geolocation entries.
        put(MappedAttributeList.CLASSIFICATION, "STRING");
        //tpi fields
        put(MappedAttributeList.TPI_ADDR, "STRING");
        put(MappedAttributeList.TPI_DOMAIN, "STRING");
        put(MappedAttributeList.TPI_TYPE, "STRING");
        put(MappedAttributeList.TPI_SRC, "STRING");
        // TPI_DATE is LONG and a date; TPI_VERSION, a few lines down, is LONG only.
        put(MappedAttributeList.TPI_DATE, "LONG");
        put(MappedAttributeList.TPI_TEXT, "STRING");
        put(MappedAttributeList.TPI_CATEGORY, "STRING");
        put(MappedAttributeList.TPI_REASON, "STRING");
        put(MappedAttributeList.TPI_DESCRIPTION, "STRING");
        put(MappedAttributeList.TPI_FILENAME, "STRING");
        put(MappedAttributeList.TPI_ACTION, "STRING");
        // TPI_CRITICALITY is the only tpi_ name typed DOUBLE.
        put(MappedAttributeList.TPI_CRITICALITY, "DOUBLE");
        put(MappedAttributeList.TPI_VERSION, "LONG");
        put(MappedAttributeList.TPI_MALWARE, "STRING");
        put(MappedAttributeList.TPI_RISK, "STRING");
        put(MappedAttributeList.TPI_RECOMMENDATION, "STRING");
        put(MappedAttributeList.TPI_RESOLUTION, "STRING");
        put(MappedAttributeList.TPI_INDICATORS, "STRING");
        //account activity
        put(MappedAttributeList.ACCOUNTCRITICALITY, "STRING");
        put(MappedAttributeList.ACCOUNTTYPE, "STRING");
        // The two account dates are LONG.
        put(MappedAttributeList.ACCOUNTCREATEDDATE, "LONG");
        put(MappedAttributeList.ACCOUNTDISABLEDDATE, "LONG");
        // The three account flags that follow are BOOLEAN.
        put(MappedAttributeList.ACCOUNTWHITELISTED, "BOOLEAN");
        put(MappedAttributeList.ACCOUNTBLACKLISTED, "BOOLEAN");
        put(MappedAttributeList.ACCOUNTENCRYPTED, "BOOLEAN");
        put(MappedAttributeList.ACCOUNTOWNER, "STRING");
        put(MappedAttributeList.ACCOUNTSTATUS, "STRING");

        //tenant details
        put(MappedAttributeList.TENANTID, "LONG");
        // TENANTNAME is STRING here but is absent from EEO_STRING_FIELDS.
        put(MappedAttributeList.TENANTNAME, "STRING");
        // TENANTTZ is STRING here and is in EEO_STRING_FIELDS.
        put(MappedAttributeList.TENANTTZ, "STRING");
        //ingestion fields
        put(MappedAttributeList.INGESTIONNODEID, "STRING");
        put(MappedAttributeList.COLLECTIONMETHOD, "STRING");
        put(MappedAttributeList.COLLECTIONTIMESTAMP, "LONG");
        put(MappedAttributeList.MEDIATYPE, "STRING");
        put(MappedAttributeList.CUSTOMFIELD1, "STRING");
        put(MappedAttributeList.CUSTOMFIELD2, "STRING");
        put(MappedAttributeList.CUSTOMFIELD3, "STRING");
        // ENCRYPTED is BOOLEAN. It is separate from U_ENCRYPTED and ACCOUNTENCRYPTED.
        put(MappedAttributeList.ENCRYPTED, "BOOLEAN");

        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1, "STRING");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2, "STRING");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3, "STRING");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4, "STRING");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL, "STRING");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2, "STRING");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3, "STRING");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING1, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING2, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING3, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING4, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING5, "STRING");
        put(MappedAttributeList.DEVICECUSTOMSTRING6, "STRING");
        put(MappedAttributeList.SOURCEUSERID, "STRING");
        put(MappedAttributeList.SOURCEUSERNAME, "STRING");
        put(MappedAttributeList.DESTINATIONSERVICENAME, "STRING");
        put(MappedAttributeList.DESTINATIONTRANSLATEDADDRESS, "STRING");
        put(MappedAttributeList.DEVICEDIRECTION, "STRING");
        put(MappedAttributeList.DEVICEDNSDOMAIN, "STRING");
        put(MappedAttributeList.DEVICEEXTERNALID, "STRING");
        put(MappedAttributeList.DEVICEFACILITY, "STRING");
        put(MappedAttributeList.DEVICEMACADDRESS, "STRING");
        put(MappedAttributeList.DEVICENTDOMAIN, "STRING");
        put(MappedAttributeList.FILEHASH, "STRING");
        put(MappedAttributeList.FILEPERMISSION, "STRING");
        put(MappedAttributeList.OLDFILEHASH, "STRING");
        // OLDFILEID is STRING.
        put(MappedAttributeList.OLDFILEID, "STRING");

        put(MappedAttributeList.OLDFILEPERMISSION, "STRING");
        put(MappedAttributeList.SOURCEDNSDOMAIN, "STRING");
        put(MappedAttributeList.SOURCESERVICENAME, "STRING");
        // ENDTIME and STARTTIME are LONG and are also dates.
        put(MappedAttributeList.ENDTIME, "LONG");
        put(MappedAttributeList.STARTTIME, "LONG");

        put(MappedAttributeList.DEVICECUSTOMDATE1, "LONG");
        put(MappedAttributeList.DEVICECUSTOMDATE2, "LONG");
        // The old-file times are LONG and are also dates.
        put(MappedAttributeList.OLDFILECREATETIME, "LONG");
        put(MappedAttributeList.OLDFILEMODIFICATIONTIME, "LONG");

        // The four device floating-point values are DOUBLE.
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1, "DOUBLE");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2, "DOUBLE");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3, "DOUBLE");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4, "DOUBLE");
        put(MappedAttributeList.DESTINATIONTRANSLATEDPORT, "INTEGER");

        // The policy block comes last: VIOLATOR, POLICYNAME, CATEGORY and RISKTHREATNAME are
        // STRING.
        put(MappedAttributeList.VIOLATOR, "STRING");
        put(MappedAttributeList.POLICYNAME, "STRING");
        put(MappedAttributeList.CATEGORY, "STRING");
        put(MappedAttributeList.RISKTHREATNAME, "STRING");
        put(MappedAttributeList.RISKSCORE, "DOUBLE");
        // CATEGORYID is INTEGER.
        put(MappedAttributeList.CATEGORYID, "INTEGER");
        // The three policy ids are LONG and are not dates; GENERATIONTIME is LONG and a date.
        put(MappedAttributeList.RISKTYPEID, "LONG");
        put(MappedAttributeList.POLICYID, "LONG");
        put(MappedAttributeList.RISKTHREATID, "LONG");
        put(MappedAttributeList.GENERATIONTIME, "LONG");

        put(MappedAttributeList.CATEGORYOUTCOME, "STRING");
        put(MappedAttributeList.CATEGORYSEVERITY, "STRING");
        // DIRECTIMPORT is BOOLEAN and is the last entry in the map.
        put(MappedAttributeList.DIRECTIMPORT, "BOOLEAN");
    }};

    /**
     * Holds the 48 names that EEO_TYPE_FIELD tags LONG, so contains here gives the same answer as
     * comparing that map's value with LONG. The set includes ids as well as times; EEO_DATE_FIELDS
     * picks out the 33 that are dates.
     */
    public static final Set<String> EEO_LONG_FIELDS = new HashSet<String>() {{

        //user
        add(MappedAttributeList.U_CONTRACTSTARTDATE);
        // The 21 user LONG names come first, in no particular order, which does not matter for a
        // HashSet.
        add(MappedAttributeList.U_CREATEDATE);
        add(MappedAttributeList.U_HIREDATE);
        add(MappedAttributeList.U_SUNRISEDATE);
        add(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE);
        add(MappedAttributeList.U_ENABLEDATE);
        add(MappedAttributeList.U_SUNSETDATE);
        add(MappedAttributeList.U_LASTSYNCTIME);
        add(MappedAttributeList.U_TRANSFERREDDATE);
        add(MappedAttributeList.U_REHIREDATE);
        add(MappedAttributeList.U_VACATIONEND);
        add(MappedAttributeList.U_DISABLEDATE);
        add(MappedAttributeList.U_CONTRACTENDDATE);
        add(MappedAttributeList.U_VACATIONSTART);
        add(MappedAttributeList.U_LASTDAYWORKED);
        add(MappedAttributeList.U_DELETEDATE);
        add(MappedAttributeList.U_UPDATEDATE);
        add(MappedAttributeList.U_TERMINATIONDATE);
        add(MappedAttributeList.U_RECENTHIREDATE);
        // U_ID and U_DATASOURCEID are the two user LONG names that are not dates.
        add(MappedAttributeList.U_ID);
        add(MappedAttributeList.U_DATASOURCEID);

        // The six rg_ LONG names are ids, and none of them is in EEO_DATE_FIELDS.
        add(MappedAttributeList.RG_ID);
        add(MappedAttributeList.RG_OWNERID);
        add(MappedAttributeList.RG_RESOURCETYPEID);
        add(MappedAttributeList.RG_CUSTOMERID);
        add(MappedAttributeList.RG_CLUSTERID);
        add(MappedAttributeList.RG_PARENTID);
        //account
        add(MappedAttributeList.ACCOUNTCREATEDDATE);
        // ACCOUNTDISABLEDDATE is LONG and is also a date.
        add(MappedAttributeList.ACCOUNTDISABLEDDATE);
        //tpi
        add(MappedAttributeList.TPI_DATE);
        // TPI_VERSION is LONG but not a date.
        add(MappedAttributeList.TPI_VERSION);
        //activity fields
        add(MappedAttributeList.EVENTTIME);
        // JOBID is LONG but not a date.
        add(MappedAttributeList.JOBID);
        add(MappedAttributeList.JOBSTARTTIME);
        add(MappedAttributeList.FILECREATETIME);
        add(MappedAttributeList.FILEMODIFICATIONTIME);

        // TENANTID is LONG but not a date.
        add(MappedAttributeList.TENANTID);
        // COLLECTIONTIMESTAMP is LONG but is left out of EEO_DATE_FIELDS.
        add(MappedAttributeList.COLLECTIONTIMESTAMP);
        add(MappedAttributeList.STARTTIME);
        add(MappedAttributeList.ENDTIME);
        add(MappedAttributeList.DEVICECUSTOMDATE1);
        add(MappedAttributeList.DEVICECUSTOMDATE2);
        add(MappedAttributeList.OLDFILECREATETIME);
        add(MappedAttributeList.OLDFILEMODIFICATIONTIME);
        // RISKTYPEID, POLICYID and RISKTHREATID are LONG ids; GENERATIONTIME after them is LONG
        // and a date.
        add(MappedAttributeList.RISKTYPEID);
        add(MappedAttributeList.POLICYID);
        add(MappedAttributeList.RISKTHREATID);
        add(MappedAttributeList.GENERATIONTIME);

    }};

    /**
     * Holds the 33 names treated as dates. Every member is also in EEO_LONG_FIELDS, so a date here
     * is a LONG. The 15 LONG names left out are the id names plus TPI_VERSION and
     * COLLECTIONTIMESTAMP.
     */
    public static final Set<String> EEO_DATE_FIELDS = new HashSet<String>() {{

        // The 19 user dates come first. USER_DATE_FIELDS lists the same fields under their AFNT
        // names.
        add(MappedAttributeList.U_CONTRACTSTARTDATE);
        add(MappedAttributeList.U_CREATEDATE);
        add(MappedAttributeList.U_HIREDATE);
        add(MappedAttributeList.U_SUNRISEDATE);
        add(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE);
        add(MappedAttributeList.U_ENABLEDATE);
        add(MappedAttributeList.U_SUNSETDATE);
        add(MappedAttributeList.U_LASTSYNCTIME);
        add(MappedAttributeList.U_TRANSFERREDDATE);
        add(MappedAttributeList.U_REHIREDATE);
        add(MappedAttributeList.U_VACATIONEND);
        add(MappedAttributeList.U_DISABLEDATE);
        add(MappedAttributeList.U_UPDATEDATE);
        add(MappedAttributeList.U_CONTRACTENDDATE);
        add(MappedAttributeList.U_VACATIONSTART);
        add(MappedAttributeList.U_LASTDAYWORKED);
        add(MappedAttributeList.U_DELETEDATE);
        add(MappedAttributeList.U_TERMINATIONDATE);
        add(MappedAttributeList.U_RECENTHIREDATE);

        // EVENTTIME is the event's own date.
        add(MappedAttributeList.EVENTTIME);

        // The two account dates are members of this set.
        add(MappedAttributeList.ACCOUNTCREATEDDATE);
        add(MappedAttributeList.ACCOUNTDISABLEDDATE);
        // TPI_DATE is a date; TPI_VERSION is not in this set.
        add(MappedAttributeList.TPI_DATE);

        //activity
        add(MappedAttributeList.FILECREATETIME);
        add(MappedAttributeList.FILEMODIFICATIONTIME);
        // JOBSTARTTIME is a date; JOBID is not in this set.
        add(MappedAttributeList.JOBSTARTTIME);
        add(MappedAttributeList.STARTTIME);
        add(MappedAttributeList.ENDTIME);
        add(MappedAttributeList.OLDFILEMODIFICATIONTIME);
        add(MappedAttributeList.OLDFILECREATETIME);

        add(MappedAttributeList.DEVICECUSTOMDATE1);
        add(MappedAttributeList.DEVICECUSTOMDATE2);
        // GENERATIONTIME is the only policy name in this set.
        add(MappedAttributeList.GENERATIONTIME);

    }};

    /**
     * Holds the 29 names that EEO_TYPE_FIELD tags DOUBLE.
     */
    public static final Set<String> EEO_DOUBLE_FIELDS = new HashSet<String>() {{

        //activity fields
        add(MappedAttributeList.TRANSACTIONNUMBER1);
        add(MappedAttributeList.TRANSACTIONNUMBER2);
        add(MappedAttributeList.TRANSACTIONNUMBER3);
        add(MappedAttributeList.TRANSACTIONNUMBER4);
        add(MappedAttributeList.TRANSACTIONNUMBER5);
        // RISKSCORE and U_RISKSCORE appear here, and RG_RISKSCORE is added further down, so all
        // three risk scores are DOUBLE.
        add(MappedAttributeList.RISKSCORE);
        add(MappedAttributeList.U_RISKSCORE);
        add(MappedAttributeList.CUSTOMNUMBER1);
        add(MappedAttributeList.CUSTOMNUMBER2);
        add(MappedAttributeList.CUSTOMNUMBER3);
        add(MappedAttributeList.TPI_CRITICALITY);
        //add custom fields for user
        add(MappedAttributeList.U_CUSTOMFIELD21);
        // User custom fields 22 and 23 follow 21, the only numeric user custom fields.
        add(MappedAttributeList.U_CUSTOMFIELD22);
        add(MappedAttributeList.U_CUSTOMFIELD23);
        // The ten latitude and longitude names follow.
        add(MappedAttributeList.EVENTLATITUDE);
        add(MappedAttributeList.EVENTLONGITUDE);
        add(MappedAttributeList.SOURCEHOSTNAMELATITUDE);
        add(MappedAttributeList.SOURCEHOSTNAMELONGITUDE);
        add(MappedAttributeList.DESTINATIONHOSTNAMELATITUDE);
        add(MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE);
        add(MappedAttributeList.RESOURCEHOSTNAMELATITUDE);
        add(MappedAttributeList.RESOURCEHOSTNAMELONGITUDE);
        add(MappedAttributeList.DEVICEHOSTNAMELATITUDE);
        add(MappedAttributeList.DEVICEHOSTNAMELONGITUDE);

        // RG_RISKSCORE is the only rg_ name in this set.
        add(MappedAttributeList.RG_RISKSCORE);
        // The four device floating-point values close the set.
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4);
    }};

    /**
     * Holds the 25 names that EEO_TYPE_FIELD tags INTEGER.
     */
    public static final Set<String> EEO_INT_FIELDS = new HashSet<String>() {{
        // RG_AMOUNTROUNDUPVALUE, U_STATUS and RG_PARENTSTATUS come first in this set.
        add(MappedAttributeList.RG_AMOUNTROUNDUPVALUE);
        add(MappedAttributeList.U_STATUS);
        add(MappedAttributeList.RG_PARENTSTATUS);
        // The eight calendar parts follow.
        add(MappedAttributeList.YEAR);
        add(MappedAttributeList.MONTH);
        add(MappedAttributeList.WEEK);
        add(MappedAttributeList.DAYOFYEAR);
        add(MappedAttributeList.DAYOFMONTH);
        add(MappedAttributeList.DAYOFWEEK);
        add(MappedAttributeList.HOUR);
        add(MappedAttributeList.MINUTE);

        // Ports, sizes, process ids and byte counts follow; most of these are also enriched
        // amounts.
        add(MappedAttributeList.SOURCEPORT);
        add(MappedAttributeList.FILESIZE);

        add(MappedAttributeList.OLDFILESIZE);
        add(MappedAttributeList.SOURCEPROCESSID);

        add(MappedAttributeList.DESTINATIONPROCESSID);
        add(MappedAttributeList.DESTINATIONPORT);

        add(MappedAttributeList.DEVICEPROCESSID);
        add(MappedAttributeList.BYTESIN);
        add(MappedAttributeList.BYTESOUT);

        add(MappedAttributeList.TRANSLATEDPORT);
        add(MappedAttributeList.RG_SYSLOGPORT);
        add(MappedAttributeList.BASEEVENTCOUNT);
        add(MappedAttributeList.DESTINATIONTRANSLATEDPORT);
        // CATEGORYID is the only policy name in this set.
        add(MappedAttributeList.CATEGORYID);

    }};

    /**
     * Holds the 11 names that EEO_TYPE_FIELD tags BOOLEAN, drawn from user, resource-group,
     * activity, account and ingestion names.
     */
    public static final Set<String> EEO_BOOLEAN_FIELDS = new HashSet<String>() {{
        //user fields boolean
        add(MappedAttributeList.U_ENCRYPTED);
        // U_MASKED and U_SKIPENCRYPTION follow U_ENCRYPTED among the user flags.
        add(MappedAttributeList.U_MASKED);
        add(MappedAttributeList.U_SKIPENCRYPTION);
        //resource fields boolean
        add(MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS);
        // RG_SYSLOGENABLED and RG_RETAINEDACCESSENTITLEMENTS are the two rg_ flags.
        add(MappedAttributeList.RG_SYSLOGENABLED);
        //activity fields boolean
        add(MappedAttributeList.INVALID);
        // The three account flags follow.
        add(MappedAttributeList.ACCOUNTENCRYPTED);
        add(MappedAttributeList.ACCOUNTWHITELISTED);
        add(MappedAttributeList.ACCOUNTBLACKLISTED);
        // ENCRYPTED here is the ingestion flag, which is separate from the user and account flags.
        add(MappedAttributeList.ENCRYPTED);
        // DIRECTIMPORT is the last of the eleven.
        add(MappedAttributeList.DIRECTIMPORT);
    }};

    /**
     * Lists STRING names, but as a separate hand-written list. Some names that EEO_TYPE_FIELD tags
     * STRING, such as TENANTNAME and MEDIATYPE, are not in it, so the two can answer differently.
     * Several names are added more than once; a HashSet keeps one copy, so the repeats change
     * nothing.
     */
    public static final Set<String> EEO_STRING_FIELDS = new HashSet<String>() {{

        // Entries are in no meaningful order; contains does not depend on order.
        add(MappedAttributeList.RESOURCECUSTOMFIELD3);
        add(MappedAttributeList.U_WORKPHONE);
        add(MappedAttributeList.U_MOBILE);
        add(MappedAttributeList.RESOURCECUSTOMFIELD4);
        add(MappedAttributeList.RG_CATEGORY);
        add(MappedAttributeList.RESOURCECUSTOMFIELD5);
        add(MappedAttributeList.RESOURCECUSTOMFIELD7);
        add(MappedAttributeList.RESOURCECUSTOMFIELD6);
        add(MappedAttributeList.SOURCEPROCESSNAME);
        add(MappedAttributeList.RESOURCECUSTOMFIELD8);
        add(MappedAttributeList.SESSIONID);
        add(MappedAttributeList.U_APPROVEREMPLOYEEID);
        add(MappedAttributeList.U_PREFERREDNAME);
        add(MappedAttributeList.U_MANAGERMIDDLENAME);

        // EVENTOUTCOME is added again near the end of the set.
        add(MappedAttributeList.EVENTOUTCOME);

        add(MappedAttributeList.SOURCENTDOMAIN);
        add(MappedAttributeList.RESOURCECUSTOMFIELD1);
        add(MappedAttributeList.RESOURCECUSTOMFIELD2);
        add(MappedAttributeList.DESTINATIONNTDOMAIN);
        add(MappedAttributeList.EMAILSUBJECT);
        add(MappedAttributeList.OLDFILENAME);
        // DESTINATIONHOSTNAME appears here and again a few entries below.
        add(MappedAttributeList.DESTINATIONHOSTNAME);
        add(MappedAttributeList.U_WORKFAX);
        add(MappedAttributeList.U_DOMINTLIN);
        add(MappedAttributeList.U_REGTEMPIN);
        add(MappedAttributeList.REQUESTCLIENTAPPLICATION);
        add(MappedAttributeList.U_FIRSTNAME);
        add(MappedAttributeList.RG_VENDOR);
        add(MappedAttributeList.FILENAME);
        add(MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT);
        add(MappedAttributeList.U_USERGROUP);
        add(MappedAttributeList.FLOWSIEMID);
        add(MappedAttributeList.ALERTID);
        add(MappedAttributeList.SOURCEHOSTNAME);
        add(MappedAttributeList.EVENTCOUNT);
        add(MappedAttributeList.RG_DEVICEID);
        add(MappedAttributeList.U_REGION);
        add(MappedAttributeList.U_MANAGERLASTNAME);
        // This repeats DESTINATIONHOSTNAME, which is already a member.
        add(MappedAttributeList.DESTINATIONHOSTNAME);

        add(MappedAttributeList.DESTINATIONADDRESS);
        add(MappedAttributeList.U_STANDARDHOURS);
        add(MappedAttributeList.U_STATUSDESCRIPTION);
        add(MappedAttributeList.U_EMPLOYEETYPE);

        add(MappedAttributeList.DESTINATIONMACADDRESS);
        add(MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE);

        add(MappedAttributeList.U_LOCATION);
        add(MappedAttributeList.U_TIMEZONEOFFSET);
        add(MappedAttributeList.EVENTREGION);
        // ERRORMESSAGE is a member, as are RAWEVENT and EVENTID further down.
        add(MappedAttributeList.ERRORMESSAGE);
        add(MappedAttributeList.RESOURCEHIERARCHY);
        add(MappedAttributeList.FILETYPE);
        add(MappedAttributeList.U_CREATEDBY);

        add(MappedAttributeList.DEVICEHOSTNAMEREGION);
        add(MappedAttributeList.REQUESTCONTEXT);
        // OTHERS and BASEEVENTID are members; BASEEVENTCOUNT is INTEGER and is not.
        add(MappedAttributeList.OTHERS);
        add(MappedAttributeList.BASEEVENTID);
        add(MappedAttributeList.U_LASTNAME);
        add(MappedAttributeList.U_PROMOTED);
        add(MappedAttributeList.U_USERID);
        add(MappedAttributeList.DEVICEOUTBOUNDINTERFACE);
        add(MappedAttributeList.REQUESTURL);
        add(MappedAttributeList.DEVICEHOSTNAMECITY);

        add(MappedAttributeList.U_NAMESUFFIX);

        add(MappedAttributeList.RESOURCEHIERARCHYNAME);
        add(MappedAttributeList.U_SECONDARYPHONE);
        add(MappedAttributeList.U_EMPLOYEESTATUSCODE);

        add(MappedAttributeList.RESOURCENAME);
        add(MappedAttributeList.RG_TYPE);
        add(MappedAttributeList.EVENTID);
        add(MappedAttributeList.U_DEPARTMENT);
        add(MappedAttributeList.IPADDRESS);

        add(MappedAttributeList.U_LOCATIONNAME);
        add(MappedAttributeList.U_NETWORKID);
        add(MappedAttributeList.OLDFILETYPE);

        add(MappedAttributeList.DESTINATIONUSERNAME);
        add(MappedAttributeList.U_FAX);
        add(MappedAttributeList.U_PAGER);
        add(MappedAttributeList.APPLICATIONPROTOCOL);

        add(MappedAttributeList.DEVICESEVERITY);
        add(MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION);
        add(MappedAttributeList.POSTALCODE);
        add(MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE);
        add(MappedAttributeList.U_ORGUNITNUMBER);
        add(MappedAttributeList.EVENTCITY);
        add(MappedAttributeList.RESOURCEHOSTNAMEREGION);
        add(MappedAttributeList.CATEGORIZEDTIME);

        add(MappedAttributeList.CUSTOMSTRING1);
        add(MappedAttributeList.U_MAILCODE);
        add(MappedAttributeList.EMAILSENDERDOMAIN);
        add(MappedAttributeList.CUSTOMSTRING2);
        add(MappedAttributeList.CUSTOMSTRING3);
        add(MappedAttributeList.U_WORKEMAIL);
        add(MappedAttributeList.U_MANAGEREMPLOYEEID);

        add(MappedAttributeList.DEVICEHOSTNAME);
        add(MappedAttributeList.REQUESTMETHOD);
        add(MappedAttributeList.U_WORKEXTENSIONNUMBER);
        add(MappedAttributeList.U_CRITICALITY);
        add(MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE);

        add(MappedAttributeList.U_CUSTOMFIELD11);
        add(MappedAttributeList.U_CUSTOMFIELD10);

        add(MappedAttributeList.RG_AGGREGATELEVEL);
        add(MappedAttributeList.TRANSPORTPROTOCOL);

        add(MappedAttributeList.U_COMPANYNUMBER);
        add(MappedAttributeList.U_COUNTRY);

        add(MappedAttributeList.U_STREET);
        add(MappedAttributeList.DESTINATIONHOSTNAMEREGION);
        add(MappedAttributeList.U_LOCATIONCODE);
        add(MappedAttributeList.U_MASKEDFIELDS);
        add(MappedAttributeList.U_SHIFTCODE);

        add(MappedAttributeList.RAWEVENT);
        add(MappedAttributeList.RG_CRITICALITY);
        add(MappedAttributeList.CATEGORYBEHAVIOR);
        add(MappedAttributeList.CLASSIFICATION);
        add(MappedAttributeList.SIEMID);
        add(MappedAttributeList.U_UNIQUECODE);
        add(MappedAttributeList.U_NAMEPREFIX);
        add(MappedAttributeList.U_HIERARCHY);
        add(MappedAttributeList.DESTINATIONDNSDOMAIN);

        add(MappedAttributeList.U_COSTCENTERCODE);
        add(MappedAttributeList.EMAILSENDER);

        add(MappedAttributeList.RG_TIMEZONEOFFSET);
        add(MappedAttributeList.U_EMPLOYEEID);
        add(MappedAttributeList.U_USERSTATE);
        add(MappedAttributeList.TRANSLATEDIPADDRESS);

        add(MappedAttributeList.U_JOBCODE);
        add(MappedAttributeList.ACCOUNTTYPE);
        add(MappedAttributeList.U_CUSTOMFIELD24);
        add(MappedAttributeList.U_CUSTOMFIELD25);
        add(MappedAttributeList.U_CUSTOMFIELD26);
        add(MappedAttributeList.U_CUSTOMFIELD27);
        add(MappedAttributeList.U_CUSTOMFIELD28);
        add(MappedAttributeList.U_CUSTOMFIELD29);

        add(MappedAttributeList.RG_FUNCTIONALITY);
        add(MappedAttributeList.RESOURCEHOSTNAMECITY);
        add(MappedAttributeList.SOURCEHOSTNAMECOUNTRY);

        add(MappedAttributeList.U_FULLTIMEPARTTIMEIN);
        add(MappedAttributeList.RESOURCEHOSTNAMECOUNTRY);

        add(MappedAttributeList.U_CUSTOMFIELD3);
        add(MappedAttributeList.U_CUSTOMFIELD4);
        add(MappedAttributeList.U_CUSTOMFIELD5);
        add(MappedAttributeList.U_CUSTOMFIELD6);
        add(MappedAttributeList.U_CUSTOMFIELD1);
        add(MappedAttributeList.ACCOUNTOWNER);

        add(MappedAttributeList.U_CUSTOMFIELD2);
        add(MappedAttributeList.U_CUSTOMFIELD30);
        add(MappedAttributeList.DEVICEINBOUNDINTERFACE);

        add(MappedAttributeList.U_CUSTOMFIELD7);
        add(MappedAttributeList.U_CUSTOMFIELD8);
        add(MappedAttributeList.U_CUSTOMFIELD9);
        add(MappedAttributeList.U_LANID);

        add(MappedAttributeList.U_CUSTOMFIELD15);
        add(MappedAttributeList.U_CUSTOMFIELD14);
        add(MappedAttributeList.U_CUSTOMFIELD13);
        add(MappedAttributeList.U_CUSTOMFIELD12);

        add(MappedAttributeList.U_CUSTOMFIELD19);
        add(MappedAttributeList.U_CUSTOMFIELD18);
        add(MappedAttributeList.RESOURCETYPE);
        add(MappedAttributeList.DEVICEADDRESS);
        add(MappedAttributeList.U_CUSTOMFIELD17);
        add(MappedAttributeList.U_CUSTOMFIELD16);
        add(MappedAttributeList.DESTINATIONUSERID);
        add(MappedAttributeList.DESTINATIONUSERPRIVILEGES);
        add(MappedAttributeList.SOURCEHOSTNAMEREGION);
        add(MappedAttributeList.U_DELEGATEEMPLOYEEID);
        add(MappedAttributeList.U_COMMENTS);
        add(MappedAttributeList.TPI_SRC);
        add(MappedAttributeList.U_CUSTOMFIELD20);
        add(MappedAttributeList.SOURCEADDRESS);
        add(MappedAttributeList.RESOURCECOMMENTS);
        add(MappedAttributeList.U_DIVISION);
        add(MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE);
        // This repeats EVENTOUTCOME, which has no effect.
        add(MappedAttributeList.EVENTOUTCOME);
        add(MappedAttributeList.U_COSTCENTERNAME);
        add(MappedAttributeList.DESTINATIONPROCESSNAME);
        add(MappedAttributeList.EMAILRECIPIENTTYPE);
        add(MappedAttributeList.ACCOUNTNAME);
        add(MappedAttributeList.FILEPATH);
        add(MappedAttributeList.ZONE);
        add(MappedAttributeList.U_PROVINCE);
        add(MappedAttributeList.SOURCEUSERPRIVILEGES);
        add(MappedAttributeList.U_WORKPAGER);
        add(MappedAttributeList.U_COMPANYCODE);
        add(MappedAttributeList.DEVICEACTION);
        add(MappedAttributeList.RESOURCESTATUS);
        add(MappedAttributeList.SOURCEHOSTNAMECITY);
        add(MappedAttributeList.ACCOUNTCRITICALITY);
        add(MappedAttributeList.U_EXTENSION);
        add(MappedAttributeList.EMAILRECIPIENT);
        add(MappedAttributeList.U_TECHNICALAPPROVERID);
        add(MappedAttributeList.U_MERGEUNIQUECODE);
        add(MappedAttributeList.EVENTCOUNTRY);
        add(MappedAttributeList.U_ENCRYPTEDFIELDS);
        add(MappedAttributeList.RESOURCEHOSTNAME);
        add(MappedAttributeList.CATEGORYOBJECT);
        add(MappedAttributeList.SOURCENTDOMAIN);
        add(MappedAttributeList.U_ZIPCODE);
        add(MappedAttributeList.U_SHIFTNAME);
        add(MappedAttributeList.DESTINATIONHOSTNAMECITY);
        add(MappedAttributeList.EMAILRECIPIENTDOMAIN);
        add(MappedAttributeList.OLDFILEPATH);
        add(MappedAttributeList.CATEGORY);
        add(MappedAttributeList.DEVICEHOSTNAMECOUNTRY);
        add(MappedAttributeList.U_TITLE);
        add(MappedAttributeList.RG_NAME);
        add(MappedAttributeList.U_CITY);
        add(MappedAttributeList.TRANSACTIONSTRING1);
        add(MappedAttributeList.TRANSACTIONSTRING2);
        add(MappedAttributeList.TRANSACTIONSTRING3);
        add(MappedAttributeList.TRANSACTIONSTRING4);
        add(MappedAttributeList.TRANSACTIONSTRING5);
        add(MappedAttributeList.TRANSACTIONSTRING6);

        add(MappedAttributeList.RG_IPADDRESS);
        add(MappedAttributeList.DEVICEEVENTCATEGORY);
        add(MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY);
        add(MappedAttributeList.U_MANAGERFIRSTNAME);
        add(MappedAttributeList.U_MIDDLENAME);
        // SOURCENTDOMAIN is added a third time here, which has no effect.
        add(MappedAttributeList.SOURCENTDOMAIN);
        add(MappedAttributeList.MESSAGE);
        // CUSTOMSTRING2 and CUSTOMSTRING3 are repeated here.
        add(MappedAttributeList.CUSTOMSTRING2);
        add(MappedAttributeList.CUSTOMSTRING3);
        add(MappedAttributeList.TPI_TYPE);
        add(MappedAttributeList.TPI_MALWARE);
        add(MappedAttributeList.TPI_RECOMMENDATION);
        add(MappedAttributeList.TPI_INDICATORS);
        add(MappedAttributeList.TPI_DESCRIPTION);
        add(MappedAttributeList.TPI_ACTION);
        add(MappedAttributeList.TPI_RISK);
        add(MappedAttributeList.DEVICEPROCESSNAME);
        add(MappedAttributeList.RESOURCEHOSTNAMEREGION);
        add(MappedAttributeList.TPI_ADDR);
        add(MappedAttributeList.TPI_CATEGORY);
        add(MappedAttributeList.TPI_TEXT);
        add(MappedAttributeList.TPI_REASON);
        add(MappedAttributeList.TPI_RESOLUTION);
        add(MappedAttributeList.TPI_FILENAME);
        add(MappedAttributeList.TPI_DOMAIN);
        add(MappedAttributeList.DEVICENTDOMAIN);
        add(MappedAttributeList.DEVICEMACADDRESS);
        add(MappedAttributeList.ACCOUNTSTATUS);

        add(MappedAttributeList.SOURCEMACADDRESS);

        // TENANTTZ is added here and again at the end of the set.
        add(MappedAttributeList.TENANTTZ);

        add(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1);
        add(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2);
        add(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3);
        add(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3);
        add(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4);
        add(MappedAttributeList.DEVICECUSTOMSTRING1);
        add(MappedAttributeList.DEVICECUSTOMSTRING2);
        add(MappedAttributeList.DEVICECUSTOMSTRING3);
        add(MappedAttributeList.DEVICECUSTOMSTRING4);
        add(MappedAttributeList.DEVICECUSTOMSTRING5);
        add(MappedAttributeList.DEVICECUSTOMSTRING6);
        add(MappedAttributeList.SOURCEUSERID);
        add(MappedAttributeList.SOURCEUSERNAME);
        add(MappedAttributeList.DESTINATIONSERVICENAME);
        add(MappedAttributeList.DESTINATIONTRANSLATEDADDRESS);
        add(MappedAttributeList.DEVICEDIRECTION);
        add(MappedAttributeList.DEVICEDNSDOMAIN);
        add(MappedAttributeList.DEVICEEXTERNALID);
        add(MappedAttributeList.DEVICEFACILITY);
        // DEVICEMACADDRESS and DEVICENTDOMAIN are repeated here.
        add(MappedAttributeList.DEVICEMACADDRESS);
        add(MappedAttributeList.DEVICENTDOMAIN);
        add(MappedAttributeList.FILEHASH);
        add(MappedAttributeList.FILEPERMISSION);

        add(MappedAttributeList.OLDFILEHASH);
        add(MappedAttributeList.OLDFILEID);
        add(MappedAttributeList.OLDFILEPERMISSION);
        add(MappedAttributeList.SOURCEDNSDOMAIN);
        add(MappedAttributeList.SOURCESERVICENAME);

        add(MappedAttributeList.VIOLATOR);
        add(MappedAttributeList.POLICYNAME);
        // CATEGORY is repeated here; TENANTTZ follows again.
        add(MappedAttributeList.CATEGORY);
        add(MappedAttributeList.RISKTHREATNAME);
        add(MappedAttributeList.TENANTTZ);
        add(MappedAttributeList.CATEGORYOUTCOME);
        add(MappedAttributeList.CATEGORYSEVERITY);
    }};

    /**
     * Holds all 125 u_ names in declaration order. DEFAULT_INDEXED_FIELDS copies this set, so it
     * must stay declared above that set.
     */
    public static final Set<String> EEO_USER_FIELDS = new HashSet<String>() {{
        // U_ID is a member even though it is a LONG id, so the set covers every user name
        // regardless of type.
        add(MappedAttributeList.U_ID);
        add(MappedAttributeList.U_EMPLOYEEID);
        add(MappedAttributeList.U_FIRSTNAME);
        add(MappedAttributeList.U_MIDDLENAME);
        add(MappedAttributeList.U_LASTNAME);
        add(MappedAttributeList.U_DEPARTMENT);
        add(MappedAttributeList.U_DIVISION);
        add(MappedAttributeList.U_LOCATION);
        add(MappedAttributeList.U_MANAGEREMPLOYEEID);
        add(MappedAttributeList.U_WORKEMAIL);
        add(MappedAttributeList.U_WORKPHONE);
        add(MappedAttributeList.U_TITLE);
        add(MappedAttributeList.U_EMPLOYEETYPE);
        add(MappedAttributeList.U_STATUS);
        add(MappedAttributeList.U_UNIQUECODE);
        add(MappedAttributeList.U_RISKSCORE);
        add(MappedAttributeList.U_CUSTOMFIELD1);
        add(MappedAttributeList.U_CUSTOMFIELD2);
        add(MappedAttributeList.U_CUSTOMFIELD3);
        add(MappedAttributeList.U_CUSTOMFIELD4);
        add(MappedAttributeList.U_CUSTOMFIELD5);
        add(MappedAttributeList.U_CUSTOMFIELD6);
        add(MappedAttributeList.U_CUSTOMFIELD7);
        add(MappedAttributeList.U_CUSTOMFIELD8);
        add(MappedAttributeList.U_CUSTOMFIELD9);
        add(MappedAttributeList.U_CUSTOMFIELD10);
        add(MappedAttributeList.U_CUSTOMFIELD11);
        add(MappedAttributeList.U_CUSTOMFIELD12);
        add(MappedAttributeList.U_CUSTOMFIELD13);
        add(MappedAttributeList.U_CUSTOMFIELD14);
        add(MappedAttributeList.U_CUSTOMFIELD15);
        add(MappedAttributeList.U_CUSTOMFIELD16);
        add(MappedAttributeList.U_CUSTOMFIELD17);
        add(MappedAttributeList.U_CUSTOMFIELD18);
        add(MappedAttributeList.U_CUSTOMFIELD19);
        add(MappedAttributeList.U_CUSTOMFIELD20);
        add(MappedAttributeList.U_CUSTOMFIELD21);
        add(MappedAttributeList.U_CUSTOMFIELD22);
        add(MappedAttributeList.U_CUSTOMFIELD23);
        add(MappedAttributeList.U_CUSTOMFIELD24);
        add(MappedAttributeList.U_CUSTOMFIELD25);
        add(MappedAttributeList.U_CUSTOMFIELD26);
        add(MappedAttributeList.U_CUSTOMFIELD27);
        add(MappedAttributeList.U_CUSTOMFIELD28);
        add(MappedAttributeList.U_CUSTOMFIELD29);
        add(MappedAttributeList.U_CUSTOMFIELD30);
        add(MappedAttributeList.U_PROMOTED);
        add(MappedAttributeList.U_CREATEDATE);
        add(MappedAttributeList.U_USERGROUP);
        add(MappedAttributeList.U_STREET);
        add(MappedAttributeList.U_CITY);
        add(MappedAttributeList.U_PROVINCE);
        add(MappedAttributeList.U_ZIPCODE);
        add(MappedAttributeList.U_USERSTATE);
        add(MappedAttributeList.U_REGION);
        add(MappedAttributeList.U_COUNTRY);
        add(MappedAttributeList.U_APPROVEREMPLOYEEID);
        add(MappedAttributeList.U_DELEGATEEMPLOYEEID);
        add(MappedAttributeList.U_TECHNICALAPPROVERID);
        add(MappedAttributeList.U_EXTENSION);
        add(MappedAttributeList.U_FAX);
        add(MappedAttributeList.U_MOBILE);
        add(MappedAttributeList.U_PAGER);
        add(MappedAttributeList.U_JOBCODE);
        add(MappedAttributeList.U_COMMENTS);
        add(MappedAttributeList.U_CREATEDBY);
        add(MappedAttributeList.U_COSTCENTERNAME);
        add(MappedAttributeList.U_COSTCENTERCODE);
        add(MappedAttributeList.U_ENABLEDATE);
        add(MappedAttributeList.U_DISABLEDATE);
        add(MappedAttributeList.U_DELETEDATE);
        add(MappedAttributeList.U_UPDATEDATE);
        add(MappedAttributeList.U_SUNRISEDATE);
        add(MappedAttributeList.U_SUNSETDATE);
        add(MappedAttributeList.U_CRITICALITY);
        add(MappedAttributeList.U_DOMINTLIN);
        add(MappedAttributeList.U_NAMEPREFIX);
        add(MappedAttributeList.U_NAMESUFFIX);
        add(MappedAttributeList.U_PREFERREDNAME);
        add(MappedAttributeList.U_SECONDARYPHONE);
        add(MappedAttributeList.U_STATUSDESCRIPTION);
        add(MappedAttributeList.U_VACATIONSTART);
        add(MappedAttributeList.U_VACATIONEND);
        add(MappedAttributeList.U_NETWORKID);
        add(MappedAttributeList.U_WORKPAGER);
        add(MappedAttributeList.U_WORKEXTENSIONNUMBER);
        add(MappedAttributeList.U_WORKFAX);
        add(MappedAttributeList.U_EMPLOYEESTATUSCODE);
        add(MappedAttributeList.U_LOCATIONCODE);
        add(MappedAttributeList.U_LOCATIONNAME);
        add(MappedAttributeList.U_MAILCODE);
        add(MappedAttributeList.U_HIREDATE);
        add(MappedAttributeList.U_REHIREDATE);
        add(MappedAttributeList.U_RECENTHIREDATE);
        add(MappedAttributeList.U_TERMINATIONDATE);
        add(MappedAttributeList.U_LASTDAYWORKED);
        add(MappedAttributeList.U_CONTRACTSTARTDATE);
        add(MappedAttributeList.U_CONTRACTENDDATE);
        add(MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION);
        add(MappedAttributeList.U_REGTEMPIN);
        add(MappedAttributeList.U_FULLTIMEPARTTIMEIN);
        add(MappedAttributeList.U_MANAGERFIRSTNAME);
        add(MappedAttributeList.U_MANAGERLASTNAME);
        add(MappedAttributeList.U_MANAGERMIDDLENAME);
        add(MappedAttributeList.U_ORGUNITNUMBER);
        add(MappedAttributeList.U_COMPANYCODE);
        add(MappedAttributeList.U_COMPANYNUMBER);
        add(MappedAttributeList.U_HIERARCHY);
        add(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE);
        add(MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT);
        add(MappedAttributeList.U_STANDARDHOURS);
        add(MappedAttributeList.U_SHIFTCODE);
        add(MappedAttributeList.U_SHIFTNAME);
        add(MappedAttributeList.U_LANID);
        add(MappedAttributeList.U_USERID);
        add(MappedAttributeList.U_TRANSFERREDDATE);
        add(MappedAttributeList.U_DATASOURCEID);
        add(MappedAttributeList.U_TIMEZONEOFFSET);
        add(MappedAttributeList.U_ENCRYPTED);
        add(MappedAttributeList.U_ENCRYPTEDFIELDS);
        add(MappedAttributeList.U_MASKEDFIELDS);
        add(MappedAttributeList.U_MASKED);
        add(MappedAttributeList.U_LASTSYNCTIME);
        add(MappedAttributeList.U_MERGEUNIQUECODE);
        add(MappedAttributeList.U_SKIPENCRYPTION);
    }};

    /**
     * A 38-name subset of EEO_USER_FIELDS: employee id, first, middle and last name, department,
     * division, location and title, plus all thirty custom fields.
     */
    public static final Set<String> RESPONSEBOT_USER_FIELDS = new HashSet<String>() {{
        // U_ID, the dates, the contact fields and the flags are left out of this set.
        add(MappedAttributeList.U_EMPLOYEEID);
        add(MappedAttributeList.U_FIRSTNAME);
        add(MappedAttributeList.U_MIDDLENAME);
        add(MappedAttributeList.U_LASTNAME);
        add(MappedAttributeList.U_DEPARTMENT);
        add(MappedAttributeList.U_DIVISION);
        add(MappedAttributeList.U_LOCATION);
        add(MappedAttributeList.U_TITLE);
        // The thirty custom fields follow, including the DOUBLE fields 21 to 23.
        add(MappedAttributeList.U_CUSTOMFIELD1);
        add(MappedAttributeList.U_CUSTOMFIELD2);
        add(MappedAttributeList.U_CUSTOMFIELD3);
        add(MappedAttributeList.U_CUSTOMFIELD4);
        add(MappedAttributeList.U_CUSTOMFIELD5);
        add(MappedAttributeList.U_CUSTOMFIELD6);
        add(MappedAttributeList.U_CUSTOMFIELD7);
        add(MappedAttributeList.U_CUSTOMFIELD8);
        add(MappedAttributeList.U_CUSTOMFIELD9);
        add(MappedAttributeList.U_CUSTOMFIELD10);
        add(MappedAttributeList.U_CUSTOMFIELD11);
        add(MappedAttributeList.U_CUSTOMFIELD12);
        add(MappedAttributeList.U_CUSTOMFIELD13);
        add(MappedAttributeList.U_CUSTOMFIELD14);
        add(MappedAttributeList.U_CUSTOMFIELD15);
        add(MappedAttributeList.U_CUSTOMFIELD16);
        add(MappedAttributeList.U_CUSTOMFIELD17);
        add(MappedAttributeList.U_CUSTOMFIELD18);
        add(MappedAttributeList.U_CUSTOMFIELD19);
        add(MappedAttributeList.U_CUSTOMFIELD20);
        add(MappedAttributeList.U_CUSTOMFIELD21);
        add(MappedAttributeList.U_CUSTOMFIELD22);
        add(MappedAttributeList.U_CUSTOMFIELD23);
        add(MappedAttributeList.U_CUSTOMFIELD24);
        add(MappedAttributeList.U_CUSTOMFIELD25);
        add(MappedAttributeList.U_CUSTOMFIELD26);
        add(MappedAttributeList.U_CUSTOMFIELD27);
        add(MappedAttributeList.U_CUSTOMFIELD28);
        add(MappedAttributeList.U_CUSTOMFIELD29);
        add(MappedAttributeList.U_CUSTOMFIELD30);
    }};

    /**
     * The short codes are unique, and SHORTCODE_TO_EEO holds the same pairs with key and value
     * swapped, so translating to a code and back returns the original name. Names absent here,
     * such as POLICYID, RISKSCORE and TENANTTZ, get null from get.
     */
    public static final HashMap<String, String> EEO_TO_SHORTCODE = new HashMap<String, String>() {{


        // Event-level codes start with e, as 'e' for EVENTID does here; ACCOUNTNAME's 'an' is the
        // exception.
        put(MappedAttributeList.EVENTID, "e");
        put(MappedAttributeList.EVENTTIME, "et");
        put(MappedAttributeList.JOBID, "ej");
        put(MappedAttributeList.JOBSTARTTIME, "ejt");
        put(MappedAttributeList.ACCOUNTNAME, "an");
        // These two names have short codes but no AFNT names.
        put(MappedAttributeList.INVALIDEVENTACTION, "einvact");
        put(MappedAttributeList.DIRECTIMPORT, "edi");

        put(MappedAttributeList.YEAR, "eyr");
        put(MappedAttributeList.WEEK, "ewk");
        put(MappedAttributeList.MONTH, "emn");
        put(MappedAttributeList.DAYOFYEAR, "edy");
        put(MappedAttributeList.DAYOFWEEK, "edw");
        put(MappedAttributeList.DAYOFMONTH, "edm");
        put(MappedAttributeList.HOUR, "ehr");
        put(MappedAttributeList.MINUTE, "emin");
        // The tenant and ingestion names get codes here, starting 'tn' for tenant names and 'ig'
        // for ingestion names.
        put(MappedAttributeList.TENANTID, "tnid");
        put(MappedAttributeList.TENANTNAME, "tnnm");
        put(MappedAttributeList.INGESTIONNODEID, "igid");
        put(MappedAttributeList.COLLECTIONMETHOD, "igcm");
        put(MappedAttributeList.COLLECTIONTIMESTAMP, "igct");
        put(MappedAttributeList.ENCRYPTED, "enc");
        put(MappedAttributeList.MEDIATYPE, "mtp");
        put(MappedAttributeList.CUSTOMFIELD1, "hcf1");
        put(MappedAttributeList.CUSTOMFIELD2, "hcf2");
        put(MappedAttributeList.CUSTOMFIELD3, "hcf3");
        // ANALYTICS, VIOLATIONS and AEEPOLICIES appear only in the short-code maps.
        put(MappedAttributeList.ANALYTICS, "anal");
        put(MappedAttributeList.VIOLATIONS, "viol");
        put(MappedAttributeList.AEEPOLICIES, "aeepol");
        put(MappedAttributeList.RAWEVENT, "eraw");
        // EHASH maps to a code that is identical to its value.
        put(MappedAttributeList.EHASH, "ehash");
        put(MappedAttributeList.INVALID, "einv");
        put(MappedAttributeList.ERRORMESSAGE, "eerr");
        //user
        put(MappedAttributeList.U_ID, "uid");
        put(MappedAttributeList.U_EMPLOYEEID, "ueid");
        put(MappedAttributeList.U_FIRSTNAME, "ufn");
        put(MappedAttributeList.U_MIDDLENAME, "umn");
        put(MappedAttributeList.U_LASTNAME, "uln");
        put(MappedAttributeList.U_DEPARTMENT, "udpt");
        put(MappedAttributeList.U_DIVISION, "udiv");
        put(MappedAttributeList.U_LOCATION, "uloc");
        put(MappedAttributeList.U_MANAGEREMPLOYEEID, "umid");
        put(MappedAttributeList.U_WORKEMAIL, "uwem");
        put(MappedAttributeList.U_WORKPHONE, "uwph");
        put(MappedAttributeList.U_TITLE, "uttl");
        put(MappedAttributeList.U_EMPLOYEETYPE, "uetyp");
        put(MappedAttributeList.U_STATUS, "ust");
        put(MappedAttributeList.U_UNIQUECODE, "uuni");
        // User codes start with u, as 'ursk' does for the user risk score.
        put(MappedAttributeList.U_RISKSCORE, "ursk");
        put(MappedAttributeList.U_CUSTOMFIELD1, "ucf1");
        put(MappedAttributeList.U_CUSTOMFIELD2, "ucf2");
        put(MappedAttributeList.U_CUSTOMFIELD3, "ucf3");
        put(MappedAttributeList.U_CUSTOMFIELD4, "ucf4");
        put(MappedAttributeList.U_CUSTOMFIELD5, "ucf5");
        put(MappedAttributeList.U_CUSTOMFIELD6, "ucf6");
        put(MappedAttributeList.U_CUSTOMFIELD7, "ucf7");
        put(MappedAttributeList.U_CUSTOMFIELD8, "ucf8");
        put(MappedAttributeList.U_CUSTOMFIELD9, "ucf9");
        put(MappedAttributeList.U_CUSTOMFIELD10, "ucf10");
        put(MappedAttributeList.U_CUSTOMFIELD11, "ucf11");
        put(MappedAttributeList.U_CUSTOMFIELD12, "ucf12");
        put(MappedAttributeList.U_CUSTOMFIELD13, "ucf13");
        put(MappedAttributeList.U_CUSTOMFIELD14, "ucf14");
        put(MappedAttributeList.U_CUSTOMFIELD15, "ucf15");
        put(MappedAttributeList.U_CUSTOMFIELD16, "ucf16");
        put(MappedAttributeList.U_CUSTOMFIELD17, "ucf17");
        put(MappedAttributeList.U_CUSTOMFIELD18, "ucf18");
        put(MappedAttributeList.U_CUSTOMFIELD19, "ucf19");
        put(MappedAttributeList.U_CUSTOMFIELD20, "ucf20");
        put(MappedAttributeList.U_CUSTOMFIELD21, "ucf21");
        put(MappedAttributeList.U_CUSTOMFIELD22, "ucf22");
        put(MappedAttributeList.U_CUSTOMFIELD23, "ucf23");
        put(MappedAttributeList.U_CUSTOMFIELD24, "ucf24");
        put(MappedAttributeList.U_CUSTOMFIELD25, "ucf25");
        put(MappedAttributeList.U_CUSTOMFIELD26, "ucf26");
        put(MappedAttributeList.U_CUSTOMFIELD27, "ucf27");
        put(MappedAttributeList.U_CUSTOMFIELD28, "ucf28");
        put(MappedAttributeList.U_CUSTOMFIELD29, "ucf29");
        put(MappedAttributeList.U_CUSTOMFIELD30, "ucf30");
        put(MappedAttributeList.U_PROMOTED, "upm");
        put(MappedAttributeList.U_CREATEDATE, "ucdt");
        put(MappedAttributeList.U_USERGROUP, "ugrp");
        put(MappedAttributeList.U_STREET, "ustr");
        put(MappedAttributeList.U_CITY, "uct");
        put(MappedAttributeList.U_PROVINCE, "upr");
        put(MappedAttributeList.U_ZIPCODE, "uzip");
        put(MappedAttributeList.U_USERSTATE, "ustt");
        put(MappedAttributeList.U_REGION, "ureg");
        put(MappedAttributeList.U_COUNTRY, "ucn");
        put(MappedAttributeList.U_APPROVEREMPLOYEEID, "uapr");
        put(MappedAttributeList.U_DELEGATEEMPLOYEEID, "udeid");
        put(MappedAttributeList.U_TECHNICALAPPROVERID, "utaid");
        put(MappedAttributeList.U_EXTENSION, "uext");
        put(MappedAttributeList.U_FAX, "ufax");
        put(MappedAttributeList.U_MOBILE, "umob");
        put(MappedAttributeList.U_PAGER, "upgr");
        put(MappedAttributeList.U_JOBCODE, "ujc");
        put(MappedAttributeList.U_COMMENTS, "ucm");
        put(MappedAttributeList.U_CREATEDBY, "ucby");
        put(MappedAttributeList.U_COSTCENTERNAME, "ucnm");
        put(MappedAttributeList.U_COSTCENTERCODE, "uccd");
        put(MappedAttributeList.U_ENABLEDATE, "uendt");
        put(MappedAttributeList.U_DISABLEDATE, "udidt");
        put(MappedAttributeList.U_DELETEDATE, "udedt");
        put(MappedAttributeList.U_UPDATEDATE, "uepdt");
        put(MappedAttributeList.U_SUNRISEDATE, "usrdt");
        put(MappedAttributeList.U_SUNSETDATE, "ussdt");
        put(MappedAttributeList.U_CRITICALITY, "ucr");
        put(MappedAttributeList.U_DOMINTLIN, "udln");
        put(MappedAttributeList.U_NAMEPREFIX, "unmpre");
        put(MappedAttributeList.U_NAMESUFFIX, "unmsuf");
        put(MappedAttributeList.U_PREFERREDNAME, "uprefnm");
        put(MappedAttributeList.U_SECONDARYPHONE, "usph");
        put(MappedAttributeList.U_STATUSDESCRIPTION, "ustat");
        put(MappedAttributeList.U_VACATIONSTART, "uvsdt");
        put(MappedAttributeList.U_VACATIONEND, "uvedt");
        put(MappedAttributeList.U_NETWORKID, "unid");
        put(MappedAttributeList.U_WORKPAGER, "uwpgr");
        put(MappedAttributeList.U_WORKEXTENSIONNUMBER, "uwext");
        put(MappedAttributeList.U_WORKFAX, "uwfx");
        put(MappedAttributeList.U_EMPLOYEESTATUSCODE, "ustc");
        put(MappedAttributeList.U_LOCATIONCODE, "ulocc");
        put(MappedAttributeList.U_LOCATIONNAME, "ulocnm");
        put(MappedAttributeList.U_MAILCODE, "umlc");
        put(MappedAttributeList.U_HIREDATE, "uhiredt");
        put(MappedAttributeList.U_REHIREDATE, "urhiredt");
        put(MappedAttributeList.U_RECENTHIREDATE, "urnhirecdt");
        put(MappedAttributeList.U_TERMINATIONDATE, "utermdt");
        put(MappedAttributeList.U_LASTDAYWORKED, "uldwrk");
        put(MappedAttributeList.U_CONTRACTSTARTDATE, "uconstdt");
        put(MappedAttributeList.U_CONTRACTENDDATE, "uconeddt");
        put(MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION, "uemptypdesc");
        put(MappedAttributeList.U_REGTEMPIN, "uregtemp");
        put(MappedAttributeList.U_FULLTIMEPARTTIMEIN, "uftpt");
        put(MappedAttributeList.U_MANAGERFIRSTNAME, "umgrfn");
        put(MappedAttributeList.U_MANAGERLASTNAME, "umgrln");
        put(MappedAttributeList.U_MANAGERMIDDLENAME, "umgrmn");
        put(MappedAttributeList.U_ORGUNITNUMBER, "uorgunitnum");
        put(MappedAttributeList.U_COMPANYCODE, "ucmpcd");
        put(MappedAttributeList.U_COMPANYNUMBER, "ucmpnum");
        put(MappedAttributeList.U_HIERARCHY, "uhier");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE, "ulperfdt");
        put(MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT, "ulperfres");
        put(MappedAttributeList.U_STANDARDHOURS, "ustdhr");
        put(MappedAttributeList.U_SHIFTCODE, "usftcd");
        put(MappedAttributeList.U_SHIFTNAME, "usftnm");
        put(MappedAttributeList.U_LANID, "ulnid");
        put(MappedAttributeList.U_USERID, "uusrid");
        put(MappedAttributeList.U_TRANSFERREDDATE, "utrndt");
        put(MappedAttributeList.U_DATASOURCEID, "udsid");
        put(MappedAttributeList.U_TIMEZONEOFFSET, "utzoff");
        put(MappedAttributeList.U_ENCRYPTED, "uenc");
        put(MappedAttributeList.U_ENCRYPTEDFIELDS, "uncfl");
        put(MappedAttributeList.U_MASKEDFIELDS, "umskfl");
        put(MappedAttributeList.U_MASKED, "umsk");
        put(MappedAttributeList.U_LASTSYNCTIME, "ulsyntm");
        put(MappedAttributeList.U_MERGEUNIQUECODE, "umcode");
        put(MappedAttributeList.U_SKIPENCRYPTION, "uskip");
        //places
        put(MappedAttributeList.RG_ID, "rgid");
        put(MappedAttributeList.RG_NAME, "rgnm");
        put(MappedAttributeList.RG_TYPE, "rgtyp");
        put(MappedAttributeList.RG_VENDOR, "rgvr");
        put(MappedAttributeList.RG_FUNCTIONALITY, "rgf");
        put(MappedAttributeList.RG_OWNERID, "rgo");
        put(MappedAttributeList.RG_RISKSCORE, "rgrsk");
        put(MappedAttributeList.RG_CRITICALITY, "rgcr");
        put(MappedAttributeList.RG_DEVICEID, "rgdvid");
        put(MappedAttributeList.RG_TIMEZONEOFFSET, "rgtzoff");
        put(MappedAttributeList.RG_AGGREGATELEVEL, "rgag");
        put(MappedAttributeList.RG_RESOURCETYPEID, "rgrt");
        put(MappedAttributeList.RG_CLUSTERID, "rgclusid");
        put(MappedAttributeList.RG_IPADDRESS, "rgip");
        put(MappedAttributeList.RG_CATEGORY, "rgct");
        put(MappedAttributeList.RG_AMOUNTROUNDUPVALUE, "rgrnd");
        put(MappedAttributeList.RG_SYSLOGENABLED, "rgsys");
        put(MappedAttributeList.RG_SYSLOGPORT, "rgsyspt");
        put(MappedAttributeList.RG_CUSTOMERID, "rgcid");
        put(MappedAttributeList.RG_PARENTSTATUS, "rgps");
        put(MappedAttributeList.RG_PARENTID, "rgpid");
        put(MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS, "rgen");
        //Activity and Device
        put(MappedAttributeList.RESOURCENAME, "rnm");
        put(MappedAttributeList.RESOURCETYPE, "rtyp");
        // IPADDRESS gets the code 'sip'.
        put(MappedAttributeList.IPADDRESS, "sip");
        put(MappedAttributeList.OTHERS, "eoth");
        put(MappedAttributeList.EVENTCOUNT, "ecnt");
        put(MappedAttributeList.SIEMID, "esmid");
        put(MappedAttributeList.FLOWSIEMID, "efwid");
        put(MappedAttributeList.ALERTID, "ealid");
        put(MappedAttributeList.APPLICATIONPROTOCOL, "saproto");
        put(MappedAttributeList.DESTINATIONHOSTNAME, "dhost");
        put(MappedAttributeList.DESTINATIONPROCESSID, "dpid");
        put(MappedAttributeList.DESTINATIONMACADDRESS, "dmac");
        put(MappedAttributeList.DESTINATIONNTDOMAIN, "ddom");
        put(MappedAttributeList.DESTINATIONUSERPRIVILEGES, "dupriv");
        put(MappedAttributeList.DESTINATIONPROCESSNAME, "dpnm");
        put(MappedAttributeList.DESTINATIONPORT, "dpt");
        put(MappedAttributeList.DESTINATIONADDRESS, "daddr");
        put(MappedAttributeList.DESTINATIONUSERID, "duid");
        put(MappedAttributeList.DESTINATIONUSERNAME, "dunm");
        put(MappedAttributeList.DEVICEACTION, "dvact");
        put(MappedAttributeList.DEVICEEVENTCATEGORY, "dvecat");
        put(MappedAttributeList.DEVICEADDRESS, "dvaddr");
        put(MappedAttributeList.DEVICEHOSTNAME, "dvhost");
        put(MappedAttributeList.DEVICEPROCESSID, "dvpid");
        put(MappedAttributeList.FILENAME, "fnm");
        put(MappedAttributeList.FILESIZE, "fsz");
        put(MappedAttributeList.BYTESIN, "bin");
        put(MappedAttributeList.BYTESOUT, "bout");
        put(MappedAttributeList.MESSAGE, "msg");
        put(MappedAttributeList.EVENTOUTCOME, "eout");
        put(MappedAttributeList.TRANSPORTPROTOCOL, "wtranprot");
        put(MappedAttributeList.REQUESTURL, "wrqurl");
        put(MappedAttributeList.SOURCEHOSTNAME, "shost");
        put(MappedAttributeList.SOURCEMACADDRESS, "smac");
        put(MappedAttributeList.SOURCENTDOMAIN, "sdom");
        put(MappedAttributeList.SOURCEPROCESSID, "spid");
        put(MappedAttributeList.SOURCEPROCESSNAME, "spnm");
        put(MappedAttributeList.SOURCEPORT, "sport");
        put(MappedAttributeList.SOURCEUSERPRIVILEGES, "supriv");
        put(MappedAttributeList.SOURCEADDRESS, "saddr");
        put(MappedAttributeList.TRANSACTIONSTRING1, "ts1");
        put(MappedAttributeList.TRANSACTIONSTRING2, "ts2");
        put(MappedAttributeList.TRANSACTIONSTRING3, "ts3");
        put(MappedAttributeList.TRANSACTIONSTRING4, "ts4");
        put(MappedAttributeList.TRANSACTIONSTRING5, "ts5");
        put(MappedAttributeList.TRANSACTIONSTRING6, "ts6");
        put(MappedAttributeList.CATEGORYOBJECT, "catobj");
        put(MappedAttributeList.CATEGORYBEHAVIOR, "catbeh");
        put(MappedAttributeList.CATEGORIZEDTIME, "cattm");
        put(MappedAttributeList.TRANSACTIONNUMBER1, "tn1");
        put(MappedAttributeList.TRANSACTIONNUMBER2, "tn2");
        put(MappedAttributeList.TRANSACTIONNUMBER3, "tn3");
        put(MappedAttributeList.TRANSACTIONNUMBER4, "tn4");
        put(MappedAttributeList.TRANSACTIONNUMBER5, "tn5");
        put(MappedAttributeList.BASEEVENTID, "ebid");
        put(MappedAttributeList.BASEEVENTCOUNT, "becnt");
        put(MappedAttributeList.DESTINATIONDNSDOMAIN, "ddnsdom");
        put(MappedAttributeList.DEVICEINBOUNDINTERFACE, "dvinbint");
        put(MappedAttributeList.DEVICEOUTBOUNDINTERFACE, "dvoutbint");
        put(MappedAttributeList.DEVICEPROCESSNAME, "dvpnm");
        put(MappedAttributeList.DEVICESEVERITY, "dvsev");
        //start email
        put(MappedAttributeList.EMAILSUBJECT, "msub");
        put(MappedAttributeList.EMAILSENDER, "msen");
        put(MappedAttributeList.EMAILSENDERDOMAIN, "msendom");
        put(MappedAttributeList.EMAILRECIPIENT, "mrec");
        put(MappedAttributeList.EMAILRECIPIENTDOMAIN, "mrecdom");
        put(MappedAttributeList.EMAILRECIPIENTTYPE, "mrectyp");
        //end email
        //start filetype
        put(MappedAttributeList.FILECREATETIME, "fctm");
        put(MappedAttributeList.FILEMODIFICATIONTIME, "fmdtm");
        put(MappedAttributeList.FILEPATH, "fpath");
        put(MappedAttributeList.FILETYPE, "ftyp");
        put(MappedAttributeList.OLDFILENAME, "fonm");
        put(MappedAttributeList.OLDFILEPATH, "fopath");
        put(MappedAttributeList.OLDFILESIZE, "fosize");
        put(MappedAttributeList.OLDFILETYPE, "fotyp");
        //end file type
        //start request
        put(MappedAttributeList.REQUESTCLIENTAPPLICATION, "wreqclap");
        put(MappedAttributeList.REQUESTCONTEXT, "wreqcxt");
        put(MappedAttributeList.REQUESTMETHOD, "wreqm");
        put(MappedAttributeList.TRANSLATEDIPADDRESS, "dtip");
        put(MappedAttributeList.TRANSLATEDPORT, "dtport");
        put(MappedAttributeList.SESSIONID, "esid");
        //end request
        //other info
        put(MappedAttributeList.CUSTOMSTRING1, "cs1");
        put(MappedAttributeList.CUSTOMSTRING2, "cs2");
        put(MappedAttributeList.CUSTOMSTRING3, "cs3");
        put(MappedAttributeList.CUSTOMNUMBER1, "cn1");
        put(MappedAttributeList.CUSTOMNUMBER2, "cn2");
        put(MappedAttributeList.CUSTOMNUMBER3, "cn3");
        //custom field
        put(MappedAttributeList.RESOURCECOMMENTS, "rcm");
        put(MappedAttributeList.RESOURCECUSTOMFIELD1, "rcf1");
        put(MappedAttributeList.RESOURCECUSTOMFIELD2, "rcf2");
        put(MappedAttributeList.RESOURCECUSTOMFIELD3, "rcf3");
        put(MappedAttributeList.RESOURCECUSTOMFIELD4, "rcf4");
        put(MappedAttributeList.RESOURCECUSTOMFIELD5, "rcf5");
        put(MappedAttributeList.RESOURCECUSTOMFIELD6, "rcf6");
        put(MappedAttributeList.RESOURCECUSTOMFIELD7, "rcf7");
        put(MappedAttributeList.RESOURCECUSTOMFIELD8, "rcf8");
        put(MappedAttributeList.RESOURCEHIERARCHY, "rhier");
        put(MappedAttributeList.RESOURCEHIERARCHYNAME, "rhiernm");
        put(MappedAttributeList.RESOURCESTATUS, "rstat");
        put(MappedAttributeList.RESOURCEHOSTNAME, "rhost");
        //geo location
        put(MappedAttributeList.EVENTCOUNTRY, "ecn");
        put(MappedAttributeList.EVENTREGION, "ereg");
        put(MappedAttributeList.EVENTCITY, "ecit");
        put(MappedAttributeList.EVENTLATITUDE, "elat");
        put(MappedAttributeList.EVENTLONGITUDE, "elon");
        put(MappedAttributeList.POSTALCODE, "epos");
        put(MappedAttributeList.SOURCEHOSTNAMECOUNTRY, "shostcn");
        put(MappedAttributeList.SOURCEHOSTNAMEREGION, "shostreg");
        // The source city gets 'sohostcit', while the other source codes use 'shost'.
        put(MappedAttributeList.SOURCEHOSTNAMECITY, "sohostcit");
        put(MappedAttributeList.SOURCEHOSTNAMELATITUDE, "shostlat");
        put(MappedAttributeList.SOURCEHOSTNAMELONGITUDE, "shostlon");
        put(MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE, "shostpos");
        put(MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY, "dhostcn");
        put(MappedAttributeList.DESTINATIONHOSTNAMEREGION, "dhostreg");
        put(MappedAttributeList.DESTINATIONHOSTNAMECITY, "dhostcit");
        put(MappedAttributeList.DESTINATIONHOSTNAMELATITUDE, "dhostlat");
        put(MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE, "dhostlon");
        put(MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE, "dhostpos");
        put(MappedAttributeList.RESOURCEHOSTNAMECOUNTRY, "rhostcn");
        put(MappedAttributeList.RESOURCEHOSTNAMEREGION, "rhostreg");
        put(MappedAttributeList.RESOURCEHOSTNAMECITY, "rhostcit");
        put(MappedAttributeList.RESOURCEHOSTNAMELATITUDE, "rhostlat");
        put(MappedAttributeList.RESOURCEHOSTNAMELONGITUDE, "rhostlon");
        put(MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE, "rhostpos");
        put(MappedAttributeList.DEVICEHOSTNAMECOUNTRY, "dvhostcn");
        put(MappedAttributeList.DEVICEHOSTNAMEREGION, "dvhostreg");
        put(MappedAttributeList.DEVICEHOSTNAMECITY, "dvhostcit");
        put(MappedAttributeList.DEVICEHOSTNAMELATITUDE, "dvhostlat");
        put(MappedAttributeList.DEVICEHOSTNAMELONGITUDE, "dvhostlon");
        put(MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE, "dvhostpos");

        put(MappedAttributeList.ZONE, "szn");
        // CLASSIFICATION gets the code 'class'.
        put(MappedAttributeList.CLASSIFICATION, "class");
        //tpi fields
        put(MappedAttributeList.TPI_ADDR, "taddr");
        put(MappedAttributeList.TPI_DOMAIN, "tdom");
        put(MappedAttributeList.TPI_TYPE, "ttyp");
        put(MappedAttributeList.TPI_SRC, "tsrc");
        put(MappedAttributeList.TPI_DATE, "tdt");
        put(MappedAttributeList.TPI_TEXT, "ttxt");
        put(MappedAttributeList.TPI_CATEGORY, "tcat");
        put(MappedAttributeList.TPI_REASON, "trsn");
        put(MappedAttributeList.TPI_DESCRIPTION, "tdesc");
        put(MappedAttributeList.TPI_FILENAME, "tfnm");
        put(MappedAttributeList.TPI_ACTION, "tact");
        put(MappedAttributeList.TPI_CRITICALITY, "tcr");
        put(MappedAttributeList.TPI_VERSION, "tver");
        put(MappedAttributeList.TPI_MALWARE, "tmlwr");
        put(MappedAttributeList.TPI_RISK, "trsk");
        put(MappedAttributeList.TPI_RECOMMENDATION, "trecomm");
        put(MappedAttributeList.TPI_RESOLUTION, "tresol");
        put(MappedAttributeList.TPI_INDICATORS, "tindctr");
        //account activity
        put(MappedAttributeList.ACCOUNTCRITICALITY, "ac");
        put(MappedAttributeList.ACCOUNTTYPE, "atyp");
        put(MappedAttributeList.ACCOUNTCREATEDDATE, "acdt");
        put(MappedAttributeList.ACCOUNTDISABLEDDATE, "addt");
        put(MappedAttributeList.ACCOUNTWHITELISTED, "awhl");
        put(MappedAttributeList.ACCOUNTBLACKLISTED, "ablkl");
        put(MappedAttributeList.ACCOUNTENCRYPTED, "aencr");
        put(MappedAttributeList.ACCOUNTOWNER, "aown");
        put(MappedAttributeList.ACCOUNTSTATUS, "astat");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1, "dvipv61");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2, "dvipv62");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3, "dvipv63");
        put(MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4, "dvipv64");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1, "dvcfp1");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2, "dvcfp2");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3, "dvcfp3");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4, "dvcfp4");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL, "dvcfp1l");
        // Label codes 2 to 4 repeat their digit, matching their values.
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2, "dvcfp2l2");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3, "dvcfp3l3");
        put(MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4, "dvcfp4l4");
        put(MappedAttributeList.DEVICECUSTOMSTRING1, "dvcs1");
        put(MappedAttributeList.DEVICECUSTOMSTRING2, "dvcs2");
        put(MappedAttributeList.DEVICECUSTOMSTRING3, "dvcs3");
        put(MappedAttributeList.DEVICECUSTOMSTRING4, "dvcs4");
        put(MappedAttributeList.DEVICECUSTOMSTRING5, "dvcs5");
        put(MappedAttributeList.DEVICECUSTOMSTRING6, "dvcs6");
        // ENDTIME and STARTTIME get 'endtm' and 'starttm'.
        put(MappedAttributeList.ENDTIME, "endtm");
        put(MappedAttributeList.STARTTIME, "starttm");
        put(MappedAttributeList.SOURCEUSERID, "suid");
        put(MappedAttributeList.SOURCEUSERNAME, "susr");
        put(MappedAttributeList.DESTINATIONSERVICENAME, "dessernm");
        put(MappedAttributeList.DESTINATIONTRANSLATEDADDRESS, "desttranaddr");
        put(MappedAttributeList.DESTINATIONTRANSLATEDPORT, "desttranport");
        put(MappedAttributeList.DEVICECUSTOMDATE1, "dvcd1");
        put(MappedAttributeList.DEVICECUSTOMDATE2, "dvcd2");
        put(MappedAttributeList.DEVICEDIRECTION, "dvdir");
        put(MappedAttributeList.DEVICEDNSDOMAIN, "dvdnsdom");
        put(MappedAttributeList.DEVICEEXTERNALID, "dvextid");
        put(MappedAttributeList.DEVICEFACILITY, "dvfac");
        put(MappedAttributeList.DEVICEMACADDRESS, "dvmacad");
        put(MappedAttributeList.DEVICENTDOMAIN, "dvdom");
        put(MappedAttributeList.FILEHASH, "fhash");
        put(MappedAttributeList.FILEPERMISSION, "fprem");
        put(MappedAttributeList.OLDFILECREATETIME, "oldfct");
        put(MappedAttributeList.OLDFILEHASH, "oldfh");
        // OLDFILEID gets the code 'olffid'.
        put(MappedAttributeList.OLDFILEID, "olffid");
        put(MappedAttributeList.OLDFILEMODIFICATIONTIME, "oldfmt");
        put(MappedAttributeList.OLDFILEPERMISSION, "oldfp");
        put(MappedAttributeList.SOURCEDNSDOMAIN, "sdnsd");
        put(MappedAttributeList.SOURCESERVICENAME, "ssernm");
        put(MappedAttributeList.CATEGORYOUTCOME, "catout");
        put(MappedAttributeList.CATEGORYSEVERITY, "catsev");
    }};


    /**
     * An unknown code makes get return null, so a caller that decodes stored records must handle
     * missing entries.
     */
    public static final HashMap<String, String> SHORTCODE_TO_EEO = new HashMap<String, String>() {{


        // The event block mirrors EEO_TO_SHORTCODE line for line.
        put("e", MappedAttributeList.EVENTID);
        put("et", MappedAttributeList.EVENTTIME);
        put("ej", MappedAttributeList.JOBID);
        put("ejt", MappedAttributeList.JOBSTARTTIME);
        put("an", MappedAttributeList.ACCOUNTNAME);
        // 'einvact' decodes to the camel-case 'invalidEventAction'.
        put("einvact", MappedAttributeList.INVALIDEVENTACTION);
        put("edi", MappedAttributeList.DIRECTIMPORT);

        put("eyr", MappedAttributeList.YEAR);
        put("ewk", MappedAttributeList.WEEK);
        put("emn", MappedAttributeList.MONTH);
        put("edy", MappedAttributeList.DAYOFYEAR);
        put("edw", MappedAttributeList.DAYOFWEEK);
        put("edm", MappedAttributeList.DAYOFMONTH);
        put("ehr", MappedAttributeList.HOUR);
        put("emin", MappedAttributeList.MINUTE);
        put("tnid", MappedAttributeList.TENANTID);
        put("tnnm", MappedAttributeList.TENANTNAME);
        put("igid", MappedAttributeList.INGESTIONNODEID);
        put("igcm", MappedAttributeList.COLLECTIONMETHOD);
        put("igct", MappedAttributeList.COLLECTIONTIMESTAMP);
        put("enc", MappedAttributeList.ENCRYPTED);
        put("mtp", MappedAttributeList.MEDIATYPE);
        put("hcf1", MappedAttributeList.CUSTOMFIELD1);
        put("hcf2", MappedAttributeList.CUSTOMFIELD2);
        put("hcf3", MappedAttributeList.CUSTOMFIELD3);
        put("anal", MappedAttributeList.ANALYTICS);
        put("viol", MappedAttributeList.VIOLATIONS);
        put("aeepol", MappedAttributeList.AEEPOLICIES);
        put("eraw", MappedAttributeList.RAWEVENT);
        // 'ehash' decodes to itself.
        put("ehash", MappedAttributeList.EHASH);
        put("einv", MappedAttributeList.INVALID);
        put("eerr", MappedAttributeList.ERRORMESSAGE);
        //user
        put("uid", MappedAttributeList.U_ID);
        put("ueid", MappedAttributeList.U_EMPLOYEEID);
        put("ufn", MappedAttributeList.U_FIRSTNAME);
        put("umn", MappedAttributeList.U_MIDDLENAME);
        put("uln", MappedAttributeList.U_LASTNAME);
        put("udpt", MappedAttributeList.U_DEPARTMENT);
        put("udiv", MappedAttributeList.U_DIVISION);
        put("uloc", MappedAttributeList.U_LOCATION);
        put("umid", MappedAttributeList.U_MANAGEREMPLOYEEID);
        put("uwem", MappedAttributeList.U_WORKEMAIL);
        put("uwph", MappedAttributeList.U_WORKPHONE);
        put("uttl", MappedAttributeList.U_TITLE);
        put("uetyp", MappedAttributeList.U_EMPLOYEETYPE);
        put("ust", MappedAttributeList.U_STATUS);
        put("uuni", MappedAttributeList.U_UNIQUECODE);
        put("ursk", MappedAttributeList.U_RISKSCORE);
        put("ucf1", MappedAttributeList.U_CUSTOMFIELD1);
        put("ucf2", MappedAttributeList.U_CUSTOMFIELD2);
        put("ucf3", MappedAttributeList.U_CUSTOMFIELD3);
        put("ucf4", MappedAttributeList.U_CUSTOMFIELD4);
        put("ucf5", MappedAttributeList.U_CUSTOMFIELD5);
        put("ucf6", MappedAttributeList.U_CUSTOMFIELD6);
        put("ucf7", MappedAttributeList.U_CUSTOMFIELD7);
        put("ucf8", MappedAttributeList.U_CUSTOMFIELD8);
        put("ucf9", MappedAttributeList.U_CUSTOMFIELD9);
        put("ucf10", MappedAttributeList.U_CUSTOMFIELD10);
        put("ucf11", MappedAttributeList.U_CUSTOMFIELD11);
        put("ucf12", MappedAttributeList.U_CUSTOMFIELD12);
        put("ucf13", MappedAttributeList.U_CUSTOMFIELD13);
        put("ucf14", MappedAttributeList.U_CUSTOMFIELD14);
        put("ucf15", MappedAttributeList.U_CUSTOMFIELD15);
        put("ucf16", MappedAttributeList.U_CUSTOMFIELD16);
        put("ucf17", MappedAttributeList.U_CUSTOMFIELD17);
        put("ucf18", MappedAttributeList.U_CUSTOMFIELD18);
        put("ucf19", MappedAttributeList.U_CUSTOMFIELD19);
        put("ucf20", MappedAttributeList.U_CUSTOMFIELD20);
        put("ucf21", MappedAttributeList.U_CUSTOMFIELD21);
        put("ucf22", MappedAttributeList.U_CUSTOMFIELD22);
        put("ucf23", MappedAttributeList.U_CUSTOMFIELD23);
        put("ucf24", MappedAttributeList.U_CUSTOMFIELD24);
        put("ucf25", MappedAttributeList.U_CUSTOMFIELD25);
        put("ucf26", MappedAttributeList.U_CUSTOMFIELD26);
        put("ucf27", MappedAttributeList.U_CUSTOMFIELD27);
        put("ucf28", MappedAttributeList.U_CUSTOMFIELD28);
        put("ucf29", MappedAttributeList.U_CUSTOMFIELD29);
        put("ucf30", MappedAttributeList.U_CUSTOMFIELD30);
        put("upm", MappedAttributeList.U_PROMOTED);
        put("ucdt", MappedAttributeList.U_CREATEDATE);
        put("ugrp", MappedAttributeList.U_USERGROUP);
        put("ustr", MappedAttributeList.U_STREET);
        put("uct", MappedAttributeList.U_CITY);
        put("upr", MappedAttributeList.U_PROVINCE);
        put("uzip", MappedAttributeList.U_ZIPCODE);
        put("ustt", MappedAttributeList.U_USERSTATE);
        put("ureg", MappedAttributeList.U_REGION);
        put("ucn", MappedAttributeList.U_COUNTRY);
        put("uapr", MappedAttributeList.U_APPROVEREMPLOYEEID);
        put("udeid", MappedAttributeList.U_DELEGATEEMPLOYEEID);
        put("utaid", MappedAttributeList.U_TECHNICALAPPROVERID);
        put("uext", MappedAttributeList.U_EXTENSION);
        put("ufax", MappedAttributeList.U_FAX);
        put("umob", MappedAttributeList.U_MOBILE);
        put("upgr", MappedAttributeList.U_PAGER);
        put("ujc", MappedAttributeList.U_JOBCODE);
        put("ucm", MappedAttributeList.U_COMMENTS);
        put("ucby", MappedAttributeList.U_CREATEDBY);
        put("ucnm", MappedAttributeList.U_COSTCENTERNAME);
        put("uccd", MappedAttributeList.U_COSTCENTERCODE);
        put("uendt", MappedAttributeList.U_ENABLEDATE);
        put("udidt", MappedAttributeList.U_DISABLEDATE);
        put("udedt", MappedAttributeList.U_DELETEDATE);
        put("uepdt", MappedAttributeList.U_UPDATEDATE);
        put("usrdt", MappedAttributeList.U_SUNRISEDATE);
        put("ussdt", MappedAttributeList.U_SUNSETDATE);
        put("ucr", MappedAttributeList.U_CRITICALITY);
        put("udln", MappedAttributeList.U_DOMINTLIN);
        put("unmpre", MappedAttributeList.U_NAMEPREFIX);
        put("unmsuf", MappedAttributeList.U_NAMESUFFIX);
        put("uprefnm", MappedAttributeList.U_PREFERREDNAME);
        put("usph", MappedAttributeList.U_SECONDARYPHONE);
        put("ustat", MappedAttributeList.U_STATUSDESCRIPTION);
        put("uvsdt", MappedAttributeList.U_VACATIONSTART);
        put("uvedt", MappedAttributeList.U_VACATIONEND);
        put("unid", MappedAttributeList.U_NETWORKID);
        put("uwpgr", MappedAttributeList.U_WORKPAGER);
        put("uwext", MappedAttributeList.U_WORKEXTENSIONNUMBER);
        put("uwfx", MappedAttributeList.U_WORKFAX);
        put("ustc", MappedAttributeList.U_EMPLOYEESTATUSCODE);
        put("ulocc", MappedAttributeList.U_LOCATIONCODE);
        put("ulocnm", MappedAttributeList.U_LOCATIONNAME);
        put("umlc", MappedAttributeList.U_MAILCODE);
        put("uhiredt", MappedAttributeList.U_HIREDATE);
        put("urhiredt", MappedAttributeList.U_REHIREDATE);
        put("urnhirecdt", MappedAttributeList.U_RECENTHIREDATE);
        put("utermdt", MappedAttributeList.U_TERMINATIONDATE);
        put("uldwrk", MappedAttributeList.U_LASTDAYWORKED);
        put("uconstdt", MappedAttributeList.U_CONTRACTSTARTDATE);
        put("uconeddt", MappedAttributeList.U_CONTRACTENDDATE);
        put("uemptypdesc", MappedAttributeList.U_EMPLOYEETYPEDESCRIPTION);
        put("uregtemp", MappedAttributeList.U_REGTEMPIN);
        put("uftpt", MappedAttributeList.U_FULLTIMEPARTTIMEIN);
        put("umgrfn", MappedAttributeList.U_MANAGERFIRSTNAME);
        put("umgrln", MappedAttributeList.U_MANAGERLASTNAME);
        put("umgrmn", MappedAttributeList.U_MANAGERMIDDLENAME);
        put("uorgunitnum", MappedAttributeList.U_ORGUNITNUMBER);
        put("ucmpcd", MappedAttributeList.U_COMPANYCODE);
        put("ucmpnum", MappedAttributeList.U_COMPANYNUMBER);
        put("uhier", MappedAttributeList.U_HIERARCHY);
        put("ulperfdt", MappedAttributeList.U_LASTPERFORMANCEREVIEWDATE);
        put("ulperfres", MappedAttributeList.U_LASTPERFORMANCEREVIEWRESULT);
        put("ustdhr", MappedAttributeList.U_STANDARDHOURS);
        put("usftcd", MappedAttributeList.U_SHIFTCODE);
        put("usftnm", MappedAttributeList.U_SHIFTNAME);
        put("ulnid", MappedAttributeList.U_LANID);
        put("uusrid", MappedAttributeList.U_USERID);
        put("utrndt", MappedAttributeList.U_TRANSFERREDDATE);
        put("udsid", MappedAttributeList.U_DATASOURCEID);
        put("utzoff", MappedAttributeList.U_TIMEZONEOFFSET);
        put("uenc", MappedAttributeList.U_ENCRYPTED);
        put("uncfl", MappedAttributeList.U_ENCRYPTEDFIELDS);
        put("umskfl", MappedAttributeList.U_MASKEDFIELDS);
        put("umsk", MappedAttributeList.U_MASKED);
        put("ulsyntm", MappedAttributeList.U_LASTSYNCTIME);
        put("umcode", MappedAttributeList.U_MERGEUNIQUECODE);
        put("uskip", MappedAttributeList.U_SKIPENCRYPTION);
        //places
        put("rgid", MappedAttributeList.RG_ID);
        put("rgnm", MappedAttributeList.RG_NAME);
        put("rgtyp", MappedAttributeList.RG_TYPE);
        put("rgvr", MappedAttributeList.RG_VENDOR);
        put("rgf", MappedAttributeList.RG_FUNCTIONALITY);
        put("rgo", MappedAttributeList.RG_OWNERID);
        put("rgrsk", MappedAttributeList.RG_RISKSCORE);
        put("rgcr", MappedAttributeList.RG_CRITICALITY);
        put("rgdvid", MappedAttributeList.RG_DEVICEID);
        put("rgtzoff", MappedAttributeList.RG_TIMEZONEOFFSET);
        put("rgag", MappedAttributeList.RG_AGGREGATELEVEL);
        put("rgrt", MappedAttributeList.RG_RESOURCETYPEID);
        put("rgclusid", MappedAttributeList.RG_CLUSTERID);
        put("rgip", MappedAttributeList.RG_IPADDRESS);
        put("rgct", MappedAttributeList.RG_CATEGORY);
        put("rgrnd", MappedAttributeList.RG_AMOUNTROUNDUPVALUE);
        put("rgsys", MappedAttributeList.RG_SYSLOGENABLED);
        put("rgsyspt", MappedAttributeList.RG_SYSLOGPORT);
        put("rgcid", MappedAttributeList.RG_CUSTOMERID);
        put("rgps", MappedAttributeList.RG_PARENTSTATUS);
        put("rgpid", MappedAttributeList.RG_PARENTID);
        put("rgen", MappedAttributeList.RG_RETAINEDACCESSENTITLEMENTS);
        //Activity and Device
        put("rnm", MappedAttributeList.RESOURCENAME);
        put("rtyp", MappedAttributeList.RESOURCETYPE);
        // 'sip' decodes to IPADDRESS.
        put("sip", MappedAttributeList.IPADDRESS);
        put("eoth", MappedAttributeList.OTHERS);
        put("ecnt", MappedAttributeList.EVENTCOUNT);
        put("esmid", MappedAttributeList.SIEMID);
        put("efwid", MappedAttributeList.FLOWSIEMID);
        put("ealid", MappedAttributeList.ALERTID);
        put("saproto", MappedAttributeList.APPLICATIONPROTOCOL);
        put("dhost", MappedAttributeList.DESTINATIONHOSTNAME);
        put("dpid", MappedAttributeList.DESTINATIONPROCESSID);
        put("dmac", MappedAttributeList.DESTINATIONMACADDRESS);
        put("ddom", MappedAttributeList.DESTINATIONNTDOMAIN);
        put("dupriv", MappedAttributeList.DESTINATIONUSERPRIVILEGES);
        put("dpnm", MappedAttributeList.DESTINATIONPROCESSNAME);
        put("dpt", MappedAttributeList.DESTINATIONPORT);
        put("daddr", MappedAttributeList.DESTINATIONADDRESS);
        put("duid", MappedAttributeList.DESTINATIONUSERID);
        put("dunm", MappedAttributeList.DESTINATIONUSERNAME);
        put("dvact", MappedAttributeList.DEVICEACTION);
        put("dvecat", MappedAttributeList.DEVICEEVENTCATEGORY);
        put("dvaddr", MappedAttributeList.DEVICEADDRESS);
        put("dvhost", MappedAttributeList.DEVICEHOSTNAME);
        put("dvpid", MappedAttributeList.DEVICEPROCESSID);
        put("fnm", MappedAttributeList.FILENAME);
        put("fsz", MappedAttributeList.FILESIZE);
        put("bin", MappedAttributeList.BYTESIN);
        put("bout", MappedAttributeList.BYTESOUT);
        put("msg", MappedAttributeList.MESSAGE);
        put("eout", MappedAttributeList.EVENTOUTCOME);
        put("wtranprot", MappedAttributeList.TRANSPORTPROTOCOL);
        put("wrqurl", MappedAttributeList.REQUESTURL);
        put("shost", MappedAttributeList.SOURCEHOSTNAME);
        put("smac", MappedAttributeList.SOURCEMACADDRESS);
        put("sdom", MappedAttributeList.SOURCENTDOMAIN);
        put("spid", MappedAttributeList.SOURCEPROCESSID);
        put("spnm", MappedAttributeList.SOURCEPROCESSNAME);
        put("sport", MappedAttributeList.SOURCEPORT);
        put("supriv", MappedAttributeList.SOURCEUSERPRIVILEGES);
        put("saddr", MappedAttributeList.SOURCEADDRESS);
        put("ts1", MappedAttributeList.TRANSACTIONSTRING1);
        put("ts2", MappedAttributeList.TRANSACTIONSTRING2);
        put("ts3", MappedAttributeList.TRANSACTIONSTRING3);
        put("ts4", MappedAttributeList.TRANSACTIONSTRING4);
        put("ts5", MappedAttributeList.TRANSACTIONSTRING5);
        put("ts6", MappedAttributeList.TRANSACTIONSTRING6);
        put("catobj", MappedAttributeList.CATEGORYOBJECT);
        put("catbeh", MappedAttributeList.CATEGORYBEHAVIOR);
        put("cattm", MappedAttributeList.CATEGORIZEDTIME);
        put("tn1", MappedAttributeList.TRANSACTIONNUMBER1);
        put("tn2", MappedAttributeList.TRANSACTIONNUMBER2);
        put("tn3", MappedAttributeList.TRANSACTIONNUMBER3);
        put("tn4", MappedAttributeList.TRANSACTIONNUMBER4);
        put("tn5", MappedAttributeList.TRANSACTIONNUMBER5);
        put("ebid", MappedAttributeList.BASEEVENTID);
        put("becnt", MappedAttributeList.BASEEVENTCOUNT);
        put("ddnsdom", MappedAttributeList.DESTINATIONDNSDOMAIN);
        put("dvinbint", MappedAttributeList.DEVICEINBOUNDINTERFACE);
        put("dvoutbint", MappedAttributeList.DEVICEOUTBOUNDINTERFACE);
        put("dvpnm", MappedAttributeList.DEVICEPROCESSNAME);
        put("dvsev", MappedAttributeList.DEVICESEVERITY);
        //start email
        put("msub", MappedAttributeList.EMAILSUBJECT);
        put("msen", MappedAttributeList.EMAILSENDER);
        put("msendom", MappedAttributeList.EMAILSENDERDOMAIN);
        put("mrec", MappedAttributeList.EMAILRECIPIENT);
        put("mrecdom", MappedAttributeList.EMAILRECIPIENTDOMAIN);
        put("mrectyp", MappedAttributeList.EMAILRECIPIENTTYPE);
        //end email
        //start filetype
        put("fctm", MappedAttributeList.FILECREATETIME);
        put("fmdtm", MappedAttributeList.FILEMODIFICATIONTIME);
        put("fpath", MappedAttributeList.FILEPATH);
        put("ftyp", MappedAttributeList.FILETYPE);
        put("fonm", MappedAttributeList.OLDFILENAME);
        put("fopath", MappedAttributeList.OLDFILEPATH);
        put("fosize", MappedAttributeList.OLDFILESIZE);
        put("fotyp", MappedAttributeList.OLDFILETYPE);
        //end file type
        //start request
        put("wreqclap", MappedAttributeList.REQUESTCLIENTAPPLICATION);
        put("wreqcxt", MappedAttributeList.REQUESTCONTEXT);
        put("wreqm", MappedAttributeList.REQUESTMETHOD);
        put("dtip", MappedAttributeList.TRANSLATEDIPADDRESS);
        put("dtport", MappedAttributeList.TRANSLATEDPORT);
        put("esid", MappedAttributeList.SESSIONID);
        //end request
        //other info
        put("cs1", MappedAttributeList.CUSTOMSTRING1);
        put("cs2", MappedAttributeList.CUSTOMSTRING2);
        put("cs3", MappedAttributeList.CUSTOMSTRING3);
        put("cn1", MappedAttributeList.CUSTOMNUMBER1);
        put("cn2", MappedAttributeList.CUSTOMNUMBER2);
        put("cn3", MappedAttributeList.CUSTOMNUMBER3);
        //custom field
        put("rcm", MappedAttributeList.RESOURCECOMMENTS);
        put("rcf1", MappedAttributeList.RESOURCECUSTOMFIELD1);
        put("rcf2", MappedAttributeList.RESOURCECUSTOMFIELD2);
        put("rcf3", MappedAttributeList.RESOURCECUSTOMFIELD3);
        put("rcf4", MappedAttributeList.RESOURCECUSTOMFIELD4);
        put("rcf5", MappedAttributeList.RESOURCECUSTOMFIELD5);
        put("rcf6", MappedAttributeList.RESOURCECUSTOMFIELD6);
        put("rcf7", MappedAttributeList.RESOURCECUSTOMFIELD7);
        put("rcf8", MappedAttributeList.RESOURCECUSTOMFIELD8);
        put("rhier", MappedAttributeList.RESOURCEHIERARCHY);
        put("rhiernm", MappedAttributeList.RESOURCEHIERARCHYNAME);
        put("rstat", MappedAttributeList.RESOURCESTATUS);
        put("rhost", MappedAttributeList.RESOURCEHOSTNAME);
        //geo location
        put("ecn", MappedAttributeList.EVENTCOUNTRY);
        put("ereg", MappedAttributeList.EVENTREGION);
        put("ecit", MappedAttributeList.EVENTCITY);
        put("elat", MappedAttributeList.EVENTLATITUDE);
        put("elon", MappedAttributeList.EVENTLONGITUDE);
        put("epos", MappedAttributeList.POSTALCODE);
        put("shostcn", MappedAttributeList.SOURCEHOSTNAMECOUNTRY);
        put("shostreg", MappedAttributeList.SOURCEHOSTNAMEREGION);
        // 'sohostcit' decodes to the source host city.
        put("sohostcit", MappedAttributeList.SOURCEHOSTNAMECITY);
        put("shostlat", MappedAttributeList.SOURCEHOSTNAMELATITUDE);
        put("shostlon", MappedAttributeList.SOURCEHOSTNAMELONGITUDE);
        put("shostpos", MappedAttributeList.SOURCEHOSTNAMEPOSTALCODE);
        put("dhostcn", MappedAttributeList.DESTINATIONHOSTNAMECOUNTRY);
        put("dhostreg", MappedAttributeList.DESTINATIONHOSTNAMEREGION);
        put("dhostcit", MappedAttributeList.DESTINATIONHOSTNAMECITY);
        put("dhostlat", MappedAttributeList.DESTINATIONHOSTNAMELATITUDE);
        put("dhostlon", MappedAttributeList.DESTINATIONHOSTNAMELONGITUDE);
        put("dhostpos", MappedAttributeList.DESTINATIONHOSTNAMEPOSTALCODE);
        put("rhostcn", MappedAttributeList.RESOURCEHOSTNAMECOUNTRY);
        put("rhostreg", MappedAttributeList.RESOURCEHOSTNAMEREGION);
        put("rhostcit", MappedAttributeList.RESOURCEHOSTNAMECITY);
        put("rhostlat", MappedAttributeList.RESOURCEHOSTNAMELATITUDE);
        put("rhostlon", MappedAttributeList.RESOURCEHOSTNAMELONGITUDE);
        put("rhostpos", MappedAttributeList.RESOURCEHOSTNAMEPOSTALCODE);
        put("dvhostcn", MappedAttributeList.DEVICEHOSTNAMECOUNTRY);
        put("dvhostreg", MappedAttributeList.DEVICEHOSTNAMEREGION);
        put("dvhostcit", MappedAttributeList.DEVICEHOSTNAMECITY);
        put("dvhostlat", MappedAttributeList.DEVICEHOSTNAMELATITUDE);
        put("dvhostlon", MappedAttributeList.DEVICEHOSTNAMELONGITUDE);
        put("dvhostpos", MappedAttributeList.DEVICEHOSTNAMEPOSTALCODE);

        put("szn", MappedAttributeList.ZONE);
        // 'class' decodes to CLASSIFICATION.
        put("class", MappedAttributeList.CLASSIFICATION);
        //tpi fields
        put("taddr", MappedAttributeList.TPI_ADDR);
        put("tdom", MappedAttributeList.TPI_DOMAIN);
        put("ttyp", MappedAttributeList.TPI_TYPE);
        put("tsrc", MappedAttributeList.TPI_SRC);
        put("tdt", MappedAttributeList.TPI_DATE);
        put("ttxt", MappedAttributeList.TPI_TEXT);
        put("tcat", MappedAttributeList.TPI_CATEGORY);
        put("trsn", MappedAttributeList.TPI_REASON);
        put("tdesc", MappedAttributeList.TPI_DESCRIPTION);
        put("tfnm", MappedAttributeList.TPI_FILENAME);
        put("tact", MappedAttributeList.TPI_ACTION);
        put("tcr", MappedAttributeList.TPI_CRITICALITY);
        put("tver", MappedAttributeList.TPI_VERSION);
        put("tmlwr", MappedAttributeList.TPI_MALWARE);
        put("trsk", MappedAttributeList.TPI_RISK);
        put("trecomm", MappedAttributeList.TPI_RECOMMENDATION);
        put("tresol", MappedAttributeList.TPI_RESOLUTION);
        put("tindctr", MappedAttributeList.TPI_INDICATORS);
        //account activity
        put("ac", MappedAttributeList.ACCOUNTCRITICALITY);
        put("atyp", MappedAttributeList.ACCOUNTTYPE);
        put("acdt", MappedAttributeList.ACCOUNTCREATEDDATE);
        put("addt", MappedAttributeList.ACCOUNTDISABLEDDATE);
        put("awhl", MappedAttributeList.ACCOUNTWHITELISTED);
        put("ablkl", MappedAttributeList.ACCOUNTBLACKLISTED);
        put("aencr", MappedAttributeList.ACCOUNTENCRYPTED);
        put("aown", MappedAttributeList.ACCOUNTOWNER);
        put("astat", MappedAttributeList.ACCOUNTSTATUS);
        put("dvipv61", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS1);
        put("dvipv62", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS2);
        put("dvipv63", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS3);
        put("dvipv64", MappedAttributeList.DEVICECUSTOMIPV6ADDRESS4);
        put("dvcfp1", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1);
        put("dvcfp2", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2);
        put("dvcfp3", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3);
        put("dvcfp4", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4);
        put("dvcfp1l", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT1LABEL);
        put("dvcfp2l2", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT2LABEL2);
        put("dvcfp3l3", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT3LABEL3);
        put("dvcfp4l4", MappedAttributeList.DEVICECUSTOMFLOATINGPOINT4LABEL4);
        put("dvcs1", MappedAttributeList.DEVICECUSTOMSTRING1);
        put("dvcs2", MappedAttributeList.DEVICECUSTOMSTRING2);
        put("dvcs3", MappedAttributeList.DEVICECUSTOMSTRING3);
        put("dvcs4", MappedAttributeList.DEVICECUSTOMSTRING4);
        put("dvcs5", MappedAttributeList.DEVICECUSTOMSTRING5);
        put("dvcs6", MappedAttributeList.DEVICECUSTOMSTRING6);
        put("endtm", MappedAttributeList.ENDTIME);
        put("starttm", MappedAttributeList.STARTTIME);
        put("suid", MappedAttributeList.SOURCEUSERID);
        put("susr", MappedAttributeList.SOURCEUSERNAME);
        put("dessernm", MappedAttributeList.DESTINATIONSERVICENAME);
        put("desttranaddr", MappedAttributeList.DESTINATIONTRANSLATEDADDRESS);
        put("desttranport", MappedAttributeList.DESTINATIONTRANSLATEDPORT);
        put("dvcd1", MappedAttributeList.DEVICECUSTOMDATE1);
        put("dvcd2", MappedAttributeList.DEVICECUSTOMDATE2);
        put("dvdir", MappedAttributeList.DEVICEDIRECTION);
        put("dvdnsdom", MappedAttributeList.DEVICEDNSDOMAIN);
        put("dvextid", MappedAttributeList.DEVICEEXTERNALID);
        put("dvfac", MappedAttributeList.DEVICEFACILITY);
        put("dvmacad", MappedAttributeList.DEVICEMACADDRESS);
        put("dvdom", MappedAttributeList.DEVICENTDOMAIN);
        put("fhash", MappedAttributeList.FILEHASH);
        put("fprem", MappedAttributeList.FILEPERMISSION);
        put("oldfct", MappedAttributeList.OLDFILECREATETIME);
        put("oldfh", MappedAttributeList.OLDFILEHASH);
        // 'olffid' decodes to OLDFILEID.
        put("olffid", MappedAttributeList.OLDFILEID);
        put("oldfmt", MappedAttributeList.OLDFILEMODIFICATIONTIME);
        put("oldfp", MappedAttributeList.OLDFILEPERMISSION);
        put("sdnsd", MappedAttributeList.SOURCEDNSDOMAIN);
        put("ssernm", MappedAttributeList.SOURCESERVICENAME);
        put("catout", MappedAttributeList.CATEGORYOUTCOME);
        // 'catsev' is the last pair.
        put("catsev", MappedAttributeList.CATEGORYSEVERITY);
    }};

    /**
     * Starts with eight resource-group names, then the tenant and ingestion names, then every user
     * name. The addAll call reads EEO_USER_FIELDS while this initialiser runs. Interface fields
     * are initialised in textual order, so that set is already filled only because it is declared
     * earlier; moving it below this one would leave it null here and make initialisation fail with
     * an exception.
     */
    public static final Set<String> DEFAULT_INDEXED_FIELDS = new HashSet<String>() {{
        /*List of fields indexed by default*/
        add(MappedAttributeList.RG_NAME);
        // RG_VENDOR and RG_FUNCTIONALITY follow RG_NAME. All eight rg_ names here are typed STRING
        // except RG_RESOURCETYPEID, which is LONG.
        add(MappedAttributeList.RG_VENDOR);
        add(MappedAttributeList.RG_FUNCTIONALITY);
        add(MappedAttributeList.RG_CRITICALITY);
        add(MappedAttributeList.RG_TIMEZONEOFFSET);
        add(MappedAttributeList.RG_RESOURCETYPEID);
        add(MappedAttributeList.RG_IPADDRESS);
        add(MappedAttributeList.RG_CATEGORY);

        // TENANTID and TENANTNAME are followed by the ingestion names, nine entries in all.
        add(MappedAttributeList.TENANTID);
        add(MappedAttributeList.TENANTNAME);
        add(MappedAttributeList.INGESTIONNODEID);
        add(MappedAttributeList.COLLECTIONMETHOD);
        add(MappedAttributeList.COLLECTIONTIMESTAMP);
        add(MappedAttributeList.MEDIATYPE);
        add(MappedAttributeList.CUSTOMFIELD1);
        add(MappedAttributeList.CUSTOMFIELD2);
        add(MappedAttributeList.CUSTOMFIELD3);
        // Adds the 125 user names, for 142 members in all, since none of them overlaps the 17
        // added above.
        addAll(EEO_USER_FIELDS);


    }};

    /**
     * Holds the AFNT names, not the constant names, of the 19 user dates in EEO_DATE_FIELDS, so it
     * is meant to be tested against incoming keys before translation.
     */
    public static final Set<String> USER_DATE_FIELDS = new HashSet<String>() {{

        // The entries are in no meaningful order; for a HashSet, contains does not depend on
        // order.
        add("contractstartdate");
        // 'createdate' is here even though AFNT_TO_EEO maps that key to ACCOUNTCREATEDDATE.
        add("createdate");
        add("hiredate");
        add("sunrisedate");
        add("lastperformancereviewdate");
        add("enabledate");
        add("sunsetdate");
        add("lastsynctime");
        add("transferreddate");
        add("rehiredate");
        add("vacationend");
        // 'disabledate' is here even though AFNT_TO_EEO maps that key to ACCOUNTDISABLEDDATE.
        add("disabledate");
        add("updatedate");
        add("contractenddate");
        add("vacationstart");
        add("lastdayworked");
        add("deletedate");
        add("terminationdate");
        add("recenthiredate");
    }};
}
