/*
 * Static helpers behind the policy and suspect-activity screens: they turn flat request parameter
 * maps into PolicyMaster entities with rules, watchlist links, output configs and XML-serialised
 * config beans, save them through PolicyUtil, and build model maps of lists and paged query
 * results for the UI. A form field that repeats arrives as an ArrayList and a single one as a
 * String, so most readers branch on that runtime type and pair repeated fields by list index. The
 * save methods share the SpAutoCaseGenerationUtil.INSTANCE map of policies that start a workflow:
 * they add or remove the policy by id and write the map back. Read methods run HQL through DbUtil,
 * mostly with named parameters, and return the first row or an empty or default value when nothing
 * matches.
 */
package com.lanvovia.application.ui.uiUtil;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.CommonUtility;
import com.lanvovia.application.common.CreateCacheUtil;
import com.lanvovia.application.common.bean.ApplicationContextBean;
import com.lanvovia.application.common.search.ConditionBean;
import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.hibernate.tables.AccessAttributeValues;
import com.lanvovia.application.hibernate.tables.Configresourceparsers;
import com.lanvovia.application.hibernate.tables.Configworkflowbuttonactions;
import com.lanvovia.application.hibernate.tables.Configworkflows;
import com.lanvovia.application.hibernate.tables.ConfindexsrctypId;
import com.lanvovia.application.hibernate.tables.PolicyChain;
import com.lanvovia.application.hibernate.tables.PolicyFunction;
import com.lanvovia.application.hibernate.tables.PolicyFunctionParameter;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyOutputConfig;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.PolicyWatchlist;
import com.lanvovia.application.hibernate.tables.Policycategory;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Resourceaccessmetadata;
import com.lanvovia.application.hibernate.tables.Resourceattributes;
import com.lanvovia.application.hibernate.tables.Resourcegroups;
import com.lanvovia.application.hibernate.tables.SecGroup;
import com.lanvovia.application.hibernate.tables.SysVariable;
import com.lanvovia.application.hibernate.tables.Syswhitelist;
import com.lanvovia.application.hibernate.tables.TableJoinGroup;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.hibernate.tables.Watchlist;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.jbpm.userworkflow.snyper.SpAutoCaseGenerationUtil;
import com.lanvovia.application.policy.PolicyUtil;
import com.lanvovia.application.policy.beans.functions.DirectiveParametersBean;
import com.lanvovia.application.profiler.uiUtil.JAXBUtilImpl;
import com.lanvovia.application.profiler.uiUtil.ResourceUtilImpl;
import com.lanvovia.application.profiler.uiUtil.TranDerivedUtilImpl;
import com.lanvovia.application.risk.snyper.policycategory.SpHighRiskCategoryGenerator;
import com.lanvovia.application.snyper.rbac.beans.AccessControlConfig;
import com.lanvovia.application.snyper.rbac.beans.TenantAccessControlConfig;
import com.lanvovia.application.suspect.beans.CustomSigmaBean;
import com.lanvovia.application.suspect.beans.CustomSigmaTableType;
import com.lanvovia.application.suspect.beans.SuspectOutlierConfigBean;
import com.lanvovia.application.suspect.beans.config.AccountPeerTransactionCheckConfig;
import com.lanvovia.application.suspect.beans.config.SuspectCheckConfigBean;
import com.lanvovia.application.suspect.beans.config.SuspectConditionBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Every member is static, and the only fields are the logger and two type labels. The save methods
 * read, change and write back the auto-case-generation map held by
 * SpAutoCaseGenerationUtil.INSTANCE, so they act on state shared with every other user of that
 * singleton.
 */
public class SuspectActivitiesControllerUtil {
	private static final Logger LOGGER = Logger.getLogger(SuspectActivitiesControllerUtil.class);
	/**
	 * Type value that getCatWithModels splices into its HQL to pick risk-model policies; the list
	 * queries further down exclude the same text, written there as a literal next to RISK THREAT
	 * MODEL.
	 */
	private static final String RMPolicyType="RISK MODEL";
	/**
	 * Public label matching the RISK THREAT MODEL literal that getPoliciesList, getThreatsList and
	 * their count queries exclude from policy listings.
	 */
	public static final String RMThreatType="RISK THREAT MODEL";

	/**
	 * Looks a policy up by name through a bound parameter, so the name is passed as data rather
	 * than spliced into the HQL. Returns null when no row matches. When several policies share the
	 * name the first row returned wins, and with no order by clause that order is whatever the
	 * database yields.
	 */
	public static PolicyMaster getPolicyMasterInstance(String group_name) {
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("group_name", group_name);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQueryWithFilters("select p from PolicyMaster p where p.name = :group_name", parameters, false);
		return policyMasterList!=null && !policyMasterList.isEmpty()?policyMasterList.get(0):null;
	}

	/**
	 * Same lookup keyed by primary id, so at most one row is expected; null when the id does not
	 * exist. updatePolicyAttribute relies on that null to report that no policy was found.
	 */
	public static PolicyMaster getPolicyMasterInstance(Long policyid) {
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("policyid", policyid);
		List<PolicyMaster> policyMasterList = DbUtil.executeHQLQueryWithFilters("select p from PolicyMaster p where p.id = :policyid", parameters, false);
		return policyMasterList!=null && !policyMasterList.isEmpty()?policyMasterList.get(0):null;
	}

	/**
	 * Returns every SysVariable row whose object_name equals the argument, exactly as DbUtil hands
	 * them back, with no null or empty-list handling added here.
	 */
	public static List<SysVariable> getActivityTransactionSysVariable(String objectname){
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("object_name", objectname);
		List<SysVariable> sysVarList =
				DbUtil.executeHQLQueryWithFilters("FROM SysVariable where object_name = :object_name", parameters, false);
		return sysVarList;
	}

	/**
	 * Loads a join group by id and returns null when none exists. savePolicy calls this for
	 * query-type policies and dereferences the result, so the join group id posted with such a
	 * policy has to exist.
	 */
	public static TableJoinGroup getTableJoinGroupInstance(Long id) {
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("id", id);
		List<TableJoinGroup> list = DbUtil.executeHQLQueryWithFilters("from TableJoinGroup where id = :id", parameters, false);
		return list!=null && !list.isEmpty()?list.get(0):null;
	}

	/**
	 * Turns a submitted policy form into a PolicyMaster and either saves it or, when previewHQL is
	 * "true", only builds and returns the HQL its rules would produce; on a real save it returns
	 * the string "true". Query and QuickAlert policies get PolicyRule rows built from parallel
	 * request lists, while other types store the posted HQL directly. Because a repeated field is
	 * an ArrayList and a single one a String, most steps branch on the value's runtime type and
	 * read the lists by a shared index.
	 */
	public static String savePolicy(Map<String,Object> params) throws Exception {
		LOGGER.debug("savePolicy params = "+params);
		try{
			// Decoded values are merged back into the same map, so every later read sees the
			// decoded form and the caller's map is changed as a side effect.
			params.putAll(CommonUIUtil.decodeParams(params));
			ArrayList<Integer> categoryIds = new ArrayList<Integer>();
			PolicyMaster policy ;
			// An update reloads the stored policy and stamps lastUpdated; policyId must then be
			// present and numeric, or toString or parseLong throws before anything changes. A new
			// policy starts empty and receives its id when PolicyUtil saves it.
			if(params.get("updatePolicyFlag")!=null && params.get("updatePolicyFlag").equals("true")){
				LOGGER.debug("Updating Policy... - Policy Id - "+params.get("policyId"));
				policy = PolicyUtil.getPolicyForPolicyId(Long.parseLong(params.get("policyId").toString()));
				policy.setLastUpdated(new Date());

			} else {
				policy = new PolicyMaster();
			}
			// Only the exact text "true" enables the policy; an absent, empty or other value
			// disables it, so an update posted without the field switches the policy off.
			if(params.get("enable") != null && (params.get("enable").toString()).equals("true")){
				policy.setEnabled(true);
			} else {
				policy.setEnabled(false);
			}
			policy.setName(params.get("name").toString());
			policy.setDescription(params.get("description").toString());
			// childPolicy and savePolicyEvents are required, since toString on an absent value
			// throws. Boolean.parseBoolean then accepts "true" in any letter case and treats every
			// other text as false.
			policy.setChildPolicy(Boolean.parseBoolean(params.get("childPolicy").toString()));
			policy.setSavepve(Boolean.parseBoolean(params.get("savePolicyEvents").toString()));

			// A child policy is kept off the dashboard whatever dashboardDisplay says;
			// dashboardDisplay is read only for top-level policies.
			if (Boolean.parseBoolean(params.get("childPolicy").toString()))
				policy.setDashboardDisplay(false);
			else
				policy.setDashboardDisplay(Boolean.parseBoolean(params.get("dashboardDisplay").toString()));

			// An empty workflowconfig clears the stored workflow name to null rather than keeping
			// an empty string.
			if(params.get("workflowconfig")!=null && !params.get("workflowconfig").toString().equals("")){
				policy.setConfigWorkflowName(params.get("workflowconfig").toString());
			}else{
				policy.setConfigWorkflowName(null);
			}

			// The violator criticality level is stored only when setcricvio is "true" and a
			// non-empty level is sent. Every other combination resets both the flag and the level,
			// so editing a policy without these fields clears a level saved earlier.
			if(params.get("setcricvio")!=null && params.get("setcricvio").toString().equals("true")){
				if(params.get("viocriticality")!=null && !params.get("viocriticality").toString().equals("")){
					policy.setViolatorCriticalityLevel(params.get("viocriticality").toString());
					policy.setUpdateViolatorCriticality(true);
				} else {
					policy.setUpdateViolatorCriticality(false);
					policy.setViolatorCriticalityLevel(null);
				}
			} else {
				policy.setUpdateViolatorCriticality(false);
				policy.setViolatorCriticalityLevel(null);
			}


			// A policy without a data source gets resource group 0. Later steps test for 0L to
			// skip uploading the policy to a resource group's parser configuration.
			if(params.get("dsid")!=null && !params.get("dsid").toString().equals("")){
				policy.setResourceGroupId(Long.parseLong(params.get("dsid").toString()));
			}else{
				policy.setResourceGroupId(0L);
			}

			// The per-run case flag only counts when a workflow is started; with generateNewCase
			// false it is forced to false even if generateNewCasePerRun was sent as true.
			policy.setInitiateWorkflow(Boolean.parseBoolean(params.get("generateNewCase").toString()));
			if (policy.isInitiateWorkflow()) {
				policy.setGeneratenewcaseperrun(CommonUIUtil.validateInput(params.get("generateNewCasePerRun")) ? Boolean.parseBoolean(params.get("generateNewCasePerRun").toString()) : false);
			} else {
				policy.setGeneratenewcaseperrun(false);
			}
			// Keeps the shared auto-case map in step with initiateWorkflow: an existing policy
			// that now starts a workflow is added and one that no longer does is removed. A new
			// policy has no id at this point, so this block leaves it out of the map.
			Map<Long, PolicyMaster> autoCaseGenerationPolicies = SpAutoCaseGenerationUtil.INSTANCE.getAutoCaseGenerationPolicies();
			if (policy.getId() != null) {
				if (policy.isInitiateWorkflow() && !autoCaseGenerationPolicies.containsKey(policy.getId())) {
					autoCaseGenerationPolicies.put(policy.getId(), policy);
				} else if (!policy.isInitiateWorkflow() && autoCaseGenerationPolicies.containsKey(policy.getId())) {
					autoCaseGenerationPolicies.remove(policy.getId());
				}
				SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);
			}

			// multithreat is required and, when "true", overrides policytype. Otherwise "query"
			// and "hql" both become type Query and QuickAlert keeps its name; any other policytype
			// leaves the type as it was, which on an update is the stored type and on a new policy
			// is unset.
			if((params.get("multithreat").toString()).equals("true")){
				policy.setType("MULTI_THREATS");
			} else {
				if(params.get("policytype").toString().equals("query"))
					policy.setType("Query");
				else if(params.get("policytype").toString().equals("QuickAlert"))
					policy.setType("QuickAlert");
				else if(params.get("policytype").toString().equals("hql"))
					policy.setType("Query");
			}

			// equals is called on the raw map value, so aggregatescore must be present and must be
			// the String "true" to switch score aggregation on.
			if(params.get("aggregatescore").equals("true")){
				policy.setAggregatescore(true);
			} else {
				policy.setAggregatescore(false);
			}

			// Every type other than query and QuickAlert, such as hql, carries a violation value,
			// and the violation parameter is then required.
			if(!(params.get("policytype").toString()).equals("query") && !(params.get("policytype").toString()).equals("QuickAlert")){
				policy.setViolation(params.get("violation").toString());
			}

			// baseValue defaults to 0.0 when absent or empty; a non-numeric value makes
			// parseDouble throw.
			if(params.get("baseValue")!=null && !params.get("baseValue").toString().equals("")){
				LOGGER.debug("set Daviation = " + Double.parseDouble(params.get("baseValue").toString()));
				policy.setBaseValue(Double.parseDouble(params.get("baseValue").toString()));
			}else{
				policy.setBaseValue(0.0);
			}

			LOGGER.debug("Daviation Field = "+params.get("deviationField"));
			LOGGER.debug("Daviation Class = "+params.get("deviationclass"));

			// Deviation tracking is saved only when a deviation field is named and
			// deviationCheckVal is "true". For direct-HQL types the deviation class is taken from
			// the violation parameter, while query and QuickAlert types read it from
			// deviationclass. In every other case both values are cleared.
			if(params.get("deviationField")!=null && !params.get("deviationField").toString().equals("") && CommonUIUtil.validateInput(params.get("deviationCheckVal")) && (params.get("deviationCheckVal")).toString().equals("true")){
				LOGGER.debug("deviationCheckVal = "+ params.get("deviationCheckVal"));
				if(!(params.get("policytype").toString()).equals("query") && !(params.get("policytype").toString()).equals("QuickAlert")){
					policy.setDeviationClass(params.get("violation").toString());
				} else {
					policy.setDeviationClass(params.get("deviationclass").toString());
				}
				policy.setDeviationField(params.get("deviationField").toString());
			} else {
				policy.setDeviationClass(null);
				policy.setDeviationField(null);
			}
			// Each policy saved here targets the same outlier workflow name, replacing whatever an
			// update loaded.
			policy.setTargetWorkflow("PolicyOutlierWorkflow");

			String categories = "";
			// category is an ArrayList when several were picked and a String for one. In the list
			// branch each valid id overwrites categoryid, so the last valid id wins, and all valid
			// ids go into categoryIds for PolicyUtil.savePolicy. Names are joined by position:
			// ["3","","5"] gives name3 + "," + name5, since index 1 is skipped and index 2 is
			// last; ["3","5",""] gives name3,name5 followed by a comma, because the comma after
			// index 1 is added before the empty last entry is seen.
			if(!(params.get("category") instanceof String)){
				String wlentities="";
				if(params.get("category")!=null){
					for(int ct=0;ct< ((ArrayList<String>)params.get("category")).size();ct++){
						if(CommonUIUtil.validateInput(((ArrayList<String>)params.get("category")).get(ct))){
							policy.setCategoryid(Integer.parseInt((((ArrayList<String>)params.get("category")).get(ct)).toString()));
							categoryIds.add(Integer.parseInt((((ArrayList<String>)params.get("category")).get(ct)).toString()));
							// getCategoryname yields an empty string for an unknown id, so such an
							// id adds only its separator to the joined text.
							categories+=getCategoryname(Integer.parseInt((((ArrayList<String>)params.get("category")).get(ct)).toString()));
							if(ct+1!=((ArrayList<String>)params.get("category")).size()){
								categories+=",";
							}
						}
					}
				}
			}else{
				// A single category fills categoryid, categoryIds and the name text in one step;
				// an invalid value leaves categoryid as loaded and the category text empty.
				if(CommonUIUtil.validateInput(params.get("category"))){
					policy.setCategoryid(Integer.parseInt(params.get("category").toString()));
					categoryIds.add(Integer.parseInt(params.get("category").toString()));
					categories=getCategoryname(Integer.parseInt(params.get("category").toString()));
				}
			}
			policy.setCategory(categories);
			LOGGER.debug(" Selected Categories - " + categories);
			LOGGER.debug(" Selected Categories IDS - " + categoryIds.toString());

			// When the posted category differs from oldcategory, high-risk category scores are
			// recalculated through SpHighRiskCategoryGenerator before the policy is saved. The
			// test compares toString forms, so a list of categories is compared in its bracketed
			// form, for example "[3, 5]", against the old value.
			if(CommonUIUtil.validateInput(params.get("category")) && CommonUIUtil.validateInput(params.get("oldcategory")) && !(params.get("category").toString().equals(params.get("oldcategory").toString()))){
				new SpHighRiskCategoryGenerator(99L).calculateScores(new HashMap<>(), null, true);
			}

			LOGGER.debug(" TARGET WORKFLOW - " + policy.getTargetWorkflow());

			// criticality, ownerIdHidden, remediatorIdHidden, threatIndicator and userid are
			// required here; an absent one throws on toString, and threatIndicator must also parse
			// as a long.
			policy.setCriticality(params.get("criticality").toString());
			LOGGER.debug(" CRITICALITY - " + policy.getCriticality());

			policy.setOwner(params.get("ownerIdHidden").toString());
			policy.setRemediator(params.get("remediatorIdHidden").toString());
			policy.setRiskthreatid(Long.parseLong(params.get("threatIndicator").toString()));
			String userid = params.get("userid").toString();

			// Both creator and updater are set to the posting user on every save made through this
			// method, updates included.
			policy.setCreatedBy(userid);
			policy.setUpdatedBy(userid);
			// A maxrows that is absent, empty or the literal text "null" stores a null limit; any
			// other value must parse as a long.
			policy.setMaxresults(params.get("maxrows")!=null && !params.get("maxrows").toString().equals("") && !params.get("maxrows").toString().equals("null")? Long.valueOf(Long.parseLong(params.get("maxrows").toString())): null);
			policy.setRealtimecheck(Boolean.parseBoolean(params.get("realtimecheck").toString()));

			// The violator parameter is read on both branches, so it is required whatever
			// realtimecheck holds.
			if(Boolean.parseBoolean(params.get("realtimecheck").toString()))
				policy.setViolator(params.get("violator").toString());
			else
				policy.setViolator(params.get("violator").toString());

			// Query policies reference a join group that must exist, since the result is
			// dereferenced below. Group-by and having clauses are copied onto that join group only
			// when their accept flags parse as true, and the join group row is written back only
			// if at least one of them was copied.
			if((params.get("policytype").toString()).equals("query")){
				policy.setJoinGroup(Long.parseLong(params.get("joinGroup").toString()));
				TableJoinGroup  joinGroup =  getTableJoinGroupInstance(policy.getJoinGroup());
				boolean saveGrpByCls = params.get("acptGroupByCls")!=null && Boolean.parseBoolean(params.get("acptGroupByCls").toString());
				boolean saveHavingCls = params.get("acptHavingCls")!=null && Boolean.parseBoolean(params.get("acptHavingCls").toString());

				if(saveGrpByCls){
					joinGroup.setGroupby(params.get("groupByCls").toString());
				}

				if(saveHavingCls){
					joinGroup.setHavingclause(params.get("havingCls").toString());
				}

				if(saveGrpByCls||saveHavingCls){
					DbUtil.saveTable(joinGroup);
				}

				LOGGER.debug(" JOIN GROUP class - " + joinGroup.getClass());
				LOGGER.debug(" JOIN GROUP - " + policy.getJoinGroup());
			}

			// QuickAlert policies get join group id 10000, the same value the preview branch below
			// substitutes.
			if(params.get("policytype").toString().equals("QuickAlert")){
				String joinGroupVal ="";
				joinGroupVal = "10000";
				policy.setJoinGroup(Long.parseLong(joinGroupVal));
			}

			// notify is required. The e-mail template id is set only when notify is true and an id
			// is sent; otherwise a template id loaded with an existing policy stays as it was.
			policy.setNotify(Boolean.parseBoolean(params.get("notify").toString()));
			LOGGER.debug(" Notify - " + params.get("notify").toString());

			if(Boolean.parseBoolean(params.get("notify").toString()) && params.get("emailtemplateid")!=null && !params.get("emailtemplateid").toString().equals(""))
				policy.setEmailTemplateId(Long.parseLong(params.get("emailtemplateid").toString()));

			// Rules are rebuilt from the form on each call; on an update the stored rules are
			// deleted just before saving, so the saved policy holds exactly this list.
			List<PolicyRule> rules = new ArrayList<PolicyRule>();

			// Cursors into the ltparamN and rtparamN lists. Each advances once per rule actually
			// built, whether or not that rule has parameters, so the j-th left parameter of the
			// k-th rule built is read from ltparamj at index k, not at the rule's form index i.
			int lparamidx =0;
			int rparamidx = 0;

			// Direct-HQL types store the posted hql text and skip rule building, leaving the rule
			// list empty.
			if(!params.get("policytype").toString().equals("query") && !params.get("policytype").toString().equals("QuickAlert")){
				policy.setHql(params.get("hql").toString());
				policy.setDirectHql(true);
			} else {
				PolicyRule rule = null;
				int i=0;

				// With several groups, each group scans the whole policyObject list and keeps the
				// entries whose ruleGroupName at the same index equals it, and i restarts at 0 for
				// each group. Rules therefore come out grouped: with groupName [G1,G2] and
				// ruleGroupName [G2,G1,G2], the rule at index 1 is built first, then those at 0
				// and 2, and the parameter cursors follow that build order.
				if(!(params.get("groupName") instanceof String)){
					if(params.get("groupName")!=null){
						for(Object grpName : (ArrayList<Object>)params.get("groupName")){
							i=0;
							if(!(params.get("policyObject") instanceof String)){
								for(Object objectName : (ArrayList<Object>)params.get("policyObject")){
									// ruleGroupName must here be a list at least as long as
									// policyObject; a single String fails the cast.
									if(grpName.toString().equals(((ArrayList<Object>)params.get("ruleGroupName")).get(i))){
										rule = new PolicyRule();
										rule.setGroup(grpName.toString());
										LOGGER.debug(" Group - " + rule.getGroup());

										// On updates each rule carries the policy id; a new
										// policy's rules leave it unset here.
										if(params.get("updatePolicyFlag")!=null && (params.get("updatePolicyFlag").toString()).equals("true"))
											rule.setPolicyId(Long.parseLong(params.get("policyId").toString()));

										rule.setObject(objectName.toString());
										LOGGER.debug(" Object - " + rule.getObject());

										// policyObjectAttr, ltfunstring, rtfunstring,
										// ltparamcount, rtparamcount, policyObjectCond and
										// policyValue are parallel lists read at the form index i,
										// so each needs an entry for every policyObject position.
										rule.setField(((ArrayList<String>)params.get("policyObjectAttr")).get(i).toString());
										LOGGER.debug(" Field - " + rule.getField());

										if(((ArrayList<String>)params.get("ltfunstring")).get(i)!=null && !((ArrayList<String>)params.get("ltfunstring")).get(i).toString().equals(""))
											rule.setFunctionLeftString(((ArrayList<String>)params.get("ltfunstring")).get(i).toString());
										LOGGER.debug("Left function string - "+rule.getFunctionLeftString());

										if(((ArrayList<String>)params.get("rtfunstring")).get(i)!=null && !((ArrayList<String>)params.get("rtfunstring")).get(i).toString().equals(""))
											rule.setFunctionRightString(((ArrayList<String>)params.get("rtfunstring")).get(i).toString());
										LOGGER.debug("Right function string - "+rule.getFunctionRightString());

										// A count that is empty or "0" means no left parameters,
										// but the cursor still advances so the next rule reads the
										// next column entry. Otherwise the values are joined with
										// '|': for a count of 3 with ltparam0 holding "a",
										// ltparam1 holding "" and ltparam2 posted as the single
										// String "c", the result is "a||c". An empty list entry
										// adds nothing but keeps its separator, and a
										// single-String ltparamN supplies the same value to every
										// rule.
										if(((ArrayList<String>)params.get("ltparamcount")).get(i)!=null && !((ArrayList<String>)params.get("ltparamcount")).get(i).toString().equals("") && !((ArrayList<String>)params.get("ltparamcount")).get(i).toString().equals("0")){
											String ltString = "";
											for(int j = 0;j<Integer.parseInt(((ArrayList<String>)params.get("ltparamcount")).get(i).toString());j++){
												if(params.get("ltparam"+j) instanceof ArrayList){
													if(((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx)!=null&&!((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx).toString().equals("")){
														ltString+=((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx);
													}
												} else {
													ltString += params.get("ltparam"+j);
												}
												if(j<Integer.parseInt(((ArrayList<String>)params.get("ltparamcount")).get(i).toString())-1){
													ltString+='|';
												}
											}
											// The joined text goes through
											// CommonUIUtil.sanitizeValue before it is stored on
											// the rule.
											rule.setFunctionLeftParameters(CommonUIUtil.sanitizeValue(ltString));
											lparamidx++;
										} else {
											lparamidx++;
										}
										LOGGER.debug("Left parameters string - "+rule.getFunctionLeftParameters());

										// Right-hand parameters follow the same rules as the left
										// ones, using their own cursor rparamidx and the rtparamN
										// lists.
										if(((ArrayList<String>)params.get("rtparamcount")).get(i)!=null && !((ArrayList<String>)params.get("rtparamcount")).get(i).toString().equals("")  && !((ArrayList<String>)params.get("rtparamcount")).get(i).toString().equals("0")){
											String rtString = "";
											for(int j = 0;j<Integer.parseInt(((ArrayList<String>)params.get("rtparamcount")).get(i).toString());j++){
												if(params.get("rtparam"+j) instanceof ArrayList){
													if(((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx)!=null&&!((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx).toString().equals("")){
														rtString+=((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx);
													}
												} else {
													rtString += params.get("rtparam"+j);
												}
												if(j<Integer.parseInt(((ArrayList<String>)params.get("rtparamcount")).get(i).toString())-1){
													rtString+='|';
												}
											}
											rule.setFunctionRightParameters(CommonUIUtil.sanitizeValue(rtString));
											rparamidx++;
										} else {
											rparamidx++;
										}
										LOGGER.debug("Right parameters string - "+rule.getFunctionRightParameters());

										// Maps the UI condition name to its constant; an
										// unrecognised name stores an empty string rather than
										// failing.
										rule.setCondition(getConditionConstant(((ArrayList<String>)params.get("policyObjectCond")).get(i).toString()));
										LOGGER.debug(" Condition - " + rule.getCondition());

										rule.setValue(((ArrayList<String>)params.get("policyValue")).get(i).toString());
										LOGGER.debug(" Rule Bean Value - " + rule.getValue());

										// policyCondition may be shorter than the rule list, and a
										// rule whose index lies beyond it keeps no logical
										// condition. Only the exact text "and" gives AND; anything
										// else, including "AND", gives OR.
										if(i<((ArrayList<String>)params.get("policyCondition")).size()){
											if((((ArrayList<String>)params.get("policyCondition")).get(i).toString()).equals("and"))
												rule.setLogicalCondition("AND");
											else
												rule.setLogicalCondition("OR");
										}
										LOGGER.debug(" Logical Condition - " + rule.getLogicalCondition());

										rules.add(rule);
										LOGGER.debug("----------------------");
									}
									i++;
								}
							} else {
								// A single policyObject with several groups yields at most one
								// rule, built only for the group whose name equals the single
								// ruleGroupName; every field is then read as a plain value rather
								// than a list.
								String objectName = params.get("policyObject").toString();
								if((params.get("ruleGroupName").toString()).equals(grpName.toString())){
									rule = new PolicyRule();
									rule.setGroup(grpName.toString());
									LOGGER.debug(" Group - " + rule.getGroup());

									if(params.get("updatePolicyFlag")!=null && (params.get("updatePolicyFlag").toString()).equals("true"))
										rule.setPolicyId(Long.parseLong(params.get("policyId").toString()));

									rule.setObject(objectName.toString());
									LOGGER.debug(" Object - " + rule.getObject());

									rule.setField(params.get("policyObjectAttr").toString());
									LOGGER.debug(" Field - " + rule.getField());

									if(params.get("ltfunstring")!=null && !params.get("ltfunstring").toString().equals(""))
										rule.setFunctionLeftString(params.get("ltfunstring").toString());
									LOGGER.debug("Left function string - "+rule.getFunctionLeftString());

									if(params.get("rtfunstring")!=null && !params.get("rtfunstring").toString().equals(""))
										rule.setFunctionRightString(params.get("rtfunstring").toString());
									LOGGER.debug("Right function string - "+rule.getFunctionRightString());

									// Here the count is checked only for emptiness, so a count of
									// "0" runs no iterations and still stores the sanitised empty
									// text. Each ltparamN named by the count must be present,
									// because toString is called on it directly.
									if(params.get("ltparamcount")!=null && !params.get("ltparamcount").toString().equals("")){
										String ltString = "";
										for(int j = 0;j<Integer.parseInt(params.get("ltparamcount").toString());j++){
											ltString += params.get("ltparam"+j).toString();
											if(j<Integer.parseInt(params.get("ltparamcount").toString())-1){
												ltString+='|';
											}
										}
										rule.setFunctionLeftParameters(CommonUIUtil.sanitizeValue(ltString));
									}
									LOGGER.debug("Left parameters string - "+rule.getFunctionLeftParameters());

									// Same joining for the right-hand side from the single
									// rtparamN values.
									if(params.get("rtparamcount")!=null && !params.get("rtparamcount").toString().equals("")){
										String rtString = "";
										for(int j = 0;j<Integer.parseInt(params.get("rtparamcount").toString());j++){
											rtString += params.get("rtparam"+j).toString();
											if(j<Integer.parseInt(params.get("rtparamcount").toString())-1){
												rtString+='|';
											}
										}
										rule.setFunctionRightParameters(CommonUIUtil.sanitizeValue(rtString));
									}
									LOGGER.debug("Right parameters string - "+rule.getFunctionRightParameters());

									// policyObjectCond and policyValue are required in this
									// single-rule form.
									rule.setCondition(getConditionConstant(params.get("policyObjectCond").toString()));
									LOGGER.debug(" Condition - " + rule.getCondition());

									rule.setValue(params.get("policyValue").toString());
									LOGGER.debug(" Rule Bean Value - " + rule.getValue());

									// An absent policyCondition leaves the logical condition
									// unset; any value other than "and" gives OR.
									if(params.get("policyCondition")!=null){
										if((params.get("policyCondition").toString()).equals("and"))
											rule.setLogicalCondition("AND");
										else
											rule.setLogicalCondition("OR");
									}

									LOGGER.debug(" Logical Condition - " + rule.getLogicalCondition());

									rules.add(rule);
									LOGGER.debug("-----------------------");
								}
							}
						}
					}
				} else {
					// A single group name: every policyObject entry becomes a rule in that group.
					// i advances once per rule, so in this branch the parameter cursors move in
					// step with i.
					if(!(params.get("policyObject") instanceof String)){
						if(params.get("policyObject")!=null){
							for(Object objectName : (ArrayList<Object>)params.get("policyObject")){
								rule = new PolicyRule();
								rule.setGroup(params.get("groupName").toString());
								LOGGER.debug(" Group - " + rule.getGroup());

								if(params.get("updatePolicyFlag")!=null && (params.get("updatePolicyFlag").toString()).equals("true"))
									rule.setPolicyId(Long.parseLong(params.get("policyId").toString()));

								rule.setObject(objectName.toString());
								LOGGER.debug(" Object - " + rule.getObject());

								rule.setField(((ArrayList<String>)params.get("policyObjectAttr")).get(i).toString());
								LOGGER.debug(" Field - " + rule.getField());

								if(((ArrayList<String>)params.get("ltfunstring")).get(i)!=null && !((ArrayList<String>)params.get("ltfunstring")).get(i).toString().equals(""))
									rule.setFunctionLeftString(((ArrayList<String>)params.get("ltfunstring")).get(i).toString());
								LOGGER.debug("Left function string - "+rule.getFunctionLeftString());

								if(((ArrayList<String>)params.get("rtfunstring")).get(i)!=null && !((ArrayList<String>)params.get("rtfunstring")).get(i).toString().equals(""))
									rule.setFunctionRightString(((ArrayList<String>)params.get("rtfunstring")).get(i).toString());
								LOGGER.debug("Right function string - "+rule.getFunctionRightString());

								if(((ArrayList<String>)params.get("ltparamcount")).get(i)!=null && !((ArrayList<String>)params.get("ltparamcount")).get(i).toString().equals("") && !((ArrayList<String>)params.get("ltparamcount")).get(i).toString().equals("0")){
									String ltString = "";
									for(int j = 0;j<Integer.parseInt(((ArrayList<String>)params.get("ltparamcount")).get(i).toString());j++){
										if(params.get("ltparam"+j) instanceof ArrayList){
											if(((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx)!=null&&!((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx).toString().equals("")){
												ltString+=((ArrayList<String>)params.get("ltparam"+j)).get(lparamidx);
											}
										} else {
											ltString += params.get("ltparam"+j);
										}
										if(j<Integer.parseInt(((ArrayList<String>)params.get("ltparamcount")).get(i).toString())-1){
											ltString+='|';
										}
									}
									rule.setFunctionLeftParameters(CommonUIUtil.sanitizeValue(ltString));
									lparamidx++;
								} else {
									lparamidx++;
								}
								LOGGER.debug("Left parameters string - "+rule.getFunctionLeftParameters());

								if(((ArrayList<String>)params.get("rtparamcount")).get(i)!=null && !((ArrayList<String>)params.get("rtparamcount")).get(i).toString().equals("")&& !((ArrayList<String>)params.get("rtparamcount")).get(i).toString().equals("0")){
									String rtString = "";
									for(int j = 0;j<Integer.parseInt(((ArrayList<String>)params.get("rtparamcount")).get(i).toString());j++){
										if(params.get("rtparam"+j) instanceof ArrayList){
											if(((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx)!=null&&!((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx).toString().equals("")){
												rtString+=((ArrayList<String>)params.get("rtparam"+j)).get(rparamidx);
											}
										} else {
											rtString += params.get("rtparam"+j);
										}
										if(j<Integer.parseInt(((ArrayList<String>)params.get("rtparamcount")).get(i).toString())-1){
											rtString+='|';
										}
									}
									rule.setFunctionRightParameters(CommonUIUtil.sanitizeValue(rtString));
									rparamidx++;
								} else {
									rparamidx++;
								}
								LOGGER.debug("Right parameters string - "+rule.getFunctionRightParameters());

								rule.setCondition(getConditionConstant(((ArrayList<String>)params.get("policyObjectCond")).get(i).toString()));
								LOGGER.debug(" Condition - " + rule.getCondition());

								rule.setValue(((ArrayList<String>)params.get("policyValue")).get(i).toString());
								LOGGER.debug(" Rule Bean Value - " + rule.getValue());

								if(i<((ArrayList<String>)params.get("policyCondition")).size()){
									if((((ArrayList<String>)params.get("policyCondition")).get(i).toString()).equals("and"))
										rule.setLogicalCondition("AND");
									else
										rule.setLogicalCondition("OR");
								}

								LOGGER.debug(" Logical Condition - " + rule.getLogicalCondition());

								rules.add(rule);
								LOGGER.debug(" -----------------------");
								i++;
							}
						}
					} else {
						// The simplest form, one group and one object, produces exactly one rule
						// from plain values.
						String objectName = params.get("policyObject").toString();
						rule = new PolicyRule();
						rule.setGroup(params.get("groupName").toString());
						LOGGER.debug(" Group - " + rule.getGroup());

						if(params.get("updatePolicyFlag")!=null && (params.get("updatePolicyFlag").toString()).equals("true"))
							rule.setPolicyId(Long.parseLong(params.get("policyId").toString()));

						rule.setObject(objectName.toString());
						LOGGER.debug(" Object - " + rule.getObject());

						rule.setField(params.get("policyObjectAttr").toString());
						LOGGER.debug(" Field - " + rule.getField());

						if(params.get("ltfunstring")!=null && !params.get("ltfunstring").toString().equals(""))
							rule.setFunctionLeftString(params.get("ltfunstring").toString());
						LOGGER.debug("Left function string - "+rule.getFunctionLeftString());

						if(params.get("rtfunstring")!=null && !params.get("rtfunstring").toString().equals(""))
							rule.setFunctionRightString(params.get("rtfunstring").toString());
						LOGGER.debug("Right function string - "+rule.getFunctionRightString());

						if(params.get("ltparamcount")!=null && !params.get("ltparamcount").toString().equals("")){
							String ltString = "";
							for(int j = 0;j<Integer.parseInt(params.get("ltparamcount").toString());j++){
								ltString += params.get("ltparam"+j).toString();
								if(j<Integer.parseInt(params.get("ltparamcount").toString())-1){
									ltString+='|';
								}
							}
							rule.setFunctionLeftParameters(CommonUIUtil.sanitizeValue(ltString));
						}
						LOGGER.debug("Left parameters string - "+rule.getFunctionLeftParameters());

						if(params.get("rtparamcount")!=null && !params.get("rtparamcount").toString().equals("")){
							String rtString = "";
							for(int j = 0;j<Integer.parseInt(params.get("rtparamcount").toString());j++){
								rtString += params.get("rtparam"+j).toString();
								if(j<Integer.parseInt(params.get("rtparamcount").toString())-1){
									rtString+='|';
								}
							}
							rule.setFunctionRightParameters(CommonUIUtil.sanitizeValue(rtString));
						}
						LOGGER.debug("Right parameters string - "+rule.getFunctionRightParameters());

						rule.setCondition(getConditionConstant(params.get("policyObjectCond").toString()));
						LOGGER.debug(" Condition - " + rule.getCondition());

						rule.setValue(params.get("policyValue").toString());
						LOGGER.debug(" Rule Bean Value - " + rule.getValue());

						if(params.get("policyCondition")!=null){
							if((params.get("policyCondition").toString()).equals("and"))
								rule.setLogicalCondition("AND");
							else
								rule.setLogicalCondition("OR");
						}

						LOGGER.debug(" Logical Condition - " + rule.getLogicalCondition());

						rules.add(rule);
						LOGGER.debug("----------------------");
					}
				}
			}

			// Output formats are built from the request by CommonUIUtil and replace the policy's
			// list; on updates the stored configs are cleared just before saving.
			List<PolicyOutputConfig> pocs = CommonUIUtil.setPolicyOutputFormats(params);

			LOGGER.debug("Output config size() - "+pocs.size());

			policy.setOutputConfigs(pocs);

			LOGGER.debug(" RULES SIZE - " + rules.size());

			policy.setRules(rules);

			// A watchlist id makes this a watchlist policy with one PolicyWatchlist link; links
			// saved earlier are deleted first so the policy does not keep several.
			if(params.get("watchlistid")!=null && !params.get("watchlistid").toString().equals("")){
				policy.setWatchlistPolicy(true);
				LOGGER.debug("Watch List Id - " +params.get("watchlistid").toString());
				List<PolicyWatchlist> watchlist = new ArrayList<PolicyWatchlist>();
				// delete existing watchlists before adding the new one
				List<PolicyWatchlist> oldwatchlists = policy.getWatchlists();
				if (oldwatchlists != null) {
					for (PolicyWatchlist opw: oldwatchlists) {
						DbUtil.delete(opw);
					}
				}
				Watchlist w=null;
				// The watchlist is looked up in the resource database and its name copied onto the
				// link when found; an unknown id still creates the link, just without a name.
				List<Watchlist> list = DbUtil.executeHQLQuery("From Watchlist where id = '"+Long.parseLong(params.get("watchlistid").toString())+"'",ClusterUtil.getResourceDatabase());
				if (list != null && !list.isEmpty()) {
					w = list.get(0);
				}
				// The empty list is attached before the link is built; the policy keeps that same
				// list object, so adding pw at the end is what places the link on the policy.
				policy.setWatchlists(watchlist);
				PolicyWatchlist pw = new PolicyWatchlist();
				pw.setWatchlistId(Long.parseLong(params.get("watchlistid").toString()));
				if(w!=null)
					pw.setWatchlistName(w.getListname());

				// confidenceIncrementFactor is stored when sent, but an initial confidence of
				// exactly "1" then forces the increment to 0.0, overriding it.
				if(params.get("confidenceIncrementFactor")!=null && !params.get("confidenceIncrementFactor").toString().equals("")){
					pw.setConfidenceIncrementFactor(Float.parseFloat(params.get("confidenceIncrementFactor").toString()));
				}
				if(params.get("confidenceFactor")!=null && !params.get("confidenceFactor").toString().equals("")){
					pw.setInitialConfidenceLevel(Float.parseFloat(params.get("confidenceFactor").toString()));
					if((params.get("confidenceFactor").toString()).equals("1")){
						pw.setConfidenceIncrementFactor(0.0F);
					}
				}
				// With removal enabled, specifyNumberOfDays stores an expiry day count and turns
				// decay off, while reduceConfidenceFactor stores a decay factor and zeroes the day
				// count; any other rule name leaves these three fields untouched. With removal
				// disabled all three are reset.
				if(params.get("ruleToRemoveViolators")!=null && (params.get("ruleToRemoveViolators").toString()).equals("true")){
					if(params.get("wtachlistRemoveRule")!=null && (params.get("wtachlistRemoveRule").toString()).equals("specifyNumberOfDays")){
						pw.setExpiryDaysCount(Integer.parseInt(params.get("rmNoOfDays").toString()));
						pw.setDecayFactor(0.0F);
						pw.setDecayFlag(false);
					}
					if(params.get("wtachlistRemoveRule")!=null && (params.get("wtachlistRemoveRule").toString()).equals("reduceConfidenceFactor")){
						pw.setDecayFactor(Float.parseFloat((params.get("decayfactor")).toString()));
						pw.setDecayFlag(true);
						pw.setExpiryDaysCount(0);
					}
				} else {
					pw.setExpiryDaysCount(0);
					pw.setDecayFactor(0.0F);
					pw.setDecayFlag(false);
				}

				// A list of entities becomes a numbered field list: ["acct","host"] gives
				// "watchlistitem1=acct,watchlistitem2=host". At most 12 entries are kept, since
				// later indexes fail the et<12 test. An absent value also lands here and still
				// marks the link dynamic, with an empty field list.
				if(!(params.get("rightWlEntities") instanceof String)){
					String wlentities="";
					if(params.get("rightWlEntities")!=null){
						for(int et=0;et< ((ArrayList<String>)params.get("rightWlEntities")).size();et++){
							if(et==0){
								wlentities="watchlistitem1="+((ArrayList<String>)params.get("rightWlEntities")).get(et).toString();
							}
							else if(et<12){
								wlentities+=",watchlistitem"+(et+1)+"="+((ArrayList<String>)params.get("rightWlEntities")).get(et).toString();
							}
						}
					}

					pw.setDynamicWatchlist(true);
					pw.setFieldList(wlentities);
				} else {
					// A single entity becomes watchlistitem1; an empty one leaves the link
					// non-dynamic with no field list.
					String wlentities="";
					if(!params.get("rightWlEntities").toString().equals("")){
						wlentities="watchlistitem1="+params.get("rightWlEntities").toString();
						pw.setDynamicWatchlist(true);
						pw.setFieldList(wlentities);
					}
				}
				watchlist.add(pw);
			} else {
				// Policies without a watchlist lose any links saved earlier, and the list is
				// swapped for an empty one only when there were links to delete.
				policy.setWatchlistPolicy(false);
				// deleting all old watchlists for non watchlist policies
				List<PolicyWatchlist> oldwatchlists = policy.getWatchlists();
				if (oldwatchlists != null && oldwatchlists.size() > 0) {
					for (PolicyWatchlist opw: oldwatchlists) {
						DbUtil.delete(opw);
					}
					List<PolicyWatchlist> watchlist = new ArrayList<PolicyWatchlist>();
					policy.setWatchlists(watchlist);
				}
			}

			// previewHQL is required; "true" skips every write below and returns the generated HQL
			// instead.
			if(! params.get("previewHQL").toString().equals("true")) {
				if(params.get("updatePolicyFlag")!=null && (params.get("updatePolicyFlag").toString()).equals("true")){

					LOGGER.debug(" update policy = "+params.get("policytype").toString());
					// Before saving an update, the stored output configs and rules are removed so
					// the saved policy holds only those built in this call. riskTypeId is required
					// on updates and not read for new policies.
					CommonUIUtil.clearPolicyOutpuConfig(Long.parseLong(params.get("policyId").toString()));

					PolicyUtil.deleteRules(Long.parseLong(params.get("policyId").toString()));
					policy.setRiskTypeId(Long.parseLong(params.get("riskTypeId").toString()));

					// The boolean is false here and true for the new-policy save below, matching
					// the newpolicy flag that saveSCBasedOutlierPolicy passes in the same
					// position.
					PolicyUtil.savePolicy(policy,false,categoryIds);

					// When useDefaultPolicy is "true" and the policy has a resource group, its
					// name is uploaded to that group's parser configuration through
					// ResourceUtilImpl; group 0 skips the upload.
					if(params.get("useDefaultPolicy")!=null){
						if(params.get("useDefaultPolicy").toString().equals("true")){
							if(policy.getResourceGroupId()!=0L){
								List<String> policynames =  new ArrayList<String>();
								policynames.add(policy.getName());
								ResourceUtilImpl.uploadPolicyToConfigResourcePasrer(policy.getResourceGroupId(),policynames,true);
							}
						} else {
							if(policy.getResourceGroupId()!=0L){
								List<String> policynames =  new ArrayList<String>();
								policynames.add(policy.getName());
							}
						}
					}
				} else {
					LOGGER.debug(" new policy == "+params.get("policytype").toString());
					// A new policy is saved with the flag set to true, after which it has an id.
					PolicyUtil.savePolicy(policy,true, categoryIds);

					if(params.get("useDefaultPolicy")!=null){
						if(params.get("useDefaultPolicy").toString().equals("true")){
							if(policy.getResourceGroupId()!=0L){
								List<String> policynames =  new ArrayList<String>();
								policynames.add(policy.getName());
								ResourceUtilImpl.uploadPolicyToConfigResourcePasrer(policy.getResourceGroupId(),policynames,true);
							}
						} else {
							if(policy.getResourceGroupId()!=0L){
								List<String> policynames =  new ArrayList<String>();
								policynames.add(policy.getName());
							}
						}
					}
				}

				// Runs after either save, when the policy id is known, passing the policy's
				// resource group to PolicyUtil.
				PolicyUtil.updatePolicyForParentRG(policy.getId(),policy.getResourceGroupId());

				return "true";
			}else {
				// Preview builds HQL from the rule list alone: the join group comes from the
				// request, QuickAlert substitutes 10000, and the rules become ConditionBeans that
				// SearchUtil turns into HQL. A non-QuickAlert preview without joinGroup parses an
				// empty string and throws NumberFormatException.
				String joinGroupVal ="";
				if(params.get("joinGroup")!=null && !params.get("joinGroup").toString().equals("")){
					joinGroupVal = params.get("joinGroup").toString();
				}
				if(params.get("policytype").equals("QuickAlert")){
					joinGroupVal = "10000";
				}
				LOGGER.debug("joinGroupVal : "+joinGroupVal);
				List<ConditionBean> criteriaList= PolicyUtil.getPolicyRulesAsConditionBeans(rules, null, joinGroupVal);

				// realtimecheck is required here too and is passed to createHQL as a Boolean.
				String hql  = SearchUtil.createHQL(criteriaList,Long.parseLong(joinGroupVal),Boolean.valueOf(Boolean.parseBoolean(params.get("realtimecheck").toString())));
				return hql;
			}
		}catch(Exception e){
			// Any failure is logged by message and rethrown unchanged, so callers see the original
			// exception type.
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Saves a real-time suspect-check policy. The form becomes a PolicyMaster of type "Suspect
	 * Check Real Time" whose suspectconfig holds one AccountPeerTransactionCheckConfig as XML and
	 * whose directiveConfig holds the include/exclude conditions as SuspectConditionBean XML.
	 * Several fields that savePolicy requires get defaults here instead, such as criticality Low
	 * and threat id -1.
	 */
	public static void saveSuspectPolicy(Map<String,Object> params) throws Exception{
		try{
			PolicyMaster policy ;
			// equals is called on the raw value, so updatePolicyFlag has to be the String "true"
			// to load the stored policy.
			if(CommonUIUtil.validateInput(params.get("updatePolicyFlag")) && params.get("updatePolicyFlag").equals("true")){
				LOGGER.debug("Updating Policy... - Policy Id - "+params.get("policyId"));
				policy = PolicyUtil.getPolicyForPolicyId(Long.parseLong(params.get("policyId").toString()));
				policy.setLastUpdated(new Date());

			} else {
				policy = new PolicyMaster();
			}
			ArrayList<Integer> categoryIds = new ArrayList<Integer>();
			policy.setName(params.get("name").toString());
			policy.setDescription(params.get("description").toString());
			policy.setChildPolicy(Boolean.parseBoolean(params.get("childPolicy").toString()));
			// Every policy saved here is shown on the dashboard.
			policy.setDashboardDisplay(true);

			// The workflow name is kept only when generateNewCase is "true"; otherwise it is
			// cleared.
			if (params.get("generateNewCase") != null && params.get("generateNewCase").toString().equals("true")) {
				if (params.get("workflowconfig") != null
						&& !params.get("workflowconfig").toString().equals("")) {
					policy.setConfigWorkflowName(params.get("workflowconfig").toString());
				} else {
					policy.setConfigWorkflowName(null);
				}
			} else {
				policy.setConfigWorkflowName(null);
			}

			if (CommonUIUtil.validateInput(params.get("dsid")) && !params.get("dsid").toString().equals("")) {
				policy.setResourceGroupId(Long.parseLong(params.get("dsid").toString()));
			} else {
				policy.setResourceGroupId(0L);
			}

			// initiateWorkflow follows generateNewCase and defaults to false when that is absent.
			policy.setInitiateWorkflow(CommonUIUtil.validateInput(params.get("generateNewCase")) ? Boolean.parseBoolean(params.get("generateNewCase").toString()) : false);
			Map<Long, PolicyMaster> autoCaseGenerationPolicies = SpAutoCaseGenerationUtil.INSTANCE.getAutoCaseGenerationPolicies();

			// A new policy has no id yet at this point, so it is added to the map after saving.
			if (policy.getId() != null && policy.isInitiateWorkflow() && !autoCaseGenerationPolicies.containsKey(policy.getId())) {
				autoCaseGenerationPolicies.put(policy.getId(), policy);
			} else if (!policy.isInitiateWorkflow() && autoCaseGenerationPolicies.containsKey(policy.getId())) {
				autoCaseGenerationPolicies.remove(policy.getId());
			}
			// The map is written back on every call, even when nothing in it changed.
			SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);
			// The per-run flag is read as posted, independent of generateNewCase, and defaults to
			// false.
			policy.setGeneratenewcaseperrun(CommonUIUtil.validateInput(params.get("generateNewCasePerRun")) ? Boolean.parseBoolean(params.get("generateNewCasePerRun").toString()) : false);
			if (CommonUIUtil.validateInput(params.get("aggregatescore")) && params.get("aggregatescore").equals("true")) {
				policy.setAggregatescore(true);
			} else {
				policy.setAggregatescore(false);
			}
			// Violation, base value and deviation are set only when policytype is given and is not
			// query; without policytype an update keeps the stored values. In this block the
			// deviation class comes from violation and deviationCheckVal is not read.
			if (CommonUIUtil.validateInput(params.get("policytype")) && !params.get("policytype").toString().equals("query")) {
				policy.setViolation(params.get("violation").toString());
				if (params.get("baseValue") != null && !params.get("baseValue").toString().equals("")) {
					LOGGER.debug("set Daviation");
					policy.setBaseValue(Double.parseDouble(params.get("baseValue").toString()));
				} else {
					policy.setBaseValue(0.0);
				}
				if (params.get("deviationField") != null && !params.get("deviationField").toString().equals("")) {
					policy.setDeviationClass(params.get("violation").toString());
					policy.setDeviationField(params.get("deviationField").toString());
				} else {
					policy.setDeviationClass(null);
					policy.setDeviationField(null);
				}
			}
			policy.setTargetWorkflow("PolicyOutlierWorkflow");
			String categories = "";
			// Category handling matches savePolicy: the last valid list id becomes categoryid, all
			// valid ids are collected, and names are joined by position.
			if (!(params.get("category") instanceof String)) {
				String wlentities = "";
				if (params.get("category") != null) {
					for (int ct = 0; ct < ((ArrayList<String>) params.get("category")).size(); ct++) {
						if (CommonUIUtil.validateInput(((ArrayList<String>) params.get("category")).get(ct))) {
							policy.setCategoryid(
									Integer.parseInt((((ArrayList<String>) params.get("category")).get(ct)).toString()));
							categoryIds.add(Integer.parseInt((((ArrayList<String>) params.get("category")).get(ct)).toString()));
							categories += getCategoryname(Integer
									.parseInt((((ArrayList<String>) params.get("category")).get(ct)).toString()));
							if (ct + 1 != ((ArrayList<String>) params.get("category")).size()) {
								categories += ",";
							}
						}
					}
				}
			} else {
				if (CommonUIUtil.validateInput(params.get("category"))) {
					policy.setCategoryid(Integer.parseInt(params.get("category").toString()));
					categoryIds.add(Integer.parseInt(params.get("category").toString()));
					categories = getCategoryname(Integer.parseInt(params.get("category").toString()));
				}
			}
			policy.setCategory(categories);
			LOGGER.debug(" Selected Categories - " + categories);
			LOGGER.debug(" Selected Categories IDS - " + categoryIds.toString());

			// Same recalculation trigger as in savePolicy, comparing category and oldcategory as
			// text.
			if (CommonUIUtil.validateInput(params.get("category")) && CommonUIUtil.validateInput(params.get("oldcategory"))
					&& !(params.get("category").toString().equals(params.get("oldcategory").toString()))) {
				new SpHighRiskCategoryGenerator(99L).calculateScores(new HashMap<>(), null, true);
			}
			// Absent fields fall back: criticality Low, owner and remediator null, threat
			// indicator -1.
			policy.setCriticality(
					(CommonUIUtil.validateInput(params.get("criticality")) ? params.get("criticality").toString() : "Low"));
			policy.setOwner(
					(CommonUIUtil.validateInput(params.get("ownerIdHidden")) ? params.get("ownerIdHidden").toString() : null));
			policy.setRemediator((CommonUIUtil.validateInput(params.get("remediatorIdHidden"))
					? params.get("remediatorIdHidden").toString() : null));
			policy.setRiskthreatid((CommonUIUtil.validateInput(params.get("threatIndicator"))
					? Long.parseLong(params.get("threatIndicator").toString()) : -1L));
			String userid = params.get("userid").toString();
			policy.setCreatedBy(userid);
			policy.setUpdatedBy(userid);
			// An empty or absent maxrows stores null; other values must parse as a long.
			policy.setMaxresults(CommonUIUtil.validateInput(params.get("maxrows"))
					? Long.valueOf(Long.parseLong(params.get("maxrows").toString())) : null);
			policy.setRealtimecheck(
					(CommonUIUtil.validateInput(params.get("realtimecheck"))) ? Boolean.parseBoolean(params.get("realtimecheck").toString())
							: false);
			// violator is read on both branches and must be present.
			if (CommonUIUtil.validateInput(params.get("realtimecheck")) && Boolean.parseBoolean(params.get("realtimecheck").toString())) {
				policy.setViolator(params.get("violator").toString());
			} else {
				policy.setViolator(params.get("violator").toString());
			}

			// Notification is on only when notify passes validation and parses as true; the
			// template id needs that plus a non-empty emailtemplateid.
			policy.setNotify(
					((CommonUIUtil.validateInput(params.get("notify")) && (Boolean.parseBoolean(params.get("notify").toString())))
							? true : false));

			if (CommonUIUtil.validateInput(params.get("notify")) && Boolean.parseBoolean(params.get("notify").toString())
					&& params.get("emailtemplateid") != null && !params.get("emailtemplateid").toString().equals(""))
				policy.setEmailTemplateId(Long.parseLong(params.get("emailtemplateid").toString()));

			// Account peer transaction check config is saved as a single object
			AccountPeerTransactionCheckConfig aptconfig = new AccountPeerTransactionCheckConfig();
			// Selected attributes are kept in a map whose key and value are the same name, so a
			// repeated name is stored once. The replace removes the four-character text
			// backslash-r-backslash-n, not real line breaks, because the Java literal escapes both
			// backslashes.
			HashMap<String, String> selattrs = new HashMap<String, String>();

			if(CommonUIUtil.validateInput(params.get("resourceattributeids"))){
				if(!params.get("resourceattributeids").getClass().equals(ArrayList.class )){
					selattrs.put((params.get("resourceattributeids").toString()).replace("\\r\\n", ""), (params.get("resourceattributeids").toString()).replace("\\r\\n", ""));
				} else {
					ArrayList<Object> attributes = (ArrayList<Object>)params.get("resourceattributeids");
					String attr = "";
					for(int i=0; i<attributes.size();i++){
						attr = attributes.get(i).toString().replace("\\r\\n", "");
						selattrs.put(attr, attr);
					}
				}
			}

			// The behaviour name defaults to an empty string.
			aptconfig.setBehName((CommonUIUtil.validateInput(params.get("behaviorname")) ? params.get("behaviorname").toString() : ""));
			aptconfig.setAttributeNameMappedAttributeMap(selattrs);

			// threatIndicator and sigmacutoff are parsed without a presence check, so they are
			// required here even though the policy's own threat id has a -1 default above.
			aptconfig.setRiskThreatid(Long.parseLong(params.get("threatIndicator").toString()));
			aptconfig.setSigmaCutoff(Double.parseDouble(params.get("sigmacutoff").toString()));

			List<AccountPeerTransactionCheckConfig> configList = new ArrayList<AccountPeerTransactionCheckConfig>();
			configList.add(aptconfig);

			// The suspect check list id defaults to -1, and the single config is stored as a
			// one-element XML list.
			policy.setSuspectcheckslistid(CommonUIUtil.validateInput(params.get("suspectcheckid"))?Long.parseLong(params.get("suspectcheckid").toString()):-1L);
			policy.setSuspectconfig(JAXBUtilImpl.pojosToXml(configList, AccountPeerTransactionCheckConfig.class));
			// This type string is the one getPoliciesList filters on for its suspectChecksBased
			// search.
			policy.setType("Suspect Check Real Time");

			List<SuspectConditionBean> iecriteria = new ArrayList<SuspectConditionBean>();

			// Repeated rows arrive as parallel lists in_resourceattribute, in_cond, in_value,
			// in_operator and ruleGroupName, read at the same index. Attribute names are
			// lower-cased and accountid becomes accountname, so "AccountId" is stored as
			// accountname. In this list form every row is kept, whatever its value.
			SuspectConditionBean iebean = new SuspectConditionBean();
			if(CommonUIUtil.validateInput(params.get("in_resourceattribute")) && params.get("in_resourceattribute").getClass().equals(ArrayList.class) ){

				ArrayList<Object> attributes = (ArrayList<Object>)params.get("in_resourceattribute");
				ArrayList<Object> conds = (ArrayList<Object>)params.get("in_cond");
				ArrayList<Object> vals = (ArrayList<Object>)params.get("in_value");
				ArrayList<Object> operators = (ArrayList<Object>)params.get("in_operator");
				ArrayList<Object> ruleGroupName = (ArrayList<Object>)params.get("ruleGroupName");


				for(int i=0;i<attributes.size();i++){

					String resattr = attributes.get(i).toString().toLowerCase();
					if(resattr.equals("accountid"))
						resattr = "accountname";
					iebean = new SuspectConditionBean();

					iebean.setGroup((String)ruleGroupName.get(i).toString());
					LOGGER.debug("Group - "+iebean.getGroup());

					iebean.setMappedattribute(resattr);
					LOGGER.debug("mapped attribute - "+iebean.getMappedattribute());

					// An unknown condition leaves the bean's condition unset.
					switch (conds.get(i).toString()) {
						case "equals": iebean.setCondition("CONDITION_EQUALS"); break;
						case "contains": iebean.setCondition("CONDITION_CONTAINS"); break;
						case "notequalto": iebean.setCondition("CONDITION_NOT_EQUALS"); break;
						case "lessthan": iebean.setCondition("CONDITION_LESS_THAN"); break;
						case "greaterthan": iebean.setCondition("CONDITION_GREATER_THAN"); break;
						case "doesnotcontain": iebean.setCondition("CONDITION_DOES_NOT_CONTAIN"); break;
						case "greaterthaneq": iebean.setCondition("CONDITION_GREATER_THAN_OR_EQUALS"); break;
						case "lessthaneq": iebean.setCondition("CONDITION_LESS_THAN_OR_EQUALS"); break;
						case "isnull": iebean.setCondition("CONDITION_IS_NULL"); break;
						case "isnotnull": iebean.setCondition("CONDITION_IS_NOT_NULL"); break;
						case "startswith": iebean.setCondition("CONDITION_STARTS_WITH"); break;
						case "endswith": iebean.setCondition("CONDITION_ENDS_WITH"); break;
						case "doesnotstartwith": iebean.setCondition("CONDITION_DOES_NOT_START_WITH"); break;
						case "doesnotendwith": iebean.setCondition("CONDITION_DOES_NOT_END_WITH"); break;
					}

					LOGGER.debug("condition - "+iebean.getCondition());

					iebean.setValue(vals.get(i).toString());
					LOGGER.debug("value - "+iebean.getValue());

					// in_operator is read at index i before the size check below, so it needs an
					// entry for every attribute row or the log line throws. Any operator other
					// than "and" gives OR.
					LOGGER.debug("operator - "+operators.get(i)+"**");
					if(i<operators.size()){
						if((operators.get(i).toString()).equals("and"))
							iebean.setLogicalCondition("AND");
						else
							iebean.setLogicalCondition("OR");
					}

					LOGGER.debug("logical conditition - "+iebean.getLogicalCondition());
					iecriteria.add(iebean);
					LOGGER.debug("----------------------");
				}

			} else if(CommonUIUtil.validateInput(params.get("in_resourceattribute"))){
				// A single row is read from plain values with the same name mapping.
				String resattr = params.get("in_resourceattribute").toString().toLowerCase();
				if(resattr.equals("accountid"))
					resattr = "accountname";

				iebean = new SuspectConditionBean();
				iebean.setGroup(params.get("ruleGroupName").toString());
				LOGGER.debug("Group - "+iebean.getGroup());

				iebean.setMappedattribute(resattr);
				LOGGER.debug("mapped attribute - "+iebean.getMappedattribute());

				// Only notequalto, isnull and isnotnull accept an empty value; the check after the
				// switch drops the row for any other condition when in_value is empty.
				Boolean allowEmptyValue = false;
				switch (params.get("in_cond").toString()) {
					case "equals": iebean.setCondition("CONDITION_EQUALS"); break;
					case "contains": iebean.setCondition("CONDITION_CONTAINS"); break;
					case "notequalto": iebean.setCondition("CONDITION_NOT_EQUALS"); allowEmptyValue = true; break;
					case "lessthan": iebean.setCondition("CONDITION_LESS_THAN"); break;
					case "greaterthan": iebean.setCondition("CONDITION_GREATER_THAN"); break;
					case "doesnotcontain": iebean.setCondition("CONDITION_DOES_NOT_CONTAIN"); break;
					case "greaterthaneq": iebean.setCondition("CONDITION_GREATER_THAN_OR_EQUALS"); break;
					case "lessthaneq": iebean.setCondition("CONDITION_LESS_THAN_OR_EQUALS"); break;
					case "isnull": iebean.setCondition("CONDITION_IS_NULL"); allowEmptyValue = true; break;
					case "isnotnull": iebean.setCondition("CONDITION_IS_NOT_NULL"); allowEmptyValue = true; break;
					case "startswith": iebean.setCondition("CONDITION_STARTS_WITH"); break;
					case "endswith": iebean.setCondition("CONDITION_ENDS_WITH"); break;
					case "doesnotstartwith": iebean.setCondition("CONDITION_DOES_NOT_START_WITH"); break;
					case "doesnotendwith": iebean.setCondition("CONDITION_DOES_NOT_END_WITH"); break;
				}

				LOGGER.debug("condition - "+iebean.getCondition());

				iebean.setValue(params.get("in_value").toString());
				LOGGER.debug("value - "+iebean.getValue());

				// an empty value is only kept for conditions that do not need one
				if(params.get("in_value").toString().isEmpty()){
					if(allowEmptyValue)
						iecriteria.add(iebean);
				} else  {
					iecriteria.add(iebean);
				}

			}

			// The directive is enabled even when no condition rows were built, in which case an
			// empty list is serialised.
			policy.setDirectiveEnabled(true);

			policy.setDirectiveConfig(JAXBUtilImpl.pojosToXml(iecriteria, SuspectConditionBean.class));

			List<PolicyOutputConfig> pocs = CommonUIUtil.setPolicyOutputFormats(params);
			LOGGER.debug("Output config size() - "+pocs.size());
			policy.setOutputConfigs(pocs);

			// Both saves pass "ActivityOutlier" to PolicyUtil; the boolean is true for a new row.
			if(CommonUIUtil.validateInput(params.get("updatePolicyFlag")) && params.get("updatePolicyFlag").equals("true")){
				PolicyUtil.savePolicy(policy,false,"ActivityOutlier",categoryIds);
			} else {
				PolicyUtil.savePolicy(policy,true,"ActivityOutlier",categoryIds);
			}

			// After saving, a new policy has its id and is added to the auto-case map if it starts
			// a workflow.
			if (policy.isInitiateWorkflow() && policy.getId() != null && !autoCaseGenerationPolicies.containsKey(policy.getId())) {
				autoCaseGenerationPolicies.put(policy.getId(), policy);
				SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);
			}
			// Runs after the save so the policy id is set.
			PolicyUtil.updatePolicyForParentRG(policy.getId(),policy.getResourceGroupId());
			return;
		}catch(Exception e){
			// Exceptions are rethrown unchanged without logging.
			throw e;
		}
	}

	/**
	 * Returns null, not an empty list, when the policy has no chains, so callers must test for
	 * null. The long id is concatenated straight into the HQL.
	 */
	public static List<PolicyChain> getPolicyChainsForPolicyId(long policyId) {
		List<PolicyChain> policyChains = DbUtil.executeHQLQuery("From PolicyChain pc where pc.masterPolicyId = "+policyId);

		return policyChains!=null && !policyChains.isEmpty() ? policyChains : null;
	}

	/**
	 * Replaces every chain of a composite policy: existing PolicyChain rows are deleted, then one
	 * row is saved per posted child, so the policy must already have an id. compositeChildsIndex
	 * is parallel to compositeChilds and gives each child's priority; without compositeChilds the
	 * policy ends with no chains.
	 */
	public static void setPolicyChain(Map<String,Object> params, PolicyMaster policy){
		List<PolicyChain> oldPolicyChains = getPolicyChainsForPolicyId(policy.getId());
		if(oldPolicyChains != null){
			for (PolicyChain opc: oldPolicyChains) {
				DbUtil.delete(opc);
			}
		}

		if(params.get("compositeChilds")!=null){
			if(!(params.get("compositeChilds") instanceof String)){
				ArrayList<String> compositeChildPolicies = (ArrayList<String>)params.get("compositeChilds");
				ArrayList<Object> compositeChildPoliciesIndex = (ArrayList<Object>)params.get("compositeChildsIndex");

				for( int i=0; i< compositeChildPolicies.size();i++){
					PolicyChain policychain = new PolicyChain();
					policychain.setMasterPolicyId(policy.getId());
					policychain.setChildPolicyId(Long.parseLong(compositeChildPolicies.get(i).toString()));
					policychain.setPriority(Integer.parseInt(compositeChildPoliciesIndex.get(i).toString()));
					DbUtil.saveTable(policychain);
				}
			} else {
				PolicyChain policychain = new PolicyChain();
				policychain.setMasterPolicyId(policy.getId());
				policychain.setChildPolicyId(Long.parseLong(params.get("compositeChilds").toString()));
				policychain.setPriority(Integer.parseInt(params.get("compositeChildsIndex").toString()));
				DbUtil.saveTable(policychain);
			}
		}
	}

	/**
	 * Translates a UI condition name to its constant by exact, case-sensitive match over the
	 * fourteen names also handled by the switch blocks in this class. An unknown name returns an
	 * empty string, and a null argument throws.
	 */
	public static String getConditionConstant(String condition) {
		String conditionConstant = "";
		if(condition.equals("equals"))
			conditionConstant = "CONDITION_EQUALS";
		else if(condition.equals("contains"))
			conditionConstant = "CONDITION_CONTAINS";
		else if(condition.equals("doesnotcontain"))
			conditionConstant = "CONDITION_DOES_NOT_CONTAIN";
		else if(condition.equals("notequalto"))
			conditionConstant = "CONDITION_NOT_EQUALS";
		else if(condition.equals("lessthan"))
			conditionConstant = "CONDITION_LESS_THAN";
		else if(condition.equals("greaterthan"))
			conditionConstant = "CONDITION_GREATER_THAN";
		else if(condition.equals("greaterthaneq"))
			conditionConstant = "CONDITION_GREATER_THAN_OR_EQUALS";
		else if(condition.equals("lessthaneq"))
			conditionConstant = "CONDITION_LESS_THAN_OR_EQUALS";
		else if(condition.equals("isnull"))
			conditionConstant = "CONDITION_IS_NULL";
		else if(condition.equals("isnotnull"))
			conditionConstant = "CONDITION_IS_NOT_NULL";
		else if(condition.equals("startswith"))
			conditionConstant = "CONDITION_STARTS_WITH";
		else if(condition.equals("endswith"))
			conditionConstant = "CONDITION_ENDS_WITH";
		else if(condition.equals("doesnotstartwith"))
			conditionConstant = "CONDITION_DOES_NOT_START_WITH";
		else if(condition.equals("doesnotendwith"))
			conditionConstant = "CONDITION_DOES_NOT_END_WITH";
		return conditionConstant;
	}

	/**
	 * Selects the composite key of the source-type row whose name is src and returns its
	 * srcortype; with no match the result is an empty string. Errors are logged by message and
	 * rethrown.
	 */
	public static String getTpiSrcType(String src) throws Exception {
		try{
			String type = "" ;
			Map<String,Object> parameters = new HashMap<String,Object>();
			parameters.put("src", src);
			List<ConfindexsrctypId> ids = DbUtil.executeHQLQueryWithFilters("Select c.id from Confindexsrctyp c where c.id.name = :src",parameters,false);

			if(ids != null && !ids.isEmpty()){
				type = ids.get(0).getSrcortype();
			}
			return type;
		}catch(Exception e){
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	/**
	 * Returns the policy categories the user may see. The base list holds categories with id above
	 * 1000, plus, when the license names any, those license categories by name. It is then
	 * narrowed to the categories allowed by the RBAC configs of the user's security groups. If
	 * that leaves nothing, or the narrowing throws, the base list is returned: ids 1001 and 1002
	 * with allowed {1002} give [1002], while allowed {} gives both.
	 */
	public static List getPolicycategories(){
		List<Policycategory> categories = new ArrayList<Policycategory>();
		List<String> listOfCats = CommonUIUtil.checkAllowedPolicyCategoryFromLicense();
		if(listOfCats.isEmpty()){
			categories = DbUtil.executeHQLQueryWithFilters("select pc from Policycategory pc where pc.id > 1000 order by pc.categoryname asc");
		}else{
			Map catmap = new HashMap();
			catmap.put("liccat", listOfCats.toArray());
			categories = DbUtil.executeHQLQueryWithFilters("select pc from Policycategory pc where pc.id > 1000 OR pc.categoryname in (:liccat) order by pc.categoryname asc",catmap,false);
		}
		try{
			// Group ids are read for the logged-in user and joined with commas into the IN list of
			// the next query.
			List<Long> groupdIds = DbUtil.executeHQLQuery("SELECT distinct(groupid) from SecMembership where userid = '"+CommonUIUtil.getLoggedInUserid()+"'");
			List<SecGroup> secGroups = DbUtil.executeHQLQuery("SELECT sg FROM SecGroup sg where sg.id IN ( "+StringUtils.join(groupdIds, ',')+" )");
			Set<Long> allowedCategories = new HashSet<Long>();
			for(SecGroup secgroup:secGroups){
				// Groups without an RBAC config add no categories.
				if(secgroup.getRbAccessConfig()==null)
					continue;
				AccessControlConfig accessConfig = (AccessControlConfig) JAXBUtilImpl.xmlToPojo(secgroup.getRbAccessConfig(), AccessControlConfig.class);
				List<TenantAccessControlConfig> tenantList = accessConfig.getTenantList();
				// The allowed set is the union over every tenant of every group.
				for(TenantAccessControlConfig tc:tenantList){
					allowedCategories.addAll(tc.getPolicyCategoriesAllowed());
				}
			}
			List<Policycategory> policyCategoryList = new ArrayList<Policycategory>();
			for(Policycategory pc:categories){
				// longValue turns the id into a long, so the boxed lookup matches the set's Long
				// elements whatever numeric wrapper the id uses.
				if(allowedCategories.contains(pc.getId().longValue())){
					policyCategoryList.add(pc);
				}
			}
			return (policyCategoryList!=null && !policyCategoryList.isEmpty())?policyCategoryList:categories;
		}catch(Exception ex){
			return categories;
		}
	}
	
	/**
	 * Keeps policies with functionEnabled 1 and type RISK MODEL and maps category name to policy
	 * name; when two models share a category, the later row overwrites the earlier one.
	 */
	public static Map<String, String> getCatWithModels(){
		String query="Select pm from PolicyMaster pm where pm.functionEnabled=1 and pm.type="+"'"+RMPolicyType+"' ";
    	Map <String, String> catwithmodels = new HashMap<String, String>();
    	List<PolicyMaster> catwithmodelslist = DbUtil.executeHQLQueryWithFilters(query);
    	for(PolicyMaster catwithmodel: catwithmodelslist){
    		catwithmodels.put(catwithmodel.getCategory(), catwithmodel.getName());
    	}
    	return catwithmodels;
    }
	
	/**
	 * Returns the distinct resource groups that have at least one policy in the given category,
	 * sorted by name; the id is concatenated into the HQL.
	 */
	public static List getPolicyDatasourcesByCategory(Long categoryid){
		List categories = new ArrayList();
		categories = DbUtil.executeHQLQueryWithFilters("select distinct rg from Resourcegroups rg, PolicyMaster pm, Policymastercategory pmc" +
				" where pm.resourceGroupId = rg.id and pm.id = pmc.id.policyid and pmc.id.categoryid = "+categoryid+" order by rg.name asc");
		return categories;
	}

	/**
	 * Builds the model for the activity outlier page or dashboard widget. It counts matching risk
	 * rows, then, if any exist, reads one page of them and turns each into a map of display values
	 * with an HTML summary of the transaction. With refreshFlag it also stores the threshold on
	 * the resource. Filters are bound as named parameters shared by the count and page queries, so
	 * both see the same rows.
	 */
	public static HashMap<String,Object> getActivityOutliers(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap<String,Object>();
		List policies = new ArrayList();
		Map<String,Object> parameters = new HashMap<String,Object>();

		// Defaults are written into params, so the caller's map gains threshold 0.00, sort
		// raua.riskscore and order desc when those fail validation or are absent.
		if(params.get("threshold")== null || !CommonUIUtil.validateInput(params.get("threshold").toString())){
			params.put("threshold", "0.00");
		}
		if(params.get("sort") == null || !CommonUIUtil.validateInput(params.get("sort").toString())){
			params.put("sort", "raua.riskscore");
		}
		if(params.get("order") == null || !CommonUIUtil.validateInput(params.get("order").toString())){
			params.put("order", "desc");
		}
		// Page size defaults to 20; an export sets max to -1, which below selects the unpaged
		// query.
		int max = params.get("max")!=null ? Integer.parseInt(params.get("max").toString()) :20;
		if(params.get("exportflag")!=null && params.get("exportflag").toString().equals("true")){
			max = -1;
		}
		int offset = params.get("offset")!=null ?  Integer.parseInt(params.get("offset").toString()) : 0;
		int total = 0;

		// Buttons for every licensed policy workflow are collected, and their action ids are used
		// to fetch button styles.
		List<String> workflowsAllowed = CommonUIUtil.getAllowedWorkflowsFromLicense("Workflows_policy");
		List<Configworkflows> cwList = new ArrayList<Configworkflows>();

		LOGGER.debug(workflowsAllowed);
		List<Long> buttonIds = new ArrayList<Long>();
		for(String workflow: workflowsAllowed){
			List buttons = IncidentsControllerUtil.getConfigworkflowListByName(workflow);
			cwList.addAll(buttons);
		}
		for(Configworkflows button: cwList){
			// Rows without a button action add no style id.
			if(button.getButtonaction()!=null)buttonIds.add(new Long(button.getButtonaction()));
		}

		Map<String,Configworkflowbuttonactions> buttonsStyleMap = IncidentsControllerUtil.getConfigworkflowbuttonStyles(buttonIds);
		model.put("buttonsStyleMap", buttonsStyleMap);
		model.put("buttons",cwList);

		// -1 means no risk type filter; only ids above 0 add one.
		Long riskTypeId = CommonUIUtil.validateInput(params.get("riskTypeId")) ? Long.parseLong(params.get("riskTypeId").toString()) : -1L;
		List outliersList = new ArrayList();
		Boolean hasPrivacyMaster = CommonUIUtil.validateInput(params.get("hasPrivacyMaster"))?Boolean.parseBoolean(params.get("hasPrivacyMaster").toString()):  false;
		Boolean isMasked = CommonUIUtil.getMaskingStatus();
		// The APPLICATION_CONTEXT_CONFIG cache entry must be present, since its privacy flag is
		// read directly.
		ApplicationContextBean bean =(ApplicationContextBean)CreateCacheUtil.getCache().get("APPLICATION_CONTEXT_CONFIG");
		Boolean decryptFlag = bean.isPrivacyMaster();
		model.put("decryptFlag", decryptFlag);
		model.put("isMasked", isMasked);
		model.put("hasPrivacyMaster", hasPrivacyMaster);
		Long generatedtime = CommonUIUtil.validateInput(params.get("generatedtime"))?Long.parseLong(params.get("generatedtime").toString()):-1L;

		// The count and the page share the FROM and WHERE text built in query; only the select
		// clause differs.
		String selClause=" select count(distinct raua.id)";
		String query=" FROM Activitytransactionderived at, RiskAccessUserAttributes raua, Users u, Activityaccount aa, Resources r, Riskthreatindicator rti, Resourcegroups rg";
		query+=" where raua.id.userid = u.id";
		query+=" and raua.id.resourceid = r.id ";
		query+=" and raua.id.attributevalueid = at.id ";
		query+=" and rti.id = raua.riskthreatid";

		if(riskTypeId > 0L) {
			query += " and raua.id.typeid = :riskTypeId";
			parameters.put("riskTypeId", riskTypeId);
		}
		query+="" +
				" and raua.id.accountid = aa.id ";
		query+=" and rg.id = aa.resourcegroupid";

		if(CommonUIUtil.validateInput(params.get("jobId"))){
			query+=" and raua.id.jobid =:jobId";
			parameters.put("jobId", Long.parseLong(params.get("jobId").toString()));
		}
		// resourceId and resourceid are separate inputs with separate bound names; when both are
		// sent both conditions apply.
		if(CommonUIUtil.validateInput(params.get("resourceId"))){
			query+=" and raua.id.resourceid =:resourceId ";
			parameters.put("resourceId", Long.parseLong(params.get("resourceId").toString()));
		}
		if(CommonUIUtil.validateInput(params.get("resourceid"))){
			query+=" and raua.id.resourceid =:resourceid ";
			parameters.put("resourceid", Long.parseLong(params.get("resourceid").toString()));
		}
		if(CommonUIUtil.validateInput(params.get("userid"))){
			query+=" and u.id =:userid ";
			parameters.put("userid", Long.parseLong(params.get("userid").toString()));
		}
		// With the 0.00 default set above, rows need a risk score at least equal to the threshold.
		if(CommonUIUtil.validateInput(params.get("threshold"))){
			query+=" and raua.riskscore >= :threshold";
			parameters.put("threshold", Double.parseDouble(params.get("threshold").toString()));
		}
		if(CommonUIUtil.validateInput(params.get("violatorid"))){
			query+=" and raua.id.accountid = :violatorid";
			parameters.put("violatorid", Long.parseLong(params.get("violatorid").toString()));
		}
		if(CommonUIUtil.validateInput(params.get("riskthreatid"))){
			query+=" and rti.id = :riskthreatid";
			parameters.put("riskthreatid", Long.parseLong(params.get("riskthreatid").toString()));
		}

		// The dashboard view shows only rows marked valid and current.
		if(CommonUIUtil.validateInput(params.get("view")) && params.get("view").toString().equals("dashboard")){
			query+=" and raua.valid=1  and raua.currentvalue = 1";
		}
		LOGGER.debug("getActivityOutliers total query "+selClause+query);
		LOGGER.debug("getActivityOutliers total parameters "+parameters);
		// A caller paging through results can send totalRecs to reuse an earlier count and skip
		// the count query.
		if(!CommonUIUtil.validateInput(params.get("totalRecs"))){
			List outliersListTotal = DbUtil.executeHQLQueryWithFilters(selClause+query,parameters,false);
			total = outliersListTotal.size() > 0 ? Integer.parseInt(outliersListTotal.get(0).toString()) : 0;
		} else {
			total = CommonUIUtil.validateInput(params.get("totalRecs"))?Integer.parseInt(params.get("totalRecs").toString()):0;
		}
		// With a zero total no page query runs and the list stays empty.
		if(total> 0){
			// Column positions matter: the loop below reads them by index, from u.id at 0 to the
			// Users entity at 23, the job id (an empty literal on the dashboard) at 24 and
			// commentstime at 29.
			selClause=" select distinct u.id,u.employeeid, u.firstname,u.lastname,aa.accountname,raua.riskscore, raua.id.attributevalueid, aa.id";
			selClause+=", aa.encrypted,u.encrypted,raua.generatedtime,aa.resourceid,aa.resourcegroupid, r.resourcename, rti.id, rti.threatname, rg.name";
			selClause+=", raua.action, raua.comments,raua.exceptionfrom,raua.exceptionto,raua.violationcount, raua.id.typeid, u";
			if(CommonUIUtil.validateInput(params.get("view")) && params.get("view").toString().equals("dashboard"))
				selClause+=" ,''";
			else
				selClause+=" ,raua.id.jobid";
			selClause+=", raua.id.trackingid, raua.actioncomment, raua.actiontime, raua.comments, raua.commentstime";
			Set<String> sortableColumns = new HashSet<String>();
			// The sort whitelist is the select list itself: the leading select distinct is
			// stripped and the rest split on commas. A sort value not in that list, such as
			// "u.email", falls back to raua.riskscore, and any order other than asc becomes desc.
			for(String col : selClause.trim().replaceFirst("(?i)^select\\s+distinct\\s+", "").split(",")){
				sortableColumns.add(col.trim());
			}
			String sortColumn = params.get("sort").toString().trim();
			if(!sortableColumns.contains(sortColumn)){
				sortColumn = "raua.riskscore";
			}
			String sortOrder = "asc".equalsIgnoreCase(params.get("order").toString().trim()) ? "asc" : "desc";
			query+=" order by "+sortColumn+" "+sortOrder;
			LOGGER.debug("getActivityOutliers parameters "+parameters);
			LOGGER.debug("getActivityOutliers query "+selClause+query);
			// A max of -1 loads every row; otherwise offset and max page the query.
			if(max==-1){
				outliersList = DbUtil.executeHQLQueryWithFilters(selClause+query,parameters,false);
			}else{
				outliersList = DbUtil.executeHQLQueryWithFilters(selClause+query,parameters,false,offset,max);
			}

			Map<String,Object> policy = new HashMap();
			ArrayList<String[]> tranValues =  new ArrayList<String[]>();
			Calendar c = Calendar.getInstance();
			for(Object obj:outliersList){
				// Index positions follow the select list above; comments is put twice, so the
				// value from v[28] replaces the one from v[18].
				Object[] v = (Object[])obj;
				Users userinst = (Users)v[23];
				policy = new HashMap<String,Object>();
				policy.put("employeeid",v[1]);
				policy.put("firstname",v[2]);
				policy.put("lastname",v[3]);
				policy.put("encrypted",v[9]);
				policy.put("resourcegroupid",v[12]);
				policy.put("resourcename",v[13]);
				policy.put("resourceid",v[11]);
				policy.put("accountname",v[4]);
				policy.put("accountid",v[7]);
				policy.put("tranid",v[6]); // attributevalueid
				policy.put("generateddate",CommonUIUtil.getDateStringForUI((Date)v[10],false));
				policy.put("riskscore",v[5]);
				policy.put("userid",v[0]);
				policy.put("risktypeid",v[22]);
				policy.put("encryptedaccount",v[8]);
				policy.put("ipaddress",v[10]);
				policy.put("riskthreatid", v[14]);
				policy.put("threatname", v[15]);
				policy.put("resourcegroupname", v[16]);
				policy.put("action", v[17]);
				policy.put("comments", v[18]);
				policy.put("exceptionfrom", v[19]);
				policy.put("exceptionto", v[20]);
				policy.put("violationcount",v[21]);
				policy.put("jobid",v[24]);
				policy.put("objectid",v[25]);
				policy.put("actioncomment",v[26]);
				policy.put("actiontime",v[27]);
				policy.put("comments",v[28]);
				policy.put("commentstime",v[29]);
				// The inwhitelist key is present only when a whitelist entry exists; otherwise the
				// map has no such key at all.
				Syswhitelist swlInst = CommonUIUtil.getSyswhitelistInstance((Long)v[7], (Long)v[22], "ActivityPeer", "Activityaccount", (Long)v[14]);
				if(swlInst!=null){
					policy.put("inwhitelist","true");
				}
				Boolean inWatchList = ManageDataControllerUtil.isInWatchlist(v[7].toString(), "Activityaccount");
				policy.put("inwatchlist",inWatchList);
				// These attributes stay in the HTML but get the hiding classes, and they are still
				// included in the exported text.
				List<Resourceattributes> uiDisplayDisabledAttrs = ResourceUtilImpl.getAllUIDisabledResourceAttributesHeaderOrdered((Long)v[12]);
				policy.put("uiDisplayEnabledAttrs",uiDisplayDisabledAttrs);
				// Each derived value arrives as an array with the attribute name at index 1 and
				// its value at index 2.
				tranValues = TranDerivedUtilImpl.getDerivedTranHashFromTranId(((Long)v[6]),((Long)v[12]));
				String tranName = "";
				String exportedtranname = "";
				int length = tranValues.size();
				for(int k =0; k< length; k++){
					String[] tranNames = tranValues.get(k);
					String attrUiDisplay = "";
					for(int m=0;m<uiDisplayDisabledAttrs.size();m++){
						if(uiDisplayDisabledAttrs.get(m).getAttribute().equals(tranNames[1].toString())){
							attrUiDisplay = "ui-display-disabled-attrs displayNone";
							break;
						}
					}
					// Entries without a name are skipped, and names and values are HTML-escaped
					// for the page. The export text joins name:value pairs with "|" and ends the
					// last with a space, e.g. "city:Paris|dept:HR ".
					if(CommonUIUtil.validateInput(tranNames[1])){
						tranName += "<div class='pull-left "+attrUiDisplay+"'><span class='attr-name'>"+StringEscapeUtils.escapeHtml4(tranNames[1])+": </span>"+StringEscapeUtils.escapeHtml4(tranNames[2])+"</div>";
						tranName += "<div class='margin-lt-5 margin-rt-5 dash-v-sep pull-left "+attrUiDisplay+"'>|</div>";
						exportedtranname+= tranNames[1]+":"+tranNames[2]+(k<length-1?"|":" ");
					}
				}
				policy.put("tranname", tranName);
				policy.put("exportedtranname", exportedtranname);
				policies.add(policy);
			}
		}

		//Saving the threshold
		if(CommonUIUtil.validateInput(params.get("refreshFlag"))){
			// refreshFlag stores the threshold on the resource given by resourceId; resourceId has
			// to be sent, since the update binds :resourceid.
			parameters = new HashMap<String,Object>();
			String updateQuery = "update Resources set activityoutlierthreshold=:threshold  where id = :resourceid";
			if(CommonUIUtil.validateInput(params.get("threshold"))){
				parameters.put("threshold", Double.parseDouble(params.get("threshold").toString()));
			}
			if(CommonUIUtil.validateInput(params.get("resourceId"))){
				parameters.put("resourceid", Long.parseLong(params.get("resourceId").toString()));
			}
			DbUtil.executeHQLQueryWithFilters(updateQuery,parameters,true);
		}

		model.put("max", max);
		model.put("offset", offset);
		model.put("total", total);
		model.put("outliersList", policies);
		String templateName ="";
		// The template choice follows the same dashboard test as the filters above.
		if(CommonUIUtil.validateInput(params.get("view")) && params.get("view").toString().equals("dashboard"))
			templateName =  "/dashboard/widgets/highRiskActivities/userOutlierDetails";
		else
			templateName =  "outliers/activityOutliers/showActivityOutliersByJob";
		List configWorkflows = IncidentsControllerUtil.getWorkflowNames();
		model.put("configWorkflows", configWorkflows);
		model.put("templateName", templateName);
		// Filter inputs are returned in the model unchanged, absent ones as null.
		model.put("jobId", params.get("jobId"));
		model.put("resourceId", params.get("resourceId"));
		model.put("resourceid", params.get("resourceid"));
		model.put("threshold", params.get("threshold"));
		model.put("updateDiv", params.get("updateDiv"));
		model.put("userid", params.get("userid"));
		model.put("violatorid", params.get("violatorid"));
		model.put("source", params.get("source"));
		model.put("generatedtime", params.get("generatedtime"));
		model.put("riskthreatid", params.get("riskthreatid"));
		model.put("returnEntity", params.get("returnEntity"));
		model.put("policyid", params.get("policyid"));

		return model;
	}

	/**
	 * Finds the function by its string, then its parameter rows; an unknown function or any error
	 * gives an empty list, errors being logged.
	 */
	public static List getParameterLabels(String funStr) {
		List<PolicyFunction> function = new ArrayList<PolicyFunction>();
		List<PolicyFunctionParameter> labels = new ArrayList<PolicyFunctionParameter>();
		try{
			Map<String,Object> parameters = new HashMap<String,Object>();
			parameters.put("str", funStr);
			function = DbUtil.executeHQLQueryWithFilters("From PolicyFunction pf where pf.functionString = :str", parameters, false);
			if(0 < function.size()){
				labels = DbUtil.executeHQLQueryWithFilters("From PolicyFunctionParameter fp where fp.policyFunctionId = "+function.get(0).getId());
			}
		} catch(Exception e){
			LOGGER.error(e.getMessage());
		}
		return labels;
	}

	/**
	 * Builds the model for editing include/exclude rules: stored criteria from the policy, plus
	 * the resource groups and activity attributes to offer. Resource groups come from rgids, else
	 * from a single resource type, else the first 1000 groups by name.
	 */
	public static HashMap<String,Object> getIncludeExcludeRules(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap <String, Object>();
		try {
			if(params.get("policyid") != null && !(params.get("policyid").toString()).equals("")){
				String query = "select pm From PolicyMaster pm where pm.id = :policyid";
				Map<String,Object> parameters = new HashMap<String,Object>();
				parameters.put("policyid",Long.parseLong(params.get("policyid").toString()));
				List<PolicyMaster> policymasterList = DbUtil.executeHQLQueryWithFilters(query,parameters,false);

				PolicyMaster policymasterInstance = policymasterList!=null && !policymasterList.isEmpty()?policymasterList.get(0):null;
				// Stored criteria are read from functionConfig only when Hadoop is enabled and the
				// config is non-empty; otherwise criteriaList is absent from the model.
				if(policymasterInstance != null && CommonUtility.isHadoopEnabled() && (policymasterInstance.getFunctionConfig() != null) && !("").equals(policymasterInstance.getFunctionConfig().toString())){
					List <SuspectConditionBean> bppolicyfilter = JAXBUtilImpl.xmlToPojos(policymasterInstance.getFunctionConfig(), SuspectConditionBean.class);
					if(!bppolicyfilter.isEmpty()){
						model.put("criteriaList", bppolicyfilter);
					}
				}
			}

			List rglist = new ArrayList();
			List ralist = new ArrayList();
			if(CommonUIUtil.validateInput(params.get("rgids"))){
				// A single rgid gives one group and its attributes; a list is deduplicated by id
				// and then by group object, so each group's attributes are added once.
				if(!params.get("rgids").getClass().equals(ArrayList.class)){
					ralist = CommonUIUtil.getResourceGroupActivityAttributesList(Long.parseLong(params.get("rgids").toString()));
					rglist.add(CommonUIUtil.getResourceGroupInstance(Long.parseLong(params.get("rgids").toString())));
				} else{
					List<String> rgids = (ArrayList<String>)params.get("rgids");
					List rgidsUsed = new ArrayList<Object>();
					for(Object obj : rgids){
						if(!rgidsUsed.contains(Long.parseLong((String)obj))){
							Resourcegroups rginst = CommonUIUtil.getResourceGroupInstance(Long.parseLong((String)obj));
							if(!rglist.contains(rginst)){
								rglist.add(rginst);
								ralist.addAll(CommonUIUtil.getResourceGroupActivityAttributesList(rginst.getId()));
							}
						}
						rgidsUsed.add(Long.parseLong((String)obj));
					}
				}
			} else if(CommonUIUtil.validateInput(params.get("resourcetypes"))){
				// Only a single resource type is handled; a list of types leaves both lists empty.
				if(!params.get("resourcetypes").getClass().equals(ArrayList.class)){
					rglist = CommonUIUtil.getResourceGroupsListForResourceType(Long.parseLong(params.get("resourcetypes").toString()));
					for(Object obj:rglist){
						Resourcegroups rg = (Resourcegroups)obj;
						ralist.addAll(CommonUIUtil.getResourceGroupActivityAttributesList(rg.getId()));
					}
				}
			} else{
				rglist = CommonUIUtil.paginatedSearchList("Resourcegroups",null,null,"name","asc",0,1000);
				for(Object obj:rglist){
					Resourcegroups rg = (Resourcegroups)obj;
					ralist.addAll(CommonUIUtil.getResourceGroupActivityAttributesList(rg.getId()));
				}
			}
			model.put("rglist", rglist);
			model.put("ralist", ralist);
			return model;
		} catch(Exception err){
			throw err;
		}
	}

	/**
	 * Builds the policy list page. sort, order and the search column are checked against
	 * PolicyMaster by ValidationUtil before being spliced into the HQL; when they fail, no query
	 * runs and the page is empty with total 0. Each row pairs a policy with one category id, so a
	 * policy in two categories appears twice.
	 */
	public static HashMap<String,Object> getPoliciesList(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap<String, Object>();
		List<Object[]> policies = new ArrayList<Object[]>();
		if(params.get("sort") == null || !CommonUIUtil.validateInput(params.get("sort").toString())){
			params.put("sort", "pm.name");
		}
		if(params.get("order") == null || !CommonUIUtil.validateInput(params.get("order").toString())){
			params.put("order", "asc");
		}
		// Page size defaults to 100 and offset to 0.
		int max = CommonUIUtil.validateInput(params.get("max")) ? Integer.parseInt(params.get("max").toString()) : 100;
		int offset = CommonUIUtil.validateInput(params.get("offset")) ? Integer.parseInt(params.get("offset").toString()) : 0;
		int total = 0;

		String column = CommonUIUtil.validateInput(params.get("searchPoliciesAttrs")) ? params.get("searchPoliciesAttrs").toString() : "name";
		String val = CommonUIUtil.validateInput(params.get("searchPoliciesText")) ? params.get("searchPoliciesText").toString() : "";
		// Searching by resource group also returns the data source's resource type name as dsType.
		if (column.equals("resourceGroupId") && !val.isEmpty()) {
			Resourcegroups rgInstance=(Resourcegroups)CommonUIUtil.getResourceGroupInstance(Long.parseLong(val));
			if (rgInstance != null && rgInstance.getResourcetypeid() != null) {
				Configresourceparsers resourcetype = ReportUtil.getResourceTypeInstance(rgInstance.getResourcetypeid());
				if (resourcetype != null) {
					model.put("dsType", resourcetype.getResourcetype());
				}
			}
		}
		boolean validColumns=ValidationUtil.validateColumnsAndOrder(PolicyMaster.class, Arrays.asList(params.get("sort").toString(),column), params.get("order").toString());
		String query="";
		if (validColumns) {
			// No search text lists every non-model policy whose resource group is 0 or a group
			// whose parentstatus is not 1.
			if (!CommonUIUtil.validateInput(val)) {
				query = "Select  pm ,pmc.id.categoryid from PolicyMaster pm , Policymastercategory pmc  where pmc.id.policyid=pm.id and (pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and pm.type not in ('RISK MODEL','RISK THREAT MODEL') order by "+params.get("sort").toString()+" "+params.get("order").toString();
				policies = DbUtil.executeHQLQueryWithFilters(query,offset,max);
				query = "select count(id) from PolicyMaster pm , Policymastercategory pmc where pmc.id.policyid=pm.id and (pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and pm.type not in ('RISK MODEL','RISK THREAT MODEL')";
				List totalRec = DbUtil.executeHQLQueryWithFilters(query);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			} else if (column.equalsIgnoreCase("watchlists") ) {
				// A watchlist search treats the text as a watchlist id, which must parse as a
				// long.
				query = "Select  pm,pmc.id.categoryid  from PolicyMaster pm,PolicyWatchlist pwl,Policymastercategory pmc where pmc.id.policyid=pm.id and pwl.policyId=pm.id and pwl.watchlistId=:wlid";
				query+=" and  pm.type not in ('RISK MODEL','RISK THREAT MODEL')";
				query+= " order by " + (String)params.get("sort").toString() + " " + params.get("order").toString();
				Map<String,Object> parameters = new HashMap<String,Object>();
				parameters.put("wlid", Long.parseLong(val));
				policies = DbUtil.executeHQLQueryWithFilters(query,parameters,false,offset,max);
				query = "select count(distinct pm.id) from PolicyMaster pm ,PolicyWatchlist pwl where pwl.policyId=pm.id and pwl.watchlistId=:wlid";
				query+=" and  pm.type not in ('RISK MODEL','RISK THREAT MODEL')";
				List totalRec = DbUtil.executeHQLQueryWithFilters(query, parameters ,false);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			} else if(column.equalsIgnoreCase("type")){
				// Type search values: directHqlBased selects direct-HQL queries,
				// suspectChecksBased the real-time suspect checks, and any other text rule-built
				// queries. The count runs on PolicyMaster alone while the page joins categories,
				// so the two can differ for multi-category policies.
				String filterCond = "type='Query' and directhql=false";
				if(val.equals("directHqlBased")){
					filterCond = "type='Query' and directhql=true";
				}else if(val.equals("suspectChecksBased")){
					filterCond = "type='Suspect Check Real Time'";
				}
				String typeQuery = "select pm , pmc.id.categoryid FROM PolicyMaster pm,Policymastercategory pmc where pmc.id.policyid=pm.id and "+filterCond;
				typeQuery+=" and  type not in ('RISK MODEL','RISK THREAT MODEL')";
				String queryTotal ="select count(*) from PolicyMaster where "+filterCond;
				queryTotal+=" and  type not in ('RISK MODEL','RISK THREAT MODEL')";
				policies = DbUtil.executeHQLQueryWithFilters(typeQuery,offset,max);
				List totalRec = DbUtil.executeHQLQueryWithFilters(queryTotal);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			} else {
				// A "*" becomes the LIKE wildcard, so "fin*" matches values starting with fin;
				// text without "*" must match the whole column value.
				if(val.contains("*")){
					val = val.replace("*", "%");
				}
				Map<String,Object> parameters = new HashMap<String,Object>();
				parameters.put("val", val);
				query = "Select pm,pmc.id.categoryid from PolicyMaster pm ,Policymastercategory pmc ";
				query+=" where pmc.id.policyid=pm.id and "+column+" like :val ";
				query+=" and  pm.type not in ('RISK MODEL','RISK THREAT MODEL')";
				query+=" order by "+params.get("sort").toString()+" "+params.get("order").toString();
				policies = DbUtil.executeHQLQueryWithFilters(query,parameters,false,offset,max);
				query = "select count(id) from PolicyMaster pm ,Policymastercategory pmc where pmc.id.policyid=pm.id and "+column+" like :val";
				query+=" and  pm.type not in ('RISK MODEL','RISK THREAT MODEL')";
				List totalRec = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			}
		}
		List<PolicyMaster> newlistpolicies = new ArrayList<PolicyMaster>();

		for(Object[] policy:policies){
			// Each policy is cloned so the category id of this row is written onto a copy rather
			// than onto the object the query returned.
			PolicyMaster pm = (PolicyMaster)((PolicyMaster)policy[0]).clone();
			pm.setCategoryid(((Long)policy[1]).intValue());
			newlistpolicies.add(pm);

		}
		LOGGER.debug("query - "+query);
		model.put("policies", newlistpolicies);
		model.put("objectsList", newlistpolicies);
		model.put("total", total);
		model.put("offset", offset);
		model.put("max", max);
		model.put("searchPoliciesText", val);
		model.put("searchPoliciesAttrs", column);
		model.put("updateDiv", params.get("updateDiv"));
		model.put("basicView", params.get("basicView"));
		return model;
	}

	/**
	 * Lists the distinct threat indicators used by non-model policies, each row holding threat id,
	 * criticality, name and one category id. The sort and order defaults are written into params;
	 * the query itself has no order by clause.
	 */
	public static HashMap<String,Object> getThreatsList(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap<String, Object>();
		List threatslist = new ArrayList();
		if(params.get("sort") == null || !CommonUIUtil.validateInput(params.get("sort").toString())){
			params.put("sort", "rti.threatname");
		}
		if(params.get("order") == null || !CommonUIUtil.validateInput(params.get("order").toString())){
			params.put("order", "asc");
		}

		String query="Select distinct rti.id,rti.criticality,rti.threatname, pc.id from Riskthreatindicator rti, PolicyMaster pm, Policymastercategory pmc, Policycategory pc ";
		query+=" where rti.id = pm.riskthreatid and pm.type not in ('RISK MODEL','RISK THREAT MODEL') ";
		query+=" and rti.id = pmc.riskthreatid and pmc.id.policyid = pm.id and pc.id = pmc.id.categoryid";
		threatslist = DbUtil.executeHQLQuery(query);

		model.put("threatslist", threatslist);


		return model;
	}

	/**
	 * Lists outlier policies of the six peer and suspect activity types, with the same column
	 * validation and resource-group rule as getPoliciesList. The search uses LIKE without turning
	 * "*" into a wildcard.
	 */
	public static HashMap<String,Object> getSuspectPoliciesList(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap<String, Object>();
		List policies = new ArrayList();
		if(params.get("sort") == null || !CommonUIUtil.validateInput(params.get("sort").toString())){
			params.put("sort", "pm.name");
		}
		if(params.get("order") == null || !CommonUIUtil.validateInput(params.get("order").toString())){
			params.put("order", "asc");
		}
		// max and offset are parsed whenever present, so an empty value throws.
		int max = params.get("max")!=null ? Integer.parseInt(params.get("max").toString()) :100;
		int offset = params.get("offset")!=null ?  Integer.parseInt(params.get("offset").toString()) : 0;
		int total = 0;

		String column = CommonUIUtil.validateInput(params.get("searchPoliciesAttrs")) ? params.get("searchPoliciesAttrs").toString() : "name";
		String val = CommonUIUtil.validateInput(params.get("searchPoliciesText")) ? params.get("searchPoliciesText").toString() : "";
		if (column.equals("resourceGroupId") && !val.isEmpty()) {
			Resourcegroups rgInstance=(Resourcegroups)CommonUIUtil.getResourceGroupInstance(Long.parseLong(val));
			if (rgInstance != null && rgInstance.getResourcetypeid() != null) {
				Configresourceparsers resourcetype = ReportUtil.getResourceTypeInstance(rgInstance.getResourcetypeid());
				if (resourcetype != null) {
					model.put("dsType", resourcetype.getResourcetype());
				}
			}
		}

		boolean validColumns=ValidationUtil.validateColumnsAndOrder(PolicyMaster.class, Arrays.asList(params.get("sort").toString(),column), params.get("order").toString());

		String query="";
		if (validColumns) {
			if(!CommonUIUtil.validateInput(val)){
				query = "Select distinct pm from PolicyMaster pm where (pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and pm.type in ('Peer Activity Outlier','Suspect Activity Outlier','Peer Activity IP Outlier','Peer Activity Resource Outlier','Peer Tier2 Activity Outlier','Suspect Tier2 Activity Outlier') order by "+params.get("sort").toString()+" "+params.get("order").toString();
				policies = DbUtil.executeHQLQueryWithFilters(query,offset,max);
				query = "select count(pm.id) from PolicyMaster pm where(pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and pm.type in ('Peer Activity Outlier','Suspect Activity Outlier','Peer Activity IP Outlier','Peer Activity Resource Outlier','Peer Tier2 Activity Outlier','Suspect Tier2 Activity Outlier') ";
				List totalRec = DbUtil.executeHQLQueryWithFilters(query);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			}
			else {
				Map<String,Object> parameters = new HashMap<String,Object>();
				parameters.put("val", val);
				query = "Select distinct pm from PolicyMaster pm ";
				query+=" where (pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and "+column+" like :val ";
				query+=" and pm.type in ('Peer Activity Outlier','Suspect Activity Outlier','Peer Activity IP Outlier','Peer Tier2 Activity Outlier','Peer Activity Resource Outlier' ,'Suspect Tier2 Activity Outlier') ";
				query+=" order by "+params.get("sort").toString()+" "+params.get("order").toString();
				LOGGER.debug("query - "+query);
				policies = DbUtil.executeHQLQueryWithFilters(query,parameters,false,offset,max);
				query = "select count(pm.id) from PolicyMaster pm where (pm.resourceGroupId = 0 or pm.resourceGroupId in( Select rg.id from Resourcegroups rg where parentstatus != 1)) and "+column+" like :val and pm.type in ('Peer Activity Outlier','Suspect Activity Outlier','Peer Activity IP Outlier','Peer Tier2 Activity Outlier','Peer Activity Resource Outlier' ,'Suspect Tier2 Activity Outlier') ";
				List totalRec = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
				total = totalRec.size() > 0 ? Integer.parseInt(totalRec.get(0).toString()) : 0;
			}
		}

		LOGGER.debug("Total query - "+query);
		model.put("policies", policies);
		model.put("objectsList", policies);
		model.put("total", total);
		model.put("offset", offset);
		model.put("max", max);
		model.put("searchPoliciesText", val);
		model.put("searchPoliciesAttrs", column);
		model.put("updateDiv", params.get("updateDiv"));
		model.put("basicView", params.get("basicView"));
		return model;
	}

	/**
	 * Splits a resource group's group-level attributes (resourceid -1) into those mapped to
	 * transactionstring1, returned as "on", and the rest, returned as "off", leaving out account,
	 * IP and date/time attributes. toks starts empty and is not filled, so the first query matches
	 * transactionstring1 and the second excludes it.
	 */
	public static HashMap<String,Object> loadPGOutliersAttrs(Map<String,Object> params) throws Exception {
		HashMap<String,Object> model = new HashMap<String,Object>();
		String[] toks = {};
		List activityAttributesOn = new ArrayList();
		List activityAttributesOff = new ArrayList();
		String query = "";
		String queryAttr = "";
		Map<String,Object> parameters = new HashMap<String,Object>();

		if(CommonUIUtil.validateInput(params.get("resourcegroupid"))){
			parameters.put("resourcegroupid", Long.parseLong(params.get("resourcegroupid").toString()));
			if(toks != null && toks.length > 0){
				for(int i=0;i<toks.length;i++){
					if(CommonUIUtil.validateInput(toks[i])){
						queryAttr += ("'"+toks[i]+"'");
					}else{
						queryAttr = "'transactionstring1'";
					}
					if(i<toks.length-1 )
						queryAttr+=",";
				}
			} else {
				queryAttr+= ("'transactionstring1'");
			}
			query = "Select id,attribute from Resourceattributes where mappedattribute in (";
			query+=queryAttr;
			query+=") and resourcegroupid = :resourcegroupid and resourceid = -1";
			// Without Hadoop only aggregator attributes are listed, in both queries.
			if( !CommonUtility.isHadoopEnabled() ){
				query+=" and aggregator = true";
			}
			query+=" and mappedattribute not in ('AccountId','IPAddress','DATE','TIME','DATETIME')";
			LOGGER.debug("loadPGOutliersAttrs - query attrs on - "+query);
			activityAttributesOn = DbUtil.executeHQLQueryWithFilters(query,parameters,false);

			query = "Select id,attribute from Resourceattributes where mappedattribute not in (";
			if(toks != null && toks.length > 0)
				query+=queryAttr+",";
			query+="'AccountId','IPAddress','transactionstring1','DATE','TIME','DATETIME')";
			query+=" and resourcegroupid = :resourcegroupid and resourceid = -1";
			if( !CommonUtility.isHadoopEnabled() ){
				query+=" and aggregator = true";
			}
			LOGGER.debug("loadPGOutliersAttrs - query - "+query);
			activityAttributesOff = DbUtil.executeHQLQueryWithFilters(query,parameters,false);
			// The group's full activity attribute list is also returned as ralist.
			model.put("ralist", CommonUIUtil.getResourceGroupActivityAttributesList(Long.parseLong(params.get("resourcegroupid").toString())));
		}

		model.put("activityAttributesOn", activityAttributesOn);
		model.put("activityAttributesOff", activityAttributesOff);
		model.put("resourcegroupid", params.get("resourcegroupid"));
		model.put("resourcetypeid", params.get("resourcetypeid"));

		return model;

	}

	/**
	 * Saves a suspect activity outlier policy. The form becomes a SuspectOutlierConfigBean
	 * (resource scope, dates, sigma, checks, custom sigma cut-offs) stored as XML in
	 * suspectconfig, a list of SuspectCheckConfigBean stored in functionConfig, and exclusion
	 * conditions stored in directiveConfig. The type is Suspect Tier2 Activity Outlier for tier2
	 * and Suspect Activity Outlier otherwise.
	 */
	public static void saveSCBasedOutlierPolicy(Map<String,Object> params) throws Exception {
		try {
			SuspectOutlierConfigBean config = new SuspectOutlierConfigBean();

			Integer sigmaCutoff = -1;
			ArrayList<Integer> categoryIds = new ArrayList<Integer>();
			Long riskThreatIndicator = -1L;
			// Stays -1 unless the scope is specific resource groups, in which case it holds the
			// last group id posted; this value becomes the policy's resource group.
			Long resourceGroupId = -1L;

			if (CommonUIUtil.validateInput(params.get("threatIndicator"))) {
				riskThreatIndicator = Long.parseLong(params.get("threatIndicator").toString());
			}
			String categories = "";
			// Category ids and names are collected as in savePolicy, but no categoryid is set on a
			// policy object here.
			if (!(params.get("category") instanceof String)) {
				String wlentities = "";
				if (params.get("category") != null) {
					for (int ct = 0; ct < ((ArrayList<String>) params.get("category")).size(); ct++) {
						if (CommonUIUtil.validateInput(((ArrayList<String>) params.get("category")).get(ct))) {
							categoryIds.add(Integer.parseInt((((ArrayList<String>) params.get("category")).get(ct)).toString()));
							categories += getCategoryname(Integer.parseInt((((ArrayList<String>) params.get("category")).get(ct)).toString()));
							if (ct + 1 != ((ArrayList<String>) params.get("category")).size()) {
								categories += ",";
							}
						}
					}
				}
			} else {
				if (CommonUIUtil.validateInput(params.get("category"))) {
					categoryIds.add(Integer.parseInt(params.get("category").toString()));
					categories = getCategoryname(Integer.parseInt(params.get("category").toString()));
				}
			}

			LOGGER.debug(" Selected Categories - " + categories);
			LOGGER.debug(" Selected Categories IDS - " + categoryIds.toString());

			Boolean enableWorkflow = false;
			Boolean incremental = false;
			Boolean skipRiskScore = false;
			ArrayList<Long> resourceIds = new ArrayList<Long>();
			Boolean allResources = false;
			ArrayList<Long> resourceTypeIds = new ArrayList<Long>();
			ArrayList<Long> resourceGroupIds = new ArrayList<Long>();

			HashMap<Integer, String> checkids = new HashMap<Integer, String>();

			if (CommonUIUtil.validateInput(params.get("chkSkipRiskScore")) && params.get("chkSkipRiskScore").toString().equals("true"))
				skipRiskScore = true;

			// selectResourcesCriteria is required: 5 covers all resources, 6 lists resource ids, 7
			// resource type ids and 8 resource group ids. Any other code sets no scope and leaves
			// allResources false.
			if (params.get("selectResourcesCriteria").toString().equals("5")) {
				LOGGER.debug("saveSCBasedOutlierPolicy - All Resources Selected");
				allResources = true;
				config.setResourceIds(null);
				config.setResourceTypeIds(null);
			} else if (params.get("selectResourcesCriteria").toString().equals("6")) {
				LOGGER.debug("saveSCBasedOutlierPolicy - Specific Resources Selected");
				if(!(params.get("selectedResources") instanceof String)){
					for(Object resource : (ArrayList<Object>)params.get("selectedResources")){
						resourceIds.add(Long.parseLong(resource.toString()));
					}
				} else {
					Object resource = params.get("selectedResources");
					resourceIds.add(Long.parseLong(resource.toString()));
				}
				config.setResourceIds(resourceIds);
				config.setResourceTypeIds(null);

			} else if (params.get("selectResourcesCriteria").toString().equals("7")) {
				LOGGER.debug("saveSCBasedOutlierPolicy - Specific Resources Types Selected");
				if(!(params.get("selectedResourceTypes") instanceof String)){
					for(Object resourcetype : (ArrayList<Object>)params.get("selectedResourceTypes")){
						resourceTypeIds.add(Long.parseLong(resourcetype.toString()));
					}
				} else {
					Object resourcetype = params.get("selectedResourceTypes");
					resourceTypeIds.add(Long.parseLong(resourcetype.toString()));
				}
				config.setResourceIds(null);
				config.setResourceTypeIds(resourceTypeIds);

			} else if (params.get("selectResourcesCriteria").toString().equals("8")) {
				LOGGER.debug("saveSCBasedOutlierPolicy - Specific Resources Groups Selected");
				if(!(params.get("selectedResourceGroup") instanceof String)){
					// For ["4","9"] the group ids are [4, 9] and resourceGroupId ends as 9.
					for(Object rg : (ArrayList<Object>)params.get("selectedResourceGroup")){
						resourceGroupIds.add(Long.parseLong(rg.toString()));
						resourceGroupId = Long.parseLong(rg.toString());
					}
				} else {
					Object rg = params.get("selectedResourceGroup");
					resourceGroupIds.add(Long.parseLong(rg.toString()));
					resourceGroupId = Long.parseLong(rg.toString());
				}
				config.setResourceGroupIds(resourceGroupIds);
			}
			config.setAllResources(allResources);

			// Dates are parsed as month/day/year with a 24-hour time; another layout throws
			// ParseException.
			DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

			if (CommonUIUtil.validateInput(params.get("chkIncremental")) && params.get("chkIncremental").toString().equals("true"))
				incremental = true;

			config.setIncrementalJob(incremental);
			LOGGER.debug("saveSCBasedOutlierPolicy - - incremental - "+incremental);
			// Dates arrive URL-encoded; decoding turns %2F into / and + into a space, and
			// backslashes are removed before parsing.
			URLCodec coder = new URLCodec();
			if (CommonUIUtil.validateInput(params.get("startDate"))) {
				params.put("startDate", coder.decode(params.get("startDate").toString()).replace("\\",""));
				Date date = formatter.parse(params.get("startDate").toString());
				LOGGER.debug("Date String - "+params.get("startDate").toString());
				Calendar startDate = Calendar.getInstance();
				startDate.setTime(date);
				config.setStartDate(startDate);
				LOGGER.debug("saveSCBasedOutlierPolicy - START DATE - "+date);
			}
			// Non-incremental jobs need an end date; incremental jobs keep none.
			if(!incremental) {
				params.put("endDate", coder.decode(params.get("endDate").toString()).replace("\\",""));
				formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				Date date = formatter.parse(params.get("endDate").toString());
				Calendar endDate = Calendar.getInstance();
				endDate.setTime(date);
				LOGGER.debug("saveSCBasedOutlierPolicy - END DATE - "+date);
				config.setEndDate(endDate);
			}

			if (CommonUIUtil.validateInput(params.get("emailtemplate")))
				config.setEmailtemplateName(params.get("emailtemplate").toString());

			// A numeric topoutlier sets the sigma cut-off, and "manual" switches to manual mode.
			// The cut-off finally stored comes from sigmaSpinner, which replaces this value when
			// the config is rewritten below.
			if (CommonUIUtil.validateInput(params.get("topoutlier")) && !params.get("topoutlier").toString().equals("manual")) {
				config.setSigmaCutoff(Double.parseDouble(params.get("topoutlier").toString()));
				config.setManualMode(false);
			} else if (CommonUIUtil.validateInput(params.get("topoutlier")) && (params.get("topoutlier").toString()).equals("manual")){
				config.setManualMode(true);
			}

			// Maps each check id to the criticality posted as suspectcheckcriticality_<id>; ids
			// must parse as integers.
			if (CommonUIUtil.validateInput(params.get("checkids"))) {
				if(!(params.get("checkids") instanceof String)){
					for(Object checkid : (ArrayList<Object>)params.get("checkids")){
						checkids.put(Integer.parseInt(checkid.toString()), (String)params.get("suspectcheckcriticality_"+checkid).toString());
					}
				} else {
					Object checkid =  params.get("checkids");
					checkids.put(Integer.parseInt(checkid.toString()), (String)params.get("suspectcheckcriticality_"+checkid).toString());
				}
			}

			LOGGER.debug("saveSCBasedOutlierPolicy - checkids - "+checkids);
			config.setCheckids(checkids);

			config.setSkipScoreGeneration(skipRiskScore);
			if(CommonUIUtil.validateInput(params.get("behaviorProfileName")))
				config.setBehaviorName(params.get("behaviorProfileName").toString());

			List<SuspectConditionBean> iecriteria = new ArrayList<SuspectConditionBean>();
			SuspectConditionBean iebean = new SuspectConditionBean();
			// isExclusionRules is required; only "true" builds exclusion conditions, otherwise an
			// empty list is stored.
			LOGGER.debug("saveSCBasedOutlierPolicy - isrules specified? - "+params.get("isExclusionRules").toString());
			if(params.get("isExclusionRules").toString().equals("true")){

				// Rows are parsed as in saveSuspectPolicy: parallel lists read by index, accountid
				// mapped to accountname, and an empty value kept in the single-row form only for
				// notequalto, isnull and isnotnull.
				if(CommonUIUtil.validateInput(params.get("in_resourceattribute")) && params.get("in_resourceattribute").getClass().equals(ArrayList.class) ){

					ArrayList<Object> attributes = (ArrayList<Object>)params.get("in_resourceattribute");
					ArrayList<Object> conds = (ArrayList<Object>)params.get("in_cond");
					ArrayList<Object> vals = (ArrayList<Object>)params.get("in_value");
					ArrayList<Object> operators = (ArrayList<Object>)params.get("in_operator");
					ArrayList<Object> ruleGroupName = (ArrayList<Object>)params.get("ruleGroupName");


					for(int i=0;i<attributes.size();i++){

						String resattr = attributes.get(i).toString().toLowerCase();
						if(resattr.equals("accountid"))
							resattr = "accountname";
						iebean = new SuspectConditionBean();

						iebean.setGroup((String)ruleGroupName.get(i).toString());
						LOGGER.debug("Group - "+iebean.getGroup());

						iebean.setMappedattribute(resattr);
						LOGGER.debug("mapped attribute - "+iebean.getMappedattribute());

						switch (conds.get(i).toString()) {
							case "equals": iebean.setCondition("CONDITION_EQUALS"); break;
							case "contains": iebean.setCondition("CONDITION_CONTAINS"); break;
							case "notequalto": iebean.setCondition("CONDITION_NOT_EQUALS"); break;
							case "lessthan": iebean.setCondition("CONDITION_LESS_THAN"); break;
							case "greaterthan": iebean.setCondition("CONDITION_GREATER_THAN"); break;
							case "doesnotcontain": iebean.setCondition("CONDITION_DOES_NOT_CONTAIN"); break;
							case "greaterthaneq": iebean.setCondition("CONDITION_GREATER_THAN_OR_EQUALS"); break;
							case "lessthaneq": iebean.setCondition("CONDITION_LESS_THAN_OR_EQUALS"); break;
							case "isnull": iebean.setCondition("CONDITION_IS_NULL"); break;
							case "isnotnull": iebean.setCondition("CONDITION_IS_NOT_NULL"); break;
							case "startswith": iebean.setCondition("CONDITION_STARTS_WITH"); break;
							case "endswith": iebean.setCondition("CONDITION_ENDS_WITH"); break;
							case "doesnotstartwith": iebean.setCondition("CONDITION_DOES_NOT_START_WITH"); break;
							case "doesnotendwith": iebean.setCondition("CONDITION_DOES_NOT_END_WITH"); break;
						}
						LOGGER.debug("condition - "+iebean.getCondition());
						iebean.setValue(vals.get(i).toString());
						LOGGER.debug("value - "+iebean.getValue());

						LOGGER.debug("operator - "+operators.get(i)+"**");
						if(i<operators.size()){
							if((operators.get(i).toString()).equals("and"))
								iebean.setLogicalCondition("AND");
							else
								iebean.setLogicalCondition("OR");
						}

						LOGGER.debug("logical conditition - "+iebean.getLogicalCondition());
						iecriteria.add(iebean);
						LOGGER.debug("----------------------");
					}

				} else if(CommonUIUtil.validateInput(params.get("in_resourceattribute"))) {
					String resattr = params.get("in_resourceattribute").toString().toLowerCase();
					if(resattr.equals("accountid"))
						resattr = "accountname";

					iebean = new SuspectConditionBean();
					iebean.setGroup(params.get("ruleGroupName").toString());
					LOGGER.debug("Group - "+iebean.getGroup());

					iebean.setMappedattribute(resattr);
					LOGGER.debug("mapped attribute - "+iebean.getMappedattribute());

					Boolean allowEmptyValue =false;
					switch (params.get("in_cond").toString()) {
						case "equals": iebean.setCondition("CONDITION_EQUALS"); break;
						case "contains": iebean.setCondition("CONDITION_CONTAINS"); break;
						case "notequalto": iebean.setCondition("CONDITION_NOT_EQUALS"); allowEmptyValue =true; break;
						case "lessthan": iebean.setCondition("CONDITION_LESS_THAN"); break;
						case "greaterthan": iebean.setCondition("CONDITION_GREATER_THAN"); break;
						case "doesnotcontain": iebean.setCondition("CONDITION_DOES_NOT_CONTAIN"); break;
						case "greaterthaneq": iebean.setCondition("CONDITION_GREATER_THAN_OR_EQUALS"); break;
						case "lessthaneq": iebean.setCondition("CONDITION_LESS_THAN_OR_EQUALS"); break;
						case "isnull": iebean.setCondition("CONDITION_IS_NULL"); allowEmptyValue =true; break;
						case "isnotnull": iebean.setCondition("CONDITION_IS_NOT_NULL"); allowEmptyValue =true; break;
						case "startswith": iebean.setCondition("CONDITION_STARTS_WITH"); break;
						case "endswith": iebean.setCondition("CONDITION_ENDS_WITH"); break;
						case "doesnotstartwith": iebean.setCondition("CONDITION_DOES_NOT_START_WITH"); break;
						case "doesnotendwith": iebean.setCondition("CONDITION_DOES_NOT_END_WITH"); break;
					}

					LOGGER.debug("condition - "+iebean.getCondition());
					iebean.setValue(params.get("in_value").toString());
					LOGGER.debug("value - "+iebean.getValue());

					// an empty value is only kept for conditions that do not need one
					if(params.get("in_value").toString().isEmpty()){
						if(allowEmptyValue)
							iecriteria.add(iebean);
					} else  {
						iecriteria.add(iebean);
					}

				}
			}

			ArrayList<SuspectOutlierConfigBean> configList = new ArrayList<SuspectOutlierConfigBean>();
			configList.add(config);

			boolean newpolicy = false;
			PolicyMaster pm;
			// A policyid selects an update; otherwise a new policy is created and newpolicy tells
			// savePolicy so.
			if(CommonUIUtil.validateInput(params.get("policyid")))
				pm = PolicyUtil.getPolicyForPolicyId(Long.parseLong(params.get("policyid").toString()));
			else {
				pm = new PolicyMaster();
				newpolicy = true;
			}

			if (CommonUIUtil.validateInput(params.get("chkInitiateWorkflow")) && params.get("chkInitiateWorkflow").toString().equals("true"))
				enableWorkflow = true;

			pm.setDirectiveEnabled(true);
			pm.setDirectiveConfig(JAXBUtilImpl.pojosToXml(iecriteria, SuspectConditionBean.class));

			config.setEnableWorkflow(enableWorkflow);

			pm.setInitiateWorkflow(enableWorkflow);

			// Same auto-case map sync as saveSuspectPolicy; a new policy is added after saving.
			Map<Long, PolicyMaster> autoCaseGenerationPolicies = SpAutoCaseGenerationUtil.INSTANCE.getAutoCaseGenerationPolicies();

			// A new policy has no id yet at this point, so it is added to the map after saving.
			if (pm.getId() != null && pm.isInitiateWorkflow() && !autoCaseGenerationPolicies.containsKey(pm.getId())) {
				autoCaseGenerationPolicies.put(pm.getId(), pm);
			} else if (!pm.isInitiateWorkflow() && autoCaseGenerationPolicies.containsKey(pm.getId())) {
				autoCaseGenerationPolicies.remove(pm.getId());
			}
			SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);

			// The workflow name goes both into the config bean and onto the policy; without it an
			// existing policy keeps its stored name.
			if (CommonUIUtil.validateInput(params.get("workflowconfig"))) {
				config.setWorkflowName(params.get("workflowconfig").toString());
				pm.setConfigWorkflowName(params.get("workflowconfig").toString());
			}

			pm.setCategory(categories);
			pm.setRiskthreatid(riskThreatIndicator);
			pm.setResourceGroupId(resourceGroupId);

			// name and description are required.
			pm.setName(params.get("name").toString());
            pm.setDescription(params.get("description").toString());

			// enableSigmatForWatchlist and enableSigmaForLookup must be present, since equals is
			// called on them. One row arrives as Strings; several arrive as parallel lists whose
			// null value entries are skipped.
			if (params.get("enableSigmatForWatchlist").equals("true")) {
				LOGGER.debug("Sigma for Watchlist is enabled...!!");
				ArrayList<CustomSigmaBean> csBeanlist = new ArrayList<CustomSigmaBean>();
				if (params.get("csWatchListValue") instanceof String) {
					if (params.get("csWatchListValue") != null && !(params.get("csWatchListValue").toString().equals(""))) {
						CustomSigmaBean csBean = new CustomSigmaBean();
						csBean.setSigmaCutoff(Double.parseDouble(params.get("csWatchListValue").toString()));
						csBean.setEntity(params.get("csWatchListEntity").toString());
						csBean.setWatchListName(params.get("csWatchListName").toString());
						csBean.setTableType(CustomSigmaTableType.WATCHLIST);
						csBeanlist.add(csBean);
						config.setCustomsigmabeans(csBeanlist);
					}
				} else {
					List<String> csWatchListValue = (List<String>) params.get("csWatchListValue");
					List<String> csWatchListEntity = (List<String>) params.get("csWatchListEntity");
					List<String> csWatchListName = (List<String>) params.get("csWatchListName");

					for (int i = 0; i < csWatchListValue.size(); i++) {
						if (csWatchListValue.get(i) != null) {
							LOGGER.debug("csWatchlistSigma == " + csWatchListValue.get(i));
							CustomSigmaBean csBean = new CustomSigmaBean();
							double csWatchlistSigmaVal = Double.parseDouble(csWatchListValue.get(i));
							LOGGER.debug("csWatchlistSigmaVal == " + csWatchlistSigmaVal);
							csBean.setSigmaCutoff(csWatchlistSigmaVal);
							csBean.setEntity(csWatchListEntity.get(i));
							csBean.setWatchListName(csWatchListName.get(i));
							csBean.setTableType(CustomSigmaTableType.WATCHLIST);
							csBeanlist.add(csBean);
						}
					}
					config.setCustomsigmabeans(csBeanlist);
				}
			}

			// Each of the two sigma blocks builds its own list and sets it, so when both are
			// enabled the config ends up holding the lookup beans.
			if (params.get("enableSigmaForLookup").equals("true")) {
				LOGGER.debug("Sigma for Lookup is enabled...!!");
				ArrayList<CustomSigmaBean> csBeanlist = new ArrayList<CustomSigmaBean>();
				if (params.get("csLookupValue") instanceof String) {
					if (params.get("csLookupValue") != null && !(params.get("csLookupValue").toString().equals(""))) {
						CustomSigmaBean csBean = new CustomSigmaBean();
						csBean.setSigmaCutoff(Double.parseDouble(params.get("csLookupValue").toString()));
						csBean.setLookupTableName(params.get("csLookupTableName").toString());
						csBean.setEntityIdMappedColumnName(params.get("csLookupTableColsName").toString());
						csBean.setTableType(CustomSigmaTableType.LOOKUP);
						csBeanlist.add(csBean);
						config.setCustomsigmabeans(csBeanlist);
					}
				} else {
					List<String> csLookupValue = (List<String>) params.get("csLookupValue");
					List<String> csLookupTableName = (List<String>) params.get("csLookupTableName");
					List<String> csLookupTableColsName = (List<String>) params.get("csLookupTableColsName");
					for (int i = 0; i < csLookupValue.size(); i++) {
						if (csLookupValue.get(i) != null) {
							LOGGER.debug("csLookupValue == " + csLookupValue.get(i));
							CustomSigmaBean csBean = new CustomSigmaBean();
							double csLookupSigmaVal = Double.parseDouble(csLookupValue.get(i));
							LOGGER.debug("csLookupSigmaVal == " + csLookupSigmaVal);
							csBean.setSigmaCutoff(csLookupSigmaVal);
							csBean.setEntityIdMappedColumnName(csLookupTableColsName.get(i));
							csBean.setLookupTableName(csLookupTableName.get(i));
							csBean.setTableType(CustomSigmaTableType.LOOKUP);
							csBeanlist.add(csBean);
						}
					}
					config.setCustomsigmabeans(csBeanlist);
				}
			}

			// The config is serialised here, before its sigma cut-off is replaced below.
			pm.setSuspectconfig(JAXBUtilImpl.pojosToXml(configList, SuspectOutlierConfigBean.class));
			LOGGER.debug("SUSPECT TYPE " + params.get("suspecttype"));
			// tier2 is matched without regard to letter case.
			if(CommonUIUtil.validateInput(params.get("suspecttype")) && (params.get("suspecttype").toString()).equalsIgnoreCase("tier2")){
				pm.setType("Suspect Tier2 Activity Outlier");
			}else{
				pm.setType("Suspect Activity Outlier");
			}
			pm.setCriticality(params.get("criticality").toString());
			// An absent violator leaves the stored one unchanged.
			if(params.get("violator")!=null){
				LOGGER.debug("Policy violator - "+params.get("violator").toString());
				pm.setViolator(params.get("violator").toString());
			}

			List<PolicyOutputConfig> pocs = CommonUIUtil.setPolicyOutputFormats(params);

			LOGGER.debug("Policy Output Configs - "+pocs.size());
			pm.setOutputConfigs(pocs);

			// checkids is required. Each check gets the shared base multiplier from sigmaSpinner
			// and its own criticality and sigma from parameters suffixed with its id: for checkids
			// ["12","15"] the method reads suspectcheckcriticality_12 and checkSigmaSpinner_12,
			// then the same pair for 15.
			List <SuspectCheckConfigBean> checklist = new ArrayList <SuspectCheckConfigBean>();
			LOGGER.debug("checkids - "+params.get("checkids").toString());
			if (params.get("checkids") instanceof String) {
				LOGGER.debug("*******************************************************");
				SuspectCheckConfigBean suspectConfig = new SuspectCheckConfigBean();
				LOGGER.debug("Base Line Multiplier - "+params.get("sigmaSpinner").toString());
				suspectConfig.setBaseLineMultiplier(Double.parseDouble(params.get("sigmaSpinner").toString()));
				LOGGER.debug("Criticality - "+params.get("suspectcheckcriticality_"+(params.get("checkids")).toString()).toString());
				suspectConfig.setCriticality(params.get("suspectcheckcriticality_"+(params.get("checkids")).toString()).toString());
				LOGGER.debug("Sigma - "+params.get("checkSigmaSpinner_"+(params.get("checkids")).toString()).toString());
				suspectConfig.setSigma(Double.parseDouble(params.get("checkSigmaSpinner_"+(params.get("checkids")).toString()).toString()));
				LOGGER.debug("Check Id - "+(params.get("checkids")).toString());
				suspectConfig.setCheckId(Long.parseLong((params.get("checkids")).toString()));
				checklist.add(suspectConfig);
				LOGGER.debug("*******************************************************");
			} else {
				ArrayList<String> checkidslist = (ArrayList<String>)params.get("checkids");
				for(String checkid : checkidslist){
					LOGGER.debug("*******************************************************");
					SuspectCheckConfigBean suspectConfig = new SuspectCheckConfigBean();
					LOGGER.debug("Base Line Multiplier - "+params.get("sigmaSpinner").toString());
					suspectConfig.setBaseLineMultiplier(Double.parseDouble(params.get("sigmaSpinner").toString()));
					LOGGER.debug("Criticality - "+params.get("suspectcheckcriticality_"+checkid).toString());
					suspectConfig.setCriticality(params.get("suspectcheckcriticality_"+checkid).toString());
					LOGGER.debug("Sigma - "+params.get("checkSigmaSpinner_"+checkid).toString());
					suspectConfig.setSigma(Double.parseDouble(params.get("checkSigmaSpinner_"+checkid).toString()));
					LOGGER.debug("Check Id - "+checkid);
					suspectConfig.setCheckId(Long.parseLong(checkid.toString()));
					checklist.add(suspectConfig);
					LOGGER.debug("*******************************************************");
				}
			}


			// An empty check list leaves functionConfig as it was.
			if(!checklist.isEmpty()){
				String checksxml = JAXBUtilImpl.pojosToXml(checklist, SuspectCheckConfigBean.class);
				LOGGER.debug("Saving Suspect check config...");
				pm.setFunctionConfig(checksxml);
			}

			/*
			 * sigma value stored in policyMaster under suspectConfig,
			 * update the same in sigmaCutoff under SuspectOutlierConfigBean
			 */
			String suspectconfig = pm.getSuspectconfig();
			// The config is read back from XML, its cut-off set to sigmaSpinner and written again,
			// so the stored value is sigmaSpinner whatever topoutlier held.
			List<SuspectOutlierConfigBean> suspectConfigBeans = JAXBUtilImpl.xmlToPojos(suspectconfig, SuspectOutlierConfigBean.class);
			SuspectOutlierConfigBean suspectOutlierConfigBean = (suspectConfigBeans == null || suspectConfigBeans.isEmpty()) ? null : suspectConfigBeans.get(0);
			if(null != suspectOutlierConfigBean) {
				suspectOutlierConfigBean.setSigmaCutoff(Double.parseDouble(params.get("sigmaSpinner").toString()));
				// The double-brace list is an anonymous ArrayList subclass holding the one bean,
				// passed to pojosToXml with the bean class.
				pm.setSuspectconfig(JAXBUtilImpl.pojosToXml(new ArrayList<SuspectOutlierConfigBean>() {
                    {
                        add(suspectOutlierConfigBean);
                    }
                }, SuspectOutlierConfigBean.class));
			}

			// Saved with the newpolicy flag; only after this does a new policy have an id for the
			// auto-case map.
			PolicyUtil.savePolicy(pm, newpolicy, "ActivityOutlier", categoryIds);
			if (pm.isInitiateWorkflow() && pm.getId() != null && !autoCaseGenerationPolicies.containsKey(pm.getId())) {
				autoCaseGenerationPolicies.put(pm.getId(), pm);
				SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);
			}
			PolicyUtil.updatePolicyForParentRG(pm.getId(),pm.getResourceGroupId());

		}
		catch(Exception e){
			LOGGER.error(e.getMessage());
			throw e;
		}
	}

	public static List<String> getThreatCategoryNameList(){
		// Plain SQL over threatcategorydetails, ordered by its orderby column.
		List<String> categories = DbUtil.executeSQL("select categoryname from threatcategorydetails order by orderby");
		return categories;
	}

	/**
	 * Get the list of policy threat indicators
	 */
	public static List getPolicyThreatIndicators(){
		// Every indicator, sorted by name, with no paging.
		String query = "select ri from Riskthreatindicator ri order by ri.threatname asc ";
		List indicators = DbUtil.executeHQLQuery(query);
		return indicators;
	}

	/**
	 * Returns an empty string when the id has no category.
	 */
	public static String getCategoryname(Integer catid){
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("catid", catid);
		String query = "select categoryname from Policycategory where id=:catid";
		List categorynames = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		return categorynames.size() > 0 ? (String)categorynames.get(0) : "";
	}

	/**
	 * A policy without categories gets one unsaved placeholder with category id -1, so callers
	 * receive at least one row; adding it needs DbUtil to return a modifiable list.
	 */
	public static List getPolicyCategories(Long policyid){
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("policyid", policyid);
		String query = "select pmc from Policymastercategory pmc where pmc.id.policyid=:policyid";
		List categories = DbUtil.executeHQLQueryWithFilters(query, parameters, false);
		if(categories.size()==0){
			Policymastercategory nonecategory = new Policymastercategory();
			PolicymastercategoryId nonecategoryId = new PolicymastercategoryId();
			nonecategoryId.setCategoryid(-1L);
			nonecategoryId.setPolicyid(policyid);
			nonecategory.setId(nonecategoryId);
			categories.add(nonecategory);
		}
		return categories;
	}

	/**
	 * Builds a DirectiveParametersBean from the directive form and stores it in the user's HTTP
	 * session, in a map under sessionpolicykey keyed by childno. It returns true even when no
	 * session exists; that case is only logged. Errors are logged and rethrown.
	 */
	public static Boolean savePolicyDirective(Map<String,Object> params) throws Exception{
		try{
			HttpSession usersession = CommonUIUtil.getLoggedInUserSession();

			if(usersession != null){
				LOGGER.debug("Session found!");
				String conditionString = "";
				DirectiveParametersBean functionbean = null;
				// Conditions are written as attr(CONSTANT)value and joined with ",<rule>,". For
				// attrs [x,y], conditions [equals,contains], values [a,b] and rule [and] the text
				// is x(CONDITION_EQUALS)a,and,y(CONDITION_CONTAINS)b. Rows with a blank value are
				// skipped; when that is the last row, the separator written after the previous row
				// stays at the end.
				if(params.get("useeventfilter").toString().equals("true")){
					if(params.get("dircondattr") instanceof String){
						if(!(params.get("dirCondValue").toString()).trim().equals(""))
							conditionString = conditionString + (params.get("dircondattr")).toString()+"("+getConditionConstant(params.get("dirCondition").toString())+")"+(params.get("dirCondValue")).toString();
					} else {
						ArrayList<String> attrs = (ArrayList<String>)params.get("dircondattr");
						for(int i=0;i<attrs.size();i++){
							if(!((ArrayList<String>)params.get("dirCondValue")).get(i).toString().trim().equals("")){
								conditionString = conditionString + ((ArrayList<String>)params.get("dircondattr")).get(i).toString()+"("+getConditionConstant(((ArrayList<String>)params.get("dirCondition")).get(i).toString())+")"+((ArrayList<String>)params.get("dirCondValue")).get(i).toString();
								if(i!=attrs.size()-1){
									conditionString = conditionString + ","+((ArrayList<String>)params.get("dirRuleCond")).get(i).toString()+",";
								}
							}
						}
					}
				}
				// dirferq is required and an empty value means 1. With amountBasedCheck the same
				// number is also stored as the count value.
				String frequency = params.get("dirferq").toString();
				Integer freq = 1;
				if(!frequency.equals(""))
					freq = Integer.parseInt(frequency);

				String dur = params.get("dirdur").toString();
				LOGGER.debug("Duration - "+dur);
				String mindur = "";
				if(params.get("mindirdur")!=null){
					mindur = params.get("mindirdur").toString();
					LOGGER.debug("Cross Duration - "+mindur);
				}
				// Group-by, distinct and cross attributes are each joined with commas from a
				// String or a list.
				String groupBy = "";
				if(params.get("dirgroupBy")!=null){
					if(params.get("dirgroupBy") instanceof String){
						groupBy = groupBy + params.get("dirgroupBy").toString();
					} else {
						ArrayList<String> attrs = (ArrayList<String>)params.get("dirgroupBy");
						for(int i=0;i<attrs.size();i++){
							groupBy = groupBy + ((ArrayList<String>)params.get("dirgroupBy")).get(i).toString();
							if(i!=attrs.size()-1){
								groupBy = groupBy+",";
							}
						}
					}
				}
				String distinct = "";
				// dirdistenabled is required; distinct attributes are used only when it is "true".
				if(params.get("dirdistenabled").toString().equals("true") && params.get("dirdistinct")!=null){
					if(params.get("dirdistinct") instanceof String){
						distinct = distinct + params.get("dirdistinct").toString();
					} else {
						ArrayList<String> attrs = (ArrayList<String>)params.get("dirdistinct");
						for(int i=0;i<attrs.size();i++){
							distinct = distinct + ((ArrayList<String>)params.get("dirdistinct")).get(i).toString();
							if(i!=attrs.size()-1){
								distinct = distinct + ",";
							}
						}
					}
				}

				String crossattr = "";
				// Cross attributes are used only when iscommonparchild is "true".
				if(params.get("iscommonparchild")!=null && params.get("iscommonparchild").toString().equals("true") && params.get("crossAttr")!=null){
					if(params.get("crossAttr") instanceof String){
						crossattr = crossattr + params.get("crossAttr").toString();
					} else {
						ArrayList<String> attrs = (ArrayList<String>)params.get("crossAttr");
						for(int i=0;i<attrs.size();i++){
							crossattr = crossattr + ((ArrayList<String>)params.get("crossAttr")).get(i).toString();
							if(i!=attrs.size()-1){
								crossattr = crossattr + ",";
							}
						}
					}
				}

				functionbean = new DirectiveParametersBean();
				functionbean.setCondition(conditionString);
				functionbean.setFrequency(freq);
				functionbean.setDurationString(dur);
				functionbean.setGroupingAttributes(groupBy);
				functionbean.setDistinct(distinct);
				functionbean.setCrossDurationString(mindur);
				functionbean.setCountCondition(Boolean.parseBoolean(params.get("amountBasedCheck").toString()));
				if(Boolean.parseBoolean(params.get("amountBasedCheck").toString()) && params.get("countAttribute")!=null && !params.get("countAttribute").toString().equals("")){
					LOGGER.debug("saving -> countAttribute == "+params.get("countAttribute").toString());
					functionbean.setCountAttribute(params.get("countAttribute").toString());
				}
				if(Boolean.parseBoolean(params.get("amountBasedCheck").toString())){
					LOGGER.debug("saving -> freq == "+freq);
					functionbean.setCountValue(freq.intValue());
				}
				if(params.get("insequence").toString().equals("true")){
					functionbean.setInSequence(true);
				}else{
					functionbean.setInSequence(false);
				}
				if(params.get("dircriticality")!=null){
					functionbean.setCriticality(params.get("dircriticality").toString());
				}
				// "atleast" catches every occurrence within the duration; other values turn that
				// off, and an absent freqtype leaves the bean's default.
				if(params.get("freqtype")!=null){
					if(params.get("freqtype").equals("atleast")){
						functionbean.setCatchAllOccurrencesWithinDuration(true);
					} else {
						functionbean.setCatchAllOccurrencesWithinDuration(false);
					}
				}
				functionbean.setCrossAttributes(crossattr);

				String sessionkey = params.get("sessionpolicykey").toString();
				Map<String,DirectiveParametersBean> policybeans = new HashMap<String,DirectiveParametersBean>();

				// The existing map for this key is reused, so each child's directive accumulates;
				// posting the same childno again replaces that child's entry.
				if(usersession.getValue(sessionkey)!=null){
					policybeans = (Map<String,DirectiveParametersBean>)usersession.getValue(sessionkey);
				}
				policybeans.put((String)params.get("childno").toString(), functionbean);
				LOGGER.debug("Available Beans - "+policybeans.toString());
				usersession.putValue(sessionkey,policybeans);
			} else {
				LOGGER.error("Session not found!");
			}
		} catch(Exception e){
			LOGGER.error(e.getMessage());
			throw e;
		}
		return true;
	}

	/**
	 * Applies a partial update to a policy and returns a status text instead of throwing. Without
	 * partialUpdate the policy is saved unchanged. Errors return their message.
	 */
	public static String updatePolicyAttribute(Map<String,Object> params) {
		try{
			PolicyMaster policyInstance = getPolicyMasterInstance(Long.valueOf(Long.parseLong(params.get("policyId").toString())));
			if(policyInstance == null)
				return "Not Able To Find PolicyMaster Instance";

			if(CommonUIUtil.validateInput(params.get("partialUpdate"))){
				if(CommonUIUtil.validateInput(params.get("dashboardDisplay"))){
					policyInstance.setDashboardDisplay(Boolean.parseBoolean(params.get("dashboardDisplay").toString()));
				}
				if (CommonUIUtil.validateInput(params.get("initiateWorkflow"))) {
					policyInstance.setInitiateWorkflow(Boolean.parseBoolean(params.get("initiateWorkflow").toString()));
				}
				// The auto-case map follows the possibly changed initiateWorkflow flag.
				Map<Long, PolicyMaster> autoCaseGenerationPolicies = SpAutoCaseGenerationUtil.INSTANCE.getAutoCaseGenerationPolicies();
				if (policyInstance.isInitiateWorkflow() && !autoCaseGenerationPolicies.containsKey(policyInstance.getId())) {
					autoCaseGenerationPolicies.put(policyInstance.getId(), policyInstance);
				} else if (!policyInstance.isInitiateWorkflow() && autoCaseGenerationPolicies.containsKey(policyInstance.getId())) {
					autoCaseGenerationPolicies.remove(policyInstance.getId());
				}

				SpAutoCaseGenerationUtil.INSTANCE.setAutoCaseGenerationPolicies(autoCaseGenerationPolicies);
				if(CommonUIUtil.validateInput(params.get("realtimecheck"))){
					policyInstance.setRealtimecheck(Boolean.parseBoolean(params.get("realtimecheck").toString()));
				}

				// An empty configWorkflowName clears the name to null; an absent one leaves it as
				// is.
				if(params.get("configWorkflowName") != null){
					String configWorkFLow = params.get("configWorkflowName").toString();
					if("".equals(configWorkFLow)){
						configWorkFLow = null;
					}
					policyInstance.setConfigWorkflowName(configWorkFLow);
				}
			}

			DbUtil.saveTable(policyInstance);
			return "Policy Updated Successfullly";
		}catch(Exception e){
			e.printStackTrace();
			return e.getMessage();
		}
	}

	/**
	 * True when an indicator with exactly this name exists.
	 */
	public static boolean isDuplicateThreatIndicator( String threatIndicator ){
		HashMap<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("threatIndicator", threatIndicator);
		List<String> names = DbUtil.executeHQLQuery("SELECT threatname FROM Riskthreatindicator where threatname=:threatIndicator",parameters,false);
		return ((names!=null && !names.isEmpty())?true:false);
	}

	/**
	 * Returns HTML option elements, one per access attribute of the group, with the metadata id as
	 * value and the attribute name as text; rgid is required.
	 */
	public static String getAccessResourceGroupsAttributes(Map<String, Object> params) {

		Map<String, Object> model = new HashMap<String, Object>();
		long rgid = Long.parseLong(params.get("rgid").toString());
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("resourcegroupid", rgid);
		List<Resourceaccessmetadata> ramList = DbUtil.executeHQLQueryWithFilters("From Resourceaccessmetadata where resourcegroupid = :resourcegroupid",parameters,false);
		String ramAttrlistJson = new String();

		// Build an HTML option element for each access attribute
		for(Resourceaccessmetadata ram : ramList)
		{
			ramAttrlistJson += "<option value=\""+ram.getId()+"\">"+ram.getAttribute()+"</option>";
		}

		return ramAttrlistJson;
	}

	/**
	 * Marks access attribute values as excluded from outlier analysis, for one row or for parallel
	 * lists of rows. The helper catches its own exceptions, so only failures while reading
	 * parameters here turn success false. Without resourceGroupsName nothing runs and success
	 * stays false with empty texts.
	 */
	public static Map<String, Object> excludeAttrFromOutlierAnalysis(Map<String, Object> params) {
		Map<String, Object> model = new HashMap<String,Object>();
		boolean success = false;
		String info = "";
		String error = "";
		try
		{
			if(CommonUIUtil.validateInput(params.get("resourceGroupsName")))
			{
				if(params.get("resourceGroupsName") instanceof String)
				{
					/**  single records */
					String rgname = params.get("resourceGroupsName").toString();
					// attributeName holds the numeric access attribute id that the update matches
					// on accessidl1.
					long attrID = Long.parseLong(params.get("attributeName").toString());
					String conditionvalue = params.get("excludeAttributeConditionValue").toString();
					String condition = params.get("excludeAttributeCondition").toString();
					String logicalCondition = params.get("excludeAttributeLogicalCondition").toString();

					updateAccessAttributeValueTableForExcludeAnalysis(attrID, conditionvalue, condition, logicalCondition);
					success = true;
					info = "ExcludeAnalysis flag updated for selected Access Attribute Values";
				}
				else
				{
					/**  multiple records */
					List<String> rgNameList = (ArrayList<String>)params.get("resourceGroupsName");
					List<String> attrIDList = (ArrayList<String>)params.get("attributeName");
					List<String> conditionvalueList = (ArrayList<String>)params.get("excludeAttributeConditionValue");
					List<String> conditionList = (ArrayList<String>)params.get("excludeAttributeCondition");
					List<String> logicalConditionList = (ArrayList<String>)params.get("excludeAttributeLogicalCondition");

					// The lists are read at the indexes of resourceGroupsName, so each must be at
					// least as long.
					for(int i=0;i <rgNameList.size(); i++)
					{
						LOGGER.debug("rgname == "+rgNameList.get(i)+" , attr id = "+attrIDList.get(i)+" , accessvalue = "+conditionvalueList.get(i) +" , condition = "+conditionList.get(i) +" , logicalCondition = "+logicalConditionList.get(i) );
						updateAccessAttributeValueTableForExcludeAnalysis(Long.parseLong(attrIDList.get(i)), conditionvalueList.get(i), conditionList.get(i), logicalConditionList.get(i));
					}
					success = true;
					info = "ExcludeAnalysis flag updated for selected Access Attribute Values";
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			success = false;
			error = "Error while updating ExcludeAnalysis flag for selected Access Attribute Values";
		}
		model.put("success", success);
		model.put("info", info);
		model.put("error", error);
		return model;
	}

	/**
	 * Finds every AccessAttributeValues row under the access id whose value meets the filter built
	 * by CommonUIUtil.getFilterCondition, and saves each with excludeanalysis true. Escaped text
	 * in the filter value is undone before binding: a doubled backslash becomes one and \/ becomes
	 * /. Errors are printed and swallowed.
	 */
	private static void updateAccessAttributeValueTableForExcludeAnalysis(long accessidl1, String accessvalue, String condition, String logicalCondition) {
		LOGGER.debug("accessidl1 === "+accessidl1);
		Map condMap=null;
		String query = "select aav from AccessAttributeValues aav where aav.accessidl1 = :accessidl1 ";
		try
		{
			Map<String,Object> parameters = new HashMap<String,Object>();
			condMap = CommonUIUtil.getFilterCondition("aav.accessvaluel1",accessvalue,"accessvalue",logicalCondition,condition);
			LOGGER.debug("filterCondition === "+condMap.get("filterCondition"));
			LOGGER.debug("filterCondition value === "+condMap.get("val").toString().replace("\\\\", "\\").replace("\\/", "/").replace("\\/", "/") );
			query += condMap.get("filterCondition");
			parameters.put("accessvalue", condMap.get("val").toString().replace("\\\\", "\\").replace("\\/", "/").replace("\\/", "/"));
			parameters.put("accessidl1", accessidl1);
			LOGGER.debug("query === "+query);
			LOGGER.debug("parameters === "+parameters);

	    	List<AccessAttributeValues> aavInstanceList = DbUtil.executeHQLQueryWithFilters(query,parameters,false);
	    	LOGGER.debug("aavInstanceList Size === "+aavInstanceList.size());
	    	for (AccessAttributeValues aav : aavInstanceList)
	    	{
	    		aav.setExcludeanalysis(true);
	    		DbUtil.saveTable(aav);
	    	}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
