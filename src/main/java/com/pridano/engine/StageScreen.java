/*
 * Base screen that owns a stage holding three full-screen groups stacked bottom, middle and top,
 * so subclasses can place actors per layer. Input arrives through an adapter that sends key
 * presses to the overridable onKeyDown hook and touch events straight to the stage. Each frame,
 * update advances the stage's actors and render draws them. Resize updates the viewport and
 * stretches every layer to the new size.
 */
package com.pridano.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.pridano.engine.ui.TnStage;

public abstract class StageScreen implements Screen {

    protected static final int NUM_LAYER = 3; //bottom, middle, top

    private InputAdapter inputProcessor = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            // Dispatches to the instance hook so an override in a subclass decides whether the key
            // is consumed.
            return onKeyDown(keycode);
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
            return stage.touchDown(x, y, pointer, button);
        }

        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
            return stage.touchUp(x, y, pointer, button);
        }

        @Override
        public boolean touchDragged(int x, int y, int pointer) {
            return stage.touchDragged(x, y, pointer);
        }
    };

    protected TnStage stage;
    Array<Group> layers;

    public StageScreen() {
        stage = new TnStage();
        layers = new Array<Group>();
        // Layers are added in order, so index 0 is drawn first as the bottom and index 2 last as
        // the top, which the three layer accessors rely on.
        for(int i = 0; i < NUM_LAYER; i++) {
            Group layer = new Group("Layer_" + (i+1));
            // Initial size comes from the engine's screen size, and resize later overwrites it.
            layer.width = BaseEngine.get().screenWidth;
            layer.height = BaseEngine.get().screenHeight;
            layer.x = 0;
            layer.y = 0;
            stage.addActor(layer);
            layers.add(layer);
        }
    }

    public Group getTopLayer() {
        return layers.get(NUM_LAYER-1);
    }

    public Group getMiddleLayer() {
        return layers.get(NUM_LAYER-2);
    }

    public Group getBottomLayer() {
        return layers.get(NUM_LAYER-3);
    }

    @Override
    public abstract void init();

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 0.5f);
        stage.draw();
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(width, height, true);
        for(int i = 0; i < NUM_LAYER; i++) {
            layers.get(i).width = width;
            layers.get(i).height = height;
        }
    }

    @Override
    public void pause(boolean isTransition) {
    }

    @Override
    public void resume(boolean isTransition) {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    protected BaseEngine getEngine() {
        return BaseEngine.get();
    }

    /**
     * Default returns false, leaving every key unconsumed for other processors.
     */
    public boolean onKeyDown (int keycode) {
        return false;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return inputProcessor;
    }
}
