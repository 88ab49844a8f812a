/*
 * Runs the JDK's bin/jar tool and seeds the argument list with "cvfm" before callers append their
 * own arguments.
 */
package com.taldevia.util.process;

import java.io.File;

public class JarProcessRunner extends ProcessRunner {


    public JarProcessRunner(String aJDKHome, String aWorkingDirectory) {
        super(aJDKHome + File.separator + "bin" + File.separator + "jar", aWorkingDirectory);
        getParameterList().add("cvfm");
    }
}
