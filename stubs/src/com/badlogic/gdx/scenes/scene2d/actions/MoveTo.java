// Stand-in for the old libGDX scene2d MoveTo action, written from this game's calls: moves the actor linearly to a point over the given seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveTo extends Action {

	private final float x, y, duration;
	private float startX, startY, time;
	private boolean started, done;

	private MoveTo(float x, float y, float duration) {
		this.x = x;
		this.y = y;
		this.duration = duration;
	}

	public static MoveTo $(float x, float y, float duration) {
		return new MoveTo(x, y, duration);
	}

	/**
	 * Starts from where the actor is at its first act and lands exactly on the target.
	 */
	@Override
	protected void act(float delta) {
		if(!started) {
			startX = target.x;
			startY = target.y;
			started = true;
		}
		time += delta;
		if(time >= duration) {
			target.x = x;
			target.y = y;
			done = true;
		} else {
			float alpha = time / duration;
			target.x = startX + (x - startX) * alpha;
			target.y = startY + (y - startY) * alpha;
		}
	}

	@Override
	protected boolean isDone() {
		return done;
	}
}
