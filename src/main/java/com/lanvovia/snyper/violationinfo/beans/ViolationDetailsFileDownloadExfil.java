/*
 * Collects lists of FileTransactionInfo records per file name. The builder returns a new empty
 * instance under the key DataExfiltration. combineWithViolationDetails folds another instance's
 * lists into this one, so repeated merges accumulate the records for each file name.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.violationinfo.beans.objects.FileTransactionInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ViolationDetailsFileDownloadExfil extends ViolationDetails implements Serializable {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Keyed by file name and empty at first, so a merge into a fresh instance simply adopts the
     * other's entries.
     */
    HashMap<String, List<FileTransactionInfo>> fileExfilList = new HashMap<>();

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        ViolationDetailsFileDownloadExfil detailsFileDownloadExfil = new ViolationDetailsFileDownloadExfil();
        return new HashMap<String, ViolationDetails>() {
            {
                put("DataExfiltration", detailsFileDownloadExfil);
            }
        };
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        if (other != null) {
            // The cast throws ClassCastException if other is a different ViolationDetails subtype.
            ViolationDetailsFileDownloadExfil detailsFileDownloadExfil = (ViolationDetailsFileDownloadExfil) other;
            HashMap<String, List<FileTransactionInfo>> fileExfilList1 = detailsFileDownloadExfil.getFileExfilList();
            fileExfilList1.entrySet().stream().forEach(action -> {
                String fileName = action.getKey();
                if (this.fileExfilList.containsKey(fileName)) {
                    // Appends in place, so the existing list must accept additions; for example,
                    // lists with two and three records under the same name leave five here.
                    this.fileExfilList.get(fileName).addAll(fileExfilList1.get(fileName));
                } else {
                    // Stores the other instance's list object itself, not a copy, so later appends
                    // under this name also change the list that other holds.
                    this.fileExfilList.put(fileName, fileExfilList1.get(fileName));
                }
            });

        }
    }

    /**
     * @return the fileExfilList
     */
    public HashMap<String, List<FileTransactionInfo>> getFileExfilList() {
        return fileExfilList;
    }

    /**
     * @param fileExfilList the fileExfilList to set
     */
    public void setFileExfilList(HashMap<String, List<FileTransactionInfo>> fileExfilList) {
        this.fileExfilList = fileExfilList;
    }

}
