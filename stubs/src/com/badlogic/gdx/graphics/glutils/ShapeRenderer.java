// Stand-in for libGDX's ShapeRenderer of the age this game was written against: the game only makes and disposes one.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.utils.Disposable;

public class ShapeRenderer implements Disposable {
	/**
	 * Frees nothing here, unlike libGDX.
	 */
	public void dispose() {
	}
}
