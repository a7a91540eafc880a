package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Attribute name to value pairs of one event under a tree node. Kept in sets, so two MetaData
 * with the same pairs are one.
 */
public class MetaData implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, String> metaData = new HashMap<>();

    public MetaData() {
    }

    /**
     * Keeps the given map, not a copy, so later changes to it change this object's equality and
     * hash.
     */
    public MetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public void setMetaData(Map<String, String> metaData) {
        this.metaData = metaData;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash follow the map's contents. Changing a MetaData after it is put in a
        // set leaves it under a stale hash.
        return this == o || (o instanceof MetaData && Objects.equals(metaData, ((MetaData) o).metaData));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(metaData);
    }

    @Override
    public String toString() {
        return "MetaData{" + "metaData=" + metaData + '}';
    }
}
