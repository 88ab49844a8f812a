/*
 * Collects the JVM system properties into a map sorted by key, with path-like properties split so
 * each entry sits on its own tab-indented line. It then renders that map as key=value lines,
 * either as a list or printed to standard output.
 */
package com.taldevia.util.system;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@DartIgnore
public class SystemUtil {
	
	public static Map<String, String> getPropertyMap() {
		// A TreeMap keeps the keys in natural string order, so the output is alphabetical.
		Map<String, String> aMap = new TreeMap<>();
		for (Object aProperty : System.getProperties().keySet()) {
			String aValue = System.getProperty((String)aProperty);
			if (CollectionUtil.paramContained(aProperty.toString(), new String[]{"java.class.path", "java.library.path", "sun.boot.class.path", "java.ext.dirs", "java.endorsed.dirs"})) {
				// put each path entry on its own indented line
				aValue = new StringBuilder("\n").append("\t").append(aValue.replaceAll(";", "\n\t")).toString();
			}
			aMap.put((String)aProperty, aValue);
		}
		return aMap;
	}

	public static List<String> getPropertyListAsString() {
		return StringUtil.getLines(StringUtil.formatAsString(getPropertyMap(), '\n', '='));
	}
	
	public static void logProperties() {
		System.out.println(StringUtil.formatAsString(getPropertyMap(), '\n', '='));
	}
	
	public static void main(String[] args) {
		logProperties();
	}
}
