// Stand-in for the old libGDX scene2d FlickScrollPane, written from this game's calls: shows its widget from the top, a drag scrolls it vertically, a tap passes through to it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class FlickScrollPane extends Group {

	/** How far, in stage units, a finger may move and still make a tap. */
	private static final float TAP_DISTANCE = 10;

	private final Actor widget;
	/** 0 shows the widget's top; at most widget.height - height, which shows its bottom. */
	private float scrollY;
	private float downX, downY, lastY;
	private boolean dragging;

	public FlickScrollPane(Actor widget) {
		this.widget = widget;
		addActor(widget);
	}

	private void layout() {
		scrollY = Math.max(0, Math.min(scrollY, widget.height - height));
		widget.x = 0;
		widget.y = height - widget.height + scrollY;
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		layout();
		super.draw(batch, parentAlpha);
	}

	/**
	 * The pane takes every touch inside its bounds; its widget only hears of taps.
	 */
	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		downX = x;
		downY = y;
		lastY = y;
		dragging = false;
		return true;
	}

	/**
	 * Once the finger has left the tap distance the widget follows it up and down.
	 */
	@Override
	public void touchDragged(float x, float y, int pointer) {
		if(!dragging && Math.abs(x - downX) <= TAP_DISTANCE && Math.abs(y - downY) <= TAP_DISTANCE) {
			return;
		}
		dragging = true;
		// No fling: scrolling stops when the finger stops, unlike libGDX, which keeps the widget
		// moving.
		scrollY += y - lastY;
		lastY = y;
		layout();
	}

	/**
	 * A release without a drag is a tap: the widget gets a touchDown at that point in its own
	 * coordinates, and the touchUp too when it takes the touch.
	 */
	@Override
	public void touchUp(float x, float y, int pointer) {
		if(dragging) {
			dragging = false;
			return;
		}
		layout();
		float widgetX = x - widget.x, widgetY = y - widget.y;
		if(widget.touchDown(widgetX, widgetY, pointer)) {
			widget.touchUp(widgetX, widgetY, pointer);
		}
	}
}
