package com.taldevia.util.pattern;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.string.StringUtil;

@DartIgnore
public class PatternUtil {

	/**
	 * Returns a "pattern" for the given string, escaping each char which is not a letter,
	 * a digit or a space, and turning <i>*</i> into <i>.*</i>.
	 * @param aString The string to format as a pattern
	 * @return A pattern string or <i>null</i> if the source string is empty or null
	 */
	public static String getPattern(String aString) {
		if (!StringUtil.isEmptyOrNull(aString)) {
			StringBuilder buffer = new StringBuilder(512);
			for (char aChar : JavaInterface.getInstance().getStringInterface().toCharArray(aString)) {
				if (Character.isLetterOrDigit(aChar) || Character.isSpaceChar(aChar)) {
					buffer.append(aChar);
				} else if (aChar == '*') {
					buffer.append(".*");
				} else {
					buffer.append('\\');
					buffer.append(aChar);
				}
			}
			return buffer.toString();
		}
		return null;
	}
}
