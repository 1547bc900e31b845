/*
 * Builds an end-of-round panel that shows the current score and the previous high score, then
 * animates it into view. init lays out a TweenableGroup with a translucent background, a title,
 * two score lines and menu and replay buttons. It then parks the group just above the screen and
 * adds it to the bottom layer. show needs init to have run, because it tweens that group down to
 * the vertical center while fading it in. The menu button and Back or Escape report
 * CANCEL_BUTTON_ID to closeListener, and replay reports OK_BUTTON_ID.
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

public class ClassicGameOverPopup extends PopupLayer {

	TweenableGroup group;
	
	int score;
	int highScore;

	/**
	 * The high score comes first and the current score second, so swapping the arguments swaps the
	 * two numbers on screen.
	 */
	public ClassicGameOverPopup(int highScore, int score) {
		this.highScore = highScore;
		this.score = score;
	}
	
	@Override
	public void init() {
		group = new TweenableGroup();
		group.width = BaseEngine.screenWidth();
		group.height = 300 * BaseEngine.scaleY();
		
		group.x = 0;
		group.y = (BaseEngine.screenHeight() - group.height) / 2;

		CustomImage bg = UIUtils.createImage("bg", "dlgBg");
		bg.height = group.height;
		
		bg.x = (group.width - bg.width) / 2;
		bg.y = 0;
		
		bg.color.set(1f, 1f, 1f, .7f);
		group.addActor(bg);
		
		Label lbl = new Label("Game Over!",
				new LabelStyle(BaseEngine.font("debussy42"), Color.YELLOW));
		lbl.width = BaseEngine.screenWidth();
		lbl.height = 50 * BaseEngine.scaleY();
		// centered
		lbl.setAlignment(1);

		lbl.x = 0;
		// The labels stack down from the top of the group with 20 scaled units between them. With
		// scaleY of 1 the group is 300 tall, so the title sits at y 230, the score at 160 and the
		// high score at 90, above the buttons at y 15.
		lbl.y = group.height - lbl.height - 20 * BaseEngine.scaleY();

		group.addActor(lbl);
		
		Label lblScore = new Label("Score: "+score,
				new LabelStyle(BaseEngine.font("debussy26"), new Color(224f/255,233f/255,237f/255,1f)));
		lblScore.width = BaseEngine.screenWidth();
		lblScore.height = 50 * BaseEngine.scaleY();
		lblScore.setAlignment(1);

		lblScore.x = 0;
		lblScore.y = lbl.y - lblScore.height - 20 * BaseEngine.scaleY();

		group.addActor(lblScore);
		
		Label lblHighScore = new Label("Last High Score: "+highScore,
				new LabelStyle(BaseEngine.font("debussy26"), new Color(224f/255,233f/255,237f/255,1f)));
		lblHighScore.width = BaseEngine.screenWidth();
		lblHighScore.height = 50 * BaseEngine.scaleY();
		lblHighScore.setAlignment(1);

		lblHighScore.x = 0;
		lblHighScore.y = lblScore.y - lblHighScore.height - 20 * BaseEngine.scaleY();

		group.addActor(lblHighScore);
		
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
		
		CustomButton nextBtn = UIUtils.createButton("replay", "btnreplay");
		// The replay button sits 10 scaled units inside the background's right edge, mirroring the
		// menu button's 15-unit inset from the left edge.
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
		
		// The group starts just above the visible area at reduced opacity, and show tweens it from
		// here to the same centered y computed earlier in init.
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
