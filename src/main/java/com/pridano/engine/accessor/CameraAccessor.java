package com.pridano.engine.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.pridano.engine.TnCamera;

/**
 * Lets the tween engine move the camera; position is the only supported tween type.
 */
public class CameraAccessor implements TweenAccessor<TnCamera> {

	// Position
	public static final int POSITION_XY = 1;

	@Override
	public int getValues(TnCamera target, int tweenType, float[] returnValues) {
		// Writes into returnValues and returns how many values it wrote; an unknown type trips the
		// assertion when assertions are on, and otherwise returns -1.
		switch (tweenType) {
			case POSITION_XY:
				returnValues[0] = target.position.x;
				returnValues[1] = target.position.y;
				return 2;
			default:
				assert false;
				return -1;
		}
	}

	@Override
	public void setValues(TnCamera target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case POSITION_XY:
				// z is kept, only the view centre moves.
				target.position.set(newValues[0], newValues[1], target.position.z);
				break;
			default:
				assert false;
				break;
		}
	}
}
