package com.lanvovia.application.policy;
import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyOutputConfig;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.risk.dataAccess.uiUtil.RiskUtilImpl;
import com.lanvovia.application.risk.util.CategoryUtilImpl;
import java.util.ArrayList;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PolicyUtil implements PolicyConstants {
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Copies the settings of a child group's policy onto the matching policy of the parent
	 * resource group, or creates a new parent policy when none matches. Returns "No parent to
	 * update", "update successful", or an empty string after a new parent policy is created.
	 */
	public static String updatePolicyForParentRG(Long policyIdChild, Long resourceGroupChildId) {

		LOGGER.debug("updatePolicyForParentRG ");
		Boolean MakeNewMasterPolicy = true;

		Resourcegroups rg = ResourceUtilImpl.getResourceGroupForId(resourceGroupChildId);
		String status = "";
		boolean updateParent = false;

		if (rg != null) {
			// Only a parentstatus of 2 triggers propagation. A missing group counts as having no
			// parent, so the method returns early.
			updateParent = rg.getParentstatus() == 2;
		}

		if (!updateParent) {

			LOGGER.debug("updatePolicyForParentRG No parent to update ");
			return "No parent to update";

		}
		PolicyMaster refPolicy = getPolicyForPolicyId(policyIdChild);
		Resourcegroups parentResourceGroup = ResourceUtilImpl.getParentRGFormChildRgId(resourceGroupChildId);
		// Names carry a "-<groupId>" suffix, which is stripped before comparing. For example,
		// "Login Spike-42" with child id 42 becomes "Login Spike". replaceAll removes every
		// occurrence, not just the trailing one.
		String refPolicyname = refPolicy.getName().replaceAll("-" + resourceGroupChildId, "").trim();

		List<PolicyMaster> toBeupdatedPolicies = getPolicyMasterListfromRgId(parentResourceGroup.getId());
		for (PolicyMaster pm : toBeupdatedPolicies) {

			String toDoPmName = pm.getName();
			// Each parent policy is stripped of its own group id, so "Login Spike-7" in group 7
			// matches the child's "Login Spike" case-insensitively.
			toDoPmName = toDoPmName.replaceAll("-" + pm.getResourceGroupId(), "").trim();
			if (toDoPmName.equalsIgnoreCase(refPolicyname)) {

				pm.setAggregatescore(refPolicy.isAggregatescore());
				pm.setBaseValue(refPolicy.getBaseValue());
				pm.setCategory(refPolicy.getCategory());
				pm.setChildPolicy(refPolicy.isChildPolicy());
				pm.setClearScratch(refPolicy.isClearScratch());
				pm.setConfigWorkflowName(refPolicy.getConfigWorkflowName());
				pm.setCreatedBy(refPolicy.getCreatedBy());
				pm.setCreatedOn(refPolicy.getCreatedOn());
				pm.setCriticality(refPolicy.getCriticality());
				// An updated parent policy is always hidden from the dashboard, while a newly
				// created one keeps the reference policy's setting.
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
				// An existing resource type on the parent policy is kept. Only an empty or null
				// one falls back to the child group's type.
				if (pm.getResourcetype() != null && !pm.getResourcetype().isEmpty()) {
					LOGGER.debug("Same setResourcetype " + pm.getResourcetype());
				} else {
					LOGGER.debug("Updating setResourcetype " + rg.getType());
					pm.setResourcetype(rg.getType());
				}
				pm.setSuspectcheckslistid(refPolicy.getSuspectcheckslistid());
				pm.setSuspectconfig(refPolicy.getSuspectconfig());
				// A blank or null signature on the reference policy gets a fresh id instead of
				// being copied.
				pm.setSignatureid(refPolicy.getSignatureid() != null && !refPolicy.getSignatureid().isEmpty()
						? refPolicy.getSignatureid()
						: getSignatureId());

				// Rules are rebuilt as new objects rather than shared, so the parent's rule rows
				// stay separate from the child's. Each one is tied to the parent policy's id. An
				// empty rule list leaves the parent with no rules.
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
					// The match includes the surrounding double quotes, so the replacement drops
					// them and appends the target group id. Null HQL leaves the stored HQL
					// unchanged.
					String regex = "\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"";
					hql = hql.replaceAll(regex, "Activityfreqnwtime" + pm.getResourceGroupId());
					pm.setHql(hql);
				}
				DbUtil.saveTable(pm);

				// Only the first output config of the reference policy is copied, and only when
				// the parent has none.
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

				// The category string is split on commas, and only the whole string is trimmed, so
				// "a, b" yields "a" and " b". Each piece becomes one category row keyed by the
				// policy id.
				String cats[] = refPolicy.getCategory().trim().split(",");
				for (String cat : cats) {
					Policymastercategory pmc = new Policymastercategory(
							new PolicymastercategoryId(pm.getId(), CategoryUtilImpl.getCategoryId(cat)));
					pmc.setCategory(cat);
					pmc.setRiskthreatid(pm.getRiskthreatid());
					pmc.setRisktypeid(pm.getRiskTypeId());
					DbUtil.saveTableForClustering(pmc, ClusterUtil.getResourceDatabase());
				}
				// The policy is saved again after the category rows are written.
				DbUtil.saveTable(pm);

				LOGGER.debug("updatePolicyForParentRG update successful ");
				status = "update successful";
				MakeNewMasterPolicy = false;
				// The method stops at the first matching parent policy, so any later matches are
				// left unchanged.
				return status;

			}

		}
		// Reached only when no parent policy matched by name.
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
			// Unlike the update path, the new policy keeps the reference policy's dashboard flag.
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

			// The parent copy is named with the parent group's id, e.g. base name "Login Spike"
			// and parent 7 give "Login Spike-7". This keeps the suffix rule used for matching
			// above.
			String name = refPolicyname + "-" + parentResourceGroup.getId();
			newPolicy.setName(name);
			newPolicy.setType(refPolicy.getType());

			String source = "Policy";
			// The risk source defaults to "Policy", and the two outlier policy types get their own
			// source. The type comparison ignores case.
			if (newPolicy.getType().equalsIgnoreCase("Suspect Activity Outlier")) {
				source = "ActivityOutlier";
			}
			if (newPolicy.getType().equalsIgnoreCase("Peer Activity Outlier")) {
				source = "ActivityPeerOutlier";
			}

			newPolicy.setReturnEntityField(refPolicy.getReturnEntityField());
			// look up the risk type id, creating the risk type when missing
			int riskTypeId = RiskUtilImpl.getRiskDbId(newPolicy.getName() + " Risk", "Policy");
			// -1 means no risk type with this name exists. A new one is saved first so its
			// generated id can be assigned to the policy.
			if (riskTypeId == -1) {
				RiskType rtDB = new RiskType();
				rtDB.setRiskname(newPolicy.getName() + " Risk");
				rtDB.setSource(source);
				DbUtil.saveTable(rtDB);
				riskTypeId = rtDB.getId();
			}
			newPolicy.setRiskTypeId(riskTypeId);
			newPolicy.setRiskthreatid(refPolicy.getRiskthreatid());
			// This shared list is replaced further down by freshly built copies.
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
			// Falls back to the child group's type when the new policy has no resource type.
			if (newPolicy.getResourcetype() != null && !newPolicy.getResourcetype().isEmpty()) {
				LOGGER.debug("same setResourcetype " + newPolicy.getResourcetype());
			} else {
				LOGGER.debug("Updating setResourcetype " + rg.getType());
				newPolicy.setResourcetype(rg.getType());
			}
			newPolicy.setResourceGroupId(parentResourceGroup.getId());

			String hql = refPolicy.getHql();

			if (hql != null) {
				// Same rewrite as on the update path, this time using the parent group's id.
				String regex = "\"(\\\\bActivityfreqnwtime)\\\\w+\\\\b\"";
				hql = hql.replaceAll(regex, "Activityfreqnwtime" + parentResourceGroup.getId());
				newPolicy.setHql(hql);
			}

			LOGGER.debug("Created new policy " + newPolicy.getName() + " for offset rg "
					+ parentResourceGroup.getName() + " rgid " + parentResourceGroup.getId() + "referncing "
					+ refPolicy.getName());

			
			// Rule copies here get no policy id, because the new policy has not been saved yet and
			// has no id.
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
			// As on the update path, only the first output config is copied. The list set from the
			// reference policy above is replaced with this single fresh copy.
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

			// Saved before the category rows, because their composite key needs the id generated
			// by this save.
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
		// Still empty here, since only the update path assigns a status.
		return status;

	}

}
