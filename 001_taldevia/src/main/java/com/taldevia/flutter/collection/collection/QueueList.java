/*
 * Declares a Queue subclass with a no-argument constructor and a capacity constructor; both only
 * call super(), and the second ignores the capacity. Adds at either end do nothing, removeFirst,
 * removeLast, cast and retype return null, and length is a public field left null.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_collection.Queue;
import com.taldevia.flutter.dart.dart_core.Iterable;

public class QueueList<E> extends Queue<E> {
    public QueueList() {
        super();
    }

    public QueueList(Integer initialCapacity) {
        super();
    }

    @Override
    public void add(E element) {

    }

    @Override
    public void addAll(Iterable<E> iterable) {

    }

    @Override
    public void addFirst(E element) {

    }

    @Override
    public void addLast(E element) {

    }

    @Override
    public <T> QueueList<T> cast() {
        return null;
    }

    @Override
    public E removeFirst() {
        return null;
    }

    @Override
    public E removeLast() {
        return null;
    }

    public <T> QueueList<T>  retype(){
        return null;
    }

    @Override
    public String toString() {
        return null;
    }

    public Integer length = null;


    public E operator_getfromindex(Integer index) {
        return null;
    }

    public void operator_setfromindex(Integer index, E value) {

    }
}
