/*
 * Parses strings into Integer, Double, Long and BigDecimal values and formats those types back
 * into strings. Every call builds a fresh NumberFormat from a locale and an optional pattern.
 * Parsing strips spaces first. It uses the locale-aware format only when a default locale is
 * supplied; otherwise it falls back to the plain Java literal parsers. Formatting always goes
 * through the built format.
 */
package com.taldevia.util.number;

import com.taldevia.lang.JavaInterface;
import com.taldevia.util.Util;
import com.taldevia.util.string.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.logging.Logger;

public class NumberUtil {

	private static final Logger logger = Util.getLogger(NumberUtil.class);
	
    /**
     * Locale precedence, highest first: the provided locale, then the default locale, then the
     * platform default from JavaInterface. For example, (null, "#.##", en) uses en. A non-empty
     * pattern gives a DecimalFormat with that locale's symbols; otherwise the locale's general
     * number format is used.
     */
    private static NumberFormat buildNumberFormat(Locale aProvidedLocale, String aProvidedPattern, Locale aDefaultLocale) {
        // Determine locale
        Locale aLocale = JavaInterface.getInstance().getLocaleInterface().getDefault();
        if (aDefaultLocale != null) {
            aLocale = aDefaultLocale;
        }
        if (aProvidedLocale != null) {
            aLocale = aProvidedLocale;
        }
        // Build number format
        if (!StringUtil.isEmptyOrNull(aProvidedPattern)) {
            return new DecimalFormat(aProvidedPattern, new DecimalFormatSymbols(aLocale));
        }
        else {
            return NumberFormat.getNumberInstance(aLocale);
        }
    }

    /**
     * Attempts to return a {@link Integer} from a {@link String}.
     * @param aValue The string to parse
     * @param aLocale The locale
     * @param aPattern The pattern, may be <i>null</i>
     * @param aDefaultLocale The default locale, may be <i>null</i>
     * @return An Integer object or <i>null</i> if the value is empty or null
     */
    public static Integer parseInteger(String aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) throws Exception {
        if (!StringUtil.isEmptyOrNull(aValue)) {
        	// Only the ASCII space is removed, so input grouped as "1 234" becomes "1234" before
        	// parsing.
        	aValue = aValue.replace(" ", "");
            // Without a default locale, the locale and pattern arguments are ignored and
            // Integer.valueOf is used, so "1,234" throws NumberFormatException.
            if (aDefaultLocale != null) {
                NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
                // NumberFormat.parse stops at the first character it cannot read, so "12abc"
                // yields 12. It throws ParseException when nothing at the start of the string
                // parses.
                Number aNumber = aNumberFormat.parse(aValue);
                // intValue drops any fraction, so 3.7 becomes 3, and it wraps values outside the
                // int range.
                return convertToInteger(aNumber);
            }
            else {
                return Integer.valueOf(aValue);
            }
        }
        return null;
    }
    
    public static Double parseDouble(String aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) throws Exception {
        if (!StringUtil.isEmptyOrNull(aValue)) {
        	aValue = aValue.replace(" ", "");
            if (aDefaultLocale != null) {
                NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
                Number aNumber = aNumberFormat.parse(aValue);
                return convertToDouble(aNumber);
            }
            else {
                // Double.valueOf accepts only "." as the decimal separator, whatever the locale.
                return Double.valueOf(aValue);
            }
        }
        return null;
    }
    
    public static Long parseLong(String aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) throws Exception {
        if (!StringUtil.isEmptyOrNull(aValue)) {
        	aValue = aValue.replace(" ", "");
            if (aDefaultLocale != null) {
                NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
                Number aNumber = aNumberFormat.parse(aValue);
                // longValue truncates in the same way, so "2.9" parsed in a locale that uses "."
                // gives 2.
                return convertToLong(aNumber);
            }
            else {
                return Long.valueOf(aValue);
            }
        }
        return null;
    }
    
    public static BigDecimal parseBigDecimal(String aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) throws Exception {
        if (!StringUtil.isEmptyOrNull(aValue)) {
        	aValue = aValue.replace(" ", "");
            if (aDefaultLocale != null) {
                NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
                Number aNumber = aNumberFormat.parse(aValue);
                // The parsed number is routed through a double, so digits beyond double precision
                // are lost; for example, "0.12345678901234567890" keeps only about 17 significant
                // digits.
                return convertToBigDecimal(aNumber);
            }
            else {
                // This path keeps every digit of the string exactly, unlike the locale path above.
                return new BigDecimal(aValue);
            }
        }
        return null;
    }
    
    /**
     * Attempts to format a {@link Integer} as a {@link String}.
     * @param aValue The Integer object to format
     * @param aLocale The locale
     * @param aPattern The pattern, may be <i>null</i>
     * @param aDefaultLocale The default locale, may be <i>null</i>
     * @return A String object or <i>null</i> if the value is null
     */
    public static String formatInteger(Integer aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) {
        if (aValue != null) {
            // Unlike the parse methods, a null default locale still goes through the locale-aware
            // format, falling back to the platform default locale.
            NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
            return aNumberFormat.format(aValue);
        }
        return null;
    }
    
    public static String formatDouble(Double aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) {
        if (aValue != null) {
            NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
            return aNumberFormat.format(aValue);
        }
        return null;
    }
    
    public static String formatLong(Long aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) {
        if (aValue != null) {
            NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
            return aNumberFormat.format(aValue);
        }
        return null;
    }

    public static String formatBigDecimal(BigDecimal aValue, Locale aLocale, String aPattern, Locale aDefaultLocale) {
        if (aValue != null) {
            NumberFormat aNumberFormat = buildNumberFormat(aLocale, aPattern, aDefaultLocale);
            return aNumberFormat.format(aValue);
        }
        return null;
    }

    /**
     * Each convert method passes null through and otherwise narrows or widens with the matching
     * Number accessor.
     */
    private static Integer convertToInteger(Number aNumber) {
        if (aNumber != null) {
            return aNumber.intValue();
        }
        else {
            return null;
        }
    }

    private static Double convertToDouble(Number aNumber) {
        if (aNumber != null) {
            return aNumber.doubleValue();
        }
        else {
            return null;
        }
    }

    private static Long convertToLong(Number aNumber) {
        if (aNumber != null) {
            return aNumber.longValue();
        }
        else {
            return null;
        }
    }

    private static BigDecimal convertToBigDecimal(Number aNumber) {
        if (aNumber != null) {
            // BigDecimal.valueOf uses the double's shortest decimal string, so a parsed 0.1 gives
            // 0.1 rather than the binary expansion of the double.
            return BigDecimal.valueOf(aNumber.doubleValue());
        }
        else {
            return null;
        }
    }

    public static void main(String[] args) {
        try {
            // With pattern "#.##" in English, DecimalFormat rounds half-even to two fraction
            // digits, so 51.037344398340245 prints as 51.04.
            Double aValue = 51.037344398340245;
            System.out.println(formatDouble(aValue, null, "#.##", JavaInterface.getInstance().getLocaleInterface().getLocale("en")));
        }
        catch (Exception e) {
        	// Errors are logged through Util and not rethrown, so main always returns normally.
        	Util.logError(logger, e);
        }
    }

}
