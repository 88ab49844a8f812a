/*
 * Static text helpers: dropping blank lines and repeated spaces, building indentation, wrapping
 * long lines at spaces, literal search and replace, fixed-size splitting and comparison that
 * tolerates null. cutContent relies on getLastSpaceIndexBeforeLineWidth to choose break points,
 * and count builds on indexOf, which builds on equals, so a change to those changes the results of
 * the methods that call them.
 */
package com.taldevia.util.string;

import com.taldevia.util.Util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {

	/* string coding */
	public static final String ENCODING_UTF_8 = "UTF-8";
	public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";

	public static boolean isVowel(char aChar) {
		return Util.paramContained(Character.toLowerCase(aChar), new char[] { 'a','e','i','o','u' });
	}
	
	/**
	 * Carriage returns become newlines first, so CRLF and lone CR input split the same way; any
	 * empty piece this produces is dropped, and every kept line ends with a newline.
	 */
	public static String removeMultipleBlankLines(String aContent) {
		aContent = aContent.replaceAll("\r", "\n");
		List<String> aLineList = Util.parseAsStringList(aContent, '\n');
		if (!Util.isEmptyOrNull(aLineList)) {
			StringBuilder buffer = new StringBuilder();
			for (String aLine : aLineList) {
				if (!Util.isEmptyOrNull(aLine)) {
					buffer.append(aLine+"\n");
				}
			}
			return buffer.toString();
		}
		else {
			return aContent;
		}
	}
	
	/**
	 * Tabs become spaces, then double spaces are collapsed until none remain; "a    b" becomes "a
	 * b" on the first pass and "a b" on the second.
	 */
	public static String removeMultipleSpaces(String aContent) {
		aContent = aContent.replaceAll("\t", " ");
		while(aContent.indexOf("  ") >= 0) {
			aContent = aContent.replaceAll("  ", " ");
		}
		return aContent;
	}
	
	/**
	 * Repeats indentSize spaces indentCount times, so (2, 4) gives eight spaces; a zero or
	 * negative count gives an empty string.
	 */
	public static String getIndentation(int indentCount, int indentSize) {
		String anIndent = "";
		for (int i=0;i<indentSize;i++) {
			anIndent += " ";
		}
		String aString = "";
		for (int i=0;i<indentCount;i++) {
			aString += anIndent;
		}
		return aString;
	}
	
	public static String getIndentation(int indentCount, String anIndent) {
		String aString = "";
		for (int i=0;i<indentCount;i++) {
			aString += anIndent;
		}
		return aString;
	}

	/**
	 * Wraps each line longer than aLength at the last space within its first aLength characters,
	 * drops that space and wraps the rest recursively; at width 10, "desc desc desc desc" becomes
	 * "desc desc" and "desc desc". A line with no space before the limit, or only one at index 0,
	 * is kept whole.
	 */
	public static String cutContent(String aValue, int aLength) {
		if (!Util.isEmptyOrNull(aValue)) {
			StringBuilder buffer = new StringBuilder();
			List<String> aLineList = Util.parseAsStringList(aValue, '\n');
			for (int i=0;i<aLineList.size();i++) {
				String aLine = aLineList.get(i);
				int aLineLength = aLine.length();
				if (aLineLength > aLength) {
					int lastSpaceIndex = getLastSpaceIndexBeforeLineWidth(aLine, aLength);
					if (lastSpaceIndex > 0) {
						String start = aLine.substring(0,lastSpaceIndex);
						int breakIndex = start.indexOf('\n');
						if (breakIndex > 0) {
							lastSpaceIndex = breakIndex;
							start = aLine.substring(0,lastSpaceIndex);
						}
						String end = aLine.substring(lastSpaceIndex+1, aLine.length());
						buffer.append(start);
						buffer.append('\n');
						end = cutContent(end, aLength);
						buffer.append(end);
					}
					else {
						buffer.append(aLine);
					}
				}
				else {
					buffer.append(aLine);
				}
				// Separators go only between list entries, so no newline is added after the last
				// one.
				if (i < aLineList.size()-1) {
					buffer.append('\n');
				}
			}
			return buffer.toString();
		}
		else {
			return aValue;
		}
	}

	/**
	 * Reads at most aMaxLineWidth characters and returns the index of the last space among them,
	 * or -1 if there is none; the builder only counts how many characters were read.
	 */
	private static int getLastSpaceIndexBeforeLineWidth(String aLine, int aMaxLineWidth) {
		StringBuilder buffer = new StringBuilder();
		int lastSpaceIndex = -1;
		for (int i=0;i<aLine.length();i++) {
			char aChar = aLine.charAt(i);
			buffer.append(aChar);
			if (aChar == ' ') {
				lastSpaceIndex = i;
			}
			int aBufferWidth = buffer.length();
			if (aBufferWidth >= aMaxLineWidth) {
				return lastSpaceIndex;
			}
		}
		return lastSpaceIndex;
	}

	/**
	 * Turns the string into bytes with the platform default charset and decodes those bytes as the
	 * given charset, so the result depends on the platform default.
	 */
	public static String decode(String aContent, Charset encoding) throws Exception {
		if (!Util.isEmptyOrNull(aContent)) {
			aContent = new String(aContent.getBytes(), encoding);
		}
		return aContent;
	}

	public static String replaceAll(String aContent, String aSearchedToken, String aReplaceToken) {
		StringBuilder buffer = new StringBuilder(aContent);
		replaceAll(buffer, aSearchedToken, aReplaceToken);
		return buffer.toString();
	}

	/**
	 * Replaces the literal text in place, without regular expressions; each new search starts
	 * after the inserted text, so a replacement that contains the token, such as "&" to "&amp;",
	 * is not replaced again.
	 */
	public static void replaceAll(StringBuilder aContent, String aSearchedToken, String aReplaceToken) {
		int index = aContent.indexOf(aSearchedToken);
		while (index >= 0) {
			aContent.replace(index, index + aSearchedToken.length(), aReplaceToken);
			index = aContent.indexOf(aSearchedToken, index + aReplaceToken.length());
		}
	}
	
	/**
	 * Cuts the text into pieces of size characters, with the remainder in the last piece;
	 * "abcdefg" with size 3 gives "abc", "def", "g". Text no longer than size comes back as one
	 * piece, and null gives null.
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
			for (int i=0;i<aContent.length();i++) {
				buffer.append(aContent.charAt(i));
				if (buffer.length() == size || i == aContent.length()-1) {
					aStringList.add(buffer.toString());
					buffer = new StringBuilder(size);
				}
			}
			return aStringList;
		}
		else {
			return null;
		}
	}

	/**
	 * Finds the first match by checking the first character, then comparing the full-length
	 * substring; empty or null content gives -1, and the token must not be empty because its first
	 * character is read.
	 */
	public static int indexOf(String aContent, String aSearchedToken) {
		if (!Util.isEmptyOrNull(aContent)) {
			for (int i=0;i<aContent.length();i++) {
				char aChar1 = aContent.charAt(i);
				char aChar2 = aSearchedToken.charAt(0);
				boolean equals = (aChar1 == aChar2);
				if (equals) {
					if (i + aSearchedToken.length() <= aContent.length()) {
						String aComparable = aContent.substring(i,i+aSearchedToken.length());
						if (equals(aComparable, aSearchedToken)) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same scan as indexOf, but characters and substrings are compared without regard to case.
	 */
	public static int indexOfIgnoreCase(String aContent, String aSearchedToken) {
		if (!Util.isEmptyOrNull(aContent)) {
			for (int i=0;i<aContent.length();i++) {
				char aChar1 = aContent.charAt(i);
				char aChar2 = aSearchedToken.charAt(0);
				boolean equals = (Character.toUpperCase(aChar1) == Character.toUpperCase(aChar2));
				if (equals) {
					if (i + aSearchedToken.length() <= aContent.length()) {
						String aComparable = aContent.substring(i,i+aSearchedToken.length());
						if (equalsIgnoreCase(aComparable, aSearchedToken)) {
							return i;
						}
					}
				}
			}
		}
		return -1;
	}

	/* equals without null exception */
	public static boolean equals(String aValue1, String aValue2) {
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

	/* ignore case equals without null exception */
	public static boolean equalsIgnoreCase(String aValue1, String aValue2) {
		if (aValue1 == null && aValue2 == null) {
			return true;
		}
		else if (aValue1 == null || aValue2 == null) {
			return false;
		}
		else {
			return aValue1.equalsIgnoreCase(aValue2);
		}
	}

	/**
	 * Counts non-overlapping matches by cutting away everything up to the end of each match;
	 * "aaaa" with "aa" gives 2.
	 */
	public static int count(String aContent, String aSearchedToken) {
		if (!Util.isEmptyOrNull(aContent)) {
			int count = 0;
			int index = -1;
			while((index = indexOf(aContent, aSearchedToken)) >= 0) {
				aContent = aContent.substring(index+aSearchedToken.length(), aContent.length());
				count++;
			}
			return count;
		}
		else {
			return 0;
		}
	}

	/**
	 * Demo that wraps five long lines at width 20, then prints the search result 1 and an
	 * occurrence count.
	 */
	public static void main(String[] args) {
		StringBuilder aContent = new StringBuilder();
		for (int i=0;i<5;i++) {
			aContent.append("desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc.\n");
		}
		System.out.println(aContent);
		String aFormatedContent = cutContent(aContent.toString(), 20);
		System.out.println("*******************************");
		System.out.println(aFormatedContent);
		System.out.println(indexOf(" desc", "desc"));
		System.out.println(count("  descdescdesc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc", "desc"));
	}

}
