/*
 * Wraps a ParticleEffect together with its own x and y copy, because the getters return the stored
 * values. Only setPosition updates the copy and the effect together.
 */
package com.pridano.engine.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleWrapper {
	float x;
	float y;

	public ParticleEffect particleEffect;

	public ParticleWrapper(ParticleEffect effect) {
		particleEffect = effect;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		this.particleEffect.setPosition(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
