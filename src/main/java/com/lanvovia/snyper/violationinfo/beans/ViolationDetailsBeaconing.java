/*
 * Carries the details of a beaconing violation as a serializable bean. It holds a source and
 * destination pair, start and end times, an event count, a set of distinct URLs, a confidence
 * factor, a map from Double keys to collections of Long values, a list of cluster records, and
 * counts of valid and invalid cluster points. Every accessor reads or writes its field directly,
 * with no validation or derived values.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViolationDetailsBeaconing extends ViolationDetails implements Serializable {
	
	private String source;
	
	private String destination;
	
    /**
     * Every field is a boxed type or a collection and starts as null, so a caller must treat null
     * as not set rather than as zero or empty.
     */
    private Long startTime;
	
	private Long endTime;
	
	private Integer totalEvents;
	
	private Set<String> distUrls;
	
	private Double confFactor;
	
	private Map<Double, Collection<Long>> timeWithDiff;
	
	private List<BeaconClusterInfo> clusterData;
	
	private Long validClusterPoints;
	
	private Long inValidClusterPoints;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public Integer getTotalEvents() {
		return totalEvents;
	}

	public void setTotalEvents(Integer totalEvents) {
		this.totalEvents = totalEvents;
	}

	public Set<String> getDistUrls() {
		return distUrls;
	}

	public void setDistUrls(Set<String> distUrls) {
		this.distUrls = distUrls;
	}

	public Double getConfFactor() {
		return confFactor;
	}

	public void setConfFactor(Double confFactor) {
		this.confFactor = confFactor;
	}

	public Map<Double, Collection<Long>> getTimeWithDiff() {
		return timeWithDiff;
	}

	/**
	 * Stores the caller's map itself, so any later change the caller makes to that map shows
	 * through getTimeWithDiff.
	 */
	public void setTimeWithDiff(Map<Double, Collection<Long>> timeWithDiff) {
		this.timeWithDiff = timeWithDiff;
	}

	public List<BeaconClusterInfo> getClusterData() {
		return clusterData;
	}

	public void setClusterData(List<BeaconClusterInfo> clusterData) {
		this.clusterData = clusterData;
	}

	public Long getValidClusterPoints() {
		return validClusterPoints;
	}

	public void setValidClusterPoints(Long validClusterPoints) {
		this.validClusterPoints = validClusterPoints;
	}

	public Long getInValidClusterPoints() {
		return inValidClusterPoints;
	}

	public void setInValidClusterPoints(Long inValidClusterPoints) {
		this.inValidClusterPoints = inValidClusterPoints;
	}

}
