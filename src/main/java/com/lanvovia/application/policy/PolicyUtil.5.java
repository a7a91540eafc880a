package com.lanvovia.application.policy;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.exception.common.ExceptionUtility;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyOutputConfig;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.Watchlistmember;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.risk.util.CategoryUtilImpl;
import com.lanvovia.application.risk.util.InitiateScoreUpdate;
import com.lanvovia.application.scheduler.core.Scheduler;
import com.lanvovia.application.scheduler.core.SchedulerException;
import com.lanvovia.application.scheduler.core.SchedulerFactory;
import com.lanvovia.application.scheduler.quartz.framework.QuartzScheduler;
import com.lanvovia.application.scheduler.quartz.risk.RiskGeneratorJob;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PolicyUtil implements PolicyConstants {
	private static final Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Returns all composite policies - with no time based execution
	 */
	public static List<PolicyMaster> getCompositePolicies() {
		Map<String, Object> parameters = new HashMap<String, Object>() {
			{
				put("type", COMPOSITE_POLICY);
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
		boolean error = false;
		if (policy.isChildPolicy() && !policy.getType().equalsIgnoreCase("MULTI_THREATS")
				&& !policy.getType().equalsIgnoreCase("MULTI_THREATS_CHILD")) {
			LOGGER.info(new StringBuilder().append("[JobId:").append(jobId).append("] ")
					.append("Policy outlier score not calculated for the child policy!").toString());
		} else {
			LOGGER.debug(new StringBuilder().append("[JobId:").append(jobId).append("] ")
					.append("Setting up job to update policy outlier score ...").toString());
			Map<String, Object> params = new HashMap<>();
			params.put(QuartzScheduler.PARAM_JOB_NAME, "Policy score job - " + jobId + "-" + policy.getId());
			params.put(QuartzScheduler.PARAM_JOB_DESC,
					"Policy score generator job for policy Id: " + policy.getId());
			params.put(QuartzScheduler.PARAM_JOB_GROUP, "GROUP_RISK_GENERATOR");
			params.put(QuartzScheduler.PARAM_JOB_CLASS, RiskGeneratorJob.class);
			Map<String, Object> customParameters = new HashMap<>();
			customParameters.put("module", "policyOutlier");
			customParameters.put("returnType", policy.getViolator());
			customParameters.put("policyTypeId", policy.getRiskTypeId());
			params.put(QuartzScheduler.PARAM_CUSTOM, customParameters);

			Scheduler scheduler = SchedulerFactory.getSchedulerFactory(1).getScheduler(21);
			try {
				scheduler.schedule(params);
			} catch (SchedulerException ex) {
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
		
		ArrayList<String> dataReturn = new ArrayList<String>();
		
		
		List<PolicyMaster> pmList = (List<PolicyMaster>) DbUtil.executeHQLQuery("From PolicyMaster where id = "
				+ policyId);
		
		Long typeid = -1L;
		if (pmList != null && !pmList.isEmpty()) {
			typeid = (Long) pmList.get(0).getRiskTypeId();
		}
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
		
		ArrayList<String> dataReturn = new ArrayList<String>();
		
		List<PolicyMaster> pmList = (List<PolicyMaster>) DbUtil.executeHQLQuery("From PolicyMaster where id = "
				+ policyId);
		Long typeid = -1L;
		if (pmList != null && !pmList.isEmpty()) {
			typeid = (Long) pmList.get(0).getRiskTypeId();
		}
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
		
		if (runScorecard) {
			// initiate a update all request
			new InitiateScoreUpdate().initiateAll(1L);
		}

		return dataReturn;
	}
	
	
	public static String updatePolicyForChildRG(Long policyIdparent,Long parentResourceGroupId)
	{
		//get parent policy object

		String status = "";
		PolicyMaster refPolicy = getPolicyForPolicyId(policyIdparent);
		String refPolicyname = refPolicy.getName().replaceAll("-"+parentResourceGroupId, "").trim();;
		//get child rgs
		List<Resourcegroups> childResourceGroup = ResourceUtilImpl.getChildRGFormParentRgId(parentResourceGroupId); 


		for (Resourcegroups childRg : childResourceGroup) {
			//update policy
			List<PolicyMaster> toBeupdatedPolicies = (List<PolicyMaster>) PolicyUtil.getPolicyMasterListfromRgId(childRg.getId());
			for(PolicyMaster pm : toBeupdatedPolicies)
			{
				String toDoPmName = pm.getName();
				toDoPmName = toDoPmName.replaceAll("-"+pm.getResourceGroupId(), "").trim();
				if(toDoPmName.equalsIgnoreCase(refPolicyname))
				{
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
						hql = hql.replaceAll("\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"", "Activityfreqnwtime"+ pm.getResourceGroupId());
						pm.setHql(hql);
					}
					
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
					for (String cat : cats) {
						
						Policymastercategory pmc = new Policymastercategory(new PolicymastercategoryId(pm.getId().longValue(), CategoryUtilImpl.getCategoryId(cat).longValue()));
						pmc.setCategory(cat);
						pmc.setRiskthreatid(pm.getRiskthreatid());
						pmc.setRisktypeid(pm.getRiskTypeId());
						DbUtil.saveTableForClustering(pmc, ClusterUtil.getResourceDatabase());
					}

				    DbUtil.saveTable(pm);
				    status = "update successful";
				    break;
				    
				}
				
			}
		}
		return status;

	}
}
