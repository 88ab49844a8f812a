package com.taldevia.util.date;

import com.taldevia.util.string.StringUtil;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	// date and time patterns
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

	private static final DecimalFormat DAY_FORMATER = new DecimalFormat("00");

	private static final DecimalFormat HOUR_FORMATER = new DecimalFormat("00");

	private static final DecimalFormat MINUTE_FORMATER = new DecimalFormat("00");

	private static final DecimalFormat SECOND_FORMATER = new DecimalFormat("00");

	private static final DecimalFormat MILLISECOND_FORMATER = new DecimalFormat("000");

	public static final int NB_MILLISECOND_PER_SECOND = 1000;

	public static final int NB_SECOND_PER_MINUTE = 60;

	public static final int NB_MINUTE_PER_HOUR = 60;

	public static final int NB_HOUR_PER_DAY = 24;

	public static final int NB_DAY_PER_WEEK = 7;

	public static final int NB_MINUTE_PER_DAY = NB_MINUTE_PER_HOUR * NB_HOUR_PER_DAY;

	public static final int NB_MINUTE_PER_WEEK = NB_MINUTE_PER_DAY * NB_DAY_PER_WEEK;

	public static final int NB_SECOND_PER_HOUR = NB_SECOND_PER_MINUTE * NB_MINUTE_PER_HOUR;

	public static final int NB_SECOND_PER_DAY = NB_SECOND_PER_HOUR * NB_HOUR_PER_DAY;

	public static final int NB_SECOND_PER_WEEK = NB_SECOND_PER_DAY * NB_DAY_PER_WEEK;

	public static final int NB_MILLISECOND_PER_MINUTE = NB_MILLISECOND_PER_SECOND * NB_SECOND_PER_MINUTE;

	public static final int NB_MILLISECOND_PER_HOUR = NB_MILLISECOND_PER_MINUTE * NB_MINUTE_PER_HOUR;

	public static final int NB_MILLISECOND_PER_DAY = NB_MILLISECOND_PER_HOUR * NB_HOUR_PER_DAY;

	public static final int NB_MILLISECOND_PER_WEEK = NB_MILLISECOND_PER_DAY * NB_DAY_PER_WEEK;

	public static final String DEFAULT_PATTERN = "dd/MM/yyyy";

	public static final int SUNDAY = Calendar.SUNDAY;

	public static final int MONDAY = Calendar.MONDAY;

	public static final int TUESDAY = Calendar.TUESDAY;

	public static final int WEDNESDAY = Calendar.WEDNESDAY;

	public static final int THURSDAY = Calendar.THURSDAY;

	public static final int FRIDAY = Calendar.FRIDAY;

	public static final int SATURDAY = Calendar.SATURDAY;

	public static final int[] OPEN_DAYS_WEEK = { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY };

	/**
	 * @param aDate
	 * @param aDay (DateUtil#SUNDAY, DateUtil#MONDAY, ...)
	 * @return Date
	 */
	public static Date getPreviousDay (Date aDate, int aDay) {
		// Always moves back at least one day first, so a date already on aDay returns the same
		// weekday one week earlier. aDay must be a Calendar day-of-week value (1 to 7), or the
		// loop below never ends.
		Date aResultDate = aDate;

		// decrement one day
		aResultDate = decrementDay(aResultDate);

		// Day of week comes from the default time zone and locale of Calendar.getInstance().
		int aCurrentDayOfWeek = get(aResultDate, Calendar.DAY_OF_WEEK);
		while (aCurrentDayOfWeek != aDay) {
			aResultDate = decrementDay(aResultDate);
			aCurrentDayOfWeek = get(aResultDate, Calendar.DAY_OF_WEEK);
		}
		return aResultDate;
	}

	/**
	 * @param aDate
	 * @param aDay (DateUtil#SUNDAY, DateUtil#MONDAY, ...)
	 * @return Date
	 */
	public static Date getNextDay (Date aDate, int aDay) {
		// Always moves forward at least one day first, so a date already on aDay returns the same
		// weekday one week later. aDay must be 1 to 7, or the loop below never ends.
		Date aResultDate = aDate;

		// increment one day
		aResultDate = incrementDay(aResultDate);

		int aCurrentDayOfWeek = get(aResultDate, Calendar.DAY_OF_WEEK);
		while (aCurrentDayOfWeek != aDay) {
			aResultDate = incrementDay(aResultDate);
			aCurrentDayOfWeek = get(aResultDate, Calendar.DAY_OF_WEEK);
		}
		return aResultDate;
	}

	/**
    <pre>
		new Locale(languageCode, countryCode, variantCode)
		Examples:
			new Locale( "en", "US") for U.S. English,
			new Locale( "fr", "FR" ) for French language in France  .
			new Locale( "fr", "FR", "UNIX" ) for French language in France UNIX operating system.
			new Locale( "fr", "CA" ) for Canadian French

		<p/>
		How to get an instance of a java.util.Locale object:
    	<ul>
    		<li>Using a ResourceBundle (java.util.ResourceBundle)</li>
    		<li>Get an instance of System default JVM: Locale.getDefault()</li>
    		<li>Using constructors : new Locale (String language) ; new Locale (String language, String country) ; new Locale (String language, String country, String variant)</li>
    		<li>Several static Locale object are defined (Locale.CANADA ; Locale.ENGLISH ; Locale.FRENCH...)</li>
    	</ul>
    </pre>
	 *
	 * @param aMonthName (JANUARY, FEBRUARY...)
	 * @param aLocale
	 * @return int (0 for January...)
	 */
	public static int getEnglishMonthNumber (String aMonthName, Locale aLocale) {
		// initialize
		int aMonth = -1;

		// Only 12 months are tried, so a thirteenth-month name in a lunar calendar is never
		// matched.
		for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
			Date aDate = Calendar.getInstance().getTime();
			// The day is set to 1 before the month so that a current day of 29 to 31 cannot roll a
			// short month over into the next one.
			aDate = set(aDate, Calendar.DAY_OF_MONTH, 1);
			aDate = set(aDate, Calendar.MONTH, monthIndex);
			// get month short name : SimpleDateFormat("MMM") 
			String aName = formatDate(aDate, "MMM", aLocale);
			// The input only has to start with the short name in aLocale, so "JAN" and "JANUARY"
			// both give 0. No match leaves -1, and a null aMonthName throws.
			if (aMonthName.toUpperCase().startsWith(aName.toUpperCase())) {
				aMonth = monthIndex;
				break;
			}
		}
		return aMonth;
	}

	/**
	 * Converts the provided date string from the source date pattern to the target date pattern
	 * 
	 * @param aSourceDateString
	 * @param aSourceDatePattern
	 * @param aTargetDatePattern
	 * @return a string representing the date attribute in the target date format
	 * @throws Exception
	 */
	public static String convertDate(String aSourceDateString, String aSourceDatePattern, String aTargetDatePattern) throws Exception {
		String aConvertedDate = null;

		// Gives null when the source string or either pattern is empty.
		Date aDate = parseDate(aSourceDateString, aSourceDatePattern);
		if (aDate != null) {
			aConvertedDate = formatDate(aDate, aTargetDatePattern);
		}

		return aConvertedDate;
	}

	/**
	 * Parse a String into a Date value using format like pattern "dd/MM/yyyy"
	 * 
	 * @param aValue
	 * @return Date
	 */
	public static Date parseDate(String aValue) throws ParseException {
		return parseDate(aValue, DEFAULT_PATTERN);
	}

	/**
	 * Parse a String into a Date value using format like pattern aPattern 
	 * 
	 * @param aValue
	 * @return Date
	 */
	public static Date parseDate(String aValue, String aPattern) throws ParseException {
		Date aResult = null;

		// A null or empty value or pattern gives null instead of an exception. Text that does not
		// match the pattern throws ParseException.
		if (!StringUtil.isEmptyOrNull(aPattern) && !StringUtil.isEmptyOrNull(aValue)) {
			// A new formatter is created on each call because SimpleDateFormat keeps state while
			// parsing and formatting.
			SimpleDateFormat aFormatter = new SimpleDateFormat(aPattern);
			aResult = aFormatter.parse(aValue);
		}
		return aResult;
	}

	/**
	 * Format a java.util.Date into a String using format like pattern "dd/MM/yyyy"
	 * 
	 * @param aValue
	 * @return String
	 */
	public static String formatDate(Date aValue) {
		return formatDate(aValue, DEFAULT_PATTERN);
	}

	/**
	 * Format a java.util.Date into a String using format like pattern aPattern
	 * 
	 * @param aValue
	 * @param aPattern
	 * @return String
	 */
	public static String formatDate(Date aValue, String aPattern) {
		String aResult = null;

		// Gives null when the date is null or the pattern is empty.
		if (!StringUtil.isEmptyOrNull(aPattern) && (aValue != null)) {
			SimpleDateFormat aFormatter = new SimpleDateFormat(aPattern);
			aResult = aFormatter.format(aValue);
		}
		return aResult;
	}

	/**
	 * Format a java.util.Date into a String using format like pattern aPattern with specific locale
	 * 
	 * @param aValue
	 * @param aPattern
	 * @return String
	 */
	public static String formatDate(Date aValue, String aPattern, Locale aLocale) {
		String aResult = null;

		if (!StringUtil.isEmptyOrNull(aPattern) && (aValue != null)) {
			SimpleDateFormat aFormatter = new SimpleDateFormat(aPattern, aLocale);
			aResult = aFormatter.format(aValue);
		}
		return aResult;
	}

	/**
	 * Get a duration as an absolute difference within a string format "DD-HH:MM:SS.mmm" for the specified dates
	 * 
	 * @param date1
	 * @param date2
	 * @return String
	 */
	public static String getDifferenceAsDuration (Date date1, Date date2) {
		// A null date throws here. The order of the two dates does not matter.
		return getDifferenceAsDuration(date1.getTime(), date2.getTime());
	}

	/**
	 * Get a duration as an absolute difference within a string format "HHh MMm SSs mmmms " for the specified times,
	 * leaving out zero parts
	 * 
	 * @param date1
	 * @param date2
	 * @return String
	 */
	public static String getDifferenceAsTime (long date1, long date2) {
		long aDifference = 0;
		if (date1 >= date2) {
			aDifference = date1 - date2;
		} else {
			aDifference = date2 - date1;
		}

		long aNbDay = (long) (aDifference / NB_MILLISECOND_PER_DAY);
		aDifference = aDifference % NB_MILLISECOND_PER_DAY;

		// Whole days are folded into the hours, so 90,061,001 ms gives "25h 01m 01s 001ms ". Zero
		// parts are left out, a zero difference gives an empty string, and any non-empty result
		// ends with a space.
		long aNbHour = aNbDay * NB_HOUR_PER_DAY;
		aNbHour = aNbHour + (long) (aDifference / NB_MILLISECOND_PER_HOUR);
		aDifference = aDifference % NB_MILLISECOND_PER_HOUR;

		long aNbMinute = (long) (aDifference / NB_MILLISECOND_PER_MINUTE);
		aDifference = aDifference % NB_MILLISECOND_PER_MINUTE;

		long aNbSecond = (long) (aDifference / NB_MILLISECOND_PER_SECOND);
		aDifference = aDifference % NB_MILLISECOND_PER_SECOND;

		long aNbMilliSecond = (long) aDifference;

		String aNbHourString = aNbHour > 0 ? HOUR_FORMATER.format(aNbHour) + "h " : "";
		String aNbMinuteString = aNbMinute > 0 ? MINUTE_FORMATER.format(aNbMinute) + "m " : "";
		String aNbSecondString = aNbSecond > 0 ? SECOND_FORMATER.format(aNbSecond) + "s " : "";
		String aNbMilliSecondString = aNbMilliSecond > 0 ? MILLISECOND_FORMATER.format(aNbMilliSecond) + "ms " : "";

		return aNbHourString + aNbMinuteString + aNbSecondString + aNbMilliSecondString;
	}

	/**
	 * Get a duration as an absolute difference within a string format "DD-HH:MM:SS.mmm" for the specified dates
	 * 
	 * @param date1
	 * @param date2
	 * @return String
	 */
	public static String getDifferenceAsDuration (long date1, long date2) {
		long aDifference = 0;
		if (date1 >= date2) {
			aDifference = date1 - date2;
		} else {
			aDifference = date2 - date1;
		}

		// Days have no upper limit and print with at least two digits, so 90,061,001 ms gives
		// "01-01:01:01.001".
		long aNbDay = (long) (aDifference / NB_MILLISECOND_PER_DAY);
		aDifference = aDifference % NB_MILLISECOND_PER_DAY;

		long aNbHour = (long) (aDifference / NB_MILLISECOND_PER_HOUR);
		aDifference = aDifference % NB_MILLISECOND_PER_HOUR;

		long aNbMinute = (long) (aDifference / NB_MILLISECOND_PER_MINUTE);
		aDifference = aDifference % NB_MILLISECOND_PER_MINUTE;

		long aNbSecond = (long) (aDifference / NB_MILLISECOND_PER_SECOND);
		aDifference = aDifference % NB_MILLISECOND_PER_SECOND;

		long aNbMilliSecond = (long) aDifference;

		return DAY_FORMATER.format(aNbDay) + "-" + HOUR_FORMATER.format(aNbHour) + ":" + MINUTE_FORMATER.format(aNbMinute) + ":" + SECOND_FORMATER.format(aNbSecond) + "."
				+ MILLISECOND_FORMATER.format(aNbMilliSecond);
	}

	/**
	 * Get the duration in milliseconds between two dates
	 * 
	 * @param aDate1
	 * @param aDate2
	 * @return long
	 */
	public static long getDifferenceInMilliSecond (Date aDate1, Date aDate2) {
		long time1 = aDate1.getTime();
		long time2 = aDate2.getTime();

		// The result is never negative, so it cannot tell which date is earlier.
		long aDifference = Math.abs(time1 - time2);
		return aDifference;
	}

	/**
	 * Get the duration in seconds between two dates
	 * 
	 * @param aDate1
	 * @param aDate2
	 * @return long
	 */
	public static long getDifferenceInSecond (Date aDate1, Date aDate2) {
		long aDifference = getDifferenceInMilliSecond(aDate1, aDate2);

		// Each step truncates toward zero, so 119,999 ms gives 119 s and then 1 minute. Chaining
		// the divisions gives the same result as dividing the milliseconds once.
		long aNbSecond = aDifference / NB_MILLISECOND_PER_SECOND;
		return aNbSecond;
	}

	/**
	 * Get the duration in minutes between two dates
	 * 
	 * @param aDate1
	 * @param aDate2
	 * @return long
	 */
	public static long getDifferenceInMinute (Date aDate1, Date aDate2) {
		long aDifference = getDifferenceInSecond(aDate1, aDate2);

		long aNbMinute = aDifference / NB_SECOND_PER_MINUTE;
		return aNbMinute;
	}

	/**
	 * Get the duration in hours between two dates
	 * 
	 * @param aDate1
	 * @param aDate2
	 * @return long
	 */
	public static long getDifferenceInHour (Date aDate1, Date aDate2) {
		long aDifference = getDifferenceInMinute(aDate1, aDate2);

		long aNbHour = aDifference / NB_MINUTE_PER_HOUR;
		return aNbHour;
	}

	/**
	 * Get the duration in days between two dates
	 * 
	 * @param aDate1
	 * @param aDate2
	 * @return long
	 */
	public static long getDifferenceInDay (Date aDate1, Date aDate2) {
		long aDifference = getDifferenceInHour(aDate1, aDate2);

		long aNbDay = aDifference / NB_HOUR_PER_DAY;
		return aNbDay;
	}

	/**
	 * Get current date with format like aPattern string (ex: "dd/MM/yyyy HH:mm:ss.SSS"
	 * 
	 * @param aPattern
	 * @return Date
	 * @throws Exception
	 */
	public static Date getCurrentDate(String aPattern) throws Exception {

		// Date formatter for patterns like "dd/MM/yyyy HH:mm:ss.SSS"
		SimpleDateFormat aDateFormat = new SimpleDateFormat(aPattern);

		// Current date, truncated to the precision of the pattern
		Date aCurrentDate = Calendar.getInstance().getTime();
		// Formatting and parsing back drops every field the pattern lacks. With "HH:mm", the
		// seconds and milliseconds are lost and the date fields fall back to 1 January 1970.
		aCurrentDate = aDateFormat.parse(aDateFormat.format(aCurrentDate));

		return aCurrentDate;
	}

	/** Increments one week on the calendar date
	 * @param aDate
	 * @return
	 */
	public static Date incrementWeek(Date aDate) {
		// Adds 7 to the day of month and relies on lenient rollover, e.g. 28 May + 7 gives 4 June,
		// keeping the time of day.
		return set(aDate, Calendar.DATE, get(aDate, Calendar.DATE) + NB_DAY_PER_WEEK);
	}

	/** Decrements one week on the calendar date
	 * @param aDate
	 * @return
	 */
	public static Date decrementWeek(Date aDate) {
		return set(aDate, Calendar.DATE, get(aDate, Calendar.DATE) - NB_DAY_PER_WEEK);
	}

	/** Increments days by adding day time units to date
	 * @param aDate
	 * @param count
	 * @return
	 */
	public static Date incrementDay(Date aDate, int count) {
		Date aResultDate = aDate;
		// A zero or negative count returns aDate itself unchanged. Each step goes through
		// incrementDay, so days that are shorter or longer because of daylight saving are handled
		// correctly.
		for (int i = 0; i < count; i++) {
			aResultDate = incrementDay(aResultDate);
		}
		return aResultDate;
	}

	/** Decrements days by substracting day time units from date
	 * @param aDate
	 * @param count
	 * @return
	 */
	public static Date decrementDay(Date aDate, int count) {
		Date aResultDate = aDate;
		// A zero or negative count returns aDate itself unchanged.
		for (int i = 0; i < count; i++) {
			aResultDate = decrementDay(aResultDate);
		}
		return aResultDate;
	}

	/** Increments one day on the calendar date
	 * @param aDate
	 * @return
	 */
	public static Date incrementDay(Date aDate) {
		// Calendar dates are lenient, so day 32 rolls into the next month, e.g. 31 January + 1
		// gives 1 February. The time of day is kept even across a daylight saving change, unlike
		// incrementHour, which adds a fixed number of milliseconds.
		return set(aDate, Calendar.DATE, get(aDate, Calendar.DATE) + 1);
	}

	/** Decrements one day on the calendar date
	 * @param aDate
	 * @return
	 */
	public static Date decrementDay(Date aDate) {
		return set(aDate, Calendar.DATE, get(aDate, Calendar.DATE) - 1);
	}

	/** Increments hours by adding hour time units to date
	 * @param aDate
	 * @param count
	 * @return
	 */
	public static Date incrementHour(Date aDate, int count) {
		Date aResultDate = aDate;
		// A zero or negative count returns aDate itself. Each step adds exactly one hour of
		// milliseconds.
		for (int i = 0; i < count; i++) {
			aResultDate = incrementHour(aResultDate);
		}
		return aResultDate;
	}

	/** Increments one hour by adding hour time units to date
	 * @param aDate
	 * @return
	 */
	public static Date incrementHour(Date aDate) {
		// A fixed millisecond offset, so on a daylight saving change the hour shown may jump or
		// repeat.
		return increment(aDate, NB_MILLISECOND_PER_HOUR);
	}

	/** Decrements one hour by substracting hour time units from date
	 * @param aDate
	 * @return
	 */
	public static Date decrementHour(Date aDate) {
		return decrement(aDate, NB_MILLISECOND_PER_HOUR);
	}

	/** Increments one minute by adding minute time units to date
	 * @param aDate
	 * @return
	 */
	public static Date incrementMinute(Date aDate) {
		return increment(aDate, NB_MILLISECOND_PER_MINUTE);
	}

	/** Decrements one minute by substracting minute time units from date
	 * @param aDate
	 * @return
	 */
	public static Date decrementMinute(Date aDate) {
		return decrement(aDate, NB_MILLISECOND_PER_MINUTE);
	}

	/** Increments one second by adding second time units to date
	 * @param aDate
	 * @return
	 */
	public static Date incrementSecond(Date aDate) {
		return increment(aDate, NB_MILLISECOND_PER_SECOND);
	}

	/** Decrements one second by substracting second time units from date
	 * @param aDate
	 * @return
	 */
	public static Date decrementSecond(Date aDate) {
		return decrement(aDate, NB_MILLISECOND_PER_SECOND);
	}

	/** Adds anIntervalInMillisecond milliseconds to date
	 * @param aDate
	 * @param anIntervalInMillisecond
	 * @return
	 */
	private static Date increment(Date aDate, long anIntervalInMillisecond) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);
		aCalendar.setTimeInMillis(aCalendar.getTimeInMillis() + anIntervalInMillisecond);
		return aCalendar.getTime();
	}

	/** Substracts anIntervalInMillisecond milliseconds from date
	 * 
	 * @param aDate
	 * @param anIntervalInMillisecond
	 * @return
	 */
	private static Date decrement(Date aDate, long anIntervalInMillisecond) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);
		aCalendar.setTimeInMillis(aCalendar.getTimeInMillis() - anIntervalInMillisecond);
		return aCalendar.getTime();
	}

	/** Create date from year, month and day
	 * @param aYear
	 * @param aMonth
	 * @param aDay
	 * @return Date
	 */
	public static Date createDate(int aYear, int aMonth, int aDay) {
		return createDate(aYear, aMonth, aDay, 0, 0, 0, 0);
	}

	/** Create date from year, month, ...
	 * @param aYear
	 * @param aMonth
	 * @param aDay
	 * @param aHour
	 * @param aMinute
	 * @param aSecond
	 * @param aMilliSecond
	 * @return Date
	 */
	public static Date createDate(int aYear, int aMonth, int aDay, int aHour, int aMinute, int aSecond, int aMilliSecond) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.set(Calendar.YEAR, aYear);
		// aMonth is zero-based as in Calendar.MONTH (0 is January). Out-of-range values roll over
		// into the neighbouring fields.
		aCalendar.set(Calendar.MONTH, aMonth);
		aCalendar.set(Calendar.DAY_OF_MONTH, aDay);
		// Every field down to the millisecond is set, so nothing is left over from the current
		// time.
		aCalendar.set(Calendar.HOUR_OF_DAY, aHour);
		aCalendar.set(Calendar.MINUTE, aMinute);
		aCalendar.set(Calendar.SECOND, aSecond);
		aCalendar.set(Calendar.MILLISECOND, aMilliSecond);
		return aCalendar.getTime();
	}

	/** sets the date field of date to value described by aCalendarField and aValue
	* @param aDate
	* @param aCalendarField (Calendar field (day, month...))
	* @param aValue ( new value)
	* @return Date
	*/
	public static Date set(Date aDate, int aCalendarField, int aValue) {

		// Calendar on the given date
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);

		// The Calendar is lenient, so a value outside the field's range rolls into the larger
		// fields instead of failing.
		aCalendar.set(aCalendarField, aValue);

		return aCalendar.getTime();
	}

	/** get the value of the date field described by aCalendarField
	* @param aDate
	* @param aCalendarField (Calendar field (day, month...))
	* @return int
	*/
	public static int get(Date aDate, int aCalendarField) {

		// Calendar on the given date
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);

		return aCalendar.get(aCalendarField);
	}

	/** get the actual maximum day in a month for a specific year
	* @param aYear
	* @param aMonth
	* @return int
	*/
	public static int getNumberOfDaysInMonth(int aYear, int aMonth) {

		// Create a Calendar with specific year, month
		Calendar aCalendar = Calendar.getInstance();
		// aMonth is zero-based. Setting the day to 1 stops today's day of month from pushing a
		// short month into the next one.
		aCalendar.set(aYear, aMonth, 1);

		return aCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Return the corresponding java.util.Date using java.sql.Timestamp
	 * 
	 * @param aTimestamp 
	 * @return Date
	 */
	public static Date getDate(Timestamp aTimestamp) {
		Date aDate = null;
		if (aTimestamp != null) {
			Calendar aCalendar = Calendar.getInstance();
			// Only the millisecond value is carried over, so the result is a plain Date and not a
			// Timestamp.
			aCalendar.setTime(aTimestamp);
			aDate = aCalendar.getTime();
		}
		return aDate;
	}

	/**
	 * Reset field in date (field=Calendar.DATE, Calendar.HOUR, Calendar.MINUTE)
	 * 
	 * @param aDate 
	 * @param aFieldList 
	 * @return Date
	 */
	public static Date reset(Date aDate, int[] aFieldList) {
		Calendar aCalendar = Calendar.getInstance();
		aCalendar.setTime(aDate);
		// An empty list returns the same instant. Calendar.MONTH is reset to 0, which is January.
		for (int aField : aFieldList) {
			// - the day of month starts at 1, and the 12-hour field is reset to midnight
			if (aField == Calendar.DATE) {
				aCalendar.set(aField, 1);
			}
			else if (aField == Calendar.HOUR) {
				aCalendar.set(Calendar.HOUR_OF_DAY, 0);
			}
			else {
				aCalendar.set(aField, 0);
			}
		}
		return aCalendar.getTime();
	}
}
