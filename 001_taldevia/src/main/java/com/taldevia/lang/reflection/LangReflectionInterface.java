/*
 * Empty interface; it declares no methods yet.
 */
package com.taldevia.lang.reflection;

public interface LangReflectionInterface {
}
