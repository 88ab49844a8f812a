/*
 * Compares two values by reference only, so equal but distinct objects differ.
 */
package com.taldevia.lang.object;

public class DartObjectInterface implements LangObjectInterface {

    @Override
    public <T> boolean equals(T o1, T o2) {
        if (o1 == o2) {
            return true;
        }

        return false;
    }
}
