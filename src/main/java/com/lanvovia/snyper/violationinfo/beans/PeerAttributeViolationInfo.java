/*
 * Serializable holder of a set of entity names together with a confidenceFactor and a
 * daysOfResource count, with a toString that prints all three.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class PeerAttributeViolationInfo implements Serializable{
    /**
     * Starts as an empty HashSet so that a no-argument instance can be added to at once. The
     * three-argument constructor and the setter replace it with whatever set is passed, null
     * included.
     */
    private Set<String> entityNames = new HashSet<>();
    private Double confidenceFactor;
    private Long daysOfResource;

    public PeerAttributeViolationInfo() {
    }

    public PeerAttributeViolationInfo(Set<String> entityNames, Double confidenceFactor, Long daysOfResource) {
        this.entityNames = entityNames;
        this.confidenceFactor = confidenceFactor;
        this.daysOfResource = daysOfResource;
    }

    /**
     * Returns the stored set itself, so adding to the result changes this object.
     */
    public Set<String> getEntityNames() {
        return entityNames;
    }

    public void setEntityNames(Set<String> entityNames) {
        this.entityNames = entityNames;
    }

    public Double getConfidenceFactor() {
        return confidenceFactor;
    }

    public void setConfidenceFactor(Double confidenceFactor) {
        this.confidenceFactor = confidenceFactor;
    }

    public Long getDaysOfResource() {
        return daysOfResource;
    }

    public void setDaysOfResource(Long daysOfResource) {
        this.daysOfResource = daysOfResource;
    }

    @Override
    public String toString() {
        return "PeerAttributeViolationInfo{" + "entityNames=" + entityNames + ", confidenceFactor=" + confidenceFactor + ", daysOfResource=" + daysOfResource + '}';
    }
    
}
