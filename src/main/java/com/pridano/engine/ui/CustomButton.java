/*
 * Turns an image into a push button. Pressing shows the down region, or dims alpha to 0.6 when
 * both regions are the same object. Releasing restores the up state and fires the click listener
 * if the release lands inside.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class CustomButton extends CustomImage {

	ClickListener clickListener;
	TextureRegion upRegion;
	TextureRegion downRegion;
	
	public CustomButton() {
	}
	
	public CustomButton(String name, TextureRegion region) {
		super(name, region);
		upRegion = region;
		downRegion = region;
	}
	
	public CustomButton(TextureRegion upRegion, TextureRegion downRegion) {
		super(upRegion);
		this.upRegion = upRegion;
		this.downRegion = downRegion;
	}
	
	public CustomButton(String name, TextureRegion upRegion, TextureRegion downRegion) {
		super(name, upRegion);
		this.upRegion = upRegion;
		this.downRegion = downRegion;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if(downRegion != upRegion) {
			setRegion(downRegion);
		} else {
			color.set(color.r, color.g, color.b, 0.6f);
		}
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if(downRegion != upRegion) {
			setRegion(upRegion);
		} else {
			color.set(color.r, color.g, color.b, 1.0f);
		}
		// hit checks local coordinates, so dragging off the button before release cancels the
		// click.
		if(this == hit(x, y) && clickListener != null) {
			clickListener.click(this, x, y);
		}
	}
	
	/**
	 * The listener is kept in this class's own field because the parent's field is private.
	 * touchDown here does not call the parent, so clicks fire on release rather than on press.
	 */
	@Override
	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}
	
	public void setUpRegion(TextureRegion upRegion) {
		this.upRegion = upRegion;
		this.setRegion(upRegion);
	}
	
	public void setDownRegion(TextureRegion downRegion) {
		this.downRegion = downRegion;
	}
	
}
