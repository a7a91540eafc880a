/*
 * Static helpers that read and update risk data: risk types, threat indicators, RiskScorecard and
 * SpRiskScorecard rows, policy violations and outlier results. Almost every method builds an HQL
 * query, runs it through DbUtil and turns the rows into beans, lists or maps. Several methods use
 * the resource database from ClusterUtil, either always or only when clustering is enabled; the
 * rest use DbUtil's default. Write paths include threat criticality that only rises, strike counts
 * tied to case ids, find-or-create of threat indicators, reflective criticality assignment after
 * the private set* helpers add SearchUtil joins, and a violation delete that cascades to
 * summaries, scorecards and a score update. The class holds no mutable state beyond a logger and
 * two string constants, so calls are independent and need no set order.
 */
package com.lanvovia.application.risk.dataAccess.uiUtil;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.common.search.ConditionBean;
import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.exception.common.ExceptionUtility;
import com.lanvovia.application.exception.profiler.RiskAssignmentException;
import com.lanvovia.application.hibernate.tables.AccessAccount;
import com.lanvovia.application.hibernate.tables.AccessAttributeValues;
import com.lanvovia.application.hibernate.tables.Activityaccount;
import com.lanvovia.application.hibernate.tables.Activityoutlierresresource;
import com.lanvovia.application.hibernate.tables.Activitytransaction;
import com.lanvovia.application.hibernate.tables.Peer;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.Resources;
import com.lanvovia.application.hibernate.tables.RiskAccessUser;
import com.lanvovia.application.hibernate.tables.RiskScorecard;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.tables.Riskthreatindicator;
import com.lanvovia.application.hibernate.tables.SpRiskScorecard;
import com.lanvovia.application.hibernate.tables.Spriskscorecardcase;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.policy.PolicyUtil;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.risk.bean.HighRiskGenerationDefaultDays;
import com.lanvovia.application.risk.snyper.SpRiskScorecardActionBuffer;
import com.lanvovia.application.risk.util.InitiateScoreUpdate;
import com.lanvovia.application.suspect.beans.Riskactivityaccount;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RiskUtilImpl {
	private static final Logger LOGGER = Logger.getLogger(RiskUtilImpl.class);
	/**
	 * Category that getRiskThreatId writes when it creates a threat indicator and the caller gave
	 * a null or empty category.
	 */
	private static final String DEFAULTTHREATCATEGORY = "Default";
	/**
	 * Configuration key that getDefaultHighRiskMonths looks up to fetch the XML holding the
	 * default high-risk generation setting.
	 */
	private static final String HIGH_RISK_GENERATION_DAYS = "HIGH_RISK_GENERATION_DAYS";

	/**
	 * Looks up a RiskType by name on the resource database and returns its id, or -1 when no row
	 * matches. The name is bound as a named parameter rather than pasted into the query text. When
	 * several types share the name, the loop returns on its first pass, so the first row in query
	 * order wins and the rest are ignored.
	 */
	public static int getRiskDbId(String riskName) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("riskname", riskName);
		List resultList = DbUtil.executeHQLQuery("from RiskType where riskname = :riskname", parameters, false,
				ClusterUtil.getResourceDatabase());
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object row = o;
			RiskType r = (RiskType) row;
			return r.getId();
		}

		// Sentinel for no match; callers must test for -1 before using the value as a key.
		return -1;
	}

	/**
	 * Returns the SpRiskScorecard rows whose composite id matches all four of entity id, type id,
	 * threat id and entity kind, each bound as a parameter. The raw list is returned, so an empty
	 * list means no scorecard, and the caller decides what to do with several rows.
	 */
	public static List getRiskScoreCardFromTypeid(String entityId, int typeid, String entity, Long threatId) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityId);
		parameters.put("typeid", typeid);
		parameters.put("entity", entity);
		parameters.put("threatId", threatId);

		List resultList = null;

		// With clustering on, the query runs against the resource database; otherwise it goes
		// through DbUtil's default database. Both branches carry the same HQL text, so a change to
		// the filter has to be made in both.
		if (ClusterUtil.isClusteringEnabled()) {
			resultList = DbUtil.executeHQLQuery(
					"From SpRiskScorecard rs where rs.id.entityId = :entityId and rs.id.typeid =:typeid and rs.id.riskthreatid =:threatId and rs.id.entity=:entity",
					parameters, false, ClusterUtil.getResourceDatabase());

		} else {
			resultList = DbUtil.executeHQLQuery(
					"From SpRiskScorecard rs where rs.id.entityId = :entityId and rs.id.typeid =:typeid and rs.id.riskthreatid =:threatId and rs.id.entity=:entity",
					parameters, false);
		}
		return resultList;
	}

	/**
	 * Same lookup as the one-argument getRiskDbId but the source column must also match, so two
	 * types with the same name from different sources resolve separately; -1 when none match.
	 */
	public static int getRiskDbId(String riskName, String source) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("riskname", riskName);
		parameters.put("source", source);
		List resultList = DbUtil.executeHQLQuery(
				"from RiskType where riskname = :riskname and source = :source", parameters, false,
				ClusterUtil.getResourceDatabase());
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object row = o;
			RiskType r = (RiskType) row;
			return r.getId();
		}

		return -1;
	}

	/**
	 * Loads every SpRiskScorecard from the default database with no filter; the list grows with
	 * the table.
	 */
	public static List<SpRiskScorecard> getAllRiskScoreCards() {

		List<SpRiskScorecard> resultset = null;
		resultset = DbUtil.executeHQLQuery("from SpRiskScorecard");

		return resultset;
	}

	/**
	 * Filters scorecards by the top-level typeid and userid properties, both bound as parameters,
	 * on the default database; a type or user with no cards gives an empty list.
	 */
	public static List<SpRiskScorecard> getAllRiskScoreCardsbyTypeandUser(Long riskTypeId, Long userId) {
		List<SpRiskScorecard> resultset = null;
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeid", riskTypeId);
		parameters.put("userid", userId);
		resultset = DbUtil.executeHQLQuery("from SpRiskScorecard where typeid=:typeid and userid=:userid", parameters,
				false);
		return resultset;
	}

	/**
	 * Returns the scorecards of one type produced at exactly the given generation time, so the
	 * timestamp must match the stored long to the millisecond. The debug line logs the HQL text
	 * followed by the parameter map, not a query with the values filled in.
	 */
	public static List<SpRiskScorecard> getAllRiskScoreCardsbyType(Long riskTypeId, Long generatedTime) {
		List<SpRiskScorecard> resultset = null;
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeid", riskTypeId);
		parameters.put("generatedtimelong", generatedTime);
		resultset = DbUtil.executeHQLQuery(
				"from SpRiskScorecard where typeid=:typeid and generatedtimelong=:generatedtimelong", parameters, false);
		LOGGER.debug("Query: from SpRiskScorecard where typeid=:typeid and generatedtimelong=:generatedtimelong"
				+ parameters);

		return resultset;
	}

	/**
	 * Returns the Activityoutlierresresource rows of one type for every resource mapped to the
	 * given peer. The query joins Resourcespeermapping to the outlier rows on resource id, and the
	 * peer id and type id are appended into the query text as numbers.
	 */
	public static ArrayList<Activityoutlierresresource> getResourcePEmap(Long peerId, int typeId) {
		ArrayList<Activityoutlierresresource> values = new ArrayList<Activityoutlierresresource>();

		List resultList = DbUtil
				.executeHQLQuery("from Resourcespeermapping  pu, Activityoutlierresresource ru where pu.id.peerid = "
						+ peerId + " and pu.id.resourceid = ru.id.resourceid and " + "ru.id.typeid = " + typeId + "");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			// A two-entity FROM clause yields Object[] rows in FROM order: index 0 is the peer
			// mapping and index 1 is the outlier row that is kept.
			Object[] row = (Object[]) o;
			Activityoutlierresresource ruser = (Activityoutlierresresource) row[1];
			values.add(ruser);
		}

		return values;
	}

	/**
	 * Returns RiskAccessUser rows of one type for every user in the given peer, joining Peerusers
	 * to RiskAccessUser on user id; each row is an Object[] and only the RiskAccessUser at index 1
	 * is collected.
	 */
	public static ArrayList<RiskAccessUser> getUserPEmap(Long peerId, int typeId) {
		ArrayList<RiskAccessUser> values = new ArrayList<RiskAccessUser>();

		List resultList = DbUtil.executeHQLQuery(
				"from Peerusers pu, RiskAccessUser ru where pu.id.peerid = " + peerId + " and pu.id.userid = "
						+ "ru.id.userid and " + "ru.id.typeid = " + typeId + "");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskAccessUser ruser = (RiskAccessUser) row[1];
			values.add(ruser);
		}

		return values;
	}

	/**
	 * Returns every Activityoutlierresresource of the given type produced by one job. With a
	 * single entity in the FROM clause, each result is the entity itself, so no Object[] unpacking
	 * is needed.
	 */
	public static ArrayList<Activityoutlierresresource> getAllResourcePEmap(int typeId, Long jobId) {
		ArrayList<Activityoutlierresresource> values = new ArrayList<Activityoutlierresresource>();

		List resultList = DbUtil.executeHQLQuery("from Activityoutlierresresource ru where ru.id.typeid = " + typeId
				+ " and ru.id.jobid = " + jobId);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Activityoutlierresresource ruser = (Activityoutlierresresource) o;
			values.add(ruser);
		}

		return values;
	}

	/**
	 * Returns every RiskAccessUser of the given type produced by one job; as in
	 * getAllResourcePEmap, each list element is the entity itself.
	 */
	public static ArrayList<RiskAccessUser> getAllUserPEmap(int typeId, Long jobId) {
		ArrayList<RiskAccessUser> values = new ArrayList<RiskAccessUser>();

		List resultList = DbUtil.executeHQLQuery(
				"from RiskAccessUser ru where ru.id.typeid = " + typeId + " and ru.id.jobid = " + jobId);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			RiskAccessUser ruser = (RiskAccessUser) o;
			values.add(ruser);
		}

		return values;
	}

	/**
	 * Aggregates Suspectactivityevents per activity account for one threat and risk type: the
	 * score is the sum of sigmaweightsum and the date is the latest generatedatelong. For example,
	 * two events for account 7 with weights 1.5 and 2.0 at times 1000 and 2000 give one bean with
	 * risk score 3.5 and a date built from 2000 ms. Accounts without events for that threat and
	 * type do not appear.
	 */
	public static ArrayList<Riskactivityaccount> getAllUserPEmapActivity(int riskTypeId, Long riskThreatId) {
		ArrayList<Riskactivityaccount> values = new ArrayList<Riskactivityaccount>();

		// The select list fixes the row layout read below: 0 account id, 1 user id, 2 summed
		// weight, 3 latest time. The group by keeps one row per account and user pair.
		String query = "SELECT aa.id," + "aa.userid, " + "sum(se.sigmaweightsum), "
				+ "max(se.id.generatedatelong) FROM Suspectactivityevents se, Activityaccount aa "
				+ "where aa.id = se.id.activityaccountid and " + "se.id.riskthreatid = " + riskThreatId + " " + "and "
				+ "se.risktypeid = " + riskTypeId + " " + "group by aa.id,aa.userid";

		LOGGER.debug("Query for RS " + query);

		List resultList = null;
		// With clustering on, the aggregate runs on the resource database; otherwise DbUtil's
		// default is used. The tier2, ip and resource variants below make the same choice.
		if (ClusterUtil.isClusteringEnabled()) {
			resultList = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
		} else {
			resultList = DbUtil.executeHQLQuery(query);
		}

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object[] row = (Object[]) iterator.next();

			Long accountid = (Long) row[0];
			Long userid = (Long) row[1];
			Double sigmaweightsum = (Double) row[2];
			Long generatedatelong = (Long) row[3];

			// setTimeInMillis overwrites the whole instant, so the Date from getTime equals the
			// stored epoch milliseconds whatever the clear call or the default time zone did.
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTimeInMillis(generatedatelong);

			// Each aggregate row becomes one Riskactivityaccount carrying the account, its user,
			// the requested risk type and the summed score.
			Riskactivityaccount riskactivityacc = new Riskactivityaccount();
			riskactivityacc.setAccountid(accountid);
			riskactivityacc.setUserid(userid);
			riskactivityacc.setTypeid(riskTypeId);
			riskactivityacc.setRiskscore(sigmaweightsum);
			riskactivityacc.setGeneratedate(cal.getTime());
			values.add(riskactivityacc);
		}

		return values;
	}

	/**
	 * Same aggregation as getAllUserPEmapActivity but over Suspectactivitytier2events. It produces
	 * one bean per account and user pair, with the summed weight and the latest generation time.
	 */
	public static ArrayList<Riskactivityaccount> getAllUserPEmapActivityTier2(int riskTypeId, Long riskThreatId) {
		ArrayList<Riskactivityaccount> values = new ArrayList<Riskactivityaccount>();

		String query = "SELECT aa.id," + "aa.userid, " + "sum(se.sigmaweightsum), "
				+ "max(se.id.generatedatelong) FROM Suspectactivitytier2events se, Activityaccount aa "
				+ "where aa.id = se.id.activityaccountid and " + "se.id.riskthreatid = " + riskThreatId + " " + "and "
				+ "se.risktypeid = " + riskTypeId + " " + "group by aa.id,aa.userid";

		LOGGER.debug("Query for RS " + query);

		List resultList = null;
		if (ClusterUtil.isClusteringEnabled()) {
			resultList = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
		} else {
			resultList = DbUtil.executeHQLQuery(query);
		}
		// Column order matches the select list above; a change to the select must be mirrored in
		// these indexes.
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object[] row = (Object[]) iterator.next();

			Long accountid = (Long) row[0];
			Long userid = (Long) row[1];
			Double sigmaweightsum = (Double) row[2];
			Long generatedatelong = (Long) row[3];

			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTimeInMillis(generatedatelong);

			Riskactivityaccount riskactivityacc = new Riskactivityaccount();
			riskactivityacc.setAccountid(accountid);
			riskactivityacc.setUserid(userid);
			riskactivityacc.setTypeid(riskTypeId);
			riskactivityacc.setRiskscore(sigmaweightsum);
			riskactivityacc.setGeneratedate(cal.getTime());
			values.add(riskactivityacc);
		}

		return values;
	}

	/**
	 * Aggregates Suspectactivityipevents per activity IP for one threat and risk type. Rows carry
	 * only three columns (IP id, summed weight and latest time) because no user is joined.
	 */
	public static ArrayList<Riskactivityaccount> getAllUserPEmapActivityIp(int riskTypeId, Long riskThreatId) {
		ArrayList<Riskactivityaccount> values = new ArrayList<Riskactivityaccount>();

		String query = "SELECT aip.id, sum(se.sigmaweightsum), max(se.id.generatedatelong) FROM Suspectactivityipevents se, Activityip aip "
				+ "where aip.id = se.id.activityipid and " + "se.id.riskthreatid = " + riskThreatId + " " + "and "
				+ "se.risktypeid = " + riskTypeId + " " + "group by aip.id";

		LOGGER.debug("Query for RS " + query);
		List resultList = null;
		if (ClusterUtil.isClusteringEnabled()) {
			resultList = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
		} else {
			resultList = DbUtil.executeHQLQuery(query);
		}
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object[] row = (Object[]) iterator.next();

			Long activityIp = (Long) row[0];
			Double sigmaweightsum = (Double) row[1];
			Long generatedatelong = (Long) row[2];

			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTimeInMillis(generatedatelong);

			Riskactivityaccount riskactivityacc = new Riskactivityaccount();
			riskactivityacc.setActivityipid(activityIp);
			// No user is tied to an IP aggregate, so -1 is stored as the user id for consumers
			// that expect the field to be set.
			riskactivityacc.setUserid(-1L);
			riskactivityacc.setTypeid(riskTypeId);
			riskactivityacc.setRiskscore(sigmaweightsum);
			riskactivityacc.setGeneratedate(cal.getTime());
			values.add(riskactivityacc);
		}

		return values;
	}

	/**
	 * Aggregates Suspectactivityresourceevents per resource id straight from the events table,
	 * with no join. It gives the summed weight and latest generation time for each resource that
	 * has events for the threat and type.
	 */
	public static ArrayList<Riskactivityaccount> getAllUserPEmapResources(int riskTypeId, Long riskThreatId) {
		ArrayList<Riskactivityaccount> values = new ArrayList<Riskactivityaccount>();

		String query = "SELECT se.id.resourceid, " + "sum(se.sigmaweightsum), "
				+ "max(se.id.generatedatelong) FROM Suspectactivityresourceevents se where " + "se.id.riskthreatid = "
				+ riskThreatId + " " + "and " + "se.risktypeid = " + riskTypeId + " "
				+ "group by se.id.resourceid ";

		LOGGER.debug("Query for RS " + query);

		List resultList = null;
		if (ClusterUtil.isClusteringEnabled()) {
			resultList = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
		} else {
			resultList = DbUtil.executeHQLQuery(query);
		}

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object[] row = (Object[]) iterator.next();

			Long resourceId = (Long) row[0];
			Double sigmaweightsum = (Double) row[1];
			Long generatedatelong = (Long) row[2];

			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.setTimeInMillis(generatedatelong);

			Riskactivityaccount riskactivityacc = new Riskactivityaccount();
			// The resource id goes into the resource field; the user id is again set to -1 because
			// no user is involved.
			riskactivityacc.setResourceid(resourceId);
			riskactivityacc.setUserid(-1L);
			riskactivityacc.setTypeid(riskTypeId);
			riskactivityacc.setRiskscore(sigmaweightsum);
			riskactivityacc.setGeneratedate(cal.getTime());
			values.add(riskactivityacc);
		}

		return values;
	}

	/**
	 * Copies each threat id key and its list into a new HashMap. Only the outer map is new; the
	 * ArrayList values are the same instances, so changing a list through the result also changes
	 * it in the input.
	 */
	public static HashMap<Long, ArrayList<Long>> getRiskThreatId(HashMap<Long, ArrayList<Long>> realTimeCheckIds) {
		HashMap<Long, ArrayList<Long>> checks = new HashMap<Long, ArrayList<Long>>();

		for (Long threatid : realTimeCheckIds.keySet()) {
			checks.put(threatid, realTimeCheckIds.get(threatid));
		}
		return checks;
	}

	/**
	 * Same shallow copy for nested maps: the outer map is new, but each inner HashMap is shared
	 * with the argument.
	 */
	public static HashMap<Long, HashMap<Long, String>> getRiskThreatIdByMap(
			HashMap<Long, HashMap<Long, String>> realTimeCheckIds) {
		HashMap<Long, HashMap<Long, String>> checks = new HashMap<Long, HashMap<Long, String>>();

		for (Long threatid : realTimeCheckIds.keySet()) {
			checks.put(threatid, realTimeCheckIds.get(threatid));
		}
		return checks;
	}

	/**
	 * Loads each policy id through PolicyUtil and keeps the policies whose type is set and is not
	 * Query in any letter case. Ids with no policy or no type are skipped, input order is kept,
	 * and a repeated id adds the policy again.
	 */
	public static ArrayList<PolicyMaster> getChecksNoNPolicyCheck(ArrayList<Long> realTimeCheckList) {
		ArrayList<PolicyMaster> checks = new ArrayList<PolicyMaster>();
		PolicyMaster pmDB = null;
		for (Long policyId : realTimeCheckList) {
			pmDB = PolicyUtil.getPolicyForPolicyId(policyId);
			if (pmDB != null && pmDB.getType() != null && !pmDB.getType().equalsIgnoreCase("Query"))
				checks.add(pmDB);
		}

		return checks;
	}

	/**
	 * Keeps the policies whose type equals Query ignoring case, in input order; for policies that
	 * have a type, this is the complement of getChecksNoNPolicyCheck.
	 */
	public static ArrayList<PolicyMaster> getChecksPolicy(ArrayList<Long> realTimeCheckList) {
		ArrayList<PolicyMaster> checks = new ArrayList<PolicyMaster>();
		PolicyMaster pmDB = null;
		for (Long policyId : realTimeCheckList) {
			pmDB = PolicyUtil.getPolicyForPolicyId(policyId);
			if (pmDB.getType().equalsIgnoreCase("Query"))
				checks.add(pmDB);
		}

		return checks;
	}

	/**
	 * Keeps the policies whose type equals TIER2 ignoring case, in the order the ids were given.
	 */
	public static ArrayList<PolicyMaster> getTier2ChecksPolicy(ArrayList<Long> realTimeCheckList) {
		ArrayList<PolicyMaster> checks = new ArrayList<PolicyMaster>();
		PolicyMaster pmDB = null;
		for (Long policyId : realTimeCheckList) {
			pmDB = PolicyUtil.getPolicyForPolicyId(policyId);
			if (pmDB.getType().equalsIgnoreCase("TIER2"))
				checks.add(pmDB);
		}

		return checks;
	}

	/**
	 * Keeps the policies whose type equals TIER3 ignoring case, in the order the ids were given.
	 */
	public static ArrayList<PolicyMaster> getTier3ChecksPolicy(ArrayList<Long> realTimeCheckList) {
		ArrayList<PolicyMaster> checks = new ArrayList<PolicyMaster>();
		PolicyMaster pmDB = null;
		for (Long policyId : realTimeCheckList) {
			pmDB = PolicyUtil.getPolicyForPolicyId(policyId);
			if (pmDB.getType().equalsIgnoreCase("TIER3"))
				checks.add(pmDB);
		}

		return checks;
	}

	/**
	 * Groups non-Query policies by their suspect checks list id, keeping only the four list ids
	 * named in the condition. For example, ids whose policies carry list ids 66, 66 and 111 give
	 * {66: [first, second], 111: [third]}. Policies with another list id, no list id, or no policy
	 * at all are left out.
	 */
	public static HashMap<Long, ArrayList<PolicyMaster>> getChecksBehCheck(ArrayList<Long> realTimeCheckList) {
		HashMap<Long, ArrayList<PolicyMaster>> checks = new HashMap<Long, ArrayList<PolicyMaster>>();
		PolicyMaster pmDB = null;
		for (Long policyId : realTimeCheckList) {
			pmDB = PolicyUtil.getPolicyForPolicyId(policyId);
			if (pmDB != null && pmDB.getSuspectcheckslistid() != null && !pmDB.getType().equalsIgnoreCase("Query")
					&& ((pmDB.getSuspectcheckslistid() == 66 || pmDB.getSuspectcheckslistid() == 67
							|| pmDB.getSuspectcheckslistid() == 68 || pmDB.getSuspectcheckslistid() == 111))) {
				ArrayList<PolicyMaster> pmList = new ArrayList<PolicyMaster>();
				// Reuses the list already stored for this list id, so several policies under one
				// id accumulate instead of replacing each other.
				if (checks.containsKey(pmDB.getSuspectcheckslistid())) {
					pmList = checks.get(pmDB.getSuspectcheckslistid());
				}

				pmList.add(pmDB);
				checks.put(pmDB.getSuspectcheckslistid(), pmList);
			}
		}

		return checks;
	}

	/**
	 * Returns the threat name of the indicator with the given id from the resource database, or
	 * null when the query returns null or no rows.
	 */
	public static String getRiskThreatName(Long id) {
		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator where id = " + id,
				ClusterUtil.getResourceDatabase());
		return (records != null && !records.isEmpty()) ? records.get(0).getThreatname() : null;
	}

	/**
	 * Same id lookup as getRiskThreatName but returns the whole indicator, or null when it is
	 * absent.
	 */
	public static Riskthreatindicator getRiskThreatById(Long id) {
		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator where id = " + id,
				ClusterUtil.getResourceDatabase());
		return (records != null && !records.isEmpty()) ? records.get(0) : null;
	}

	/**
	 * Looks up an indicator by exact threat name, bound as a parameter, on the resource database.
	 * If names repeat, the first row returned wins; null means no match.
	 */
	public static Riskthreatindicator getRiskThreatIndicator(String name) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("threatname", name);
		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator where threatname = :threatname",
				parameters, false, ClusterUtil.getResourceDatabase());
		return (records != null && !records.isEmpty()) ? records.get(0) : null;
	}

	/**
	 * Loads every indicator from DbUtil's default database into a map keyed by id. An empty table
	 * gives an empty map, and a repeated id keeps the last row.
	 */
	public static Map<Long, Riskthreatindicator> getRiskThreatIndicators() {
		Map<Long, Riskthreatindicator> rtiMap = new HashMap<Long, Riskthreatindicator>();
		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator");
		for (Riskthreatindicator riskthreatindicator : records) {
			rtiMap.put(riskthreatindicator.getId(), riskthreatindicator);
		}
		return rtiMap;
	}

	/**
	 * Overload of getRiskThreatIndicator that looks up by id on the resource database; same null
	 * rules as getRiskThreatById.
	 */
	public static Riskthreatindicator getRiskThreatIndicator(Long id) {
		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator where id = " + id,
				ClusterUtil.getResourceDatabase());
		return (records != null && !records.isEmpty()) ? records.get(0) : null;
	}

	/**
	 * Returns the largest indicator id below 10000, taken from the first element of the aggregate
	 * result, or null when the result list is null or empty.
	 */
	public static Long getMaxLegalRiskThreatIndicator() {
		List<Long> maxId = DbUtil.executeHQLQuery("select max(id) from Riskthreatindicator where id < 10000",
				ClusterUtil.getResourceDatabase());
		return (maxId != null && !maxId.isEmpty()) ? maxId.get(0) : null;
	}

	/**
	 * Raises the stored criticality of one indicator along None, Low, Medium, High, Critical and
	 * never lowers it. A blank or null stored value is always replaced. Examples: stored Low with
	 * new High saves High; stored High with new Medium saves nothing; a new value outside the five
	 * names leaves a set value alone. Comparisons ignore case, while the new value is written as
	 * passed. A missing indicator is a silent no-op.
	 */
	public static void updateRiskThreatCriticality(Long rtiid, String criticality) {

		/*
		 * None, Low, Medium, High, Critical
		 */

		List<Riskthreatindicator> records = DbUtil.executeHQLQuery("From Riskthreatindicator where id = " + rtiid,
				ClusterUtil.getResourceDatabase());
		if (records != null && !records.isEmpty()) {
			Riskthreatindicator rtiBean = records.get(0);

			// An empty or whitespace-only criticality counts as unset, so any incoming value, even
			// one outside the five names, is written.
			if (rtiBean.getCriticality() == null || rtiBean.getCriticality().trim().isEmpty()) {
				rtiBean.setCriticality(criticality);
				DbUtil.saveTable(rtiBean);
			} else {
				// Critical replaces any lower level; a stored Critical or an unrecognised stored
				// value is left unchanged.
				if (criticality.equalsIgnoreCase("Critical")) {
					if (rtiBean.getCriticality().equalsIgnoreCase("High")
							|| rtiBean.getCriticality().equalsIgnoreCase("Medium")
							|| rtiBean.getCriticality().equalsIgnoreCase("Low")
							|| rtiBean.getCriticality().equalsIgnoreCase("None")) {

						rtiBean.setCriticality(criticality);
						DbUtil.saveTable(rtiBean);
					}
				} else if (criticality.equalsIgnoreCase("High")) {
					if (rtiBean.getCriticality().equalsIgnoreCase("Medium")
							|| rtiBean.getCriticality().equalsIgnoreCase("Low")
							|| rtiBean.getCriticality().equalsIgnoreCase("None")) {
						rtiBean.setCriticality(criticality);
						DbUtil.saveTable(rtiBean);
					}
				} else if (criticality.equalsIgnoreCase("Medium")) {
					if (rtiBean.getCriticality().equalsIgnoreCase("Low")
							|| rtiBean.getCriticality().equalsIgnoreCase("None")) {
						rtiBean.setCriticality(criticality);
						DbUtil.saveTable(rtiBean);
					}
				} else if (criticality.equalsIgnoreCase("Low")) {
					if (rtiBean.getCriticality().equalsIgnoreCase("None")) {
						rtiBean.setCriticality(criticality);
						DbUtil.saveTable(rtiBean);
					}
				}
			}
		}
	}

	/**
	 * Sets an indicator's criticality to the highest level found among the policies of one risk
	 * type. Policies are read from the resource database, their criticality values are collected
	 * in a set, and the level is picked by fixed precedence. Example: policies at Low, High and
	 * Low give High. Matching here is case sensitive, so a lower-case high is not recognised.
	 */
	public static void updatemaxRiskThreatCriticality(Long rtitypeid, Long rtithreatid) {
		List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where riskTypeId = " + rtitypeid,
				ClusterUtil.getResourceDatabase());
		HashSet<String> polcriticality = new HashSet<String>();
		// Stays empty when no policy exists or none carries one of the five exact names; the empty
		// string is then written.
		String maxcriticality = "";
		for (PolicyMaster p : policyList) {

			polcriticality.add(p.getCriticality());

		}
		// Checks run from the highest level down, so the first hit is the maximum.
		if (polcriticality.contains("Critical")) {
			maxcriticality = "Critical";
		} else if (polcriticality.contains("High")) {
			maxcriticality = "High";
		} else if (polcriticality.contains("Medium")) {
			maxcriticality = "Medium";
		} else if (polcriticality.contains("Low")) {
			maxcriticality = "Low";
		} else if (polcriticality.contains("None")) {
			maxcriticality = "None";
		}

		// The update statement is built as text from the chosen level and the indicator id, run
		// through executeSqlUpdates on the resource database, and logged afterwards.
		String upquery = "Update Riskthreatindicator " + "Set criticality = '" + maxcriticality + "'" + " where id = "
				+ rtithreatid;

		DbUtil.executeSqlUpdates(upquery, ClusterUtil.getResourceDatabase());
		LOGGER.debug(upquery);

	}

	/**
	 * Find-or-create for a threat indicator keyed by name and criticality, and by category when
	 * one is given. On a hit it returns the first matching id. On a miss it builds a new indicator
	 * whose glossary and name are both the threat name, uses the Default category when none was
	 * passed, saves it to the resource database through saveTableForClustering, and returns the id
	 * read from the bean after the save.
	 */
	public static Long getRiskThreatId(String threatName, String threatCriticality, String threatCategory) {
		/*
		 * None, Low, Medium, High, Critical
		 */
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("threatname", threatName);
		parameters.put("threatcriticality", threatCriticality);

		List resultList;
		// Category joins the filter only when it is non-empty, so a call without a category
		// matches an indicator in any category.
		if (threatCategory != null && !threatCategory.isEmpty()) {
			parameters.put("threatcategory", threatCategory);
			resultList = DbUtil.executeHQLQuery(
					"from Riskthreatindicator where threatname = :threatname  and category= :threatcategory and criticality = :threatcriticality",
					parameters, false, ClusterUtil.getResourceDatabase());
		} else

		{
			resultList = DbUtil.executeHQLQuery(
					"from Riskthreatindicator where threatname = :threatname  and criticality = :threatcriticality",
					parameters, false, ClusterUtil.getResourceDatabase());
		}

		if (resultList != null && !resultList.isEmpty()) {
			// The loop returns on its first element, so with several matches only the first id is
			// used.
			for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				Riskthreatindicator ruser = (Riskthreatindicator) o;
				return ruser.getId();
			}
		} else {
			Riskthreatindicator r = new Riskthreatindicator();
			r.setGlossary(threatName);
			r.setThreatname(threatName);
			// The Default category applies only to the row being created; the search above did not
			// filter by category in this case.
			if (threatCategory == null || threatCategory.isEmpty()) {
				threatCategory = DEFAULTTHREATCATEGORY;
			}
			r.setCategory(threatCategory);
			r.setCriticality(threatCriticality);
			DbUtil.saveTableForClustering(r, ClusterUtil.getResourceDatabase());
			return r.getId();
		}

		return null;
	}

	/**
	 * Builds a map from entity id to {strike, caseid} for scorecards of one type with a positive
	 * strike. Each scorecard is paired with its first Spriskscorecardcase by type, entity id and
	 * entity kind; scorecards with no case are skipped. Example: a scorecard for entity 42 with
	 * strike 2 and case row C-9 yields 42 -> [2, C-9]. Keys are the entity id alone, so equal ids
	 * of different entity kinds overwrite each other and the later row wins.
	 */
	public static HashMap<String, String[]> getStrikesForPolicyRuns(Long typeId) {
		String query = "From SpRiskScorecard where id.typeid = :typeId and strike > 0";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeId", typeId);

		HashMap<String, String[]> strikeCountByEntity = new HashMap<String, String[]>();
		List resultList = null;

		// Scorecards come from the resource database, while the case lookup inside the loop uses
		// DbUtil's default database.
		resultList = DbUtil.executeHQLQuery(query, parameters, false, ClusterUtil.getResourceDatabase());

		for (Object o : resultList) {
			SpRiskScorecard rs = (SpRiskScorecard) o;

			String entity = rs.getId().getEntity();
			String entityid = rs.getId().getEntityId();
			Integer typeid = rs.getId().getTypeid();

			// The type id is appended as a number; the entity id and entity kind are bound as
			// parameters.
			String query2 = "From Spriskscorecardcase where id.typeid = " + typeid
					+ " and id.entityId = :entityId and id.entity = :entity";
			Map<String, Object> caseParameters = new HashMap<String, Object>();
			caseParameters.put("entityId", entityid);
			caseParameters.put("entity", entity);
			List<Spriskscorecardcase> resultListRSC = DbUtil.executeHQLQuery(query2, caseParameters, false);

			if (resultListRSC == null || resultListRSC.isEmpty()) {
				continue;
			}
			// The strike is stored as text next to the case id so both fit in one String array.
			String[] t = { rs.getStrike().toString(), resultListRSC.get(0).getId().getCaseid() };
			strikeCountByEntity.put(rs.getId().getEntityId(), t);
		}

		return strikeCountByEntity;
	}

	/**
	 * Returns the latest generatedtimelong among scorecards whose type id matches some policy's
	 * riskTypeId, or 0 when the result list is empty. The join with PolicyMaster limits the search
	 * to scorecards produced for policies.
	 */
	public static Long getMaxGeneratedDateFromRS() {
		String query = "select max(srs.generatedtimelong) from SpRiskScorecard srs,PolicyMaster pm where pm.riskTypeId=srs.id.typeid";
		List<Long> resultset = DbUtil.executeHQLQuery(query);
		if (!resultset.isEmpty()) {
			return resultset.get(0);
		}

		return 0L;
	}

	/**
	 * Despite the name, collects the distinct violator strings of policies that have scorecards
	 * generated strictly after the given time. Example: with cutoff 1000, a scorecard at 1000 is
	 * excluded and one at 1001 adds its policy's violator. An empty result gives an empty list.
	 */
	public static ArrayList<String> getTypeIdsToProcessFromRS(Long generatedtimelong) {

		ArrayList<String> violatorsToDo = new ArrayList<String>();

		// The cutoff is appended into the query text. The comparison is strictly greater, so
		// passing the value from getMaxGeneratedDateFromRS returns only rows generated after it.
		String query = "select distinct pm.violator from SpRiskScorecard srs,PolicyMaster pm where pm.riskTypeId=srs.id.typeid and srs.generatedtimelong"
				+ " > " + generatedtimelong;

		LOGGER.debug(query);
		List<Long> resultset = DbUtil.executeHQLQuery(query);
		if (!resultset.isEmpty()) {
			for (Object o : resultset) {
				// Each distinct violator comes back as a single value, not an Object[], so it is
				// cast straight to String.
				String id = (String) o;
				violatorsToDo.add(id);

			}
		}

		return violatorsToDo;

	}

	/**
	 * Maps entity id to case count for scorecards of one type with a positive case count, read
	 * from the resource database. Entities with zero cases are absent rather than mapped to 0, and
	 * a repeated entity id keeps the last row.
	 */
	public static HashMap<String, Long> getCaseCountForPolicyRuns(Long typeId) {
		String query = "From SpRiskScorecard where id.typeid = :typeId and casecount > 0";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeId", typeId);

		HashMap<String, Long> strikeCountByEntity = new HashMap<String, Long>();
		List resultList = null;

		resultList = DbUtil.executeHQLQuery(query, parameters, false, ClusterUtil.getResourceDatabase());

		for (Object o : resultList) {
			SpRiskScorecard scorecard = (SpRiskScorecard) o;
			strikeCountByEntity.put(scorecard.getId().getEntityId(), scorecard.getCasecount());
		}

		return strikeCountByEntity;
	}

	/**
	 * Same query and result shape as getCaseCountForPolicyRuns; both read SpRiskScorecard on the
	 * resource database.
	 */
	public static HashMap<String, Long> getCaseCountForPolicyRunsSP(Long typeId) {
		String query = "From SpRiskScorecard where id.typeid = :typeId and casecount > 0";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeId", typeId);

		HashMap<String, Long> strikeCountByEntity = new HashMap<String, Long>();
		List resultList = null;

		resultList = DbUtil.executeHQLQuery(query, parameters, false, ClusterUtil.getResourceDatabase());

		for (Object o : resultList) {
			SpRiskScorecard scorecard = (SpRiskScorecard) o;
			strikeCountByEntity.put(scorecard.getId().getEntityId(), scorecard.getCasecount());
		}

		return strikeCountByEntity;
	}

	/**
	 * Maps entity id to score for every scorecard of the type, zero scores included, read from the
	 * resource database; a repeated entity id keeps the last row seen.
	 */
	public static HashMap<String, Double> getScoresForPolicyRuns(Long typeId) {
		String query = "From SpRiskScorecard where id.typeid = :typeId";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeId", typeId);

		HashMap<String, Double> strikeCountByAccount = new HashMap<String, Double>();
		List resultList = null;

		resultList = DbUtil.executeHQLQuery(query, parameters, false, ClusterUtil.getResourceDatabase());

		for (Object o : resultList) {
			SpRiskScorecard scorecard = (SpRiskScorecard) o;
			String[] t = { scorecard.getStrike().toString(), scorecard.getCaseid() };
			strikeCountByAccount.put(scorecard.getId().getEntityId(), scorecard.getScore());
		}

		return strikeCountByAccount;
	}

	/**
	 * Same query and map as getScoresForPolicyRuns.
	 */
	public static HashMap<String, Double> getScoresForPolicyRunsSP(Long typeId) {
		String query = "From SpRiskScorecard where id.typeid = :typeId";

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("typeId", typeId);

		HashMap<String, Double> strikeCountByAccount = new HashMap<String, Double>();
		List resultList = null;

		resultList = DbUtil.executeHQLQuery(query, parameters, false, ClusterUtil.getResourceDatabase());

		for (Object o : resultList) {
			SpRiskScorecard scorecard = (SpRiskScorecard) o;
			String[] t = { scorecard.getStrike().toString(), scorecard.getCaseid() };
			strikeCountByAccount.put(scorecard.getId().getEntityId(), scorecard.getScore());
		}

		return strikeCountByAccount;
	}

	/**
	 * Sets caseStatus on the JbpmCustomMapping row with the given case id through an HQL update,
	 * passing true as the third argument like the other update calls in this class. Any exception
	 * becomes false and is not logged; true only means no exception was thrown, not that a row
	 * changed.
	 */
	public static boolean updateStatusOfCase(String caseStatus, String caseId) {
		boolean success = true;

		String query = "update JbpmCustomMapping set caseStatus = :caseStatus where caseId = :caseId";
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("caseId", caseId);
		parameters.put("caseStatus", caseStatus);

		try {
			DbUtil.executeHQLQuery(query, parameters, true, ClusterUtil.getResourceDatabase());
		} catch (Exception ex) {
			success = false;
		}

		return success;
	}

	/**
	 * Adds one strike to the scorecard behind a case. The case row is found by case id, then its
	 * type id, entity kind and entity id select the scorecard; the first match of each query is
	 * used. A null strike becomes 1, otherwise it rises by one (3 becomes 4), and the action
	 * remark is set before saving. Missing rows are logged as warnings; any exception is logged
	 * and swallowed, so callers get no signal.
	 */
	public static void updateStrikeCountByCaseId(String caseIdString) {
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("caseid", caseIdString);
			List<Spriskscorecardcase> cards = DbUtil
					.executeHQLQuery("From Spriskscorecardcase where caseid = :caseid", parameters, false);
			if (cards == null || cards.isEmpty()) {
				LOGGER.warn("No case card found for case Id - " + caseIdString);
				return;
			}
			Spriskscorecardcase card = cards.get(0);
			// The map is cleared so the case id parameter does not carry into the scorecard query,
			// which binds only entity.
			parameters.clear();
			parameters.put("entity", card.getId().getEntity());
			List<SpRiskScorecard> scorcards = DbUtil.executeHQLQuery("from SpRiskScorecard where typeid = "
					+ card.getId().getTypeid() + " and entity=:entity and entity_id = "
					+ card.getId().getEntityId() + "", parameters, false);
			if (scorcards == null || scorcards.isEmpty()) {
				LOGGER.warn("No riskscore card found for case Id - " + caseIdString);
				return;
			}
			SpRiskScorecard riskscorecard = scorcards.get(0);
			riskscorecard
					.setStrike(riskscorecard.getStrike() == null ? 1 : riskscorecard.getStrike().intValue() + 1);

			riskscorecard.setActionremarks("Strike Updated");

			DbUtil.saveEditedTable(riskscorecard);
		} catch (Exception ex) {
			LOGGER.error("Error ", ex);
		}
	}

	/**
	 * Mirror of updateStrikeCountByCaseId that removes a strike. A null strike becomes 0;
	 * otherwise it drops by one and is clamped at 0, so 0 stays 0 rather than -1. The action
	 * remark is cleared to null before the edited scorecard is saved.
	 */
	public static void reduceStrikeCountByCaseId(String caseIdString) {
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("caseid", caseIdString);
			List<Spriskscorecardcase> cards = DbUtil
					.executeHQLQuery("From Spriskscorecardcase where caseid = :caseid", parameters, false);
			if (cards == null || cards.isEmpty()) {
				LOGGER.warn("No case card found for case Id - " + caseIdString);
				return;
			}
			Spriskscorecardcase card = cards.get(0);
			parameters.clear();
			parameters.put("entity", card.getId().getEntity());
			List<SpRiskScorecard> scorcards = DbUtil.executeHQLQuery("from SpRiskScorecard where typeid = "
					+ card.getId().getTypeid() + " and entity=:entity and entity_id = "
					+ card.getId().getEntityId() + "", parameters, false);
			if (scorcards == null || scorcards.isEmpty()) {
				LOGGER.warn("No riskscore card found for case Id - " + caseIdString);
				return;
			}

			SpRiskScorecard scoreCard = scorcards.get(0);

			scoreCard.setStrike(scoreCard.getStrike() == null ? 0 : scoreCard.getStrike().intValue() - 1);

			// Clamp step: without it, a strike of 0 would be saved as -1.
			if (scoreCard.getStrike().intValue() < 0) {
				scoreCard.setStrike(0);
			}
			scoreCard.setActionremarks(null);

			DbUtil.saveEditedTable(scoreCard);
		} catch (Exception ex) {
			LOGGER.error("Error ", ex);
		}
	}

	/**
	 * Returns one riskthreatid recorded for a resource outlier job, or null when the job has none.
	 * The loop returns on the first element, so a job with several threat ids yields whichever one
	 * the database returns first.
	 */
	public static Long getRiskidByResourceOutlierJobId(Long jobId) {
		List resultList = DbUtil.executeHQLQuery(
				"select distinct riskthreatid from Activityoutlierresourcevalues where jobid = " + jobId + "");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Long id = (Long) o;
			return id;
		}

		return null;
	}

	/**
	 * Same first-or-null lookup as getRiskidByResourceOutlierJobId, reading AccessOutlierValues.
	 */
	public static Long getRiskidByOutlierJobId(Long jobId) {
		List resultList = DbUtil
				.executeHQLQuery("select distinct riskthreatid from AccessOutlierValues where jobid = " + jobId + "");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Long id = (Long) o;
			return id;
		}

		return null;
	}

	/**
	 * Applies a criticality level to every entity of the given class that matches a search. It
	 * instantiates the class to learn its type and lets the matching set helper append join
	 * conditions to criteriaList, so conditions on other tables reach the target table. It then
	 * runs SearchUtil.search, calls setCriticality(String) reflectively on each hit and saves it.
	 * criteriaList is modified in place.
	 */
	public static void configureRiskLevels(List<ConditionBean> criteriaList, Class objectClass, String criticality)
			throws RiskAssignmentException {
		Object object = null;

		// newInstance needs an accessible no-argument constructor; either failure is only logged
		// here.
		try {
			object = objectClass.newInstance();
		} catch (InstantiationException ex) {
			LOGGER.error("Error in creating object for Class :" + objectClass + " :" + ex.getMessage());
		} catch (IllegalAccessException ex) {
			LOGGER.error("Error in creating object for Class :" + objectClass + " :" + ex.getMessage());
		}

		// Dispatch compares exact classes, so a subclass matches nothing and gets no extra joins;
		// classes outside these seven are searched with the criteria as given.
		if (object.getClass() == Activityaccount.class) {
			setActivityAccount(criteriaList);
		} else if (object.getClass() == AccessAccount.class) {
			setAccessAccount(criteriaList);
		} else if (object.getClass() == AccessAttributeValues.class) {
			setAccessAttributeValues(criteriaList);
		} else if (object.getClass() == Activitytransaction.class) {
			setActivitytransaction(criteriaList);
		} else if (object.getClass() == Users.class) {
			setUsers(criteriaList);
		} else if (object.getClass() == Resources.class) {
			setResources(criteriaList);
		} else if (object.getClass() == Peer.class) {
			setPeer(criteriaList);
		}

		LOGGER.debug("Configuring risk levels for " + object);

		// Each supported class is expected to expose a public setCriticality taking one String;
		// getMethod throws if it does not, and the catch below wraps that.
		String methodName = "setCriticality";

		try {
			List<Object[]> list = SearchUtil.search(criteriaList);

			// A null or empty search result changes nothing.
			if ((list != null) && (list.size() != 0)) {
				// The first element decides how the whole list is handled: Object[] rows come from
				// multi-table searches, plain objects from single-table ones.
				if (list.get(0) instanceof Object[]) {
					Method method = object.getClass().getMethod(methodName, new Class[] { String.class });

					for (Object[] array : list) {
						for (Object o : array) {
							// Only the first element of each row whose class is exactly the target
							// is updated; break stops a row from updating a second copy.
							if (o.getClass() == object.getClass()) {
								method.invoke(o, new Object[] { criticality });

								// Each entity is saved on its own as it is updated, so a failure
								// part way through leaves the earlier rows saved.
								DbUtil.saveEditedTable(o);

								break;
							}
						}
					}
				} else {
					Method method = object.getClass().getMethod(methodName, new Class[] { String.class });
					for (Object o : list) {
						method.invoke(o, new Object[] { criticality });

						DbUtil.saveEditedTable(o);
					}
				}
			}

		} catch (Exception ex) {
			// Any failure in the search, reflection or saving is logged with the module's
			// configured error text and rethrown as RiskAssignmentException with the cause
			// attached.
			String errorMsg = ExceptionUtility.getErrorMessage("23011", "MODULE_RISK_ANALYSIS");

			LOGGER.error(errorMsg + ": " + ex.getMessage());
			throw new RiskAssignmentException(errorMsg, ex);
		}
	}

	/**
	 * Deletes one policy violation and tidies what depends on it. A violation tied to a case is
	 * refused with a message. Otherwise the row is deleted and the check summary for its type and
	 * time is recounted. When the violator has no violations of that type left, its RiskScorecard
	 * row is deleted and a score update is started for the policy. An unknown violation id changes
	 * nothing and still returns the success text.
	 */
	public static String deletePolicyViolations(Long policyId, Long policyViolationDetailsId) throws Exception {
		String query = "From PolicyViolationDetails where id = :policyViolationDetailsId";
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("policyViolationDetailsId", policyViolationDetailsId);

		List resultList = DbUtil.executeHQLQuery(query, parameters, false);
		PolicyViolationDetails toDelete = null;
		// The lookup is by id, so at most one row is expected; the loop keeps the last one seen.
		for (Object o : resultList) {
			toDelete = (PolicyViolationDetails) o;
		}

		if (toDelete != null) {

			// Any non-empty case id blocks the delete; the returned text and the debug line both
			// carry the case id.
			if (toDelete.getCaseid() != null && toDelete.getCaseid().length() > 0) {
				LOGGER.debug(
						"Case ID " + toDelete.getCaseid() + " Connected to a policy. Cannot delete the violation");
				return "Case ID " + toDelete.getCaseid() + " Connected to a policy. Cannot delete the violation";
			}

			// These values are read from the loaded row before it is deleted. Later queries need
			// the violator, type and time to find related rows, and the policy's riskTypeId serves
			// as the check id in the summary table.
			Long violatorId = toDelete.getViolatorId();
			String violationType = toDelete.getViolationType();
			PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
			Long datetimelong = toDelete.getDatetimelong();
			Long typeId = policy.getRiskTypeId();

			LOGGER.debug("Deleteing from PolicyViolationDetails");
			// The delete reuses the parameter map that still holds the violation id, which is why
			// the map is cleared only after this call.
			query = "Delete from PolicyViolationDetails where id = :policyViolationDetailsId";
			resultList.clear();
			resultList = DbUtil.executeHQLQuery(query, parameters, true);

			boolean moreViolations = false;

			// Counts the violator's remaining violations of the same type after the delete; a
			// positive count means the scorecard must stay.
			query = "select count(id) From PolicyViolationDetails where violatorId = :violatorId and violationtype = :violationType";
			parameters.clear();
			parameters.put("violatorId", violatorId);
			parameters.put("violationType", violationType);
			resultList.clear();
			resultList = DbUtil.executeHQLQuery(query, parameters, false);

			for (Object o : resultList) {
				Long count = (Long) o;
				if (count > 0) {
					moreViolations = true;
				}
			}

			Long finalCount = 0L;

			// Counts violations of this type at the same time across all violators, to refresh the
			// matching summary row.
			query = "select count(id) From PolicyViolationDetails where violationtype = :violationType and datetimelong = :datetimelong";
			parameters.clear();
			parameters.put("violationType", violationType);
			parameters.put("datetimelong", datetimelong);
			LOGGER.debug("query " + query);
			LOGGER.debug("parameters " + parameters);
			resultList.clear();
			resultList = DbUtil.executeHQLQuery(query, parameters, false);
			for (Object o : resultList) {
				finalCount = (Long) o;
			}
			LOGGER.debug("finalCount " + finalCount);

			// Example: with three violations of the type at one time, deleting one leaves 2, so
			// the summary count is set to 2. If the deleted one was the last, the count is 0 and
			// the summary row is deleted instead.
			if (finalCount > 0) {
				query = "update Suspectchecksummary set count = " + finalCount + " where datetimelong = "
						+ datetimelong + " and checkid = " + typeId + "";
				LOGGER.debug("query to update Suspectchecksummary " + query);
				DbUtil.executeSQLUpdate(query);
			} else {
				query = "delete from Suspectchecksummary where datetimelong = " + datetimelong + " and checkid = "
						+ typeId + "";
				LOGGER.debug("query to update Suspectchecksummary " + query);
				DbUtil.executeSQLUpdate(query);
			}

			// The scorecard is removed and scoring rerun only when the violator has nothing left
			// of this type; with other violations present the score is left untouched.
			if (!moreViolations) {
				LOGGER.debug(
						"No more violations for the Entity, deleting entry in RiskScorecard and recomputing riskScores");
				// The scorecard key matches the violation type as entity kind and the violator id
				// as entity id, under the policy's risk type.
				query = "delete from RiskScorecard where id.typeid = :typeId and id.entity = :violationType and id.entityId = :violatorId";
				parameters.clear();
				parameters.put("violationType", violationType);
				parameters.put("violatorId", violatorId);
				parameters.put("typeId", typeId);
				resultList = DbUtil.executeHQLQuery(query, parameters, true);

				// Starts the recomputation for the policy with -1 as the first argument; its
				// effect is defined by InitiateScoreUpdate.
				InitiateScoreUpdate scoreJob = new InitiateScoreUpdate();
				scoreJob.initiateForPolicyEngine(-1L, policy);
			} else {
				LOGGER.debug(
						"Other violations present for the Account. Risk re-computation will happen only when user has no more violations");
			}

		}

		return "Delete Successful";
	}

	/**
	 * Command-line entry that runs one updateRiskThreatCriticality call with fixed arguments; the
	 * escalation rules decide whether anything is written.
	 */
	public static void main(String[] args) throws Exception {

		updateRiskThreatCriticality(304L, "Medium");

	}

	/**
	 * Adds join conditions so a search targeting Activityaccount can apply criteria on Users,
	 * Resources or Activitytransaction. Users and Resources use predefined join groups from
	 * SearchUtil; Activitytransaction gets two explicit joins through Activityfreqnwtime. Each
	 * matching condition adds its joins again, so two conditions on the same table add the same
	 * joins twice.
	 */
	private static void setActivityAccount(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		// Iterating a snapshot lets the loop append to criteriaList; appending to the list being
		// iterated would throw ConcurrentModificationException.
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Users")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 1L);
			} else if (bean.getObject().equals("Resources")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 6L);
			} else if (bean.getObject().equals("Activitytransaction")) {
				// The loop variable is reassigned to a fresh bean, leaving the original condition
				// untouched. Every added join is flagged as a join condition in the JOIN_GROUP
				// group.
				bean = new ConditionBean();
				bean.setObject("Activityaccount");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("id.activityaccountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting Users can reach Activityaccount, AccessAccount,
	 * AccessAttributeValues, Peer, Organizations or Activitytransaction. Direct joins link
	 * Users.id to the related table's user column. Longer paths chain through AccessAccountUser
	 * and AccessAccountAttributes, through Peerusers, through Organizationusers, or through a
	 * predefined join group followed by Resources, Activityfreqnwtime and Activitytransaction.
	 */
	private static void setUsers(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Activityaccount")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Activityaccount");
				bean.setDestField("userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("AccessAccount")) {
				// The AccessAccount joins come entirely from the predefined SearchUtil join group
				// rather than from explicit beans.
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 46L);
			} else if (bean.getObject().equals("AccessAttributeValues")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.accountid");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Peer")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.peerid");
				bean.setDestObject("Peer");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Organizations")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Organizationusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Organizationusers");
				bean.setField("id.organizationid");
				bean.setDestObject("Organizations");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Activitytransaction")) {
				// The predefined group is applied first; Resources is then joined to
				// Activityfreqnwtime and on to Activitytransaction.
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 4L);

				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting Resources can reach Activityaccount,
	 * AccessAccount, AccessAttributeValues, Users or Activitytransaction. AccessAccount links on
	 * its resourceid and AccessAttributeValues continues through AccessAccountAttributes.
	 * Activitytransaction goes through Activityfreqnwtime, and the remaining two use predefined
	 * SearchUtil join groups.
	 */
	private static void setResources(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Activityaccount")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 6L);
			} else if (bean.getObject().equals("AccessAccount")) {
				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("resourceid");
				bean.setDestObject("Resources");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("AccessAttributeValues")) {
				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("AccessAccount");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Users")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 4L);
			} else if (bean.getObject().equals("Activitytransaction")) {
				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting Peer can reach Activityaccount, AccessAccount,
	 * AccessAttributeValues, Users or Activitytransaction. Every explicit path passes through
	 * Peerusers, and the access paths continue through Users, AccessAccountUser and
	 * AccessAccountAttributes. Activityaccount relies on a predefined join group.
	 */
	private static void setPeer(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Activityaccount")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 2L);
			} else if (bean.getObject().equals("AccessAccount")) {
				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.userid");
				bean.setDestObject("Users");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.peerid");
				bean.setDestObject("Peer");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("AccessAttributeValues")) {
				bean = new ConditionBean();
				bean.setObject("Peer");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.peerid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.userid");
				bean.setDestObject("Users");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.accountid");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Users")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.peerid");
				bean.setDestObject("Peer");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Activitytransaction")) {
				bean = new ConditionBean();
				bean.setObject("Peer");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.peerid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.userid");
				bean.setDestObject("Users");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");

				// criteriaList receives the predefined group followed by the Resources to
				// Activityfreqnwtime to Activitytransaction joins below.
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 4L);

				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting AccessAccount can reach Users, Resources, Peer or
	 * AccessAttributeValues. Users comes through a predefined group and Resources joins on
	 * resourceid. Peer goes through AccessAccountUser, Users and Peerusers, and attribute values
	 * go through AccessAccountAttributes.
	 */
	private static void setAccessAccount(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Users")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 6L);
			} else if (bean.getObject().equals("Resources")) {

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("resourceid");
				bean.setDestObject("Resources");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Peer")) {

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.userid");
				bean.setDestObject("Users");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.peerid");
				bean.setDestObject("Peer");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("AccessAttributeValues")) {

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting AccessAttributeValues can reach AccessAccount,
	 * Users, Resources or Peer. Every path passes through AccessAccountAttributes. The Peer path
	 * is written from the attribute side outward, through AccessAccount, AccessAccountUser and
	 * Peerusers.
	 */
	private static void setAccessAttributeValues(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("AccessAccount")) {
				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Users")) {
				bean = new ConditionBean();
				bean.setObject("Users");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.accountid");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Resources")) {

				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("AccessAccount");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accessvalueid");
				bean.setDestObject("AccessAttributeValues");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Peer")) {
				bean = new ConditionBean();
				bean.setObject("AccessAttributeValues");
				bean.setField("id");
				bean.setDestObject("AccessAccountAttributes");
				bean.setDestField("id.accessvalueid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountAttributes");
				bean.setField("id.accountid");
				bean.setDestObject("AccessAccount");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccount");
				bean.setField("id");
				bean.setDestObject("AccessAccountUser");
				bean.setDestField("id.accountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("AccessAccountUser");
				bean.setField("id.userid");
				bean.setDestObject("Peerusers");
				bean.setDestField("id.userid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Peerusers");
				bean.setField("id.peerid");
				bean.setDestObject("Peer");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Adds join conditions so a search targeting Activitytransaction can reach Activityaccount,
	 * Users or Resources. All three paths end with Activityfreqnwtime joined to the transaction
	 * id, and Users first applies a predefined join group.
	 */
	private static void setActivitytransaction(List<ConditionBean> criteriaList) {
		List<ConditionBean> tempList = new ArrayList<ConditionBean>();
		tempList.addAll(criteriaList);

		for (ConditionBean bean : tempList) {
			if (bean.getObject().equals("Activityaccount")) {
				bean = new ConditionBean();
				bean.setObject("Activityaccount");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("id.activityaccountid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Users")) {
				SearchUtil.getTableJoinsForJoinGroup(criteriaList, 4L);

				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			} else if (bean.getObject().equals("Resources")) {

				bean = new ConditionBean();
				bean.setObject("Resources");
				bean.setField("id");
				bean.setDestObject("Activityfreqnwtime");
				bean.setDestField("resourceid");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);

				bean = new ConditionBean();
				bean.setObject("Activityfreqnwtime");
				bean.setField("id.tranid");
				bean.setDestObject("Activitytransaction");
				bean.setDestField("id");
				bean.setJoinCondition(true);
				bean.setGroup("JOIN_GROUP");
				criteriaList.add(bean);
			}
		}
	}

	/**
	 * Reads the XML stored under the high-risk generation key and unmarshals it with JAXBUtilImpl
	 * into HighRiskGenerationDefaultDays beans. It returns the first bean, or null when nothing
	 * was parsed.
	 */
	public static HighRiskGenerationDefaultDays getDefaultHighRiskMonths() {
		HighRiskGenerationDefaultDays defaultMonthsBean = null;
		String riskMonthsXml = ConfigXmlUtil.getConfigXml(HIGH_RISK_GENERATION_DAYS);
		List<HighRiskGenerationDefaultDays> resultList = JAXBUtilImpl.xmlToPojos(riskMonthsXml,
				HighRiskGenerationDefaultDays.class);

		if (resultList != null && !resultList.isEmpty()) {
			defaultMonthsBean = resultList.get(0);
		}

		return defaultMonthsBean;
	}

	/**
	 * Returns a user's RiskScorecard rows for the Users entity whose risk type source is exactly
	 * PolicyCategory. The join with RiskType yields Object[] rows, and index 0 holds the
	 * scorecard.
	 */
	public static ArrayList<RiskScorecard> getRSforcategory(Long userid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt where rs.userid = " + userid
				+ " and rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory'");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Returns every RiskScorecard for the user whose type id exists in RiskType; scorecards with
	 * an unknown type are dropped by the join.
	 */
	public static ArrayList<RiskScorecard> getAllRSforUserId(Long userid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil.executeHQLQuery(
				"From RiskScorecard rs, RiskType rt where rs.userid = " + userid + " and rs.id.typeid = rt.id");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version of getAllRSforUserId; the user id string is appended into the query
	 * text as is.
	 */
	public static ArrayList<SpRiskScorecard> getAllRSforUserIdSnypr(String userid) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		List resultList = DbUtil.executeHQLQuery("From SpRiskScorecard rs, RiskType rt where rs.userid = " + userid
				+ " and rs.id.typeid = rt.id");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Returns RiskScorecard rows for one entity of the given kind with a known risk type; the
	 * entity kind is bound and the numeric id is appended.
	 */
	public static ArrayList<RiskScorecard> getAllRSforEntity(Long entityid, String entity) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt where rs.id.entityId = " + entityid
				+ " and rs.id.entity = :entity and rs.id.typeid = rt.id", parameters, false);

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard lookup by entity id and kind, optionally narrowed to one resource name; a
	 * null or empty resourceName means every resource. All values are bound as parameters.
	 */
	public static ArrayList<SpRiskScorecard> getAllRSforEntitySnypr(String entityid, String entity,
			String resourceName) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();
		List resultList = null;
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityid);
		parameters.put("entity", entity);
		if (resourceName != null && !resourceName.isEmpty()) {
			parameters.put("resourceName", resourceName);
			resultList = DbUtil.executeHQLQuery(
					"From SpRiskScorecard rs, RiskType rt where rs.id.entityId = :entityId"
							+ " and rs.id.entity = :entity " + "and rs.id.resourcename = :resourceName"
							+ " and rs.id.typeid = rt.id", parameters, false);
		} else {
			resultList = DbUtil.executeHQLQuery("From SpRiskScorecard rs, RiskType rt where rs.id.entityId = :entityId"
					+ " and rs.id.entity = :entity and rs.id.typeid = rt.id", parameters, false);
		}

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Returns a user's RiskScorecard rows whose type belongs to the category, joining
	 * Policymastercategory on risktypeid. A type linked to the category more than once makes its
	 * scorecard appear once per link.
	 */
	public static ArrayList<RiskScorecard> getAllRSforUserIdForCategory(Long userid, Integer categoryid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil
				.executeHQLQuery("from RiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.userid = " + userid + " ");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version of getAllRSforUserIdForCategory, with the same join and the same
	 * possible repeats.
	 */
	public static ArrayList<SpRiskScorecard> getAllRSforUserIdForCategorySnypr(String userid, Integer categoryid) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		List resultList = DbUtil
				.executeHQLQuery("from SpRiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.userid = " + userid + " ");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Category-filtered RiskScorecard rows for one activity account; the entity kind is fixed to
	 * Activityaccount in the query text.
	 */
	public static ArrayList<RiskScorecard> getAllRSforActivityAccountIdForCategory(Long accountId,
			Integer categoryid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil
				.executeHQLQuery("from RiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.id.entityId = " + accountId
						+ " and rs.id.entity = 'Activityaccount'");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version for an activity account, binding the string entity id as a
	 * parameter.
	 */
	public static ArrayList<SpRiskScorecard> getAllRSforActivityAccountIdForCategorySnypr(String accountId,
			Integer categoryid) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", accountId);
		List resultList = DbUtil
				.executeHQLQuery("from SpRiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.id.entityId = :entityId"
						+ " and rs.id.entity = 'Activityaccount'", parameters, false);

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Category-filtered RiskScorecard rows for any entity kind, with the kind bound and the
	 * numeric id appended.
	 */
	public static ArrayList<RiskScorecard> getAllRSforEntityForCategory(Long entityid, Integer categoryid,
			String entity) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		List resultList = DbUtil
				.executeHQLQuery("from RiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.id.entityId = " + entityid
						+ " and rs.id.entity = :entity", parameters, false);

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version of getAllRSforEntityForCategory, binding both the entity id and the
	 * kind.
	 */
	public static ArrayList<SpRiskScorecard> getAllRSforEntityForCategorySnypr(String entityid, Integer categoryid,
			String entity) {

		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityid);
		parameters.put("entity", entity);
		List resultList = DbUtil
				.executeHQLQuery("from SpRiskScorecard rs, Policymastercategory pmc where pmc.id.categoryid = "
						+ categoryid + "  and rs.id.typeid = pmc.risktypeid and rs.id.entityId = :entityId"
						+ " and rs.id.entity = :entity", parameters, false);

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * Returns a user's RiskScorecard rows for policies in a category. Policymastercategory gives
	 * the policies, PolicyMaster links them to risk types, and the RiskType must exist. A
	 * scorecard whose type matches several policies in the category is returned once per policy.
	 */
	public static ArrayList<RiskScorecard> getAllPoliciyforUserIdCategory(Long userid, Integer categoryid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt, PolicyMaster pm, "
				+ "Policymastercategory pmc where pmc.id.categoryid=" + categoryid
				+ " and pmc.id.policyid = pm.id and rs.userid = " + userid + " and rs.id.typeid = rt.id "
				+ "and pm.riskTypeId = rs.id.typeid");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version of getAllPoliciyforUserIdCategory, with the same four-way join and
	 * the same repeats.
	 */
	public static ArrayList<SpRiskScorecard> getAllPoliciyforUserIdCategorySnypr(String userid, Integer categoryid) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();
		List resultList = DbUtil.executeHQLQuery("From SpRiskScorecard rs, RiskType rt, PolicyMaster pm, "
				+ "Policymastercategory pmc where pmc.id.categoryid=" + categoryid
				+ " and pmc.id.policyid = pm.id and rs.userid = " + userid + " and rs.id.typeid = rt.id "
				+ "and pm.riskTypeId = rs.id.typeid");

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();

			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}
		return values;
	}

	/**
	 * Entity version of the category policy lookup. The debug line prints the query with the
	 * values filled in, while the executed query binds the entity kind.
	 */
	public static ArrayList<RiskScorecard> getAllPoliciyforAccountIdCategory(Long entityId, Integer categoryid,
			String entity) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		LOGGER.debug("From RiskScorecard rs, RiskType rt, PolicyMaster pm, " + "Policymastercategory pmc "
				+ "where pmc.id.categoryid=" + categoryid + " " + "and pmc.id.policyid = pm.id and "
				+ "rs.id.entityId = " + entityId + " " + "and rs.id.entity = '" + entity + "' "
				+ "and rs.id.typeid = rt.id " + "and pm.riskTypeId = rs.id.typeid");

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt, PolicyMaster pm, "
				+ "Policymastercategory pmc where pmc.id.categoryid=" + categoryid + " "
				+ "and pmc.id.policyid = pm.id and " + "rs.id.entityId = " + entityId + " "
				+ "and rs.id.entity = :entity " + "and rs.id.typeid = rt.id " + "and pm.riskTypeId = rs.id.typeid",
				parameters, false);

		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version that binds the entity id and kind; the logged text shows them quoted
	 * for reading only.
	 */
	public static ArrayList<SpRiskScorecard> getAllPoliciyforAccountIdCategorySnypr(String entityId, Integer categoryid,
			String entity) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();
		LOGGER.debug("From SpRiskScorecard rs, RiskType rt, PolicyMaster pm, " + "Policymastercategory pmc "
				+ "where pmc.id.categoryid=" + categoryid + " " + "and pmc.id.policyid = pm.id and "
				+ "rs.id.entityId = '" + entityId + "' " + "and rs.id.entity = '" + entity + "' "
				+ "and rs.id.typeid = rt.id " + "and pm.riskTypeId = rs.id.typeid");

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityId);
		parameters.put("entity", entity);
		List resultList = DbUtil.executeHQLQuery("From SpRiskScorecard rs, RiskType rt, PolicyMaster pm, "
				+ "Policymastercategory pmc where pmc.id.categoryid=" + categoryid + " "
				+ "and pmc.id.policyid = pm.id and " + "rs.id.entityId = :entityId "
				+ "and rs.id.entity = :entity " + "and rs.id.typeid = rt.id "
				+ "and pm.riskTypeId = rs.id.typeid", parameters, false);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}
		return values;
	}

	/**
	 * Returns the user id of the first RiskScorecard for the entity id and type id with a known
	 * RiskType, or -1 when none exists. The entity kind is not filtered, so the same id under
	 * different kinds can match.
	 */
	public static Long getUserIdFromRSEntity(Long entityId, Integer riskTypeId) {

		List resultList = DbUtil
				.executeHQLQuery("From RiskScorecard rs, RiskType rt  where rs.id.entityId = " + entityId
						+ " and rs.id.typeid = " + riskTypeId + " " + "and rs.id.typeid = rt.id ");
		LOGGER.debug("From RiskScorecard rs, RiskType rt  where rs.id.entityId = " + entityId + " and rs.id.typeid = "
				+ riskTypeId + " " + "and rs.id.typeid = rt.id ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			return scorecard.getUserid();
		}
		return -1L;
	}

	/**
	 * SpRiskScorecard version of getUserIdFromRSEntity with the entity id bound; -1 when nothing
	 * matches.
	 */
	public static Long getUserIdFromRSEntitySnypr(String entityId, Integer riskTypeId) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityId);
		List resultList = DbUtil.executeHQLQuery("From SpRiskScorecard rs, RiskType rt  where rs.id.entityId = :entityId"
				+ " and rs.id.typeid = " + riskTypeId + " " + "and rs.id.typeid = rt.id ", parameters, false);
		LOGGER.debug("From SpRiskScorecard rs, RiskType rt  where rs.id.entityId = '" + entityId
				+ "' and rs.id.typeid = " + riskTypeId + " " + "and rs.id.typeid = rt.id ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			return scorecard.getUserid();
		}
		return -1L;
	}

	/**
	 * RiskScorecard rows for one entity whose type belongs to a policy not of type RISK MODEL; the
	 * same scorecard repeats for each matching policy.
	 */
	public static ArrayList<RiskScorecard> getAllPoliciyforEntity(Long entityId, String entity) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		List resultList = DbUtil.executeHQLQuery(
				"From RiskScorecard rs, RiskType rt, PolicyMaster pm where rs.id.entityId = " + entityId
						+ " and rs.id.entity = :entity " + "and rs.id.typeid = rt.id "
						+ "and pm.riskTypeId = rs.id.typeid and pm.type != 'RISK MODEL' ", parameters, false);
		LOGGER.debug("From RiskScorecard rs, RiskType rt, PolicyMaster pm where rs.id.entityId = " + entityId
				+ " and rs.id.entity = '" + entity + "' " + "and rs.id.typeid = rt.id "
				+ "and pm.riskTypeId = rs.id.typeid and pm.type != 'RISK MODEL' ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version that adds the resource-name filter only when a non-empty name is
	 * given.
	 */
	public static ArrayList<SpRiskScorecard> getAllPoliciyforEntitySnypr(String entityId, String entity,
			String resourceName) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityId);
		parameters.put("entity", entity);
		String hql = "From SpRiskScorecard rs, RiskType rt, PolicyMaster pm where rs.id.entityId = :entityId "
				+ "and rs.id.entity = :entity "
				+ "and rs.id.typeid = rt.id and pm.riskTypeId = rs.id.typeid and pm.type != 'RISK MODEL' ";

		if (resourceName != null && !resourceName.isEmpty()) {
			// The leading space keeps the appended clause separate from the base text.
			hql += " and rs.id.resourcename= :resourceName ";
			parameters.put("resourceName", resourceName);
		}
		List resultList = DbUtil.executeHQLQuery(hql, parameters, false);
		LOGGER.debug(hql);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * RiskScorecard rows for a user across policies not of type RISK MODEL, joined through
	 * RiskType and PolicyMaster.
	 */
	public static ArrayList<RiskScorecard> getAllPoliciyforUser(Long userId) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt, PolicyMaster pm where rs.userid = "
				+ userId + " and rs.id.typeid = rt.id " + "and pm.riskTypeId = rs.id.typeid and pm.type != 'RISK MODEL' ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			values.add(scorecard);
		}
		return values;
	}

	/**
	 * SpRiskScorecard version of getAllPoliciyforUser; the user id string is appended as is.
	 */
	public static ArrayList<SpRiskScorecard> getAllPoliciyforUserSnypr(String userId) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();
		List resultList = DbUtil.executeHQLQuery(
				"From SpRiskScorecard rs, RiskType rt, PolicyMaster pm where rs.userid = " + userId
						+ " and rs.id.typeid = rt.id " + "and pm.riskTypeId = rs.id.typeid and pm.type != 'RISK MODEL' ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			values.add(scorecard);
		}

		return values;
	}

	/**
	 * A user's Users-entity RiskScorecard rows whose RiskType source starts with PolicyCategory, a
	 * wider match than the exact equality in getRSforcategory.
	 */
	public static ArrayList<RiskScorecard> getAllCategoryEntryforUserId(Long userid) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		List resultList = DbUtil
				.executeHQLQuery(
						"From RiskScorecard rs, RiskType rt where rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source like 'PolicyCategory%' and rs.userid = "
								+ userid + " ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard rs = (RiskScorecard) row[0];
			values.add(rs);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version of getAllCategoryEntryforUserId, with the same prefix match.
	 */
	public static ArrayList<SpRiskScorecard> getAllCategoryEntryforUserIdSnypr(String userid) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		List resultList = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source like 'PolicyCategory%' and rs.userid = "
								+ userid + " ");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			values.add(rs);
		}

		return values;
	}

	/**
	 * RiskScorecard rows for an entity whose RiskType source contains PolicyCategory anywhere, a
	 * wider test than the prefix match used for users.
	 */
	public static ArrayList<RiskScorecard> getAllCategoryEntryforEntity(Long enityId, String entity) {
		ArrayList<RiskScorecard> values = new ArrayList<RiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		List resultList = DbUtil
				.executeHQLQuery("From RiskScorecard rs, RiskType rt where rs.id.entity = :entity"
						+ " and rs.id.typeid = rt.id and rt.source like '%PolicyCategory%' and rs.id.entityId = "
						+ enityId + " ", parameters, false);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard rs = (RiskScorecard) row[0];
			values.add(rs);
		}

		return values;
	}

	/**
	 * SpRiskScorecard version using the same contains match, with a resource-name filter appended
	 * when a name is given.
	 */
	public static ArrayList<SpRiskScorecard> getAllCategoryEntryforEntitySnypr(String enityId, String entity,
			String resourceName) {
		ArrayList<SpRiskScorecard> values = new ArrayList<SpRiskScorecard>();

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entity", entity);
		parameters.put("entityId", enityId);
		String hql = "From SpRiskScorecard rs, RiskType rt where rs.id.entity = :entity"
				+ " and rs.id.typeid = rt.id and rt.source like '%PolicyCategory%' and rs.id.entityId = :entityId ";
		if (resourceName != null && !resourceName.isEmpty()) {
			hql += " and rs.id.resourcename = :resourceName ";
			parameters.put("resourceName", resourceName);
		}
		List resultList = DbUtil
				.executeHQLQuery(hql, parameters, false);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			values.add(rs);
		}

		return values;
	}

	/**
	 * Returns the user id of the first RiskScorecard for an entity id whose type belongs to some
	 * policy, or -1; neither the type nor the entity kind is filtered.
	 */
	public static Long getUserIdFromRSEntity(Long entityId) {

		List resultList = DbUtil.executeHQLQuery("From RiskScorecard rs, RiskType rt, PolicyMaster pm where rs.id.entityId = "
				+ entityId + " " + "and rs.id.typeid = rt.id and pm.riskTypeId = rs.id.typeid");
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			RiskScorecard scorecard = (RiskScorecard) row[0];
			return scorecard.getUserid();
		}

		return -1L;
	}

	/**
	 * SpRiskScorecard version of the single-argument getUserIdFromRSEntity, with the id bound; -1
	 * when nothing matches.
	 */
	public static Long getUserIdFromRSEntitySnypr(String entityId) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("entityId", entityId);
		List resultList = DbUtil
				.executeHQLQuery("From SpRiskScorecard rs, RiskType rt, PolicyMaster pm where rs.id.entityId = :entityId "
						+ "and rs.id.typeid = rt.id and pm.riskTypeId = rs.id.typeid", parameters, false);
		for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard scorecard = (SpRiskScorecard) row[0];
			return scorecard.getUserid();
		}

		return -1L;
	}

	/**
	 * Builds a buffer of category scorecards that carry user input. For each of five entity kinds
	 * it loads SpRiskScorecard rows with type source PolicyCategory and a non-null comments,
	 * remarks or action. Each kind fills a map from type id to a map from entity id to scorecard,
	 * stored in the matching buffer field. Example: Users cards for type 5 and entities a and b
	 * give {5: {a: card, b: card}}.
	 */
	public static SpRiskScorecardActionBuffer getBufferForPolicyCategoryScorecard() {
		SpRiskScorecardActionBuffer returnBuffer = new SpRiskScorecardActionBuffer();
		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueUser = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListUsers = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListUsers.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			// Gets the existing inner map for the type or starts a new one; putting it back is
			// harmless when it already existed.
			HashMap<String, SpRiskScorecard> value = returnValueUser.containsKey(rs.getId().getTypeid()) ? returnValueUser.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueUser.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryUserScorecardmap = returnValueUser;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityip = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityip = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityip' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListActivityip.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityip.containsKey(rs.getId().getTypeid()) ? returnValueActivityip.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityip.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityipScorecardmap = returnValueActivityip;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueResources = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListResources = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Resources' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListResources.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueResources.containsKey(rs.getId().getTypeid()) ? returnValueResources.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueResources.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryResourcesScorecardmap = returnValueResources;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListActivityaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityaccount.containsKey(rs.getId().getTypeid()) ? returnValueActivityaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityAccountScorecardmap = returnValueActivityaccount;

		// The entity literal Accessaccount is matched exactly, so only rows stored with that
		// spelling land in this map.
		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueAccessaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListAccessaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Accessaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListAccessaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueAccessaccount.containsKey(rs.getId().getTypeid()) ? returnValueAccessaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueAccessaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryAccessAccountScorecardmap = returnValueAccessaccount;

		return returnBuffer;
	}

	/**
	 * Same five queries and buffer layout as getBufferForPolicyCategoryScorecard.
	 */
	public static SpRiskScorecardActionBuffer getBufferForPolicyCategoryScorecardSnypr() {
		SpRiskScorecardActionBuffer returnBuffer = new SpRiskScorecardActionBuffer();
		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueUser = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListUsers = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListUsers.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueUser.containsKey(rs.getId().getTypeid()) ? returnValueUser.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueUser.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryUserScorecardmap = returnValueUser;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityip = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityip = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityip' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListActivityip.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityip.containsKey(rs.getId().getTypeid()) ? returnValueActivityip.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityip.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityipScorecardmap = returnValueActivityip;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueResources = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListResources = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Resources' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListResources.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueResources.containsKey(rs.getId().getTypeid()) ? returnValueResources.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueResources.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryResourcesScorecardmap = returnValueResources;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListActivityaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityaccount.containsKey(rs.getId().getTypeid()) ? returnValueActivityaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityAccountScorecardmap = returnValueActivityaccount;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueAccessaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListAccessaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Accessaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListAccessaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueAccessaccount.containsKey(rs.getId().getTypeid()) ? returnValueAccessaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueAccessaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryAccessAccountScorecardmap = returnValueAccessaccount;

		return returnBuffer;
	}

	/**
	 * Same five queries and buffer layout again; all three buffer builders read SpRiskScorecard
	 * with identical filters.
	 */
	public static SpRiskScorecardActionBuffer getSpBufferForPolicyCategoryScorecard() {
		SpRiskScorecardActionBuffer returnBuffer = new SpRiskScorecardActionBuffer();
		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueUser = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListUsers = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Users' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListUsers.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueUser.containsKey(rs.getId().getTypeid()) ? returnValueUser.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueUser.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryUserScorecardmap = returnValueUser;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityip = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityip = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityip' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListActivityip.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityip.containsKey(rs.getId().getTypeid()) ? returnValueActivityip.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityip.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityipScorecardmap = returnValueActivityip;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueResources = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListResources = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Resources' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null  or rs.action is not null)");
		for (Iterator iterator = resultListResources.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueResources.containsKey(rs.getId().getTypeid()) ? returnValueResources.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueResources.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryResourcesScorecardmap = returnValueResources;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueActivityaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListActivityaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Activityaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListActivityaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueActivityaccount.containsKey(rs.getId().getTypeid()) ? returnValueActivityaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueActivityaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryActivityAccountScorecardmap = returnValueActivityaccount;

		HashMap<Integer, HashMap<String, SpRiskScorecard>> returnValueAccessaccount = new HashMap<Integer, HashMap<String, SpRiskScorecard>>();
		List resultListAccessaccount = DbUtil
				.executeHQLQuery(
						"From SpRiskScorecard rs, RiskType rt where rs.id.entity = 'Accessaccount' and rs.id.typeid = rt.id and rt.source= 'PolicyCategory' and (rs.comments is not null or rs.remarks is not null or rs.action is not null)");
		for (Iterator iterator = resultListAccessaccount.iterator(); iterator.hasNext();) {
			Object o = iterator.next();
			Object[] row = (Object[]) o;
			SpRiskScorecard rs = (SpRiskScorecard) row[0];
			HashMap<String, SpRiskScorecard> value = returnValueAccessaccount.containsKey(rs.getId().getTypeid()) ? returnValueAccessaccount.get(rs.getId().getTypeid()) : new HashMap<String, SpRiskScorecard>();
			value.put(rs.getId().getEntityId(), rs);
			returnValueAccessaccount.put(rs.getId().getTypeid(), value);
		}
		returnBuffer.categoryAccessAccountScorecardmap = returnValueAccessaccount;

		return returnBuffer;
	}

	/**
	 * Finds the RiskScorecard tied to an outlier event. The case type (ActivityOutlier or
	 * ActivityPeerOutlier) and the entity (Activityaccount, Resources or Activityip), both matched
	 * ignoring case, pick the event table. Then tranid and generatedtimelong decide how narrow the
	 * filter is, giving eighteen query forms. Any other case type or entity returns null without
	 * running a query. All ids are appended into the query text.
	 */
	public static RiskScorecard getRiskScoreCardForEntity(String casetype, String entity, Long entityid, Long tranid,
			Long generatedtimelong, Long typeid, Long riskthreatid) {
		String HQLScorecard = null;
		if (casetype.equalsIgnoreCase("ActivityOutlier")) {
			if (entity.equalsIgnoreCase("Activityaccount")) {
				// There are three levels. A positive tranid with a time filters on both; a
				// positive tranid alone filters on the transaction; a null or non-positive tranid
				// ignores the time as well. Example: tranid 0 with time 5000 takes the last form.
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityevents sae, RiskScorecard rs, Activityaccount aa"
							+ " where sae.id.activityaccountid = aa.id and "
							+ "aa.id = rs.id.entityId and rs.id.typeid = " + typeid + " " + "and "
							+ "sae.id.activityaccountid = " + entityid + " " + "and sae.id.tranid = " + tranid + " "
							+ "and rs.generatedtimelong = " + generatedtimelong + " "
							+ "and sae.id.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityevents sae, RiskScorecard rs, Activityaccount aa "
							+ "where sae.id.activityaccountid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = " + entityid
							+ " " + "and sae.id.tranid = " + tranid + " " + " and sae.id.riskthreatid = " + riskthreatid
							+ " " + "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Suspectactivityevents sae, RiskScorecard rs, Activityaccount aa "
							+ "where sae.id.activityaccountid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = " + entityid
							+ " " + "and sae.id.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity
							+ "'";
				}
			} else if (entity.equalsIgnoreCase("Resources")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityresourceevents sae, RiskScorecard rs, Resources aa"
							+ " where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId and rs.id.typeid = "
							+ typeid + " " + "and " + "sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.id.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '"
							+ entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityresourceevents sae, RiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.id.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Suspectactivityresourceevents sae, RiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Activityip")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityipevents sae, RiskScorecard rs, Activityip aa"
							+ " where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId and rs.id.typeid = "
							+ typeid + " " + "and " + "sae.id.activityipid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.id.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '"
							+ entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityipevents sae, RiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.id.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Suspectactivityipevents sae, RiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.id.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			}
		} else if (casetype.equalsIgnoreCase("ActivityPeerOutlier")) {
			// The peer outlier tables keep the threat id as a plain property, so these forms use
			// sae.riskthreatid instead of sae.id.riskthreatid.
			if (entity.equalsIgnoreCase("Activityaccount")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From RiskAccessUserAttributes sae, RiskScorecard rs, Activityaccount aa "
							+ "where sae.id.activityaccountid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From RiskAccessUserAttributes sae, RiskScorecard rs, Activityaccount aa "
							+ "where sae.id.activityaccountid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From RiskAccessUserAttributes sae, RiskScorecard rs, Activityaccount aa "
							+ "where sae.id.activityaccountid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = " + entityid + " "
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Resources")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlierresraua sae, RiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId and rs.id.typeid = "
							+ typeid + " " + "and " + "sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlierresraua sae, RiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Activityoutlierresraua sae, RiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Activityip")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlieripraua sae, RiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlieripraua sae, RiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and sae.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Activityoutlieripraua sae, RiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			}
		}
		// Stays null when no query was built or no row matched.
		RiskScorecard scorecard = null;
		if (HQLScorecard != null) {
			List resultList = DbUtil.executeHQLQuery(HQLScorecard);
			for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				Object[] row = (Object[]) o;
				// Row index 1 is the scorecard, the second entity in each FROM clause. The loop
				// keeps the last row, so with several matches the last one returned wins.
				scorecard = (RiskScorecard) row[1];
			}
		}
		return scorecard;
	}

	/**
	 * String-id overload returning SpRiskScorecard, built on the same case type, entity and tranid
	 * rules as the RiskScorecard version. For Activityaccount the entity id is bound as a
	 * parameter and the Activityaccount table is not joined. Resources and Activityip append the
	 * id into the query text and keep the join.
	 */
	public static SpRiskScorecard getRiskScoreCardForEntity(String casetype, String entity, String entityid,
			Long tranid, Long generatedtimelong, Long typeid, Long riskthreatid) {
		String HQLScorecard = null;
		Map<String, Object> parameters = new HashMap<String, Object>();
		// The parameter map stays empty unless an Activityaccount branch binds the entity id, and
		// whether it is empty decides how the query runs below.
		if (casetype.equalsIgnoreCase("ActivityOutlier")) {
			if (entity.equalsIgnoreCase("Activityaccount")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					parameters.put("entityId", entityid);
					HQLScorecard = "From Suspectactivityevents sae, SpRiskScorecard rs "
							+ "where rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " " + "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = "
							+ generatedtimelong + " " + "and sae.id.riskthreatid = " + riskthreatid + " " + "and "
							+ "rs.id.entity= '" + entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					parameters.put("entityId", entityid);
					HQLScorecard = "From Suspectactivityevents sae, SpRiskScorecard rs "
							+ "where  rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " " 
							+ "and sae.id.tranid = " + tranid + " " + " and sae.id.riskthreatid = "+ riskthreatid + " " 
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					parameters.put("entityId", entityid);
					HQLScorecard = "From Suspectactivityevents sae, SpRiskScorecard rs "
							+ "where rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " "
							+ "and sae.id.riskthreatid = " + riskthreatid + " " 
							+ "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Resources")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityresourceevents sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " 
							+ entityid + " " + "and sae.id.tranid = " + tranid
							+ " " + "and rs.generatedtimelong = " + generatedtimelong + " " 
							+ "and sae.id.riskthreatid = " + riskthreatid
							+ " " + "and rs.id.entity= '" + entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityresourceevents sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid
							+ " " + "and sae.id.tranid = " + tranid + " "
							+ " and sae.id.riskthreatid = " + riskthreatid + " " 
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Suspectactivityresourceevents sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid
							+ " and sae.id.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Activityip")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityipevents sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " 
							+ entityid + " " + "and sae.id.tranid = "
							+ tranid + " " + "and rs.generatedtimelong = " + generatedtimelong 
							+ " " + "and sae.id.riskthreatid = " + riskthreatid 
							+ " " + "and rs.id.entity= '" + entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Suspectactivityipevents sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.id.riskthreatid = " + riskthreatid
							+ " " + "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Suspectactivityipevents sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid
							+ " " + "and sae.id.riskthreatid = " + riskthreatid + " " 
							+ "and rs.id.entity= '" + entity + "'";
				}
			}
		} else if (casetype.equalsIgnoreCase("ActivityPeerOutlier")) {
			if (entity.equalsIgnoreCase("Activityaccount")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					parameters.put("entityId", entityid);
					HQLScorecard = "From RiskAccessUserAttributes sae, SpRiskScorecard rs "
							+ "where  rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " " 
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = "+ generatedtimelong + " " 
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and "
							+ "rs.id.entity= '" + entity + "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					parameters.put("entityId", entityid);
					HQLScorecard = "From RiskAccessUserAttributes sae, SpRiskScorecard rs "
							+ "where  rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " " + "and sae.id.tranid = " + tranid + " " 
							+ " and sae.riskthreatid = " + riskthreatid	+ " " + "and rs.id.entity= '" + entity + "'";
				} else {
					parameters.put("entityId", entityid);
					HQLScorecard = "From RiskAccessUserAttributes sae, SpRiskScorecard rs "
							+ "where  rs.id.typeid = " + typeid + " " + "and sae.id.activityaccountid = :entityId"
							+ " " 
							+ "and sae.riskthreatid = " + riskthreatid + " " 
							+ "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Resources")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlierresraua sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlierresraua sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + " and sae.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Activityoutlierresraua sae, SpRiskScorecard rs, Resources aa "
							+ "where sae.id.resourceid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			} else if (entity.equalsIgnoreCase("Activityip")) {
				if ((tranid != null) && (generatedtimelong != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlieripraua sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.resourceid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and rs.generatedtimelong = " + generatedtimelong
							+ " " + "and sae.riskthreatid = " + riskthreatid + " " + "and " + "rs.id.entity= '" + entity
							+ "'";
				} else if ((tranid != null) && (tranid > 0L)) {
					HQLScorecard = "From Activityoutlieripraua sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.id.tranid = " + tranid + " " + "and sae.riskthreatid = " + riskthreatid + " "
							+ "and rs.id.entity= '" + entity + "'";
				} else {
					HQLScorecard = "From Activityoutlieripraua sae, SpRiskScorecard rs, Activityip aa "
							+ "where sae.id.activityipid = aa.id and " + "aa.id = rs.id.entityId "
							+ "and rs.id.typeid = " + typeid + " " + "and sae.id.activityipid = " + entityid + " "
							+ "and sae.riskthreatid = " + riskthreatid + " " + "and rs.id.entity= '" + entity + "'";
				}
			}
		}
		SpRiskScorecard scorecard = null;
		if (HQLScorecard != null) {
			// An empty map runs the plain query; otherwise the parameter-bound form is used so
			// that :entityId resolves.
			List resultList = parameters.isEmpty() ? DbUtil.executeHQLQuery(HQLScorecard)
					: DbUtil.executeHQLQuery(HQLScorecard, parameters, false);
			for (Iterator iterator = resultList.iterator(); iterator.hasNext();) {
				Object o = iterator.next();
				Object[] row = (Object[]) o;
				// Here too index 1 is the SpRiskScorecard, the second entity in every FROM clause,
				// and the last row wins.
				scorecard = (SpRiskScorecard) row[1];
			}
		}
		return scorecard;
	}

}
