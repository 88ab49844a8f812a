/*
 * Configures java.util.logging at most once per loaded class, from a logging.properties resource
 * on the system class path, and creates a logs directory when that resource is found.
 */
package com.taldevia.lang.logging;

import com.taldevia.lang.JavaInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.io.InputStream;
import java.util.logging.LogManager;

@DartIgnore
public class JavaLoggingInterface implements LangLoggingInterface {

    static private boolean logInitialized = false;

    @Override
    public void initLogging() throws Exception {
        if (!logInitialized) {
            InputStream aStream = ClassLoader.getSystemClassLoader().getResourceAsStream("logging.properties");
            if (aStream != null) {
                LogManager.getLogManager().readConfiguration(aStream);
                JavaInterface.getInstance().getIOInterface().createDirectory("logs");
            }
            // Set even when no resource was found, so later calls skip the lookup; an exception
            // while reading the configuration skips this line, so a later call tries again.
            logInitialized = true;
        }
    }
}
