// Stand-in for libGDX's Input of the age this game was written against, written from the game's calls.
package com.badlogic.gdx;

public interface Input {
	void setCatchBackKey(boolean catchBack);

	void setInputProcessor(InputProcessor processor);

	float getRoll();

	float getPitch();

	public static class Keys {
		public static final int BACK = 4;
		public static final int ESCAPE = 131;
	}
}
