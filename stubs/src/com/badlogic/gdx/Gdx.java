// Stand-in for libGDX's Gdx of the age this game was written against: the static handles the backend fills in.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static GL20 gl;
	public static Files files;
}
