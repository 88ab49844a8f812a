/*
 * Static string helpers: blank checks, whitespace collapsing, word wrapping, literal search,
 * counting, replacing, and conversion between delimited text and arrays, lists, sets, maps and
 * bytes. Every parseAs method passes its input to parseStringToken, which hands each non-empty
 * token to a StringTokenAnalyser callback that fills that method's result. The formatAsString
 * overloads do the reverse, joining elements with one separator, so formatAsString(byte[], ',')
 * output reads back through parseAsByteArray with the same separator. Many methods treat null or
 * whitespace-only input as empty and return null or the input unchanged. No mutable state is
 * shared between calls.
 */
package com.taldevia.util.string;

import com.taldevia.util.collection.CollectionUtil;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class StringUtil {

    /**
     * Charset names; neither constant is read by the code in this class.
     */
    public static final String ENCODING_UTF_8 = "UTF-8";

    public static final String ENCODING_ISO_8859_1 = "ISO-8859-1";

    /**
     * Input is trimmed before the length test, so whitespace-only strings such as "  \t" count as
     * empty, and every method guarded by this check treats them like null.
     */
    public static boolean isEmptyOrNull(String aString) {
        if ((aString == null) || (aString.trim().length() < 1)) {
            return true;
        }

        return false;
    }

    /**
     * Lower-cases first, so 'A' and 'a' both match; only the five Latin letters a, e, i, o, u are
     * considered.
     */
    public static boolean isVowel(char aChar) {
        return CollectionUtil.paramContained(Character.toLowerCase(aChar), new char[]{'a', 'e', 'i', 'o', 'u'});
    }

    /**
     * Drops every blank or whitespace-only line, not only repeated ones, and ends each kept line
     * with "\n". Converting '\r' to '\n' first turns "\r\n" into an empty extra line, which
     * parseStringToken then skips.
     */
    public static String removeMultipleBlankLines(String aContent) {
        aContent = aContent.replaceAll("\r", "\n");

        List<String> aLineList = parseAsStringList(aContent, '\n');
        if (!CollectionUtil.isEmptyOrNull(aLineList)) {
            StringBuilder buffer = new StringBuilder();

            for (String aLine : aLineList) {
                if (!isEmptyOrNull(aLine)) {
                    buffer.append(aLine + "\n");
                }
            }

            return buffer.toString();
        }

        // Reached when parsing yields no list, e.g. whitespace-only content, which comes back with
        // its '\r' characters already turned into '\n'.
        return aContent;
    }

    /**
     * Tabs become spaces first so they collapse too; newlines are left alone.
     */
    public static String removeMultipleSpaces(String aContent) {
        aContent = aContent.replaceAll("\t", " ");

        // One replaceAll pass only halves runs of spaces: "a   b" (three spaces) becomes "a  b",
        // so the loop repeats until "a b" holds no double space.
        while (aContent.indexOf("  ") >= 0) {
            aContent = aContent.replaceAll("  ", " ");
        }

        return aContent;
    }

    /**
     * Builds one indent unit of indentSize spaces, then repeats it indentCount times; (2, 4) gives
     * eight spaces, and zero or negative counts give "".
     */
    public static String getIndentation(int indentCount, int indentSize) {
        String anIndent = "";
        for (int i = 0; i < indentSize; i++) {
            anIndent += " ";
        }

        String aString = "";
        for (int i = 0; i < indentCount; i++) {
            aString += anIndent;
        }

        return aString;
    }

    public static String getIndentation(int indentCount, String anIndent) {
        String aString = "";

        for (int i = 0; i < indentCount; i++) {
            aString += anIndent;
        }

        return aString;
    }

    /**
     * Wraps each line to at most aLength characters by breaking at the last space within the first
     * aLength characters, dropping that space and recursing on the rest. Example with width 5:
     * "aaa bbb ccc" breaks at index 3 into "aaa" and "bbb ccc", and the recursive call splits that
     * into "bbb" and "ccc", giving "aaa\nbbb\nccc". Lines with no space to break at stay longer
     * than the width.
     */
    public static String cutContent(String aValue, int aLength) {
        if (!isEmptyOrNull(aValue)) {
            StringBuilder buffer = new StringBuilder();

            // String.lines() splits on "\n", "\r" and "\r\n" and drops the terminators, so the
            // output is rejoined with '\n' only and carries no trailing newline.
            List<String> aLineList = aValue.lines().toList();

            for (int i = 0; i < CollectionUtil.getLength(aLineList); i++) {
                String aLine = aLineList.get(i);

                int aLineLength = aLine.length();
                if (aLineLength > aLength) {
                    int lastSpaceIndex = getLastSpaceIndexBeforeLineWidth(aLine, aLength);

                    // A space at index 0 is not a usable break point, since it would leave an
                    // empty first part.
                    if (lastSpaceIndex > 0) {
                        String start = aLine.substring(0, lastSpaceIndex);

                        int breakIndex = start.indexOf('\n');
                        if (breakIndex > 0) {
                            lastSpaceIndex = breakIndex;

                            start = aLine.substring(0, lastSpaceIndex);
                        }

                        String end = aLine.substring((lastSpaceIndex + 1), aLine.length());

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

                // Separators go only between lines, so the last line gets no '\n'.
                if (i < (aLineList.size() - 1)) {
                    buffer.append('\n');
                }
            }

            return buffer.toString();
        }

        return aValue;
    }

    /**
     * Returns the index of the last space among the first aMaxLineWidth characters, or -1 when
     * there is none. The buffer length equals i + 1, so the scan stops after index aMaxLineWidth -
     * 1; for "aaa bbb" and width 5 it stops at index 4 and returns 3.
     */
    private static int getLastSpaceIndexBeforeLineWidth(String aLine, int aMaxLineWidth) {
        StringBuilder buffer = new StringBuilder();

        int lastSpaceIndex = -1;

        for (int i = 0; i < aLine.length(); i++) {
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
     * Encodes the string with the platform default charset and decodes those bytes as the given
     * encoding, which reinterprets text that was read with the wrong charset. Null or
     * whitespace-only input is returned unchanged.
     */
    public static String decode(String aContent, Charset encoding) throws Exception {
        if (!isEmptyOrNull(aContent)) {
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
     * Literal, non-regex replacement done in place. Each search resumes just past the inserted
     * replacement, so a replacement containing the token is not rescanned: "aa" with "a" to "ab"
     * becomes "abab".
     */
    public static void replaceAll(StringBuilder aContent, String aSearchedToken, String aReplaceToken) {
        int index = aContent.indexOf(aSearchedToken);
        while (index >= 0) {
            aContent.replace(index, (index + aSearchedToken.length()), aReplaceToken);

            index = aContent.indexOf(aSearchedToken, index + aReplaceToken.length());
        }
    }

    /**
     * Cuts the string into chunks of size characters, the last possibly shorter: ("abcde", 2)
     * gives ["ab", "cd", "e"]. Content no longer than size, including "", returns a one-element
     * list; null returns null.
     */
    public static List<String> split(String aContent, int size) {
        if (aContent != null) {
            if (aContent.length() <= size) {
                List<String> aStringList = new ArrayList<>();
                aStringList.add(aContent);

                return aStringList;
            } else {
                List<String> aStringList = new ArrayList<>();

                StringBuilder buffer = new StringBuilder(size);
                for (int i = 0; i < aContent.length(); i++) {
                    buffer.append(aContent.charAt(i));

                    // The second test flushes the final partial chunk when the input length is not
                    // a multiple of size.
                    if ((buffer.length() == size) || (i == (aContent.length() - 1))) {
                        aStringList.add(buffer.toString());

                        buffer = new StringBuilder(size);
                    }
                }

                return aStringList;
            }
        }

        return null;
    }

    /**
     * Literal search that compares the first character before taking a substring. aSearchedToken
     * must be non-empty, because charAt(0) throws otherwise. Whitespace-only content returns -1
     * even when the token is whitespace, since isEmptyOrNull trims.
     */
    public static int indexOf(String aContent, String aSearchedToken) {
        if (!isEmptyOrNull(aContent)) {
            for (int i = 0; i < aContent.length(); i++) {
                char aChar1 = aContent.charAt(i);
                char aChar2 = aSearchedToken.charAt(0);

                boolean equals = aChar1 == aChar2;
                if (equals) {
                    // Skips candidates too close to the end to hold the whole token, which keeps
                    // substring in range.
                    if (((i + aSearchedToken.length()) <= aContent.length())) {
                        String aComparable = aContent.substring(i, (i + aSearchedToken.length()));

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
     * Same scan as indexOf, but the first characters are compared upper-cased and the candidate
     * through equalsIgnoreCase.
     */
    public static int indexOfIgnoreCase(String aContent, String aSearchedToken) {
        if (!isEmptyOrNull(aContent)) {
            for (int i = 0; i < aContent.length(); i++) {
                char aChar1 = aContent.charAt(i);
                char aChar2 = aSearchedToken.charAt(0);

                boolean equals = Character.toUpperCase(aChar1) == Character.toUpperCase(aChar2);
                if (equals) {
                    if (((i + aSearchedToken.length()) <= aContent.length())) {
                        String aComparable = aContent.substring(i, (i + aSearchedToken.length()));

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
     * Null-safe: two nulls are equal, one null is never equal to a non-null value.
     */
    public static boolean equals(String aValue1, String aValue2) {
        if ((aValue1 == null) && (aValue2 == null)) {
            return true;
        } else if ((aValue1 != null) && (aValue2 != null)) {
            return aValue1.equals(aValue2);
        }

        return false;
    }

    /**
     * Same null handling as equals, with case-insensitive comparison.
     */
    public static boolean equalsIgnoreCase(String aValue1, String aValue2) {
        if ((aValue1 == null) && (aValue2 == null)) {
            return true;
        } else if ((aValue1 != null) && (aValue2 != null)) {
            return aValue1.equalsIgnoreCase(aValue2);
        }

        return false;
    }

    /**
     * Counts non-overlapping matches by cutting the content just past each match and searching
     * again: "aaa" with "aa" gives 1. Once the remainder becomes whitespace-only, indexOf returns
     * -1 and the loop ends.
     */
    public static int count(String aContent, String aSearchedToken) {
        if (!isEmptyOrNull(aContent)) {
            int count = 0;

            int index = -1;
            while ((index = indexOf(aContent, aSearchedToken)) >= 0) {
                count++;

                aContent = aContent.substring((index + aSearchedToken.length()), aContent.length());
            }

            return count;
        }

        return 0;
    }

    /**
     * Splits on a single separator character and passes each token to the analyser in order.
     * Tokens are not trimmed, and empty tokens from leading, trailing or doubled separators are
     * skipped: "a,,b," yields "a" and "b" only.
     */
    public static void parseStringToken(String aFormatedValue, char aSeparator, StringTokenAnalyser anAnalyser) {
        if (!isEmptyOrNull(aFormatedValue)) {
            StringBuilder buffer = new StringBuilder();

            for (char aChar : aFormatedValue.toCharArray()) {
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

            // Flushes the last token, which has no separator after it.
            if (buffer.length() > 0) {
                String aToken = buffer.toString();

                anAnalyser.analyse(aToken);
            }

            buffer.setLength(0);
        }
    }

    /**
     * Each token is split at its first key separator, so "a=1;b=2=3;c" with ';' and '=' gives
     * {a=1, b=2=3}. Tokens without a key separator are ignored, and a repeated key keeps its last
     * value.
     */
    public static Map<String, String> parseAsStringMap(String aFormatedValue, char aValueSeparator, char aKeySeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            Map<String, String> aStringMap = new HashMap<>();

            parseStringToken(aFormatedValue, aValueSeparator, new StringTokenAnalyser() {
                @Override
                public void analyse(String aToken) {
                    int indexOfKeySeparator = aToken.indexOf(aKeySeparator);
                    if (indexOfKeySeparator != -1) {
                        String aKey = aToken.substring(0, indexOfKeySeparator);

                        String aValue = aToken.substring(indexOfKeySeparator + 1, aToken.length());

                        aStringMap.put(aKey, aValue);
                    }
                }
            });

            return aStringMap;
        }

        return null;
    }

    /**
     * Keeps token order and duplicates; null for null or whitespace-only input.
     */
    public static String[] parseAsStringArray(String aFormatedValue, char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            List<String> aStringList = new ArrayList<>();

            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {
                @Override
                public void analyse(String aToken) {
                    /* Add token to string list */
                    aStringList.add(aToken);
                }
            });

            return aStringList.toArray(new String[aStringList.size()]);
        }

        return null;
    }

    /**
     * Each token must parse as a signed decimal byte from -128 to 127 with no surrounding spaces;
     * otherwise Byte.parseByte throws NumberFormatException and no array is returned.
     */
    public static byte[] parseAsByteArray(String aFormatedValue, char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!isEmptyOrNull(aFormatedValue)) {
                parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {
                    @Override
                    public void analyse(String aToken) {
                        /* add token to byte array */
                        out.write(Byte.parseByte(aToken));
                    }

                });
            }

            return out.toByteArray();
        }

        return null;
    }

    /**
     * Tokens parse through Integer.valueOf, so a non-numeric or out-of-range token throws
     * NumberFormatException.
     */
    public static int[] parseAsIntArray(String aFormatedValue, char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            List<Integer> aValueList = new ArrayList<>();

            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {
                @Override
                public void analyse(String aToken) {
                    /* Add token to int list */
                    aValueList.add(Integer.valueOf(aToken));
                }

            });

            /* transform integer list to int array */
            int[] anArray = new int[aValueList.size()];
            // Unboxes the collected Integers into a primitive array of the same order and length.
            for (int i = 0; i < aValueList.size(); i++) {
                anArray[i] = aValueList.get(i).intValue();
            }

            return anArray;
        }

        return null;
    }

    /**
     * A HashSet collapses duplicate tokens and does not keep their order.
     */
    public static HashSet<String> parseAsStringSet(String aFormatedValue, char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            HashSet<String> aStringList = new HashSet<>();

            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {
                @Override
                public void analyse(String aToken) {
                    /* Add token to string set */
                    aStringList.add(aToken);
                }

            });

            return aStringList;
        }

        return null;
    }

    /**
     * Also used by removeMultipleBlankLines to split content into lines.
     */
    public static List<String> parseAsStringList(String aFormatedValue, char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            List<String> aStringList = new ArrayList<>();

            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {
                @Override
                public void analyse(String aToken) {
                    /* Add token to string list */
                    aStringList.add(aToken);
                }

            });

            return aStringList;
        }

        return null;
    }

    public static String formatAsString(Object anObject) {
        return formatAsString(anObject, null);
    }

    /**
     * Returns aDefaultValue only when anObject is null; otherwise the result is whatever
     * anObject.toString() gives.
     */
    public static String formatAsString(Object anObject, String aDefaultValue) {
        if (anObject != null) {
            return anObject.toString();
        }

        return aDefaultValue;
    }

    /**
     * Formats each value with the DecimalFormat pattern, then joins through the Collection
     * overload: [5, 12] with pattern "00" and ',' gives "05,12".
     */
    public static String formatAsString(int[] aCollection, char aSeparator, String aDecimalPattern) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            DecimalFormat aDecimalFormat = new DecimalFormat(aDecimalPattern);

            Collection<String> aStringCollection = new ArrayList<>();

            for (int aValue : aCollection) {
                aStringCollection.add(aDecimalFormat.format(aValue));
            }

            return formatAsString(aStringCollection, aSeparator);
        }

        return null;
    }

    /**
     * A null element is written as the text "null" by StringBuilder.append; the separator goes
     * between elements only.
     */
    public static String formatAsString(String[] aCollection, char aSeparator) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            StringBuilder buffer = new StringBuilder(1024);

            for (int i = 0; i < aCollection.length; i++) {
                buffer.append(aCollection[i]);
                if (i != (aCollection.length - 1)) buffer.append(aSeparator);
            }

            return buffer.toString();
        }

        return null;
    }

    public static String formatAsString(Object[] aCollection, char aSeparator) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            StringBuilder buffer = new StringBuilder(1024);

            for (int i = 0; i < aCollection.length; i++) {
                // formatAsString(null) returns null, which StringBuilder.append writes as "null".
                buffer.append(formatAsString(aCollection[i]));
                if (i != (aCollection.length - 1)) buffer.append(aSeparator);
            }

            return buffer.toString();
        }

        return null;
    }

    /**
     * The separator is skipped after the element whose position equals
     * CollectionUtil.getLength(aCollection) - 1.
     */
    public static String formatAsString(Collection<?> aCollection, String aSeparator) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            StringBuilder buffer = new StringBuilder(1024);

            int index = 0;

            for (Object aValue : aCollection) {
                buffer.append(formatAsString(aValue));
                if (index != (CollectionUtil.getLength(aCollection) - 1)) {
                    buffer.append(aSeparator);
                }

                index++;
            }

            return buffer.toString();
        }

        return null;
    }

    public static String formatAsString(Collection<?> aCollection, char aSeparator) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            StringBuilder buffer = new StringBuilder(1024);

            int index = 0;

            for (Object aValue : aCollection) {
                buffer.append(formatAsString(aValue));
                if (index != (CollectionUtil.getLength(aCollection) - 1)) {
                    buffer.append(aSeparator);
                }

                index++;
            }

            return buffer.toString();
        }

        return null;
    }

    /**
     * Bytes are written as signed decimals, so -1 becomes "-1", which parseAsByteArray reads back.
     */
    public static String formatAsString(byte[] aCollection, char aSeparator) {
        if (!CollectionUtil.isEmptyOrNull(aCollection)) {
            StringBuilder buffer = new StringBuilder(1024);

            for (int i = 0; i < aCollection.length; i++) {
                buffer.append(Byte.toString(aCollection[i]));
                if (i < (aCollection.length - 1)) {
                    buffer.append(aSeparator);
                }
            }

            return buffer.toString();
        }

        return null;
    }

    /**
     * Writes key, key separator and value for each entry, with the value separator between
     * entries. The order follows the map's key iteration order.
     */
    public static String formatAsString(Map<?, ?> aMap, char aValueSeparator, char aKeySeparator) {
        if (!CollectionUtil.isEmptyOrNull(aMap)) {
            StringBuilder buffer = new StringBuilder(1024);

            List<Object> aKeyList = new ArrayList<>(aMap.keySet());

            for (int i = 0; i < CollectionUtil.getLength(aKeyList); i++) {
                Object aKey = aKeyList.get(i);

                Object aValue = aMap.get(aKey);

                buffer.append(aKey);
                buffer.append(aKeySeparator);
                buffer.append(formatAsString(aValue));
                if (i < (CollectionUtil.getLength(aKeyList) - 1)) {
                    buffer.append(aValueSeparator);
                }
            }

            return buffer.toString();
        }

        return null;
    }

    /**
     * Demonstration: prints five long lines before and after wrapping to width 20. indexOf("
     * desc", "desc") prints 1, because index 0 holds a space and the match starts at index 1.
     */
    public static void main(String[] args) {
        StringBuilder aContent = new StringBuilder();

        for (int i = 0; i < 5; i++) {
            aContent.append("desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc." + "\n");
        }
        System.out.println(aContent);

        String aFormatedContent = cutContent(aContent.toString(), 20);
        System.out.println("*******************************");
        System.out.println(aFormatedContent);

        System.out.println(indexOf(" desc", "desc"));

        System.out.println(count("  descdescdesc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc desc", "desc"));
    }
}
