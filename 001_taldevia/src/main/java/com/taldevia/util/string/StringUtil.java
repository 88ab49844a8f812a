/*
 * Static string helpers: marker encoding of URL path segments, blank checks, balanced-delimiter
 * search and removal, whitespace cleanup and line wrapping, literal search and replace, and
 * conversion between separated text and lists, sets, maps and arrays. Most methods send null or
 * whitespace-only input through isEmptyOrNull and give back null, empty text, zero or the input
 * itself. Parsing goes through parseStringToken, which feeds each non-empty token to a
 * StringTokenAnalyser whose collected data the parse methods return. Newline-separated text goes
 * instead through getLines, which delegates to the string interface held by JavaInterface. The
 * formatAsString overloads do the reverse, joining elements with a separator and no trailing one.
 */
package com.taldevia.util.string;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;
import com.taldevia.util.collection.CollectionUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringUtil {

	/**
	 * Each symbol becomes a word marker, so "a/b%" gives "a_slash_b_percent_". The patterns are
	 * regexes, which is why the backslash and braces are escaped.
	 */
	public static String encodeUrlPathSegment(final String aSegment) {
		String aValue = aSegment;
		if (aSegment != null) {
			aValue = aValue.replaceAll("/", "_slash_");
			aValue = aValue.replaceAll("\\\\", "_antislash_");
			aValue = aValue.replaceAll("\\{", "_braceopen_");
			aValue = aValue.replaceAll("\\}", "_braceclose_");
			aValue = aValue.replaceAll("%", "_percent_");
		}
		return aValue;
	}

	/**
	 * Reverses encodeUrlPathSegment marker by marker. Text that already held a marker such as
	 * "_slash_" before encoding also turns into the symbol. The backslash replacement is doubled
	 * because replaceAll treats a backslash in the replacement as an escape.
	 */
	public static String decodeUrlPathSegment(final String aSegment) {
		String aValue = aSegment;
		if (aSegment != null) {
			aValue = aValue.replaceAll("_slash_", "/");
			aValue = aValue.replaceAll("_antislash_", "\\\\");
			aValue = aValue.replaceAll("_braceopen_", "{");
			aValue = aValue.replaceAll("_braceclose_", "}");
			aValue = aValue.replaceAll("_percent_", "%");
		}
		return aValue;
	}

	/**
	 * trim strips every char up to a space, so "  \t" counts as empty just like null.
	 */
	public static boolean isEmptyOrNull(final String aString) {
		if (aString == null || aString.trim().length() < 1)
			return true;
		return false;
	}

	/**
	 * Only the five letters a, e, i, o and u count, after lowercasing, so 'E' is true and 'y' is
	 * false.
	 */
	public static boolean isVowel(final char aChar) {
		return CollectionUtil.paramContained(Character.toLowerCase(aChar), new char[] { 'a', 'e', 'i', 'o', 'u' });
	}

	/**
	 * Cuts every balanced open...close span, delimiters included. For "a(b(c)d)e" with "(" and
	 * ")", findClosing returns 7, so "a" and "e" join into "ae". The next search starts where the
	 * cut was made, so text pulled in after the cut is checked too. An unclosed opener stops the
	 * loop and leaves the rest as it is.
	 */
	public static String remove(String aValue, String open, String close) {
		int start = aValue.indexOf(open);
		while (start >= 0) {
			// A result of -1 or 0 means no usable closer, so the loop ends.
			int end = findClosing(aValue, start, open, close);
			if (end <= 0)
				break;
			String before = aValue.substring(0, start);
			String after = aValue.substring(end + close.length(), aValue.length());
			aValue = before + after;
			start = aValue.indexOf(open, before.length());
		}
		return aValue;
	}

	@DartName(name = "findClosingChar")
	public static int findClosing(String aValue, int start, char open, char close) {
		// The opener is searched at or after start, so start does not have to point at it.
		start = aValue.indexOf(open, start);
		if (start >= 0) {
			int end = aValue.indexOf(close, start + 1);
			if (end > 0) {
				String aSubString = aValue.substring(start + 1, end);
				// Moves to the next closer until the text between has as many openers as closers.
				// For "f(a(b)c)", the first closer at 5 leaves "a(b", which is unbalanced, so it
				// moves to 7 and gets "a(b)c". When no closer is left, end becomes -1 and is
				// returned.
				while (count(aSubString, open) != count(aSubString, close)) {
					end = aValue.indexOf(close, end + 1);
					if (end > 0)
						aSubString = aValue.substring(start + 1, end);
					else
						break;
				}
				return end;
			}
		}
		return -1;
	}

	@DartName(name = "findClosingString")
	public static int findClosing(String aValue, int start, String open, String close) {
		start = aValue.indexOf(open, start);
		if (start >= 0) {
			int end = aValue.indexOf(close, start + 1);
			if (end > 0) {
				String aSubString = aValue.substring(start + 1, end);
				while (count(aSubString, open) != count(aSubString, close)) {
					end = aValue.indexOf(close, end + 1);
					if (end > 0)
						aSubString = aValue.substring(start + 1, end);
					else
						break;
				}
				return end;
			}
		}
		return -1;
	}

	@DartName(name = "countChar")
	public static int count(String aValue, char aSearchedChar) {
		int count = 0;
		for (char aChar : aValue.toCharArray()) {
			if (aChar == aSearchedChar)
				count++;
		}
		return count;
	}

	/**
	 * Each "\r" becomes "\n", so "\r\n" first makes an empty line. Every blank line is then
	 * dropped, not only repeated ones, and each kept line ends with "\n". Blank content comes back
	 * with only the "\r" change.
	 */
	@DartIgnore
	public static String removeMultipleBlankLines(String aContent) {
		aContent = aContent.replaceAll("\r", "\n");
		List<String> aLineList = getLines(aContent);
		if (!CollectionUtil.isEmptyOrNull(aLineList)) {
			StringBuilder buffer = new StringBuilder();
			for (String aLine : aLineList) {
				if (!StringUtil.isEmptyOrNull(aLine)) {
					buffer.append(aLine + "\n");
				}
			}
			return buffer.toString();
		}
		return aContent;
	}

	/**
	 * One replaceAll pass halves a run of spaces, so the loop repeats. "a   b" becomes "a  b" and
	 * then "a b". Tabs become spaces first, so they collapse too.
	 */
	public static String removeMultipleSpaces(String aContent) {
		aContent = aContent.replaceAll("\t", " ");
		while (aContent.indexOf("  ") >= 0) {
			aContent = aContent.replaceAll("  ", " ");
		}
		return aContent;
	}

	/**
	 * Builds one indent of indentSize spaces and repeats it indentCount times, so (2, 4) gives 8
	 * spaces. A count of zero or less gives "".
	 */
	public static String getIndentation(int indentCount, int indentSize) {
		String anIndent = "";
		for (int i = 0; i < indentSize; i++) {
			anIndent = anIndent + " ";
		}
		String aString = "";
		for (int i = 0; i < indentCount; i++) {
			aString = aString + (anIndent);
		}
		return aString;
	}

	@DartName(name = "getIndentationToken")
	public static String getIndentation(int indentCount, String anIndent) {
		String aString = "";
		for (int i = 0; i < indentCount; i++) {
			aString = aString + (anIndent);
		}
		return aString;
	}

	/**
	 * Wraps each line longer than aLength at its last space within the first aLength chars and
	 * wraps the rest by recursion. For "aa bb cc" and 5, the break is the space at 2, giving
	 * "aa\nbb cc". A line with no such space, or whose only one is at index 0, is kept whole.
	 * Lines are joined with "\n", and none is added after the last.
	 */
	public static String cutContent(String aValue, int aLength) {
		if (!isEmptyOrNull(aValue)) {
			StringBuilder buffer = new StringBuilder();
			List<String> aLineList = getLines(aValue);
			for (int i = 0; i < CollectionUtil.getLength(aLineList); i++) {
				String aLine = aLineList.get(i);
				int aLineLength = aLine.length();
				if (aLineLength > aLength) {
					int lastSpaceIndex = getLastSpaceIndexBeforeLineWidth(aLine, aLength);
					if (lastSpaceIndex > 0) {
						String start = aLine.substring(0, lastSpaceIndex);
						// A newline inside the kept part moves the break up to it, so no piece
						// holds a newline.
						int breakIndex = start.indexOf('\n');
						if (breakIndex > 0) {
							lastSpaceIndex = breakIndex;
							start = aLine.substring(0, lastSpaceIndex);
						}
						String end = aLine.substring(lastSpaceIndex + 1, aLine.length());
						buffer.append(start);
						buffer.append('\n');
						end = cutContent(end, aLength);
						buffer.append(end);
					} else {
						buffer.append(aLine);
					}
				} else {
					buffer.append(aLine);
				}
				if (i < aLineList.size() - 1)
					buffer.append('\n');
			}
			return buffer.toString();
		}
		return aValue;
	}

	/**
	 * The buffer length is i + 1, so this returns the last space among the first aMaxLineWidth
	 * chars, or -1 if there is none. For a shorter line it is the last space anywhere.
	 */
	private static int getLastSpaceIndexBeforeLineWidth(String aLine,
			int aMaxLineWidth) {
		final StringBuilder buffer = new StringBuilder();
		int lastSpaceIndex = -1;
		for (int i = 0; i < aLine.length(); i++) {
			char aChar = aLine.charAt(i);
			buffer.append(aChar);
			if (aChar == ' ')
				lastSpaceIndex = i;
			int aBufferWidth = buffer.length();
			if (aBufferWidth >= aMaxLineWidth) {
				return lastSpaceIndex;
			}
		}
		return lastSpaceIndex;
	}

	/**
	 * getBytes() without an argument uses the platform default charset. Those bytes are then read
	 * back as the given encoding. Blank content is returned unchanged.
	 */
	public static String decode(String aContent, Charset encoding) throws Exception {
		if (!isEmptyOrNull(aContent)) {
			aContent = new String(aContent.getBytes(), encoding);
		}
		return aContent;
	}

	/**
	 * Literal replacement, unlike String.replaceAll, so tokens such as "." or "$" need no
	 * escaping.
	 */
	public static String replaceAll(final String aContent, final String aSearchedToken, final String aReplaceToken) {
		final StringBuilder buffer = new StringBuilder(aContent);
		StringUtil.replaceAll(buffer, aSearchedToken, aReplaceToken);
		return buffer.toString();
	}

	@DartName(name = "replaceAllInBuffer")
	public static void replaceAll(final StringBuilder buffer, final String aSearchedToken, final String aReplaceToken) {
		String aContent = buffer.toString();
		int index = aContent.indexOf(aSearchedToken);
		while (index >= 0) {
			aContent = aContent.substring(0, index) + aReplaceToken
					+ aContent.substring(index + aSearchedToken.length(), aContent.length());
			// The search resumes after the inserted text, so a replacement that contains the token
			// is not replaced again. With "aa", "a" and "ab" the result is "abab".
			index = aContent.indexOf(aSearchedToken, index + aReplaceToken.length());
		}
		buffer.setLength(0);
		buffer.append(aContent);
	}

	/**
	 * Cuts the text into pieces of size chars with a shorter last piece, so "abcdefg" and 3 give
	 * ["abc", "def", "g"]. Text no longer than size comes back as a single piece, and null gives
	 * null.
	 */
	public static List<String> split(String aContent, int size) {
		if (aContent != null) {
			if (aContent.length() <= size) {
				List<String> aStringList = new ArrayList<String>();
				aStringList.add(aContent);
				return aStringList;
			}
			List<String> aStringList = new ArrayList<String>();
			StringBuilder buffer = new StringBuilder(size);
			for (int i = 0; i < aContent.length(); i++) {
				buffer.append(aContent.charAt(i));
				if (buffer.length() == size || i == aContent.length() - 1) {
					aStringList.add(buffer.toString());
					buffer = new StringBuilder(size);
				}
			}
			return aStringList;
		}
		return null;
	}

	/**
	 * Returns -1 for blank content, even when the token is spaces. The token needs at least one
	 * char, since its first char is read, and a match must fit inside the content.
	 */
	public static int indexOf(String aContent, String aSearchedToken) {
		if (!isEmptyOrNull(aContent)) {
			for (int i = 0; i < aContent.length(); i++) {
				boolean equals = aContent.charAt(i) == aSearchedToken.charAt(0);
				if (equals) {
					if (i + aSearchedToken.length() <= aContent.length()) {
						String aComparable = aContent.substring(i, i + aSearchedToken.length());
						if (equals(aComparable, aSearchedToken)) {
							return i;
						}
					}
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * A first-char check on uppercased chars, then a full equalsIgnoreCase on the candidate piece.
	 */
	public static int indexOfIgnoreCase(String aContent, String aSearchedToken) {
		if (!isEmptyOrNull(aContent)) {
			for (int i = 0; i < aContent.length(); i++) {
				boolean equals = Character.toUpperCase(aContent.charAt(i)) == Character
						.toUpperCase(aSearchedToken.charAt(0));
				if (equals) {
					if (i + aSearchedToken.length() <= aContent.length()) {
						String aComparable = aContent.substring(i, i + aSearchedToken.length());
						if (equalsIgnoreCase(aComparable, aSearchedToken)) {
							return i;
						}
					}
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Null-safe: two nulls are equal, and null never equals text.
	 */
	public static boolean equals(String aValue1, String aValue2) {
		if (aValue1 == null && aValue2 == null)
			return true;
		if (aValue1 != null && aValue2 != null) {
			return aValue1.equals(aValue2);
		}
		return false;
	}

	public static boolean equalsIgnoreCase(String aValue1, String aValue2) {
		if (aValue1 == null && aValue2 == null)
			return true;
		if (aValue1 != null && aValue2 != null) {
			return aValue1.equalsIgnoreCase(aValue2);
		}
		return false;
	}

	@DartName(name = "countToken")
	public static int count(String aContent, String aSearchedToken) {
		if (!isEmptyOrNull(aContent)) {
			int count = 0;
			int index = -1;
			while ((index = indexOf(aContent, aSearchedToken)) >= 0) {
				count++;
				aContent = aContent.substring(index + aSearchedToken.length(), aContent.length());
			}
			return count;
		}
		return 0;
	}

	/**
	 * Empty tokens are skipped, so "a,,b," calls the analyser with "a" and "b" only. The last
	 * token is flushed after the loop because no separator follows it.
	 */
	public static void parseStringToken(final String aFormatedValue, char aSeparator, StringTokenAnalyser anAnalyser) {
		if (!isEmptyOrNull(aFormatedValue)) {
			StringBuilder buffer = new StringBuilder();
			for (char aChar : JavaInterface.getInstance().getStringInterface().toCharArray(aFormatedValue)) {
				if (aChar == aSeparator) {
					if (buffer.length() > 0) {
						String aToken = buffer.toString();
						anAnalyser.analyse(aToken);
					}
					buffer.setLength(0);
				} else {
					buffer.append(aChar);
				}
			}
			if (buffer.length() > 0) {
				String aToken = buffer.toString();
				anAnalyser.analyse(aToken);
			}
			buffer.setLength(0);
		}
	}

	/**
	 * The analyser is given the key separator and each token cut by the value separator. Blank
	 * input gives null.
	 */
	public static Map<String, String> parseAsStringMap(final String aFormatedValue, char aValueSeparator,
			char aKeySeparator) {
		if (!isEmptyOrNull(aFormatedValue)) {
			StringTokenAnalyserForMap anAnalyser = new StringTokenAnalyserForMap(aKeySeparator);
			StringUtil.parseStringToken(aFormatedValue, aValueSeparator, anAnalyser);
			return anAnalyser.getData();
		}
		return null;
	}

	public static List<String> getLines(final String aFormatedValue) {
		if (!isEmptyOrNull(aFormatedValue)) {
			return JavaInterface.getInstance().getStringInterface().getLines(aFormatedValue);
		}
		return null;
	}

	public static List<String> parseAsStringList(final String aFormatedValue, char aSeparator) {
		// Newline-separated text comes from getLines instead of parseStringToken.
		if (aSeparator == '\n')
			return getLines(aFormatedValue);
		if (!isEmptyOrNull(aFormatedValue)) {
			StringTokenAnalyserForList anAnalyser = new StringTokenAnalyserForList();
			StringUtil.parseStringToken(aFormatedValue, aSeparator, anAnalyser);
			return anAnalyser.getData();
		}
		return null;
	}

	public static String[] parseAsStringArray(final String aFormatedValue, char aSeparator) {
		List<String> aValues = parseAsStringList(aFormatedValue, aSeparator);
		// An empty or null list gives null, not an empty array.
		if (!CollectionUtil.isEmptyOrNull(aValues))
			return aValues.toArray(new String[aValues.size()]);
		return null;
	}

	@DartIgnore
	public static byte[] parseAsByteArray(final String aFormatedValue, char aSeparator) {
		List<String> aValues = parseAsStringList(aFormatedValue, aSeparator);
		if (!CollectionUtil.isEmptyOrNull(aValues)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (String aToken : aValues) {
				// Byte.parseByte accepts only -128 to 127 and throws NumberFormatException on any
				// other token.
				out.write(Byte.parseByte(aToken));
			}
			return out.toByteArray();
		}
		return null;
	}

	public static int[] parseAsIntArray(final String aFormatedValue, char aSeparator) {
		List<String> aValues = parseAsStringList(aFormatedValue, aSeparator);
		if (!CollectionUtil.isEmptyOrNull(aValues)) {
			int[] anArray = new int[aValues.size()];
			for (int i = 0; i < aValues.size(); i++) {
				// Integer.parseInt throws NumberFormatException on a token that is not an integer.
				anArray[i] = Integer.parseInt(aValues.get(i));
			}
			return anArray;
		}
		return null;
	}

	public static Set<String> parseAsStringSet(final String aFormatedValue, char aSeparator) {
		List<String> aValues = parseAsStringList(aFormatedValue, aSeparator);
		if (!CollectionUtil.isEmptyOrNull(aValues)) {
			// The HashSet drops duplicates and does not keep token order.
			return new HashSet<String>(aValues);
		}
		return null;
	}

	@DartName(name = "formatAsString")
	public static String formatAsString(final Object anObject) {
		return formatAsString(anObject, null);
	}

	@DartName(name = "formatAsStringObjectWithDefaultValue")
	public static String formatAsString(final Object anObject, final String aDefaultValue) {
		if (anObject != null)
			return anObject.toString();
		return aDefaultValue;
	}
	
	@DartName(name = "formatAsStringIntArray")
	public static String formatAsString(final int[] aCollection, final char aSeparator, String aDecimalPattern) {
		if (!CollectionUtil.isEmptyOrNull(aCollection)) {
			DecimalFormat aDecimalFormat = new DecimalFormat(aDecimalPattern);
			List<String> aStringCollection = new ArrayList<String>();
			for (int aValue : aCollection) {
				aStringCollection.add(aDecimalFormat.format(aValue));
			}
			return formatAsString(aStringCollection, aSeparator);
		}
		return "";
	}
	
	@DartName(name = "formatAsStringStringArray")
	public static String formatAsString(final String[] aCollection, final char aSeparator) {
		if (!CollectionUtil.isEmptyOrNull(aCollection)) {
			StringBuilder buffer = new StringBuilder(1024);
			for (int i = 0; i < aCollection.length; i++) {
				buffer.append(aCollection[i]);
				if (i != aCollection.length - 1)
					buffer.append(aSeparator);
			}
			return buffer.toString();
		}
		return "";
	}										

	@DartName(name = "formatAsStringList")
	public static String formatAsString(final List<?> aCollection, final char aSeparator) {
		if (!CollectionUtil.isEmptyOrNull(aCollection)) {
			StringBuilder buffer = new StringBuilder(1024);
			int index = 0;
			for (Object aValue : aCollection) {
				buffer.append(formatAsString(aValue));
				if (index != CollectionUtil.getLength(aCollection) - 1)
					buffer.append(aSeparator);
				index++;
			}
			return buffer.toString();
		}
		return "";
	}

	@DartName(name = "formatAsStringSet")
	public static String formatAsString(final Set<?> aCollection, final char aSeparator) {
		if (!CollectionUtil.isEmptyOrNull(aCollection)) {
			StringBuilder buffer = new StringBuilder(1024);
			int index = 0;
			for (Object aValue : aCollection) {
				buffer.append(formatAsString(aValue));
				if (index != CollectionUtil.getLength(aCollection) - 1)
					buffer.append(aSeparator);
				index++;
			}
			return buffer.toString();
		}
		return "";
	}

	@DartName(name = "formatAsStringByteArray")
	public static String formatAsString(final byte[] aCollection, final char aSeparator) {
		if (!CollectionUtil.isEmptyOrNull(aCollection)) {
			StringBuilder buffer = new StringBuilder(1024);
			for (int i = 0; i < aCollection.length; i++) {
				buffer.append(Byte.toString(aCollection[i]));
				if (i < aCollection.length - 1)
					buffer.append(aSeparator);
			}
			return buffer.toString();
		}
		return "";
	}

	@DartName(name = "formatAsStringMap")
	public static String formatAsString(final Map<?, ?> aMap, final char aValueSeparator, final char aKeySeparator) {
		if (!CollectionUtil.isEmptyOrNull(aMap)) {
			StringBuilder buffer = new StringBuilder(1024);
			List<Object> aKeyList = new ArrayList<Object>(aMap.keySet());
			for (int i = 0; i < CollectionUtil.getLength(aKeyList); i++) {
				Object aKey = aKeyList.get(i);
				Object aValue = aMap.get(aKey);
				buffer.append(aKey);
				buffer.append(aKeySeparator);
				buffer.append(formatAsString(aValue));
				if (i < CollectionUtil.getLength(aKeyList) - 1)
					buffer.append(aValueSeparator);
			}
			return buffer.toString();
		}
		return "";
	}

	/**
	 * Prints the result of an encode and decode round trip, which gives the input back because it
	 * holds no marker words.
	 */
	public static void main(String[] args) {
		System.out.println(StringUtil
				.decodeUrlPathSegment(StringUtil.encodeUrlPathSegment("%{DJ Sample Artist's Extended Radio Mix}.mp3")));
	}

}
