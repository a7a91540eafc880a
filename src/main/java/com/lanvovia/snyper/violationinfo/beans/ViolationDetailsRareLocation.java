/*
 * Holds the count of transactions per IPInfo location, split into violating and non-violating
 * transactions. combineWithViolationDetails merges another instance by adding the counts key by
 * key. The keys match through IPInfo's equals and hashCode.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.violationinfo.beans.objects.IPInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ViolationDetailsRareLocation extends ViolationDetails {
    private static final Logger LOGGER = LogManager.getLogger();
    private Map<IPInfo, Long> nonViolatedIpCounts;
    /**
     * Counts from violating transactions, read from the VIOLATOR_COUNTS param.
     */
    private Map<IPInfo,Long> violatedTranIpCounts;//violatorCounts

    public enum PARAMS{
        VIOLATOR_COUNTS, NON_VIOLATOR_COUNTS
    }



    public ViolationDetailsRareLocation() {
    }

    public ViolationDetailsRareLocation(Map<IPInfo, Long> nonViolatedIpCounts, Map<IPInfo, Long> violatedTranIpCounts) {
        this.nonViolatedIpCounts = nonViolatedIpCounts;
        this.violatedTranIpCounts = violatedTranIpCounts;
    }

    public Map<IPInfo, Long> getNonViolatedIpCounts() {
        return nonViolatedIpCounts;
    }

    public void setNonViolatedIpCounts(Map<IPInfo, Long> nonViolatedIpCounts) {
        this.nonViolatedIpCounts = nonViolatedIpCounts;
    }

    public Map<IPInfo, Long> getViolatedTranIpCounts() {
        return violatedTranIpCounts;
    }

    public void setViolatedTranIpCounts(Map<IPInfo, Long> violatedTranIpCounts) {
        this.violatedTranIpCounts = violatedTranIpCounts;
    }

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        // The constructor takes the non-violator counts first, so the params are read in that
        // order.
        final ViolationDetailsRareLocation details = new ViolationDetailsRareLocation((Map<IPInfo, Long>) params.get(PARAMS.NON_VIOLATOR_COUNTS.name())
                , (Map<IPInfo, Long>) params.get(PARAMS.VIOLATOR_COUNTS.name()));
        LOGGER.debug("Building ViolationDetailsRareLocation Violation Info , params : {}",params);
        return new HashMap<String, ViolationDetails>(){{
            put("location rarity",details);
        }};
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        // Each of this side's maps is created lazily and only when the other side has data for it;
        // the other side's maps are only read.
        if (other != null) {
            ViolationDetailsRareLocation otherDetails = (ViolationDetailsRareLocation) other;
            if (otherDetails.getViolatedTranIpCounts() != null) {
                if (violatedTranIpCounts == null) {
                    violatedTranIpCounts = new HashMap<>();
                }
                combineCountMaps(violatedTranIpCounts, otherDetails.getViolatedTranIpCounts());
            }
            if (otherDetails.getNonViolatedIpCounts() != null) {
                if (nonViolatedIpCounts == null) {
                    nonViolatedIpCounts = new HashMap<>();
                }

                combineCountMaps(nonViolatedIpCounts, otherDetails.getNonViolatedIpCounts());
            }
        }
    }

    /**
     * Adds each source count to the destination. Example: destination {A:2} and source {A:3, B:1}
     * give {A:5, B:1}.
     */
    private void combineCountMaps(Map<IPInfo, Long> destination, Map<IPInfo, Long> source){
        source.entrySet().stream()
                .forEach(entry -> destination.put(entry.getKey(), destination.getOrDefault(entry.getKey(),0l)+entry.getValue()));
    }


}
