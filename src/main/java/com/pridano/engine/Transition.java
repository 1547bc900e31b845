/*
 * Base for screen-to-screen transitions that work on snapshots rather than live screens. The
 * transition method renders the target screen, and the source screen when one is given, into
 * offscreen frame buffers and wraps each texture in a sprite. It then marks the transition running
 * and hands the duration to the subclass's doTransition. reset releases the textures and buffers
 * and clears the running flag. It needs transition to have run first, since it disposes the
 * incoming texture and first buffer without a null check.
 */
package com.pridano.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public abstract class Transition implements Screen {

    protected Sprite incoming;
    protected Texture incomingTexture;
    protected Screen incomingScreen;

    protected Sprite outgoing;
    protected Texture outgoingTexture;
    protected Screen outgoingScreen;

    private boolean transiting = false;

    private FrameBuffer frameBuffer1;
    private FrameBuffer frameBuffer2;

    @Override
    public void init() {}

    protected void doSetMainScene(Screen scene) {
        BaseEngine.setMainScreenDirect(scene);
    }

    public void reset() {
        setTransiting(false);
        incomingTexture.dispose();
        if(outgoingTexture != null) {
            outgoingTexture.dispose();
            outgoingTexture = null;
        }
        frameBuffer1.dispose();
        if(frameBuffer2 != null) {
            frameBuffer2.dispose();
            frameBuffer2 = null;
        }

        incoming = null;
        outgoing = null;
    }

    public void transition(Screen fromScene, Screen toScene, int duration) {
        // Buffers use RGB565 at the current window size, so snapshots have no alpha channel.
        frameBuffer1 = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        incomingTexture = BaseEngine.createScreenShot(toScene, frameBuffer1);
        incoming = new Sprite(incomingTexture);
        // Rotating 180 degrees and then flipping horizontally amounts to a vertical flip, which
        // turns the frame buffer's bottom-up image upright.
        incoming.rotate(180);
        incoming.flip(true, false);
        incomingScreen = toScene;

        // With no source screen, the outgoing sprite, its texture and the second buffer stay
        // unset, and reset skips the null ones.
        if(fromScene != null) {
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
            outgoingTexture = BaseEngine.createScreenShot(fromScene, frameBuffer2);
            outgoing = new Sprite(outgoingTexture);
            outgoing.rotate(180);
            outgoing.flip(true, false);
            outgoingScreen = fromScene;
        }
        transiting = true;
        doTransition(duration);
    }


    protected abstract void doTransition(int duration);

    public void setTransiting(boolean transiting) {
        this.transiting = transiting;
    }

    public boolean isTransiting() {
        return transiting;
    }

    /**
     * Default completion calls only dispose, which this class leaves empty, and it does not call
     * reset.
     */
    protected void onTransitionComplete() {
        dispose();
    }

    @Override
    public void update(float delta) { }

    @Override
    public void show() { }

    @Override
    public void hide() {}

    @Override
    public InputProcessor getInputProcessor() {
         return null;
    }

    @Override
    public void render(float delta) {}

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause(boolean isTransition) {}

    @Override
    public void resume(boolean isTransition) {}

    @Override
    public void dispose() {}
}
