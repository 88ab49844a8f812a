/*
 * Declares how to turn one value, or an array, into a List.
 */
package com.taldevia.lang.array;

import java.util.List;

public interface LangArrayInterface {

    public <T> List<T> asListFromSingle(T data);

    public <T> List<T> asList(T[] datas);
}
