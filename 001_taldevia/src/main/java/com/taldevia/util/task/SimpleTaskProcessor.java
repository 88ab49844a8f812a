/*
 * A unit of work run by SimpleTask, with no result, that may throw.
 */
package com.taldevia.util.task;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public interface SimpleTaskProcessor {

	public void process() throws  Exception;
	
}
