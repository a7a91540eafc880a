/*
 * Forms a tree of nodes: each node carries a type, an attribute map and an optional event time,
 * and it holds its children in destinationNodes. Children are SpiderNodes themselves, so the graph
 * can nest to any depth.
 */
package com.lanvovia.snyper.violationinfo.beans.objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * A node of a spider (lateral movement) graph: the "Source" node holds the entity's attributes
 * and its "Destination" nodes, one per violating event.
 */
public class SpiderNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private HashMap<String, Object> nodeData;
    /**
     * Boxed, so a node without an event time, such as the source node, can leave it null.
     */
    private Long eventTimeLong;
    /**
     * Starts empty and keeps insertion order.
     */
    private LinkedList<SpiderNode> destinationNodes = new LinkedList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, Object> getNodeData() {
        return nodeData;
    }

    public void setNodeData(HashMap<String, Object> nodeData) {
        this.nodeData = nodeData;
    }

    public Long getEventTimeLong() {
        return eventTimeLong;
    }

    public void setEventTimeLong(Long eventTimeLong) {
        this.eventTimeLong = eventTimeLong;
    }

    public LinkedList<SpiderNode> getDestinationNodes() {
        return destinationNodes;
    }

    public void setDestinationNodes(LinkedList<SpiderNode> destinationNodes) {
        this.destinationNodes = destinationNodes;
    }

    @Override
    public String toString() {
        // Prints the destination nodes, which prints their own children in turn, so the text
        // covers the whole subtree.
        return "SpiderNode{" + "type=" + type + ", nodeData=" + nodeData + ", eventTimeLong=" + eventTimeLong
                + ", destinationNodes=" + destinationNodes + '}';
    }
}
