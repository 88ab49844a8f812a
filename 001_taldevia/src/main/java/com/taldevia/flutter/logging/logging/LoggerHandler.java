package com.taldevia.flutter.logging.logging;

public interface LoggerHandler {
/**
 * A function that can handle a `LogRecord`.
 */
void typedef_callback(LogRecord record);
}
