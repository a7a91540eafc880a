/*
 * Serializable node that groups MetaData under a grouping attribute and value. A second level maps
 * each level-2 attribute value to its own set of MetaData. The constructor seeds at most one
 * MetaData per level from plain string maps, and getCombinedTreeNode folds a second node's
 * MetaData into the first, so nodes can be merged pairwise. The merge changes and returns its
 * first argument and can leave the two nodes sharing sets or maps.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TreeNode implements Serializable {

    private String groupingAttribute;
    private String groupingAttributeValue;
    private String level2Attribute;
    /**
     * Both collections start empty, so a node from the no-argument constructor can be merged
     * without null checks. Nothing in this class ever fills level2AttributeList.
     */
    private Set<MetaData> metaDataList = new HashSet<>();
    private Set<String> level2AttributeList = new HashSet<>();
    private Map<String, Set<MetaData>> level2MetaData = new HashMap<>();

    public TreeNode() {
    }

    public TreeNode(
            String groupingAttribute,
            String groupingAttributeValue,
            Map<String, String> metaDataList,
            String lvl2Attribute,
            String lvl2AttributeValue,
            Map<String, String> level2Meta) {
        this.groupingAttribute = groupingAttribute;
        this.groupingAttributeValue = groupingAttributeValue;
        this.level2Attribute = lvl2Attribute;

        // With a non-null level-2 value, the map is replaced by one with a single entry: that
        // value, mapped to a set holding one MetaData built from level2Meta. With a null value the
        // empty map stays and level2Meta is ignored. Double-brace initialisation makes these
        // anonymous subclasses of HashMap and HashSet.
        if (lvl2AttributeValue != null) {
            this.level2MetaData = new HashMap<String, Set<MetaData>>() {
                {
                    put(lvl2AttributeValue, new HashSet<MetaData>() {
                        {
                            add(new MetaData(level2Meta));
                        }
                    });
                }
            };
        }

        // A null metaDataList leaves the empty set from the field initialiser, so a node built
        // here has a non-null set until a setter replaces it.
        if (metaDataList != null) {
            this.metaDataList = new HashSet<MetaData>() {
                {
                    add(new MetaData(metaDataList));
                }
            };
        }
    }
    /**
     * Both arguments must be non-null. tn1 keeps its grouping attribute, value and level-2
     * attribute, and tn2 contributes only its MetaData. Missing collections on tn1 are first
     * replaced by empty ones, and its level2AttributeList is set to null whenever it is non-null.
     */
    static TreeNode getCombinedTreeNode(TreeNode tn1, TreeNode tn2){
        if (tn1.getLevel2MetaData() == null)
            tn1.setLevel2MetaData(new HashMap<>());

        if (tn1.getLevel2AttributeList() != null)
            tn1.setLevel2AttributeList(null);

        if (tn1.getMetaDataList() == null)
            tn1.setMetaDataList(new HashSet<>());

        if (tn2.getLevel2MetaData() != null) {
            Map<String, Set<MetaData>> level2AttributeList1 = tn2.getLevel2MetaData();
            // When tn1 has no level-2 entries it takes tn2's map object itself, so later changes
            // made through either node show in both.
            if (!tn1.getLevel2MetaData().isEmpty()) {
                Map<String, Set<MetaData>> level2AttributeList2 = tn1.getLevel2MetaData();
                
                // Otherwise keys are merged: a shared key adds tn2's set into tn1's, and a new key
                // reuses tn2's set object. Example: tn1 {a:[m1]} and tn2 {a:[m2], b:[m3]} give tn1
                // {a:[m1, m2], b:[m3]}, where the b set is tn2's own set.
                for (Map.Entry<String, Set<MetaData>> entrySet : level2AttributeList1.entrySet()) {
                    if (level2AttributeList2.containsKey(entrySet.getKey())) {
                        level2AttributeList2.get(entrySet.getKey()).addAll(entrySet.getValue());
                    } else
                        level2AttributeList2.put(entrySet.getKey(), entrySet.getValue());
                }
            } else
                tn1.setLevel2MetaData(level2AttributeList1);
        }

        // Adds into tn1's set, so duplicates collapse according to MetaData's equals and hashCode.
        if (tn2.getMetaDataList() != null)
            tn1.getMetaDataList().addAll(tn2.getMetaDataList());
        
        return tn1;
    }

    public Set<MetaData> getMetaDataList() {
        return metaDataList;
    }

    public void setMetaDataList(Set<MetaData> metaDataList) {
        this.metaDataList = metaDataList;
    }

    public Set<String> getLevel2AttributeList() {
        return level2AttributeList;
    }

    public void setLevel2AttributeList(Set<String> level2AttributeList) {
        this.level2AttributeList = level2AttributeList;
    }

    public Map<String, Set<MetaData>> getLevel2MetaData() {
        return level2MetaData;
    }

    public void setLevel2MetaData(Map<String, Set<MetaData>> level2MetaData) {
        this.level2MetaData = level2MetaData;
    }

    public String getGroupingAttribute() {
        return groupingAttribute;
    }

    public void setGroupingAttribute(String groupingAttribute) {
        this.groupingAttribute = groupingAttribute;
    }

    public String getGroupingAttributeValue() {
        return groupingAttributeValue;
    }

    public void setGroupingAttributeValue(String groupingAttributeValue) {
        this.groupingAttributeValue = groupingAttributeValue;
    }

    public String getLevel2Attribute() {
        return level2Attribute;
    }

    public void setLevel2Attribute(String level2Attribute) {
        this.level2Attribute = level2Attribute;
    }
}
