package com.lanvovia.snyper.common.util;

import com.lanvovia.snyper.common.EnrichedEventObject;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads enriched-event properties by name.
 */
public class EEOUtil {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The value of the named property (e.g. "accountname"), or null when it is unset or the event
     * has no such property.
     */
    public static Object getEnrichedEventObjectValue(EnrichedEventObject eeo, String field) {
        try {
            // Nested and indexed names such as "a.b" or "a[0]" are resolved too.
            return PropertyUtils.getProperty(eeo, field);
        } catch (Exception ex) {
            LOGGER.error("Cannot read {} from the event", field, ex);
        }
        // A failed read is logged and looks to the caller like an unset property.
        return null;
    }
}
