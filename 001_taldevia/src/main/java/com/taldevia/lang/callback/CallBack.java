/*
 * Callback taking one value of type T and returning nothing.
 */
package com.taldevia.lang.callback;

public interface CallBack<T> {

    void call(T aValue);
}
