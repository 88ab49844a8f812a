/*
 * Declares a Map subclass whose addAll, clear and operator_setfromindex do nothing and whose
 * putIfAbsent and remove return null, so no call to them changes entries.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dynamic;

public class UnmodifiableMapMixin<K, V> extends Map<K, V> {


    @Override
    public void addAll(Map<K, V> other) {

    }

    @Override
    public void clear() {

    }

    public V putIfAbsent(K key, callback_unmodifiablemapmixin_putIfAbsent_ifAbsent<K, V> ifAbsent) {
        return null;
    }

    @Override
    public V remove(Object key) {
        return null;
    }

    /**
     * first and last are typed with the package's dynamic class and left null.
     */
    public dynamic first = null;

    public dynamic last = null;

    @Override
    public void operator_setfromindex(K key, V value) {

    }
    public interface callback_unmodifiablemapmixin_putIfAbsent_ifAbsent<K, V>{
        V call();
    }
}
