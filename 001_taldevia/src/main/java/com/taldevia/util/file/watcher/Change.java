/*
 * Immutable value pairing a FileModificationType with a file path, both fixed at construction.
 */
package com.taldevia.util.file.watcher;

public class Change {
	private final FileModificationType change;
	private final String filePath;
	
	/**
	 * Stores both arguments as given; null is not rejected.
	 */
	public Change(FileModificationType aChange,String aFilePath) {
		change = aChange;
		filePath = aFilePath;
	}

	public FileModificationType getChange() {
		return change;
	}

	public String getFilePath() {
		return filePath;
	}
	
}
