/*
 * Pairs a Java exception with an optional Dart stack trace and reports them through the Dart core
 * print function. The constructor without a trace leaves it null, so getTrace may return null and
 * printStackTrace then prints "null" after its header.
 */
package com.taldevia.lang.exception;

import com.taldevia.flutter.dart.dart_core.StackTrace;
import com.taldevia.flutter.dart.dart_core.Static_dart_dart_core;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

public class DartException {
    private final Exception exception;

    private final StackTrace trace;

    public DartException(Exception anException, StackTrace aTrace) {
        this.exception = anException;
        this.trace = aTrace;
    }

    @DartIgnore
    public DartException(Exception anException) {
        this.exception = anException;
        this.trace = null;
    }

    public Exception getException() {
        return this.exception;
    }

    public StackTrace getTrace() {
        return this.trace;
    }

    /**
     * Delegates to the wrapped exception, so a null exception passed to a constructor makes this
     * throw NullPointerException.
     */
    public String getMessage() {
        return this.exception.getMessage();
    }

    public void printStackTrace() {
        Static_dart_dart_core.print("Exception occured: " + this.exception);
        Static_dart_dart_core.print("Stack traces:\n " + this.trace);
    }

    /**
     * Like printStackTrace but prints only the exception line, without the trace.
     */
    public void print() {
        Static_dart_dart_core.print("Exception occured: " + this.exception);
    }
}
