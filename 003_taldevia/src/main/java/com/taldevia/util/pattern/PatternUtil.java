/*
 * Converts a wildcard string into a regex in which '*' matches any run of characters and other
 * symbols are literal.
 */
package com.taldevia.util.pattern;

import com.taldevia.util.Util;

public class PatternUtil {

	public static String getPattern(String aString) {
		if (!Util.isEmptyOrNull(aString)) {
			StringBuilder buffer = new StringBuilder(512);
			for (char aChar : aString.toCharArray()) {
				if (Character.isLetterOrDigit(aChar) || Character.isSpaceChar(aChar)) {
					buffer.append(aChar);
				} else {
					if (aChar == '*') {
						buffer.append('.');
						buffer.append('*');
					} else {
						// Backslash-escapes each other symbol, so "a*b.c" becomes "a.*b\.c".
						buffer.append('\\');
						buffer.append(aChar);
					}
				}
			}
			return buffer.toString();
		}
		// Null or empty input yields null.
		return null;
	}
}
