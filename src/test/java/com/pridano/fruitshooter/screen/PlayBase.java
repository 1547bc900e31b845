/*
 * Shared helpers for screen tests: write preferences before the game starts, read them back
 * through the engine, search the actor tree for label text, and find which ball the shooter holds.
 */
package com.pridano.fruitshooter.screen;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.Screen;
import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.ui.Ball;
import org.robolectric.RuntimeEnvironment;

abstract class PlayBase extends GameTestBase {
	static Preferences pref() {
		return BaseEngine.getPreference();
	}

	static void save(String key, Object v) {
		// Writes directly into Android's "PoolShooter" file, so call it before startGame for the
		// game to load the value. An Integer goes through putInt; anything else is cast to String,
		// so other types throw ClassCastException.
		android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("PoolShooter", 0).edit();
		(v instanceof Integer ? e.putInt(key, (Integer) v) : e.putString(key, (String) v)).commit();
	}

	static boolean shows(Screen s, String text) {
		return s != null && shows(root(s), text);
	}

	static boolean shows(Group g, String text) {
		for (Actor a : g.children) {
			// Searches depth-first through nested groups and needs an exact text match, so "Score:
			// 5" does not match "Score: 50".
			if (a instanceof Label && text.equals(((Label) a).getText()) || a instanceof Group && shows((Group) a, text)) {
				return true;
			}
		}
		return false;
	}

	static int shotType(Group shootMan) {
		int t = 0;
		for (Actor a : shootMan.children) {
			// Keeps the type of the last visible, 53-wide Ball among the shooter's direct
			// children, or 0 if there is none.
			if (a instanceof Ball && a.visible && a.width == 53) {
				t = ((Ball) a).getType();
			}
		}
		return t;
	}
}
