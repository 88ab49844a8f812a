package com.taldevia.util.logging.console;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * <code>DefaultConsoleHandler</code> is a console handler writing to standard output instead of standard error.
 * Like {@link java.util.logging.ConsoleHandler}, it flushes each record and never closes its stream.
 */
@DartIgnore
public class DefaultConsoleHandler extends StreamHandler {
    public DefaultConsoleHandler() {
        super();
        setOutputStream(System.out);
    }

    @Override
    public synchronized void publish(LogRecord aRecord) {
        super.publish(aRecord);
        // StreamHandler buffers output, so records would otherwise appear late.
        flush();
    }

    @Override
    public synchronized void close() {
        // StreamHandler.close would close System.out for the whole process, so only pending
        // records are flushed.
        flush();
    }
}
