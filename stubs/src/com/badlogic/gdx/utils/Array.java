// Stand-in for libGDX's Array of the age this game was written against: a growable list with a public size.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public int size;
	private Object[] items;

	public Array() {
		items = new Object[16];
	}

	public void add(T value) {
		if (size == items.length)
			items = java.util.Arrays.copyOf(items, size * 2 + 8);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index < 0 || index >= size)
			throw new IndexOutOfBoundsException("index " + index + " is not in 0.." + (size - 1));
		return (T) items[index];
	}

	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public Iterator<T> iterator() {
		// Each call makes a fresh iterator with no remove, so remove throws; libGDX's Array reuses
		// its iterator and supports remove.
		return new Iterator<T>() {
			int index;

			public boolean hasNext() {
				return index < size;
			}

			public T next() {
				if (!hasNext())
					throw new NoSuchElementException();
				return get(index++);
			}
		};
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < size; i++)
			sb.append(i == 0 ? "" : ", ").append(items[i]);
		return sb.append(']').toString();
	}
}
