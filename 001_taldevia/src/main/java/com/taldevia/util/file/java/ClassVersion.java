package com.taldevia.util.file.java;

/**
 * The version of a Java class file: its minor and major version numbers.
 */
public class ClassVersion {

	private final int minorVersion;
	private final int majorVersion;

	public ClassVersion(int aMinorVersion, int aMajorVersion) {
		minorVersion = aMinorVersion;
		majorVersion = aMajorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	@Override
	public String toString() {
		return majorVersion + "." + minorVersion;
	}
}
