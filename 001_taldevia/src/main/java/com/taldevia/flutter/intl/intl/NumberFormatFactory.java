/*
 * Groups static factory methods for NumberFormat, each returning null whatever its arguments, so
 * no NumberFormat is built here. Factories with optional settings come in pairs: a no-argument
 * form and a form taking a nested params class whose static instance() and chainable setters for
 * locale, name, symbol, decimalDigits or customPattern all return null. The remaining factories
 * take locale and currency strings as positional arguments instead. The class has no fields or
 * shared state.
 */
package com.taldevia.flutter.intl.intl;

public class NumberFormatFactory {
    public static NumberFormat compact() {
        return null;
    }

    /**
     * namedParams is ignored, so the result is null whether or not a locale was set on it.
     */
    public static NumberFormat compact(NumberFormatFactory.NumberFormatCreateCompactParams namedParams) {
        return null;
    }

    /**
     * Both compactCurrency forms return null; their params class offers locale, name, symbol and
     * decimalDigits.
     */
    public static NumberFormat compactCurrency() {
        return null;
    }

    public static NumberFormat compactCurrency(NumberFormatFactory.NumberFormatCreateCompactCurrencyParams namedParams) {
        return null;
    }

    /**
     * compactLong differs from compact only in its params type, and both forms return null.
     */
    public static NumberFormat compactLong() {
        return null;
    }

    public static NumberFormat compactLong(NumberFormatFactory.NumberFormatCreateCompactLongParams namedParams) {
        return null;
    }

    /**
     * Its params class has locale, name and decimalDigits but no symbol setter, unlike
     * compactCurrency's.
     */
    public static NumberFormat compactSimpleCurrency() {
        return null;
    }

    public static NumberFormat compactSimpleCurrency(NumberFormatFactory.NumberFormatCreateCompactSimpleCurrencyParams namedParams) {
        return null;
    }

    public static NumberFormat currency() {
        return null;
    }

    /**
     * NumberFormatCreateCurrencyParams is the only params class with customPattern; that value is
     * not read here.
     */
    public static NumberFormat currency(NumberFormatFactory.NumberFormatCreateCurrencyParams namedParams) {
        return null;
    }

    /**
     * These three overloads take zero, one or two strings instead of a params object;
     * currencyNameOrSymbol is not examined.
     */
    public static NumberFormat currencyPattern() {
        return null;
    }

    public static NumberFormat currencyPattern(String locale) {
        return null;
    }

    public static NumberFormat currencyPattern(String locale, String currencyNameOrSymbol) {
        return null;
    }

    /**
     * decimalPattern, percentPattern and scientificPattern each take an optional locale string and
     * return null.
     */
    public static NumberFormat decimalPattern() {
        return null;
    }

    public static NumberFormat decimalPattern(String locale) {
        return null;
    }

    public static NumberFormat decimalPercentPattern() {
        return null;
    }

    /**
     * Its params allow only locale and decimalDigits; decimalDigits is an Integer, so the
     * signature also accepts null.
     */
    public static NumberFormat decimalPercentPattern(NumberFormatFactory.NumberFormatCreateDecimalPercentPatternParams namedParams) {
        return null;
    }

    public static NumberFormat percentPattern() {
        return null;
    }

    public static NumberFormat percentPattern(String locale) {
        return null;
    }

    public static NumberFormat scientificPattern() {
        return null;
    }

    public static NumberFormat scientificPattern(String locale) {
        return null;
    }

    /**
     * simpleCurrency takes the same settings as compactSimpleCurrency, but through its own params
     * class; both forms return null.
     */
    public static NumberFormat simpleCurrency() {
        return null;
    }

    public static NumberFormat simpleCurrency(NumberFormatFactory.NumberFormatCreateSimpleCurrencyParams namedParams) {
        return null;
    }

    /**
     * Each params class below has a static instance() that returns null and setters that return
     * null, so none of them keeps a value.
     */
    public static class NumberFormatCreateCompactParams {
        public static NumberFormatFactory.NumberFormatCreateCompactParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactParams locale(String locale) {
            return null;
        }
    }

    public static class NumberFormatCreateCompactCurrencyParams {
        public static NumberFormatFactory.NumberFormatCreateCompactCurrencyParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactCurrencyParams locale(String locale) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactCurrencyParams name(String name) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactCurrencyParams symbol(String symbol) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactCurrencyParams decimalDigits(Integer decimalDigits) {
            return null;
        }
    }

    public static class NumberFormatCreateCompactLongParams {
        public static NumberFormatFactory.NumberFormatCreateCompactLongParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactLongParams locale(String locale) {
            return null;
        }
    }

    public static class NumberFormatCreateCompactSimpleCurrencyParams {
        public static NumberFormatFactory.NumberFormatCreateCompactSimpleCurrencyParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactSimpleCurrencyParams locale(String locale) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactSimpleCurrencyParams name(String name) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCompactSimpleCurrencyParams decimalDigits(Integer decimalDigits) {
            return null;
        }
    }

    /**
     * The widest params class, combining locale, name, symbol, decimalDigits and customPattern.
     */
    public static class NumberFormatCreateCurrencyParams {
        public static NumberFormatFactory.NumberFormatCreateCurrencyParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCurrencyParams locale(String locale) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCurrencyParams name(String name) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCurrencyParams symbol(String symbol) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCurrencyParams decimalDigits(Integer decimalDigits) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateCurrencyParams customPattern(String customPattern) {
            return null;
        }
    }

    public static class NumberFormatCreateDecimalPercentPatternParams {
        public static NumberFormatFactory.NumberFormatCreateDecimalPercentPatternParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateDecimalPercentPatternParams locale(String locale) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateDecimalPercentPatternParams decimalDigits(Integer decimalDigits) {
            return null;
        }
    }

    /**
     * Mirrors NumberFormatCreateCompactSimpleCurrencyParams setter for setter, but is consumed by
     * simpleCurrency.
     */
    public static class NumberFormatCreateSimpleCurrencyParams {
        public static NumberFormatFactory.NumberFormatCreateSimpleCurrencyParams instance() {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateSimpleCurrencyParams locale(String locale) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateSimpleCurrencyParams name(String name) {
            return null;
        }
        public NumberFormatFactory.NumberFormatCreateSimpleCurrencyParams decimalDigits(Integer decimalDigits) {
            return null;
        }
    }
}
