/*
 * Polls a directory on a background thread and reports file additions, deletions and modifications
 * to registered listeners. Each pass builds a fresh Indexation and diffs it against the one kept
 * from the previous pass. It then calls every listener once per change, and the new indexation
 * becomes the baseline. The first pass has no baseline, so getChanges returns null for it. The
 * listeners list and lastIndexation are shared between the caller and the watcher thread without
 * synchronization.
 */
package com.taldevia.util.file.watcher;

import com.taldevia.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileWatcher {

	private final String directoryPath;
	private final int interval;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	// VARIABLES
	private Runnable runnable = null;
	private Thread thread = null;
	/**
	 * Snapshot from the previous pass; null until the first index call completes.
	 */
	private Indexation lastIndexation = null;

	// CONTRUCTORS
	public FileWatcher(String aDirectoryPath, int anInterval) {
		directoryPath = aDirectoryPath;
		interval = anInterval;
	}

	// PUBLIC METHODS
	public void addListener(ChangeListener aListener) {
		listeners.add(aListener);
	}

	public void start() {
		// CREATING THREAD
		if (runnable == null) {
			runnable = new Runnable() {
				@Override
				public void run() {
					// Any exception from index, or an interrupt during sleep, leaves the loop, so
					// watching ends once the stack trace is printed.
					try {
						while (true) {
							// INDEX
							index();
							// WAITING FOR NEXT LOOP
							Thread.sleep(interval);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			};
		}

		// LAUNCHING THREAD
		thread = new Thread(runnable, "FileWtacher(" + directoryPath + ")");
		// Each start call starts a new thread over the same runnable; the field keeps only the
		// latest one, which stop acts on.
		thread.start();

		System.out.println("Watching directory(" + directoryPath + ")");
	}

	public void stop() {
		// STOPPING THREAD
		thread.stop();
	}

	/**
	 * If indexing throws, lastIndexation is not replaced and the same baseline is used on the next
	 * pass.
	 */
	public void index() throws Exception {
		// INDEX
		Indexation anIndexation = new Indexation(directoryPath);
		anIndexation.index();

		// NOTIFY CHANGES
		List<Change> aChanges = getChanges(lastIndexation, anIndexation);
		if (!Util.isEmptyOrNull(aChanges)) {
			for (Change aChange : aChanges) {
				notifyChange(aChange);
			}
		}

		// CHANGE LAST INDEXATION
		lastIndexation = anIndexation;
	}

	/**
	 * An exception from one listener is printed and does not stop delivery to the remaining
	 * listeners.
	 */
	private void notifyChange(Change aChange) throws Exception {
		for (ChangeListener aListener : listeners) {
			try {
				switch (aChange.getChange()) {
					case ADD:
						aListener.onFileAdded(directoryPath, aChange.getFilePath());
						break;

					case DELETE:
						aListener.onFileDeleted(directoryPath, aChange.getFilePath());
						break;

					case MODIFY:
						aListener.onFileModified(directoryPath, aChange.getFilePath());
						break;
				}

			} catch (Exception ex) {
				new Exception("Error while notifying change", ex).printStackTrace();
			}
		}
	}

	/**
	 * Deletions come first, then additions and modifications in the sorted order of the new path
	 * set; for example, old {a, b} and new {b, c} with b unchanged give DELETE a, ADD c.
	 */
	private List<Change> getChanges(Indexation aLastIndexation, Indexation aNewIndexation) {
		if (aLastIndexation != null) {
			// SEARCHING DELETIONS
			List<Change> aChanges = new ArrayList<Change>();
			for (String aPath : aLastIndexation.getPaths()) {
				if (!aNewIndexation.getPaths().contains(aPath)) {
					aChanges.add(new Change(CHANGE.DELETE, aPath));
				}
			}

			// SEARCHING MODIFICATIONS
			for (String aPath : aNewIndexation.getPaths()) {
				// SEARCHING NEW FILES
				if (!aLastIndexation.getPaths().contains(aPath)) {
					aChanges.add(new Change(CHANGE.ADD, aPath));

				} else if (isModified(aPath, aLastIndexation.getSize(aPath), aNewIndexation.getSize(aPath), aLastIndexation.getIndexationTimestamp())) {
					aChanges.add(new Change(CHANGE.MODIFY, aPath));
				}
			}

			return aChanges;

		} else {
			return null;
		}
	}

	/**
	 * Either test suffices: sizes 100 and 120 give true even with an old timestamp.
	 * File.lastModified returns 0 for a missing file, so then only the size test can report it.
	 */
	public boolean isModified(String aPath, long anOldSize, long aNewSize, long aLastCheckTimestamp) {
		File aFile = new File(aPath);

		// TEST TIMESTAMP
		if (aFile.lastModified() > aLastCheckTimestamp) {
			return true;
		}

		// TEST FILE SIZE
		if (anOldSize != aNewSize) {
			return true;
		}

		return false;
	}

	public static interface ChangeListener {

		void onFileModified(String aDirectoryPath, String aFilePath) throws Exception;

		void onFileAdded(String aDirectoryPath, String aFilePath) throws Exception;

		void onFileDeleted(String aDirectoryPath, String aFilePath) throws Exception;
	}

	public static enum CHANGE {

		ADD,
		DELETE,
		MODIFY
	}
	;
}
