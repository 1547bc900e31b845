/*
 * Shows a Level Finish panel that offers a return to the menu or the next level. init assembles a
 * scaled 200-tall TweenableGroup with a translucent background, the title and the two buttons,
 * places it above the screen at 0.3 opacity and adds it to the bottom layer. show relies on init
 * having created the group, and it drops the group to the vertical center and fades it in with a
 * bounce. The next button reports OK_BUTTON_ID to closeListener, while the menu button and Back or
 * Escape report CANCEL_BUTTON_ID.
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

public class LevelFinishPopup extends PopupLayer {

	TweenableGroup group;
	
	@Override
	public void init() {
		group = new TweenableGroup();
		group.width = BaseEngine.screenWidth();
		group.height = 200 * BaseEngine.scaleY();
		
		group.x = 0;
		group.y = (BaseEngine.screenHeight() - group.height) / 2;

		CustomImage bg = UIUtils.createImage("bg", "dlgBg");
		bg.height = group.height;
		
		bg.x = (group.width - bg.width) / 2;
		// Centers the background horizontally from its own width and stretches only its height to
		// fit the group. A 400-wide image on a 480-wide screen starts at x 40.
		bg.y = 0;
		
		bg.color.set(1f, 1f, 1f, .7f);
		group.addActor(bg);
		
		Label lbl = new Label("Level Finish!",
				new LabelStyle(BaseEngine.font("debussy42"), Color.YELLOW));
		lbl.width = BaseEngine.screenWidth();
		lbl.height = 50 * BaseEngine.scaleY();
		// centered
		lbl.setAlignment(1);

		lbl.x = 0;
		lbl.y = group.height - lbl.height - 20 * BaseEngine.scaleY();

		group.addActor(lbl);
		
		CustomButton menuBtn = UIUtils.createButton("menu", "btnmenu");
		menuBtn.x = bg.x + 15 * BaseEngine.scaleX();
		menuBtn.y = 15 * BaseEngine.scaleY();
		menuBtn.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				closeListener.onPopupClose(CANCEL_BUTTON_ID);
				
			}
		});
		group.addActor(menuBtn);
		
		CustomButton nextBtn = UIUtils.createButton("next", "btnnext");
		nextBtn.x = bg.x + bg.width - nextBtn.width - 10 * BaseEngine.scaleX();
		nextBtn.y = 15 * BaseEngine.scaleY();
		nextBtn.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				closeListener.onPopupClose(OK_BUTTON_ID);
				
			}
		});
		group.addActor(nextBtn);
		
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
		// Back and Escape close the same way as the menu button and are marked as handled; any
		// other key goes to the parent handler.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			closeListener.onPopupClose(CANCEL_BUTTON_ID);
			return true;
		}
		return super.onKeyDown(keycode);
	}
}
