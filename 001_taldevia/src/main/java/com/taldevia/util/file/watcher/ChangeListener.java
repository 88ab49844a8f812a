/*
 * Receives a batch of file changes, keyed by String with a FileModificationType each.
 */
package com.taldevia.util.file.watcher;

import java.util.Map;

public interface ChangeListener {

	void onEvents(Map<String, FileModificationType> anEvents) throws Exception;
}
