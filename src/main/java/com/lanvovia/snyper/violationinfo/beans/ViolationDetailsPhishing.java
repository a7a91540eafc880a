/*
 * Builds phishing violation details: one sender node with the recipients attached to it. The
 * sender comes from the PH_SEN_NODE string, whose fields are separated by "^~" and matched by
 * position to the configured SOURCE attribute names. Each entry of PH_REC_NODES becomes a
 * recipient node attached to the sender's PhishingNode. combineWithViolationDetails does nothing,
 * so combining keeps only this instance's nodes.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.phishingconfig.PhishingAttributesBean;
import com.lanvovia.snyper.phishingconfig.PhishingConfigBean;
import com.lanvovia.snyper.phishingconfig.PhisingConstants;
import com.lanvovia.snyper.phishingconfig.RecepientNode;
import com.lanvovia.snyper.violationinfo.beans.objects.PhishingNode;
import com.lanvovia.snyper.violationinfo.beans.objects.PhishingRecepientNode;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViolationDetailsPhishing extends ViolationDetails {


    private PhisingConstants.PHISHING_TYPE phishingType;
    /**
     * Starts as an empty map, so the getter returns a non-null map until a setter passes null.
     */
    private Map<Long, PhishingNode> phishingNodes =  new HashMap<>();;



    /**
     * Builds the nodes in a new map for this call and gives that map to the returned object.
     */
    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject eeo, Map<String, Object> params) {

        final ViolationDetailsPhishing vdp = new ViolationDetailsPhishing();
        PhishingConfigBean phishingConfigBean = (PhishingConfigBean) params.get("vinfoconfigs");
        List<RecepientNode> recepientNodes = (List<RecepientNode>) params.get("PH_REC_NODES");
        String senderDetails = (String) params.get("PH_SEN_NODE");
        // The caret is escaped because ^ is a regex anchor. Example: "a^~b^~x^~y" gives four
        // tokens, and only "x" and "y" become sender fields.
        String[] split = senderDetails.split("\\^\\~");
        Map<PhisingConstants.PHISHING_NODES, PhishingAttributesBean> mappings = phishingConfigBean.getMappings();
        LinkedList<String> src = mappings.get(PhisingConstants.PHISHING_NODES.SOURCE).getAttributes();
        mappings.get(PhisingConstants.PHISHING_NODES.DESTINATION).getAttributes();


        HashMap<String, Object> sender = new HashMap<>();
        PhishingNode phishingNode = null;
        // This local map shadows the field and is the one handed to the new instance at the end.
        Map<Long, PhishingNode> phishingNodes = new HashMap<>();
        // sender fields start at the third token and map onto the source attributes in order
        for (int i = 2, k=0; i < split.length; i++,k++){
                // If there are more sender tokens than SOURCE attributes, src.get(k) throws
                // IndexOutOfBoundsException.
                sender.put(src.get(k), split[i]);
            }


        // An empty recipient list leaves the node map empty.
        for (RecepientNode recepientNode: recepientNodes) {
            HashMap<String, Object> recepient = new HashMap<>();
            PhishingRecepientNode phishingRecepientNode = new PhishingRecepientNode();
            recepient.put("PH_RECEPIENTS", recepientNode.getRecepients());
            phishingRecepientNode.setRecepientData(recepient);
            // The key is the sender map's hashCode widened to long. The sender map does not change
            // inside the loop, so every recipient goes to the same single PhishingNode.
            if(phishingNodes.containsKey((long)sender.hashCode())){
                phishingNode = phishingNodes.get((long)sender.hashCode());
            }else{
                phishingNode = new PhishingNode();
                phishingNode.setSenderData(sender);
                phishingNodes.put((long)sender.hashCode(),phishingNode);
            }
            phishingNode.addRecepientData(phishingRecepientNode);

        }







        vdp.setPhishingNodes(phishingNodes);
        return new HashMap<String, ViolationDetails>(){{
            put("Phishing",vdp);
        }};
    }




    /**
     * A no-op: the other details are discarded and this instance is unchanged.
     */
    @Override
    public void combineWithViolationDetails(ViolationDetails other) {

    }

    public ViolationDetailsPhishing() {
    }

    public PhisingConstants.PHISHING_TYPE getPhishingType() {
        return phishingType;
    }

    public void setPhishingType(PhisingConstants.PHISHING_TYPE phishingType) {
        this.phishingType = phishingType;
    }

    public Map<Long, PhishingNode> getPhishingNodes() {
        return phishingNodes;
    }

    public void setPhishingNodes(Map<Long, PhishingNode> phishingNodes) {
        this.phishingNodes = phishingNodes;
    }

    @Override
    public String toString() {
        return "ViolationDetailsPhishing{" +
                "phishingType=" + phishingType +
                ", phishingNodes=" + phishingNodes +
                '}';
    }
}
