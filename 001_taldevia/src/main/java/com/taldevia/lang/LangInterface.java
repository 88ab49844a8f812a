package com.taldevia.lang;

import com.taldevia.lang.array.LangArrayInterface;
import com.taldevia.lang.enums.LangEnumInterface;
import com.taldevia.lang.io.LangIOInterface;
import com.taldevia.lang.json.LangJSONInterface;
import com.taldevia.lang.locale.LangLocaleInterface;
import com.taldevia.lang.logging.LangLoggingInterface;
import com.taldevia.lang.reflection.LangReflectionInterface;
import com.taldevia.lang.rest.LangRestInterface;
import com.taldevia.lang.string.LangStringInterface;

public interface LangInterface {

	/**
	 * A provider for LangIOInterface implementation
	 * 
	 * @return A LangIOInterface implementation
	 */
	LangIOInterface getIOInterface();

	/**
	 * A provider for LangArrayInterface implementation
	 * 
	 * @return A LangArrayInterface implementation
	 */
	LangArrayInterface getArrayInterface();

	/**
	 * A provider for LangReflectionInterface implementation
	 * 
	 * @return A LangReflectionInterface implementation
	 */
	LangReflectionInterface getReflectionInterface();

	/**
	 * A provider for LangEnumInterface implementation
	 * 
	 * @return A LangEnumInterface implementation
	 */
	LangEnumInterface getEnumInterface();

	/**
	 * A provider for LangLocaleInterface implementation
	 *
	 * @return A LangLocaleInterface implementation
	 */
	LangLocaleInterface getLocaleInterface();

	/**
	 * A provider for LangStringInterface implementation
	 *
	 * @return A LangStringInterface implementation
	 */
	LangStringInterface getStringInterface();

	/**
	 * A provider for LangRestInterface implementation
	 *
	 * @return A LangRestInterface implementation
	 */
	LangRestInterface getRestInterface();

	/**
	 * A provider for LangJSONInterface implementation
	 *
	 * @return A LangJSONInterface implementation
	 */
	LangJSONInterface getJSONInterface();

	/**
	 * A provider for LangLoggingInterface implementation
	 *
	 * @return A LangLoggingInterface implementation
	 */
	LangLoggingInterface getLoggingInterface();
}
