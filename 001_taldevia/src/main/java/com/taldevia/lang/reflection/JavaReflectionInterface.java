/*
 * Empty Java implementation of LangReflectionInterface, marked with DartIgnore.
 */
package com.taldevia.lang.reflection;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public class JavaReflectionInterface implements LangReflectionInterface {
}
