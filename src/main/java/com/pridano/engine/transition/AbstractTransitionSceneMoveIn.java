/*
 * Subclasses supply only the start offset. doTransition places the incoming sprite there, hides
 * and disposes the outgoing screen at once, then tweens the sprite to (0, 0) on the engine's tween
 * manager. When the tween ends, the callback makes the incoming screen the main scene, shows it,
 * routes input to it, recenters the default camera and resets the transition.
 */
package com.pridano.engine.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.Transition;
import com.pridano.engine.accessor.SpriteAccessor;

/**
 * Slides the incoming scene from an offset to (0, 0) over the full duration, while the outgoing
 * scene stays drawn underneath.
 */
abstract class AbstractTransitionSceneMoveIn extends Transition {
	
	@Override
	protected void doTransition(int halfDurationMillis) {
		
		Vector3 initPos = initTargetPositionOffset();
		incoming.setPosition(initPos.x, initPos.y);
		
		// From here on, only the outgoing sprite stands for the old scene, because its screen is
		// already disposed.
		outgoingScreen.hide();
		outgoingScreen.dispose();

		// The full length is twice the half duration.
		Tween.to(incoming, SpriteAccessor.POSITION_XY, halfDurationMillis * 2)
				.target(0, 0)
				.setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						doSetMainScene(incomingScreen);
						incomingScreen.show();

						Gdx.input.setInputProcessor(incomingScreen.getInputProcessor());
						// Centers the camera on the screen, e.g. 800x480 gives (400, 240, 240),
						// with z set to half the height.
						BaseEngine.getDefaultCamera().position.set(BaseEngine.get().screenWidth / 2.0f, BaseEngine.get().screenHeight / 2.0f, BaseEngine.get().screenHeight / 2.0f);

						reset();
					}
				}).start(BaseEngine.getTweenManager());
	}

	@Override
	public void render(float delta) {
		BaseEngine.getBatch().begin();
		outgoing.draw(BaseEngine.getBatch());
		// The incoming sprite is drawn second, so it covers the outgoing one as it slides.
		if(incoming != null) incoming.draw(BaseEngine.getBatch());
		BaseEngine.getBatch().end();
	}
	
    /**
     * Offset from (0, 0) where the slide starts, e.g. screenWidth for a leftward move.
     */
    abstract Vector3 initTargetPositionOffset();
}
