/*
 * Serializable, mutable holder for one cluster's numbers: frequency range, size, baseline, sigma
 * and variance, plus flags for noise, validity and outlier status and three nullable timestamps.
 * The constructors fill only some fields, and the rest are set through setters. Equality and
 * hashing use the same seven fields: minFreq, maxFreq, noise, size, validCluster, outlier and
 * eventTime. So two instances that differ only in clusterId, baseline, sigma, variance or the
 * other timestamps are equal and hash alike, which decides how they behave in sets and as map
 * keys.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.Objects;

public class ClusterData implements Serializable{

    private double minFreq;
    private double maxFreq;
    private long clusterId;
    private boolean noise;
    private long size;
    private boolean validCluster;
    private boolean outlier;
    private double distanceFromOutlier;
    private double baseline;
    private double sigma;
    /**
     * Boxed, unlike sigma, so it stays null until setVariance is called; no constructor touches
     * it.
     */
    private Double variance;
    /**
     * The three Long timestamps are nullable. Only the ten-argument constructor sets eventTime,
     * and generateTime and latestEventTime are filled only through their setters.
     */
    private Long eventTime;
    private Long generateTime;
    private Long latestEventTime;

    /**
     * Sets every primitive except sigma to zero or false, the same as Java's defaults. sigma is
     * also zero by default, and the boxed fields stay null.
     */
    public ClusterData() {
        this.minFreq = 0;
        this.maxFreq = 0;
        this.clusterId = 0;
        this.noise = false;
        this.size = 0;
        this.validCluster = false;
        this.outlier = false;
        this.distanceFromOutlier = 0;
        this.baseline = 0;
    }

    /**
     * Same zero and false starting state as the no-argument constructor, but with the baseline
     * supplied.
     */
    public ClusterData(double baseline) {
        this.minFreq = 0;
        this.maxFreq = 0;
        this.clusterId = 0;
        this.noise = false;
        this.size = 0;
        this.validCluster = false;
        this.outlier = false;
        this.distanceFromOutlier = 0;
        this.baseline = baseline;
    }

    /**
     * Fills everything except sigma, variance, generateTime and latestEventTime. eventTime may be
     * null, because equals and hashCode go through Objects for it.
     */
    public ClusterData(double minFreq, double maxFreq, long clusterId, boolean noise, long size, boolean validCluster, boolean outlier, double distanceFromOutlier, double baseline, Long eventTime) {
        this.minFreq = minFreq;
        this.maxFreq = maxFreq;
        this.clusterId = clusterId;
        this.noise = noise;
        this.size = size;
        this.validCluster = validCluster;
        this.outlier = outlier;
        this.distanceFromOutlier = distanceFromOutlier;
        this.baseline = baseline;
        this.eventTime = eventTime;
    }

    public double getMinFreq() {
        return minFreq;
    }

    public void setMinFreq(double minFreq) {
        this.minFreq = minFreq;
    }

    public double getMaxFreq() {
        return maxFreq;
    }

    public void setMaxFreq(double maxFreq) {
        this.maxFreq = maxFreq;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public boolean isNoise() {
        return noise;
    }

    public void setNoise(boolean noise) {
        this.noise = noise;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isValidCluster() {
        return validCluster;
    }

    public void setValidCluster(boolean validCluster) {
        this.validCluster = validCluster;
    }

    public boolean isOutlier() {
        return outlier;
    }

    public void setOutlier(boolean outlier) {
        this.outlier = outlier;
    }

    public double getDistanceFromOutlier() {
        return distanceFromOutlier;
    }

    public void setDistanceFromOutlier(double distanceFromOutlier) {
        this.distanceFromOutlier = distanceFromOutlier;
    }

    public double getBaseline() {
        return baseline;
    }

    public void setBaseline(double baseline) {
        this.baseline = baseline;
    }

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public double getSigma() {
        return sigma;
    }

    public void setSigma(double sigma) {
        this.sigma = sigma;
    }

    public Long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(Long generateTime) {
        this.generateTime = generateTime;
    }

    /**
     * Starts from 5 and, for each field that equals compares, multiplies by 67 and adds that
     * field's hash. Doubles go through doubleToLongBits, longs are folded to an int by XOR of
     * their high and low 32 bits, and booleans count as 1 or 0. Example: size 1 gives (int)(1 ^ (1
     * >>> 32)) = 1 at its step.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 67 * hash + (int) (Double.doubleToLongBits(this.minFreq) ^ (Double.doubleToLongBits(this.minFreq) >>> 32));
        hash = 67 * hash + (int) (Double.doubleToLongBits(this.maxFreq) ^ (Double.doubleToLongBits(this.maxFreq) >>> 32));
        hash = 67 * hash + (this.noise ? 1 : 0);
        hash = 67 * hash + (int) (this.size ^ (this.size >>> 32));
        hash = 67 * hash + (this.validCluster ? 1 : 0);
        hash = 67 * hash + (this.outlier ? 1 : 0);
        hash = 67 * hash + Objects.hashCode(this.eventTime);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ClusterData other = (ClusterData) obj;
        // Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 count as
        // different, which matches the hash above.
        if (Double.doubleToLongBits(this.minFreq) != Double.doubleToLongBits(other.minFreq)) {
            return false;
        }
        if (Double.doubleToLongBits(this.maxFreq) != Double.doubleToLongBits(other.maxFreq)) {
            return false;
        }
        if (this.noise != other.noise) {
            return false;
        }
        if (this.size != other.size) {
            return false;
        }
        if (this.validCluster != other.validCluster) {
            return false;
        }
        if (this.outlier != other.outlier) {
            return false;
        }
        // Objects.equals treats two null eventTimes as equal and a null against a non-null as
        // unequal.
        if (!Objects.equals(this.eventTime, other.eventTime)) {
            return false;
        }
        return true;
    }

    public Double getVariance() {
        return variance;
    }

    public void setVariance(Double variance) {
        this.variance = variance;
    }

    public Long getLatestEventTime() {
        return latestEventTime;
    }

    public void setLatestEventTime(Long latestEventTime) {
        this.latestEventTime = latestEventTime;
    }

    @Override
    public String toString() {
        // Prints clusterId, distanceFromOutlier and baseline along with the compared fields, but
        // not sigma, variance or any timestamp.
        return "ClusterData{" + "minFreq=" + minFreq + ", maxFreq=" + maxFreq + ", clusterId=" + clusterId + ", noise=" + noise + ", size=" + size + ", validCluster=" + validCluster + ", outlier=" + outlier + ", distanceFromOutlier=" + distanceFromOutlier + ", baseline=" + baseline + '}';
    }
}
