package com.lanvovia.snyper.common;

import java.io.Serializable;

/**
 * A reduced enriched event: what the policy engine keeps of an event in the per-policy HBase
 * tables (Java-serialized) and sends over Kafka (as JSON). The event time is also the column
 * qualifier it is stored under; the column count is set only on the placeholder entry that
 * ViolationDAO puts first in a list read from a D table.
 */
public class MiniEEO implements Serializable {

    /**
     * Rows already stored in HBase hold this class Java-serialized, so field changes must stay
     * readable under id 1.
     */
    private static final long serialVersionUID = 1L;

    private long eventTime;
    /**
     * Zero on every entry but that placeholder; as a primitive it cannot be unset.
     */
    private int columnCount;

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
