/*
 * Builds a ProcessRunner whose executable is bin/ikvmc under the given IKVM directory.
 */
package com.taldevia.util.process;

import java.io.File;

public class IkvmProcessRunner extends ProcessRunner {


    public IkvmProcessRunner(String aIkvmPath, String aWorkingDirectory) {
        super(aIkvmPath + File.separator + "bin" + File.separator + "ikvmc", aWorkingDirectory);
    }
}
