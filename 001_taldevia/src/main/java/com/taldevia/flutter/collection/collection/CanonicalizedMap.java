/*
 * Declares a Map subclass whose constructors take a callback from K to a type C and an optional
 * parameter object, and keep neither of them, so instances hold no state. Overridden queries
 * return null and mutators have empty bodies. length, keys, values, entries, isEmpty and
 * isNotEmpty are public fields left null. Unboxing any of these Boolean or Integer results, as in
 * an if test, throws NullPointerException.
 */
package com.taldevia.flutter.collection.collection;

import com.taldevia.flutter.dart.dart_core.Iterable;
import com.taldevia.flutter.dart.dart_core.Map;
import com.taldevia.flutter.dart.dart_core.MapEntry;

public class CanonicalizedMap<C, K, V> extends Map<K, V> {
    public CanonicalizedMap(callback_canonicalizedmap_canonicalize<C, K, V> canonicalize, CanonicalizedMapCreateParams<C, K, V> namedParams) {}

    public CanonicalizedMap(callback_canonicalizedmap_canonicalize<C, K, V> canonicalize) {}

    protected CanonicalizedMap() {}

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

    public  void forEach(callback_canonicalizedmap_forEach_f<C, K, V> f) {

    }

    public <K2, V2> Map<K2, V2> map(callback_canonicalizedmap_map_transform<C, K, V, K2, V2> transform) {
        return null;
    }

    /**
     * Returns null whether or not key is present.
     */
    public V putIfAbsent(K key, callback_canonicalizedmap_putIfAbsent_ifAbsent<C, K, V> ifAbsent) {
        return null;
    }

    @Override
    public V remove(Object key) {
        return null;
    }

    public  void removeWhere(callback_canonicalizedmap_removeWhere_test<C, K, V> test) {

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
     * The three-argument overload also ignores namedParams and returns null, like the two-argument
     * one.
     */
    public V update(K key, callback_canonicalizedmap_update_update<C, K, V> update, CanonicalizedMapCallUpdateParams<C, K, V> namedParams) {
        return null;
    }

    public V update(K key, callback_canonicalizedmap_update_update<C, K, V> update) {
        return null;
    }

    public void updateAll(callback_canonicalizedmap_updateAll_update<C, K, V> update) {

    }

    public Iterable<V> values = null;


    /**
     * Index-operator pair: the getter returns null for any key and the setter stores nothing, so a
     * value written here cannot be read back.
     */
    @Override
    public V operator_getfromindex(Object key) {
        return null;
    }

    @Override
    public void operator_setfromindex(K key, V value) {

    }

    public static class CanonicalizedMapCreateParams<C,K,V> {
        /**
         * instance() and isValidKey both return null, so a chain like instance().isValidKey(f)
         * ends in a NullPointerException at the second call.
         */
        public static  <C,K,V> CanonicalizedMapCreateParams<C,K,V> instance(){
            return null;
        }

        public CanonicalizedMapCreateParams<C, K, V> isValidKey(callback_canonicalizedmap_isValidKey<C, K, V> isValidKey) {
            return null;
        }

    }
    /**
     * Constructor key callback: takes a K and returns a C.
     */
    public interface callback_canonicalizedmap_canonicalize<C, K, V> {
        C call(K key);
    }

    public static class CanonicalizedMapCallUpdateParams<C,K,V> {
        public static  <C,K,V> CanonicalizedMapCallUpdateParams<C,K,V> instance(){
            return null;
        }

        public CanonicalizedMapCallUpdateParams<C, K, V> ifAbsent(callback_canonicalizedmap_update_ifAbsent<C, K, V> ifAbsent) {
            return null;
        }

    }
    public interface callback_canonicalizedmap_map_transform<C, K, V, K2, V2>{
        MapEntry<K2, V2> call(K key, V value);
    }

    public interface callback_canonicalizedmap_forEach_f<C, K, V>{
        void call(K key, V value);
    }

    public interface callback_canonicalizedmap_update_update<C, K, V>{
        V call(V value);
    }

    public interface callback_canonicalizedmap_update_ifAbsent<C, K, V>{
        V call();
    }

    public interface callback_canonicalizedmap_putIfAbsent_ifAbsent<C, K, V>{
        V call();
    }

    public interface callback_canonicalizedmap_removeWhere_test<C, K, V>{
        Boolean call(K key, V value);
    }

    public interface callback_canonicalizedmap_updateAll_update<C, K, V>{
        V call(K key, V value);
    }

    /**
     * Takes Object rather than K, so it accepts a key of any type.
     */
    public interface callback_canonicalizedmap_isValidKey<C, K, V>{
        Boolean call(Object key);
    }

    public interface callback_canonicalizedmap_from_isValidKey<C, K, V>{
        Boolean call(Object key);
    }

    public interface callback_canonicalizedmap_from_canonicalize<C, K, V>{
        C call(K key);
    }
}
