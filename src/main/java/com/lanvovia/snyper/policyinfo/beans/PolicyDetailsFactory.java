package com.lanvovia.snyper.policyinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.policy.beans.violations.Violation;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetailsClusterDataGraph;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetailsTree;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the policy-level details of a violation, the counterpart of ViolationDetailsFactory for
 * policy info: a tree of the grouped attributes, or the behaviour graph of the violation.
 */
public class PolicyDetailsFactory {

    public enum POLICY_DETAILS_TYPES {
        TREE,
        BEHAVIOR
    }

    /**
     * The violation reaches the behaviour graph as its VIOLATION parameter; params itself is not
     * changed.
     */
    public static ViolationDetails getPolicyDetails(POLICY_DETAILS_TYPES type, EnrichedEventObject eeo, Violation v, Map<String, Object> params) {
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case BEHAVIOR:
                // A copy keeps the VIOLATION entry out of the caller's map. A null params becomes
                // an empty map.
                Map<String, Object> graphParams = params == null ? new HashMap<>() : new HashMap<>(params);
                graphParams.put(ViolationDetailsClusterDataGraph.PARAMS.VIOLATION.name(), v);
                return new ViolationDetailsClusterDataGraph(eeo, graphParams);
            // Every type but BEHAVIOR gets the tree, with params as given, null included.
            default:
                return new ViolationDetailsTree(eeo, params);
        }
    }
}
