package com.lanvovia.snyper.phishingconfig;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The event attributes of the sender or of the recipients of a phishing mail, in order.
 */
public class PhishingAttributesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new bean holds an empty list. The list order is the order the attributes are used.
     */
    private LinkedList<String> attributes = new LinkedList<>();

    public LinkedList<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(LinkedList<String> attributes) {
        this.attributes = attributes;
    }
}
