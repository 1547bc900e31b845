// Stand-in for libGDX's Application of the age this game was written against, written from the game's calls.
package com.badlogic.gdx;

public interface Application {
	Preferences getPreferences(String name);

	void exit();
}
