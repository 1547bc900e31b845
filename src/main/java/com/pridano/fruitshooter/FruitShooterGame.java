/*
 * Game entry point for the engine. It sets a 480x800 design size and declares each texture, atlas,
 * font and sound under a string key. Once those are loaded, it adds derived resources, reads level
 * and score data, scales the fonts and opens the menu. Other code looks resources up by these
 * keys, so a key renamed here must also be renamed wherever it is used.
 */
package com.pridano.fruitshooter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.GameOptions;
import com.pridano.engine.actionresolver.ActionResolver;
import com.pridano.engine.resource.AssetPackage;
import com.pridano.fruitshooter.res.ChallengeLevelPack;
import com.pridano.fruitshooter.res.ScoreData;
import com.pridano.fruitshooter.screen.MenuScreen;

public class FruitShooterGame  extends BaseEngine{
	public FruitShooterGame(ActionResolver actionResolver) {
		super(actionResolver);
	}

	@Override
	public void setupGameOptions(GameOptions options) {
		options.defaultWidth = 480;
		options.defaultHeight = 800;
		options.enableFpsLogger = false;
	}

	@Override
	public AssetPackage setupAssets() {
		
		AssetPackage assetPackage = new AssetPackage();
		assetPackage.addTexture("bgTexture", "game/graphics/background.png")
			.addTexture("topbar", "game/graphics/topbar.png")
			.addTexture("limitline", "game/graphics/limitline.png")
			.addTexture("dlgBgTexture", "game/graphics/dlgbg.png")
			.addTextureAtlas("gameTexture", "game/graphics/games.pack")
			.addTextureAtlas("fontPack", "game/graphics/font.pack")
			.addBitmapFont("debussy42", "game/fonts/debussy42.fnt")
			.addBitmapFont("debussy26", "game/fonts/debussy26.fnt")
			.addBitmapFont("debussy16", "game/fonts/debussy16.fnt")
			.addSound("sndGameover", "game/sounds/gameover.mp3")
			.addSound("sndShot", "game/sounds/shot.mp3")
			.addSound("sndWin", "game/sounds/win.mp3")
			.addSound("sndCollect", "game/sounds/collect.mp3")
			.addSound("sndStick", "game/sounds/stick.ogg")
			.addSound("sndAlarm", "game/sounds/alarm.wav");
		return assetPackage;
	}

	@Override
	public void onLoadResourceComplete() {
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("game/graphics/particleStars"), Gdx.files.internal("game/graphics"));
		addResource("starParticle", effect);
		// Depends on the dlgBgTexture key registered in setupAssets. That texture exists only
		// after loading finishes, which is why this region is created here.
		addResource("dlgBg", new TextureRegion(texture("dlgBgTexture")));
		
		ChallengeLevelPack.loadLevel("game/levels/challenge.json");

		// Both reads use the engine's preference store.
		ScoreData.get().loadScores(getPreference());
		ScoreData.get().loadUnlocked(getPreference());

		
		// Takes the smaller of the two scales so text fits on both axes: with scaleX 1.5 and
		// scaleY 1.2, the fonts scale by 1.2.
		float fontScale = scaleX();
		if(fontScale > scaleY()) {
			fontScale = scaleY();
		}
		font("debussy42").setScale(fontScale);
		font("debussy26").setScale(fontScale);
		font("debussy16").setScale(fontScale);
		
		// Runs last, after every resource and saved value above is in place.
		setMainScene(new MenuScreen());
		
		
	}

	@Override
	public String getAppName() {
		return "PoolShooter";
	}

}
