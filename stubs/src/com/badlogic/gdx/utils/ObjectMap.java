// Stand-in for libGDX's ObjectMap of the age this game was written against: a hash map.
package com.badlogic.gdx.utils;

import java.util.HashMap;
import java.util.Map;

public class ObjectMap<K, V> {
	final Map<K, V> map;

	public ObjectMap() {
		this(new HashMap<K, V>());
	}

	ObjectMap(Map<K, V> map) {
		this.map = map;
	}

	/**
	 * A null key is stored in this stub, unlike libGDX's ObjectMap, which throws.
	 */
	public V put(K key, V value) {
		return map.put(key, value);
	}

	public V get(K key) {
		return map.get(key);
	}

	public V remove(K key) {
		return map.remove(key);
	}

	public boolean containsKey(K key) {
		return map.containsKey(key);
	}

	public void clear() {
		map.clear();
	}

	public int size() {
		return map.size();
	}

	public Iterable<K> keys() {
		return map.keySet();
	}

	public Iterable<V> values() {
		return map.values();
	}

	@Override
	public String toString() {
		return map.toString();
	}
}
