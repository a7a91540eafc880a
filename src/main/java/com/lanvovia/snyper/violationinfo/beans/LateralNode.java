/*
 * Serializable bean with fifteen values. Source fields hold an address, domain, process id and
 * name, and port. Device fields hold an address, process id and name, inbound interface and
 * severity. It also holds a destination domain and port, an application protocol, a file size and
 * an event outcome. There is only the implicit no-argument constructor, so every field starts null
 * and is filled through setters, or directly by same-package code since the fields are
 * package-private.
 */
package com.lanvovia.snyper.violationinfo.beans;

import java.io.Serializable;

public class LateralNode implements Serializable{
    String srcAddress;
    String sourceDomain;
    /**
     * The Integer fields (process ids, ports and fileSize) are boxed so they can be absent;
     * unboxing an unset one into an int throws NullPointerException.
     */
    Integer sourceProcessId;
    /**
     * Lower-case names such as sourceprocessname carry over into accessor names like
     * getSourceprocessname. JavaBeans introspection therefore derives the property name
     * sourceprocessname, not sourceProcessName.
     */
    String sourceprocessname;
    Integer sourceport;
    String applicationprotocol;
    Integer destinationport;
    Integer deviceprocessid;
    String deviceAddress;
    String destinationDomain;
    String deviceinboundinterface;
    String deviceprocessname;
    String deviceseverity;
    /**
     * As an Integer, fileSize tops out at Integer.MAX_VALUE (2147483647), so a larger size cannot
     * be stored here.
     */
    Integer fileSize;
    String eventoutcome;

    public String getSrcAddress() {
        return srcAddress;
    }

    public void setSrcAddress(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public String getSourceDomain() {
        return sourceDomain;
    }

    public void setSourceDomain(String sourceDomain) {
        this.sourceDomain = sourceDomain;
    }

    public String getSourceprocessname() {
        return sourceprocessname;
    }

    public void setSourceprocessname(String sourceprocessname) {
        this.sourceprocessname = sourceprocessname;
    }

    public String getApplicationprotocol() {
        return applicationprotocol;
    }

    public void setApplicationprotocol(String applicationprotocol) {
        this.applicationprotocol = applicationprotocol;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDestinationDomain() {
        return destinationDomain;
    }

    public void setDestinationDomain(String destinationDomain) {
        this.destinationDomain = destinationDomain;
    }

    public String getDeviceinboundinterface() {
        return deviceinboundinterface;
    }

    public void setDeviceinboundinterface(String deviceinboundinterface) {
        this.deviceinboundinterface = deviceinboundinterface;
    }

    public String getDeviceprocessname() {
        return deviceprocessname;
    }

    public void setDeviceprocessname(String deviceprocessname) {
        this.deviceprocessname = deviceprocessname;
    }

    public String getDeviceseverity() {
        return deviceseverity;
    }

    public void setDeviceseverity(String deviceseverity) {
        this.deviceseverity = deviceseverity;
    }

    public Integer getSourceProcessId() {
        return sourceProcessId;
    }

    public void setSourceProcessId(Integer sourceProcessId) {
        this.sourceProcessId = sourceProcessId;
    }

    public Integer getSourceport() {
        return sourceport;
    }

    public void setSourceport(Integer sourceport) {
        this.sourceport = sourceport;
    }

    public Integer getDestinationport() {
        return destinationport;
    }

    public void setDestinationport(Integer destinationport) {
        this.destinationport = destinationport;
    }

    public Integer getDeviceprocessid() {
        return deviceprocessid;
    }

    public void setDeviceprocessid(Integer deviceprocessid) {
        this.deviceprocessid = deviceprocessid;
    }

    public Integer getFileSize() {
        return fileSize;
    }

    public void setFileSize(Integer fileSize) {
        this.fileSize = fileSize;
    }

    public String getEventoutcome() {
        return eventoutcome;
    }

    public void setEventoutcome(String eventoutcome) {
        this.eventoutcome = eventoutcome;
    }
   
}
