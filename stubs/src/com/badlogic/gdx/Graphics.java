// Stand-in for libGDX's Graphics of the age this game was written against, written from the game's calls.
package com.badlogic.gdx;

public interface Graphics {
	float getDeltaTime();

	int getWidth();

	int getHeight();

	int getFramesPerSecond();
}
