/*
 * Provides static helpers for arrays, collections, strings and delimited text. Many of them first
 * check their input with the isEmptyOrNull overloads and return null, false, 0 or the input itself
 * for null or empty data, so callers must handle null results. The parse methods all pass through
 * parseStringToken, which splits on one separator character and hands each non-empty token to a
 * StringTokenAnalyser callback that fills the result. The formatAsString overloads do the reverse,
 * joining values with a separator. concat, filter and intersection collect into a list and then
 * turn it into a typed array with toArray.
 */
package com.taldevia.util;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds only static members and the nested callback interfaces, so no instance state is shared
 * between calls.
 */
public class Util {
    /**
     * Makes dichotomy search in an array of sorted integers
     *
     * @param array  the array where to search
     * @param number the number to search
     * @return the index where the number was found or -1 if not found
     */
    public static int dichotomyIndexSearch(final int[] array, final int number) {
        // Searches the whole array. The array must be sorted ascending; if it is not, the result
        // is unreliable. When a value occurs more than once, any one of its indices may be
        // returned.
        return dichotomyIndexSearch(array, number, 0, array.length - 1);
    }

    /**
     * Recursive binary search over the inclusive range start..end, halving the range on each call
     * until the value is found or the range becomes empty.
     */
    public static int dichotomyIndexSearch(final int[] array, final int number, final int start,
                                           final int end) {
        // An empty range (start > end) means the value is absent. For example, searching 4 in
        // {1,3,5}: middle 1 holds 3, so it recurses on 2..2; that holds 5, so it recurses on 2..1,
        // which is empty and ends with -1.
        if (start <= end) {
            // Written as start plus half the distance rather than (start + end) / 2, so the sum
            // cannot overflow int for very large indices.
            int middle = start + (end - start) / 2; //Index of the middle element
            int middleElement = array[middle]; //The middle element
            if (middleElement < number)
                return dichotomyIndexSearch(array, number, middle + 1, end); //Call the same function with the right array part
            else if (middleElement == number)
                return middle; //The element is in the middle
            else if (number < middleElement)
                return dichotomyIndexSearch(array, number, start, middle - 1); //Call the same function with the left array part
        }
        return -1; // Impossible to find the element
    }

    /**
     * Checks if aParameter is contained in aValues
     *
     * @param aParameter the searched value
     * @param aValues    the haystack
     * @return true if the value is in the haystack, false otherwise
     */
    public static final boolean paramContained(final int aParameter, final int[] aValues) {
        // A null or empty haystack never contains anything, so it returns false without looping.
        if (!isEmptyOrNull(aValues)) {
            for (int aValue : aValues) {
                if (aParameter == aValue)
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final char aParameter, final char[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            // Each char is widened to int for the comparison; this gives the same result as
            // comparing the chars directly.
            for (final int aValue : aValues) {
                if (aParameter == aValue)
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final long aParameter, final long[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            for (long aValue : aValues) {
                if (aParameter == aValue)
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final double aParameter, final double[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            for (double aValue : aValues) {
                // Uses primitive ==, so NaN is never found and 0.0 matches -0.0.
                if (aParameter == aValue)
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final Object aParameter, final Object[] aValues) {
        // A null parameter returns false even when the array holds a null element.
        if (aParameter != null && !isEmptyOrNull(aValues)) {
            for (final Object aValue : aValues) {
                // The identity check is tried first; after it, equals decides, so distinct but
                // equal objects also match.
                if (aParameter == aValue || aParameter.equals(aValue))
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final Enum<?> aParameter, final Enum<?>[] aValues) {
        // Enum constants are singletons, so identity comparison is enough here.
        if (aParameter != null && !isEmptyOrNull(aValues)) {
            for (final Enum<?> aValue : aValues) {
                if (aParameter == aValue)
                    return true;
            }
        }
        return false;
    }

    public static final boolean paramContained(final Class<?> aParameter, final Class<?>[] aValues) {
        if (aParameter != null && !isEmptyOrNull(aValues)) {
            for (final Class<?> aValue : aValues) {
                // Matches when the parameter is the listed class or any subclass or implementation
                // of it. For example, Integer.class is found in {Number.class}, but Number.class
                // is not found in {Integer.class}.
                if (aValue.isAssignableFrom(aParameter))
                    return true;
            }
        }
        return false;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and one null against a non-null is not equal.
     */
    public static <T> boolean equals(T aValue1, T aValue2) {
        if (aValue1 == null && aValue2 == null) {
            return true;
        }
        if (aValue1 != null && aValue2 != null) {
            return aValue1.equals(aValue2);
        }
        return false;
    }

    /**
     * Arrays are equal when both are null, or when they have the same length and each pair of
     * elements is equal under the null-tolerant equals above.
     */
    public static <T> boolean equals(T[] aValue1, T[] aValue2) {
        if (aValue1 == null && aValue2 == null) {
            return true;
        } else if (aValue1 == null || aValue2 == null) {
            return false;
        } else if (aValue1.length == aValue2.length) {
            for (int i = 0; i < aValue1.length; i++) {
                if (!equals(aValue1[i], aValue2[i])) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    public static boolean isEmptyOrNull(final byte[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final double[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final long[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final char[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final Collection<?> aCollection) {
        return aCollection == null || aCollection.isEmpty();
    }

    public static boolean isEmptyOrNull(final int[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final Object[] anArray) {
        return anArray == null || anArray.length < 1;
    }

    public static boolean isEmptyOrNull(final Map<?, ?> aMap) {
        return aMap == null || aMap.size() < 1;
    }

    public static boolean isEmptyOrNull(final String aString) {
        // Whitespace-only strings count as empty because the string is trimmed before its length
        // is checked, so "  " is treated like null throughout this class.
        return aString == null || aString.trim().length() < 1;
    }

    public static <T> T getFirst(final ArrayList<T> aList) {
        // Returns null both for a null or empty list and when the first element is itself null.
        return !isEmptyOrNull(aList) ? aList.get(0) : null;
    }

    public static <T> T getFirst(final Collection<T> aCollection) {
        // Copies the collection into a list so its first element in iteration order can be taken;
        // for unordered collections that element is not predictable.
        return !isEmptyOrNull(aCollection) ? getFirst(new ArrayList<>(aCollection)) : null;
    }

    public static int getLength(final Collection<?> anArray) {
        // Gives 0 for null instead of throwing, so callers can size loops without a null check.
        return !isEmptyOrNull(anArray) ? anArray.size() : 0;
    }

    public static int getLength(final Map<?,?> aMap) {
        return !isEmptyOrNull(aMap) ? aMap.size() : 0;
    }

    public static int getLength(final Object[] anArray) {
        return !isEmptyOrNull(anArray) ? anArray.length : 0;
    }

    /**
     * This overload returns long, unlike the other getLength overloads.
     */
    public static long getLength(final byte[] anArray) {
        return !isEmptyOrNull(anArray) ? anArray.length : 0;
    }

    public static int getLength(final int[] anArray) {
        return !isEmptyOrNull(anArray) ? anArray.length : 0;
    }

    public static String removeSpace(final String aString) {
        // Trims the string, then has StringUtil.replaceAll remove matches of the pattern \s. Null
        // and blank strings are returned exactly as given.
        return !isEmptyOrNull(aString) ? StringUtil.replaceAll(aString.trim(), "\\s", "") : aString;
    }

    /**
     * Joins two object arrays. Null arrays are skipped and null elements are dropped, because both
     * go through addAll. If nothing remains, the result is null rather than an empty array.
     */
    public static <T> T[] concat(final T[] aFirstArray, final T[] aSecondArray,
                                 final Class<T> aComponentType) {
        final List<T> anArrayList = new ArrayList<>();
        addAll(anArrayList, aFirstArray);
        addAll(anArrayList, aSecondArray);
        return toArray(anArrayList, aComponentType);
    }

    /**
     * Two passes: the first sums the lengths to size the result exactly, and the second copies
     * each array in order at a running offset. For example, {1,2} and {3} give length 3 and the
     * copies start at offsets 0 and 2.
     */
    public static int[] concat(final int[]... arrays) {
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        int[] result = new int[totalLength];
        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++) {
            System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
            currentIndex += arrays[i].length;
        }
        return result;
    }

    /**
     * Same two-pass sizing and copying as the int version, applied to byte arrays.
     */
    public static byte[] concat(final byte[]... arrays) {
        int totalLength = 0;
        for (int i = 0; i < arrays.length; i++) {
            totalLength += arrays[i].length;
        }
        byte[] result = new byte[totalLength];
        int currentIndex = 0;
        for (int i = 0; i < arrays.length; i++) {
            System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
            currentIndex += arrays[i].length;
        }
        return result;
    }

    /**
     * Keeps the elements the filter accepts, in their original order, and passes on any exception
     * the filter throws. It returns null for an empty input and also when no element is accepted,
     * because toArray returns null for an empty list.
     */
    public static <T> T[] filter(final T[] aDataList, final Class<T> aComponentType, final DataFilter<T> aFilter) throws Exception {
        if (!isEmptyOrNull(aDataList)) {
            final List<T> anArrayList = new ArrayList<>();
            for (T aData : aDataList) {
                if (aFilter.accept(aData)) {
                    anArrayList.add(aData);
                }
            }

            return toArray(anArrayList, aComponentType);
        }
        return null;
    }

    public static String getFileName(final String aString) {
        if (!isEmptyOrNull(aString)) {
            // Uses the platform separator. When it is absent, lastIndexOf gives -1, so the
            // substring starts at 0 and the whole string is returned.
            int index = aString.lastIndexOf(File.separator);
            return aString.substring(index + 1, aString.length());
        }
        return null;
    }

    public static String[] sub(final String[] anArray) {
        // Drops the last element: a length of 4 gives the range 0..2, which is three elements. For
        // length 1 the end index is -1, so the range check fails and the input array itself is
        // returned; null also comes back as null.
        return sub(anArray, 0, getLength(anArray) - 2);
    }

    public static String[] sub(final String[] anArray, final int aStartIndex, final int anEndIndex) {
        if (!isEmptyOrNull(anArray)) {
            // Both indices must fall inside the array and start must not exceed end. Otherwise no
            // copy is made and the same array instance is returned.
            if (aStartIndex <= anEndIndex && 0 <= anEndIndex
                    && anEndIndex < anArray.length && 0 <= aStartIndex && aStartIndex < anArray.length) {
                // The range is inclusive, hence the +1: 1..3 yields three elements.
                String[] aSubArray = new String[anEndIndex - aStartIndex + 1];
                int index = 0;
                for (int i = aStartIndex; i <= anEndIndex; i++) {
                    aSubArray[index] = anArray[i];
                    index++;
                }
                return aSubArray;
            }
        }
        return anArray;
    }

    public static int[] getInts(final Integer[] anIntegers) {
        if (!isEmptyOrNull(anIntegers)) {
            final int[] anArray = new int[anIntegers.length];
            for (int i = 0; i < anArray.length; i++) {
                // Each Integer is auto-unboxed into the primitive slot.
                anArray[i] = anIntegers[i];
            }
            return anArray;
        }
        return null;
    }

    /**
     * Replaces every non-overlapping occurrence of pattern, scanning left to right. Each call
     * handles the first match and recurses on the remaining text, so very many matches deepen the
     * call stack. For example, "aXbXc" with X replaced by "-" becomes "a-b-c".
     */
    public static String replaceStatic(String text, String pattern, String replace) {
        int i = text.indexOf(pattern);

        if (-1 == i) {
            return text;
        }

        StringBuffer result = new StringBuffer(100);

        result.append(text.substring(0, i));
        result.append(replace);

        // Skipping past the matched pattern makes the recursive call continue after it, so text
        // inserted by the replacement is never searched again.
        i += pattern.length();

        result.append(Util.replaceStatic(text.substring(i), pattern, replace));

        return result.toString();
    }

    /**
     * Callback invoked once per parsed item; the parse methods use it to collect tokens into their
     * result containers.
     */
    public interface DataTokenAnalyser<T> {
        void analyse(T aData);
    }

    /**
     * Fixes the item type to String. parseStringToken accepts only this type, and each parse
     * method implements it as an anonymous class that writes into a local collection.
     */
    public interface StringTokenAnalyser extends DataTokenAnalyser<String> {
        void analyse(String aToken);
    }

    /**
     * Null or empty input gives null, not an empty set. Duplicates collapse, and the elements are
     * ordered by their natural ordering.
     */
    public static <T extends Comparable<T>> TreeSet<T> asTreeSet(final T[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            return new TreeSet<>(Arrays.asList(aValues));
        }
        return null;
    }

    public static <T> Set<T> asSet(final T[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            return new HashSet<>(Arrays.asList(aValues));
        }
        return null;
    }

    public static <T> List<T> asList(final T[] aValues) {
        if (!isEmptyOrNull(aValues)) {
            // Wraps the fixed-size Arrays.asList view in a new ArrayList, so the returned list can
            // grow and shrink.
            return new ArrayList<>(Arrays.asList(aValues));
        }
        return null;
    }

    public static <T> T[] intersection(final T[] aFirst, final T[] aSecond,
                                       final Class<T> aClassOfOutputArray) {
        if (aFirst == null) {
            return null;
        }
        if (aSecond == null) {
            return null;
        }

        // Copy into a modifiable list, since retainAll removes elements
        List<T> aFirstList = new ArrayList<>(Arrays.asList(aFirst));
        // The second array needs only lookups, so the fixed-size view is enough.
        List<T> aSecondList = Arrays.asList(aSecond);

        // Keeps the elements of the first array that equal some element of the second. The first
        // array's order and duplicates are preserved: {a,b,a} with {a} gives {a,a}. No common
        // element leads to a null result through toArray.
        aFirstList.retainAll(aSecondList);

        return toArray(aFirstList, aClassOfOutputArray);
    }

    public static <T> void addAll(final Collection<T> aCollection, final T[] anArray) {
        if (aCollection != null && !isEmptyOrNull(anArray)) {
            for (int i = 0; i < anArray.length; i++) {
                // Null elements are skipped, so the collection never receives nulls from this
                // method.
                if (anArray[i] != null) {
                    aCollection.add(anArray[i]);
                }
            }
        }
    }

    public static <T> T[] toArray(final Collection<T> aList, final Class<T> anArrayType) {
        if (!isEmptyOrNull(aList)) {
            // Array.newInstance creates an array whose runtime component type is anArrayType, so
            // the unchecked cast to T[] holds. Because the array already has the right size,
            // toArray fills it in place.
            return aList.toArray((T[]) Array.newInstance(anArrayType, aList.size()));
        }
        return null;
    }

    public static Map<String, String> parseAsStringMap(final String aFormatedValue,
                                                       final char aValueSeparator, final char aKeySeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final Map<String, String> aStringMap = new HashMap<>();
            // Each token between value separators is split into a key and a value at the first key
            // separator. For example, "a=1;b=2" with ';' and '=' gives {a=1, b=2}, and "k=v=w"
            // gives key k with value "v=w".
            parseStringToken(aFormatedValue, aValueSeparator, new StringTokenAnalyser() {

                @Override
                public void analyse(final String aToken) {
                    final int indexOfKeySeparator = aToken.indexOf(aKeySeparator);
                    // Tokens without a key separator are silently ignored. A later token with the
                    // same key overwrites the earlier value.
                    if (indexOfKeySeparator != -1) {
                        final String aKey = aToken.substring(0, indexOfKeySeparator);
                        final String aValue = aToken.substring(indexOfKeySeparator + 1,
                                aToken.length());
                        aStringMap.put(aKey, aValue);
                    }
                }
            });
            return aStringMap;
        }
        return null;
    }

    public static String[] parseAsStringArray(final String aFormatedValue, final char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final List<String> aStringList = new ArrayList<>();
            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {

                @Override
                public void analyse(final String aToken) {
                    aStringList.add(aToken);
                }
            });
            // Empty tokens never reach the list, so "a,,b" yields two elements.
            return aStringList.toArray(new String[aStringList.size()]);
        }
        return null;
    }

    public static byte[] parseAsByteArray(final String aFormatedValue, final char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!isEmptyOrNull(aFormatedValue)) {
                parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {

                    @Override
                    public void analyse(final String aToken) {
                        // Each token must be a signed decimal byte in -128..127; Byte.parseByte
                        // throws NumberFormatException for anything else, such as "200", and that
                        // stops the parse.
                        out.write(Byte.parseByte(aToken));
                    }
                });
            }
            return out.toByteArray();
        }
        return null;
    }

    public static int[] parseAsIntArray(final String aFormatedValue, final char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final List<Integer> aValueList = new ArrayList<>();
            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {

                @Override
                public void analyse(final String aToken) {
                    // Tokens are not trimmed, so a token like " 5" makes Integer.valueOf throw
                    // NumberFormatException.
                    aValueList.add(Integer.valueOf(aToken));
                }
            });
            // Unboxes the collected Integers into a primitive array of exactly the token count.
            final int[] anArray = new int[aValueList.size()];
            for (int i = 0; i < aValueList.size(); i++) {
                anArray[i] = aValueList.get(i);
            }
            return anArray;
        }
        return null;
    }

    public static HashSet<String> parseAsStringSet(final String aFormatedValue, final char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            // A HashSet drops duplicate tokens and does not keep their order.
            final HashSet<String> aStringList = new HashSet<>();
            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {

                @Override
                public void analyse(final String aToken) {
                    aStringList.add(aToken);
                }
            });
            return aStringList;
        }
        return null;
    }

    public static List<String> parseAsStringList(final String aFormatedValue, final char aSeparator) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final List<String> aStringList = new ArrayList<>();
            parseStringToken(aFormatedValue, aSeparator, new StringTokenAnalyser() {

                @Override
                public void analyse(final String aToken) {
                    aStringList.add(aToken);
                }
            });
            return aStringList;
        }
        return null;
    }

    /**
     * Scans character by character, collecting into a buffer until the separator is seen. Empty
     * tokens from leading, trailing or repeated separators are skipped, and tokens are passed on
     * untrimmed. For example, ",a,,b," with ',' calls the analyser with "a" and then "b".
     */
    public static void parseStringToken(final String aFormatedValue, final char aSeparator,
                                        final StringTokenAnalyser anAnalyser) {
        if (!isEmptyOrNull(aFormatedValue)) {
            final StringBuilder buffer = new StringBuilder();
            for (final char aChar : aFormatedValue.toCharArray()) {
                if (aChar == aSeparator) {
                    if (buffer.length() > 0) {
                        final String aToken = buffer.toString();
                        anAnalyser.analyse(aToken);
                    }
                    // Clearing the buffer after every separator keeps each token separate from the
                    // previous one.
                    buffer.setLength(0);
                } else {
                    buffer.append(aChar);
                }
            }
            // The last token has no separator after it, so it is flushed here; without this step
            // "a,b" would yield only "a".
            if (buffer.length() > 0) {
                final String aToken = buffer.toString();
                anAnalyser.analyse(aToken);
            }
            buffer.setLength(0);
        }
    }

    public static String formatAsString(final Object anObject) {
        // Returns null for a null object, because null is passed on as the default value.
        return formatAsString(anObject, null);
    }

    public static String formatAsString(final Object anObject, final String aDefaultValue) {
        if (anObject != null) {
            return anObject.toString();
        }
        return aDefaultValue;
    }

    public static String formatAsString(final Collection<Integer> aCollection,
                                        final char aSeparator, final String aDecimalPattern) {
        if (!isEmptyOrNull(aCollection)) {
            // Each value is formatted with the given DecimalFormat pattern before joining; for
            // example, with the pattern "00", the values 5 and 12 and the separator ',' give
            // "05,12".
            final DecimalFormat aDecimalFormat = new DecimalFormat(aDecimalPattern);
            Collection<String> aStringCollection = new ArrayList<>();
            for (final int aValue : aCollection) {
                aStringCollection.add(aDecimalFormat.format(aValue));
            }
            // The strings are joined by the Collection/char overload below.
            return formatAsString(aStringCollection, aSeparator);
        }
        return null;
    }

    public static String formatAsString(final int[] aCollection, final char aSeparator,
                                        final String aDecimalPattern) {
        if (!isEmptyOrNull(aCollection)) {
            final DecimalFormat aDecimalFormat = new DecimalFormat(aDecimalPattern);
            Collection<String> aStringCollection = new ArrayList<>();
            for (final int aValue : aCollection) {
                aStringCollection.add(aDecimalFormat.format(aValue));
            }
            return formatAsString(aStringCollection, aSeparator);
        }
        return null;
    }

    /**
     * A null element is appended as the text "null". The separator goes only between elements, so
     * there is none after the last one.
     */
    public static String formatAsString(final String[] aCollection, final char aSeparator) {
        if (!isEmptyOrNull(aCollection)) {
            final StringBuilder buffer = new StringBuilder(1024);
            for (int i = 0; i < aCollection.length; i++) {
                buffer.append(aCollection[i]);
                if (i != aCollection.length - 1) {
                    buffer.append(aSeparator);
                }
            }
            return buffer.toString();
        }
        return null;
    }

    public static String formatAsString(final Object[] aCollection, final char aSeparator) {
        if (!isEmptyOrNull(aCollection)) {
            final StringBuilder buffer = new StringBuilder(1024);
            for (int i = 0; i < aCollection.length; i++) {
                // formatAsString returns null for a null element, and StringBuilder appends that
                // as "null".
                buffer.append(formatAsString(aCollection[i]));
                if (i != aCollection.length - 1) {
                    buffer.append(aSeparator);
                }
            }
            return buffer.toString();
        }
        return null;
    }

    public static String formatAsString(final Collection<?> aCollection, final String aSeparator) {
        if (!isEmptyOrNull(aCollection)) {
            final StringBuilder buffer = new StringBuilder(1024);
            int index = 0;
            for (final Object aValue : aCollection) {
                buffer.append(formatAsString(aValue));
                // Compares a running index with the size so no separator follows the last element
                // in iteration order.
                if (index != aCollection.size() - 1) {
                    buffer.append(aSeparator);
                }
                index++;
            }
            return buffer.toString();
        }
        return null;
    }

    public static String formatAsString(final Collection<?> aCollection, final char aSeparator) {
        if (!isEmptyOrNull(aCollection)) {
            final StringBuilder buffer = new StringBuilder(1024);
            int index = 0;
            for (final Object aValue : aCollection) {
                buffer.append(formatAsString(aValue));
                if (index != aCollection.size() - 1) {
                    buffer.append(aSeparator);
                }
                index++;
            }
            return buffer.toString();
        }
        return null;
    }

    /**
     * Each byte is written as a signed decimal, so the output can be read back with
     * parseAsByteArray using the same separator.
     */
    public static String formatAsString(final byte[] aCollection, final char aSeparator) {
        if (!isEmptyOrNull(aCollection)) {
            final StringBuilder buffer = new StringBuilder(1024);
            for (int i = 0; i < aCollection.length; i++) {
                buffer.append(Byte.toString(aCollection[i]));
                if (i < aCollection.length - 1) {
                    buffer.append(aSeparator);
                }
            }
            return buffer.toString();
        }
        return null;
    }

    /**
     * Writes key, key separator and value for each entry, with value separators between entries.
     * For example, {a=1, b=2} with ';' and '=' gives "a=1;b=2", in the map's key iteration order.
     * This is the inverse of parseAsStringMap.
     */
    public static <K, V> String formatAsString(final Map<K, V> aMap,
                                               final char aValueSeparator, final char aKeySeparator) {
        if (!isEmptyOrNull(aMap)) {
            final StringBuilder buffer = new StringBuilder(1024);
            final List<K> aKeyList = new ArrayList<>(aMap.keySet());
            for (int i = 0; i < aKeyList.size(); i++) {
                final K aKey = aKeyList.get(i);
                // Looks each value up again by its key. A null value is written as "null".
                final V aValue = aMap.get(aKey);
                buffer.append(aKey);
                buffer.append(aKeySeparator);
                buffer.append(formatAsString(aValue));
                if (i < aKeyList.size() - 1) {
                    buffer.append(aValueSeparator);
                }
            }
            return buffer.toString();
        }
        return null;
    }

    public static double getPercent(final double aWholeValue, final double aCurrentValue) {
        // Expresses the current value as a percentage of the whole: 25 of 200 gives (25*100)/200 =
        // 12.5. With a whole of zero, double division gives infinity or NaN instead of an
        // exception.
        return (aCurrentValue * 100) / aWholeValue;
    }

    public static String retrieveString(String aLine, final char aStart, final char anEnd) {
        // Converts the characters to one-character strings and uses the nearest end marker.
        return retrieveString(aLine, "" + aStart, "" + anEnd, false);
    }

    public static String retrieveString(String aLine, final String aStart, final String anEnd) {
        return retrieveString(aLine, aStart, anEnd, false);
    }

    /**
     * Returns the text between the first start marker and an end marker, without the markers, or
     * null if either marker is missing. For "f(a(b)c)d" with "(" and ")", the nearest end gives
     * "a(b", and untilLastEndIndex gives "a(b)c".
     */
    public static String retrieveString(String aLine, final String aStart, final String anEnd,
                                        final boolean untilLastEndIndex) {
        int aStartIndex = aLine.indexOf(aStart);
        if (aStartIndex >= 0) {
            // Moves past the start marker so that the marker is not included in the result.
            aStartIndex += aStart.length();
            int anEndIndex = 0;
            if (untilLastEndIndex) {
                String aSubLine = aLine.substring(aStartIndex, aLine.length());
                int aLastIndex = aSubLine.lastIndexOf(anEnd);
                // lastIndexOf works on the substring, so the offset of aStartIndex is added back
                // to get an index into the whole line.
                anEndIndex = aLastIndex >= 0 ? aStartIndex + aLastIndex : -1;
            } else {
                // Searches only from after the start marker, so an end marker that appears before
                // the start marker is ignored.
                anEndIndex = aLine.indexOf(anEnd, aStartIndex);
            }
            if (anEndIndex >= 0) {
                return aLine.substring(aStartIndex, anEndIndex);
            }
        }
        return null;
    }

    public static String retrieveString(String aLine, final String aStart) {
        int aStartIndex = aLine.indexOf(aStart);
        if (aStartIndex >= 0) {
            aStartIndex += aStart.length();
            // Returns everything after the first start marker, or null when the marker is absent.
            return aLine.substring(aStartIndex);
        }
        return null;
    }

    public static String removeExtraction(final String aSource, final String aStart,
                                          final String anEnd, final String aReplacement) {
        return removeExtraction(aSource, aStart, anEnd, aReplacement, false);
    }

    /**
     * Replaces the text between the first start marker and the next end marker. The markers are
     * kept unless include is true. For "x<a>y" with "<", ">" and "", the result is "x<>y", or "xy"
     * when include is true. If either marker is missing, the source is returned unchanged.
     */
    public static String removeExtraction(final String aSource, final String aStart,
                                          final String anEnd, final String aReplacement, boolean include) {
        int aStartIndex = aSource.indexOf(aStart);
        if (aStartIndex >= 0) {
            aStartIndex += aStart.length();
            int anEndIndex = aSource.indexOf(anEnd, aStartIndex);
            if (anEndIndex >= 0) {
                // Widening the range by the marker lengths brings both markers into the replaced
                // span.
                if (include) {
                    aStartIndex -= aStart.length();
                    anEndIndex += anEnd.length();
                }
                return removeExtraction(aSource, aStartIndex, anEndIndex,
                        aReplacement);
            }
        }
        return aSource;
    }

    public static String removeExtraction(final String aSource, final int aStartIndex,
                                          final String anEnd, final String aReplacement) {
        // Looks for the end marker from the given index onward. The marker itself stays in the
        // result because the splice stops just before it.
        final int anEndIndex = aSource.indexOf(anEnd, aStartIndex);
        if (anEndIndex >= 0) {
            return removeExtraction(aSource, aStartIndex, anEndIndex,
                    aReplacement);
        }
        return aSource;
    }

    public static String removeExtraction(final String aSource, final int aStartIndex,
                                          final int anEndIndex, final String aReplacement) {
        // Splices the replacement into the half-open range [start, end): for example, "abcdef"
        // with 2, 4 and "X" gives "abXef".
        return aSource.substring(0, aStartIndex) + aReplacement
                + aSource.substring(anEndIndex, aSource.length());
    }


    /**
     * Predicate used by filter; it may throw a checked exception, which filter passes on to its
     * caller.
     */
    public interface DataFilter<T> {
        boolean accept(T aData) throws Exception;
    }



    /**
     * Repeats the token aCount times. A zero or negative count gives an empty string.
     */
    public static final String simulateTabulation(final String aToken, final int aCount) {
        final StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < aCount; i++) {
            buffer.append(aToken);
        }
        return buffer.toString();
    }

    public static final String simulateTabulation(final int aCount) {
        // Produces aCount tab characters.
        return simulateTabulation("\t", aCount);
    }

    public static void main(String[] args) {
        try {
            // Reads a fixed list file, joins each trimmed line onto a fixed directory prefix, and
            // deletes the resulting file.
            for (final String aFilePath : FileUtil.getLineList("C:\\test\\gitfiletodelete.txt")) {
                String aNewFilePath = "C:\\maven-repo\\"+aFilePath.trim();
                FileUtil.deleteFile(aNewFilePath);
            }
        } catch (Exception e) {
            // Any failure, including one while reading the list, stops the loop and is only
            // printed.
            e.printStackTrace();
        }
    }
}
