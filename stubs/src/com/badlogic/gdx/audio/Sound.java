// Stand-in for libGDX's Sound of the age this game was written against, written from the game's calls.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Sound extends Disposable {
	// Returns the id of this playing instance.
	long play(float volume);

	void stop();

	void dispose();
}
