/*
 * Declares number formatting members whose fields all start null, whose constructors ignore
 * pattern and locale, and whose methods return null or do nothing, so this class never sets a
 * field.
 */
package com.taldevia.flutter.intl.intl;

import com.taldevia.flutter.dynamic;
import com.taldevia.flutter.intl.number_symbols.NumberSymbols;

public class NumberFormat {
    public String currencyName = null;
    public String currencySymbol = null;
    public Integer decimalDigits = null;
    public String locale = null;
    public Integer maximumFractionDigits = null;
    public Integer maximumIntegerDigits = null;
    public Integer minimumExponentDigits = null;
    public Integer minimumFractionDigits = null;
    public Integer minimumIntegerDigits = null;
    public Integer significantDigits = null;
    public Boolean significantDigitsInUse = null;
    public NumberSymbols symbols = null;

    public NumberFormat() {
    }

    public NumberFormat(String newPattern) {
    }

    public NumberFormat(String newPattern, String locale) {
    }

    /**
     * Returns null for any number, including null.
     */
    public String format(dynamic number) {
        return null;
    }

    /**
     * Returns null for every text, so a null result cannot tell a failed parse from a successful
     * one.
     */
    public Number parse(String text) {
        return null;
    }

    public String simpleCurrencySymbol(String currencyCode) {
        return null;
    }

    @Override
    public String toString() {
        return null;
    }

    /**
     * Has no effect; no field changes.
     */
    public void turnOffGrouping() {
    }

    public static Boolean localeExists(dynamic localeName) {
        return null;
    }

    /**
     * Static; returns null, not a digit count, for every input.
     */
    public static Integer numberOfIntegerDigits(dynamic number) {
        return null;
    }
}
