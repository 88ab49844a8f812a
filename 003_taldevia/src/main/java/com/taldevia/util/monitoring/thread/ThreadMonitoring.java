/*
 * Takes a one-time snapshot, at construction, of the live thread count and how many of those
 * threads are runnable.
 */
package com.taldevia.util.monitoring.thread;

public class ThreadMonitoring {

	private final int total;
	private final int running;

	public ThreadMonitoring() {
		this.total = Thread.getAllStackTraces().keySet().size();

		int aNbRunning = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads that are blocked, waiting or sleeping are counted in total only.
			if (t.getState() == Thread.State.RUNNABLE)
				aNbRunning++;
		}
		this.running = aNbRunning;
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
