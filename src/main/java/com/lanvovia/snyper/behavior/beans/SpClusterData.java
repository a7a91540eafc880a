/*
 * Carries one cluster of a behaviour profile as a plain serializable bean: an id, the lowest and
 * highest frequency it spans, its size, and two flags for noise and validity. Each field has a
 * getter and a setter and no checks.
 */
package com.lanvovia.snyper.behavior.beans;

import java.io.Serializable;

/**
 * One cluster of a behaviour profile: the frequency range it spans, its size, and whether it is
 * noise or a valid cluster.
 */
public class SpClusterData implements Serializable {

    /**
     * Changing this value stops instances serialized under the current value from being read back.
     */
    private static final long serialVersionUID = 1L;

    private long clusterId;
    /**
     * The setters take any values, so nothing keeps minFreq at or below maxFreq.
     */
    private double minFreq;
    private double maxFreq;
    private long size;
    /**
     * noise and validCluster are separate flags, and the bean lets both be true or both be false.
     */
    private boolean noise;
    private boolean validCluster;

    public long getClusterId() {
        return clusterId;
    }

    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isNoise() {
        return noise;
    }

    public void setNoise(boolean noise) {
        this.noise = noise;
    }

    public boolean isValidCluster() {
        return validCluster;
    }

    public void setValidCluster(boolean validCluster) {
        this.validCluster = validCluster;
    }
}
