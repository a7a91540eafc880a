package com.lanvovia.snyper.lateralconfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Names used by the lateral movement (spider) configuration.
 */
public interface LateralMovementConstants {

    /**
     * Keys of LateralConfigbean's mappings: the spider's source node and its destination nodes.
     */
    enum LATERAL_NODES {
        SOURCE,
        DESTINATION
    }

    /**
     * Event attributes that hold IP addresses; a spider node shows them with their geolocation.
     */
    Collection<String> ipAttributes = Collections.unmodifiableList(Arrays.asList(
            "ipaddress", "sourceaddress", "destinationaddress", "deviceaddress"));
}
