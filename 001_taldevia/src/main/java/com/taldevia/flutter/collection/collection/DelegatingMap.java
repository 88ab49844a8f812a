/*
 * Declares a Map subclass whose constructor accepts a base map and drops it, so no call is
 * forwarded anywhere. Overridden queries return null and mutators have empty bodies. entries,
 * keys, values, length, isEmpty and isNotEmpty are public fields initialised to null.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;

public class DelegatingMap<K, V> extends Map<K, V> {
    public DelegatingMap(Map<K, V> base) {}

    protected DelegatingMap() {}

    @Override
    public void addAll(Map<K, V> other) {

    }

    @Override
    public void addEntries(Iterable<MapEntry<K, V>> entries) {

    }

    @Override
    public <K2, V2> Map<K2, V2> cast() {
        return null;
    }

    @Override
    public void clear() {

    }

    @Override
    public Boolean containsKey(Object key) {
        return null;
    }

    @Override
    public Boolean containsValue(Object value) {
        return null;
    }

    public  void forEach(callback_delegatingmap_forEach_f<K, V> f) {

    }

    public <K2, V2> Map<K2, V2> map(callback_delegatingmap_map_transform<K, V, K2, V2> transform) {
        return null;
    }

    /**
     * Returns null and never calls ifAbsent, so the callback's value is neither stored nor
     * returned.
     */
    public V putIfAbsent(K key, callback_delegatingmap_putIfAbsent_ifAbsent<K, V> ifAbsent) {
        return null;
    }

    @Override
    public V remove(Object key) {
        return null;
    }

    public  void removeWhere(callback_delegatingmap_removeWhere_test<K, V> test) {

    }

    public <K2, V2> Map<K2, V2> retype() {
        return null;
    }

    public Iterable<MapEntry<K, V>> entries = null;

    public Boolean isEmpty = null;

    public Boolean isNotEmpty = null;

    public Iterable<K> keys = null;

    @Override
    public String toString() {
        return null;
    }

    public Integer length = null;

    /**
     * Builder for update's named arguments: instance() and ifAbsent() both return null, so no
     * configured object can be obtained from them.
     */
    public static class DelegatingMapCallUpdateParams<K,V> {
        public static  <K,V> DelegatingMapCallUpdateParams<K,V> instance(){
            return null;
        }

        public DelegatingMapCallUpdateParams<K, V> ifAbsent(callback_delegatingmap_update_ifAbsent<K, V> ifAbsent) {
            return null;
        }

    }
    /**
     * Both update overloads return null without calling update, and the three-argument form
     * ignores namedParams.
     */
    public V update(K key, callback_delegatingmap_update_update<K, V> update, DelegatingMapCallUpdateParams<K, V> namedParams) {
        return null;
    }

    public V update(K key, callback_delegatingmap_update_update<K, V> update) {
        return null;
    }

    public void updateAll(callback_delegatingmap_updateAll_update<K, V> update) {

    }

    public Iterable<V> values = null;


    /**
     * Static and taking a raw Map, so any map compiles as the argument without a type check; it
     * returns null for every input.
     */
    public static  <K, V> Map<K, V> typed(Map base) {return null;}

    /**
     * Returns null for any key; since operator_setfromindex stores nothing, a written value is
     * never read back.
     */
    @Override
    public V operator_getfromindex(Object key) {
        return null;
    }

    @Override
    public void operator_setfromindex(K key, V value) {

    }
    public interface callback_delegatingmap_map_transform<K, V, K2, V2>{
        MapEntry<K2, V2> call(K key, V value);
    }

    public interface callback_delegatingmap_forEach_f<K, V>{
        void call(K key, V value);
    }

    public interface callback_delegatingmap_update_update<K, V>{
        V call(V value);
    }

    public interface callback_delegatingmap_update_ifAbsent<K, V>{
        V call();
    }

    public interface callback_delegatingmap_putIfAbsent_ifAbsent<K, V>{
        V call();
    }

    public interface callback_delegatingmap_removeWhere_test<K, V>{
        Boolean call(K key, V value);
    }

    public interface callback_delegatingmap_updateAll_update<K, V>{
        V call(K key, V value);
    }
}
