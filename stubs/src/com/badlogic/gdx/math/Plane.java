// Stand-in for libGDX's Plane of the age this game was written against: normal . p + d = 0.
package com.badlogic.gdx.math;

public class Plane {
	public final Vector3 normal = new Vector3();
	public float d;

	// The plane through three points; the normal is (p1 - p2) x (p2 - p3), normalised.
	public Plane(Vector3 point1, Vector3 point2, Vector3 point3) {
		Vector3 a = point1.cpy().sub(point2);
		Vector3 b = point2.cpy().sub(point3);
		normal.set(a.crs(b)).nor();
		d = -point1.dot(normal);
	}

	public float distance(Vector3 point) {
		return normal.dot(point) + d;
	}
}
