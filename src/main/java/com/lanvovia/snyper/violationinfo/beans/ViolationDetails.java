package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * One violation detail of a policy type for one day; ViolationInfo keeps these per day-view time
 * and policy type and merges them with combineWithViolationDetails. The JSON form names the
 * concrete class under "type", so a stored map of details reads back into the right subclasses.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "type")
public class ViolationDetails implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    private Map<String, Object> extraInfo = new HashMap<>();
    private Map<String, Long> summaryCount = new HashMap<>();

    public ViolationDetails() {
    }

    /**
     * Merges other into this object: summary counts are added key by key, and extra info entries
     * that this object lacks are taken from other (entries present here are kept). Subclasses with
     * their own data override this.
     */
    public void combineWithViolationDetails(ViolationDetails other) {
        // Merging with null changes nothing.
        if (other == null) {
            return;
        }
        // A null map on either side is allowed. A null map here is replaced by a new one before
        // entries are taken.
        if (other.getExtraInfo() != null) {
            if (extraInfo == null) {
                extraInfo = new HashMap<>();
            }
            // putIfAbsent also fills a key whose value here is null.
            other.getExtraInfo().forEach(extraInfo::putIfAbsent);
        }
        if (other.getSummaryCount() != null) {
            if (summaryCount == null) {
                summaryCount = new HashMap<>();
            }
            other.getSummaryCount().forEach((key, count) -> {
                if (count != null) {
                    // Null counts in other are skipped. {a=2} merged with {a=3, b=1} gives {a=5,
                    // b=1}. Long::sum wraps past Long.MAX_VALUE.
                    summaryCount.merge(key, count, Long::sum);
                }
            });
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Long> getSummaryCount() {
        return summaryCount;
    }

    public void setSummaryCount(Map<String, Long> summaryCount) {
        this.summaryCount = summaryCount;
    }
}
