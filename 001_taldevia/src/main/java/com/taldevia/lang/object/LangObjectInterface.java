/*
 * Declares a generic two-argument equality check, with Java and Dart implementations.
 */
package com.taldevia.lang.object;

public interface LangObjectInterface {

    public <T> boolean equals(T o1, T o2);
}
