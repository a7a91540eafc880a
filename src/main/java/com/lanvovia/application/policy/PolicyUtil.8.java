package com.lanvovia.application.policy;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.ctm.PolicyFeedbackBean;
import com.lanvovia.application.exception.common.ConfigReaderException;
import com.lanvovia.application.hadoop.solr.queryinterface.ViolationCore;
import com.lanvovia.application.hibernate.tables.PolicyMaster;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.snyper.policy.beans.ViolationDisplayConfigBean;
import com.lanvovia.application.policy.beans.functions.DirectiveParametersBean;
import com.lanvovia.application.policy.beans.functions.FunctionConfigReader;
import com.lanvovia.application.policy.beans.functions.FunctionParametersBean;
import com.lanvovia.application.policy.beans.functions.FunctionType;
import com.lanvovia.application.common.JAXBUtilImpl;
import com.lanvovia.application.ui.uiUtil.CommonUIUtil;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.servlet.http.HttpSession;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.QualifierFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility for policy management
 *
 */
public class PolicyUtil implements PolicyConstants {

    private final static Logger LOGGER = LogManager.getLogger();

    /**
     * Method used to delete the expired data from the phishing tables, which
     * are stored in hbase
     *
     * @param namespace namespace of hbase
     * @param hBaseClient hBaseClient instance
     */
    public static void deleteExpiredDataInPhisingTables(String namespace, HBaseClient hBaseClient) {

        List<PolicyMaster> phisihingPolicies = com.lanvovia.snyper.policyengine.PolicyUtil.getPhishingPolicies();
        String prefix = namespace + ":" + "phishing";
        Connection connection = hBaseClient.getConnection();

        List<Delete> lstDeleteCQ = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Cutoff is 24 hours before now; qualifiers below it are treated as expired.
        c.add(Calendar.HOUR, -24);
        long t = c.getTimeInMillis();

        LOGGER.debug("Deleting data before .. {}", t);

        try {
            for (PolicyMaster pm : phisihingPolicies) {
                ResultScanner scanner = null;
                // One phishing table per policy, named "<namespace>:phishing_<policyId>"; policies
                // without a table are skipped.
                String phishingTable = prefix + "_" + pm.getId();

                if (hBaseClient.tableExist(phishingTable)) {
                    TableName tableName = TableName.valueOf(phishingTable);
                    Table table = connection.getTable(tableName);

                    Scan s = new Scan();
                    s.addFamily(Bytes.toBytes("p"));

                    FilterList filterList = new FilterList(FilterList.Operator.MUST_PASS_ALL);
                    // Qualifiers are compared as raw bytes of the decimal string, so "older than
                    // the cutoff" holds only while both have the same digit count; for example
                    // "999" sorts after "1700000000000" lexicographically.
                    Filter startFilter = new QualifierFilter(CompareFilter.CompareOp.LESS, new BinaryComparator(Bytes.toBytes(t + "")));
                    filterList.addFilter(startFilter);
                    s.setFilter(filterList);

                    scanner = table.getScanner(s);
                    Iterator<Result> iterator = scanner.iterator();
                    while (iterator.hasNext()) {
                        Result rr = iterator.next();
                        byte[] rowInBytes = rr.getRow();
                        NavigableMap<byte[], byte[]> familyMap = rr.getFamilyMap(Bytes.toBytes("p"));
                        // One Delete per column, not per row, so only the expired qualifiers of a
                        // row are removed and newer ones in the same row stay.
                        for (byte[] bQunitifer : familyMap.keySet()) {
                            Delete del = new Delete(rowInBytes);
                            del.addColumn(Bytes.toBytes("p"), bQunitifer);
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
                    // Cleared per table because the Delete objects hold row keys only and must not
                    // be applied against the next policy's table.
                    lstDeleteCQ.clear();
                }
            }
        } catch (Exception ex) {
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
        LOGGER.debug("Policies with directiveEnabled and tye=realtime"+ policies.size());

        //Get longest TTL for each policy
        Map<Long, Long> map = new ConcurrentHashMap<>();
        // A ConcurrentHashMap is needed because the parallel stream writes from several threads; a
        // policy whose directive cannot be read maps to 0.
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
        // Starts from the largest duration seen higher up the chain, so the result is the maximum
        // along the parent-to-child chain, never less than the initial value.
        long ttl = prevTtl;

        if (dpb != null) {
            if (dpb.getDuration() > ttl) {
                ttl = dpb.getDuration();
            }

            // Follows only the single child bean; recursion depth equals the length of the
            // directive chain.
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
        LOGGER.debug("[PId-{}] Reading parent directive ..", policy.getId());
        
        long policyId = policy.getId();
        DirectiveParametersBean dpb = null;
        FunctionConfigReader fcr = new FunctionConfigReader();
        try {
            if(policy.getFunctionConfig() != null) {
                Map<String, FunctionParametersBean> functionConfigs = fcr.readConfigs(policy.getFunctionConfig());
                if(functionConfigs != null) {
                    for(Map.Entry<String, FunctionParametersBean> entry: functionConfigs.entrySet()) {
                        // Picks the first top-level directive in map iteration order; child
                        // directives are reached later through getChildBean.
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
        Map<String, Long> pmToRgId = new HashMap<>();
        List<PolicyMaster> pmList = DbUtil.executeHQLQuery("From PolicyMaster");
        for (PolicyMaster pm : pmList) {
            // Names are used as keys, so if two policies share a name the later one in query order
            // wins.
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
        try {
            PolicyFeedbackBean pb = new PolicyFeedbackBean(rating, comments);
            List<PolicyFeedbackBean> pblist = new ArrayList<>();
            pblist.add(pb);
            // A missing policy causes an exception here, which is caught and reported as false.
            PolicyMaster pm = getPolicyForPolicyId(policyid);
            // Replaces any stored feedback with a single entry; earlier feedback is not kept.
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
        PolicyFeedbackBean pbean = null;
        try {
            String pb = "";
            PolicyMaster pm = getPolicyForPolicyId(policyid);
            pb = pm.getFeedback();

            if (pb != null && !pb.isEmpty()) {

                // Only the first feedback entry is returned even if the XML holds several.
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
        HttpSession session = null;
        try {
            session = CommonUIUtil.getLoggedInUserSession();
            if (policy != null && session != null) {

                ViolationDisplayConfigBean violationConfig = (ViolationDisplayConfigBean) session.getAttribute("violationconfig");
                if (violationConfig != null) {
                    // Empty strings are removed first so the padding added for the form by
                    // getViolationDisplayBeanForPolicy does not get persisted.
                    trimList(violationConfig.getDisplayAttributes());
                    trimList(violationConfig.getMetadataAttributes());
                    trimList(violationConfig.getLevel2MetaDataAttr());
                    List<ViolationDisplayConfigBean> violationInfoList = new ArrayList<ViolationDisplayConfigBean>();
                    violationInfoList.add(violationConfig);

                    // Behaviour policies, recognised by "behName" in the suspect config, need only
                    // Level2Attributes; other policies need DisplayAttributes as well.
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
                    // The info template is copied whenever a session config exists, even when the
                    // display config was not set.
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
                // Removed in all outcomes, including exceptions, so a stale config is not applied
                // to the next policy saved in this session.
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
        if (lst != null && !lst.isEmpty()) {
            int size = lst.size();
            for (int i = 0; i < size; i++) {
                // Decrementing i and size after remove keeps the index on the element that shifted
                // into the freed slot; for ["a","","",b"] both blanks go.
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
        ViolationDisplayConfigBean configBean = null;
        if (CommonUIUtil.validateInput(policyId)) {
            PolicyMaster pm = getPolicyForPolicyId(policyId);
            configBean = getViolationDisplayConfig(pm.getViolationdisplayconfig());
            if (pm.getVerboseinfotemplate() != null && configBean != null) {
                configBean.setViolationinfotemplate(pm.getVerboseinfotemplate());
            }
        }
        // Also covers an invalid id or a policy without stored config, which get a default
        // template and blank slots.
        if (configBean == null) {
            configBean = new ViolationDisplayConfigBean();

            configBean.setViolationinfotemplate("Account ${accountname!\"ACCOUNTNAME\"} performed ${transactionstring1!\"ACTIVITY\"} from ipaddress ${ipaddress!\"UNKNOWN\"}");
            configBean.getDisplayAttributes().add("");
            initMetaData(configBean);
        } else {
            //Pad the lists with empty entries
            if (configBean.getDisplayAttributes().isEmpty()) {
                configBean.getDisplayAttributes().add("");
            }
            // Metadata is padded to at least three slots; with three or more nothing is added, and
            // Level2MetaDataAttr is padded only when metadata was empty.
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
        // With no known policy names the results are returned as they are.
        if (policyNameList.isEmpty()) {
            LOGGER.info("Policy Name list is empty.");
            return inMap;
        }

        Map<String, String> lowerCaseToUpperCase = new HashMap<>();
        // Keys are lowercased so names from search results, assumed lowercase, map back to the
        // stored casing; names that differ only by case collapse to one.
        policyNameList.forEach(policyName -> lowerCaseToUpperCase.put(policyName.toLowerCase(), policyName));
        inMap.forEach(entry -> {
            // Only exact lowercase matches are renamed; entries with other casing or unknown names
            // pass through unchanged.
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
        Map<String, Object> result = new HashMap<String, Object>();
        ViolationCore violationCore = new ViolationCore();
        HashSet<String> listOfPoilcyNames = getListOfPolicyNames();

        // The three searches share the same time range and query, and each list is renamed in
        // place.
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
        // lastIndexOf makes the substring start at the hyphen, so parseInt sees a negative number
        // such as "-001" and succeeds for digit-only suffixes.
        if (policynameinput.contains("-")) { //Remove a numeric suffix
            String checkNumber = policynameinput.substring(policynameinput.lastIndexOf("-"), policynameinput.length());
            try {
                // Suffixes that are not numeric or exceed the int range throw and leave the name
                // unchanged.
                Integer.valueOf(Integer.parseInt(checkNumber));
                policynameinput = policynameinput.substring(0, policynameinput.lastIndexOf("-"));
            } catch (Exception e) {
                //do nothing
            }
        }
        // The check is repeated once, so at most two numeric suffixes are stripped; for
        // "Policy-001-002" the result is "Policy".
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
     * files under /etc/hbase/conf.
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
        deleteExpiredCQsInDHBase("demo_namespace", hBaseClient);
    }
}
