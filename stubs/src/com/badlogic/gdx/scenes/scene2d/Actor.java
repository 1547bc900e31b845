// Stand-in for the old libGDX scene2d Actor (public fields), written from this game's calls: actions, hit test and touch hooks; nothing is rendered.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Actor {

	public String name;
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	public Group parent;

	private final List<Action> actions = new ArrayList<Action>();

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}

	/**
	 * Runs the actions; a finished one is dropped before its listener hears of it, so a listener may
	 * start a new action on this actor.
	 */
	public void act(float delta) {
		if(actions.isEmpty()) {
			return;
		}
		for(Action action : new ArrayList<Action>(actions)) {
			action.act(delta);
			if(action.isDone()) {
				actions.remove(action);
				action.finished();
			}
		}
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	/**
	 * x and y are in this actor's coordinates.
	 */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/**
	 * Answering true takes the touch: this actor then gets the pointer's drags and its touchUp.
	 */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void action(Action action) {
		action.target = this;
		actions.add(action);
	}
}
