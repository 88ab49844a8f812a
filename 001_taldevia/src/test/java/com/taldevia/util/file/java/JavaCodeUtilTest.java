package com.taldevia.util.file.java;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.file.jar.JarCompareUtil;
import com.taldevia.util.file.jar.JarUtil;
import com.taldevia.util.process.ProcessRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaCodeUtilTest {

	@TempDir
	Path tmp;

	/** A jar of this test's own class (Java 17) and, when asked, a class file header of Java 6. */
	private String buildJar(String aName, boolean withOldClass) throws Exception {
		Path aFolder = tmp.resolve(aName);
		Path aClass = aFolder.resolve("com/taldevia/util/file/java/JavaCodeUtilTest.class");
		Files.createDirectories(aClass.getParent());
		Files.copy(JavaCodeUtilTest.class.getResourceAsStream("JavaCodeUtilTest.class"), aClass);
		if (withOldClass) {
			// Only the eight-byte header is written: the magic number, then minor 3 and major 50
			// as big-endian shorts. The version reader needs nothing past it.
			Files.write(aFolder.resolve("Old.class"), new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 0, 3, 0, 50});
		}
		String aJar = tmp.resolve(aName + ".jar").toString();
		// Entries are named from the folder root, so they come out with a leading slash, as the
		// keys below show.
		JarUtil.createJar(aJar, null, aFolder + "/");
		return aJar;
	}

	@Test
	void readsTheClassVersionsOfAJarAndChecksThemForAndroid() throws Exception {
		Map<String, ClassVersion> aVersions = JavaCodeUtil.getJarClassesVersions(buildJar("both", true));
		assertEquals(2, aVersions.size(), aVersions.toString());
		assertEquals(50, aVersions.get("/Old.class").getMajorVersion());
		assertEquals(3, aVersions.get("/Old.class").getMinorVersion());
		// Major 61 is Java 17, so this holds only while the tests are compiled for that release.
		assertEquals(61, aVersions.get("/com/taldevia/util/file/java/JavaCodeUtilTest.class").getMajorVersion());

		Exception e = assertThrows(Exception.class, () -> JavaCodeUtil.checkClassVersionForAndroid(buildJar("recent", false)));
		// The message ends with the offending entry and its version as major.minor.
		assertTrue(e.getMessage().endsWith("JavaCodeUtilTest.class:61.0"), e.getMessage());
		Files.delete(tmp.resolve("recent/com/taldevia/util/file/java/JavaCodeUtilTest.class"));
		Files.write(tmp.resolve("recent/Old.class"), new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 0, 0, 0, 51});
		String anOldJar = tmp.resolve("old.jar").toString();
		JarUtil.createJar(anOldJar, null, tmp.resolve("recent") + "/");
		// A jar holding only a major 51 class passes, so the accepted limit is at least 51 and
		// below 61.
		JavaCodeUtil.checkClassVersionForAndroid(anOldJar);
	}

	@Test
	void formatsCodeWithTheBundledFormatter() throws Exception {
		String aCode = "class A {\nvoid f() {\n      if (x) {\n  y();\n}\n   }\n}\n";
		// Whatever the input indentation, each nesting level comes out as four spaces.
		assertEquals("class A {\n    void f() {\n        if (x) {\n            y();\n        }\n    }\n}\n",
				JavaCodeUtil.format(aCode, new ProcessRunner.IProcessListener() {
					@Override
					public void processInput(String aText) {
					}

					@Override
					public void processError(String aText) {
					}
				}));
	}

	@Test
	void comparesJarsWithTheBundledTool() throws Exception {
		String aJavaHome = System.getProperty("java.home");
		String aJar = buildJar("first", false);
		// Two jars built separately from the same content count as equal, and one extra entry is a
		// difference.
		assertFalse(JarCompareUtil.hasDifference(aJavaHome, aJar, buildJar("same", false)));
		assertTrue(JarCompareUtil.hasDifference(aJavaHome, aJar, buildJar("more", true)));
	}
}
