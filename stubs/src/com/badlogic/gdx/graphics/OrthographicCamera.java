// Stand-in for libGDX's OrthographicCamera of the age this game was written against: looks down -z, no zoom or rotation.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public float viewportWidth;
	public float viewportHeight;
	public float near = 0;
	public float far = 100;
	public final Matrix4 combined = new Matrix4();

	private final Matrix4 projection = new Matrix4();
	private final Matrix4 view = new Matrix4();
	private final Ray ray = new Ray(new Vector3(), new Vector3(0, 0, -1));

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	// combined = projection * view
	public void update() {
		projection.setToOrtho(-viewportWidth / 2, viewportWidth / 2, -viewportHeight / 2, viewportHeight / 2, near, far);
		view.setToTranslation(-position.x, -position.y, -position.z);
		combined.set(projection).mul(view);
	}

	// Screen pixels (origin top left, y down, size from Gdx.graphics) to the ray from the near plane through that point.
	public Ray getPickRay(float screenX, float screenY) {
		float screenWidth = Gdx.graphics.getWidth(), screenHeight = Gdx.graphics.getHeight();
		float x = position.x - viewportWidth / 2 + screenX * viewportWidth / screenWidth;
		float y = position.y - viewportHeight / 2 + (screenHeight - screenY) * viewportHeight / screenHeight;
		ray.origin.set(x, y, position.z - near);
		ray.direction.set(0, 0, -1);
		return ray;
	}
}
