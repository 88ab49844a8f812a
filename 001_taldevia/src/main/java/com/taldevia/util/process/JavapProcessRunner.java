/*
 * Runs the JDK's javap tool on one class file, using the file's directory as the working
 * directory. A listener echoes and collects each standard-output line. After the run, fixed header
 * and trailer lines are dropped and the rest is joined with newlines.
 */
package com.taldevia.util.process;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.string.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JavapProcessRunner extends ProcessRunner {


    public JavapProcessRunner(String aJDKHome, String aWorkingDirectory) {
        super(aJDKHome + File.separator + "bin" + File.separator + "javap", aWorkingDirectory);
    }


    public static String decompilFile(String aJDKHome, final String aFilePath) throws Exception {
        File aFile = new File(aFilePath);
        final List<String> aResult = new ArrayList<String>();
        JavapProcessRunner aJavapProcessRunner = new JavapProcessRunner(aJDKHome, aFile.getParent());
        aJavapProcessRunner.getParameterList().add(aFile.getPath());
        aJavapProcessRunner.getListenerList().add(new IProcessListener() {
            @Override
            public void processInput(String aText) {
                System.out.println(aText);
                aResult.add(aText);
            }

            // Error lines are only echoed to standard error and never appear in the returned text.
            @Override
            public void processError(String aText) {
                System.err.println(aText);
            }
        });
        aJavapProcessRunner.run();
        // Removing from the front throws IndexOutOfBoundsException if fewer than seven lines were
        // collected.
        for (int i = 0; i < 7; i++) {
            aResult.remove(0);
        }
        aResult.remove(CollectionUtil.getLength(aResult) - 1);
        return StringUtil.formatAsString(aResult, '\n');
    }
}
