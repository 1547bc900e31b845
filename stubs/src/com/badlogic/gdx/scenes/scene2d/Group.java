// Stand-in for the old libGDX scene2d Group, written from this game's calls: acts and draws its children, hands touches to the topmost one hit; nothing is rendered.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {

	/** In draw order: the last child is on top. */
	public final List<Actor> children = new ArrayList<Actor>();

	/** Set on a stage's root only. */
	Stage stage;

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	public void addActor(Actor actor) {
		children.add(actor);
		actor.parent = this;
	}

	/**
	 * Does nothing when the actor is not a child of this group.
	 */
	public void removeActor(Actor actor) {
		if(children.remove(actor)) {
			actor.parent = null;
		}
	}

	/**
	 * Children are acted from a copy, so they may be added or removed meanwhile.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		for(Actor child : new ArrayList<Actor>(children)) {
			child.act(delta);
		}
	}

	/**
	 * The batch has no transform, so each child is drawn with this group's position added to its own
	 * and its position is put back afterwards. Rotation and scale of groups are not applied.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float alpha = parentAlpha * color.a;
		for(Actor child : children) {
			if(!child.visible) {
				continue;
			}
			float childX = child.x, childY = child.y;
			child.x = childX + x;
			child.y = childY + y;
			try {
				child.draw(batch, alpha);
			} finally {
				child.x = childX;
				child.y = childY;
			}
		}
	}

	/**
	 * The hit of the topmost visible child, or null; the group itself is never the hit.
	 */
	@Override
	public Actor hit(float x, float y) {
		for(int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if(!child.visible) {
				continue;
			}
			Actor hit = child.hit(x - child.x, y - child.y);
			if(hit != null) {
				return hit;
			}
		}
		return null;
	}

	/**
	 * Offers the touch to the visible children that hit it, topmost first, until one takes it. The
	 * deepest actor that takes it becomes the stage's focus for the pointer.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		Actor[] snapshot = children.toArray(new Actor[children.size()]);
		for(int i = snapshot.length - 1; i >= 0; i--) {
			Actor child = snapshot[i];
			if(!child.visible) {
				continue;
			}
			float childX = x - child.x, childY = y - child.y;
			if(child.hit(childX, childY) == null) {
				continue;
			}
			if(child.touchDown(childX, childY, pointer)) {
				Stage stage = getStage();
				if(stage != null) {
					stage.takeFocus(child, pointer);
				}
				return true;
			}
		}
		return false;
	}

	private Stage getStage() {
		Group top = this;
		while(top.parent != null) {
			top = top.parent;
		}
		return top.stage;
	}
}
