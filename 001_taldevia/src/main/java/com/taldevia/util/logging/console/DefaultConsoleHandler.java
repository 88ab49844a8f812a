package com.taldevia.util.logging.console;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.logging.ConsoleHandler;

/**
 * <code>DefaultConsoleHandler</code> is a console handler writing to standard output instead of standard error.
 */
@DartIgnore
public class DefaultConsoleHandler extends ConsoleHandler {
    public DefaultConsoleHandler() {
        super();
        setOutputStream(System.out);
    }
}
