/*
 * Snapshots the JVM's live threads once, at construction, keeping the total and how many are
 * RUNNABLE.
 */
package com.taldevia.util.monitoring.thread;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.collection.CollectionUtil;

@DartIgnore
public class ThreadMonitoring {

	private final int total;

	private final int running;

	public ThreadMonitoring() {
		// Total and running come from two separate snapshots, so they can disagree if threads
		// start or end between them.
		total = CollectionUtil.getLength(Thread.getAllStackTraces().keySet());
		int nbRunning = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getState() == Thread.State.RUNNABLE)
				nbRunning++;
		}
		running = nbRunning;
	}

	public long getTotal() {
		return total;
	}

	public int getRunning() {
		return running;
	}

	@Override
	public String toString() {
		return "Threads: total(" + total + "), running(" + running + ")";
	}
}
