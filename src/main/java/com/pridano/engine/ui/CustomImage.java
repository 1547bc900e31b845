/*
 * Scene2d actor that draws one texture region using the actor's position, origin, size, scale,
 * rotation and tint. By default it takes its size from the region's pixel dimensions. The region
 * can be swapped at any time, which subclasses use for animation frames and button states.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class CustomImage extends Actor{
	
	private ClickListener clickListener;
	protected TextureRegion region;
	
	public CustomImage() {
		super();
	}
	
	public CustomImage(String name) {
		super(name);
	}

	public CustomImage(String name, TextureRegion region) {
		super(name);
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}
	
	public CustomImage(TextureRegion region) {
		super();
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}
	
	public CustomImage(String name, TextureAtlas.AtlasRegion region) {
		super(name);
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}
	
	public void setRegion(TextureRegion region) {
		this.region = region;
	}
	
	public TextureRegion getRegion() {
		return this.region;
	}
	
	public void calcOrigin() {
		// Uses integer division on the region's pixel size, not on the actor's width: a
		// 75-pixel-wide region gives an origin of 37.
		originX = region.getRegionWidth()/2;
		originY = region.getRegionHeight()/2;		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Alpha is multiplied by the parent's alpha, so fading a group fades its children too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
	
	@Override
	public Actor hit(float x, float y) {
		// Tests in local coordinates with the edges excluded, so a point exactly at 0 or at width
		// misses.
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}
	
	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}
	
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// When a listener is set, the click fires on press and the touch is consumed.
		if(clickListener != null) {
			clickListener.click(this, x, y);
			return true;
		}
		return super.touchDown(x, y, pointer);
	}

}
