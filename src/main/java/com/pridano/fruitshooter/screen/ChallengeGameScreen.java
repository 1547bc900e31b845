/*
 * Runs a challenge level as a stage screen. init builds the background, limit line, shooter and
 * labels, then initLevel builds a BallPanel from the pack's grid. Touches aim the shooter and hand
 * each fired ball to the panel. update advances particles, lets the panel resolve shots, lowers
 * the panel on the level's fall interval and flashes the limit line as the panel nears it. A win
 * writes the score and the next unlock through ScoreData.
 */
package com.pridano.fruitshooter.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Array;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.PopupLayer;
import com.pridano.engine.PopupLayer.PopupCloseListener;
import com.pridano.engine.StageScreen;
import com.pridano.engine.effect.FlashableObject.OnColorChanged;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;
import com.pridano.fruitshooter.popup.GameFinishPopup;
import com.pridano.fruitshooter.popup.GameOverPopup;
import com.pridano.fruitshooter.popup.LevelFinishPopup;
import com.pridano.fruitshooter.res.ChallengeLevelPack;
import com.pridano.fruitshooter.res.ChallengeLevelPack.ChallengeLevel;
import com.pridano.fruitshooter.res.ScoreData;
import com.pridano.fruitshooter.ui.Ball;
import com.pridano.fruitshooter.ui.BallPanel;
import com.pridano.fruitshooter.ui.ShootMan;
import com.pridano.fruitshooter.ui.ShootMan.OnShooted;

import java.util.List;
import java.util.Set;

/**
 * Plays one challenge level. The state goes WAITING, then PLAYING on the first touch, then
 * WAIT_FOR_WIN when no balls remain, then WIN, or LOSE once the ball panel reaches the limit
 * line.
 */
public class ChallengeGameScreen extends StageScreen {
	/**
	 * Index into the pack's levels, shown to the player as level + 1.
	 */
	int level;
	/**
	 * A value of 1 sends the back key to the menu; any other value sends it to the level list.
	 */
	int comeFrom;
	CustomImage background, limitline;
	BallPanel ballPanel;
	ShootMan shootMan;
	
	ChallengeLevel levelInfo;
	/**
	 * Seconds since the panel last dropped, compared against levelInfo.fallTimer.
	 */
	float fallTimer = 0;
	float updateTime = 0;
	/**
	 * Screen y of the limit line; the game is lost once the panel's lowest row reaches it or goes
	 * below it.
	 */
	private float limitY;
	
	/**
	 * Cleared when a ball is fired and set again once checkBall reports the shot resolved, so only
	 * one ball is in flight at a time.
	 */
	public boolean canShoot = true;
	public int state = STATE_WAITING;
	private static final int STATE_WAITING = 0;
	private static final int STATE_PLAYING = 1;
	private static final int STATE_WIN = 2;
	private static final int STATE_LOSE = 3;
	private static final int STATE_WAIT_FOR_WIN = 4;
	/**
	 * Tracks whether limitline is registered with the flash manager, so it is added once and
	 * removed once.
	 */
	boolean isFlashing = false;
	Label lblLevel, lblScore;
	
	/**
	 * Type lists from the start of the level and from the current panel, both passed to
	 * shootMan.reload.
	 */
	List<Integer> initNumOfTypes;
	Set<Integer> curNumOfTypes;
	
	CustomButton soundBtn;

	ClickListener btnClickListener = new ClickListener() {
		@Override
		public void click(Actor actor, float x, float y) {
			if ("challenge".equals(actor.name)) {
				
			}
		}
	};
	
	Array<ParticleEffect> particleEffects;
	
	public ChallengeGameScreen(int level, int from) {
		this.level = level;
		comeFrom = from;
		particleEffects = new Array<ParticleEffect>();
	}

	@Override
	public void init() {
		background = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		background.x = 0;
		background.y = 0;
		background.width = background.getRegion().getRegionWidth() * BaseEngine.scaleX();
		background.height = background.getRegion().getRegionHeight() * BaseEngine.scaleY();
		getBottomLayer().addActor(background);
		
		// The line sits 32 height-scaled units below the top, then 564 width-scaled units lower.
		// For example, a height of 800 with both scales at 1 gives y = 204.
		limitY = BaseEngine.screenHeight() - 32 * BaseEngine.scaleY() - 564 * BaseEngine.scaleX();
		limitline = new CustomImage(new TextureRegion(BaseEngine.texture("limitline")));
		limitline.width = BaseEngine.screenWidth();
		limitline.height = 8 * BaseEngine.scaleY();
		limitline.x = 0;
		limitline.y = limitY;
		getBottomLayer().addActor(limitline);
		
		shootMan = new ShootMan();
		shootMan.x = (BaseEngine.screenWidth() - shootMan.width) / 2;
		shootMan.y = 30 * BaseEngine.scaleY();
		getBottomLayer().addActor(shootMan);

		lblLevel = new Label("", new LabelStyle(BaseEngine.font("debussy26"), Color.YELLOW));
		lblLevel.width = BaseEngine.screenWidth() - BaseEngine.scaleX() * 10;
		lblLevel.height = BaseEngine.scaleY() * 40;
		lblLevel.x = BaseEngine.scaleX() * 10;
		// In libgdx alignment flags, 8 is left and 16 is right, so the level shows at the left and
		// the score at the right.
		lblLevel.setAlignment(8);
		getBottomLayer().addActor(lblLevel);

		lblScore = new Label("", new LabelStyle(BaseEngine.font("debussy26"), Color.YELLOW));
		lblScore.width = BaseEngine.screenWidth() - BaseEngine.scaleX() * 10;
		lblScore.height = BaseEngine.scaleY() * 40;
		lblScore.x = 0;
		lblScore.setAlignment(16);
		getBottomLayer().addActor(lblScore);
		
		initLevel(level);
	}
	
	/**
	 * The y value is offset by ballPanel.y, so callers pass panel-relative positions. Effects are
	 * drawn in render and dropped in update once complete.
	 */
	public ParticleEffect addEffect(float x, float y) {
		ParticleEffect eff = new ParticleEffect(BaseEngine.particle("starParticle"));
		eff.start();
		eff.setDuration(500);
		eff.setPosition(x, y + ballPanel.y);
		particleEffects.add(eff);
		return eff;
	}
	
	/**
	 * Also used to retry after a loss and to advance after a win. The old panel is removed before
	 * the new one is added, and the state, the shot flag and the fall timer are reset.
	 */
	private void initLevel(int level) {
		this.level = level;
		levelInfo = ChallengeLevelPack.get().levels.get(level);
		lblLevel.setText("Level: " + (level + 1));
		lblScore.setText("Score: 0");
		if (ballPanel != null)
			getBottomLayer().removeActor(ballPanel);
		ballPanel = new BallPanel(levelInfo.data, this);
		ballPanel.x = 0;
		ballPanel.y = 0;
		getBottomLayer().addActor(ballPanel);
		
		state = STATE_WAITING;
		canShoot = true;
		fallTimer = 0;
		
		initNumOfTypes = ballPanel.getInitNumOfTypes();
		curNumOfTypes = ballPanel.getCurNumOfTypes();
		shootMan.reload(initNumOfTypes, curNumOfTypes, true, ballPanel.getBallCount());
		
		BaseEngine.getActionResolver().hideAds();
	}
	
	@Override
	public void render(float delta) {
		// Particles are drawn in their own batch pass after the stage, so they appear on top of
		// it.
		super.render(delta);
		SpriteBatch batch = BaseEngine.getBatch();
		batch.begin();
		for (int i = 0; i < particleEffects.size; i++)
			particleEffects.get(i).draw(batch);
		batch.end();
	}
	
	@Override
	public void update(float delta) {
		super.update(delta);

		// The index and the count drop together on removal, so the element that shifts into slot i
		// is still updated this frame.
		int numParticle = particleEffects.size;
		for (int i = 0; i < numParticle; i++) {
			particleEffects.get(i).update(delta);
			if (particleEffects.get(i).isComplete()) {
				particleEffects.removeIndex(i);
				i--;
				numParticle--;
			}
		}
		if (state == STATE_PLAYING) {
			// A negative value means the shot is still unresolved. 0 plays the stick sound and any
			// positive value plays the collect sound.
			int shoot = ballPanel.checkBall(delta);
			if (shoot >= 0) {
				canShoot = true;
				// With no balls left, the shooter is not reloaded and the screen waits for
				// removals to finish.
				if (ballPanel.getBallCount() == 0) {
					state = STATE_WAIT_FOR_WIN;
				} else {
					curNumOfTypes = ballPanel.getCurNumOfTypes();
					shootMan.reload(initNumOfTypes, curNumOfTypes, false, ballPanel.getBallCount());
				}
				if (BaseEngine.isSoundOn()) {
					if (shoot == 0)
						BaseEngine.getSoundManager().playSound("sndStick");
					else
						BaseEngine.getSoundManager().playSound("sndCollect");
				}
			}
			lblScore.setText("Score: " + ballPanel.getScore());
			// At or below the line the game is lost. Within 53 width-scaled units above it, the
			// line flashes, and the alarm sounds when a reported colour equals the line's current
			// colour.
			if (ballPanel.getLowestRowY() <= limitY) {
				state = STATE_LOSE;
				onGameOver();
			} else if (ballPanel.getLowestRowY() - limitY < 53 * BaseEngine.scaleX()) {
				if (!isFlashing) {
					BaseEngine.getFlashObjectManager()
						.addObj(limitline,
								new Color[] { Color.WHITE, Color.GRAY }, 0.5f,
								new OnColorChanged() {
									@Override
									public void onColorChanged(Color color) {
										if (color.equals(limitline.color)) {
											if (BaseEngine.isSoundOn())
												BaseEngine.getSoundManager().playSound("sndAlarm");
										}
									}
								});
					isFlashing = true;
				}
			} else if (isFlashing) {
				BaseEngine.getFlashObjectManager().removeObj(limitline);
				limitline.color.set(1, 1, 1, 1);
				isFlashing = false;
			}
			fallTimer += delta;
			// The panel slides down 10 height-scaled units over 0.1 seconds. The timer is reset
			// here and again when the slide completes, so the next interval counts from the end of
			// the slide.
			if (fallTimer >= levelInfo.fallTimer) {
				MoveTo move = MoveTo.$(ballPanel.x, ballPanel.y
						- 10 * BaseEngine.scaleY(), 0.1f);
				move.setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						fallTimer = 0;
						// Ads are shown only once the panel has dropped below -80.
						if (ballPanel.y < -80) {
							BaseEngine.getActionResolver().showAds();
						}
					}
				});
				ballPanel.action(move);
				fallTimer = 0;
			}
		} else if (state == STATE_WAIT_FOR_WIN) {
			// The win waits until no balls remain and checkRemoveBalls(0.01f) returns 0.
			if (ballPanel.getBallCount() == 0 && ballPanel.checkRemoveBalls(0.01f) == 0) {
				state = STATE_WIN;
				lblScore.setText("Score: " + ballPanel.getScore());
				onFinish();
			}
		}
	}
	
	private void onFinish() {
		BaseEngine.getActionResolver().showAds();
		if (isFlashing) {
			BaseEngine.getFlashObjectManager().removeObj(limitline);
			limitline.color.set(1, 1, 1, 1);
			isFlashing = false;
		}
		if (BaseEngine.isSoundOn())
			BaseEngine.getSoundManager().playSound("sndWin");
		
		// This overwrites the stored score for the level whatever it held before. Every level
		// except the last also unlocks the next one.
		ScoreData.get().challengeScores[level] = ballPanel.getScore();
		ScoreData.get().saveScores(BaseEngine.getPreference());
		if (level < ChallengeLevelPack.get().levels.size - 1) {
			ScoreData.get().challengeLevelUnlocked[level + 1] = 1;
			ScoreData.get().saveUnlocked(BaseEngine.getPreference());
		}

		PopupLayer popup;
		if (level < ChallengeLevelPack.get().levels.size - 1) {
			BaseEngine.getPreference()
					.putInteger("ChallengeLevel", level + 1);
			popup = new LevelFinishPopup();
			popup.setCloseListener(new PopupCloseListener() {
				@Override
				public void onPopupClose(final int id) {
					switch (id) {
					case PopupLayer.OK_BUTTON_ID:
						// OK continues to the next level on this same screen; Cancel returns to
						// the menu.
						if (level < ChallengeLevelPack.get().levels.size - 1) {
							level++;
							initLevel(level);
							BaseEngine.closePopup();
						}
						break;
					case PopupLayer.CANCEL_BUTTON_ID:
						BaseEngine.closePopup();
						BaseEngine.setMainScene(new MenuScreen());
						break;
					}
				}
			});
		} else {
			// On the last level only Cancel is handled, and it returns to the menu.
			popup = new GameFinishPopup();
			popup.setCloseListener(new PopupCloseListener() {
				@Override
				public void onPopupClose(final int id) {
					switch (id) {
						case PopupLayer.CANCEL_BUTTON_ID:
							BaseEngine.closePopup();
							BaseEngine.setMainScene(new MenuScreen());
						break;
					}
				}
			});
		}
		BaseEngine.openPopup(popup);
	}
	
	private void onGameOver() {
		BaseEngine.getActionResolver().showAds();
		if (isFlashing) {
			BaseEngine.getFlashObjectManager().removeObj(limitline);
			limitline.color.set(1, 1, 1, 1);
			isFlashing = false;
		}
		if (BaseEngine.isSoundOn())
			BaseEngine.getSoundManager().playSound("sndGameover");
		GameOverPopup popup = new GameOverPopup();
		popup.setCloseListener(new PopupCloseListener() {
			@Override
			public void onPopupClose(final int id) {
				switch (id) {
					case PopupLayer.OK_BUTTON_ID:
						// OK replays the same level from scratch through initLevel.
						initLevel(level);
						BaseEngine.closePopup();
						break;
					case PopupLayer.CANCEL_BUTTON_ID:
						BaseEngine.closePopup();
						BaseEngine.setMainScene(new MenuScreen());
						break;
				}
			}
		});
		BaseEngine.openPopup(popup);
	}
	
	@Override
	public boolean onKeyDown(int keycode) {
		// Back or Escape leaves the screen, and the key is still passed to super.
		if (keycode == Keys.BACK || Keys.ESCAPE == keycode) {
			if (comeFrom == 1)
				BaseEngine.setMainScene(new MenuScreen());
			else
				BaseEngine.setMainScene(new LevelScreen());
		}
		return super.onKeyDown(keycode);
	}

	@Override
	public InputProcessor getInputProcessor() {
		return new InputAdapter() {
			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// The first touch that is allowed also switches WAITING to PLAYING, even when the
				// angle check below then rejects the shot.
				if (canShoot 
						&& (state == STATE_WAITING || state == STATE_PLAYING)) {
					if (state == STATE_WAITING)
						state = STATE_PLAYING;
					// Touch y is flipped because input y runs downward while stage y runs upward.
					Vector2 d = shootMan.getDelta(x, BaseEngine.screenHeight()
							- y);
					// The angle is in degrees, converted with 3.14, and shots within 11 degrees of
					// horizontal are ignored. For example, a touch 100 right and 10 up gives atan2
					// ≈ 0.0997 rad, about 5 degrees, so it is rejected.
					int ang = (int) (MathUtils.atan2(d.y, d.x) * 180 / 3.14);
					if (ang <= 11 || ang >= 169)
						return false;
					canShoot = false;
					shootMan.shoot(ang, new OnShooted() {
						@Override
						public void onShooted(Ball ball) {
							// Converts the ball from shooter-local to panel-local coordinates by
							// adding the shooter position and subtracting the panel's y offset.
							ball.x = shootMan.x + ball.x;
							ball.y = shootMan.y + ball.y
									- ballPanel.y;
							ballPanel.setShootingBall(ball);
						}
					});
				}
				// Returns false in every case, so other processors still receive the touch.
				return false;
			}
			
			@Override
			public boolean keyDown(int keycode) {
				return onKeyDown(keycode);
			}
		};
	}
	
}
