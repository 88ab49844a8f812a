/*
 * Static helpers with no shared state: a recursive binary search over sorted int arrays,
 * null-aware equality for single values and arrays, typed array concatenation, and string tools
 * that cut or replace text between marker strings. Overloads of retrieveString, removeExtraction
 * and simulateTabulation fill in defaults and delegate to the fullest variant. Loggers are handed
 * out only after the logging setup is attempted, and a main entry deletes files listed in a text
 * file.
 */
package com.taldevia.util;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.io.File;
import java.lang.reflect.Array;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Util {
	
	/**
	 * The array must be sorted ascending; an empty array gives endIndex -1, so the search returns
	 * -1 at once.
	 */
	public static int dichotomyIndexSearch(int[] tableau, final int val) {
		return _dichotomyIndexSearch(tableau, val, 0, tableau.length-1);
	}
		
	public static int _dichotomyIndexSearch(final int[] tableau, final int val, final int startIndex, final int endIndex) {
		if (startIndex <= endIndex) {
			// Computing the midpoint as an offset from startIndex keeps the sum from overflowing.
			// For [1,3,5,7] searching 5, the middle is index 1 (value 3), then the range 2..3
			// gives middle 2, which is returned; with duplicates, any matching index may come
			// back.
			int middleIndex = startIndex + (endIndex - startIndex) / 2;
			int middleValue = tableau[middleIndex];
			if (middleValue < val) {
				return _dichotomyIndexSearch(tableau, val, middleIndex+1, endIndex);
			}
			else if (middleValue == val) {
				return middleIndex;
			}
			else if (val < middleValue) {
				return _dichotomyIndexSearch(tableau, val, startIndex, middleIndex-1);
			}
		}
		return -1;
	}
	
	public static <T> boolean equalsGeneric(T aValue1, T aValue2) {
		// Two nulls count as equal, so callers need no null check before comparing.
		if (aValue1 == null && aValue2 == null) {
			return true;
		}
		else if (aValue1 == null || aValue2 == null) {
			return false;
		}
		else {
			return aValue1.equals(aValue2);
		}
	}
	
	public static <T> boolean equalsGenericArray(T[] aValue1, T[] aValue2) {
		if (aValue1 == null && aValue2 == null) {
			return true;
		}
		else if (aValue1 == null || aValue2 == null) {
			return false;
		}
		else if (aValue1.length == aValue2.length) {
			for (int i = 0; i < aValue1.length; i++) {
				if (!Util.equalsGeneric(aValue1[i], aValue2[i])) {
					return false;
				}
			}
			return true;
		}
		else {
			return false;
		}
	}
	
	public static <T> T[] concat(T[] aFirstArray, T[] aSecondArray, Class<T> aComponentType) {
		// The component type fixes the runtime type of the result, so the returned array really is
		// a T[] and not an Object[].
		@SuppressWarnings("unchecked")
		T[] anArray = (T[]) Array.newInstance(aComponentType, aFirstArray.length + aSecondArray.length);
		System.arraycopy(aFirstArray, 0, anArray, 0, aFirstArray.length);
		System.arraycopy(aSecondArray, 0, anArray, aFirstArray.length, aSecondArray.length);
		return anArray;
	}
	
	public static String removeSpace(final String aString) {
		if (!StringUtil.isEmptyOrNull(aString)) {
			// A null or empty string is returned unchanged instead of failing.
			return aString.trim().replaceAll("\\s", "");
		}
		return aString;
	}
	
	public static String getFileName(final String aString) {
		if (!StringUtil.isEmptyOrNull(aString)) {
			// With no separator, lastIndexOf gives -1 and the whole string is returned.
			int index = aString.lastIndexOf(File.separator);
			return aString.substring(index + 1, aString.length());
		}
		return null;
	}

	/**
	 * Matches the pattern literally, not as a regex, and recurses on the remainder: "a-b-c" with
	 * "-" to "+" yields "a+" and then "b+" and then "c".
	 */
	public static String replaceStatic(final String text, final String pattern, final String replace) {
		int i = text.indexOf(pattern);
		if (-1 == i) {
			return text;
		}
		final StringBuffer result = new StringBuffer(100);
		result.append(text.substring(0,i)).append(replace);
		
		i += (pattern.length());
		result.append(replaceStatic(text.substring(i), pattern, replace));
		
		return result.toString();
	} 
	
	public static double getPercent(final double aWholeValue, final double aCurrentValue) {
		// A zero whole gives Infinity or NaN rather than an exception, because the division is in
		// doubles.
		return aCurrentValue * 100.00 / aWholeValue;
	}
	
	// MUST BE CHARACTER ONLY
		@DartName(name = "retrieveStringChar")
		public static String retrieveString(final String aLine, final char aStart, final char anEnd) {
			// Appending the empty string turns each char into a one-character marker.
			return retrieveString(aLine, aStart + "", anEnd + "");
		}
		
		// CAN BE STRING
		@DartName(name = "retrieveStringString")
		public static String retrieveString(final String aLine, final String aStart, final String anEnd) {
			return retrieveString(aLine, aStart, anEnd, false);
		}
		
		@DartName(name = "retrieveStringFromIndex")
		public static String retrieveString(final String aLine, final String aStart, final String anEnd, final boolean untilLastEndIndex) {
			int aStartIndex = aLine.indexOf(aStart);
			if (aStartIndex >= 0) {
				aStartIndex += aStart.length();

				int anEndIndex = 0;
				// For "f(a(b))" with "(" and ")", the first end gives "a(b" and the last end gives
				// "a(b)". Null comes back if either marker is missing.
				if (untilLastEndIndex) {
					final String aSubLine = aLine.substring(aStartIndex, aLine.length());
					final int aLastIndex = aSubLine.lastIndexOf(anEnd);
					anEndIndex = aLastIndex >= 0 ? aStartIndex + aLastIndex : -1;
				} else {
					anEndIndex = aLine.indexOf(anEnd, aStartIndex);	
				}


				if (anEndIndex >= 0) {
					return aLine.substring(aStartIndex, anEndIndex);
				}
			}
			return null;
		}
		
		// CAN BE STRING
		public static String retrieveString(final String aLine, final String aStart) {
			// Returns everything after the first occurrence of aStart, or null if it is absent.
			int aStartIndex = aLine.indexOf(aStart);
			if (aStartIndex >= 0) {
				aStartIndex += aStart.length();
				return aLine.substring(aStartIndex);
			}
			return null;
		}
		
		// CAN BE STRING
		@DartIgnore
		public static String removeExtraction(final String aSource, final String aStart, final String anEnd, final String aReplacement) {
			return removeExtraction(aSource, aStart, anEnd, aReplacement, false);
		}
		

		// CAN BE STRING
		@DartIgnore
		public static String removeExtraction(final String aSource, final String aStart, final String anEnd, final String aReplacement, final boolean include) {
			int aStartIndex = aSource.indexOf(aStart);
			
			if (aStartIndex >= 0) {
				aStartIndex += aStart.length();
				
				int anEndIndex = aSource.indexOf(anEnd, aStartIndex);
				
				if (anEndIndex >= 0) {
					// When include is set, the markers themselves are replaced too: "x[y]z" with
					// "-" becomes "x-z" instead of "x[-]z".
					if (include) {
						aStartIndex-=aStart.length();
						anEndIndex+=anEnd.length();
					}
					return removeExtraction(aSource, aStartIndex, anEndIndex, aReplacement);
				}
			}
			// The source comes back unchanged when either marker is missing.
			return aSource;
		}
		
		@DartIgnore
		public static String removeExtraction(final String aSource, final int aStartIndex, final int anEndIndex, final String aReplacement) {
			// Keeps [0, aStartIndex) and [anEndIndex, end) and puts the replacement between them.
			return new StringBuilder(aSource.substring(0, aStartIndex)).append(aReplacement).append(aSource.substring(anEndIndex, aSource.length())).toString();
		}
		
		/**
		 * Simulate une tabulation, en renvoyant un aToken <code>aCount</code> fois.
		 * @param aToken
		 * @param aCount le nombre de tabulation a simuler
		 * @return le String simulant la tabulation.
		 */
		@DartName(name = "simulateTabulationToken")
		public final static String simulateTabulation(final String aToken, final int aCount) {
			final StringBuilder buffer = new StringBuilder();
			// A count of zero or less gives an empty string.
			for (int i = 0; i < aCount; i++) {
				buffer.append(aToken);
			}
			return buffer.toString();
		}

		public static char toUpperCase(char aChar) {
			return Character.toUpperCase(aChar);
		}
		
		public static Logger getLogger(final Class<?> aClass) {
			return getLogger(aClass.getName());
		}

		@DartName(name = "getLoggerFromName")
		public static Logger getLogger(final String aName) {
			// Logging setup runs on every request. A failure there is only printed, so a logger is
			// still returned.
			try {
				JavaInterface.getInstance().getLoggingInterface().initLogging();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The standard Logger returns the same instance for the same name.
			return Logger.getLogger(aName);
		}

		@DartIgnore
		public static void logError(Logger logger, Throwable e) {
			// The error goes both to standard error and to the logger at SEVERE level.
			e.printStackTrace();
			logger.log(Level.SEVERE, e.getMessage(), e);
		}

		/**
		 * Simulate une tabulation, en renvoyant un aToken "\t" aCount fois.
		 * @param aCount le nombre de tabulation a simuler
		 * @return le String simulant la tabulation.
		 */
		public final static String simulateTabulation(final int aCount) {
			return simulateTabulation("\t", aCount);
		}
		
		
	
	
	public static void main(String[] args) {
		// One try wraps the whole loop, so the first failed read or delete stops the remaining
		// deletions.
		try {
			final List<String> aLineList = FileUtil.getLineList("C:\\test\\gitfiletodelete.txt");
			for (String aFilePath : aLineList) {
				// Each listed path is trimmed and made absolute under a fixed root directory
				// before it is deleted.
				aFilePath = "C:\\maven-repo\\" + aFilePath.trim();
				FileUtil.deleteFile(aFilePath);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
