/*
 * Supplies the Java-side counterpart of DartInterface. One lazily created shared instance
 * implements LangInterface, and each getter returns a new Java helper for arrays, IO, reflection,
 * enums, locale, strings, REST, JSON or logging. Unlike the Dart class, this one carries the
 * @DartIgnore annotation. Callers obtain it only through getInstance(), because the constructor is
 * private.
 */
package com.taldevia.lang;

import com.taldevia.lang.array.JavaArrayInterface;
import com.taldevia.lang.enums.JavaEnumInterface;
import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;
import com.taldevia.lang.io.JavaIOInterface;
import com.taldevia.lang.json.JavaJSONInterface;
import com.taldevia.lang.locale.JavaLocaleInterface;
import com.taldevia.lang.logging.JavaLoggingInterface;
import com.taldevia.lang.reflection.JavaReflectionInterface;
import com.taldevia.lang.rest.JavaRestInterface;
import com.taldevia.lang.string.JavaStringInterface;

@DartIgnore
public class JavaInterface implements LangInterface {

    /**
     * Null until the first getInstance call, which stores the single instance that every later
     * call returns.
     */
    private static JavaInterface instance = null;

    public static JavaInterface getInstance() {
        if (instance == null) {
            instance = new JavaInterface();
        }
        return instance;
    }

    /**
     * Private, so no second instance can be built outside getInstance.
     */
    private JavaInterface() {
    }

	/**
	 * Each getter returns a new helper on every call rather than a stored one.
	 */
	@Override
	public JavaIOInterface getIOInterface() {
		return new JavaIOInterface();
	}

	@Override
	public JavaArrayInterface getArrayInterface() {
		return new JavaArrayInterface();
	}

	@Override
	public JavaReflectionInterface getReflectionInterface() {
		return new JavaReflectionInterface();
	}

	@Override
	public JavaEnumInterface getEnumInterface() {
		return new JavaEnumInterface();
	}

	@Override
	public JavaLocaleInterface getLocaleInterface() {
		return new JavaLocaleInterface();
	}

	@Override
	public JavaStringInterface getStringInterface() {
		return new JavaStringInterface();
	}

	@Override
	public JavaRestInterface getRestInterface() {
		return new JavaRestInterface();
	}

	@Override
	public JavaJSONInterface getJSONInterface() {
		return new JavaJSONInterface();
	}

	@Override
	public JavaLoggingInterface getLoggingInterface() {
		return new JavaLoggingInterface();
	}
}
