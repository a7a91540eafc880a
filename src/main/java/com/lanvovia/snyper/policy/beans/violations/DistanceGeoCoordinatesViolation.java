/*
 * Holds the figures behind a violation on the distance between two geographic points: both
 * coordinate pairs, the measured distance, the configured threshold and a condition string. The
 * caller sets all of them through the constructor or the setters. Nothing here computes the
 * distance or checks it against the threshold.
 */
package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

public class DistanceGeoCoordinatesViolation extends ViolationDetails {
	
	/**
	 * Boxed Doubles, so each value is null until set; unboxing a null getter result into a double
	 * throws NullPointerException.
	 */
	private Double sourceLatitude;
	private Double destinationLatitude;
	private Double sourceLongitude;
	private Double destinationLongitude;
	private Double distance;
	private Double distanceThresholdConfigured;
	private String condition;
	
	/**
	 * Leaves every field null.
	 */
	public DistanceGeoCoordinatesViolation(){
		
	}
	
	/**
	 * The arguments take both latitudes first and then both longitudes, not the source pair and
	 * then the destination pair; swapping them stores a longitude as a latitude with no error,
	 * since all four are Double.
	 */
	public DistanceGeoCoordinatesViolation(Double sourceLatitude, Double destinationLatitude, Double sourceLongitude, Double destinationLongitude, Double distance, Double distanceThresholdConfigured, String condition){
		this.sourceLatitude = sourceLatitude;
		this.destinationLatitude = destinationLatitude;
		this.sourceLongitude = sourceLongitude;
		this.destinationLongitude = destinationLongitude;
		this.distance = distance;
		this.distanceThresholdConfigured = distanceThresholdConfigured;
		this.condition = condition;
	}

	public Double getSourceLatitude() {
		return sourceLatitude;
	}

	public void setSourceLatitude(Double sourceLatitude) {
		this.sourceLatitude = sourceLatitude;
	}

	public Double getDestinationLatitude() {
		return destinationLatitude;
	}

	public void setDestinationLatitude(Double destinationLatitude) {
		this.destinationLatitude = destinationLatitude;
	}

	public Double getSourceLongitude() {
		return sourceLongitude;
	}

	public void setSourceLongitude(Double sourceLongitude) {
		this.sourceLongitude = sourceLongitude;
	}

	public Double getDestinationLongitude() {
		return destinationLongitude;
	}

	public void setDestinationLongitude(Double destinationLongitude) {
		this.destinationLongitude = destinationLongitude;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Double getDistanceThresholdConfigured() {
		return distanceThresholdConfigured;
	}

	public void setDistanceThresholdConfigured(Double distanceThresholdConfigured) {
		this.distanceThresholdConfigured = distanceThresholdConfigured;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
	
	

	

}
