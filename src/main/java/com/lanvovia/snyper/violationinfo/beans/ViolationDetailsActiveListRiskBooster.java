/*
 * ViolationDetails subtype carrying the old and new scores, the formula text and factor recorded
 * with them, and the rule used for an active-list key with the value extracted by it. It also
 * carries the active list's name and a map of task information. It only stores these values and
 * computes no score, so nothing ties newScore to oldScore and riskChangeFactor.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.util.Map;

public class ViolationDetailsActiveListRiskBooster  extends ViolationDetails{
    private Double oldScore;
    private Double newScore;
    private String riskChangeFormula;
    private Double riskChangeFactor;
    private String ruleUsedForKeyInActiveList;
    private String extractedRuleValue;
    private String activeListName;
    /**
     * A string-to-string map stored by reference; getTaskInfo returns that same map, so a caller
     * that changes it changes this object.
     */
    private Map<String, String> taskInfo;

    /**
     * Leaves every field, including taskInfo, null.
     */
    public ViolationDetailsActiveListRiskBooster() {
    }

    /**
     * Sets every field except taskInfo, which stays null until setTaskInfo is called.
     */
    public ViolationDetailsActiveListRiskBooster(Double oldScore, Double newScore, String riskChangeFormula, Double riskChangeFactor, String ruleUsedForKeyInActiveList, String extractedRuleValue, String activeListName) {
        this.oldScore = oldScore;
        this.newScore = newScore;
        this.riskChangeFormula = riskChangeFormula;
        this.riskChangeFactor = riskChangeFactor;
        this.ruleUsedForKeyInActiveList = ruleUsedForKeyInActiveList;
        this.extractedRuleValue = extractedRuleValue;
        this.activeListName = activeListName;
    }

    public Double getOldScore() {
        return oldScore;
    }

    public void setOldScore(Double oldScore) {
        this.oldScore = oldScore;
    }

    public Double getNewScore() {
        return newScore;
    }

    public void setNewScore(Double newScore) {
        this.newScore = newScore;
    }

    public String getRiskChangeFormula() {
        return riskChangeFormula;
    }

    public void setRiskChangeFormula(String riskChangeFormula) {
        this.riskChangeFormula = riskChangeFormula;
    }

    public Double getRiskChangeFactor() {
        return riskChangeFactor;
    }

    public void setRiskChangeFactor(Double riskChangeFactor) {
        this.riskChangeFactor = riskChangeFactor;
    }

    public String getRuleUsedForKeyInActiveList() {
        return ruleUsedForKeyInActiveList;
    }

    public void setRuleUsedForKeyInActiveList(String ruleUsedForKeyInActiveList) {
        this.ruleUsedForKeyInActiveList = ruleUsedForKeyInActiveList;
    }

    public String getExtractedRuleValue() {
        return extractedRuleValue;
    }

    public void setExtractedRuleValue(String extractedRuleValue) {
        this.extractedRuleValue = extractedRuleValue;
    }

    public String getActiveListName() {
        return activeListName;
    }

    public void setActiveListName(String activeListName) {
        this.activeListName = activeListName;
    }

    public Map<String, String> getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(Map<String, String> taskInfo) {
        this.taskInfo = taskInfo;
    }

   
}
