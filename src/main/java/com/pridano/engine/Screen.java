/*
 * Contract every engine screen implements: lifecycle hooks, pause and resume with a transition
 * flag, per-frame render and update, resize, and the input processor it supplies.
 */
package com.pridano.engine;

import com.badlogic.gdx.InputProcessor;
import com.pridano.engine.service.Renderable;
import com.pridano.engine.service.Updatable;

public interface Screen extends Renderable, Updatable {
    public void init();
    public void show();
    public void hide();
    public void pause(boolean isTransition);
    public void resume(boolean isTransition);
    public void dispose();
    public InputProcessor getInputProcessor();
    @Override
    public void render(float delta);
    public void resize(int width, int height);
    @Override
    public void update(float delta);
}
