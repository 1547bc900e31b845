// Stand-in for libGDX's Ray of the age this game was written against: an origin and a unit direction.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class Ray {
	public final Vector3 origin = new Vector3();
	public final Vector3 direction = new Vector3();

	public Ray(Vector3 origin, Vector3 direction) {
		set(origin, direction);
	}

	public Ray set(Vector3 origin, Vector3 direction) {
		this.origin.set(origin);
		this.direction.set(direction).nor();
		return this;
	}

	public Vector3 getEndPoint(float distance, Vector3 out) {
		return out.set(direction).mul(distance).add(origin);
	}

	@Override
	public String toString() {
		return "ray [" + origin + ":" + direction + "]";
	}
}
