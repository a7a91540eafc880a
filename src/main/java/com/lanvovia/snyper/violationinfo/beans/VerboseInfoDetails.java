package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.HashMap;

/**
 * For one attribute (accountname, ipaddress ...) of one day, the values seen and, per value, a
 * number held as text (a count or an event time) that fills the verbose templates.
 */
public class VerboseInfoDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Keyed by attribute value. Counts and times share one text form, so a reader must parse each
     * value itself.
     */
    private HashMap<String, String> attributeValues = new HashMap<>();

    public VerboseInfoDetails() {
    }

    /**
     * Keeps the given map, not a copy.
     */
    public VerboseInfoDetails(HashMap<String, String> attributeValues) {
        this.attributeValues = attributeValues;
    }

    public HashMap<String, String> getAttributeValues() {
        return attributeValues;
    }

    public void setAttributeValues(HashMap<String, String> attributeValues) {
        this.attributeValues = attributeValues;
    }

    @Override
    public String toString() {
        return "VerboseInfoDetails{" + "attributeValues=" + attributeValues + '}';
    }
}
