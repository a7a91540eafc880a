/*
 * Stores lateral paths in a map from Long keys to LateralPath. By default this is a TreeMap, so
 * entries iterate in ascending key order. The builder returns a new, empty instance under the key
 * LateraHopping, and combineWithViolationDetails copies the other instance's paths into this one.
 * fieldMapping is a static table shared by all instances.
 */
package com.lanvovia.snyper.violationinfo.beans;

import com.lanvovia.snyper.common.EnrichedEventObject;
import com.lanvovia.snyper.violationinfo.beans.objects.LateralPath;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*
 * Holds the lateral hopping paths; fieldMapping maps the lateral fields
 * to the event attribute names they are read from.
 */
public class ViolationDetailsLateralHopping extends ViolationDetails {

    Logger LOGGER = LogManager.getLogger();

    public static enum PARAMS {
        VIOLATION_LIST
    }

    /**
     * Keys are the toString form of the LATERAL_FIELDS constants, so lookups must use that same
     * form, for example USER_ID.toString() to reach u_id.
     */
    private final static Map<String, String> fieldMapping = new HashMap<String, String>() {
        {
            put(ViolationInfoConstants.LATERAL_FIELDS.USER_ID.toString(), "u_id");
            put(ViolationInfoConstants.LATERAL_FIELDS.ENTITY_TYPE.toString(), "violator");
            put(ViolationInfoConstants.LATERAL_FIELDS.SRC_IP.toString(), "sourceaddress");
            put(ViolationInfoConstants.LATERAL_FIELDS.ENTITY.toString(), "accountname");
            put(ViolationInfoConstants.LATERAL_FIELDS.SRC_HOST.toString(), "sourcehostname");
            put(ViolationInfoConstants.LATERAL_FIELDS.DEST_HOST.toString(), "destinationhostname");
            put(ViolationInfoConstants.LATERAL_FIELDS.DEST_IP.toString(), "destinationaddress");
            put(ViolationInfoConstants.LATERAL_FIELDS.EVENT_TYPE.toString(), "transactionstring1");
            put(ViolationInfoConstants.LATERAL_FIELDS.LOGON_TYPE.toString(), "customstring1");
        }
    };

    private Map<Long, LateralPath> paths = new TreeMap<>();

    /**
     * Uses the given map as is in place of the default TreeMap, so ordering then follows that
     * map's type, and a null argument leaves paths null.
     */
    public ViolationDetailsLateralHopping(Map<Long, LateralPath> paths) {
        this.paths = paths;
    }

    public ViolationDetailsLateralHopping() {

    }

    public Map<String, ViolationDetails> buildViolationDetailsFromViolation(EnrichedEventObject v, Map<String, Object> params) {
        return new HashMap<String, ViolationDetails>() {
            {
                put("LateraHopping", new ViolationDetailsLateralHopping());
            }
        };
    }

    @Override
    public void combineWithViolationDetails(ViolationDetails other) {
        if (other != null) {
            ViolationDetailsLateralHopping oVD = (ViolationDetailsLateralHopping) other;
            // When paths is null the merge silently does nothing.
            if (paths != null) {
                // For equal keys the other instance's path replaces this one's. If oVD returns a
                // null map, putAll throws NullPointerException, and the cast above throws
                // ClassCastException for any other subtype.
                paths.putAll(oVD.getPaths());
            }
        }
    }

    /**
     * @return the paths
     */
    public Map<Long, LateralPath> getPaths() {
        return paths;
    }

    /**
     * @param paths the paths to set
     */
    public void setPaths(Map<Long, LateralPath> paths) {
        this.paths = paths;
    }

}
