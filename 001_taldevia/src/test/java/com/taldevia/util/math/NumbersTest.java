package com.taldevia.util.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.number.NumberUtil;
import com.taldevia.util.number.increment.BigDecimalIncrementer;
import com.taldevia.util.number.increment.LongIncrementer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class NumbersTest {

	@Test
	void computesWithMathUtilAndIncrementers() {
		assertArrayEquals(new int[] {1, 2, 3}, MathUtil.order(new int[] {3, 1, 2}));
		// Equal neighbours still count as ordered.
		assertTrue(MathUtil.isOrdered(new int[] {1, 2, 2}));
		assertFalse(MathUtil.isOrdered(new int[] {2, 1}));
		assertEquals(6, MathUtil.sum(new int[] {1, 2, 3}));
		// The average is a double, not an integer division: (2 + 3) / 2 = 2.5.
		assertEquals(2.5, MathUtil.average(new int[] {2, 3}));
		assertEquals(BigInteger.valueOf(120), MathUtil.factorielle(5));
		// The smaller argument comes first: arrangement(2, 5) = 5 × 4 = 20 and combinaison(2, 5) =
		// 20 / 2! = 10.
		assertEquals(BigInteger.valueOf(20), MathUtil.arrangement(2, 5));
		assertEquals(BigInteger.valueOf(10), MathUtil.combinaison(2, 5));
		assertEquals(3, MathUtil.getMax(new int[] {1, 3, 2}));
		assertEquals(2, MathUtil.getMaxWithout(new int[] {1, 3, 2}, new int[] {3}));
		assertEquals(-1L, MathUtil.getMin(new long[] {4, -1, 7}));
		assertEquals(4L, MathUtil.getMinWithout(new long[] {4, -1, 7}, new long[] {-1}));
		// An empty array yields Long.MAX_VALUE, not an error.
		assertEquals(Long.MAX_VALUE, MathUtil.getMin(new long[0]));
		// Only requires that generateRandom(1) can return 9 within 500 tries.
		assertTrue(IntStream.range(0, 500).anyMatch(i -> MathUtil.generateRandom(1) == 9));

		LongIncrementer aLong = new LongIncrementer();
		aLong.increment(3);
		aLong.increment(4);
		assertEquals(7, aLong.getValue());
		BigDecimalIncrementer aDecimal = new BigDecimalIncrementer();
		aDecimal.increment(new BigDecimal("0.1"));
		aDecimal.increment(new BigDecimal("0.2"));
		// BigDecimal equality includes the scale, so the sum must be exactly 0.3 with one decimal.
		assertEquals(new BigDecimal("0.3"), aDecimal.getValue());
	}

	@Test
	void parsesAndFormatsNumbersWithTwoLocales() throws Exception {
		assertEquals(1234.5, NumberUtil.parseDouble("1 234,5", Locale.FRANCE, null, Locale.US));
		// A null locale falls back to the last argument, here Locale.US with its comma grouping.
		assertEquals(1234.5, NumberUtil.parseDouble("1,234.5", null, null, Locale.US));
		assertEquals(12, NumberUtil.parseInteger("12", null, null, null));
		// The fraction is dropped, not rounded: 5.9 gives 5.
		assertEquals(5L, NumberUtil.parseLong("5.9", Locale.US, null, Locale.US));
		assertEquals(new BigDecimal("2.5"), NumberUtil.parseBigDecimal("2,5", Locale.GERMANY, null, Locale.US));
		// Twenty integer digits and nine fraction digits survive intact, so no double is involved.
		assertEquals(new BigDecimal("12345678901234567890.123456789"), NumberUtil.parseBigDecimal("12345678901234567890.123456789", null, null, null));
		// Blank input gives null.
		assertNull(NumberUtil.parseInteger(" ", null, null, Locale.US));
		assertEquals("1,234.57", NumberUtil.formatDouble(1234.567, Locale.US, "#,##0.00", null));
		assertEquals("1234,57", NumberUtil.formatDouble(1234.567, Locale.FRANCE, "0.00", null));
		assertEquals("007", NumberUtil.formatInteger(7, null, "000", Locale.US));
		// With no pattern, the locale's default grouping applies.
		assertEquals("1,000", NumberUtil.formatLong(1000L, null, null, Locale.US));
		assertNull(NumberUtil.formatBigDecimal(null, Locale.US, null, null));
	}

	@Test
	void base62RoundTripsIntsAndByteArrays() throws Exception {
		assertEquals("10", Base62Util.formatInt(62));
		assertEquals("100", Base62Util.formatInt(3844));
		assertEquals("z", Base62Util.formatInt(61));
		// Digits run 0-9, A-Z, a-z, so 'a' is 36: -98 = -(1 × 62 + 36).
		assertEquals("-1a", Base62Util.formatInt(-98));
		for (int aValue : new int[] {0, 1, 61, 62, 63, 124, 3844, 3845, 7750, 238328, 1000000, -3844}) {
			assertEquals(aValue, Base62Util.parseInt(Base62Util.formatInt(aValue)), String.valueOf(aValue));
		}
		byte[] aData = {0, 1, 61, 62, 124, 127, -1, -62, -128, 5, -5};
		String aText = Base62Util.formatByteArray(aData);
		// Besides the 62 digits, the text may carry only '+' and '-'.
		assertTrue(aText.matches("[0-9A-Za-z+-]+"), aText);
		assertArrayEquals(aData, Base62Util.parseByteArray(aText));
		// A byte is written as two digits, zero-padded: 61 gives "0z".
		assertEquals("0z", Base62Util.formatByte((byte) 61));
		assertEquals(-62, Base62Util.parseByte("-10"));
		// An empty array and an empty text both give null.
		assertNull(Base62Util.formatByteArray(new byte[0]));
		assertNull(Base62Util.parseByteArray(""));
	}
}
