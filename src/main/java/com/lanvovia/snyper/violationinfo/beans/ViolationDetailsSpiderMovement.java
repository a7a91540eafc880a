/*
 * Builds lateral-movement details as a one-level tree. A single "Source" node takes the SOURCE
 * attributes of the first violation, and each violation adds one "Destination" child with the
 * DESTINATION attributes and its event time. Attributes listed in
 * LateralMovementConstants.ipAttributes are stored as geolocation beans, and all others as raw
 * event values. Combining appends the other tree's children to this tree's root, or adopts the
 * other tree's list.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.common.util.EEOUtil;
import com.lanvovia.snyper.common.util.GeoHelperUtil;
import com.lanvovia.snyper.lateralconfig.LateralAttributesBean;
import com.lanvovia.snyper.lateralconfig.LateralConfigbean;
import com.lanvovia.snyper.lateralconfig.LateralMovementConstants;
import com.lanvovia.snyper.violationinfo.beans.objects.SpiderNode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViolationDetailsSpiderMovement extends ViolationDetails implements Serializable {

    /**
     * Holds at most one root node when built here; combining reads only index 0.
     */
    LinkedList<SpiderNode> nodesList;



    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        final ViolationDetailsSpiderMovement detailsSpiderMovement = new ViolationDetailsSpiderMovement();

        List<EnrichedEventObject> violations = (List<EnrichedEventObject>) params.get("violations");

        LateralConfigbean bean = (LateralConfigbean) params.get("vinfoconfigs");

        Map<LateralMovementConstants.LATERAL_NODES, LateralAttributesBean> mappings = bean.getMappings();

        LinkedList<String> parentKeys = mappings.get(LateralMovementConstants.LATERAL_NODES.SOURCE).getAttributes();

        LinkedList<String> childKeys = mappings.get(LateralMovementConstants.LATERAL_NODES.DESTINATION).getAttributes();


        // With no violations, the returned details have a null nodesList.
        if(violations.size()>0) {
            SpiderNode parentNode = new SpiderNode();
            parentNode.setType("Source");
            HashMap<String, Object> nodedata = new HashMap<>();
            LinkedList<SpiderNode> childnodes = new LinkedList<>();

            // The parent's attributes come only from the first violation, so the later violations
            // add only destination children.
            EnrichedEventObject violation = violations.get(0);
            parentKeys.stream().forEach(key -> {
                if (LateralMovementConstants.ipAttributes.contains(key)) {
                    nodedata.put(key, GeoHelperUtil.getGeoLocationBean(key, violation));
                } else {
                    nodedata.put(key, EEOUtil.getEnrichedEventObjectValue(violation, key));
                }

            });

            // The children keep the order of the violations list.
            violations.stream().forEach(viol -> {
                SpiderNode childNode = new SpiderNode();
                childNode.setType("Destination");
                childNode.setEventTimeLong(viol.getEventtime());
                HashMap<String, Object> childNodeData = new HashMap<>();
                childKeys.stream().forEach(key -> {
                    if (LateralMovementConstants.ipAttributes.contains(key)) {
                        childNodeData.put(key, GeoHelperUtil.getGeoLocationBean(key, viol));
                    } else {
                        childNodeData.put(key, EEOUtil.getEnrichedEventObjectValue(viol, key));
                    }

                });
                childNode.setNodeData(childNodeData);
                childnodes.add(childNode);
            });

            parentNode.setNodeData(nodedata);
            parentNode.setDestinationNodes(childnodes);
            detailsSpiderMovement.setNodesList(new LinkedList<SpiderNode>() {{
                add(parentNode);
            }});
        }
        return new HashMap<String, ViolationDetails>(){{
            put("SpiderMovement",detailsSpiderMovement);
        }};
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        if(other!= null){
            ViolationDetailsSpiderMovement vdOther = (ViolationDetailsSpiderMovement) other;
            if(vdOther.getNodesList()!= null && !vdOther.getNodesList().isEmpty()){
                SpiderNode parent = vdOther.getNodesList().get(0);
                // Appends only when this side already has a root with children. Example: two
                // children here and three in the other give five. The other side's extra root
                // nodes are ignored.
                if(nodesList!= null && !nodesList.isEmpty() && !nodesList.get(0).getDestinationNodes().isEmpty()) {
                    nodesList.get(0).getDestinationNodes().addAll(parent.getDestinationNodes());
                }else{
                    // Stores the other side's list by reference, so the two details share it
                    // afterwards.
                    nodesList = vdOther.getNodesList();
                }
            }
        }
    }



 public LinkedList<SpiderNode> getNodesList() {
        return nodesList;
    }

    public void setNodesList(LinkedList<SpiderNode> nodesList) {
        this.nodesList = nodesList;
    }

    @Override
    public String toString() {
        // Adds the base class's getExtraInfo after the node list.
        return "ViolationDetailsSpiderMovement{" +
                "nodesList=" + nodesList +
                "Extra:'}'"+getExtraInfo();
    }
}
