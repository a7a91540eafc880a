/*
 * Holds the values for a TPI core check: core name, criticality, a violate-if-not-found flag,
 * address, location, coordinates and a confidence factor. buildViolationDetailsFromViolation fills
 * a fresh instance from a parameter map keyed by the CONST names and returns it under a fixed
 * check key. Merging with other details leaves this instance unchanged.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.Map;

/**
 * This class extends {@link ViolationDetails} to get information specific to TPI core checks only.
 *
 */
public class ViolationDetailsTpi extends ViolationDetails {

    private String corename;
    private Double criticality;
    private Boolean violateIfNotFound;
    private String address;
    private String location;
    private Double latitude;
    private Double longitude;
    /**
     * Starts at 1 for an instance made by the no-argument constructor and left unset. The build
     * method overwrites it, with null when CONF_FACTOR is absent.
     */
    private Double cofidenceFactor = 1d;

    /**
     * Each constant's name() is the key read from the parameter map in
     * buildViolationDetailsFromViolation, e.g. the value under "LATITUDE" fills latitude.
     */
    public enum CONST {
        CORENAME,
        CRITICALITY,
        VIOLATE_NOT_FOUND,
        ADDRESS,
        LOCATION,
        LATITUDE,
        LONGITUDE,
        CONF_FACTOR
    };

    public ViolationDetailsTpi() {
    }

    /**
     * Builds a new instance rather than filling this one, and reads nothing from the event. A
     * missing key leaves the matching field null; present values are turned into text with
     * toString before parsing.
     */
    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        ViolationDetailsTpi vdTpi = new ViolationDetailsTpi();
        vdTpi.setAddress(params.get(CONST.ADDRESS.name()) == null ? null : params.get(CONST.ADDRESS.name()).toString());
        vdTpi.setCofidenceFactor(params.get(CONST.CONF_FACTOR.name()) == null ? null : Double.parseDouble(params.get(CONST.CONF_FACTOR.name()).toString()));
        vdTpi.setCorename(params.get(CONST.CORENAME.name()) == null ? null : params.get(CONST.CORENAME.name()).toString());
        // Double.parseDouble throws NumberFormatException for text that is not a number, e.g.
        // "high", so a bad CRITICALITY, CONF_FACTOR, LATITUDE or LONGITUDE value stops the build.
        vdTpi.setCriticality(params.get(CONST.CRITICALITY.name()) == null ? null : Double.parseDouble(params.get(CONST.CRITICALITY.name()).toString()));
        vdTpi.setLatitude(params.get(CONST.LATITUDE.name()) == null ? null : Double.parseDouble(params.get(CONST.LATITUDE.name()).toString()));
        vdTpi.setLongitude(params.get(CONST.LONGITUDE.name()) == null ? null : Double.parseDouble(params.get(CONST.LONGITUDE.name()).toString()));
        vdTpi.setLocation(params.get(CONST.LOCATION.name()) == null ? null : params.get(CONST.LOCATION.name()).toString());
        // Boolean.parseBoolean gives true only for "true" in any letter case; any other text, such
        // as "yes", gives false.
        vdTpi.setViolateIfNotFound(params.get(CONST.VIOLATE_NOT_FOUND.name()) == null ? null : Boolean.parseBoolean(params.get(CONST.VIOLATE_NOT_FOUND.name()).toString()));

        // The single entry is keyed by the check name, so callers find these details under
        // CHECK_AGAINST_TPI_CORE.
        return new HashMap<String, ViolationDetails>() {
            {
                put("CHECK_AGAINST_TPI_CORE", vdTpi);
            }
        };
    }

    /**
     * Ignores other entirely, so this instance's values stay as they were.
     */
    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        //just do nothing
    }

    public String getCorename() {
        return corename;
    }

    public void setCorename(String corename) {
        this.corename = corename;
    }

    public Double getCriticality() {
        return criticality;
    }

    public void setCriticality(Double criticality) {
        this.criticality = criticality;
    }

    public Boolean getViolateIfNotFound() {
        return violateIfNotFound;
    }

    public void setViolateIfNotFound(Boolean violateIfNotFound) {
        this.violateIfNotFound = violateIfNotFound;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getCofidenceFactor() {
        return cofidenceFactor;
    }

    public void setCofidenceFactor(Double cofidenceFactor) {
        this.cofidenceFactor = cofidenceFactor;
    }
}
