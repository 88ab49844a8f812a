/*
 * Holds package-wide logging settings as static fields, all initialised to null.
 */
package com.taldevia.flutter.logging.logging;

public class Static_logging_logging {
public static Boolean hierarchicalLoggingEnabled = null;
public static Level recordStackTraceAtLevel = null;
public static Level defaultLevel = null;
}
