/*
 * Holds three static helpers taking a month and day or a text input; each returns null without
 * reading its arguments.
 */
package com.taldevia.flutter.intl.intl;

public class Static_intl_intl {
    public static Integer ordinalDayFromMarchFirst(Integer month, Integer day) {
        return null;
    }

    public static String toBeginningOfSentenceCase(String input) {
        return null;
    }

    public static String toBeginningOfSentenceCase(String input, String locale) {
        return null;
    }
}
