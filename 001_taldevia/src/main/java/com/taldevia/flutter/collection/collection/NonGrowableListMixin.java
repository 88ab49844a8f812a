/*
 * Declares a List subclass with no constructor of its own that overrides the operations that add,
 * insert, remove or replace elements. The void ones have empty bodies, and remove, removeAt and
 * removeLast return null, so the list is never altered through them.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.List;

public class NonGrowableListMixin<E> extends List<E> {


    @Override
    public void addAll(Iterable<E> iterable) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void insert(Integer index, E element) {

    }

    @Override
    public void insertAll(Integer index, Iterable<E> iterable) {

    }

    @Override
    public Boolean remove(Object value) {
        return null;
    }

    @Override
    public E removeAt(Integer index) {
        return null;
    }

    @Override
    public E removeLast() {
        return null;
    }

    @Override
    public void removeRange(Integer start, Integer end) {

    }

    /**
     * removeWhere and retainWhere use this class's own predicate types and never call test.
     */
    public  void removeWhere(callback_nongrowablelistmixin_removeWhere_test<E> test) {

    }

    @Override
    public void replaceRange(Integer start, Integer end, Iterable<E> iterable) {

    }

    public  void retainWhere(callback_nongrowablelistmixin_retainWhere_test<E> test) {

    }

    /**
     * Public field left null; no method here reads or writes it.
     */
    public Integer length = null;

    public interface callback_nongrowablelistmixin_removeWhere_test<E>{
        Boolean call(E element);
    }
    public interface callback_nongrowablelistmixin_retainWhere_test<E>{
        Boolean call(E element);
    }
}
