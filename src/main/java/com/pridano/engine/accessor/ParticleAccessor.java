/*
 * Lets the tween engine move a ParticleWrapper, with position as the only supported tween type.
 * Reads come from the wrapper's stored x and y. Writes go through setPosition, so the wrapped
 * effect moves along with them.
 */
package com.pridano.engine.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.pridano.engine.particle.ParticleWrapper;

public class ParticleAccessor implements TweenAccessor<ParticleWrapper> {

	// Position
	public static final int POSITION_XY = 1;
	

    @Override
    public int getValues(ParticleWrapper target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            default:
            	assert false;
            	// An unknown type id fails the assert only when assertions are enabled; otherwise
            	// -1 is returned.
            	return -1;
        }
    }

    @Override
    public void setValues(ParticleWrapper target, int tweenType, float[] newValues) {
        switch (tweenType) {
	        case POSITION_XY:
	            target.setPosition(newValues[0], newValues[1]);
	           break;
	       default: assert false; break;
        }
    }
}
