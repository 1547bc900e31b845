// Stand-in for libGDX's AssetManager of the age this game was written against: queues assets and loads one per update() through Gdx.files.internal.
package com.badlogic.gdx.assets;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class AssetManager implements Disposable {
	private final ArrayDeque<AssetDescriptor<?>> queue = new ArrayDeque<AssetDescriptor<?>>();
	private final Map<String, Object> assets = new HashMap<String, Object>();
	private final Map<String, Class<?>> types = new HashMap<String, Class<?>>();

	// Queues the asset; a file already queued or loaded as the same type is not queued again.
	public void load(AssetDescriptor<?> desc) {
		Class<?> known = types.get(desc.fileName);
		if (known != null) {
			if (known != desc.type)
				throw new GdxRuntimeException("Asset '" + desc.fileName + "' is already queued or loaded as "
						+ known.getName() + ", not " + desc.type.getName());
			return;
		}
		types.put(desc.fileName, desc.type);
		queue.add(desc);
	}

	// Loads one queued asset; true once nothing is left to load.
	public boolean update() {
		AssetDescriptor<?> desc = queue.poll();
		if (desc != null) {
			try {
				assets.put(desc.fileName, loadAsset(desc));
			} catch (RuntimeException e) {
				types.remove(desc.fileName);
				throw new GdxRuntimeException("Couldn't load asset '" + desc.fileName + "'", e);
			}
		}
		return queue.isEmpty();
	}

	public void finishLoading() {
		while (!update()) {
		}
	}

	// Loaded assets over all assets asked for, 1 when nothing was queued.
	public float getProgress() {
		int total = assets.size() + queue.size();
		return total == 0 ? 1 : assets.size() / (float) total;
	}

	public boolean isLoaded(String fileName) {
		return assets.containsKey(fileName);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String fileName, Class<T> type) {
		Object asset = assets.get(fileName);
		if (asset == null)
			throw new GdxRuntimeException("Asset not loaded: " + fileName);
		if (!type.isInstance(asset))
			throw new GdxRuntimeException("Asset '" + fileName + "' is a " + asset.getClass().getName() + ", not a "
					+ type.getName());
		return (T) asset;
	}

	private Object loadAsset(AssetDescriptor<?> desc) {
		FileHandle file = Gdx.files.internal(desc.fileName);
		if (desc.type == Texture.class)
			return new Texture(file);
		if (desc.type == TextureAtlas.class)
			return new TextureAtlas(file);
		if (desc.type == BitmapFont.class)
			return new BitmapFont(file);
		if (desc.type == Sound.class) {
			file.readBytes();
			return new SilentSound();
		}
		// Only these four types load here, while libGDX's AssetManager also loads Music, Pixmap
		// and more.
		throw new GdxRuntimeException("This stand-in cannot load assets of type " + desc.type.getName());
	}

	public void dispose() {
		for (Object asset : assets.values())
			if (asset instanceof Disposable)
				((Disposable) asset).dispose();
		assets.clear();
		types.clear();
		queue.clear();
	}

	// The game's sounds are read but never heard: there is no audio output here.
	private static class SilentSound implements Sound {
		private static long lastId;

		public long play(float volume) {
			return ++lastId;
		}

		public void stop() {
		}

		public void dispose() {
		}
	}
}
