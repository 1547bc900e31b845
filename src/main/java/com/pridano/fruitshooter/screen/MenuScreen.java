package com.pridano.fruitshooter.screen;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.StageScreen;
import com.pridano.engine.accessor.ActorAccessor;
import com.pridano.engine.transition.TransitionType;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;
import com.pridano.fruitshooter.popup.ContinueConfirmPopup;
import com.pridano.fruitshooter.res.ScoreData;

/**
 * Main menu. Buttons are placed off screen in init and slid or faded in by show, so init must run
 * before show.
 */
public class MenuScreen extends StageScreen {

	CustomButton btn1, btn2, btn3, btn4, btn5, btn6;
	CustomButton g1, g2, g3;
	CustomButton soundButton;

	@Override
	public void init() {
		CustomImage img = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture"))) ;
		img.x = 0;
		img.y = 0;
		img.width = img.getRegion().getRegionWidth() * BaseEngine.scaleX();
		img.height = img.getRegion().getRegionHeight() * BaseEngine.scaleY();
		getBottomLayer().addActor(img);
		
		CustomImage title = UIUtils.createImage("fruitshooter", "fruitshooter");
		title.x = BaseEngine.scaleX() * 10;
		title.y = 520 * BaseEngine.scaleY();
		getBottomLayer().addActor(title);
		
		
		btn1 = UIUtils.createButton("btnclassic", "btnclassic");
		// Odd buttons start just past the left edge and even ones past the right edge, so they
		// slide in from alternating sides.
		btn1.x = -btn1.width;
		btn1.y = 400 * BaseEngine.scaleY();
		btn1.setClickListener(btnClickListener);
		getBottomLayer().addActor(btn1);
		
		btn2 = UIUtils.createButton("btnchallenge", "btnchallenge");
		btn2.x = BaseEngine.screenWidth() + 10;
		btn2.y = 330 * BaseEngine.scaleY();
		btn2.setClickListener(btnClickListener);
		getBottomLayer().addActor(btn2);

		btn3 = UIUtils.createButton("btnlevel", "btnlevel");
		btn3.x = -btn3.width;
		btn3.y = 260 * BaseEngine.scaleY();
		btn3.setClickListener(btnClickListener);
		getBottomLayer().addActor(btn3);

		
		btn4 = UIUtils.createButton("btnrate", "btnrate");
		btn4.x = BaseEngine.screenWidth() + 10;
		btn4.y = 190 * BaseEngine.scaleY();
		btn4.setClickListener(btnClickListener);
		getBottomLayer().addActor(btn4);

		btn5 = UIUtils.createButton("btnmoregame", "btnmoregame");
		btn5.x = -btn5.width;
		btn5.y = 120 * BaseEngine.scaleY();
		btn5.setClickListener(btnClickListener);
		getBottomLayer().addActor(btn5);

		
		
		// The icon matches the current sound setting; the click handler swaps it after each
		// toggle.
		if(BaseEngine.isSoundOn()){
			soundButton = UIUtils.createButton("SoundButton", "soundon");
		}else {
			soundButton = UIUtils.createButton("SoundButton", "soundoff");
		}
		soundButton.x = BaseEngine.screenWidth() - 70 * BaseEngine.scaleX();
		soundButton.y = BaseEngine.screenHeight() - 290 * BaseEngine.scaleY();
		soundButton.width=50*BaseEngine.scaleX();
		soundButton.height=50*BaseEngine.scaleY();
		soundButton.setClickListener(btnClickListener);
		soundButton.visible=true;
		getBottomLayer().addActor(soundButton);
		
		initGameBtn();
		
		BaseEngine.getActionResolver().showAds();
	}
	/**
	 * Uses btn5.y, so it must be called after btn5 is created.
	 */
	private void initGameBtn(){
		
		g1 = UIUtils.createButton("solitaire", "solitaire");
		g1.width = 70 * BaseEngine.scaleX();
		// Height scales by scaleX as well, keeping the icons square; g*.y also subtracts width for
		// that reason.
		g1.height = 70 * BaseEngine.scaleX();
		
		// Three 70-unit icons: g1 ends one icon width left of g2 and g3 starts one icon width
		// right of it, leaving one icon of gap on each side.
		g1.x = (BaseEngine.screenWidth() / 2) - (g1.width*2f) ;
		g1.y = btn5.y - g1.width - 20 * BaseEngine.scaleY();
		// Alpha 0 hides the icon until show fades it to 1.
		g1.color.set(1, 1, 1, 0);
		
		g1.setClickListener(gameBtnClick);
		getBottomLayer().addActor(g1);
		
		g2 = UIUtils.createButton("hexaelement", "hexaelement");
		g2.width = 70 * BaseEngine.scaleX();
		g2.height = 70 * BaseEngine.scaleX();
		
		g2.x = (BaseEngine.screenWidth() - g2.width) / 2  ;
		g2.y = btn5.y - g2.width - 20 * BaseEngine.scaleY();
		g2.color.set(1, 1, 1, 0);
		
		g2.setClickListener(gameBtnClick);
		getBottomLayer().addActor(g2);
		
		g3 = UIUtils.createButton("memorygame", "memorygame");
		g3.width = 70 * BaseEngine.scaleX();
		g3.height = 70 * BaseEngine.scaleX();
		
		g3.x = (BaseEngine.screenWidth() / 2) + (g3.width);
		g3.y = btn5.y - g3.width - 20 * BaseEngine.scaleY();
		g3.color.set(1, 1, 1, 0);
		
		g3.setClickListener(gameBtnClick);
		getBottomLayer().addActor(g3);
	}

	@Override
	public void show() {
		super.show();
		// Every button ends horizontally centred at its own y, with starts staggered by 100 ms so
		// they arrive one after another.
		Timeline.createParallel()
		.push(Tween.to(btn1, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btn1.width)/2, btn1.y).delay(100))
		.push(Tween.to(btn2, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btn2.width)/2, btn2.y).delay(200))
		.push(Tween.to(btn3, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btn3.width)/2, btn3.y).delay(300))
		.push(Tween.to(btn4, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btn4.width)/2, btn4.y).delay(400))
		.push(Tween.to(btn5, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btn5.width)/2, btn5.y).delay(500))
		.start(BaseEngine.getTweenManager());
		
		
		// fade in the other game buttons
		Timeline.createParallel()
		.push(Tween.to(g1, ActorAccessor.OPACITY, 400).target(1).delay(500))
		.push(Tween.to(g2, ActorAccessor.OPACITY, 400).target(1).delay(700))
		.push(Tween.to(g3, ActorAccessor.OPACITY, 400).target(1).delay(900))
		.start(BaseEngine.getTweenManager());
		
	}
	/**
	 * Picks the store target by actor name, so the names given to createButton must match these
	 * strings.
	 */
	ClickListener gameBtnClick = new ClickListener() {
		
		@Override
		public void click(Actor actor, float x, float y) {
			if ("solitaire".equals(actor.name)) {
				BaseEngine.getActionResolver().openMarket("com.greenrobo.solitairegame");
			}else if ("hexaelement".equals(actor.name)) {
				BaseEngine.getActionResolver().openMarket("com.greenrobo.hexagems");
			}else if ("memorygame".equals(actor.name)) {
				BaseEngine.getActionResolver().openMarket("com.pridano.memorygame");
			}
			
		}
	};
	/**
	 * One listener serves all menu buttons and dispatches on actor.name.
	 */
	ClickListener btnClickListener = new ClickListener() {
		@Override
		public void click(Actor actor, float x, float y) {
			if ("btnclassic".equals(actor.name)) {
				BaseEngine.setMainScene(new ClassicGameScreen());
			} else if ("btnchallenge".equals(actor.name)) {
				final int curLevel = BaseEngine.getPreference().getInteger("ChallengeLevel", 0);
				// A stored level above 0 means challenge progress exists, so the player is asked
				// whether to continue.
				if (curLevel > 0) {
					ContinueConfirmPopup p = new ContinueConfirmPopup();
					p.setCloseListener(new PopupLayer.PopupCloseListener() {
						public void onPopupClose(int closeCode) {
							switch (closeCode) {
							// Cancel only dismisses the popup; Continue resumes at the stored
							// level; New game clears the stored level and level scores, then starts
							// from level 0.
							case PopupLayer.CANCEL_BUTTON_ID:
								BaseEngine.closePopup();
								break;
							case ContinueConfirmPopup.BTN_CONTINUE:
								BaseEngine.closePopup();
								BaseEngine.setMainScene(new ChallengeGameScreen(curLevel, 1));
								break;
							case ContinueConfirmPopup.BTN_NEW_GAME:
								BaseEngine.closePopup();
								BaseEngine.getPreference().putInteger("ChallengeLevel", 0);
								ScoreData.get().resetLevels(BaseEngine.getPreference());
								BaseEngine.setMainScene(new ChallengeGameScreen(0, 1));
								break;
							default:
								break;
							}
						}
					});
					BaseEngine.openPopup(p);
				} else {
					// With no stored progress the challenge starts at level 0, as the reset path
					// does.
					BaseEngine.setMainScene(new ChallengeGameScreen(0, 1));
				}
			} else if ("btnrate".equals(actor.name)) {
				BaseEngine.getActionResolver().gotoMarket();
			} else if ("btnmoregame".equals(actor.name)) {
				BaseEngine.getActionResolver().showMoreGames();
			} else if ("btnlevel".equals(actor.name)) {
				BaseEngine.setMainScene(new LevelScreen(), TransitionType.Transparent);
			} else if ("SoundButton".equals(actor.name)) {
				BaseEngine.toggleSound();
				if(BaseEngine.isSoundOn()){
					soundButton.setUpRegion(BaseEngine.textureRegion("soundon"));
					// Size is set again after the region swap, kept at 50 by 50 scaled units.
					soundButton.width=50*BaseEngine.scaleX();
					soundButton.height=50*BaseEngine.scaleY();
				}else {
					soundButton.setUpRegion(BaseEngine.textureRegion("soundoff"));
					soundButton.width=50*BaseEngine.scaleX();
					soundButton.height=50*BaseEngine.scaleY();
				}
			} else if ("RemoveAds".equals(actor.name)) {
				
			}
		
		}
	};

	@Override
	public boolean onKeyDown(int keycode) {
		// Back and Escape quit the app from the menu.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			Gdx.app.exit();
		}
		return super.onKeyDown(keycode);
	}	
}
