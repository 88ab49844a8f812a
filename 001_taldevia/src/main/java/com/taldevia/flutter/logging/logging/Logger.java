/*
 * Declares a named logger in a parent/child tree, with a record stream, a level, isLoggable, a
 * general log method and one convenience method per level name, each overloaded to take an
 * optional error and stack trace. As written, every method body is empty or returns null, and
 * every field, including the static root, is null, so no message reaches onRecord.
 */
package com.taldevia.flutter.logging.logging;

import com.taldevia.flutter.dart.dart_async.Stream;
import com.taldevia.flutter.dart.dart_async.Zone;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.StackTrace;
import com.taldevia.flutter.dynamic;

public class Logger {
public Stream<LogRecord> onRecord = null;
public Logger parent = null;
public Map<String, Logger> children = null;
public String fullName = null;
public String name = null;
public static Logger root = null;
public void info(dynamic message) { }
public void warning(dynamic message) { }
public void severe(dynamic message) { }
public void shout(dynamic message) { }
public void config(dynamic message) { }
public void fine(dynamic message) { }
public void finer(dynamic message) { }
public void finest(dynamic message) { }
public Level level = null;
/**
 * Fullest log overload; the shorter log overloads leave off zone, then stack trace, then error.
 */
public void log(Level logLevel, dynamic message, Object error, StackTrace stackTrace, Zone zone) { }
public void finest(dynamic message, Object error, StackTrace stackTrace) { }
public void shout(dynamic message, Object error, StackTrace stackTrace) { }
/**
 * Returns null rather than a Boolean, so using the result in an if statement unboxes null and
 * throws NullPointerException.
 */
public Boolean isLoggable(Level value) {return null; }
public void severe(dynamic message, Object error, StackTrace stackTrace) { }
public void config(dynamic message, Object error, StackTrace stackTrace) { }
public void fine(dynamic message, Object error, StackTrace stackTrace) { }
public void finer(dynamic message, Object error, StackTrace stackTrace) { }
public void info(dynamic message, Object error, StackTrace stackTrace) { }
public void warning(dynamic message, Object error, StackTrace stackTrace) { }
public void finest(dynamic message, Object error) { }
public void shout(dynamic message, Object error) { }
public void log(Level logLevel, dynamic message, Object error, StackTrace stackTrace) { }
public void severe(dynamic message, Object error) { }
public void config(dynamic message, Object error) { }
public void fine(dynamic message, Object error) { }
public void finer(dynamic message, Object error) { }
public void info(dynamic message, Object error) { }
public void warning(dynamic message, Object error) { }
public void log(Level logLevel, dynamic message, Object error) { }
public void log(Level level, dynamic message) { }
public void clearListeners() { }
public Logger(String name) { }
protected Logger() { }
}
