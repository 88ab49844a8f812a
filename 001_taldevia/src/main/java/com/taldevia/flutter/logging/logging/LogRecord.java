/*
 * Holds one log entry: level, message, logger name, time, sequence number, and an optional error,
 * stack trace, zone and object. Each shorter constructor overload leaves off one more trailing
 * optional argument. All of them have empty bodies, so every field of a new record stays null and
 * toString returns null.
 */
package com.taldevia.flutter.logging.logging;

import com.taldevia.flutter.dart.dart_async.Zone;
import com.taldevia.flutter.dart.dart_core.DateTime;
import com.taldevia.flutter.dart.dart_core.StackTrace;

public class LogRecord {
public Zone zone = null;
public Object object = null;
@Override
public String toString() {return null; }
public Level level = null;

public String message = null;
public String loggerName = null;
public DateTime time = null;
public Integer sequenceNumber = null;
public Object error = null;
public StackTrace stackTrace = null;
public LogRecord(Level level, String message, String loggerName, Object error, StackTrace stackTrace, Zone zone, Object object) { }
public LogRecord(Level level, String message, String loggerName, Object error, StackTrace stackTrace, Zone zone) { }
public LogRecord(Level level, String message, String loggerName, Object error, StackTrace stackTrace) { }
public LogRecord(Level level, String message, String loggerName, Object error) { }
public LogRecord(Level level, String message, String loggerName) { }
protected LogRecord() { }
}
