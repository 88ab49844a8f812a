/*
 * Copies the JVM system properties into a key-sorted map on each call, then either splits that
 * map's formatted text into lines or prints it to standard output.
 */
package com.taldevia.util.system;

import com.taldevia.util.Util;

import java.util.List;
import java.util.TreeMap;

public class SystemUtil {
	
	public static TreeMap<String,String> getPropertyMap() {
		// TreeMap sorts entries by property name, so the listed and printed order is stable.
		TreeMap<String,String> aMap = new TreeMap<String,String>();
		for (Object aProperty : System.getProperties().keySet()) {
			String aValue = System.getProperty((String)aProperty);
			aMap.put((String)aProperty, aValue);
		}
		return aMap;
	}
	
	public static List<String> getPropertyListAsString() {
		// Formats with '\n' and '=', then splits on '\n', so each list element is one entry.
		return Util.parseAsStringList(Util.formatAsString(getPropertyMap(), '\n', '='), '\n');
	}
	
	public static void logProperties() {
		System.out.println(Util.formatAsString(getPropertyMap(), '\n', '='));
	}

}
