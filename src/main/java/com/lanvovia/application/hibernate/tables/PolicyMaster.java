/*
 * Holds one policy definition as a mutable bean: query text (hql, scratchHql, query, groupby,
 * havingclause), on/off flags paired with config strings, ownership and audit names, execution
 * bookkeeping values, and lists of child rules, outputs, resources, watchlists and active lists.
 * The constructors and the field initializers together set the starting defaults, so a new
 * instance already has a creation time, "Low" criticality, "admin" as creator and updater, weight
 * 1, a daily violation threshold of 100000 and both save flags on. Every setter is a plain
 * assignment except setJobParameters, which also hands this policy to the parameters object.
 * equals and hashCode read the same 26 configuration fields and ignore id, name, timestamps, audit
 * names and execution values, so two policies with different ids can compare equal.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB marshal the class as a top-level XML element; JAXB builds instances through the public
 * no-argument constructor below when unmarshalling, so that constructor must stay.
 */
@XmlRootElement
public class PolicyMaster implements Serializable, Cloneable {

    /**
     * Java serialization checks this value when reading a stream; while it stays 1, older streams
     * still load after fields change. Deserialization runs neither the constructors nor the field
     * initializers, so fields missing from the stream end up null, 0 or false rather than the
     * defaults set here.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Nullable wrapper: the no-argument constructor leaves it null, while the long constructor
     * autoboxes its argument, so an id of 0 passed there is stored as 0, not null.
     */
    private Long id;
    private String name;
    private String description;
    private String targetWorkflow;   
    private boolean watchlistPolicy;
    /**
     * Set when the object is built, so every new instance, including one about to be filled from
     * storage, carries its construction time until setCreatedOn replaces it.
     */
    private Date createdOn = new Date();
    private Date lastUpdated;
    /**
     * setRules keeps the list reference as given and getRules returns that same reference, so
     * callers share and can change it. Null is allowed; toString then reports 0 rules. This list
     * takes part in equals and hashCode.
     */
    private List<PolicyRule> rules;
    private PolicyJobParameters jobParameters;
    /**
     * Primitive ids such as riskTypeId, riskthreatid and joinGroup, and later resourceGroupId,
     * emailTemplateId, parentPolicyId and violationId, cannot be null; when unset they read as 0,
     * so code testing for "no value" must test for 0.
     */
    private long riskTypeId;
    private long riskthreatid;
    private String threatname;
    private String threatremidiationsteps;
    /**
     * Default criticality for a new policy until setCriticality replaces it; it is printed by
     * toString but is not part of equals or hashCode.
     */
    private String criticality = "Low";
    /**
     * A wrapper Long, so its starting null is distinct from 0 here, unlike the primitive long
     * fields.
     */
    private Long maxresults;
    /**
     * Both audit names start as "admin"; nothing in this class changes them afterwards, so callers
     * must set them.
     */
    private String createdBy = "admin";
    private String updatedBy = "admin";
    private String violator;
    private String violation;
    private String owner;
    private String remediator;
    private String hql;
    private long joinGroup;
    private String category;
    private Integer categoryid;
    /**
     * Starts at 1 through the constructors, not through an initializer; setWeight accepts null,
     * after which getWeight returns null.
     */
    private Long weight;
    private boolean actionprediction;
    private boolean directHql;
    private String deviationClass;
    private String deviationField;
    /**
     * The explicit 0.0 is the same as the Java default and only makes the starting value visible.
     */
    private double baseValue = 0.0;
    private boolean notify;
    private long emailTemplateId;
    private boolean initiateWorkflow;
    private boolean realtimecheck;
    private String scratchHql;
    private boolean generatenewcaseperrun;
    private String type;
    private long resourceGroupId;
    /**
     * inexecution, lastexecutedtime, lastexecutionduration and lastviolationtime are plain stored
     * values with no logic in this class; the longs start at 0 and the flag at false.
     */
    private boolean inexecution;
    private long lastexecutedtime;
    private long lastexecutionduration;
    private long lastviolationtime;
    private boolean savepve;
    /**
     * A stored Long reached through getHashcode and setHashcode; it is separate from hashCode(),
     * and this class never computes or checks it.
     */
    private Long hashcode;
    private boolean enabled;
    private long ttl;
    private Double secversion;
    private String feedback;
    private String query;
    private boolean searchInViolationCore;
    private long latestEventTime;
    private String verboseinfotemplate;
    private String analyticstype;
    private Long spconfigsummarizationid;    
    private Long resourcetypeid;
    /**
     * Starts at 100000 through the constructors; as a Long it may be set to null, and because it
     * is part of equals and hashCode, changing it changes both results.
     */
    private Long dailyviolationthreshold;
    /**
     * Starts true through the constructors, while saveasthreat below keeps the Java default false.
     */
    private boolean savepveandscore;
    private boolean saveasthreat;

    /**
     * outputConfigs and resources, like rules, are stored by reference with no copy, but unlike
     * rules they are not compared in equals or hashCode.
     */
    private List<PolicyOutputConfig> outputConfigs;

    private List<PolicyResource> resources;

    /**
     * Each enabled flag below is paired with a config string, but the setters are independent:
     * turning a flag on does not require a config, and turning it off does not clear the config.
     */
    private boolean userCriteriaEnabled;
    private String userCriteria;

    private boolean functionEnabled;
    private String functionConfig;

    private boolean functionsuspectconfigEnabled;
    private String functionsuspectconfig;

    private boolean riskboosterenabled;
    private String riskboosterconfig;

    private boolean directiveEnabled;
    private String directiveConfig;

    private String emailaggregation;

    private boolean clearScratch;

    private String configWorkflowName;

    private boolean aggregatescore;

    /**
     * watchlists and watchlistIds are stored separately; setting one does not update the other, so
     * callers keep them in step.
     */
    private List<PolicyWatchlist> watchlists;
    /**
     * Not part of equals or hashCode, so changing the active lists does not change how the policy
     * compares.
     */
    private List<Policyactivelist> activelists;
    private List<Long> watchlistIds;
    
    private String returnEntityField;

    private String suspectconfig;

    private Long suspectcheckslistid;
    
    /**
     * childPolicy and parentPolicyId are set independently; the class does not check that a child
     * policy has a nonzero parent id.
     */
    private boolean childPolicy;
    
    private String slaConfig;
    
    private String resourcetype;
    
    private String signatureid;
    
    private long parentPolicyId;
    
    private long violationId;
    
    /**
     * A single object reference kept outside equals and hashCode, so attaching a violation does
     * not change the policy's position in hash-based collections.
     */
    private PolicyViolation policyViolation;
    
    private boolean updateViolatorCriticality;
    
    private String violatorCriticalityLevel;
    
    private String groupby;
    
    private String havingclause;
    
    private String functionality;

    private Policypredictionattributes policypredictionattributes;
    
    private String analyticConfig;

    /**
     * Joins selected fields with " : " separators in one line; null fields print as "null" and the
     * rule list prints as its size. For example, id 7, name "Login", description "x" and
     * everything else at construction defaults yields a string starting "7 : Login :x : null :
     * false : " followed by the creation time.
     */
    @Override
    public String toString() {
        return new StringBuilder().append(id).append(" : ").append(name).append(" :").append(description).append(" : ")
                .append(targetWorkflow).append(" : ").append(dashboardDisplay).append(" : ").append(createdOn)
                .append(" : ").append(lastUpdated).append(" : ").append(riskTypeId).append(" : ").append(criticality)
                .append(" : ").append(violator).append(" : ").append(rules == null ? 0 : rules.size()).append(" : ")
                .append(hql).append(" : ").append(" : ").append(type).append(" : ").append(resourceGroupId)
                .append(" : ").append(parentPolicyId).toString();
    }

    /**
     * Object.clone gives a shallow field-by-field copy: primitives and string references are
     * copied, but the createdOn Date, the lists, jobParameters and other object references are
     * shared, so adding a rule through the copy's list also adds it to the original. Implementing
     * Cloneable is what lets super.clone succeed instead of throwing CloneNotSupportedException.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    /**
     * Sets the four defaults that have no field initializer; the id constructor repeats them
     * rather than calling this(), so a changed default must be changed in both places.
     */
    public PolicyMaster() {
        this.savepve = true;
        this.weight = 1L;
        this.dailyviolationthreshold = 100000L;
        this.savepveandscore = true;
    }

    /**
     * Same defaults as the no-argument constructor, plus the id autoboxed into the Long field.
     */
    public PolicyMaster(long id) {
        this.id = id;
        this.savepve = true;
        this.weight = 1L;
        this.dailyviolationthreshold = 100000L;
        this.savepveandscore = true;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so a caller calling setTime on the result
     * changes this policy's creation time.
     */
    public Date getCreatedOn() {
        return createdOn;
    }

    /**
     * Accepts null, which replaces the construction-time default and is later printed as "null" by
     * toString.
     */
    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGeneratenewcaseperrun() {
        return generatenewcaseperrun;
    }

    public void setGeneratenewcaseperrun(boolean generatenewcaseperrun) {
        this.generatenewcaseperrun = generatenewcaseperrun;
    }

    public boolean isRiskboosterenabled() {
        return riskboosterenabled;
    }

    public void setRiskboosterenabled(boolean riskboosterenabled) {
        this.riskboosterenabled = riskboosterenabled;
    }

    public String getRiskboosterconfig() {
        return riskboosterconfig;
    }

    public void setRiskboosterconfig(String riskboosterconfig) {
        this.riskboosterconfig = riskboosterconfig;
    }

    public boolean isDashboardDisplay() {
        return dashboardDisplay;
    }

    public void setDashboardDisplay(boolean dashboardDisplay) {
        this.dashboardDisplay = dashboardDisplay;
    }

    public boolean isUserCriteriaEnabled() {
        return userCriteriaEnabled;
    }

    public void setUserCriteriaEnabled(boolean userCriteriaEnabled) {
        this.userCriteriaEnabled = userCriteriaEnabled;
    }

    public String getUserCriteria() {
        return userCriteria;
    }

    public void setUserCriteria(String userCriteria) {
        this.userCriteria = userCriteria;
    }

    public boolean isFunctionsuspectconfigEnabled() {
        return functionsuspectconfigEnabled;
    }

    public void setFunctionsuspectconfigEnabled(boolean functionsuspectconfigEnabled) {
        this.functionsuspectconfigEnabled = functionsuspectconfigEnabled;
    }

    public boolean isWatchlistPolicy() {
        return watchlistPolicy;
    }

    public void setWatchlistPolicy(boolean watchlistPolicy) {
        this.watchlistPolicy = watchlistPolicy;
    }

    public boolean isInitiateWorkflow() {
        return initiateWorkflow;
    }

    public void setInitiateWorkflow(boolean initiateWorkflow) {
        this.initiateWorkflow = initiateWorkflow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFunctionsuspectconfig() {
        return functionsuspectconfig;
    }

    public void setFunctionsuspectconfig(String functionsuspectconfig) {
        this.functionsuspectconfig = functionsuspectconfig;
    }

    public String getTargetWorkflow() {
        return targetWorkflow;
    }

    public void setTargetWorkflow(String targetWorkflow) {
        this.targetWorkflow = targetWorkflow;
    }

    public List<PolicyRule> getRules() {
        return rules;
    }

    public void setRules(List<PolicyRule> rules) {
        this.rules = rules;
    }

    public PolicyJobParameters getJobParameters() {
        return jobParameters;
    }

    /**
     * After storing the reference, passes this policy to the parameters' setMaster so both objects
     * point at each other. A null argument clears the field and skips the call; nothing is done to
     * a previously attached parameters object.
     */
    public void setJobParameters(PolicyJobParameters jobParameters) {
        this.jobParameters = jobParameters;
        if (this.jobParameters != null) {
            this.jobParameters.setMaster(this);
        }
    }

    public long getRiskTypeId() {
        return riskTypeId;
    }

    public void setRiskTypeId(long riskTypeId) {
        this.riskTypeId = riskTypeId;
    }

    public long getRiskthreatid() {
        return riskthreatid;
    }

    public void setRiskthreatid(long riskthreatid) {
        this.riskthreatid = riskthreatid;
    }

    public String getThreatname() {
        return threatname;
    }

    public void setThreatname(String threatname) {
        this.threatname = threatname;
    }

    public Long getMaxresults() {
        return maxresults;
    }

    public void setMaxresults(Long maxresults) {
        this.maxresults = maxresults;
    }

    public String getViolator() {
        return violator;
    }

    public void setViolator(String violator) {
        this.violator = violator;
    }

    public String getViolation() {
        return violation;
    }

    public void setViolation(String violation) {
        this.violation = violation;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCriticality() {
        return criticality;
    }

    public void setCriticality(String criticality) {
        this.criticality = criticality;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRemediator() {
        return remediator;
    }

    public void setRemediator(String remediator) {
        this.remediator = remediator;
    }

    public String getHql() {
        return hql;
    }

    public void setHql(String hql) {
        this.hql = hql;
    }

    public long getJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(long joinGroup) {
        this.joinGroup = joinGroup;
    }

    public String getDeviationClass() {
        return deviationClass;
    }

    public void setDeviationClass(String deviationClass) {
        this.deviationClass = deviationClass;
    }

    public String getDeviationField() {
        return deviationField;
    }

    public void setDeviationField(String deviationField) {
        this.deviationField = deviationField;
    }

    public boolean isDirectHql() {
        return directHql;
    }

    public void setDirectHql(boolean directHql) {
        this.directHql = directHql;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Integer categoryid) {
        this.categoryid = categoryid;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public long getEmailTemplateId() {
        return emailTemplateId;
    }

    public void setEmailTemplateId(long emailTemplateId) {
        this.emailTemplateId = emailTemplateId;
    }

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isActionprediction() {
        return actionprediction;
    }

    public void setActionprediction(boolean actionprediction) {
        this.actionprediction = actionprediction;
    }

    public boolean isRealtimecheck() {
        return realtimecheck;
    }

    public void setRealtimecheck(boolean realtimecheck) {
        this.realtimecheck = realtimecheck;
    }

    public String getScratchHql() {
        return scratchHql;
    }

    public void setScratchHql(String scratchHql) {
        this.scratchHql = scratchHql;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getResourceGroupId() {
        return resourceGroupId;
    }

    public void setResourceGroupId(long resourceGroupId) {
        this.resourceGroupId = resourceGroupId;
    }

    public boolean isInexecution() {
        return inexecution;
    }

    public void setInexecution(boolean inexecution) {
        this.inexecution = inexecution;
    }

    public long getLastexecutedtime() {
        return lastexecutedtime;
    }

    public void setLastexecutedtime(long lastexecutedtime) {
        this.lastexecutedtime = lastexecutedtime;
    }

    public long getLastexecutionduration() {
        return lastexecutionduration;
    }

    public void setLastexecutionduration(long lastexecutionduration) {
        this.lastexecutionduration = lastexecutionduration;
    }

    public List<PolicyOutputConfig> getOutputConfigs() {
        return outputConfigs;
    }

    public void setOutputConfigs(List<PolicyOutputConfig> outputConfigs) {
        this.outputConfigs = outputConfigs;
    }

    public List<PolicyResource> getResources() {
        return resources;
    }

    public void setResources(List<PolicyResource> resources) {
        this.resources = resources;
    }

    public boolean isDirectiveEnabled() {
        return directiveEnabled;
    }

    public void setDirectiveEnabled(boolean directiveEnabled) {
        this.directiveEnabled = directiveEnabled;
    }

    public String getEmailaggregation() {
        return emailaggregation;
    }

    public void setEmailaggregation(String emailaggregation) {
        this.emailaggregation = emailaggregation;
    }

    public boolean isClearScratch() {
        return clearScratch;
    }

    public void setClearScratch(boolean clearScratch) {
        this.clearScratch = clearScratch;
    }

    public String getConfigWorkflowName() {
        return configWorkflowName;
    }

    public void setConfigWorkflowName(String configWorkflowName) {
        this.configWorkflowName = configWorkflowName;
    }

    public boolean isAggregatescore() {
        return aggregatescore;
    }

    public void setAggregatescore(boolean aggregatescore) {
        this.aggregatescore = aggregatescore;
    }

    public List<PolicyWatchlist> getWatchlists() {
        return watchlists;
    }

    public void setWatchlists(List<PolicyWatchlist> watchlists) {
        this.watchlists = watchlists;
    }

    public boolean isFunctionEnabled() {
        return functionEnabled;
    }

    public void setFunctionEnabled(boolean functionEnabled) {
        this.functionEnabled = functionEnabled;
    }

    public String getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(String functionConfig) {
        this.functionConfig = functionConfig;
    }

    public String getDirectiveConfig() {
        return directiveConfig;
    }

    public void setDirectiveConfig(String directiveConfig) {
        this.directiveConfig = directiveConfig;
    }

    public List<Long> getWatchlistIds() {
        return watchlistIds;
    }

    public void setWatchlistIds(List<Long> watchlistIds) {
        this.watchlistIds = watchlistIds;
    }

    public String getReturnEntityField() {
        return returnEntityField;
    }

    public void setReturnEntityField(String returnEntityField) {
        this.returnEntityField = returnEntityField;
    }

    public String getSuspectconfig() {
        return suspectconfig;
    }

    public void setSuspectconfig(String suspectconfig) {
        this.suspectconfig = suspectconfig;
    }

    public Long getSuspectcheckslistid() {
        return suspectcheckslistid;
    }

    public void setSuspectcheckslistid(Long suspectcheckslistid) {
        this.suspectcheckslistid = suspectcheckslistid;
    }

    public boolean isChildPolicy() {
        return childPolicy;
    }

    public void setChildPolicy(boolean childPolicy) {
        this.childPolicy = childPolicy;
    }

    public String getSlaConfig() {
        return slaConfig;
    }

    public void setSlaConfig(String slaConfig) {
        this.slaConfig = slaConfig;
    }

    public long getParentPolicyId() {
        return parentPolicyId;
    }

    public void setParentPolicyId(long parentPolicyId) {
        this.parentPolicyId = parentPolicyId;
    }

    public long getViolationId() {
        return violationId;
    }

    public void setViolationId(long violationId) {
        this.violationId = violationId;
    }

    public PolicyViolation getPolicyViolation() {
        return policyViolation;
    }

    public void setPolicyViolation(PolicyViolation policyViolation) {
        this.policyViolation = policyViolation;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getSignatureid() {
        return signatureid;
    }

    public void setSignatureid(String signatureid) {
        this.signatureid = signatureid;
    }



    public boolean isUpdateViolatorCriticality() {
        return updateViolatorCriticality;
    }

    public void setUpdateViolatorCriticality(boolean updateViolatorCriticality) {
        this.updateViolatorCriticality = updateViolatorCriticality;
    }

    public String getViolatorCriticalityLevel() {
        return violatorCriticalityLevel;
    }

    public void setViolatorCriticalityLevel(String violatorCriticalityLevel) {
        this.violatorCriticalityLevel = violatorCriticalityLevel;
    }

    public String getGroupby() {
        return groupby;
    }

    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    public String getHavingclause() {
        return havingclause;
    }

    public void setHavingclause(String havingclause) {
        this.havingclause = havingclause;
    }



    public long getLastviolationtime() {
        return lastviolationtime;
    }

    public void setLastviolationtime(long lastviolationtime) {
        this.lastviolationtime = lastviolationtime;
    }

    public boolean isSavepve() {
        return savepve;
    }

    public void setSavepve(boolean savepve) {
        this.savepve = savepve;
    }

    public Long getHashcode() {
        return hashcode;
    }

    /**
     * Changing this stored value does not affect hashCode(), which is computed from the
     * configuration fields.
     */
    public void setHashcode(Long hashcode) {
        this.hashcode = hashcode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public Double getSecversion() {
        return secversion;
    }

    public void setSecversion(Double secversion) {
        this.secversion = secversion;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * operatorconfig is declared near the end of the class but is one of the fields compared in
     * equals and folded into hashCode.
     */
    public String getOperatorconfig() {
        return operatorconfig;
    }

    public void setOperatorconfig(String operatorconfig) {
        this.operatorconfig = operatorconfig;
    }

    public String getViolationdisplayconfig() {
        return violationdisplayconfig;
    }

    public void setViolationdisplayconfig(String violationdisplayconfig) {
        this.violationdisplayconfig = violationdisplayconfig;
    }

    public String getVerboseinfotemplate() {
        return verboseinfotemplate;
    }

    public void setVerboseinfotemplate(String verboseinfotemplate) {
        this.verboseinfotemplate = verboseinfotemplate;
    }



    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public boolean isSearchInViolationCore() {
        return searchInViolationCore;
    }

    public void setSearchInViolationCore(boolean searchInViolationCore) {
        this.searchInViolationCore = searchInViolationCore;
    }

    public long getLatestEventTime() {
        return latestEventTime;
    }

    public void setLatestEventTime(long latestEventTime) {
        this.latestEventTime = latestEventTime;
    }

    public String getAnalyticstype() {
        return analyticstype;
    }

    public void setAnalyticstype(String analyticstype) {
        this.analyticstype = analyticstype;
    }

    public Long getSpconfigsummarizationid() {
        return spconfigsummarizationid;
    }

    public void setSpconfigsummarizationid(Long spconfigsummarizationid) {
        this.spconfigsummarizationid = spconfigsummarizationid;
    }

    /**
     * analyzerConfig is a separate field from analyticConfig; each has its own getter and setter,
     * and neither is part of equals or hashCode.
     */
    public String getAnalyzerConfig() {
        return analyzerConfig;
    }

    public void setAnalyzerConfig(String analyzerConfig) {
        this.analyzerConfig = analyzerConfig;
    }

    public Long getResourcetypeid() {
        return resourcetypeid;
    }

    public void setResourcetypeid(Long resourcetypeid) {
        this.resourcetypeid = resourcetypeid;
    }

    public String getFunctionality() {
        return functionality;
    }

    public void setFunctionality(String functionality) {
        this.functionality = functionality;
    }

    /**
     * Returns a Long that may be null if setDailyviolationthreshold was given null; unboxing it
     * into a long then throws NullPointerException.
     */
    public Long getDailyviolationthreshold() {
        return dailyviolationthreshold;
    }

    public void setDailyviolationthreshold(Long dailyviolationthreshold) {
        this.dailyviolationthreshold = dailyviolationthreshold;
    }

    public String getThreatremidiationsteps() {
        return threatremidiationsteps;
    }

    public void setThreatremidiationsteps(String threatremidiationsteps) {
        this.threatremidiationsteps = threatremidiationsteps;
    }

    public boolean isSavepveandscore() {
        return savepveandscore;
    }

    public void setSavepveandscore(boolean savepveandscore) {
        this.savepveandscore = savepveandscore;
    }

    public boolean isSaveasthreat() {
        return saveasthreat;
    }

    public void setSaveasthreat(boolean saveasthreat) {
        this.saveasthreat = saveasthreat;
    }

    
    public List<Policyactivelist> getActivelists() {
        return activelists;
    }

    public void setActivelists(List<Policyactivelist> activelists) {
        this.activelists = activelists;
    }

    public Policypredictionattributes getPolicypredictionattributes() {
        return policypredictionattributes;
    }

    public void setPolicypredictionattributes(Policypredictionattributes policypredictionattributes) {
        this.policypredictionattributes = policypredictionattributes;
    }

    /**
     * Folds the same 26 fields that equals compares, starting at 3 and multiplying by 47 in int
     * arithmetic that wraps on overflow. With targetWorkflow null the first step gives 47 * 3 + 0
     * = 141; if watchlistPolicy is true the next gives 47 * 141 + 1 = 6628. All these fields have
     * setters, so a policy used as a HashMap key or HashSet entry must not have them changed while
     * stored, or the lookup misses it.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 47 * hash + Objects.hashCode(this.targetWorkflow);
        hash = 47 * hash + (this.watchlistPolicy ? 1 : 0);
        hash = 47 * hash + Objects.hashCode(this.rules);
        hash = 47 * hash + Objects.hashCode(this.violator);
        hash = 47 * hash + Objects.hashCode(this.violation);
        hash = 47 * hash + Objects.hashCode(this.hql);
        hash = 47 * hash + Objects.hashCode(this.category);
        hash = 47 * hash + Objects.hashCode(this.threatname);
        hash = 47 * hash + Objects.hashCode(this.deviationClass);
        hash = 47 * hash + Objects.hashCode(this.deviationField);
        hash = 47 * hash + (this.realtimecheck ? 1 : 0);
        hash = 47 * hash + (this.functionEnabled ? 1 : 0);
        hash = 47 * hash + Objects.hashCode(this.functionConfig);
        hash = 47 * hash + Objects.hashCode(this.operatorconfig);
        hash = 47 * hash + (this.riskboosterenabled ? 1 : 0);
        hash = 47 * hash + Objects.hashCode(this.riskboosterconfig);
        hash = 47 * hash + (this.directiveEnabled ? 1 : 0);
        hash = 47 * hash + Objects.hashCode(this.directiveConfig);
        hash = 47 * hash + (this.aggregatescore ? 1 : 0);
        hash = 47 * hash + Objects.hashCode(this.suspectconfig);
        hash = 47 * hash + Objects.hashCode(this.suspectcheckslistid);
        hash = 47 * hash + Objects.hashCode(this.signatureid);
        hash = 47 * hash + Objects.hashCode(this.spconfigsummarizationid);
        hash = 47 * hash + Objects.hashCode(this.dailyviolationthreshold);
        // Unlike the other flags, folded in as 1 or 0, these two go through Objects.hashCode on a
        // boxed Boolean, giving 1231 for true and 1237 for false; equal flags still give equal
        // values, so the contract with equals holds.
        hash = 47 * hash + Objects.hashCode(this.savepveandscore);
        hash = 47 * hash + Objects.hashCode(this.saveasthreat);
        return hash;
    }

    /**
     * Returns false for null and for any other runtime class, subclasses included, because of the
     * getClass comparison; it then compares configuration fields one by one and returns false at
     * the first difference. id, name, description, dates, audit names and execution values are not
     * compared, so a copy saved under a new id still equals its source.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // The cast cannot fail here because the two runtime classes were just found identical.
        final PolicyMaster other = (PolicyMaster) obj;
        if (!Objects.equals(this.targetWorkflow, other.targetWorkflow)) {
            return false;
        }
        if (this.watchlistPolicy != other.watchlistPolicy) {
            return false;
        }
        // List.equals requires the same size and pairwise-equal elements in the same order, so the
        // same rules in a different order make the policies unequal; element comparison uses
        // PolicyRule's own equals.
        if (!Objects.equals(this.rules, other.rules)) {
            return false;
        }
        if (!Objects.equals(this.violator, other.violator)) {
            return false;
        }
        if (!Objects.equals(this.violation, other.violation)) {
            return false;
        }
        if (!Objects.equals(this.hql, other.hql)) {
            return false;
        }
        if (!Objects.equals(this.category, other.category)) {
            return false;
        }
        if (!Objects.equals(this.threatname, other.threatname)) {
            return false;
        }
        if (!Objects.equals(this.deviationClass, other.deviationClass)) {
            return false;
        }
        if (!Objects.equals(this.deviationField, other.deviationField)) {
            return false;
        }
        if (this.realtimecheck != other.realtimecheck) {
            return false;
        }
        if (this.functionEnabled != other.functionEnabled) {
            return false;
        }
        if (!Objects.equals(this.functionConfig, other.functionConfig)) {
            return false;
        }
        if (!Objects.equals(this.operatorconfig, other.operatorconfig)) {
            return false;
        }
        if (this.riskboosterenabled != other.riskboosterenabled) {
            return false;
        }
        if (!Objects.equals(this.riskboosterconfig, other.riskboosterconfig)) {
            return false;
        }
        if (this.directiveEnabled != other.directiveEnabled) {
            return false;
        }
        if (!Objects.equals(this.directiveConfig, other.directiveConfig)) {
            return false;
        }
        if (this.aggregatescore != other.aggregatescore) {
            return false;
        }
        if (!Objects.equals(this.suspectconfig, other.suspectconfig)) {
            return false;
        }
        if (!Objects.equals(this.suspectcheckslistid, other.suspectcheckslistid)) {
            return false;
        }
        if (!Objects.equals(this.signatureid, other.signatureid)) {
            return false;
        }
        if (!Objects.equals(this.spconfigsummarizationid, other.spconfigsummarizationid)) {
            return false;
        }
        if (!Objects.equals(this.dailyviolationthreshold, other.dailyviolationthreshold)) {
            return false;
        }
        // Objects.equals on the boxed Booleans gives the same result as comparing the primitives
        // with !=, as done for saveasthreat below.
        if (!Objects.equals(this.savepveandscore, other.savepveandscore)) {
            return false;
        }
        if (this.saveasthreat != other.saveasthreat) {
            return false;
        }
        return true;
    }
    /**
     * These four fields are declared after the methods that use them, which Java allows because
     * fields belong to the whole class; dashboardDisplay appears in toString and operatorconfig in
     * equals and hashCode.
     */
    private boolean dashboardDisplay;
    private String operatorconfig;
    private String violationdisplayconfig;
    private String analyzerConfig;

    /**
     * analyticConfig has its own field declared earlier and is unrelated to analyzerConfig; it
     * takes no part in equals, hashCode or toString.
     */
    public String getAnalyticConfig() {
        return analyticConfig;
    }

    public void setAnalyticConfig(String analyticConfig) {
        this.analyticConfig = analyticConfig;
    }

}
