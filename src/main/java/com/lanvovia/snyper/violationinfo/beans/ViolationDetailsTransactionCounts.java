/*
 * Holds rare-anomaly counts per key and merges them. Counts arrive either as plain violated and
 * non-violated maps or as RarityAttributeInfo entries with count, days of resource and confidence
 * factor. combineWithViolationDetails folds the plain violated counts into rarityAttrInfo, then
 * merges the other instance's entries into it, while daysOfResource keeps the largest days value
 * seen.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class extends {@link ViolationDetails} to get information specific to
 * rare anomaly only. Holds information no of violated and no of non violated
 * entries of rare and non_rare categories resp.
 *
 *
 */
public class ViolationDetailsTransactionCounts extends ViolationDetails {

    private static final Logger LOGGER = LogManager.getLogger();
    private Map<String, Long> nonViolatedTranCounts;
    private Map<String, Long> violatedTranCounts;
    /**
     * Per-key merged result: count, days of resource and confidence factor.
     * combineWithViolationDetails folds the plain count maps into it.
     */
    private Map<String, RarityAttributeInfo> rarityAttrInfo;
    private Long entriesAnalyzed;

    private Double violatedAttrPercentage;
    private Double nonViolatedAttrPercentage;
    /**
     * Updated during merges only when already non-null, so it is tracked only for instances whose
     * value starts non-null, such as those from the event constructor, which sets 0.
     */
    private Long daysOfResource;

    public enum PARAMS {
        VIOLATOR_COUNTS,
        NON_VIOLATOR_COUNTS,
        RARITY_ATTR_INFO
    };

    public ViolationDetailsTransactionCounts() {
    }

    /**
     * Only the rarity info is taken from params, so params must not be null; the event is not
     * read. The violated and non-violated count maps stay null.
     */
    public ViolationDetailsTransactionCounts(EnrichedEventObject eeo, Map<String, Object> params) {
        LOGGER.debug("Building ViolationDetailsTransactionCounts Violation Info , params : {}", params);
        daysOfResource = 0L;
        rarityAttrInfo = (Map<String, RarityAttributeInfo>) params.get(PARAMS.RARITY_ATTR_INFO.name());
    }

    /**
     * Leaves rarityAttrInfo and daysOfResource null. A merge creates the map when needed, but
     * daysOfResource stays null and is not tracked.
     */
    public ViolationDetailsTransactionCounts(Map<String, Long> nonViolatedTranCounts, Map<String, Long> violatedTranCounts) {
        this.nonViolatedTranCounts = nonViolatedTranCounts;
        this.violatedTranCounts = violatedTranCounts;
    }

    public Map<String, Long> getNonViolatedTranCounts() {
        return nonViolatedTranCounts;
    }

    public void setNonViolatedTranCounts(Map<String, Long> nonViolatedTranCounts) {
        this.nonViolatedTranCounts = nonViolatedTranCounts;
    }

    public Map<String, Long> getViolatedTranCounts() {
        return violatedTranCounts;
    }

    public void setViolatedTranCounts(Map<String, Long> violatedTranCounts) {
        this.violatedTranCounts = violatedTranCounts;
    }

    public Map<String, RarityAttributeInfo> getRarityAttrInfo() {
        return rarityAttrInfo;
    }

    public void setRarityAttrInfo(Map<String, RarityAttributeInfo> rarityAttrInfo) {
        this.rarityAttrInfo = rarityAttrInfo;
    }

    public Long getEntriesAnalyzed() {
        return entriesAnalyzed;
    }

    public void setEntriesAnalyzed(Long entriesAnalyzed) {
        this.entriesAnalyzed = entriesAnalyzed;
    }

    public Double getViolatedAttrPercentage() {
        return violatedAttrPercentage;
    }

    public void setViolatedAttrPercentage(Double violatedAttrPercentage) {
        this.violatedAttrPercentage = violatedAttrPercentage;
    }

    public Double getNonViolatedAttrPercentage() {
        return nonViolatedAttrPercentage;
    }

    public void setNonViolatedAttrPercentage(Double nonViolatedAttrPercentage) {
        this.nonViolatedAttrPercentage = nonViolatedAttrPercentage;
    }

    public Long getDaysOfResource() {
        return daysOfResource;
    }

    public void setDaysOfResource(Long daysOfResource) {
        this.daysOfResource = daysOfResource;
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        if (other == null) {
            return;
        }
        // Throws ClassCastException when other is a different ViolationDetails subtype.
        ViolationDetailsTransactionCounts otherVtc = (ViolationDetailsTransactionCounts) other;
        // Plain violated counts from both sides are moved into rarityAttrInfo, this side first.
        // They are then cleared on both objects so a later merge cannot add them twice, which
        // means other is changed by this call. Non-violated counts are not merged.
        if (otherVtc.getViolatedTranCounts() != null) {
            if (rarityAttrInfo == null) {
                rarityAttrInfo = new HashMap<>();
            }
            if (violatedTranCounts != null) {
                combineOldInfo(rarityAttrInfo, violatedTranCounts);
            }
            combineOldInfo(rarityAttrInfo, otherVtc.getViolatedTranCounts());
            violatedTranCounts = null;
            otherVtc.setViolatedTranCounts(null);
        }
        // Other's rarity entries are merged after the counts, so a key present in both gets summed
        // counts, the larger days value and the mean confidence.
        if (otherVtc.getRarityAttrInfo() != null) {
            if (rarityAttrInfo == null) {
                rarityAttrInfo = new HashMap<>();
            }
            combineAttrInfo(rarityAttrInfo, otherVtc.getRarityAttrInfo());
        }
    }

    /**
     * Adds each source count into destination, starting absent keys at 0; e.g. destination {a=2}
     * and source {a=3, b=1} give {a=5, b=1}.
     */
    private void combineCountMaps(Map<String, Long> destination, Map<String, Long> source) {
        source.entrySet()
                .stream()
                .forEach(entry -> {
                    destination.put(entry.getKey(), destination.getOrDefault(entry.getKey(), 0l) + entry.getValue());
                });
    }

    /**
     * For a shared key the entry is replaced by a new one: counts summed, days of resource the
     * larger with null read as 0, confidence the mean of the two with null read as 0, e.g. 0.8 and
     * null give 0.4. Because each merge halves, merging 0.6, 0.6 and 0.9 in turn gives 0.75, not
     * their mean of 0.7.
     */
    private void combineAttrInfo(Map<String, RarityAttributeInfo> destination, Map<String, RarityAttributeInfo> source) {
        source.entrySet()
                .stream()
                .forEach(entry -> {
                    if (destination.containsKey(entry.getKey())) {
                        RarityAttributeInfo rarityAttributeInfo = destination.get(entry.getKey());
                        Long daysOfRes1 = rarityAttributeInfo.getDaysOfResource();
                        Long daysOfRes2 = entry.getValue().getDaysOfResource();
                        Double conf1 = rarityAttributeInfo.getConfidenceFactor();
                        Double conf2 = entry.getValue().getConfidenceFactor();

                        destination.put(entry.getKey(), new RarityAttributeInfo(rarityAttributeInfo.getCount() + entry.getValue().getCount(),
                                Math.max(daysOfRes1 != null ? daysOfRes1 : 0, daysOfRes2 != null ? daysOfRes2 : 0),
                                ((conf1 != null ? conf1 : 0) + (conf2 != null ? conf2 : 0)) / 2d));
                        if (daysOfResource != null && entry.getValue().getDaysOfResource() != null) {
                            daysOfResource = Math.max(daysOfResource, destination.get(entry.getKey()).getDaysOfResource());
                        }
                    } else {
                        // A new key takes the source's object itself, with no new
                        // RarityAttributeInfo made here, and the running days maximum is updated
                        // from it.
                        destination.put(entry.getKey(), entry.getValue());
                        if (daysOfResource != null && entry.getValue().getDaysOfResource() != null) {
                            daysOfResource = Math.max(daysOfResource, entry.getValue().getDaysOfResource());
                        }
                    }
                });
    }

    /**
     * Turns plain counts into rarity entries. A shared key adds the count and keeps days and
     * confidence, e.g. count 4 plus 3 gives 7; a new key gets its count (null read as 0), days 0
     * and confidence 0.
     */
    private void combineOldInfo(Map<String, RarityAttributeInfo> destination, Map<String, Long> source) {
        source.entrySet()
                .stream()
                .forEach(entry -> {
                    if (entry != null) {
                        if (destination.containsKey(entry.getKey())) {
                            RarityAttributeInfo rarityAttributeInfo = destination.get(entry.getKey());
                            destination.put(entry.getKey(), new RarityAttributeInfo(rarityAttributeInfo.getCount() + entry.getValue(),
                                    rarityAttributeInfo.getDaysOfResource(), rarityAttributeInfo.getConfidenceFactor()));
                            if (daysOfResource != null && destination.get(entry.getKey()).getDaysOfResource() != null) {
                                daysOfResource = Math.max(daysOfResource, destination.get(entry.getKey()).getDaysOfResource());
                            }
                        } else {
                            destination.put(entry.getKey(), new RarityAttributeInfo(entry.getValue() != null ? entry.getValue() : 0,
                                    0l, 0d));
                        }
                    }
                });
    }
}
