// Stand-in for libGDX's Android backend of this code's age (the real one needs OpenGL and native code);
// written from the game's calls.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** Nothing is drawn here, so this is only kept for the callers. */
	public boolean useGL20;

	/** Keeps the screen on while the game's view is shown. */
	public boolean useWakelock;
}
