/*
 * Three fingerprint kinds, SIZE, MD5 and BYTE, as plain constants with no attached data.
 */
package com.taldevia.util.file.watcher;

public enum FingerPrintType {
	SIZE,
	MD5,
	BYTE
}
