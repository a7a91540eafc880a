package com.lanvovia.snyper.violationinfo.beans.objects;

import com.lanvovia.snyper.violationinfo.beans.LateralNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One lateral hopping path: the hosts it passed through, in order.
 */
public class LateralPath implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * List order is path order. A new path starts empty.
     */
    private List<LateralNode> nodes = new ArrayList<>();

    public List<LateralNode> getNodes() {
        return nodes;
    }

    public void setNodes(List<LateralNode> nodes) {
        this.nodes = nodes;
    }
}
