/*
 * Static helpers with no shared state: binary search over sorted int arrays, null-safe equality,
 * array concatenation and conversion to collections, and substring extraction or splicing between
 * delimiters. Several array and collection helpers return null rather than an empty result when
 * their input is empty. Each retrieveString and removeExtraction overload fills in defaults and
 * delegates to a fuller form, down to the index-based splice. The main method reads a list of
 * relative paths from a text file and deletes each one under a fixed directory.
 */
package com.taldevia.util;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.string.StringUtil;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

public class Util
{
	 /**
	  * Searches the whole array, which must be sorted ascending; an empty array gives end index
	  * -1, so the search returns -1 at once.
	  */
	 public static int dichotomyIndexSearch(int[] tableau, int val)
    {
        return dichotomyIndexSearch(tableau, val, 0, tableau.length-1);
    }    
      
      
    /**
     * Returns the index of some matching element, or -1; with duplicates, any one of the equal
     * positions may be returned.
     */
    public static int dichotomyIndexSearch(int[] tableau, int val, int startIndex, int endIndex)
    {
        if (startIndex <= endIndex)
        {
            // Using start plus half the span avoids the int overflow that start+end could hit; for
            // the range 0..9 the middle is 4.
            int middleIndex = startIndex + ((endIndex-startIndex)/2);
            int middleValue = tableau[middleIndex];
              
            if (middleValue < val)
                return dichotomyIndexSearch(tableau, val, middleIndex+1, endIndex);
            else if (middleValue == val)
                return middleIndex;
            else if (val < middleValue)
                return dichotomyIndexSearch(tableau, val, startIndex, middleIndex-1);
        }
          
        return -1;//val is not found.
    }
	 
	 public static <T> boolean equalsGeneric(T aValue1, T aValue2)
	 {
		if (aValue1 == null && aValue2 == null)
			return true;
		else if (aValue1 != null && aValue2 != null)
			return aValue1.equals(aValue2);
		else
			return false;
	 }
	 
	 /**
	  * Arrays are equal when both are null, or when both have the same length and every pair of
	  * elements is equal by null-safe equals.
	  */
	 public static <T> boolean equalsGenericArray(T[] aValue1, T[] aValue2)
	 {
		 if (aValue1 == null && aValue2 == null)
				return true;
			else if (aValue1 != null && aValue2 != null)
			{
				if (aValue1.length == aValue2.length)
				{
					for (int index=0; index<aValue1.length; index++)
					{
						if (equalsGeneric(aValue1[index], aValue2[index]) == false)
							return false;
					}
					
					return true;
				}
				else
					return false;
			}
			else
				return false;
	 }
	 
	 /**
	  * Null or empty input is returned unchanged; otherwise the string is trimmed, then every
	  * match of the whitespace pattern is replaced with nothing.
	  */
	 public static String removeSpace(String aString)
	 {
		if (StringUtil.isEmptyOrNull(aString) == false)
			return StringUtil.replaceAll(aString.trim(), "\\s", "");
		else
			return aString;
	 }
	 
	 /**
	  * Null elements are dropped by addAll, and an empty combined list yields null from toArray
	  * rather than an empty array.
	  */
	 public static <T> T[] concat(T[] aFirstArray, T[] aSecondArray, Class<T> aComponentType)
	 {
		 List<T> anArrayList = new ArrayList<T>();
		 addAll(anArrayList, aFirstArray);
		 addAll(anArrayList, aSecondArray);
		 return toArray(anArrayList, aComponentType);
	 }
     
     public static int[] concat(int[]... arrays)
     {
          int totalLength = 0;
          for (int i = 0; i < arrays.length; i++)
          {
               // A null inner array throws NullPointerException here.
               totalLength += arrays[i].length;
          }
          int[] result = new int[totalLength];
          int currentIndex = 0;
          for (int i = 0; i < arrays.length; i++)
          {
               System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
               currentIndex += arrays[i].length;
          }
          return result;
     }
     
     /**
      * Same two-pass copy as the int version: first total the lengths, then copy each array in
      * order at a running offset.
      */
     public static byte[] concat(byte[]... arrays)
     {
          int totalLength = 0;
          for (int i = 0; i < arrays.length; i++)
          {
               totalLength += arrays[i].length;
          }
          byte[] result = new byte[totalLength];
          int currentIndex = 0;
          for (int i = 0; i < arrays.length; i++)
          {
               System.arraycopy(arrays[i], 0, result, currentIndex, arrays[i].length);
               currentIndex += arrays[i].length;
          }
          return result;
     }
	 
	 public static String getFileName(String aString)
	 {
		 if (StringUtil.isEmptyOrNull(aString) == false)
		 {
			 // With no separator, lastIndexOf gives -1, so the substring starts at 0 and the whole
			 // string is returned; only the platform separator is recognised.
			 int index = aString.lastIndexOf(File.separator);
			 return aString.substring(index + 1, aString.length());
		 }
		 else
			 return null;
	 }
	 
	 public static int[] getInts(Integer[] anIntegers)
	 {
		 if (CollectionUtil.isEmptyOrNull(anIntegers) == false)
		 {
			 int[] anArray = new int[anIntegers.length];
			 for (int index=0; index<anArray.length; index++)
				 anArray[index] = anIntegers[index].intValue();
			 return anArray;
		 }
		 else
			 return null;
	 }
	 
	 /**
	  * Replaces every literal occurrence of the pattern, recursing on the text after each match,
	  * so inserted text is never rescanned. For example, "a-b-c" with "-" replaced by "+" gives
	  * "a+" followed by the result for "b-c", which is "b+c". The pattern must be non-empty, or
	  * the remainder never shrinks.
	  */
	 public static String replaceStatic(String text, String pattern, String replace) 
	 {
	    int i = text.indexOf(pattern);
	    if (-1 == i)
	      return text;
	    
	    StringBuffer result = new StringBuffer(100);
	    result.append(text.substring(0, i));
	    result.append(replace);
	
	    i += pattern.length();
	    result.append(Util.replaceStatic(text.substring(i), pattern, replace));
	    return result.toString();
	  }
	 
	 /**
	  * Builds a new sorted set; duplicates collapse, and a null element makes the natural-ordering
	  * TreeSet throw.
	  */
	 public static <T extends Comparable<T>> TreeSet<T> asTreeSet(T[] aValues)
	 {
		 if (CollectionUtil.isEmptyOrNull(aValues) == false)
			 return new TreeSet<T>( Arrays.asList(aValues) );
		 else
			 return null;
	 }

	 public static <T> Set<T> asSet(T[] aValues)
	 {
		 if (CollectionUtil.isEmptyOrNull(aValues) == false)
			 return new HashSet<T>( Arrays.asList(aValues) );
		 else
			 return null;
	 }
	 
	 public static <T> List<T> asList(T[] aValues)
	 {
		 if (CollectionUtil.isEmptyOrNull(aValues) == false)
			 return new ArrayList<T>( Arrays.asList(aValues) );
		 else
			 return null;
	 }
	 
	 /**
	  * Does nothing if the collection is null or the array is empty, and skips null elements.
	  */
	 public static <T> void addAll(Collection<T> aCollection, T[] anArray)
	 {
		 if (aCollection != null && CollectionUtil.isEmptyOrNull(anArray) == false)
		 {
			 for (int i = 0; i < anArray.length; i++)
			 {
				if (anArray[i] != null)
					aCollection.add(anArray[i]);
			}
		 }
	 }
	 
	 public static <T> T[] toArray(Collection<T> aList, Class<T> anArrayType)
	 {
		 if (CollectionUtil.isEmptyOrNull(aList) == false)
		 {
			 @SuppressWarnings("unchecked")
			 T[] anArray = (T[]) aList.toArray((T[]) Array.newInstance(anArrayType, aList.size()));
			 return anArray;
		 }
		 else
			 return null;
	 }
	 
	 public static double getPercent(double aWholeValue, double aCurrentValue)
	 {
		 // For a whole of 200 and a current value of 50, this gives 25.0; a zero whole gives
		 // Infinity or NaN under double arithmetic.
		 return aCurrentValue * 100 / aWholeValue;
	 }
	 
	 public static String retrieveString(String aLine, char aStart, char anEnd)
	 {
		 return retrieveString(aLine, new StringBuilder().append(aStart).toString(), new StringBuilder().append(anEnd).toString(), false);
	 }
	 
	 public static String retrieveString(String aLine, String aStart, String anEnd)
	 {
		 return retrieveString(aLine, aStart, anEnd, false);
	 }
	 
	 /**
	  * Returns the text after the first start marker, up to the next end marker, or up to the last
	  * end marker when untilLastEndIndex is true. It returns null when either marker is missing.
	  * For "a[b]c]" with "[" and "]", it gives "b", or "b]c" when searching to the last end
	  * marker.
	  */
	 public static String retrieveString(String aLine, String aStart, String anEnd, boolean untilLastEndIndex)
	 {
		 int aStartIndex = aLine.indexOf(aStart);
		 if (aStartIndex >= 0)
		 {
			 aStartIndex += aStart.length();
			 int anEndIndex = 0;
			 if (untilLastEndIndex)
			 {
				 String aSubLine = aLine.substring(aStartIndex, aLine.length());
				 int aLastIndex = aSubLine.lastIndexOf(anEnd);
				 // The last index is found within the remainder, so it is shifted back to a
				 // position in the full line.
				 anEndIndex = aLastIndex >= 0 ? aStartIndex + aLastIndex : -1;
			 }
			 else
				 anEndIndex = aLine.indexOf(anEnd, aStartIndex);
			 
			 if (anEndIndex >= 0)
				 return aLine.substring(aStartIndex, anEndIndex);
			 else
				 return null;
		 }
		 else
			 return null;
	 }
	 
	 public static String retrieveString(String aLine, String aStart)
	 {
		 int aStartIndex = aLine.indexOf(aStart);
		 if (aStartIndex >= 0)
		 {
			 aStartIndex += aStart.length();
			 return aLine.substring(aStartIndex);
		 }
		 else
			 return null;
	 }
	 
	 public static String removeExtraction(String aSource, String aStart, String anEnd, String aReplacement)
	 {
		 return Util.removeExtraction(aSource, aStart, anEnd, aReplacement, false);
	 }
	 
	 /**
	  * Replaces the text between the first start marker and the next end marker; with include, the
	  * markers themselves are replaced too. For "x<a>y" with "<", ">" and "_", it gives "x<_>y",
	  * or "x_y" with include. The source is returned unchanged if either marker is missing.
	  */
	 public static String removeExtraction(String aSource, String aStart, String anEnd, String aReplacement, boolean include)
	 {
		 int aStartIndex = aSource.indexOf(aStart);
		 if (aStartIndex >= 0)
		 {
			 aStartIndex += aStart.length();
			 int anEndIndex = aSource.indexOf(anEnd, aStartIndex);
			 if (anEndIndex >= 0)
			 {
				 if (include)
				 {
					 aStartIndex -= aStart.length();
					 anEndIndex += anEnd.length();
				 }
				 return Util.removeExtraction(aSource, aStartIndex, anEndIndex, aReplacement);
			 }
		 }
		 
		 return aSource;
	 }
	 
	 public static String removeExtraction(String aSource, int aStartIndex, String anEnd, String aReplacement)
	 {
		 int anEndIndex = aSource.indexOf(anEnd, aStartIndex);
		 if (anEndIndex >= 0)
			 return Util.removeExtraction(aSource, aStartIndex, anEndIndex, aReplacement);
		 
		 return aSource;
	 }
	 
	 public static String removeExtraction(String aSource, int aStartIndex, int anEndIndex, String aReplacement)
	 {
		 // Indices must satisfy 0 <= start <= end <= length, or substring throws.
		 return new StringBuilder(aSource.substring(0, aStartIndex)).append(aReplacement).append(aSource.substring(anEndIndex, aSource.length())).toString();
	 }

	 public final static String  simulateTabulation(String aToken, int aCount)
	 {
		 StringBuilder buffer = new StringBuilder();
		 // A zero or negative count yields an empty string.
		 for (int i=0; i<aCount; i++)
			 buffer.append(aToken);
		 return buffer.toString();
	 }

	 public static char  toUpperCase(char aChar)
	 {
		 return Character.toUpperCase(aChar);
	 }

	 public static Logger getLogger(String aName)
	 {
		 return Logger.getLogger(aName);
	 }
	 
	 public final static String  simulateTabulation(int aCount)
	 {
		 return simulateTabulation("\t", aCount);
	 }
	 
	 public static void main(String[] args)
	 {
		 try
		{
			List<String> aList = FileUtil.getLineList("C:\\test\\gitfiletodelete.txt");
			for (String aFilePath: aList)
			{
				aFilePath = new StringBuilder().append("C:\\maven-repo\\").append(aFilePath.trim()).toString();
				FileUtil.deleteFile(aFilePath);
			}
		} 
		catch (Exception e)
		{
			// Any failure, including one partway through the list, stops the loop and is only
			// printed.
			e.printStackTrace();
		}
	 }
}
