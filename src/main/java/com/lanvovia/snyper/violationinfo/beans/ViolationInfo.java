/*
 * Holds per-time-key maps of verbose attribute details and of violation details, plus prediction
 * label scores, and merges one instance into another. The constructors seed violationDetails with
 * one time key that maps one policy-type name to its details. combineWithViolationInfo folds
 * another instance into this one: it sums numeric verbose attributes, widens Behavior time windows
 * and adds their frequencies. It then trims violationDetails toward 1000 time keys by dropping the
 * oldest keys that lack a tree entry. The merge puts the other instance's inner maps and objects
 * in by reference rather than copying them.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.policy.beans.violations.Violation;
import com.lanvovia.snyper.policyinfo.beans.PolicyDetailsFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ViolationInfo implements Serializable{

    private static Logger LOGGER = LogManager.getLogger();

    /**
     * Outer key is a time key, which the merge treats as a day view time. Inner key names a
     * verbose entry whose attribute values are strings; numeric ones are summed on merge.
     */
    private Map<Long,Map<String , VerboseInfoDetails>> verbosKeyValueMap = new HashMap<Long,Map<String , VerboseInfoDetails>>();

    /**
     * Outer key is the same kind of time key. Inner key is a policy type name, either
     * POLICY_DETAILS_TYPES.name() from the constructors or the literal tree that the trim checks.
     */
    private Map<Long,Map<String , ViolationDetails>> violationDetails = new HashMap<Long,Map<String , ViolationDetails>>();

    /**
     * Set only through the setter; the constructors with arguments and the merge leave it alone,
     * and toString does not print it.
     */
    private Map<String, Double> predictionLabels = new HashMap<String, Double>();

    public ViolationInfo() {
    }

    /**
     * Keys the single entry by the enum constant's name, so a later merge lines it up with other
     * instances' entries of the same type name.
     */
    public ViolationInfo(long generateTime,PolicyDetailsFactory.POLICY_DETAILS_TYPES type,ViolationDetails pd) {
        Map<String , ViolationDetails> map = new HashMap<>();
        map.put(type.name(), pd);
        violationDetails.put(generateTime, map);
    }
    
    public ViolationInfo(long generateTime,PolicyDetailsFactory.POLICY_DETAILS_TYPES type,EnrichedEventObject eeo, Violation v, Map<String, Object> params) {
        Map<String , ViolationDetails> map = new HashMap<>();
        map.put(type.name(), PolicyDetailsFactory.getPolicyDetails(type, eeo, v, params));    
        violationDetails.put(generateTime, map);
    }    

    /**
     * Stores the given maps themselves, so later merges mutate the caller's maps. Either may be
     * null; the merge then adopts the other side's map whole.
     */
    public ViolationInfo(Map<Long,Map<String , VerboseInfoDetails>> verbosKeyValueMap, Map<Long,Map<String , ViolationDetails>> violationDetails) {
        this.verbosKeyValueMap = verbosKeyValueMap;
        this.violationDetails = violationDetails;
    }



    public Map<Long,Map<String , VerboseInfoDetails>> getVerbosKeyValueMap() {
        return verbosKeyValueMap;
    }

    public void setVerbosKeyValueMap(Map<Long,Map<String , VerboseInfoDetails>> verbosKeyValueMap) {
        this.verbosKeyValueMap = verbosKeyValueMap;
    }

    public Map<Long,Map<String , ViolationDetails>> getViolationDetails() {
        return violationDetails;
    }

    public void setViolationDetails(Map<Long,Map<String , ViolationDetails>> violationDetails) {
        this.violationDetails = violationDetails;
    }


    public Map<String, Double> getPredictionLabels() {
		return predictionLabels;
	}


	public void setPredictionLabels(Map<String, Double> predictionLabels) {
		this.predictionLabels = predictionLabels;
	}


	/**
	 * A null other skips straight to trimming. A time key missing here takes over the other's
	 * whole day map; a key present on both sides is merged one inner key at a time.
	 */
	public void combineWithViolationInfo(ViolationInfo other) {
        if(other != null) {
            if(other.getVerbosKeyValueMap() != null) {
                if(verbosKeyValueMap != null) {                    
                    other.getVerbosKeyValueMap().entrySet().stream().forEach(entry->{
                        Long dayViewTime = entry.getKey();
                        Map<String, VerboseInfoDetails> verboseMapPerDay = entry.getValue();
                        if(verbosKeyValueMap.containsKey(dayViewTime)) {
                            Map<String, VerboseInfoDetails> verboseMap = verbosKeyValueMap.get(dayViewTime);
                            verboseMapPerDay.entrySet().stream().forEach(verbose->{
                                if(verboseMap.containsKey(verbose.getKey())) {
                                    HashMap<String, String> attributeValues = verboseMap.get(verbose.getKey()).getAttributeValues();
                                    HashMap<String, String> attributeValues1 = verbose.getValue().getAttributeValues();
                                    // Walks this side's attributes but writes the results into the
                                    // other side's map, which then becomes the stored entry; keys
                                    // only the other side has keep their values. Example: count=3
                                    // here and count=2 there gives 5.0, because the sum is a
                                    // Double turned to a string.
                                    attributeValues.entrySet().forEach(action->{
                                        // Null keys and null or empty values on this side are
                                        // skipped. Values go through Double.valueOf, so a
                                        // non-numeric value throws NumberFormatException out of
                                        // the method.
                                        if(action.getKey() != null && action.getValue() != null && !action.getValue().isEmpty()) {
                                            String get1 = attributeValues1.get(action.getKey());
                                            if(get1 != null && !get1.isEmpty()) {
                                                Double totalCount = Double.valueOf(get1) + Double.valueOf(action.getValue());
                                                attributeValues1.put(action.getKey(), totalCount.toString());
                                            }else {
                                                attributeValues1.put(action.getKey(), action.getValue());
                                            }
                                        }
                                    });
                                    verboseMap.put(verbose.getKey(), new VerboseInfoDetails(attributeValues1));
                                }else {
                                    verboseMap.put(verbose.getKey(), verbose.getValue());
                                }
                            });
                        }else {
                            verbosKeyValueMap.put(dayViewTime, verboseMapPerDay);
                        }
                    });
                }else {
                    verbosKeyValueMap = other.getVerbosKeyValueMap();
                }
            }
            // Unlike the verbose merge, a null day map from the other side is skipped here.
            if(other.getViolationDetails() != null) {
                if(violationDetails != null) {
                    other.getViolationDetails().entrySet().stream().forEach(entry->{
                        Long dayViewTime = entry.getKey();
                        Map<String, ViolationDetails> violationDetailsDay = entry.getValue();
                        if(violationDetailsDay != null) {
	                        if(violationDetails.containsKey(dayViewTime)) {
	                            Map<String, ViolationDetails> violationDetails1 = violationDetails.get(dayViewTime);
	                            violationDetailsDay.entrySet().stream().forEach(verbose->{
	                                if(violationDetails1.containsKey(verbose.getKey())) {
	                                	violationDetails1.get(verbose.getKey()).combineWithViolationDetails(verbose.getValue());
	                                	// After the generic combine, only Behavior entries have
	                                	// their extra info adjusted: the earlier start, the later
	                                	// end and the summed FREQ are kept. Example: 100-200 with
	                                	// freq 2.0 merged with 150-300 with freq 3.0 gives 100-300
	                                	// and 5.0.
	                                	if(verbose.getKey().equals(ViolationInfoConstants.BEHAVIORPOLICYTYPE)) {
		                                    	Long startTime,endTime;
		                                    	// When the incoming entry holds START_TIME, END_TIME
		                                    	// or FREQ, the existing entry must hold it too,
		                                    	// since its value is unboxed for the comparison or
		                                    	// the sum.
		                                    	if((startTime=(Long) verbose.getValue().getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.START_TIME.name()))!=null) {
		                                    		Long currStartTime = (Long) violationDetails1.get(verbose.getKey()).getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.START_TIME.name());
		                                    		if(currStartTime>startTime)
		                                    			violationDetails1.get(verbose.getKey()).getExtraInfo().put(ViolationDetailsClusterDataGraph.PARAMS.START_TIME.name(), startTime);
		                                    	}
		                                    	if((endTime=(Long) verbose.getValue().getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.END_TIME.name()))!=null) {
		                                    		Long currEndTime = (Long) violationDetails1.get(verbose.getKey()).getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.END_TIME.name());
		                                    		if(currEndTime<endTime)
		                                    			violationDetails1.get(verbose.getKey()).getExtraInfo().put(ViolationDetailsClusterDataGraph.PARAMS.END_TIME.name(), endTime);
		                                    	}
		                                    	Double freq;
		                                    	if((freq=(Double) verbose.getValue().getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.FREQ.name()))!=null) {
		                                    		Double currFreq = (Double) violationDetails1.get(verbose.getKey()).getExtraInfo().get(ViolationDetailsClusterDataGraph.PARAMS.FREQ.name());
		                                    		violationDetails1.get(verbose.getKey()).getExtraInfo().put(ViolationDetailsClusterDataGraph.PARAMS.FREQ.name(),currFreq+freq);
		                                    	}
		                                    		
	                                    }
	                                }else {
	                                	violationDetails1.put(verbose.getKey(), verbose.getValue());
	                                }
	                            });
	                        }else {
	                        	violationDetails.put(dayViewTime, violationDetailsDay);
	                        }
                        }
                    });
                }else {
                    violationDetails = other.getViolationDetails();
                }
            }
        }
        // Runs even when other is null. Any exception, including one from a null violationDetails
        // or a null day map, is logged and ends the trim without undoing removals already made.
        try {
        	//sort map by day view time and remove the oldest non-tree entries if map has more than 1000 entries
        	if(violationDetails.keySet().size() > 1000) {
                // Example: 1003 time keys gives three deletions, taken in ascending key order.
                // Keys whose day map has a tree entry are skipped, so if too few other keys exist
                // the map stays above 1000.
                int noToDelete = violationDetails.keySet().size() - 1000;
                // Loops over a sorted copy of the keys so that removing from the map inside the
                // loop is allowed.
                ArrayList<Long> arrayList = new ArrayList<Long>(violationDetails.keySet());
        		Collections.sort(arrayList);
                for(Long eventtime:arrayList) {
                	// The literal matches ViolationInfoConstants.TREEPOLICYTYPE; days holding tree
                	// details are kept whatever their age.
                	ViolationDetails get = violationDetails.get(eventtime).get("tree");
                	if(get==null) {
                        LOGGER.trace("Removing the entry with key : {}, value : {}", eventtime, violationDetails.get(eventtime));
	                	violationDetails.remove(eventtime);
	                	noToDelete = noToDelete - 1;
	                	if(noToDelete <= 0) break;
                	}
                }
        	}
        }
        catch (Exception ex) {
			LOGGER.error("Error while trimming the violation info", ex);
        }

        LOGGER.trace("violation details : {}", violationDetails);
    }

    @Override
    public String toString() {
        return "ViolationInfo{" +
                "verbosKeyValueMap=" + verbosKeyValueMap +
                ", violationDetails=" + violationDetails +
                '}';
    }

}
