/*
 * Compares two values allowing null: two nulls match, and exactly one null does not.
 */
package com.taldevia.util.equals;

public class EqualsUtil {

	public static boolean equals(Object aValue1, Object aValue2) {
		boolean aResult = false;

		if(aValue1 == null && aValue2 == null) {
			aResult = true;
		}
		else if(aValue1 == null && aValue2 != null) {
			aResult = false;
		}
		else if(aValue1 != null && aValue2 == null) {
			aResult = false;
		}
		else if(aValue1 != null) {
			// Both are non-null here, so the first value's equals decides; for example Integer 1
			// versus Long 1 gives false, since equals checks the type.
			aResult = aValue1.equals(aValue2);
		}
		else if(aValue2 != null) {	// useless just in case !
			aResult = aValue2.equals(aValue1);
		}

		return aResult;   
	}

}
