/*
 * Serializable bean holding one record for an entity: its entityid, nwaddress, calenddate,
 * latitude, longitude and eventTime, plus DistToNext, TimeToNext and Location values. Every field
 * is a reference type and starts null. The accessors only read and write the fields, with no
 * checks or derived values.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;
import java.util.Date;

public class LandSpeedBean implements Serializable{

    private String entityid;
    private String nwaddress;
    /**
     * java.util.Date is mutable and the accessors pass the same instance in and out, so changing a
     * returned Date changes this bean's value.
     */
    private Date calenddate;
    private Double latitude;
    private Long eventTime;

    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }
    /**
     * Boxed types let each value be absent. Unboxing an unset DistToNext or TimeToNext into a
     * double or long throws NullPointerException.
     */
    private Double longitude;
    private Double DistToNext;
    private Long TimeToNext;
    private String Location;

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getNwaddress() {
        return nwaddress;
    }

    public void setNwaddress(String nwaddress) {
        this.nwaddress = nwaddress;
    }

    public Date getCalenddate() {
        return calenddate;
    }

    public void setCalenddate(Date calenddate) {
        this.calenddate = calenddate;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getDistToNext() {
        return DistToNext;
    }

    public void setDistToNext(Double DistToNext) {
        this.DistToNext = DistToNext;
    }

    public Long getTimeToNext() {
        return TimeToNext;
    }

    public void setTimeToNext(Long TimeToNext) {
        this.TimeToNext = TimeToNext;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

}
