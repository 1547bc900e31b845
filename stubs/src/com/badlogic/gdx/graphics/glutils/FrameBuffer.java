// Stand-in for libGDX's FrameBuffer of the age this game was written against: an off-screen target whose colour texture has its size; nothing is rendered.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class FrameBuffer implements Disposable {
	private final Texture colorTexture;

	public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
		colorTexture = new Texture(width, height, format);
	}

	/**
	 * Empty here; libGDX binds this buffer as the render target.
	 */
	public void begin() {
	}

	public void end() {
	}

	public Texture getColorBufferTexture() {
		return colorTexture;
	}

	public void dispose() {
		colorTexture.dispose();
	}
}
