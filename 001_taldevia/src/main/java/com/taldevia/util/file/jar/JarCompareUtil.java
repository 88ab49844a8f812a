/*
 * Compares two jar files by running a bundled comparison tool in a separate Java process and
 * reading a total difference count from its standard output. The tool is copied once from
 * classpath resources into a temporary file, reused by later calls and deleted when the JVM exits.
 */
package com.taldevia.util.file.jar;

import com.taldevia.util.Util;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.process.JavaProcessRunner;
import com.taldevia.util.process.ProcessRunner;
import com.taldevia.util.resources.UtilResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class JarCompareUtil {

	/**
	 * Null until the first comparison extracts the tool.
	 */
	private static File EXECUTABLE_FILE = null;

	public static boolean hasDifference(String aJavaPath, String aJarPath1, String aJarPath2) throws Exception {
		try {
			final StringBuilder buffer = new StringBuilder(512);
			JavaProcessRunner aProcessRunner = new JavaProcessRunner(aJavaPath, null);
			aProcessRunner.getParameterList().add("-jar");
			aProcessRunner.getParameterList().add(getExecutableFile().getPath());
			aProcessRunner.getParameterList().add(aJarPath1);
			aProcessRunner.getParameterList().add(aJarPath2);
			aProcessRunner.getListenerList().add(new ProcessRunner.IProcessListener() {
				@Override
				public void processInput(String aText) {
					// Only standard output is collected; error text is dropped.
					buffer.append(aText);
				}

				@Override
				public void processError(String aText) {
				}
			});
			aProcessRunner.run();
			// For output containing <totalDifferences>3</totalDifferences> the count is 3, so the
			// method returns true.
			String aCountString = Util.retrieveString(buffer.toString(), "<totalDifferences>", "</totalDifferences>");
			int aCount = Integer.parseInt(aCountString);
			return aCount != 0;
		} catch (Exception e) {
			// if an error occurs, we assume there is an difference
			return true;
		}
	}

	private static File getExecutableFile() throws Exception {
		if (EXECUTABLE_FILE == null) {
			EXECUTABLE_FILE = File.createTempFile("jarc", ".zip");
			EXECUTABLE_FILE.deleteOnExit();
			InputStream anInputStream = UtilResources.class.getResourceAsStream("jarc/jarc.zip");
			FileUtil.copyStream(anInputStream, new FileOutputStream(EXECUTABLE_FILE));
		}
		return EXECUTABLE_FILE;
	}

}
