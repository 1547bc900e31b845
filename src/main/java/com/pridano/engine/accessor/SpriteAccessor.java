/*
 * Bridges the tween engine and Sprite: getValues copies the current position or alpha into the
 * engine's array and returns how many slots it filled (2 or 1), and setValues writes the
 * interpolated values back.
 */
package com.pridano.engine.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Exposes sprite position and alpha to the tween engine, with the tween type ids of ActorAccessor.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {

	// Position
	public static final int POSITION_XY = 1;

	// opacity
	public static final int OPACITY = 4;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				return 2;
			case OPACITY:
				returnValues[0] = target.getColor().a;
				return 1;
			default:
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POSITION_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case OPACITY:
				Color c = target.getColor();
				// A new Color keeps the current red, green and blue and takes only the tweened
				// alpha.
				target.setColor(new Color(c.r, c.g, c.b, newValues[0]));
				break;
			default:
				assert false;
				break;
		}
	}
}
