package com.lanvovia.application.policy;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.sys.SysUtil;
import com.lanvovia.application.hibernate.HibernateUtil;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.Policyviolationevents;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.tables.SysVariable;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.profiler.uiUtil.NwUtilImpl;
import com.lanvovia.redis.RedisUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;

public class PolicyUtil implements PolicyConstants {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The method deletes the data related to the given policy id.
	 *
	 * @param policyId for which the data needs to be deleted.
	 * @return dataReturn - messages describing the deleted data.
	 */
	public static ArrayList<String> deletePolicy(long policyId) {
		// Policy-owned data is cleared first; the master row is read afterwards and still has to
		// exist, otherwise only the messages from deletePolicyData are returned.
		ArrayList<String> dataReturn = deletePolicyData(policyId);
		PolicyMaster pm = getPolicyForPolicyId(policyId);
		if (pm != null) {
			// The risk type id and the name are taken from the loaded entity, so they remain
			// usable after the policy_master row is deleted below.
			Long typeid = pm.getRiskTypeId();
			// Each delete runs as its own statement, and its row count is both logged and returned
			// to the caller. Deleting a policy that has no rows in a table simply reports 0 for
			// it.
			int detetedRecords = DbUtil.executeSQLUpdate("delete from risk_type where id = " + typeid + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from risk_type :" + detetedRecords);
			dataReturn.add("Data deleted from  risk_type :" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate("delete from policychain where masterpolicyid = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policychain :" + detetedRecords);
			dataReturn.add("Data deleted from  policychain :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policyerrors where policyid = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policyerrors :" + detetedRecords);
			dataReturn.add("Data deleted from  policyerrors :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_job_parameters where policy_id = " + policyId
					+ "", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_job_parameters :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_job_parameters :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policymastercategory where policyid = " + policyId
					+ "", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policymastercategory :" + detetedRecords);
			dataReturn.add("Data deleted from  policymastercategory :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_output_config where policyid = " + policyId
					+ "", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_output_config :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_output_config :" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_resource where policyid = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_resource :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_resource :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policywatchlist where policyid = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policywatchlist :" + detetedRecords);
			dataReturn.add("Data deleted from  policywatchlist :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_master where id = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_master :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_master :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_rule where policy_id = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_rule :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_rule :" + detetedRecords);

			// The watch list data in Redis is keyed by policy name, not id, so the name captured
			// before the deletes is what gets passed on.
			List<String> policyNames = new ArrayList<String>();
			policyNames.add(pm.getName());

			RedisUtil.deletePoliciesDataInWatchList(policyNames);

		} else {
			LOGGER.warn("Policy not found for Id - " + policyId);
		}
		return dataReturn;
	}
	
	/**
	 * Returns the number of PolicyMaster rows, or 0 when the query fails. A failure is logged and
	 * also recorded through logError with -1 for all ids, since no single policy is involved.
	 */
	public static long getPolicyCount() {
		long count = 0;
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			Transaction transaction = session.beginTransaction();
			Criteria criteria = session.createCriteria(PolicyMaster.class);
			criteria.setProjection(Projections.rowCount());
			count = (int) criteria.uniqueResult();
			transaction.commit();
		} catch (HibernateException ex) {
			LOGGER.error("Error retrieving policy count", ex);
			logError(-1L, -1L, -1L, "Error obtaining policy count - " + ex.getMessage());
		} finally {
			try {
				if (session != null) {
					session.close();
				}
			} catch (HibernateException ex) {
				LOGGER.warn("Could not close Hibernate session.");
			}
		}
		return count;
	}

	/**
	 * The subquery is compared with "=", so it expects at most one policy_violation row for the
	 * policy. If no rows come back, the count is 0.
	 */
	public static long getViolationCount(long policyId) {
		long count = 0;
		String hql = "select count(*) from policy_violation_details where violation_id = (select id from policy_violation where policy_id = " + policyId + ")";
		List list = DbUtil.executeSQL(hql);
		if (list != null && !list.isEmpty()) {
			Number number = (Number)list.get(0);
			count = number.longValue();
		}
		return count;
	}

	/**
	 * Unlike the counts, this uses "in", so a policy that has several violation rows returns the
	 * details of all of them.
	 */
	public static List<PolicyViolationDetails> getViolations(long policyId) {
		String hql = "From PolicyViolationDetails as pvd where pvd.violationId in (select pv.id from PolicyViolation as pv where pv.policyId = " + policyId + ")";
		List<PolicyViolationDetails> list = DbUtil.executeHQLQuery(hql);
		return list;
	}

	/**
	 * Same as the policy-only count, but the violation is narrowed to a single job.
	 */
	public static long getViolationCount(long policyId, long jobId) {
		long count = 0;
		String hql = "select count(*) from policy_violation_details where violation_id = (select id from policy_violation where policy_id = " + policyId + " and job_id = " + jobId + ")";
		List list = DbUtil.executeSQL(hql);
		if (list != null && !list.isEmpty()) {
			Number number = (Number)list.get(0);
			count = number.longValue();
		}
		return count;
	}
	
	public static List<PolicyMaster> getPolicies() {

		return DbUtil.executeHQLQuery("From PolicyMaster");
	}
	
	public static List<PolicyMaster> getPoliciesByCategory(String category) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("category", category);
		return DbUtil.executeHQLQuery("From PolicyMaster  where category = :category ", parameters, false);
	}
	
	/**
	 * Returns risk type ids, not category ids. A category matches when its name equals a RiskType
	 * riskname whose source is exactly 'PolicyCategory'. Each row pairs [Policymastercategory,
	 * RiskType] in the order of the from clause.
	 */
	public static List<Integer> getPolicyCategories(Long policyid) {

		List<Integer> polciyCatTypeids = new ArrayList<Integer>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("policyid", policyid);
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source = 'PolicyCategory'";
		List resultList9 = (List)DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object o9: resultList9) {
			Object[] rows = (Object[])o9;
			RiskType rt = (RiskType) rows[1];
			polciyCatTypeids.add(rt.getId());
		}
		return polciyCatTypeids;
	}
	
	public static String getPolicyCategoryName(Long categoryid) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("categoryid", categoryid);
		String query = "select pc.categoryname From Policycategory pc where pc.id=:categoryid";
		List<String> categoryname = (List)DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		return (categoryname != null && !categoryname.isEmpty()) ? categoryname.get(0): null;
	}
	
	/**
	 * Same as getPolicyCategories, but the source only has to start with 'PolicyCategory', so
	 * every source with that prefix also matches.
	 */
	public static List<Integer> getPolicyCategoriesZeroNonzero(Long policyid) {

		List<Integer> polciyCatTypeids = new ArrayList<Integer>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("policyid", policyid);
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source like 'PolicyCategory%'";
		List resultList9 = (List)DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object o9: resultList9) {
			Object[] rows = (Object[])o9;
			RiskType rt = (RiskType) rows[1];
			polciyCatTypeids.add(rt.getId());
		}
		return polciyCatTypeids;
	}

	/**
	 * An empty set runs no query and returns an empty list. A policy that sits in several of the
	 * given categories appears once for each match.
	 */
	public static List<Long> getPoliciesByCategory(Set<Long> categorySet) {

		List<Long> catList = new ArrayList<Long>();
		catList.addAll(categorySet);
		List<Long> policyiesInCategory = new ArrayList<Long>();
		StringBuilder query = new StringBuilder("From Policymastercategory pmc");
		
			List<Policymastercategory> resultList9 = new ArrayList<Policymastercategory>();
			if(!catList.isEmpty()){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("catList", catList);
				query.append(" where pmc.id.categoryid in (:catList) ");
				resultList9 = (List<Policymastercategory>)DbUtil.executeHQLQuery(query.toString(), params, false);
			for (Policymastercategory rows: resultList9) {
				policyiesInCategory.add(Long.valueOf(rows.getId().getPolicyid()));
			}
		}
		return policyiesInCategory;
	}

	/**
	 * Each joined row is [PolicyMaster, Policymastercategory]. RISK MODEL and RISK THREAT MODEL
	 * policies are left out.
	 */
	public static List<PolicyMaster> getPoliciesByCategory(Integer categoryid) {
		String query = "From PolicyMaster pm, Policymastercategory pmc  where  pm.id = pmc.id.policyid and pmc.id.categoryid = " + categoryid + " and pm.type not in ('RISK MODEL','RISK THREAT MODEL') ";
		List<PolicyMaster> policyiesInCategory = new ArrayList<PolicyMaster>();
		List resultList9 = (List)DbUtil.executeHQLQuery(query);
		for (Object o9: resultList9) {
			Object[] rows = (Object[])o9;
			PolicyMaster pm = (PolicyMaster) rows[0];
			policyiesInCategory.add(pm);
		}
		return policyiesInCategory;
	}

	public static List<Long> getPolicyIdByRgId(Long rgid) {
		List<Long> pList = new ArrayList<Long>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("rgid", rgid);
		String query = "SELECT DISTINCT id FROM PolicyMaster where resourcegroupid = :rgid";
		
		List resultList9 = (List)DbUtil.executeHQLQuery(query, parameters, false);
		System.err.println("resultList9 size " + resultList9.size());
		for (Object o9: resultList9) {
			pList.add((Long)o9);
		}
		return pList;
	}
	
	/**
	 * Same filter as getPoliciesByCategory(Integer), but it collects only the ids, and the Set
	 * removes repeats.
	 */
	public static Set<Long> getPolicyIdByCategory(Integer categoryid) {
		String query = "From PolicyMaster pm, Policymastercategory pmc  where  pm.id = pmc.id.policyid and pmc.id.categoryid = " + categoryid + " and pm.type not in ('RISK MODEL','RISK THREAT MODEL') ";
		Set<Long> policyiesInCategory = new HashSet<Long>();
		List resultList9 = (List)DbUtil.executeHQLQuery(query);
		for (Object o9: resultList9) {
			Object[] rows = (Object[])o9;
			PolicyMaster pm = (PolicyMaster) rows[0];
			policyiesInCategory.add(pm.getId());
		}
		return policyiesInCategory;
	}
	
	/**
	 * Only the map keys are used. For example, keys 3 and 7 give "id in (3,7)", in the HashMap's
	 * iteration order. A null or empty map returns an empty list without querying, which avoids
	 * "in ()".
	 */
	public static List<PolicyMaster> getRealTimePolicies(HashMap<Long, Long> realTimePolicyids) {

		if (realTimePolicyids != null && !realTimePolicyids.isEmpty()) {
			String where = "";
			for (Long id : realTimePolicyids.keySet()) {
				if (where.isEmpty())
					where = id.toString();
				else
					where += "," + id.toString();
			}
			return DbUtil.executeHQLQuery("From PolicyMaster  where id in (" + where + ")");
		} else
			return new ArrayList();
	}

	/**
	 * A null or empty list returns an empty result, because a query with an empty in-list is never
	 * built.
	 */
	public static List<PolicyMaster> getPolicies(List<Long> policyids) {

		if (policyids != null && !policyids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("policyids", policyids);
			return DbUtil.executeHQLQuery("From PolicyMaster  where id in (:policyids)", p, false);
		} else
			return new ArrayList();
	}

	/**
	 * Names come back in query order, which does not have to match the order of policyids.
	 */
	public static List<String> getPolicyNames(List<Long> policyids) {

		if (policyids != null && !policyids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("policyids", policyids);
			return DbUtil.executeHQLQuery("select name From PolicyMaster  where id in (:policyids)", p, false);
		} else
			return new ArrayList();
	}
	
	public static List<String> getPolicyNamesByThreats(List<Long> riskthreatids) {

		if (riskthreatids != null && !riskthreatids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("riskthreatids", riskthreatids);
			return DbUtil.executeHQLQuery("select name From PolicyMaster  where riskthreatid in (:riskthreatids)", p,
					false);
		} else
			return new ArrayList();
	}

	/**
	 * Same rule as the other list lookups: a null or empty input returns an empty list.
	 */
	public static List<Long> getPoliciesTypeIds(List<Long> policyids) {

		if (policyids != null && !policyids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("policyids", policyids);
			return DbUtil.executeHQLQuery("select riskTypeId From PolicyMaster  where id in (:policyids)", p, false);
		} else
			return new ArrayList();
	}
	
	public static List<Long> getPoliciesTypeIdsByThreats(List<Long> riskthreatids) {

		if (riskthreatids != null && !riskthreatids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("riskthreatids", riskthreatids);
			return DbUtil.executeHQLQuery("select riskTypeId From PolicyMaster  where riskthreatid in (:riskthreatids)", p, false);
		} else
			return new ArrayList();
	}
	
	/**
	 * Marks the policy as running and stamps the start time in epoch milliseconds. Failures are
	 * only logged, so a job continues even if the flag was not set.
	 */
	public static void updatePolicyStatusAtStart(Calendar now, long policyid) {
		try {
			String policyUpdateHQL = "update PolicyMaster set inexecution = 1, lastexecutedtime = " + now.getTimeInMillis() + " where id = " + policyid;
			DbUtil.executeHQLUpdate(policyUpdateHQL, ClusterUtil.getResourceDatabase());
		} catch (Exception ex) {
			LOGGER.error("Policy update error", ex);
		}
	}
	/**
	 * Clears the running flag that was set at start. Unlike the start update, any exception here
	 * reaches the caller.
	 */
	public static void updatePolicyStatusAtFinish(Long executiontime, long policyid) {
		String policyUpdateHQL = "update PolicyMaster set inexecution = 0, lastexecutionduration = " + executiontime + " where id = " + policyid;
		DbUtil.executeHQLUpdate(policyUpdateHQL, ClusterUtil.getResourceDatabase());
	}


	public static void updatePolicyViolationTimeAtFinish(Long violationtime, long policyid) {
		String policyUpdateHQL = "update PolicyMaster set lastviolationtime = " + violationtime + " where id = " + policyid;
		DbUtil.executeHQLUpdate(policyUpdateHQL, ClusterUtil.getResourceDatabase());
	}
	
	
	/**
	 * A negative offset is raised to 0. The value of max is passed on unchanged.
	 */
	public static List<PolicyMaster> getPolicies(int offset, int max) {
		if (offset < 0)
			offset = 0;
		return DbUtil.executeHQLQuery("From PolicyMaster", offset, max);
	}

	/**
	 * The violator type is matched without regard to case. The result holds at most one entry, id
	 * to display name. An unknown type gives an empty map. For Users the name is an empty string,
	 * and for Activityip the id is looked up from the network address.
	 */
	public static HashMap<Long, String> getEntityIdByViolator(Policyviolationevents eachPVE, String violator) {

		HashMap<Long, String> entityIdName = new HashMap<Long, String>();
		if (violator.equalsIgnoreCase("Activityaccount")) {
			entityIdName.put(eachPVE.getId().getActivityaccountid(), eachPVE.getAccountname());
			return entityIdName;
		} else if (violator.equalsIgnoreCase("Users")) {
			entityIdName.put((long) eachPVE.getUserid(), "");
			return entityIdName;
		} else if (violator.equalsIgnoreCase("Resources")) {
			entityIdName.put(eachPVE.getResourceid(), eachPVE.getResourcename());
			return entityIdName;
		} else if (violator.equalsIgnoreCase("Activityip")) {
			Long activityipIdsFromNwaddress = NwUtilImpl.getActivityipIdsFromNwaddress(eachPVE.getId().getNwaddress());
			entityIdName.put(activityipIdsFromNwaddress, eachPVE.getId().getNwaddress());
			return entityIdName;
		}

		return entityIdName;
	}

	/**
	 * Returns null when no policy has this id.
	 */
	public static PolicyMaster getPolicyForPolicyId(long policyId) {
		List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where id = " + policyId);
		return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
	}
	
	/**
	 * Returns the row as [name, id], or null when no policy uses the risk type. If several match,
	 * only the first is kept.
	 */
	public static Object[] getPolicyNameAndId(long riskTypeId) {
		List<Object[]> policyObjects = DbUtil.executeSQL("select name,id from policy_master where risk_type_id="+riskTypeId);
		return(policyObjects == null || policyObjects.isEmpty()) ? null : policyObjects.get(0);
	}
	
	public static PolicyMaster getPolicyForRiskTypeId(long riskTypeId) {
		List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where riskTypeId = " + riskTypeId, ClusterUtil.getResourceDatabase());
		return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
	}
	
	/**
	 * Any exception is turned into null, so null covers both "not found" and "lookup failed".
	 */
	public static PolicyMaster getPolicyForPolicyName(String policyName) {
		
		try {
			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("policyName", policyName);
			
			List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where name = :policyName", parameters, false, ClusterUtil.getResourceDatabase());
			return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * This is a prefix match: "abc" finds "abc%". When several policies match, the first row
	 * returned is used.
	 */
	public static PolicyMaster getPolicyForPolicyNameLike(String policyName) {
		
		try {
			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("policyName", policyName + "%");
			
			List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where name like :policyName", parameters, false, ClusterUtil.getResourceDatabase());
			return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * The same lookup as by name alone, but the policy must also belong to the resource group.
	 * Errors again become null.
	 */
	public static PolicyMaster getPolicyForPolicyName(String policyName, Long resourceGroupId) {
		
		try {
			HashMap<String, Object> parameters = new HashMap<>();
			parameters.put("policyName", policyName);
			parameters.put("resourceGroupId", resourceGroupId);
			
			List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where name = :policyName and resourceGroupId = :resourceGroupId", parameters, false, ClusterUtil.getResourceDatabase());
			return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns null when the policy is missing, which callers can tell apart from a policy with an
	 * empty rule list.
	 */
	public static List<PolicyRule> getRulesForPolicyId(long policyId) {
		PolicyMaster policy = null;
		List policyList = DbUtil.executeHQLQuery("From PolicyMaster where id = " + policyId);
		if (policyList != null && !policyList.isEmpty())
			policy = (PolicyMaster) policyList.get(0);
		
		return (policy == null) ? null : policy.getRules();
	}
	
	/**
	 * The innermost lookup goes by the details row id, so violationId here refers to a
	 * PolicyViolationDetails id.
	 */
	public static PolicyMaster getPolicyForViolationId(long violationId) {
		PolicyMaster policy = null;
		String hql = "FROM PolicyMaster WHERE id = (SELECT id FROM PolicyViolation WHERE id = (SELECT violationId FROM PolicyViolationDetails WHERE id = " + violationId + "))";
		List list = DbUtil.executeHQLQuery(hql);
		if (list != null && !list.isEmpty()) {
			policy = (PolicyMaster) list.get(0);
		}
		return policy;
	}
	
	/**
	 * Groups the system variables by variable name and keeps their original order within each
	 * group. If no variables are found, the map is empty.
	 */
	public static Map<String, List<SysVariable>> readPolicyVariables() {
		Map<String, List<SysVariable>> policyVariables = new HashMap<>();
		List<SysVariable> list = SysUtil.getSysVariables();
		if (list != null && !list.isEmpty()) {
			for (SysVariable variable : list) {
				List<SysVariable> svList = policyVariables.get(variable.getVariable());
				if (svList == null) {
					svList = new ArrayList<>();
					policyVariables.put(variable.getVariable(), svList);
				}
				svList.add(variable);
			}
		}
		return policyVariables;
	}
	
	// Falls back to the first variable when none belongs to the given group
	private static SysVariable getSVForObject(List<SysVariable> svList, String object) {
		SysVariable sysVariable = null;
		
		for (SysVariable sv : svList) {
			if (sv.getGroup().equals(object)) {
				sysVariable = sv;
				break;
			}
		}
		return (sysVariable == null) ? svList.get(0) : sysVariable;
	}

}
