// Stand-in for libGDX's Disposable of the age this game was written against.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
