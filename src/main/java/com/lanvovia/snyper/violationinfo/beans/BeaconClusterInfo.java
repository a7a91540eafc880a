package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;

/**
 * One cluster of the time gaps between beaconing events: the gap it centres on, how many points
 * fell in it, and whether it counts as a valid beacon cluster.
 */
public class BeaconClusterInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The boxed fields are null until set, while valid starts false.
     */
    private Double timeDiff;
    private Long points;
    private boolean valid;

    public Double getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(Double timeDiff) {
        this.timeDiff = timeDiff;
    }

    public Long getPoints() {
        return points;
    }

    public void setPoints(Long points) {
        this.points = points;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
