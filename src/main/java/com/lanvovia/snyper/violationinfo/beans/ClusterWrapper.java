/*
 * Serializable container that pairs a list of ClusterData with the time it was last generated and
 * two string labels, peerType and clusterType. The fields are package-private, so code in the same
 * package can read or change them without the accessors.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.List;

public class ClusterWrapper implements Serializable{

    long lastGenerateTime;
    List<ClusterData> clusters;
    
    String peerType;
    String clusterType;

    public ClusterWrapper() {
    }

    public ClusterWrapper(long lastGenerateTime, List<ClusterData> clusters, String peerType, String clusterType) {
        this.lastGenerateTime = lastGenerateTime;
        // Keeps the caller's list reference, so later changes to that list show through
        // getClusters.
        this.clusters = clusters;
        this.peerType = peerType;
        this.clusterType = clusterType;
    }

    /**
     * Leaves peerType and clusterType null.
     */
    public ClusterWrapper(long lastGenerateTime, List<ClusterData> clusters) {
        this.lastGenerateTime = lastGenerateTime;
        this.clusters = clusters;
    }

    public long getLastGenerateTime() {
        return lastGenerateTime;
    }

    public void setLastGenerateTime(long lastGenerateTime) {
        this.lastGenerateTime = lastGenerateTime;
    }

    public List<ClusterData> getClusters() {
        return clusters;
    }

    public void setClusters(List<ClusterData> clusters) {
        this.clusters = clusters;
    }

    public String getPeerType() {
        return peerType;
    }

    public void setPeerType(String peerType) {
        this.peerType = peerType;
    }

    public String getClusterType() {
        return clusterType;
    }

    public void setClusterType(String clusterType) {
        this.clusterType = clusterType;
    }

    @Override
    public String toString() {
        // clusterType is not part of the printed text.
        return "ClusterWrapper{" + "lastGenerateTime=" + lastGenerateTime + ", clusters=" + clusters + ", peerType=" + peerType + '}';
    }

}
