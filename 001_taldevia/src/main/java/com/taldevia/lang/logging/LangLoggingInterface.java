/*
 * Declares one logging-setup operation, initLogging, which may throw any exception.
 */
package com.taldevia.lang.logging;

public interface LangLoggingInterface {

    public void initLogging() throws Exception;

}
