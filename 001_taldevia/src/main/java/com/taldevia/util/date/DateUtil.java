/*
 * Offers static helpers for java.util.Date: reading, setting and resetting Calendar fields,
 * parsing and formatting with SimpleDateFormat patterns, stepping dates forward or back, and
 * rendering an elapsed time as text. Each field operation builds a Calendar in the default time
 * zone, applies one change and returns a new Date. reset and incrementDay are built by chaining
 * set and get. The millisecond constants drive both the fixed-length increments and the breakdown
 * in getDifferenceAsTime.
 */
package com.taldevia.util.date;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.string.StringUtil;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static final String PATTERN_YEAR = "yyyy";
	public static final String PATTERN_YEAR_MONTH = "yyyy-MM";
	public static final String PATTERN_YEAR_MONTH_DAY = "yyyy-MM-dd";
	public static final String PATTERN_HOUR = "HH";
	public static final String PATTERN_HOUR_MINUTE = "HH:mm";
	public static final String PATTERN_HOUR_MINUTE_SECOND = "HH:mm:ss";
	public static final String PATTERN_HOUR_MINUTE_SECOND_MILLISECOND = "HH:mm:ss.SSS";
	public static final String PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE = "yyyy-MM-dd HH:mm";
	public static final String PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND = "yyyy-MM-dd HH:mm:ss";
	public static final String PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MILLISECOND = "yyyy-MM-dd HH:mm:ss.SSS";
	
	/**
	 * Pads with zeros, so 5 hours prints "05" and 7 ms prints "007". Values of 100 or more still
	 * print every digit.
	 */
	private static final DecimalFormat HOUR_FORMATER = new DecimalFormat("00");
	private static final DecimalFormat MINUTE_FORMATER = new DecimalFormat("00");
	private static final DecimalFormat SECOND_FORMATER = new DecimalFormat("00");
	private static final DecimalFormat MILLISECOND_FORMATER = new DecimalFormat("000");

	private static final int NB_MILLISECOND_PER_SECOND = 1000;
	private static final int NB_SECOND_PER_MINUTE = 60;
	private static final int NB_MINUTE_PER_HOUR = 60;
	private static final int NB_HOUR_PER_DAY = 24;
	private static final int NB_MILLISECOND_PER_MINUTE = NB_SECOND_PER_MINUTE * NB_MILLISECOND_PER_SECOND;
	private static final int NB_MILLISECOND_PER_HOUR = NB_MINUTE_PER_HOUR * NB_MILLISECOND_PER_MINUTE;
	/**
	 * 86,400,000 fits in an int, so these products do not overflow.
	 */
	private static final int NB_MILLISECOND_PER_DAY = NB_HOUR_PER_DAY * NB_MILLISECOND_PER_HOUR; 
	
	@DartIgnore
	public static Date set(Date aDate, int field, int value) {
		Calendar aCalendar = Calendar.getInstance(); 
		aCalendar.setTime(aDate);
		aCalendar.set(field, value);
		return aCalendar.getTime();
		
	}
	
	@DartIgnore
	public static int get(Date aDate, int field) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);
		return aCalendar.get(field);
		
	}
	
	@DartIgnore
	public static Date reset(Date aDate, int... fields) {
		for(int field : fields) {
			// - DAY_OF_MONTH starts at 1, so it is reset to 1 instead of 0
			if(field == Calendar.DAY_OF_MONTH) {
				aDate = DateUtil.set(aDate, field, 1);
			}
			// - HOUR (12-hour clock) is reset to midnight, not to noon in the afternoon
			else if(field == Calendar.HOUR) {
				aDate = DateUtil.set(aDate, Calendar.HOUR_OF_DAY, 0);
			}
			else {
				aDate = DateUtil.set(aDate, field, 0);
			}
		}
		return aDate;
	}
	
	public static Date parseDate(String aValue, String aPattern) throws ParseException {
		// An empty or null value or pattern gives null instead of a ParseException.
		if(StringUtil.isEmptyOrNull(aPattern) || StringUtil.isEmptyOrNull(aValue)) {
			return null;
		}
		// A fresh formatter is built on each call, so no formatter state is shared between calls.
		SimpleDateFormat aDateFormat = new SimpleDateFormat(aPattern);
		return aDateFormat.parse(aValue);
	}
	
	public static String formatDate(Date aValue, String aPattern) {
		if(StringUtil.isEmptyOrNull(aPattern) || aValue == null) {
			return null;
		}
		SimpleDateFormat aDateFormat = new SimpleDateFormat(aPattern);
		return aDateFormat.format(aValue);
	}
	
	/**
	 * Worked example: a difference of 90,061,001 ms is 1 day plus 3,661,001 ms, giving 25 hours, 1
	 * minute, 1 second and 1 ms. That prints "25h 01m 01s 001ms ". The argument order does not
	 * matter because of Math.abs.
	 */
	public static String getDifferenceAsTime(long time1, long time2) {
		long aDifference = Math.abs(time1-time2);
		long aNbDay = aDifference / NB_MILLISECOND_PER_DAY;
		long aRestAfterDay = aDifference % NB_MILLISECOND_PER_DAY;
		// Whole days are folded into the hour count, so the text has no day unit.
		long aNbHour = (aNbDay * NB_HOUR_PER_DAY) + (aRestAfterDay / NB_MILLISECOND_PER_HOUR);
		long aRestAfterHour = aRestAfterDay % NB_MILLISECOND_PER_HOUR;
		long aNbMinute = aRestAfterHour / NB_MILLISECOND_PER_MINUTE;
		long aRestAfterMinute = aRestAfterHour % NB_MILLISECOND_PER_MINUTE;
		long aNbSecond = aRestAfterMinute / NB_MILLISECOND_PER_SECOND;
		// Because 60,000 is a multiple of 1,000, taking the hour remainder modulo 1,000 gives the
		// same milliseconds as the minute remainder would.
		long aRestAfterSecond = aRestAfterHour % NB_MILLISECOND_PER_SECOND;
		long aNbMilliSecond = aRestAfterSecond;
		
		// Zero parts are omitted. Each kept part ends with a space, and equal times give an empty
		// string.
		String aNbHourString = aNbHour>0 ? HOUR_FORMATER.format(aNbHour) + "h " : "";
		String aNbMinuteString = aNbMinute>0 ? MINUTE_FORMATER.format(aNbMinute) + "m " : "";
		String aNbSecondString = aNbSecond>0 ? SECOND_FORMATER.format(aNbSecond) + "s " : "";
		String aNbMilliSecondString = aNbMilliSecond>0 ? MILLISECOND_FORMATER.format(aNbMilliSecond) + "ms " : "";
		return aNbHourString + aNbMinuteString + aNbSecondString + aNbMilliSecondString; 
	}
	
	public static Date incrementDay(Date aDate) {
		// Uses lenient rollover, so January 31 becomes February 1. Stepping the calendar day keeps
		// the wall-clock time across a daylight-saving change, whereas incrementHour always adds a
		// fixed 3,600,000 ms.
		return set(aDate, Calendar.DAY_OF_MONTH, get(aDate, Calendar.DAY_OF_MONTH) + 1);
	}
	
	public static Date incrementHour(Date aDate) {
		return increment(aDate, NB_MILLISECOND_PER_HOUR);
	}
	
	public static Date incrementMinute(Date aDate) {
		return increment(aDate, NB_MILLISECOND_PER_MINUTE);
	}
	
	public static Date incrementSecond(Date aDate) {
		return increment(aDate, NB_MILLISECOND_PER_SECOND);
	}
	
	/**
	 * Convert a Timestamp to a Date
	 */
	public static Date getDate(Timestamp aTimestamp) {
		// A null Timestamp gives null. Otherwise the result is a plain Date carrying the
		// Timestamp's milliseconds.
		Date aResult = null;
		if(aTimestamp != null) {
			Calendar aCalendar = Calendar.getInstance();
			aCalendar.setTime(aTimestamp);
			aResult = aCalendar.getTime();
		}
		return aResult;
	}
	
	/**
	 * A negative interval moves the date backward. A null date throws NullPointerException.
	 */
	public static Date increment(Date aDate, long anIntervalInMillisecond) {
		return new Date(aDate.getTime() + anIntervalInMillisecond);
	}
	
	public static Date decrement(Date aDate, long anIntervalInMillisecond) {
		return new Date(aDate.getTime() - anIntervalInMillisecond);
	}
	
	
	public static Date createDate(long aMilliSecondFromEpoch) {
		return new Date(aMilliSecondFromEpoch);
	}
	
	
}
