package com.lanvovia.snyper.lateralconfig;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.Map;

/**
 * Lateral movement display configuration: the attributes of the source node and of the
 * destination nodes of a spider graph.
 */
public class LateralConfigbean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An EnumMap iterates in enum order and refuses null keys. The setter may replace it with any
     * Map.
     */
    private Map<LateralMovementConstants.LATERAL_NODES, LateralAttributesBean> mappings = new EnumMap<>(LateralMovementConstants.LATERAL_NODES.class);

    public Map<LateralMovementConstants.LATERAL_NODES, LateralAttributesBean> getMappings() {
        return mappings;
    }

    public void setMappings(Map<LateralMovementConstants.LATERAL_NODES, LateralAttributesBean> mappings) {
        this.mappings = mappings;
    }
}
