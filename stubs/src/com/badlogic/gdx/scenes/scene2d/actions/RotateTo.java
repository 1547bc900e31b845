// Stand-in for the old libGDX scene2d RotateTo action, written from this game's calls: turns the actor linearly to an angle over the given seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RotateTo extends Action {

	private final float rotation, duration;
	private float start, time;
	private boolean started, done;

	private RotateTo(float rotation, float duration) {
		this.rotation = rotation;
		this.duration = duration;
	}

	public static RotateTo $(float rotation, float duration) {
		return new RotateTo(rotation, duration);
	}

	/**
	 * Starts from the actor's rotation at its first act and lands exactly on the target, in degrees.
	 */
	@Override
	protected void act(float delta) {
		if(!started) {
			start = target.rotation;
			started = true;
		}
		time += delta;
		if(time >= duration) {
			target.rotation = rotation;
			done = true;
		} else {
			target.rotation = start + (rotation - start) * (time / duration);
		}
	}

	@Override
	protected boolean isDone() {
		return done;
	}
}
