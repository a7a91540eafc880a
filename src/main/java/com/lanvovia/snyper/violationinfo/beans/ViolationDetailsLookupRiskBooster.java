package com.lanvovia.snyper.violationinfo.beans;

/**
 * Records how a lookup-table match changed a risk score: the scores before and after, the formula
 * and factor applied, and which attribute value matched which key in which table.
 */
public class ViolationDetailsLookupRiskBooster extends ViolationDetails {

    private Double oldScore;
    private Double newScore;
    private String riskChangeFormula;
    private Double riskChangeFactor;
    private String attribute;
    private String value;
    private String lookUpTableName;
    private String keyMatched;

    public ViolationDetailsLookupRiskBooster() {

    }

    /**
     * Arguments are stored as given with no checks; any of them may be null.
     */
    public ViolationDetailsLookupRiskBooster(Double oldScore, Double newScore, String riskChangeFormula, Double riskChangeFactor, String attribute, String value, String lookUpTableName, String keyMatched) {
        this.oldScore = oldScore;
        this.newScore = newScore;
        this.riskChangeFormula = riskChangeFormula;
        this.riskChangeFactor = riskChangeFactor;
        this.attribute = attribute;
        this.value = value;
        this.lookUpTableName = lookUpTableName;
        this.keyMatched = keyMatched;
    }

    /**
     * @return the oldScore
     */
    public Double getOldScore() {
        return oldScore;
    }

    /**
     * @param oldScore the oldScore to set
     */
    public void setOldScore(Double oldScore) {
        this.oldScore = oldScore;
    }

    /**
     * @return the newScore
     */
    public Double getNewScore() {
        return newScore;
    }

    /**
     * @param newScore the newScore to set
     */
    public void setNewScore(Double newScore) {
        this.newScore = newScore;
    }

    /**
     * @return the riskChangeFormula
     */
    public String getRiskChangeFormula() {
        return riskChangeFormula;
    }

    /**
     * @param riskChangeFormula the riskChangeFormula to set
     */
    public void setRiskChangeFormula(String riskChangeFormula) {
        this.riskChangeFormula = riskChangeFormula;
    }

    /**
     * @return the riskChangeFactor
     */
    public Double getRiskChangeFactor() {
        return riskChangeFactor;
    }

    /**
     * @param riskChangeFactor the riskChangeFactor to set
     */
    public void setRiskChangeFactor(Double riskChangeFactor) {
        this.riskChangeFactor = riskChangeFactor;
    }

    /**
     * @return the attribute
     */
    public String getAttribute() {
        return attribute;
    }

    /**
     * @param attribute the attribute to set
     */
    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the lookUpTableName
     */
    public String getLookUpTableName() {
        return lookUpTableName;
    }

    /**
     * @param lookUpTableName the lookUpTableName to set
     */
    public void setLookUpTableName(String lookUpTableName) {
        this.lookUpTableName = lookUpTableName;
    }

    /**
     * @return the keyMatched
     */
    public String getKeyMatched() {
        return keyMatched;
    }

    /**
     * @param keyMatched the keyMatched to set
     */
    public void setKeyMatched(String keyMatched) {
        this.keyMatched = keyMatched;
    }

}
