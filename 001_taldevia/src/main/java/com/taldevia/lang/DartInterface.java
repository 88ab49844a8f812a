/*
 * Supplies the Dart-side implementation of LangInterface through one shared instance that
 * getInstance creates on its first call. Each of its nine getters returns a new Dart helper object
 * for one area: IO, arrays, reflection, enums, locale, strings, REST, JSON or logging. The
 * constructor is private, so callers reach these helpers only through getInstance().
 */
package com.taldevia.lang;

import com.taldevia.lang.array.DartArrayInterface;
import com.taldevia.lang.enums.DartEnumInterface;
import com.taldevia.lang.io.DartIOInterface;
import com.taldevia.lang.json.DartJSONInterface;
import com.taldevia.lang.locale.DartLocaleInterface;
import com.taldevia.lang.logging.DartLoggingInterface;
import com.taldevia.lang.reflection.DartReflectionInterface;
import com.taldevia.lang.rest.DartRestInterface;
import com.taldevia.lang.string.DartStringInterface;

public class DartInterface implements LangInterface {

    /**
     * Stays null until the first getInstance call; from then on every call returns this same
     * object.
     */
    private static DartInterface instance = null;

    public static DartInterface getInstance() {
        if (instance == null) {
            instance = new DartInterface();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DartInterface() {
    }

	/**
	 * Nothing is cached here or in the other getters: each call builds a fresh helper, so two
	 * calls return two distinct objects.
	 */
	@Override
	public DartIOInterface getIOInterface() {
		return new DartIOInterface();
	}

	@Override
	public DartArrayInterface getArrayInterface() {
		return new DartArrayInterface();
	}

	@Override
	public DartReflectionInterface getReflectionInterface() {
		return new DartReflectionInterface();
	}

	@Override
	public DartEnumInterface getEnumInterface() {
		return new DartEnumInterface();
	}

	@Override
	public DartLocaleInterface getLocaleInterface() {
		return new DartLocaleInterface();
	}

	@Override
	public DartStringInterface getStringInterface() {
		return new DartStringInterface();
	}

	@Override
	public DartRestInterface getRestInterface() {
		return new DartRestInterface();
	}

	@Override
	public DartJSONInterface getJSONInterface() {
		return new DartJSONInterface();
	}

	@Override
	public DartLoggingInterface getLoggingInterface() {
		return new DartLoggingInterface();
	}
}
