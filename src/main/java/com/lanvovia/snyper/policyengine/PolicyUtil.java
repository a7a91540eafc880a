/*
 * Holds the policy engine's static helpers for three jobs. The first is reading PolicyMaster rows,
 * and their suspect-check and summarization joins, through DbUtil HQL queries. The second is
 * tearing down a policy's data across the relational tables, Solr and several HBase tables. The
 * third is writing violations to HDFS as Avro and registering each folder as an Impala partition.
 * deletePolicySnypr calls deletePolicyDataSnyper first, while the policy_master row can still be
 * read, then removes configuration rows and finally publishes a Kafka control flag. The condition
 * helpers evaluate grouped AND/OR filters against an enriched event or against the fields of a
 * split HBase row key. The only shared mutable state is the static esDAO that daysForResource
 * reads.
 */
package com.lanvovia.snyper.policyengine;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.math.DoubleUtil;
import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.application.hadoop.uiUtil.websocket.MappedAttributeList;
import com.lanvovia.application.hibernate.tables.Clustermaster;
import com.lanvovia.application.hibernate.tables.Configactivelist;
import com.lanvovia.application.hibernate.tables.Peer;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.Policyactivelist;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.tables.SpPolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.SpRiskScorecard;
import com.lanvovia.application.hibernate.tables.SpRiskScorecardId;
import com.lanvovia.application.hibernate.tables.Spconfigsummarization;
import com.lanvovia.application.hibernate.tables.Spsummarizationresourcegroup;
import com.lanvovia.application.hibernate.tables.Suspectcheckslist;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.impala.ImpalaUtil;
import com.lanvovia.application.policy.PolicyConstants;
import com.lanvovia.application.profiler.commons.FtUF;
import com.lanvovia.application.profiler.peer.PeerJobBean;
import com.lanvovia.application.profiler.peer.generation.rules.PeerGenerationRulesReader;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.risk.util.InitiateScoreUpdate;
import com.lanvovia.application.snyper.hbase.HbaseConnectionUtil;
import com.lanvovia.application.snyper.monitor.cf.ControlFlagUtil;
import com.lanvovia.application.solr.SolrUtil;
import com.lanvovia.application.suspect.beans.config.AccountPeerTransactionCheckConfig;
import com.lanvovia.application.suspect.beans.config.SuspectConditionBean;
import com.lanvovia.application.ui.uiUtil.WhiteListControllerUtil;
import com.lanvovia.application.webservices.utility.ClientHelper;
import com.lanvovia.application.webservices.utility.WebServiceUtil;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.hbaseutil.dao.EntitySummaryDAO;
import com.lanvovia.hbaseutil.dao.ViolationDAO;
import com.lanvovia.kafkaclient.KafkaClient;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.common.SnyperConstants;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.common.util.EEOUtil;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.entitysummary.EntitySummaryUtil;
import com.lanvovia.snyper.policy.beans.Violation;
import com.lanvovia.snyper.policy.beans.ViolationDisplayConfigBean;
import com.lanvovia.snyper.risk.RiskScoreDeleteUtil;
import com.lanvovia.snyper.risk.RiskScoreManipulation;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Pattern;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.avro.file.CodecFactory;
import org.apache.avro.mapred.AvroKey;
import org.apache.avro.mapreduce.AvroJob;
import org.apache.avro.mapreduce.AvroKeyOutputFormat;
import org.apache.avro.reflect.ReflectData;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.filter.RegexStringComparator;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.mapreduce.Job;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.common.SolrDocument;
import org.apache.spark.api.java.JavaPairRDD;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.PairFunction;
import org.apache.spark.sql.DataFrame;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.SQLContext;
import org.apache.spark.storage.StorageLevel;

import scala.Tuple2;
import scala.Tuple3;
import scala.Tuple4;

public class PolicyUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Violator type names as stored in PolicyMaster.violator. updatePVD and getEntityByViolator
	 * switch on them, and a violator value that matches none of them leaves the derived id unset.
	 */
	private static final String ENTITY_USERS = "Users";
	private static final String ENTITY_ACTIVITY_ACCOUNT = "Activityaccount";
	private static final String ENTITY_ACTIVITY_IP = "Activityip";
	private static final String ENTITY_RESOURCES = "Resources";
	/**
	 * DAO that daysForResource asks for a resource group's first and last days. While it is null
	 * that method returns its 365-day default.
	 */
	private static EntitySummaryDAO esDAO;
	/**
	 * AEE policies are enabled REALTIME policies with the directive flag set. Phishing policies
	 * are enabled REALTIME policies whose analyticstype is PHISHING.
	 */
	private static final String HQL_READ_AEE_POLICIES = "From PolicyMaster where enabled = 1 and type = 'REALTIME' and directiveEnabled = 1";
	private static final String HQL_READ_PHISHING_POLICIES = "From PolicyMaster where enabled = 1 and type = 'REALTIME' and analyticstype = 'PHISHING'";
	/**
	 * Named-parameter queries for the getRealtimePolicies* helpers and getRgIdsForResourceType.
	 * The callers always bind type to REALTIME.
	 */
	private static final String HQL_GET_REALTIME_POLICIES_FOR_RESOURCE_GROUP = "From PolicyMaster where enabled = 1 and resourceGroupId = :resourceGroupId and type = :type";
	private static final String HQL_GET_REALTIME_POLICIES_FOR_RESOURCE_TYPE = "From PolicyMaster where enabled = 1 and resourcetypeid = :resourceTypeId and type = :type";
	private static final String HQL_GET_REALTIME_POLICIES_FOR_FUNCTIONAILTY = "From PolicyMaster where enabled = 1 and functionality = :functionality and type = :type";
	private static final String HQL_GET_RGIDS_FOR_RESOURCE_TYPE = "From Resourcegroups where resourcetypeid = :resourceTypeId";

	/**
	 * Impala table name qualified by the configured database. createTable defines this table and
	 * alterTable adds partitions to it.
	 */
	public static final String IMPALA_TABLE_FOR_VIOLATIONS = ImpalaUtil.database + ".policyviolationevents";
	/**
	 * Start of an ALTER statement. writeToHdfs appends the policy id, year, month, day, timestamp
	 * and HDFS location, giving one partition per written folder.
	 */
	private static final String ALTER_QUERY_PREFIX = "alter table " + IMPALA_TABLE_FOR_VIOLATIONS
			+ " add partition (policyidp=";

	/**
	 * Looks up a policy by exact name in the resource database and returns the first match. It
	 * returns null when nothing matches and also when the query throws, so a caller cannot tell a
	 * missing policy from a failed lookup.
	 */
	public static PolicyMaster getPolicyForPolicyName(String policyName) {
		try {
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("policyName", policyName);
			List<PolicyMaster> policyList = (List<PolicyMaster>) DbUtil
					.executeHQLQuery("From PolicyMaster where name = :policyName", parameters, false,
							ClusterUtil.getResourceDatabase());
			return (policyList != null && !policyList.isEmpty() ? policyList.get(0) : null);
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Returns the riskboosterconfig column for the id, or an empty string when no row matches. A
	 * matching row whose column is null yields null.
	 */
	public static String getRiskBoosterConfig(long policyId) {
		String riskboosterconfig = "";
		String hql = "select riskboosterconfig from PolicyMaster where id =" + policyId;
		List list = DbUtil.executeHQLQuery(hql);
		if (list != null && !list.isEmpty()) {
			riskboosterconfig = (String) list.get(0);
		}
		return riskboosterconfig;
	}

	/**
	 * Returns the first PolicyMaster with this id, or null. Unlike the name lookup it lets
	 * exceptions propagate and runs against DbUtil's default database.
	 */
	public static PolicyMaster getPolicyForPolicyId(long policyId) {
		List<PolicyMaster> policyList = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where id = " + policyId);
		return (policyList != null && !policyList.isEmpty() ? policyList.get(0) : null);
	}

	/**
	 * Removes a policy completely and returns one message per step, each carrying the number of
	 * rows that step affected. The data written by the policy goes first, then its configuration
	 * rows, then the policy_master row itself, and last a Kafka notification. An unknown id
	 * deletes nothing and returns a single not-found message.
	 */
	public static ArrayList<String> deletePolicySnypr(long policyId, Long resourceGroupId) {

		PolicyMaster pm = getPolicyForPolicyId(policyId);

		if (pm != null) {
			
			// Must run before the policy_master delete below, because it reloads the policy row to
			// learn its risk type, threat id, violator and summary ids. If the row were gone, it
			// would return early with only its invalid-id message.
			ArrayList<String> dataReturn = deletePolicyDataSnyper(policyId,resourceGroupId);

			
			
			// The policy's own risk_type row is deleted by this id. Scorecard rows keyed by the
			// same type id are cleared inside deletePolicyDataSnyper before this point.
			Long typeid = pm.getRiskTypeId();

			int detetedRecords = 0;

			detetedRecords = DbUtil.executeSQLUpdate("delete from risk_type where id = " + typeid + "");
			LOGGER.debug("Data deleted from risk_type :" + detetedRecords);
			dataReturn.add("Data deleted from  risk_type :" + detetedRecords);

			detetedRecords = DbUtil
					.executeSQLUpdate("delete from policymastercategory where policyid = " + policyId + "");
			LOGGER.debug("Data deleted from policymastercategory :" + detetedRecords);
			dataReturn.add("Data deleted from  policymastercategory :" + detetedRecords);

			detetedRecords = DbUtil
					.executeSQLUpdate("delete from policy_output_config where policyid = " + policyId + "");
			LOGGER.debug("Data deleted from policy_output_config :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_output_config :" + detetedRecords);

			detetedRecords = DbUtil
					.executeSQLUpdate("delete from policywatchlist where policyid = " + policyId + "");
			LOGGER.debug("Data deleted from policywatchlist :" + detetedRecords);
			dataReturn.add("Data deleted from  policywatchlist :" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_rule where policy_id = " + policyId + "");
			LOGGER.debug("Data deleted from policy_rule :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_rule :" + detetedRecords);

			// policy_master is deleted after the child tables keyed by policyid, so no step after
			// this needs to read the policy row.
			detetedRecords = DbUtil.executeSQLUpdate("delete from policy_master where id = " + policyId + "");
			LOGGER.debug("Data deleted from policy_master :" + detetedRecords);
			dataReturn.add("Data deleted from  policy_master :" + detetedRecords);

			LOGGER.debug("Signalling Spark ..");

			// Tells the streaming side through a Kafka control flag that the policy is gone, then
			// records the flag as SENT. A failure is only logged, because the database rows have
			// already been removed.
			try {
				KafkaClient.INSTANCE.publishControlFlag(policyId, "PolicyEngine", "PolicyDeleted");
				LOGGER.info("Control flag signalled to Kafka!");
				ControlFlagUtil.updateControlFlag(ControlFlagUtil.ACTION.SENT.name(), policyId, "PolicyDeleted",
						"PolicyEngine");
			} catch (Exception ex) {
				LOGGER.error("Error signalling to Spark about policy deletion!", ex);
			}

			return dataReturn;
		} else {

			LOGGER.warn("Policy not found for Id - " + policyId);
			ArrayList<String> dataReturn = new ArrayList<String>();
			dataReturn.add("Policy not found for Id - " + policyId);
			return dataReturn;

		}

	}

	/**
	 * Removes what a policy has produced but keeps its definition. Passing -1 for resourceGroupId
	 * means all resource groups. Only then, and only for a policy tied to a resource group or
	 * type, are whitelist, watchlist, case workflow, scorecard case, violation detail and access
	 * attribute rows deleted and lastviolationtime reset. Scoring collections, Solr documents and
	 * the HBase violator scores, threat-model, behaviour, proxy and beacon summaries are cleaned
	 * in either case.
	 */
	public static ArrayList<String> deletePolicyDataSnyper(Long policyId, Long resourceGroupId) {

		ArrayList<String> dataReturn = new ArrayList<String>();

		List<PolicyMaster> pmList = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where id = " + policyId);

		// typeid stays -1 when no policy row is found, and the check below uses that as the
		// not-found signal.
		Long typeid = -1L;
		// Default tenant id, one of the segments matched in the policyviolatorscores row keys.
		Long tenantId = HadoopConfigUtil.getHadoopConfiguration().getTenantConfigBean().getDefaultTenantId();
		Long riskThreatId = null;
		String violatorType = null;
		String categoryIdString = null;
		String policyType = null;
		List<Long> categorIdList = null;
		String policyName = null;
		boolean isAEE = false;
		boolean threatModel = false;
		boolean isFunctionalityPolicy = false;
		List<Long> summaryIds = new ArrayList<>();
		if (pmList != null && !pmList.isEmpty()) {
			typeid = pmList.get(0).getRiskTypeId();
			riskThreatId = pmList.get(0).getRiskthreatid();
			policyName = pmList.get(0).getName();
			violatorType = pmList.get(0).getViolator();
			categoryIdString = pmList.get(0).getCategory();
			policyType = pmList.get(0).getType();
			// Only the RISK MODEL and RISK THREAT MODEL types have rows in threatmodelsummary to
			// remove.
			threatModel = "RISK MODEL".equals(pmList.get(0).getType())
					|| "RISK THREAT MODEL".equals(pmList.get(0).getType());
			// The policy counts as AEE when it has an analytics type and either the directive or
			// the function flag. That decides whether its D table and its policylasteventanalyzed
			// rows are cleared.
			if (pmList.get(0).getAnalyticstype() != null
					&& (pmList.get(0).isDirectiveEnabled() || pmList.get(0).isFunctionEnabled())) {
				isAEE = true;
			}
			if (pmList.get(0).getSpconfigsummarizationid() != null) {
				summaryIds.add(pmList.get(0).getSpconfigsummarizationid());
			}
			// A resource group id and a resource type id both equal to -1 mark a policy scoped by
			// functionality. Such a policy skips the relational cleanup and the whitelist delete
			// below.
			isFunctionalityPolicy = pmList.get(0).getResourceGroupId() == -1
					&& pmList.get(0).getResourcetypeid() == -1;
		}

		// A missing policy returns this single message before anything is deleted.
		if (typeid == -1L) {
			dataReturn.add("Invalid policyId provided, no policy present with id " + policyId);
			return dataReturn;
		}

		// When the policy has no categories, a single -1 entry is added so that
		// deleteScoringCollections still receives a non-empty list.
		categorIdList = RiskScoreManipulation.getPolicyCategories(policyId);
		if (categorIdList.isEmpty()) {
			categorIdList.add(-1L);
		}

		// Scoring collections are removed for the policy, its threat, categories and risk type,
		// limited to resourceGroupId when one is given.
		RiskScoreDeleteUtil.deleteScoringCollections(policyId, riskThreatId, categorIdList, typeid, threatModel,
				resourceGroupId);
		LOGGER.debug("typeid to delete" + typeid);
		int detetedRecords = 0;
		// Every scorecard row of the policy's risk type is deleted, whatever the resourceGroupId
		// argument.
		detetedRecords = DbUtil.executeSQLUpdate("delete from spriskscorecard where typeid = " + typeid + "");
		LOGGER.debug("Data deleted from risk_scorecard :" + detetedRecords);
		dataReturn.add("Data deleted from  risk_scorecard :" + detetedRecords);
		boolean runScorecard = false;
		if (detetedRecords > 0) {
			runScorecard = true;
		}
		// This block runs only for an all-groups delete of a policy tied to a resource group or
		// type. A per-group delete leaves these shared rows alone.
		if (!isFunctionalityPolicy && resourceGroupId == -1L) {
			detetedRecords = DbUtil.executeSQLUpdate("delete from syswhitelist where typeid = " + typeid + "");
			LOGGER.debug("Data deleted from syswhitelist:" + detetedRecords);
			dataReturn.add("Data deleted from  syswhitelist:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from watchlistmember where watchlistid in (select pw.watchlistid from policy_master pm , policywatchlist pw where pw.policyid = pm.id and pm.id = "
							+ policyId + " and pm.iswatchlist = 1)");
			LOGGER.debug("Data deleted from watchlistmember:" + detetedRecords);
			dataReturn.add("Data deleted from  watchlistmember:" + detetedRecords);

			// The case workflow tables are cleared through subqueries on spriskscorecardcase in
			// the resource database. They must run before spriskscorecardcase itself is emptied
			// further down, or the subqueries would find no case ids.
			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpm4_task where DBID_ in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")",ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpm4_task:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpm4_task:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpmcaseassignee where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")",ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpmcaseassignee:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpmcaseassignee:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpmcasechild where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpmcasechild:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpmcasechild:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpmcustomattachment where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpmcustomattachment:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpmcustomattachment:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpm_custom_history where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpm_custom_history:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpm_custom_history:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpm_custom_mapping where case_id in (select caseid from spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpm_custom_mapping:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpm_custom_mapping:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpm_custom_values where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpm_custom_values:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpm_custom_values:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate(
					"delete from jbpmsla where caseid in (select caseid from  spriskscorecardcase where typeid = "
							+ typeid + ")", ClusterUtil.getResourceDatabase());
			LOGGER.debug("Data deleted from jbpmsla:" + detetedRecords);
			dataReturn.add("Data deleted from  jbpmsla:" + detetedRecords);

			// Cleared only after every jbpm table above, because their subqueries read this
			// table's caseid values.
			detetedRecords = DbUtil.executeSQLUpdate("delete from spriskscorecardcase where typeid = " + typeid + "");

			LOGGER.debug("Data deleted from spriskscorecardcase:" + detetedRecords);
			dataReturn.add("Data deleted from  spriskscorecardcase:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate("delete from spriskscorecardaction where typeid = " + typeid + "");

			LOGGER.debug("Data deleted from spriskscorecardaction:" + detetedRecords);
			dataReturn.add("Data deleted from  spriskscorecardaction:" + detetedRecords);

			detetedRecords = DbUtil.executeSQLUpdate("delete from  policycase where policyid = " + policyId + "");

			LOGGER.debug("Data deleted from policycase:" + detetedRecords);
			dataReturn.add("Data deleted from  policycase:" + detetedRecords);

			detetedRecords = DbUtil
					.executeSQLUpdate("delete from  policy_violation_details where policyid = " + policyId + "");

			LOGGER.debug("Data deleted from policy_violation_details:" + detetedRecords);
			dataReturn.add("Data deleted from  policy_violation_details:" + detetedRecords);
			
			detetedRecords = DbUtil
					.executeSQLUpdate("delete from risk_access_user_attributes where typeid = " + typeid + "");
			LOGGER.debug("Data deleted from risk_access_user_attributes:" + detetedRecords);
			dataReturn.add("Data deleted from  risk_access_user_attributes:" + detetedRecords);
			
			// Sets the policy's last violation time to 0 now that its violations are gone. The
			// message reuses the update count.
			detetedRecords = DbUtil.executeSQLUpdate("UPDATE policy_master SET lastviolationtime='0' WHERE id='"+policyId+"';");
			LOGGER.debug("Updated policy_master.lastviolationtime" + detetedRecords);
			dataReturn.add("Updated policy_master.lastviolationtime" + detetedRecords);
			
		}
		// Solr violations for the policy name and group are removed. An error is logged and the
		// rest of the cleanup still runs.
		try {
			SolrUtil.deleteSolrDataByPolicyId(policyId, policyName, resourceGroupId);
		} catch (Exception e) {
			LOGGER.error("error deleting from violation core ", e);
		}

		// The HBase deletes below need the shared client, so it is initialised from the Hadoop
		// configuration if that has not happened yet.
		if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance() == null) {
			HbaseConnectionUtil.INSTANCE.initialize(HadoopConfigUtil.getHadoopConfiguration().gethBaseConfigBean());
		}
		if (isAEE) {
			deleteHbaseAEEdata(policyId);
		}

		// delete from hbase
		LOGGER.debug("Deleting violation infos for policy " + policyId + " in hbase");
		// Scans 1000 rows per fetch. A null threat id or violator type makes this call log and
		// return without deleting anything.
		deleteHbasePolicyViolatorScores(tenantId, policyId, riskThreatId, violatorType, 1000, resourceGroupId);
		LOGGER.debug("Finished Deleting violation infos for policy " + policyId + " in hbase");

		// A SnyperException thrown for a null violator type is caught here, so the remaining
		// cleanup still runs.
		if (threatModel) {
			LOGGER.debug("Deleting threat model summaries for policy " + policyId + " in hbase");
			try {
				deleteHbaseThreatModelSummary(policyId, violatorType, 1000);
			} catch (SnyperException ex) {
				LOGGER.error("Error while deleting threat model summary info", ex);
			}
			LOGGER.debug("Finished Deleting threat model summaries for policy " + policyId + " in hbase");
		}

		// Whitelist data keyed by the risk type is removed only for policies tied to a group or a
		// type.
		if (pmList != null && !pmList.isEmpty() && !isFunctionalityPolicy) {
			WhiteListControllerUtil.deletePolicy(pmList.get(0).getRiskTypeId());
		}

		// Each behaviour summary config linked to the policy has its rows for the given group
		// removed. One failure stops the remaining summaries but not the steps after this block.
		if (!summaryIds.isEmpty()) {
			try {
				for (Long sumId : summaryIds) {
					Spconfigsummarization summary = EntitySummaryUtil.getSummaryConfigForSummaryId(sumId);
					EntitySummaryUtil.deleteHbaseRowsFromBehaviorForRg_idSummaryId(summary,
							HbaseConnectionUtil.INSTANCE.getHbaseClientInstance(), resourceGroupId);
				}
			} catch (Exception ex) {
				LOGGER.error("Error removing behavior summaries for policy " + policyId + " in hbase", ex);
			}
		}
		
		//Deleting proxysum,bsum table data
		Long rgId = pmList.get(0).getResourceGroupId();
		try {
		// A policy bound to one resource group cleans only that group's proxysum and bsum tables.
		// A functionality policy (group -1) cleans the tables of every group that ResourceUtilImpl
		// maps to its functionality.
		if(rgId != -1) {
			deleteHbaseRowsForProxySummary(policyId,rgId);
			deleteHbaseRowsForBeacSummary(policyId,rgId);
		} else {
			Set<Long> resourceGroupIdSetByFunctionality = ResourceUtilImpl.getResourceGroupIdSetByFunctionality(pmList.get(0).getFunctionality());
			for(Long rgIdFunc: resourceGroupIdSetByFunctionality) {
				deleteHbaseRowsForProxySummary(policyId,rgIdFunc);
				deleteHbaseRowsForBeacSummary(policyId,rgIdFunc);
			}
		}
		
		} catch (HBaseException | IOException | SnyperException ex) {
			LOGGER.error("Error while deleting",ex);
		}
		// Deleting a Query-type policy starts an access score update through InitiateScoreUpdate,
		// passing -1.
		if (policyType != null && policyType.equalsIgnoreCase("Query")) {
			new InitiateScoreUpdate().initiateAccess(-1L);
		}
		return dataReturn;

	}

	/**
	 * For each summary id, drops the whole bpsum<summaryId> table in the configured namespace and
	 * skips ids whose table does not exist. A failure on one id is logged and the loop moves on.
	 * It uses the shared HBase client without checking it, so that client must already be
	 * initialised.
	 */
	public static void deleteBehaviorSumamryForPolicy(List<Long> summaryIds) {
		HBaseClient hbaseClientInstance = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance();
		HBaseConfigBean hBaseConfigBean = HadoopConfigUtil.getHadoopConfiguration().gethBaseConfigBean();
		for (Long summaryId : summaryIds) {
			try {
				boolean tableExist = hbaseClientInstance
						.tableExist(hBaseConfigBean.getNamespace() + ":" + "bpsum" + summaryId);
				if (!tableExist) {
					continue;
				}
				EntitySummaryDAO esDAO = new EntitySummaryDAO(hbaseClientInstance, "bpsum" + summaryId,
						"");
				esDAO.dropTable();
				LOGGER.debug("Deleting hbase table for " + hBaseConfigBean.getNamespace() + ":"
						+ "bpsum" + summaryId);
			} catch (HBaseException | IOException ex) {
				LOGGER.error("Error while deleting", ex);
			}

		}
	}
	
	/**
	 * Deletes every row of proxysum<rg_id> whose key contains the policy id framed as ~^id^~, and
	 * returns quietly when the table does not exist. Errors propagate to the caller.
	 */
	public static void deleteHbaseRowsForProxySummary(Long policyId,Long rg_id) throws IOException, SnyperException, HBaseException {

		// Example: policy 7 gives a pattern that matches a key such as a~^7^~b but not a~^17^~b,
		// because ~^ must come directly before the digits.
		String regexKey = ".*\\~\\^" + policyId + "\\^\\~" + ".*";
		HBaseClient hbaseClientInstance = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance();
		HBaseConfigBean hBaseConfigBean = HadoopConfigUtil.getHadoopConfiguration().gethBaseConfigBean();
		boolean tableExist = hbaseClientInstance
				.tableExist(hBaseConfigBean.getNamespace() + ":" + "proxysum" + rg_id);
		if (!tableExist) {
			return;
		}
		EntitySummaryDAO esDAO = new EntitySummaryDAO(hbaseClientInstance, "proxysum" + rg_id, "");
		
		RowFilter regex = new RowFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(regexKey));
		

		FilterList fl = new FilterList();
		fl.addFilter(regex);
		// Only keys are read. Every matching row becomes a Delete, and all of them go to insertSet
		// in one call, so a very large policy builds its whole delete set in memory.
		ResultScanner resScanner = esDAO.readKeyOnly("", fl);
		Set<Mutation> mutations = new HashSet<Mutation>();
		for (Result res : resScanner) {
			LOGGER.debug("Deleting Key : " + Bytes.toString(res.getRow()));
			mutations.add(new Delete(res.getRow()));

		}
		esDAO.insertSet(mutations);
		LOGGER.debug("Deleting " + mutations + " row(s) from hbase table " + policyId);
	}
	
	/**
	 * Same key-pattern delete as deleteHbaseRowsForProxySummary, applied to the bsum<rg_id> table.
	 */
	public static void deleteHbaseRowsForBeacSummary(Long policyId,Long rg_id) throws IOException, SnyperException, HBaseException {

		String regexKey = ".*\\~\\^" + policyId + "\\^\\~" + ".*";
		HBaseClient hbaseClientInstance = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance();
		HBaseConfigBean hBaseConfigBean = HadoopConfigUtil.getHadoopConfiguration().gethBaseConfigBean();
		boolean tableExist = hbaseClientInstance
				.tableExist(hBaseConfigBean.getNamespace() + ":" + "bsum" + rg_id);
		if (!tableExist) {
			return;
		}
		EntitySummaryDAO esDAO = new EntitySummaryDAO(hbaseClientInstance, "bsum" + rg_id, "");
		
		RowFilter regex = new RowFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(regexKey));
		

		FilterList fl = new FilterList();
		fl.addFilter(regex);
		ResultScanner resScanner = esDAO.readKeyOnly("", fl);
		Set<Mutation> mutations = new HashSet<Mutation>();
		for (Result res : resScanner) {
			LOGGER.debug("Deleting Key : " + Bytes.toString(res.getRow()));
			mutations.add(new Delete(res.getRow()));

		}
		esDAO.insertSet(mutations);
		LOGGER.debug("Deleting " + mutations + " row(s) from hbase table " + policyId);
	}

	/**
	 * Joins the policy's category rows to RiskType by category name, limited to RiskType rows
	 * whose source is PolicyCategory. Returns the categoryid held in each category row's composite
	 * key.
	 */
	public static List<Long> getPolicyCategoryIds(Long policyid) {
		List<Long> polciyCatTypeids = new ArrayList<>();
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("policyid", policyid);
		List resultList = null;
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source = 'PolicyCategory'";
		resultList = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object row : resultList) {
			Object[] rows = (Object[]) row;
			Policymastercategory pm = (Policymastercategory) rows[0];
			// The RiskType half of the row is not used here. It only takes part in the join that
			// filters the categories.
			RiskType rt = (RiskType) rows[1];
			polciyCatTypeids.add(Long.valueOf(pm.getId().getCategoryid()));
		}
		return polciyCatTypeids;
	}

	/**
	 * Same join as getPolicyCategoryIds, but returns the ids of the matched RiskType rows instead
	 * of the stored category ids.
	 */
	public static List<Integer> getPolicyCategories(Long policyid) {
		List<Integer> polciyCatTypeids = new ArrayList<>();
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("policyid", policyid);
		List resultList = null;
		String query = "From Policymastercategory pmc, RiskType rt where pmc.id.policyid = :policyid and pmc.category = rt.riskname and source = 'PolicyCategory'";
		resultList = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		for (Object row : resultList) {
			Object[] rows = (Object[]) row;
			RiskType rt = (RiskType) rows[1];
			polciyCatTypeids.add(rt.getId());
		}
		return polciyCatTypeids;
	}

	/**
	 * Writes one violation detail row and one risk scorecard row per violation, using a violator
	 * id built from the policy's violator type. It saves both lists and then asks the master node
	 * to run risk generation for the policy's risk type. The web service result is only logged.
	 */
	public static void updatePVD(Set<Violation> violations, PolicyMaster pm, long jobId) {
		LOGGER.debug("[JobId:{}] Updating violations in PVD and RSC ..", jobId);
		List pvdList = new ArrayList();
		List rscList = new ArrayList();

		String violationType = pm.getViolator();
		String policyName = pm.getName();
		String category = pm.getCategory();
		String violatorId = null;
		// The violator type is the same for every violation. A type that matches no case therefore
		// leaves violatorId null for all of them.
		for (Violation v : violations) {
			switch (violationType) {
			case ENTITY_USERS:
				violatorId = v.getU_employeeid();
				break;
			case ENTITY_ACTIVITY_ACCOUNT:
				// Example: account acct1 in resource group 3 on resource vpn gives the id
				// acct1_3_vpn. For Resources the same violation gives 3_vpn.
				violatorId = v.getAccountname() + "_" + v.getRg_id() + "_" + v.getResourcename();
				break;
			case ENTITY_ACTIVITY_IP:
				// A missing or empty IP address becomes UNKNOWN.
				violatorId = ((v.getIpaddress() != null && !v.getIpaddress().isEmpty()) ? v.getIpaddress() : "UNKNOWN");
				break;
			case ENTITY_RESOURCES:
				violatorId = v.getRg_id() + "_" + v.getResourcename();
				break;
			}
			SpPolicyViolationDetails pvd;
			pvdList.add(pvd = new SpPolicyViolationDetails());
			pvd.setViolatorId(violatorId);
			pvd.setViolationRiskscore(v.getRiskscore());
			pvd.setViolationType(violationType);
			pvd.setDatetimelong(v.getGenerationtime());
			pvd.setViolationinfo(v.getViolationinfo());
			pvd.setRiskTypeId(v.getRisktypeid());
			pvd.setRiskThreatId(v.getRiskthreatid());
			pvd.setPolicyId(v.getPolicyid());
			pvd.setPolicyName(policyName);
			pvd.setResourceGroupId(v.getRg_id());
			pvd.setPolicyCategory(category);
			SpRiskScorecard rsc;
			rscList.add(rsc = new SpRiskScorecard());
			// The scorecard key combines violator id, risk type id (narrowed to int), violator
			// type, threat id and resource name. Two violations that share all five map to the
			// same key.
			rsc.setId(new SpRiskScorecardId(violatorId, v.getRisktypeid().intValue(), violationType,
					v.getRiskthreatid(), v.getResourcename()));
			rsc.setUserid(v.getU_id());
			rsc.setJobid(Long.valueOf(jobId));
			rsc.setGeneratedtimelong(v.getGenerationtime());
			rsc.setGeneratedtime(new Date(v.getGenerationtime().longValue()));
			// Only user violations carry the numeric entity id.
			if (violationType.equals("Users")) {
				rsc.setEntityidlong(v.getU_id());
			}
		}
		// Detail rows are saved before scorecard rows, and both are saved before the risk
		// generator is triggered.
		DbUtil.saveList(pvdList);
		LOGGER.debug("[JobId:{}] PVD updated!", jobId);
		DbUtil.saveList(rscList);
		LOGGER.debug("[JobId:{}] RSC updated!", jobId);

		LOGGER.debug("[JobId:{}] Triggering web service for risk score calculation ..", jobId);
		// The violator type and the risk type id go to the master as extra query parameters next
		// to module policyOutlier.
		Map<String, String> returnParams = new HashMap<>();
		returnParams.put("returnType", pm.getViolator());
		returnParams.put("policyTypeId", pm.getRiskTypeId() + "");
		boolean triggered = triggerWS(jobId, "policyOutlier", returnParams);
		LOGGER.debug("[JobId:{}] WS triggered? {}", jobId, Boolean.valueOf(triggered));
	}

	/**
	 * POSTs to ws/function/triggerRiskGeneratorOnMaster at the master node's URL, sending the
	 * module and the extra parameters as query parameters and a generated token as a header. It
	 * returns true only when the response body equals Success, ignoring case. A missing master, an
	 * Invalid token or any exception during the call gives false.
	 */
	private static boolean triggerWS(long jobId, String module, Map<String, String> returnParams) {
		boolean serviceTriggered = false;
		Clustermaster cm = ClusterUtil.getMasterNode();
		if (cm != null) {
			LOGGER.debug("[JobId:{}] Profiler Url- {}", jobId, cm.getUrl());

			Client client = ClientHelper.createClient();
			WebResource service = client.resource(cm.getUrl());

			String token = WebServiceUtil.validateAndGenerateToken(cm);

			// validateAndGenerateToken signals failure with the text Invalid, compared without
			// case.
			if (!token.equalsIgnoreCase("Invalid")) {
				try {
					MultivaluedMap queryParams = new MultivaluedMapImpl();
					queryParams.add("module", module);
					if (!returnParams.isEmpty()) {
						// Each entry of returnParams becomes one more query parameter.
						returnParams.keySet().stream().forEach(key -> {
							queryParams.add(key, returnParams.get(key));
						});
					}
					ClientResponse response = service.path("ws").path("function")
							.path("triggerRiskGeneratorOnMaster").queryParams(queryParams).header("token", token)
							.accept(new String[] { "application/json" }).post(ClientResponse.class);
					LOGGER.debug("[JobId:{}] Response:{} Type:{}", jobId, Integer.valueOf(response.getStatus()),
							response.getType());
					String output = response.getEntity(String.class);
					LOGGER.debug("[JobId:{}] Output:{}", jobId, output);
					if (output.equalsIgnoreCase("Success")) {
						serviceTriggered = true;
					}
				} catch (Exception ex) {
					LOGGER.error("[JobId:{}] Error triggering web service", jobId, ex);
				}
			} else {
				LOGGER.error("[JobId:{}] Could not validate or generate web service token!", jobId);
			}
		} else {
			LOGGER.error("[JobId:{}] Master node missing in clustermaster table!", jobId);
		}
		return serviceTriggered;
	}

	/**
	 * Enabled policies of one type in one resource group, queried with named parameters.
	 */
	public static List<PolicyMaster> getPolicies(String type, long resourceGroupId) {
		LOGGER.debug("-Loading policies for type- {} resource group Id- {}", type, resourceGroupId);
		Map<String, Object> params = new HashMap<>();
		params.put("type", type);
		params.put("resourceGroupId", Long.valueOf(resourceGroupId));
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(
				"From PolicyMaster where enabled = 1 and type = :type and resourceGroupId = :resourceGroupId", params,
				false);
		return policies;
	}

	public static List<PolicyMaster> getAEEPolicies() {
		LOGGER.debug("Loading AEE policies ..");
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(HQL_READ_AEE_POLICIES);
		return policies;
	}

	public static List<PolicyMaster> getPhishingPolicies() {
		LOGGER.debug("Loading PHISHING policies ..");
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(HQL_READ_PHISHING_POLICIES);
		return policies;
	}

	/**
	 * Collects the ids of every enabled policy of the given type, in the order the query returns
	 * them.
	 */
	public static List<Long> getPolicyids(String type) {
		LOGGER.debug("Loading policies of type- {}", type);
		List<Long> policyIds = new ArrayList<>();
		Map<String, Object> params = new HashMap<>();
		params.put("type", type);
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where enabled = 1 and type = :type", params, false);
		policies.forEach(p -> {
			policyIds.add(p.getId());
		});
		return policyIds;
	}

	/**
	 * True when a policy with this id has directiveEnabled set. Unlike getAEEPolicies it does not
	 * check the enabled flag or the REALTIME type.
	 */
	public static boolean isAEEPolicy(long policyId) {
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where directiveEnabled = 1 and id = " + policyId);
		return (policies != null && !policies.isEmpty());
	}

	/**
	 * True when a policy with this id has analyticstype PHISHING. Unlike getPhishingPolicies it
	 * does not check the enabled flag or the type.
	 */
	public static boolean isPhishingPolicy(long policyId) {
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where analyticstype = 'PHISHING' and id = " + policyId);
		return (policies != null && !policies.isEmpty());
	}

	/**
	 * The array form delegates to the List overload.
	 */
	public static List<PolicyMaster> getPolicies(String[] types, long resourceGroupId) {
		return getPolicies(Arrays.asList(types), resourceGroupId);
	}

	/**
	 * Enabled REALTIME policies bound to one resource group.
	 */
	public static List<PolicyMaster> getRealtimePolicies(long resourceGroupId) {
		LOGGER.debug("Loading realtime policies for resource group Id- {}", Long.valueOf(resourceGroupId));

		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("resourceGroupId", Long.valueOf(resourceGroupId));
				put("type", "REALTIME");
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(HQL_GET_REALTIME_POLICIES_FOR_RESOURCE_GROUP, params, false);
		return policies;
	}
	
	/**
	 * Enabled REALTIME policies bound to a resource type instead of a single group.
	 */
	public static List<PolicyMaster> getRealtimePoliciesByResourceType(long resourceTypeId) {
		LOGGER.debug("Loading realtime policies for resource Type Id- {}", Long.valueOf(resourceTypeId));
		
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("resourceTypeId", Long.valueOf(resourceTypeId));
				put("type", "REALTIME");
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(HQL_GET_REALTIME_POLICIES_FOR_RESOURCE_TYPE, params, false);
		return policies;
	}

	/**
	 * Enabled REALTIME policies bound to a functionality name.
	 */
	public static List<PolicyMaster> getRealtimePoliciesByFunctionality(String functionality) {
		LOGGER.debug("Loading realtime policies for functionality- {}", functionality);
		
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("functionality", functionality);
				put("type", "REALTIME");
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(HQL_GET_REALTIME_POLICIES_FOR_FUNCTIONAILTY, params, false);
		return policies;
	}
	
	/**
	 * All resource groups that belong to one resource type.
	 */
	public static List<Resourcegroups> getRgIdsForResourceType(long resourceTypeId) {
		LOGGER.debug("Loading Resource groups for resource Type Id- {}", Long.valueOf(resourceTypeId));
		
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("resourceTypeId", Long.valueOf(resourceTypeId));
			}
		};
		List<Resourcegroups> resourcegroups = (List<Resourcegroups>) DbUtil.executeHQLQuery(HQL_GET_RGIDS_FOR_RESOURCE_TYPE, params, false);
		return resourcegroups;
	}

	/**
	 * Enabled policies of any listed type in one group. The list binds as a collection parameter,
	 * so it expands into the in clause.
	 */
	public static List<PolicyMaster> getPolicies(List<String> types, long resourceGroupId) {
		LOGGER.debug("-Loading policies for resource group Id- {}", Long.valueOf(resourceGroupId));

		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("resourceGroupId", Long.valueOf(resourceGroupId));
				put("types", types);
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil.executeHQLQuery(
				"From PolicyMaster where enabled = 1 and resourceGroupId = :resourceGroupId and type in (:types)",
				params, false);
		return policies;
	}

	/**
	 * Picks the Solr field that names the violator: accountname, u_id, resourcename or ipaddress.
	 * A missing field or an unknown violator type gives an empty string. Users maps to u_id here,
	 * while updatePVD builds user ids from the employee id.
	 */
	public static String getEntityByViolator(String violator, SolrDocument violation) {
		String entity = "";
		switch (violator) {
		case ENTITY_ACTIVITY_ACCOUNT:
			Object accountName = violation.get("accountname");
			entity = ((accountName != null) ? accountName.toString() : "");
			break;
		case ENTITY_USERS:
			Object userId = violation.get("u_id");
			entity = ((userId != null) ? userId.toString() : "");
			break;
		case ENTITY_RESOURCES:
			Object resourceName = violation.get("resourcename");
			entity = ((resourceName != null) ? resourceName.toString() : "");
			break;
		case ENTITY_ACTIVITY_IP:
			Object activityIp = violation.get("ipaddress");
			entity = ((activityIp != null) ? activityIp.toString() : "");
			break;
		}
		return entity;
	}

	/**
	 * Parses the XML into ViolationDisplayConfigBean objects and returns the first one. Null or
	 * empty input, or XML with no beans, gives null.
	 */
	public static ViolationDisplayConfigBean getViolationDisplayConfig(String violationconfig) {
		if (violationconfig == null || violationconfig.isEmpty()) {
			return null;
		}
		List<ViolationDisplayConfigBean> beanList = JAXBUtilImpl.xmlToPojos(violationconfig,
				ViolationDisplayConfigBean.class);
		if (!beanList.isEmpty()) {
			return beanList.get(0);
		}
		return null;
	}

	/**
	 * Treats null and the literal text null, in any case, as 0. Example: NULL gives 0, while 5
	 * stays 5.
	 */
	protected static String getValue(String value) {
		return (value == null || value.equalsIgnoreCase("null")) ? "0" : value;
	}

	/**
	 * Converts the events into a DataFrame using the Violation bean schema and writes one Avro
	 * folder per policy and day through writeToHdfs. When Impala is enabled, each folder is then
	 * registered as a partition. The folder layout comes from prefixPath and the rows' own year,
	 * month and day.
	 */
	public static void saveToHDFS(JavaRDD<EnrichedEventObject> rdd, SQLContext sqlContext, boolean impalaEnabled,
			String prefixPath) {
		LOGGER.debug("Saving violations to HDFS .. IMPALA enabled? {}", Boolean.valueOf(impalaEnabled));
		LocalDateTime now = LocalDateTime.now();
		String suffixPath = "/" + now.getYear() + SnyperConstants.DECIMALFORMAT.format(now.getMonthValue())
				+ SnyperConstants.DECIMALFORMAT.format(now.getDayOfMonth()) + "/";
		List<String> alterQueries = new ArrayList<>();
		alterQueries.addAll(writeToHdfs(sqlContext.createDataFrame(rdd, Violation.class), suffixPath, prefixPath));
		if (impalaEnabled) {
			alterTable(alterQueries);
		}
		alterQueries.clear();
		LOGGER.debug("SAVED IN HDFS!");
	}
	
	public static void writeToHdfsAsFile(JavaRDD<PolicyViolatorScore> rdd) {
		try {
			ReflectData.AllowNull.get().getSchema(PolicyViolatorScore.class);
			CodecFactory.nullCodec();
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] serialize = EntitySummaryUtil.serialize(rdd);
			outputStream.write(serialize);
			
		} catch (IOException ex) {
			java.util.logging.Logger.getLogger(PolicyUtil.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	/**
	 * Writes the scores of the pair RDD as Avro keys under prefixPath and the day. alterQueries is
	 * never filled here, so the Impala step runs with an empty list and executes nothing.
	 */
	public static void saveViolationsToHDFS(JavaPairRDD<String,PolicyViolatorScore> rdd, SQLContext sqlContext, boolean impalaEnabled,
			String prefixPath,JavaSparkContext jsc) throws IOException {
		LOGGER.debug("Saving violations to HDFS .. IMPALA enabled? {}", Boolean.valueOf(impalaEnabled));
		LocalDateTime now = LocalDateTime.now();
		String suffixPath = "/" + now.getYear() + SnyperConstants.DECIMALFORMAT.format(now.getMonthValue())
				+ SnyperConstants.DECIMALFORMAT.format(now.getDayOfMonth()) + "/";
		List<String> alterQueries = new ArrayList<>();
		LOGGER.trace("sqlContext:{} rdd Count:{} {} {}",sqlContext,rdd.count(),suffixPath,prefixPath);
		
			 
		// The Hadoop Job only carries configuration. The Avro output schema, reflected from
		// PolicyViolatorScore, is set on it, and its configuration is passed to the save below.
		Job job = new Job(jsc.sc().hadoopConfiguration());
		System.out.println("config : "+jsc.sc().hadoopConfiguration());
					
		AvroJob.setOutputKeySchema(job, ReflectData.get().getSchema(PolicyViolatorScore.class));
					  
		// The String keys are dropped. Each score is wrapped in an AvroKey with a NullWritable
		// value, as AvroKeyOutputFormat needs, and written under prefixPath plus the day folder.
		rdd.mapToPair((PairFunction<Tuple2<String, PolicyViolatorScore>, AvroKey, NullWritable>) (Tuple2<String, PolicyViolatorScore> t) -> {
			return new Tuple2(new AvroKey(t._2()), NullWritable.get());
		}).saveAsNewAPIHadoopFile(prefixPath + suffixPath, AvroKey.class, NullWritable.class, AvroKeyOutputFormat.class,
				job.getConfiguration());
		
		if (impalaEnabled) {
			alterTable(alterQueries);
		}
		alterQueries.clear();
		LOGGER.debug("SAVED IN HDFS!");
	}
	
	/**
	 * Removes columns that are not part of the violation files, caches the rest, and, for each
	 * distinct policy, year, month and day, selects those rows through a temp table and saves them
	 * as Avro. Returns one ALTER TABLE ADD PARTITION statement per written folder. All folders
	 * from one call share the same millisecond timestamp.
	 */
	public static List<String> writeToHdfs(DataFrame df, String suffixPath, String prefixPath) {
		LOGGER.debug("*Writing violations to HDFS ..");

		// DataFrame.drop with a name that is not a column leaves the frame unchanged, so this list
		// can name fields the schema does not contain.
		df = df.drop("CATEGORYNAME_TO_CATEGORY");
		df = df.drop("LOGGER");
		df = df.drop("VIOLATION_TYPE");
		df = df.drop("POLICY_TYPE");
		df = df.drop("THREAT_MODEL_TYPE");
		df = df.drop("rowkey");
		df = df.drop("counter");
		df = df.drop("additionalViolationInfoBean");
		df = df.drop("categoryScores");
		df = df.drop("policyScores");
		df = df.drop("riskThreatScores");
		df = df.drop("threatModelScores");
		df = df.drop("userdetails");
		df = df.drop("entityId");
		df = df.drop("source");
		df = df.drop("policyViolatedFirstTime");
		df = df.drop("violationInfo");
		df = df.drop("policyInfo");
		df = df.drop("deltaRiskScoreViolation");
		df = df.drop("previousViolationEventTime");
		df = df.drop("previousRiskScore");
		df = df.drop("threatModels");
		df = df.drop("violations");
		df = df.drop("tier2Violations");
		df = df.drop("customViolations");
		
		
		// Cached because the frame is read once to find the distinct combinations and again by
		// each combination's query.
		df.persist(StorageLevel.MEMORY_ONLY_SER());

		long timestamp = System.currentTimeMillis();

		List<String> alterQueries = new ArrayList<String>();
		// dropDuplicates on the four columns keeps one row per combination, and only those columns
		// are read from it. The combinations are collected into driver memory.
		List<Row> pymdList = df.dropDuplicates(new String[] { "policyid", "year", "month", "dayofmonth" })
				.collectAsList();
		// Registered as vt so each combination can be selected with SQL. A later call registers
		// the same name again over a new frame.
		df.registerTempTable("vt");

		for (Row row: pymdList) {
			long policyId = row.getLong( row.fieldIndex("policyid"));
			int year = row.getInt(row.fieldIndex("year"));
			int month = row.getInt(row.fieldIndex("month"));
			int day = row.getInt(row.fieldIndex("dayofmonth"));
			LOGGER.debug("Saving for PId:{} - Y:{} M:{} D:{}", policyId, year, month, day);
			// Example: policy 12, month 3, day 5 gives prefixPath + 12/<year>/3/5/<timestamp>.
			// Month and day are not zero-padded, and prefixPath is joined without a separator, so
			// it needs its own trailing slash.
			DataFrame ymdDf = df.sqlContext().sql("select * from vt where year = " + year + " and month = " + month + " and dayofmonth = " + day + " and policyid = " + policyId);
			String path = prefixPath + policyId + "/" + year + "/" + month + "/" + day + "/" + timestamp;
			ymdDf.write().format("com.databricks.spark.avro").save(path);
			LOGGER.debug("[PId:{}:{}:{}:{}] SAVED to HDFS- {}", policyId, year, month, day, path);
			ymdDf.unpersist(false);
			// The partition values repeat the folder's values, so Impala reads that folder as
			// policyidp 12, monthp 3, dayp 5 and timep set to the shared timestamp.
			String alterQuery = ALTER_QUERY_PREFIX + policyId + ", yearp=" + year + ", monthp=" + month + ", dayp="
					+ day + ", timep=" + timestamp + ") location '" + path + "'";
			alterQueries.add(alterQuery);
			LOGGER.debug("[PId:{}] AlterQuery- {}", policyId, alterQuery);
		}
		df.unpersist(false);
		return alterQueries;
	}

	/**
	 * Issues CREATE EXTERNAL TABLE IF NOT EXISTS for the violations table, partitioned by policy,
	 * year, month, day and timestamp, with its Avro schema read from
	 * workingDirectory/schema-avro/violations/schema.avsc. Returns false only when no statement
	 * can be created. A failed DDL is logged but still returns true, and a missing connection is
	 * only warned about and also returns true.
	 */
	public static boolean createTable(String workingDirectory, String violationsFolder) {
		LOGGER.debug("Creating Impala table (if does NOT exist) .. {}", IMPALA_TABLE_FOR_VIOLATIONS);
		Connection impalaConnection = null;
		impalaConnection = ImpalaUtil.impalaDS;
		boolean success = true;
		if (impalaConnection != null) {
			try (Statement stmt = impalaConnection.createStatement()) {
				String ddl = "create EXTERNAL TABLE if not exists " + IMPALA_TABLE_FOR_VIOLATIONS + " partitioned by (policyidp int, yearp int, monthp int, dayp int, timep bigint) "
						+ " STORED AS AVRO TBLPROPERTIES('avro.schema.url'='" + workingDirectory
						+ "/schema-avro/violations/schema.avsc')";
				LOGGER.debug("Create statement- {}", ddl);
				try {
					// JDBC execute reports whether the first result is a result set, not whether
					// the table was created, so for this DDL it gives false even on success.
					boolean created = stmt.execute(ddl);
					LOGGER.debug("Table created? {}", Boolean.valueOf(created));
				} catch (SQLException ex) {
					LOGGER.error("Error creating Impala table!", ex);
				}
			} catch (SQLException ex) {
				success = false;
				LOGGER.error("Error obtaining Impala statement", ex);
			}
		} else {
			LOGGER.warn("IMPALA connection is not available!");
		}
		LOGGER.debug("Done creating Impala tables!");
		return success;
	}

	/**
	 * Runs each statement on its own, so one failed ALTER does not stop the rest. The shared
	 * Impala connection is left open afterwards, so later calls can reuse it.
	 */
	private static void alterTable(List<String> queries) {
		Connection impalaConnection = null;
		impalaConnection = ImpalaUtil.impalaDS;
		if (impalaConnection != null) {
			LOGGER.debug("Adding partition to Impala table ..");
			try (Statement stmt = impalaConnection.createStatement()) {
				queries.stream().forEach(impalaQuery -> {
					try {
						stmt.execute(impalaQuery);
					} catch (SQLException ex1) {
						LOGGER.error("Error executing ALTER statement!", ex1);
					}
				});
			} catch (SQLException ex) {
				LOGGER.error("Error obtaing statement", ex);
			}
		} else {
			LOGGER.warn("IMPALA connection is not available!");
		}
		LOGGER.debug("Done adding partitions!");
	}

	/**
	 * Enabled policies of the given types across all resource groups.
	 */
	public static List<PolicyMaster> getPolicies(List<String> types) {
		LOGGER.debug("Loading policies from database ..");

		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where enabled = 1 and type in (:types)", params, false);
		return policies;
	}
	
	/**
	 * Loads enabled policies of the given types, then keeps only those whose suspect check is a
	 * realtime check with base attributes set. The filtering is done in memory against the ids of
	 * those checks.
	 */
	public static List<PolicyMaster> getSuspectPolicies(List<String> types) {
		LOGGER.debug("Loading policies from Database");
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery("From PolicyMaster where enabled = 1 and type in (:types)", params, false);
		List<Suspectcheckslist> checks = (List<Suspectcheckslist>) DbUtil.executeHQLQuery("From Suspectcheckslist where realtimecheck = 1 and spbaseattributes is not null");
		List<Integer> checkIds = new ArrayList<>();
		checks.stream().forEach(check -> {
			checkIds.add(check.getId());
		});
		// Removing through the iterator keeps the loop valid while the list shrinks.
		for (Iterator<PolicyMaster> iterator = policies.iterator(); iterator.hasNext();) {
			PolicyMaster policy = iterator.next();
			if (!checkIds.contains(policy.getSuspectcheckslistid().intValue())) {
				iterator.remove();
			}
		}
		return policies;
	}
	/**
	 * Does the same kind of filtering inside the query. Each policy is joined to its suspect check
	 * and kept only when the check type is among checkTypes.
	 */
	public static List<PolicyMaster> getSuspectPolicies(List<String> types,List<String> checkTypes) {
		LOGGER.debug("Loading policies from Database");
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
				put("checktypes", checkTypes);
			}
		};
		String query = "select pm FROM PolicyMaster pm,Suspectcheckslist sc where pm.enabled=1 and pm.type in (:types) and pm.suspectcheckslistid=sc.id and sc.checktype in (:checktypes)";
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery(query, params, false);
		return policies;
	}
	
	/**
	 * Returns each enabled policy of the given types, keyed by policy id, together with its
	 * suspect check and its summarization config. A policy missing either linked row is left out
	 * by the inner join.
	 */
	public static Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>>  getSuspectSummaryPolicies(List<String> types) {
		LOGGER.debug("Loading policies from Database");
		Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>> returnPolicyData = new HashMap<>();
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		String query = "select pm,sc,sp FROM PolicyMaster pm,Suspectcheckslist sc,Spconfigsummarization sp where"
				+ " pm.enabled=1 and pm.type in (:types)"
				+ " and pm.suspectcheckslistid=sc.id"
				+ " and pm.spconfigsummarizationid=sp.id";
		List<Object> policies = (List<Object>) DbUtil
				.executeHQLQuery(query, params, false);
		for(Object row : policies) {
			Object[] columns = (Object[]) row;
			PolicyMaster pm = (PolicyMaster) columns[0];
			Suspectcheckslist suspectcheckslist = (Suspectcheckslist) columns[1];
			Spconfigsummarization spconfigsummarization = (Spconfigsummarization) columns[2];
			returnPolicyData.put(pm.getId(), new Tuple3<>(pm, suspectcheckslist, spconfigsummarization));
		}
		return returnPolicyData;
	}
	
	/**
	 * Extends the types-only overload in two ways. onlyRare limits the result to checks whose
	 * filters value is RARE, and each summarization id found is added to the caller's summaryIds
	 * set. When present, the policy's suspectconfig XML is parsed and its first
	 * AccountPeerTransactionCheckConfig becomes the fourth element, otherwise that element is
	 * null.
	 */
	public static Map<Long, Tuple4<PolicyMaster,Suspectcheckslist,Spconfigsummarization,AccountPeerTransactionCheckConfig>>  getSuspectSummaryPolicies(List<String> types,Boolean onlyRare,Set<Long> summaryIds) {
		LOGGER.debug("Loading policies from Database");
		Map<Long, Tuple4<PolicyMaster,Suspectcheckslist,Spconfigsummarization,AccountPeerTransactionCheckConfig>> returnPolicyData = new HashMap<>();
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		String query = "select pm,sc,sp FROM PolicyMaster pm,Suspectcheckslist sc,Spconfigsummarization sp where"
				+ " pm.enabled=1 and pm.type in (:types)"
				+ " and pm.suspectcheckslistid=sc.id"
				+ " and pm.spconfigsummarizationid=sp.id";
		// Appended after the shared clauses, so the parameter map needs no extra entry.
		if(onlyRare) {
			query = query + " and sc.filters='RARE'";
		}
		List<Object> policies = (List<Object>) DbUtil
				.executeHQLQuery(query, params, false);
		for(Object row : policies) {
			Object[] columns = (Object[]) row;
			PolicyMaster pm = (PolicyMaster) columns[0];
			Suspectcheckslist suspectcheckslist = (Suspectcheckslist) columns[1];
			Spconfigsummarization spconfigsummarization = (Spconfigsummarization) columns[2];
			// Filled for every returned row, so the caller's set ends up holding each
			// summarization id used by the result.
			summaryIds.add(spconfigsummarization.getId());
			String suspectConfig = pm.getSuspectconfig();
			AccountPeerTransactionCheckConfig accountPeerTransactionCheckConfig = null;
			if (suspectConfig != null && !suspectConfig.isEmpty()) {
				List<AccountPeerTransactionCheckConfig> outlierConfigBeans = JAXBUtilImpl.xmlToPojos(suspectConfig,
						AccountPeerTransactionCheckConfig.class);
				accountPeerTransactionCheckConfig = (!outlierConfigBeans.isEmpty()) ? outlierConfigBeans.get(0) : null;
			}
			returnPolicyData.put(pm.getId(), new Tuple4<>(pm, suspectcheckslist, spconfigsummarization,accountPeerTransactionCheckConfig));
		}
		return returnPolicyData;
	}
	
	
	/**
	 * Same selection, with the RARE option. Each summarization config is passed to
	 * BehaviorRareKeyCreator.processSummaryConfig before it is returned.
	 */
	public static Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>>  getSuspectSummaryPolicies(List<String> types,Boolean onlyRare) {
		LOGGER.debug("Loading policies from Database");
		Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>> returnPolicyData = new HashMap<>();
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		String query = "select pm,sc,sp FROM PolicyMaster pm,Suspectcheckslist sc,Spconfigsummarization sp where"
				+ " pm.enabled=1 and pm.type in (:types)"
				+ " and pm.suspectcheckslistid=sc.id"
				+ " and pm.spconfigsummarizationid=sp.id";
		if(onlyRare) {
			query = query + " and sc.filters='RARE'";
		}
		List<Object> policies = (List<Object>) DbUtil
				.executeHQLQuery(query, params, false);
		for(Object row : policies) {
			Object[] columns = (Object[]) row;
			PolicyMaster pm = (PolicyMaster) columns[0];
			Suspectcheckslist suspectcheckslist = (Suspectcheckslist) columns[1];
			Spconfigsummarization spconfigsummarization = (Spconfigsummarization) columns[2];
			BehaviorRareKeyCreator.processSummaryConfig(spconfigsummarization);
			returnPolicyData.put(pm.getId(), new Tuple3<>(pm, suspectcheckslist, spconfigsummarization));
		}
		return returnPolicyData;
	}
	
	/**
	 * Same selection again, further limited to the listed policy ids.
	 */
	public static Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>>  getSuspectSummaryPolicies(List<String> types,Boolean onlyRare,List<Long> policyIds) {
		LOGGER.debug("Loading policies from Database");
		Map<Long, Tuple3<PolicyMaster,Suspectcheckslist,Spconfigsummarization>> returnPolicyData = new HashMap<>();
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
			}
		};
		params.put("policyids", policyIds);
		String query = "select pm,sc,sp FROM PolicyMaster pm,Suspectcheckslist sc,Spconfigsummarization sp where"
				+ " pm.enabled=1 and pm.type in (:types)"
				+ " and pm.suspectcheckslistid=sc.id"
				+ " and pm.spconfigsummarizationid=sp.id"
				+ " and pm.id in (:policyids)";
		if(onlyRare) {
			query = query + " and sc.filters='RARE'";
		}
		List<Object> policies = (List<Object>) DbUtil
				.executeHQLQuery(query, params, false);
		for(Object row : policies) {
			Object[] columns = (Object[]) row;
			PolicyMaster pm = (PolicyMaster) columns[0];
			Suspectcheckslist suspectcheckslist = (Suspectcheckslist) columns[1];
			Spconfigsummarization spconfigsummarization = (Spconfigsummarization) columns[2];
			returnPolicyData.put(pm.getId(), new Tuple3<>(pm, suspectcheckslist, spconfigsummarization));
		}
		return returnPolicyData;
	}
	
	/**
	 * Resource group ids linked to any of the given summaries, returned as strings with duplicates
	 * removed by the set.
	 */
	public static Set<String> getRgIdsFromSummaries(List<Long> summaryIds) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("summaryids", summaryIds);
		Set<String> rgIds = new HashSet<>();
		String query = "From Spsummarizationresourcegroup where id.summaryid in (:summaryids)";
		List<Spsummarizationresourcegroup> configsList = DbUtil.executeHQLQuery(query, params, false);
		for (Spsummarizationresourcegroup configs : configsList) {
			Long resourcegroupid = configs.getId().getResourcegroupid();
			rgIds.add(resourcegroupid.toString());
		}
		return rgIds;
	}
	
	
	/**
	 * Enabled policies whose analytics type contains TIER2 anywhere, through the %TIER2% pattern,
	 * and that have a summarization config.
	 */
	public static List<PolicyMaster> getTier2SummaryPolicies() {
		LOGGER.debug("Loading tier2SummaryPolicies from Database");
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("analyticstype", "%TIER2%");
			}
		};
		String query = "select pm FROM PolicyMaster pm where"
				+ " pm.enabled=1 and "
				+ " analyticstype like :analyticstype"
				+ " and spconfigsummarizationid is not null";
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery(query, params, false);
		return policies;
	}
	
	/**
	 * Distinct resource group ids of enabled policies typed either OUTLIER or the single value
	 * OUTLIER,TIER2 whose suspect check type is Tier2. The combined type is one list entry,
	 * matched as a whole string.
	 */
	public static List<Long> getSuspectPoliciesRgids() {
		LOGGER.debug("Loading policies from Database");
		List<String> types = new ArrayList<String>() {
			{
				add("OUTLIER");
				add("OUTLIER,TIER2");
			}
		};
		List<String> checkTypes = new ArrayList<String>() {
			{
				add("Tier2");
			}
		};
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
				put("checktypes", checkTypes);
			}
		};
		String query = "select distinct pm.resourceGroupId FROM PolicyMaster pm,Suspectcheckslist sc where pm.enabled=1 and pm.type in (:types) and pm.suspectcheckslistid=sc.id and sc.checktype in (:checktypes)";
		List<Long> policies = (List<Long>) DbUtil
				.executeHQLQuery(query, params, false);
		return policies;
	}
	
	/**
	 * Same query as the two-list overload, further limited to the given policy ids.
	 */
	public static List<PolicyMaster> getSuspectPolicies(List<String> types,List<String> checkTypes,List<Long> givenPolicyIds) {
		LOGGER.debug("Loading policies from Database");
		Map<String, Object> params = new HashMap<String, Object>() {
			{
				put("types", types);
				put("checktypes", checkTypes);
				put("policyids", givenPolicyIds);
			}
		};
		String query = "select pm FROM PolicyMaster pm,Suspectcheckslist sc where pm.enabled=1 and pm.type in (:types) and pm.suspectcheckslistid=sc.id and sc.checktype in (:checktypes) and pm.id in (:policyids)";
		List<PolicyMaster> policies = (List<PolicyMaster>) DbUtil
				.executeHQLQuery(query, params, false);
		return policies;
	}
	
	/**
	 * Same lookup as getPolicyForPolicyId.
	 */
	public static PolicyMaster getPolicy(long policyId) {
		List<PolicyMaster> policyList = (List<PolicyMaster>) DbUtil.executeHQLQuery("From PolicyMaster where id = " + policyId);
		return (policyList != null && !policyList.isEmpty() ? policyList.get(0) : null);
	}
	
	/**
	 * Returns the resource type of the policy's resource group paired with the policy's
	 * summarization id. Null is returned when no group row joins to the policy.
	 */
	public static Tuple2<Long,Long>  getResourceTypeFromPolicy(long policyId) {
		List<Object> policyList = (List<Object>) DbUtil.executeHQLQuery("select rg.resourcetypeid,pm.spconfigsummarizationid From Resourcegroups rg,PolicyMaster pm where rg.id=pm.resourceGroupId and pm.id = " + policyId);
		// The loop returns on its first row, so any further rows are ignored.
		for (Iterator iterator = policyList.iterator(); iterator.hasNext();) {
			Object data = iterator.next();
			Object[] columns = (Object[]) data;
			Long resTypeId = (Long) columns[0];
			Long summaryId = (Long) columns[1];
			return new Tuple2<Long, Long>(resTypeId,summaryId);
		}
		return null;
	}
	
	/**
	 * Multiplies the weight by FtUF.generateScore, computed from the group's day span and the
	 * aging factor, then cuts the product to two decimals with DoubleUtil.
	 */
	public static double getScore(Long weight, Long resourceGroup) {
		return DoubleUtil.reduceDecimals((weight * FtUF.generateScore(daysForResource(resourceGroup), PolicyConstants.AGINGFACTOR)), 2);

	}
	
	/**
	 * Whole days between the group's first and last recorded times, which are in milliseconds
	 * (86400 * 1000 is one day). Example: a span of 172,800,000 ms gives 2, and any partial day is
	 * truncated. Returns 365 when esDAO is null or the lookup throws.
	 */
	public static Long daysForResource(Long resourceGroup) {
		if (esDAO == null) {
			LOGGER.warn("Suspect check not intialized resource using default");
			return 365L;
		}
		try {
			Long[] firstAndLastDays = esDAO.getFirstAndLastDays(resourceGroup);
			LOGGER.debug("Days for resourcegroup : {} is {}", resourceGroup, firstAndLastDays);
			return (firstAndLastDays[1] - firstAndLastDays[0]) / (86400 * 1000);
		} catch (NumberFormatException ex) {
			LOGGER.warn("Error while obtaining day for resource using default", ex);
			return 365L;
		} catch (Exception ex) {
			LOGGER.warn("Error while obtaining day for resource using default", ex);
			return 365L;
		}
	}
	
	/**
	 * Evaluates grouped conditions left to right. The operator stored on each condition joins it
	 * to the next one, and when the group changes the rest of the list is evaluated recursively as
	 * one term. Example: A(g1,AND), B(g1,OR), C(g2,AND), D(g2) gives (A AND B) OR (C AND D). A
	 * null or empty list matches, and a single condition is tested on its own.
	 */
	public static Boolean getEeoFilterBoolean(List<SuspectConditionBean> filters, EnrichedEventObject eeo) {
		if (filters == null || filters.isEmpty()) {
			return true;
		}
		boolean eeoFinalFilter = false;
		String currentGroup = "";
		int filtersSize = filters.size();
		String logicalCondition = "";
		if(filters.size() == 1) {
			return getEachConditionFilter(filters.get(0), eeo);
		}
		if(filters.size() > 1){
			for (int i = 0; i < filtersSize; i++) {
				Boolean eachConditionFilter = false;
				SuspectConditionBean conditionBean = filters.get(i);
				if(i == 0) {
					eachConditionFilter = getEachConditionFilter(filters.get(i), eeo);
					eeoFinalFilter = eachConditionFilter;
				} else {
					// A new group closes the current one. The remainder is evaluated as a unit,
					// joined with the previous condition's operator, and the loop stops.
					if(!currentGroup.equals(conditionBean.getGroup())) {
						eachConditionFilter = getEeoFilterBoolean(filters.subList(i, filtersSize), eeo);
						eeoFinalFilter = applyLogicalOperator(eeoFinalFilter,eachConditionFilter,logicalCondition);
						break;
					} else {
						eachConditionFilter = getEachConditionFilter(conditionBean, eeo);
						eeoFinalFilter = applyLogicalOperator(eeoFinalFilter,eachConditionFilter,logicalCondition);
					}
				}
				// Remembered for the next step, which combines this condition with the following
				// one.
				logicalCondition = conditionBean.getLogicalCondition();
				currentGroup = conditionBean.getGroup();
			}
		}
		
		
		
		return eeoFinalFilter;
	}
	
	/**
	 * Uses the same grouping rules as getEeoFilterBoolean. Each condition reads its value from the
	 * split row key at the position attributeSplitMap gives for its mapped attribute.
	 */
	public static Boolean getHbaseKeyFilterBoolean(List<SuspectConditionBean> filters, String[] keySplit,
			HashMap<String, Integer> attributeSplitMap) {
		if (filters == null || filters.isEmpty()) {
			return true;
		}
		boolean eeoFinalFilter = false;
		String currentGroup = "";
		int filtersSize = filters.size();
		String logicalCondition = "";
		if (filters.size() == 1) {
			return getEachConditionKeyFilter(filters.get(0), keySplit, attributeSplitMap);
		}
		if (filters.size() > 1) {
			for (int i = 0; i < filtersSize; i++) {
				Boolean eachConditionFilter = false;
				SuspectConditionBean conditionBean = filters.get(i);
				if (i == 0) {
					eachConditionFilter = getEachConditionKeyFilter(filters.get(0), keySplit, attributeSplitMap);
					eeoFinalFilter = eachConditionFilter;
				} else {
					if (!currentGroup.equals(conditionBean.getGroup())) {
						eachConditionFilter = getHbaseKeyFilterBoolean(filters.subList(i, filtersSize), keySplit,
								attributeSplitMap);
						eeoFinalFilter = applyLogicalOperator(eeoFinalFilter, eachConditionFilter, logicalCondition);
						break;
					} else {
						eachConditionFilter = getEachConditionKeyFilter(conditionBean, keySplit, attributeSplitMap);
						eeoFinalFilter = applyLogicalOperator(eeoFinalFilter, eachConditionFilter, logicalCondition);
					}
				}
				logicalCondition = conditionBean.getLogicalCondition();
				currentGroup = conditionBean.getGroup();
			}
		}

		return eeoFinalFilter;
	}

	/**
	 * Reads the mapped attribute from the event as a string, or null when absent, and tests it
	 * against the condition value. Text tests ignore case. CONDITION_IS_NULL matches only a null
	 * field. Every other test, including CONDITION_IS_NOT_NULL, needs both a non-null field and a
	 * non-null condition value. Unknown condition names give false.
	 */
	public static Boolean getEachConditionFilter(SuspectConditionBean conditionBean, EnrichedEventObject eeo) {
		boolean matched = false;
		String eeoField = conditionBean.getMappedattribute();
		String eeoFieldValue = java.util.Objects.toString(EEOUtil.getEnrichedEventObjectValue(eeo, eeoField), null);
		String value = conditionBean.getValue();
		if (conditionBean.getCondition().equalsIgnoreCase("CONDITION_IS_NULL") && eeoFieldValue == null) {
			return true;
		}
		if (value != null) {
			if (eeoFieldValue != null && !matched) {
				switch (conditionBean.getCondition()) {
				case "CONDITION_EQUALS":
					if (eeoFieldValue.equalsIgnoreCase(value)) {
						matched = true;
					}
					break;
				case "CONDITION_NOT_EQUALS":
					if (!eeoFieldValue.equalsIgnoreCase(value)) {
						matched = true;
					}
					break;
				case "CONDITION_CONTAINS":
					if (eeoFieldValue.toLowerCase().contains(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_CONTAIN":
					if (!eeoFieldValue.toLowerCase().contains(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_STARTS_WITH":
					if (eeoFieldValue.toLowerCase().startsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_START_WITH":
					if (!eeoFieldValue.toLowerCase().startsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_ENDS_WITH":
					if (eeoFieldValue.toLowerCase().endsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_END_WITH":
					if (!eeoFieldValue.toLowerCase().endsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_IS_NOT_NULL":
					matched = true;
					break;
				// Comparisons are numeric when both sides parse as doubles and otherwise fall back
				// to case-sensitive lexical order. Example: 10 > 9 numerically, but compared with
				// 9a, 10 sorts lower because 1 comes before 9.
				case "CONDITION_GREATER_THAN":
					try {
						double valueDbl = Double.parseDouble(eeoFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl > conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (eeoFieldValue.compareTo(value) > 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_GREATER_THAN_OR_EQUALS":
					try {
						double valueDbl = Double.parseDouble(eeoFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl >= conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (eeoFieldValue.compareTo(value) >= 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_LESS_THAN":
					try {
						double valueDbl = Double.parseDouble(eeoFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl < conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (eeoFieldValue.compareTo(value) < 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_LESS_THAN_OR_EQUALS":
					try {
						double valueDbl = Double.parseDouble(eeoFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl <= conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (eeoFieldValue.compareTo(value) <= 0) {
							matched = true;
						}
					}
					break;
				}
			}
		}

		return matched;
	}
	
	/**
	 * Runs the same tests as getEachConditionFilter, taking the value from keySplit at the index
	 * attributeSplitMap holds for the mapped attribute. That attribute must be in the map and its
	 * index must lie inside keySplit, because the lookup is unboxed straight into an array index.
	 */
	public static Boolean getEachConditionKeyFilter(SuspectConditionBean conditionBean, String[] keySplit,
			HashMap<String, Integer> attributeSplitMap) {
		boolean matched = false;
		String eeoField = conditionBean.getMappedattribute();
		LOGGER.debug("Filter EEO Field : {}", eeoField);
		String keyFieldValue = keySplit[attributeSplitMap.get(eeoField)];
		LOGGER.debug("Filter EEO Field Value : {}", keyFieldValue);
		String value = conditionBean.getValue();
		// CONDITION_IS_NULL matches only when the array slot itself is null. An empty key segment
		// counts as a value.
		if (conditionBean.getCondition().equalsIgnoreCase("CONDITION_IS_NULL") && keyFieldValue == null) {
			return true;
		}
		if (value != null) {
			if (keyFieldValue != null && !matched) {
				switch (conditionBean.getCondition()) {
				case "CONDITION_EQUALS":
					if (keyFieldValue.equalsIgnoreCase(value)) {
						matched = true;
					}
					break;
				case "CONDITION_NOT_EQUALS":
					if (!keyFieldValue.equalsIgnoreCase(value)) {
						matched = true;
					}
					break;
				case "CONDITION_CONTAINS":
					if (keyFieldValue.toLowerCase().contains(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_CONTAIN":
					if (!keyFieldValue.toLowerCase().contains(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_STARTS_WITH":
					if (keyFieldValue.toLowerCase().startsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_START_WITH":
					if (!keyFieldValue.toLowerCase().startsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_ENDS_WITH":
					if (keyFieldValue.toLowerCase().endsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_DOES_NOT_END_WITH":
					if (!keyFieldValue.toLowerCase().endsWith(value.toLowerCase())) {
						matched = true;
					}
					break;
				case "CONDITION_IS_NOT_NULL":
					matched = true;
					break;
				case "CONDITION_GREATER_THAN":
					try {
						double valueDbl = Double.parseDouble(keyFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl > conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (keyFieldValue.compareTo(value) > 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_GREATER_THAN_OR_EQUALS":
					try {
						double valueDbl = Double.parseDouble(keyFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl >= conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (keyFieldValue.compareTo(value) >= 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_LESS_THAN":
					try {
						double valueDbl = Double.parseDouble(keyFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl < conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (keyFieldValue.compareTo(value) < 0) {
							matched = true;
						}
					}
					break;
				case "CONDITION_LESS_THAN_OR_EQUALS":
					try {
						double valueDbl = Double.parseDouble(keyFieldValue);
						double conditionValueDbl = Double.parseDouble(value);
						if (valueDbl <= conditionValueDbl) {
							matched = true;
						}
					} catch (NumberFormatException ex) {
						if (keyFieldValue.compareTo(value) <= 0) {
							matched = true;
						}
					}
					break;
				}
			}
		}

		return matched;
	}
	
	
	
	/**
	 * Combines two results with AND or OR, matched case-sensitively. Any other operator text
	 * yields false whatever the inputs.
	 */
	public static boolean applyLogicalOperator(boolean exp1,boolean exp2,String condition) {
		boolean result = false;
		switch (condition) {
		case "AND":
			result = exp1 && exp2;
			break;
		case "OR":
			result = exp1 || exp2;
			break;
		}
		
		return result;
		
	}
	
	/**
	 * Drops the policy's D table through ViolationDAO using the shared HBase client. Errors are
	 * only logged.
	 */
	public static void deletePolicyTables(Long policyId) {
		try {
			HBaseClient hBaseClient = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance();
			ViolationDAO vDAO = new ViolationDAO(hBaseClient);
			LOGGER.info("Delete D tables for Policyid:"+policyId);
			vDAO.dropTableD(policyId);
		} catch (IOException | HBaseException ex) {
			LOGGER.error(ex);
		}
	}
	
	/**
	 * Maps each active list linked to the policy to the metadata string stored on that link. The
	 * map keys rely on Configactivelist's equals and hashCode.
	 */
	public static Map<Configactivelist,String> getPolicyActiveLists(Long policyId){
		Map<Configactivelist,String> output = new HashMap<>();
		String query = "select cal,pal From Policyactivelist pal,Configactivelist cal where "
							+ "pal.id.activelistid=cal.id "
							+ "and pal.id.policyid="+policyId;
		List<Object> policyactivelist = (List<Object>) DbUtil.executeHQLQuery(query);
		for(Object row : policyactivelist) {
			Object[] result = (Object[]) row;
			Configactivelist configactivelist = (Configactivelist) result[0];
			Policyactivelist paList = (Policyactivelist) result[1];
			output.put(configactivelist, paList.getMetadata());
		}
		return output;
	}
	/**
	 * Deletes the policy's rows from policyviolatorscores. It scans row keys only, matches them
	 * against a regex built from the tenant, threat, group and policy ids plus the mapped violator
	 * type, and buffers a Delete for each match. A null policy id, threat id or violator type logs
	 * and returns. A cacheSize of zero or less becomes 100.
	 */
	public static void deleteHbasePolicyViolatorScores(Long tenantId, Long policyId, Long riskThreatId,
			String violatorType, int cacheSize, Long resourceGroupId) {
		HadoopConfigBean hcb = HadoopConfigUtil.getHadoopConfiguration();
		if (cacheSize <= 0) {
			cacheSize = 100;
		}
		if (policyId == null) {
			LOGGER.error("policyId cannot be null");
			return;
		}
		if (riskThreatId == null) {
			LOGGER.error("riskThreatId cannot be null");
			return;
		}
		if (violatorType == null) {
			LOGGER.error("violatorTypeF cannot be null");
			return;
		}
		if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance() == null) {
			HbaseConnectionUtil.INSTANCE.initialize(hcb.gethBaseConfigBean());
		}
		try {
			String policyViolatorTable = hcb.gethBaseConfigBean().getNamespace() + ":" + "policyviolatorscores";
			if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().tableExist(policyViolatorTable)) {
				Table t = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getTable(TableName.valueOf(policyViolatorTable));
				Scan scan = new Scan();
				scan.setCaching(cacheSize);
				FilterList filters = new FilterList();
				filters.addFilter(new KeyOnlyFilter());
				// Each separator goes through Pattern.quote because '^' is a regex anchor. The
				// numeric ids are inserted unquoted, and a separator always precedes the policyId,
				// so a policyId of 12 does not match inside a longer id such as 112.
				String key = ".*" + Pattern.quote("^~") 
						+ tenantId
						+ Pattern.quote("^~")
						+ riskThreatId
						+ Pattern.quote("^~")
						+ ((resourceGroupId != null && resourceGroupId != -1L) ? (resourceGroupId + Pattern.quote("^~")) : (".*" + Pattern.quote("^~")))
						+ policyId
						+ Pattern.quote("^~") 
						+ ViolationDAO.VIOLATOR_KEY_MAPPING.getOrDefault(violatorType, violatorType)
						+ ".*";
				LOGGER.info("Filter  key for hbase policyviolationscores " + key);
				// A null or -1 group matches any group segment, so the delete covers the policy in
				// every group. Example: tenant 1, threat 4, group 9, policy 12 matches keys
				// containing ^~1^~4^~9^~12^~ followed by the violator code from
				// VIOLATOR_KEY_MAPPING, or the type itself when it is unmapped.
				RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(key));
				filters.addFilter(rowFilter);
				int count = 0;
				scan.setFilter(filters);
				try ( ResultScanner resScanner = t.getScanner(scan)) {
					try {
						BufferedMutator m = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getBufferedMutator(TableName.valueOf(hcb.gethBaseConfigBean().getNamespace() + ":" + "policyviolatorscores"));
						for (Result res : resScanner) {
							LOGGER.trace("Deleting key " + Bytes.toString(res.getRow()));
							m.mutate(new Delete(res.getRow()));
							if (++count > cacheSize) {
								m.flush();
							}
						}
						// Sends the deletes still buffered once the scan is exhausted.
						m.flush();
					} catch (IOException ex) {
						LOGGER.error(ex);
					}
				}
				// count is the number of rows matched and queued for deletion, and is logged even
				// if a flush failed.
				LOGGER.info("Delete complete Total keys deleted {} ", count);
			} else {
				LOGGER.warn("Hbase table does not exists " + policyViolatorTable);
			}
		} catch (IOException ex) {
			LOGGER.error("Error while reading the table policyviolatorscores", ex);
		} catch (HBaseException ex) {
			LOGGER.error("Error checking table exists - ", ex);
		}

	}
	
	/**
	 * Applies the same scan-and-delete pattern to threatmodelsummary, keyed only by policy id and
	 * mapped violator type. Unlike the violator-score delete, a null policy id or violator type
	 * throws SnyperException instead of returning. Table and I/O errors are logged.
	 */
	public static void deleteHbaseThreatModelSummary(Long policyId, String violatorType, int cacheSize) throws SnyperException {
		LOGGER.info("Start deleting data in {} for policyId : {}", "threatmodelsummary", policyId);
		HadoopConfigBean hcb = HadoopConfigUtil.getHadoopConfiguration();
		if (cacheSize <= 0) {
			cacheSize = 100;
		}
		if (policyId == null) {
			LOGGER.error("policyId cannot be null");
			throw new SnyperException("PoliyId cannot be null");
		}
		if (violatorType == null) {
			LOGGER.error("violatorType cannot be null");
			throw new SnyperException("violatorType cannot be null");
		}
		if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance() == null) {
			HbaseConnectionUtil.INSTANCE.initialize(hcb.gethBaseConfigBean());
		}
		try {
			String threaModelTable = hcb.gethBaseConfigBean().getNamespace() + ":" + "threatmodelsummary";
			if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().tableExist(threaModelTable)) {
				Table t = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getTable(TableName.valueOf(threaModelTable));
				Scan scan = new Scan();
				scan.setCaching(cacheSize);
				FilterList filters = new FilterList();
				filters.addFilter(new KeyOnlyFilter());
				// Example: policy 12 matches keys containing ^~12^~ followed by the violator code.
				String key = ".*" + Pattern.quote("^~")
						+ policyId
						+ Pattern.quote("^~")
						+ ViolationDAO.VIOLATOR_KEY_MAPPING.getOrDefault(violatorType, violatorType)
						+ ".*";
				RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(key));
				filters.addFilter(rowFilter);
				scan.setFilter(filters);
				try ( ResultScanner resScanner = t.getScanner(scan)) {
					try {
						BufferedMutator m = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getBufferedMutator(TableName.valueOf(hcb.gethBaseConfigBean().getNamespace() + ":" + "threatmodelsummary"));
						int count = 0;
						for (Result res : resScanner) {
							LOGGER.debug("Deleting key " + Bytes.toString(res.getRow()));
							m.mutate(new Delete(res.getRow()));
							if (++count > cacheSize) {
								m.flush();
							}
						}
						m.flush();
					} catch (IOException ex) {
						LOGGER.error(ex);
					}
				}
			} else {
				LOGGER.warn("Table {} does not exist", threaModelTable);
			}
		} catch (IOException ex) {
			LOGGER.error("Error while reading the table policyviolatorscores", ex);
		} catch (HBaseException ex) {
			LOGGER.error("Error in checking table exists policyviolatorscores", ex);
		}
		LOGGER.info("Finished deleting data in {} for policyId : {}", "threatmodelsummary", policyId);
	}
	/**
	 * Every Peer row, with no filter.
	 */
	public static List<Peer> getPeers() {
		String query = "From Peer";
		return DbUtil.executeHQLQuery(query);
	}

	/**
	 * Peers whose name is in the given list, bound as a collection parameter.
	 */
	public static List<Peer> getPeers(List<String> peerNames) {
		Map<String, Object> params = new HashMap<>();
		params.put("peerNames", peerNames);
		String query = "From Peer where name in (:peerNames)";
		return DbUtil.executeHQLQuery(query, params, false);
	}
	
	/**
	 * Reads the peer generation rules for the type and maps each criterion field to its event
	 * attribute through AFNT_TO_EEO. Unmapped fields are logged and skipped, and a type with no
	 * rule gives an empty list.
	 */
	public static List<String> getUserAttributesForPeerType(String peerType) {
		List<String> userAttributes = new ArrayList<>();
		PeerJobBean readPeerRuleXMl = PeerGenerationRulesReader.readPeerRuleXMl(peerType);
		if(readPeerRuleXMl == null) {
			LOGGER.error("Rule does not exist for peerType "+peerType);
			return userAttributes;
		}
		readPeerRuleXMl.getCriteriaList().stream().forEach((t) -> {
			String eeoAttribute = MappedAttributeList.AFNT_TO_EEO.getOrDefault(t.getField(), "NA");
			if(eeoAttribute.equals("NA")) {
				LOGGER.error("AFNT attribute " + t.getField() + " does not exist in EEO skipping attribute");
				// This return only skips the current criterion inside forEach.
				return;
			}
			userAttributes.add(eeoAttribute);
		});
		return userAttributes;
	}

	/**
	 * Command-line entry that deletes the data of the policy whose id is the first argument,
	 * across all resource groups (-1), and leaves the policy definition in place.
	 */
	public static void main(String[] args) {
		Long policyId = Long.parseLong(args[0]);
		LOGGER.info("Deleting policy Data " + policyId);
		PolicyUtil.deletePolicyDataSnyper(policyId,-1L);
	}
	/**
	 * Clears the policy's AEE state in HBase. It truncates the policy's D table, then deletes the
	 * policylasteventanalyzed rows whose keys start with the policy id and an underscore. Example:
	 * policy 12 removes 12_abc but not 120_abc. Errors are logged, not thrown.
	 */
	private static void deleteHbaseAEEdata(Long policyId) {
		int cacheSize = 100;
		try {
			LOGGER.debug("Start deleting table in {} for policyId : {}", policyId);
			// The truncate runs ahead of the initialisation check below. deletePolicyDataSnyper
			// initialises the shared client before calling this method, which the truncate relies
			// on.
			new ViolationDAO(HbaseConnectionUtil.INSTANCE.getHbaseClientInstance()).truncateTableD(policyId);
			LOGGER.debug("Start deleting data in {} for policyId : {}", "policylasteventanalyzed", policyId);
			HadoopConfigBean hcb = HadoopConfigUtil.getHadoopConfiguration();
			if (policyId == null) {
				LOGGER.error("policyId cannot be null");
			}
			if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance() == null) {
				HbaseConnectionUtil.INSTANCE.initialize(hcb.gethBaseConfigBean());
			}
			try {
				String tableName = hcb.gethBaseConfigBean().getNamespace() + ":" + "policylasteventanalyzed";
				if (HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().tableExist(tableName)) {
					Table t = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getTable(TableName.valueOf(tableName));
					Scan scan = new Scan();
					scan.setCaching(cacheSize);
					FilterList filters = new FilterList();
					filters.addFilter(new KeyOnlyFilter());
					// This regex is anchored with '^'. RegexStringComparator uses find(), so without
					// the anchor it could also match a "<policyId>_" that appears later in a key.
					String key = "^" + policyId + "_" + ".*";
					// Scans 100 rows per fetch and reads keys only, since only row keys are needed
					// to build the deletes.
					RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(key));
					filters.addFilter(rowFilter);
					scan.setFilter(filters);
					try ( ResultScanner resScanner = t.getScanner(scan)) {
						try {
							BufferedMutator m = HbaseConnectionUtil.INSTANCE.getHbaseClientInstance().getConnection().getBufferedMutator(TableName.valueOf(hcb.gethBaseConfigBean().getNamespace() + ":" + "policylasteventanalyzed"));
							int count = 0;
							for (Result res : resScanner) {
								LOGGER.debug("Deleting key " + Bytes.toString(res.getRow()));
								m.mutate(new Delete(res.getRow()));
								if (++count > cacheSize) {
									m.flush();
								}
							}
							// Sends the deletes still buffered after the last matching row.
							m.flush();
						} catch (IOException ex) {
							LOGGER.error(ex);
						}
					}
				} else {
					LOGGER.warn("Table {} not yet created ", tableName);
				}
			} catch (IOException ex) {
				LOGGER.error("Error while reading the table policylasteventanalyzed", ex);
			}
		} catch (IOException ex) {
			LOGGER.error("Error while reading the table policylasteventanalyzed", ex);
		} catch (HBaseException ex) {
			LOGGER.error("Error while reading the table policylasteventanalyzed", ex);
		}
	}
}
