package com.taldevia.util.file.java;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;
import com.taldevia.util.process.ProcessRunner;
import com.taldevia.util.resources.UtilResources;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeMap;

/**
 * Code formatter.
 *
 */
public class JavaCodeUtil {

	private static File EXECUTABLE_FILE = null;
	private static File CONFIG_FILE = null;

	/**
	 * Format a file content.
	 *
	 * @param aContent The file content.
	 * @return The formatted file content
	 * @throws Exception If an error occurs.
	 */
	public static String format(String aContent, ProcessRunner.IProcessListener aListener) throws Exception {
		File aFile = File.createTempFile("template", ".java");
		aFile.deleteOnExit();
		try {
			FileUtil.setContent(aFile, aContent);
			ProcessRunner aProcessRunner = new ProcessRunner(getExecutableFile().getPath(),
					FileUtil.getSystemTempDirPath());
			aProcessRunner.getParameterList().add("-cfg=\"" + getConfigurationFile().getName() + "\"");
			aProcessRunner.getParameterList().add("-overwrite");
			aProcessRunner.getParameterList().add(aFile.getName());
			aProcessRunner.getListenerList().add(aListener);
			try {
				aProcessRunner.run();
			} finally {
				FileUtil.deleteFile(aFile.getPath() + ".jacobe");
			}
			return FileUtil.getContent(aFile);
		} catch (Exception e) {
			throw new Exception("Cannot format code:\n" + aContent, e);
		}
	}

	private static File getExecutableFile() throws Exception {
		if (EXECUTABLE_FILE == null) {
			EXECUTABLE_FILE = File.createTempFile("jacobe", ".exe");
			EXECUTABLE_FILE.deleteOnExit();
			InputStream anInputStream = UtilResources.class.getResourceAsStream("javaformat/jacobe.exe");
			FileUtil.copyStream(anInputStream, new FileOutputStream(EXECUTABLE_FILE));
			EXECUTABLE_FILE.setExecutable(true);
		}
		return EXECUTABLE_FILE;
	}

	private static File getConfigurationFile() throws Exception {
		if (CONFIG_FILE == null) {
			CONFIG_FILE = File.createTempFile("custom", ".cfg");
			CONFIG_FILE.deleteOnExit();
			InputStream anInputStream = UtilResources.class.getResourceAsStream("javaformat/custom.cfg");
			FileUtil.copyStream(anInputStream, new FileOutputStream(CONFIG_FILE));
		}
		return CONFIG_FILE;
	}

	/**
	 * Gets all existing classes version for a give jar file.
	 *
	 * @param aJarFilePath the jar filepath
	 * @return A map of classes versions
	 * @exception Exception if an error occurs
	 */
	public static TreeMap<String, ClassVersion> getJarClassesVersions(String aJarFilePath) throws Exception {
		TreeMap<String, ClassVersion> aClassVersionMap = new TreeMap<String, ClassVersion>();
		File aTargetDirectory = new File(
				FileUtil.getSystemTempDirPath() + File.separatorChar + Calendar.getInstance().getTimeInMillis() + "");
		aTargetDirectory.deleteOnExit();
		ExtractUtil.extractZipToDirectory(aJarFilePath, null, null, aTargetDirectory.getPath(), true);
		Set<String> aClassFilePathList = FileUtil.getFilePathList(aTargetDirectory.getPath(),
				FileUtil.getFileFilter("class"), true);
		if (!CollectionUtil.isEmptyOrNull(aClassFilePathList)) {
			for (String aClassFilePath : aClassFilePathList) {
				ClassVersion aClassVersion = getClassVersion(aClassFilePath);
				String aRelativePath = FileUtil.getRelativePath(aClassFilePath, aTargetDirectory.getPath());
				aClassVersionMap.put(aRelativePath, aClassVersion);
			}
		}
		FileUtil.deleteDirectory(aTargetDirectory);
		return aClassVersionMap;
	}

	/**
	 * Gets the Java class file version.
	 * <p>
	 * After the magic number, the first two bytes are the minor version and the second two bytes are the major version.
	 * </p>
	 *
	 * <pre>
	 * Java 6 return 50
	 * Java 5 return 49
	 * Java 1.4 returns 48
	 * Java 1.3 returns 47
	 * Java 1.2 returns 46
	 * Java 1.1 returns 45
	 * </pre>
	 *
	 * @param aClassFilePath the class path
	 * @return the class file version
	 * @throws IOException If an exception occurs
	 */
	public static ClassVersion getClassVersion(String aClassFilePath) throws IOException {
		DataInputStream data = null;
		try {
			data = new DataInputStream(new FileInputStream(aClassFilePath));
			int magic = data.readInt();
			if (magic != 0xcafebabe) {
				throw new IOException("Invalid Java class");
			}
			int minor = 0xFFFF & data.readShort();
			int major = 0xFFFF & data.readShort();
			data.close();
			return new ClassVersion(minor, major);
		} finally {
			if (data != null) {
				data.close();
			}
		}
	}

	public static void checkClassVersionForAndroid(String aJarFilePath) throws Exception {
		TreeMap<String, ClassVersion> aClassVersionMap = getJarClassesVersions(aJarFilePath);
		System.out.println(aJarFilePath);
		for (String aPath : aClassVersionMap.keySet()) {
			ClassVersion aClassVersion = aClassVersionMap.get(aPath);
			if (aClassVersion.getMajorVersion() > 51) {
				throw new Exception(aJarFilePath + ":" + aPath + ":" + aClassVersion);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		String[] aJarFilePathList = new String[] {
				"C:/dev/java/example/exampleDataManagementUIAndroidDependencies/dist/exampledatamanagementuiandroiddependencies-with-dependencies.jar" };
		for (String aJarFilePath : aJarFilePathList) {

			TreeMap<String, ClassVersion> aClassVersionMap = getJarClassesVersions(aJarFilePath);
			System.out.println(aJarFilePath);
			for (String aPath : aClassVersionMap.keySet()) {
				ClassVersion aClassVersion = aClassVersionMap.get(aPath);
				if (aClassVersion.getMajorVersion() == 52) {
					System.out.println("\t" + aPath + ":" + aClassVersion);
				}
			}
		}
	}

}
