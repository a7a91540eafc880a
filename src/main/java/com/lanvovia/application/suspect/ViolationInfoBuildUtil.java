/*
 * Gathers display parameters for a policy's violations and supplies the fallback text for a
 * violation summary. getOtherViolationInfoParams joins the policy to its suspect check in the
 * database, reads the policy's XML check config and its summarization, and fills a map with the
 * summary attributes, any amount attribute, a check-type label, an optional rarity index and
 * several names. replaceWithDefaultVerboseInfo loads the "not present" message once into shared
 * static state, so later calls reuse it. getDefaultVerboseTemplate chooses a template by policy
 * type for callers that have no template of their own.
 */
package com.lanvovia.application.suspect;

import com.google.gson.Gson;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.Spconfigsummarization;
import com.lanvovia.application.hibernate.tables.Suspectcheckslist;
import com.lanvovia.application.hadoop.uiUtil.websocket.MappedAttributeList;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.profiler.uiUtil.JAXBUtilImpl;
import com.lanvovia.application.suspect.beans.config.AccountPeerTransactionCheckConfig;
import com.lanvovia.application.ui.uiUtil.LayoutUtil;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.entitysummary.EntitySummaryUtil;
import com.lanvovia.snyper.violationinfo.beans.VerboseInfoDetails;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;
import com.lanvovia.snyper.violationinfo.beans.ViolationInfo;
import com.lanvovia.snyper.violationinfo.beans.ViolationInfoConstants.OperatorType;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.log4j.Logger;

import scala.Tuple2;

public class ViolationInfoBuildUtil {
	private static Logger LOGGER;
	private static Gson gson;
	/**
	 * Template for non-Query policies; each ${name!"fallback"} placeholder names an event
	 * attribute and the text shown when it is absent.
	 */
	public static final String VERBOSE_DEFAULT_TEMPLATE = "Account ${accountname!\"ACCOUNTNAME\"} performed ${transactionstring1!\"ACTIVITY\"} from ipaddress ${ipaddress!\"UNKNOWN\"}";
	/**
	 * Template for policies whose type is "Query"; missing department or employee type shows as
	 * "-".
	 */
	public static final String VERBOSE_IDENTITY_POLICY_DEFAULT_TEMPLATE = "Department ${u_department!\"-\"} Employee Type ${u_employeetype!\"-\"} ";
	/**
	 * These five labels are the values getOtherViolationInfoParams writes under "checktype".
	 */
	public static final String CHECK_DAILY = "Time Windows Daily";
	public static final String CHECK_WEEKLY = "Time Windows Weekly";
	public static final String CHECK_MONTHLY = "Time Windows Monthly";
	public static final String CHECK_DAYOFWEEK = "By Day of Week";
	public static final String CHECK_TIMEOFDAY = "By Time of Day";
	/**
	 * Filled lazily by loadDeafultVerboseInfoNotPresentMessage on the first
	 * replaceWithDefaultVerboseInfo call and shared by all later calls.
	 */
	public static String VERBOSE_INFO_EMPTY;
	/**
	 * The same key is passed as a literal to LayoutUtil.getMessage in
	 * loadDeafultVerboseInfoNotPresentMessage.
	 */
	public static final String VERBOSE_INFO_EMPTY_MESSAGE_KEY = "default.message.verboseinfo.notpresent";
	public static TimeZone timeZoneFromAppContext;
	public static SimpleDateFormat dateFormaterFromAppContext;
	public static Map<String, Type> POLICY_TYPE_TO_VIOLATION_DETAILS_MAP;
	/**
	 * Looked up by check name when picking summary attributes and by check type when a check has
	 * the "RARE" filter.
	 */
	public static Map<String, Integer> RARITY_CHECK_TO_INDEX;
	public static Map<String, String> VERBOSE_QRY_FIELDS;

	static {
		LOGGER = Logger.getLogger(ViolationInfoBuildUtil.class);
		gson = new Gson();
		// No rarity check entries are held here, so each check type gets the default index.
		RARITY_CHECK_TO_INDEX = new HashMap<>();
	}

	/**
	 * Keys written are summaryattributes, glossary, amountvariable, behaviortype, checkname and
	 * summaryname, plus checktype and rarityindex only when matched. Each joined row overwrites
	 * the same keys, so with several rows the last one wins, and an unmatched checktype or
	 * rarityindex keeps an earlier row's value. If the query returns null, the result is an empty
	 * map.
	 */
	public static Map<String, Object> getOtherViolationInfoParams(long policyId) {
		Map<String, Object> retMap = new HashMap<>();
		// Each result row is a two-element array, the PolicyMaster first and its Suspectcheckslist
		// second, as the casts below expect.
		List<Object[]> pmrs = DbUtil.executeHQLQuery("From PolicyMaster pm, Suspectcheckslist scl where pm.id = " + policyId + " and pm.suspectcheckslistid = scl.id");
		if (pmrs != null) {
			for (Object[] obj : pmrs) {
				PolicyMaster pm = (PolicyMaster)obj[0];
				Suspectcheckslist suspect = (Suspectcheckslist)obj[1];
				String[] attributes = null;
				String summaryname = null;
				String amountVariable = null;

				// Without a suspect config, attributes, amountVariable and summaryname stay null
				// but are still put in the map.
				if (pm.getSuspectconfig() != null) {
					List<AccountPeerTransactionCheckConfig> accountConfigs = JAXBUtilImpl.xmlToPojos(pm.getSuspectconfig(), AccountPeerTransactionCheckConfig.class);
					if (accountConfigs != null) {
						for (AccountPeerTransactionCheckConfig accountConfig : accountConfigs) {
							// The summary is looked up by the policy's summarization id, not from
							// the config, so every iteration finds the same summary and the last
							// iteration's values are the ones kept.
							Spconfigsummarization summary = EntitySummaryUtil.getSummaryConfigForSummaryId(pm.getSpconfigsummarizationid());
							// Null or empty attribute lists leave attributes unset, but
							// summaryname is still taken from the summary.
							if (summary.getAttributes() != null && !summary.getAttributes().isEmpty()) {
								switch(summary.getBptype()) {
								case "amount":
								case "rg_amount": {
									// Copied into an ArrayList because the list from Arrays.asList
									// cannot shrink, and the iterator below removes entries.
									List<String> attributeList = new ArrayList<>(Arrays.asList(summary.getAttributes().split("\\,")));
									Iterator<String> attributeIterator = attributeList.iterator();
									while (attributeIterator.hasNext()) {
										String attribute = attributeIterator.next();
										// The amount attribute is summed, not part of the key.
										if (MappedAttributeList.AMOUNTLISTENRICHED.contains(attribute)) {
											amountVariable = attribute;
											attributeIterator.remove();
										}
									}

									// Example: attributes "accountname,amount" where "amount" is
									// in AMOUNTLISTENRICHED give amountVariable "amount" and
									// attributes ["accountname"]. If every attribute was an
									// amount, the one-slot array is returned with a null in it.
									attributes = attributeList.toArray(new String[1]);
									break;
								}
								case "peak":
								default:
									// When a check name is listed, names containing "IPAddress"
									// key on the IP address alone, otherwise names containing
									// "Account" key on the account name, and any other name leaves
									// attributes as they were.
									if (RARITY_CHECK_TO_INDEX.containsKey(suspect.getCheckname())) {
										if (suspect.getCheckname().contains("IPAddress")) {
											attributes = new String[1];
											attributes[0] = MappedAttributeList.IPADDRESS;
											break;
										}

										if (suspect.getCheckname().contains("Account")) {
											attributes = new String[1];
											attributes[0] = MappedAttributeList.ACCOUNTNAME;
											break;
										}
										break;
									}

									// Example: "accountname,ipaddress" becomes ["accountname",
									// "ipaddress"]. The split uses the configured order and does
									// not trim spaces.
									attributes = summary.getAttributes().split("\\,");
									break;
								}
							}
							// Set on each iteration, so it holds the name from the last config
							// processed.
							summaryname = summary.getSummarizationname();
						}
					}
				}

				// The map key names here are what callers read back, so renaming them breaks those
				// readers.
				retMap.put("summaryattributes", attributes);
				retMap.put("glossary", suspect.getGlossary());
				retMap.put("amountvariable", amountVariable);
				// Map the check type to its display label
				if (suspect.getChecktype() != null) {
					// The tests run in order daily, weekly, monthly, time, day, and the first
					// match wins. Example: "TimeDailyCheck" lowercases to "timedailycheck", which
					// contains "timedaily", so it becomes "Time Windows Daily" even though it also
					// contains "time". Matching is case-insensitive because each test lowercases
					// the type.
					if (!suspect.getChecktype().toLowerCase().startsWith("dailycheck") && !suspect.getChecktype().toLowerCase().contains("timedaily")) {
						if (!suspect.getChecktype().toLowerCase().startsWith("weeklycheck") && !suspect.getChecktype().toLowerCase().contains("weekly")) {
							if (!suspect.getChecktype().toLowerCase().startsWith("monthlycheck") && !suspect.getChecktype().toLowerCase().contains("monthly")) {
								if (!suspect.getChecktype().toLowerCase().startsWith("timecheck") && !suspect.getChecktype().toLowerCase().contains("time")) {
									// Reached only when none of the earlier words matched.
									// Example: "DayOfWeekCheck" contains "week" but not "weekly",
									// so it falls through to "day" and becomes "By Day of Week". A
									// type that matches nothing gets no checktype entry.
									if (suspect.getChecktype().toLowerCase().startsWith("daycheck") || suspect.getChecktype().toLowerCase().contains("day")) {
										retMap.put("checktype", "By Day of Week");
									}
								} else {
									retMap.put("checktype", "By Time of Day");
								}
							} else {
								retMap.put("checktype", "Time Windows Monthly");
							}
						} else {
							retMap.put("checktype", "Time Windows Weekly");
						}
					} else {
						retMap.put("checktype", "Time Windows Daily");
					}
				}

				// The comparison is exact and case-sensitive, so "rare" adds no entry. The index
				// is keyed by check type, and with no entry present it is 5.
				if (suspect.getFilters() != null && suspect.getFilters().equals("RARE")) {
					retMap.put("rarityindex", RARITY_CHECK_TO_INDEX.getOrDefault(suspect.getChecktype(), 5));
				}

				retMap.put("behaviortype", suspect.getBptype());
				retMap.put("checkname", suspect.getCheckname());
				retMap.put("summaryname", summaryname);
			}
		}
		return retMap;
	}

	public static ViolationInfo getPolicyInfoFor(long tenantId, long threatId, long rg_id, long policyId, boolean policyLvlConfigured, Long resourcegroupid) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static ViolationInfo getPolicyInfoFor(long tenantId, long threatId, long rg_id, long policyId, long startTime, long endTime, boolean policyLvlConfigured, Long resourcegroupid) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static ViolationInfo getViolationInfoFor(long tenantId, long threatId, long rg_id, long policyId, String violator, String resourceName, String entityId, Long generatedtime) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static ViolationInfo getViolationInfoFor(long tenantId, long threatId, long rg_id, long policyId, String violator, String resourceName, String entityId, long startTime, long endTime) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForList(Map<String, Tuple2<Long, ViolationInfoParams>> hbaseKeys) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForList(Map<String, ViolationInfoParams> keys, long startTime, long endTime) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForList(Long tenantId, List<Long> threatIds, List<Long> policyIds, List<String> violators, List<String> resourceNames, List<String> entityIds, List<Long> resourcegroupids, long startTime, long endTime) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForPolicy(Long tenantId, Long threatId, Long rg_id, Long policyId, String violator, List<String> resourceNames, List<String> entityIds, long startTime, long endTime, Long resourcegroupid) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForList(Long tenantId, List<Long> threatIds, List<Long> policyIds, List<String> violators, List<String> resourceNames, List<String> entityIds, List<Long> resourcegroupids) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, ViolationInfo> getViolationInfoForPolicy(Long tenantId, Long threatId, Long policyId, String violator, List<String> resourceNames, List<String> entityIds, Long resourcegroupid) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, VerboseInfoDetails> buildVerbosKeyValueMap(EnrichedEventObject v, List<String> fields) {
		throw new RuntimeException("Uncompilable source code");
	}

	public static Map<String, Long> getCountsForKeysWithPrefix(String keyPrefix, String hbaseTable, List<String> skipList, HBaseClient hbaseClient) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.hbaseutil.HBaseClient");
	}

	public static Long getKeysWithPrefix(String keyPrefix, String hbaseTable, List<String> skipList, HBaseClient hbaseClient) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.hbaseutil.HBaseClient");
	}

	public static void combineVerboseInfo(Map<String, VerboseInfoDetails> verboseMapPerDay, Map<String, VerboseInfoDetails> verboseMapPerDay2) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.VerboseInfoDetails");
	}

	public static String replaceVerboseTemplate(String template, Map<String, VerboseInfoDetails> verboseDetails, Long resourcegroupid, boolean requiremasking) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.VerboseInfoDetails");
	}

	public static String maskViolationInfo(String attr, String value, Long resourcegroupid) {
		String entity = "Resources";
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: <any>");
	}

	public static void applyExtraFunctions(OperatorType operation, Map<String, VerboseInfoDetails> verboseDetails, Map<String, Object> vals, String attr, String[] split) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfoConstants.OperatorType");
	}

	public static ViolationInfo searchViolationDetails(long tenantId, long threatId, long rg_id, long policyId, String violator, String resourceName, String entityId, Integer regions, Long genTime, String searchAttribute, String searchString) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<String, Map<String, LinkedList<String>>> getPeerAccountsWithPrefix(String keyPrefix, String hbaseTable, List<String> skipList, HBaseClient hbaseClient) {
		throw new RuntimeException("Uncompilable source code - Erroneous ctor sym type: <any>");
	}

	public static Map<String, Object> getVerboseInfo(String verboseInfoTemplate, ViolationInfo vi, Long resourcegroupid, boolean requiremasking) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	/**
	 * Overwrites any existing "verboseinfo" value in the caller's map, which must not be null and
	 * must accept puts.
	 */
	public static void replaceWithDefaultVerboseInfo(Map<String, Object> violators) {
		// The message is fetched only while the cached value is still null, so later calls reuse
		// it without another lookup.
		if (VERBOSE_INFO_EMPTY == null) {
			loadDeafultVerboseInfoNotPresentMessage();
		}

		violators.put("verboseinfo", VERBOSE_INFO_EMPTY);
	}

	/**
	 * Also callable directly to reload the message into the shared field, for example after the
	 * message source changes.
	 */
	public static void loadDeafultVerboseInfoNotPresentMessage() {
		VERBOSE_INFO_EMPTY = (new LayoutUtil()).getMessage("default.message.verboseinfo.notpresent");
	}

	public static Map<String, Object> getVerboseInfo(String verboseInfoTemplate, ViolationInfo vi, boolean requiremasking) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationInfo");
	}

	public static Map<Long, Map<String, VerboseInfoDetails>> getVerboseDetails(long tenantId, long threatId, long rg_id, long policyId, String violator, String resourceName, String entityId, Long starttime, Long endtime) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.VerboseInfoDetails");
	}

	public static Set<Object> getDistinctValuesViolationInfo(Map<Long, Map<String, ViolationDetails>> violationDetails, String attribute, Long day) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationDetails");
	}

	public static Set<Object> getDistinctValuesForViolationInfo(Map<Long, Map<String, ViolationDetails>> violationDetails, String attribute, Long day) {
		throw new RuntimeException("Uncompilable source code - Erroneous tree type: com.lanvovia.snyper.violationinfo.beans.ViolationDetails");
	}

	/**
	 * A null policy gets the account template, the same as any policy whose type is not "Query".
	 * The returned strings equal VERBOSE_DEFAULT_TEMPLATE and
	 * VERBOSE_IDENTITY_POLICY_DEFAULT_TEMPLATE.
	 */
	public static String getDefaultVerboseTemplate(PolicyMaster pm) {
		if (pm != null) {
			// Matching is exact and case-sensitive: only "Query" selects the department and
			// employee-type template.
			switch(pm.getType()) {
			case "Query":
				return "Department ${u_department!\"-\"} Employee Type ${u_employeetype!\"-\"} ";
			default:
				return "Account ${accountname!\"ACCOUNTNAME\"} performed ${transactionstring1!\"ACTIVITY\"} from ipaddress ${ipaddress!\"UNKNOWN\"}";
			}
		} else {
			return "Account ${accountname!\"ACCOUNTNAME\"} performed ${transactionstring1!\"ACTIVITY\"} from ipaddress ${ipaddress!\"UNKNOWN\"}";
		}
	}
}
