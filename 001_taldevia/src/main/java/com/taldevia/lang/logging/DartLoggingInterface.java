/*
 * Sets up logging as a no-op: initLogging does nothing.
 */
package com.taldevia.lang.logging;

public class DartLoggingInterface implements LangLoggingInterface {

    @Override
    public void initLogging() throws Exception {
    }
}
