package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.common.MathUtil;
import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

/**
 * Correlation violation details. The email, file and event fields are filled only through setters,
 * and their boxed types stay null when never set.
 */
public class CorrelationViolation extends ViolationDetails {
	
	/**
	 * getName and setName override the ViolationDetails accessors, so on this type they read and
	 * write this field.
	 */
	private String name;
	private String rule;
	private String attribute;
	private String valueCompared;
	private String comparator;
	private double matchPercentage;
	private double requiredMatchPercentage;
	private String emailSender;
    private String emailSenderDomain;
    private String emailRecepient;
    private String emailRecepientDomain;
    private String emailSubject;
    private String fileName;
    /**
     * Boxed, so an absent size or time stays null rather than 0. Callers that unbox these must
     * check for null first.
     */
    private Integer fileSize;
    private Long eventTime;
	
	
    /**
     * 
     * @param name - Name of the correlation
     * @param rule - Rule Name of the Array
     * @param attribute - Attribute Comparison performed on
     * @param valueCompared - Value Compared to
     * @param comparator - Comparison Used
     * @param matchPercentage - Match Percentage Achieved
     * @param requiredMatchPercentage - Required Match Percentage
     */
	public CorrelationViolation(String name, String rule, String attribute, String valueCompared, String comparator,
			                    double matchPercentage, double requiredMatchPercentage){
		this.name = name;
		this.rule = rule;
		this.attribute = attribute;
		this.valueCompared = valueCompared;
		this.comparator = comparator;
		// Only this constructor passes matchPercentage through MathUtil.reduceDecimals with 2.
		// setMatchPercentage and requiredMatchPercentage keep the value exactly as given, so the
		// two paths can store different values for the same input.
		this.matchPercentage = MathUtil.reduceDecimals(matchPercentage, 2);
		this.requiredMatchPercentage = requiredMatchPercentage;
	}
	
	/**
	 * Leaves both percentages at 0.0 and every object field null.
	 */
	public CorrelationViolation(){
		
	}

	/**
	 * @return the name
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the rule
	 */
	public String getRule() {
		return rule;
	}

	/**
	 * @param rule the rule to set
	 */
	public void setRule(String rule) {
		this.rule = rule;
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
	 * @return the valueCompared
	 */
	public String getValueCompared() {
		return valueCompared;
	}

	/**
	 * @param valueCompared the valueCompared to set
	 */
	public void setValueCompared(String valueCompared) {
		this.valueCompared = valueCompared;
	}

	/**
	 * @return the comparator
	 */
	public String getComparator() {
		return comparator;
	}

	/**
	 * @param comparator the comparator to set
	 */
	public void setComparator(String comparator) {
		this.comparator = comparator;
	}

	/**
	 * @return the matchPercentage
	 */
	public double getMatchPercentage() {
		return matchPercentage;
	}

	/**
	 * @param matchPercentage the matchPercentage to set
	 */
	public void setMatchPercentage(double matchPercentage) {
		this.matchPercentage = matchPercentage;
	}

	/**
	 * @return the requiredMatchPercentage
	 */
	public double getRequiredMatchPercentage() {
		return requiredMatchPercentage;
	}

	/**
	 * @param requiredMatchPercentage the requiredMatchPercentage to set
	 */
	public void setRequiredMatchPercentage(double requiredMatchPercentage) {
		this.requiredMatchPercentage = requiredMatchPercentage;
	}

	public String getEmailSender() {
		return emailSender;
	}

	public void setEmailSender(String emailSender) {
		this.emailSender = emailSender;
	}

	public String getEmailSenderDomain() {
		return emailSenderDomain;
	}

	public void setEmailSenderDomain(String emailSenderDomain) {
		this.emailSenderDomain = emailSenderDomain;
	}

	public String getEmailRecepient() {
		return emailRecepient;
	}

	public void setEmailRecepient(String emailRecepient) {
		this.emailRecepient = emailRecepient;
	}

	public String getEmailRecepientDomain() {
		return emailRecepientDomain;
	}

	public void setEmailRecepientDomain(String emailRecepientDomain) {
		this.emailRecepientDomain = emailRecepientDomain;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getFileSize() {
		return fileSize;
	}

	public void setFileSize(Integer fileSize) {
		this.fileSize = fileSize;
	}

	public Long getEventTime() {
		return eventTime;
	}

	public void setEventTime(Long eventTime) {
		this.eventTime = eventTime;
	}
	
	
}
