/*
 * Builds the game's main menu and reacts to taps on it. init places a scaled background, the
 * title, five mode buttons parked just off the left or right edge, a sound toggle and three square
 * icons that start fully transparent. show then slides the five buttons to the horizontal centre
 * one after another and fades the icons in, so init must have created the button fields before
 * show runs. Taps go to one of two listeners that branch on the actor's name, and Back or Escape
 * quits the application.
 */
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

public class MenuScreen extends StageScreen {

	/**
	 * Shared by init, show and the listeners; show reads each button's width and y to compute its
	 * tween target.
	 */
	CustomButton btnClassic, btnChallenge, btnLevel, btnRate, btnMoreGame;
	CustomButton btnSolitaire, btnHexaElement, btnMemoryGame;
	CustomButton soundButton;

	@Override
	public void init() {
		CustomImage img = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture"))) ;
		img.x = 0;
		img.y = 0;
		// The background is sized from its texture region times the engine's scale factors, not
		// from the screen size.
		img.width = img.getRegion().getRegionWidth() * BaseEngine.scaleX();
		img.height = img.getRegion().getRegionHeight() * BaseEngine.scaleY();
		getBottomLayer().addActor(img);
		
		CustomImage title = UIUtils.createImage("fruitshooter", "fruitshooter");
		title.x = BaseEngine.scaleX() * 10;
		title.y = 520 * BaseEngine.scaleY();
		getBottomLayer().addActor(title);
		
		
		btnClassic = UIUtils.createButton("btnclassic", "btnclassic");
		// Starting at minus its own width puts the right edge exactly at 0, just out of view; the
		// buttons alternate between this side and the right side (screenWidth + 10) so they slide
		// in from opposite directions.
		btnClassic.x = -btnClassic.width;
		btnClassic.y = 400 * BaseEngine.scaleY();
		btnClassic.setClickListener(btnClickListener);
		getBottomLayer().addActor(btnClassic);
		
		btnChallenge = UIUtils.createButton("btnchallenge", "btnchallenge");
		btnChallenge.x = BaseEngine.screenWidth() + 10;
		btnChallenge.y = 330 * BaseEngine.scaleY();
		btnChallenge.setClickListener(btnClickListener);
		getBottomLayer().addActor(btnChallenge);

		btnLevel = UIUtils.createButton("btnlevel", "btnlevel");
		btnLevel.x = -btnLevel.width;
		btnLevel.y = 260 * BaseEngine.scaleY();
		btnLevel.setClickListener(btnClickListener);
		getBottomLayer().addActor(btnLevel);

		
		btnRate = UIUtils.createButton("btnrate", "btnrate");
		btnRate.x = BaseEngine.screenWidth() + 10;
		btnRate.y = 190 * BaseEngine.scaleY();
		btnRate.setClickListener(btnClickListener);
		getBottomLayer().addActor(btnRate);

		btnMoreGame = UIUtils.createButton("btnmoregame", "btnmoregame");
		btnMoreGame.x = -btnMoreGame.width;
		btnMoreGame.y = 120 * BaseEngine.scaleY();
		btnMoreGame.setClickListener(btnClickListener);
		getBottomLayer().addActor(btnMoreGame);

		
		
		// Both branches use the same name "SoundButton", which is what the click listener matches
		// on; only the starting picture differs.
		if(BaseEngine.isSoundOn()){
			soundButton = UIUtils.createButton("SoundButton", "soundon");
		}else {
			soundButton = UIUtils.createButton("SoundButton", "soundoff");
		}
		// The icon is made 50 scaled units square and placed 70 units from the right edge, leaving
		// 20 units of margin.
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
	 * Uses btnMoreGame.y, so it must be called after btnMoreGame is created.
	 */
	private void initGameBtn(){
		
		btnSolitaire = UIUtils.createButton("solitaire", "solitaire");
		btnSolitaire.width = 70 * BaseEngine.scaleX();
		// Height scales by scaleX as well, keeping the icons square; each icon's y also subtracts its
		// width for that reason.
		btnSolitaire.height = 70 * BaseEngine.scaleX();
		
		// Three 70-unit icons: btnSolitaire ends one icon width left of btnHexaElement and
		// btnMemoryGame starts one icon width right of it, leaving one icon of gap on each side.
		btnSolitaire.x = (BaseEngine.screenWidth() / 2) - (btnSolitaire.width*2f) ;
		// With both scales at 1 and btnMoreGame.y = 120, the icon's y is 120 - 70 - 20 = 30.
		btnSolitaire.y = btnMoreGame.y - btnSolitaire.width - 20 * BaseEngine.scaleY();
		// Alpha 0 hides the icon until the opacity tweens in show raise it to 1.
		btnSolitaire.color.set(1, 1, 1, 0);
		
		btnSolitaire.setClickListener(gameBtnClick);
		getBottomLayer().addActor(btnSolitaire);
		
		btnHexaElement = UIUtils.createButton("hexaelement", "hexaelement");
		btnHexaElement.width = 70 * BaseEngine.scaleX();
		btnHexaElement.height = 70 * BaseEngine.scaleX();
		
		// For a 480-wide screen at scale 1, this icon spans 205 to 275, btnSolitaire spans 100 to
		// 170 and btnMemoryGame spans 310 to 380, so the gaps between icons are 35 units, half an
		// icon wide.
		btnHexaElement.x = (BaseEngine.screenWidth() - btnHexaElement.width) / 2  ;
		btnHexaElement.y = btnMoreGame.y - btnHexaElement.width - 20 * BaseEngine.scaleY();
		btnHexaElement.color.set(1, 1, 1, 0);
		
		btnHexaElement.setClickListener(gameBtnClick);
		getBottomLayer().addActor(btnHexaElement);
		
		btnMemoryGame = UIUtils.createButton("memorygame", "memorygame");
		btnMemoryGame.width = 70 * BaseEngine.scaleX();
		btnMemoryGame.height = 70 * BaseEngine.scaleX();
		
		btnMemoryGame.x = (BaseEngine.screenWidth() / 2) + (btnMemoryGame.width);
		btnMemoryGame.y = btnMoreGame.y - btnMemoryGame.width - 20 * BaseEngine.scaleY();
		btnMemoryGame.color.set(1, 1, 1, 0);
		
		btnMemoryGame.setClickListener(gameBtnClick);
		getBottomLayer().addActor(btnMemoryGame);
	}

	@Override
	public void show() {
		super.show();
		// Each tween keeps the button's y and moves x to (screenWidth - width) / 2; delays step by
		// 100 from 100 to 500, so the buttons arrive in order from top to bottom.
		Timeline.createParallel()
		.push(Tween.to(btnClassic, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btnClassic.width)/2, btnClassic.y).delay(100))
		.push(Tween.to(btnChallenge, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btnChallenge.width)/2, btnChallenge.y).delay(200))
		.push(Tween.to(btnLevel, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btnLevel.width)/2, btnLevel.y).delay(300))
		.push(Tween.to(btnRate, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btnRate.width)/2, btnRate.y).delay(400))
		.push(Tween.to(btnMoreGame, ActorAccessor.POSITION_XY, 400).target((BaseEngine.screenWidth() - btnMoreGame.width)/2, btnMoreGame.y).delay(500))
		.start(BaseEngine.getTweenManager());
		
		
		// fade in the other game buttons
		Timeline.createParallel()
		.push(Tween.to(btnSolitaire, ActorAccessor.OPACITY, 400).target(1).delay(500))
		.push(Tween.to(btnHexaElement, ActorAccessor.OPACITY, 400).target(1).delay(700))
		.push(Tween.to(btnMemoryGame, ActorAccessor.OPACITY, 400).target(1).delay(900))
		.start(BaseEngine.getTweenManager());
		
	}
	/**
	 * Each name checked here matches the string given to createButton for that icon; any other
	 * name does nothing.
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
	ClickListener btnClickListener = new ClickListener() {
		@Override
		public void click(Actor actor, float x, float y) {
			if ("btnclassic".equals(actor.name)) {
				BaseEngine.setMainScene(new ClassicGameScreen());
			} else if ("btnchallenge".equals(actor.name)) {
				// Reads the saved challenge level, defaulting to 0 when none is stored; only a
				// level above 0 counts as progress worth offering to continue.
				final int curLevel = BaseEngine.getPreference().getInteger("ChallengeLevel", 0);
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
								// The popup is closed before the scene change in each branch that
								// leaves the menu.
								BaseEngine.setMainScene(new ChallengeGameScreen(curLevel, 1));
								break;
							case ContinueConfirmPopup.BTN_NEW_GAME:
								BaseEngine.closePopup();
								// The stored level and the level scores are cleared before the new
								// challenge screen is built, so it starts with no saved progress.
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
				// Only this scene change passes a transition type; the others use setMainScene's
				// one-argument form.
				BaseEngine.setMainScene(new LevelScreen(), TransitionType.Transparent);
			} else if ("SoundButton".equals(actor.name)) {
				// The setting is toggled first and then read back, so the picture shown always
				// follows the engine's current state rather than the old one.
				BaseEngine.toggleSound();
				if(BaseEngine.isSoundOn()){
					soundButton.setUpRegion(BaseEngine.textureRegion("soundon"));
					// Width and height are set again after the region swap to keep the button at
					// 50 scaled units square.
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
		// Back or Escape ends the application; the key is still passed on to the superclass
		// afterwards.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			Gdx.app.exit();
		}
		return super.onKeyDown(keycode);
	}	
}
