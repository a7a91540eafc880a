package com.lanvovia.snyper.common;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;

/**
 * The payload of an incident (case) as JSON: its fields are kept by name, in order, and written
 * back as they came.
 */
public class IncidentPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps the order the JSON was read in; a repeated name keeps its first position
     * with the last value.
     */
    private final Map<String, Object> fields = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getFields() {
        // The live map: changes made through it are written out.
        return fields;
    }

    @JsonAnySetter
    public void setField(String name, Object value) {
        fields.put(name, value);
    }
}
