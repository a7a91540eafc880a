/*
 * Groups a violation event by the value of one of its attributes into a TreeNode. That node also
 * holds metadata values and, for a second-level attribute value, that value's own metadata. The
 * event constructor looks values up on the event through BeanUtils by lower-cased property name
 * and stores one node keyed by the grouping value. combineWithViolationDetails joins nodes from
 * another instance by that key, so repeated merges give one node per distinct grouping value.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Information about a violation defined by the group key is the attribute
 * taking part in Tree anomaly
 *
 *
 */
public class ViolationDetailsTree extends ViolationDetails implements Serializable {

    static final Logger LOGGER = LogManager.getLogger();

    /**
     * Keyed by grouping attribute value. An event without that value leaves it empty.
     */
    private Map<String, TreeNode> nodes = new HashMap<>();

    public static enum PARAMS {
        GROUP_ATTRIBUTE,
        METADATA_LIST,
        LVL2_ATTRIBUTE,
        LVL2_METADATA
    };

    public ViolationDetailsTree() {
    }

    /**
     * Params may be null, in which case the defaults transactionstring1 and ipaddress are used and
     * no metadata is read. If the event has no value for the grouping attribute, the constructor
     * returns early with no node.
     */
    public ViolationDetailsTree(EnrichedEventObject v, Map<String, Object> params) {
        String groupingAttribute = null;
        List<String> metaDataAttributes = null;
        List<String> level2MetaAttributes = null;
        if (params != null && params.containsKey(PARAMS.GROUP_ATTRIBUTE.name())) {
            groupingAttribute = (String) params.get(PARAMS.GROUP_ATTRIBUTE.name());
        }
        if (groupingAttribute == null) {
            groupingAttribute = "transactionstring1";
        }

        String groupingAttributeValue = getAttribute(groupingAttribute, v);
        if (groupingAttributeValue == null) {
            return;
        }

        String lvl2Attribute = null;
        String lvl2AttributeValue = null;
        if (params != null && params.containsKey(PARAMS.LVL2_ATTRIBUTE.name())) {
            lvl2Attribute = (String) params.get(PARAMS.LVL2_ATTRIBUTE.name());
        }

        if (lvl2Attribute == null) {
            lvl2Attribute = "ipaddress";
        }

        // May be null, in which case the node gets an empty level-2 map rather than an entry.
        lvl2AttributeValue = getAttribute(lvl2Attribute, v);

        Map<String, String> metaDataList = null;
        if (params != null && params.containsKey(PARAMS.METADATA_LIST.name())) {
            metaDataAttributes = (List<String>) params.get(PARAMS.METADATA_LIST.name());
        }
        Map<String, String> level2metaDataList = null;
        if (params != null && params.containsKey(PARAMS.LVL2_METADATA.name())) {
            level2MetaAttributes = (List<String>) params.get(PARAMS.LVL2_METADATA.name());
        }

        // Only the first-level list is defaulted, because getAttributes already returns an empty
        // map for a null level-2 list.
        if (metaDataAttributes == null) {
            metaDataAttributes = new ArrayList<>();
        }
        level2metaDataList = getAttributes(level2MetaAttributes, v);
        metaDataList = getAttributes(metaDataAttributes, v);

        TreeNode treeNode = new TreeNode();
        treeNode.setGroupingAttribute(groupingAttribute);
        treeNode.setGroupingAttributeValue(groupingAttributeValue);

        Set<MetaData> metaDataSet = new HashSet<>();
        // A MetaData is added only when at least one named attribute had a value, so the set may
        // be empty but never holds an empty map.
        if (!metaDataList.isEmpty()) {
            MetaData md = new MetaData();
            md.setMetaData(metaDataList);
            metaDataSet.add(md);
        }
        treeNode.setMetaDataList(metaDataSet);

        treeNode.setLevel2Attribute(lvl2Attribute);

        Map<String, Set<MetaData>> level2MetaData = new HashMap<>();
        Set<MetaData> lvl2AttributeSet = new HashSet<>();
        if (!level2metaDataList.isEmpty()) {
            MetaData l2md = new MetaData();
            l2md.setMetaData(level2metaDataList);
            lvl2AttributeSet.add(l2md);
        }
        // The level-2 map has at most one key, the event's level-2 value, mapped to its metadata
        // set.
        if (lvl2AttributeValue != null) {
            level2MetaData.put(lvl2AttributeValue, lvl2AttributeSet);
        }
        treeNode.setLevel2MetaData(level2MetaData);

        nodes.put(treeNode.getGroupingAttributeValue(), treeNode);
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        // Throws ClassCastException for another subtype. Nodes with the same grouping value are
        // joined by TreeNode.getCombinedTreeNode; the rest are added by reference from other.
        ViolationDetailsTree otherTree = (ViolationDetailsTree) other;
        if (nodes != null) {
            if (otherTree.getNodes() != null) {
                otherTree.getNodes()
                        .entrySet()
                        .stream()
                        .forEach(entry -> {
                            TreeNode get = nodes.get(entry.getKey());
                            if (get != null) {
                                nodes.put(entry.getKey(), TreeNode.getCombinedTreeNode(get, entry.getValue()));
                            } else {
                                nodes.put(entry.getKey(), entry.getValue());
                            }
                        });
            }
        } else {
            // With no map of its own, this instance takes other's map object itself, so later
            // changes to either show in both.
            nodes = otherTree.getNodes();
        }
    }

    public Map<String, TreeNode> getNodes() {
        return nodes;
    }

    public void setNodes(Map<String, TreeNode> nodes) {
        this.nodes = nodes;
    }

    /**
     * Names are lower-cased for the BeanUtils lookup but kept as given for result keys, e.g.
     * UserName is read as property username and stored under UserName. Null names, null values and
     * names that fail to resolve are skipped, and the failure is logged.
     */
    public static Map<String, String> getAttributes(List<String> attributeNames, EnrichedEventObject violationEvent) {
        Map<String, String> attributeKeyValues = new HashMap<>();
        if (attributeNames == null) {
            return attributeKeyValues;
        }
        attributeNames
                .stream()
                .forEach(attributeName -> {
                    if (attributeName != null) {
                        try {
                            String attributeValue = BeanUtils.getProperty(violationEvent, attributeName.toLowerCase());
                            if (attributeValue != null) {
                                attributeKeyValues.put(attributeName, attributeValue);
                            }
                        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
                            LOGGER.error(ex);
                        }
                    }
                });
        return attributeKeyValues;
    }

    /**
     * Returns null for a null name, a null property value or a failed lookup, which is logged
     * rather than thrown.
     */
    public static String getAttribute(String attributeName, EnrichedEventObject violationEvent) {
        String attributeValue = null;
        if (attributeName == null) {
            return attributeValue;
        }
        try {
            attributeValue = BeanUtils.getProperty(violationEvent, attributeName.toLowerCase());
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            LOGGER.error(ex);
        }
        return attributeValue;
    }

    @Override
    public String toString() {
        return "ViolationDetailsTree{" + "nodes=" + nodes + '}';
    }

}
