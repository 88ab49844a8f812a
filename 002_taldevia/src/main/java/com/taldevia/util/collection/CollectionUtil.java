/*
 * Null-tolerant helpers for arrays, collections and maps: membership tests, emptiness checks,
 * sizes, the first element and a map's values. Null is treated like empty, so missing input gives
 * false, 0 or null instead of an exception. The membership, size and getFirst helpers each check
 * isEmptyOrNull before touching their input. getFirst on a general collection copies it into an
 * ArrayList and delegates to the list overload.
 */
package com.taldevia.util.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {

	public final static boolean paramContained(int aParameter, int[] aValues) {
		boolean aResult = false;
		if(!isEmptyOrNull(aValues)) {
			for(int aValue : aValues) {
				if(aParameter == aValue) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}

	public final static boolean paramContained(char aParameter, char[] aValues) {
		boolean aResult = false;
		if(!isEmptyOrNull(aValues)) {
			// The char values widen to int for the loop and the comparison, which does not change
			// equality.
			for(int aValue : aValues) {
				if(aParameter == aValue) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}

	public final static boolean paramContained(long aParameter, long[] aValues) {
		boolean aResult = false;
		if(!isEmptyOrNull(aValues)) {
			for(long aValue : aValues) {
				if(aParameter == aValue) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}

	public final static boolean paramContained(double aParameter, double[] aValues) {
		boolean aResult = false;
		if(!isEmptyOrNull(aValues)) {
			for(double aValue : aValues) {
				// Primitive == on doubles means NaN never matches, not even a NaN in the array,
				// while 0.0 matches -0.0.
				if(aParameter == aValue) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}

	public final static <T> boolean paramContained(T aParameter, List<T> aValues) {
		boolean aResult = false;
		// A null parameter returns false even when the list holds null elements.
		if(aParameter!=null && !isEmptyOrNull(aValues)) {
			for(T aValue : aValues) {
				// The identity test catches the same instance first. equals then handles equal but
				// distinct objects, and null elements just compare unequal.
				if((aParameter == aValue) || (aParameter.equals(aValue))) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}

	public final static boolean paramContained(Object aParameter, Object[] aValues) {
		boolean aResult = false;
		if(aParameter!=null && !isEmptyOrNull(aValues)) {
			for(Object aValue : aValues) {
				if((aParameter == aValue) || (aParameter.equals(aValue))) {
					aResult = true;
					break;
				}
			}
		}
		return aResult;
	}


	public static boolean isEmptyOrNull(byte[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(double[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(long[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(char[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(int[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(Object[] anArray) {
		return (anArray == null) || (anArray.length < 1);
	}

	public static boolean isEmptyOrNull(Collection<?> aCollection) {
		return (aCollection == null) || aCollection.isEmpty();
	}

	/**
	 * The List and Set overloads behave like the Collection one. They let calls with those static
	 * types resolve here instead of being ambiguous.
	 */
	public static boolean isEmptyOrNull(List<?> aCollection) {
		return (aCollection == null) || aCollection.isEmpty();
	}

	public static boolean isEmptyOrNull(Set<?> aCollection) {
		return (aCollection == null) || aCollection.isEmpty();
	}

	public static boolean isEmptyOrNull(Map<?, ?> aMap) {
		return (aMap == null) || (aMap.size() < 1);
	}

	/**
	 * A null result can mean a null or empty list, or a list whose first element is null.
	 */
	public static <T> T getFirst(ArrayList<T> aList) {
		T aResult = null;
		if (!isEmptyOrNull(aList)) {
			aResult = aList.get(0);
		}

		return aResult;
	}

	public static <T> T getFirst(Collection<T> aCollection) {
		T aResult = null;
		if (!isEmptyOrNull(aCollection)) {
			// "First" is the collection's iteration order, e.g. a HashSet's hash order. Each call
			// copies all n elements just to read one.
			aResult = getFirst(new ArrayList<>(aCollection));
		}
		return aResult;
	}

	public static int getLength(Collection<?> anArray) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.size();
		}
		return anArrayLength;
	}

	public static int getLength(List<?> anArray) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.size();
		}
		return anArrayLength;
	}

	public static int getLength(Set<?> anArray) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.size();
		}
		return anArrayLength;
	}

	public static int getLength(Map<?, ?> aMap) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(aMap)) {
			anArrayLength = aMap.size();
		}
		return anArrayLength;
	}

	public static int getLength(Object[] anArray) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.length;
		}
		return anArrayLength;
	}

	/**
	 * Unlike the other overloads, this one returns long, so callers must widen or cast.
	 */
	public static long getLength(byte[] anArray) {
		long anArrayLength = 0L;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.length;
		}
		return anArrayLength;
	}

	public static int getLength(int[] anArray) {
		int anArrayLength = 0;
		if (!isEmptyOrNull(anArray)) {
			anArrayLength = anArray.length;
		}
		return anArrayLength;
	}

	/**
	 * A null or empty map yields null, not an empty list. Values come in the map's iteration
	 * order, and duplicates are kept.
	 */
	public static <K,V> List<V> getMapValues(Map<K,V> aMap) {
		List<V> aValues = null;
		if(!isEmptyOrNull(aMap)) {
			aValues = new ArrayList<>();
			// The lambda needs an effectively final variable, and aValues is reassigned, so this
			// alias holds the same list.
			final List<V> fValues = aValues;
			aMap.forEach((aKey,aValue)-> fValues.add(aValue));
		}
		return aValues;
	}
}
