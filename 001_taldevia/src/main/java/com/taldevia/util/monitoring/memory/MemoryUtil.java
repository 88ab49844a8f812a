/*
 * Turns a byte count into a short readable string by dividing by 1024 until the value drops below
 * 1024, then appending b, k, m, g or t; main is a console demo printing one sample and the memory
 * and disk-space monitors' summaries.
 */
package com.taldevia.util.monitoring.memory;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.monitoring.space.SpaceMonitoring;

import java.text.DecimalFormat;

@DartIgnore
public class MemoryUtil {

	public static long UNIT = 1024;

	public static long KYLO_LIMIT = UNIT;

	public static long MEGA_LIMIT = KYLO_LIMIT * UNIT;

	public static long GIGA_LIMIT = MEGA_LIMIT * UNIT;

	public static long TERALIMIT = GIGA_LIMIT * UNIT;

	/**
	 * Integer division truncates at each step, so the "00.00" pattern always shows zero decimals:
	 * 93_282_817 becomes 91096, then 88, giving "88.00 m".
	 */
	public static String formatMemory(long aMemoryInBytes) {
		DecimalFormat aFormater = new DecimalFormat("00.00");
		if (Math.abs(aMemoryInBytes) < UNIT) {
			return aFormater.format(aMemoryInBytes) + " b";
		}
		aMemoryInBytes = aMemoryInBytes / UNIT;
		if (Math.abs(aMemoryInBytes) < UNIT) {
			return aFormater.format(aMemoryInBytes) + " k";
		}
		aMemoryInBytes = aMemoryInBytes / UNIT;
		if (Math.abs(aMemoryInBytes) < UNIT) {
			return aFormater.format(aMemoryInBytes) + " m";
		}
		aMemoryInBytes = aMemoryInBytes / UNIT;
		if (Math.abs(aMemoryInBytes) < UNIT) {
			return aFormater.format(aMemoryInBytes) + " g";
		}
		aMemoryInBytes = aMemoryInBytes / UNIT;
		return aFormater.format(aMemoryInBytes) + " t";
	}

	public static void main(String[] args) {
		System.out.println(MemoryUtil.formatMemory(93_282_817));
		System.out.println(new MemoryMonitoring().toString());
		System.out.println(new SpaceMonitoring("c:").toString());
	}

}
