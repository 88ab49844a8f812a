/*
 * Null-tolerant static helpers for arrays, lists, sets and maps: emptiness checks, length lookups,
 * membership tests and splitting a list into fixed-size chunks. Building a list from an array or a
 * single value is handed to the array interface of the JavaInterface singleton. The membership and
 * length helpers first call the matching isEmptyOrNull overload, so a null or empty input gives
 * false or zero instead of throwing. Each overload carries its own DartName value, so no two share
 * an exported name.
 */
package com.taldevia.util.collection;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {
	
	/**
	 * Both list builders return whatever the array interface produces; this class adds nothing to
	 * the result.
	 */
	public static <T> List<T> asListFromSingle(T data) {
	    return JavaInterface.getInstance().getArrayInterface().<T>asListFromSingle(data);
	}
	
	public static <T> List<T> asList(T[] datas) {
	    return JavaInterface.getInstance().getArrayInterface().<T>asList(datas);
	}
	
	/**
	 * Cuts the list into consecutive chunks of at most size elements, in order. Example: five
	 * elements with size 2 give [[a,b],[c,d],[e]]. An empty list gives an empty outer list. A size
	 * of zero on a non-empty list throws ArithmeticException from the modulo.
	 */
	public static <T> List<List<T>> split(List<T> datas, int size) {
		List<List<T>> aFinalList = new ArrayList<>();
		for (int i = 0; i < datas.size(); i++) {
			// A new chunk opens at indices 0, size, 2*size and so on, so the last chunk is never
			// empty when the loop reaches the next line.
			if ((i % size) == 0) {
				aFinalList.add(new ArrayList<T>());
			}
			// Always appends to the newest chunk, which is why a chunk must already exist before
			// this line runs.
			aFinalList.get(aFinalList.size()-1).add(datas.get(i));
		}
		return aFinalList;
	}

	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite.
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedInt")
	public final static boolean paramContained(final int aParameter, final int[] aValues) {
		// A null or empty array skips the loop and falls through to false.
		if (!isEmptyOrNull(aValues)) {
			for (int aValue : aValues) {
				if (!(aParameter == aValue)) {
					continue;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite.
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedChar")
	public final static boolean paramContained(final char aParameter, final char[] aValues) {
		if (!isEmptyOrNull(aValues)) {
			for (char aValue : aValues) {
				if (!(aParameter == aValue)) {
					continue;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite.
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedLong")
	public final static boolean paramContained(final long aParameter, final long[] aValues) {
		if (!isEmptyOrNull(aValues)) {
			for (long aValue : aValues) {
				if (!(aParameter == aValue)) {
					continue;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite.
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedDouble")
	public final static boolean paramContained(final double aParameter, final double[] aValues) {
		if (!isEmptyOrNull(aValues)) {
			for (double aValue : aValues) {
				// Primitive == on doubles means a NaN parameter never matches, even a NaN in the
				// array, while 0.0 and -0.0 count as equal.
				if (!(aParameter == aValue)) {
					continue;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite
	 * 
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedGeneric")
	public final static <T> boolean paramContained(final T aParameter, final List<T> aValues) {
		// A null parameter always gives false, even when the list holds null elements.
		if (aParameter != null && !isEmptyOrNull(aValues)) {
			Iterator<T> iterator = aValues.iterator();
			while (iterator.hasNext()) {
				T aValue = iterator.next();
				// The identity test runs first and short-circuits the equals call, so each element
				// is checked with the parameter's equals.
				if (!(aParameter == aValue || aParameter.equals(aValue))) {
					continue;
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * T comprendre si parameter est contenu dans le tableau de values comprenant l'egalite
	 * 
	 * @param aParameter
	 * @param aValues
	 * @return
	 */
	@DartName(name = "paramContainedObject")
	public final static boolean paramContained(final Object aParameter, final Object[] aValues) {
		// Behaves like the List overload but walks an array; the component type is not checked.
		if (aParameter != null && !isEmptyOrNull(aValues)) {
			for (Object aValue : aValues) {
				if (!(aParameter == aValue || aParameter.equals(aValue))) {
					continue;
				}
				return true;
			}
		}
		return false;
	}

	@DartName(name = "isEmptyOrNullByteArray")
	public static boolean isEmptyOrNull(final byte[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullDoubleArray")
	public static boolean isEmptyOrNull(final double[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullLongArray")
	public static boolean isEmptyOrNull(final long[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullCharArray")
	private static boolean isEmptyOrNull(final char[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullIntArray")
	public static boolean isEmptyOrNull(final int[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullObjectArray")
	public static boolean isEmptyOrNull(final Object[] anArray) {
		if (anArray == null || anArray.length < 1) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullCollection")
	public static boolean isEmptyOrNull(final Collection<?> aCollection) {
		if (aCollection == null || aCollection.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Java picks this overload for a List argument because it is more specific than the Collection
	 * one; both give the same answer.
	 */
	@DartName(name = "isEmptyOrNullList")
	public static boolean isEmptyOrNull(final List<?> aCollection) {
		if (aCollection == null || aCollection.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullSet")
	public static boolean isEmptyOrNull(final Set<?> aCollection) {
		if (aCollection == null || aCollection.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}

	@DartName(name = "isEmptyOrNullMap")
	public static boolean isEmptyOrNull(final Map<?, ?> aMap) {
		// The map overload tests size rather than isEmpty; for a map both give the same result.
		if (aMap == null || aMap.size() < 1) {
			return true;
		} else {
			return false;
		}
	}
	
	@DartName(name = "getLengthList")
	public static int getLength(final List<?> anArray) {
		// Returns 0 for a null list instead of throwing, so callers can pass an unchecked
		// reference.
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return anArray.size();
		}
		return 0;
	}
	
	@DartName(name = "getLengthSet")
	public static int getLength(final Set<?> anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return anArray.size();
		}
		return 0;
	}
	
	@DartName(name = "getLengthObjectArray")
	public static int getLength(final Object[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return anArray.length;
		}
		return 0;
	}
	
	/**
	 * The byte-array length is an int widened to long; the other getLength overloads return int.
	 */
	@DartName(name = "getLengthByteArray")
	public static long getLength(final byte[] anArray) {
		if (!CollectionUtil.isEmptyOrNull(anArray)) {
			return anArray.length;
		}
		return 0;
	}
}
