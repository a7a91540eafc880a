package com.lanvovia.snyper.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

/**
 * DateUtil's "ceiling" goes down to the start of a period and "flooring" up to its last
 * millisecond, in the time zone given.
 */
public class DateUtilTest {
	// 2012-03-12T05:17:12.345Z, which is 10:47:12.345 in Asia/Kolkata (UTC+05:30)
	private static final long EVENT = 1331529432345L;

	@Test
	public void ceilingTruncatesInTheGivenZone() {
		// TimeSeriesSummaryDAO groups cells this way (field 10 is Calendar.HOUR)
		assertEquals(1331526600000L, DateUtil.ceiling(EVENT, Calendar.HOUR, "Asia/Kolkata").getTimeInMillis());
		// With no zone the day is cut at GMT midnight; in Asia/Kolkata the same day starts
		// 19,800,000 ms (5h30) sooner, at 1331490600000.
		assertEquals(1331510400000L, DateUtil.ceiling(EVENT, Calendar.DATE).getTimeInMillis());
		assertEquals(1331490600000L, DateUtil.getScrubbedEpochTimeForDay("Asia/Kolkata", EVENT));
		assertEquals(1330540200000L, DateUtil.getScrubbedEpochTimeForMonth("Asia/Kolkata", EVENT));
		Calendar gmt = DateUtil.ceiling(EVENT, Calendar.SECOND);
		assertEquals(1330560000000L, DateUtil.ceiling(gmt, Arrays.asList(Calendar.MONTH, Calendar.DATE)).getTimeInMillis());
	}

	@Test
	public void flooringGivesTheLastMillisecondOfThePeriod() {
		assertEquals(1331596799999L, DateUtil.flooring(EVENT, Calendar.DATE).getTimeInMillis());
		// The Kolkata day ends one millisecond before the next Kolkata midnight, 1331490600000 +
		// 86400000.
		assertEquals(1331577000000L - 1, DateUtil.flooring("Asia/Kolkata", EVENT, Calendar.DATE).getTimeInMillis());
		Calendar week = DateUtil.ceiling(EVENT, Calendar.WEEK_OF_YEAR);
		long weekStart = week.getTimeInMillis();
		assertEquals(weekStart + 7L * 24 * 3600 * 1000 - 1, DateUtil.flooring(week, Calendar.WEEK_OF_YEAR).getTimeInMillis());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void ceilingRefusesAFieldItHasNoCaseFor() {
		// Only Calendar.HOUR has a case; HOUR_OF_DAY throws even though it names the same hour.
		DateUtil.ceiling(EVENT, Calendar.HOUR_OF_DAY);
	}
}
