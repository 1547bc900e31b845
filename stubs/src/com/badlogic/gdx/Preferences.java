// Stand-in for libGDX's Preferences of the age this game was written against; the Android backend implements it.
package com.badlogic.gdx;

public interface Preferences {
	boolean getBoolean(String key, boolean defValue);

	void putBoolean(String key, boolean val);

	String getString(String key, String defValue);

	void putString(String key, String val);

	int getInteger(String key, int defValue);

	void putInteger(String key, int val);

	void flush();
}
