/*
 * Static helpers for primitive arrays and counting: sorted copies and order checks, sums and
 * averages, maxima and minima that can skip listed values, exact factorial-based arrangement and
 * combination counts in BigInteger, and a random number built digit by digit. Each array method
 * first asks CollectionUtil whether the input is empty or null and, if so, returns a fixed result
 * without reading the array. The Without variants hold the real min and max loops, and the plain
 * getMax and getMin overloads call them with null as the exclusion list. arrangement builds on
 * factorielle, and combinaison builds on arrangement.
 */
package com.taldevia.util.math;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.collection.CollectionUtil;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;

@DartIgnore
public class MathUtil {

	/**
	 * Returns a sorted copy so the caller's array keeps its original order; an empty or null input
	 * is handed back as the same reference, not copied.
	 */
	public static int[] order(final int[] anInts) {
		if (!CollectionUtil.isEmptyOrNull(anInts)) {
			int[] anOrderedInts = new int[anInts.length];
			for (int i = 0 ; i < anInts.length ; i ++) {
				anOrderedInts[i] = anInts[i];
			}
			Arrays.sort(anOrderedInts);
			return anOrderedInts;
		} else {
			return anInts;
		}
	}

	/**
	 * Tests for non-decreasing order by comparing each slot with the sorted copy from order, so
	 * duplicates pass: {1, 1, 2} is ordered and {2, 1} is not; an empty or null array counts as
	 * ordered.
	 */
	public static boolean isOrdered(final int[] anInts) {
		if (!CollectionUtil.isEmptyOrNull(anInts)) {
			int[] anOrderedInts = order(anInts);
			for (int i = 0 ; i < anInts.length ; i ++) {
				if (anOrderedInts[i] != anInts[i]) {
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	public static double sum(final double[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			double aSum = 0d;
			for (double i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0d;
	}

	public static long sum(final long[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			long aSum = 0l;
			for (long i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0L;
	}

	public static int sum(final int[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			int aSum = 0;
			for (int i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0;
	}

	public static double average(final double[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return sum(anArray) / anArray.length;
		}
		return 0d;
	}

	/**
	 * Long division truncates toward zero, so {1, 2} gives 3 / 2 = 1.
	 */
	public static long average(final long[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return sum(anArray) / anArray.length;
		}
		return 0L;
	}

	public static double average(final int[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			// The cast to double before dividing keeps the fraction, so {1, 2} gives 1.5 here
			// where the long overload gives 1.
			return (double) sum(anArray) / anArray.length;
		}
		return 0d;
	}

	/**
	 * n!=n*(n-1)*(n-2)*(n-3)*...*1
	 *
	 * @param aNumber
	 */
	public static BigInteger factorielle(final int aNumber) {
		if (aNumber == 0) {
			return BigInteger.ONE;
		} else {
			// Multiplies 1 through aNumber in turn, e.g. 5 gives 1*2*3*4*5 = 120; for a negative
			// number the loop runs zero times and the result stays 1.
			BigInteger aReturn = BigInteger.ONE;
			for (int i = 1; i <= aNumber; i++) {
				aReturn = aReturn.multiply(BigInteger.valueOf(i));
			}
			return aReturn;
		}
	}

	/**
	 * a(p, n)=(n)!/(n-p)!
	 */
	public static BigInteger arrangement(final int aPNumber, final int aNNumber) {
		// The division is exact because n! is a multiple of (n-p)!; for example A(2, 5) = 120 / 6
		// = 20.
		return factorielle(aNNumber).divide(factorielle(aNNumber - aPNumber));
	}

	/**
	 * c(p, n)=(n)!/p!(n-p)!
	 */
	public static BigInteger combinaison(final int aPNumber, final int aNNumber) {
		// Dividing the arrangement by p! removes the ordering of the chosen items, so C(2, 5) = 20
		// / 2 = 10.
		return arrangement(aPNumber, aNNumber).divide(factorielle(aPNumber));
	}

	public static int getMax(final int[] anArray) {
		return getMaxWithout(anArray, null);
	}

	public static int getMaxWithout(final int[] anArray, final int[] aWithoutValue) {
		// Integer.MIN_VALUE is both the start value and the result when the array is empty, null,
		// or has every element excluded; for example {3, 7, 5} without {7} gives 5.
		int aMax = Integer.MIN_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMax = anArray[i];
				}
			}
			return aMax;
		}
		return aMax;
	}

	public static double getMax(final double[] anArray) {
		return getMaxWithout(anArray, null);
	}

	public static double getMaxWithout(final double[] anArray, final double[] aWithoutValue) {
		// -Double.MAX_VALUE is used instead of Double.MIN_VALUE, which is the smallest positive
		// double and could never be beaten by an all-negative array.
		double aMax = -Double.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMax = anArray[i];
				}
			}
			return aMax;
		}
		return aMax;
	}

	public static long getMax(final long[] anArray) {
		return getMaxWithout(anArray, null);
	}

	public static long getMaxWithout(final long[] anArray, final long[] aWithoutValue) {
		long aMax = Long.MIN_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMax = anArray[i];
				}
			}
			return aMax;
		}
		return aMax;
	}

	public static int getMin(final int[] anArray) {
		return getMinWithout(anArray, null);
	}

	public static int getMinWithout(final int[] anArray, final int[] aWithoutValue) {
		int aMin = Integer.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] < aMin && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMin = anArray[i];
				}
			}
			return aMin;
		}
		return aMin;
	}

	public static double getMin(final double[] anArray) {
		return getMinWithout(anArray, null);
	}

	public static double getMinWithout(final double[] anArray, final double[] aWithoutValue) {
		// Double.MAX_VALUE comes back unchanged when no element qualifies, matching the sentinel
		// used by the int and long minimum.
		double aMin = Double.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] < aMin && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMin = anArray[i];
				}
			}
			return aMin;
		}
		return aMin;
	}

	public static long getMin(final long[] anArray) {
		return getMinWithout(anArray, null);
	}

	public static long getMinWithout(final long[] anArray, final long[] aWithoutValue) {
		long aMin = Long.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			for (int i = 0 ; i < anArray.length ; i ++) {
				if (anArray[i] < aMin && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue))) {
					aMin = anArray[i];
				}
			}
			return aMin;
		}
		return aMin;
	}

	public static int generateRandom(final int aSize) {
		// Appends aSize random decimal digits and parses them as one int, so a leading zero
		// shortens the value: the digits 0, 4, 2 give 42.
		Random aGenerator = new Random();
		StringBuilder buffer = new StringBuilder();
		for (int i=0;i<aSize;i++) {
			buffer.append(aGenerator.nextInt(10));
		}
		return Integer.parseInt(buffer.toString());
	}

	public static void main(String[] args) {
		// Prints sample factorials, arrangements and combinations to the console.
		System.out.println(factorielle(1000));
		System.out.println(factorielle(1));
		System.out.println(factorielle(5));
		System.out.println(factorielle(10));
		System.out.println(factorielle(20));
		System.out.println(factorielle(40));
		int p = 6;
		int n = 49;
		System.out.println(p + "!=" + "\t" + factorielle(p));
		System.out.println(n + "!=" + "\t" + factorielle(n));
		System.out.println("A(" + p + "," + n + ")=" + "\t" + arrangement(p, n));
		System.out.println("C(" + p + "," + n + ")=" + "\t" + combinaison(p, n));
		System.out.println("C(9,49)=" + "\t" + combinaison(9, 49));
		for (int i = 6; i <= 49; i++) {
			System.out.println("C(5," + i + ")=" + "\t" + combinaison(5, i));
		}
	}

}
