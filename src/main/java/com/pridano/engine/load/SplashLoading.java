/*
 * Shows a loading screen with a centered logo above a status bar whose width follows the loading
 * progress. The atlas and logo texture are loaded when the object is created. finishLoadingCleanup
 * disposes them, so no rendering may happen after it runs.
 */
package com.pridano.engine.load;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.pridano.engine.BaseEngine;

public class SplashLoading extends Loading{
	
	TextureAtlas atlas = new TextureAtlas(Gdx.files.internal("framework/framework.pack")); 
	Texture logoTexture = new Texture(Gdx.files.internal("framework/logo.png"));
	Sprite logo = new Sprite(logoTexture);
	
	Sprite statusBar;
	public SplashLoading() {
		super();

		// Region sizes are multiplied by the engine's scale factors so the layout fits any screen
		// size.
		logo.setSize(logo.getRegionWidth() * BaseEngine.scaleX(),
				logo.getRegionHeight() * BaseEngine.scaleY());
		// The logo is centered and then raised by 50 scaled units, which leaves room for the bar
		// below it.
		logo.setPosition(
				(BaseEngine.screenWidth() - logo.getWidth()) / 2,
				(BaseEngine.screenHeight() - logo.getHeight()) / 2 + 50
						* BaseEngine.scaleY());

		statusBar = new Sprite(atlas.findRegion("fwstatusbar"));
		statusBar.setSize(200 * BaseEngine.scaleX(), 20 * BaseEngine.scaleY());
		// With the origin at the left edge, the scale set each frame grows the bar rightward:
		// percent 0.5 draws it 100 * scaleX wide.
		statusBar.setOrigin(0, 0);
		statusBar.setPosition(
				(BaseEngine.screenWidth() - statusBar.getWidth()) / 2, 100
						* BaseEngine.scaleY());
	}
	@Override
	protected void finishLoadingCleanup() {

		logo = null;
		statusBar = null;
		
		// The atlas and the texture are the only disposable resources here; the sprites only
		// reference their regions.
		atlas.dispose();
		logoTexture.dispose();
	}
	
	@Override
	protected void inLoadingRender(float delta) {
        // A near-white clear color is set before the logo and bar are drawn.
        Gdx.gl.glClearColor(1f, 0.98039216f, 0.98039216f, 1f);

		statusBar.setScale(percent() , 1.0f);

		BaseEngine.getBatch().begin();
		logo.draw(BaseEngine.getBatch());
		statusBar.draw(BaseEngine.getBatch());
		BaseEngine.getBatch().end();
	}
}
