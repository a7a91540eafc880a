/*
 * Maps each violation bean to one HBase row in a single column family and maps rows back to beans.
 * Rows live in a main table and in a companion table whose name is the main name plus a suffix.
 * Every write builds its Put through getPut, which stores each property as text. Every read passes
 * each scanned Result through retrieveRecord, which fetches every cell as a String and parses the
 * numeric and boolean ones back. The read methods differ only in table, filter, cell time window,
 * and whether they return beans, pages of beans or a calendar tally. Each method that touches rows
 * opens and closes its own Table or BufferedMutator from the inherited connection.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.policy.beans.Violation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

/*
 * Builds HBase Put objects from Violation beans and writes them to the
 * violations tables, either directly or through a buffered mutator.
 */
public class ViolationsDAO extends AbstractTableDAO {

    /**
     * Shared by all methods for scan progress and write failures. The two bulk writers log each
     * failed mutation here as it happens, then log the first one again when they rethrow it.
     */
    private static final Logger LOGGER = Logger.getLogger(ViolationsDAO.class);

	/**
	 * The column qualifiers of family v, one per Violation property stored.
	 */
	private enum COLUMN {
		/**
		 * Only each constant's name matters, because the byte fields below turn names into
		 * qualifiers and the stored column is spelled exactly like the constant. Renaming a
		 * constant leaves cells already stored under the old spelling unread. Declaration order
		 * has no effect, since no ordinal is used. A new column needs a constant here, a byte
		 * field, a read and a setter call in retrieveRecord, and a matching addColumn in getPut.
		 */
		policyId, generationTime, source, riskScore, riskThreatId, riskTypeId, categoryId, policyJobId, eventId,
		jobId, accountName, eventTime, year, week, month, dayOfYear, dayOfMonth, dayOfWeek, hour, minute, rawEvent,
		/**
		 * From u_id onward these constants feed the bean's setU_ properties in retrieveRecord.
		 * Their qualifiers keep each constant's exact casing, so employeeid stays all lower case
		 * while userLocation stays camel case, and lookups must match byte for byte.
		 */
		u_id, employeeid, firstname, middlename, lastname, department, division, userLocation, manageremployeeid,
		workemail, workphone, title, employeetype, status, useruniquecode, userriskscore, customfield1,
		customfield2, customfield3, customfield4, customfield5, customfield6, customfield7, customfield8,
		customfield9, customfield10, customfield11, customfield12, customfield13, customfield14, customfield15,
		customfield16, customfield17, customfield18, customfield19, customfield20, customfield21, customfield22,
		customfield23, customfield24, customfield25, customfield26, customfield27, customfield28, customfield29,
		customfield30, promoted, createDate, userGroup, street, city, province, zipcode, userState, region,
		country, approverEmployeeId, delegateEmployeeId, technicalApproverId, extension, fax, mobile, pager,
		jobcode, comments, createdBy, costCenterName, costCenterCode, enableDate, disableDate, deleteDate,
		updateDate, sunriseDate, sunsetDate, userCriticality, domintlin, namePrefix, nameSuffix, preferredName,
		secondaryPhone, statusDescription, vacationStart, vacationEnd, networkId, workPager, workExtensionNumber,
		workFax, employeeStatusCode, locationCode, locationName, mailcode, hireDate, rehireDate, recentHireDate,
		terminationDate, lastDayWorked, contractStartDate, contractEndDate, employeeTypeDescription, regtempin,
		fullTimePartTimeIn, managerFirstname, managerLastname, managerMiddlename, orgUnitNumber, companyCode,
		companyNumber, hierarchy, lastPerformanceReviewDate, lastPerformanceReviewResult, standardHours, shiftCode,
		shiftName, lanId, userId, transferredDate, datasourceId, userTimezoneOffset, encrypted, encryptedFields,
		maskedFields, masked, userLastSyncTime, mergeUniqueCode, skipEncryption, resourceGroupId,
		resourceGroupName, resourceGroupType, ownerId, resourceGroupRiskscore, resourceGroupCriticality, deviceId,
		resourceGroupTimezoneOffset, aggregateLevel, resourceTypeId, clusterId, ipAddress, category,
		amountRoundupValue, syslogEnabled, syslogPort, customerId, resourceGroupUniquecode,
		resourceGroupLastSyncTime, parentStatus, parentId, syncDone, syncStatus, retainedAccessEntitlements,
		/**
		 * Prefixed constants such as ma_resourceName keep the prefix and underscore in the stored
		 * qualifier. retrieveRecord hands them to bean setters without the prefix, so
		 * ma_resourceName ends up in setResourcename.
		 */
		ma_resourceName, ma_resourceType, ma_ipAddress, ma_others, ma_eventCount, ma_siemId, ma_flowSiemId,
		ma_alertId, ma_applicationProtocol, ma_destinationHostname, ma_destinationProcessId,
		ma_destinationMacAddress, ma_destinationNtDomain, ma_destinationUserPrivileges, ma_destinationProcessName,
		ma_destinationPort, ma_destinationAddress, ma_destinationUserId, ma_destinationUsername, ma_deviceAction,
		ma_deviceEventCategory, ma_deviceAddress, ma_deviceHostname, ma_deviceProcessId, ma_filename, ma_filesize,
		ma_bytesIn, ma_bytesOut, ma_message, ma_eventOutcome, ma_transportProtocol, ma_requestUrl,
		ma_sourceHostname, ma_sourceMacAddress, ma_sourceNtDomain, ma_sourceProcessId, ma_sourceProcessName,
		ma_sourcePort, ma_sourceUserPrivileges, ma_sourceAddress, ma_transactionString1, ma_transactionString2,
		ma_transactionString3, ma_transactionString4, ma_transactionString5, ma_transactionString6,
		ma_categoryObject, ma_categoryBehavior, ma_categorizedTime, ma_transactionNumber1, ma_transactionNumber2,
		ma_transactionNumber3, ma_transactionNumber4, ma_transactionNumber5, ma_baseEventId, ma_baseEventCount,
		ma_destinationDnsDomain, ma_deviceInboundInterface, ma_deviceOutboundInterface, ma_deviceProcessName,
		ma_deviceSeverity, ma_emailSubject, ma_emailSender, ma_emailSenderDomain, ma_emailRecipient,
		ma_emailRecipientDomain, ma_emailRecipientType, ma_fileCreateTime, ma_fileModificationTime, ma_filePath,
		ma_fileType, ma_oldFilename, ma_oldFilepath, ma_oldFileSize, ma_oldFileType, ma_requestClientApplication,
		ma_requestContext, ma_requestMethod, ma_translatedIpAddress, ma_translatedPort, ma_sessionId,
		ma_customString1, ma_customString2, ma_customString3, ma_customNumber1, ma_customNumber2, ma_customNumber3,
		ma_resourceComments, ma_resourceCustomField1, ma_resourceCustomField2, ma_resourceCustomField3,
		ma_resourceCustomField4, ma_resourceCustomField5, ma_resourceCustomField6, ma_resourceCustomField7,
		ma_resourceCustomField8, ma_resourceHierarchy, ma_resourceHierarchyName, ma_resourceStatus,
		ma_resourceHostname, eventCountry, eventRegion, eventCity, eventLatitude, eventLongitude, postalCode,
		sourceEventCountry, sourceEventRegion, sourceEventCity, sourceEventLatitude, sourceEventLongitude,
		sourcePostalCode, destinationEventCountry, destinationEventRegion, destinationEventCity,
		destinationEventLatitude, destinationEventLongitude, destinationPostalCode, resourceEventCountry,
		resourceEventRegion, resourceEventCity, resourceEventLatitude, resourceEventLongitude, resourcePostalCode,
		deviceEventCountry, deviceEventRegion, deviceEventCity, deviceEventLatitude, deviceEventLongitude,
		/**
		 * The tpi_ constants also store their prefix verbatim. Unlike the ma_ group, they map onto
		 * setters that keep it, so tpi_addr goes to setTpi_addr.
		 */
		devicePostalCode, zone, classification, tpi_addr, tpi_domain, tpi_type, tpi_src, tpi_date, tpi_text,
		tpi_category, tpi_reason, tpi_description, tpi_filename, tpi_action, tpi_criticality, tpi_version,
		tpi_malware, tpi_risk, tpi_recommendation, tpi_resolution, tpi_indicators, violationInfo,
		accountCriticality, accountType, accountCreatedDate, accountDisabledDate, accountWhitelisted,
		accountBlacklisted, accountEncrypted, accountOwner, accountStatus
	}

	// Field name Bytes
	private static final byte[] POLICY_ID = Bytes.toBytes(COLUMN.policyId.toString());
	/**
	 * Each qualifier is the UTF-8 encoding of a COLUMN name, computed once at class load. Every
	 * Put and every Result lookup reuses the same arrays instead of re-encoding names per row, so
	 * these arrays must never be modified. The field name need not match the enum spelling:
	 * EMPLOYEE_ID encodes employeeid and MANAGER_EMPLOYEE_ID encodes manageremployeeid.
	 */
	private static final byte[] GENERATION_TIME = Bytes.toBytes(COLUMN.generationTime.toString());
	private static final byte[] SOURCE = Bytes.toBytes(COLUMN.source.toString());
	private static final byte[] RISK_SCORE = Bytes.toBytes(COLUMN.riskScore.toString());
	private static final byte[] RISK_THREAT_ID = Bytes.toBytes(COLUMN.riskThreatId.toString());
	private static final byte[] RISK_TYPE_ID = Bytes.toBytes(COLUMN.riskTypeId.toString());
	private static final byte[] POLICY_JOB_ID = Bytes.toBytes(COLUMN.policyJobId.toString());
	private static final byte[] CATEGORY_ID = Bytes.toBytes(COLUMN.categoryId.toString());
	private static final byte[] EVENT_ID = Bytes.toBytes(COLUMN.eventId.toString());
	private static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
	/**
	 * Holds the accountName qualifier. It is written from getAccountname and read back into
	 * setAccountname, so the bean property and column agree even though a local in retrieveRecord
	 * calls it accountId.
	 */
	private static final byte[] ACCOUNT_NAME = Bytes.toBytes(COLUMN.accountName.toString());
	private static final byte[] EVENT_TIME = Bytes.toBytes(COLUMN.eventTime.toString());
	/**
	 * The calendar parts are stored as separate decimal-text cells rather than derived from
	 * eventTime on read: year, week, month, day of year, day of month, day of week, hour and
	 * minute. readCounts groups rows by four of them after retrieveRecord parses them as ints.
	 */
	private static final byte[] YEAR = Bytes.toBytes(COLUMN.year.toString());
	private static final byte[] WEEK = Bytes.toBytes(COLUMN.week.toString());
	private static final byte[] MONTH = Bytes.toBytes(COLUMN.month.toString());
	private static final byte[] DAY_OF_YEAR = Bytes.toBytes(COLUMN.dayOfYear.toString());
	private static final byte[] DAY_OF_WEEK = Bytes.toBytes(COLUMN.dayOfWeek.toString());
	private static final byte[] DAY_OF_MONTH = Bytes.toBytes(COLUMN.dayOfMonth.toString());
	private static final byte[] HOUR = Bytes.toBytes(COLUMN.hour.toString());
	private static final byte[] MINUTE = Bytes.toBytes(COLUMN.minute.toString());
	private static final byte[] RAW_EVENT = Bytes.toBytes(COLUMN.rawEvent.toString());
	/**
	 * U_ID starts the block that retrieveRecord copies into the setU_ properties. In this block
	 * only ids, status, risk score, custom fields 21 to 23, the date columns and the flag columns
	 * are parsed; the rest pass through as text.
	 */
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
	/**
	 * There are thirty custom-field qualifiers. customfield21 to customfield23 hold numbers
	 * written by string concatenation and parsed as doubles on read. The other twenty-seven hold
	 * text, so moving a field between the two kinds means changing both getPut and retrieveRecord.
	 */
	private static final byte[] CUSTOM_FIELD1 = Bytes.toBytes(COLUMN.customfield1.toString());
	private static final byte[] CUSTOM_FIELD2 = Bytes.toBytes(COLUMN.customfield2.toString());
	private static final byte[] CUSTOM_FIELD3 = Bytes.toBytes(COLUMN.customfield3.toString());
	private static final byte[] CUSTOM_FIELD4 = Bytes.toBytes(COLUMN.customfield4.toString());
	private static final byte[] CUSTOM_FIELD5 = Bytes.toBytes(COLUMN.customfield5.toString());
	private static final byte[] CUSTOM_FIELD6 = Bytes.toBytes(COLUMN.customfield6.toString());
	private static final byte[] CUSTOM_FIELD7 = Bytes.toBytes(COLUMN.customfield7.toString());
	private static final byte[] CUSTOM_FIELD8 = Bytes.toBytes(COLUMN.customfield8.toString());
	private static final byte[] CUSTOM_FIELD9 = Bytes.toBytes(COLUMN.customfield9.toString());
	private static final byte[] CUSTOM_FIELD10 = Bytes.toBytes(COLUMN.customfield10.toString());
	private static final byte[] CUSTOM_FIELD11 = Bytes.toBytes(COLUMN.customfield11.toString());
	private static final byte[] CUSTOM_FIELD12 = Bytes.toBytes(COLUMN.customfield12.toString());
	private static final byte[] CUSTOM_FIELD13 = Bytes.toBytes(COLUMN.customfield13.toString());
	private static final byte[] CUSTOM_FIELD14 = Bytes.toBytes(COLUMN.customfield14.toString());
	private static final byte[] CUSTOM_FIELD15 = Bytes.toBytes(COLUMN.customfield15.toString());
	private static final byte[] CUSTOM_FIELD16 = Bytes.toBytes(COLUMN.customfield16.toString());
	private static final byte[] CUSTOM_FIELD17 = Bytes.toBytes(COLUMN.customfield17.toString());
	private static final byte[] CUSTOM_FIELD18 = Bytes.toBytes(COLUMN.customfield18.toString());
	private static final byte[] CUSTOM_FIELD19 = Bytes.toBytes(COLUMN.customfield19.toString());
	private static final byte[] CUSTOM_FIELD20 = Bytes.toBytes(COLUMN.customfield20.toString());
	private static final byte[] CUSTOM_FIELD21 = Bytes.toBytes(COLUMN.customfield21.toString());
	private static final byte[] CUSTOM_FIELD22 = Bytes.toBytes(COLUMN.customfield22.toString());
	private static final byte[] CUSTOM_FIELD23 = Bytes.toBytes(COLUMN.customfield23.toString());
	private static final byte[] CUSTOM_FIELD24 = Bytes.toBytes(COLUMN.customfield24.toString());
	private static final byte[] CUSTOM_FIELD25 = Bytes.toBytes(COLUMN.customfield25.toString());
	private static final byte[] CUSTOM_FIELD26 = Bytes.toBytes(COLUMN.customfield26.toString());
	private static final byte[] CUSTOM_FIELD27 = Bytes.toBytes(COLUMN.customfield27.toString());
	private static final byte[] CUSTOM_FIELD28 = Bytes.toBytes(COLUMN.customfield28.toString());
	private static final byte[] CUSTOM_FIELD29 = Bytes.toBytes(COLUMN.customfield29.toString());
	private static final byte[] CUSTOM_FIELD30 = Bytes.toBytes(COLUMN.customfield30.toString());
	private static final byte[] PROMOTED = Bytes.toBytes(COLUMN.promoted.toString());
	private static final byte[] CREATE_DATE = Bytes.toBytes(COLUMN.createDate.toString());
	private static final byte[] USER_GROUP = Bytes.toBytes(COLUMN.userGroup.toString());
	private static final byte[] STREET = Bytes.toBytes(COLUMN.street.toString());
	private static final byte[] CITY = Bytes.toBytes(COLUMN.city.toString());
	private static final byte[] PROVINCE = Bytes.toBytes(COLUMN.province.toString());
	private static final byte[] ZIPCODE = Bytes.toBytes(COLUMN.zipcode.toString());
	private static final byte[] USER_STATE = Bytes.toBytes(COLUMN.userState.toString());
	private static final byte[] REGION = Bytes.toBytes(COLUMN.region.toString());
	private static final byte[] COUNTRY = Bytes.toBytes(COLUMN.country.toString());
	private static final byte[] APPROVER_EMPLOYEE_ID = Bytes.toBytes(COLUMN.approverEmployeeId.toString());
	private static final byte[] DELEGATE_EMPLOYEE_ID = Bytes.toBytes(COLUMN.delegateEmployeeId.toString());
	private static final byte[] TECHNICAL_APPROVER_ID = Bytes.toBytes(COLUMN.technicalApproverId.toString());
	private static final byte[] EXTENSION = Bytes.toBytes(COLUMN.extension.toString());
	private static final byte[] FAX = Bytes.toBytes(COLUMN.fax.toString());
	private static final byte[] MOBILE = Bytes.toBytes(COLUMN.mobile.toString());
	private static final byte[] PAGER = Bytes.toBytes(COLUMN.pager.toString());
	private static final byte[] JOB_CODE = Bytes.toBytes(COLUMN.jobcode.toString());
	private static final byte[] COMMENTS = Bytes.toBytes(COLUMN.comments.toString());
	private static final byte[] CREATED_BY = Bytes.toBytes(COLUMN.createdBy.toString());
	private static final byte[] COST_CENTER_NAME = Bytes.toBytes(COLUMN.costCenterName.toString());
	private static final byte[] COST_CENTER_CODE = Bytes.toBytes(COLUMN.costCenterCode.toString());
	/**
	 * The date-style user columns from enableDate to sunsetDate, like later ones such as hireDate
	 * and terminationDate, are written from numeric getters and parsed with Long.parseLong. Each
	 * cell holds a decimal long, not a formatted date string.
	 */
	private static final byte[] ENABLE_DATE = Bytes.toBytes(COLUMN.enableDate.toString());
	private static final byte[] DISABLE_DATE = Bytes.toBytes(COLUMN.disableDate.toString());
	private static final byte[] DELETE_DATE = Bytes.toBytes(COLUMN.deleteDate.toString());
	private static final byte[] UPDATE_DATE = Bytes.toBytes(COLUMN.updateDate.toString());
	private static final byte[] SUNRISE_DATE = Bytes.toBytes(COLUMN.sunriseDate.toString());
	private static final byte[] SUNSET_DATE = Bytes.toBytes(COLUMN.sunsetDate.toString());
	private static final byte[] USER_CRITICALITY = Bytes.toBytes(COLUMN.userCriticality.toString());
	private static final byte[] DOMINTLIN = Bytes.toBytes(COLUMN.domintlin.toString());
	private static final byte[] NAME_PREFIX = Bytes.toBytes(COLUMN.namePrefix.toString());
	private static final byte[] NAME_SUFFIX = Bytes.toBytes(COLUMN.nameSuffix.toString());
	private static final byte[] PREFERRED_NAME = Bytes.toBytes(COLUMN.preferredName.toString());
	private static final byte[] SECONDARY_PHONE = Bytes.toBytes(COLUMN.secondaryPhone.toString());
	private static final byte[] STATUS_DESCRIPTION = Bytes.toBytes(COLUMN.statusDescription.toString());
	private static final byte[] VACATION_START = Bytes.toBytes(COLUMN.vacationStart.toString());
	private static final byte[] VACATION_END = Bytes.toBytes(COLUMN.vacationEnd.toString());
	private static final byte[] NETWORK_ID = Bytes.toBytes(COLUMN.networkId.toString());
	private static final byte[] WORK_PAGER = Bytes.toBytes(COLUMN.workPager.toString());
	private static final byte[] WORK_EXTENSION_NUMBER = Bytes.toBytes(COLUMN.workExtensionNumber.toString());
	private static final byte[] WORK_FAX = Bytes.toBytes(COLUMN.workFax.toString());
	private static final byte[] EMPLOYEE_STATUS_CODE = Bytes.toBytes(COLUMN.employeeStatusCode.toString());
	private static final byte[] LOCATION_CODE = Bytes.toBytes(COLUMN.locationCode.toString());
	private static final byte[] LOCATION_NAME = Bytes.toBytes(COLUMN.locationName.toString());
	private static final byte[] MAILCODE = Bytes.toBytes(COLUMN.mailcode.toString());
	private static final byte[] HIRE_DATE = Bytes.toBytes(COLUMN.hireDate.toString());
	private static final byte[] REHIRE_DATE = Bytes.toBytes(COLUMN.rehireDate.toString());
	private static final byte[] RECENT_HIRE_DATE = Bytes.toBytes(COLUMN.recentHireDate.toString());
	private static final byte[] TERMINATION_DATE = Bytes.toBytes(COLUMN.terminationDate.toString());
	private static final byte[] LAST_DAY_WORKED = Bytes.toBytes(COLUMN.lastDayWorked.toString());
	private static final byte[] CONTRACT_START_DATE = Bytes.toBytes(COLUMN.contractStartDate.toString());
	private static final byte[] CONTRACT_END_DATE = Bytes.toBytes(COLUMN.contractEndDate.toString());
	private static final byte[] EMPLOYEE_TYPE_DESCRIPTION = Bytes.toBytes(COLUMN.employeeTypeDescription.toString());
	private static final byte[] REGTEMPIN = Bytes.toBytes(COLUMN.regtempin.toString());
	private static final byte[] FULLTIME_PARTTIME_IN = Bytes.toBytes(COLUMN.fullTimePartTimeIn.toString());
	private static final byte[] MANAGER_FIRSTNAME = Bytes.toBytes(COLUMN.managerFirstname.toString());
	private static final byte[] MANAGER_LASTNAME = Bytes.toBytes(COLUMN.managerLastname.toString());
	private static final byte[] MANAGER_MIDDLENAME = Bytes.toBytes(COLUMN.managerMiddlename.toString());
	private static final byte[] ORG_UNIT_NUMBER = Bytes.toBytes(COLUMN.orgUnitNumber.toString());
	private static final byte[] COMPANY_CODE = Bytes.toBytes(COLUMN.companyCode.toString());
	private static final byte[] COMPANY_NUMBER = Bytes.toBytes(COLUMN.companyNumber.toString());
	private static final byte[] HIERARCHY = Bytes.toBytes(COLUMN.hierarchy.toString());
	private static final byte[] LAST_PERFORMANCE_REVIEW_DATE = Bytes.toBytes(COLUMN.lastPerformanceReviewDate.toString());
	private static final byte[] LAST_PERFORMANCE_REVIEW_RESULT = Bytes.toBytes(COLUMN.lastPerformanceReviewResult.toString());
	private static final byte[] STANDARD_HOURS = Bytes.toBytes(COLUMN.standardHours.toString());
	private static final byte[] SHIFT_CODE = Bytes.toBytes(COLUMN.shiftCode.toString());
	private static final byte[] SHIFT_NAME = Bytes.toBytes(COLUMN.shiftName.toString());
	private static final byte[] LAN_ID = Bytes.toBytes(COLUMN.lanId.toString());
	private static final byte[] USER_ID = Bytes.toBytes(COLUMN.userId.toString());
	private static final byte[] TRANSFERRED_DATE = Bytes.toBytes(COLUMN.transferredDate.toString());
	private static final byte[] DATASOURCE_ID = Bytes.toBytes(COLUMN.datasourceId.toString());
	private static final byte[] USER_TIMEZONE_OFFSET = Bytes.toBytes(COLUMN.userTimezoneOffset.toString());
	/**
	 * ENCRYPTED, MASKED and SKIP_ENCRYPTION are flag columns. They are written as the text of the
	 * bean value and read with Boolean.parseBoolean, so only the text true, in any letter case,
	 * comes back as true.
	 */
	private static final byte[] ENCRYPTED = Bytes.toBytes(COLUMN.encrypted.toString());
	private static final byte[] ENCRYPTED_FIELDS = Bytes.toBytes(COLUMN.encryptedFields.toString());
	private static final byte[] MASKED_FIELDS = Bytes.toBytes(COLUMN.maskedFields.toString());
	private static final byte[] MASKED = Bytes.toBytes(COLUMN.masked.toString());
	private static final byte[] USER_LAST_SYNC_TIME = Bytes.toBytes(COLUMN.userLastSyncTime.toString());
	private static final byte[] MERGE_UNIQUE_CODE = Bytes.toBytes(COLUMN.mergeUniqueCode.toString());
	private static final byte[] SKIP_ENCRYPTION = Bytes.toBytes(COLUMN.skipEncryption.toString());
	/**
	 * Resource-group columns map onto the bean's setRg_ properties. The group id, owner id,
	 * resource type id, cluster id, customer id and parent id are longs. The risk score is a
	 * double, syslog port, parent status and round-up value are ints, and syslog enabled and
	 * retained entitlements are booleans.
	 */
	private static final byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());
	private static final byte[] RESOURCE_GROUP_NAME = Bytes.toBytes(COLUMN.resourceGroupName.toString());
	private static final byte[] RESOURCE_GROUP_TYPE = Bytes.toBytes(COLUMN.resourceGroupType.toString());
	private static final byte[] OWNER_ID = Bytes.toBytes(COLUMN.ownerId.toString());
	private static final byte[] RESOURCE_GROUP_RISKSCORE = Bytes.toBytes(COLUMN.resourceGroupRiskscore.toString());
	private static final byte[] RESOURCE_GROUP_CRITICALITY = Bytes.toBytes(COLUMN.resourceGroupCriticality.toString());
	private static final byte[] DEVICE_ID = Bytes.toBytes(COLUMN.deviceId.toString());
	private static final byte[] RESOURCE_GROUP_TIMEZONE_OFFSET = Bytes.toBytes(COLUMN.resourceGroupTimezoneOffset.toString());
	private static final byte[] AGGREGATE_LEVEL = Bytes.toBytes(COLUMN.aggregateLevel.toString());
	private static final byte[] RESOURCE_TYPE_ID = Bytes.toBytes(COLUMN.resourceTypeId.toString());
	private static final byte[] CLUSTER_ID = Bytes.toBytes(COLUMN.clusterId.toString());
	private static final byte[] IP_ADDRESS = Bytes.toBytes(COLUMN.ipAddress.toString());
	private static final byte[] CATEGORY = Bytes.toBytes(COLUMN.category.toString());
	private static final byte[] AMOUNT_ROUNDUP_VALUE = Bytes.toBytes(COLUMN.amountRoundupValue.toString());
	private static final byte[] SYSLOG_ENABLED = Bytes.toBytes(COLUMN.syslogEnabled.toString());
	private static final byte[] SYSLOG_PORT = Bytes.toBytes(COLUMN.syslogPort.toString());
	private static final byte[] CUSTOMER_ID = Bytes.toBytes(COLUMN.customerId.toString());
	private static final byte[] RESOURCE_GROUP_UNIQUE_CODE = Bytes.toBytes(COLUMN.resourceGroupUniquecode.toString());
	private static final byte[] RESOURCE_GROUP_LAST_SYNC_TIME = Bytes.toBytes(COLUMN.resourceGroupLastSyncTime.toString());
	private static final byte[] PARENT_STATUS = Bytes.toBytes(COLUMN.parentStatus.toString());
	private static final byte[] PARENT_ID = Bytes.toBytes(COLUMN.parentId.toString());
	private static final byte[] SYNC_DONE = Bytes.toBytes(COLUMN.syncDone.toString());
	private static final byte[] SYNC_STATUS = Bytes.toBytes(COLUMN.syncStatus.toString());
	private static final byte[] RETAINED_ACCESS_ENTITLEMENTS = Bytes.toBytes(COLUMN.retainedAccessEntitlements.toString());
	/**
	 * MA_RESOURCE_NAME starts the ma_ qualifiers. Most of them are text. Process ids, ports, file
	 * sizes and byte counts are parsed as ints, the transaction and custom numbers as doubles, and
	 * the file times as longs.
	 */
	private static final byte[] MA_RESOURCE_NAME = Bytes.toBytes(COLUMN.ma_resourceName.toString());
	private static final byte[] MA_RESOURCE_TYPE = Bytes.toBytes(COLUMN.ma_resourceType.toString());
	private static final byte[] MA_IP_ADDRESS = Bytes.toBytes(COLUMN.ma_ipAddress.toString());
	private static final byte[] MA_OTHERS = Bytes.toBytes(COLUMN.ma_others.toString());
	private static final byte[] MA_EVENT_COUNT = Bytes.toBytes(COLUMN.ma_eventCount.toString());
	private static final byte[] MA_SIEM_ID = Bytes.toBytes(COLUMN.ma_siemId.toString());
	private static final byte[] MA_FLOW_SIEM_ID = Bytes.toBytes(COLUMN.ma_flowSiemId.toString());
	private static final byte[] MA_ALERT_ID = Bytes.toBytes(COLUMN.ma_alertId.toString());
	private static final byte[] MA_APPLICATION_PROTOCOL = Bytes.toBytes(COLUMN.ma_applicationProtocol.toString());
	private static final byte[] MA_DESTINATION_HOSTNAME = Bytes.toBytes(COLUMN.ma_destinationHostname.toString());
	private static final byte[] MA_DESTINATION_PROCESS_ID = Bytes.toBytes(COLUMN.ma_destinationProcessId.toString());
	private static final byte[] MA_DESTINATION_MAC_ADDRESS = Bytes.toBytes(COLUMN.ma_destinationMacAddress.toString());
	private static final byte[] MA_DESTINATION_NT_DOMAIN = Bytes.toBytes(COLUMN.ma_destinationNtDomain.toString());
	private static final byte[] MA_DESTINATION_USER_PRIVILEGES = Bytes.toBytes(COLUMN.ma_destinationUserPrivileges.toString());
	private static final byte[] MA_DESTINATION_PROCESS_NAME = Bytes.toBytes(COLUMN.ma_destinationProcessName.toString());
	private static final byte[] MA_DESTINATION_PORT = Bytes.toBytes(COLUMN.ma_destinationPort.toString());
	private static final byte[] MA_DESTINATION_ADDRESS = Bytes.toBytes(COLUMN.ma_destinationAddress.toString());
	private static final byte[] MA_DESTINATION_USER_ID = Bytes.toBytes(COLUMN.ma_destinationUserId.toString());
	private static final byte[] MA_DESTINATION_USERNAME = Bytes.toBytes(COLUMN.ma_destinationUsername.toString());
	private static final byte[] MA_DEVICE_ACTION = Bytes.toBytes(COLUMN.ma_deviceAction.toString());
	private static final byte[] MA_DEVICE_EVENT_CATEGORY = Bytes.toBytes(COLUMN.ma_deviceEventCategory.toString());
	private static final byte[] MA_DEVICE_ADDRESS = Bytes.toBytes(COLUMN.ma_deviceAddress.toString());
	private static final byte[] MA_DEVICE_HOSTNAME = Bytes.toBytes(COLUMN.ma_deviceHostname.toString());
	private static final byte[] MA_DEVICE_PROCESS_ID = Bytes.toBytes(COLUMN.ma_deviceProcessId.toString());
	private static final byte[] MA_FILENAME = Bytes.toBytes(COLUMN.ma_filename.toString());
	private static final byte[] MA_FILESIZE = Bytes.toBytes(COLUMN.ma_filesize.toString());
	private static final byte[] MA_BYTES_IN = Bytes.toBytes(COLUMN.ma_bytesIn.toString());
	private static final byte[] MA_BYTES_OUT = Bytes.toBytes(COLUMN.ma_bytesOut.toString());
	private static final byte[] MA_MESSAGE = Bytes.toBytes(COLUMN.ma_message.toString());
	private static final byte[] MA_EVENT_OUTCOME = Bytes.toBytes(COLUMN.ma_eventOutcome.toString());
	private static final byte[] MA_TRANSPORT_PROTOCOL = Bytes.toBytes(COLUMN.ma_transportProtocol.toString());
	private static final byte[] MA_REQUEST_URL = Bytes.toBytes(COLUMN.ma_requestUrl.toString());
	private static final byte[] MA_SOURCE_HOSTNAME = Bytes.toBytes(COLUMN.ma_sourceHostname.toString());
	private static final byte[] MA_SOURCE_MAC_ADDRESS = Bytes.toBytes(COLUMN.ma_sourceMacAddress.toString());
	private static final byte[] MA_SOURCE_NT_DOMAIN = Bytes.toBytes(COLUMN.ma_sourceNtDomain.toString());
	private static final byte[] MA_SOURCE_PROCESS_ID = Bytes.toBytes(COLUMN.ma_sourceProcessId.toString());
	private static final byte[] MA_SOURCE_PROCESS_NAME = Bytes.toBytes(COLUMN.ma_sourceProcessName.toString());
	private static final byte[] MA_SOURCE_PORT = Bytes.toBytes(COLUMN.ma_sourcePort.toString());
	private static final byte[] MA_SOURCE_USER_PRIVILEGES = Bytes.toBytes(COLUMN.ma_sourceUserPrivileges.toString());
	private static final byte[] MA_SOURCE_ADDRESS = Bytes.toBytes(COLUMN.ma_sourceAddress.toString());
	/**
	 * There are six transaction-string and five transaction-number qualifiers. The strings pass
	 * through unchanged, while the numbers are written as text and parsed as doubles.
	 */
	private static final byte[] MA_TRANSACTION_STRING1 = Bytes.toBytes(COLUMN.ma_transactionString1.toString());
	private static final byte[] MA_TRANSACTION_STRING2 = Bytes.toBytes(COLUMN.ma_transactionString2.toString());
	private static final byte[] MA_TRANSACTION_STRING3 = Bytes.toBytes(COLUMN.ma_transactionString3.toString());
	private static final byte[] MA_TRANSACTION_STRING4 = Bytes.toBytes(COLUMN.ma_transactionString4.toString());
	private static final byte[] MA_TRANSACTION_STRING5 = Bytes.toBytes(COLUMN.ma_transactionString5.toString());
	private static final byte[] MA_TRANSACTION_STRING6 = Bytes.toBytes(COLUMN.ma_transactionString6.toString());
	private static final byte[] MA_CATEGORY_OBJECT = Bytes.toBytes(COLUMN.ma_categoryObject.toString());
	private static final byte[] MA_CATEGORY_BEHAVIOR = Bytes.toBytes(COLUMN.ma_categoryBehavior.toString());
	private static final byte[] MA_CATEGORIZED_TIME = Bytes.toBytes(COLUMN.ma_categorizedTime.toString());
	private static final byte[] MA_TRANSACTION_NUMBER1 = Bytes.toBytes(COLUMN.ma_transactionNumber1.toString());
	private static final byte[] MA_TRANSACTION_NUMBER2 = Bytes.toBytes(COLUMN.ma_transactionNumber2.toString());
	private static final byte[] MA_TRANSACTION_NUMBER3 = Bytes.toBytes(COLUMN.ma_transactionNumber3.toString());
	private static final byte[] MA_TRANSACTION_NUMBER4 = Bytes.toBytes(COLUMN.ma_transactionNumber4.toString());
	private static final byte[] MA_TRANSACTION_NUMBER5 = Bytes.toBytes(COLUMN.ma_transactionNumber5.toString());
	private static final byte[] MA_BASE_EVENT_ID = Bytes.toBytes(COLUMN.ma_baseEventId.toString());
	private static final byte[] MA_BASE_EVENT_COUNT = Bytes.toBytes(COLUMN.ma_baseEventCount.toString());
	private static final byte[] MA_DESTINATION_DNS_DOMAIN = Bytes.toBytes(COLUMN.ma_destinationDnsDomain.toString());
	private static final byte[] MA_DEVICE_INBOUND_INTERFACE = Bytes.toBytes(COLUMN.ma_deviceInboundInterface.toString());
	private static final byte[] MA_DEVICE_OUTBOUND_INTERFACE = Bytes.toBytes(COLUMN.ma_deviceOutboundInterface.toString());
	private static final byte[] MA_DEVICE_PROCESS_NAME = Bytes.toBytes(COLUMN.ma_deviceProcessName.toString());
	private static final byte[] MA_DEVICE_SEVERITY = Bytes.toBytes(COLUMN.ma_deviceSeverity.toString());
	private static final byte[] MA_EMAIL_SUBJECT = Bytes.toBytes(COLUMN.ma_emailSubject.toString());
	private static final byte[] MA_EMAIL_SENDER = Bytes.toBytes(COLUMN.ma_emailSender.toString());
	private static final byte[] MA_EMAIL_SENDER_DOMAIN = Bytes.toBytes(COLUMN.ma_emailSenderDomain.toString());
	private static final byte[] MA_EMAIL_RECIPIENT = Bytes.toBytes(COLUMN.ma_emailRecipient.toString());
	private static final byte[] MA_EMAIL_RECIPIENT_DOMAIN = Bytes.toBytes(COLUMN.ma_emailRecipientDomain.toString());
	private static final byte[] MA_EMAIL_RECIPIENT_TYPE = Bytes.toBytes(COLUMN.ma_emailRecipientType.toString());
	private static final byte[] MA_FILE_CREATE_TIME = Bytes.toBytes(COLUMN.ma_fileCreateTime.toString());
	private static final byte[] MA_FILE_MODIFICATION_TIME = Bytes.toBytes(COLUMN.ma_fileModificationTime.toString());
	private static final byte[] MA_FILE_PATH = Bytes.toBytes(COLUMN.ma_filePath.toString());
	private static final byte[] MA_FILE_TYPE = Bytes.toBytes(COLUMN.ma_fileType.toString());
	private static final byte[] MA_OLD_FILE_NAME = Bytes.toBytes(COLUMN.ma_oldFilename.toString());
	private static final byte[] MA_OLD_FILE_PATH = Bytes.toBytes(COLUMN.ma_oldFilepath.toString());
	private static final byte[] MA_OLD_FILE_SIZE = Bytes.toBytes(COLUMN.ma_oldFileSize.toString());
	private static final byte[] MA_OLD_FILE_TYPE = Bytes.toBytes(COLUMN.ma_oldFileType.toString());
	private static final byte[] MA_REQUEST_CLIENT_APPLICATION = Bytes.toBytes(COLUMN.ma_requestClientApplication.toString());
	private static final byte[] MA_REQUEST_CONTEXT = Bytes.toBytes(COLUMN.ma_requestContext.toString());
	private static final byte[] MA_REQUEST_METHOD = Bytes.toBytes(COLUMN.ma_requestMethod.toString());
	private static final byte[] MA_TRANSLATED_IP_ADDRESS = Bytes.toBytes(COLUMN.ma_translatedIpAddress.toString());
	private static final byte[] MA_TRANSLATED_PORT = Bytes.toBytes(COLUMN.ma_translatedPort.toString());
	private static final byte[] MA_SESSION_ID = Bytes.toBytes(COLUMN.ma_sessionId.toString());
	private static final byte[] MA_CUSTOM_STRING1 = Bytes.toBytes(COLUMN.ma_customString1.toString());
	private static final byte[] MA_CUSTOM_STRING2 = Bytes.toBytes(COLUMN.ma_customString2.toString());
	private static final byte[] MA_CUSTOM_STRING3 = Bytes.toBytes(COLUMN.ma_customString3.toString());

    /**
     * The three custom-number columns are doubles on read, unlike the three custom-string columns
     * just above, which stay text.
     */
    private static final byte[]     MA_CUSTOM_NUMBER1               = Bytes.toBytes(COLUMN.ma_customNumber1.toString());
    private static final byte[]     MA_CUSTOM_NUMBER2               = Bytes.toBytes(COLUMN.ma_customNumber2.toString());
    private static final byte[]     MA_CUSTOM_NUMBER3               = Bytes.toBytes(COLUMN.ma_customNumber3.toString());

    /**
     * The resource comment and eight resource custom-field columns are all stored and read as
     * plain text, with no parsing.
     */
    private static final byte[]     MA_RESOURCE_COMMENTS             = Bytes.toBytes(COLUMN.ma_resourceComments.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD1         = Bytes.toBytes(COLUMN.ma_resourceCustomField1.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD2         = Bytes.toBytes(COLUMN.ma_resourceCustomField2.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD3         = Bytes.toBytes(COLUMN.ma_resourceCustomField3.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD4         = Bytes.toBytes(COLUMN.ma_resourceCustomField4.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD5         = Bytes.toBytes(COLUMN.ma_resourceCustomField5.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD6         = Bytes.toBytes(COLUMN.ma_resourceCustomField6.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD7         = Bytes.toBytes(COLUMN.ma_resourceCustomField7.toString());
    private static final byte[]     MA_RESOURCE_CUSTOM_FIELD8         = Bytes.toBytes(COLUMN.ma_resourceCustomField8.toString());
    
    /**
     * Resource hierarchy, hierarchy name, status and hostname are plain text columns, written from
     * and read into the bean's resource properties of the same names without the prefix.
     */
    private static final byte[]     MA_RESOURCE_HIERARCHY = Bytes.toBytes(COLUMN.ma_resourceHierarchy.toString());
    private static final byte[]     MA_RESOURCE_HIERARCHY_NAME = Bytes.toBytes(COLUMN.ma_resourceHierarchyName.toString());
    private static final byte[]     MA_RESOURCE_STATUS = Bytes.toBytes(COLUMN.ma_resourceStatus.toString());
    private static final byte[]     MA_RESOURCE_HOSTNAME = Bytes.toBytes(COLUMN.ma_resourceHostname.toString());
    
    /**
     * Five geolocation groups follow: event, source, destination, resource and device. Each has
     * country, region, city, latitude, longitude and postal code. Only latitude and longitude are
     * numeric, parsed as doubles; the other four stay text.
     */
    private static final byte[]     EVENT_COUNTRY = Bytes.toBytes(COLUMN.eventCountry.toString());
    private static final byte[]     EVENT_REGION = Bytes.toBytes(COLUMN.eventRegion.toString());
    private static final byte[]     EVENT_CITY = Bytes.toBytes(COLUMN.eventCity.toString());
    private static final byte[]     EVENT_LATITUDE = Bytes.toBytes(COLUMN.eventLatitude.toString());
    private static final byte[]     EVENT_LONGITUDE = Bytes.toBytes(COLUMN.eventLongitude.toString());
    private static final byte[]     POSTAL_CODE = Bytes.toBytes(COLUMN.postalCode.toString());
    
    /**
     * These qualifiers are spelled with Event, but retrieveRecord passes them to setters spelled
     * with hostname, so sourceEventCity goes to setSourcehostnamecity. getPut writes them back
     * from the matching getters, so the pairing is the same in both directions.
     */
    private static final byte[]     SOURCE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.sourceEventCountry.toString());
    private static final byte[]     SOURCE_EVENT_REGION = Bytes.toBytes(COLUMN.sourceEventRegion.toString());
    private static final byte[]     SOURCE_EVENT_CITY = Bytes.toBytes(COLUMN.sourceEventCity.toString());
    private static final byte[]     SOURCE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.sourceEventLatitude.toString());
    private static final byte[]     SOURCE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.sourceEventLongitude.toString());
    private static final byte[]     SOURCE_POSTAL_CODE = Bytes.toBytes(COLUMN.sourcePostalCode.toString());
    
    private static final byte[]     DESTINATION_EVENT_COUNTRY = Bytes.toBytes(COLUMN.destinationEventCountry.toString());
    private static final byte[]     DESTINATION_EVENT_REGION = Bytes.toBytes(COLUMN.destinationEventRegion.toString());
    private static final byte[]     DESTINATION_EVENT_CITY = Bytes.toBytes(COLUMN.destinationEventCity.toString());
    private static final byte[]     DESTINATION_EVENT_LATITUDE = Bytes.toBytes(COLUMN.destinationEventLatitude.toString());
    private static final byte[]     DESTINATION_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.destinationEventLongitude.toString());
    private static final byte[]     DESTINATION_POSTAL_CODE = Bytes.toBytes(COLUMN.destinationPostalCode.toString());

    private static final byte[]     RESOURCE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.resourceEventCountry.toString());
    private static final byte[]     RESOURCE_EVENT_REGION = Bytes.toBytes(COLUMN.resourceEventRegion.toString());
    private static final byte[]     RESOURCE_EVENT_CITY = Bytes.toBytes(COLUMN.resourceEventCity.toString());
    private static final byte[]     RESOURCE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.resourceEventLatitude.toString());
    private static final byte[]     RESOURCE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.resourceEventLongitude.toString());
    private static final byte[]     RESOURCE_POSTAL_CODE = Bytes.toBytes(COLUMN.resourcePostalCode.toString());

    private static final byte[]     DEVICE_EVENT_COUNTRY = Bytes.toBytes(COLUMN.deviceEventCountry.toString());
    private static final byte[]     DEVICE_EVENT_REGION = Bytes.toBytes(COLUMN.deviceEventRegion.toString());
    private static final byte[]     DEVICE_EVENT_CITY = Bytes.toBytes(COLUMN.deviceEventCity.toString());
    private static final byte[]     DEVICE_EVENT_LATITUDE = Bytes.toBytes(COLUMN.deviceEventLatitude.toString());
    private static final byte[]     DEVICE_EVENT_LONGITUDE = Bytes.toBytes(COLUMN.deviceEventLongitude.toString());
    private static final byte[]     DEVICE_POSTAL_CODE = Bytes.toBytes(COLUMN.devicePostalCode.toString());

    /**
     * Zone and, below, classification are single text columns with no parsing on either side.
     */
    private static final byte[]     ZONE = Bytes.toBytes(COLUMN.zone.toString());
    
    private static final byte[]     CLASSIFICATION = Bytes.toBytes(COLUMN.classification.toString());
    
    /**
     * The TPI qualifiers are text except three. tpi_date and tpi_version are parsed as longs, and
     * tpi_criticality as a double.
     */
    private static final byte[]     TPI_ADDR = Bytes.toBytes(COLUMN.tpi_addr.toString());
    private static final byte[]     TPI_DOMAIN = Bytes.toBytes(COLUMN.tpi_domain.toString());
    private static final byte[]     TPI_TYPE = Bytes.toBytes(COLUMN.tpi_type.toString());
    private static final byte[]     TPI_SRC = Bytes.toBytes(COLUMN.tpi_src.toString());
    private static final byte[]     TPI_DATE = Bytes.toBytes(COLUMN.tpi_date.toString());
    private static final byte[]     TPI_TEXT = Bytes.toBytes(COLUMN.tpi_text.toString());
    private static final byte[]     TPI_CATEGORY = Bytes.toBytes(COLUMN.tpi_category.toString());
    private static final byte[]     TPI_REASON = Bytes.toBytes(COLUMN.tpi_reason.toString());
    private static final byte[]     TPI_DESCRIPTION = Bytes.toBytes(COLUMN.tpi_description.toString());  
    private static final byte[]     TPI_FILENAME = Bytes.toBytes(COLUMN.tpi_filename.toString());
    private static final byte[]     TPI_ACTION = Bytes.toBytes(COLUMN.tpi_action.toString());
    private static final byte[]     TPI_CRITICALITY = Bytes.toBytes(COLUMN.tpi_criticality.toString());
    private static final byte[]     TPI_VERSION = Bytes.toBytes(COLUMN.tpi_version.toString());
    private static final byte[]     TPI_MALWARE = Bytes.toBytes(COLUMN.tpi_malware.toString());
    private static final byte[]     TPI_RISK = Bytes.toBytes(COLUMN.tpi_risk.toString());
    private static final byte[]     TPI_RECOMMENDATION = Bytes.toBytes(COLUMN.tpi_recommendation.toString());
    private static final byte[]     TPI_RESOLUTION = Bytes.toBytes(COLUMN.tpi_resolution.toString());
    private static final byte[]     TPI_INDICATORS = Bytes.toBytes(COLUMN.tpi_indicators.toString());
    
    /**
     * violationInfo is one text column, copied verbatim in both directions.
     */
    private static final byte[]     VIOLATION_INFO = Bytes.toBytes(COLUMN.violationInfo.toString());
    
    /**
     * In the account columns, the created and disabled dates are longs, the whitelisted,
     * blacklisted and encrypted flags are booleans read with Boolean.parseBoolean, and
     * criticality, type, owner and status stay text.
     */
    private static final byte[]     ACCOUNT_CRITICALITY = Bytes.toBytes(COLUMN.accountCriticality.toString());
    private static final byte[]     ACCOUNT_TYPE = Bytes.toBytes(COLUMN.accountType.toString());
    private static final byte[]     ACCOUNT_CREATED_DATE = Bytes.toBytes(COLUMN.accountCreatedDate.toString());
    private static final byte[]     ACCOUNT_DISABLED_DATE = Bytes.toBytes(COLUMN.accountDisabledDate.toString());
    private static final byte[]     ACCOUNT_WHITELISTED = Bytes.toBytes(COLUMN.accountWhitelisted.toString());
    private static final byte[]     ACCOUNT_BLACKLISTED = Bytes.toBytes(COLUMN.accountBlacklisted.toString());
    private static final byte[]     ACCOUNT_ENCRYPTED = Bytes.toBytes(COLUMN.accountEncrypted.toString());
    private static final byte[]     ACCOUNT_OWNER = Bytes.toBytes(COLUMN.accountOwner.toString());
    private static final byte[]     ACCOUNT_STATUS = Bytes.toBytes(COLUMN.accountStatus.toString());

    /**
     * This suffix is appended to the base table name to address the companion table. createTableD,
     * readAllFromD, deleteSetFromD, insertSetInD and bulkInsertSetInD all target table plus _D.
     * Every other method that opens a table uses tableName.
     */
    private static final String D = "_D";
    
    /**
     * Fixes the base table name and the single column family, both passed to the parent. The
     * parent supplies the table, family, tableName, familyBytes and connection members used
     * throughout. The companion table is created with this same family, which is why
     * retrieveRecord and getPut work for both tables.
     */
    public ViolationsDAO(HBaseClient hbaseClient){
        super(hbaseClient, "policyviolationdetails", "v");
    }

    /**
     * Creates the companion table with the one family only when the client reports it missing;
     * otherwise it returns after the existence check. maxVersions is handed to the client
     * unchanged. The D read, write and delete methods open the table by name without checking it
     * exists, so this has to have run before them.
     */
    public void createTableD(int maxVersions) throws IOException, HBaseException {
        if(!hbaseClient.tableExist(table+D)){
            LOGGER.info("Table does not exist, creating new one- "+table+D);
            // The double-brace list is an anonymous ArrayList subclass holding just the family
            // name, so the new table gets exactly one column family, the same one the main table
            // uses.
            hbaseClient.createTable(table+D, new ArrayList<String>(){{add(family);}}, false, maxVersions);
        }
    }

    /**
     * Looks up one violation by exact row key. Instead of a Get, it runs a Scan with a server-side
     * RowFilter and no start or stop row, so every region of the main table is visited. Returns
     * null when no row has that key; otherwise it returns the matching row mapped through
     * retrieveRecord, and any parse error there propagates as an unchecked exception.
     */
    @Override
    public Object read(String key) throws IOException {
        Violation v = null;
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            // BinaryComparator with EQUAL compares raw key bytes. The key must therefore be the
            // same string getPut turned into the row key with Bytes.toBytes; a key differing only
            // in letter case or a trailing space matches nothing.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = htable.getScanner(scan)){
                // HBase row keys are unique, so at most one Result passes the filter and this loop
                // body runs at most once; v stays null when none does.
                for (Result res : scanner) {
                    v = retrieveRecord(res);
                }
            }
        }
        // The return type is Object to match the parent's signature, so callers must cast to
        // Violation, after checking for null.
        return v;
    }

    /**
     * Returns main-table violations whose cells fall in the timestamp window, optionally filtered
     * and paged. Paging applies only when max is positive: offset rows are skipped first, with
     * null counting as zero, then at most max rows are kept. When max is null or not positive,
     * offset is ignored and every matching row is returned in row-key order.
     */
    public List<Violation> read(FilterList filters, Long offset, Long max, long startRow, long stopRow) throws IOException {
        LOGGER.info("Reading violations- O:"+offset+" M:"+max+" F:"+filters+" T:"+tableName.getNameAsString());
        // A max of zero or below disables paging entirely rather than returning an empty page. For
        // example, max 0 with offset 50 returns every matching row.
        boolean paginated = max != null && max > 0;
        List<Violation> result = new ArrayList<>();
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            // A null FilterList leaves the scan unfiltered, so only the time window narrows the
            // rows.
            if(filters!=null){
                scan.setFilter(filters);
            }
            // These two values bound cell timestamps, not row keys. HBase keeps cells with start
            // at or above the first bound and strictly below the second. getPut sets no explicit
            // timestamp, so the bound is compared with the server write time, and since all of a
            // row's cells come from one Put the row is normally in or out as a whole. HBase
            // rejects a window whose first bound exceeds the second before scanning.
            scan.setTimeRange(startRow, stopRow);
            LOGGER.info("About to scan .. SR:"+startRow+" SR:"+stopRow);
            try (ResultScanner scanner = htable.getScanner(scan)){
                // count advances only in paged mode, once for every scanned row including skipped
                // ones, so it is the one-based position of the row in the scan.
                long count = 0;
                long skip = offset == null ? 0 : offset;
                for (Result res : scanner) {
                    if(paginated){
                        count++;
                        // Worked page with offset 20 and max 10: rows 1 to 20 are skipped, rows 21
                        // to 30 are mapped and kept, and row 31 ends the loop. The scanner is
                        // therefore read one row past the page before the break, and the resources
                        // close the scanner early.
                        if(count<=skip){
                            continue;
                        }
                        if(count>skip+max){
                            break;
                        }
                    }
                    // Skipped rows never reach retrieveRecord, so only rows on the page pay the
                    // mapping cost or can throw its parse errors.
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
            LOGGER.info("Scan complete!");
        }
        // The list is fully built in memory before returning. Without paging, its size equals the
        // number of matching rows in the window.
        return result;
    }

    /**
     * Scans the same window and filter as the paged read, but keeps no beans, only a nested tally
     * of rows by year, month name, week and day of month. Every key is a string. Each level is a
     * LinkedHashMap, so keys appear in the order the scan first meets them, which is row-key order
     * rather than calendar order.
     */
    public Map<String, Object> readCounts(FilterList filters, long startRow, long stopRow) throws IOException {
        LOGGER.info("Reading violations- F:"+filters+" T:"+tableName.getNameAsString());
        Map<String, Object> years = new LinkedHashMap<>();
        // Month values index this array directly, so a stored month must be 0 to 11: 0 gives Jan
        // and 11 gives Dec. A month of 12 or below zero throws ArrayIndexOutOfBoundsException and
        // aborts the whole count.
        String monthsArray[] = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            if(filters!=null){
                scan.setFilter(filters);
            }
            // The time window here is matched against cell write timestamps, exactly as in the
            // paged read, so both methods see the same rows for the same arguments and filter.
            scan.setTimeRange(startRow, stopRow);
            LOGGER.info("About to scan .. SR:"+startRow+" SR:"+stopRow);
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    // Each row is fully mapped just to read four calendar fields, so a parse
                    // failure in any column of any row aborts the count, and no partial tally is
                    // returned.
                    Violation v = retrieveRecord(res);
                    Integer year = v.getYear();
                    Integer month = v.getMonth();
                    Integer week = v.getWeek();
                    Integer day = v.getDayofmonth();
                    // Only the year is tested for null. Indexing the month array unboxes month, so
                    // a row with a year but no month would throw NullPointerException instead of
                    // being skipped.
                    if(year != null){
                        // year -> month -> week -> day -> count
                        Map<String, Object> months = (Map<String, Object>) years.get(year+"");
                        // Each level is created on first use: the first row for a given year,
                        // month, week or day inserts an empty map or starts the count at zero, and
                        // later rows reuse what is there.
                        if(months == null){
                            years.put(year +"", months = new LinkedHashMap<>());
                        }
                        // Worked example: a row with month 2, week 10 and day 5 lands at the key
                        // for its year, then Mar, then Wk-10, then 5. A second such row raises
                        // that leaf from 1 to 2.
                        Map<String, Object> weeks = (Map<String, Object>) months.get(monthsArray[month]);
                        if(weeks == null){
                            months.put(monthsArray[month], weeks = new LinkedHashMap<>());
                        }
                        // Week keys are the text Wk- followed by the number, so week 10 becomes
                        // Wk-10. A null week becomes Wk-null through string concatenation rather
                        // than failing; the same holds for a null day key.
                        Map<String, Object> days = (Map<String, Object>) weeks.get("Wk-"+week);
                        if(days == null){
                            weeks.put("Wk-"+week, days = new LinkedHashMap<>());
                        }
                        // Leaves are Integer counts. The unchecked casts rely on the upper three
                        // levels holding only maps and the fourth only Integers, which holds
                        // because this method alone builds the structure.
                        Integer count = (Integer) days.get(day +""); 
                        if(count == null){
                            count = 0;
                        }
                        days.put(day +"", count+1);
                    }
                }
            }
            LOGGER.info("Scan complete!");
        }
        // An empty map comes back when no row matched or when every matched row lacked a year.
        return years;
    }
    
    /**
     * Performs the same full mapping as read(Filter), but against the companion table. A null
     * filter returns every row there, and no time window or paging applies.
     */
    public List<Violation> readAllFromD(Filter filter) throws IOException {
        List<Violation> result = new ArrayList<>();
        // The table name is rebuilt from table and the suffix on each call, so the D methods
        // always follow the base name the parent holds.
        try(Table htable = connection.getTable(TableName.valueOf(table + D))){
            Scan scan = new Scan();
            if(filter != null){
                scan.setFilter(filter);
            }
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
        }
        return result;
    }
    
    /**
     * Returns every main-table row that passes the filter, or the whole table when the filter is
     * null, each mapped through retrieveRecord. Unlike the windowed read, there is no time range,
     * so rows of any age come back, all held in memory at once.
     */
    @Override
    public List<Violation> read(Filter filter) throws IOException {
        List<Violation> result = new ArrayList<>();
        try(Table htable = connection.getTable(tableName)){
            Scan scan = new Scan();
            if(filter != null){
                scan.setFilter(filter);
            }
            try (ResultScanner scanner = htable.getScanner(scan)){
                for (Result res : scanner) {
                    Violation v = retrieveRecord(res);
                    result.add(v);
                }
            }
        }
        return result;
    }
    
	
	/**
	 * Turns one scanned row into a Violation in two passes. First every qualifier is fetched as a
	 * String, then the bean is filled, parsing numeric and boolean columns. Result.getValue gives
	 * null for an absent cell and Bytes.toString passes null through, so text properties of
	 * missing columns become null. Numeric text first goes through the inherited getValue;
	 * anything it returns that is not a valid number makes the parse throw, abandoning this record
	 * and the enclosing scan.
	 */
	@Override
	public Violation retrieveRecord(Result res) {
		
		// The row key becomes the bean's pk, the same value getPut turns back into the row key. A
		// bean read here and inserted again therefore rewrites its own row.
		String key = Bytes.toString(res.getRow());
		// Result.getValue returns the newest version of the cell, so older versions kept by the
		// table never reach the bean.
		String policyId = Bytes.toString(res.getValue(familyBytes, POLICY_ID));	
		String generationTime = Bytes.toString(res.getValue(familyBytes, GENERATION_TIME));
		String source = Bytes.toString(res.getValue(familyBytes, SOURCE));
		String riskScore = Bytes.toString(res.getValue(familyBytes, RISK_SCORE));
		String riskThreatId = Bytes.toString(res.getValue(familyBytes, RISK_THREAT_ID));
		String riskTypeId = Bytes.toString(res.getValue(familyBytes, RISK_TYPE_ID));
		String categoryId = Bytes.toString(res.getValue(familyBytes, CATEGORY_ID));
		String policyJobId = Bytes.toString(res.getValue(familyBytes, POLICY_JOB_ID));
		String eventId = Bytes.toString(res.getValue(familyBytes, EVENT_ID));
		String jobId = Bytes.toString(res.getValue(familyBytes, JOB_ID));
		// The local is named accountId, but it carries the accountName column to setAccountname.
		String accountId = Bytes.toString(res.getValue(familyBytes, ACCOUNT_NAME));
		String eventTime = Bytes.toString(res.getValue(familyBytes, EVENT_TIME));
		// Calendar parts are fetched as text and parsed as ints below. readCounts depends on year,
		// month, week and day of month being present and numeric in every row it tallies.
		String year = Bytes.toString(res.getValue(familyBytes, YEAR));
		String week = Bytes.toString(res.getValue(familyBytes, WEEK));
		String month = Bytes.toString(res.getValue(familyBytes, MONTH));
		String dayOfYear = Bytes.toString(res.getValue(familyBytes, DAY_OF_YEAR));
		String dayOfMonth = Bytes.toString(res.getValue(familyBytes, DAY_OF_MONTH));
		String dayOfWeek = Bytes.toString(res.getValue(familyBytes, DAY_OF_WEEK));
		String hour = Bytes.toString(res.getValue(familyBytes, HOUR));
		String minute = Bytes.toString(res.getValue(familyBytes, MINUTE));
		// rawEvent is copied as text with no size check, so it costs as much to read as whatever
		// was stored.
		String rawEvent = Bytes.toString(res.getValue(familyBytes, RAW_EVENT));
		String u_Id = Bytes.toString(res.getValue(familyBytes, U_ID));
		String employeeId = Bytes.toString(res.getValue(familyBytes, EMPLOYEE_ID));
		String firstname = Bytes.toString(res.getValue(familyBytes, FIRSTNAME));
		String middlename = Bytes.toString(res.getValue(familyBytes, MIDDLENAME));
		String lastname = Bytes.toString(res.getValue(familyBytes, LASTNAME));
		String department = Bytes.toString(res.getValue(familyBytes, DEPARTMENT));
		String division = Bytes.toString(res.getValue(familyBytes, DIVISION));
		String userLocation = Bytes.toString(res.getValue(familyBytes, USER_LOCATION));
		String managerEmployeeId = Bytes.toString(res.getValue(familyBytes, MANAGER_EMPLOYEE_ID));
		String workEmail = Bytes.toString(res.getValue(familyBytes, WORK_EMAIL));
		String workPhone = Bytes.toString(res.getValue(familyBytes, WORK_PHONE));
		String title = Bytes.toString(res.getValue(familyBytes, TITLE));
		String employeeType = Bytes.toString(res.getValue(familyBytes, EMPLOYEE_TYPE));
		String status = Bytes.toString(res.getValue(familyBytes, STATUS));
		String userUniqueCode = Bytes.toString(res.getValue(familyBytes, USER_UNIQUE_CODE));
		String userRiskScore = Bytes.toString(res.getValue(familyBytes, USER_RISK_SCORE));
		// The thirty custom fields are read in order here, but only 21 to 23 are parsed further
		// down; the rest go to their setters as fetched.
		String customfield1 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD1));
		String customfield2 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD2));
		String customfield3 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD3));
		String customfield4 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD4));
		String customfield5 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD5));
		String customfield6 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD6));
		String customfield7 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD7));
		String customfield8 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD8));
		String customfield9 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD9));
		String customfield10 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD10));
		String customfield11 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD11));
		String customfield12 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD12));
		String customfield13 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD13));
		String customfield14 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD14));
		String customfield15 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD15));
		String customfield16 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD16));
		String customfield17 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD17));
		String customfield18 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD18));
		String customfield19 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD19));
		String customfield20 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD20));
		String customfield21 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD21));
		String customfield22 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD22));
		String customfield23 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD23));
		String customfield24 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD24));
		String customfield25 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD25));
		String customfield26 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD26));
		String customfield27 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD27));
		String customfield28 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD28));
		String customfield29 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD29));
		String customfield30 = Bytes.toString(res.getValue(familyBytes, CUSTOM_FIELD30));
		// From promoted to the flag columns, the user values are read in the same order getPut
		// writes them, which keeps each local easy to pair with its qualifier.
		String promoted = Bytes.toString(res.getValue(familyBytes, PROMOTED));
		String createDate = Bytes.toString(res.getValue(familyBytes, CREATE_DATE));
		String userGroup = Bytes.toString(res.getValue(familyBytes, USER_GROUP));
		String street = Bytes.toString(res.getValue(familyBytes, STREET));
		String city = Bytes.toString(res.getValue(familyBytes, CITY));
		String province = Bytes.toString(res.getValue(familyBytes, PROVINCE));
		String zipcode = Bytes.toString(res.getValue(familyBytes, ZIPCODE));
		String userState = Bytes.toString(res.getValue(familyBytes, USER_STATE));
		String region = Bytes.toString(res.getValue(familyBytes, REGION));
		String country = Bytes.toString(res.getValue(familyBytes, COUNTRY));
		String approverEmployeeId = Bytes.toString(res.getValue(familyBytes, APPROVER_EMPLOYEE_ID));
		String delegateEmployeeId = Bytes.toString(res.getValue(familyBytes, DELEGATE_EMPLOYEE_ID));
		String technicalApproverId = Bytes.toString(res.getValue(familyBytes, TECHNICAL_APPROVER_ID));
		String extension = Bytes.toString(res.getValue(familyBytes, EXTENSION));
		String fax = Bytes.toString(res.getValue(familyBytes, FAX));
		String mobile = Bytes.toString(res.getValue(familyBytes, MOBILE));
		String pager = Bytes.toString(res.getValue(familyBytes, PAGER));
		String jobcode = Bytes.toString(res.getValue(familyBytes, JOB_CODE));
		String comments = Bytes.toString(res.getValue(familyBytes, COMMENTS));
		String createdBy = Bytes.toString(res.getValue(familyBytes, CREATED_BY));
		String costCenterName = Bytes.toString(res.getValue(familyBytes, COST_CENTER_NAME));
		String costCenterCode = Bytes.toString(res.getValue(familyBytes, COST_CENTER_CODE));
		String enableDate = Bytes.toString(res.getValue(familyBytes, ENABLE_DATE));
		String disableDate = Bytes.toString(res.getValue(familyBytes, DISABLE_DATE));
		String deleteDate = Bytes.toString(res.getValue(familyBytes, DELETE_DATE));
		String updateDate = Bytes.toString(res.getValue(familyBytes, UPDATE_DATE));
		String sunriseDate = Bytes.toString(res.getValue(familyBytes, SUNRISE_DATE));
		String sunsetDate = Bytes.toString(res.getValue(familyBytes, SUNSET_DATE));
		String userCriticality = Bytes.toString(res.getValue(familyBytes, USER_CRITICALITY));
		String domintlin = Bytes.toString(res.getValue(familyBytes, DOMINTLIN));
		String namePrefix = Bytes.toString(res.getValue(familyBytes, NAME_PREFIX));
		String nameSuffix = Bytes.toString(res.getValue(familyBytes, NAME_SUFFIX));
		// The local preferedName carries the preferredName column into setU_preferredname.
		String preferedName = Bytes.toString(res.getValue(familyBytes, PREFERRED_NAME));
		// The local secondaryName carries the secondaryPhone column into setU_secondaryphone, so
		// it holds a phone value despite its name.
		String secondaryName = Bytes.toString(res.getValue(familyBytes, SECONDARY_PHONE));
		String statusDescription = Bytes.toString(res.getValue(familyBytes, STATUS_DESCRIPTION));
		String vacationStart = Bytes.toString(res.getValue(familyBytes, VACATION_START));
		String vacationEnd = Bytes.toString(res.getValue(familyBytes, VACATION_END));
		String networkId = Bytes.toString(res.getValue(familyBytes, NETWORK_ID));
		String workPager = Bytes.toString(res.getValue(familyBytes, WORK_PAGER));
		String workExtensionNumber = Bytes.toString(res.getValue(familyBytes, WORK_EXTENSION_NUMBER));
		String workFax = Bytes.toString(res.getValue(familyBytes, WORK_FAX));
		String employeeStatusCode = Bytes.toString(res.getValue(familyBytes, EMPLOYEE_STATUS_CODE));
		String locationCode = Bytes.toString(res.getValue(familyBytes, LOCATION_CODE));
		String locationName = Bytes.toString(res.getValue(familyBytes, LOCATION_NAME));
		String mailcode = Bytes.toString(res.getValue(familyBytes, MAILCODE));
		String hireDate = Bytes.toString(res.getValue(familyBytes, HIRE_DATE));
		String rehireDate = Bytes.toString(res.getValue(familyBytes, REHIRE_DATE));
		String recentHireDate = Bytes.toString(res.getValue(familyBytes, RECENT_HIRE_DATE));
		String terminationDate = Bytes.toString(res.getValue(familyBytes, TERMINATION_DATE));
		String lastDayWorked = Bytes.toString(res.getValue(familyBytes, LAST_DAY_WORKED));
		String contractStartDate = Bytes.toString(res.getValue(familyBytes, CONTRACT_START_DATE));
		String contractEndDate = Bytes.toString(res.getValue(familyBytes, CONTRACT_END_DATE));
		String employeeTypeDescription = Bytes.toString(res.getValue(familyBytes, EMPLOYEE_TYPE_DESCRIPTION));
		String regtempin = Bytes.toString(res.getValue(familyBytes, REGTEMPIN));
		String fullTimePartTimeIn = Bytes.toString(res.getValue(familyBytes, FULLTIME_PARTTIME_IN));
		String managerFirstname = Bytes.toString(res.getValue(familyBytes, MANAGER_FIRSTNAME));
		String managerLastname = Bytes.toString(res.getValue(familyBytes, MANAGER_LASTNAME));
		String managerMiddlename = Bytes.toString(res.getValue(familyBytes, MANAGER_MIDDLENAME));
		String orgUnitNumber = Bytes.toString(res.getValue(familyBytes, ORG_UNIT_NUMBER));
		String companyCode = Bytes.toString(res.getValue(familyBytes, COMPANY_CODE));
		String companyNumber = Bytes.toString(res.getValue(familyBytes, COMPANY_NUMBER));
		String hierarchy = Bytes.toString(res.getValue(familyBytes, HIERARCHY));
		String lastPerformanceReviewDate = Bytes.toString(res.getValue(familyBytes, LAST_PERFORMANCE_REVIEW_DATE));
		String lastPerformanceReviewResult = Bytes.toString(res.getValue(familyBytes, LAST_PERFORMANCE_REVIEW_RESULT));
		String standardHours = Bytes.toString(res.getValue(familyBytes, STANDARD_HOURS));
		String shiftCode = Bytes.toString(res.getValue(familyBytes, SHIFT_CODE));
		String shiftName = Bytes.toString(res.getValue(familyBytes, SHIFT_NAME));
		String lanId = Bytes.toString(res.getValue(familyBytes, LAN_ID));
		String userId = Bytes.toString(res.getValue(familyBytes, USER_ID));
		String transferredDate = Bytes.toString(res.getValue(familyBytes, TRANSFERRED_DATE));
		String datasourceId = Bytes.toString(res.getValue(familyBytes, DATASOURCE_ID));
		String userTimezoneOffset = Bytes.toString(res.getValue(familyBytes, USER_TIMEZONE_OFFSET));
		// Flag columns such as encrypted and masked stay raw text until Boolean.parseBoolean
		// below, which skips getValue entirely.
		String encrypted = Bytes.toString(res.getValue(familyBytes, ENCRYPTED));
		String encryptedFields = Bytes.toString(res.getValue(familyBytes, ENCRYPTED_FIELDS));
		String maskedFields = Bytes.toString(res.getValue(familyBytes, MASKED_FIELDS));
		String masked = Bytes.toString(res.getValue(familyBytes, MASKED));
		String userLastSyncTime = Bytes.toString(res.getValue(familyBytes, USER_LAST_SYNC_TIME));
		String mergeUniqueCode = Bytes.toString(res.getValue(familyBytes, MERGE_UNIQUE_CODE));
		String skipEncryption = Bytes.toString(res.getValue(familyBytes, SKIP_ENCRYPTION));
		// Resource-group values are fetched before any parsing, so a malformed numeric group cell
		// only fails later, during the fill pass.
		String resourceGroupId = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_ID));
		String resourceGroupName = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_NAME));
		String resourceGroupType = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_TYPE));
		String ownerId = Bytes.toString(res.getValue(familyBytes, OWNER_ID));
		String resourceGroupRiskscore = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_RISKSCORE));
		String resourceGroupCriticality = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_CRITICALITY));
		String deviceId = Bytes.toString(res.getValue(familyBytes, DEVICE_ID));
		String resourceGroupTimezoneOffset = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_TIMEZONE_OFFSET));
		String aggregateLevel = Bytes.toString(res.getValue(familyBytes, AGGREGATE_LEVEL));
		String resourceTypeId = Bytes.toString(res.getValue(familyBytes, RESOURCE_TYPE_ID));
		String clusterId = Bytes.toString(res.getValue(familyBytes, CLUSTER_ID));
		String ipAddress = Bytes.toString(res.getValue(familyBytes, IP_ADDRESS));
		String category = Bytes.toString(res.getValue(familyBytes, CATEGORY));
		String amountRoundupValue = Bytes.toString(res.getValue(familyBytes, AMOUNT_ROUNDUP_VALUE));
		String syslogEnabled = Bytes.toString(res.getValue(familyBytes, SYSLOG_ENABLED));
		String syslogPort = Bytes.toString(res.getValue(familyBytes, SYSLOG_PORT));
		String customerId = Bytes.toString(res.getValue(familyBytes, CUSTOMER_ID));
		String resourceGroupUniquecode = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_UNIQUE_CODE));
		String resourceGroupLastSyncTime = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_LAST_SYNC_TIME));
		String parentStatus = Bytes.toString(res.getValue(familyBytes, PARENT_STATUS));
		String parentId = Bytes.toString(res.getValue(familyBytes, PARENT_ID));
		String syncDone = Bytes.toString(res.getValue(familyBytes, SYNC_DONE));
		String syncStatus = Bytes.toString(res.getValue(familyBytes, SYNC_STATUS));
		String retainedAccessEntitlements = Bytes.toString(res.getValue(familyBytes, RETAINED_ACCESS_ENTITLEMENTS));
		// The ma_ locals keep the column spelling so each read pairs with its qualifier, while the
		// setters further down drop the prefix.
		String ma_resourceName = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_NAME));
		String ma_resourceType = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_TYPE));
		String ma_ipAddress = Bytes.toString(res.getValue(familyBytes, MA_IP_ADDRESS));
		String ma_others = Bytes.toString(res.getValue(familyBytes, MA_OTHERS));
		String ma_eventCount = Bytes.toString(res.getValue(familyBytes, MA_EVENT_COUNT));
		String ma_siemId = Bytes.toString(res.getValue(familyBytes, MA_SIEM_ID));
		String ma_flowSiemId = Bytes.toString(res.getValue(familyBytes, MA_FLOW_SIEM_ID));
		String ma_alertId = Bytes.toString(res.getValue(familyBytes, MA_ALERT_ID));
		String ma_applicationProtocol = Bytes.toString(res.getValue(familyBytes, MA_APPLICATION_PROTOCOL));
		String ma_destinationHostname = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_HOSTNAME));
		String ma_destinationProcessId = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_PROCESS_ID));
		String ma_destinationMacAddress = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_MAC_ADDRESS));
		String ma_destinationNtDomain = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_NT_DOMAIN));
		String ma_destinationUserPrivileges = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_USER_PRIVILEGES));
		String ma_destinationProcessName = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_PROCESS_NAME));
		String ma_destinationPort = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_PORT));
		String ma_destinationAddress = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_ADDRESS));
		String ma_destinationUserId = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_USER_ID));
		String ma_destinationUsername = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_USERNAME));
		String ma_deviceAction = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_ACTION));
		String ma_deviceEventCategory = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_EVENT_CATEGORY));
		String ma_deviceAddress = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_ADDRESS));
		String ma_deviceHostname = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_HOSTNAME));
		String ma_deviceProcessId = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_PROCESS_ID));
		String ma_filename = Bytes.toString(res.getValue(familyBytes, MA_FILENAME));
		String ma_filesize = Bytes.toString(res.getValue(familyBytes, MA_FILESIZE));
		String ma_bytesIn = Bytes.toString(res.getValue(familyBytes, MA_BYTES_IN));
		String ma_bytesOut = Bytes.toString(res.getValue(familyBytes, MA_BYTES_OUT));
		String ma_message = Bytes.toString(res.getValue(familyBytes, MA_MESSAGE));
		String ma_eventOutcome = Bytes.toString(res.getValue(familyBytes, MA_EVENT_OUTCOME));
		String ma_transportProtocol = Bytes.toString(res.getValue(familyBytes, MA_TRANSPORT_PROTOCOL));
		String ma_requestUrl = Bytes.toString(res.getValue(familyBytes, MA_REQUEST_URL));
		String ma_sourceHostname = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_HOSTNAME));
		String ma_sourceMacAddress = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_MAC_ADDRESS));
		String ma_sourceNtDomain = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_NT_DOMAIN));
		String ma_sourceProcessId = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_PROCESS_ID));
		String ma_sourceProcessName = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_PROCESS_NAME));
		String ma_sourcePort = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_PORT));
		String ma_sourceUserPrivileges = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_USER_PRIVILEGES));
		String ma_sourceAddress = Bytes.toString(res.getValue(familyBytes, MA_SOURCE_ADDRESS));
		String ma_transactionString1 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING1));
		String ma_transactionString2 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING2));
		String ma_transactionString3 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING3));
		String ma_transactionString4 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING4));
		String ma_transactionString5 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING5));
		String ma_transactionString6 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_STRING6));
		String ma_categoryObject = Bytes.toString(res.getValue(familyBytes, MA_CATEGORY_OBJECT));
		String ma_categoryBehavior = Bytes.toString(res.getValue(familyBytes, MA_CATEGORY_BEHAVIOR));
		String ma_categorizedTime = Bytes.toString(res.getValue(familyBytes, MA_CATEGORIZED_TIME));
		String ma_transactionNumber1 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_NUMBER1));
		String ma_transactionNumber2 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_NUMBER2));
		String ma_transactionNumber3 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_NUMBER3));
		String ma_transactionNumber4 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_NUMBER4));
		String ma_transactionNumber5 = Bytes.toString(res.getValue(familyBytes, MA_TRANSACTION_NUMBER5));
		String ma_baseEventId = Bytes.toString(res.getValue(familyBytes, MA_BASE_EVENT_ID));
		String ma_baseEventCount = Bytes.toString(res.getValue(familyBytes, MA_BASE_EVENT_COUNT));
		String ma_destinationDnsDomain = Bytes.toString(res.getValue(familyBytes, MA_DESTINATION_DNS_DOMAIN));
		String ma_deviceInboundInterface = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_INBOUND_INTERFACE));
		String ma_deviceOutboundInterface = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_OUTBOUND_INTERFACE));
		String ma_deviceProcessName = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_PROCESS_NAME));
		String ma_deviceSeverity = Bytes.toString(res.getValue(familyBytes, MA_DEVICE_SEVERITY));
		String ma_emailSubject = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_SUBJECT));
		String ma_emailSender = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_SENDER));
		String ma_emailSenderDomain = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_SENDER_DOMAIN));
		String ma_emailRecipient = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_RECIPIENT));
		String ma_emailRecipientDomain = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_RECIPIENT_DOMAIN));
		String ma_emailRecipientType = Bytes.toString(res.getValue(familyBytes, MA_EMAIL_RECIPIENT_TYPE));
		String ma_fileCreateTime = Bytes.toString(res.getValue(familyBytes, MA_FILE_CREATE_TIME));
		String ma_fileModificationTime = Bytes.toString(res.getValue(familyBytes, MA_FILE_MODIFICATION_TIME));
		String ma_filePath = Bytes.toString(res.getValue(familyBytes, MA_FILE_PATH));
		String ma_fileType = Bytes.toString(res.getValue(familyBytes, MA_FILE_TYPE));
		String ma_oldFilename = Bytes.toString(res.getValue(familyBytes, MA_OLD_FILE_NAME));
		String ma_oldFilepath = Bytes.toString(res.getValue(familyBytes, MA_OLD_FILE_PATH));
		String ma_oldFileSize = Bytes.toString(res.getValue(familyBytes, MA_OLD_FILE_SIZE));
		String ma_oldFileType = Bytes.toString(res.getValue(familyBytes, MA_OLD_FILE_TYPE));
		String ma_requestClientApplication = Bytes.toString(res.getValue(familyBytes, MA_REQUEST_CLIENT_APPLICATION));
		String ma_requestContext = Bytes.toString(res.getValue(familyBytes, MA_REQUEST_CONTEXT));
		String ma_requestMethod = Bytes.toString(res.getValue(familyBytes, MA_REQUEST_METHOD));
		String ma_translatedIpAddress = Bytes.toString(res.getValue(familyBytes, MA_TRANSLATED_IP_ADDRESS));
		String ma_translatedPort = Bytes.toString(res.getValue(familyBytes, MA_TRANSLATED_PORT));
		String ma_sessionId = Bytes.toString(res.getValue(familyBytes, MA_SESSION_ID));
		String ma_customString1 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_STRING1));
		String ma_customString2 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_STRING2));
		String ma_customString3 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_STRING3));
		String ma_customNumber1 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_NUMBER1));
		String ma_customNumber2 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_NUMBER2));
		String ma_customNumber3 = Bytes.toString(res.getValue(familyBytes, MA_CUSTOM_NUMBER3));
		String ma_resourceComments = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_COMMENTS));
		String ma_resourceCustomField1 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD1));
		String ma_resourceCustomField2 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD2));
		String ma_resourceCustomField3 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD3));
		String ma_resourceCustomField4 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD4));
		String ma_resourceCustomField5 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD5));
		String ma_resourceCustomField6 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD6));
		String ma_resourceCustomField7 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD7));
		String ma_resourceCustomField8 = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_CUSTOM_FIELD8));
		String ma_resourceHierarchy = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_HIERARCHY));
		String ma_resourceHierarchyName = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_HIERARCHY_NAME));
		String ma_resourceStatus = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_STATUS));
		String ma_resourceHostname = Bytes.toString(res.getValue(familyBytes, MA_RESOURCE_HOSTNAME));
		// The geolocation fields of all five groups are fetched together. Only the latitude and
		// longitude locals are parsed later.
		String eventCountry = Bytes.toString(res.getValue(familyBytes, EVENT_COUNTRY));
		String eventRegion = Bytes.toString(res.getValue(familyBytes, EVENT_REGION));
		String eventCity = Bytes.toString(res.getValue(familyBytes, EVENT_CITY));
		String eventLatitude = Bytes.toString(res.getValue(familyBytes, EVENT_LATITUDE));
		String eventLongitude = Bytes.toString(res.getValue(familyBytes, EVENT_LONGITUDE));
		String postalCode = Bytes.toString(res.getValue(familyBytes, POSTAL_CODE));
		String sourceEventCountry = Bytes.toString(res.getValue(familyBytes, SOURCE_EVENT_COUNTRY));
		String sourceEventRegion = Bytes.toString(res.getValue(familyBytes, SOURCE_EVENT_REGION));
		String sourceEventCity = Bytes.toString(res.getValue(familyBytes, SOURCE_EVENT_CITY));
		String sourceEventLatitude = Bytes.toString(res.getValue(familyBytes, SOURCE_EVENT_LATITUDE));
		String sourceEventLongitude = Bytes.toString(res.getValue(familyBytes, SOURCE_EVENT_LONGITUDE));
		String sourcePostalCode = Bytes.toString(res.getValue(familyBytes, SOURCE_POSTAL_CODE));
		String destinationEventCountry = Bytes.toString(res.getValue(familyBytes, DESTINATION_EVENT_COUNTRY));
		String destinationEventRegion = Bytes.toString(res.getValue(familyBytes, DESTINATION_EVENT_REGION));
		String destinationEventCity = Bytes.toString(res.getValue(familyBytes, DESTINATION_EVENT_CITY));
		String destinationEventLatitude = Bytes.toString(res.getValue(familyBytes, DESTINATION_EVENT_LATITUDE));
		String destinationEventLongitude = Bytes.toString(res.getValue(familyBytes, DESTINATION_EVENT_LONGITUDE));
		String destinationPostalCode = Bytes.toString(res.getValue(familyBytes, DESTINATION_POSTAL_CODE));
		String resourceEventCountry = Bytes.toString(res.getValue(familyBytes, RESOURCE_EVENT_COUNTRY));
		String resourceEventRegion = Bytes.toString(res.getValue(familyBytes, RESOURCE_EVENT_REGION));
		String resourceEventCity = Bytes.toString(res.getValue(familyBytes, RESOURCE_EVENT_CITY));
		String resourceEventLatitude = Bytes.toString(res.getValue(familyBytes, RESOURCE_EVENT_LATITUDE));
		String resourceEventLongitude = Bytes.toString(res.getValue(familyBytes, RESOURCE_EVENT_LONGITUDE));
		String resourcePostalCode = Bytes.toString(res.getValue(familyBytes, RESOURCE_POSTAL_CODE));
		String deviceEventCountry = Bytes.toString(res.getValue(familyBytes, DEVICE_EVENT_COUNTRY));
		String deviceEventRegion = Bytes.toString(res.getValue(familyBytes, DEVICE_EVENT_REGION));
		String deviceEventCity = Bytes.toString(res.getValue(familyBytes, DEVICE_EVENT_CITY));
		String deviceEventLatitude = Bytes.toString(res.getValue(familyBytes, DEVICE_EVENT_LATITUDE));
		String deviceEventLongitude = Bytes.toString(res.getValue(familyBytes, DEVICE_EVENT_LONGITUDE));
		String devicePostalCode = Bytes.toString(res.getValue(familyBytes, DEVICE_POSTAL_CODE));
		String zone = Bytes.toString(res.getValue(familyBytes, ZONE));
		String classification = Bytes.toString(res.getValue(familyBytes, CLASSIFICATION));
		// The TPI values are fetched as text. Three of them, date, criticality and version, are
		// parsed when the bean is filled.
		String tpi_addr = Bytes.toString(res.getValue(familyBytes, TPI_ADDR));
		String tpi_domain = Bytes.toString(res.getValue(familyBytes, TPI_DOMAIN));
		String tpi_type = Bytes.toString(res.getValue(familyBytes, TPI_TYPE));
		String tpi_src = Bytes.toString(res.getValue(familyBytes, TPI_SRC));
		String tpi_date = Bytes.toString(res.getValue(familyBytes, TPI_DATE));
		String tpi_text = Bytes.toString(res.getValue(familyBytes, TPI_TEXT));
		String tpi_category = Bytes.toString(res.getValue(familyBytes, TPI_CATEGORY));
		String tpi_reason = Bytes.toString(res.getValue(familyBytes, TPI_REASON));
		String tpi_description = Bytes.toString(res.getValue(familyBytes, TPI_DESCRIPTION));
		String tpi_filename = Bytes.toString(res.getValue(familyBytes, TPI_FILENAME));
		String tpi_action = Bytes.toString(res.getValue(familyBytes, TPI_ACTION));
		String tpi_criticality = Bytes.toString(res.getValue(familyBytes, TPI_CRITICALITY));
		String tpi_version = Bytes.toString(res.getValue(familyBytes, TPI_VERSION));
		String tpi_malware = Bytes.toString(res.getValue(familyBytes, TPI_MALWARE));
		String tpi_risk = Bytes.toString(res.getValue(familyBytes, TPI_RISK));
		String tpi_recommendation = Bytes.toString(res.getValue(familyBytes, TPI_RECOMMENDATION));
		String tpi_resolution = Bytes.toString(res.getValue(familyBytes, TPI_RESOLUTION));
		String tpi_indicators = Bytes.toString(res.getValue(familyBytes, TPI_INDICATORS));
		String violationInfo = Bytes.toString(res.getValue(familyBytes, VIOLATION_INFO));
		String accountCriticality = Bytes.toString(res.getValue(familyBytes, ACCOUNT_CRITICALITY));
		String accountType = Bytes.toString(res.getValue(familyBytes, ACCOUNT_TYPE));
		String accountCreatedDate = Bytes.toString(res.getValue(familyBytes, ACCOUNT_CREATED_DATE));
		String accountDisabledDate = Bytes.toString(res.getValue(familyBytes, ACCOUNT_DISABLED_DATE));
		String accountWhitelisted = Bytes.toString(res.getValue(familyBytes, ACCOUNT_WHITELISTED));
		String accountBlacklisted = Bytes.toString(res.getValue(familyBytes, ACCOUNT_BLACKLISTED));
		String accountEncrypted = Bytes.toString(res.getValue(familyBytes, ACCOUNT_ENCRYPTED));
		String accountOwner = Bytes.toString(res.getValue(familyBytes, ACCOUNT_OWNER));
		String accountStatus = Bytes.toString(res.getValue(familyBytes, ACCOUNT_STATUS));
		
		// The bean is filled only after every cell has been read, so the Result is not consulted
		// again and the order of the setter calls below carries no meaning.
		Violation v = new Violation();
		v.setPk(key);
		// Worked numeric path: a policyId cell holding the text 42 becomes 42 as a long. If the
		// text reaching Long.parseLong is 42.0 or empty, it throws NumberFormatException.
		v.setPolicyid(Long.parseLong(getValue(policyId)));
		v.setGenerationtime(Long.parseLong(getValue(generationTime)));		
		v.setSource(source);
		// Doubles accept everything getPut's string concatenation produces, including exponent
		// forms such as 1.0E7 and the words NaN and Infinity, so a double written by getPut parses
		// back to the same value.
		v.setRiskscore(Double.parseDouble(getValue(riskScore)));
		v.setRiskthreatid(Long.parseLong(getValue(riskThreatId)));
		v.setRisktypeid(Long.parseLong(getValue(riskTypeId)));
		v.setCategoryid(Integer.parseInt(getValue(categoryId)));
		v.setPolicyjobid(Long.parseLong(getValue(policyJobId)));
		// eventId is text on both sides, unlike jobId on the next step, which is a long.
		v.setEventid(eventId);
		v.setJobid(Long.parseLong(getValue(jobId)));
		v.setAccountname(accountId);
		v.setEventtime(Long.parseLong(getValue(eventTime)));
		// Calendar ints: a value written as its decimal text parses back to the same int. These
		// are the numbers readCounts groups by, with month used as an index from 0.
		v.setYear(Integer.parseInt(getValue(year)));
		v.setWeek(Integer.parseInt(getValue(week)));
		v.setMonth(Integer.parseInt(getValue(month)));
		v.setDayofyear(Integer.parseInt(getValue(dayOfYear)));
		v.setDayofmonth(Integer.parseInt(getValue(dayOfMonth)));
		v.setDayofweek(Integer.parseInt(getValue(dayOfWeek)));
		v.setHour(Integer.parseInt(getValue(hour)));
		v.setMinute(Integer.parseInt(getValue(minute)));
		v.setRawevent(rawEvent);
		// u_id is parsed as a long, unlike most of the user block, which stays text.
		v.setU_id(Long.parseLong(getValue(u_Id)));
		v.setU_employeeid(employeeId);
		v.setU_firstname(firstname);
		v.setU_middlename(middlename);
		v.setU_lastname(lastname);
		v.setU_department(department);
		v.setU_division(division);
		v.setU_location(userLocation);
		v.setU_manageremployeeid(managerEmployeeId);
		v.setU_workemail(workEmail);
		v.setU_workphone(workPhone);
		v.setU_title(title);
		v.setU_employeetype(employeeType);
		// The user status is an int, while the employee status code further down stays text.
		v.setU_status(Integer.parseInt(getValue(status)));
		v.setU_uniquecode(userUniqueCode);
		v.setU_riskscore(Double.parseDouble(getValue(userRiskScore)));
		v.setU_customfield1(customfield1);
		v.setU_customfield2(customfield2);
		v.setU_customfield3(customfield3);
		v.setU_customfield4(customfield4);
		v.setU_customfield5(customfield5);
		v.setU_customfield6(customfield6);
		v.setU_customfield7(customfield7);
		v.setU_customfield8(customfield8);
		v.setU_customfield9(customfield9);
		v.setU_customfield10(customfield10);
		v.setU_customfield11(customfield11);
		v.setU_customfield12(customfield12);
		v.setU_customfield13(customfield13);
		v.setU_customfield14(customfield14);
		v.setU_customfield15(customfield15);
		v.setU_customfield16(customfield16);
		v.setU_customfield17(customfield17);
		v.setU_customfield18(customfield18);
		v.setU_customfield19(customfield19);
		v.setU_customfield20(customfield20);
		// These are the numeric custom fields 21 to 23. A value of seven written by getPut from a
		// double appears in the cell as 7.0 and reads back as 7.0.
		v.setU_customfield21(Double.parseDouble(getValue(customfield21)));
		v.setU_customfield22(Double.parseDouble(getValue(customfield22)));
		v.setU_customfield23(Double.parseDouble(getValue(customfield23)));
		v.setU_customfield24(customfield24);
		v.setU_customfield25(customfield25);
		v.setU_customfield26(customfield26);
		v.setU_customfield27(customfield27);
		v.setU_customfield28(customfield28);
		v.setU_customfield29(customfield29);
		v.setU_customfield30(customfield30);
		v.setU_promoted(promoted);
		// createDate and the user date columns after it are decimal longs in text; nothing here
		// turns them into date objects.
		v.setU_createdate(Long.parseLong(getValue(createDate)));
		v.setU_usergroup(userGroup);
		v.setU_street(street);
		v.setU_city(city);
		v.setU_province(province);
		v.setU_zipcode(zipcode);
		v.setU_userstate(userState);
		v.setU_region(region);
		v.setU_country(country);
		v.setU_approveremployeeid(approverEmployeeId);
		v.setU_delegateemployeeid(delegateEmployeeId);
		v.setU_technicalapproverid(technicalApproverId);
		v.setU_extension(extension);
		v.setU_fax(fax);
		v.setU_mobile(mobile);
		v.setU_pager(pager);
		v.setU_jobcode(jobcode);
		v.setU_comments(comments);
		v.setU_createdby(createdBy);
		v.setU_costcentername(costCenterName);
		v.setU_costcentercode(costCenterCode);
		v.setU_enabledate(Long.parseLong(getValue(enableDate)));
		v.setU_disabledate(Long.parseLong(getValue(disableDate)));
		v.setU_deletedate(Long.parseLong(getValue(deleteDate)));
		v.setU_updatedate(Long.parseLong(getValue(updateDate)));
		v.setU_sunrisedate(Long.parseLong(getValue(sunriseDate)));
		v.setU_sunsetdate(Long.parseLong(getValue(sunsetDate)));
		v.setU_criticality(userCriticality);
		v.setU_domintlin(domintlin);
		v.setU_nameprefix(namePrefix);
		v.setU_namesuffix(nameSuffix);
		v.setU_preferredname(preferedName);
		v.setU_secondaryphone(secondaryName);
		v.setU_statusdescription(statusDescription);
		v.setU_vacationstart(Long.parseLong(getValue(vacationStart)));
		v.setU_vacationend(Long.parseLong(getValue(vacationEnd)));
		v.setU_networkid(networkId);
		v.setU_workpager(workPager);
		v.setU_workextensionnumber(workExtensionNumber);
		v.setU_workfax(workFax);
		v.setU_employeestatuscode(employeeStatusCode);
		v.setU_locationcode(locationCode);
		v.setU_locationname(locationName);
		v.setU_mailcode(mailcode);
		v.setU_hiredate(Long.parseLong(getValue(hireDate)));
		v.setU_rehiredate(Long.parseLong(getValue(rehireDate)));
		v.setU_recenthiredate(Long.parseLong(getValue(recentHireDate)));
		v.setU_terminationdate(Long.parseLong(getValue(terminationDate)));
		v.setU_lastdayworked(Long.parseLong(getValue(lastDayWorked)));
		v.setU_contractstartdate(Long.parseLong(getValue(contractStartDate)));
		v.setU_contractenddate(Long.parseLong(getValue(contractEndDate)));
		v.setU_employeetypedescription(employeeTypeDescription);
		v.setU_regtempin(regtempin);
		v.setU_fulltimeparttimein(fullTimePartTimeIn);
		v.setU_managerfirstname(managerFirstname);
		v.setU_managerlastname(managerLastname);
		v.setU_managermiddlename(managerMiddlename);
		v.setU_orgunitnumber(orgUnitNumber);
		v.setU_companycode(companyCode);
		v.setU_companynumber(companyNumber);
		v.setU_hierarchy(hierarchy);
		v.setU_lastperformancereviewdate(Long.parseLong(getValue(lastPerformanceReviewDate)));
		v.setU_lastperformancereviewresult(lastPerformanceReviewResult);
		v.setU_standardhours(standardHours);
		v.setU_shiftcode(shiftCode);
		v.setU_shiftname(shiftName);
		v.setU_lanid(lanId);
		v.setU_userid(userId);
		v.setU_transferreddate(Long.parseLong(getValue(transferredDate)));
		v.setU_datasourceid(Long.parseLong(getValue(datasourceId)));
		v.setU_timezoneoffset(userTimezoneOffset);
		// Boolean columns skip getValue. Boolean.parseBoolean returns false for null or any text
		// other than true in any letter case, so a missing flag reads as false instead of failing.
		v.setU_encrypted(Boolean.parseBoolean(encrypted));
		v.setU_encryptedfields(encryptedFields);
		v.setU_maskedfields(maskedFields);
		v.setU_masked(Boolean.parseBoolean(masked));
		v.setU_lastsynctime(Long.parseLong(getValue(userLastSyncTime)));
		v.setU_mergeuniquecode(mergeUniqueCode);
		v.setU_skipencryption(Boolean.parseBoolean(skipEncryption));
		// The resource-group id and owner id are parsed as longs, and the group risk score as a
		// double.
		v.setRg_id(Long.parseLong(getValue(resourceGroupId)));
		v.setRg_name(resourceGroupName);
		v.setRg_type(resourceGroupType);
		v.setRg_ownerid(Long.parseLong(getValue(ownerId)));
		v.setRg_riskscore(Double.parseDouble(getValue(resourceGroupRiskscore)));
		v.setRg_criticality(resourceGroupCriticality);
		v.setRg_deviceid(deviceId);
		v.setRg_timezoneoffset(resourceGroupTimezoneOffset);
		v.setRg_aggregatelevel(aggregateLevel);
		v.setRg_resourcetypeid(Long.parseLong(getValue(resourceTypeId)));
		v.setRg_clusterid(Long.parseLong(getValue(clusterId)));
		v.setRg_ipaddress(ipAddress);
		v.setRg_category(category);
		// amountRoundupValue, syslogPort and parentStatus are parsed as ints. syslogEnabled and
		// retainedAccessEntitlements are parsed as booleans, so missing ones read as false.
		v.setRg_amountroundupvalue(Integer.parseInt(getValue(amountRoundupValue)));
		v.setRg_syslogenabled(Boolean.parseBoolean(syslogEnabled));
		v.setRg_syslogport(Integer.parseInt(getValue(syslogPort)));
		v.setRg_customerid(Long.parseLong(getValue(customerId)));
		v.setRg_parentstatus(Integer.parseInt(getValue(parentStatus)));
		v.setRg_parentid(Long.parseLong(getValue(parentId)));
		v.setRg_retainedaccessentitlements(Boolean.parseBoolean(retainedAccessEntitlements));
		// The ma_ values go to setters without the prefix, in the order they were fetched.
		v.setResourcename(ma_resourceName);
		v.setResourcetype(ma_resourceType);
		v.setIpaddress(ma_ipAddress);
		v.setOthers(ma_others);
		// eventCount is kept as text here, unlike baseEventCount, which is parsed as an int
		// further down.
		v.setEventcount(ma_eventCount);
		v.setSiemid(ma_siemId);
		v.setFlowsiemid(ma_flowSiemId);
		v.setAlertid(ma_alertId);
		v.setApplicationprotocol(ma_applicationProtocol);
		v.setDestinationhostname(ma_destinationHostname);
		// Process ids, ports, file sizes and byte counts use Integer.parseInt, so the stored text
		// must fit in an int, at most 2147483647. A larger figure makes the whole record fail.
		v.setDestinationprocessid(Integer.parseInt(getValue(ma_destinationProcessId)));
		v.setDestinationmacaddress(ma_destinationMacAddress);
		v.setDestinationntdomain(ma_destinationNtDomain);
		v.setDestinationuserprivileges(ma_destinationUserPrivileges);
		v.setDestinationprocessname(ma_destinationProcessName);
		v.setDestinationport(Integer.parseInt(getValue(ma_destinationPort)));
		v.setDestinationaddress(ma_destinationAddress);
		v.setDestinationuserid(ma_destinationUserId);
		v.setDestinationusername(ma_destinationUsername);
		v.setDeviceaction(ma_deviceAction);
		v.setDeviceeventcategory(ma_deviceEventCategory);
		v.setDeviceaddress(ma_deviceAddress);
		v.setDevicehostname(ma_deviceHostname);
		v.setDeviceprocessid(Integer.parseInt(getValue(ma_deviceProcessId)));
		v.setFilename(ma_filename);
		v.setFilesize(Integer.parseInt(getValue(ma_filesize)));
		v.setBytesin(Integer.parseInt(getValue(ma_bytesIn)));
		v.setBytesout(Integer.parseInt(getValue(ma_bytesOut)));
		v.setMessage(ma_message);
		v.setEventoutcome(ma_eventOutcome);
		v.setTransportprotocol(ma_transportProtocol);
		v.setRequesturl(ma_requestUrl);
		v.setSourcehostname(ma_sourceHostname);
		v.setSourcemacaddress(ma_sourceMacAddress);
		v.setSourcentdomain(ma_sourceNtDomain);
		v.setSourceprocessid(Integer.parseInt(getValue(ma_sourceProcessId)));
		v.setSourceprocessname(ma_sourceProcessName);
		v.setSourceport(Integer.parseInt(getValue(ma_sourcePort)));
		v.setSourceuserprivileges(ma_sourceUserPrivileges);
		v.setSourceaddress(ma_sourceAddress);
		v.setTransactionstring1(ma_transactionString1);
		v.setTransactionstring2(ma_transactionString2);
		v.setTransactionstring3(ma_transactionString3);
		v.setTransactionstring4(ma_transactionString4);
		v.setTransactionstring5(ma_transactionString5);
		v.setTransactionstring6(ma_transactionString6);
		v.setCategoryobject(ma_categoryObject);
		v.setCategorybehavior(ma_categoryBehavior);
		// categorizedTime stays text, unlike the file create and modification times below, which
		// are parsed as longs.
		v.setCategorizedtime(ma_categorizedTime);
		// The five transaction numbers are parsed as doubles, matching the text getPut writes from
		// their getters.
		v.setTransactionnumber1(Double.parseDouble(getValue(ma_transactionNumber1)));
		v.setTransactionnumber2(Double.parseDouble(getValue(ma_transactionNumber2)));
		v.setTransactionnumber3(Double.parseDouble(getValue(ma_transactionNumber3)));
		v.setTransactionnumber4(Double.parseDouble(getValue(ma_transactionNumber4)));
		v.setTransactionnumber5(Double.parseDouble(getValue(ma_transactionNumber5)));
		v.setBaseeventid(ma_baseEventId);
		v.setBaseeventcount(Integer.parseInt(getValue(ma_baseEventCount)));
		v.setDestinationdnsdomain(ma_destinationDnsDomain);
		v.setDeviceinboundinterface(ma_deviceInboundInterface);
		v.setDeviceoutboundinterface(ma_deviceOutboundInterface);
		v.setDeviceprocessname(ma_deviceProcessName);
		v.setDeviceseverity(ma_deviceSeverity);
		v.setEmailsubject(ma_emailSubject);
		v.setEmailsender(ma_emailSender);
		v.setEmailsenderdomain(ma_emailSenderDomain);
		v.setEmailrecipient(ma_emailRecipient);
		v.setEmailrecipientdomain(ma_emailRecipientDomain);
		v.setEmailrecipienttype(ma_emailRecipientType);
		// File create and modification times are longs, while file path and type remain text.
		v.setFilecreatetime(Long.parseLong(getValue(ma_fileCreateTime)));
		v.setFilemodificationtime(Long.parseLong(getValue(ma_fileModificationTime)));
		v.setFilepath(ma_filePath);
		v.setFiletype(ma_fileType);
		v.setOldfilename(ma_oldFilename);
		v.setOldfilepath(ma_oldFilepath);
		v.setOldfilesize(Integer.parseInt(getValue(ma_oldFileSize)));
		v.setOldfiletype(ma_oldFileType);
		v.setRequestclientapplication(ma_requestClientApplication);
		v.setRequestcontext(ma_requestContext);
		v.setRequestmethod(ma_requestMethod);
		v.setTranslatedipaddress(ma_translatedIpAddress);
		v.setTranslatedport(Integer.parseInt(getValue(ma_translatedPort)));
		v.setSessionid(ma_sessionId);
		v.setCustomstring1(ma_customString1);
		v.setCustomstring2(ma_customString2);
		v.setCustomstring3(ma_customString3);
		v.setCustomnumber1(Double.parseDouble(getValue(ma_customNumber1)));
		v.setCustomnumber2(Double.parseDouble(getValue(ma_customNumber2)));
		v.setCustomnumber3(Double.parseDouble(getValue(ma_customNumber3)));
		v.setResourcecomments(ma_resourceComments);
		v.setResourcecustomfield1(ma_resourceCustomField1);
		v.setResourcecustomfield2(ma_resourceCustomField2);
		v.setResourcecustomfield3(ma_resourceCustomField3);
		v.setResourcecustomfield4(ma_resourceCustomField4);
		v.setResourcecustomfield5(ma_resourceCustomField5);
		v.setResourcecustomfield6(ma_resourceCustomField6);
		v.setResourcecustomfield7(ma_resourceCustomField7);
		v.setResourcecustomfield8(ma_resourceCustomField8);
		v.setResourcehierarchy(ma_resourceHierarchy);
		v.setResourcehierarchyname(ma_resourceHierarchyName);
		v.setResourcestatus(ma_resourceStatus);
		v.setResourcehostname(ma_resourceHostname);
		v.setEventcountry(eventCountry);
		v.setEventregion(eventRegion);
		v.setEventcity(eventCity);
		// Latitude and longitude in every geolocation group are parsed as doubles. A latitude
		// stored as 51.5 comes back as exactly 51.5, and the other geolocation fields stay text.
		v.setEventlatitude(Double.parseDouble(getValue(eventLatitude)));
		v.setEventlongitude(Double.parseDouble(getValue(eventLongitude)));
		v.setPostalcode(postalCode);
		// The source, destination, resource and device values read from Event-spelled columns are
		// set on hostname-spelled properties. getPut writes those same properties back to the same
		// columns.
		v.setSourcehostnamecountry(sourceEventCountry);
		v.setSourcehostnameregion(sourceEventRegion);
		v.setSourcehostnamecity(sourceEventCity);
		v.setSourcehostnamelatitude(Double.parseDouble(getValue(sourceEventLatitude)));
		v.setSourcehostnamelongitude(Double.parseDouble(getValue(sourceEventLongitude)));
		v.setSourcehostnamepostalcode(sourcePostalCode);
		v.setDestinationhostnamecountry(destinationEventCountry);
		v.setDestinationhostnameregion(destinationEventRegion);
		v.setDestinationhostnamecity(destinationEventCity);
		v.setDestinationhostnamelatitude(Double.parseDouble(getValue(destinationEventLatitude)));
		v.setDestinationhostnamelongitude(Double.parseDouble(getValue(destinationEventLongitude)));
		v.setDestinationhostnamepostalcode(destinationPostalCode);
		v.setResourcehostnamecountry(resourceEventCountry);
		v.setResourcehostnameregion(resourceEventRegion);
		v.setResourcehostnamecity(resourceEventCity);
		v.setResourcehostnamelatitude(Double.parseDouble(getValue(resourceEventLatitude)));
		v.setResourcehostnamelongitude(Double.parseDouble(getValue(resourceEventLongitude)));
		v.setResourcehostnamepostalcode(resourcePostalCode);
		v.setDevicehostnamecountry(deviceEventCountry);
		v.setDevicehostnameregion(deviceEventRegion);
		v.setDevicehostnamecity(deviceEventCity);
		v.setDevicehostnamelatitude(Double.parseDouble(getValue(deviceEventLatitude)));
		v.setDevicehostnamelongitude(Double.parseDouble(getValue(deviceEventLongitude)));
		v.setDevicehostnamepostalcode(devicePostalCode);
		v.setZone(zone);
		v.setClassification(classification);
		v.setTpi_addr(tpi_addr);
		v.setTpi_domain(tpi_domain);
		v.setTpi_type(tpi_type);
		v.setTpi_src(tpi_src);
		// tpi_date and tpi_version are parsed as longs and tpi_criticality as a double; all the
		// other tpi fields are copied as text.
		v.setTpi_date(Long.parseLong(getValue(tpi_date)));
		v.setTpi_text(tpi_text);
		v.setTpi_category(tpi_category);
		v.setTpi_reason(tpi_reason);
		v.setTpi_description(tpi_description);
		v.setTpi_filename(tpi_filename);
		v.setTpi_action(tpi_action);
		v.setTpi_criticality(Double.parseDouble(getValue(tpi_criticality)));
		v.setTpi_version(Long.parseLong(getValue(tpi_version)));
		v.setTpi_malware(tpi_malware);
		v.setTpi_risk(tpi_risk);
		v.setTpi_recommendation(tpi_recommendation);
		v.setTpi_resolution(tpi_resolution);
		v.setTpi_indicators(tpi_indicators);
		v.setViolationinfo(violationInfo);
		v.setAccountcriticality(accountCriticality);
		v.setAccounttype(accountType);
		// The account created and disabled dates are longs. The whitelisted, blacklisted and
		// encrypted flags that follow use Boolean.parseBoolean, so absent flags read as false.
		v.setAccountcreateddate(Long.parseLong(getValue(accountCreatedDate)));
		v.setAccountdisableddate(Long.parseLong(getValue(accountDisabledDate)));
		v.setAccountwhitelisted(Boolean.parseBoolean(accountWhitelisted));
		v.setAccountblacklisted(Boolean.parseBoolean(accountBlacklisted));
		v.setAccountencrypted(Boolean.parseBoolean(accountEncrypted));
		v.setAccountowner(accountOwner);
		v.setAccountstatus(accountStatus);
		
		// Every bean property listed above is set, even for columns absent from the row; those
		// arrive as null text, as false, or as whatever getValue yields for parsing.
		return v;
	}
	
	/**
	 * Writes one violation to the main table in a single Put. obj must be a Violation, or the cast
	 * throws ClassCastException before the table is opened. An existing row with the same pk
	 * receives a new version of every column getPut writes, and reads see the newest.
	 */
	@Override
	public void insert(Object obj) throws IOException {
		Violation v = (Violation)obj;
		// A Table is obtained for this one call and closed by try-with-resources, so no handle
		// outlives the write.
		try(Table t = connection.getTable(tableName)) {
			t.put(getPut(v));
		}	
	}
	
	/**
	 * Writes a set of violations to the main table in one batched put. All Puts are built before
	 * the table is opened. An element that is not a Violation therefore throws ClassCastException
	 * while building, and nothing is written.
	 */
	@Override
	public void insertSet(Set<?> list) throws IOException {
		List<Put> puts = new ArrayList<>();
		// A sequential stream fills a plain ArrayList, so no synchronisation is needed. The set's
		// iteration order decides list order but not which rows end up written.
		list.stream().forEach(obj -> {			
			puts.add(getPut((Violation)obj));
		});
		
		// The table is opened only after building succeeds and is closed even when the batched put
		// throws.
		try(Table t = connection.getTable(tableName)){
			// Table.put with a list sends the Puts in batches. When some fail, HBase reports them
			// in one exception, and the rest may already be stored, so a failure does not mean
			// nothing was written.
			t.put(puts);
		}
		
		puts.clear();
	}
    /**
     * Removes the given violations' rows from the companion table, keyed by each bean's pk. A
     * Delete naming only the row covers every column and version up to now, so the whole row goes,
     * and keys not in the table change nothing. Elements must be Violation instances with a
     * non-null pk; both are checked while the list is built, before the table is touched.
     */
    public void deleteSetFromD(Set<?> violations) throws IOException {   	
    	List<Delete> deletes = new ArrayList<>();
		violations.stream().forEach(obj -> {			
			// The row key is rebuilt with Bytes.toBytes exactly as getPut built it, so the delete
			// addresses the same row that insertSetInD or bulkInsertSetInD wrote.
			deletes.add(new Delete(Bytes.toBytes(((Violation)obj).getPk())));
		});
		
		// Only the companion table is touched. Rows with the same keys in the main table keep all
		// their cells.
		try(Table t = connection.getTable(TableName.valueOf(table + D))){
			t.delete(deletes);
		}
		
		deletes.clear();    	
    }

	/**
	 * Builds the single Put that every insert path uses: the row key comes from pk, with one cell
	 * per qualifier in the one family. Numbers and booleans become text through string
	 * concatenation, and strings go through the inherited toBytes, so each cell is text that
	 * retrieveRecord parses back. Adding or renaming a column means changing this method and
	 * retrieveRecord in step.
	 */
	private Put getPut(Violation v) {
		// The pk becomes the row key through UTF-8 Bytes.toBytes, the exact encoding read(String)
		// and deleteSetFromD use. A null pk fails here with NullPointerException.
		Put p = new Put(Bytes.toBytes(v.getPk()));

		// Worked encoding: a policy id of 42 becomes the two-character text 42, which
		// Long.parseLong in retrieveRecord reads back as 42.
		p.addColumn(familyBytes, POLICY_ID, toBytes(v.getPolicyid() + ""));
		p.addColumn(familyBytes, GENERATION_TIME, toBytes(v.getGenerationtime() + ""));
		// Text values go through the inherited toBytes rather than Bytes.toBytes, so that helper
		// decides how a null string is stored.
		p.addColumn(familyBytes, SOURCE, toBytes(v.getSource()));
		p.addColumn(familyBytes, RISK_SCORE, toBytes(v.getRiskscore() + ""));
		p.addColumn(familyBytes, RISK_THREAT_ID, toBytes(v.getRiskthreatid() + ""));
		p.addColumn(familyBytes, RISK_TYPE_ID, toBytes(v.getRisktypeid() + ""));
		p.addColumn(familyBytes, CATEGORY_ID, toBytes(v.getCategoryid() + ""));
		p.addColumn(familyBytes, POLICY_JOB_ID, toBytes(v.getPolicyjobid() + ""));
		p.addColumn(familyBytes, EVENT_ID, toBytes(v.getEventid()));
		p.addColumn(familyBytes, JOB_ID, toBytes(v.getJobid() + ""));
		p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(v.getAccountname()));

		// Calendar parts are written as int text. The add order here differs from the read order,
		// which does not matter because HBase keeps a row's cells sorted by qualifier whatever
		// order they were added in.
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
		
		// Only u_id is numeric in this stretch of the user block; names, department, contact
		// details and title are written as text.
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
		// The status is written as int text to match the Integer.parseInt on read, while the
		// unique code beside it stays text.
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
		// Numeric custom fields 21 to 23 are concatenated into text and must stay numeric, because
		// retrieveRecord parses them as doubles.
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
		// The user date values are written as long text, for example 1700 becomes the four
		// characters 1700, and parsed back with Long.parseLong.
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
		// Booleans become the text true or false, which Boolean.parseBoolean reads back exactly.
		// If a getter returned a null Boolean, concatenation would store the word null, and it
		// would read back as false.
		p.addColumn(familyBytes, ENCRYPTED, toBytes(v.getU_encrypted() + ""));
		p.addColumn(familyBytes, ENCRYPTED_FIELDS, toBytes(v.getU_encryptedfields()));
		p.addColumn(familyBytes, MASKED_FIELDS, toBytes(v.getU_maskedfields()));
		p.addColumn(familyBytes, MASKED, toBytes(v.getU_masked() + ""));
		p.addColumn(familyBytes, USER_LAST_SYNC_TIME, toBytes(v.getU_lastsynctime() + ""));
		p.addColumn(familyBytes, MERGE_UNIQUE_CODE, toBytes(v.getU_mergeuniquecode()));
		p.addColumn(familyBytes, SKIP_ENCRYPTION, toBytes(v.getU_skipencryption() + ""));

		// Resource-group ids are written as long text and the risk score as double text, mirroring
		// the parse types in retrieveRecord.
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
		// The syslog flag and later the retained-entitlements flag are boolean text; the syslog
		// port and parent status beside them are int text.
		p.addColumn(familyBytes, SYSLOG_ENABLED, toBytes(v.getRg_syslogenabled() + ""));
		p.addColumn(familyBytes, SYSLOG_PORT, toBytes(v.getRg_syslogport() + ""));
		p.addColumn(familyBytes, CUSTOMER_ID, toBytes(v.getRg_customerid() + ""));
		p.addColumn(familyBytes, PARENT_STATUS, toBytes(v.getRg_parentstatus() + ""));
		p.addColumn(familyBytes, PARENT_ID, toBytes(v.getRg_parentid() + ""));
		p.addColumn(familyBytes, RETAINED_ACCESS_ENTITLEMENTS, toBytes(v.getRg_retainedaccessentitlements() + ""));
		
		// The ma_ columns are written from getters without the prefix, the reverse of the mapping
		// in retrieveRecord.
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
		// Ints are written as text. With the Integer.parseInt on read, a process id, port, size or
		// byte count taken from an int getter always fits on the way back.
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
		// Transaction numbers come from double getters, so a value of 3 is stored as 3.0, and
		// Double.parseDouble reads back the same value.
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
		// File times are long text; the file path, type and old-file text fields around them pass
		// through toBytes.
		p.addColumn(familyBytes, MA_FILE_CREATE_TIME, toBytes(v.getFilecreatetime() + ""));
		p.addColumn(familyBytes, MA_FILE_MODIFICATION_TIME, toBytes(v.getFilemodificationtime() + ""));
		p.addColumn(familyBytes, MA_FILE_PATH, toBytes(v.getFilepath()));
		p.addColumn(familyBytes, MA_FILE_TYPE, toBytes(v.getFiletype()));
		p.addColumn(familyBytes, MA_OLD_FILE_NAME, toBytes(v.getOldfilename()));
		p.addColumn(familyBytes, MA_OLD_FILE_PATH, toBytes(v.getOldfilepath()));
		p.addColumn(familyBytes, MA_OLD_FILE_SIZE, toBytes(v.getOldfilesize() + ""));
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
		// The event geolocation fields are text, except latitude and longitude, which are written
		// as double text.
		p.addColumn(familyBytes, EVENT_COUNTRY, toBytes(v.getEventcountry()));
		p.addColumn(familyBytes, EVENT_REGION, toBytes(v.getEventregion()));
		p.addColumn(familyBytes, EVENT_CITY, toBytes(v.getEventcity()));
		// A latitude of 51.5 is stored as the text 51.5 and parsed back exactly. Values such as
		// 1.0E-5 keep their exponent form and still round-trip.
		p.addColumn(familyBytes, EVENT_LATITUDE, toBytes(v.getEventlatitude() + ""));
		p.addColumn(familyBytes, EVENT_LONGITUDE, toBytes(v.getEventlongitude() + ""));
		p.addColumn(familyBytes, POSTAL_CODE, toBytes(v.getPostalcode()));
		// Source, destination, resource and device values come from hostname-spelled getters but
		// go into Event-spelled columns, matching how retrieveRecord reads them.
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
		
		// Classification is text, and the tpi_ group below is text except the date, criticality
		// and version columns.
		p.addColumn(familyBytes, CLASSIFICATION, toBytes(v.getClassification()));
		p.addColumn(familyBytes, TPI_ADDR, toBytes(v.getTpi_addr()));
		p.addColumn(familyBytes, TPI_DOMAIN, toBytes(v.getTpi_domain()));
		p.addColumn(familyBytes, TPI_TYPE, toBytes(v.getTpi_type()));
		p.addColumn(familyBytes, TPI_SRC, toBytes(v.getTpi_src()));
		// tpi_date is long text and, a few columns on, tpi_version is also long text and
		// tpi_criticality double text.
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
		
		// violationInfo and the account text fields go through toBytes. The account dates and
		// flags after them are concatenated into long and boolean text.
		p.addColumn(familyBytes, VIOLATION_INFO, toBytes(v.getViolationinfo()));
		p.addColumn(familyBytes, ACCOUNT_CRITICALITY, toBytes(v.getAccountcriticality()));
		p.addColumn(familyBytes, ACCOUNT_TYPE, toBytes(v.getAccounttype()));
		p.addColumn(familyBytes, ACCOUNT_CREATED_DATE, toBytes(v.getAccountcreateddate() + ""));
		p.addColumn(familyBytes, ACCOUNT_DISABLED_DATE, toBytes(v.getAccountdisableddate() + ""));
		// The whitelisted, blacklisted and encrypted flags are boolean text, read back with
		// Boolean.parseBoolean.
		p.addColumn(familyBytes, ACCOUNT_WHITELISTED, toBytes(v.getAccountwhitelisted() + ""));
		p.addColumn(familyBytes, ACCOUNT_BLACKLISTED, toBytes(v.getAccountblacklisted() + ""));
		p.addColumn(familyBytes, ACCOUNT_ENCRYPTED, toBytes(v.getAccountencrypted() + ""));
		p.addColumn(familyBytes, ACCOUNT_OWNER, toBytes(v.getAccountowner()));
		p.addColumn(familyBytes, ACCOUNT_STATUS, toBytes(v.getAccountstatus()));
		
		// The Put is returned unsent. The caller chooses the table and whether it is written
		// singly, in a batch, or through a buffered mutator.
		return p;

	}

	/**
	 * Performs the same batched write as insertSet, aimed at the companion table. The set is
	 * typed, so no cast is needed. Using the same getPut keeps both tables in one cell format,
	 * which is why readAllFromD can reuse retrieveRecord.
	 */
	public void insertSetInD(Set<Violation> violations) throws IOException {
		List<Put> puts = new ArrayList<>();
		// All Puts are built first, so a violation with a null pk fails before the companion table
		// is opened and nothing is written.
		violations.stream().forEach(v -> puts.add(getPut(v)));
		// The companion table has to exist already, as created by createTableD, since getTable
		// here does not create it.
		try (Table t = connection.getTable(TableName.valueOf(table + D))) {
			t.put(puts);
		}
		// The list is cleared only after a successful put; when put throws, the exception leaves
		// the method first.
		puts.clear();
	}

	/**
	 * Writes a set of violations to the main table through a BufferedMutator, which queues Puts on
	 * the client and sends them in batches; the Puts are built and queued from a parallel stream.
	 * No checked exception is declared: any IOException from queuing, flushing or closing is
	 * logged and rethrown as UncheckedIOException. Puts already sent before a failure stay
	 * written.
	 */
	public void bulkInsertSet(Set<Violation> list) {
		// getBufferedMutator uses the connection's default buffer settings for this table. The
		// mutator has to be closed, which the try-with-resources guarantees.
		try (BufferedMutator m = connection.getBufferedMutator(tableName)){
			// Collects queuing failures from the stream's worker threads. The list is synchronised
			// because several threads may add to it at once.
			List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
			// parallelStream runs the lambda on the common fork-join pool as well as on the
			// calling thread, so getPut and mutate are called concurrently. getPut reads only its
			// argument and the static and inherited fields.
			list.parallelStream().forEach(v -> {
				try {
					// mutate can send a batch when the buffer fills. An IOException here may
					// therefore come from Puts queued earlier, not only from this one.
					m.mutate(getPut(v));
				} catch (IOException ex) {
					// Each failure is logged where it happens and kept, so the stream goes on with
					// the remaining violations instead of stopping at the first error.
					LOGGER.error(ex);
					failures.add(ex);
				}
			});
			// flush sends whatever is still buffered and may itself throw. It runs before the
			// failure check, so Puts that did queue are sent even when others failed.
			m.flush();
			// Only the first collected failure is rethrown; the others appear only in the log.
			// Which failure comes first depends on thread timing.
			if (!failures.isEmpty()) {
				throw failures.get(0);
			}
		} catch (IOException ex) {
			// This catch also receives IOExceptions from closing the mutator, because
			// try-with-resources closes it, flushing any remainder, before the catch runs.
			// Unchecked exceptions, such as a NullPointerException from getPut on a null pk, pass
			// through without this log line.
			LOGGER.error("Error saving violations", ex);
			// Wrapping as UncheckedIOException lets the method keep its signature free of throws,
			// and the original IOException stays available as the cause.
			throw new UncheckedIOException(ex);
		}
	}

	/**
	 * Performs the same buffered, parallel write as bulkInsertSet, with identical failure
	 * handling, but into the companion table. The log message is the same, so the stack trace has
	 * to show which table failed.
	 */
	public void bulkInsertSetInD(Set<Violation> list) {
		// The companion table name is rebuilt per call from table and the suffix, and the table
		// must already exist.
		try (BufferedMutator m = connection.getBufferedMutator(TableName.valueOf(table + D))){
			// This failure list is synchronised for the same reason as in bulkInsertSet: worker
			// threads may add to it at once.
			List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
			// As in the main-table variant, mutate and getPut run concurrently on the common
			// fork-join pool and the calling thread.
			list.parallelStream().forEach(v -> {
				try {
					// A failure here can come from earlier queued Puts sent when the buffer
					// filled, not only from this violation.
					m.mutate(getPut(v));
				} catch (IOException ex) {
					LOGGER.error(ex);
					failures.add(ex);
				}
			});
			// Flushing before the check sends every successfully queued Put, so a partial failure
			// still leaves the other rows written.
			m.flush();
			// Only the first failure collected across threads is rethrown, and the rest stay in
			// the log.
			if (!failures.isEmpty()) {
				throw failures.get(0);
			}
		} catch (IOException ex) {
			// Failures from queuing, flushing or closing all end here, and each one is rethrown
			// wrapped so callers need no checked exception handling.
			LOGGER.error("Error saving violations", ex);
			// The UncheckedIOException keeps the original IOException as its cause, so callers can
			// unwrap it to find the HBase error.
			throw new UncheckedIOException(ex);
		}
	}
}
