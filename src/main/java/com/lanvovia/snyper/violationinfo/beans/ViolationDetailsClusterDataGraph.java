/*
 * Builds and merges the cluster-graph details of a behavior violation. The constructor reads a
 * string-keyed parameter map whose keys are PARAMS names and turns each supplied SpClusterData
 * into a ClusterData. It appends one more ClusterData for the outlier itself and files the list in
 * a ClusterWrapper under the violation id, optionally suffixed with a peer type. It also picks
 * behaviorType from CHECK_TO_TYPE_MAP by check name and copies selected parameters into the
 * inherited extra info. combineWithViolationDetails later folds another instance's wrappers into
 * this one key by key, pooling formed clusters and keeping one outlier per event time.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.behavior.beans.SpClusterData;
import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.policy.beans.violations.Violation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ViolationDetailsClusterDataGraph extends ViolationDetails implements Serializable {
	
	private final static Logger LOGGER = LogManager.getLogger();
	
	/**
	 * Keys of the constructor's params map; each lookup uses name(), so renaming a constant
	 * changes the string key that callers must supply.
	 */
	public enum PARAMS {
		CLUSTER_DATA,
		OUTLIER_FREQ,
		BASELINE,
		VIOLATION,
		ATTRIBUTES,
		SUMMARY_CONFIG,
		START_TIME,
		VDISPLAY_CONFIG,
		END_TIME,
		PEER_TYPE,
		SIGMA,
		SUM_VARIABLE,
		FREQ,
		ROUND_UP_VALUE,
		VARIANCE,
		EVENTTIME,
		WINDOW,
		CLUSTER_TYPE,
		RG_TIMEZONE;
	}
	
	/**
	 * Maps a violation id, or id|peerType, to its wrapper; it starts empty, but setClusters or the
	 * merge can make it null or shared with another instance.
	 */
	private Map<String, ClusterWrapper> clusters = new HashMap<>();
	
	private int behaviorType;
	
	/**
	 * Leaves clusters empty and behaviorType at 0, a value CHECK_TO_TYPE_MAP never yields.
	 */
	public ViolationDetailsClusterDataGraph() {
	}
	
	public ViolationDetailsClusterDataGraph(EnrichedEventObject eeo, Map<String, Object> params) {
		
		// VIOLATION must be present, because the trace call below dereferences it before anything
		// else.
		Violation violation = (Violation)params.get(PARAMS.VIOLATION.name());
		
		LOGGER
		.trace("[policyid : {}] Building Violation info for behavior: params {} ", violation.getPolicyId(), params);
		
		@SuppressWarnings("unchecked")
		List<SpClusterData> spClusters = (List<SpClusterData>) params
		.get(PARAMS.CLUSTER_DATA.name());
		
		List<ClusterData> clusterData = new ArrayList<>();
		
		// When no cluster list is supplied, the result holds only the outlier entry built below.
		if(spClusters != null) {
			
			spClusters.stream().forEach(cluster -> {
				ClusterData c1 = new ClusterData();
				c1.setNoise(cluster.isNoise());
				c1.setMinFreq(cluster.getMinFreq());
				c1.setMaxFreq(cluster.getMaxFreq());
				c1.setClusterId(cluster.getClusterId());
				c1.setSize(cluster.getSize());
				c1.setValidCluster(cluster.isValidCluster());
				// Only valid clusters get a baseline, taken from their max frequency; invalid ones
				// keep ClusterData's default.
				if(cluster.isValidCluster()) {
					c1.setBaseline(cluster.getMaxFreq());
				}
				c1.setOutlier(false);
				// Distance is the outlier frequency minus the cluster midpoint. For example,
				// OUTLIER_FREQ 50 with min 10 and max 30 gives 50 - 20 = 30. OUTLIER_FREQ must be
				// present whenever a cluster is supplied, because the cast Double is unboxed here.
				c1.setDistanceFromOutlier(((Double) params
						.get(PARAMS.OUTLIER_FREQ.name())) - ((cluster.getMaxFreq() + cluster.getMinFreq()) / 2.0));
				
				clusterData.add(c1);
			});
		}
		
		ClusterData c = new ClusterData();
		
		// EVENTTIME is optional, but it becomes the outlier's key when two instances are merged,
		// so outliers without it share one default key there.
		if(params.get(PARAMS.EVENTTIME.name()) != null) {
			Long eventTime = (Long) params.get(PARAMS.EVENTTIME.name());
			c.setEventTime(eventTime);
		}
		if(params.get(PARAMS.END_TIME.name()) != null) {
			Long eventTime = (Long) params.get(PARAMS.END_TIME.name());
			c.setLatestEventTime(eventTime);
		}
		
		c.setNoise(false);
		// Min and max both equal the outlier frequency, so this entry is a single point of size 1.
		c.setMinFreq((Double) params.get(PARAMS.OUTLIER_FREQ.name()));
		c.setMaxFreq((Double) params.get(PARAMS.OUTLIER_FREQ.name()));
		// clusterData holds one entry per supplied cluster at this point
		c.setClusterId(clusterData.size() + 1);
		c.setSize(1L);
		c.setValidCluster(false);
		c.setOutlier(true);
		c.setBaseline((Double) params.get(PARAMS.BASELINE.name()));
		c.setSigma((Double) params.get(PARAMS.SIGMA.name()));
		c.setVariance((Double) params.get(PARAMS.VARIANCE.name()));
		c.setGenerateTime(violation.getGenerationTime());
		clusterData.add(c);
		
		String violationInfoKey;
		
		ClusterWrapper cw;
		
		String peerType = (String) params.get(PARAMS.PEER_TYPE.name());
		
		// Without a peer type the key is the bare violation id. With one, for example id v1 and
		// peer type P, the key is v1|P, so per-peer entries of one violation stay apart when
		// merged.
		if(peerType == null) { 
			
			violationInfoKey = violation.getId();
			
			cw = new ClusterWrapper(violation.getGenerationTime(), clusterData);
			
		} else {
			
			violationInfoKey = violation.getId() + "|" + peerType;
			
			cw = new ClusterWrapper(violation.getGenerationTime(), clusterData);
			
			cw.setPeerType(peerType);
		}
		
		cw.setClusterType((String) params.get(PARAMS.CLUSTER_TYPE.name()));
				
		clusters.put(violationInfoKey, cw);
		
		// Check names missing from the map fall back to 5, the same value as the daily and day
		// checks.
		behaviorType = CHECK_TO_TYPE_MAP.getOrDefault(violation.getCheckName(), 5);
		
		// Copies a fixed subset of params; an absent key is stored with a null value, since
		// HashMap accepts nulls.
		Map<String, Object> extraInfo = new HashMap<>();
		
		extraInfo.put(PARAMS.ATTRIBUTES.name(), params.get(PARAMS.ATTRIBUTES.name()));
		
		extraInfo.put(PARAMS.START_TIME.name(), params.get(PARAMS.START_TIME.name()));
		
		extraInfo.put(PARAMS.END_TIME.name(), params.get(PARAMS.END_TIME.name()));
		
		extraInfo.put(PARAMS.SIGMA.name(), params.get(PARAMS.SIGMA.name()));
		
		extraInfo.put(PARAMS.VDISPLAY_CONFIG.name(), params.get(PARAMS.VDISPLAY_CONFIG.name()));
		
		extraInfo.put(PARAMS.SUM_VARIABLE.name(), params.get(PARAMS.SUM_VARIABLE.name()));
		
		extraInfo.put(PARAMS.ROUND_UP_VALUE.name(), params.get(PARAMS.ROUND_UP_VALUE.name()));
		
		extraInfo.put(PARAMS.FREQ.name(), params.get(PARAMS.FREQ.name()));
		
		extraInfo.put(PARAMS.VARIANCE.name(), params.get(PARAMS.VARIANCE.name()));
		
		extraInfo.put(PARAMS.WINDOW.name(), params.get(PARAMS.WINDOW.name()));
		
		extraInfo.put(PARAMS.RG_TIMEZONE.name(), params.get(PARAMS.RG_TIMEZONE.name()));
		
		setExtraInfo(extraInfo);
	}
	
	public Map<String, ClusterWrapper> getClusters() {
		return clusters;
	}

	public void setClusters(Map<String, ClusterWrapper> clusters) {
		this.clusters = clusters;
	}
	
	public int getBehaviorType() {
		return behaviorType;
	}

	public void setBehaviorType(int behaviorType) {
		this.behaviorType = behaviorType;
	}

	@Override
	public void combineWithViolationDetails(ViolationDetails other) {
		
		// other must be a ViolationDetailsClusterDataGraph, or the cast throws ClassCastException.
		ViolationDetailsClusterDataGraph otherGraph = (ViolationDetailsClusterDataGraph) other;
		
		if(clusters != null) {
			
			if(otherGraph.getClusters() != null) {
				
				otherGraph.getClusters().entrySet().stream().forEach(entry -> {
					
					ClusterWrapper get = clusters.get(entry.getKey());
					
					// Both wrappers must hold a cluster list to be merged; otherwise the incoming
					// wrapper replaces any existing one under that key.
					if(get != null && get.getClusters() != null && entry.getValue().getClusters() != null) {
						
						// Outliers are kept one per event time, while formed clusters are pooled
						// in a set, so duplicates collapse according to ClusterData's equals and
						// hashCode.
						Map<Long, ClusterData> outliers = new HashMap<>();
						
						Set<ClusterData> formedClusters = new HashSet<>();
						
						get.getClusters().stream().forEach(cluster -> {
							
							if(!cluster.isOutlier()) {
								
								formedClusters.add(cluster);
								
							} else {
								
								// Among this instance's own outliers, a later one with the same
								// event time overwrites an earlier one.
								outliers.put(cluster.getEventTime(), cluster);
								
							}
							
						});
						
						entry.getValue().getClusters().stream().forEach(cluster -> {
							
							if(!cluster.isOutlier()) {
								
								formedClusters.add(cluster);
								
							} else {
								
								ClusterData existingOutlier = outliers.get(cluster.getEventTime());
								
								if(existingOutlier != null) {
									
									// An incoming outlier replaces the kept one only if its max
									// frequency is strictly higher. For example, 12 beats 10, but
									// a tie keeps the existing entry.
									if(existingOutlier.getMaxFreq() < cluster.getMaxFreq()) {
										
										outliers.put(cluster.getEventTime(), cluster);
										
									}
									
								} else {
									
									outliers.put(cluster.getEventTime(), cluster);
									
								}
								
							}
							
						});
						
						// Formed clusters come first, then outliers; order within each group
						// follows HashSet and HashMap iteration, not the input lists.
						List<ClusterData> combinedClusters = new ArrayList<>();
						
						combinedClusters.addAll(formedClusters);
						
						combinedClusters.addAll(outliers.values());
						
						get.setClusters(combinedClusters);
						
						clusters.put(entry.getKey(), get);
						
						// The peer type follows whichever wrapper was generated later; the merged
						// list stays in this instance's wrapper either way.
						if(get.getLastGenerateTime() < entry.getValue().getLastGenerateTime()) {
							
							get.setPeerType(entry.getValue().getPeerType());
						}
						
					} else {
						
						clusters.put(entry.getKey(), entry.getValue());

					}
					
				});
				
			}
			
		} else {
			
			// With no map of its own, this instance adopts the other's map object, so later
			// changes to either show in both.
			clusters = otherGraph.getClusters();
			
		}
		
	}
	
	@Override
	public String toString() {
		// Delegates to the map's toString, so each ClusterWrapper prints through its own toString.
		return "ViolationDetailsClusterDataGraph{" + "clusters=" + clusters + ", behaviorType=" + behaviorType + '}';
	}
	
	/**
	 * Double-brace initialisation builds an anonymous HashMap subclass, filled once at class load
	 * before any constructor runs, even though it appears after the constructor. The map stays
	 * mutable, so a put anywhere changes behaviorType for every later instance. Time checks map to
	 * 10, Daily and Day checks to 5, Weekly checks to 3 and Monthly checks to 2.
	 */
	public static final Map<String, Integer> CHECK_TO_TYPE_MAP = new HashMap<String, Integer>() {
		{
			put("TimeCheck", 10);
			put("TimeCheckActivityip", 10);
			put("TimeCheckAmount", 10);
			put("TimeCheckAmountActivityip", 10);
			put("TimeCheckAmountPeer", 10);
			put("TimeCheckAmountResource", 10);
			put("TimeCheckAmountTranAccountRarity", 10);
			put("TimeCheckAmountTranActivityip", 10);
			put("TimeCheckAmountTranActivityipRarity", 10);
			put("TimeCheckAmountTranResource", 10);
			put("TimeCheckAmountTranResourceRarity", 10);
			put("TimeCheckDistinct", 10);
			put("TimeCheckDistinctActivityip", 10);
			put("TimeCheckDistinctPeer", 10);
			put("TimeCheckDistinctResource", 10);
			put("TimeCheckDistinctTranAccount", 10);
			put("TimeCheckDistinctTranAccountRarity", 10);
			put("TimeCheckDistinctTranActivityip", 10);
			put("TimeCheckDistinctTranActivityipRarity", 10);
			put("TimeCheckDistinctTranResource", 10);
			put("TimeCheckDistinctTranResourceRarity", 10);
			put("TimeCheckPeer", 10);
			put("TimeCheckResource", 10);
			put("TimeCheckTranAccountRarity", 10);
			put("TimeCheckTranActivityip", 10);
			put("TimeCheckTranActivityipRarity", 10);
			put("TimeCheckTranResource", 10);
			put("TimeCheckTranResourceRarity", 10);
			put("TimeCheckTranAccount", 10);
			put("TimeCheckAmountTranAccount", 10);

			put("DailyCheck", 5);
			put("DailyCheckActivityip", 5);
			put("DailyCheckAmount", 5);
			put("DailyCheckAmountActivityip", 5);
			put("DailyCheckAmountPeer", 5);
			put("DailyCheckAmountResource", 5);
			put("DailyCheckAmountTranAccountRarity", 5);
			put("DailyCheckAmountTranActivityip", 5);
			put("DailyCheckAmountTranActivityipRarity", 5);
			put("DailyCheckAmountTranResource", 5);
			put("DailyCheckAmountTranResourceRarity", 5);
			put("DailyCheckDistinct", 5);
			put("DailyCheckDistinctActivityip", 5);
			put("DailyCheckDistinctPeer", 5);
			put("DailyCheckDistinctResource", 5);
			put("DailyCheckDistinctTranAccount", 5);
			put("DailyCheckDistinctTranAccountRarity", 5);
			put("DailyCheckDistinctTranActivityip", 5);
			put("DailyCheckDistinctTranActivityipRarity", 5);
			put("DailyCheckDistinctTranResource", 5);
			put("DailyCheckDistinctTranResourceRarity", 5);
			put("DailyCheckPeer", 5);
			put("DailyCheckResource", 5);
			put("DailyCheckTranAccount", 5);
			put("DailyCheckTranAccountRarity", 5);
			put("DailyCheckTranActivityip", 5);
			put("DailyCheckTranActivityipRarity", 5);
			put("DailyCheckTranResource", 5);
			put("DailyCheckTranResourceRarity", 5);
			put("DailyCheckAmountTranAccount", 5);

			put("DayCheck", 5);
			put("DayCheckActivityip", 5);
			put("DayCheckAmount", 5);
			put("DayCheckAmountActivityip", 5);
			put("DayCheckAmountPeer", 5);
			put("DayCheckAmountResource", 5);
			put("DayCheckAmountTranAccountRarity", 5);
			put("DayCheckAmountTranActivityip", 5);
			put("DayCheckAmountTranActivityipRarity", 5);
			put("DayCheckAmountTranResource", 5);
			put("DayCheckAmountTranResourceRarity", 5);
			put("DayCheckDistinct", 5);
			put("DayCheckDistinctActivityip", 5);
			put("DayCheckDistinctPeer", 5);
			put("DayCheckDistinctResource", 5);
			put("DayCheckDistinctTranAccount", 5);
			put("DayCheckDistinctTranAccountRarity", 5);
			put("DayCheckDistinctTranActivityip", 5);
			put("DayCheckDistinctTranActivityipRarity", 5);
			put("DayCheckDistinctTranResource", 5);
			put("DayCheckDistinctTranResourceRarity", 5);
			put("DayCheckPeer", 5);
			put("DayCheckResource", 5);
			put("DayCheckTranAccountRarity", 5);
			put("DayCheckTranActivityip", 5);
			put("DayCheckTranActivityipRarity", 5);
			put("DayCheckTranResource", 5);
			put("DayCheckTranResourceRarity", 5);
			put("DayCheckTranAccount", 5);
			put("DayCheckAmountTranAccount", 5);

			put("WeeklyCheck", 3);
			put("WeeklyCheckActivityip", 3);
			put("WeeklyCheckAmount", 3);
			put("WeeklyCheckAmountActivityip", 3);
			put("WeeklyCheckAmountPeer", 3);
			put("WeeklyCheckAmountResource", 3);
			put("WeeklyCheckAmountTranAccountRarity", 3);
			put("WeeklyCheckAmountTranActivityip", 3);
			put("WeeklyCheckAmountTranActivityipRarity", 3);
			put("WeeklyCheckAmountTranResource", 3);
			put("WeeklyCheckAmountTranResourceRarity", 3);
			put("WeeklyCheckDistinct", 3);
			put("WeeklyCheckDistinctActivityip", 3);
			put("WeeklyCheckDistinctPeer", 3);
			put("WeeklyCheckDistinctResource", 3);
			put("WeeklyCheckDistinctTranAccount", 3);
			put("WeeklyCheckDistinctTranAccountRarity", 3);
			put("WeeklyCheckDistinctTranActivityip", 3);
			put("WeeklyCheckDistinctTranActivityipRarity", 3);
			put("WeeklyCheckDistinctTranResource", 3);
			put("WeeklyCheckDistinctTranResourceRarity", 3);
			put("WeeklyCheckPeer", 3);
			put("WeeklyCheckResource", 3);
			put("WeeklyCheckTranAccountRarity", 3);
			put("WeeklyCheckTranActivityip", 3);
			put("WeeklyCheckTranActivityipRarity", 3);
			put("WeeklyCheckTranResource", 3);
			put("WeeklyCheckTranResourceRarity", 3);
			put("WeeklyCheckTranAccount", 3);
			put("WeeklyCheckAmountTranAccount", 3);

			// Monthly variants take the lowest value in the table, 2.
			put("MonthlyCheck", 2);
			put("MonthlyCheckActivityip", 2);
			put("MonthlyCheckAmount", 2);
			put("MonthlyCheckAmountActivityip", 2);
			put("MonthlyCheckAmountPeer", 2);
			put("MonthlyCheckAmountResource", 2);
			put("MonthlyCheckAmountTranAccountRarity", 2);
			put("MonthlyCheckAmountTranActivityip", 2);
			put("MonthlyCheckAmountTranActivityipRarity", 2);
			put("MonthlyCheckAmountTranResource", 2);
			put("MonthlyCheckAmountTranResourceRarity", 2);
			put("MonthlyCheckDistinct", 2);
			put("MonthlyCheckDistinctActivityip", 2);
			put("MonthlyCheckDistinctPeer", 2);
			put("MonthlyCheckDistinctResource", 2);
			put("MonthlyCheckDistinctTranAccount", 2);
			put("MonthlyCheckDistinctTranAccountRarity", 2);
			put("MonthlyCheckDistinctTranActivityip", 2);
			put("MonthlyCheckDistinctTranActivityipRarity", 2);
			put("MonthlyCheckDistinctTranResource", 2);
			put("MonthlyCheckDistinctTranResourceRarity", 2);
			put("MonthlyCheckPeer", 2);
			put("MonthlyCheckResource", 2);
			put("MonthlyCheckTranAccountRarity", 2);
			put("MonthlyCheckTranActivityip", 2);
			put("MonthlyCheckTranActivityipRarity", 2);
			put("MonthlyCheckTranResource", 2);
			put("MonthlyCheckTranResourceRarity", 2);
			put("MonthlyCheckTranAccount", 2);
			put("MonthlyCheckAmountTranAccount", 2);

		}
	};

}
