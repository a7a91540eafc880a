package com.lanvovia.application.policy;
import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.config.criticality.CriticalityBean;
import com.lanvovia.application.common.config.criticality.CriticalityConfig;
import com.lanvovia.application.common.config.criticality.CriticalityConfigReader;
import com.lanvovia.application.common.config.criticality.CriticalityRange;
import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.ctm.CRPDump;
import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.exception.common.ConfigWriterException;
import com.lanvovia.application.exception.common.PolicyException;
import com.lanvovia.application.hibernate.tables.PolicyError;
import com.lanvovia.application.hibernate.tables.PolicyJobParameters;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.Policymastercategory;
import com.lanvovia.application.hibernate.tables.PolicymastercategoryId;
import com.lanvovia.application.hibernate.tables.Threatplaybook;
import com.lanvovia.application.hibernate.tables.ThreatplaybookId;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.application.hibernate.util.DbUtil;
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
import com.lanvovia.application.scheduler.quartz.framework.QuartzSchedulerException;
import com.lanvovia.application.scheduler.quartz.framework.QuartzUtil;
import com.lanvovia.application.scheduler.quartz.policy.PolicyQuartzJob;
import com.lanvovia.application.snyper.monitor.cf.ControlFlagUtil;
import com.lanvovia.kafkaclient.KafkaClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.WordUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.HibernateException;

public class PolicyUtil implements PolicyConstants {

    /**
     * Logger instance for the PolicyUtil class.
     */
    private static final Logger LOGGER = LogManager.getLogger();
	
    public static void savePolicy(PolicyMaster policy, boolean newPolicy, String source, ArrayList<Integer> categoryIds) {
        setViolationConfig(policy);
        RiskUtilImpl.updateRiskThreatCriticality(policy.getRiskthreatid(), policy.getCriticality());
		// The group id is read before any changes so that conflict computation at the end uses the
		// id the policy came in with.
		long rgid=policy.getResourceGroupId();
        boolean tieredPolicy = false;
        if ("TIER2".equalsIgnoreCase(policy.getType()) || "TIER3".equalsIgnoreCase(policy.getType())) {
            tieredPolicy = true;
        }
        // Direct-HQL policies keep their HQL as supplied; only the deviation class may change, and
        // only for realtime checks.
        if (!policy.isDirectHql()) {
            // Group ids 0 and -1 both mean no specific resource group, so the HQL is used as built
            // with no table renaming.
            if (policy.getResourceGroupId() == 0 || policy.getResourceGroupId() == -1) {
                if (policy.getRules() != null && !policy.getRules().isEmpty()) {
                    policy.setHql(SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(),  tieredPolicy,false));
                }
				else{
					policy.setHql("");
				}
            } else {
				if(policy.isRealtimecheck()){
					if (policy.getRules() != null&&!policy.getRules().isEmpty()) {
						String hql = SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(), tieredPolicy,false);
						// The resource-group table name is looked up first; if the built HQL
						// already names it, no rewrite is done, so a policy saved twice is not
						// renamed twice.
						if (!hql.contains(ArchivalWindowUtil.getActvFreqNwTimeFromResGrpId(policy.getResourceGroupId()))) {
							// Only the summary entity is swapped for realtime policies; the
							// trailing space in the pattern keeps names that merely start with
							// "Activityfreqnwtimesummary" from being matched.
							hql =  hql.replaceAll("Activityfreqnwtimesummary ", ArchivalWindowUtil.getActvFreqSummaryFromResGrpId(policy.getResourceGroupId()) + " ");
						}
						policy.setHql(hql);
					} else {
						policy.setHql("");
					}

					// A non-empty deviation class is forced to the resource-group entity so
					// deviation lookups read the same table the rewritten HQL uses; a null or
					// empty class stays as it is.
					if (policy.getDeviationClass() != null && !policy.getDeviationClass().isEmpty()) {
						policy.setDeviationClass("Activityfreqnwtimerg");
					}
				}
				else{
					// Unlike the realtime branch, an empty rule list still reaches createHQL here;
					// only a null list yields an empty HQL.
					if (policy.getRules() != null) {
						String hql = SearchUtil.createHQL(PolicyUtil.getPolicyRulesAsConditionBeans(policy), policy.getJoinGroup(), policy.isRealtimecheck(), tieredPolicy,false);
						if (!hql.contains(ArchivalWindowUtil.getActvFreqNwTimeFromResGrpId(policy.getResourceGroupId()))) {
							// Non-realtime policies swap both the per-window entity and its
							// summary. The detail name is replaced first; because each pattern
							// ends in a space, "Activityfreqnwtime " never matches inside
							// "Activityfreqnwtimesummary ".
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
            if(policy.isRealtimecheck()){
                if ( policy.getDeviationClass() != null && !policy.getDeviationClass().isEmpty()) {
                    policy.setDeviationClass("Activityfreqnwtimerg");
                }
            }
        }

        // A signature id is generated only when none is set, so an edited policy keeps its
        // existing signature.
        policy.setSignatureid((policy.getSignatureid() == null || policy.getSignatureid().isEmpty())? getSignatureId() : policy.getSignatureid());
        if (newPolicy) {
            // A risk type is created only for new policies; edits keep the stored risk type id.
            long riskTypeId = createRiskType(policy, source);
            policy.setRiskTypeId(riskTypeId);
            // The resource type is filled in from the group only when the group id is positive and
            // no type is set yet.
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
        // Failing to notify the policy engine is logged and does not stop the save; the policy row
        // is already written at this point.
        try {
            KafkaClient.INSTANCE.publishControlFlag(policy.getId(), "PolicyEngine", "PolicyUpdated");
            LOGGER.info("Control flag signalled to Kafka");
			ControlFlagUtil.updateControlFlag(ControlFlagUtil.ACTION.SENT.name(), policy.getId(), "PolicyUpdated", "PolicyEngine");
        } catch (Exception ex) {
            LOGGER.error("Error signalling to Spark about policy update!", ex);
        }

        // A null list leaves existing category links untouched; an empty list deletes every link
        // and adds none.
        if (categoryIds != null) {
            String query = "delete Policymastercategory where id.policyid = :policyid ";
            Map<String, Object> parameters = new HashMap();
            parameters.put("policyid", policy.getId());

            // If the delete fails, the error is logged and the new links are still inserted, so
            // old and new links can both remain.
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
            LOGGER.debug("Updating playbook notification for " + policy.getRiskthreatid() + " and playbookId 10000 ");
            Threatplaybook tpbk = new Threatplaybook();
            tpbk.setId(new ThreatplaybookId(policy.getRiskthreatid(), 10000L, "indicator"));
            DbUtil.saveTable(tpbk);             
            //register the policy and its playbook in the play config
            PlayConfigLoader.INSTANCE.getPolicyData().put(policy.getId(), policy);
            Map<Long, Set<Long>> policyPlayData = PlayConfigLoader.INSTANCE.getPolicyPlayData();
            // Adding to an existing set is safe on repeat saves, because a HashSet ignores a
            // second 10000.
            if (policyPlayData.containsKey(policy.getId())) {
                policyPlayData.get(policy.getId()).add(10000L);
            } else {
                policyPlayData.put(policy.getId(), new HashSet<Long>() {
                    {
                        add(10000L);
                    }
                });
                
            }
            LOGGER.debug("Playbook config updated ");
        } 
        // Conflict computation is best effort; any failure is logged at debug level only.
        try {
            CRPDump.storeConflictsInDB(rgid);
        } catch (Exception ex) {
            LOGGER.debug("Error computing conflitcs");
        }
    }

    /**
     * Creates one child policy for each function config of a MULTI_THREATS policy and writes the
     * configs back with the new child ids. Other policy types and unknown ids do nothing. Both
     * lookups run before the type check.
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
                // Configs are written after every child is saved, because createPolicyForFunction
                // sets each child id into its bean.
                new FunctionConfigWriter().writeConfigs(policy.getId(), functionConfig, fb.isMultifunction());
            } catch (ConfigReaderException | ConfigWriterException e) {
                LOGGER.warn("Error creating dummy policies for multi-threat policy - Id:" + policyId, e);
            }
        }
    }
    
    /**
     * Saves a clone of the parent as a MULTI_THREATS_CHILD with the function's risk ids. The id is
     * cleared so the save inserts a new row, and the child gets the parent's category links.
     */
    private static void createPolicyForFunction(FunctionParametersBean fpb, PolicyMaster policy, ArrayList<Integer> categoryIds) {
        try {
            PolicyMaster pm = (PolicyMaster) policy.clone();
            pm.setType("MULTI_THREATS_CHILD");
            String policyName = fpb.getPolicyName();
            if (policyName == null || policyName.isEmpty()) {
				policyName = policy.getName() + "_" + fpb.getName();
				// Falls back to the parent id when the composed name passes 255 characters, for
				// example "12_func" in place of a long parent name. The fallback itself is not
				// checked for length.
				if(policyName.length()>255){
					policyName = policy.getId() + "_" + fpb.getName();
				}
			}
            pm.setName(policyName);
            pm.setRiskTypeId(fpb.getRiskTypeId());
            pm.setRiskthreatid(fpb.getRiskThreatId());
            pm.setId(null);
            pm.setChildPolicy(true);
            DbUtil.saveTable(pm);
            LOGGER.debug("Updating for child policy " + pm.getName() + " with rules " + pm.getRules().size());

            fpb.setPolicyId(pm.getId());
            
            for (Integer categoryId : categoryIds) {
                Policymastercategory pcDB = new Policymastercategory();
                pcDB.setId(new PolicymastercategoryId(pm.getId(), categoryId));
                // Category links use the parent's risk ids, not the child's.
                pcDB.setRiskthreatid(policy.getRiskthreatid());
                pcDB.setRisktypeid(policy.getRiskTypeId());
                pcDB.setCategory(CategoryUtilImpl.getCategoryName(categoryId));
                DbUtil.saveTable(pcDB);
            }
        } catch (CloneNotSupportedException ex) {
            LOGGER.warn("Error cloning the policy", ex);
        }
        LOGGER.debug("Updating for original policy " + policy.getName() + " with rules " + policy.getRules().size());
        // The parent is saved again once per function, even when cloning fails.
        DbUtil.saveTable(policy);
    }
    
    /**
     * Schedules a new Quartz job for the policy. Nothing happens when the job parameter map is
     * null.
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
     * Same as schedulePolicy, but updates the existing job with the given id.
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
     * Returns masked users keyed by employee id; a later user with the same id replaces an earlier
     * one. On a query error it returns the entries collected so far.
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
     * Loads the POLICYENGINE criticality ranges into CRITICALITY_MAP, mapping each range value to
     * its minimum. A read error is logged and recorded under policy -1, and the previous config
     * bean is still used.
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
     * Runs the policy HQL for up to maxResults rows without saving anything. Returns null when the
     * query finds nothing. Throws when the policy or its HQL is missing.
     */
    public static List<PolicyViolationDetails> previewPolicyResults(long policyId, int maxResults) throws PolicyException {
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        if (policy != null) {
            String hql = policy.getHql();
            // Criticality "None", in any case, marks the preview as a no-risk policy.
            boolean noRiskPolicy = false;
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
     * Writes a PolicyError row to the resource database; -1 is passed for ids that do not apply.
     * Hibernate errors are only logged.
     */
    public static void logError(long policyId, long violationId, long jobId, String message) {
        try {
            DbUtil.saveTableForClustering(new PolicyError(policyId, violationId, jobId, new Date(), message), ClusterUtil.getResourceDatabase());
        } catch (HibernateException ex) {
            LOGGER.error("Error logging policy exception", ex);
        }
    }

    /**
     * Deletes only the first rule whose id matches; an unknown policy or rule does nothing.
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
     * Returns the number of rules deleted, 0 when the policy is not found.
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
     * Returns rows of the named table where the source and destination fields compare at or above
     * matchPercentage and the destination's domain, the text after the first '@', passes both
     * domain lists. Rows with null values or failing getters are skipped.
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
            // capitalizeFully lowercases the rest of the name, so "emailAddress" looks up
            // getEmailaddress.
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
                
                double comparatorResult = comparator.compareRecords(sourceValue, destValue, null);
                if(comparatorResult >= matchPercentage) {
                    int index = destValue.indexOf('@');
                    // values without '@' are skipped
                    if (index != -1) {
                        String s = destValue.substring(index + 1);
                        // A null or empty lookup list allows any domain; otherwise the domain must
                        // match an entry exactly, case included.
                        if ((lookupDomains != null && !lookupDomains.isEmpty()) && !lookupDomains.contains(s)) {
                            continue;
                        }

                        if ((ignoreDomains != null && !ignoreDomains.isEmpty()) && ignoreDomains.contains(s)) {
                            continue;
                        }
                        
                        returnList.add(record);
                    }
                }
            }
        }
        return returnList;
    }
    
    public static FunctionBean getFunctionBean(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policyId);
        boolean multifunction = fcr.isMultiFunction();
        return new FunctionBean(multifunction, functionConfigs);
    }

    public static FunctionBean getFunctionSuspectBean(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readsuspectConfigs(policyId);
        boolean multifunction = fcr.isMultiFunction();
        return new FunctionBean(multifunction, functionConfigs);
    }
    
    public static Map<String, FunctionParametersBean> getFunctionConfig(long policyId) throws ConfigReaderException {
        FunctionConfigReader fcr = new FunctionConfigReader();
        Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policyId);
        return functionConfigs;
    }

    public static List<PolicyMaster> getPolicyMasterListfromRgId(Long resourceGroupId) {
        Map<String, Object> parameters = new HashMap();
        parameters.put("resourceGroupId", resourceGroupId);
        List<PolicyMaster> policyMasterList = DbUtil.executeHQLQuery("From PolicyMaster where resourceGroupId = :resourceGroupId", parameters, false);
        return policyMasterList;
    }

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
     * Keys by policy name, so of two policies with the same name only the last one returned is
     * kept.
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
    
}
