/*
 * Converts between strings and boxed numbers using locale- and pattern-aware NumberFormat
 * instances. buildNumberFormat picks the locale and the format. Each parse method strips spaces,
 * parses either through that format or through the plain Java parser, and then narrows the Number
 * with a convert method. A new format is built on every call, so no state is shared between calls.
 */
package com.taldevia.util.number;

import com.taldevia.util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtil {

    /**
     * Locale precedence is the provided locale, then the default locale, then the JVM default, so
     * (null, null, ENGLISH) uses ENGLISH symbols. A non-empty pattern gives a DecimalFormat with
     * that locale's separators; otherwise the locale's standard number format is returned.
     */
    public static NumberFormat buildNumberFormat(Locale aProvidedLocale,
	    String aProvidedPattern, Locale aDefaultLocale) {

	Locale aLocale = Locale.getDefault();
	if (aDefaultLocale != null)
	    aLocale = aDefaultLocale;

	if (aProvidedLocale != null)
	    aLocale = aProvidedLocale;

	if (!Util.isEmptyOrNull(aProvidedPattern)) {
	    return new DecimalFormat(aProvidedPattern, new DecimalFormatSymbols(
		    aLocale));
	} else {
	    return NumberFormat.getNumberInstance(aLocale);
	}
    }

    public static Integer parseInteger(String aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) throws Exception {
	if (!Util.isEmptyOrNull(aValue)) {
	    // Only U+0020 spaces are removed, so "1 234" becomes "1234" before parsing; other
	    // whitespace is kept.
	    aValue = aValue.replace(" ", "");
	    // aLocale and aPattern are used only on this branch. Without a default locale the string
	    // goes to Integer.valueOf, which rejects grouping separators such as "1,234". Through
	    // NumberFormat with ENGLISH, "12.7" parses to 12.7 and convertToInteger cuts it to 12.
	    if (aDefaultLocale != null) {
		NumberFormat aNumberFormat = buildNumberFormat(aLocale,
			aPattern, aDefaultLocale);
		// NumberFormat.parse ignores trailing text it cannot read, so "12abc" gives 12. It throws
		// ParseException when the text cannot be parsed from its start.
		Number aNumber = aNumberFormat.parse(aValue);
		return convertToInteger(aNumber);
	    } else {
		return Integer.valueOf(aValue);
	    }
	}
	return null;
    }

    public static Double parseDouble(String aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) throws Exception {
	if (!Util.isEmptyOrNull(aValue)) {
	    aValue = aValue.replace(" ", "");
	    if (aDefaultLocale != null) {
		NumberFormat aNumberFormat = buildNumberFormat(aLocale,
			aPattern, aDefaultLocale);
		Number aNumber = aNumberFormat.parse(aValue);
		return convertToDouble(aNumber);
	    } else {
		return Double.valueOf(aValue);
	    }
	}
	return null;
    }

    public static Long parseLong(String aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) throws Exception {
	if (!Util.isEmptyOrNull(aValue)) {
	    aValue = aValue.replace(" ", "");
	    if (aDefaultLocale != null) {
		NumberFormat aNumberFormat = buildNumberFormat(aLocale,
			aPattern, aDefaultLocale);
		Number aNumber = aNumberFormat.parse(aValue);
		return convertToLong(aNumber);
	    } else {
		return Long.valueOf(aValue);
	    }
	}
	return null;
    }

    public static BigDecimal parseBigDecimal(String aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) throws Exception {
	if (!Util.isEmptyOrNull(aValue)) {
	    aValue = aValue.replace(" ", "");
	    if (aDefaultLocale != null) {
		NumberFormat aNumberFormat = buildNumberFormat(aLocale,
			aPattern, aDefaultLocale);
		Number aNumber = aNumberFormat.parse(aValue);
		return convertToBigDecimal(aNumber);
	    } else {
		return new BigDecimal(aValue);
	    }
	}
	return null;
    }

    /**
     * Unlike the parse methods, formatting always goes through buildNumberFormat; if both locales
     * are null it uses the JVM default locale.
     */
    public static String formatInteger(Integer aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) {
	if (aValue != null) {
	    NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern,
		    aDefaultLocale);
	    return aNumberFormat.format(aValue);
	}
	return null;
    }

    public static String formatDouble(Double aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) {
	if (aValue != null) {
	    NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern,
		    aDefaultLocale);
	    return aNumberFormat.format(aValue);
	}
	return null;
    }

    public static String formatLong(Long aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) {
	if (aValue != null) {
	    NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern,
		    aDefaultLocale);
	    return aNumberFormat.format(aValue);
	}
	return null;
    }

    public static String formatBigDecimal(BigDecimal aValue, Locale aLocale,
	    String aPattern, Locale aDefaultLocale) {
	if (aValue != null) {
	    NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern,
		    aDefaultLocale);
	    return aNumberFormat.format(aValue);
	}
	return null;
    }

    public static Integer convertToInteger(Number aNumber) {
	if (aNumber != null) {
	    // intValue narrows the value and drops any fraction, so 12.7 becomes 12.
	    return aNumber.intValue();
	}
	return null;
    }

    public static Double convertToDouble(Number aNumber) {
	if (aNumber != null) {
	    return aNumber.doubleValue();
	}
	return null;
    }

    public static Long convertToLong(Number aNumber) {
	if (aNumber != null) {
	    return aNumber.longValue();
	}
	return null;
    }

    public static BigDecimal convertToBigDecimal(Number aNumber) {
	if (aNumber != null) {
	    // BigDecimal.valueOf uses the shortest decimal string of the double, so 0.1 gives 0.1
	    // rather than its binary expansion. The value never carries more precision than a double.
	    return BigDecimal.valueOf(aNumber.doubleValue());
	}
	return null;
    }

    public static void main(String[] args) {

	// With pattern "#.##" and ENGLISH symbols, DecimalFormat rounds half-even to two decimals and
	// prints 51.04.
	Double aValue = 51.037344398340245;
	try {
	    System.out.println(NumberUtil.formatDouble(aValue, null, "#.##",
		    Locale.ENGLISH));
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
}
