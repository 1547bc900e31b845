// Stand-in for libGDX's Texture of the age this game was written against: knows its size (from the PNG header); no GL.
package com.badlogic.gdx.graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Texture implements Disposable {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };

	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		InputStream in = file.read();
		try {
			DataInputStream data = new DataInputStream(in);
			byte[] header = new byte[16];
			data.readFully(header);
			for (int i = 0; i < PNG_SIGNATURE.length; i++)
				if (header[i] != PNG_SIGNATURE[i])
					throw new GdxRuntimeException("Not a PNG file: " + file.path());
			if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R')
				throw new GdxRuntimeException("PNG without IHDR: " + file.path());
			width = data.readInt();
			height = data.readInt();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load texture: " + file.path(), e);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
		if (width <= 0 || height <= 0)
			throw new GdxRuntimeException("Bad PNG size in " + file.path());
	}

	// An empty texture of the given size, as a frame buffer's colour buffer.
	public Texture(int width, int height, Pixmap.Format format) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}

	// Textures live in GL memory on a device; there is none here, so nothing needs invalidating.
	public static void invalidateAllTextures(Application app) {
	}
}
