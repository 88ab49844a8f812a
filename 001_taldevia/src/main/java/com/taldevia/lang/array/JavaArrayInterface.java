/*
 * Java implementation of LangArrayInterface, marked with DartIgnore, that builds lists with the
 * standard collections classes.
 */
package com.taldevia.lang.array;

import com.taldevia.lang.flutter.taldevia.annotation.DartIgnore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@DartIgnore
public class JavaArrayInterface implements LangArrayInterface {

    @Override
    public <T> List<T> asListFromSingle(T data) {
        // A new ArrayList is returned, so callers may add to it; a null argument gives a
        // one-element list holding null.
        List<T> datas = new ArrayList<>();
        datas.add(data);
        return datas;
    }

    @Override
    public <T> List<T> asList(T[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array, so setting an element writes
        // through and adding throws.
        return Arrays.asList(datas);
    }
}
