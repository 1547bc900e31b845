// Stand-in for libGDX's Intersector of the age this game was written against: the ray/plane test the game uses.
package com.badlogic.gdx.math;

import com.badlogic.gdx.math.collision.Ray;

public final class Intersector {
	private Intersector() {
	}

	// Writes where the ray meets the plane into intersection; false if it runs parallel beside it or points away.
	public static boolean intersectRayPlane(Ray ray, Plane plane, Vector3 intersection) {
		float denom = ray.direction.dot(plane.normal);
		if (denom == 0) {
			if (plane.distance(ray.origin) != 0)
				return false;
			if (intersection != null)
				intersection.set(ray.origin);
			return true;
		}
		float t = -(ray.origin.dot(plane.normal) + plane.d) / denom;
		if (t < 0)
			return false;
		if (intersection != null)
			ray.getEndPoint(t, intersection);
		return true;
	}
}
