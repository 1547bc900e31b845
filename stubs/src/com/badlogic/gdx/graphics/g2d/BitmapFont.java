// Stand-in for libGDX's BitmapFont of the age this game was written against: reads the BMFont text file and its page images; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class BitmapFont implements Disposable {
	public static class Glyph {
		public int id, x, y, width, height, xoffset, yoffset, xadvance, page;
		public TextureRegion region;
	}

	private final List<Texture> pages = new ArrayList<Texture>();
	private final Map<Integer, Glyph> glyphs = new HashMap<Integer, Glyph>();
	private final Color color = new Color(1, 1, 1, 1);
	private float lineHeight = 16;
	private float scaleX = 1, scaleY = 1;

	// The built-in font; it has no file and no glyph images here.
	public BitmapFont() {
	}

	public BitmapFont(FileHandle fontFile) {
		Map<Integer, Texture> pageById = new HashMap<Integer, Texture>();
		try {
			for (String line : fontFile.readString().split("\r?\n")) {
				line = line.trim();
				if (line.isEmpty())
					continue;
				int space = line.indexOf(' ');
				String tag = space < 0 ? line : line.substring(0, space);
				Map<String, String> values = parseValues(space < 0 ? "" : line.substring(space + 1));
				if (tag.equals("common")) {
					lineHeight = Integer.parseInt(values.get("lineHeight"));
				} else if (tag.equals("page")) {
					Texture texture = new Texture(fontFile.parent().child(values.get("file")));
					pages.add(texture);
					pageById.put(Integer.parseInt(values.get("id")), texture);
				} else if (tag.equals("char")) {
					Glyph glyph = new Glyph();
					glyph.id = intValue(values, "id");
					glyph.x = intValue(values, "x");
					glyph.y = intValue(values, "y");
					glyph.width = intValue(values, "width");
					glyph.height = intValue(values, "height");
					glyph.xoffset = intValue(values, "xoffset");
					glyph.yoffset = intValue(values, "yoffset");
					glyph.xadvance = intValue(values, "xadvance");
					glyph.page = intValue(values, "page");
					Texture page = pageById.get(glyph.page);
					if (page == null)
						throw new GdxRuntimeException("char " + glyph.id + " is on missing page " + glyph.page);
					glyph.region = new TextureRegion(page, glyph.x, glyph.y, glyph.width, glyph.height);
					glyphs.put(glyph.id, glyph);
				}
			}
		} catch (RuntimeException e) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile.path(), e);
		}
		if (pages.isEmpty())
			throw new GdxRuntimeException("Font has no page: " + fontFile.path());
	}

	// key=value pairs separated by spaces; a value may be quoted and then contain spaces.
	private static Map<String, String> parseValues(String text) {
		Map<String, String> values = new HashMap<String, String>();
		int i = 0, n = text.length();
		while (i < n) {
			while (i < n && text.charAt(i) == ' ')
				i++;
			int eq = text.indexOf('=', i);
			if (eq < 0)
				break;
			String key = text.substring(i, eq).trim();
			i = eq + 1;
			String value;
			if (i < n && text.charAt(i) == '"') {
				int end = text.indexOf('"', i + 1);
				if (end < 0)
					end = n;
				value = text.substring(i + 1, end);
				i = end + 1;
			} else {
				int end = text.indexOf(' ', i);
				if (end < 0)
					end = n;
				value = text.substring(i, end);
				i = end;
			}
			values.put(key, value);
		}
		return values;
	}

	private static int intValue(Map<String, String> values, String key) {
		String value = values.get(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public Color getColor() {
		return color;
	}

	// Draws each glyph through the batch, with the top of the line at y.
	public void draw(SpriteBatch batch, CharSequence str, float x, float y) {
		batch.checkDrawing();
		float penX = x;
		for (int i = 0; i < str.length(); i++) {
			Glyph glyph = glyphs.get((int) str.charAt(i));
			if (glyph == null)
				continue;
			float gx = penX + glyph.xoffset * scaleX;
			float gy = y - (glyph.yoffset + glyph.height) * scaleY;
			batch.draw(glyph.region, gx, gy, 0, 0, glyph.width, glyph.height, scaleX, scaleY, 0);
			penX += glyph.xadvance * scaleX;
		}
	}

	public void dispose() {
		for (Texture page : pages)
			page.dispose();
	}
}
