package com.taldevia.flutter.intl.intl;

/**
 * The LTR, RTL and UNKNOWN constants are public, non-final and null, and the spanText and value
 * fields also start null.
 */
public class TextDirection {
    public String spanText = null;
    public String value = null;

    protected TextDirection() {
    }

    public static TextDirection LTR = null;
    public static TextDirection RTL = null;
    public static TextDirection UNKNOWN = null;

    /**
     * Returns null for any otherDirection, including one equal to this.
     */
    public Boolean isDirectionChange(TextDirection otherDirection) {
        return null;
    }
}
