/*
 * Compares two values with o1.equals(o2); a null o1 throws NullPointerException.
 */
package com.taldevia.lang.object;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

@DartIgnore
public class JavaObjectInterface implements LangObjectInterface {

    @Override
    public <T> boolean equals(T o1, T o2) {
        return o1.equals(o2);
    }
}
