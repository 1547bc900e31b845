// Stand-in for libGDX's TextureAtlas of the age this game was written against, written from the game's calls: reads the .pack text and its page images; no GL.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class TextureAtlas implements Disposable {
	public static class AtlasRegion extends TextureRegion {
		public String name;
		public int index;
		public boolean rotate;

		public AtlasRegion(Texture texture, int x, int y, int width, int height) {
			super(texture, x, y, width, height);
		}
	}

	private final List<Texture> textures = new ArrayList<Texture>();
	private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

	// A page is a blank line, the image name, then unindented "key: value" lines; each region is
	// an unindented name followed by indented "key: value" lines.
	public TextureAtlas(FileHandle packFile) {
		FileHandle imagesDir = packFile.parent();
		Texture page = null;
		String regionName = null;
		String[] region = null;
		String[] lines = packFile.readString().split("\r?\n");
		try {
			for (int i = 0; i <= lines.length; i++) {
				String line = i < lines.length ? lines[i] : "";
				boolean indented = line.startsWith(" ") || line.startsWith("\t");
				line = line.trim();
				if (regionName != null && !indented) {
					addRegion(page, regionName, region);
					regionName = null;
				}
				if (line.isEmpty()) {
					page = null;
				} else if (page == null) {
					page = new Texture(imagesDir.child(line));
					textures.add(page);
				} else if (indented) {
					if (regionName == null)
						throw new GdxRuntimeException("Region value outside a region: " + line);
					int colon = line.indexOf(':');
					String key = line.substring(0, colon).trim();
					String value = line.substring(colon + 1).trim();
					// Indented "orig" and "offset" values are dropped here; libGDX keeps them as
					// the region's original size and offset.
					if (key.equals("rotate"))
						region[0] = value;
					else if (key.equals("xy"))
						region[1] = value;
					else if (key.equals("size"))
						region[2] = value;
					else if (key.equals("index"))
						region[3] = value;
				} else if (line.indexOf(':') < 0) {
					regionName = line;
					region = new String[4];
				}
				// any other unindented "key: value" line is a page setting (format, filter, repeat, size)
			}
		} catch (RuntimeException e) {
			dispose();
			throw new GdxRuntimeException("Error reading pack file: " + packFile.path(), e);
		}
	}

	private void addRegion(Texture page, String name, String[] values) {
		int[] xy = ints(values[1], name, "xy");
		int[] size = ints(values[2], name, "size");
		AtlasRegion region = new AtlasRegion(page, xy[0], xy[1], size[0], size[1]);
		region.name = name;
		region.rotate = "true".equals(values[0]);
		region.index = values[3] == null ? -1 : Integer.parseInt(values[3]);
		regions.add(region);
	}

	private static int[] ints(String value, String name, String key) {
		if (value == null)
			throw new GdxRuntimeException("Region " + name + " has no " + key);
		String[] parts = value.split(",");
		return new int[] { Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) };
	}

	public List<AtlasRegion> getRegions() {
		return regions;
	}

	// The first region with that name, or null.
	public AtlasRegion findRegion(String name) {
		for (AtlasRegion region : regions)
			if (region.name.equals(name))
				return region;
		return null;
	}

	public void dispose() {
		for (Texture texture : textures)
			texture.dispose();
	}
}
