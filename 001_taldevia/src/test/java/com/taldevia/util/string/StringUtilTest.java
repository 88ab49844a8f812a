package com.taldevia.util.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StringUtilTest {

	@Test
	void parsesTokensLinesAndMapsThroughTheLanguageLayer() {
		assertEquals(List.of("a", "b", "c"), StringUtil.parseAsStringList("a,,b,c,", ','));
		assertEquals(List.of("first", "", "third"), StringUtil.parseAsStringList("first\n\nthird", '\n'));
		Map<String, String> aMap = StringUtil.parseAsStringMap("x=1\ny=2", '\n', '=');
		assertEquals("1", aMap.get("x"));
		assertEquals("2", aMap.get("y"));
		assertEquals("a;b", StringUtil.formatAsString(new String[] {"a", "b"}, ';'));
		assertNull(StringUtil.parseAsStringList("", ','));
	}
}
