/*
 * Carries a chain of LateralNode entries. The builder returns a new instance whose chainNodes is
 * still null, under the key LateraHopping, which is the same key the lateral hopping builder uses.
 * Merging throws UnsupportedOperationException.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolationDetailsLateralEvents extends ViolationDetails {

    /**
     * Stays null until setChainNodes is called; nothing here creates the list.
     */
    List<LateralNode> chainNodes;

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        ViolationDetailsLateralEvents detailsLateralEvents = new ViolationDetailsLateralEvents();
        return new HashMap<String, ViolationDetails>() {
            {
                put("LateraHopping", detailsLateralEvents);
            }
        };
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        // Every combine call fails, so callers cannot merge two instances of this type.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * @return the chainNodes
     */
    public List<LateralNode> getChainNodes() {
        return chainNodes;
    }

    /**
     * @param chainNodes the chainNodes to set
     */
    public void setChainNodes(List<LateralNode> chainNodes) {
        this.chainNodes = chainNodes;
    }

}
