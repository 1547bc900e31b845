/*
 * Stage sized to the engine's screen that shares the engine's sprite batch. It maps touch
 * positions to stage coordinates through the engine's own screen-to-world conversion.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pridano.engine.BaseEngine;

public class TnStage extends Stage{

	public TnStage() {
		super(BaseEngine.get().screenWidth, BaseEngine.get().screenHeight, true, BaseEngine.getBatch());
	}
	
	@Override
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.set(BaseEngine.screenToWorld(x, y));
	}

}
