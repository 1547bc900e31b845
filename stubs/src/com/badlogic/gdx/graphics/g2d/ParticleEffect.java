// Stand-in for libGDX's ParticleEffect of the age this game was written against: reads each emitter's duration and image from the effect file and times the effect; draws no particles.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ParticleEffect implements Disposable {
	private static class Emitter {
		String name;
		float durationMs;
		String imagePath;
		TextureRegion image;
	}

	private final List<Emitter> emitters = new ArrayList<Emitter>();
	private float x, y;
	private float elapsedMs;

	public ParticleEffect() {
	}

	// Shares the other effect's emitter settings and images; its own timing starts at zero.
	public ParticleEffect(ParticleEffect effect) {
		for (Emitter from : effect.emitters) {
			Emitter emitter = new Emitter();
			emitter.name = from.name;
			emitter.durationMs = from.durationMs;
			emitter.imagePath = from.imagePath;
			emitter.image = from.image;
			emitters.add(emitter);
		}
	}

	// Each emitter is a block of lines starting with its name; "- Section -" headers are followed
	// by "key: value" lines, except "- Image Path -", followed by the image file name.
	public void load(FileHandle effectFile, FileHandle imagesDir) {
		emitters.clear();
		String[] lines = effectFile.readString().split("\r?\n");
		Emitter emitter = null;
		String section = null;
		for (String raw : lines) {
			String line = raw.trim();
			if (line.isEmpty()) {
				emitter = null;
				continue;
			}
			if (emitter == null) {
				emitter = new Emitter();
				emitter.name = line;
				emitters.add(emitter);
				section = null;
				continue;
			}
			if (line.startsWith("- ") && line.endsWith("-")) {
				section = line.substring(1, line.length() - 1).trim();
				continue;
			}
			if ("Duration".equals(section)) {
				// the longest duration the emitter can pick
				if (line.startsWith("lowMin:"))
					emitter.durationMs = Float.parseFloat(line.substring(7).trim());
				else if (line.startsWith("lowMax:"))
					emitter.durationMs = Math.max(emitter.durationMs, Float.parseFloat(line.substring(7).trim()));
			} else if ("Image Path".equals(section) || "Image Paths".equals(section)) {
				if (emitter.imagePath == null)
					emitter.imagePath = line;
			}
		}
		if (emitters.isEmpty())
			throw new GdxRuntimeException("No emitters in particle effect: " + effectFile.path());
		for (Emitter e : emitters) {
			if (e.imagePath == null)
				throw new GdxRuntimeException("Emitter " + e.name + " has no image path in " + effectFile.path());
			String imageName = e.imagePath.replace('\\', '/');
			imageName = imageName.substring(imageName.lastIndexOf('/') + 1);
			e.image = new TextureRegion(new Texture(imagesDir.child(imageName)));
		}
	}

	public void start() {
		elapsedMs = 0;
	}

	// Sets every emitter's duration, in milliseconds.
	public void setDuration(int duration) {
		for (Emitter emitter : emitters)
			emitter.durationMs = duration;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void update(float delta) {
		elapsedMs += delta * 1000;
	}

	// Draws each running emitter's image once at the effect position, through the batch.
	public void draw(SpriteBatch batch) {
		batch.checkDrawing();
		for (Emitter emitter : emitters) {
			if (elapsedMs >= emitter.durationMs)
				continue;
			TextureRegion image = emitter.image;
			float w = image.getRegionWidth(), h = image.getRegionHeight();
			batch.draw(image, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1, 1, 0);
		}
	}

	// True once updates since start have run past every emitter's duration.
	public boolean isComplete() {
		for (Emitter emitter : emitters)
			if (elapsedMs < emitter.durationMs)
				return false;
		return true;
	}

	public void dispose() {
		for (Emitter emitter : emitters)
			emitter.image.getTexture().dispose();
	}
}
