package com.lanvovia.application.policy;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.search.ConditionBean;
import com.lanvovia.application.common.search.SearchUtil;
import com.lanvovia.application.hibernate.HibernateUtil;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.tables.PolicyRule;
import com.lanvovia.application.hibernate.tables.PolicyViolation;
import com.lanvovia.application.hibernate.tables.PolicyViolationDetails;
import com.lanvovia.application.hibernate.tables.RiskType;
import com.lanvovia.application.hibernate.tables.SysVariable;
import com.lanvovia.application.hibernate.tables.TableJoinGroup;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.application.policy.beans.PolicyViolationBean;
import com.lanvovia.application.policy.beans.PolicyViolationDetailsBean;
import com.lanvovia.application.scheduler.quartz.framework.QuartzSchedulerException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class PolicyUtil implements PolicyConstants {

    private static final Logger LOGGER = LogManager.getLogger();

    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

    public static List<ConditionBean> getPolicyRulesAsConditionBeans(
            List<PolicyRule> rules, String returnEntity, String joinGroup) {
        LOGGER.debug("JoinGroup: " + joinGroup + " ReturnEntity:" + returnEntity);
        List<ConditionBean> conditions = new ArrayList<ConditionBean>();
        // Maps a variable name to the SysVariable rows that share it; rule fields and rule values
        // are both looked up here.
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();
        // Null or empty rules give an empty condition list; the rule objects passed in are
        // mutated.
        if (rules != null && !rules.isEmpty()) {
            for (PolicyRule rule : rules) {
                String ruleType = null;
                String field = rule.getField();
                // A field that names a variable outside the "System" group is rewritten to the
                // concrete object and field behind it. The rule object is changed in place, so the
                // value lookup below resolves against the new object.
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
                // A value that names a non-System variable turns the rule into a join against that
                // variable's object and field. When both sides resolve, the rule type joins the
                // two groups, for example "A" and "B" give "A-B".
                if (sysVariables.containsKey(value)) {
                    List<SysVariable> svList = sysVariables.get(value);
                    SysVariable var = getSVForObject(svList, rule.getObject());
                    if (!var.getGroup().equalsIgnoreCase("System")) {
                        rule.setDestObject(var.getvObject());
                        rule.setDestField(var.getField());
                        rule.setDeviationFlag(var.getDeviationFlag());
                        rule.setJoinCondition("True");
                        if (ruleType != null) {
                            ruleType = ruleType + "-" + var.getGroup();
                        } else {
                            ruleType = var.getGroup();
                        }
                    }
                }
                // Date-difference functions take precedence over any group-derived rule type.
                if (rule.getObject() != null
                        && (rule.getObject().equalsIgnoreCase("TIMESTAMPDIFF")
                                || rule.getObject().equalsIgnoreCase("DATEDIFF"))) {
                    ruleType = rule.getObject();
                }
                rule.setRuleType(ruleType);
            }
        }
        // returnEntityAdded is worked out but never read afterwards; every rule becomes a
        // condition either way.
        boolean returnEntityAdded = false;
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
     * Field-by-field copy of a rule into a search condition. The join condition string becomes
     * true only for "true" in any case, so a null string gives false.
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

    public static Long getTotalViolationsCount(Long policyId, String returnEntity, Long entityId){
    	// The return entity is spliced into the SQL as a column name, so it must match
    	// COLUMN_NAME_PATTERN (letter or underscore, then letters, digits, underscores); anything
    	// else, including null, is rejected before the query is built.
    	if (returnEntity == null || !COLUMN_NAME_PATTERN.matcher(returnEntity).matches()) {
    		throw new IllegalArgumentException("Invalid return entity column name: " + returnEntity);
    	}
    	// Both the count column and the filter column are the return entity, so rows where that
    	// column is NULL are not counted. The count comes back as a BigInteger list.
    	String query="select count("+returnEntity+") from policyviolationevents where policyid="+policyId+" and "+returnEntity+"="+entityId;
    	List<BigInteger> violationCount=DbUtil.executeSQL(query);
		// An empty result gives 0 rather than an exception.
		if(violationCount.size()>0) {		
			return violationCount.get(0).longValue();
		}
		return 0L;
    }
    
    /**
     * Synchronized because it rewrites the policy's rule objects in place and can also set the
     * violation and return entity field on the policy.
     */
    public static synchronized List<ConditionBean> getPolicyRulesAsConditionBeans(PolicyMaster policy) {
        List<PolicyRule> rules = policy.getRules();
        policy.getViolator();
        List<ConditionBean> conditions = new ArrayList<ConditionBean>();
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();
        long joinGroup = policy.getJoinGroup();
        // Unlike the list overload, a value-side variable here keeps the field-side group as the
        // rule type instead of combining the two groups.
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
        // A join group of -1 means none; otherwise the first matching TableJoinGroup supplies the
        // violation, and supplies the return entity field only when that field is non-null.
        if (joinGroup != -1) {
            String hql = "From TableJoinGroup where id = :id";
            Map<String, Object> parameters = new HashMap<String, Object>() {
				private static final long serialVersionUID = 1L;
			{
				put("id", joinGroup);
			}};
            List<TableJoinGroup> list = DbUtil.executeHQLQuery(hql, parameters, false);
            if (list != null && !list.isEmpty()) {
                TableJoinGroup tjg = list.get(0);
                policy.setViolation(tjg.getViolation());
                if (tjg.getReturnEntityField() != null) {
                    policy.setReturnEntityField(tjg.getReturnEntityField());
                }
            }
        }

        // Conditions are built only after every rule has been rewritten.
        for (PolicyRule rule : rules) {
            conditions.add(getConditionBeanForRule(rule));
        }
        return conditions;
    }

    /**
     * Resolves a single object and attribute pair through the policy variables. An unknown or
     * System-group attribute gives an empty bean.
     */
    public static ConditionBean getPolicyRulesAsConditionBeansRiskBooster(String Object, String attribute) {
        ConditionBean bean = new ConditionBean();
        Map<String, List<SysVariable>> sysVariables = readPolicyVariables();

        String field = attribute;
        if (sysVariables.containsKey(field)) {
            List<SysVariable> svList = sysVariables.get(field);
            SysVariable var = getSVForObject(svList, Object);
            if (!var.getGroup().equalsIgnoreCase("System")) {
                bean.setObject(var.getvObject());
                bean.setField(var.getField());
            }
        }

        return bean;
    }

    /**
     * Looks up by object name and variable name; when there are several matches only the first is
     * used, and when there are none the bean stays empty.
     */
    public static ConditionBean getPolicyConditionsOnUI(String Object, String attribute) {
        ConditionBean bean = new ConditionBean();

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("objectname", Object);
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

    public static List<PolicyRule> getPolicyRules(long policyId) {
        PolicyMaster policy = PolicyUtil.getPolicyForPolicyId(policyId);
        return policy != null ? policy.getRules() : new ArrayList<PolicyRule>();
    }

    // Policy Violation

    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolations() {
        return (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation");
    }

    @SuppressWarnings("unchecked")
    public static List<PolicyViolation> getPolicyViolations(int offset, int max) {
        // A negative offset is clamped to 0; max is passed through unchanged.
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
        String riskboosterconfig= "";
        // The id is a long, so concatenating it into the HQL cannot inject text. A missing policy
        // gives "", and a stored null comes back as null.
        String hql = "select riskboosterconfig from PolicyMaster where id =" + policyId;
        List list = (List) DbUtil.executeHQLQuery(hql);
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
        if (offset < 0) {
            offset = 0;
        }
        List<PolicyViolation> violationList = (List<PolicyViolation>) DbUtil.executeHQLQuery("From PolicyViolation where policyId = " + policyId, offset, max);
        return violationList;
    }

    public static PolicyViolation getPolicyViolationForViolationId(long violationId) {
        PolicyViolation violation = null;
        // The argument is a PolicyViolationDetails id, not a violation id; the subquery maps it to
        // its parent violation.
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
        // Returns only the first detail row for the pveId, or null when there is none.
        String hql = "FROM PolicyViolationDetails WHERE pveId = " + pveId;
        List<PolicyViolationDetails> list = (List<PolicyViolationDetails>) DbUtil.executeHQLQuery(hql);
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Opens and always closes its own session. Any Hibernate failure is logged and recorded, and
     * the method then returns 0.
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
            // The cast assumes rowCount yields an Integer under this Hibernate version; a Long
            // result would throw ClassCastException, which the HibernateException handler does not
            // catch.
            count = (((Integer) criteria.uniqueResult()).intValue());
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
     * Despite the name, this returns the stored count of the first violation for the policy and
     * job, or 0 when there is none.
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
     * Searches the violator entity rows that are joined to this violation's detail rows, grouped
     * by violatorId, and returns one page of them.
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
        // The same id is used here as a violationId filter, whereas the violation lookup above
        // treats it as a details id.
        conditionBean.setValue(violationId + "");
        conditionBean.setGroupBy("policyviolationdetails.violatorId");
        criteriaList.add(conditionBean);
        
        conditionBean = new ConditionBean();
        conditionBean.setObject("PolicyViolationDetails");
        conditionBean.setField("violatorId");
        // Calls getViolator on the policy without a null check, so a missing policy throws
        // NullPointerException.
        conditionBean.setDestObject(policy.getViolator());
        conditionBean.setJoinCondition(true);
        criteriaList.add(conditionBean);
        
        String appliesTo = policy.getViolator();
        Class appliesToClass = null;
        try {
            // The violator name must be a simple class name in the tables package. If it is not,
            // the join has no destination field and the search runs with a null class.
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
                    // Rows without a public getId returning a Number are skipped.
                    method = object.getClass().getMethod("getId", new Class[]{});
                    id = (Number) method.invoke(object, (Object[]) null);
                } catch (Exception ex) {
                    continue;
                }
                PolicyViolationDetailsBean detailsBean = new PolicyViolationDetailsBean();
                detailsBean.setObject(object);
                // Each details bean gets a risk score but is never added to detailsList, so the
                // list returned here is always empty.
                detailsBean.setRiskScore(getRiskScoreForId(id.longValue(), policy.getRiskTypeId(), policy.getViolator()));
            }
        }
        bean.setList(detailsList);
        return bean;
    }

    /**
     * Takes the first scorecard score for the entity, type and entity name, or 0 when there is
     * none. The entity name is quoted into the SQL as it stands.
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
     * Same search keyed by policy and job. With no violation, the bean carries the policy but no
     * list or violation id.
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
            // Unlike the variant above, violations is not null-checked here.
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
     * Returns the first violation for the policy and job, or null.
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

    public static void schedulePolicy(long policyId) throws QuartzSchedulerException {
        schedulePolicy(PolicyUtil.getPolicyForPolicyId(policyId));
    }

    public static void saveAndSchedulePolicy(PolicyMaster policy, ArrayList<Integer> categoryIds) throws QuartzSchedulerException {
        savePolicy(policy, categoryIds);
        schedulePolicy(policy);
    }

    public static void saveAndSchedulePolicy(PolicyMaster policy, boolean newPolicy, ArrayList<Integer> categoryIds) throws QuartzSchedulerException {
        savePolicy(policy, newPolicy, categoryIds);
        schedulePolicy(policy);
    }

    /**
     * The risk name is the policy name followed by " Risk". The id is read after saving, so the
     * save must assign it; it is narrowed to int before being widened back to long.
     */
    public static long createRiskType(PolicyMaster policy, String source) {
        RiskType type = new RiskType();
        type.setSource(source);
        type.setRiskname(policy.getName() + " Risk");
        DbUtil.saveTableForClustering(type, ClusterUtil.getResourceDatabase());
        return type.getId().intValue();
    }

    /**
     * Returns 0 when no risk type has this name. Ids above the int range would wrap because of
     * intValue.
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
     * Returns null when no risk type has this id.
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
     * This overload always treats the policy as new.
     */
    public static void savePolicy(PolicyMaster policy, ArrayList<Integer> categoryIds) {
        PolicyUtil.savePolicy(policy, true, categoryIds);
    }

    public static void savePolicy(PolicyMaster policy, boolean newPolicy, ArrayList<Integer> categoryIds) {
        // Saves with the fixed type "Policy".
        PolicyUtil.savePolicy(policy, newPolicy, "Policy", categoryIds);
    }
    
}
