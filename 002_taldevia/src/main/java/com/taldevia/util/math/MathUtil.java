/*
 * Static helpers for primitive arrays and for BigInteger counting. The array helpers sort into a
 * copy, test order, sum, average and find the max or min, optionally skipping listed values. The
 * counting helpers build arrangement and combination on factorielle, and main prints sample
 * results.
 */
package com.taldevia.util.math;

import com.taldevia.util.collection.CollectionUtil;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Random;

public class MathUtil {

	/**
	 * Sorting a copy leaves the caller's array untouched; a null or empty input comes back as the
	 * same reference.
	 */
	public static int[] order(int[] anInts) {
		if (!CollectionUtil.isEmptyOrNull(anInts)) {
			int[] anOrderedInts = new int[anInts.length];
			for (int i=0;i<anInts.length;i++) {
				anOrderedInts[i] = anInts[i];
			}
			Arrays.sort(anOrderedInts);
			return anOrderedInts;
		}
		return anInts;
	}

	/**
	 * Compares against a sorted copy position by position, so {3,1} fails at index 0 against
	 * {1,3}; null or empty arrays count as ordered.
	 */
	public static boolean isOrdered(int[] anInts) {
		if (!CollectionUtil.isEmptyOrNull(anInts)) {
			int[] anOrderedInts = order(anInts);
			for (int i=0;i<anInts.length;i++) {
				if (anOrderedInts[i] != anInts[i]) {
					return false;
				}
			}
		}
		return true;
	}

	
	public static double sum (double[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			double aSum = 0;
			for (double i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0;
	}
	public static long sum (long[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			long aSum = 0;
			for (long i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0;
	}
	/**
	 * The int total wraps silently on overflow, and average(int[]) inherits that.
	 */
	public static int sum (int[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			int aSum = 0;
			for (int i : anArray) {
				aSum += i;
			}
			return aSum;
		}
		return 0;
	}
	
	
	public static double average (double[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return sum(anArray) / anArray.length;
		}
		return 0;
	}
	public static long average (long[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			// Integer division truncates, so {1,2} averages to 3/2 = 1.
			return sum(anArray) / anArray.length;
		}
		return 0;
	}
	public static double average (int[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			// Casting before dividing keeps the fraction, so {1,2} gives 1.5.
			return (double)sum(anArray) / anArray.length;
		}
		return 0;
	}
	
	
	/**
	 * Return the factorial of the given number
	 * */
	public static BigInteger factorielle (int aNumber) {
		// Negative input also yields ONE, because the loop below never runs.
		if (aNumber == 0) {
			return BigInteger.ONE;
		}
		BigInteger aReturn = BigInteger.ONE;
		for (int i = 1; i <= aNumber; i++) {
			aReturn = aReturn.multiply(BigInteger.valueOf(i));
		}
		return aReturn;
	}

	/**
	 * Return arrangement combination of p numbers on n numbers
	 * */
	public static BigInteger arrangement (int aPNumber, int aNNumber) {
		// Computes n!/(n-p)!, with p passed first; for p=2, n=4 this is 24/2 = 12.
		return factorielle(aNNumber).divide(factorielle(aNNumber - aPNumber));
	}

	/**
	 * Return combination of p numbers on n numbers
	 * */
	public static BigInteger combinaison (int aPNumber, int aNNumber) {
		// Divides the arrangement by p!, so p=2, n=4 gives 12/2 = 6.
		return arrangement(aPNumber, aNNumber).divide(factorielle(aPNumber));
	}

	
	/**
	 * Return max value on the given int[]
	 * */
	public static int getMax(int[] anArray) {
		return getMaxWithout(anArray, (int[])null);
	}
	public static int getMaxWithout(int[] anArray, int[] aWithoutValue) {
		// Starting at Integer.MIN_VALUE makes that value the result for a null or empty array, or
		// when every element is excluded. Exclusions are tested with CollectionUtil.paramContained
		// only when the exclusion array is non-empty.
		int aMax = Integer.MIN_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			/* Pour chaque valeur du tableau */
			for (int i=0;i<anArray.length;i++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue)))
					aMax = anArray[i];
			}
		}
		return aMax;
	}
	
	
	/**
	 * Return max value on the given double[]
	 * */
	public static double getMax(double[] anArray) {
		return getMaxWithout(anArray, (double[])null);
	}
	public static double getMaxWithout(double[] anArray, double[] aWithoutValue) {
		// -Double.MAX_VALUE is the most negative finite double; Double.MIN_VALUE would be the
		// smallest positive one. A NaN element never compares greater, so it is never picked.
		double aMax = -Double.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			/* Pour chaque valeur du tableau */
			for (int i=0;i<anArray.length;i++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue)))
					aMax = anArray[i];
			}
		}
		return aMax;
	}
	
	
	/**
	 * Return max value on the given long[]
	 * */
	public static long getMaxWithout(long[] anArray, long[] aWithoutValue) {
		// Unlike the int and double variants, there is no single-argument getMax for long; pass
		// null to exclude nothing.
		long aMax = Long.MIN_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			/* Pour chaque valeur du tableau */
			for (int i=0;i<anArray.length;i++) {
				if (anArray[i] > aMax && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue)))
					aMax = anArray[i];
			}
		}
		return aMax;
	}
	

	/**
	 * Return min value on the given array
	 * */
	public static int getMin(int[] anArray) {
		return getMinWithout(anArray, (int[])null);
	}
	public static int getMinWithout(int[] anArray, int[] aWithoutValue) {
		// Integer.MAX_VALUE is returned when nothing qualifies, mirroring getMaxWithout.
		int aMin = Integer.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			/* Pour chaque valeur du tableau */
			for (int i=0;i<anArray.length;i++) {
				if (anArray[i] < aMin && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue)))
					aMin = anArray[i];
			}
		}
		return aMin;
	}
	

	/**
	 * Return min value on the given array
	 * */
	public static double getMin(double[] anArray) {
		return getMinWithout(anArray, (double[])null);
	}
	public static double getMinWithout(double[] anArray, double[] aWithoutValue) {
		// Double.MAX_VALUE is returned for a null or empty array or when all values are excluded.
		double aMin = Double.MAX_VALUE;
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			/* Pour chaque valeur du tableau */
			for (int i=0;i<anArray.length;i++) {
				if (anArray[i] < aMin && (CollectionUtil.isEmptyOrNull(aWithoutValue) || !CollectionUtil.paramContained(anArray[i], aWithoutValue)))
					aMin = anArray[i];
			}
		}
		return aMin;
	}
	
	
	/**
	 * Generate random number with param size
	 * */
	public static int generateRandom (int aSize) {
		// Each position gets a digit from 0 to 9, and leading zeros shrink the value, so "0427"
		// parses to 427. With aSize 0 there are no digits and parseInt throws
		// NumberFormatException; it also throws once the digits exceed the int range.
		Random aGenerator = new Random();
		StringBuilder buffer = new StringBuilder();
		for (int i=0;i<aSize;i++)
			buffer.append(aGenerator.nextInt(10));
		return Integer.parseInt(buffer.toString());
	}
	

	public static void main(String[] args) {
		System.out.println(factorielle(1000));
		
		System.out.println(factorielle(1));
		System.out.println(factorielle(5));
		System.out.println(factorielle(10));
		System.out.println(factorielle(20));
		System.out.println(factorielle(40));

		int p = 6;
		int n = 49;
		
		System.out.println(p+"!=\t"+factorielle(p));
		System.out.println(n+"!=\t"+factorielle(n));
		
		// For p=6, n=49 the output is 49*48*47*46*45*44 = 10068347520, and the combination below
		// is that divided by 720, giving 13983816.
		System.out.println("A("+p+","+n+")=\t"+arrangement(p, n));
		System.out.println("C("+p+","+n+")=\t"+combinaison(p, n));
		
		System.out.println("C("+9+","+n+")=\t"+combinaison(9, n));
		
		// Prints C(5,i) for every i from 6 to 49.
		for (int i=6; i<=49;i++) {
			System.out.println("C("+5+","+i+")=\t"+combinaison(5, i));
		}
	}	
	
}
