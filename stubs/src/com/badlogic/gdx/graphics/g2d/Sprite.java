// Stand-in for libGDX's Sprite of the age this game was written against: a region with position, size, origin, scale, rotation and colour; flipping only matters to drawing, which does nothing here.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends TextureRegion {
	private float x, y, width, height, originX, originY, rotation;
	private float scaleX = 1, scaleY = 1;
	private final Color color = new Color(1, 1, 1, 1);

	public Sprite(Texture texture) {
		super(texture);
		initSize();
	}

	public Sprite(TextureRegion region) {
		super(region);
		initSize();
	}

	private void initSize() {
		setSize(getRegionWidth(), getRegionHeight());
		setOrigin(width / 2, height / 2);
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void rotate(float degrees) {
		rotation += degrees;
	}

	public void flip(boolean x, boolean y) {
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void draw(SpriteBatch batch) {
		batch.draw(this, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
