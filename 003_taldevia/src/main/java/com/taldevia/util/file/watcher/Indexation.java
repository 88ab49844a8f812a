/*
 * Takes a snapshot of a directory: the regular-file paths returned by FileUtil, each file's
 * length, and the time the scan finished. FileWatcher compares two snapshots to derive changes, so
 * index must run before the getters hold data.
 */
package com.taldevia.util.file.watcher;

import com.taldevia.util.file.FileUtil;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class Indexation {

	private final String directoryPath;
	private final Set<String> paths = new TreeSet<String>();
	private final Map<String, Long> sizes = new TreeMap<String, Long>();
	private long indexationTimestamp;

	public Indexation(String aDirectoryPath) {
		directoryPath = aDirectoryPath;
	}

	public Set<String> getPaths() {
		return paths;
	}

	/**
	 * A path that is not indexed reports size 0.
	 */
	public long getSize(String aPath) {
		if (sizes.containsKey(aPath)) {
			return sizes.get(aPath);
		} else {
			return 0;
		}
	}

	public long getIndexationTimestamp() {
		return indexationTimestamp;
	}

	public void index() {
		// PATH INDEXATION
		paths.clear();
		paths.addAll(FileUtil.getFilePathList(directoryPath, new FileFilter() {

			@Override
			public boolean accept(File aFile) {
				return aFile.isFile();
			}
		}, true));

		// SIZE INDEXATION
		for (String aPath : paths) {
			sizes.put(aPath, new File(aPath).length());
		}

		// TIMESTAMP INDEXATION
		indexationTimestamp = Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * The copy gets its own collections, so later index calls on either instance leave the other
	 * unchanged.
	 */
	public Indexation copy() {
		Indexation anIndexation = new Indexation(directoryPath);
		anIndexation.paths.clear();
		anIndexation.paths.addAll(paths);
		anIndexation.sizes.putAll(sizes);
		anIndexation.indexationTimestamp = indexationTimestamp;
		return anIndexation;
	}

}
