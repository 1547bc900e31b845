// Stand-in for the old libGDX scene2d Stage, written from this game's calls: touch routing with focus, act and draw; nothing is rendered.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class Stage {

	private float width, height;
	private final SpriteBatch batch;
	private final Group root;
	/** Per pointer, the actor that took its touchDown; it gets the drags and the touchUp. */
	private final Map<Integer, Actor> focus = new HashMap<Integer, Actor>();
	private final Vector2 point = new Vector2();

	public Stage(float width, float height, boolean stretch, SpriteBatch batch) {
		this.width = width;
		this.height = height;
		this.batch = batch;
		root = new Group();
		root.stage = this;
	}

	/**
	 * stretch is ignored and the size is kept as given; libGDX, given false, widens one side to
	 * the screen's aspect ratio.
	 */
	public void setViewport(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	public Group getRoot() {
		return root;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	/**
	 * The batch is the caller's, so it is not disposed here.
	 */
	public void dispose() {
		focus.clear();
	}

	/**
	 * Screen pixels (y down) to stage coordinates (y up).
	 */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.set(x * width / Gdx.graphics.getWidth(), (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight());
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, point);
		focus.remove(pointer);
		return root.touchDown(point.x - root.x, point.y - root.y, pointer);
	}

	/**
	 * Goes to the actor that took the pointer's touchDown, in its own coordinates, wherever the finger
	 * is now.
	 */
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor actor = focus.get(pointer);
		if(actor == null) {
			return false;
		}
		toStageCoordinates(x, y, point);
		toLocal(actor, point);
		actor.touchUp(point.x, point.y, pointer);
		// Cleared after the call, so a touchDown the actor passes on meanwhile cannot take the focus.
		focus.remove(pointer);
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		Actor actor = focus.get(pointer);
		if(actor == null) {
			return false;
		}
		toStageCoordinates(x, y, point);
		toLocal(actor, point);
		actor.touchDragged(point.x, point.y, pointer);
		return true;
	}

	/**
	 * Keeps an actor already focused for the pointer: groups call this on the way back up, so the
	 * deepest actor that took the touch wins.
	 */
	void takeFocus(Actor actor, int pointer) {
		focus.putIfAbsent(pointer, actor);
	}

	private static void toLocal(Actor actor, Vector2 point) {
		for(Actor a = actor; a != null; a = a.parent) {
			point.x -= a.x;
			point.y -= a.y;
		}
	}
}
