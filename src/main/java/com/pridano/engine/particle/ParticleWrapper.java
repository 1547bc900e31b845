package com.pridano.engine.particle;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ParticleWrapper {
	/**
	 * Coordinates are cached here because the effect is only given positions, never asked for
	 * them.
	 */
	float x;
	float y;

	public ParticleEffect paritcalEffect;

	public ParticleWrapper(ParticleEffect effect) {
		paritcalEffect = effect;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		this.paritcalEffect.setPosition(x, y);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
