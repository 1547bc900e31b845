/*
 * Group whose color and opacity setters push the value onto itself and each direct child.
 * setOpacity changes only alpha and keeps every red, green and blue value.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TweenableGroup extends Group {
	
	public TweenableGroup() {
		
	}
	
	public TweenableGroup(String name) {
		super(name);
	}
	
	
	public void setColor(Color color) {
		this.color.set(color);
		for(Actor actor : children) {
			actor.color.set(color);
		}
	}
	
	public void setOpacity(float value) {
		this.color.set(color.r, color.g, color.b, value);
		for(Actor actor : children) {
			actor.color.set(actor.color.r, actor.color.g, actor.color.b, value);
		}
	}

}
