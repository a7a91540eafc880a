/*
 * Records the watchlist names and matched attribute values for an entity.
 * buildViolationDetailsFromViolation makes a fresh instance holding one name and one value from
 * the parameters. combineWithViolationDetails unions another instance's names and values into this
 * one.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class extends {@link ViolationDetails} to get information specific to
 * watchlist checks only. Holds the watchlist names and attribute values
 * matched for an entity.
 *
 */
public class ViolationDetailsWatchlist extends ViolationDetails implements Serializable {

    Set<String> watchListName;
    Set<String> attributeValue;
    String entityName;

    /**
     * Builds a new instance and ignores the event. Keys are read as spelled, including
     * attibutevalue; a missing key puts null into the one-element set, which HashSet accepts.
     */
    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        ViolationDetailsWatchlist detailsWatchlist = new ViolationDetailsWatchlist();
        String wlName = (String) params.get("watchlistname");
        String attrValue = (String) params.get("attibutevalue");
        String eName = (String) params.get("accountname");
        detailsWatchlist.setWatchListName(new HashSet<String>() {
            {
                add(wlName);
            }
        });
        detailsWatchlist.setAttributeValue(new HashSet<String>() {
            {
                add(attrValue);
            }
        });
        detailsWatchlist.setEntityName(eName);

        // Returned as the single entry, under CHECK_AGAINST_WATCHLIST.
        return new HashMap<String, ViolationDetails>() {
            {
                put("CHECK_AGAINST_WATCHLIST", detailsWatchlist);
            }
        };
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        // Unions other's watchlist names and values into this instance's sets, so both sets must
        // already be non-null, as the build method makes them. entityName is left unchanged, and a
        // null other is ignored.
        if (other != null) {
            ViolationDetailsWatchlist detailsWatchlist = (ViolationDetailsWatchlist) other;
            watchListName.addAll(detailsWatchlist.getWatchListName());
            attributeValue.addAll(detailsWatchlist.getAttributeValue());
        }
    }

    public Set<String> getWatchListName() {
        return watchListName;
    }

    public void setWatchListName(Set<String> watchListName) {
        this.watchListName = watchListName;
    }

    public Set<String> getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(Set<String> attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

}
