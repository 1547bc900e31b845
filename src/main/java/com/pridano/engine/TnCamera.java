package com.pridano.engine;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera sized to the screen and centred on it, so world units are screen pixels with
 * y up.
 */
public class TnCamera extends OrthographicCamera {

	public TnCamera(float width, float height) {
		super(width, height);
		// Centring at half the size puts world (0, 0) at the bottom-left corner, e.g. 480x800
		// centres at (240, 400).
		position.set(width / 2, height / 2, 0);
	}

	public void resize(float width, float height) {
		viewportWidth = width;
		viewportHeight = height;
		// Keeps the same pixel mapping after a size change.
		position.set(width / 2, height / 2, 0);
	}
}
