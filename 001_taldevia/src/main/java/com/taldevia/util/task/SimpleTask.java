/*
 * Adapts a SimpleTaskProcessor into a FutureTask<Void>: running the task calls process, and get
 * returns null or throws ExecutionException wrapping what process threw.
 */
package com.taldevia.util.task;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@DartIgnore
public class SimpleTask extends FutureTask<Void> {

	public SimpleTask(SimpleTaskProcessor aProcessor) {
		super(buildCallable(aProcessor));
	}
		
	private static Callable<Void> buildCallable(final SimpleTaskProcessor aProcessor) {
		return(
			new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					aProcessor.process();
					// Void has no instances, so null is the only possible result.
					return null;
				}				
			}
		);
	}
	
}
