// Stand-in for libGDX's MathUtils of the age this game was written against: one shared Random a run may seed.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	public static final float PI = (float) Math.PI;
	public static final float radiansToDegrees = 180f / PI;
	public static final float degreesToRadians = PI / 180f;

	public static Random random = new Random();

	// start..end, both inclusive.
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	// 0..range, both inclusive.
	public static int random(int range) {
		return random.nextInt(range + 1);
	}

	// [0, 1)
	public static float random() {
		return random.nextFloat();
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/**
	 * Exact here; libGDX reads a lookup table, so its results differ slightly.
	 */
	public static float sinDeg(float degrees) {
		return (float) Math.sin(degrees * degreesToRadians);
	}

	public static float cosDeg(float degrees) {
		return (float) Math.cos(degrees * degreesToRadians);
	}
}
