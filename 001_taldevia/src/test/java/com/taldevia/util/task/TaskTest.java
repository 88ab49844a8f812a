package com.taldevia.util.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class TaskTest {

	@Test
	void runsSimpleTasksOnAPoolThenStopsEveryPool() throws Exception {
		ExecutorService aPool = ThreadUtil.newFixedThreadPool(TaskTest.class, 2);
		// This pool is already shut down before stopAll, which must cope with it.
		ExecutorService aDonePool = ThreadUtil.newFixedThreadPool(TaskTest.class, 1);
		aDonePool.shutdown();
		AtomicInteger aCount = new AtomicInteger();
		SimpleTask[] aTasks = new SimpleTask[3];
		for (int i = 0; i < aTasks.length; i++) {
			// SimpleTask is run by the pool and waited on through get.
			aTasks[i] = new SimpleTask(aCount::incrementAndGet);
			aPool.execute(aTasks[i]);
		}
		SimpleTask aFailing = new SimpleTask(() -> {
			throw new IllegalStateException("task failed");
		});
		aPool.execute(aFailing);
		for (SimpleTask aTask : aTasks) {
			aTask.get(5, TimeUnit.SECONDS);
		}
		assertEquals(3, aCount.get());
		// An exception thrown by the task comes back as the cause of ExecutionException.
		assertEquals("task failed", assertThrows(ExecutionException.class, () -> aFailing.get(5, TimeUnit.SECONDS)).getCause().getMessage());

		assertFalse(aPool.isShutdown());
		// stopAll must also shut down this pool, which is still running.
		ThreadUtil.stopAll();
		assertTrue(aPool.isShutdown());
		assertTrue(aPool.awaitTermination(5, TimeUnit.SECONDS));
	}
}
