/*
 * Three kinds of file change (add, delete, modify) that Change carries.
 */
package com.taldevia.util.file.watcher;

public enum FileModificationType {
	ADD,
	DELETE,
	MODIFY
}
