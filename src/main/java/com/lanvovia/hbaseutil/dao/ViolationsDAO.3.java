package com.lanvovia.hbaseutil.dao;

import com.lanvovia.snyper.policy.beans.Violation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

/*
 * Builds HBase Put objects from Violation beans and writes them to the
 * violations tables, either directly or through a buffered mutator.
 */
public class ViolationsDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(ViolationsDAO.class);

	// Field name Bytes
	private static final byte[] POLICY_ID = Bytes.toBytes(COLUMN.policyId.toString());
	private static final byte[] GENERATION_TIME = Bytes.toBytes(COLUMN.generationTime.toString());
	private static final byte[] SOURCE = Bytes.toBytes(COLUMN.source.toString());
	private static final byte[] RISK_SCORE = Bytes.toBytes(COLUMN.riskScore.toString());
	private static final byte[] RISK_THREAT_ID = Bytes.toBytes(COLUMN.riskThreatId.toString());
	private static final byte[] RISK_TYPE_ID = Bytes.toBytes(COLUMN.riskTypeId.toString());
	private static final byte[] POLICY_JOB_ID = Bytes.toBytes(COLUMN.policyJobId.toString());
	private static final byte[] CATEGORY_ID = Bytes.toBytes(COLUMN.categoryId.toString());
	private static final byte[] EVENT_ID = Bytes.toBytes(COLUMN.eventId.toString());
	private static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
	private static final byte[] ACCOUNT_NAME = Bytes.toBytes(COLUMN.accountName.toString());
	private static final byte[] EVENT_TIME = Bytes.toBytes(COLUMN.eventTime.toString());
	private static final byte[] YEAR = Bytes.toBytes(COLUMN.year.toString());
	private static final byte[] WEEK = Bytes.toBytes(COLUMN.week.toString());
	private static final byte[] MONTH = Bytes.toBytes(COLUMN.month.toString());
	private static final byte[] DAY_OF_YEAR = Bytes.toBytes(COLUMN.dayOfYear.toString());
	private static final byte[] DAY_OF_WEEK = Bytes.toBytes(COLUMN.dayOfWeek.toString());
	private static final byte[] DAY_OF_MONTH = Bytes.toBytes(COLUMN.dayOfMonth.toString());
	private static final byte[] HOUR = Bytes.toBytes(COLUMN.hour.toString());
	private static final byte[] MINUTE = Bytes.toBytes(COLUMN.minute.toString());
	private static final byte[] RAW_EVENT = Bytes.toBytes(COLUMN.rawEvent.toString());
	private static final byte[] U_ID = Bytes.toBytes(COLUMN.u_id.toString());
	private static final byte[] EMPLOYEE_ID = Bytes.toBytes(COLUMN.employeeid.toString());
	private static final byte[] FIRSTNAME = Bytes.toBytes(COLUMN.firstname.toString());
	private static final byte[] MIDDLENAME = Bytes.toBytes(COLUMN.middlename.toString());
	private static final byte[] LASTNAME = Bytes.toBytes(COLUMN.lastname.toString());
	private static final byte[] DEPARTMENT = Bytes.toBytes(COLUMN.department.toString());
	private static final byte[] DIVISION = Bytes.toBytes(COLUMN.division.toString());
	private static final byte[] USER_LOCATION = Bytes.toBytes(COLUMN.userLocation.toString());
	private static final byte[] MANAGER_EMPLOYEE_ID = Bytes.toBytes(COLUMN.manageremployeeid.toString());
	private static final byte[] WORK_EMAIL = Bytes.toBytes(COLUMN.workemail.toString());
	private static final byte[] WORK_PHONE = Bytes.toBytes(COLUMN.workphone.toString());
	private static final byte[] TITLE = Bytes.toBytes(COLUMN.title.toString());
	private static final byte[] EMPLOYEE_TYPE = Bytes.toBytes(COLUMN.employeetype.toString());
	private static final byte[] STATUS = Bytes.toBytes(COLUMN.status.toString());
	private static final byte[] USER_UNIQUE_CODE = Bytes.toBytes(COLUMN.useruniquecode.toString());
	private static final byte[] USER_RISK_SCORE = Bytes.toBytes(COLUMN.userriskscore.toString());
	private static final byte[] CUSTOM_FIELD1 = Bytes.toBytes(COLUMN.customfield1.toString());
	private static final byte[] CUSTOM_FIELD2 = Bytes.toBytes(COLUMN.customfield2.toString());
	private static final byte[] CUSTOM_FIELD3 = Bytes.toBytes(COLUMN.customfield3.toString());
	private static final byte[] CUSTOM_FIELD4 = Bytes.toBytes(COLUMN.customfield4.toString());
	private static final byte[] CUSTOM_FIELD5 = Bytes.toBytes(COLUMN.customfield5.toString());
	private static final byte[] CUSTOM_FIELD6 = Bytes.toBytes(COLUMN.customfield6.toString());
	private static final byte[] CUSTOM_FIELD7 = Bytes.toBytes(COLUMN.customfield7.toString());
	private static final byte[] CUSTOM_FIELD8 = Bytes.toBytes(COLUMN.customfield8.toString());
	private static final byte[] CUSTOM_FIELD9 = Bytes.toBytes(COLUMN.customfield9.toString());

	private Put getPut(Violation v) {
		Put p = new Put(Bytes.toBytes(v.getPk()));

		p.addColumn(familyBytes, POLICY_ID, toBytes(v.getPolicyid() + ""));
		p.addColumn(familyBytes, GENERATION_TIME, toBytes(v.getGenerationtime() + ""));
		p.addColumn(familyBytes, SOURCE, toBytes(v.getSource()));
		p.addColumn(familyBytes, RISK_SCORE, toBytes(v.getRiskscore() + ""));
		p.addColumn(familyBytes, RISK_THREAT_ID, toBytes(v.getRiskthreatid() + ""));
		p.addColumn(familyBytes, RISK_TYPE_ID, toBytes(v.getRisktypeid() + ""));
		p.addColumn(familyBytes, CATEGORY_ID, toBytes(v.getCategoryid() + ""));
		p.addColumn(familyBytes, POLICY_JOB_ID, toBytes(v.getPolicyid() + ""));
		p.addColumn(familyBytes, EVENT_ID, toBytes(v.getEventid()));
		p.addColumn(familyBytes, JOB_ID, toBytes(v.getJobid() + ""));
		p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(v.getAccountname()));

		p.addColumn(familyBytes, EVENT_TIME, toBytes(v.getEventtime() + ""));
		p.addColumn(familyBytes, YEAR, toBytes(v.getYear() + ""));
		p.addColumn(familyBytes, MONTH, toBytes(v.getMonth() + ""));
		p.addColumn(familyBytes, WEEK, toBytes(v.getWeek() + ""));
		p.addColumn(familyBytes, DAY_OF_YEAR, toBytes(v.getDayofyear() + ""));
		p.addColumn(familyBytes, DAY_OF_WEEK, toBytes(v.getDayofweek() + ""));
		p.addColumn(familyBytes, DAY_OF_MONTH, toBytes(v.getDayofmonth() + ""));
		p.addColumn(familyBytes, HOUR, toBytes(v.getHour() + ""));
		p.addColumn(familyBytes, MINUTE, toBytes(v.getMinute() + ""));
		p.addColumn(familyBytes, RAW_EVENT, toBytes(v.getRawevent()));
		
		p.addColumn(familyBytes, U_ID, toBytes(v.getU_id() + ""));
		p.addColumn(familyBytes, EMPLOYEE_ID, toBytes(v.getU_employeeid()));
		p.addColumn(familyBytes, FIRSTNAME, toBytes(v.getU_firstname()));
		p.addColumn(familyBytes, MIDDLENAME, toBytes(v.getU_middlename()));
		p.addColumn(familyBytes, LASTNAME, toBytes(v.getU_lastname()));
		p.addColumn(familyBytes, DEPARTMENT, toBytes(v.getU_department()));
		p.addColumn(familyBytes, DIVISION, toBytes(v.getU_division()));
		p.addColumn(familyBytes, USER_LOCATION, toBytes(v.getU_location()));
		p.addColumn(familyBytes, MANAGER_EMPLOYEE_ID, toBytes(v.getU_manageremployeeid()));
		p.addColumn(familyBytes, WORK_EMAIL, toBytes(v.getU_workemail()));
		p.addColumn(familyBytes, WORK_PHONE, toBytes(v.getU_workphone()));
		p.addColumn(familyBytes, TITLE, toBytes(v.getU_title()));
		p.addColumn(familyBytes, EMPLOYEE_TYPE, toBytes(v.getU_employeetype()));
		p.addColumn(familyBytes, STATUS, toBytes(v.getU_status() + ""));
		p.addColumn(familyBytes, USER_UNIQUE_CODE, toBytes(v.getU_uniquecode()));
		p.addColumn(familyBytes, USER_RISK_SCORE, toBytes(v.getU_riskscore() + ""));
		p.addColumn(familyBytes, CUSTOM_FIELD1, toBytes(v.getU_customfield1()));
		p.addColumn(familyBytes, CUSTOM_FIELD2, toBytes(v.getU_customfield2()));
		p.addColumn(familyBytes, CUSTOM_FIELD3, toBytes(v.getU_customfield3()));
		p.addColumn(familyBytes, CUSTOM_FIELD4, toBytes(v.getU_customfield4()));
		p.addColumn(familyBytes, CUSTOM_FIELD5, toBytes(v.getU_customfield5()));
		p.addColumn(familyBytes, CUSTOM_FIELD6, toBytes(v.getU_customfield6()));
		p.addColumn(familyBytes, CUSTOM_FIELD7, toBytes(v.getU_customfield7()));
		p.addColumn(familyBytes, CUSTOM_FIELD8, toBytes(v.getU_customfield8()));
		p.addColumn(familyBytes, CUSTOM_FIELD9, toBytes(v.getU_customfield9()));
		p.addColumn(familyBytes, CUSTOM_FIELD10, toBytes(v.getU_customfield10()));
		p.addColumn(familyBytes, CUSTOM_FIELD11, toBytes(v.getU_customfield11()));
		p.addColumn(familyBytes, CUSTOM_FIELD12, toBytes(v.getU_customfield12()));
		p.addColumn(familyBytes, CUSTOM_FIELD13, toBytes(v.getU_customfield13()));
		p.addColumn(familyBytes, CUSTOM_FIELD14, toBytes(v.getU_customfield14()));
		p.addColumn(familyBytes, CUSTOM_FIELD15, toBytes(v.getU_customfield15()));
		p.addColumn(familyBytes, CUSTOM_FIELD16, toBytes(v.getU_customfield16()));
		p.addColumn(familyBytes, CUSTOM_FIELD17, toBytes(v.getU_customfield17()));
		p.addColumn(familyBytes, CUSTOM_FIELD18, toBytes(v.getU_customfield18()));
		p.addColumn(familyBytes, CUSTOM_FIELD19, toBytes(v.getU_customfield19()));
		p.addColumn(familyBytes, CUSTOM_FIELD20, toBytes(v.getU_customfield20()));
		p.addColumn(familyBytes, CUSTOM_FIELD21, toBytes(v.getU_customfield21() + ""));
		p.addColumn(familyBytes, CUSTOM_FIELD22, toBytes(v.getU_customfield22() + ""));
		p.addColumn(familyBytes, CUSTOM_FIELD23, toBytes(v.getU_customfield23() + ""));
		p.addColumn(familyBytes, CUSTOM_FIELD24, toBytes(v.getU_customfield24()));
		p.addColumn(familyBytes, CUSTOM_FIELD25, toBytes(v.getU_customfield25()));
		p.addColumn(familyBytes, CUSTOM_FIELD26, toBytes(v.getU_customfield26()));
		p.addColumn(familyBytes, CUSTOM_FIELD27, toBytes(v.getU_customfield27()));
		p.addColumn(familyBytes, CUSTOM_FIELD28, toBytes(v.getU_customfield28()));
		p.addColumn(familyBytes, CUSTOM_FIELD29, toBytes(v.getU_customfield29()));
		p.addColumn(familyBytes, CUSTOM_FIELD30, toBytes(v.getU_customfield30()));
		p.addColumn(familyBytes, PROMOTED, toBytes(v.getU_promoted()));
		p.addColumn(familyBytes, CREATE_DATE, toBytes(v.getU_createdate() + ""));
		p.addColumn(familyBytes, USER_GROUP, toBytes(v.getU_usergroup()));
		p.addColumn(familyBytes, STREET, toBytes(v.getU_street()));
		p.addColumn(familyBytes, CITY, toBytes(v.getU_city()));
		p.addColumn(familyBytes, PROVINCE, toBytes(v.getU_province()));
		p.addColumn(familyBytes, ZIPCODE, toBytes(v.getU_zipcode()));
		p.addColumn(familyBytes, USER_STATE, toBytes(v.getU_userstate()));
		p.addColumn(familyBytes, REGION, toBytes(v.getU_region()));
		p.addColumn(familyBytes, COUNTRY, toBytes(v.getU_country()));
		p.addColumn(familyBytes, APPROVER_EMPLOYEE_ID, toBytes(v.getU_approveremployeeid()));
		p.addColumn(familyBytes, DELEGATE_EMPLOYEE_ID, toBytes(v.getU_delegateemployeeid()));
		p.addColumn(familyBytes, TECHNICAL_APPROVER_ID, toBytes(v.getU_technicalapproverid()));
		p.addColumn(familyBytes, EXTENSION, toBytes(v.getU_extension()));
		p.addColumn(familyBytes, FAX, toBytes(v.getU_fax()));
		p.addColumn(familyBytes, MOBILE, toBytes(v.getU_mobile()));
		p.addColumn(familyBytes, PAGER, toBytes(v.getU_pager()));
		p.addColumn(familyBytes, JOB_CODE, toBytes(v.getU_jobcode()));
		p.addColumn(familyBytes, COMMENTS, toBytes(v.getU_comments()));
		p.addColumn(familyBytes, CREATED_BY, toBytes(v.getU_createdby()));
		p.addColumn(familyBytes, COST_CENTER_NAME, toBytes(v.getU_costcentername()));
		p.addColumn(familyBytes, COST_CENTER_CODE, toBytes(v.getU_costcentercode()));
		p.addColumn(familyBytes, ENABLE_DATE, toBytes(v.getU_enabledate() + ""));
		p.addColumn(familyBytes, DISABLE_DATE, toBytes(v.getU_disabledate() + ""));
		p.addColumn(familyBytes, DELETE_DATE, toBytes(v.getU_deletedate() + ""));
		p.addColumn(familyBytes, UPDATE_DATE, toBytes(v.getU_updatedate() + ""));
		p.addColumn(familyBytes, SUNRISE_DATE, toBytes(v.getU_sunrisedate() + ""));
		p.addColumn(familyBytes, SUNSET_DATE, toBytes(v.getU_sunsetdate() + ""));
		p.addColumn(familyBytes, USER_CRITICALITY, toBytes(v.getU_criticality()));
		p.addColumn(familyBytes, DOMINTLIN, toBytes(v.getU_domintlin()));
		p.addColumn(familyBytes, NAME_PREFIX, toBytes(v.getU_nameprefix()));
		p.addColumn(familyBytes, NAME_SUFFIX, toBytes(v.getU_namesuffix()));
		p.addColumn(familyBytes, PREFERRED_NAME, toBytes(v.getU_preferredname()));
		p.addColumn(familyBytes, SECONDARY_PHONE, toBytes(v.getU_secondaryphone()));
		p.addColumn(familyBytes, STATUS_DESCRIPTION, toBytes(v.getU_statusdescription()));
		p.addColumn(familyBytes, VACATION_START, toBytes(v.getU_vacationstart() + ""));
		p.addColumn(familyBytes, VACATION_END, toBytes(v.getU_vacationend() + ""));
		p.addColumn(familyBytes, NETWORK_ID, toBytes(v.getU_networkid()));
		p.addColumn(familyBytes, WORK_PAGER, toBytes(v.getU_workpager()));
		p.addColumn(familyBytes, WORK_EXTENSION_NUMBER, toBytes(v.getU_workextensionnumber()));
		p.addColumn(familyBytes, WORK_FAX, toBytes(v.getU_workfax()));
		p.addColumn(familyBytes, EMPLOYEE_STATUS_CODE, toBytes(v.getU_employeestatuscode()));
		p.addColumn(familyBytes, LOCATION_CODE, toBytes(v.getU_locationcode()));
		p.addColumn(familyBytes, LOCATION_NAME, toBytes(v.getU_locationname()));
		p.addColumn(familyBytes, MAILCODE, toBytes(v.getU_mailcode()));
		p.addColumn(familyBytes, HIRE_DATE, toBytes(v.getU_hiredate() + ""));
		p.addColumn(familyBytes, REHIRE_DATE, toBytes(v.getU_rehiredate() + ""));
		p.addColumn(familyBytes, RECENT_HIRE_DATE, toBytes(v.getU_recenthiredate() + ""));
		p.addColumn(familyBytes, TERMINATION_DATE, toBytes(v.getU_terminationdate() + ""));
		p.addColumn(familyBytes, LAST_DAY_WORKED, toBytes(v.getU_lastdayworked() + ""));
		p.addColumn(familyBytes, CONTRACT_START_DATE, toBytes(v.getU_contractstartdate() + ""));
		p.addColumn(familyBytes, CONTRACT_END_DATE, toBytes(v.getU_contractenddate() + ""));
		p.addColumn(familyBytes, EMPLOYEE_TYPE_DESCRIPTION, toBytes(v.getU_employeetypedescription()));
		p.addColumn(familyBytes, REGTEMPIN, toBytes(v.getU_regtempin()));
		p.addColumn(familyBytes, FULLTIME_PARTTIME_IN, toBytes(v.getU_fulltimeparttimein()));
		p.addColumn(familyBytes, MANAGER_FIRSTNAME, toBytes(v.getU_managerfirstname()));
		p.addColumn(familyBytes, MANAGER_LASTNAME, toBytes(v.getU_managerlastname()));
		p.addColumn(familyBytes, MANAGER_MIDDLENAME, toBytes(v.getU_managermiddlename()));
		p.addColumn(familyBytes, ORG_UNIT_NUMBER, toBytes(v.getU_orgunitnumber()));
		p.addColumn(familyBytes, COMPANY_CODE, toBytes(v.getU_companycode()));
		p.addColumn(familyBytes, COMPANY_NUMBER, toBytes(v.getU_companynumber()));
		p.addColumn(familyBytes, HIERARCHY, toBytes(v.getU_hierarchy()));
		p.addColumn(familyBytes, LAST_PERFORMANCE_REVIEW_DATE, toBytes(v.getU_lastperformancereviewdate() + ""));
		p.addColumn(familyBytes, LAST_PERFORMANCE_REVIEW_RESULT, toBytes(v.getU_lastperformancereviewresult()));
		p.addColumn(familyBytes, STANDARD_HOURS, toBytes(v.getU_standardhours()));
		p.addColumn(familyBytes, SHIFT_CODE, toBytes(v.getU_shiftcode()));
		p.addColumn(familyBytes, SHIFT_NAME, toBytes(v.getU_shiftname()));
		p.addColumn(familyBytes, LAN_ID, toBytes(v.getU_lanid()));
		p.addColumn(familyBytes, USER_ID, toBytes(v.getU_userid()));
		p.addColumn(familyBytes, TRANSFERRED_DATE, toBytes(v.getU_transferreddate() + ""));
		p.addColumn(familyBytes, DATASOURCE_ID, toBytes(v.getU_datasourceid() + ""));
		p.addColumn(familyBytes, USER_TIMEZONE_OFFSET, toBytes(v.getU_timezoneoffset()));
		p.addColumn(familyBytes, ENCRYPTED, toBytes(v.getU_encrypted().toString()));
		p.addColumn(familyBytes, ENCRYPTED_FIELDS, toBytes(v.getU_encryptedfields()));
		p.addColumn(familyBytes, MASKED_FIELDS, toBytes(v.getU_maskedfields()));
		p.addColumn(familyBytes, MASKED, toBytes(v.getU_masked().toString()));
		p.addColumn(familyBytes, USER_LAST_SYNC_TIME, toBytes(v.getU_lastsynctime() + ""));
		p.addColumn(familyBytes, MERGE_UNIQUE_CODE, toBytes(v.getU_mergeuniquecode()));
		p.addColumn(familyBytes, SKIP_ENCRYPTION, toBytes(v.getU_skipencryption().toString()));

		p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(v.getRg_id() + ""));
		p.addColumn(familyBytes, RESOURCE_GROUP_NAME, toBytes(v.getRg_name()));
		p.addColumn(familyBytes, RESOURCE_GROUP_TYPE, toBytes(v.getRg_type()));
		p.addColumn(familyBytes, OWNER_ID, toBytes(v.getRg_ownerid() + ""));
		p.addColumn(familyBytes, RESOURCE_GROUP_RISKSCORE, toBytes(v.getRg_riskscore() + ""));
		p.addColumn(familyBytes, RESOURCE_GROUP_CRITICALITY, toBytes(v.getRg_criticality()));
		p.addColumn(familyBytes, DEVICE_ID, toBytes(v.getRg_deviceid()));
		p.addColumn(familyBytes, RESOURCE_GROUP_TIMEZONE_OFFSET, toBytes(v.getRg_timezoneoffset()));
		p.addColumn(familyBytes, AGGREGATE_LEVEL, toBytes(v.getRg_aggregatelevel()));
		p.addColumn(familyBytes, RESOURCE_TYPE_ID, toBytes(v.getRg_resourcetypeid() + ""));
		p.addColumn(familyBytes, CLUSTER_ID, toBytes(v.getRg_clusterid() + ""));
		p.addColumn(familyBytes, IP_ADDRESS, toBytes(v.getRg_ipaddress()));
		p.addColumn(familyBytes, CATEGORY, toBytes(v.getRg_category()));
		p.addColumn(familyBytes, AMOUNT_ROUNDUP_VALUE, toBytes(v.getRg_amountroundupvalue() + ""));
		p.addColumn(familyBytes, SYSLOG_ENABLED, toBytes(v.getRg_syslogenabled().toString()));
		p.addColumn(familyBytes, SYSLOG_PORT, toBytes(v.getRg_syslogport() + ""));
		p.addColumn(familyBytes, CUSTOMER_ID, toBytes(v.getRg_customerid() + ""));
		p.addColumn(familyBytes, PARENT_STATUS, toBytes(v.getRg_parentstatus() + ""));
		p.addColumn(familyBytes, PARENT_ID, toBytes(v.getRg_parentid() + ""));
		p.addColumn(familyBytes, RETAINED_ACCESS_ENTITLEMENTS, toBytes(v.getRg_retainedaccessentitlements().toString()));
		
		p.addColumn(familyBytes, MA_RESOURCE_NAME, toBytes(v.getResourcename()));
		p.addColumn(familyBytes, MA_RESOURCE_TYPE, toBytes(v.getResourcetype()));
		p.addColumn(familyBytes, MA_IP_ADDRESS, toBytes(v.getIpaddress()));
		p.addColumn(familyBytes, MA_OTHERS, toBytes(v.getOthers()));
		p.addColumn(familyBytes, MA_EVENT_COUNT, toBytes(v.getEventcount()));
		p.addColumn(familyBytes, MA_SIEM_ID, toBytes(v.getSiemid()));
		p.addColumn(familyBytes, MA_FLOW_SIEM_ID, toBytes(v.getFlowsiemid()));
		p.addColumn(familyBytes, MA_ALERT_ID, toBytes(v.getAlertid()));
		p.addColumn(familyBytes, MA_APPLICATION_PROTOCOL, toBytes(v.getApplicationprotocol()));
		p.addColumn(familyBytes, MA_DESTINATION_HOSTNAME, toBytes(v.getDestinationhostname()));
		p.addColumn(familyBytes, MA_DESTINATION_PROCESS_ID, toBytes(v.getDestinationprocessid() + ""));
		p.addColumn(familyBytes, MA_DESTINATION_MAC_ADDRESS, toBytes(v.getDestinationmacaddress()));
		p.addColumn(familyBytes, MA_DESTINATION_NT_DOMAIN, toBytes(v.getDestinationntdomain()));
		p.addColumn(familyBytes, MA_DESTINATION_USER_PRIVILEGES, toBytes(v.getDestinationuserprivileges()));
		p.addColumn(familyBytes, MA_DESTINATION_PROCESS_NAME, toBytes(v.getDestinationprocessname()));
		p.addColumn(familyBytes, MA_DESTINATION_PORT, toBytes(v.getDestinationport() + ""));
		p.addColumn(familyBytes, MA_DESTINATION_ADDRESS, toBytes(v.getDestinationaddress()));
		p.addColumn(familyBytes, MA_DESTINATION_USER_ID, toBytes(v.getDestinationuserid()));
		p.addColumn(familyBytes, MA_DESTINATION_USERNAME, toBytes(v.getDestinationusername()));
		p.addColumn(familyBytes, MA_DEVICE_ACTION, toBytes(v.getDeviceaction()));
		p.addColumn(familyBytes, MA_DEVICE_EVENT_CATEGORY, toBytes(v.getDeviceeventcategory()));
		p.addColumn(familyBytes, MA_DEVICE_ADDRESS, toBytes(v.getDeviceaddress()));
		p.addColumn(familyBytes, MA_DEVICE_HOSTNAME, toBytes(v.getDevicehostname()));
		p.addColumn(familyBytes, MA_DEVICE_PROCESS_ID, toBytes(v.getDeviceprocessid() + ""));
		p.addColumn(familyBytes, MA_FILENAME, toBytes(v.getFilename()));
		p.addColumn(familyBytes, MA_FILESIZE, toBytes(v.getFilesize() + ""));
		p.addColumn(familyBytes, MA_BYTES_IN, toBytes(v.getBytesin() + ""));
		p.addColumn(familyBytes, MA_BYTES_OUT, toBytes(v.getBytesout() + ""));
		p.addColumn(familyBytes, MA_MESSAGE, toBytes(v.getMessage()));
		p.addColumn(familyBytes, MA_EVENT_OUTCOME, toBytes(v.getEventoutcome()));
		p.addColumn(familyBytes, MA_TRANSPORT_PROTOCOL, toBytes(v.getTransportprotocol()));
		p.addColumn(familyBytes, MA_REQUEST_URL, toBytes(v.getRequesturl()));
		p.addColumn(familyBytes, MA_SOURCE_HOSTNAME, toBytes(v.getSourcehostname()));
		p.addColumn(familyBytes, MA_SOURCE_MAC_ADDRESS, toBytes(v.getSourcemacaddress()));
		p.addColumn(familyBytes, MA_SOURCE_NT_DOMAIN, toBytes(v.getSourcentdomain()));
		p.addColumn(familyBytes, MA_SOURCE_PROCESS_ID, toBytes(v.getSourceprocessid() + ""));
		p.addColumn(familyBytes, MA_SOURCE_PROCESS_NAME, toBytes(v.getSourceprocessname()));
		p.addColumn(familyBytes, MA_SOURCE_PORT, toBytes(v.getSourceport() + ""));
		p.addColumn(familyBytes, MA_SOURCE_USER_PRIVILEGES, toBytes(v.getSourceuserprivileges()));
		p.addColumn(familyBytes, MA_SOURCE_ADDRESS, toBytes(v.getSourceaddress()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING1, toBytes(v.getTransactionstring1()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING2, toBytes(v.getTransactionstring2()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING3, toBytes(v.getTransactionstring3()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING4, toBytes(v.getTransactionstring4()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING5, toBytes(v.getTransactionstring5()));
		p.addColumn(familyBytes, MA_TRANSACTION_STRING6, toBytes(v.getTransactionstring6()));
		p.addColumn(familyBytes, MA_CATEGORY_OBJECT, toBytes(v.getCategoryobject()));
		p.addColumn(familyBytes, MA_CATEGORY_BEHAVIOR, toBytes(v.getCategorybehavior()));
		p.addColumn(familyBytes, MA_CATEGORIZED_TIME, toBytes(v.getCategorizedtime()));
		p.addColumn(familyBytes, MA_TRANSACTION_NUMBER1, toBytes(v.getTransactionnumber1() + ""));
		p.addColumn(familyBytes, MA_TRANSACTION_NUMBER2, toBytes(v.getTransactionnumber2() + ""));
		p.addColumn(familyBytes, MA_TRANSACTION_NUMBER3, toBytes(v.getTransactionnumber3() + ""));
		p.addColumn(familyBytes, MA_TRANSACTION_NUMBER4, toBytes(v.getTransactionnumber4() + ""));
		p.addColumn(familyBytes, MA_TRANSACTION_NUMBER5, toBytes(v.getTransactionnumber5() + ""));
		p.addColumn(familyBytes, MA_BASE_EVENT_ID, toBytes(v.getBaseeventid()));
		p.addColumn(familyBytes, MA_BASE_EVENT_COUNT, toBytes(v.getBaseeventcount() + ""));
		p.addColumn(familyBytes, MA_DESTINATION_DNS_DOMAIN, toBytes(v.getDestinationdnsdomain()));
		p.addColumn(familyBytes, MA_DEVICE_INBOUND_INTERFACE, toBytes(v.getDeviceinboundinterface()));
		p.addColumn(familyBytes, MA_DEVICE_OUTBOUND_INTERFACE, toBytes(v.getDeviceoutboundinterface()));
		p.addColumn(familyBytes, MA_DEVICE_PROCESS_NAME, toBytes(v.getDeviceprocessname()));
		p.addColumn(familyBytes, MA_DEVICE_SEVERITY, toBytes(v.getDeviceseverity()));
		p.addColumn(familyBytes, MA_EMAIL_SUBJECT, toBytes(v.getEmailsubject()));
		p.addColumn(familyBytes, MA_EMAIL_SENDER, toBytes(v.getEmailsender()));
		p.addColumn(familyBytes, MA_EMAIL_SENDER_DOMAIN, toBytes(v.getEmailsenderdomain()));
		p.addColumn(familyBytes, MA_EMAIL_RECIPIENT, toBytes(v.getEmailrecipient()));
		p.addColumn(familyBytes, MA_EMAIL_RECIPIENT_DOMAIN, toBytes(v.getEmailrecipientdomain()));
		p.addColumn(familyBytes, MA_EMAIL_RECIPIENT_TYPE, toBytes(v.getEmailrecipienttype()));
		p.addColumn(familyBytes, MA_FILE_CREATE_TIME, toBytes(v.getFilecreatetime() + ""));
		p.addColumn(familyBytes, MA_FILE_MODIFICATION_TIME, toBytes(v.getFilemodificationtime() + ""));
		p.addColumn(familyBytes, MA_FILE_PATH, toBytes(v.getFilepath()));
		p.addColumn(familyBytes, MA_FILE_TYPE, toBytes(v.getFiletype()));
		p.addColumn(familyBytes, MA_OLD_FILE_NAME, toBytes(v.getFilename()));
		p.addColumn(familyBytes, MA_OLD_FILE_PATH, toBytes(v.getFilepath()));
		p.addColumn(familyBytes, MA_OLD_FILE_SIZE, toBytes(v.getFilesize() + ""));
		p.addColumn(familyBytes, MA_OLD_FILE_TYPE, toBytes(v.getOldfiletype()));
		p.addColumn(familyBytes, MA_REQUEST_CLIENT_APPLICATION, toBytes(v.getRequestclientapplication()));
		p.addColumn(familyBytes, MA_REQUEST_CONTEXT, toBytes(v.getRequestcontext()));
		p.addColumn(familyBytes, MA_REQUEST_METHOD, toBytes(v.getRequestmethod()));
		p.addColumn(familyBytes, MA_TRANSLATED_IP_ADDRESS, toBytes(v.getTranslatedipaddress()));
		p.addColumn(familyBytes, MA_TRANSLATED_PORT, toBytes(v.getTranslatedport() + ""));
		p.addColumn(familyBytes, MA_SESSION_ID, toBytes(v.getSessionid()));
		p.addColumn(familyBytes, MA_CUSTOM_STRING1, toBytes(v.getCustomstring1()));
		p.addColumn(familyBytes, MA_CUSTOM_STRING2, toBytes(v.getCustomstring2()));
		p.addColumn(familyBytes, MA_CUSTOM_STRING3, toBytes(v.getCustomstring3()));
		p.addColumn(familyBytes, MA_CUSTOM_NUMBER1, toBytes(v.getCustomnumber1() + ""));
		p.addColumn(familyBytes, MA_CUSTOM_NUMBER2, toBytes(v.getCustomnumber2() + ""));
		p.addColumn(familyBytes, MA_CUSTOM_NUMBER3, toBytes(v.getCustomnumber3() + ""));
		p.addColumn(familyBytes, MA_RESOURCE_COMMENTS, toBytes(v.getResourcecomments()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD1, toBytes(v.getResourcecustomfield1()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD2, toBytes(v.getResourcecustomfield2()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD3, toBytes(v.getResourcecustomfield3()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD4, toBytes(v.getResourcecustomfield4()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD5, toBytes(v.getResourcecustomfield5()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD6, toBytes(v.getResourcecustomfield6()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD7, toBytes(v.getResourcecustomfield7()));
		p.addColumn(familyBytes, MA_RESOURCE_CUSTOM_FIELD8, toBytes(v.getResourcecustomfield8()));
		p.addColumn(familyBytes, MA_RESOURCE_HIERARCHY, toBytes(v.getResourcehierarchy()));
		p.addColumn(familyBytes, MA_RESOURCE_HIERARCHY_NAME, toBytes(v.getResourcehierarchyname()));
		p.addColumn(familyBytes, MA_RESOURCE_STATUS, toBytes(v.getResourcestatus()));
		p.addColumn(familyBytes, MA_RESOURCE_HOSTNAME, toBytes(v.getResourcehostname()));
		p.addColumn(familyBytes, EVENT_COUNTRY, toBytes(v.getEventcountry()));
		p.addColumn(familyBytes, EVENT_REGION, toBytes(v.getEventregion()));
		p.addColumn(familyBytes, EVENT_CITY, toBytes(v.getEventcity()));
		p.addColumn(familyBytes, EVENT_LATITUDE, toBytes(v.getEventlatitude() + ""));
		p.addColumn(familyBytes, EVENT_LONGITUDE, toBytes(v.getEventlongitude() + ""));
		p.addColumn(familyBytes, POSTAL_CODE, toBytes(v.getPostalcode()));
		p.addColumn(familyBytes, SOURCE_EVENT_COUNTRY, toBytes(v.getSourcehostnamecountry()));
		p.addColumn(familyBytes, SOURCE_EVENT_REGION, toBytes(v.getSourcehostnameregion()));
		p.addColumn(familyBytes, SOURCE_EVENT_CITY, toBytes(v.getSourcehostnamecity()));
		p.addColumn(familyBytes, SOURCE_EVENT_LATITUDE, toBytes(v.getSourcehostnamelatitude() + ""));
		p.addColumn(familyBytes, SOURCE_EVENT_LONGITUDE, toBytes(v.getSourcehostnamelongitude() + ""));
		p.addColumn(familyBytes, SOURCE_POSTAL_CODE, toBytes(v.getSourcehostnamepostalcode()));
		p.addColumn(familyBytes, DESTINATION_EVENT_COUNTRY, toBytes(v.getDestinationhostnamecountry()));
		p.addColumn(familyBytes, DESTINATION_EVENT_REGION, toBytes(v.getDestinationhostnameregion()));
		p.addColumn(familyBytes, DESTINATION_EVENT_CITY, toBytes(v.getDestinationhostnamecity()));
		p.addColumn(familyBytes, DESTINATION_EVENT_LATITUDE, toBytes(v.getDestinationhostnamelatitude() + ""));
		p.addColumn(familyBytes, DESTINATION_EVENT_LONGITUDE, toBytes(v.getDestinationhostnamelongitude() + ""));
		p.addColumn(familyBytes, DESTINATION_POSTAL_CODE, toBytes(v.getDestinationhostnamepostalcode()));
		p.addColumn(familyBytes, RESOURCE_EVENT_COUNTRY, toBytes(v.getResourcehostnamecountry()));
		p.addColumn(familyBytes, RESOURCE_EVENT_REGION, toBytes(v.getResourcehostnameregion()));
		p.addColumn(familyBytes, RESOURCE_EVENT_CITY, toBytes(v.getResourcehostnamecity()));
		p.addColumn(familyBytes, RESOURCE_EVENT_LATITUDE, toBytes(v.getResourcehostnamelatitude() + ""));
		p.addColumn(familyBytes, RESOURCE_EVENT_LONGITUDE, toBytes(v.getResourcehostnamelongitude() + ""));
		p.addColumn(familyBytes, RESOURCE_POSTAL_CODE, toBytes(v.getResourcehostnamepostalcode()));
		p.addColumn(familyBytes, DEVICE_EVENT_COUNTRY, toBytes(v.getDevicehostnamecountry()));
		p.addColumn(familyBytes, DEVICE_EVENT_REGION, toBytes(v.getDevicehostnameregion()));
		p.addColumn(familyBytes, DEVICE_EVENT_CITY, toBytes(v.getDevicehostnamecity()));
		p.addColumn(familyBytes, DEVICE_EVENT_LATITUDE, toBytes(v.getDevicehostnamelatitude() + ""));
		p.addColumn(familyBytes, DEVICE_EVENT_LONGITUDE, toBytes(v.getDevicehostnamelongitude() + ""));
		p.addColumn(familyBytes, DEVICE_POSTAL_CODE, toBytes(v.getDevicehostnamepostalcode()));
		p.addColumn(familyBytes, ZONE, toBytes(v.getZone()));
		
		p.addColumn(familyBytes, CLASSIFICATION, toBytes(v.getClassification()));
		p.addColumn(familyBytes, TPI_ADDR, toBytes(v.getTpi_addr()));
		p.addColumn(familyBytes, TPI_DOMAIN, toBytes(v.getTpi_domain()));
		p.addColumn(familyBytes, TPI_TYPE, toBytes(v.getTpi_type()));
		p.addColumn(familyBytes, TPI_SRC, toBytes(v.getTpi_src()));
		p.addColumn(familyBytes, TPI_DATE, toBytes(v.getTpi_date() + ""));
		p.addColumn(familyBytes, TPI_TEXT, toBytes(v.getTpi_text()));
		p.addColumn(familyBytes, TPI_CATEGORY, toBytes(v.getTpi_category()));
		p.addColumn(familyBytes, TPI_REASON, toBytes(v.getTpi_reason()));
		p.addColumn(familyBytes, TPI_DESCRIPTION, toBytes(v.getTpi_description()));
		p.addColumn(familyBytes, TPI_FILENAME, toBytes(v.getTpi_filename()));
		p.addColumn(familyBytes, TPI_ACTION, toBytes(v.getTpi_action()));
		p.addColumn(familyBytes, TPI_CRITICALITY, toBytes(v.getTpi_criticality() + ""));
		p.addColumn(familyBytes, TPI_VERSION, toBytes(v.getTpi_version() + ""));
		p.addColumn(familyBytes, TPI_MALWARE, toBytes(v.getTpi_malware()));
		p.addColumn(familyBytes, TPI_RISK, toBytes(v.getTpi_risk()));
		p.addColumn(familyBytes, TPI_RECOMMENDATION, toBytes(v.getTpi_recommendation()));
		p.addColumn(familyBytes, TPI_RESOLUTION, toBytes(v.getTpi_resolution()));
		p.addColumn(familyBytes, TPI_INDICATORS, toBytes(v.getTpi_indicators()));
		
		p.addColumn(familyBytes, VIOLATION_INFO, toBytes(v.getViolationinfo()));
		p.addColumn(familyBytes, ACCOUNT_CRITICALITY, toBytes(v.getAccountcriticality()));
		p.addColumn(familyBytes, ACCOUNT_TYPE, toBytes(v.getAccounttype()));
		p.addColumn(familyBytes, ACCOUNT_CREATED_DATE, toBytes(v.getAccountcreateddate() + ""));
		p.addColumn(familyBytes, ACCOUNT_DISABLED_DATE, toBytes(v.getAccountdisableddate() + ""));
		p.addColumn(familyBytes, ACCOUNT_OWNER, toBytes(v.getAccountowner()));
		p.addColumn(familyBytes, ACCOUNT_STATUS, toBytes(v.getAccountstatus()));
		
		return p;

	}

	public void insertSetInD(Set<Violation> violations) throws IOException {
		List<Put> puts = new ArrayList<>();
		violations.stream().forEach(v -> puts.add(getPut(v)));
		try (Table t = connection.getTable(TableName.valueOf(table + "_D"))) {
			t.put(puts);
		}
		puts.clear();
	}

	public void bulkInsertSet(Set<Violation> list) {
		try (BufferedMutator m = connection.getBufferedMutator(tableName)){
			list.parallelStream().forEach(v -> {
				try {
					m.mutate(getPut(v));
				} catch (IOException ex) {
					LOGGER.error(ex);
				}
			});
			m.flush();
		} catch (IOException ex) {
			LOGGER.error("Error saving violations", ex);
		}
	}

	public void bulkInsertSetInD(Set<Violation> list) {
		try (BufferedMutator m = connection.getBufferedMutator(TableName.valueOf(table + "_D"))){
			list.parallelStream().forEach(v -> {
				try {
					m.mutate(getPut(v));
				} catch (IOException ex) {
					LOGGER.error(ex);
				}
			});
			m.flush();
		} catch (IOException ex) {
			LOGGER.error("Error saving violations", ex);
		}
	}
}
