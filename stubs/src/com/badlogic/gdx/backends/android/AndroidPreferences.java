// Stand-in for libGDX's Android backend of this code's age (the real one needs OpenGL and native code);
// written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Preferences on one SharedPreferences file: values put are kept pending, read back at once, and
 * committed by flush().
 */
class AndroidPreferences implements Preferences {
	private final SharedPreferences shared;
	private final Map<String, Object> pending = new HashMap<String, Object>();

	AndroidPreferences(SharedPreferences shared) {
		this.shared = shared;
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		if (pending.containsKey(key)) {
			return (Boolean) pending.get(key);
		}
		return shared.getBoolean(key, defValue);
	}

	@Override
	public void putBoolean(String key, boolean val) {
		pending.put(key, val);
	}

	@Override
	public String getString(String key, String defValue) {
		if (pending.containsKey(key)) {
			return (String) pending.get(key);
		}
		return shared.getString(key, defValue);
	}

	@Override
	public void putString(String key, String val) {
		pending.put(key, val);
	}

	@Override
	public int getInteger(String key, int defValue) {
		if (pending.containsKey(key)) {
			return (Integer) pending.get(key);
		}
		return shared.getInt(key, defValue);
	}

	@Override
	public void putInteger(String key, int val) {
		pending.put(key, val);
	}

	@Override
	public void flush() {
		SharedPreferences.Editor editor = shared.edit();
		for (Map.Entry<String, Object> entry : pending.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Boolean) {
				editor.putBoolean(entry.getKey(), (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(entry.getKey(), (Integer) value);
			} else {
				editor.putString(entry.getKey(), (String) value);
			}
		}
		editor.commit();
		pending.clear();
	}
}
