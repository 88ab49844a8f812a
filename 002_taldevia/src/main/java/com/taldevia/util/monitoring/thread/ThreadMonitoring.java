/*
 * Records thread counts once, at construction: a total over every thread Java reports as live, and
 * how many are RUNNABLE, for toString to print.
 */
package com.taldevia.util.monitoring.thread;

import com.taldevia.util.collection.CollectionUtil;

public class ThreadMonitoring {
	
	/**
	 * Read from a separate thread snapshot than the running count, so the two counts may come from
	 * different moments.
	 */
	private final int total = CollectionUtil.getLength(Thread.getAllStackTraces().keySet());
	private final int running;
	
	public ThreadMonitoring() {
	    int nbRunning = 0;
	    for(Thread t : Thread.getAllStackTraces().keySet()) {
	        // RUNNABLE also covers threads blocked in native I/O.
	        if(t.getState()==Thread.State.RUNNABLE) nbRunning++;
	    }
	    this.running = nbRunning;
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
