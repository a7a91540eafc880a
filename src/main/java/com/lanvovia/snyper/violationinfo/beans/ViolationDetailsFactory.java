/*
 * Chooses a ViolationDetails subtype from a type string, constructs it from the event and the
 * params map, and returns it in a new one-entry map keyed by that same type string.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ViolationDetailsFactory {

    final static Logger LOGGER = LogManager.getLogger();

    public static Map<String, ViolationDetails> getViolationDetails(String type, EnrichedEventObject eeo, Map<String, Object> params) {
        Map<String, ViolationDetails> vdMap = new HashMap<>();
        // Matching is exact and case-sensitive, so "behavior" or "Tree" fall to default; a null
        // type makes the String switch throw NullPointerException.
        switch (type) {
            case "tree":
                vdMap.put(type, new ViolationDetailsTree(eeo, params));
                break;
            case "Behavior":
                vdMap.put(type, new ViolationDetailsClusterDataGraph(eeo, params));
                break;
            case "event rarity":
                vdMap.put(type, new ViolationDetailsTransactionCounts(eeo, params));
                break;
            default:
                LOGGER.warn("Violation Details Type {} not found returning null", type);
                // Unknown types yield null, not an empty map, so callers must check the result
                // before use.
                return null;
        }
        return vdMap;
    }

}
