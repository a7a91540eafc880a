package com.lanvovia.snyper.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.time.DateUtils;

/**
 * This class provides an interface to perform various Date Based operations
 */
public class DateUtil {

	/**
	 * A method to return the epochtime truncated to hours. The minutes,seconds and
	 * milliseconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the hour
	 * @return The scrubbed epochtime in millis
	 */
	public static long getScrubbedEpochTimeForHour ( String timeZone, long epochtime ) {	
		// TimeZone.getTimeZone falls back to GMT for an unrecognized ID, so a misspelled zone
		// gives GMT results without any error.
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);	
		// Example: 10:47:12.345 in the given zone becomes 10:00:00.000 in that zone. Zones with
		// half-hour offsets give a different instant than GMT.
		newCal = DateUtil.ceiling(newCal, Calendar.HOUR);
		return newCal.getTimeInMillis();
	}

	/**
	 * A method to return the calendar truncated to hours. The minutes,seconds and
	 * milliseconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the hour 
	 * @return A Calendar containing the truncated epochtime
	 */
	public static Calendar getCalendarForHour( String timeZone, long epochtime ) {  
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		newCal = DateUtil.ceiling(newCal, Calendar.HOUR);
		return newCal;
	}

	/**
	 * A method to return the epochtime truncated to day. The hours,minutes
	 * and seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the day
	 * @return The scrubbed epochtime in millis
	 */
	public static long getScrubbedEpochTimeForDay(String timeZone,long epochtime) {		
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);	
		// Calendar.DAY_OF_MONTH and Calendar.DATE are the same constant, so this takes the DATE
		// case in ceiling. Example: 12 March 2012 03:12 becomes 12 March 2012 00:00 in the zone.
		newCal = DateUtil.ceiling(newCal, Calendar.DAY_OF_MONTH);
		return newCal.getTimeInMillis();
	}

	/**
	 * A method to return the calendar truncated to day. The hours,minutes
	 * and seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the day
	 * @return A Calendar containing the truncated epochtime
	 */
	public static Calendar getCalendarForDay(String timeZone, long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));		
		newCal.setTimeInMillis(epochtime);
		newCal = DateUtil.ceiling(newCal, Calendar.DAY_OF_MONTH);
		return newCal;
	}

	/**
	 * A method to return the epochtime truncated to month. The hours, minutes and
	 * seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the month
	 * @return The scrubbed epochtime in millis
	 */
	public static long getScrubbedEpochTimeForMonth(String timeZone,long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));	
		newCal.setTimeInMillis(epochtime);
		// Example: 12 March 2012 03:12 becomes 1 March 2012 00:00 in the given zone.
		newCal = DateUtil.ceiling(newCal, Calendar.MONTH);
		return newCal.getTimeInMillis();
	}

	/**
	 * A method to return the epochtime truncated to month. The hours,minutes
	 * and seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the month
	 * @return A Calendar containing the truncated epochtime
	 */
	public static Calendar getCalendarForMonth(String timeZone, long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		newCal = DateUtil.ceiling(newCal,Calendar.MONTH);
		return newCal;
	}

	/**
	 * A method to return the epochtime truncated to year. The hours, minutes and
	 * seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the year
	 * @return The scrubbed epochtime in millis
	 */
	public static long getScrubbedEpochTimeForYear(String timeZone,long epochtime) { 
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		newCal =  DateUtil.ceiling(newCal, Calendar.YEAR);
		return newCal.getTimeInMillis();
	}

	/**
	 * A method to return the epochtime truncated to year. The hours,minutes
	 * and seconds are defaulted to zero
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime to be scrubbed to the year
	 * @return A Calendar containing the truncated epochtime
	 */
	public static Calendar CalendarForYear(String timeZone, long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		newCal = DateUtil.ceiling(newCal,Calendar.YEAR);
		return newCal;
	}

	/**
	 * A method to return the epochtime truncated to the start of its week. 
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime whose week start is to be obtained
	 * @return The start of the week in epochtime millis
	 */
	public static long getScrubbedEpochTimeForWeekNumber(String timeZone,long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		// The first day of the week comes from the JVM default locale. With Sunday first,
		// Wednesday 14 March 2012 10:00 becomes Sunday 11 March 2012 00:00.
		newCal =  DateUtil.ceiling(newCal, Calendar.WEEK_OF_YEAR);
		return newCal.getTimeInMillis();
	}

	/**
	 * A method to return the epochtime truncated to the start of its week. 
	 * 
	 * @param timeZone The timezone to be considered for epoch time conversion
	 * @param epochtime The epochtime whose week start is to be obtained
	 * @return A Calendar containing the truncated epochtime
	 */
	public static Calendar CalendarForWeekNumber(String timeZone, long epochtime) {
		Calendar newCal = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		newCal.setTimeInMillis(epochtime);
		newCal = DateUtil.ceiling(newCal,Calendar.WEEK_OF_YEAR);
		return newCal;
	}

	/**
	 * A method to provide a ceiling for a particular month field. Example:For a
	 * particular date all values below day are set to 0
	 * 
	 * @param date
	 *            - Date to be used for ceiling operation
	 * @param field
	 *            - Month level to be used for ceiling
	 * @return The ceiling for the input date & month level
	 */
	public static Calendar ceiling(final Calendar date, final int field) {
		// DateUtils.truncate returns a new Calendar, so every case except WEEK_OF_YEAR leaves the
		// input untouched. WEEK_OF_YEAR changes and returns the caller's own instance. Fields
		// without a case, including HOUR_OF_DAY, throw UnsupportedOperationException.
		Calendar ceilDate = date;
		switch (field) {
		case Calendar.YEAR:
			ceilDate = DateUtils.truncate(date, Calendar.YEAR);
			break;
		case Calendar.WEEK_OF_YEAR:			
			// Moving to the week's first day must come before truncation, so that the time is
			// cleared on that day rather than on the original day.
			date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
			ceilDate = DateUtils.truncate(date,Calendar.DAY_OF_MONTH);
			// The result is written back into the input, so the week case returns the same object
			// the caller passed.
			date.setTimeInMillis(ceilDate.getTimeInMillis()); 
			ceilDate = date;
			break;
		case Calendar.MONTH:
			ceilDate = DateUtils.truncate(date, Calendar.MONTH);
			break;			
		case Calendar.DATE:
			ceilDate = DateUtils.truncate(date,Calendar.DAY_OF_MONTH);
			break;			
		case Calendar.HOUR:
			ceilDate = DateUtils.truncate(date, Calendar.HOUR);
			break;
		case Calendar.MINUTE:
			ceilDate = DateUtils.truncate(date,Calendar.MINUTE);
			break;
		case Calendar.SECOND:
			ceilDate = DateUtils.truncate(date, Calendar.SECOND);
			break;
		default:
			throw new UnsupportedOperationException("Not supported for field type " + field);
		}
		return ceilDate;
	}

	/**
	 * A method to provide a ceiling at various month fields by using the fields
	 * List. Example:For date 12 March 2012 03:12 and fields = [Calendar.DAY_OF_MONTH]
	 * this function will return 12 March 2012 00:00 since we are
	 * passing field as Calendar.DAY_OF_MONTH all values below day are set to 0
	 * 
	 * @param date
	 *            - Date to be used for ceiling operation
	 * @param fields
	 *            - The list containing each month level at which ceiling
	 *            operation needs to be performed
	 * @return The ceiling for the input date & month levels
	 */
	public static Calendar ceiling(final Calendar date, final List<Integer> fields) {
		// Fields apply in list order, each to the previous result. An empty list returns the input
		// itself.
		Calendar ceilDate = date;
		Iterator<Integer> fieldIterator = fields.iterator();
		while (fieldIterator.hasNext()) {
			final int field = fieldIterator.next();
			ceilDate = ceiling(ceilDate, field);
		}
		return ceilDate;
	}

	/**
	 * A method to provide a flooring at various month fields by using the fields
	 * List. Example:For date 12 March 2012 03:12 and fields = [Calendar.DAY_OF_MONTH]
	 * this function will return 12 March 2012 23:59:59.999 since we are
	 * passing field as Calendar.DAY_OF_MONTH all values below day are set to End of day
	 * 
	 * @param date
	 *            - Date to be used for flooring operation
	 * @param fields
	 *            - The list containing each month level at which flooring
	 *            operation needs to be performed
	 * @return The flooring for the input date & month levels
	 */	
	public static Calendar flooring(final Calendar date, final List<Integer> fields) {
		// Each step resets the time of the same Calendar, so the input always changes unless the
		// list is empty.
		Calendar floorDate = date;
		Iterator<Integer> fieldIterator = fields.iterator();
		while (fieldIterator.hasNext()) {
			final int field = fieldIterator.next();
			floorDate = flooring(floorDate, field);
		}
		return floorDate;
	}

	/**
	 * A method to provide a flooring for a particular month field. Example:For a
	 * particular date all values below day are set to end of day
	 * 
	 * @param date
	 *            - Date to be used for flooring operation
	 * @param field
	 *            - Month level to be used for flooring
	 * @return The flooring for the input date & month level
	 */
	public static Calendar flooring(final Calendar date, final int field) {		
		// Every supported case overwrites the input's time and returns that same object.
		// DateUtils.ceiling gives the start of the next unit, minus 1 ms: 12 March 2012 03:12 with
		// DATE becomes 12 March 2012 23:59:59.999.
		Calendar floorDate = date;
		switch (field) {
		case Calendar.YEAR:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.YEAR).getTime(),-1).getTime());
			break;
		case Calendar.WEEK_OF_YEAR:
			// Moves to the week start with ceiling first, then adds one week and subtracts 1 ms,
			// giving the last millisecond of the input's week.
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.addWeeks(ceiling(date, Calendar.WEEK_OF_YEAR).getTime(),1),-1).getTime());
			break;
		case Calendar.MONTH:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.MONTH).getTime(),-1).getTime());
			break;			
		case Calendar.DATE:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.DAY_OF_MONTH).getTime(),-1).getTime());
			break;
		case Calendar.HOUR:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.HOUR).getTime(),-1).getTime());
			break;
		case Calendar.HOUR_OF_DAY:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.HOUR_OF_DAY).getTime(),-1).getTime());
			break;
		case Calendar.MINUTE:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.MINUTE).getTime(),-1).getTime());
			break;
		case Calendar.SECOND:
			floorDate.setTimeInMillis(DateUtils.addMilliseconds(DateUtils.ceiling(date, Calendar.SECOND).getTime(),-1).getTime());
			break;
		default:
			throw new UnsupportedOperationException("Not supported for field type " + field);
		}
		return floorDate;
	}


	/**
	 * A method to provide a ceiling for a particular month field on a date in
	 * epoch time format Example:For a particular date all values below day are set
	 * to 0
	 * 
	 * @param epoch
	 *            - Epoch Time to be used for ceiling operation
	 * @param field
	 *            - Month level to be used for ceiling
	 * @return The ceiling for the input epoch & month level
	 */
	public static Calendar ceiling(Long epoch, int field) {
		// A null epoch throws NullPointerException on unboxing. This overload always works in GMT,
		// so day and larger boundaries fall at GMT midnight.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(epoch);
		return ceiling(cal, field);
	}

	/**
	 * A method to provide a ceiling for a particular month field on a date in
	 * epoch time format in the given timezone Example:For a particular date all values below day
	 * are set to 0
	 * 
	 * @param epoch
	 *            - Epoch Time to be used for ceiling operation
	 * @param field
	 *            - Month level to be used for ceiling
	 * @return The ceiling for the input epoch & month level
	 */
	public static Calendar ceiling(Long epoch, int field, String timezone) {
		// Same as the GMT form, but boundaries are taken in the named zone.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
		cal.setTimeInMillis(epoch);
		return ceiling(cal, field);
	}

	/**
	 * A method to provide a flooring for a particular month field on a date in
	 * epoch time format Example:For a particular date all values below day are set
	 * to end of the day
	 * 
	 * @param epoch
	 *            - Epoch Time to be used for flooring operation
	 * @param field
	 *            - Month level to be used for flooring
	 * @return The flooring for the input epoch & month level
	 */
	public static Calendar flooring(Long epoch, int field) {
		// Works in GMT. In the three-argument forms the zone comes first for flooring but last for
		// ceiling.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(epoch);		
		return flooring(cal, field);
	}

	/**
	 * A method to provide a flooring for a particular month field on a date in
	 * epoch time format in the given timezone Example:For a particular date all values below day
	 * are set to end of day
	 * 
	 * @param epoch
	 *            - Epoch Time to be used for flooring operation
	 * @param field
	 *            - Month level to be used for flooring
	 * @return The flooring for the input epoch & month level
	 */
	public static Calendar flooring(String timezone, Long epoch, int field) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timezone));
		cal.setTimeInMillis(epoch);
		return flooring(cal, field);
	}

	/**
	 * A method to format the epoch time to specific format
	 * @param epoch - Epoch time
	 * @param format - Format to be applied
	 * @return The formatted epoch time
	 */
	public static String formatEpoch(Long epoch, String format){
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. It formats
		// in the JVM default time zone, and a bad pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(new Date(epoch));			
	}

	public static void main(String[] args) {
		Calendar.getInstance();
	}
}
