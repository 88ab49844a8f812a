/*
 * Measures the time elapsed since a caller-supplied System.nanoTime() reading and returns it in
 * milliseconds, either as a double or as a padded string.
 */
package com.taldevia.util.time;

import java.text.DecimalFormat;

public class TimeUtil {

	/**
	 * Pads to at least four integer digits and keeps four decimals, so 12.345678 ms prints as
	 * "0012.3457".
	 */
	private static final DecimalFormat DECIMALFORMAT = new DecimalFormat("0000.0000");

	public static String getSpentTimeFromNanoSecondString(long anInitialTimeInNanoSecond) {
		return DECIMALFORMAT.format(getSpentTimeFromNanoSecond(anInitialTimeInNanoSecond)) + " ms";
	}

	public static double getSpentTimeFromNanoSecond(long anInitialTimeInNanoSecond) {
		// The argument must be an earlier System.nanoTime() value, because that clock is only
		// meaningful as a difference between two of its own readings.
		long aNano = System.nanoTime() - anInitialTimeInNanoSecond;
		// 1 ms = 10^6 ns
		double aSpentTime = ((double)aNano) / 1000000;
		return aSpentTime;
	}
}
