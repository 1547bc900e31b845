/*
 * Base for popup screens on the stage screen: Back or Escape reports the cancel button id to the
 * close listener, and other keys fall through to the stage screen's handling.
 */
package com.pridano.engine;

import com.badlogic.gdx.Input;

public abstract class PopupLayer extends StageScreen {

    public static final int OK_BUTTON_ID = 1;
    public static final int CANCEL_BUTTON_ID = 2;

    protected PopupCloseListener closeListener;

    public interface PopupCloseListener {
        public void onPopupClose(int buttonId);
    }

    @Override
    public boolean onKeyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            if (closeListener != null) {
                closeListener.onPopupClose(CANCEL_BUTTON_ID);
            }
            // The key is consumed even with no listener set, so Back never reaches the parent
            // handler.
            return true;
        }
        return super.onKeyDown(keycode);
    }

    public boolean autoResume() {
        return false;
    }

    public void setCloseListener(PopupCloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
