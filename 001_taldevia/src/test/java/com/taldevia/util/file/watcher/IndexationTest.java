package com.taldevia.util.file.watcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.taldevia.util.file.FileUtil;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IndexationTest {

	@TempDir
	Path tmp;

	private String path(String aRelativePath) {
		return tmp.resolve(aRelativePath).toString();
	}

	/**
	 * Builds and indexes in one step, because the change methods refuse an indexation whose
	 * index() was never called.
	 */
	private Indexation index(FingerPrintType aType, String aFolder) throws Exception {
		Indexation anIndexation = new Indexation(aType, path(aFolder), null);
		anIndexation.index();
		return anIndexation;
	}

	@Test
	void findsChangesBetweenTwoFoldersExportsThemAndSynchronizes() throws Exception {
		FileUtil.setContent(path("src/same.txt"), "same");
		FileUtil.setContent(path("src/changed.txt"), "new");
		FileUtil.setContent(path("src/sub/added.txt"), "added");
		FileUtil.setContent(path("dst/same.txt"), "same");
		FileUtil.setContent(path("dst/changed.txt"), "old");
		FileUtil.setContent(path("dst/deleted.txt"), "deleted");

		Map<FileModificationType, Set<String>> aChanges = Indexation.getChangeMap(index(FingerPrintType.MD5, "src"), index(FingerPrintType.MD5, "dst"));
		// Keys are paths relative to the indexed folder, starting with a slash.
		assertEquals(Set.of("/sub/added.txt"), aChanges.get(FileModificationType.ADD));
		assertEquals(Set.of("/deleted.txt"), aChanges.get(FileModificationType.DELETE));
		assertEquals(Set.of("/changed.txt"), aChanges.get(FileModificationType.MODIFY));
		assertEquals(Set.of("/changed.txt"), Indexation.getChangeMap(index(FingerPrintType.BYTE, "src"), index(FingerPrintType.BYTE, "dst")).get(FileModificationType.MODIFY));
		// SIZE misses the change because "new" and "old" are both three bytes long.
		assertEquals(Set.of(), Indexation.getChangeMap(index(FingerPrintType.SIZE, "src"), index(FingerPrintType.SIZE, "dst")).get(FileModificationType.MODIFY));

		Indexation aSource = index(FingerPrintType.BYTE, "src");
		Indexation.export(aSource, path("index.json"));
		Indexation aLoaded = Indexation.load(path("index.json"));
		// Export then load keeps the keys, the prints, the folder and the print type.
		assertEquals(aSource.getKeys(), aLoaded.getKeys());
		assertEquals(aSource.getPrint("/changed.txt"), aLoaded.getPrint("/changed.txt"));
		assertEquals(path("src"), aLoaded.getDirectoryPath());
		assertEquals(FingerPrintType.BYTE, aLoaded.getPrintType());

		Indexation.logChanges(Level.INFO, aSource, index(FingerPrintType.BYTE, "dst"));
		Indexation.synchronize(Level.INFO, aSource, index(FingerPrintType.BYTE, "dst"));
		// After synchronizing, the destination holds exactly the source's files: deleted.txt is
		// removed and sub/added.txt is created with its folder.
		assertEquals(Set.of("/same.txt", "/changed.txt", "/sub/added.txt"), index(FingerPrintType.MD5, "dst").getKeys());
		// Content written with setContent reads back with a trailing line break.
		assertEquals("new\n", FileUtil.getContent(path("dst/changed.txt")));
	}

	@Test
	void refusesAnIndexationThatWasNotIndexed() throws Exception {
		FileUtil.createDirectory(path("src"));
		Indexation aNotIndexed = new Indexation(FingerPrintType.MD5, path("src"), null);
		// The source is checked first, so when both sides are unindexed the source is reported.
		assertEquals("Source indexation not indexed", assertThrows(Exception.class, () -> Indexation.getChanges(aNotIndexed, index(FingerPrintType.MD5, "src"))).getMessage());
		assertEquals("Destination indexation not indexed", assertThrows(Exception.class, () -> Indexation.getChanges(index(FingerPrintType.MD5, "src"), aNotIndexed)).getMessage());
	}

	@Test
	void watcherReportsACreatedThenADeletedFile() throws Exception {
		FileUtil.setContent(path("watched/old.txt"), "old");
		BlockingQueue<Map<String, FileModificationType>> anEvents = new LinkedBlockingQueue<>();
		FileWatcher aWatcher = new FileWatcher(FingerPrintType.MD5, path("watched"), 50);
		aWatcher.addListener(anEvents::add);
		aWatcher.start();
		try {
			// Gives the started watcher time to record the folder before the change. Otherwise
			// new.txt could belong to its starting state and no event would come.
			Thread.sleep(200);
			FileUtil.setContent(path("watched/new.txt"), "new");
			Map<String, FileModificationType> aCreation = anEvents.poll(5, TimeUnit.SECONDS);
			assertNotNull(aCreation);
			// The event holds only new.txt; the untouched old.txt is not reported.
			assertEquals(Map.of("/new.txt", FileModificationType.ADD), aCreation);
			FileUtil.deleteFile(path("watched/old.txt"));
			assertEquals(Map.of("/old.txt", FileModificationType.DELETE), anEvents.poll(5, TimeUnit.SECONDS));
		} finally {
			aWatcher.stop();
		}
	}
}
