// Stand-in for libGDX's GL20 of the age this game was written against: the two calls the game makes; no GL here.
package com.badlogic.gdx.graphics;

public interface GL20 {
	int GL_COLOR_BUFFER_BIT = 0x00004000;

	void glClear(int mask);

	void glClearColor(float r, float g, float b, float a);
}
