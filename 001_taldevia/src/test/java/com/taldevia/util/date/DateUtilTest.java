package com.taldevia.util.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateUtilTest {

	@Test
	void parsesFormatsAndIncrementsDates() throws Exception {
		String aPattern = DateUtil.PATTERN_YEAR_MONTH_DAY_HOUR_MINUTE_SECOND_MILLISECOND;
		// 2024 is a leap year, so the next day is February 29.
		Date aDate = DateUtil.parseDate("2024-02-28 23:59:59.500", aPattern);
		assertEquals("2024-02-29 23:59:59.500", DateUtil.formatDate(DateUtil.incrementDay(aDate), aPattern));
		assertEquals("2024-02-29 00:59:59.500", DateUtil.formatDate(DateUtil.incrementHour(aDate), aPattern));
		assertEquals("2024-02-29 00:00:59.500", DateUtil.formatDate(DateUtil.incrementMinute(aDate), aPattern));
		assertEquals("2024-02-29 00:00:00.500", DateUtil.formatDate(DateUtil.incrementSecond(aDate), aPattern));
		assertEquals("2024-02-28 23:59:59.000", DateUtil.formatDate(DateUtil.decrement(aDate, 500), aPattern));
		// The day of the month resets to 1 and the time fields to 0, while milliseconds are left
		// untouched.
		assertEquals("2024-02-01 00:00:00.500", DateUtil.formatDate(
				DateUtil.reset(aDate, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND), aPattern));
		// Only the hour goes to 00; minutes and seconds stay as they were.
		assertEquals("2024-02-28 00:59:59.500", DateUtil.formatDate(DateUtil.reset(aDate, Calendar.HOUR), aPattern));
		TimeZone aTimeZone = TimeZone.getDefault();
		// Switching to a zone with a clock change that day checks that incrementDay adds a
		// calendar day rather than 24 hours; the finally block restores the default for the other
		// tests.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try {
			Date aSummerTimeDay = DateUtil.parseDate("2026-03-29 00:00:00.000", aPattern);
			assertEquals("2026-03-30 00:00:00.000", DateUtil.formatDate(DateUtil.incrementDay(aSummerTimeDay), aPattern));
		} finally {
			TimeZone.setDefault(aTimeZone);
		}
		assertEquals(2024, DateUtil.get(aDate, Calendar.YEAR));
		assertEquals(aDate, DateUtil.getDate(new Timestamp(aDate.getTime())));
		assertEquals(aDate, DateUtil.createDate(aDate.getTime()));

		// Hours do not roll over into days: 26h, with each field padded and a trailing space.
		assertEquals("26h 01m 01s 005ms ", DateUtil.getDifferenceAsTime(0, ((26 * 60 + 1) * 60 + 1) * 1000 + 5));
		// A zero difference gives an empty string.
		assertEquals("", DateUtil.getDifferenceAsTime(5, 5));
		assertNull(DateUtil.parseDate("", aPattern));
		assertNull(DateUtil.formatDate(null, aPattern));
		assertThrows(ParseException.class, () -> DateUtil.parseDate("not a date", aPattern));
	}
}
