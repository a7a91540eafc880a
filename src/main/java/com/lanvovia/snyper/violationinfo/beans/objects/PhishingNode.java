/*
 * Pairs one sender's attributes with a list of recipient groups. The sender map starts null, while
 * the recipient list starts empty and grows through addRecepientData.
 */
package com.lanvovia.snyper.violationinfo.beans.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A phishing sender and the recipient groups it sent to.
 */
public class PhishingNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; there is no default map.
     */
    private HashMap<String, Object> senderData;
    private List<PhishingRecepientNode> recepientData = new ArrayList<>();

    public HashMap<String, Object> getSenderData() {
        return senderData;
    }

    public void setSenderData(HashMap<String, Object> senderData) {
        this.senderData = senderData;
    }

    public List<PhishingRecepientNode> getRecepientData() {
        return recepientData;
    }

    public void setRecepientData(List<PhishingRecepientNode> recepientData) {
        this.recepientData = recepientData;
    }

    /**
     * Appends to whichever list is currently held, so a list handed to setRecepientData is changed
     * in place.
     */
    public void addRecepientData(PhishingRecepientNode recepient) {
        recepientData.add(recepient);
    }
}
