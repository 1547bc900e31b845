// Stand-in for the old libGDX scene2d OnActionCompleted, written from this game's calls.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	public void completed(Action action);
}
