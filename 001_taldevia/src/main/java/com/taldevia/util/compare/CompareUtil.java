/*
 * Provides null-tolerant three-way comparisons for strings, booleans, dates and numbers, with one
 * static overload per type, each returning a negative, zero or positive int. For the reference
 * types a null sorts before any non-null value and two nulls are equal. Only when both values are
 * present does an overload delegate to the type's own comparison. The primitive overloads return
 * exactly -1, 0 or 1, and the Boolean overload unboxes its arguments and reuses the boolean one.
 */
package com.taldevia.util.compare;

import com.taldevia.lang.flutter.taldevia.annotation.DartName;

import java.math.BigDecimal;
import java.util.Date;

public class CompareUtil {

	/**
	 * Case is ignored, so "apple" sorts before "Banana". The size of the result is not limited to
	 * 1, because compareToIgnoreCase returns a character difference: "a" against "c" gives -2.
	 * Callers should test only the sign.
	 */
	@DartName(name = "compareString")
	public static int compare(String aValue1, String aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else  { result = aValue1.compareToIgnoreCase(aValue2); }
		
		return result;   
	}
	
	@DartName(name = "compareBoolean")
	public static int compare(Boolean aValue1, Boolean aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = compare(aValue1.booleanValue(), aValue2.booleanValue()); }
		
		return result;   
	}

	@DartName(name = "compareDate")
	public static int compare(Date aValue1, Date aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = aValue1.compareTo(aValue2); }
		
		return result;   
	}

	/**
	 * BigDecimal.compareTo ignores scale, so 2.0 and 2.00 give 0 even though equals would say they
	 * differ.
	 */
	@DartName(name = "compareBigDecimal")
	public static int compare(BigDecimal aValue1, BigDecimal aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = aValue1.compareTo(aValue2); }
		
		return result;   
	}
	
	@DartName(name = "compareInteger")
	public static int compare(Integer aValue1, Integer aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = aValue1.compareTo(aValue2); }
		
		return result;   
	}
	
	/**
	 * Double.compareTo orders NaN above every other value and -0.0 below 0.0, which differs from
	 * the primitive double overload.
	 */
	@DartName(name = "compareDouble")
	public static int compare(Double aValue1, Double aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = aValue1.compareTo(aValue2); }
		
		return result;   
	}
	
	@DartName(name = "compareLong")
	public static int compare(Long aValue1, Long aValue2) {
		int result = 0;
		
		// - NULL en premier
		if(aValue1 == null && aValue2 == null) { result = 0; }
		
		// - NULL en premier
		else if(aValue1 == null && aValue2 != null) { result = -1; }
		
		// - NULL en premier
		else if(aValue1 != null && aValue2 == null) { result = 1; }
		else { result = aValue1.compareTo(aValue2); }
		
		return result;   
	}
	

	/**
	 * All three outcomes are mutually exclusive, so the initial 0 is only kept when the values are
	 * equal.
	 */
	@DartName(name = "compareIntPrimitive")
	public static int compare(int aValue1, int aValue2) {
		int result = 0;
		
		if(aValue1 == aValue2) { result = 0; }
		
		else if(aValue1 > aValue2) { result = 1; }
		
		else if(aValue1 < aValue2) { result = -1; }
		
		return result;   
	}
	
	@DartName(name = "compareLongPrimitive")
	public static int compare(long aValue1, long aValue2) {
		int result = 0;
		
		if(aValue1 == aValue2) { result = 0; }
		
		else if(aValue1 > aValue2) { result = 1; }
		
		else if(aValue1 < aValue2) { result = -1; }
		
		return result;   
	}
	
	/**
	 * If either argument is NaN, none of the three tests is true and the initial 0 is returned.
	 * -0.0 and 0.0 are also equal here.
	 */
	@DartName(name = "compareDoublePrimitive")
	public static int compare(double aValue1, double aValue2) {
		int result = 0;
		
		if(aValue1 == aValue2) { result = 0; }
		
		else if(aValue1 > aValue2) { result = 1; }
		
		else if(aValue1 < aValue2) { result = -1; }
		
		return result;   
	}
	
	/**
	 * true ranks above false, so compare(true, false) is 1 and compare(false, true) is -1.
	 */
	@DartName(name = "compareBooleanPrimitive")
	public static int compare(boolean aValue1, boolean aValue2) {
		int result = 0;
		
		if(aValue1 == aValue2) { result = 0; }
		
		else if(aValue1 == true) { result = 1; }
		
		else if(aValue2 == true) { result = -1; }
		
		return result;   
	}
	
}
