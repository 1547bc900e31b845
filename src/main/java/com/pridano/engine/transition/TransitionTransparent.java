/*
 * Cross-fades scenes by sprite opacity. doTransition hides and disposes the outgoing screen if
 * there is one, then makes the incoming sprite fully transparent. With an outgoing screen, a
 * parallel timeline fades the outgoing sprite out while the incoming one fades in. Without one,
 * only the incoming sprite fades in. Either way, completion makes the incoming screen main, shows
 * it, gives it input, recenters the camera and resets. render skips any null sprite.
 */
package com.pridano.engine.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.Transition;
import com.pridano.engine.accessor.SpriteAccessor;

public class TransitionTransparent extends Transition {
    

    @Override
    protected void doTransition(int halfDurationMillis) {

        if(outgoingScreen != null) {
            outgoingScreen.hide();
            outgoingScreen.dispose();
        }

        Color c = incoming.getColor();
        // Only alpha is zeroed and the RGB tint is kept, so the fade-in starts from invisible.
        c.set(c.r, c.g, c.b, 0);
        incoming.setColor(c);


        if(outgoingScreen != null) {
            // Both tweens run at once, so the whole fade lasts halfDurationMillis, half as long as
            // the move-in transitions.
            Timeline.createParallel()
                    .push(Tween.to(outgoing, SpriteAccessor.OPACITY, halfDurationMillis).target(0))
                    .push(Tween.to(incoming, SpriteAccessor.OPACITY, halfDurationMillis).target(1))
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            doSetMainScene(incomingScreen);
                            incomingScreen.show();

                            Gdx.input.setInputProcessor(incomingScreen.getInputProcessor());
                            // Centers the camera on the screen, the same way the move-in
                            // transitions do.
                            BaseEngine.getDefaultCamera().position.set(BaseEngine.get().screenWidth / 2.0f, BaseEngine.get().screenHeight / 2.0f, BaseEngine.get().screenHeight / 2.0f);

                            reset();
                        }
                    }).start(BaseEngine.getTweenManager());
        } else{
            // With no outgoing screen, there is nothing to fade out.
            Tween.to(incoming, SpriteAccessor.OPACITY, halfDurationMillis)
                    .target(1).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    doSetMainScene(incomingScreen);
                    incomingScreen.show();


                    Gdx.input.setInputProcessor(incomingScreen.getInputProcessor());
                    BaseEngine.getDefaultCamera().position.set(BaseEngine.get().screenWidth / 2.0f, BaseEngine.get().screenHeight / 2.0f, BaseEngine.get().screenHeight / 2.0f);

                    reset();
                }
            }).start(BaseEngine.getTweenManager());
        }


    }

    @Override
    public void render(float delta) {
        BaseEngine.getBatch().begin();
        // Null checks let render run before the sprites are set or when there is no outgoing
        // scene.
        if(outgoing != null)outgoing.draw(BaseEngine.getBatch());
        if(incoming != null)incoming.draw(BaseEngine.getBatch());
        BaseEngine.getBatch().end();
    }
    
}
