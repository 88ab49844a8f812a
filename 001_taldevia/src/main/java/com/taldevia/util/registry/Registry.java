/*
 * Keeps each value in a table under its key's sub-key string and the keys themselves in a sorted
 * set, so lookups go by sub-key while getKeys returns keys in sorted order.
 */
package com.taldevia.util.registry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeSet;

public class Registry<K extends RegistryKey, V> implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * Ordered by the keys' natural ordering, which the TreeSet uses to compare them.
	 */
	private final TreeSet<K> keys = new TreeSet<K>();

    private final Hashtable<String, V> table = new Hashtable<String, V>();

    public Registry() {
        super();
    }

    public int size() {
        return table.size();
    }

    public void clear() {
        keys.clear();
        table.clear();
    }

    public boolean exists(K aKey) {
        return table.containsKey(aKey.getSubKey());
    }

    public void put(K aKey, V aValue) {

        // Remember
        keys.add(aKey);

        // Store
        table.put(aKey.getSubKey(), aValue);
    }

    public V get(K aKey) {
        return table.get(aKey.getSubKey());
    }

    public void remove(RegistryKey aKey) {

        // Forget
        keys.remove(aKey);
        
        // Remove
        table.remove(aKey.getSubKey());
    }

    /**
     * Returns a sorted copy, so callers can change the list without touching the registry.
     */
    public List<K> getKeys() {
    	return new ArrayList<K>(this.keys);
    }
    
    /**
     * Unlike getKeys, this returns the table's live values view, in no sorted order.
     */
    public Collection<V> getValues() {
    	return this.table.values();
    }
}
