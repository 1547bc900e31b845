/*
 * Runs the classic endless mode. Touches aim and fire the shoot man's ball, and a new row is added
 * every ten seconds. The game ends when the board reaches the limit line. Each frame, update
 * advances the particle effects. Once play has started, it also handles the row timer and either
 * moves the flying ball against the board or checks the board's depth. gameState is shared by the
 * touch handler, the shot callbacks, update and the board's completion callbacks, and input is
 * only accepted in initialize or waitInput.
 */
package com.pridano.fruitshooter.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.StageScreen;
import com.pridano.engine.effect.FlashableObject;
import com.pridano.engine.ui.CustomImage;
import com.pridano.fruitshooter.controller.UIBoard;
import com.pridano.fruitshooter.popup.ClassicGameOverPopup;
import com.pridano.fruitshooter.ui.Ball;
import com.pridano.fruitshooter.ui.ShootMan;

public class ClassicGameScreen extends StageScreen {
	public enum GAME_STATE {
		initialize,						// After init, game waitting for user input to moving shoot man
		waitInput,						// Waiting for user input
		waitProcessing,					// Waitting for Shoot man shooting animation complete
		shooting,						// User is shooting.
		checkFallings,					// After shoot and add ball succeeded, checking the fallings balls to add score
		addBalls,						// Adding new row (new balls row each 10 secs)
		gameOver						// Board reached the limit line
	};
	
	Label lblScore;
	Label lblHighScore;
	
	public CustomImage topBar;
	
	CustomImage limitline;
	
	/**
	 * Changed by touchDown, the shot callback, update, onGameOver, addRowComplete and
	 * fallingComplete; update and touchDown only act on the states they check.
	 */
	public GAME_STATE gameState = GAME_STATE.initialize;
	
	/**
	 * Stays false until the first accepted touch, so the row timer and game-over checks in update
	 * do nothing before the player starts.
	 */
	boolean gameStarted = false;
	
	ShootMan shootMan;
	public Ball shootingBall;
	UIBoard uiBoard;
	
	/**
	 * Seconds since the last completed row; it keeps growing while the state is not waitInput, so
	 * a row is added as soon as input is awaited again.
	 */
	float addRowTimer = 0;
	
	Array<ParticleEffect> particleEffects;
	
	int score = 0;
	int highScore;

	public ClassicGameScreen() {
		// The board gets a reference to this screen.
		uiBoard = new UIBoard(this);
		particleEffects = new Array<ParticleEffect>();
		score = 0;
	}
	
	@Override
	public void init() {
		// Background image
		CustomImage background = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		background.x = 0; background.y = 0;
		background.width = background.getRegion().getRegionWidth() * BaseEngine.scaleX();
		background.height = background.getRegion().getRegionHeight() * BaseEngine.scaleY();
		getBottomLayer().addActor(background);
		
		// Top bar
		topBar = new CustomImage(new TextureRegion(BaseEngine.texture("topbar")));
		topBar.width = BaseEngine.screenWidth();
		topBar.height = BaseEngine.scaleY() * 32;
		topBar.x = 0; topBar.y = BaseEngine.screenHeight() - topBar.height;
		getBottomLayer().addActor(topBar);
		
		// Limit line
		float limitY = BaseEngine.screenHeight() - BaseEngine.scaleY() * 32 - 564 * BaseEngine.scaleX();
		limitline = new CustomImage(new TextureRegion(BaseEngine.texture("limitline")));
		limitline.width = BaseEngine.screenWidth();
		limitline.height = 8 * BaseEngine.scaleY();
		limitline.x = 0;
		limitline.y = limitY;
		getBottomLayer().addActor(limitline);
		
		// Shoot man
		shootMan = new ShootMan();
		shootMan.x = (BaseEngine.screenWidth() - shootMan.width) / 2.0f;
		shootMan.y = 30 * BaseEngine.scaleY();
		getBottomLayer().addActor(shootMan);
		
		// Score label
		lblScore = new Label("Score: 0", new Label.LabelStyle(BaseEngine.font("debussy26"), Color.YELLOW));
		lblScore.width = BaseEngine.screenWidth() - BaseEngine.scaleX()*10;
		lblScore.height = BaseEngine.scaleY() * 40;
		lblScore.x = 0;
		lblScore.setAlignment(16);		// right
		getBottomLayer().addActor(lblScore);
		
		// High score label
		highScore = BaseEngine.getPreference().getInteger("CLASSIC_SCORE", 0);
		lblHighScore = new Label("High Score: " + highScore, new Label.LabelStyle(BaseEngine.font("debussy26"), Color.YELLOW));
		lblHighScore.width = BaseEngine.screenWidth() - BaseEngine.scaleX()*10;
		lblHighScore.height = BaseEngine.scaleY() * 40;
		lblHighScore.x = BaseEngine.scaleX()*10;
		lblHighScore.setAlignment(8);	// left
		getBottomLayer().addActor(lblHighScore);
		
		BaseEngine.getActionResolver().hideAds();
	}
	
	@Override
	public void show() {
		super.show();
		
		// Runs on every show, so the board is regenerated and the shooter reloaded each time the
		// screen becomes visible.
		uiBoard.generateBoard();
		shootMan.reload(true);
	}

	/**
	 * Stops the limit line flashing if active and resets its tint, so the alarm does not outlive
	 * the screen.
	 */
	@Override
	public void hide() {
		if(BaseEngine.getFlashObjectManager().exists(limitline)) {
			BaseEngine.getFlashObjectManager().removeObj(limitline);
			limitline.color.set(Color.WHITE);			
		}
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Particles are drawn in a separate batch pass after the stage renders, so they appear
		// above all actors.
		BaseEngine.getBatch().begin();
		for(int i = 0; i < particleEffects.size; i++) {
			particleEffects.get(i).draw(BaseEngine.getBatch());
		}
		BaseEngine.getBatch().end();
	}

	/**
	 * Restarts the ten-second row countdown from zero and reopens input.
	 */
	public void addRowComplete() {
		addRowTimer = 0.0f;
		gameState = GAME_STATE.waitInput;
	}
	
	public void fallingComplete() {
		shootMan.reload(false);
		gameState = GAME_STATE.waitInput;
	}
	
	public void addScore(int score) {
		this.score += score;
		lblScore.setText("Score: " + this.score);
	}
	
	/**
	 * Each effect is kept in particleEffects until update finds it complete; in libGDX the
	 * duration of 500 is in milliseconds.
	 */
	public ParticleEffect addEffect(float x, float y) {
		ParticleEffect eff = new ParticleEffect(BaseEngine.particle("starParticle"));
		eff.start();
		eff.setDuration(500);
		eff.setPosition(x, y);
		particleEffects.add(eff);
		return eff;
	}
	
	private void onGameOver() {
		BaseEngine.getActionResolver().showAds();
		
		if(BaseEngine.getFlashObjectManager().exists(limitline)) {
			BaseEngine.getFlashObjectManager().removeObj(limitline);
			limitline.color.set(Color.WHITE);			
		}

		// Sound
		if(BaseEngine.isSoundOn())
			BaseEngine.getSoundManager().playSound("sndGameover");
		
		// Check/store score
		if(score > highScore)
			BaseEngine.getPreference().putInteger("CLASSIC_SCORE", score);
		
		ClassicGameOverPopup popup = new ClassicGameOverPopup(highScore, score);
		popup.setCloseListener(new PopupLayer.PopupCloseListener() {			
			@Override
			public void onPopupClose(int actionID) {
				switch(actionID) {
				case PopupLayer.OK_BUTTON_ID:		// play again
					BaseEngine.closePopup();
					BaseEngine.setMainScene(new ClassicGameScreen());
					break;
				case PopupLayer.CANCEL_BUTTON_ID:		// return to menu
					BaseEngine.closePopup();
					BaseEngine.setMainScene(new MenuScreen());
					break;
				}
			}
		});
		BaseEngine.openPopup(popup);
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);
		
		int numParticle = particleEffects.size;
		// Removing an entry shifts the next one into index i, so i and the count are decremented
		// to avoid skipping it.
		for(int i=0; i<numParticle; i++) {
			particleEffects.get(i).update(delta);
			if(particleEffects.get(i).isComplete()) {
				particleEffects.removeIndex(i);
				--i;
				--numParticle;
			}
		}
		
		if(gameStarted) {
			// Processing add row here
			addRowTimer += delta;
			if(addRowTimer >= 10) {						// 10s
				// A due row is only added while waiting for input. A failed addRow ends the game;
				// a successful one is assumed to call addRowComplete later.
				if(gameState == GAME_STATE.waitInput) {
					gameState = GAME_STATE.addBalls;
					if(!uiBoard.addRow()) {
						gameState = GAME_STATE.gameOver;
						onGameOver();
					}
				}
			}
			
			if(gameState == GAME_STATE.shooting) {
				shootingBall.move(delta);
				uiBoard.checkBall(shootingBall);
			}else {				
				// Check game over
				if(uiBoard.getLowestRow() == 12 && gameState == GAME_STATE.waitInput) {				// Run out of lines..
					gameState = GAME_STATE.gameOver;
					onGameOver();
				}
				
				if(gameState != GAME_STATE.gameOver) {
					// At 11 the limit line flashes white/gray every 0.5 s, with an alarm sound on
					// each colour change; at any other depth any flashing is stopped and the
					// colour reset.
					if(uiBoard.getLowestRow() == 11) {									// Will add on any cells to next new row..
						if(!BaseEngine.getFlashObjectManager().exists(limitline))
							BaseEngine.getFlashObjectManager().addObj(limitline, new Color[]{Color.WHITE, Color.GRAY}, 0.5f,
									new FlashableObject.OnColorChanged() {
										
										@Override
										public void onColorChanged(Color color) {
											if(BaseEngine.isSoundOn())
												BaseEngine.getSoundManager().playSound("sndAlarm");
										}
									});
					}else {
						if(BaseEngine.getFlashObjectManager().exists(limitline)) {
							BaseEngine.getFlashObjectManager().removeObj(limitline);
							limitline.color.set(Color.WHITE);			
						}
					}
				}
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keycode) {
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			BaseEngine.setMainScene(new MenuScreen());
		}
		
		return super.onKeyDown(keycode);
	}

	@Override
	public InputProcessor getInputProcessor() {
		return new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				if(gameState == GAME_STATE.initialize || gameState == GAME_STATE.waitInput) {
					if(gameState == GAME_STATE.initialize)
						gameStarted = true;
					
					// Touch y is measured from the top, so it is flipped to match the stage's
					// bottom-up coordinates before the offset from the shooter is taken.
					Vector2 d = shootMan.getDelta(x, BaseEngine.screenHeight()-y);
					// Converts radians to whole degrees using 3.14. For a touch straight above,
					// atan2 gives about 1.5708, which becomes 90 and is accepted.
					int ang = (int)(MathUtils.atan2(d.y, d.x)*180/3.14);
					
					// Only angles 12–168 fire, so near-horizontal shots are ignored. The state
					// moves to waitProcessing so further touches are rejected until the ball is in
					// flight.
					if(ang > 11 && ang < 169) {
						gameState = GAME_STATE.waitProcessing;
						shootMan.shoot(ang, new ShootMan.OnShooted() {
							
							@Override
							public void onShooted(Ball ball) {
								// Fix position
								ball.x = shootMan.x + ball.x;
								ball.y = shootMan.y + ball.y;
								gameState = GAME_STATE.shooting;
								shootingBall = ball;
								getTopLayer().addActor(shootingBall);
							}
						});
					}
				}
				return false;
			}
			
			@Override
			public boolean keyDown(int keycode) {
				return onKeyDown(keycode);
			}
		};
	}

}
