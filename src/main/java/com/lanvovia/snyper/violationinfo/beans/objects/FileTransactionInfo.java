/*
 * Holds one file transfer as four plain strings: the file name, the source and destination
 * devices, and the action. There is no logic beyond getters and setters, and nothing is validated,
 * so any field may be null or empty.
 */
package com.lanvovia.snyper.violationinfo.beans.objects;

import java.io.Serializable;

/**
 * One transfer of a file in a data exfiltration violation (the fields of
 * ViolationInfoConstants.FILEDATAEXFIL).
 */
public class FileTransactionInfo implements Serializable {

    /**
     * Keeping this value fixed keeps previously serialized instances readable.
     */
    private static final long serialVersionUID = 1L;

    private String fileName;
    private String sourceDevice;
    private String destinationDevice;
    private String action;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public String getDestinationDevice() {
        return destinationDevice;
    }

    public void setDestinationDevice(String destinationDevice) {
        this.destinationDevice = destinationDevice;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
