/*
 * Declares a named, integer-valued log level that compares with other levels through compareTo and
 * the operator_* methods, together with static predefined levels and a LEVELS list. As written,
 * every comparison returns null and every static level is null.
 */
package com.taldevia.flutter.logging.logging;

import com.taldevia.flutter.dart.dart_core.List;

public class Level extends com.taldevia.flutter.dart.dart_core.Comparable<Level> {
public String name = null;
/** The value of the level */
public Integer value = null;
public Integer _hashCode = null;
public Boolean operator_lessthan(Level other) {return null; }
public Boolean operator_equals(Object other) {return null; }
public Boolean operator_lessequals(Level other) {return null; }
public Boolean operator_upperthan(Level other) {return null; }
public Boolean operator_upperequals(Level other) {return null; }
@Override
public Integer compareTo(Level other) {return null; }
@Override
public String toString() {return null; }
public static Level ALL = null;
public static Level OFF = null;
public static Level SHOUT = null;
public static Level SEVERE = null;
public static Level WARNING = null;
public static Level INFO = null;
public static Level CONFIG = null;
public static Level FINE = null;
public static Level FINER = null;
public static Level FINEST = null;
public static List<Level> LEVELS = null;
/**
 * Takes the name and value, but the empty body stores neither, so both fields stay null.
 */
public Level(String name, Integer value) { }
protected Level() { }
}
