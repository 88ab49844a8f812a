/*
 * Runs bin/mvn.cmd from the given Maven home in the working directory, passing each target as a
 * separate argument in array order.
 */
package com.taldevia.util.process;

import java.io.File;

public class MavenProcessRunner extends ProcessRunner {


    public MavenProcessRunner(String aMavenHome, String aWorkingDirectory, String[] aTargetList) {
        super(aMavenHome + File.separator + "bin" + File.separator + "mvn.cmd", aWorkingDirectory);
        for (String aTarget : aTargetList) {
            getParameterList().add(aTarget);
        }
    }
}
