/*
 * ProcessRunner that runs the java launcher of a given JDK.
 */
package com.taldevia.util.process;

import java.io.File;

public class JavaProcessRunner extends ProcessRunner {


    public JavaProcessRunner(String aJDKHome, String aWorkingDirectory) {
        // The launcher path is the JDK home plus bin and java, so "/opt/jdk" gives
        // "/opt/jdk/bin/java".
        super(aJDKHome + File.separator + "bin" + File.separator + "java", aWorkingDirectory);
    }
}
