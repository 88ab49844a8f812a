/*
 * Creates fixed-size thread pools for caller classes and records each one under the caller's fully
 * qualified class name. stopAll uses that record to find pools still running, report how many each
 * caller left open and shut them down. The registry is a static, unsynchronized map shared by both
 * methods.
 */
package com.taldevia.util.task;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.util.collection.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@DartIgnore
public class ThreadUtil {
	
	private static final TreeMap<String, List<ExecutorService>> executorMap = new TreeMap<>();
	
	public static ExecutorService newFixedThreadPool(Class<?> aCallerClass, int aSize) {
		ExecutorService anExecutorService = Executors.newFixedThreadPool(aSize);
		// A class's first call creates its list and later calls append to it, so one class can own
		// many pools.
		if (!executorMap.containsKey(aCallerClass.getName())) {
			executorMap.put(aCallerClass.getName(), new ArrayList<>());
		}
		List<ExecutorService> aServices = executorMap.get(aCallerClass.getName());
		aServices.add(anExecutorService);
		return anExecutorService;
	}
	
	public static void stopAll() {
		for (String aCallerClass : executorMap.keySet()) {
			// collect the executors of this caller that are still running
			List<ExecutorService> anExecutorServiceList = new ArrayList<>();
			for (ExecutorService anExecutorService : executorMap.get(aCallerClass)) {
			    if (!anExecutorService.isShutdown() && ! anExecutorService.isTerminated()) {
			    	anExecutorServiceList.add(anExecutorService);
			    }
			}
			if (!CollectionUtil.isEmptyOrNull(anExecutorServiceList)) {
				System.out.println(CollectionUtil.getLength(anExecutorServiceList) + " executors not closed for class(" + aCallerClass + ")" );
			    for (ExecutorService anExecutorService : anExecutorServiceList) {
				    // shutdown lets queued tasks finish instead of interrupting them, and stopped
				    // pools stay in the map.
				    anExecutorService.shutdown();
				}
			}
		}
	}
}
