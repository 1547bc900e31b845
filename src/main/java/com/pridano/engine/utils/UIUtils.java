/*
 * Factories that build an image or button from a named engine resource. Each one scales the size
 * by the engine's scaleX and scaleY and centers the origin on the scaled size.
 */
package com.pridano.engine.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomButton;
import com.pridano.engine.ui.CustomImage;

public class UIUtils {
	
	public static final CustomButton createButton(String name, String region) {
		CustomButton btn = new CustomButton(name, BaseEngine.textureRegion(region));
		// A 100x50 region with scales of 0.75 and 0.6 becomes 75x30 with an origin of 37.5, 15.
		// The origin uses the float width, unlike CustomImage.calcOrigin.
		btn.width = btn.getRegion().getRegionWidth() * BaseEngine.get().scaleX;
		btn.height = btn.getRegion().getRegionHeight() * BaseEngine.get().scaleY;
		btn.originX = btn.width/2;
		btn.originY = btn.height/2;
		return btn;
	}
	
	//region name of region, set size & origin automatically with scaleX, scaleY
	public static final CustomImage createImage(String name, String region) {
		CustomImage img = new CustomImage(name, BaseEngine.textureRegion(region));
		img.width = img.getRegion().getRegionWidth() * BaseEngine.get().scaleX;
		img.height = img.getRegion().getRegionHeight() * BaseEngine.get().scaleY;
		img.originX = img.width/2;
		img.originY = img.height/2;
		return img;
	}
	
	public static final CustomImage createImageFromTexture(String name, String texture) {
		// Wraps the whole named texture in a region, so the size comes from the texture's full
		// dimensions.
		CustomImage img = new CustomImage(name, new TextureRegion(BaseEngine.texture(texture)));
		img.width = img.getRegion().getRegionWidth() * BaseEngine.get().scaleX;
		img.height = img.getRegion().getRegionHeight() * BaseEngine.get().scaleY;
		img.originX = img.width/2;
		img.originY = img.height/2;
		return img;
	}

}
