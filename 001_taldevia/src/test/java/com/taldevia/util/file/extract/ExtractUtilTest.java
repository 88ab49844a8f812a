package com.taldevia.util.file.extract;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.taldevia.util.file.FileUtil;
import com.taldevia.util.file.jar.JarUtil;
import com.taldevia.util.file.watcher.FingerPrintType;
import com.taldevia.util.file.zip.Zipper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExtractUtilTest {

	private static final byte[] DATA = {0, 1, -1, 127, -128, '\n'};

	@TempDir
	Path tmp;

	private String path(String aRelativePath) {
		return tmp.resolve(aRelativePath).toString();
	}

	@Test
	void zipsThenExtractsFilesAndFolders() throws Exception {
		FileUtil.setContent(path("src/a.txt"), "a");
		FileUtil.createFile(path("src/sub/b.bin"));
		Files.write(tmp.resolve("src/sub/b.bin"), DATA);
		FileUtil.setContent(path("c.txt"), "c");
		// A folder argument adds its contents, not the folder name; a file argument lands at the
		// root.
		File aZip = ExtractUtil.zipFiles("all.zip", new File(path("src")), new File(path("c.txt")));

		ExtractUtil.extractZipToDirectory(aZip.getPath(), null, null, path("all"), true);
		assertEquals(Set.of("/a.txt", "/sub/b.bin", "/c.txt"), FileUtil.getRelativeFilePathList(path("all"), FileUtil.FILE_FILTER, true));
		assertArrayEquals(DATA, Files.readAllBytes(tmp.resolve("all/sub/b.bin")));

		// With keepPath false, the "/sub/" prefix is stripped from entry names.
		ExtractUtil.extractZipToDirectory(aZip.getPath(), "/sub/", null, path("flat"), false);
		assertEquals(Set.of("/b.bin"), FileUtil.getRelativeFilePathList(path("flat"), FileUtil.FILE_FILTER, true));
		// The prefix and the suffix filter both apply, and the path is kept.
		ExtractUtil.extractZipToDirectory(aZip.getPath(), "/sub/", ".bin", path("kept"), true);
		assertEquals(Set.of("/sub/b.bin"), FileUtil.getRelativeFilePathList(path("kept"), FileUtil.FILE_FILTER, true));
		ExtractUtil.extractZipToDirectory(aZip.getPath(), null, ".txt", path("texts"), true);
		assertEquals(Set.of("/a.txt", "/c.txt"), FileUtil.getRelativeFilePathList(path("texts"), FileUtil.FILE_FILTER, true));

		// Returns the first entry ending with ".bin".
		assertArrayEquals(DATA, Files.readAllBytes(ExtractUtil.retrieveZipEntryAsFile(aZip, null, ".bin").toPath()));
		// No matching entry gives null.
		assertNull(ExtractUtil.retrieveZipEntryAsFile(aZip, "/none", null));

		Zipper.compress(path("c.txt"), path("c.zip"));
		// Zipper.compress stores the entry under its bare file name, with no leading slash.
		assertEquals("c\n", FileUtil.getContent(ExtractUtil.retrieveZipEntryAsFile(new File(path("c.zip")), "c.txt", null).getPath()));
	}

	@Test
	void refusesAnEntryOutsideTheTargetFolder() throws Exception {
		try (ZipOutputStream aZip = new ZipOutputStream(new FileOutputStream(path("evil.zip")))) {
			aZip.putNextEntry(new ZipEntry("../evil.txt"));
			aZip.write('x');
		}
		// The entry would land outside "out", so extraction must throw before writing it.
		assertThrows(Exception.class, () -> ExtractUtil.extractZipToDirectory(path("evil.zip"), null, null, path("out"), true));
		assertEquals(false, new File(path("evil.txt")).exists());
	}

	@Test
	void gunzipsAFile() throws Exception {
		try (GZIPOutputStream aZip = new GZIPOutputStream(new FileOutputStream(path("data.bin.gz")))) {
			aZip.write(DATA);
		}
		assertArrayEquals(DATA, Files.readAllBytes(ExtractUtil.retrieveGZipAsFile(new File(path("data.bin.gz"))).toPath()));
		ExtractUtil.extractGZipToFile(path("data.bin.gz"));
		// The output is a folder named after the archive minus ".gz", holding a file of the same
		// name.
		assertArrayEquals(DATA, Files.readAllBytes(tmp.resolve("data.bin/data.bin")));
	}

	/** A RAR 4 block: header CRC, type, flags, size, then the body. */
	private static byte[] rarBlock(int aType, int aFlags, byte[] aBody) {
		ByteArrayOutputStream aHeader = new ByteArrayOutputStream();
		aHeader.write(aType);
		rarInt(aHeader, aFlags, 2);
		// The size field counts the 7 header bytes (2 CRC, 1 type, 2 flags, 2 size) plus the body.
		rarInt(aHeader, 7 + aBody.length, 2);
		aHeader.writeBytes(aBody);
		CRC32 aCrc = new CRC32();
		aCrc.update(aHeader.toByteArray());
		ByteArrayOutputStream aBlock = new ByteArrayOutputStream();
		rarInt(aBlock, aCrc.getValue(), 2);
		aBlock.writeBytes(aHeader.toByteArray());
		return aBlock.toByteArray();
	}

	private static void rarInt(ByteArrayOutputStream aStream, long aValue, int aLength) {
		for (int i = 0; i < aLength; i++) {
			// Little-endian; write keeps only the low 8 bits, and bytes beyond aLength are
			// dropped.
			aStream.write((int) (aValue >> (8 * i)));
		}
	}

	/** Writes a RAR 4 archive whose entries are stored, not compressed. */
	private static void writeRar(Path aPath, String... aNamesAndContents) throws Exception {
		ByteArrayOutputStream anArchive = new ByteArrayOutputStream();
		anArchive.writeBytes(new byte[] {'R', 'a', 'r', '!', 0x1a, 0x07, 0x00});
		anArchive.writeBytes(rarBlock(0x73, 0, new byte[6]));
		for (int i = 0; i < aNamesAndContents.length; i += 2) {
			byte[] aData = aNamesAndContents[i + 1].getBytes();
			CRC32 aCrc = new CRC32();
			aCrc.update(aData);
			ByteArrayOutputStream aFile = new ByteArrayOutputStream();
			// Stored entries have equal packed and unpacked sizes.
			rarInt(aFile, aData.length, 4);
			rarInt(aFile, aData.length, 4);
			aFile.write(3);
			rarInt(aFile, aCrc.getValue(), 4);
			rarInt(aFile, 0x21 << 25 | 1 << 21, 4);
			aFile.write(20);
			aFile.write(0x30);
			// Names are written with their char count, so they must encode to one byte per char.
			rarInt(aFile, aNamesAndContents[i].length(), 2);
			rarInt(aFile, 0x81a4, 4);
			aFile.writeBytes(aNamesAndContents[i].getBytes());
			anArchive.writeBytes(rarBlock(0x74, 0x8000, aFile.toByteArray()));
			// The file data follows its header block directly.
			anArchive.writeBytes(aData);
		}
		Files.write(aPath, anArchive.toByteArray());
	}

	@Test
	void unrarsWithOrWithoutAPrefix() throws Exception {
		writeRar(tmp.resolve("all.rar"), "sub/a.txt", "a", "sub/b.bin", "b", "c.txt", "c");
		// With no prefix, full entry paths are kept even with keepPath false.
		ExtractUtil.extractRarToDirectory(path("all.rar"), null, ".txt", path("texts"), false);
		assertEquals(Set.of("/sub/a.txt", "/c.txt"), FileUtil.getRelativeFilePathList(path("texts"), FileUtil.FILE_FILTER, true));
		// The prefix "sub/" is stripped, so entries outside it are skipped.
		ExtractUtil.extractRarToDirectory(path("all.rar"), "sub/", null, path("flat"), false);
		assertEquals(Set.of("/a.txt", "/b.bin"), FileUtil.getRelativeFilePathList(path("flat"), FileUtil.FILE_FILTER, true));
		assertEquals("a\n", FileUtil.getContent(path("flat/a.txt")));
	}

	@Test
	void buildsAJarFromAFolderThatAClassLoadsFrom() throws Exception {
		String aClassPath = FingerPrintType.class.getName().replace('.', '/') + ".class";
		Path aClass = tmp.resolve("classes/" + aClassPath);
		Files.createDirectories(aClass.getParent());
		Files.copy(FingerPrintType.class.getResourceAsStream("FingerPrintType.class"), aClass);
		// With a trailing separator, entry names are relative to the folder.
		JarUtil.createJar(path("lib.jar"), null, path("classes") + File.separator);
		assertEquals(aClassPath, JarUtil.getJarFile(path("lib.jar")).entries().nextElement().getName());
		// A null parent keeps the class from loading through the application loader, so it has to
		// come from the jar.
		try (URLClassLoader aLoader = new URLClassLoader(new URL[] {new File(path("lib.jar")).toURI().toURL()}, null)) {
			Class<?> aLoaded = aLoader.loadClass(FingerPrintType.class.getName());
			assertSame(aLoader, aLoaded.getClassLoader());
			assertEquals(3, aLoaded.getEnumConstants().length);
		}
		// The class file given on its own is stored at the root under its bare name; only these
		// two names end up in the jar.
		JarUtil.createJar(path("names.jar"), null, path("classes"), path("lib.jar"), aClass.toString());
		assertEquals(Set.of(aClassPath, "FingerPrintType.class"), JarUtil.getJarFile(path("names.jar")).stream().map(ZipEntry::getName).collect(Collectors.toSet()));
		Files.createDirectories(tmp.resolve("jars"));
		new JarUtil().printjar("day", aClass.getParent().toString(), path("jars"));
		try (Stream<Path> aJars = Files.walk(tmp.resolve("jars"))) {
			// printjar decides where the jar goes inside "jars", so a walk looks for the name
			// ending in day.jar.
			Path aDayJar = aJars.filter(aPath -> aPath.toString().endsWith("day.jar")).findFirst().orElseThrow();
			assertEquals(Set.of("META-INF/MANIFEST.MF", "FingerPrintType.class"), JarUtil.getJarFile(aDayJar.toString()).stream().map(ZipEntry::getName).collect(Collectors.toSet()));
		}
	}
}
