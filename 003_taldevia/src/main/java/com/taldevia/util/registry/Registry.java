/*
 * Stores values under keys, keeping the key objects in a sorted set for listing while the values
 * live in a hash table indexed by each key's sub-key string.
 */
package com.taldevia.util.registry;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeSet;

public class Registry<K extends RegistryKey, V> {

	/**
	 * Ordered by the keys' natural ordering, which is the order getKeys returns.
	 */
	private final TreeSet<K> keys = new TreeSet<K>();

	private final Hashtable<String, V> table = new Hashtable<String, V>();

	public int size() {
		return this.table.size();
	}

	public void clear() {
		this.keys.clear();
		this.table.clear();
	}

	public boolean exists(K aKey) {
		return this.table.containsKey(aKey.getSubKey());
	}

	/**
	 * Keys with the same sub-key share one value slot, so the later put replaces the earlier
	 * value.
	 */
	public void put(K aKey, V aValue) {
		this.keys.add(aKey);
		this.table.put(aKey.getSubKey(), aValue);
	}

	public V get(K aKey) {
		return this.table.get(aKey.getSubKey());
	}

	public void remove(RegistryKey aKey) {
		this.keys.remove(aKey);
		this.table.remove(aKey.getSubKey());
	}

	public List<K> getKeys() {
		return new ArrayList<K>(this.keys);
	}

	public List<V> getValues() {
		return new ArrayList<V>(this.table.values());
	}

}
