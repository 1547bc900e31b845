// Stand-in for libGDX's Android backend of this code's age (the real one needs OpenGL and native code);
// written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gdx.files: internal files are the APK's assets.
 */
class AndroidFiles implements Files {
	private final AssetManager assets;

	AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle internal(String path) {
		return new FileHandle(path) {
			@Override
			public InputStream read() {
				try {
					return assets.open(this.path);
				} catch (IOException e) {
					throw new GdxRuntimeException("Asset not found: " + this.path, e);
				}
			}
		};
	}
}
