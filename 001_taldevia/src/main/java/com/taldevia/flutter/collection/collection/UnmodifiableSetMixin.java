/*
 * Declares a Set subclass in which add and remove return null and addAll, clear, removeAll,
 * retainAll, removeWhere and retainWhere have empty bodies, so no call here changes the set.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Set;

public class UnmodifiableSetMixin<E> extends Set<E> {
    @Override
    public Boolean add(E value) {
        return null;
    }

    @Override
    public void addAll(Iterable<E> elements) {

    }

    @Override
    public void clear() {

    }

    @Override
    public Boolean remove(Object value) {
        return null;
    }

    /**
     * removeAll and retainAll take a raw Iterable, so any iterable compiles as the argument.
     */
    @Override
    public void removeAll(Iterable elements) {

    }

    public  void removeWhere(callback_unmodifiablesetmixin_removeWhere_test<E> test) {

    }

    @Override
    public void retainAll(Iterable elements) {

    }

    public  void retainWhere(callback_unmodifiablesetmixin_retainWhere_test<E> test) {

    }
    public interface callback_unmodifiablesetmixin_removeWhere_test<E>{
        Boolean call(E element);
    }
    public interface callback_unmodifiablesetmixin_retainWhere_test<E>{
        Boolean call(E element);
    }
}
