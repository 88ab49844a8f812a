package com.taldevia.project.sync;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.taldevia.stubs.chrome.ChromeBookmarksImport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TaldeviaSyncTest
{
	/**
	 * Appended to user.home, which run points at a separate folder per side, so a and b each have
	 * their own Chrome profile.
	 */
	private static final String BOOKMARKS = "\\AppData\\Local\\Google\\Chrome\\User Data\\Default\\Bookmarks";
	/**
	 * Mixes zero, negative and high bytes with a newline, so the file must arrive byte for byte.
	 */
	private static final byte[] BINARY = {'b', 0, -1, -128, 127, 62, 124, '\n'};

	@TempDir
	Path tmp;

	/** Runs a program in its own JVM with the sync settings; returns its exit code and output. */
	private Object[] run(String aMainClass, String aFolder, String aSource, String... args) throws Exception
	{
		// Uses the running JDK and the test classpath so the child sees the same classes.
		List<String> aCommand = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + tmp.resolve(aFolder + "home") + "/", "-cp", System.getProperty("java.class.path"), aMainClass));
		aCommand.addAll(List.of(args));
		ProcessBuilder aBuilder = new ProcessBuilder(aCommand).redirectErrorStream(true);
		aBuilder.environment().put("TALDEVIA_SYNC_FOLDER", tmp.resolve(aFolder).toString());
		aBuilder.environment().put("TALDEVIA_SYNC_SOURCE", aSource);
		Process aProcess = aBuilder.start();
		// Output is read to the end before waitFor, since a full pipe would block the child.
		String anOutput = new String(aProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Object[] {aProcess.waitFor(), anOutput};
	}

	private Path write(String aPath, byte[] aData) throws Exception
	{
		Path aFile = tmp.resolve(aPath);
		Files.createDirectories(aFile.getParent());
		return Files.write(aFile, aData);
	}

	/** Sends folder a as LAPTOP, then imports the export into b's Chrome as Chrome's sync would. */
	private void sendToB() throws Exception
	{
		// Only the first send seeds a's Chrome bookmarks, so later sends in the same test keep
		// what the sender left there.
		if (Files.notExists(tmp.resolve("ahome/" + BOOKMARKS)))
		{
			write("ahome/" + BOOKMARKS, ChromeBookmarksImport.class.getResourceAsStream("Bookmarks").readAllBytes());
		}
		Object[] aSend = run(TaldeviaSyncSender.class.getName(), "a", "laptop");
		assertEquals(0, aSend[0], (String) aSend[1]);
		// Carries the export into b's Chrome bookmarks file, standing in for Chrome's own sync.
		ChromeBookmarksImport.importHtml(tmp.resolve("a/export/neptuneosync.chrome.export.html").toFile(),
				tmp.resolve("bhome/" + BOOKMARKS).toFile());
	}

	private void prepare() throws Exception
	{
		write("a/data/one.txt", "hello\n\nworld\n".getBytes(StandardCharsets.UTF_8));
		write("a/data/sub/two.bin", BINARY);
		write("b/data/stale.txt", "old".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void sendImportReceiveCarriesTheFolderAndBacksUpTheOldData() throws Exception
	{
		prepare();
		sendToB();
		// b receives as desktop from the source laptop.
		Object[] aReceive = run(TaldeviaSyncReceiver.class.getName(), "b", "desktop", "laptop");
		assertEquals(0, aReceive[0], (String) aReceive[1]);
		assertArrayEquals(Files.readAllBytes(tmp.resolve("a/data/one.txt")), Files.readAllBytes(tmp.resolve("b/data/one.txt")));
		assertArrayEquals(BINARY, Files.readAllBytes(tmp.resolve("b/data/sub/two.bin")));
		// Receive replaces b's data: files the export lacks are removed, and the old folder is
		// kept in one backup.
		assertFalse(Files.exists(tmp.resolve("b/data/stale.txt")));
		File[] aBackups = tmp.resolve("b/backup").toFile().listFiles();
		assertEquals(1, aBackups.length);
		assertTrue(aBackups[0].getName().endsWith("_receive_backup"));
		assertTrue(new File(aBackups[0], "stale.txt").exists());
		assertTrue(tmp.resolve("b/received").toFile().list()[0].endsWith("_receive.txt"));
	}

	@Test
	void mergeKeepsTheDataThatTheExportLacks() throws Exception
	{
		prepare();
		sendToB();
		Object[] aMerge = run(TaldeviaSyncMerger.class.getName(), "b", "desktop", "laptop");
		assertEquals(0, aMerge[0], (String) aMerge[1]);
		// Unlike receive, merge keeps files that only b has.
		assertTrue(Files.exists(tmp.resolve("b/data/stale.txt")));
		assertArrayEquals(BINARY, Files.readAllBytes(tmp.resolve("b/data/sub/two.bin")));
		assertTrue(tmp.resolve("b/backup").toFile().list()[0].endsWith("_merge_backup"));
	}

	@Test
	void includesAndExcludesSelectTheFiles() throws Exception
	{
		prepare();
		write("a/data/sub/three.TXT", "three".getBytes(StandardCharsets.UTF_8));
		write("a/conf/sync.properties", "includes=.txt,.csv\n".getBytes(StandardCharsets.UTF_8));
		sendToB();
		assertEquals(0, run(TaldeviaSyncReceiver.class.getName(), "b", "desktop", "laptop")[0]);
		assertTrue(Files.exists(tmp.resolve("b/data/one.txt")));
		// Includes match the extension ignoring case, so .txt also selects three.TXT.
		assertTrue(Files.exists(tmp.resolve("b/data/sub/three.TXT")));
		assertFalse(Files.exists(tmp.resolve("b/data/sub/two.bin")));

		// The second send replaces the settings; receiving then removes the files the new export
		// no longer holds.
		write("a/conf/sync.properties", "excludes=.txt\n".getBytes(StandardCharsets.UTF_8));
		sendToB();
		assertEquals(0, run(TaldeviaSyncReceiver.class.getName(), "b", "desktop", "laptop")[0]);
		assertArrayEquals(BINARY, Files.readAllBytes(tmp.resolve("b/data/sub/two.bin")));
		assertFalse(Files.exists(tmp.resolve("b/data/one.txt")));
		assertFalse(Files.exists(tmp.resolve("b/data/sub/three.TXT")));
	}

	@Test
	void receiveChecksItsSourceParameterAndFolder() throws Exception
	{
		// Run in this JVM, the missing argument surfaces as an exception, not an exit code.
		Exception e = assertThrows(Exception.class, () -> TaldeviaSyncReceiver.main(new String[0]));
		assertEquals("Source parameter missing", e.getMessage());

		prepare();
		sendToB();
		Object[] aReceive = run(TaldeviaSyncReceiver.class.getName(), "b", "desktop", "office");
		// An unknown source gives exit code 1, and the message shows the name in upper case.
		assertEquals(1, aReceive[0]);
		assertTrue(((String) aReceive[1]).contains("No source folder found with name(OFFICE)"), (String) aReceive[1]);
	}
}
