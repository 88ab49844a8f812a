/*
 * Callback mapping one value of type T to a result of type R.
 */
package com.taldevia.lang.callback;

public interface ReturnCallBack<T, R> {

    R call(T aValue);
}
