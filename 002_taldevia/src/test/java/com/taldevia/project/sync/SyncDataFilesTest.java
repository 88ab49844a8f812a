package com.taldevia.project.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.taldevia.project.sync.content.SyncContent;
import com.taldevia.project.sync.google.bookmark.Bookmark;
import com.taldevia.project.sync.google.bookmark.BookmarkType;
import com.taldevia.project.sync.google.bookmark.Bookmarks;
import com.taldevia.project.sync.indexation.SyncIndexation;
import com.taldevia.project.sync.properties.SyncProperties;
import com.taldevia.util.file.watcher.FileModificationType;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SyncDataFilesTest
{
	@TempDir
	Path tmp;

	@Test
	void readsFindsCreatesAndExportsChromeBookmarks() throws Exception
	{
		File aFile = tmp.resolve("Bookmarks").toFile();
		Files.writeString(aFile.toPath(), "{\"checksum\":\"c1\",\"version\":1,\"roots\":{"
				+ "\"bookmark_bar\":{\"name\":\"Bar\",\"type\":\"folder\",\"children\":[{\"name\":\"Docs\",\"type\":\"url\",\"url\":\"https://example.org/\"}]},"
				+ "\"other\":{\"name\":\"Other\",\"type\":\"folder\",\"children\":[{\"name\":\"Sync\",\"type\":\"folder\"}]}}}");
		Bookmarks aBookmarks = new ObjectMapper().readValue(aFile, Bookmarks.class);

		// Lookup ignores case: "docs" finds the bookmark named Docs.
		assertEquals("https://example.org/", aBookmarks.find("docs").getUrl());
		assertNull(aBookmarks.find("missing"));
		// Sync sits under the "other" root, so find searches every root and its children.
		Bookmark aSync = aBookmarks.find("Sync");
		assertEquals(BookmarkType.FOLDER, aSync.getType());

		// The value passed to createUrl must come back unchanged from getTaldeviaValue, including
		// spaces, &, @, + and a newline; a folder has none.
		Bookmark anUrl = aSync.createFolder("Export").createUrl("line_0", "a b&c@+-\n");
		assertEquals("a b&c@+-\n", aBookmarks.find("line_0").getTaldeviaValue());
		assertNull(aSync.getTaldeviaValue());

		StringBuilder anHtml = new StringBuilder();
		// Depth 0 still indents the folder by one tab, and each nested level adds one more.
		aSync.export(anHtml, 0);
		assertEquals("\n\t<DT><H3>Sync</H3>\n\t<DL><p>\n\t\t<DT><H3>Export</H3>\n\t\t<DL><p>\n\t\t\t<DT><A HREF=\"" + anUrl.getUrl()
				+ "\">line_0</A>\n\t\t</DL><p>\n\t</DL><p>", anHtml.toString());

		// Writing and reading again must keep the checksum and the stored values.
		Bookmarks aReloaded = new ObjectMapper().readValue(new ObjectMapper().writeValueAsString(aBookmarks), Bookmarks.class);
		assertEquals("c1", aReloaded.getChecksum());
		assertEquals("a b&c@+-\n", aReloaded.find("line_0").getTaldeviaValue());
	}

	@Test
	void syncFilesFormatThenLoad() throws Exception
	{
		SyncIndexation anIndexation = new SyncIndexation();
		anIndexation.getChangeMap().put(FileModificationType.ADD, List.of("/a.txt", "/b.txt"));
		anIndexation.getChangeMap().put(FileModificationType.DELETE, List.of("/c.txt"));
		anIndexation.getPaths().add("/a.txt");
		String aPath = tmp.resolve("indexation.json").toString();
		SyncIndexation.export(anIndexation, aPath);
		SyncIndexation aLoaded = SyncIndexation.load(aPath);
		assertEquals(anIndexation.getChangeMap(), aLoaded.getChangeMap());
		assertEquals(anIndexation.getPaths(), aLoaded.getPaths());

		SyncContent aContent = new SyncContent();
		aContent.setIndexation(anIndexation);
		aContent.setZipper("0A1b");
		aPath = tmp.resolve("content.json").toString();
		SyncContent.export(aContent, aPath);
		SyncContent aLoadedContent = SyncContent.load(aPath);
		assertEquals("0A1b", aLoadedContent.getZipper());
		assertEquals(anIndexation.getChangeMap(), aLoadedContent.getIndexation().getChangeMap());
		// A null zipper must come back as null after export and load.
		aContent.setZipper(null);
		SyncContent.export(aContent, aPath);
		assertNull(SyncContent.load(aPath).getZipper());

		SyncProperties aProperties = new SyncProperties();
		aProperties.getExclude().getFileExtensions().add("tmp");
		aProperties.getExclude().getDirectoryPaths().add("/build");
		aPath = tmp.resolve("properties.json").toString();
		SyncProperties.export(aProperties, aPath);
		SyncProperties aLoadedProperties = SyncProperties.load(aPath);
		assertEquals(List.of("tmp"), aLoadedProperties.getExclude().getFileExtensions());
		assertEquals(List.of("/build"), aLoadedProperties.getExclude().getDirectoryPaths());
		// Lists never filled must load as empty, not null.
		assertTrue(aLoadedProperties.getExclude().getFileNames().isEmpty());
	}
}
