/*
 * Serializable holder of a two-level string map, userData, and two string sets, ipaddress and
 * resources. All three are given at construction and can be replaced through setters.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class PeerEntityMetaData implements Serializable{
    /**
     * Outer keys map to inner maps of string pairs. The constructor stores the caller's maps and
     * sets as they are, null included.
     */
    Map<String, Map<String, String>> userData;
    Set<String> ipaddress;
    Set<String> resources;

    /**
     * The only constructor, so every instance is built with all three values supplied.
     */
    public PeerEntityMetaData(Map<String, Map<String, String>> userData, Set<String> ipaddress, Set<String> resources) {
        this.userData = userData;
        this.ipaddress = ipaddress;
        this.resources = resources;
    }

    public Map<String, Map<String, String>> getUserData() {
        return userData;
    }

    public void setUserData(Map<String, Map<String, String>> userData) {
        this.userData = userData;
    }

    public Set<String> getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(Set<String> ipaddress) {
        this.ipaddress = ipaddress;
    }

    public Set<String> getResources() {
        return resources;
    }

    public void setResources(Set<String> resources) {
        this.resources = resources;
    }
    
}
