// Stand-in for libGDX's Pixmap of the age this game was written against: only the type and its Format are used.
package com.badlogic.gdx.graphics;

public class Pixmap {
	public enum Format {
		RGB565, RGBA8888
	}
}
