/*
 * Holds the details of one email-related violation: rule-matching values (rule, mapped attribute,
 * match and found percentages, comparators, value), email sender and recipient data, a file name
 * and size, a message and a last-updated time. buildViolationDetailsFromViolation reads these from
 * a parameter map keyed by the names of the CONST constants. It converts numeric entries from
 * their string form, stamps the current time and returns the new object under the single key
 * EMAIL_SENT_TO_SELF. Merging with another instance has no effect.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ViolationDetailsEmailToSelf extends ViolationDetails {

    private String rule;
    private String mappedAttribute;
    private Double matchPercentage;
    private String[] comparators;
    private String value;
    private Double foundPercentage;

    private String emailsubject;
    private String emailsender;
    private String emailsenderdomain;
    private String emailrecipient;
    private String emailrecipientdomain;
    private String emailrecipienttype;

    private String filename;
    /**
     * Held as an Integer, so the builder cannot parse a size above Integer.MAX_VALUE into it.
     */
    private Integer filesize;
    private String message;
    private Date lastUpdated;

    /**
     * Keys of the params map are the constant names as returned by name(), so callers must use
     * exactly these spellings, for example the string COMAPARATOR for the comparators entry.
     * Renaming a constant changes the key it reads.
     */
    public enum CONST {
        RULE, MAP_ATTRIBUTE,
        MATCH_PERC, COMAPARATOR, VALUE, FOUND_PERC, EMAIL_SUB, EMAIL_SENDER, EMAIL_SENDER_DOMAIN,
        EMAIL_RECIPIENT, EMAIL_RECIPIENT_DOMAIN, EMAIL_RECIPIENT_TYPE, FILENAME,
        FILESIZE, MESSAGE, LASTUPDATE

    }

    /**
     * Builds a new instance rather than filling this one, so the receiver's own fields stay
     * untouched and every value comes from params. Each lookup tests for null first, so a missing
     * key or a null value leaves that field null instead of failing. Returns a one-entry map
     * holding the new object.
     */
    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        ViolationDetailsEmailToSelf vdEmailSelf = new ViolationDetailsEmailToSelf();
        // The entry must already be a String array; any other type makes the cast throw
        // ClassCastException.
        vdEmailSelf.setComparators(params.get(CONST.COMAPARATOR.name()) == null ? null : (String[]) params.get(CONST.COMAPARATOR.name()));
        // toString accepts any object type, so a non-String value is stored in its string form.
        vdEmailSelf.setEmailrecipient(params.get(CONST.EMAIL_RECIPIENT.name()) == null ? null : params.get(CONST.EMAIL_RECIPIENT.name()).toString());
        vdEmailSelf.setEmailrecipientdomain(params.get(CONST.EMAIL_RECIPIENT_DOMAIN.name()) == null ? null : params.get(CONST.EMAIL_RECIPIENT_DOMAIN.name()).toString());
        vdEmailSelf.setEmailsender(params.get(CONST.EMAIL_SENDER.name()) == null ? null : params.get(CONST.EMAIL_SENDER.name()).toString());
        vdEmailSelf.setEmailsenderdomain(params.get(CONST.EMAIL_SENDER_DOMAIN.name()) == null ? null : params.get(CONST.EMAIL_SENDER_DOMAIN.name()).toString());
        vdEmailSelf.setEmailsubject(params.get(CONST.EMAIL_SUB.name()) == null ? null : params.get(CONST.EMAIL_SUB.name()).toString());
        vdEmailSelf.setFilename(params.get(CONST.FILENAME.name()) == null ? null : params.get(CONST.FILENAME.name()).toString());
        // Parses through the string form, so an Integer 2048 or the text "2048" both give 2048,
        // while "2048.0" or a number beyond int range throws NumberFormatException.
        vdEmailSelf.setFilesize(params.get(CONST.FILESIZE.name()) == null ? null : Integer.parseInt(params.get(CONST.FILESIZE.name()).toString()));
        // Any numeric type or numeric text works: Integer 87 becomes "87" and then 87.0;
        // non-numeric text throws NumberFormatException.
        vdEmailSelf.setFoundPercentage(params.get(CONST.FOUND_PERC.name()) == null ? null : Double.parseDouble(params.get(CONST.FOUND_PERC.name()).toString()));
        // The timestamp is the build time and is not taken from params, so it records when this
        // object was built.
        vdEmailSelf.setLastUpdated(new Date());
        vdEmailSelf.setMappedAttribute(params.get(CONST.MAP_ATTRIBUTE.name()) == null ? null : params.get(CONST.MAP_ATTRIBUTE.name()).toString());
        vdEmailSelf.setMatchPercentage(params.get(CONST.MATCH_PERC.name()) == null ? null : Double.parseDouble(params.get(CONST.MATCH_PERC.name()).toString()));
        vdEmailSelf.setMessage(params.get(CONST.MESSAGE.name()) == null ? null : params.get(CONST.MESSAGE.name()).toString());
        vdEmailSelf.setRule(params.get(CONST.RULE.name()) == null ? null : params.get(CONST.RULE.name()).toString());
        vdEmailSelf.setValue(params.get(CONST.VALUE.name()) == null ? null : params.get(CONST.VALUE.name()).toString());
        // Double-brace initialisation: an anonymous HashMap subclass whose initializer puts the
        // single entry.
        return new HashMap<String, ViolationDetails>() {
            {
                put("EMAIL_SENT_TO_SELF", vdEmailSelf);
            }
        };
    }

    /**
     * The empty body means combining leaves this object exactly as it was and ignores other, even
     * when other is null or of another subtype.
     */
    @Override
    public void combineWithViolationDetails(ViolationDetails other) {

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
     * @return the mappedAttribute
     */
    public String getMappedAttribute() {
        return mappedAttribute;
    }

    /**
     * @param mappedAttribute the mappedAttribute to set
     */
    public void setMappedAttribute(String mappedAttribute) {
        this.mappedAttribute = mappedAttribute;
    }

    /**
     * @return the matchPercentage
     */
    public Double getMatchPercentage() {
        return matchPercentage;
    }

    /**
     * @param matchPercentage the matchPercentage to set
     */
    public void setMatchPercentage(Double matchPercentage) {
        this.matchPercentage = matchPercentage;
    }

    /**
     * @return the comparators
     */
    public String[] getComparators() {
        // Returns the stored array itself, so element changes made by a caller are seen by this
        // object too.
        return comparators;
    }

    /**
     * @param comparators the comparators to set
     */
    public void setComparators(String[] comparators) {
        // Keeps the caller's array reference rather than a copy.
        this.comparators = comparators;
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
     * @return the foundPercentage
     */
    public Double getFoundPercentage() {
        return foundPercentage;
    }

    /**
     * @param foundPercentage the foundPercentage to set
     */
    public void setFoundPercentage(Double foundPercentage) {
        this.foundPercentage = foundPercentage;
    }

    /**
     * @return the emailsubject
     */
    public String getEmailsubject() {
        return emailsubject;
    }

    /**
     * @param emailsubject the emailsubject to set
     */
    public void setEmailsubject(String emailsubject) {
        this.emailsubject = emailsubject;
    }

    /**
     * @return the emailsender
     */
    public String getEmailsender() {
        return emailsender;
    }

    /**
     * @param emailsender the emailsender to set
     */
    public void setEmailsender(String emailsender) {
        this.emailsender = emailsender;
    }

    /**
     * @return the emailsenderdomain
     */
    public String getEmailsenderdomain() {
        return emailsenderdomain;
    }

    /**
     * @param emailsenderdomain the emailsenderdomain to set
     */
    public void setEmailsenderdomain(String emailsenderdomain) {
        this.emailsenderdomain = emailsenderdomain;
    }

    /**
     * @return the emailrecipient
     */
    public String getEmailrecipient() {
        return emailrecipient;
    }

    /**
     * @param emailrecipient the emailrecipient to set
     */
    public void setEmailrecipient(String emailrecipient) {
        this.emailrecipient = emailrecipient;
    }

    /**
     * @return the emailrecipientdomain
     */
    public String getEmailrecipientdomain() {
        return emailrecipientdomain;
    }

    /**
     * @param emailrecipientdomain the emailrecipientdomain to set
     */
    public void setEmailrecipientdomain(String emailrecipientdomain) {
        this.emailrecipientdomain = emailrecipientdomain;
    }

    /**
     * @return the emailrecipienttype
     */
    public String getEmailrecipienttype() {
        return emailrecipienttype;
    }

    /**
     * @param emailrecipienttype the emailrecipienttype to set
     */
    public void setEmailrecipienttype(String emailrecipienttype) {
        this.emailrecipienttype = emailrecipienttype;
    }

    /**
     * @return the filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * @param filename the filename to set
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @return the filesize
     */
    public Integer getFilesize() {
        return filesize;
    }

    /**
     * @param filesize the filesize to set
     */
    public void setFilesize(Integer filesize) {
        this.filesize = filesize;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the lastUpdated
     */
    public Date getLastUpdated() {
        return lastUpdated;
    }

    /**
     * @param lastUpdated the lastUpdated to set
     */
    public void setLastUpdated(Date lastUpdated) {
        // The builder sets this to the current time on each new object; this setter lets other
        // code replace that value.
        this.lastUpdated = lastUpdated;
    }
}
