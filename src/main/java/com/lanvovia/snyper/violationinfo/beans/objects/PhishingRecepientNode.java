package com.lanvovia.snyper.violationinfo.beans.objects;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The recipients of one phishing mail, under the attribute names of the phishing config.
 */
public class PhishingRecepientNode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set. Keys are the attribute names the phishing config gives the recipients.
     */
    private HashMap<String, Object> recepientData;

    public HashMap<String, Object> getRecepientData() {
        return recepientData;
    }

    public void setRecepientData(HashMap<String, Object> recepientData) {
        this.recepientData = recepientData;
    }
}
