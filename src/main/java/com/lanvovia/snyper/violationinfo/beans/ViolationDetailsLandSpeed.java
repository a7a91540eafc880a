/*
 * Holds land-speed violation details: a measured type and value, a probable transfer mode, start
 * and end coordinates with location labels, total time and distance, and a list of per-hop
 * LandSpeedBean entries. SPEED_MAP pairs speed thresholds with mode labels. getViolationInfo
 * assembles a ViolationInfo from fixed literal values and builds three hops into the list. It
 * nests the details object in a map keyed by LandSpeed, which sits in an outer map keyed by the
 * first hop's time in milliseconds.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class ViolationDetailsLandSpeed extends ViolationDetails implements Serializable {

    // Speed thresholds mapped to the probable mode of transfer
    public static final NavigableMap<Double, String> SPEED_MAP = new TreeMap<Double, String>() {
        {
            // TreeMap keeps keys ascending whatever the insertion order, giving 100 Car, 200
            // Train, 600 Plane, Double.MAX_VALUE None. A NavigableMap lookup such as
            // ceilingEntry(150.0) then returns the 200.0 Train entry, and under ceilingEntry any
            // speed above 600 reaches the Double.MAX_VALUE None entry.
            put(Double.MAX_VALUE, "None");
            put(600.0, "Plane");
            put(200.0, "Train");
            put(100.0, "Car");
        }
    };
    private String type;
    private Double value;
    private String probableTranferMode;
    private Double startLatitude;
    private Double startLongitude;
    private String startLocation;
    private Double endLatitude;
    private Double endLongitude;
    private String endLocation;
    private Long totalTime;
    private Double totalDistance;
    private List<LandSpeedBean> landSpeedBeanList;

    /**
     * Overridden to use the type field declared in this class.
     */
    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getProbableTranferMode() {
        return probableTranferMode;
    }

    public void setProbableTranferMode(String probableTranferMode) {
        this.probableTranferMode = probableTranferMode;
    }

    public Double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(Double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public Double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(Double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public Double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(Double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public Double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(Double endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    public List<LandSpeedBean> getLandSpeedBeanList() {
        return landSpeedBeanList;
    }

    public void setLandSpeedBeanList(List<LandSpeedBean> landSpeedBeanList) {
        this.landSpeedBeanList = landSpeedBeanList;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public static ViolationInfo getViolationInfo() {
        ViolationInfo vi = new ViolationInfo();
        //Data collection for Violation Details
        ViolationDetailsLandSpeed vdLandSpeed = new ViolationDetailsLandSpeed();
        vdLandSpeed.setType("TOTAL_DISTANCE");
        // Equals the sum of the first two hops' distToNext values, 978.25 + 978.25.
        vdLandSpeed.setValue(1956.50);
        vdLandSpeed.setProbableTranferMode("Car");
        vdLandSpeed.setStartLatitude(22.5697);
        vdLandSpeed.setStartLongitude(88.3697);
        vdLandSpeed.setStartLocation("City:Kolkata Region:28 Country:IN");
        vdLandSpeed.setEndLatitude(22.5697);
        vdLandSpeed.setEndLongitude(88.3697);
        // Equals the sum of the first two hops' timeToNext values, 46831000 + 9489000.
        vdLandSpeed.setTotalTime(56320000L);
        vdLandSpeed.setEndLocation("City:Kolkata Region:28 Country:IN");
        List<LandSpeedBean> landSpeedList = new ArrayList<>();

        LandSpeedBean speedBean = new LandSpeedBean();
        // GregorianCalendar months are zero-based, so the month argument 1 means the second month.
        // The instant is taken in the JVM's default time zone, so getTime varies with that zone.
        Calendar cal = new GregorianCalendar(2016, 1, 1, 0, 55, 29);
        speedBean.setCalenddate(cal.getTime());
        speedBean.setDistToNext(978.25);
        speedBean.setLatitude(22.5697);
        speedBean.setLocation("City:Kolkata Region:28 Country:IN");
        speedBean.setLongitude(88.3697);
        speedBean.setNwaddress("203.0.113.1");
        speedBean.setTimeToNext(46831000L);

        landSpeedList.add(speedBean);

        // Each hop needs a fresh bean; refilling the previous object would leave the list holding
        // one object three times, all with the last hop's values.
        speedBean = new LandSpeedBean();
        cal = new GregorianCalendar(2016, 1, 1, 13, 56, 30);
        speedBean.setCalenddate(cal.getTime());
        speedBean.setDistToNext(978.25);
        speedBean.setLatitude(18.5330);
        speedBean.setLocation("City:Pune Region:16 Country:IN");
        speedBean.setLongitude(73.8667);
        speedBean.setNwaddress("203.0.113.2");
        speedBean.setTimeToNext(9489000L);
        landSpeedList.add(speedBean);

        speedBean = new LandSpeedBean();
        cal = new GregorianCalendar(2016, 1, 1, 16, 34, 30);
        speedBean.setCalenddate(cal.getTime());
        speedBean.setDistToNext(978.25);
        speedBean.setLatitude(22.5697);
        speedBean.setLocation("City:Kolkata Region:28 Country:IN");
        speedBean.setLongitude(88.3697);
        speedBean.setNwaddress("203.0.113.1");
        speedBean.setTimeToNext(46831000L);
        landSpeedList.add(speedBean);
        vdLandSpeed.setLandSpeedBeanList(landSpeedList);

        // The outer key is epoch milliseconds and the inner key is the details type name; this
        // method fills one entry at each level.
        Map<Long, Map<String, ViolationDetails>> vdMapMap = new HashMap<>();
        Map<String, ViolationDetails> vdMap = new HashMap<>();
        vdMap.put("LandSpeed", vdLandSpeed);
        // Rebuilt with the same fields as the first hop's calendar, so the outer key matches that
        // hop's timestamp.
        cal = new GregorianCalendar(2016, 1, 1, 0, 55, 29);
        vdMapMap.put(cal.getTimeInMillis(), vdMap);

        vi.setViolationDetails(vdMapMap);
        return vi;
    }

}
