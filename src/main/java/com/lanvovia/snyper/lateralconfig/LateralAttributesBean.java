package com.lanvovia.snyper.lateralconfig;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * The event attributes shown on one kind of spider node, in display order.
 */
public class LateralAttributesBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A new bean holds an empty list. The list order is the order the attributes are shown.
     */
    private LinkedList<String> attributes = new LinkedList<>();

    public LinkedList<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(LinkedList<String> attributes) {
        this.attributes = attributes;
    }
}
