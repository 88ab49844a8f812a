package com.taldevia.util.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.util.Cleaner;
import com.taldevia.util.file.type.FileDataType;
import com.taldevia.util.file.type.FileType;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

	/**
	 * Zero, negative bytes and a newline check that binary data round-trips without changes.
	 */
	private static final byte[] DATA = {0, 1, -1, 127, -128, '\n'};

	@TempDir
	Path tmp;

	private String path(String aRelativePath) {
		return tmp.resolve(aRelativePath).toString();
	}

	@Test
	void writesReadsCopiesUpdatesMovesAndDeletesFiles() throws Exception {
		// setContent creates missing parent folders.
		FileUtil.setContent(path("src/a.txt"), "one\n\ntwo");
		FileUtil.createFile(path("src/sub/b.bin"));
		Files.write(tmp.resolve("src/sub/b.bin"), DATA);
		// The file holds 8 bytes; getContent ends every line with "\n", which adds the trailing
		// newline.
		assertEquals("one\n\ntwo\n", FileUtil.getContent(path("src/a.txt")));
		// Empty lines are kept.
		assertEquals(List.of("one", "", "two"), FileUtil.getLineList(path("src/a.txt")));
		// Line numbers start at 1.
		assertEquals("two", FileUtil.getLine(new File(path("src/a.txt")), 3));
		assertArrayEquals(DATA, FileUtil.getData(new File(path("src/sub/b.bin"))));
		FileLineIterator anIterator = new FileLineIterator(new FileInputStream(path("src/a.txt")));
		List<String> aLines = new ArrayList<>();
		while (anIterator.hasNext()) {
			aLines.add(anIterator.next());
		}
		// terminate releases the stream once iteration is done.
		anIterator.terminate();
		assertEquals(List.of("one", "", "two"), aLines);

		FileUtil.copyDirectory(path("src"), path("copy"));
		assertArrayEquals(DATA, Files.readAllBytes(tmp.resolve("copy/sub/b.bin")));
		// Relative paths start with the separator.
		assertEquals(Set.of(File.separator + "a.txt", File.separator + "sub" + File.separator + "b.bin"),
				FileUtil.getRelativeFilePathList(path("copy"), FileUtil.FILE_FILTER, true));
		// Extension matching ignores case.
		assertEquals(Set.of(path("copy/a.txt")), FileUtil.getFilePathList(path("copy"), FileUtil.getFileFilter("TXT"), true));
		// a.txt holds 8 bytes and b.bin 6, so the total is 14; a null filter counts every file.
		assertEquals(8 + DATA.length, FileUtil.computeSize(path("copy"), null));
		assertEquals(8, FileUtil.computeSize(path("copy"), FileUtil.getFileFilter("txt")::accept));
		new File(path("copy/sub/b.bin")).setLastModified(4102444800000L);
		// Only files that pass the filter count towards the latest date.
		assertEquals(4102444800000L, FileUtil.getFileOrDirectoryLastModificationDate(path("copy"), FileUtil.getFileFilter("bin")).getTime());

		FileUtil.setContent(path("src/a.txt"), "changed");
		// The changed source file replaces the copy.
		FileUtil.updateDirectory(path("src"), path("copy"));
		assertEquals("changed\n", FileUtil.getContent(path("copy/a.txt")));

		FileUtil.moveDirectory(path("copy"), path("moved"));
		assertArrayEquals(DATA, Files.readAllBytes(tmp.resolve("moved/sub/b.bin")));
		assertFalse(FileUtil.exists(path("copy/sub/b.bin")));
		FileUtil.setContent(path("outside/keep.txt"), "k");
		FileUtil.setContent(path("linking/f.txt"), "f");
		// The link points outside the folder being moved.
		Files.createSymbolicLink(tmp.resolve("linking/link"), tmp.resolve("outside"));
		// Moving must leave the target of the link intact.
		FileUtil.moveDirectory(path("linking"), path("linked"));
		assertFalse(FileUtil.exists(path("linking")));
		assertEquals("k\n", FileUtil.getContent(path("outside/keep.txt")));

		// a.txt exists, so the first free name is a(1).txt.
		assertEquals(path("moved/a(1).txt"), FileUtil.reworkPath(path("moved/a.txt")));
		FileUtil.setContent(path("moved/a(1).txt"), "x");
		// With a(1).txt taken, the next name is a(2).txt.
		assertEquals(path("moved/a(2).txt"), FileUtil.reworkPath(path("moved/a(1).txt")));
		// A free path comes back unchanged.
		assertEquals(path("moved/free.txt"), FileUtil.reworkPath(path("moved/free.txt")));
		assertEquals("bare(2).txt", FileUtil.buildReworkedPath("bare.txt", 2));
		// Only the last extension is returned.
		assertEquals("gz", FileUtil.getFileExtension("archive.tar.gz"));

		FileUtil.deleteFile(path("moved/a.txt"));
		assertFalse(FileUtil.exists(path("moved/a.txt")));
		// Deletes recursively, including sub.
		FileUtil.deleteDirectory(new File(path("moved")));
		assertFalse(FileUtil.exists(path("moved")));
	}

	@Test
	void filteringOptionsIncludeBeforeTheyExclude() throws Exception {
		FileUtil.setContent(path("keep/a.txt"), "a");
		FileUtil.setContent(path("keep/b.log"), "b");
		FileUtil.setContent(path("other/c.txt"), "c");
		FileUtil.setContent(path("other/d.log"), "d");
		FileFilteringOptions anOptions = new FileFilteringOptions();
		anOptions.getFileExtensionExclusions().add("log");
		FileFilter aFilter = anOptions.buildFilter();
		// Log files are excluded everywhere.
		assertEquals(Set.of(path("keep/a.txt"), path("other/c.txt")),
				FileUtil.getFilePathList(tmp.toString(), aFile -> aFile.isFile() && aFilter.accept(aFile), true));

		// The filter reads the options on each call, so changes made after buildFilter still
		// apply.
		anOptions.getDirectoryNameInclusions().add("keep");
		// Inclusion is checked first, so b.log is kept inside the included folder.
		assertEquals(Set.of(path("keep/a.txt"), path("keep/b.log"), path("other/c.txt")),
				FileUtil.getFilePathList(tmp.toString(), aFile -> aFile.isFile() && aFilter.accept(aFile), true));

		anOptions.getFileExtensionExclusions().clear();
		// Once an inclusion exists, files outside the included folders are no longer accepted.
		assertEquals(Set.of(path("keep/a.txt"), path("keep/b.log")),
				FileUtil.getFilePathList(tmp.toString(), aFile -> aFile.isFile() && aFilter.accept(aFile), true));

		FileFilteringOptions aPathOptions = new FileFilteringOptions();
		aPathOptions.getDirectoryPathExclusions().add(path("other"));
		FileFilter aPathFilter = aPathOptions.buildFilter();
		assertEquals(Set.of(path("keep/a.txt"), path("keep/b.log")),
				FileUtil.getFilePathList(tmp.toString(), aFile -> aFile.isFile() && aPathFilter.accept(aFile), true));
		aPathOptions.getDirectoryPathExclusions().clear();
		aPathOptions.getDirectoryPathInclusions().add(path("other"));
		// A path inclusion limits the result to that folder.
		assertEquals(Set.of(path("other/c.txt"), path("other/d.log")),
				FileUtil.getFilePathList(tmp.toString(), aFile -> aFile.isFile() && aPathFilter.accept(aFile), true));
	}

	@Test
	void relativePathsAndVisits() throws Exception {
		String s = File.separator;
		// Identical paths give ".".
		assertEquals(".", FileUtil.getRelativePath("/a/b", "/a/b"));
		assertEquals(s + "c" + s + "d.txt", FileUtil.getRelativePath("/a/b/c/d.txt", "/a/b"));
		// Walking up gives "../../", with a trailing separator.
		assertEquals(".." + s + ".." + s, FileUtil.getRelativePath("/a", "/a/b/c"));
		assertEquals(".." + s + "x" + s + "y.txt", FileUtil.getRelativePath("/a/x/y.txt", "/a/b"));
		assertEquals(".." + s + ".." + s + "x" + s + "y.txt", FileUtil.getRelativePath("/x/y.txt", "/a/b"));
		// A trailing separator on the base is tolerated.
		assertEquals(s + "c.txt", FileUtil.getRelativePath("/a/b/c.txt", "/a/b/"));

		FileUtil.setContent(path("v/sub/f.txt"), "f");
		List<String> aVisited = new ArrayList<>();
		// Sub folders are visited, but only entries accepted by the filter reach the consumer.
		FileUtil.visit(path("v"), File::isFile, aFile -> aVisited.add(aFile.getName()));
		assertEquals(List.of("f.txt"), aVisited);
	}

	@Test
	void errorsOnMissingFoldersAndFiles() throws Exception {
		FileUtil.setContent(path("f.txt"), "f");
		assertEquals("File or Directory(" + path("none") + ") does not exist",
				assertThrows(Exception.class, () -> FileUtil.computeSize(path("none"), null)).getMessage());
		assertEquals("Directory(" + path("f.txt") + ") is not a directory",
				assertThrows(Exception.class, () -> FileUtil.computeSize(path("f.txt"), null)).getMessage());
		assertEquals("Directory(" + path("f.txt") + ") is not a directory",
				assertThrows(Exception.class, () -> FileUtil.deleteDirectory(path("f.txt"))).getMessage());
		assertThrows(Exception.class, () -> FileUtil.copyDirectory(path("none"), path("copy")));
		// A missing folder throws even when the filter is null.
		assertThrows(Exception.class, () -> FileUtil.visit(path("none"), null, aFile -> { }));
	}

	@Test
	void fileTypesFromFileNames() {
		// The extension is matched regardless of case.
		assertEquals(FileType.PNG, FileType.getType(FileUtil.getFileExtension("photo.PNG")));
		assertEquals("image/jpeg", FileType.getType("jpg").getMediaType());
		assertEquals("image/png", FileType.getType("png").getMediaType());
		assertTrue(FileType.isAudio("mp3"));
		assertTrue(FileType.isVideo("webm"));
		assertTrue(FileType.isApplication("pdf"));
		assertFalse(FileType.isImage("txt"));
		assertEquals(FileType.UNKNOWN, FileType.getType("xyz"));
		// Both an unknown extension and null map to UNKNOWN.
		assertEquals(FileType.UNKNOWN, FileType.getType(null));
		// The data type of an unknown extension falls back to APPLICATION.
		assertEquals(FileDataType.APPLICATION, FileType.getDataType("xyz"));
		// The order of the list is part of the contract.
		assertEquals(List.of(FileType.AVI, FileType.WEBM, FileType.WEBMV, FileType.OGV, FileType.MP4, FileType.M4V),
				List.of(FileType.getTypeList(FileDataType.VIDEO)));
	}

	@Test
	void cleanerTrimsTheSpacesAroundFileNames() throws Exception {
		// The names carry leading and trailing spaces, one of them in a sub folder.
		FileUtil.setContent(path("music/ a b .mp3 "), "a");
		FileUtil.setContent(path("music/album/  c.mp3"), "c");
		FileUtil.setContent(path("music/d.mp3"), "d");
		Cleaner.process(new File(path("music")));
		// Only the ends are trimmed, so the inner spaces in "a b .mp3" remain.
		assertEquals(Set.of(File.separator + "a b .mp3", File.separator + "album" + File.separator + "c.mp3", File.separator + "d.mp3"),
				FileUtil.getRelativeFilePathList(path("music"), FileUtil.FILE_FILTER, true));
		// The content moves with the renamed file.
		assertEquals("a\n", FileUtil.getContent(path("music/a b .mp3")));
	}
}
