/*
 * Static helpers that a policy engine uses to read, save, schedule, copy and delete policies and
 * their violation data, mostly through DbUtil queries against the resource database, plus a few
 * HBase maintenance routines. Saving goes through savePolicy, which resolves rules with
 * getPolicyRulesAsConditionBeans, compiles them to HQL through SearchUtil, persists the
 * PolicyMaster, publishes a control flag over Kafka and rewrites the category links.
 * schedulePolicy then hands the stored policy to a Quartz job, so a policy is saved before it is
 * scheduled. Deleting runs deletePolicyData before the policy_master row goes, because its deletes
 * are keyed by the risk type id read from that row. The class holds no instance state, but it
 * writes shared state elsewhere: PolicyConstants.CRITICALITY_MAP, PlayConfigLoader's policy maps
 * and the POLICY_SIGNATURE_ID counter in the config XML.
 */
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
import com.lanvovia.application.common.search.ConditionBean;
import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.hibernate.tables.PolicyViolation;
import com.lanvovia.application.hibernate.tables.TableJoinGroup;
import com.lanvovia.application.policy.beans.PolicyViolationBean;
import com.lanvovia.application.policy.beans.PolicyViolationDetailsBean;
import com.lanvovia.application.scheduler.quartz.framework.QuartzSchedulerException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.regex.Pattern;
import org.hibernate.criterion.Restrictions;
import com.lanvovia.application.common.config.criticality.CriticalityBean;
import com.lanvovia.application.common.config.criticality.CriticalityConfig;
import com.lanvovia.application.common.config.criticality.CriticalityConfigReader;
import com.lanvovia.application.common.config.criticality.CriticalityRange;
import com.lanvovia.application.ctm.CRPDump;
import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.exception.common.ConfigWriterException;
import com.lanvovia.application.exception.common.PolicyException;
import com.lanvovia.application.hibernate.tables.PolicyError;
import com.lanvovia.application.hibernate.tables.PolicyJobParameters;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Threatplaybook;
import com.lanvovia.application.hibernate.tables.ThreatplaybookId;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.matcher.process.util.AlphanumericComparator;
import com.lanvovia.application.policy.beans.functions.FunctionBean;
import com.lanvovia.application.policy.beans.functions.FunctionConfigReader;
import com.lanvovia.application.policy.beans.functions.FunctionConfigWriter;
import com.lanvovia.application.policy.beans.functions.FunctionParametersBean;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.profiler.windows.ArchivalWindowUtil;
import com.lanvovia.application.response.util.PlayConfigLoader;
import com.lanvovia.application.risk.dataAccess.uiUtil.RiskUtilImpl;
import com.lanvovia.application.risk.util.CategoryUtilImpl;
import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;
import com.lanvovia.application.scheduler.quartz.framework.QuartzUtil;
import com.lanvovia.application.scheduler.quartz.policy.PolicyQuartzJob;
import com.lanvovia.application.snyper.monitor.cf.ControlFlagUtil;
import com.lanvovia.kafkaclient.KafkaClient;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import org.apache.commons.lang.WordUtils;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier2;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier2Id;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier3;
import com.lanvovia.application.hibernate.tables.Policyviolationeventstier3Id;
import com.lanvovia.application.exception.common.ExceptionUtility;
import com.lanvovia.application.hibernate.tables.PolicyOutputConfig;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.Watchlistmember;
import com.lanvovia.application.risk.util.InitiateScoreUpdate;
import com.lanvovia.application.scheduler.core.Scheduler;
import com.lanvovia.application.scheduler.core.SchedulerException;
import com.lanvovia.application.scheduler.core.SchedulerFactory;
import com.lanvovia.application.scheduler.quartz.risk.RiskGeneratorJob;
import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.snyper.EventAttributeBean;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.dao.PolicyLastEventAnalyzedDAO;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import com.lanvovia.application.ctm.PolicyFeedbackBean;
import com.lanvovia.application.hadoop.solr.queryinterface.ViolationCore;
import com.lanvovia.snyper.policy.beans.ViolationDisplayConfigBean;
import com.lanvovia.application.policy.beans.functions.DirectiveParametersBean;
import com.lanvovia.application.policy.beans.functions.FunctionType;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.ui.uiUtil.CommonUIUtil;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import java.util.Iterator;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.servlet.http.HttpSession;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.QualifierFilter;

/**
 * Utility for policy management
 *
 */
public class PolicyUtil implements PolicyConstants {

    /**
     * Logger instance for the PolicyUtil class.
     */
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The method deletes the data related to the given policy id.
	 *
	 * @param policyId for which the data needs to be deleted.
	 * @return dataReturn - messages describing the deleted data.
	 */
	public static ArrayList<String> deletePolicy(long policyId) {
		// deletePolicyData runs first and removes score, case, workflow and violation rows keyed
		// by the risk type id it reads from policy_master. It leaves the policy_master row in
		// place, so the lookup on the next line still finds the policy. For an unknown id its list
		// holds only the "Invalid policyId" message, and the else branch below just logs a
		// warning.
		ArrayList<String> dataReturn = deletePolicyData(policyId);
		PolicyMaster pm = getPolicyForPolicyId(policyId);
		if (pm != null) {
			Long typeid = pm.getRiskTypeId();
			// The risk type row is deleted by the id just read from the loaded PolicyMaster; every
			// delete after it is keyed by policy id. Each count, zero included, is logged and also
			// added to the returned list as "Data deleted from  <table> :<n>".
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
			// policy_master is removed only after the tables that point at it by policy id, and
			// policy_rule after it. The in-memory pm still holds the name needed for the Redis
			// cleanup below.
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_master where id = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_master :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_master :" + detetedRecords);
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_rule where policy_id = " + policyId + "",
					ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from policy_rule :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_rule :" + detetedRecords);

			// The name is wrapped in a one-element list because the Redis helper takes a batch of
			// policy names.
			List<String> policyNames = new ArrayList<String>();
			policyNames.add(pm.getName());

			RedisUtil.deletePoliciesDataInWatchList(policyNames);

		} else {
			LOGGER.warn("Policy not found for Id - " + policyId);
		}
		return dataReturn;
	}
	
	/**
	 * Counts PolicyMaster rows with a row-count projection in its own session and transaction. On
	 * a HibernateException the count stays 0 and a PolicyError row is written with -1 for the
	 * policy, violation and job ids. The session is closed in finally, and a failure there only
	 * logs a warning.
	 */
	public static long getPolicyCount() {
		long count = 0;
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory().openSession();
			Transaction transaction = session.beginTransaction();
			Criteria criteria = session.createCriteria(PolicyMaster.class);
			criteria.setProjection(Projections.rowCount());
			count = ((Number) criteria.uniqueResult()).longValue();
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
	 * Native SQL: counts policy_violation_details rows whose violation_id equals the
	 * policy_violation id selected for this policy. The first row is read as a Number, and a null
	 * or empty result gives 0.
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
	 * HQL over entity names, unpaged: every detail row whose violationId belongs to any
	 * PolicyViolation of the policy.
	 */
	public static List<PolicyViolationDetails> getViolations(long policyId) {
		String hql = "From PolicyViolationDetails as pvd where pvd.violationId in (select pv.id from PolicyViolation as pv where pv.policyId = " + policyId + ")";
		List<PolicyViolationDetails> list = DbUtil.executeHQLQuery(hql);
		return list;
	}

	/**
	 * Same count as the one-argument form, narrowed to the violation row of one job run by adding
	 * job_id to the subquery.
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
	
	/**
	 * The category is bound as a named parameter and matched exactly against
	 * PolicyMaster.category.
	 */
	public static List<PolicyMaster> getPoliciesByCategory(String category) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("category", category);
		return DbUtil.executeHQLQuery("From PolicyMaster  where category = :category ", parameters, false);
	}
	
	/**
	 * Joins category links to RiskType on the category name and keeps only risk types whose source
	 * is exactly 'PolicyCategory'. Each result row is an Object[] of [Policymastercategory,
	 * RiskType], and only the RiskType id at index 1 is collected.
	 */
	public static List<Integer> getPolicyCategories(Long policyid) {

		List<Integer> polciyCatTypeids = new ArrayList<Integer>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("policyid", policyid);
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source = 'PolicyCategory'";
		List results = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object result: results) {
			Object[] row = (Object[]) result;
			RiskType rt = (RiskType) row[1];
			polciyCatTypeids.add(rt.getId());
		}
		return polciyCatTypeids;
	}
	
	/**
	 * Returns the first category name for the id, or null when the query gives null or no rows.
	 */
	public static String getPolicyCategoryName(Long categoryid) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("categoryid", categoryid);
		String query = "select pc.categoryname From Policycategory pc where pc.id=:categoryid";
		List<String> categoryname = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		return (categoryname != null && !categoryname.isEmpty()) ? categoryname.get(0): null;
	}
	
	/**
	 * Differs from getPolicyCategories only in the source filter: LIKE 'PolicyCategory%' accepts
	 * any RiskType source that begins with that text, not just the exact value.
	 */
	public static List<Integer> getPolicyCategoriesZeroNonzero(Long policyid) {

		List<Integer> polciyCatTypeids = new ArrayList<Integer>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("policyid", policyid);
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source like 'PolicyCategory%'";
		List results = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object result: results) {
			Object[] row = (Object[]) result;
			RiskType rt = (RiskType) row[1];
			polciyCatTypeids.add(rt.getId());
		}
		return polciyCatTypeids;
	}

	/**
	 * For an empty set no query runs and an empty list returns. A policy linked to several of the
	 * given categories appears once per link, so the list can hold the same id more than once; ids
	 * are taken from the composite key's policyid.
	 */
	public static List<Long> getPoliciesByCategory(Set<Long> categorySet) {

		List<Long> catList = new ArrayList<Long>();
		catList.addAll(categorySet);
		List<Long> policyiesInCategory = new ArrayList<Long>();
		StringBuilder query = new StringBuilder("From Policymastercategory pmc");
		
			List<Policymastercategory> results = new ArrayList<Policymastercategory>();
			if(!catList.isEmpty()){
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("catList", catList);
				query.append(" where pmc.id.categoryid in (:catList) ");
				results = (List<Policymastercategory>)DbUtil.executeHQLQuery(query.toString(), params, false);
			for (Policymastercategory category: results) {
				policyiesInCategory.add(Long.valueOf(category.getId().getPolicyid()));
			}
		}
		return policyiesInCategory;
	}

	/**
	 * Rows are [PolicyMaster, Policymastercategory] pairs from the join, and only index 0 is kept.
	 * Policies of type 'RISK MODEL' and 'RISK THREAT MODEL' are left out.
	 */
	public static List<PolicyMaster> getPoliciesByCategory(Integer categoryid) {
		String query = "From PolicyMaster pm, Policymastercategory pmc  where  pm.id = pmc.id.policyid and pmc.id.categoryid = " + categoryid + " and pm.type not in ('RISK MODEL','RISK THREAT MODEL') ";
		List<PolicyMaster> policyiesInCategory = new ArrayList<PolicyMaster>();
		List results = DbUtil.executeHQLQuery(query);
		for (Object result: results) {
			Object[] row = (Object[]) result;
			PolicyMaster pm = (PolicyMaster) row[0];
			policyiesInCategory.add(pm);
		}
		return policyiesInCategory;
	}

	/**
	 * Distinct ids of the policies in one resource group, each result cast straight to Long.
	 */
	public static List<Long> getPolicyIdByRgId(Long rgid) {
		List<Long> pList = new ArrayList<Long>();
		
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("rgid", rgid);
		String query = "SELECT DISTINCT id FROM PolicyMaster where resourcegroupid = :rgid";
		
		List results = DbUtil.executeHQLQuery(query, parameters, false);
		System.err.println("resultList9 size " + results.size());
		for (Object result: results) {
			pList.add((Long)result);
		}
		return pList;
	}
	
	/**
	 * Same join and exclusions as getPoliciesByCategory(Integer), but only ids are kept in a
	 * HashSet, so repeats collapse and no order is kept.
	 */
	public static Set<Long> getPolicyIdByCategory(Integer categoryid) {
		String query = "From PolicyMaster pm, Policymastercategory pmc  where  pm.id = pmc.id.policyid and pmc.id.categoryid = " + categoryid + " and pm.type not in ('RISK MODEL','RISK THREAT MODEL') ";
		Set<Long> policyiesInCategory = new HashSet<Long>();
		List results = DbUtil.executeHQLQuery(query);
		for (Object result: results) {
			Object[] row = (Object[]) result;
			PolicyMaster pm = (PolicyMaster) row[0];
			policyiesInCategory.add(pm.getId());
		}
		return policyiesInCategory;
	}
	
	/**
	 * Only the map keys are used, the values are ignored. Keys are joined into an IN list, e.g.
	 * keys 5 and 9 build "id in (5,9)". A null or empty map returns an empty list without running
	 * a query.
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
	 * A null or empty id list returns an empty list without a query; otherwise the list is bound
	 * to :policyids as a collection parameter.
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
	 * Returns only the name column for the given ids, in the order the query returns them; null or
	 * empty input gives an empty list.
	 */
	public static List<String> getPolicyNames(List<Long> policyids) {

		if (policyids != null && !policyids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("policyids", policyids);
			return DbUtil.executeHQLQuery("select name From PolicyMaster  where id in (:policyids)", p, false);
		} else
			return new ArrayList();
	}
	
	/**
	 * Same as getPolicyNames, but selects policies by riskthreatid instead of id.
	 */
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
	 * Returns the riskTypeId column of the given policies; null or empty input gives an empty
	 * list.
	 */
	public static List<Long> getPoliciesTypeIds(List<Long> policyids) {

		if (policyids != null && !policyids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("policyids", policyids);
			return DbUtil.executeHQLQuery("select riskTypeId From PolicyMaster  where id in (:policyids)", p, false);
		} else
			return new ArrayList();
	}
	
	/**
	 * Risk type ids of the policies attached to the given threat ids; null or empty input gives an
	 * empty list.
	 */
	public static List<Long> getPoliciesTypeIdsByThreats(List<Long> riskthreatids) {

		if (riskthreatids != null && !riskthreatids.isEmpty()) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put("riskthreatids", riskthreatids);
			return DbUtil.executeHQLQuery("select riskTypeId From PolicyMaster  where riskthreatid in (:riskthreatids)", p, false);
		} else
			return new ArrayList();
	}
	
	/**
	 * Marks the policy as running (inexecution = 1) and stamps lastexecutedtime with the given
	 * time in epoch milliseconds. Failures are logged and not rethrown, unlike
	 * updatePolicyStatusAtFinish, which has no catch.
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
	 * Counterpart of updatePolicyStatusAtStart: clears the running flag and stores the run
	 * duration exactly as passed in.
	 */
	public static void updatePolicyStatusAtFinish(Long executiontime, long policyid) {
		String policyUpdateHQL = "update PolicyMaster set inexecution = 0, lastexecutionduration = " + executiontime + " where id = " + policyid;
		DbUtil.executeHQLUpdate(policyUpdateHQL, ClusterUtil.getResourceDatabase());
	}


	/**
	 * Stores the given violation time on the policy row; no catch, so a failure in DbUtil reaches
	 * the caller.
	 */
	public static void updatePolicyViolationTimeAtFinish(Long violationtime, long policyid) {
		String policyUpdateHQL = "update PolicyMaster set lastviolationtime = " + violationtime + " where id = " + policyid;
		DbUtil.executeHQLUpdate(policyUpdateHQL, ClusterUtil.getResourceDatabase());
	}
	
	
	/**
	 * A negative offset is raised to 0; max is passed through unchanged.
	 */
	public static List<PolicyMaster> getPolicies(int offset, int max) {
		if (offset < 0)
			offset = 0;
		return DbUtil.executeHQLQuery("From PolicyMaster", offset, max);
	}

	/**
	 * The violator type is compared case-insensitively and each branch returns a one-entry map of
	 * entity id to display name. Activityaccount uses the account id and name, Users the user id
	 * with an empty name, Resources the resource id and name, and Activityip an id resolved from
	 * the network address, with the address as name. Any other type yields an empty map.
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
	 * Loads one policy by id; null when the query gives null or no rows.
	 */
	public static PolicyMaster getPolicyForPolicyId(long policyId) {
		List<PolicyMaster> policyList = DbUtil.executeHQLQuery("From PolicyMaster where id = " + policyId);
		return (policyList == null || policyList.isEmpty()) ? null : policyList.get(0);
	}
	
	/**
	 * Native SQL; returns the [name, id] pair of the first policy with the given risk type, or
	 * null when none.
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
	 * Any exception from the query is caught and turned into null, so a null result means either
	 * no such name or a failed lookup.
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
	 * A % is appended so the name acts as a prefix: "Login" matches "Login-12" and "LoginFailures"
	 * alike. Only the first returned row is used, and the query fixes no row order. Exceptions
	 * give null.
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
	 * Name and resource group must both match; as above, any exception gives null.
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
	 * Returns the rules collection of the loaded policy, or null for an unknown id; getPolicyRules
	 * below returns an empty list instead.
	 */
	public static List<PolicyRule> getRulesForPolicyId(long policyId) {
		PolicyMaster policy = null;
		List policyList = DbUtil.executeHQLQuery("From PolicyMaster where id = " + policyId);
		if (policyList != null && !policyList.isEmpty())
			policy = (PolicyMaster) policyList.get(0);
		
		return (policy == null) ? null : policy.getRules();
	}
	
	/**
	 * Resolves through two nested subqueries starting from a detail-row id and returns the first
	 * PolicyMaster whose id matches, or null when nothing does.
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
	 * Groups every SysVariable by its variable name, so one name can map to several variables from
	 * different groups; getSVForObject later picks one of them. A null or empty source list gives
	 * an empty map.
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
		// Example: for variables in groups ["Activity", "Resource"] and object "Resource", the
		// second is returned; for object "Peer", the first. The list must not be empty; the lists
		// built by readPolicyVariables hold at least one entry.
		SysVariable sysVariable = null;
		
		for (SysVariable sv : svList) {
			if (sv.getGroup().equals(object)) {
				sysVariable = sv;
				break;
			}
		}
		return (sysVariable == null) ? svList.get(0) : sysVariable;
	}



    /**
     * The column name checked by getTotalViolationsCount is placed directly into SQL text, so it
     * must be a plain identifier: a letter or underscore, then letters, digits or underscores.
     * "userid" passes; "user id" and "a;b" fail.
     */
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    /**
     * Rewrites each rule in place before converting it. A field naming a sys variable outside
     * group "System" is replaced by that variable's object and field, and a value naming one
     * becomes the destination side. The resolved groups form the rule type, joined with "-" when
     * both sides resolve, e.g. a field in group "Activity" and a value in group "Resource" give
     * "Activity-Resource".
     */
    public static List<ConditionBean> getPolicyRulesAsConditionBeans(
            List<PolicyRule> rules, String returnEntity, String joinGroup) {
        LOGGER.debug("JoinGroup: " + joinGroup + " ReturnEntity:" + returnEntity);
        List<ConditionBean> conditions = new ArrayList<ConditionBean>();
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();
        if (rules != null && !rules.isEmpty()) {
            for (PolicyRule rule : rules) {
                String ruleType = null;
                String field = rule.getField();
                if (sysVariables.containsKey(field)) {
                    List<SysVariable> svList = sysVariables.get(field);
                    // The variable is chosen by the rule's object before it is overwritten, so a
                    // variable whose group equals the current object wins over the first one
                    // listed.
                    SysVariable var = getSVForObject(svList, rule.getObject());
                    if (!var.getGroup().equalsIgnoreCase("System")) {
                        rule.setObject(var.getvObject());
                        rule.setField(var.getField());
                        rule.setDeviationFlag(var.getDeviationFlag());
                        ruleType = var.getGroup();
                    }
                }
                String value = rule.getValue();
                if (sysVariables.containsKey(value)) {
                    List<SysVariable> svList = sysVariables.get(value);
                    // The value side matches on rule.getObject() after the field step may already
                    // have replaced it with the variable's object, so the group it matches can
                    // differ from the one the field used.
                    SysVariable var = getSVForObject(svList, rule.getObject());
                    if (!var.getGroup().equalsIgnoreCase("System")) {
                        rule.setDestObject(var.getvObject());
                        rule.setDestField(var.getField());
                        rule.setDeviationFlag(var.getDeviationFlag());
                        // A value naming a variable turns the rule into a column-to-column
                        // comparison: destObject and destField take the variable's mapping and
                        // joinCondition is "True", which getConditionBeanForRule parses to true.
                        rule.setJoinCondition("True");
                        if (ruleType != null) {
                            ruleType = ruleType + "-" + var.getGroup();
                        } else {
                            ruleType = var.getGroup();
                        }
                    }
                }
                // Rules whose object is TIMESTAMPDIFF or DATEDIFF take that name as rule type,
                // replacing any group-based type set above.
                if (rule.getObject() != null
                        && (rule.getObject().equalsIgnoreCase("TIMESTAMPDIFF")
                                || rule.getObject().equalsIgnoreCase("DATEDIFF"))) {
                    ruleType = rule.getObject();
                }
                // Set even when null, which clears a rule type left from an earlier call.
                rule.setRuleType(ruleType);
            }
        }
        boolean returnEntityAdded = false;
        // Second pass converts the rules to ConditionBeans in list order; a null rules list
        // returns an empty list.
        if (rules != null) {
            for (PolicyRule rule : rules) {
                if (!returnEntityAdded) {
                    if (rule.getObject() != null && rule.getObject().equalsIgnoreCase(returnEntity)) {
                        returnEntityAdded = true;
                    }
                }
                conditions.add(getConditionBeanForRule(rule));
            }
        }
        return conditions;
    }

    /**
     * Field-for-field copy. joinCondition is parsed with Boolean.parseBoolean, so "True" or "true"
     * give true and null or any other text gives false.
     */
    private static ConditionBean getConditionBeanForRule(PolicyRule rule) {
        ConditionBean bean = new ConditionBean();
        bean.setObject(rule.getObject());
        bean.setField(rule.getField());
        bean.setCondition(rule.getCondition());
        bean.setValue(rule.getValue());
        bean.setLogicalCondition(rule.getLogicalCondition());
        bean.setGroup(rule.getGroup());
        bean.setParentGroup(rule.getParentGroup());
        bean.setDestObject(rule.getDestObject());
        bean.setDestField(rule.getDestField());
        bean.setJoinCondition(Boolean.parseBoolean(rule.getJoinCondition()));
        bean.setSelectClause(rule.getSelectClause());
        bean.setGroupBy(rule.getGroupBy());
        bean.setHavingClause(rule.getHavingClause());
        bean.setLeftFunctionString(rule.getFunctionLeftString());
        bean.setRightFunctionString(rule.getFunctionRightString());
        bean.setFunctionLeftParameters(rule.getFunctionLeftParameters());
        bean.setFunctionRightParameters(rule.getFunctionRightParameters());
        return bean;
    }

    /**
     * Counts the policy's violation events for one entity in the column named by returnEntity,
     * after COLUMN_NAME_PATTERN has rejected anything that is not a plain identifier with
     * IllegalArgumentException. The native count comes back as BigInteger; an empty result gives
     * 0.
     */
    public static Long getTotalViolationsCount(Long policyId, String returnEntity, Long entityId){
    	if (returnEntity == null || !COLUMN_NAME_PATTERN.matcher(returnEntity).matches()) {
    		throw new IllegalArgumentException("Invalid return entity column name: " + returnEntity);
    	}
    	String query="select count("+returnEntity+") from policyviolationevents where policyid="+policyId+" and "+returnEntity+"="+entityId;
    	List<BigInteger> violationCount=DbUtil.executeSQL(query);
		if(violationCount.size()>0) {		
			return violationCount.get(0).longValue();
		}
		return 0L;
    }
    
    /**
     * Same in-place resolution as the list overload, with two differences: the value side sets the
     * rule type only when the field side did not, and a join group other than -1 loads
     * TableJoinGroup and copies its violation and return entity field onto the policy. Declared
     * synchronized, so concurrent calls through this class run one at a time while rules and
     * policy are changed.
     */
    public static synchronized List<ConditionBean> getPolicyRulesAsConditionBeans(PolicyMaster policy) {
        List<PolicyRule> rules = policy.getRules();
        policy.getViolator();
        List<ConditionBean> conditions = new ArrayList<ConditionBean>();
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();
        long joinGroup = policy.getJoinGroup();
        for (PolicyRule rule : rules) {
            String ruleType = null;
            String field = rule.getField();
            if (sysVariables.containsKey(field)) {
                List<SysVariable> svList = sysVariables.get(field);
                SysVariable var = getSVForObject(svList, rule.getObject());
                if (!var.getGroup().equalsIgnoreCase("System")) {
                    rule.setObject(var.getvObject());
                    rule.setField(var.getField());
                    rule.setDeviationFlag(var.getDeviationFlag());
                    ruleType = var.getGroup();
                }
            }
            String value = rule.getValue();
            if (sysVariables.containsKey(value)) {
                List<SysVariable> svList = sysVariables.get(value);
                SysVariable var = getSVForObject(svList, rule.getObject());
                if (!var.getGroup().equalsIgnoreCase("System")) {
                    rule.setDestObject(var.getvObject());
                    rule.setDestField(var.getField());
                    rule.setDeviationFlag(var.getDeviationFlag());
                    rule.setJoinCondition("True");
                    // Unlike the other overload, a rule type already set from the field side is
                    // kept, so no "A-B" combination is built.
                    if (ruleType == null) {
                        ruleType = var.getGroup();
                    }
                }
            }
            if (rule.getObject() != null && (rule.getObject().equalsIgnoreCase("TIMESTAMPDIFF")
                    || rule.getObject().equalsIgnoreCase("DATEDIFF"))) {
                ruleType = rule.getObject();
            }
            rule.setRuleType(ruleType);
        }
        // A join group of -1 skips the lookup; otherwise only the first TableJoinGroup row is
        // used.
        if (joinGroup != -1) {
            String hql = "From TableJoinGroup where id = :id";
            // Double-brace initialization creates an anonymous HashMap subclass, hence the
            // serialVersionUID; joinGroup is captured as an effectively final local.
            Map<String, Object> parameters = new HashMap<String, Object>() {
				private static final long serialVersionUID = 1L;
			{
				put("id", joinGroup);
			}};
            List<TableJoinGroup> list = DbUtil.executeHQLQuery(hql, parameters, false);
            if (list != null && !list.isEmpty()) {
                TableJoinGroup tjg = list.get(0);
                policy.setViolation(tjg.getViolation());
                // A null return entity field in the join group leaves the policy's own value
                // untouched, while the violation is copied even when null.
                if (tjg.getReturnEntityField() != null) {
                    policy.setReturnEntityField(tjg.getReturnEntityField());
                }
            }
        }

        for (PolicyRule rule : rules) {
            conditions.add(getConditionBeanForRule(rule));
        }
        return conditions;
    }

    /**
     * Resolves one object and attribute pair to its mapped object and field. If the attribute is
     * no sys variable, or the chosen variable is in group "System", the bean comes back empty.
     */
    public static ConditionBean getPolicyRulesAsConditionBeansRiskBooster(String object, String attribute) {
        ConditionBean bean = new ConditionBean();
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();

        String field = attribute;
        if (sysVariables.containsKey(field)) {
            List<SysVariable> svList = sysVariables.get(field);
            SysVariable var = getSVForObject(svList, object);
            if (!var.getGroup().equalsIgnoreCase("System")) {
                bean.setObject(var.getvObject());
                bean.setField(var.getField());
            }
        }

        return bean;
    }

    /**
     * Looks the variable up directly by object name and variable name instead of going through
     * readPolicyVariables; the first row wins, and no match leaves the bean empty.
     */
    public static ConditionBean getPolicyConditionsOnUI(String object, String attribute) {
        ConditionBean bean = new ConditionBean();

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("objectname", object);
        parameters.put("attribute", attribute);

        String query = "from SysVariable where objectName=:objectname and variableName=:attribute";
        SysVariable sysVariable = null;
        @SuppressWarnings("unchecked")
        List<SysVariable> resultSet = (List<SysVariable>) DbUtil.executeHQLQuery(query, parameters, false);

        if (resultSet.size() > 0) {
            sysVariable = resultSet.get(0);
        }

        if (sysVariable != null) {
            bean.setObject(sysVariable.getvObject());
            bean.setField(sysVariable.getField());
        }

        return bean;
    }

    /**
     * Returns an empty list, not null, for an unknown policy.
     */
    public static List<PolicyRule> getPolicyRules(long policyId) {
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        return policy != null ? policy.getRules() : new ArrayList<PolicyRule>();
    }

    // Policy Violation

    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolations() {
        return (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation");
    }

    /**
     * Negative offsets are raised to 0 before the paged query.
     */
    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolations(int offset, int max) {
        if (offset < 0) {
            offset = 0;
        }
        return (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation", offset, max);
    }
    
    /**
     * Get riskboosterconfig for Policy.
     *
     * @param policyId id of the policy
     * @return the riskboosterconfig value, or an empty string if none is found
     */
    public static String getRiskBoosterConfig(long policyId) {
        // Starts as "", which is returned when no row exists; a row whose column is null returns
        // null instead.
        String riskboosterconfig= "";
        String hql = "select riskboosterconfig from PolicyMaster where id =" + policyId;
        List list = DbUtil.executeHQLQuery(hql);
        if (list != null && !list.isEmpty()) {
        	riskboosterconfig = (String) list.get(0);
        }
        return riskboosterconfig;
    }
    
    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolationsForPolicyId(long policyId) {
        return (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation where policyId = " + policyId);
    }

    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolations(long policyId, int offset, int max) {
        // Same clamp as the other paged queries: a negative offset becomes 0.
        if (offset < 0) {
            offset = 0;
        }
        List<PolicyViolation> violationList = (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation where policyId = " + policyId, offset, max);
        return violationList;
    }

    /**
     * The argument is a detail-row id: the subquery maps it to that row's violationId and the
     * PolicyViolation with that id is returned, or null.
     */
    public static PolicyViolation getPolicyViolationForViolationId(long violationId) {
        PolicyViolation violation = null;
        String hql = "FROM PolicyViolation WHERE id = (SELECT violationId FROM PolicyViolationDetails WHERE id = " + violationId + ")";
        @SuppressWarnings("unchecked")
        List<PolicyViolation> list = (List<PolicyViolation>) DbUtil.executeHQLQuery(hql);
        if (list != null && !list.isEmpty()) {
            violation = list.get(0);
        }
        return violation;
    }

    @SuppressWarnings("unchecked")
    public static List<PolicyViolationDetails> getPolicyViolationDetailsForViolationId(long violationId) {
        String hql = "FROM PolicyViolationDetails WHERE violationId = " + violationId;
        List<PolicyViolationDetails> list = (List<PolicyViolationDetails>) DbUtil.executeHQLQuery(hql);
        return list;
    }

    @SuppressWarnings("unchecked")
	public static PolicyViolationDetails getPolicyViolationDetailsForPveId(long pveId) {
        String hql = "FROM PolicyViolationDetails WHERE pveId = " + pveId;
        List<PolicyViolationDetails> list = (List<PolicyViolationDetails>) DbUtil.executeHQLQuery(hql);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Same Criteria row-count pattern as getPolicyCount, filtered on violationId. Errors log a
     * PolicyError that carries the violation id, and the method returns 0.
     */
    public static long getViolationDetailsCount(long violationId) {
        long count = 0;
        Session session = null;
        try {
            session = HibernateUtil.getSessionFactory().openSession();
            Transaction transaction = session.beginTransaction();
            Criteria criteria = session.createCriteria(PolicyViolationDetails.class);
            criteria.add(Restrictions.eq("violationId", violationId));
            criteria.setProjection(Projections.rowCount());
            count = ((Number) criteria.uniqueResult()).longValue();
            transaction.commit();
        } catch (HibernateException ex) {
            LOGGER.error("Error retrieving policy violation details count", ex);
            logError(-1, violationId, -1, "Error obtaining violation details count - " + ex.getMessage());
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
     * Reads the stored count column of the first violation row for the policy and job rather than
     * counting detail rows; 0 when no row exists.
     */
    public static long getViolationDetailsCount(long policyId, long jobId) {
        long count = 0;
        @SuppressWarnings("unchecked")
        List<PolicyViolation> list = (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation where policyId = " + policyId + " and jobId = " + jobId);
        if (list != null && !list.isEmpty()) {
            PolicyViolation violation = list.get(0);
            count = violation.getCount();
        }
        return count;
    }

    /**
     * Builds a paged list of violating entities with risk scores. The same violationId feeds both
     * lookups, which read it as a detail-row id, and the search condition, which matches it
     * against PolicyViolationDetails.violationId. Declared synchronized.
     */
    public static synchronized PolicyViolationBean getViolationDetails(long violationId, int offset, int max) {
        if (offset < 0) {
            offset = 0;
        }
        PolicyViolationBean bean = new PolicyViolationBean();
        PolicyMaster policy = PolicyUtil.getPolicyForViolationId(violationId);
        PolicyViolation violation = PolicyUtil.getPolicyViolationForViolationId(violationId);
        bean.setPolicy(policy);
        bean.setViolation(violation);
        bean.setViolationId(violationId);
        
        List<ConditionBean> criteriaList = new ArrayList<ConditionBean>();
        ConditionBean conditionBean = new ConditionBean();
        conditionBean.setObject("PolicyViolationDetails");
        conditionBean.setField("violationId");
        conditionBean.setValue(violationId + "");
        // Grouping on the violator id column makes each violator appear once in the page.
        conditionBean.setGroupBy("policyviolationdetails.violatorId");
        criteriaList.add(conditionBean);
        
        conditionBean = new ConditionBean();
        conditionBean.setObject("PolicyViolationDetails");
        conditionBean.setField("violatorId");
        conditionBean.setDestObject(policy.getViolator());
        conditionBean.setJoinCondition(true);
        criteriaList.add(conditionBean);
        
        String appliesTo = policy.getViolator();
        Class appliesToClass = null;
        try {
            // The violator names a class in the hibernate tables package, e.g. "Users" loads
            // com.lanvovia.application.hibernate.tables.Users. If it is missing, the class stays
            // null, destField stays unset, a PolicyError is recorded and the search still runs.
            appliesToClass = Class.forName("com.lanvovia.application.hibernate.tables." + appliesTo);
            conditionBean.setDestField("id");
        } catch (ClassNotFoundException ex) {
            LOGGER.error("Entity class not found", ex);
            logError(policy.getId(), violationId, -1, "Entity class not found - " + appliesTo);
        }

        List<Object> violations = SearchUtil.search(criteriaList, appliesToClass, offset, max);
        List<PolicyViolationDetailsBean> detailsList = new ArrayList<PolicyViolationDetailsBean>();
        if (violations != null) {
            for (Object object : violations) {
                Method method;
                Number id;
                try {
                    // Each result's id is read through a public no-argument getId; results without
                    // one, or whose call throws, are skipped silently.
                    method = object.getClass().getMethod("getId", new Class[]{});
                    id = (Number) method.invoke(object, (Object[]) null);
                } catch (Exception ex) {
                    continue;
                }
                PolicyViolationDetailsBean detailsBean = new PolicyViolationDetailsBean();
                detailsBean.setObject(object);
                // The score is looked up by entity id, the policy's risk type and the violator
                // name; 0 when no scorecard row exists.
                detailsBean.setRiskScore(getRiskScoreForId(id.longValue(), policy.getRiskTypeId(), policy.getViolator()));
                detailsList.add(detailsBean);
            }
        }
        bean.setList(detailsList);
        return bean;
    }

    /**
     * Native SQL on risk_scorecard; the first score is returned as a double, or 0 when no row
     * matches.
     */
    private static double getRiskScoreForId(long entityId, long typeId, String entity) {
        double riskScore = 0;
        String sql = "select score From risk_scorecard where entity_id = " + entityId + " and typeid = " + typeId + " and entity = '" + entity + "'";
        List<Number> list = DbUtil.executeSQL(sql);
        if (list != null && !list.isEmpty()) {
            Number score = list.get(0);
            riskScore = score.doubleValue();
        }
        return riskScore;
    }

    /**
     * Variant keyed by policy and job. When no violation row exists for that job, the bean carries
     * only the policy, with a null violation and no list.
     */
    public static synchronized PolicyViolationBean getViolationDetails(long policyId, long jobId, int offset, int max) {
        if (offset < 0) {
            offset = 0;
        }
        PolicyViolationBean bean = new PolicyViolationBean();
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        PolicyViolation violation = PolicyUtil.getPolicyViolation(policyId, jobId);
        bean.setPolicy(policy);
        bean.setViolation(violation);
        // All search conditions are built from the violation row found for the job, so nothing
        // below runs without one.
        if (violation != null) {
            bean.setViolationId(violation.getId());
            
            List<ConditionBean> criteriaList = new ArrayList<ConditionBean>();
            ConditionBean conditionBean = new ConditionBean();
            conditionBean.setObject("PolicyViolationDetails");
            conditionBean.setField("violationId");
            conditionBean.setValue(violation.getId() + "");
            conditionBean.setGroupBy("policyviolationdetails.violatorId");
            criteriaList.add(conditionBean);
            
            conditionBean = new ConditionBean();
            conditionBean.setObject("PolicyViolationDetails");
            conditionBean.setField("violatorId");
            conditionBean.setDestObject(policy.getViolator());
            conditionBean.setJoinCondition(true);
            criteriaList.add(conditionBean);
            
            String appliesTo = policy.getViolator();
            Class appliesToClass = null;
            try {
                appliesToClass = Class.forName("com.lanvovia.application.hibernate.tables." + appliesTo);
                conditionBean.setDestField("id");
            } catch (ClassNotFoundException ex) {
                LOGGER.error("Entity class not found", ex);
                logError(policyId, violation.getId(), jobId, "Entity class not found - " + appliesTo);
            }

            List<Object> violations = SearchUtil.search(criteriaList, appliesToClass, offset, max);
            List<PolicyViolationDetailsBean> detailsList = new ArrayList<PolicyViolationDetailsBean>();
            for (Object object : violations) {
                Method method;
                Number id;
                try {
                    method = object.getClass().getMethod("getId", new Class[]{});
                    id = (Number) method.invoke(object, (Object[]) null);
                } catch (Exception ex) {
                    continue;
                }
                PolicyViolationDetailsBean detailsBean = new PolicyViolationDetailsBean();
                detailsBean.setObject(object);
                detailsBean.setRiskScore(getRiskScoreForId(id.longValue(), policy.getRiskTypeId(), policy.getViolator()));
                detailsList.add(detailsBean);
            }
            bean.setList(detailsList);
        }
        return bean;
    }

    /**
     * First violation row for the policy and job, or null.
     */
    public static PolicyViolation getPolicyViolation(long policyId, long jobId) {
        PolicyViolation violation = null;
        @SuppressWarnings("unchecked")
        List<PolicyViolation> list = (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation where policyId = " + policyId + " and jobId = " + jobId);
        if (list != null && !list.isEmpty()) {
            violation = list.get(0);
        }
        return violation;
    }

    /**
     * Loads the policy by id and delegates to schedulePolicy(PolicyMaster).
     */
    public static void schedulePolicy(long policyId) throws QuartzSchedulerException {
        schedulePolicy(PolicyUtil.getPolicyForPolicyId(policyId));
    }

    /**
     * Saves first, so the policy has an id and compiled HQL before the scheduler wrapper is built
     * from it.
     */
    public static void saveAndSchedulePolicy(PolicyMaster policy, ArrayList<Integer> categoryIds) throws QuartzSchedulerException {
        savePolicy(policy, categoryIds);
        schedulePolicy(policy);
    }

    public static void saveAndSchedulePolicy(PolicyMaster policy, boolean newPolicy, ArrayList<Integer> categoryIds) throws QuartzSchedulerException {
        savePolicy(policy, newPolicy, categoryIds);
        schedulePolicy(policy);
    }

    /**
     * Creates a RiskType named "<policy name> Risk" with the given source and returns its
     * generated id; e.g. policy "Login" gets risk type "Login Risk".
     */
    public static long createRiskType(PolicyMaster policy, String source) {
        RiskType type = new RiskType();
        type.setSource(source);
        type.setRiskname(policy.getName() + " Risk");
        DbUtil.saveTableForClustering(type, ClusterUtil.getResourceDatabase());
        return type.getId().intValue();
    }

    /**
     * Id of the first RiskType with that name, or 0 when none.
     */
    public static long getRiskTypeId(String riskName) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("riskname", riskName);

        @SuppressWarnings("unchecked")
        List<RiskType> riskTypeList = (List<RiskType>) DbUtil.executeHQLQuery("FROM RiskType where riskname= :riskname",
                parameters, false, ClusterUtil.getResourceDatabase());
        if (riskTypeList.size() > 0) {
            return riskTypeList.get(0).getId().intValue();
        }
        return 0L;
    }
    /**
     * Full RiskType row for the id, or null.
     */
    public static RiskType getRiskTypeDB(Long riskId) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("riskId", riskId);

        @SuppressWarnings("unchecked")
        List<RiskType> riskTypeList = (List<RiskType>) DbUtil.executeHQLQuery("FROM RiskType where id= :riskId",
                parameters, false, ClusterUtil.getResourceDatabase());
        if (riskTypeList.size() > 0) {
            return riskTypeList.get(0);
        }
        return null;
    }
    /**
     * Both name and source must match; 0 when none does.
     */
    public static long getRiskTypeId(String riskName, String source) {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("riskname", riskName);
        parameters.put("source", source);

        @SuppressWarnings("unchecked")
        List<RiskType> riskTypeList = (List<RiskType>) DbUtil.executeHQLQuery("FROM RiskType where riskname= :riskname and source= :source",
                parameters, false, ClusterUtil.getResourceDatabase());
        if (riskTypeList.size() > 0) {
            return riskTypeList.get(0).getId().intValue();
        }
        return 0L;
    }
   
    /**
     * Treats the policy as new, so a risk type is created for it.
     */
    public static void savePolicy(PolicyMaster policy, ArrayList<Integer> categoryIds) {
        PolicyUtil.savePolicy(policy, true, categoryIds);
    }

    /**
     * Uses "Policy" as the source of any risk type created.
     */
    public static void savePolicy(PolicyMaster policy, boolean newPolicy, ArrayList<Integer> categoryIds) {
        PolicyUtil.savePolicy(policy, newPolicy, "Policy", categoryIds);
    }
    

	
    /**
     * Steps in order: apply the session's violation display config, update threat criticality,
     * compile rules to HQL unless the policy holds direct HQL, assign a signature id, save (a new
     * policy gets a risk type first), publish a PolicyUpdated control flag, replace category
     * links, update the threat's max criticality, register the notification playbook, and store
     * conflicts for the resource group.
     */
    public static void savePolicy(PolicyMaster policy, boolean newPolicy, String source, ArrayList<Integer> categoryIds) {
        setViolationConfig(policy);
        RiskUtilImpl.updateRiskThreatCriticality(policy.getRiskthreatid(), policy.getCriticality());
		// Read once here for the CRPDump call at the end of the method.
		long rgid=policy.getResourceGroupId();
        boolean tieredPolicy = false;
        // TIER2 and TIER3 policy types compile with the tiered flag set.
        if ("TIER2".equalsIgnoreCase(policy.getType()) || "TIER3".equalsIgnoreCase(policy.getType())) {
            tieredPolicy = true;
        }
        if (!policy.isDirectHql()) {
            // For group id 0 or -1 the compiled HQL is stored without renaming tables; an empty or
            // null rule list stores an empty string.
            if (policy.getResourceGroupId() == 0 || policy.getResourceGroupId() == -1) {
                if (policy.getRules() != null && !policy.getRules().isEmpty()) {
                    policy.setHql(SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(),  tieredPolicy,false));
                }
				else{
					policy.setHql("");
				}
            } else {
				// For any other group the HQL is rewritten to the group's tables. The realtime
				// branch swaps only the summary table name and forces a nonempty deviation class
				// to "Activityfreqnwtimerg".
				if(policy.isRealtimecheck()){
					if (policy.getRules() != null&&!policy.getRules().isEmpty()) {
						String hql = SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(), tieredPolicy,false);
						// Renaming happens only when the compiled HQL does not already contain the
						// table name returned for this group by getActvFreqNwTimeFromResGrpId.
						if (!hql.contains(ArchivalWindowUtil.getActvFreqNwTimeFromResGrpId(policy.getResourceGroupId()))) {
							hql =  hql.replaceAll("Activityfreqnwtimesummary ", ArchivalWindowUtil.getActvFreqSummaryFromResGrpId(policy.getResourceGroupId()) + " ");
						}
						policy.setHql(hql);
					} else {
						policy.setHql("");
					}

					// A null or empty deviation class stays as it is; any other value is replaced.
					if (policy.getDeviationClass() != null && !policy.getDeviationClass().isEmpty()) {
						policy.setDeviationClass("Activityfreqnwtimerg");
					}
				}
				else{
					// Unlike the realtime branch, only a null rule list gives empty HQL; an empty
					// list still goes through createHQL.
					if (policy.getRules() != null) {
						String hql = SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(), tieredPolicy,false);
						if (!hql.contains(ArchivalWindowUtil.getActvFreqNwTimeFromResGrpId(policy.getResourceGroupId()))) {
							// Both patterns end in a space, so "Activityfreqnwtime " cannot match
							// inside "Activityfreqnwtimesummary " (the next character there is
							// 's'), and each base table maps to its own group table.
							hql = hql.replaceAll("Activityfreqnwtime ", ArchivalWindowUtil.getActvFreqNwTimeFromResGrpId(policy.getResourceGroupId()) + " ").replaceAll("Activityfreqnwtimesummary ", ArchivalWindowUtil.getActvFreqSummaryFromResGrpId(policy.getResourceGroupId()) + " ");
						}
						policy.setHql(hql);
					} else {
						policy.setHql("");
					}
					
					if (policy.getDeviationClass() != null && !policy.getDeviationClass().isEmpty()) {
						policy.setDeviationClass("Activityfreqnwtime");
					}
				}
            }
        } else {
            // Direct HQL is kept exactly as entered; only a realtime policy's nonempty deviation
            // class is adjusted.
            if(policy.isRealtimecheck()){
                if ( policy.getDeviationClass() != null && !policy.getDeviationClass().isEmpty()) {
                    policy.setDeviationClass("Activityfreqnwtimerg");
                }
            }
        }

        // A null or blank signature gets the next number from getSignatureId; an existing one is
        // kept.
        policy.setSignatureid((policy.getSignatureid() == null || policy.getSignatureid().isEmpty())? getSignatureId() : policy.getSignatureid());
        // A new policy gets its risk type before saveTable so the id is stored with it; an edited
        // one goes through saveEditedTable with its existing risk type. In both cases a blank
        // resource type is filled from a positive resource group id.
        if (newPolicy) {
            long riskTypeId = createRiskType(policy, source);
            policy.setRiskTypeId(riskTypeId);
            if(policy.getResourceGroupId()>0&&(policy.getResourcetype()==null||policy.getResourcetype().isEmpty())){
				policy.setResourcetype(ResourceUtilImpl.getResourceTypeForResourceGroupId(policy.getResourceGroupId()));
			}
            DbUtil.saveTable(policy);
        } else {
			if(policy.getResourceGroupId()>0&&(policy.getResourcetype()==null||policy.getResourcetype().isEmpty())){
				policy.setResourcetype(ResourceUtilImpl.getResourceTypeForResourceGroupId(policy.getResourceGroupId()));
			}
            DbUtil.saveEditedTable(policy);
        }
		
        LOGGER.debug("Signalling Spark ..");
        try {
            // The control flag carries the policy id, which exists only after the save above. On
            // success the sent action is recorded through ControlFlagUtil; any exception is logged
            // and the save continues.
            KafkaClient.INSTANCE.publishControlFlag(policy.getId(), "PolicyEngine", "PolicyUpdated");
            LOGGER.info("Control flag signalled to Kafka");
			ControlFlagUtil.updateControlFlag(ControlFlagUtil.ACTION.SENT.name(), policy.getId(), "PolicyUpdated", "PolicyEngine");
        } catch (Exception ex) {
            LOGGER.error("Error signalling to Spark about policy update!", ex);
        }

        // A null categoryIds leaves the existing links alone. A non-null list, even an empty one,
        // first deletes every link of the policy and then inserts one row per id, with the
        // category name looked up per id.
        if (categoryIds != null) {
            String query = "delete Policymastercategory where id.policyid = :policyid ";
            Map<String, Object> parameters = new HashMap();
            parameters.put("policyid", policy.getId());

            // A failed delete is logged and the inserts below still run.
            try {
                DbUtil.executeHQLQuery(query, parameters, true, ClusterUtil.getResourceDatabase());
                LOGGER.debug("Older categories deleted");
            } catch (Exception ex) {
                LOGGER.error("Error: ", ex);
            }
            for (Integer categoryId : categoryIds) {

                Policymastercategory pcDB = new Policymastercategory();
                pcDB.setId(new PolicymastercategoryId(policy.getId(), categoryId));
                pcDB.setRiskthreatid(policy.getRiskthreatid());
                pcDB.setRisktypeid(policy.getRiskTypeId());
                pcDB.setCategory(CategoryUtilImpl.getCategoryName(categoryId));
                DbUtil.saveTable(pcDB);
            }
        }
        
        // Update max riskthreatid when policy is added/updated
        RiskUtilImpl.updatemaxRiskThreatCriticality(policy.getRiskTypeId(), policy.getRiskthreatid());
		
        //notification flag check, insert playbook for indication
        if (policy.isNotify()) {
            // Saves a Threatplaybook keyed by the threat id, playbook 10000 and "indicator", then
            // registers the policy in PlayConfigLoader's policy map and adds 10000 to its playbook
            // set, creating the set when absent.
            LOGGER.debug("Updating playbook notification for " + policy.getRiskthreatid() + " and playbookId 10000 ");
            Threatplaybook tpbk = new Threatplaybook();
            tpbk.setId(new ThreatplaybookId(policy.getRiskthreatid(), 10000L, "indicator"));
            DbUtil.saveTable(tpbk);             
            //register the policy and its playbook in the play config
            PlayConfigLoader.INSTANCE.getPolicyData().put(policy.getId(), policy);
            Map<Long, Set<Long>> policyPlayData = PlayConfigLoader.INSTANCE.getPolicyPlayData();
            if (policyPlayData.containsKey(policy.getId())) {
                policyPlayData.get(policy.getId()).add(10000L);
            } else {
                // Double-brace initialization: an anonymous HashSet subclass that holds 10000 from
                // the start.
                policyPlayData.put(policy.getId(), new HashSet<Long>() {
                    {
                        add(10000L);
                    }
                });
                
            }
            LOGGER.debug("Playbook config updated ");
        } 
        try {
            // Uses the resource group id read at the start; exceptions are logged only at debug
            // level.
            CRPDump.storeConflictsInDB(rgid);
        } catch (Exception ex) {
            LOGGER.debug("Error computing conflitcs");
        }
    }

    /**
     * Acts only on MULTI_THREATS policies. It reads the function config, creates one child policy
     * per function entry through createPolicyForFunction, which stores each new child id in its
     * entry, and then writes the config back. Read or write errors are logged as warnings; any
     * other policy type or a missing policy does nothing.
     */
    public static void createDummyPolicies(Long policyId) {
        
        PolicyMaster policy = getPolicyForPolicyId(policyId);
        ArrayList<Integer> categoryIds = CategoryUtilImpl.getAllCategoryForPolicy(policyId);
        
        //No policy is created for Individual policies, only Multi-threat policies
        if( policy != null && policy.getType().equalsIgnoreCase("MULTI_THREATS") ) {
            LOGGER.debug("Creating dummy policies ..");
            //Need to save the function configuration as well
            try {
                FunctionBean fb = PolicyUtil.getFunctionBean(policy.getId());
                Map<String, FunctionParametersBean> functionConfig = fb.getFunctionConfigs();
                for (FunctionParametersBean fpb : functionConfig.values()) {
                    PolicyUtil.createPolicyForFunction(fpb, policy, categoryIds);
                }
                // Written after the loop because createPolicyForFunction sets each
                // FunctionParametersBean's policy id.
                new FunctionConfigWriter().writeConfigs(policy.getId(), functionConfig, fb.isMultifunction());
            } catch (ConfigReaderException | ConfigWriterException e) {
                LOGGER.warn("Error creating dummy policies for multi-threat policy - Id:" + policyId, e);
            }
        }
    }
    
    /**
     * Clones the parent, marks the copy as a MULTI_THREATS_CHILD child policy and gives it the
     * function's risk type and threat. Its name is the function's own policy name when set, else
     * "<parent name>_<function name>", or "<parent id>_<function name>" when that exceeds 255
     * characters; e.g. "Exfil" and "Upload" give "Exfil_Upload". The parent is saved again at the
     * end, even if cloning failed.
     */
    private static void createPolicyForFunction(FunctionParametersBean fpb, PolicyMaster policy, ArrayList<Integer> categoryIds) {
        try {
            PolicyMaster pm = (PolicyMaster) policy.clone();
            pm.setType("MULTI_THREATS_CHILD");
            String policyName = fpb.getPolicyName();
            if (policyName == null || policyName.isEmpty()) {
				policyName = policy.getName() + "_" + fpb.getName();
				if(policyName.length()>255){
					policyName = policy.getId() + "_" + fpb.getName();
				}
			}
            pm.setName(policyName);
            pm.setRiskTypeId(fpb.getRiskTypeId());
            pm.setRiskthreatid(fpb.getRiskThreatId());
            // Clearing the id lets saveTable store the clone as its own row rather than over the
            // parent.
            pm.setId(null);
            pm.setChildPolicy(true);
            DbUtil.saveTable(pm);
            LOGGER.debug("Updating for child policy " + pm.getName() + " with rules " + pm.getRules().size());

            fpb.setPolicyId(pm.getId());
            
            for (Integer categoryId : categoryIds) {
                Policymastercategory pcDB = new Policymastercategory();
                pcDB.setId(new PolicymastercategoryId(pm.getId(), categoryId));
                pcDB.setRiskthreatid(policy.getRiskthreatid());
                pcDB.setRisktypeid(policy.getRiskTypeId());
                pcDB.setCategory(CategoryUtilImpl.getCategoryName(categoryId));
                DbUtil.saveTable(pcDB);
            }
        } catch (CloneNotSupportedException ex) {
            LOGGER.warn("Error cloning the policy", ex);
        }
        LOGGER.debug("Updating for original policy " + policy.getName() + " with rules " + policy.getRules().size());
        DbUtil.saveTable(policy);
    }
    
    /**
     * Takes the policy's job parameter map; a null map schedules nothing. The Policy wrapper goes
     * in as the custom parameter and PolicyQuartzJob as the job class before the job is created
     * and run.
     */
    public static void schedulePolicy(PolicyMaster policy) throws QuartzSchedulerException {
        PolicyJobParameters jobParameters = policy.getJobParameters();
        Map<String, Object> params = jobParameters.getParamMap();
        if (params != null) {
            com.lanvovia.application.scheduler.quartz.policy.Policy o = new com.lanvovia.application.scheduler.quartz.policy.Policy(policy);
            params.put(QuartzScheduler.PARAM_CUSTOM, o);
            params.put(QuartzScheduler.PARAM_JOB_CLASS, PolicyQuartzJob.class);

            QuartzUtil.createAndRunJob(params);
        }
    }

    /**
     * Same as schedulePolicy(PolicyMaster) but updates and reruns the existing job with the given
     * id instead of creating one.
     */
    public static void schedulePolicy(PolicyMaster policy, long jobid) throws QuartzSchedulerException {
        PolicyJobParameters jobParameters = policy.getJobParameters();
        Map<String, Object> params = jobParameters.getParamMap();
        if (params != null) {
            com.lanvovia.application.scheduler.quartz.policy.Policy o = new com.lanvovia.application.scheduler.quartz.policy.Policy(policy);
            params.put(QuartzScheduler.PARAM_CUSTOM, o);
            params.put(QuartzScheduler.PARAM_JOB_CLASS, PolicyQuartzJob.class);

            QuartzUtil.updateAndRunJob(params, jobid);
        }
    }
    
    /**
     * Masked users keyed by employee id; a later user with the same id overwrites an earlier one.
     * On an error the method logs and returns whatever it had collected.
     */
    public static Map<String, Users> getMaskUsersMap() {
        List<Users> users = new ArrayList();
        Map<String, Users> maskUsersMap = new HashMap();
        try {
            users = DbUtil.executeHQLQuery("FROM Users where masked=1");
            for (Users user : users) {
                maskUsersMap.put(user.getEmployeeid(), user);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to get maskUsersMap", e);
        }
        return maskUsersMap;
    }
    
    
    /**
     * Loads the criticality config and copies the ranges of its POLICYENGINE entry into the shared
     * CRITICALITY_MAP as value to minimum. Entries are only put, never cleared, so a value dropped
     * from the config keeps its old minimum.
     */
    public static void readCriticalityScores() {
        CriticalityConfigReader configReader = CriticalityConfigReader.getInstance();
        try {
            configReader.initialize();
        } catch (ConfigReaderException ex) {
            LOGGER.error(ex.getCustomMessage());
            LOGGER.error(ex.getCauseAndLocation());
            PolicyUtil.logError(-1, -1, -1, "Error reading criticality configuration - " + ex.getCustomMessage());
        }
        // Read even after a failed initialize; the log and PolicyError above are the only trace of
        // that failure.
        CriticalityBean bean = configReader.getCriticalityConfigBean();

        Map<String, CriticalityConfig> configs = bean.getConfigs();
        CriticalityConfig config = configs.get("POLICYENGINE");
        if (config != null) {
            List<CriticalityRange> ranges = config.getRanges();
            for (CriticalityRange range : ranges ) {
                PolicyConstants.CRITICALITY_MAP.put(range.getValue(), range.getMin());
            }
        }
    } 
    
    /**
     * Runs the policy's stored HQL capped at maxResults and turns the hits into violation details
     * through PolicyEngine, with job id -1 and the current time. Returns null, not an empty list,
     * when nothing matches, and throws PolicyException when the policy or its HQL is missing.
     */
    public static List<PolicyViolationDetails> previewPolicyResults(long policyId, int maxResults) throws PolicyException {
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        if (policy != null) {
            String hql = policy.getHql();
            boolean noRiskPolicy = false;
            // Criticality "None" (any case) marks the preview as a no-risk policy.
            if (policy.getCriticality() != null && policy.getCriticality().equalsIgnoreCase("None")) {
                noRiskPolicy = true;
            }
            if (hql != null) {
                LOGGER.debug("HQL: " + hql);

                List<PolicyViolationDetails> violationDetails = null;
                List violations = SearchUtil.search(hql, 0, maxResults);
                if (violations != null && !violations.isEmpty()) {
                    Calendar currentDate = Calendar.getInstance();
                    violationDetails = new PolicyEngine().getViolationDetails(violations, policy, -1L, currentDate, noRiskPolicy, policy.getRiskthreatid());
                }
                return violationDetails;
            } else {
                throw new PolicyException("HQL not available for the given policy Id - " + policyId);
            }
        } else {
            throw new PolicyException("Policy not available for the given Id - " + policyId);
        }
    }
    
    /**
     * Writes a PolicyError row stamped with the current time. A HibernateException is caught and
     * logged, so recording an error does not throw that exception to the caller. Callers here pass
     * -1 for ids they do not have.
     */
    public static void logError(long policyId, long violationId, long jobId, String message) {
        try {
            DbUtil.saveTableForClustering(new PolicyError(policyId, violationId, jobId, new Date(), message), ClusterUtil.getResourceDatabase());
        } catch (HibernateException ex) {
            LOGGER.error("Error logging policy exception", ex);
        }
    }

    /**
     * Deletes the first rule with the given id; an unknown policy or rule changes nothing.
     */
    public static void deleteRule(long policyId, long ruleId) {
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        if (policy != null) {
            List<PolicyRule> rules = policy.getRules();
            if (rules != null) {
                for (PolicyRule rule : rules) {
                    if (rule.getId() == ruleId) {
                        DbUtil.delete("PolicyRule", rule);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Deletes the policy's rules one by one and returns how many were passed to delete; 0 for an
     * unknown policy or a null rule list.
     */
    public static int deleteRules(long policyId) {
        int counter = 0;
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        if (policy != null) {
            List<PolicyRule> rules = policy.getRules();
            if (rules != null) {
                for (PolicyRule rule : rules) {
                    DbUtil.delete("PolicyRule", rule);
                    counter++;
                }
            }
        }
        return counter;
    }

    /**
     * Loads every row of the named table and reads two fields through getters. A row is kept when
     * the similarity score of the two values is at least matchPercentage and the destination holds
     * an '@' whose domain passes both domain lists. Rows with a null value or a failing getter are
     * skipped; a missing class or getter throws PolicyException.
     */
    public static List<Object> checkEmailSentToPersonalAccount(String tableName, String sourceField, String destField, double matchPercentage, List<String> lookupDomains, List<String> ignoreDomains) throws PolicyException {
        LOGGER.debug("Checking email sent to personal account ...");
        Class c;
        try {
            c = Class.forName("com.lanvovia.application.hibernate.tables." + tableName);
        } catch (ClassNotFoundException ex) {
            throw new PolicyException("Class not found for table - " + tableName, ex);
        }

        Method sourceMethod;
        try {
            // capitalizeFully lowercases the rest of the word, so "emailSender" and "EMAILSENDER"
            // both look for getEmailsender; the field name must fit that spelling of the getter.
            sourceMethod = c.getMethod("get" + WordUtils.capitalizeFully(sourceField), (Class[]) null);
        } catch (NoSuchMethodException ex) {
            LOGGER.warn("No getter found for " + sourceField);
            throw new PolicyException("No getter found for " + sourceField, ex);
        }
        
        Method destMethod;
        try {
            destMethod = c.getMethod("get" + WordUtils.capitalizeFully(destField), (Class[]) null);
        } catch (NoSuchMethodException ex) {
            LOGGER.warn("No getter found for " + destField);
            throw new PolicyException("No getter found for " + destField, ex);
        }

        List<Object> returnList = new ArrayList();
        AlphanumericComparator comparator = new AlphanumericComparator();
        List records = DbUtil.executeHQLQuery("From " + tableName);
        if (records != null) {
            for (Object record : records) {
                String sourceValue;
                
                // A null source value skips the record before any comparison.
                try {
                    Object value = sourceMethod.invoke(record, (Object[]) null);
                    if(value == null) {
                        continue;
                    }
                    sourceValue = value.toString();
                } catch (IllegalAccessException ex) {
                    LOGGER.warn("Error accessing getter for " + sourceField, ex);
                    continue;
                } catch (InvocationTargetException ex) {
                    LOGGER.warn("Error accessing getter for " + sourceField, ex);
                    continue;
                }

                String destValue;
                try {
                    Object value = destMethod.invoke(record, (Object[]) null);
                    if(value == null) {
                        continue;
                    }
                    destValue = value.toString();
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    LOGGER.warn("Error accessing getter for " + destField, ex);
                    continue;
                }
                
                // The score from compareRecords is compared directly with matchPercentage, so both
                // must use the same scale.
                double comparatorResult = comparator.compareRecords(sourceValue, destValue, null);
                if(comparatorResult >= matchPercentage) {
                    int index = destValue.indexOf('@');
                    // values without '@' are skipped
                    if (index != -1) {
                        String domain = destValue.substring(index + 1);
                        // A nonempty lookupDomains admits only the listed domains, and a nonempty
                        // ignoreDomains then excludes its domains; a null or empty list turns that
                        // filter off.
                        if ((lookupDomains != null && !lookupDomains.isEmpty()) && !lookupDomains.contains(domain)) {
                            continue;
                        }

                        if ((ignoreDomains != null && !ignoreDomains.isEmpty()) && ignoreDomains.contains(domain)) {
                            continue;
                        }
                        
                        returnList.add(record);
                    }
                }
            }
        }
        return returnList;
    }
    
    /**
     * The multi-function flag is read from the same reader after readConfigs, which reads the
     * configs first.
     */
    public static FunctionBean getFunctionBean(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policyId);
        boolean multifunction = fcr.isMultiFunction();
        return new FunctionBean(multifunction, functionConfigs);
    }

    /**
     * Same as getFunctionBean, but reads the suspect configs through readsuspectConfigs.
     */
    public static FunctionBean getFunctionSuspectBean(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readsuspectConfigs(policyId);
        boolean multifunction = fcr.isMultiFunction();
        return new FunctionBean(multifunction, functionConfigs);
    }
    
    /**
     * Just the function config map, without the multi-function flag.
     */
    public static Map<String, FunctionParametersBean> getFunctionConfig(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policyId);
        return functionConfigs;
    }

    /**
     * All policies of one resource group, as stored.
     */
    public static List<PolicyMaster> getPolicyMasterListfromRgId(Long resourceGroupId) {
        Map<String, Object> parameters = new HashMap();
        parameters.put("resourceGroupId", resourceGroupId);
        List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId", parameters, false);
        return policyMasterList;
    }

    /**
     * Policies with resource group -1 and the given resource type id.
     */
    public static List<PolicyMaster> getPolicyMasterListfromResourceType(Long resourcetypeid) {
        Map<String, Object> parameters = new HashMap();
        parameters.put("resourcetypeid", resourcetypeid);
        List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = -1 and resourcetypeid = :resourcetypeid", parameters, false);
        return policyMasterList;
    }

    public static List<PolicyMaster> getPolicyMasterListfromfunc(String functionality) {
        Map<String, Object> parameters = new HashMap();
        parameters.put("functionality", functionality);
        List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = -1 and functionality = :functionality", parameters, false);
        return policyMasterList;
    }

    /**
     * Every policy with the functionality, whatever its group, keyed by name; a later row with the
     * same name overwrites an earlier one.
     */
    public static HashMap<String,PolicyMaster> getPolicyMasterListByFunctionailty(String functionality) {
        Map<String, Object> parameters = new HashMap();
		HashMap<String,PolicyMaster> pmmap= new HashMap<String,PolicyMaster>();
        parameters.put("functionality", functionality);
        List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where  functionality = :functionality", parameters, false);
		for(PolicyMaster pm : policyMasterList){
			pmmap.put(pm.getName(),pm);
		}
        return pmmap;
    }
    


	/**
	 * Ids only, limited to resource group -1.
	 */
	public static List<Long> getPolicyMasterIdListfromfunc(String functionality){
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("functionality", functionality);
		List<Long> policyMasterList = DbUtil.executeHQLQuery("select id From PolicyMaster where resourceGroupId = -1 and functionality = :functionality",parameters,false);
		return policyMasterList;		
	}

	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromRgId(Long resourceGroupId){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourceGroupId", resourceGroupId);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromResourceType(Integer resourcetypeid){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourcetypeid", resourcetypeid);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId =-1 and resourcetypeid= :resourcetypeid",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	public static HashMap<String,PolicyMaster> getPolicyMasterMapListfromFunctionality(String functionality){
		HashMap<String,PolicyMaster> pmmap = new HashMap<String,PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("functionality", functionality);
		// Both resource group and resource type must be -1 here, unlike the other functionality
		// lookups.
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId =-1 and resourcetypeid =-1 and functionality= :functionality",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmmap.put(pm.getName(), pm);
		}
		return pmmap;
	}
	
	/**
	 * Policies of one group and type, copied into a fresh list.
	 */
	public static List<PolicyMaster> getPolicyMasterMapListfromRgIdByType(Long resourceGroupId,String policyType){
		List<PolicyMaster> pmList = new ArrayList<PolicyMaster>();
		Map<String, Object> parameters=new HashMap<String,Object>();
		parameters.put("resourceGroupId", resourceGroupId);
		parameters.put("policyType", policyType);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId and type=:policyType",parameters,false);
		for(PolicyMaster pm:policyMasterList){
			pmList.add(pm);
		}
		return pmList;
	}
	
	/**
	 * Copies every event attribute into a new tier-2 record. The composite key keeps the event's
	 * account, address, transaction, time parts and id but takes the given policy id, and the
	 * derived transaction id comes from the event itself.
	 */
	public static Policyviolationeventstier2 convertViolationTier2(Policyviolationevents afnt, long policyid, Long riskTypeid){
		Policyviolationeventstier2 pve = new Policyviolationeventstier2();
		pve.setUserid(afnt.getUserid());
		pve.setEmployeeid(afnt.getEmployeeid());
		pve.setTranname(afnt.getTranname());
		pve.setResourceid(afnt.getResourceid());
		pve.setResourcename(afnt.getResourcename());
		pve.setAccountname(afnt.getAccountname());
		pve.setActivitytransaction(afnt.getActivitytransaction());
		pve.setFreq(afnt.getFreq());
		pve.setDatetime(afnt.getDatetime());
		pve.setDay(afnt.getDay());
		pve.setWeek(afnt.getWeek());		
		pve.setEntityid(afnt.getEntityid());
		pve.setCalendardate(afnt.getCalendardate());
		pve.setIsholiday(afnt.getIsholiday());		
		pve.setStartdatetime(afnt.getStartdatetime());
		pve.setEnddatetime(afnt.getEnddatetime());
		pve.setSiemid(afnt.getSiemid());
		pve.setParentresourceid(afnt.getParentresourceid());
		pve.setAdditionaldetails(afnt.getAdditionaldetails());
		pve.setResourcegroupid(afnt.getResourcegroupid());
		pve.setApplicationprotocol(afnt.getApplicationprotocol());
		pve.setDestinationhostname(afnt.getDestinationhostname());
		pve.setDestinationprocessid(afnt.getDestinationprocessid());
		pve.setDestinationmacaddress(afnt.getDestinationmacaddress());
		pve.setDestinationntdomain(afnt.getDestinationntdomain());
		pve.setDestinationuserprivileges(afnt.getDestinationuserprivileges());
		pve.setDestinationprocessname(afnt.getDestinationprocessname());
		pve.setDestinationport(afnt.getDestinationport());
		pve.setDestinationaddress(afnt.getDestinationaddress());					
		pve.setDestinationdnsdomain(afnt.getDestinationdnsdomain());
		pve.setDestinationuserid(afnt.getDestinationuserid());
		pve.setDestinationusername(afnt.getDestinationusername());
		pve.setDeviceaction(afnt.getDeviceaction());
		pve.setDeviceeventcategory(afnt.getDeviceeventcategory());
		pve.setDeviceaddress(afnt.getDeviceaddress());
		pve.setDevicehostname(afnt.getDevicehostname());
		pve.setDeviceprocessid(afnt.getDeviceprocessid());
		pve.setDeviceinboundinterface(afnt.getDeviceinboundinterface());
		pve.setDeviceoutboundinterface(afnt.getDeviceoutboundinterface());
		pve.setDeviceprocessname(afnt.getDeviceprocessname());
		pve.setDeviceseverity(afnt.getDeviceseverity());
		pve.setFilename(afnt.getFilename());
		pve.setFilesize(afnt.getFilesize());
		pve.setBytesin(afnt.getBytesin());
		pve.setBytesout(afnt.getBytesout());
		pve.setMessage(afnt.getMessage());
		pve.setEventoutcome(afnt.getEventoutcome());
		pve.setTransportprotocol(afnt.getTransportprotocol());
		pve.setRequesturl(afnt.getRequesturl());
		pve.setSourcehostname(afnt.getSourcehostname());
		pve.setSourcemacaddress(afnt.getSourcemacaddress());
		pve.setSourcentdomain(afnt.getSourcentdomain());
		pve.setSourceprocessid(afnt.getSourceprocessid());
		pve.setSourceprocessname(afnt.getSourceprocessname());
		pve.setSourceport(afnt.getSourceport());
		pve.setSourceuserprivileges(afnt.getSourceuserprivileges());
		pve.setSourceaddress(afnt.getSourceaddress());
		pve.setBaseventid(afnt.getBaseventid());
		pve.setBaseeventcount(afnt.getBaseeventcount());
		pve.setEmailsubject(afnt.getEmailsubject());
		pve.setEmailsender(afnt.getEmailsender());
		pve.setEmailsenderdomain(afnt.getEmailsenderdomain());
		pve.setEmailrecipient(afnt.getEmailrecipient());				
		pve.setEmailrecipientdomain(afnt.getEmailrecipientdomain());
		pve.setEmailrecipienttype(afnt.getEmailrecipienttype());
		pve.setFilecreatetime(afnt.getFilecreatetime());
		pve.setFilemodificationtime(afnt.getFilemodificationtime());
		pve.setFilepath(afnt.getFilepath());
		pve.setFiletype(afnt.getFiletype());
		pve.setOldfilename(afnt.getOldfilename());
		pve.setOldfilepath(afnt.getOldfilepath());
		pve.setOldfilesize(afnt.getOldfilesize());
		pve.setOldfiletype(afnt.getOldfiletype());
		pve.setRequestclientapplication(afnt.getRequestclientapplication());
		pve.setRequestcontext(afnt.getRequestcontext());
		pve.setRequestmethod(afnt.getRequestmethod());
		pve.setTransalatedipaddress(afnt.getTransalatedipaddress());
		pve.setTranslatedport(afnt.getTranslatedport());
		pve.setCustomstring1(afnt.getCustomstring1());
		pve.setCustomstring2(afnt.getCustomstring2());
		pve.setCustomstring3(afnt.getCustomstring3());
		pve.setCustomnumber1(afnt.getCustomnumber1());
		pve.setCustomnumber2(afnt.getCustomnumber2());
		pve.setCustomnumber3(afnt.getCustomnumber3());
		pve.setSessionid(afnt.getSessionid());
		pve.setLocation(afnt.getLocation());
		// The risk type comes from the argument, not from the source event.
		pve.setRisktypeid(riskTypeid); 
		pve.setDerivedtranid(afnt.getDerivedtranid());
		
		// The key is rebuilt field by field so the tier-2 record gets the given policy id while
		// the other key parts stay those of the event.
		Policyviolationeventstier2Id pveId = new Policyviolationeventstier2Id();
		pveId.setActivityaccountid(afnt.getId().getActivityaccountid());
		pveId.setNwaddress(afnt.getId().getNwaddress());
		pveId.setTranid(afnt.getId().getTranid());
		pveId.setPolicyid(policyid);
		pveId.setYear(afnt.getId().getYear());
		pveId.setMonth(afnt.getId().getMonth());
		pveId.setDate(afnt.getId().getDate());
		pveId.setStarthour(afnt.getId().getStarthour());
		pveId.setDayofyear(afnt.getId().getDayofyear());
		pveId.setId(afnt.getId().getId());
		
		pve.setId(pveId);
		return pve;
	}
	
	/**
	 * Identical to the other tier-2 conversion except that the derived transaction id is taken
	 * from the argument.
	 */
	public static Policyviolationeventstier2 convertViolationTier2(Policyviolationevents afnt, long policyid, Long riskTypeid, Long derivedTranId){
		Policyviolationeventstier2 pve = new Policyviolationeventstier2();
		pve.setUserid(afnt.getUserid());
		pve.setEmployeeid(afnt.getEmployeeid());
		pve.setTranname(afnt.getTranname());
		pve.setResourceid(afnt.getResourceid());
		pve.setResourcename(afnt.getResourcename());
		pve.setAccountname(afnt.getAccountname());
		pve.setActivitytransaction(afnt.getActivitytransaction());
		pve.setFreq(afnt.getFreq());
		pve.setDatetime(afnt.getDatetime());
		pve.setDay(afnt.getDay());
		pve.setWeek(afnt.getWeek());		
		pve.setEntityid(afnt.getEntityid());
		pve.setCalendardate(afnt.getCalendardate());
		pve.setIsholiday(afnt.getIsholiday());		
		pve.setStartdatetime(afnt.getStartdatetime());
		pve.setEnddatetime(afnt.getEnddatetime());
		pve.setSiemid(afnt.getSiemid());
		pve.setParentresourceid(afnt.getParentresourceid());
		pve.setAdditionaldetails(afnt.getAdditionaldetails());
		pve.setResourcegroupid(afnt.getResourcegroupid());
		pve.setApplicationprotocol(afnt.getApplicationprotocol());
		pve.setDestinationhostname(afnt.getDestinationhostname());
		pve.setDestinationprocessid(afnt.getDestinationprocessid());
		pve.setDestinationmacaddress(afnt.getDestinationmacaddress());
		pve.setDestinationntdomain(afnt.getDestinationntdomain());
		pve.setDestinationuserprivileges(afnt.getDestinationuserprivileges());
		pve.setDestinationprocessname(afnt.getDestinationprocessname());
		pve.setDestinationport(afnt.getDestinationport());
		pve.setDestinationaddress(afnt.getDestinationaddress());					
		pve.setDestinationdnsdomain(afnt.getDestinationdnsdomain());
		pve.setDestinationuserid(afnt.getDestinationuserid());
		pve.setDestinationusername(afnt.getDestinationusername());
		pve.setDeviceaction(afnt.getDeviceaction());
		pve.setDeviceeventcategory(afnt.getDeviceeventcategory());
		pve.setDeviceaddress(afnt.getDeviceaddress());
		pve.setDevicehostname(afnt.getDevicehostname());
		pve.setDeviceprocessid(afnt.getDeviceprocessid());
		pve.setDeviceinboundinterface(afnt.getDeviceinboundinterface());
		pve.setDeviceoutboundinterface(afnt.getDeviceoutboundinterface());
		pve.setDeviceprocessname(afnt.getDeviceprocessname());
		pve.setDeviceseverity(afnt.getDeviceseverity());
		pve.setFilename(afnt.getFilename());
		pve.setFilesize(afnt.getFilesize());
		pve.setBytesin(afnt.getBytesin());
		pve.setBytesout(afnt.getBytesout());
		pve.setMessage(afnt.getMessage());
		pve.setEventoutcome(afnt.getEventoutcome());
		pve.setTransportprotocol(afnt.getTransportprotocol());
		pve.setRequesturl(afnt.getRequesturl());
		pve.setSourcehostname(afnt.getSourcehostname());
		pve.setSourcemacaddress(afnt.getSourcemacaddress());
		pve.setSourcentdomain(afnt.getSourcentdomain());
		pve.setSourceprocessid(afnt.getSourceprocessid());
		pve.setSourceprocessname(afnt.getSourceprocessname());
		pve.setSourceport(afnt.getSourceport());
		pve.setSourceuserprivileges(afnt.getSourceuserprivileges());
		pve.setSourceaddress(afnt.getSourceaddress());
		pve.setBaseventid(afnt.getBaseventid());
		pve.setBaseeventcount(afnt.getBaseeventcount());
		pve.setEmailsubject(afnt.getEmailsubject());
		pve.setEmailsender(afnt.getEmailsender());
		pve.setEmailsenderdomain(afnt.getEmailsenderdomain());
		pve.setEmailrecipient(afnt.getEmailrecipient());				
		pve.setEmailrecipientdomain(afnt.getEmailrecipientdomain());
		pve.setEmailrecipienttype(afnt.getEmailrecipienttype());
		pve.setFilecreatetime(afnt.getFilecreatetime());
		pve.setFilemodificationtime(afnt.getFilemodificationtime());
		pve.setFilepath(afnt.getFilepath());
		pve.setFiletype(afnt.getFiletype());
		pve.setOldfilename(afnt.getOldfilename());
		pve.setOldfilepath(afnt.getOldfilepath());
		pve.setOldfilesize(afnt.getOldfilesize());
		pve.setOldfiletype(afnt.getOldfiletype());
		pve.setRequestclientapplication(afnt.getRequestclientapplication());
		pve.setRequestcontext(afnt.getRequestcontext());
		pve.setRequestmethod(afnt.getRequestmethod());
		pve.setTransalatedipaddress(afnt.getTransalatedipaddress());
		pve.setTranslatedport(afnt.getTranslatedport());
		pve.setCustomstring1(afnt.getCustomstring1());
		pve.setCustomstring2(afnt.getCustomstring2());
		pve.setCustomstring3(afnt.getCustomstring3());
		pve.setCustomnumber1(afnt.getCustomnumber1());
		pve.setCustomnumber2(afnt.getCustomnumber2());
		pve.setCustomnumber3(afnt.getCustomnumber3());
		pve.setSessionid(afnt.getSessionid());
		pve.setLocation(afnt.getLocation());
		pve.setRisktypeid(riskTypeid); 
		// The only line that differs from the three-argument form: the caller's derived
		// transaction id replaces the event's.
		pve.setDerivedtranid(derivedTranId);
		
		Policyviolationeventstier2Id pveId = new Policyviolationeventstier2Id();
		pveId.setActivityaccountid(afnt.getId().getActivityaccountid());
		pveId.setNwaddress(afnt.getId().getNwaddress());
		pveId.setTranid(afnt.getId().getTranid());
		pveId.setPolicyid(policyid);
		pveId.setYear(afnt.getId().getYear());
		pveId.setMonth(afnt.getId().getMonth());
		pveId.setDate(afnt.getId().getDate());
		pveId.setStarthour(afnt.getId().getStarthour());
		pveId.setDayofyear(afnt.getId().getDayofyear());
		pveId.setId(afnt.getId().getId());	
		
		pve.setId(pveId);
		
		return pve;	
	}

	/**
	 * Copies a tier-2 record into a tier-3 record the same way; the derived transaction id carries
	 * over from tier 2 and the risk type and policy id come from the arguments.
	 */
	public static Policyviolationeventstier3 convertTier2ToTier3(Policyviolationeventstier2 pve2,long policyid, Long riskTypeid){
		Policyviolationeventstier3 pve3 = new Policyviolationeventstier3();
		pve3.setUserid(pve2.getUserid());
		pve3.setEmployeeid(pve2.getEmployeeid());
		pve3.setTranname(pve2.getTranname());
		pve3.setResourceid(pve2.getResourceid());
		pve3.setResourcename(pve2.getResourcename());
		pve3.setAccountname(pve2.getAccountname());
		pve3.setActivitytransaction(pve2.getActivitytransaction());
		pve3.setFreq(pve2.getFreq());
		pve3.setDatetime(pve2.getDatetime());
		pve3.setDay(pve2.getDay());
		pve3.setWeek(pve2.getWeek());		
		pve3.setEntityid(pve2.getEntityid());
		pve3.setCalendardate(pve2.getCalendardate());
		pve3.setIsholiday(pve2.getIsholiday());		
		pve3.setStartdatetime(pve2.getStartdatetime());
		pve3.setEnddatetime(pve2.getEnddatetime());
		pve3.setSiemid(pve2.getSiemid());
		pve3.setParentresourceid(pve2.getParentresourceid());
		pve3.setAdditionaldetails(pve2.getAdditionaldetails());
		pve3.setResourcegroupid(pve2.getResourcegroupid());
		pve3.setApplicationprotocol(pve2.getApplicationprotocol());
		pve3.setDestinationhostname(pve2.getDestinationhostname());
		pve3.setDestinationprocessid(pve2.getDestinationprocessid());
		pve3.setDestinationmacaddress(pve2.getDestinationmacaddress());
		pve3.setDestinationntdomain(pve2.getDestinationntdomain());
		pve3.setDestinationuserprivileges(pve2.getDestinationuserprivileges());
		pve3.setDestinationprocessname(pve2.getDestinationprocessname());
		pve3.setDestinationport(pve2.getDestinationport());
		pve3.setDestinationaddress(pve2.getDestinationaddress());					
		pve3.setDestinationdnsdomain(pve2.getDestinationdnsdomain());
		pve3.setDestinationuserid(pve2.getDestinationuserid());
		pve3.setDestinationusername(pve2.getDestinationusername());
		pve3.setDeviceaction(pve2.getDeviceaction());
		pve3.setDeviceeventcategory(pve2.getDeviceeventcategory());
		pve3.setDeviceaddress(pve2.getDeviceaddress());
		pve3.setDevicehostname(pve2.getDevicehostname());
		pve3.setDeviceprocessid(pve2.getDeviceprocessid());
		pve3.setDeviceinboundinterface(pve2.getDeviceinboundinterface());
		pve3.setDeviceoutboundinterface(pve2.getDeviceoutboundinterface());
		pve3.setDeviceprocessname(pve2.getDeviceprocessname());
		pve3.setDeviceseverity(pve2.getDeviceseverity());
		pve3.setFilename(pve2.getFilename());
		pve3.setFilesize(pve2.getFilesize());
		pve3.setBytesin(pve2.getBytesin());
		pve3.setBytesout(pve2.getBytesout());
		pve3.setMessage(pve2.getMessage());
		pve3.setEventoutcome(pve2.getEventoutcome());
		pve3.setTransportprotocol(pve2.getTransportprotocol());
		pve3.setRequesturl(pve2.getRequesturl());
		pve3.setSourcehostname(pve2.getSourcehostname());
		pve3.setSourcemacaddress(pve2.getSourcemacaddress());
		pve3.setSourcentdomain(pve2.getSourcentdomain());
		pve3.setSourceprocessid(pve2.getSourceprocessid());
		pve3.setSourceprocessname(pve2.getSourceprocessname());
		pve3.setSourceport(pve2.getSourceport());
		pve3.setSourceuserprivileges(pve2.getSourceuserprivileges());
		pve3.setSourceaddress(pve2.getSourceaddress());
		pve3.setBaseventid(pve2.getBaseventid());
		pve3.setBaseeventcount(pve2.getBaseeventcount());
		pve3.setEmailsubject(pve2.getEmailsubject());
		pve3.setEmailsender(pve2.getEmailsender());
		pve3.setEmailsenderdomain(pve2.getEmailsenderdomain());
		pve3.setEmailrecipient(pve2.getEmailrecipient());				
		pve3.setEmailrecipientdomain(pve2.getEmailrecipientdomain());
		pve3.setEmailrecipienttype(pve2.getEmailrecipienttype());
		pve3.setFilecreatetime(pve2.getFilecreatetime());
		pve3.setFilemodificationtime(pve2.getFilemodificationtime());
		pve3.setFilepath(pve2.getFilepath());
		pve3.setFiletype(pve2.getFiletype());
		pve3.setOldfilename(pve2.getOldfilename());
		pve3.setOldfilepath(pve2.getOldfilepath());
		pve3.setOldfilesize(pve2.getOldfilesize());
		pve3.setOldfiletype(pve2.getOldfiletype());
		pve3.setRequestclientapplication(pve2.getRequestclientapplication());
		pve3.setRequestcontext(pve2.getRequestcontext());
		pve3.setRequestmethod(pve2.getRequestmethod());
		pve3.setTransalatedipaddress(pve2.getTransalatedipaddress());
		pve3.setTranslatedport(pve2.getTranslatedport());
		pve3.setCustomstring1(pve2.getCustomstring1());
		pve3.setCustomstring2(pve2.getCustomstring2());
		pve3.setCustomstring3(pve2.getCustomstring3());
		pve3.setCustomnumber1(pve2.getCustomnumber1());
		pve3.setCustomnumber2(pve2.getCustomnumber2());
		pve3.setCustomnumber3(pve2.getCustomnumber3());
		pve3.setSessionid(pve2.getSessionid());
		pve3.setLocation(pve2.getLocation());
		pve3.setRisktypeid(riskTypeid); 
		pve3.setDerivedtranid(pve2.getDerivedtranid());
		
		// Key rebuilt with the given policy id; the other key parts come from the tier-2 key.
		Policyviolationeventstier3Id pve3Id = new Policyviolationeventstier3Id();
		pve3Id.setActivityaccountid(pve2.getId().getActivityaccountid());
		pve3Id.setNwaddress(pve2.getId().getNwaddress());
		pve3Id.setTranid(pve2.getId().getTranid());
		pve3Id.setPolicyid(policyid);
		pve3Id.setYear(pve2.getId().getYear());
		pve3Id.setMonth(pve2.getId().getMonth());
		pve3Id.setDate(pve2.getId().getDate());
		pve3Id.setStarthour(pve2.getId().getStarthour());
		pve3Id.setDayofyear(pve2.getId().getDayofyear());
		pve3Id.setId(pve2.getId().getId());	
		
		pve3.setId(pve3Id);
		
		return pve3;		
	}
	
	
	/**
	 * Returns all composite policies - with no time based execution
	 */
	public static List<PolicyMaster> getCompositePolicies() {
		// Double-brace map holding the composite type constant; only policies with realtimecheck =
		// 0 are returned.
		Map<String, Object> parameters = new HashMap<String, Object>() {
			{
				put("type", POLICY_TYPE_COMPOSITE);
			}
		};
		String hql = "From PolicyMaster where type = :type and realtimecheck = 0";
		List<PolicyMaster> compositePolicies = DbUtil.executeHQLQuery(hql, parameters, false, ClusterUtil.getResourceDatabase());
		return compositePolicies;
	}

	/**
	 * Setup job to update policy score for the given policy 
	 */
	public static boolean initiateScoreUpdate(long jobId, PolicyMaster policy) {
		// Returns true when scheduling failed and false otherwise, including when nothing is
		// scheduled. Child policies are skipped unless their type is MULTI_THREATS or
		// MULTI_THREATS_CHILD.
		boolean error = false;
		if (policy.isChildPolicy() && !policy.getType().equalsIgnoreCase("MULTI_THREATS")
				&& !policy.getType().equalsIgnoreCase("MULTI_THREATS_CHILD")) {
			LOGGER.info(new StringBuilder().append("[JobId:").append(jobId).append("] ")
					.append("Policy outlier score not calculated for the child policy!").toString());
		} else {
			LOGGER.debug(new StringBuilder().append("[JobId:").append(jobId).append("] ")
					.append("Setting up job to update policy outlier score ...").toString());
			Map<String, Object> params = new HashMap<>();
			// The name combines job and policy id, e.g. job 7 and policy 42 give "Policy score job
			// - 7-42".
			params.put(QuartzScheduler.PARAM_JOB_NAME, "Policy score job - " + jobId + "-" + policy.getId());
			params.put(QuartzScheduler.PARAM_JOB_DESC,
					"Policy score generator job for policy Id: " + policy.getId());
			params.put(QuartzScheduler.PARAM_JOB_GROUP, "GROUP_RISK_GENERATOR");
			params.put(QuartzScheduler.PARAM_JOB_CLASS, RiskGeneratorJob.class);
			// Custom parameters passed to the job: module "policyOutlier", the violator as return
			// type and the policy's risk type id.
			Map<String, Object> customParameters = new HashMap<>();
			customParameters.put("module", "policyOutlier");
			customParameters.put("returnType", policy.getViolator());
			customParameters.put("policyTypeId", policy.getRiskTypeId());
			params.put(QuartzScheduler.PARAM_CUSTOM, customParameters);

			Scheduler scheduler = SchedulerFactory.getSchedulerFactory(SchedulerFactory.QUARTZ).getScheduler(21);
			try {
				scheduler.schedule(params);
			} catch (SchedulerException ex) {
				// The message text is looked up by code from ExceptionUtility and stored as a
				// PolicyError together with the job id.
				String errorMsg = ExceptionUtility.getErrorMessage("18016", "MODULE_POLICYENGINE");
				LOGGER.warn("[JobId:" + jobId +"] "+ errorMsg + " for policy Id: " + policy.getId());
				logError(policy.getId(), -1L, jobId, errorMsg);
				error = true;
			}
			LOGGER.debug(new StringBuilder().append("[JobId:").append(jobId).append("] ")
					.append("Job set up for updating policy outlier score!").toString());
		}
		return error;
	}
	/**
	 * Get data to display as part of delete policy data
	 */
	public static ArrayList<String> getDeleteInfo(Long policyId) {
		
		// Preview of what deletePolicyData would remove: it only counts rows and deletes nothing.
		// An unknown policy yields a single "Invalid policyId" message.
		ArrayList<String> dataReturn = new ArrayList<String>();
		
		
		List<PolicyMaster> pmList = (List<PolicyMaster>) DbUtil.executeHQLQuery("From PolicyMaster where id = "
				+ policyId);
		
		Long typeid = -1L;
		if (pmList != null && !pmList.isEmpty()) {
			typeid = (Long) pmList.get(0).getRiskTypeId();
		}
		// -1 is the not-found marker; a policy whose stored risk type id is itself -1 also stops
		// here.
		if (typeid == -1L) {
			dataReturn.add("Invalid policyId provided, no policy present with id " + policyId);
			return dataReturn;
		}

		LOGGER.debug("typeid " + typeid);
		// count risk_scorecard data
		List<Long> rsList = (List<Long>) DbUtil
				.executeHQLQuery("select count(id.entityId) from RiskScorecard where id.typeid = " + typeid);
		if (rsList != null && !rsList.isEmpty()) {
			dataReturn.add("Violators to be deleted (RiskScorecard) " + rsList.get(0) );
		} else {
			dataReturn.add("Violators to be deleted (RiskScorecard): 0 ");
		}
		
		// Count data from watchlistmember
		List<Watchlistmember> wlList = (List<Watchlistmember>) DbUtil
				.executeHQLQuery("from Watchlistmember where watchlistid in (select pw.watchlistId from PolicyMaster pm , PolicyWatchlist pw where pw.policyId = pm.id and pm.id = "
						+ policyId + " and pm.watchlistPolicy = 1) ");
		// Counted as the size of the loaded member list; the query only takes members of
		// watchlists tied to a watchlist policy (watchlistPolicy = 1).
		if (wlList != null && !wlList.isEmpty()) {
			dataReturn.add("Watch List members to be deleted (Watchlistmember) " + wlList.size());
		} else {
			dataReturn.add("Watch List members to be deleted (Watchlistmember): 0 ");
		}
		
		// count riskscorecardcase data
		List<Long> rscList = (List<Long>) DbUtil
						.executeHQLQuery("select count(id.entityId) from Riskscorecardcase where id.typeid = " + typeid);
		if (rscList != null && !rscList.isEmpty()) {
					dataReturn.add("Cases to be deteled (Riskscorecardcase) " + rscList.get(0) );
		} else {
					dataReturn.add("Cases to be deteled (Riskscorecardcase): 0 ");
		}
		
		// Count data representing user violations from 'policy_violation_details'
		List<Long> pvdList = (List<Long>) DbUtil
					.executeHQLQuery("select count(id) from PolicyViolationDetails where violationId in (select id from PolicyViolation where policyId = "
							+ policyId + ") ");
		if (pvdList != null && !pvdList.isEmpty()) {
					dataReturn.add("Violations to be deteled (PolicyViolationDetails) " + pvdList.get(0));
		} else {
					dataReturn.add("Violations to be deteled (PolicyViolationDetails): 0 ");
		}
		// Count data from 'risk_access_user_attributes'
		List<Long> rauaList = (List<Long>) DbUtil
					.executeHQLQuery(" select count(id.userid) from RiskAccessUserAttributes where id.typeid = " + typeid);
		if (rauaList != null && !rauaList.isEmpty()) {
					dataReturn.add("Activity Outlier (Peer) Violation to be deteled (RiskAccessUserAttributes) " +rauaList.get(0));
		} else {
					dataReturn.add("Activity Outlier (Peer) Violation to be deteled (RiskAccessUserAttributes): 0 ");	
		}
		
		return dataReturn;
	}

	/**
	 * deletePolicyData delete data related to policy
	 * 
	 * @param policyId
	 * @return messages on the data deleted, among others from :
	 * risk_scorecard
	 * policy_violation_details (cleanup user data)
	 * risk_access_user_attributes (cleanup user data)
	 */
	public static ArrayList<String> deletePolicyData(Long policyId) {
		
		// Removes score, whitelist, watchlist-member, case, workflow and violation data for the
		// policy and resets its lastviolationtime, leaving the policy_master row itself. Each
		// table's affected-row count is logged and returned as a message. An unknown policy yields
		// a single "Invalid policyId" message.
		ArrayList<String> dataReturn = new ArrayList<String>();
		
		List<PolicyMaster> pmList = (List<PolicyMaster>) DbUtil.executeHQLQuery("From PolicyMaster where id = "
				+ policyId);
		Long typeid = -1L;
		if (pmList != null && !pmList.isEmpty()) {
			typeid = (Long) pmList.get(0).getRiskTypeId();
		}
		// Same not-found marker as getDeleteInfo.
		if (typeid == -1L) {
			dataReturn.add("Invalid policyId provided, no policy present with id " + policyId);
			return dataReturn;
		}

		PolicyMaster policy = pmList.get(0);
		
		LOGGER.debug("typeid to delete" + typeid);
		// delete risk_scorecard data
		int detetedRecords = DbUtil.executeSQLUpdate("delete from risk_scorecard where typeid = " + typeid + "",ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from risk_scorecard :" + detetedRecords);
		dataReturn.add("Data deleted from  risk_scorecard :" + detetedRecords);

		boolean runScorecard = false;
		if(detetedRecords > 0) {
			runScorecard = true;
		}
		
		// delete data from whitelist
		detetedRecords = DbUtil.executeSQLUpdate("delete from syswhitelist where typeid = " + typeid + "",ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from syswhitelist:" + detetedRecords);
		dataReturn.add("Data deleted from  syswhitelist:" + detetedRecords);

		// Delete data from watchlistmember
		detetedRecords = DbUtil
				.executeSQLUpdate("delete from watchlistmember where watchlistid in (select pw.watchlistid from policy_master pm , policywatchlist pw where pw.policyid = pm.id and pm.id = "
						+ policyId + " and pm.iswatchlist = 1)", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from watchlistmember:" + detetedRecords);
		dataReturn.add("Data deleted from  watchlistmember:" + detetedRecords);

		//jbpm delete
		// delete jbpm task table
		detetedRecords = DbUtil.executeSQLUpdate("delete from jbpm4_task where DBID_ in (select caseid from  riskscorecardcase where typeid = "
				+ typeid + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpm4_task:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpm4_task:" + detetedRecords);

		// remove data from jbpmcaseassignee table
		detetedRecords = DbUtil.executeSQLUpdate("delete from jbpmcaseassignee where caseid in (select caseid from  riskscorecardcase where typeid = "
				+ typeid + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpmcaseassignee:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpmcaseassignee:" + detetedRecords);
		// remove data from jbpmcasechild
		detetedRecords = DbUtil
				.executeSQLUpdate(
						"delete from jbpmcasechild where caseid in (select caseid from  riskscorecardcase where typeid = " + typeid
								+ ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpmcasechild:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpmcasechild:" + detetedRecords);
		// remove data from jbpmcustomattachment
		detetedRecords = DbUtil
				.executeSQLUpdate(
						"delete from jbpmcustomattachment where caseid in (select caseid from  riskscorecardcase where typeid = "
								+ typeid + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpmcustomattachment:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpmcustomattachment:" + detetedRecords);

		// remove data from jbpm_custom_history
		detetedRecords = DbUtil
				.executeSQLUpdate(
						"delete from jbpm_custom_history where caseid in (select caseid from  riskscorecardcase where typeid = "
								+ typeid + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpm_custom_history:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpm_custom_history:" + detetedRecords);
		// remove data from jbpm_custom_mapping
		detetedRecords = DbUtil
				.executeSQLUpdate(
						"delete from jbpm_custom_mapping where case_id in (select caseid from riskscorecardcase where typeid = " + typeid
								+ ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpm_custom_mapping:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpm_custom_mapping:" + detetedRecords);
		// remove data from jbpm_custom_values
		detetedRecords = DbUtil
				.executeSQLUpdate(
						"delete from jbpm_custom_values where caseid in (select caseid from  riskscorecardcase where typeid = "
								+ typeid + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpm_custom_values:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpm_custom_values:" + detetedRecords);

		// remove data from jbpmsla

		detetedRecords = DbUtil
				.executeSQLUpdate("delete from jbpmsla where caseid in (select caseid from  riskscorecardcase where typeid = " + typeid
						+ ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from jbpmsla:" + detetedRecords);
		dataReturn.add("Data deleted from  jbpmsla:" + detetedRecords);

		// Deleted only after the case-related deletes above, which all select their caseids from
		// this table by type id; with the order reversed they would match nothing.
		detetedRecords = DbUtil.executeSQLUpdate("delete from  riskscorecardcase where typeid = " + typeid + "", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from riskscorecardcase:" + detetedRecords);
		dataReturn.add("Data deleted from  riskscorecardcase:" + detetedRecords);

		detetedRecords = DbUtil.executeSQLUpdate("delete from  policycase where policyid = " + policyId + "", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from policycase:" + detetedRecords);
		dataReturn.add("Data deleted from  policycase:" + detetedRecords);

		// Delete data representing user violations from 'policy_violation_details'
		detetedRecords = DbUtil
				.executeSQLUpdate("delete from  policy_violation_details where violation_id in (select id from policy_violation where policy_id = "
						+ policyId + ")", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from policy_violation_details:" + detetedRecords);
		dataReturn.add("Data deleted from  policy_violation_details:" + detetedRecords);
		// Delete data from 'policy_violation'
		detetedRecords = DbUtil.executeSQLUpdate("delete from policy_violation where policy_id = " + policyId + "", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from policy_violation:" + detetedRecords);
		dataReturn.add("Data deleted from  policy_violation:" + detetedRecords);
		
		// Raw violation events are keyed by policy id, unlike the risk tables keyed by type id.
		detetedRecords = DbUtil.executeSQLUpdate("delete from policyviolationevents where policyid = " + policyId + "", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from policyviolationevents:" + detetedRecords);
		dataReturn.add("Data deleted from policyviolationevents :" + detetedRecords);
		
		// Delete data from 'risk_access_user_attributes'
		detetedRecords = DbUtil.executeSQLUpdate("delete from risk_access_user_attributes where typeid = " + typeid + "", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Data deleted from risk_access_user_attributes:" + detetedRecords);
		dataReturn.add("Data deleted from  risk_access_user_attributes:" + detetedRecords);
		
		// update last time
		detetedRecords = DbUtil.executeSQLUpdate("UPDATE policy_master SET lastviolationtime='0' WHERE id='" + policyId + "';", ClusterUtil.getResourceDatabase());
		LOGGER.debug("Updated policy_master.lastviolationtime" + detetedRecords);
		dataReturn.add("Updated policy_master.lastviolationtime"  + detetedRecords);
		
		// A score update over everything is started only when scorecard rows were actually
		// removed.
		if (runScorecard) {
			// initiate a update all request
			new InitiateScoreUpdate().initiateAll(1L);
		}

		return dataReturn;
	}
	
	
	/**
	 * Pushes a parent-group policy down to its child groups. In each child group the first policy
	 * whose name, minus its own "-<group id>" suffix, equals the parent's stripped name (ignoring
	 * case) receives copies of the rules, adapted HQL, a first output config if it has none, and
	 * category links. Returns "update successful" when any child matched, else "".
	 */
	public static String updatePolicyForChildRG(Long policyIdparent,Long parentResourceGroupId)
	{
		//get parent policy object

		String status = "";
		PolicyMaster refPolicy = getPolicyForPolicyId(policyIdparent);
		// Strips the parent's group suffix, e.g. "Login-12" with parent group 12 gives "Login";
		// replaceAll treats the text as a pattern, and "-" followed by digits has no special
		// characters.
		String refPolicyname = refPolicy.getName().replaceAll("-"+parentResourceGroupId, "").trim();;
		//get child rgs
		List<Resourcegroups> childResourceGroup = ResourceUtilImpl.getChildRGFormParentRgId(parentResourceGroupId); 


		// The reference policy is loaded once; each child group is then searched independently.
		for (Resourcegroups childRg : childResourceGroup) {
			//update policy
			List<PolicyMaster> toBeupdatedPolicies = (List<PolicyMaster>) PolicyUtil.getPolicyMasterListfromRgId(childRg.getId());
			for(PolicyMaster pm : toBeupdatedPolicies)
			{
				String toDoPmName = pm.getName();
				// Each candidate is stripped of its own group suffix before the comparison, so
				// "Login-15" in group 15 matches "Login".
				toDoPmName = toDoPmName.replaceAll("-"+pm.getResourceGroupId(), "").trim();
				if(toDoPmName.equalsIgnoreCase(refPolicyname))
				{
				    // Rules are copied field by field into new PolicyRule objects that carry the
				    // child's policy id; the parent's rule objects are not reused.
				    List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();
					if (!refPolicy.getRules().isEmpty()) {
						for (PolicyRule pOrigRule : refPolicy.getRules()) {
							PolicyRule newRuel  = new PolicyRule();
							newRuel.setCondition(pOrigRule.getCondition());
							newRuel.setDestField(pOrigRule.getDestField());
							newRuel.setDestObject(pOrigRule.getDestObject());
							newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
							newRuel.setField(pOrigRule.getField());
							newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
							newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
							newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
							newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
							newRuel.setGroup(pOrigRule.getGroup());
							newRuel.setParentGroup(pOrigRule.getParentGroup());
							newRuel.setGroupBy(pOrigRule.getGroupBy());
							newRuel.setHavingClause(pOrigRule.getHavingClause());
							newRuel.setJoinCondition(pOrigRule.getJoinCondition());
							newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
							newRuel.setObject(pOrigRule.getObject());
							newRuel.setRuleType(pOrigRule.getRuleType());
							newRuel.setSelectClause(pOrigRule.getSelectClause());
							newRuel.setValue(pOrigRule.getValue());
							newRuel.setVariation(pOrigRule.getVariation());
							newRuel.setPolicyId(pm.getId());
							chilPolicyRules.add(newRuel);
						}
					}
				    pm.setRules(chilPolicyRules);
				    
				    String hql = refPolicy.getHql();
					if (hql != null) {
						// The reference HQL goes through this replaceAll, each match replaced by
						// "Activityfreqnwtime" followed by the child's group id.
						hql = hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+ pm.getResourceGroupId());
						pm.setHql(hql);
					}
					
					// Only the first output config of the parent is copied, and only when the
					// child has none.
					if((pm.getOutputConfigs()== null || pm.getOutputConfigs().isEmpty()  )
							&& refPolicy.getOutputConfigs() != null && !refPolicy.getOutputConfigs().isEmpty())
					{
						List<PolicyOutputConfig> outputConfigs = new ArrayList<PolicyOutputConfig>();
						PolicyOutputConfig poc = (PolicyOutputConfig) refPolicy.getOutputConfigs().get(0);
						PolicyOutputConfig pocChild = new PolicyOutputConfig();
						pocChild.setDatasourceId(poc.getDatasourceId());
						pocChild.setDml(poc.getDml());
						pocChild.setEnabled(poc.isEnabled());
						pocChild.setOutputFields(poc.getOutputFields());
						pocChild.setOutputFormat(poc.getOutputFormat());
						outputConfigs.add(pocChild);
						pm.setOutputConfigs(outputConfigs);
					}
					DbUtil.saveTable(pm);
					
					// update category also. 
					String cats[] = refPolicy.getCategory().trim().split(",");
					// The parent's category column is split on commas and each name is turned into
					// an id; parts are not trimmed one by one, so "A, B" yields " B" as the second
					// name.
					for (String cat : cats) {
						
						Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId().longValue(), CategoryUtilImpl.getCategoryId(cat).longValue()));
						pmc.setCategory(cat);
						pmc.setRiskthreatid(pm.getRiskthreatid());
						pmc.setRisktypeid(pm.getRiskTypeId());
						DbUtil.saveTableForClustering(pmc, ClusterUtil.getResourceDatabase());
					}

				    DbUtil.saveTable(pm);
				    status = "update successful";
				    // Stops after the first match, so at most one policy per child group is
				    // updated.
				    break;
				    
				}
				
			}
		}
		// "update successful" when at least one child group matched, "" otherwise.
		return status;

	}

	/**
	 * Pushes a child-group policy up to the parent group, but only when the child group's
	 * parentstatus equals 2. A parent policy with the same stripped name is updated in full; if
	 * none matches, a new parent policy named "<stripped name>-<parent group id>" is created.
	 */
	public static String updatePolicyForParentRG(Long policyIdChild, Long resourceGroupChildId) {

		LOGGER.debug("updatePolicyForParentRG ");
		Boolean MakeNewMasterPolicy = true;

		Resourcegroups rg = ResourceUtilImpl.getResourceGroupForId(resourceGroupChildId);
		String status = "";
		boolean updateParent = false;

		if (rg != null) {
			// A missing group leaves updateParent false, which returns "No parent to update".
			updateParent = rg.getParentstatus() == 2;
		}

		if (!updateParent) {

			LOGGER.debug("updatePolicyForParentRG No parent to update ");
			return "No parent to update";

		}
		PolicyMaster refPolicy = getPolicyForPolicyId(policyIdChild);
		Resourcegroups parentResourceGroup = ResourceUtilImpl.getParentRGFormChildRgId(resourceGroupChildId);
		// E.g. "Login-15" with child group 15 becomes "Login" before it is matched against the
		// parent's policies.
		String refPolicyname = refPolicy.getName().replaceAll("-" + resourceGroupChildId, "").trim();

		List<PolicyMaster> toBeupdatedPolicies = getPolicyMasterListfromRgId(parentResourceGroup.getId());
		for (PolicyMaster pm : toBeupdatedPolicies) {

			String toDoPmName = pm.getName();
			toDoPmName = toDoPmName.replaceAll("-" + pm.getResourceGroupId(), "").trim();
			if (toDoPmName.equalsIgnoreCase(refPolicyname)) {

				// Copies nearly every setting from the child policy; dashboard display is forced
				// off rather than copied.
				pm.setAggregatescore(refPolicy.isAggregatescore());
				pm.setBaseValue(refPolicy.getBaseValue());
				pm.setCategory(refPolicy.getCategory());
				pm.setChildPolicy(refPolicy.isChildPolicy());
				pm.setClearScratch(refPolicy.isClearScratch());
				pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
				pm.setCreatedBy(refPolicy.getCreatedBy());
				pm.setCreatedOn(refPolicy.getCreatedOn());
				pm.setCriticality(refPolicy.getCriticality());
				pm.setDashboardDisplay(false);
				pm.setDescription(refPolicy.getDescription());
				pm.setDeviationClass(refPolicy.getDeviationClass());
				pm.setDeviationField(refPolicy.getDeviationField());
				pm.setDirectHql(refPolicy.isDirectHql());
				pm.setDirectiveConfig(refPolicy.getDirectiveConfig());
				pm.setEmailTemplateId(refPolicy.getEmailTemplateId());
				pm.setEmailaggregation(refPolicy.getEmailaggregation());
				pm.setFunctionConfig(refPolicy.getFunctionConfig());
				pm.setFunctionEnabled(refPolicy.isFunctionEnabled());
				pm.setCategoryid(refPolicy.getCategoryid());
				pm.setInitiateWorkflow(refPolicy.isInitiateWorkflow());
				pm.setInexecution(refPolicy.isInexecution());
				pm.setJobParameters(refPolicy.getJobParameters());
				pm.setJoinGroup(refPolicy.getJoinGroup());
				pm.setLastUpdated(refPolicy.getLastUpdated());
				pm.setMaxresults(refPolicy.getMaxresults());
				pm.setNotify(refPolicy.isNotify());
				pm.setOutputConfigs(refPolicy.getOutputConfigs());
				pm.setOwner(refPolicy.getOwner());
				pm.setParentPolicyId(refPolicy.getParentPolicyId());
				pm.setRealtimecheck(refPolicy.isRealtimecheck());
				pm.setRemediator(refPolicy.getRemediator());
				pm.setResources(refPolicy.getResources());
				pm.setReturnEntityField(refPolicy.getReturnEntityField());
				pm.setRiskthreatid(refPolicy.getRiskthreatid());
				pm.setTargetWorkflow(refPolicy.getTargetWorkflow());
				pm.setType(refPolicy.getType());
				pm.setUpdatedBy(refPolicy.getUpdatedBy());
				pm.setViolation(refPolicy.getViolation());
				pm.setViolator(refPolicy.getViolator());
				pm.setWatchlistIds(refPolicy.getWatchlistIds());
				pm.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
				pm.setWatchlists(refPolicy.getWatchlists());
				pm.setWeight(refPolicy.getWeight());
				// An existing resource type is kept; a blank one takes the child group's type.
				if (pm.getResourcetype() != null && !pm.getResourcetype().isEmpty()) {
					LOGGER.debug("Same setResourcetype " + pm.getResourcetype());
				} else {
					LOGGER.debug("Updating setResourcetype " + rg.getType());
					pm.setResourcetype(rg.getType());
				}
				pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
				pm.setSuspectconfig(refPolicy.getSuspectconfig());
				// Keeps the child's signature when set, else draws a new one from the counter.
				pm.setSignatureid(refPolicy.getSignatureid() != null && !refPolicy.getSignatureid().isEmpty()
						? refPolicy.getSignatureid()
						: getSignatureId());

				List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();
				if (!refPolicy.getRules().isEmpty()) {
					for (PolicyRule pOrigRule : refPolicy.getRules()) {
						PolicyRule newRuel = new PolicyRule();
						LOGGER.debug("updatePolicyForParentRG adding rule " + pOrigRule.getCondition());
						newRuel.setCondition(pOrigRule.getCondition());
						newRuel.setDestField(pOrigRule.getDestField());
						newRuel.setDestObject(pOrigRule.getDestObject());
						newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
						newRuel.setField(pOrigRule.getField());
						newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
						newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
						newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
						newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
						newRuel.setGroup(pOrigRule.getGroup());
						newRuel.setParentGroup(pOrigRule.getParentGroup());
						newRuel.setGroupBy(pOrigRule.getGroupBy());
						newRuel.setHavingClause(pOrigRule.getHavingClause());
						newRuel.setJoinCondition(pOrigRule.getJoinCondition());
						newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
						newRuel.setObject(pOrigRule.getObject());
						newRuel.setRuleType(pOrigRule.getRuleType());
						newRuel.setSelectClause(pOrigRule.getSelectClause());
						newRuel.setValue(pOrigRule.getValue());
						newRuel.setVariation(pOrigRule.getVariation());
						newRuel.setPolicyId(pm.getId());
						chilPolicyRules.add(newRuel);
					}
				}
				pm.setRules(chilPolicyRules);

				String hql = refPolicy.getHql();
				if (hql != null) {
					String regex = "\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"";
					hql = hql.replaceAll(regex, "Activityfreqnwtime" + pm.getResourceGroupId());
					pm.setHql(hql);
				}
				// The policy is saved before the output config step, after it, and again after the
				// category links.
				DbUtil.saveTable(pm);

				if ((pm.getOutputConfigs() == null || pm.getOutputConfigs().isEmpty())
						&& (refPolicy.getOutputConfigs() != null && !refPolicy.getOutputConfigs().isEmpty())) {

					List<PolicyOutputConfig> outputConfigs = new ArrayList<PolicyOutputConfig>();
					PolicyOutputConfig poc = (PolicyOutputConfig) refPolicy.getOutputConfigs().get(0);

					PolicyOutputConfig pocChild = new PolicyOutputConfig();
					pocChild.setDatasourceId(poc.getDatasourceId());
					pocChild.setDml(poc.getDml());
					pocChild.setEnabled(poc.isEnabled());
					pocChild.setOutputFields(poc.getOutputFields());
					pocChild.setOutputFormat(poc.getOutputFormat());
					outputConfigs.add(pocChild);

					pm.setOutputConfigs(outputConfigs);
				}

				DbUtil.saveTable(pm);

				String cats[] = refPolicy.getCategory().trim().split(",");
				for (String cat : cats) {
					Policymastercategory pmc = new Policymastercategory(
							new PolicymastercategoryId(pm.getId(), CategoryUtilImpl.getCategoryId(cat)));
					pmc.setCategory(cat);
					pmc.setRiskthreatid(pm.getRiskthreatid());
					pmc.setRisktypeid(pm.getRiskTypeId());
					DbUtil.saveTableForClustering(pmc, ClusterUtil.getResourceDatabase());
				}
				DbUtil.saveTable(pm);

				LOGGER.debug("updatePolicyForParentRG update successful ");
				status = "update successful";
				MakeNewMasterPolicy = false;
				// Returns on the first match, so the creation branch below is reached only when
				// nothing matched.
				return status;

			}

		}
		// E.g. child policy "Login-15" whose parent group is 3 creates "Login-3".
		if (MakeNewMasterPolicy) {

			PolicyMaster newPolicy = new PolicyMaster();
			newPolicy.setAggregatescore(refPolicy.isAggregatescore());
			newPolicy.setBaseValue(refPolicy.getBaseValue());
			newPolicy.setCategory(refPolicy.getCategory());
			newPolicy.setChildPolicy(refPolicy.isChildPolicy());
			newPolicy.setClearScratch(refPolicy.isClearScratch());
			newPolicy.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
			newPolicy.setCreatedBy(refPolicy.getCreatedBy());
			newPolicy.setCreatedOn(refPolicy.getCreatedOn());
			newPolicy.setCriticality(refPolicy.getCriticality());
			newPolicy.setDashboardDisplay(refPolicy.isDashboardDisplay());
			newPolicy.setDescription(refPolicy.getDescription());
			newPolicy.setDeviationClass(refPolicy.getDeviationClass());
			newPolicy.setDeviationField(refPolicy.getDeviationField());
			newPolicy.setDirectHql(refPolicy.isDirectHql());
			newPolicy.setDirectiveConfig(refPolicy.getDirectiveConfig());
			newPolicy.setEmailTemplateId(refPolicy.getEmailTemplateId());
			newPolicy.setEmailaggregation(refPolicy.getEmailaggregation());
			newPolicy.setFunctionConfig(refPolicy.getFunctionConfig());
			newPolicy.setFunctionEnabled(refPolicy.isFunctionEnabled());
			newPolicy.setCategoryid(refPolicy.getCategoryid());
			newPolicy.setInitiateWorkflow(refPolicy.isInitiateWorkflow());
			newPolicy.setInexecution(refPolicy.isInexecution());
			newPolicy.setJobParameters(refPolicy.getJobParameters());
			newPolicy.setJoinGroup(refPolicy.getJoinGroup());
			newPolicy.setLastUpdated(refPolicy.getLastUpdated());
			newPolicy.setLastexecutedtime(refPolicy.getLastexecutedtime());
			newPolicy.setLastexecutionduration(refPolicy.getLastexecutionduration());
			newPolicy.setMaxresults(refPolicy.getMaxresults());
			newPolicy.setNotify(refPolicy.isNotify());
			newPolicy.setOutputConfigs(refPolicy.getOutputConfigs());
			newPolicy.setOwner(refPolicy.getOwner());
			newPolicy.setParentPolicyId(refPolicy.getParentPolicyId());
			newPolicy.setRealtimecheck(refPolicy.isRealtimecheck());
			newPolicy.setRemediator(refPolicy.getRemediator());
			newPolicy.setResources(refPolicy.getResources());

			String name = refPolicyname + "-" + parentResourceGroup.getId();
			newPolicy.setName(name);
			newPolicy.setType(refPolicy.getType());

			// The risk type source follows the policy type: "Suspect Activity Outlier" gives
			// "ActivityOutlier", "Peer Activity Outlier" gives "ActivityPeerOutlier", anything
			// else "Policy".
			String source = "Policy";
			if (newPolicy.getType().equalsIgnoreCase("Suspect Activity Outlier")) {
				source = "ActivityOutlier";
			}
			if (newPolicy.getType().equalsIgnoreCase("Peer Activity Outlier")) {
				source = "ActivityPeerOutlier";
			}

			newPolicy.setReturnEntityField(refPolicy.getReturnEntityField());
			// look up the risk type id, creating the risk type when missing
			int riskTypeId = RiskUtilImpl.getRiskDbId(newPolicy.getName() + " Risk", "Policy");
			// The lookup above always passes source "Policy"; -1 from it creates a RiskType with
			// the source chosen above.
			if (riskTypeId == -1) {
				RiskType rtDB = new RiskType();
				rtDB.setRiskname(newPolicy.getName() + " Risk");
				rtDB.setSource(source);
				DbUtil.saveTable(rtDB);
				riskTypeId = rtDB.getId();
			}
			newPolicy.setRiskTypeId(riskTypeId);
			newPolicy.setRiskthreatid(refPolicy.getRiskthreatid());
			// The reference rule list is set first and replaced below by fresh copies.
			newPolicy.setRules(refPolicy.getRules());

			newPolicy.setTargetWorkflow(refPolicy.getTargetWorkflow());
			newPolicy.setUpdatedBy(refPolicy.getUpdatedBy());
			newPolicy.setViolation(refPolicy.getViolation());
			newPolicy.setViolator(refPolicy.getViolator());
			newPolicy.setWatchlistIds(refPolicy.getWatchlistIds());
			newPolicy.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
			newPolicy.setWatchlists(refPolicy.getWatchlists());
			newPolicy.setWeight(refPolicy.getWeight());
			newPolicy.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
			newPolicy.setSuspectconfig(refPolicy.getSuspectconfig());
			newPolicy.setSignatureid(refPolicy.getSignatureid() != null && !refPolicy.getSignatureid().isEmpty()
					? refPolicy.getSignatureid()
					: getSignatureId());
			if (newPolicy.getResourcetype() != null && !newPolicy.getResourcetype().isEmpty()) {
				LOGGER.debug("same setResourcetype " + newPolicy.getResourcetype());
			} else {
				LOGGER.debug("Updating setResourcetype " + rg.getType());
				newPolicy.setResourcetype(rg.getType());
			}
			newPolicy.setResourceGroupId(parentResourceGroup.getId());

			String hql = refPolicy.getHql();

			if (hql != null) {
				String regex = "\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"";
				hql = hql.replaceAll(regex, "Activityfreqnwtime" + parentResourceGroup.getId());
				newPolicy.setHql(hql);
			}

			LOGGER.debug("Created new policy " + newPolicy.getName() + " for offset rg "
					+ parentResourceGroup.getName() + " rgid " + parentResourceGroup.getId() + "referncing "
					+ refPolicy.getName());

			
			// The copies carry no policy id here, since the new policy has none until it is saved.
			List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();
            if (!refPolicy.getRules().isEmpty()) {
                for (PolicyRule pOrigRule : refPolicy.getRules()) {
                    PolicyRule newRuel = new PolicyRule();
                    newRuel.setCondition(pOrigRule.getCondition());
                    newRuel.setDestField(pOrigRule.getDestField());
                    newRuel.setDestObject(pOrigRule.getDestObject());
                    newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
                    newRuel.setField(pOrigRule.getField());
                    newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
                    newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
                    newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
                    newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
                    newRuel.setGroup(pOrigRule.getGroup());
                    newRuel.setParentGroup(pOrigRule.getParentGroup());
                    newRuel.setGroupBy(pOrigRule.getGroupBy());
                    newRuel.setHavingClause(pOrigRule.getHavingClause());
                    newRuel.setJoinCondition(pOrigRule.getJoinCondition());
                    newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
                    newRuel.setObject(pOrigRule.getObject());
                    newRuel.setRuleType(pOrigRule.getRuleType());
                    newRuel.setSelectClause(pOrigRule.getSelectClause());
                    newRuel.setValue(pOrigRule.getValue());
                    newRuel.setVariation(pOrigRule.getVariation());
                    chilPolicyRules.add(newRuel);
                }
            }
            newPolicy.setRules(chilPolicyRules);
			// The first output config is copied whenever the reference has one, replacing the list
			// set above.
			if (refPolicy.getOutputConfigs() != null && !refPolicy.getOutputConfigs().isEmpty()) {

				List<PolicyOutputConfig> outputConfigs = new ArrayList<PolicyOutputConfig>();
				PolicyOutputConfig poc = (PolicyOutputConfig) refPolicy.getOutputConfigs().get(0);

				PolicyOutputConfig pocChild = new PolicyOutputConfig();
				pocChild.setDatasourceId(poc.getDatasourceId());
				pocChild.setDml(poc.getDml());
				pocChild.setEnabled(poc.isEnabled());
				pocChild.setOutputFields(poc.getOutputFields());
				pocChild.setOutputFormat(poc.getOutputFormat());
				outputConfigs.add(pocChild);

				newPolicy.setOutputConfigs(outputConfigs);
			}

			DbUtil.saveTable(newPolicy);

			String cats[] = refPolicy.getCategory().trim().split(",");
			for (String cat : cats) {
				Policymastercategory pmc = new Policymastercategory(
						new PolicymastercategoryId(newPolicy.getId(), CategoryUtilImpl.getCategoryId(cat)));
				pmc.setCategory(cat);
				pmc.setRiskthreatid(newPolicy.getRiskthreatid());
				pmc.setRisktypeid(newPolicy.getRiskTypeId());
				DbUtil.saveTableForClustering(pmc, ClusterUtil.getResourceDatabase());
			}

		}
		// Stays "" after the creation path; only the update path returns "update successful".
		return status;

	}

	
	
	/**
	 * For every child group of the parent group it either creates a policy named "<stripped
	 * name>-<child group id>" or updates the existing one, copying the parent's settings, rules,
	 * HQL, first output config and category links. A missing parent group or one without children
	 * returns "No Child to update".
	 */
	public static String updatePolicyForChildRG2(Long policyIdparent,Long resourceGroupParentId){
		
		LOGGER.debug("updatePolicyForParentRG ");			
		Resourcegroups rgparent = ResourceUtilImpl.getResourceGroupForId(resourceGroupParentId);		
			List<Resourcegroups> childRgs =null;				
			boolean updateChild=false;
			if(rgparent != null){
				 childRgs = ResourceUtilImpl.getChildRGFormParentRgId(resourceGroupParentId);
				 if(childRgs != null && !childRgs.isEmpty()){
					 updateChild=true;
				 }
			}
		
			if(!updateChild){
				LOGGER.debug("updatePolicyForParentRG No child to update ");				
				return "No Child to update";
			}
			String status="";
			
		   PolicyMaster refPolicy = PolicyUtil.getPolicyForPolicyId(policyIdparent);			   
		   for(Resourcegroups childRG :childRgs){
				 HashMap<String, PolicyMaster> toBeupdatedPolicies = PolicyUtil.getPolicyMasterMapListfromRgId(childRG.getId());
				 String refPolicyname= refPolicy.getName().replaceAll("-"+resourceGroupParentId,"").trim();
				 String refPolicynameRG= refPolicyname+"-"+childRG.getId();
				 // A child policy counts as existing under the bare stripped name or the suffixed
				 // one, e.g. parent "Login-5" in group 5 and child group 8 check "Login" and
				 // "Login-8".
				 if(!toBeupdatedPolicies.containsKey(refPolicyname) && !toBeupdatedPolicies.containsKey(refPolicynameRG)){//new policy
			    	 PolicyMaster pm = new PolicyMaster();
			    	 // New policies take the child group's suffix and resource group id.
			    	 pm.setName(refPolicynameRG);
			    	 pm.setResourceGroupId(childRG.getId());
			    	 pm.setAggregatescore(refPolicy.isAggregatescore());
			    	 pm.setBaseValue(refPolicy.getBaseValue());
			    	 pm.setCategory(refPolicy.getCategory());
			    	 pm.setChildPolicy(refPolicy.isChildPolicy());					    	 	
			    	 pm.setClearScratch(refPolicy.isClearScratch());
			    	 pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
			    	 pm.setCreatedBy(refPolicy.getCreatedBy());
			    	 pm.setCreatedOn(refPolicy.getCreatedOn());
			    	 pm.setCriticality(refPolicy.getCriticality());
			    	 pm.setDashboardDisplay(false); 					    	 	
			    	 pm.setDescription(refPolicy.getDescription());
			    	 pm.setDeviationClass(refPolicy.getDeviationClass());
			    	 pm.setDeviationField(refPolicy.getDeviationField());
			    	 pm.setDirectHql(refPolicy.isDirectHql());
			    	 pm.setDirectiveConfig(refPolicy.getDirectiveConfig());
			    	 pm.setEmailTemplateId(refPolicy.getEmailTemplateId());
			    	 pm.setEmailaggregation(refPolicy.getEmailaggregation());
			    	 pm.setFunctionConfig(refPolicy.getFunctionConfig());
			    	 pm.setFunctionEnabled(refPolicy.isFunctionEnabled());
			    	 pm.setCategoryid(refPolicy.getCategoryid());
			    	 pm.setInitiateWorkflow(refPolicy.isInitiateWorkflow());   
			    	 pm.setInexecution(refPolicy.isInexecution());
			    	 pm.setJobParameters(refPolicy.getJobParameters());
			    	 pm.setJoinGroup(refPolicy.getJoinGroup());
			    	 pm.setLastUpdated(refPolicy.getLastUpdated());
			    	 pm.setMaxresults(refPolicy.getMaxresults());
			    	 pm.setNotify(refPolicy.isNotify());
			    	 pm.setOutputConfigs(refPolicy.getOutputConfigs());
			    	 pm.setOwner(refPolicy.getOwner());
			    	 pm.setParentPolicyId(refPolicy.getParentPolicyId());
			    	 pm.setRealtimecheck(refPolicy.isRealtimecheck());
			    	 pm.setRemediator(refPolicy.getRemediator());
			    	 pm.setResources(refPolicy.getResources());
			    	 pm.setReturnEntityField(refPolicy.getReturnEntityField());
			    	 pm.setRiskthreatid(refPolicy.getRiskthreatid());
			    	 pm.setTargetWorkflow(refPolicy.getTargetWorkflow());
			    	 pm.setType(refPolicy.getType());				    					    	 		    	
			    	 pm.setUpdatedBy(refPolicy.getUpdatedBy());
			    	 pm.setViolation(refPolicy.getViolation());
			    	 pm.setViolator(refPolicy.getViolator());
			    	 pm.setWatchlistIds(refPolicy.getWatchlistIds());
			    	 pm.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
			    	 pm.setWatchlists(refPolicy.getWatchlists());
			    	 pm.setWeight(refPolicy.getWeight());
			    	 pm.setResourcetype(childRG.getType()); //set the resoureType from resource group type field.
			    	 pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
			    	 pm.setSuspectconfig(refPolicy.getSuspectconfig());	
			    	 pm.setSignatureid(refPolicy.getSignatureid()==null || refPolicy.getSignatureid().isEmpty()?getSignatureId():refPolicy.getSignatureid());
			    	 
			    	 
			    	 List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();	
			    	 if(!refPolicy.getRules().isEmpty()){		    		 
			    		 for(PolicyRule pOrigRule : refPolicy.getRules()){					    		
			    			 PolicyRule newRuel = new PolicyRule();	
			    			 	LOGGER.debug("updatePolicyForParentRG adding rule "+pOrigRule.getCondition());
			    			 	newRuel.setCondition(pOrigRule.getCondition());
					    		newRuel.setDestField(pOrigRule.getDestField());
					    		newRuel.setDestObject(pOrigRule.getDestObject());
					    		newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
					    		newRuel.setField(pOrigRule.getField());
					    		newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
					    		newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
					    		newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
					    		newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
					    		newRuel.setGroup(pOrigRule.getGroup());
					    		newRuel.setParentGroup(pOrigRule.getParentGroup());
					    		newRuel.setGroupBy(pOrigRule.getGroupBy());
					    		newRuel.setHavingClause(pOrigRule.getHavingClause());
					    		newRuel.setJoinCondition(pOrigRule.getJoinCondition());
					    		newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
					    		newRuel.setObject(pOrigRule.getObject());
					    		newRuel.setRuleType(pOrigRule.getRuleType());
					    		newRuel.setSelectClause(pOrigRule.getSelectClause());
					    		newRuel.setValue(pOrigRule.getValue());
					    		newRuel.setVariation(pOrigRule.getVariation());
					    		newRuel.setPolicyId(pm.getId());
					    		chilPolicyRules.add(newRuel);
			    		 }
			    	 }		    	 			    	 
			    	 pm.setRules(chilPolicyRules);
			    	 
			    	
		    		String hql = refPolicy.getHql();
		    		if(hql != null){
		    			hql = hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+pm.getResourceGroupId());
		    			pm.setHql(hql);
		    		}					    		
			    	 
			    	DbUtil.saveTable(pm);
				    	 
				    	 if((pm.getOutputConfigs()==null ||  pm.getOutputConfigs().isEmpty()) && refPolicy.getOutputConfigs()!=null && !refPolicy.getOutputConfigs().isEmpty()){
				    		 List<PolicyOutputConfig> outputConfigs  = new ArrayList<>();				    		 
				    		 
				    		 PolicyOutputConfig poc =refPolicy.getOutputConfigs().get(0);
				    		 PolicyOutputConfig pocChild = new PolicyOutputConfig();
				    		 pocChild.setDatasourceId(poc.getDatasourceId());
				    		 pocChild.setDml(poc.getDml());
				    		 pocChild.setEnabled(poc.isEnabled());
				    		 pocChild.setOutputFields(poc.getOutputFields());
				    		 pocChild.setOutputFormat(poc.getOutputFormat());
				    		 outputConfigs.add(pocChild);
				    		 pm.setOutputConfigs(outputConfigs);
				    		 
				    	 }
				    	 
				    	DbUtil.saveTable(pm);	
				    	 String cats[] =refPolicy.getCategory().trim().split(",");
				    	 for(String cat : cats){	 
				    		 	Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId(),
		                                CategoryUtilImpl.getCategoryId(cat)));
				    		 	pmc.setCategory(cat);
				    		 	pmc.setRiskthreatid(pm.getRiskthreatid());
				    		 	pmc.setRisktypeid(pm.getRiskTypeId());
				            	
				    		 	DbUtil.saveTableForClustering(pmc,ClusterUtil.getResourceDatabase());
				    		                
				    	 }
				    	 DbUtil.saveTable(pm);
				    	 
				}else{//update existing policies
					 
					// The bare stripped name is preferred; the suffixed name is used only when the
					// bare one is absent.
					PolicyMaster pm = toBeupdatedPolicies.get(refPolicyname);
					
					
			    	 if(pm == null) {
			    		 pm = toBeupdatedPolicies.get(refPolicynameRG);
			    	 }
					
			    	 pm.setAggregatescore(refPolicy.isAggregatescore());
			    	 pm.setBaseValue(refPolicy.getBaseValue());
			    	 pm.setCategory(refPolicy.getCategory());
			    	 pm.setChildPolicy(refPolicy.isChildPolicy());					    	 	
			    	 pm.setClearScratch(refPolicy.isClearScratch());
			    	 pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
			    	 pm.setCreatedBy(refPolicy.getCreatedBy());
			    	 pm.setCreatedOn(refPolicy.getCreatedOn());
			    	 pm.setCriticality(refPolicy.getCriticality());
			    	 pm.setDashboardDisplay(false); 					    	 	
			    	 pm.setDescription(refPolicy.getDescription());
			    	 pm.setDeviationClass(refPolicy.getDeviationClass());
			    	 pm.setDeviationField(refPolicy.getDeviationField());
			    	 pm.setDirectHql(refPolicy.isDirectHql());
			    	 pm.setDirectiveConfig(refPolicy.getDirectiveConfig());
			    	 pm.setEmailTemplateId(refPolicy.getEmailTemplateId());
			    	 pm.setEmailaggregation(refPolicy.getEmailaggregation());
			    	 pm.setFunctionConfig(refPolicy.getFunctionConfig());
			    	 pm.setFunctionEnabled(refPolicy.isFunctionEnabled());
			    	 pm.setCategoryid(refPolicy.getCategoryid());
			    	 pm.setInitiateWorkflow(refPolicy.isInitiateWorkflow());   
			    	 pm.setInexecution(refPolicy.isInexecution());
			    	 pm.setJobParameters(refPolicy.getJobParameters());
			    	 pm.setJoinGroup(refPolicy.getJoinGroup());
			    	 pm.setLastUpdated(refPolicy.getLastUpdated());
			    	 pm.setMaxresults(refPolicy.getMaxresults());
			    	 pm.setNotify(refPolicy.isNotify());
			    	 pm.setOutputConfigs(refPolicy.getOutputConfigs());
			    	 pm.setOwner(refPolicy.getOwner());
			    	 pm.setParentPolicyId(refPolicy.getParentPolicyId());
			    	 pm.setRealtimecheck(refPolicy.isRealtimecheck());
			    	 pm.setRemediator(refPolicy.getRemediator());
			    	 pm.setResources(refPolicy.getResources());
			    	 pm.setReturnEntityField(refPolicy.getReturnEntityField());
			    	 pm.setRiskthreatid(refPolicy.getRiskthreatid());
			    	 pm.setTargetWorkflow(refPolicy.getTargetWorkflow());
			    	 pm.setType(refPolicy.getType());				    					    	 		    	
			    	 pm.setUpdatedBy(refPolicy.getUpdatedBy());
			    	 pm.setViolation(refPolicy.getViolation());
			    	 pm.setViolator(refPolicy.getViolator());
			    	 pm.setWatchlistIds(refPolicy.getWatchlistIds());
			    	 pm.setWatchlistPolicy(refPolicy.isWatchlistPolicy());
			    	 pm.setWatchlists(refPolicy.getWatchlists());
			    	 pm.setWeight(refPolicy.getWeight());
			    	 pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
			    	 pm.setSuspectconfig(refPolicy.getSuspectconfig());	
			    	 
				
					   List<PolicyRule> chilPolicyRules = new ArrayList<PolicyRule>();	
				    	 if(!refPolicy.getRules().isEmpty()){		    		 
				    		 for(PolicyRule pOrigRule : refPolicy.getRules()){					    		
				    			 PolicyRule newRuel = new PolicyRule();	
				    			 	LOGGER.debug("updatePolicyForParentRG adding rule "+pOrigRule.getCondition());
				    			 	newRuel.setCondition(pOrigRule.getCondition());
						    		newRuel.setDestField(pOrigRule.getDestField());
						    		newRuel.setDestObject(pOrigRule.getDestObject());
						    		newRuel.setDeviationFlag(pOrigRule.getDeviationFlag());
						    		newRuel.setField(pOrigRule.getField());
						    		newRuel.setFunctionLeftParameters(pOrigRule.getFunctionLeftParameters());
						    		newRuel.setFunctionLeftString(pOrigRule.getFunctionLeftString());
						    		newRuel.setFunctionRightParameters(pOrigRule.getFunctionRightParameters());
						    		newRuel.setFunctionRightString(pOrigRule.getFunctionRightString());
						    		newRuel.setGroup(pOrigRule.getGroup());
						    		newRuel.setParentGroup(pOrigRule.getParentGroup());
						    		newRuel.setGroupBy(pOrigRule.getGroupBy());
						    		newRuel.setHavingClause(pOrigRule.getHavingClause());
						    		newRuel.setJoinCondition(pOrigRule.getJoinCondition());
						    		newRuel.setLogicalCondition(pOrigRule.getLogicalCondition());
						    		newRuel.setObject(pOrigRule.getObject());
						    		newRuel.setRuleType(pOrigRule.getRuleType());
						    		newRuel.setSelectClause(pOrigRule.getSelectClause());
						    		newRuel.setValue(pOrigRule.getValue());
						    		newRuel.setVariation(pOrigRule.getVariation());
						    		newRuel.setPolicyId(pm.getId());
						    		chilPolicyRules.add(newRuel);
				    		 }
				    	 }		    	 			    	 
					pm.setRules(chilPolicyRules);
					
				String hql =refPolicy.getHql();
				if(hql != null){
					hql =hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+pm.getResourceGroupId());
					pm.setHql(hql);
				}					
				
				DbUtil.saveTable(pm);
				
				if((pm.getOutputConfigs()==null ||  pm.getOutputConfigs().isEmpty()) && refPolicy.getOutputConfigs()!=null && !refPolicy.getOutputConfigs().isEmpty()){
					 List<PolicyOutputConfig> outputConfigs  = new ArrayList<>();

					PolicyOutputConfig poc = refPolicy.getOutputConfigs().get(0);
					PolicyOutputConfig pocChild = new PolicyOutputConfig();
					pocChild.setDatasourceId(poc.getDatasourceId());
					pocChild.setDml(poc.getDml());
					pocChild.setEnabled(poc.isEnabled());
					pocChild.setOutputFields(poc.getOutputFields());
					pocChild.setOutputFormat(poc.getOutputFormat());
					outputConfigs.add(pocChild);
				   pm.setOutputConfigs(outputConfigs);

			}
			DbUtil.saveTable(pm);
							    	 
			String cats[] = refPolicy.getCategory().trim().split(",");
			for(String cat : cats){
			      
				Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId(),
				CategoryUtilImpl.getCategoryId(cat)));
				pmc.setCategory(cat);
				pmc.setRiskthreatid(pm.getRiskthreatid());	
				pmc.setRisktypeid(pm.getRiskTypeId());
			                      	    		
				DbUtil.saveTableForClustering(pmc,ClusterUtil.getResourceDatabase());
				    		        
			}
			DbUtil.saveTable(pm);                       	    		
				    	 
				}	    		 
		}
		// Returned for every child-group path.
		return status;
	}
	  /**
	   * Counter kept in the config XML under POLICY_SIGNATURE_ID: read, incremented, written back
	   * and returned as text. A missing key is seeded with 1000000, so the first call returns
	   * "1000001" and the next "1000002".
	   */
	  public static String getSignatureId() {
			String currentsignatureId = ConfigXmlUtil.getConfigXml("POLICY_SIGNATURE_ID");
			if (currentsignatureId == null) {
				ConfigXmlUtil.updateConfigXml("POLICY_SIGNATURE_ID", "1000000");
				currentsignatureId = "1000000";
			}
			Long SignatureId = Long.parseLong(currentsignatureId);
			SignatureId++;
			ConfigXmlUtil.updateConfigXml("POLICY_SIGNATURE_ID", SignatureId.toString());
			return SignatureId.toString();
		}    
/**
 * Falls back to the built-in constant when reading the config throws or yields null or an empty
 * string.
 */
public static String getCefMessageConstant() {
	    String cefMessageConstant;
	    try  {
	      cefMessageConstant = ConfigXmlUtil.getConfigXml("CEF_MESSAGE_CONSTANT");
	    }
	    catch (Exception ex) {
	      cefMessageConstant = "CEF:0|HP|User Behavior Analytics|1.1|";
	    }
	    if ((cefMessageConstant == null) || (cefMessageConstant.isEmpty()))  {
	      cefMessageConstant = "CEF:0|HP|User Behavior Analytics|1.1|";
	    }
	    return cefMessageConstant;
	  }
	   /**
	    * A null category means no vObject filter.
	    */
	   public static List<EventAttributeBean> getEEOAttributes() {
		    return getEEOAttributes(null);
		  }
		  
		  /**
		   * Builds an EventAttributeBean for each SysVariable in group 'SNYPER', optionally
		   * restricted to one vObject. A blank or null category adds no filter.
		   */
		  public static List<EventAttributeBean> getEEOAttributes(String category) {
		    List<EventAttributeBean> attributes = new ArrayList<>();
		    
		    String hql = "From SysVariable where group = 'SNYPER'";
		    if ((category != null) && (!category.trim().isEmpty())) {
		      // quotes doubled so the value stays inside the HQL string literal
		      hql = hql + " and vObject = '" + category.replace("'", "''") + "'";
		    }
		    LOGGER.debug("Fetching EEO attributes- " + hql);
		    List<SysVariable> variables = DbUtil.executeHQLQuery(hql);
		    
		    // The variable type text is uppercased before valueOf, so its case in the table does
		    // not matter, but a text with no matching constant throws IllegalArgumentException.
		    variables.stream().forEach(variable -> attributes.add(new EventAttributeBean(variable.getVariable(),
		      variable.getField(),
		      variable.getDescription(),
		      EventAttributeBean.EventAttributeType.valueOf(variable.getVariableType().toUpperCase()),
		      variable.getvObject(),
		      null)));
		    				
		    
		    return attributes;
	  }
		  
	  
	  /**
	   * Scans the "<namespace>:policylasteventanalyzed" table for the time column in family "t"
	   * and maps each row key to that time parsed as a decimal long. A missing table only logs a
	   * warning; any exception is logged and whatever was read so far is returned.
	   */
	  public static Map<String, Long> getLastEventAnalyzed(String namespace, HBaseClient hBaseClient) {
			String tableName = new StringBuilder().append(namespace).append(":")
					.append("policylasteventanalyzed").toString();
			Connection connection = hBaseClient.getConnection();
			Map<String, Long> mapToReturn = new HashMap<>();
			try {
				if (hBaseClient.tableExist(tableName)) {
					Scan scan = new Scan();
					scan.addColumn(Bytes.toBytes("t"),
							Bytes.toBytes(PolicyLastEventAnalyzedDAO.COLUMN.time.toString()));
					try (Table t = connection.getTable(TableName.valueOf(tableName));
							ResultScanner scanner = t.getScanner(scan)) {

						for (Result res : scanner) {
							String key = Bytes.toString(res.getRow());
							String value = Bytes.toString(res.getValue(Bytes.toBytes("t"),
									Bytes.toBytes(PolicyLastEventAnalyzedDAO.COLUMN.time.toString())));
							// A row key seen twice would keep the later value, though each scan
							// returns a row key once.
							mapToReturn.put(key, Long.parseLong(value));
						}
					}
				} else {
					LOGGER.warn("Table does not exist- {}", tableName);
				}
			} catch (Exception ex) {
				LOGGER.error("Error reading last analyzed event times!", ex);
			}
			return mapToReturn;
	  }
	  /**
	   * Deletes watchlist links whose policy id no longer exists in policy_master.
	   */
	  public static void cleanupPolicyWatchlistSQL() {
	    LOGGER.debug("Clean up of policy Watchlist (just in case)");
	    DbUtil.executeSqlUpdates(
	      "delete FROM policywatchlist where policyid not in (select id from policy_master) ");
	  }
	  /**
	   * Does no HBase work; it only logs an info message.
	   */
	  public static void deleteExpiredCQsInDHBase(String namespace, HBaseClient hBaseClient) { 
		LOGGER.info("[DEE] has moved to AEE spark job ");
	  }


    /**
     * Method used to delete the expired data from the phishing tables, which
     * are stored in hbase
     *
     * @param namespace namespace of hbase
     * @param hBaseClient hBaseClient instance
     */
    public static void deleteExpiredDataInPhisingTables(String namespace, HBaseClient hBaseClient) {

        // The phishing policy list comes from a different PolicyUtil class in another package;
        // each policy's table is "<namespace>:phishing_<policy id>".
        List<PolicyMaster> phisihingPolicies = com.lanvovia.snyper.policyengine.PolicyUtil.getPhishingPolicies();
        String prefix = namespace + ":" + "phishing";
        Connection connection = hBaseClient.getConnection();

        List<Delete> lstDeleteCQ = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Cutoff is 24 hours before now, in epoch milliseconds.
        c.add(Calendar.HOUR, -24);
        long t = c.getTimeInMillis();

        LOGGER.debug("Deleting data before .. {}", t);

        try {
            for (PolicyMaster pm : phisihingPolicies) {
                ResultScanner scanner = null;
                String phishingTable = prefix + "_" + pm.getId();

                if (hBaseClient.tableExist(phishingTable)) {
                    TableName tableName = TableName.valueOf(phishingTable);
                    Table table = connection.getTable(tableName);

                    Scan s = new Scan();
                    s.addFamily(Bytes.toBytes("p"));

                    FilterList filterList = new FilterList(FilterList.Operator.MUST_PASS_ALL);
                    // QualifierFilter with LESS keeps cells whose qualifier bytes sort below the
                    // cutoff's decimal text. The comparison is byte by byte, so decimal strings of
                    // equal length order as numbers: "1700000000000" sorts below "1700000000500".
                    Filter startFilter = new QualifierFilter(CompareFilter.CompareOp.LESS, new BinaryComparator(Bytes.toBytes(t + "")));
                    filterList.addFilter(startFilter);
                    s.setFilter(filterList);

                    scanner = table.getScanner(s);
                    Iterator<Result> iterator = scanner.iterator();
                    while (iterator.hasNext()) {
                        Result rr = iterator.next();
                        byte[] rowInBytes = rr.getRow();
                        NavigableMap<byte[], byte[]> familyMap = rr.getFamilyMap(Bytes.toBytes("p"));
                        for (byte[] qualifier : familyMap.keySet()) {
                            // One Delete per matched cell, sent in batches of 1000; the remainder
                            // is flushed after the scan and the list is cleared before the next
                            // table.
                            Delete del = new Delete(rowInBytes);
                            del.addColumn(Bytes.toBytes("p"), qualifier);
                            lstDeleteCQ.add(del);

                            // Delete in batches of 1000
                            if (lstDeleteCQ.size() == 1000) {
                                table.delete(lstDeleteCQ);
                                lstDeleteCQ.clear();
                            }
                        }
                    }
                    if (!lstDeleteCQ.isEmpty()) {
                        table.delete(lstDeleteCQ);
                    }
                    scanner.close();
                    table.close();
                    lstDeleteCQ.clear();
                }
            }
        } catch (Exception ex) {
            // Any exception ends the loop over the remaining policies after printing the stack
            // trace.
            ex.printStackTrace();
        }
    }
    
    /**
     * Calculate longest TTL for each policy.
     *
     * @return
     */
    public static Map<Long, Long> getTTLForAEEPolicies() {
        //Get all policies with REALTIME (AEE) policy type and enabled directives
        List<PolicyMaster> policies = DbUtil.executeHQLQuery("From PolicyMaster where directiveEnabled = 1 and type = 'REALTIME'");
        // The policy count of the query above is logged.
        LOGGER.debug("Policies with directiveEnabled and tye=realtime"+ policies.size());

        //Get longest TTL for each policy
        Map<Long, Long> map = new ConcurrentHashMap<>();
        // The parallel stream puts from several threads, hence ConcurrentHashMap. Values are boxed
        // primitive longs and so not null, which ConcurrentHashMap requires; a policy without a
        // parent directive maps to 0.
        policies.parallelStream().forEach(policy -> {
            map.put(policy.getId(), getLongestTTL(readParentDirective(policy), 0L));
        });

        map.entrySet().stream().forEach(entry -> {
            LOGGER.debug(entry.getKey() + " : " + entry.getValue());
        });

        return map;
    }

    /**
     * Recursively compute the longest TTL (duration) for given directive and its
     * child directives.
     *
     * @param dpb
     * @param prevTtl
     * @return
     */
    private static long getLongestTTL(DirectiveParametersBean dpb, long prevTtl) {
        // Walks the child chain and keeps the largest duration, e.g. durations 300, then child
        // 900, then grandchild 600 give 900; a null directive returns prevTtl.
        long ttl = prevTtl;

        if (dpb != null) {
            if (dpb.getDuration() > ttl) {
                ttl = dpb.getDuration();
            }

            ttl = getLongestTTL(dpb.getChildBean(), ttl);
        }

        return ttl;
    }

    /**
     * Read function config and return parent directive for given policy.
     *
     * @param policy
     * @return
     */
    private static DirectiveParametersBean readParentDirective(PolicyMaster policy) {
        // Returns the first DIRECTIVE entry that is not a child directive; when several qualify,
        // the map's iteration order decides. A missing XML, missing configs or a read error gives
        // null.
        LOGGER.debug("[PId-{}] Reading parent directive ..", policy.getId());
        
        long policyId = policy.getId();
        DirectiveParametersBean dpb = null;
        FunctionConfigReader fcr = new FunctionConfigReader();
        try {
            if(policy.getFunctionConfig() != null) {
                Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policy.getFunctionConfig());
                if(functionConfigs != null) {
                    for(Map.Entry<String, FunctionParametersBean> entry: functionConfigs.entrySet()) {
                        // The cast relies on entries of type DIRECTIVE being
                        // DirectiveParametersBean instances.
                        if(entry.getValue().getType() == FunctionType.DIRECTIVE && !((DirectiveParametersBean) entry.getValue()).isChildDirective()) {
                            dpb = ((DirectiveParametersBean) entry.getValue());
                            break;
                        }
                    }
                    LOGGER.debug("[PId-{}] Directives available? {}", policyId, (dpb != null));
                } else {
                    LOGGER.debug("[PId-{}] Function configuration not available!", policyId);
                }
            } else {
                LOGGER.debug("[PId-{}] Function XML not available!", policyId);
            }
        } catch(ConfigReaderException ex) {
            LOGGER.warn("[PId-{}] Error reading function configuration", policyId, ex);
        }
        
        return dpb;
    }
    
    

    /**
     * This Method is used to get Policy Name to resourcegroup ID map
     *
     * @return
     */
    public static Map<String, Long> getPolicyNameToRgIdMap() {
        // Policy name to resource group id; a later policy with the same name overwrites an
        // earlier one.
        Map<String, Long> pmToRgId = new HashMap<>();
        List<PolicyMaster> pmList = DbUtil.executeHQLQuery("From PolicyMaster");
        for (PolicyMaster pm : pmList) {
            pmToRgId.put(pm.getName(), pm.getResourceGroupId());
        }
        return pmToRgId;
    }

    /**
     * This Method is used to save Policy Feedback
     *
     * @param policyid
     * @param comments
     * @param rating
     * @return
     */
    public static boolean savePolicyFeedbackbean(Long policyid, String comments, String rating) {
        // Replaces any stored feedback with an XML list holding just this one entry. Any
        // exception, including an unknown policy id, returns false.
        try {
            PolicyFeedbackBean pb = new PolicyFeedbackBean(rating, comments);
            List<PolicyFeedbackBean> pblist = new ArrayList<>();
            pblist.add(pb);
            PolicyMaster pm = getPolicyForPolicyId(policyid);
            pm.setFeedback(JAXBUtilImpl.pojosToXml(pblist, PolicyFeedbackBean.class));
            DbUtil.saveTable(pm);
            return true;

        } catch (Exception ex) {
            LOGGER.debug("Error saving Policy feedback" + ex);
            return false;
        }
    }

    /**
     * This Method is used to get policy feedback
     *
     * @param policyid
     * @return
     */
    public static PolicyFeedbackBean getPolicyFeedbackbean(Long policyid) {
        // Returns the first bean decoded from the stored XML, or null when there is no feedback or
        // decoding fails.
        PolicyFeedbackBean pbean = null;
        try {
            String pb = "";
            PolicyMaster pm = getPolicyForPolicyId(policyid);
            pb = pm.getFeedback();

            if (pb != null && !pb.isEmpty()) {

                pbean = JAXBUtilImpl.xmlToPojos(pb, PolicyFeedbackBean.class).get(0);
            } else {

                LOGGER.debug("no feedback available for this policy : " + policyid);
            }
            return pbean;

        } catch (Exception ex) {
            LOGGER.debug("Error retrieving Policy feedback" + ex);
            return pbean;
        }
    }

    /**
     * Method to return ViolationDisplayConfigBean object of give XMl
     *
     * @param violationconfig
     * @return
     */
    public static ViolationDisplayConfigBean getViolationDisplayConfig(String violationconfig) {
        // Null or empty XML, or XML holding no bean, gives null; otherwise the first bean.
        if (violationconfig != null && !violationconfig.isEmpty()) {
            List<ViolationDisplayConfigBean> beanList = JAXBUtilImpl.xmlToPojos(violationconfig, ViolationDisplayConfigBean.class);
            if (!beanList.isEmpty()) {
                return beanList.get(0);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Method to return XML String
     *
     * @param beanList
     * @return
     */
    public static String getViolationDisplayConfig(List<ViolationDisplayConfigBean> beanList) {

        // Serializes the whole list into one XML string.
        String xmlValue = JAXBUtilImpl.pojosToXml(beanList, ViolationDisplayConfigBean.class);
        return xmlValue;

    }

    /**
     * Method to get the risk type ids of the given category for an entity.
     *
     * @param entity
     * @param entityid
     * @param categoryname
     * @return List<Integer>
     */
    public static List<Integer> getCategoryRisktypesFromEntityandEntityid(String entity, long entityid, String categoryname) {
        // String.valueOf turns a null entity or category into the text "null" before quoting; the
        // risk type must match the category name exactly.
        LOGGER.debug("getting category risktypeids for " + entity + " " + entityid);
        // Quotes are doubled so the values stay inside the HQL string literals
        String query = "Select id.typeid From RiskScorecard where id.entity = '" + String.valueOf(entity).replace("'", "''") + "' "
                + "and id.entityId=" + entityid + " and id.typeid in (select id from RiskType where riskname='" + String.valueOf(categoryname).replace("'", "''") + "')";

        @SuppressWarnings("unchecked")
        List<Integer> results = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
        return results;
    }

    /**
     * Method to get the policy category risk type ids for an entity.
     *
     * @param entity
     * @param entityid
     * @return List<Integer>
     */
    public static List<Integer> getCategoryRisktypesFromEntityandEntityid(String entity, long entityid) {
        // Restricted to risk types whose source begins with 'PolicyCategory'.
        LOGGER.debug("getting category risktypeids for " + entity + " " + entityid);
        // Quotes are doubled so the value stays inside the HQL string literal
        String query = "Select id.typeid From RiskScorecard where id.entity = '" + String.valueOf(entity).replace("'", "''") + "' "
                + "and id.entityId=" + entityid + " and id.typeid in (select id from RiskType where source like 'PolicyCategory%')";

        @SuppressWarnings("unchecked")
        List<Integer> results = DbUtil.executeHQLQuery(query, ClusterUtil.getResourceDatabase());
        return results;
    }

    /**
     * This Method is used to set Violation Config
     *
     * @param policy
     */
    private static void setViolationConfig(PolicyMaster policy) {
        // Takes the display config the UI left in the logged-in session under "violationconfig",
        // removes empty strings from its lists and stores it on the policy as XML. Without a
        // session or a policy nothing changes; without the attribute the policy's display config
        // is cleared. Errors are logged and not rethrown.
        HttpSession session = null;
        try {
            session = CommonUIUtil.getLoggedInUserSession();
            if (policy != null && session != null) {

                ViolationDisplayConfigBean violationConfig = (ViolationDisplayConfigBean) session.getAttribute("violationconfig");
                if (violationConfig != null) {
                    trimList(violationConfig.getDisplayAttributes());
                    trimList(violationConfig.getMetadataAttributes());
                    trimList(violationConfig.getLevel2MetaDataAttr());
                    List<ViolationDisplayConfigBean> violationInfoList = new ArrayList<ViolationDisplayConfigBean>();
                    violationInfoList.add(violationConfig);

                    // A suspect config containing "behName" marks a behavior policy, which needs
                    // only level-2 attributes; other policies need both display and level-2
                    // attributes.
                    if (policy.getSuspectconfig() != null && policy.getSuspectconfig().contains("behName")) {
                        LOGGER.debug("Policy id " + policy.getId() + " is a behavior policy");
                        if (!violationConfig.getLevel2Attributes().isEmpty()) {
                            policy.setViolationdisplayconfig(JAXBUtilImpl.pojosToXml(violationInfoList, ViolationDisplayConfigBean.class));
                            LOGGER.debug("Setting Violation Info For " + policy.getId());
                            LOGGER.debug("Violation Config " + policy.getViolationdisplayconfig());
                        } else {
                            LOGGER.debug("Nullifying Violation Config as required param missing: Level2Attributes");
                        }
                    } else if (!violationConfig.getDisplayAttributes().isEmpty() && !violationConfig.getLevel2Attributes().isEmpty()) {
                        policy.setViolationdisplayconfig(JAXBUtilImpl.pojosToXml(violationInfoList, ViolationDisplayConfigBean.class));
                        LOGGER.debug("Setting Violation Info For " + policy.getId());
                        LOGGER.debug("Violation Config " + policy.getViolationdisplayconfig());
                    } else {
                        policy.setViolationdisplayconfig(null);
                        LOGGER.debug("Nullifying Violation Config as required params missing: DisplayAttributes OR Level2Attributes");
                    }
                    // The info template is copied whenever a config was found, even when the
                    // display config was cleared above.
                    policy.setVerboseinfotemplate(violationConfig.getViolationinfotemplate());
                } else {
                    LOGGER.debug("No Violation Config Retrived From Session");
                    policy.setViolationdisplayconfig(null);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Error while setting setViolationConfig - " + e.getMessage());
        } finally {
            if (session != null) {
                // The attribute is removed in finally, so a later save in the same session does
                // not pick up this config again.
                session.removeAttribute("violationconfig");
            }
        }
    }

    /**
     * This Method is used to trim empty values
     *
     * @param lst
     */
    private static void trimList(List lst) {
        // Removes empty strings in place, stepping the index back after each removal, e.g. ["a",
        // "", "", "b"] becomes ["a", "b"].
        if (lst != null && !lst.isEmpty()) {
            int size = lst.size();
            for (int i = 0; i < size; i++) {
                if (lst.get(i).equals("")) {
                    lst.remove(i);
                    i--;
                    size = size - 1;
                }
            }
        }
    }

    /**
     * Get ViolationDisplayBean For Policy
     *
     * @param policyId
     * @return ViolationDisplayConfigBean
     * @throws Exception
     */
    public static ViolationDisplayConfigBean getViolationDisplayBeanForPolicy(Long policyId) throws Exception {
        // Loads the stored display config, with the policy's template when both exist, and pads
        // its lists for the UI. A failed input check or a missing config gives a default bean with
        // a preset template, one empty display attribute and empty metadata slots.
        ViolationDisplayConfigBean configBean = null;
        if (CommonUIUtil.validateInput(policyId)) {
            PolicyMaster pm = getPolicyForPolicyId(policyId);
            configBean = getViolationDisplayConfig(pm.getViolationdisplayconfig());
            if (pm.getVerboseinfotemplate() != null && configBean != null) {
                configBean.setViolationinfotemplate(pm.getVerboseinfotemplate());
            }
        }
        if (configBean == null) {
            configBean = new ViolationDisplayConfigBean();

            // Placeholders with defaults inside ${...} are kept as literal text for the template
            // engine.
            configBean.setViolationinfotemplate("Account ${accountname!\"ACCOUNTNAME\"} performed ${transactionstring1!\"ACTIVITY\"} from ipaddress ${ipaddress!\"UNKNOWN\"}");
            configBean.getDisplayAttributes().add("");
            initMetaData(configBean);
        } else {
            //Pad the lists with empty entries
            if (configBean.getDisplayAttributes().isEmpty()) {
                configBean.getDisplayAttributes().add("");
            }
            if (configBean.getMetadataAttributes().isEmpty()) {
                initMetaData(configBean);
            } else if (configBean.getMetadataAttributes().size() == 1) {
                configBean.getMetadataAttributes().add("");
                configBean.getMetadataAttributes().add("");
            } else if (configBean.getMetadataAttributes().size() == 2) {
                configBean.getMetadataAttributes().add("");
            }
        }
        return configBean;
    }

    /**
     * This Method is used to get add empty values for metadata related configs
     *
     * @param configBean
     */
    private static void initMetaData(ViolationDisplayConfigBean configBean) {
        // Three empty slots each for metadata and level-2 metadata, matching the padding above.
        configBean.getMetadataAttributes().add("");
        configBean.getMetadataAttributes().add("");
        configBean.getMetadataAttributes().add("");
        configBean.getLevel2MetaDataAttr().add("");
        configBean.getLevel2MetaDataAttr().add("");
        configBean.getLevel2MetaDataAttr().add("");
    }

    /**
     * This method will return list of policy name
     *
     * @return HashSet<String>
     */
    public static HashSet<String> getListOfPolicyNames() {
        // The collector builds a HashSet, so the cast to HashSet holds.
        HashSet<String> policyNamesList = (HashSet<String>) DbUtil.executeHQLQuery("FROM PolicyMaster")
                .stream()
                .map(obj -> {
                    PolicyMaster pObj = (PolicyMaster) obj;
                    return pObj.getName();
                })
                .collect(Collectors.toCollection(HashSet::new));
        return policyNamesList;
    }

    /**
     * This method will rename policy names with aproprite case sensitive names
     *
     * @param inMap
     * @param policyNameList
     * @return
     */
    private static ArrayList<Map<String, Object>> renamePolicies(ArrayList<Map<String, Object>> inMap, HashSet<String> policyNameList) {
        // Restores stored capitalization of policy names in search results. Each stored name is
        // keyed by its lowercase form, and a result's "policyname" is replaced only when it equals
        // such a key exactly, e.g. "data exfil" becomes "Data Exfil". Two stored names that differ
        // only in case share a key, and the last put wins.
        if (policyNameList.isEmpty()) {
            LOGGER.info("Policy Name list is empty.");
            return inMap;
        }

        Map<String, String> lowerCaseToUpperCase = new HashMap<>();
        policyNameList.forEach(policyName -> lowerCaseToUpperCase.put(policyName.toLowerCase(), policyName));
        inMap.forEach(entry -> {
            // The result's name is looked up as it stands, so only names already in lowercase are
            // replaced.
            if (lowerCaseToUpperCase.containsKey((String) entry.get("policyname"))) {
                String policyName = (String) entry.get("policyname");
                entry.put("policyname", lowerCaseToUpperCase.get(policyName));
            }
        });
        return inMap;
    }

    /**
     * This method is used to get map of resource, ip address and activity for
     * the given string inputs
     *
     * @param query
     * @param fromTimeStamp
     * @param toTimeStamp
     * @return Map <String,ArrayList>
     */
    public static Map<String, Object> conextLinkingSearch(String query, Long fromTimeStamp, Long toTimeStamp) {
        // Runs three pivot searches over the same query and time range, restores policy name
        // capitalization in each, and returns them under the keys "resource", "ip" and "activity".
        Map<String, Object> result = new HashMap<String, Object>();
        ViolationCore violationCore = new ViolationCore();
        HashSet<String> listOfPoilcyNames = getListOfPolicyNames();

        ArrayList<Map<String, Object>> resourceResults = violationCore.searchPivotByResourceName(fromTimeStamp, toTimeStamp, query);
        ArrayList<Map<String, Object>> ipResults = violationCore.searchPivotByIpAddress(fromTimeStamp, toTimeStamp, query);
        ArrayList<Map<String, Object>> activityResults = violationCore.searchPivotByAccountName(fromTimeStamp, toTimeStamp, query);

        resourceResults = renamePolicies(resourceResults, listOfPoilcyNames);
        ipResults = renamePolicies(ipResults, listOfPoilcyNames);
        activityResults = renamePolicies(activityResults, listOfPoilcyNames);

        result.put("resource", resourceResults);
        result.put("ip", ipResults);
        result.put("activity", activityResults);

        return result;
    }

    /**
     * This method scrubs a policy name for any extra -000
     *
     * @param policynameinput
     * @return String
     */
    public static String scrubPolicyName(String policynameinput) {
        // Strips up to two trailing "-<number>" suffixes; the substring keeps the '-', so "-12"
        // parses as a negative number. "Login-12-34" becomes "Login-12" and then "Login",
        // "a-1-2-3" becomes "a-1", and "Login-abc" stays unchanged.
        if (policynameinput.contains("-")) { //Remove a numeric suffix
            String checkNumber = policynameinput.substring(policynameinput.lastIndexOf("-"), policynameinput.length());
            try {
                Integer.valueOf(Integer.parseInt(checkNumber));
                policynameinput = policynameinput.substring(0, policynameinput.lastIndexOf("-"));
            } catch (Exception e) {
                //do nothing
            }
        }
        // Second pass, identical to the first, removing one more numeric suffix.
        if (policynameinput.contains("-")) { //Remove a numeric suffix
            String checkNumber = policynameinput.substring(policynameinput.lastIndexOf("-"), policynameinput.length());
            try {
                Integer.valueOf(Integer.parseInt(checkNumber));
                policynameinput = policynameinput.substring(0, policynameinput.lastIndexOf("-"));
            } catch (Exception e) {
                //do nothing
            }
        }
        return policynameinput;
    }

    /**
     * Standalone entry point that connects to a local HBase without authentication using the site
     * files under /etc/hbase/conf. It then deletes the expired columns of the phishing policies'
     * tables in namespace demo_namespace.
     */
    public static void main(String[] args) throws Exception {
        HBaseConfigBean hcb = new HBaseConfigBean();
        hcb.setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH);
        hcb.setNamespace("demo_namespace");
        hcb.addResource("file:///etc/hbase/conf/hbase-site.xml");
        hcb.addResource("file:///etc/hbase/conf/core-site.xml");
        
        HBaseClient hBaseClient = new HBaseClient();
        hBaseClient.initializeHBase(hcb);
        LOGGER.debug("HBase initialized? {}", hBaseClient.isInitialized());
        // Only logs a message; the phishing cleanup on the next line does the HBase work.
        deleteExpiredCQsInDHBase("demo_namespace", hBaseClient);
        deleteExpiredDataInPhisingTables("demo_namespace", hBaseClient);
    }
}
