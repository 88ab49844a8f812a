package com.taldevia.util.collection;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class PrimitiveArraysTest {

	@Test
	void intArrayAddsInsertsSetsRemovesAndComputes() {
		IntArray anArray = new IntArray(new int[] {5, 1});
		for (int i = 0; i < 20; i++) {
			// With true a value already present is skipped: 5 and 1 plus 18 new values gives 20.
			anArray.add(i, true);
		}
		assertEquals(20, anArray.size());
		anArray.add(0, 42);
		assertEquals(42, anArray.get(0));
		assertEquals(5, anArray.get(1));
		// Setting past the end grows the array and fills the gap with 0: size 31.
		anArray.set(30, 7);
		assertEquals(31, anArray.size());
		assertEquals(0, anArray.get(25));
		anArray.removeValue(42);
		// Removes 5, leaving 1 first and 29 values.
		anArray.remove(0);
		assertEquals(1, anArray.get(0));
		assertEquals(29, anArray.size());
		assertTrue(anArray.contains(19));
		assertFalse(anArray.contains(42));
		assertEquals(-1, anArray.getFirstIndex(42));
		// Indexes outside 0 to size-1 throw.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> anArray.get(-1));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> anArray.get(30));

		IntArray aSmall = new IntArray(List.of(4, 2, 9));
		assertEquals(2, aSmall.min());
		assertEquals(9, aSmall.max());
		assertEquals(15, aSmall.sum());
		// 15 / 3 = 5.0.
		assertEquals(5.0, aSmall.average());
		aSmall.clear();
		assertTrue(aSmall.isEmpty());
		aSmall.add(new int[] {3});
		assertArrayEquals(new int[] {3}, aSmall.getValues());
		aSmall.set(40, 8);
		assertEquals(8, aSmall.get(40));
	}

	@Test
	void longAndDoubleArraysComputeThroughMathUtil() {
		LongArray aLongs = new LongArray(new long[] {4, -1, 7});
		aLongs.add(1, 10L);
		assertArrayEquals(new long[] {4, 10, -1, 7}, aLongs.getValues());
		assertEquals(-1, aLongs.min());
		assertEquals(10, aLongs.max());
		assertEquals(20, aLongs.sum());
		// 20 / 4 = 5.
		assertEquals(5, aLongs.average());
		aLongs.set(40, 8L);
		assertEquals(41, aLongs.size());

		DoubleArray aDoubles = new DoubleArray(new double[] {1.5, -2.5});
		aDoubles.add(4.0);
		assertTrue(aDoubles.contains(4.0));
		assertEquals(-2.5, aDoubles.min());
		assertEquals(4.0, aDoubles.max());
		assertEquals(3.0, aDoubles.sum());
		// 3.0 / 3 = 1.0.
		assertEquals(1.0, aDoubles.average());
		aDoubles.set(40, 8.0);
		assertEquals(41, aDoubles.size());
	}
}
