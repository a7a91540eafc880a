package com.lanvovia.snyper.common.util;

import com.lanvovia.snyper.common.EnrichedEventObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Gathers an IP attribute of an event with its geolocation.
 */
public class GeoHelperUtil {

    /**
     * The address in ipAttr with the country, region, city, latitude and longitude the event holds
     * for it: the fields named ipAttr + "country" etc., and the event* fields for "ipaddress".
     */
    public static Object getGeoLocationBean(String ipAttr, EnrichedEventObject eeo) {
        // E.g. "ipaddress" reads eventcountry, while "srcip" would read srcipcountry.
        String prefix = "ipaddress".equals(ipAttr) ? "event" : ipAttr;
        Map<String, Object> geo = new HashMap<>();
        // Keyed by ipAttr itself, so the address sits next to its parts; a missing property maps
        // to null.
        geo.put(ipAttr, EEOUtil.getEnrichedEventObjectValue(eeo, ipAttr));
        for (String part : new String[]{"country", "region", "city", "latitude", "longitude"}) {
            geo.put(part, EEOUtil.getEnrichedEventObjectValue(eeo, prefix + part));
        }
        return geo;
    }
}
