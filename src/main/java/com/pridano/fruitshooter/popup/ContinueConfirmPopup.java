package com.pridano.fruitshooter.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

/**
 * Confirm dialog that slides in from the left and out to the right, and reports BTN_CONTINUE,
 * BTN_NEW_GAME or CANCEL_BUTTON_ID (back) only after the exit slide ends.
 */
public class ContinueConfirmPopup extends PopupLayer {
	
	/**
	 * These codes start at 3 so they never collide with OK_BUTTON_ID and CANCEL_BUTTON_ID.
	 */
	public static final int BTN_CONTINUE = 3;
	public static final int BTN_NEW_GAME = 4;

	ConfirmPanelGroup confirmPanel;

	private boolean closing;
	
	private class ConfirmPanelGroup extends Group {

		public ConfirmPanelGroup() {
			this.width = 390 * BaseEngine.scaleX();
			this.height = 140 * BaseEngine.scaleY();
			
			CustomImage bg = UIUtils.createImage("", "dlgBg");
			bg.x = 0;
			bg.y = 0;
			bg.width = this.width;
			bg.height = this.height;
			addActor(bg);
			
			Label lblMsg = new Label("Continue last saved game?", 
					new LabelStyle(BaseEngine.font("debussy26"), new Color(.5f, .3f, .7f, 1)));
			lblMsg.width = this.width;
			lblMsg.height = this.height / 2;
			lblMsg.x = 0;
			lblMsg.y = this.height / 2;
			// centered
			lblMsg.setAlignment(1);
			
			addActor(lblMsg);
			
			CustomButton continueBtn = UIUtils.createButton("continue", "btncontinue");
			continueBtn.x = 5 * BaseEngine.scaleX();
			continueBtn.y = 10 * BaseEngine.scaleY();
			continueBtn.setClickListener(btnClick);
			
			addActor(continueBtn);
			
			CustomButton newGameBtn = UIUtils.createButton("newgame", "btnnew");
			// This button is also scaled by scaleX/scaleY, so its width is scaled before it is
			// subtracted from the panel width to keep it inside the right edge.
			newGameBtn.x = this.width - (newGameBtn.width + 5) * BaseEngine.scaleX();
			newGameBtn.y = 10 * BaseEngine.scaleY();
			newGameBtn.scaleX = BaseEngine.scaleX();
			newGameBtn.scaleY = BaseEngine.scaleY();
			
			newGameBtn.setClickListener(btnClick);
			addActor(newGameBtn);
		}
	}

	@Override
	public void init() {
		// Without catching the back key, Android would leave the app instead of delivering Back to
		// onKeyDown.
		Gdx.input.setCatchBackKey(true);
		
		confirmPanel = new ConfirmPanelGroup();
		// Starting one panel width to the left keeps it fully off screen until the 0.4 s slide to
		// the centre.
		confirmPanel.x = - confirmPanel.width;
		confirmPanel.y = (BaseEngine.screenHeight() - confirmPanel.height) / 2;
		
		getBottomLayer().addActor(confirmPanel);
		
		Action moveTo = MoveTo.$((BaseEngine.screenWidth() - confirmPanel.width) / 2, (BaseEngine.screenHeight() - confirmPanel.height) / 2, 0.4f);
		confirmPanel.action(moveTo);
		
	}
	
	private ClickListener btnClick = new ClickListener() {
		
		@Override
		public void click(Actor actor, float x, float y) {
			// The buttons are told apart by the names passed to createButton, so renaming a button
			// must change these strings too.
			if ("continue".equals(actor.name)) {
				beforeClose("continue");
			} else if ("newgame".equals(actor.name)) {
				beforeClose("newgame");
			}
			
		}
	};

	/**
	 * The close code is sent from the completion listener, so the owner reacts only after the
	 * panel has slid off to the right.
	 */
	private void beforeClose(final String actionStr) {
		// Only the first tap or back slides the panel out, so the owner gets one close.
		if (closing) {
			return;
		}
		closing = true;
		Action moveTo = MoveTo.$(BaseEngine.screenWidth(), (BaseEngine.screenHeight() - confirmPanel.height) / 2, 0.4f);
		moveTo.setCompletionListener(new OnActionCompleted() {
			
			@Override
			public void completed(Action action) {
				if ("continue".equals(actionStr)) {
					closeListener.onPopupClose(BTN_CONTINUE);
				} else if ("newgame".equals(actionStr)) {
					closeListener.onPopupClose(BTN_NEW_GAME);
				} else if ("cancel".equals(actionStr)) {
					closeListener.onPopupClose(CANCEL_BUTTON_ID);
				}
				
			}
		});
		confirmPanel.action(moveTo);
	}
	
	@Override
	public boolean onKeyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			// Back runs the same exit slide as the buttons and closes with CANCEL_BUTTON_ID.
			beforeClose("cancel");
			return true;
		}

		return super.onKeyDown(keycode);
	}
}
