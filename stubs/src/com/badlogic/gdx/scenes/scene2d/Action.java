// Stand-in for the old libGDX scene2d Action, written from this game's calls: an actor runs it each act until it is done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {

	/** Set by Actor.action; the actor the action changes. */
	protected Actor target;
	private OnActionCompleted listener;

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Advances the action by delta seconds; called by the target's act until isDone answers true. */
	protected abstract void act(float delta);

	protected abstract boolean isDone();

	/** Called once by the target after it has dropped the finished action. */
	void finished() {
		if(listener != null) {
			listener.completed(this);
		}
	}
}
