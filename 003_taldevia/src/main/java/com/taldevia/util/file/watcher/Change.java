/*
 * Holds one detected file change: its kind (add, delete or modify) and the path of the affected
 * file.
 */
package com.taldevia.util.file.watcher;

public class Change {

	private final FileWatcher.CHANGE change;
	private final String filePath;

	public Change(FileWatcher.CHANGE aChange, String aFilePath) {
		change = aChange;
		filePath = aFilePath;
	}

	public FileWatcher.CHANGE getChange() {
		return change;
	}

	public String getFilePath() {
		return filePath;
	}

}
