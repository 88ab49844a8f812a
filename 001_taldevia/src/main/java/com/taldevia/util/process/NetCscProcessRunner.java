/*
 * Runs csc from the given directory and passes null as the working directory.
 */
package com.taldevia.util.process;

import java.io.File;

public class NetCscProcessRunner extends ProcessRunner {


    public NetCscProcessRunner(String aMsdnPath) {
        super(aMsdnPath + File.separator + "csc", null);
    }
}
