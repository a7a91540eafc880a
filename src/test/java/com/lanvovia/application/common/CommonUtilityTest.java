package com.lanvovia.application.common;

import static org.junit.Assert.assertEquals;


import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Test;

/**
 * Alert templates, the configured time zones and the log levels of the log modules (sql/seed.sql).
 */
public class CommonUtilityTest {

	@Test
	public void parsesTheAttributesOfATemplate() {
		// The "!" default is dropped; a "$SUM" suffix becomes "SUM(eventcity)", a "$LIST" suffix
		// is dropped, and the order of the template is kept.
		assertEquals(Arrays.asList("accountname", "SUM(eventcity)", "ipaddress", "count"),
				CommonUtility.parseTemplate("Account ${accountname!\"ACCOUNTNAME\"} from ${eventcity$SUM!\"UNKNOWN\"}"
						+ " cities, ip ${ipaddress$LIST!\"UNKNOWN\"}, ${count} times"));
		// Unlike parseTemplate, the post-process names keep their "$SUM" suffix as written.
		assertEquals(Arrays.asList("eventcity$SUM", "count"),
				CommonUtility.parseTemplatePostProcess("${eventcity$SUM!\"UNKNOWN\"} ${count}"));
	}

	@Test
	public void readsTheConfiguredTimeZones() {
		assertEquals("GMT", CommonUtility.getApplicationTimezone().getID());
		assertEquals("GMT", CommonUtility.getDbTimezone().getID());
	}

	@Test
	public void setsAndReadsTheLogLevelsOfModules() throws Exception {
		Logger application = Logger.getLogger("com.lanvovia.application");
		try {
			CommonUtility.setLogLevel("APPLICATION", "COMMON", "TABULAR_INFO");
			// The module level "TABULAR_INFO" reads back as the plain log4j level "INFO".
			assertEquals("INFO", CommonUtility.getLogLevel("APPLICATION", "COMMON"));
			// a module whose logger has no level of its own shows the level of the nearest parent
			application.setLevel(Level.ERROR);
			assertEquals("ERROR", CommonUtility.getLogLevel("APPLICATION", "RISK"));
			// A module name with no logger of its own falls back to the root logger's level.
			assertEquals(Logger.getRootLogger().getLevel().toString(), CommonUtility.getLogLevel("APPLICATION", "NONE"));
		} finally {
			// Levels are reset to null in finally so they do not leak into other tests sharing the
			// log4j hierarchy.
			Logger.getLogger("com.lanvovia.application.common").setLevel(null);
			application.setLevel(null);
		}
	}
}
