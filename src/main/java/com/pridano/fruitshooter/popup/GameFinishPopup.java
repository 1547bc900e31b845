/*
 * Shows a panel telling the player that all levels are finished, with a single menu button. init
 * builds a TweenableGroup holding the translucent background, a yellow multi-line message and the
 * centered button. It leaves the group above the screen at 0.3 opacity and adds it to the bottom
 * layer. show then bounces the group down to the vertical center while fading it to full opacity.
 * Both close paths here, the button and Back or Escape, report CANCEL_BUTTON_ID to closeListener.
 */
package com.pridano.fruitshooter.popup;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.accessor.ActorAccessor;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.ui.TweenableGroup;
import com.pridano.engine.utils.UIUtils;

public class GameFinishPopup extends PopupLayer {

	TweenableGroup group;
	
	@Override
	public void init() {
		group = new TweenableGroup();
		group.width = BaseEngine.screenWidth();
		group.height = 400 * BaseEngine.scaleY();
		
		group.x = 0;
		group.y = (BaseEngine.screenHeight() - group.height) / 2;

		CustomImage bg = UIUtils.createImage("bg", "dlgBg");
		bg.height = group.height;
		
		bg.x = (group.width - bg.width) / 2;
		bg.y = 0;
		
		bg.color.set(1f, 1f, 1f, .7f);
		group.addActor(bg);
		
		Label lbl = new Label("You finish all levels.\n New levels are being updated.\nPlease wait for the update!",
				new LabelStyle(BaseEngine.font("debussy26"), Color.YELLOW));
		lbl.width = BaseEngine.screenWidth();
		// The message height is a fixed 100 while its y offset of 100 is scaled. With scaleY of 2,
		// the label spans y 200 to 300 of the 800-tall group.
		lbl.height = 100;
		// centered
		lbl.setAlignment(1);

		lbl.x = 0;
		lbl.y = 100 * BaseEngine.scaleY();

		group.addActor(lbl);
		
		CustomButton menuBtn = UIUtils.createButton("menu", "btnmenu");
		// Centers the button horizontally from its region width times scaleX. On a 480-wide screen
		// with a 120-pixel region and scaleX of 1, the button lands at x 180.
		menuBtn.x = (BaseEngine.screenWidth() - menuBtn.getRegion().getRegionWidth() * BaseEngine.scaleX()) / 2;
		menuBtn.y = 10 * BaseEngine.scaleY();
		menuBtn.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				closeListener.onPopupClose(CANCEL_BUTTON_ID);
				
			}
		});
		group.addActor(menuBtn);
		
		group.setOpacity(.3f);
		
		group.y = BaseEngine.screenHeight();
		getBottomLayer().addActor(group);
	}

	@Override
	public void show() {
		Timeline.createParallel()
		.push(Tween.to(group, ActorAccessor.OPACITY, 800f).target(1).ease(Bounce.OUT))
		.push(Tween.to(group, ActorAccessor.POSITION_XY, 800f).target(group.x, (BaseEngine.screenHeight() - group.height) / 2).ease(Bounce.OUT))
		.delay(200f)
		.start(BaseEngine.getTweenManager());
		
	}

	@Override
	public boolean onKeyDown(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			closeListener.onPopupClose(CANCEL_BUTTON_ID);
			return true;
		}
		return super.onKeyDown(keycode);
	}
}
