// Stand-in for libGDX's OrderedMap of the age this game was written against: an ObjectMap that keeps insertion order.
package com.badlogic.gdx.utils;

import java.util.LinkedHashMap;

public class OrderedMap<K, V> extends ObjectMap<K, V> {
	public OrderedMap() {
		super(new LinkedHashMap<K, V>());
	}
}
