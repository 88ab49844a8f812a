/*
 * Creates fixed-size thread pools recorded under the requesting class's name, and later shuts down
 * whichever recorded pools are still running, visiting classes in sorted name order.
 */
package com.taldevia.util.task;

import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

	/**
	 * Pools are appended per caller and never removed, so pools that were shut down stay listed.
	 */
	private static final TreeMap<String, List<ExecutorService>> executorMap = new TreeMap<String, List<ExecutorService>>();

	public static ExecutorService newFixedThreadPool(Class<?> aCallerClass,
			int aSize) {
		ExecutorService anExecutorService = Executors.newFixedThreadPool(aSize);
		if (!executorMap.containsKey(aCallerClass.getName())) {
			executorMap.put(aCallerClass.getName(),
					new ArrayList<ExecutorService>());
		}
		executorMap.get(aCallerClass.getName()).add(anExecutorService);
		return anExecutorService;
	}

	public static void stopAll() {
		for (String aCallerClass : executorMap.keySet()) {
			List<ExecutorService> anExecutorServiceList = new ArrayList<ExecutorService>();
			for (ExecutorService anExecutorService : executorMap
					.get(aCallerClass)) {
				// With three pools for a class and one already shut down, two are collected,
				// reported as "2 executors not closed", then shut down.
				if (!anExecutorService.isShutdown()
						&& !anExecutorService.isTerminated()) {
					anExecutorServiceList.add(anExecutorService);
				}
			}
			if (!CollectionUtil.isEmptyOrNull(anExecutorServiceList)) {
				System.out.println(CollectionUtil
						.getLength(anExecutorServiceList)
						+ " executors not closed for class(" + aCallerClass
						+ ")");
				for (ExecutorService anExecutorService : anExecutorServiceList) {
					// shutdown lets queued tasks finish and does not wait for them.
					anExecutorService.shutdown();
				}
			}
		}
	}

}
