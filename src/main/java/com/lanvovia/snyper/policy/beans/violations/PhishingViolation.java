/*
 * Describes a phishing violation: the comparator and threshold used, the primary email, and a map
 * from other email addresses to their double results, filled one entry at a time.
 */
package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

import java.util.HashMap;
import java.util.Map;

public class PhishingViolation extends ViolationDetails {

	// Policy Execution Details
	private String comparator;
	private double threshold;
        private String primaryEmail;
        /**
         * Final and created with the object, so it is never null, even after the no-arg
         * constructor. With no setter, entries arrive only through addPhishingEmail or the
         * returned map.
         */
        private final Map<String, Double> phishingEmails = new HashMap<>();

    public PhishingViolation() {

    }

    public PhishingViolation(String comparator, double threshold, String primary) {

        this.comparator = comparator;
        this.threshold = threshold;
        this.primaryEmail = primary;
    }

    public String getComparator() {
        return this.comparator;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public String getPrimaryEmail() {
        return this.primaryEmail;
    }

    /**
     * Returns the live map rather than a copy, so callers' changes alter this violation.
     */
    public Map<String, Double> getPhishingEmails() {
        return this.phishingEmails;
    }
    
    /**
     * A repeated email replaces its earlier result, e.g. adding a@x with 0.4 and then 0.9 keeps
     * only 0.9.
     */
    public void addPhishingEmail(String email, double result) {
        this.phishingEmails.put(email, result);
    }
    
    public void setComparator(String comparator) {
        this.comparator = comparator;
    }
    
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    public  void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }
}
