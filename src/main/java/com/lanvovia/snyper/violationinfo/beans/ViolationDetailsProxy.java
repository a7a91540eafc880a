/*
 * Builds proxy violation details. Entities come from the keys of the PROXY_BEANS map, the
 * threshold from PROXY_THRESHOLD_CONFIG, and the grouping entity from PROXY_GROUP_ENTITY. The
 * result is stored under the value of PROXY_TYPE, so the key varies with configuration.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.proxy.ProxyDataBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ViolationDetailsProxy extends ViolationDetails {

    LinkedList<String> entitiesVisited;
    Integer thresholdSet;
    /**
     * Read and written through getUrlVisited and setUrlVisited.
     */
    String groupingEntity;

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject eeo, Map<String, Object> params) {
        final ViolationDetailsProxy detailsProxy = new ViolationDetailsProxy();
        Map<String, ProxyDataBean> proxyDataBeans = (Map<String, ProxyDataBean>) params.get("PROXY_BEANS");
        Integer threshold  = (Integer) params.get("PROXY_THRESHOLD_CONFIG");
        String proxyUrl  = (String) params.get("PROXY_GROUP_ENTITY");
        final String proxyType  = (String) params.get("PROXY_TYPE");
        System.out.println("proxyDataBeans:{} threshold:{}" + proxyDataBeans);
         LinkedList<String> visitors = new LinkedList<>();
         // Only the map keys are kept; the order follows the map's iteration order.
         visitors.addAll(proxyDataBeans.keySet());
         detailsProxy.setEntitiesVisited(visitors);
         detailsProxy.setThresholdSet(threshold);
         detailsProxy.setUrlVisited(proxyUrl);
         return new HashMap<String, ViolationDetails>() {{
            // A null PROXY_TYPE gives a result keyed by null.
            put(proxyType, detailsProxy);
        }};

    }


    public LinkedList<String> getEntitiesVisited() {
        return entitiesVisited;
    }

    public void setEntitiesVisited(LinkedList<String> entitiesVisited) {
        this.entitiesVisited = entitiesVisited;
    }

    public Integer getThresholdSet() {
        return thresholdSet;
    }

    public void setThresholdSet(Integer thresholdSet) {
        this.thresholdSet = thresholdSet;
    }

    public String getUrlVisited() {
        return groupingEntity;
    }

    public void setUrlVisited(String urlVisited) {
        this.groupingEntity = urlVisited;
    }

    @Override
    public String toString() {
        // The output leaves out groupingEntity.
        return "ViolationDetailsVisitorsUrl{" +
                "entitiesVisited=" + entitiesVisited +
                ", thresholdSet=" + thresholdSet +
                '}';
    }
}
