/*
 * Draws the current frame rate in yellow with the engine's default font, 80 pixels left of the
 * right screen edge, and opens and closes the shared batch itself.
 */
package com.pridano.engine.fps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.service.Renderable;

// A class used to display the current frames per second
public class TnFPSLogger implements Renderable
{

	@Override
	public void render( final float lastFrameTime)
	{
		// The text is rebuilt on every frame.
		String text = "FPS : " + Gdx.graphics.getFramesPerSecond();
		BaseEngine.getBatch().begin();
		BaseEngine.get().defaultFont.setColor(Color.YELLOW);
		BaseEngine.get().defaultFont.draw(BaseEngine.getBatch(), text, BaseEngine.get().screenWidth - 80, 30);
		BaseEngine.getBatch().end();
	}
	
}
