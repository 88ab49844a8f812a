/*
 * Declares a Set of V built from a map and a callback from V to K, neither of which the
 * constructor keeps. Every Boolean or Set result is null, the bulk mutators and clear do nothing,
 * and isEmpty, isNotEmpty and length are public fields left null. removeWhere and retainWhere are
 * not overrides; they take this class's single-argument predicates over values.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.Set;

public class MapValueSet<K, V> extends Set<V> {
    public MapValueSet(Map<K, V> base, callback_mapvalueset_keyForValue<K, V> keyForValue) {
        super();
    }

    protected MapValueSet() {
        super();
    }

    /**
     * Returns null rather than true or false, so unboxing the result in a condition throws
     * NullPointerException.
     */
    @Override
    public Boolean add(V value) {
        return null;
    }

    @Override
    public void addAll(Iterable<V> elements) {

    }

    @Override
    public <T> Set<T> cast() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public Boolean contains(Object element) {
        return null;
    }

    @Override
    public Boolean containsAll(Iterable<Object> other){
        return null;
    }

    /**
     * difference, intersection and union return null, so chaining another set call on their
     * results fails at that call.
     */
    @Override
    public Set<V> difference(Set<Object> other) {
        return null;
    }

    @Override
    public Set<V> intersection(Set<Object> other) {
        return null;
    }

    @Override
    public V lookup(Object element) {
        return null;
    }

    @Override
    public Boolean remove(Object element) {
        return null;
    }

    @Override
    public void removeAll(Iterable<Object> elements) {

    }

    public void removeWhere(callback_mapvalueset_removeWhere_test<K, V> test) {

    }

    @Override
    public void retainAll(Iterable<Object> elements) {

    }

    public void retainWhere(callback_mapvalueset_retainWhere_test<K, V> test) {

    }

    public <T> Set<T>  retype(){
        return null;
    }

    @Override
    public String toString() {
        return null;
    }

    public Boolean isEmpty = null;

    public Boolean isNotEmpty = null;

    public Integer length = null;

    @Override
    public Set<V> union(Set<V> other) {
        return null;
    }

    public interface callback_mapvalueset_removeWhere_test<K, V>{
        Boolean call(V value);
    }

    public interface callback_mapvalueset_retainWhere_test<K, V>{
        Boolean call(V value);
    }

    /**
     * Callback shape passed to the constructor: maps a value back to a K.
     */
    public interface callback_mapvalueset_keyForValue<K, V>{
        K call(V value);
    }
}
