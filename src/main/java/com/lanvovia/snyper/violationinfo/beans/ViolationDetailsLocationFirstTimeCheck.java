/*
 * Both methods of this ViolationDetails subtype throw UnsupportedOperationException, so building
 * or merging it always fails; it declares no fields of its own.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.Map;

public class ViolationDetailsLocationFirstTimeCheck extends ViolationDetails {

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
