// Stand-in for libGDX's Color of the age this game was written against: an RGBA value in 0..1.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color GRAY = new Color(0.5f, 0.5f, 0.5f, 1);
	public static final Color YELLOW = new Color(1, 1, 0, 1);

	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	public Color set(Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Color))
			return false;
		Color c = (Color) o;
		return Float.compare(r, c.r) == 0 && Float.compare(g, c.g) == 0 && Float.compare(b, c.b) == 0
				&& Float.compare(a, c.a) == 0;
	}

	@Override
	public int hashCode() {
		int h = Float.floatToIntBits(r);
		h = 31 * h + Float.floatToIntBits(g);
		h = 31 * h + Float.floatToIntBits(b);
		return 31 * h + Float.floatToIntBits(a);
	}

	@Override
	public String toString() {
		return "(" + r + ", " + g + ", " + b + ", " + a + ")";
	}
}
