/*
 * Polls a directory on one background thread, comparing each fresh Indexation with the previous
 * one and recording the detected changes in a map keyed by path. A second thread flushes that map
 * every two intervals and hands a copy to each registered listener. The events map is the state
 * shared between the two threads, and every access to it synchronizes on the map itself.
 */
package com.taldevia.util.file.watcher;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.Util;
import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@DartIgnore
public class FileWatcher {

	public static final Logger logger = Util.getLogger(FileWatcher.class);

	private final FingerPrintType printType;
	private final String directoryPath;
	private final int interval;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	/**
	 * Keyed by file path, so several changes to one file between flushes collapse to the latest
	 * modification type.
	 */
	private final Map<String, FileModificationType> events = new TreeMap<String, FileModificationType>();

	private Runnable watchRunnable = null;
	private Thread watchThread = null;

	private Runnable notificationRunnable = null;
	private Thread notificationThread = null;

	private Indexation lastIndexation = null;

	public FileWatcher(final FingerPrintType aPrintType, final String aDirectoryPath, final int anInterval) {
		printType = aPrintType;
		directoryPath = aDirectoryPath;
		interval = anInterval;
	}

	public void addListener(final ChangeListener aListener) {
		listeners.add(aListener);
	}

	public void start() {
		if (watchRunnable == null) {
			watchRunnable = new Runnable() {
				@Override
				public void run() {
					try {
						// An error in a single pass is logged and polling continues; only an
						// interrupt from stop ends the loop, at the next sleep.
						while (true) {
							try {
								index();
							} catch (final Exception e) {
								Util.logError(logger, e);
							}
							Thread.sleep(interval);
						}
					} catch (final InterruptedException e) {
						// stopped
					} catch (final Exception e) {
						Util.logError(logger, e);
					}
				}
			};
		}
		if (notificationRunnable == null) {
			notificationRunnable = new Runnable() {
				@Override
				public void run() {
					try {
						while (true) {
							notifyChanges();
							// With an interval of 500 ms, changes are flushed every 1000 ms,
							// batching roughly two indexing passes.
							Thread.sleep(interval * 2);
						}
					} catch (final InterruptedException e) {
						// stopped
					} catch (final Exception e) {
						Util.logError(logger, e);
					}
				}
			};
		}
		// Each call creates fresh threads but reuses the runnables built on the first call.
		watchThread = new Thread(watchRunnable, getClass().getSimpleName() + "[watch](" + directoryPath + ")");
		watchThread.start();
		notificationThread = new Thread(notificationRunnable,
				getClass().getSimpleName() + "[notification](" + directoryPath + ")");
		notificationThread.start();
		logger.info("Watching directory(" + directoryPath + ")");
	}

	/**
	 * Both threads must exist, so start has to be called first.
	 */
	public void stop() {
		watchThread.interrupt();
		notificationThread.interrupt();
	}

	public void index() throws Exception {
		logger.finest("Indexing " + directoryPath);
		final Indexation aNewIndexation = new Indexation(printType, directoryPath, null);
		aNewIndexation.index();
		// On the first pass the new index is compared with itself, which sets the baseline for
		// later passes.
		if (lastIndexation == null) {
			lastIndexation = aNewIndexation;
		}
		final List<Change> aChanges = Indexation.getChanges(aNewIndexation, lastIndexation);
		if (!CollectionUtil.isEmptyOrNull(aChanges)) {
			for (final Change aChange : aChanges) {
				logger.info("Change detected:" + aChange);
				synchronized (events) {
					events.put(aChange.getFilePath(), aChange.getChange());
				}
			}
		}
		lastIndexation = aNewIndexation;
	}

	private void notifyChanges() throws Exception {
		synchronized (events) {
			if (events.size() > 0) {
				// Listeners receive a copy so the shared map can be cleared afterwards; a failing
				// listener is logged and neither skips the others nor prevents the clear.
				final Map<String, FileModificationType> anEvents = new TreeMap<String, FileModificationType>(events);
				for (final ChangeListener aListener : listeners) {
					try {
						aListener.onEvents(anEvents);
					} catch (final Exception e) {
						new Exception("Error while notifying change", e).printStackTrace();
						logger.log(Level.SEVERE, e.getMessage(), e);
					}
				}
				events.clear();
			}
		}
	}

	public boolean isModified(final String aPath, final String anOldPrint, final String aNewPrint,
			final long aLastCheckTimestamp) {
		return Indexation.isModified(aPath, anOldPrint, aNewPrint, aLastCheckTimestamp);
	}
}
