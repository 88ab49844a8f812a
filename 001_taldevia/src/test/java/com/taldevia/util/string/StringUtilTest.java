package com.taldevia.util.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.Util;
import com.taldevia.util.locale.LocaleUtil;
import com.taldevia.util.pattern.PatternReplacement;
import com.taldevia.util.pattern.PatternUtil;
import com.taldevia.util.property.PropertyUtil;
import com.taldevia.util.time.TimeUtil;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void parsesTokensLinesAndMapsThroughTheLanguageLayer() {
		// With a comma, empty tokens are dropped; with a line break below, the empty middle line
		// is kept.
		assertEquals(List.of("a", "b", "c"), StringUtil.parseAsStringList("a,,b,c,", ','));
		assertEquals(List.of("first", "", "third"), StringUtil.parseAsStringList("first\n\nthird", '\n'));
		// Only the first '=' splits, and a line without one is skipped.
		Map<String, String> aMap = StringUtil.parseAsStringMap("x=1\ny=a=b\nnokey", '\n', '=');
		assertEquals(Map.of("x", "1", "y", "a=b"), aMap);
		assertEquals("a;b", StringUtil.formatAsString(new String[] {"a", "b"}, ';'));
		assertEquals(Set.of("a", "b"), StringUtil.parseAsStringSet("a,b,a", ','));
		assertEquals(3, StringUtil.parseAsIntArray("1;2;3", ';')[2]);
		// Empty input, or input made only of separators, gives null rather than an empty result.
		assertNull(StringUtil.parseAsStringList("", ','));
		assertNull(StringUtil.parseAsStringArray(",,", ','));
	}

	@Test
	void searchesReplacesAndRemovesText() {
		// Nested pairs are removed along with their outer pair.
		assertEquals("bd", StringUtil.remove("(a)b(c(x))d", "(", ")"));
		assertEquals("a-b-c", StringUtil.replaceAll("a.b.c", ".", "-"));
		// Replacement is literal and single-pass, so the inserted "a" is not replaced again.
		assertEquals("xaxa", StringUtil.replaceAll("aa", "a", "xa"));
		assertEquals(2, StringUtil.indexOfIgnoreCase("abCD", "cd"));
		assertEquals(-1, StringUtil.indexOf("abCD", "cd"));
		assertEquals(2, StringUtil.count("a.b.c", "."));
		// Searching from 0, the nested pair at 3 to 5 is skipped and the outer close at 7 is
		// returned.
		assertEquals(7, StringUtil.findClosing("f(a(b)c)", 0, '(', ')'));
		// The last chunk keeps the remainder.
		assertEquals(List.of("abc", "de"), StringUtil.split("abcde", 3));
		assertEquals("a b", StringUtil.removeMultipleSpaces("a \t  b"));
		// Lone and paired carriage returns count as line breaks, and the result ends with one.
		assertEquals("one\ntwo\n", StringUtil.removeMultipleBlankLines("one\r\r\ntwo"));
		assertEquals("a/b{c}", StringUtil.decodeUrlPathSegment(StringUtil.encodeUrlPathSegment("a/b{c}")));
		assertTrue(StringUtil.isEmptyOrNull("  "));
	}

	@Test
	void utilPatternPropertyLocaleAndTimeHelpers() {
		assertEquals("abc", Util.removeSpace(" a b\t c "));
		assertEquals("x", Util.retrieveString("[x]", '[', ']'));
		// With true, the end delimiter is the last one, so inner delimiters are kept.
		assertEquals("x] [y", Util.retrieveString("[x] [y]", "[", "]", true));
		assertNull(Util.retrieveString("x", "[", "]"));
		// Without the flag the delimiters stay; with true they are replaced along with the text.
		assertEquals("a<>c", Util.removeExtraction("a<b>c", "<", ">", ""));
		assertEquals("a_c", Util.removeExtraction("a<b>c", "<", ">", "_", true));
		// 50 is 25 percent of 200.
		assertEquals(25.0, Util.getPercent(200, 50));

		// '.' is escaped and '*' becomes ".*".
		assertEquals("a\\.b.*c", PatternUtil.getPattern("a.b*c"));
		assertTrue("a.bXYZc".matches(PatternUtil.getPattern("a.b*c")));
		// The end index is exclusive, so characters 1 and 2 are replaced.
		assertEquals("aXYd", new PatternReplacement(1, 3).replace("abcd", "XY"));

		assertEquals("FIRST_NAME", PropertyUtil.getColumnName("firstName"));
		assertEquals("FirstName", PropertyUtil.getFieldName("FIRST_NAME"));
		assertEquals("getFirstName", PropertyUtil.buildGetterMethodName("firstName"));
		assertEquals("isActive", PropertyUtil.buildGetterMethodNameForBoolean("active"));

		assertEquals(Locale.FRANCE, LocaleUtil.parseLocale(LocaleUtil.formatLocale(Locale.FRANCE)));
		assertNull(LocaleUtil.parseLocale("xx_YY"));
		assertEquals(Locale.FRANCE.getDisplayLanguage() + " (" + Locale.FRANCE.getDisplayCountry() + ")", LocaleUtil.getDisplayName(Locale.FRANCE));

		assertTrue(TimeUtil.getSpentTimeFromNanoSecond(System.nanoTime() - 2_000_000) >= 2.0);
		assertTrue(TimeUtil.getSpentTimeFromNanoSecondString(System.nanoTime()).endsWith(" ms"));
	}
}
