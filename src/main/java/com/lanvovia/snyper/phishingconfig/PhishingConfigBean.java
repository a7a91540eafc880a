package com.lanvovia.snyper.phishingconfig;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * Phishing display configuration: the attributes of the sender node and of the recipient nodes.
 */
public class PhishingConfigBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An EnumMap iterates SOURCE before DESTINATION and refuses null keys. The setter may put any
     * Map here.
     */
    private Map<PhisingConstants.PHISHING_NODES, PhishingAttributesBean> mappings = new EnumMap<>(PhisingConstants.PHISHING_NODES.class);

    public Map<PhisingConstants.PHISHING_NODES, PhishingAttributesBean> getMappings() {
        return mappings;
    }

    public void setMappings(Map<PhisingConstants.PHISHING_NODES, PhishingAttributesBean> mappings) {
        this.mappings = mappings;
    }
}
