/*
 * Four content categories (image, audio, video, application) as plain constants with no fields or
 * behaviour.
 */
package com.taldevia.util.file.type;

public enum FileDataType {
	IMAGE,
	AUDIO,
	VIDEO,
	APPLICATION
}
