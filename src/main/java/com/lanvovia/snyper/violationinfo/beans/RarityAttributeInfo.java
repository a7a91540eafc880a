/*
 * Serializable holder of three nullable values, count, daysOfResource and confidenceFactor. They
 * can be set together through the constructor or one by one, and toString prints all three.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;

public class RarityAttributeInfo implements Serializable {

    /**
     * All three are boxed and stay null after the no-argument constructor; unboxing an unset one
     * throws NullPointerException.
     */
    private Long count;
    private Long daysOfResource;
    private Double confidenceFactor;

    public RarityAttributeInfo() {
    }

    public RarityAttributeInfo(Long count, Long daysOfResource, Double confidenceFactor) {
        this.count = count;
        this.daysOfResource = daysOfResource;
        this.confidenceFactor = confidenceFactor;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getDaysOfResource() {
        return daysOfResource;
    }

    public void setDaysOfResource(Long daysOfResource) {
        this.daysOfResource = daysOfResource;
    }

    public Double getConfidenceFactor() {
        return confidenceFactor;
    }

    public void setConfidenceFactor(Double confidenceFactor) {
        this.confidenceFactor = confidenceFactor;
    }

    @Override
    public String toString() {
        return "RarityAttributeInfo{" + "count=" + count + ", daysOfResource=" + daysOfResource + ", confidenceFactor=" + confidenceFactor + '}';
    }

}
