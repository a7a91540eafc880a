/*
 * Holds the peer-outlier details of a violation and merges them across violations of the same
 * kind. Each map is keyed first by peer name, then by transaction. The values are either lists of
 * entity names (the older list format) or PeerAttributeViolationInfo, which holds entity names, a
 * confidence factor and days of resource. buildViolationDetailsFromViolation makes a fresh
 * instance from the PEER_ATTR_INFO param. combineWithViolationDetails folds another instance into
 * this one: it first turns list-format violated data into attribute info, then merges attribute
 * info, so the result ends up in peerAttributeInfo.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Instances are built per violation and then combined pairwise, with this instance as the
 * accumulator.
 */
public class ViolationDetailsPeerRarity extends ViolationDetails {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Peer name to transaction to entity names, in the list format; only combinePeerTranData
     * merges into a map shaped like this.
     */
    HashMap<String,Map<String,LinkedList<String>>>  peerTranDetails;
    /**
     * List-format violated transactions; combineWithViolationDetails converts them into
     * peerAttributeInfo and then sets this to null.
     */
    HashMap<String,Map<String,LinkedList<String>>>  peerViolatedTranDetails;
    /**
     * Peer name to transaction to merged attribute info; this is where combined results
     * accumulate.
     */
    HashMap<String,Map<String,PeerAttributeViolationInfo>>  peerAttributeInfo;



    public HashMap<String, Map<String, PeerAttributeViolationInfo>> getPeerAttributeInfo() {
        return peerAttributeInfo;
    }

    public void setPeerAttributeInfo(HashMap<String, Map<String, PeerAttributeViolationInfo>> peerAttributeInfo) {
        this.peerAttributeInfo = peerAttributeInfo;
    }

    public HashMap<String, Map<String, LinkedList<String>>> getPeerTranDetails() {
        return peerTranDetails;
    }

    public void setPeerTranDetails(HashMap<String, Map<String, LinkedList<String>>> peerTranDetails) {
        this.peerTranDetails = peerTranDetails;
    }

    public ViolationDetailsPeerRarity() {
    }

    /**
     * Sets only the two list-format maps and leaves peerAttributeInfo null.
     */
    public ViolationDetailsPeerRarity(HashMap<String,Map<String,LinkedList<String>>>  peerTranDetails, HashMap<String,Map<String,LinkedList<String>>>  violatedDetails) {
        this.peerTranDetails = peerTranDetails;
        this.peerViolatedTranDetails = violatedDetails;

    }

    public ViolationDetailsPeerRarity(HashMap<String,Map<String,PeerAttributeViolationInfo>>  peerAttributeInfo) {
        this.peerAttributeInfo = peerAttributeInfo;
    }

    public HashMap<String, Map<String, LinkedList<String>>> getPeerViolatedTranDetails() {
        return peerViolatedTranDetails;
    }

    public void setPeerViolatedTranDetails(HashMap<String, Map<String, LinkedList<String>>> peerViolatedTranDetails) {
        this.peerViolatedTranDetails = peerViolatedTranDetails;
    }

    /**
     * The enum names, not the constants, are the keys looked up in the params map.
     */
    public enum PARAMS{
        PEER_TRAN_DETAILS, VIOLATED_TRAN,PEER_ATTR_INFO
    };

    /**
     * Ignores the event and this instance's state; it reads only PEER_ATTR_INFO, so a missing key
     * gives an instance whose maps are all null.
     */
    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        // Unchecked cast: a value of another type fails here with ClassCastException.
        ViolationDetailsPeerRarity violationDetailsPeerRarity = new ViolationDetailsPeerRarity((HashMap<String, Map<String, PeerAttributeViolationInfo>>)params.get(PARAMS.PEER_ATTR_INFO.name()));
        LOGGER.debug("Building ViolationDetailsTransactionCounts Violation Info , params : {}",params);
        // The anonymous HashMap subclass holds its single entry under the key "peer outlier".
        return new HashMap<String, ViolationDetails>(){{
            put("peer outlier",violationDetailsPeerRarity);
        }};
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {

        if (other != null) {
            // Assumes both sides are peer-rarity details; any other subclass throws
            // ClassCastException.
            ViolationDetailsPeerRarity otherRarity = (ViolationDetailsPeerRarity) other;

            // List-format data is converted before attribute info is merged, so converted entries
            // can then be merged with the other side's attribute info.
            if (otherRarity.getPeerViolatedTranDetails() != null) {
                if (peerAttributeInfo == null) {
                    peerAttributeInfo = new HashMap<>();
                }
                // This side's own list-format data is folded in before the other side's, so the
                // other side's names are added to entries that already exist.
                if (peerViolatedTranDetails != null) {
                    combinePeerTranAttrOldData(peerAttributeInfo, peerViolatedTranDetails);
                }
                combinePeerTranAttrOldData(peerAttributeInfo, otherRarity.getPeerViolatedTranDetails());

                // Both sides are cleared, including the other object, so a later combine does not
                // convert the same lists again.
                peerViolatedTranDetails = null;
                otherRarity.setPeerViolatedTranDetails(null);
            }


            // Runs even when the list-format block above did nothing; it creates the destination
            // map lazily in the same way.
            if (otherRarity.getPeerAttributeInfo() != null) {
                if (peerAttributeInfo == null) {
                    peerAttributeInfo = new HashMap<>();
                }
                combinePeerTranAttrData(peerAttributeInfo, otherRarity.getPeerAttributeInfo());


            }


        }
    }


    /**
     * Merges source into destination in place. For a peer that is new to destination, the source's
     * inner map is stored by reference, so later merges into that peer also change the source's
     * map.
     */
    public void  combinePeerTranAttrData(HashMap<String,Map<String,PeerAttributeViolationInfo>>  destination, HashMap<String,Map<String,PeerAttributeViolationInfo>>  source) {
        source.entrySet().stream().forEach(action -> {
            if (destination.containsKey(action.getKey())) {
                LOGGER.debug("Peer Name:{}", action.getKey());
                Map<String, PeerAttributeViolationInfo> tranValuesDest = destination.get(action.getKey());
                Map<String, PeerAttributeViolationInfo> tranValuesSrc = action.getValue();
                // Each source transaction replaces the destination entry with a new
                // PeerAttributeViolationInfo; neither original object is modified.
                tranValuesSrc.entrySet().stream().forEach(tran -> {
                    Set<String> accountnames = new HashSet<>();
                    Long daysOfResource = 0L;
                    Double confFactor = 0.0;

                    if (tranValuesDest.containsKey(tran.getKey())) {
                      PeerAttributeViolationInfo get = tranValuesDest.get(tran.getKey());
                      PeerAttributeViolationInfo get1 = tran.getValue();
                      // A null daysOfResource or confidence factor, as entries built from
                      // old-format data have, counts as 0.
                      Long temp = Math.max(orZero(get.getDaysOfResource()), orZero(get1.getDaysOfResource()));
                      // Comparing with the starting value 0 means the result is never below 0.
                      daysOfResource = Math.max(temp, daysOfResource);
                      // This is a pairwise mean, not a running mean: 0.8 and 0.4 give 0.6, and a
                      // later merge with 0.2 gives 0.4, not the 0.47 average of all three.
                      confFactor = (orZero(get.getConfidenceFactor()) + orZero(get1.getConfidenceFactor())) / 2;
                      // The set removes duplicate entity names, and the order of the resulting set
                      // is not defined.
                      accountnames.addAll(get.getEntityNames());
                      accountnames.addAll(get1.getEntityNames());

                    }
                    else {
                        // The source values are copied as they are, so null days or a null
                        // confidence factor carry through unchanged.
                        daysOfResource = tran.getValue().getDaysOfResource();
                        confFactor = tran.getValue().getConfidenceFactor();
                        accountnames.addAll(tran.getValue().getEntityNames());
                    }
                    tranValuesDest.put(tran.getKey(), new PeerAttributeViolationInfo(accountnames, confFactor, daysOfResource));
                });
                destination.put(action.getKey(), tranValuesDest);
            } else {
                destination.put(action.getKey(), action.getValue());
            }

        });
    }

    /**
     * Converts list-format source data into attribute info inside destination. For existing
     * transactions it adds names and keeps the destination's days and confidence factor.
     */
    public void  combinePeerTranAttrOldData(HashMap<String,Map<String,PeerAttributeViolationInfo>>  destination, HashMap<String,Map<String,LinkedList<String>>>  source){
        source.entrySet().stream().forEach(action->{
            if(destination.containsKey(action.getKey())) {
                LOGGER.debug("Peer Name:{}",action.getKey());
                Map<String, PeerAttributeViolationInfo> tranValuesDest = destination.get(action.getKey());
                Map<String, LinkedList<String>> tranValuesSrc = action.getValue();
                tranValuesSrc.entrySet().stream().forEach(tran->{
                    Set<String> accountnames = new HashSet<>();
                    Long daysOfResource = 0L;
                    Double confFactor = 0.0;

                    if (tranValuesDest.containsKey(tran.getKey())) {
                      PeerAttributeViolationInfo get = tranValuesDest.get(tran.getKey());
                      LinkedList<String> value1 = tran.getValue();
                      // The days and confidence factor come only from the existing destination
                      // entry, because the list format carries neither.
                      daysOfResource =get.getDaysOfResource();
                      confFactor = get.getConfidenceFactor();
                      accountnames.addAll(get.getEntityNames());
                      accountnames.addAll(value1);
                    }
                    else {
                        // A transaction that is new under a known peer gets days 0 and confidence
                        // 0.0 from the initial values, unlike a new peer, whose entries get null.
                        daysOfResource = 0L;
                        accountnames.addAll(tran.getValue());
                    }
                    tranValuesDest.put(tran.getKey(), new PeerAttributeViolationInfo(accountnames,confFactor,daysOfResource));
                });
                destination.put(action.getKey(),tranValuesDest);
            } else {
                Map<String, LinkedList<String>> value = action.getValue();
                Map<String, PeerAttributeViolationInfo> valueNew = new HashMap<>();
                for (Map.Entry<String, LinkedList<String>> entrySet : value.entrySet()) {
                    // Null days and confidence here count as 0 if this entry is later merged by
                    // combinePeerTranAttrData.
                    valueNew.put(entrySet.getKey(), new PeerAttributeViolationInfo(new HashSet(entrySet.getValue()),null,null));
                }
                destination.put(action.getKey(),valueNew);
            }

        });
    }

    /**
     * Merges entity-name lists by union, but keeps a transaction in destination only if
     * peerViolatedTranDetails is non-null and lacks that transaction's key; otherwise the key is
     * removed. When that field is null, every transaction merged under an existing peer is
     * dropped.
     */
    public void combinePeerTranData( HashMap<String,Map<String,LinkedList<String>>>  destination, HashMap<String,Map<String,LinkedList<String>>>  source ){
        source.entrySet().stream().forEach(action->{
            if(destination.containsKey(action.getKey())){
                LOGGER.debug("Peer Name:{}",action.getKey());
                Map<String, LinkedList<String>> tranValuesDest = destination.get(action.getKey());
                Map<String, LinkedList<String>> tranValuesSrc = action.getValue();
                tranValuesSrc.entrySet().stream().forEach(tran->{
                    Set<String> accountnames = new HashSet<>();
                    if(tranValuesDest.containsKey(tran.getKey())){
                        accountnames.addAll(tranValuesDest.get(tran.getKey()));
                        accountnames.addAll(tran.getValue());
                    }else{
                        accountnames.addAll(tran.getValue());
                    }
                    // The key checked is the transaction key, but it is looked up in the field's
                    // first-level keys.
                    if (peerViolatedTranDetails != null && !peerViolatedTranDetails.containsKey(tran.getKey())) {
                        tranValuesDest.put(tran.getKey(), new LinkedList<>(accountnames));
                    } else {
                        tranValuesDest.remove(tran.getKey());
                    }

                });
                destination.put(action.getKey(),tranValuesDest);
            } else {
                // A peer that is new to destination is added whole, with no filtering against
                // peerViolatedTranDetails.
                destination.put(action.getKey(),action.getValue());
            }
        });
    }

    /**
     * The same union merge as combinePeerTranData, but with no filtering, so every source
     * transaction is kept.
     */
    public void  combinePeerViolTranData(HashMap<String,Map<String,LinkedList<String>>>  destination, HashMap<String,Map<String,LinkedList<String>>>  source){
        source.entrySet().stream().forEach(action->{
            if(destination.containsKey(action.getKey())){
                LOGGER.debug("Peer Name:{}",action.getKey());
                Map<String, LinkedList<String>> tranValuesDest = destination.get(action.getKey());
                Map<String, LinkedList<String>> tranValuesSrc = action.getValue();
                tranValuesSrc.entrySet().stream().forEach(tran->{
                    Set<String> accountnames = new HashSet<>();
                    if(tranValuesDest.containsKey(tran.getKey())){
                        accountnames.addAll(tranValuesDest.get(tran.getKey()));
                        accountnames.addAll(tran.getValue());
                    }else{
                        accountnames.addAll(tran.getValue());
                    }
                    // The list is rebuilt from a HashSet, so the earlier order of names is lost.
                    tranValuesDest.put(tran.getKey(),new LinkedList<>(accountnames));
                });
                destination.put(action.getKey(),tranValuesDest);
            } else {
                destination.put(action.getKey(),action.getValue());
            }
        });
    }

    /**
     * Converts a null Long to 0 for the max comparison in combinePeerTranAttrData.
     */
    private static long orZero(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * Converts a null Double to 0.0 so the confidence average still works for entries built from
     * list-format data.
     */
    private static double orZero(Double value) {
        return value == null ? 0.0 : value;
    }

    @Override
    public String toString() {
        return "ViolationDetailsPeerRarity{"
                + "peerTranDetails=" + peerTranDetails
                + ", peerViolatedTranDetails=" + peerViolatedTranDetails
                + ", peerAttributeInfo=" + peerAttributeInfo
                + '}';
    }
}
