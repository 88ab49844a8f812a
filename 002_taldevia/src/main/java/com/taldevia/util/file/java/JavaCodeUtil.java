/*
 * Reports the class-file version of each .class file in a jar, so classes built for a newer Java
 * than a target accepts can be found. getJarClassesVersions unzips the jar into a temporary
 * directory, reads each header through getClassVersion and keys the result by path relative to
 * that directory. checkClassVersionForAndroid and main then scan this map: the first throws on a
 * major version above 51, the second prints classes at 52.
 */
package com.taldevia.util.file.java;

import com.taldevia.util.collection.CollectionUtil;
import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.extract.ExtractUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class JavaCodeUtil {

	public static Map<String, ClassVersion> getJarClassesVersions(String aJarFilePath) throws Exception {
		Map<String, ClassVersion> aClassVersionMap = new TreeMap<String, ClassVersion>();
		// The directory name is the current time in milliseconds under the system temp directory.
		File aTargetDirectory = new File(FileUtil.getSystemTempDirPath() + File.separatorChar + Calendar.getInstance().getTimeInMillis() + "");
		// The explicit delete at the end is skipped if extraction or reading throws, so this
		// registers removal at JVM exit.
		aTargetDirectory.deleteOnExit();
		ExtractUtil.extractZipToDirectory(aJarFilePath, null, null, aTargetDirectory.getPath(), true);
		Set<String> aClassFilePathList = FileUtil.getFilePathList(aTargetDirectory.getPath(), FileUtil.getFileFilter("class"), true);
		if (!CollectionUtil.isEmptyOrNull(aClassFilePathList)) {
			for (String aClassFilePath : aClassFilePathList) {
				ClassVersion aClassVersion = getClassVersion(aClassFilePath);
				// Keys are relative paths such as com/x/A.class, and the TreeMap keeps them
				// sorted.
				String aRelativePath = FileUtil.getRelativePath(aClassFilePath, aTargetDirectory.getPath());
				aClassVersionMap.put(aRelativePath, aClassVersion);
			}
		}
		FileUtil.deleteDirectory(aTargetDirectory);
		return aClassVersionMap;
	}

	public static ClassVersion getClassVersion(String aClassFilePath) throws IOException {
		DataInputStream data = null;
		try {
			data = new DataInputStream(new FileInputStream(aClassFilePath));

			// The class file format begins with this u4 magic, then u2 minor and u2 major, so the
			// reads must keep this order.
			int magic = data.readInt();

			if (magic != 0xCAFEBABE) {
				throw new IOException("Invalid Java class");
			}

			// readShort is signed, so masking makes the value unsigned: a raw -1 becomes 65535.
			int minor = 0xffff & data.readShort();
			int major = 0xffff & data.readShort();

			data.close();
			return new ClassVersion(minor, major);
		} finally {
			if (data != null) {
				data.close();
			}
		}
	}

	public static void checkClassVersionForAndroid(String aJarFilePath) throws Exception {
		Map<String, ClassVersion> aClassVersionMap = getJarClassesVersions(aJarFilePath);
		System.out.println(aJarFilePath);
		for (String aPath : aClassVersionMap.keySet()) {
			ClassVersion aClassVersion = aClassVersionMap.get(aPath);
			// 51 is the Java 7 format; the first newer class aborts with jar:path:version.
			if (aClassVersion.getMajorVersion() > 51) {
				throw new Exception(aJarFilePath + ":" + aPath + ":" + aClassVersion);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		String[] aJarFilePathList = new String[] { "C:/taldevia/dev/java/taldevia/taldeviaDataManagementUIAndroidDependencies/dist/neptuneodatamanagementuiandroiddependencies-with-dependencies.jar" };
		for (String aJarFilePath : aJarFilePathList) {
			Map<String, ClassVersion> aClassVersionMap = getJarClassesVersions(aJarFilePath);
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
