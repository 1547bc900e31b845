/*
 * Lets the tween engine animate an Actor's position, scale, rotation, opacity or RGB color, each
 * picked by one of the integer type ids below. getValues copies the current values into the
 * engine's array and returns how many slots it filled. setValues writes interpolated values back
 * to the same fields. For opacity and color, a TweenableGroup gets the new values through its own
 * setters instead of having its color changed in place.
 */
package com.pridano.engine.accessor;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridano.engine.ui.TweenableGroup;

public class ActorAccessor implements TweenAccessor<Actor> {

	// Position
	public static final int POSITION_XY = 1;
	
	// scale
	public static final int SCALE_XY = 2;
		
	// rotation (through pivot)
	public static final int ROTATION = 3;
	
	// opacity
	public static final int OPACITY = 4;
	
	// rgb
	public static final int RGB = 5;
	
    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // The count returned must match the slots written: 2 for position and scale, 1 for
        // rotation and opacity, 3 for RGB.
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;
            case SCALE_XY:
                returnValues[0] = target.scaleX;
                returnValues[1] = target.scaleY;
                return 2;
            case ROTATION:
                returnValues[0] = target.rotation;
                return 1;
            case OPACITY:
                returnValues[0] = target.color.a;
                return 1;
            case RGB:
                returnValues[0] = target.color.r;
                returnValues[1] = target.color.g;
                returnValues[2] = target.color.b;
                return 3;
            // An unknown type id fails the assert only when assertions are enabled; otherwise -1
            // is returned.
            default:
            	assert false;
            	return -1;
        }
    }

    @Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
        switch (tweenType) {
        case POSITION_XY:
            target.x = newValues[0];
            target.y = newValues[1];
            break;
        case SCALE_XY:
        	target.scaleX = newValues[0];
        	target.scaleY = newValues[1];
           break;
        case ROTATION:
        	target.rotation = newValues[0];
           break;
        case OPACITY:        	  
        	// Groups receive opacity through setOpacity rather than through a direct change to
        	// their own color.
        	if (target instanceof TweenableGroup) 
        	{  
                ((TweenableGroup) target).setOpacity(newValues[0]);
        	}
        	else
        	{
        		// Red, green and blue are passed back unchanged, so only alpha moves and a
        		// parallel RGB tween is not disturbed.
        		target.color.set(target.color.r, target.color.g, target.color.b, newValues[0]);
        	}
           break;   
        case RGB:
 	
        	if (target instanceof TweenableGroup) 
        	{  
                // c refers to the actor's own Color object, so the channels already change on the
                // actor before setColor is called.
                Color c = target.color;
                c.r = newValues[0];
                c.g = newValues[1];
                c.b = newValues[2];
                ((TweenableGroup) target).setColor(c);
        	}
        	else
        	{
	            // Alpha is kept as it is, so color and opacity tweens can run on the same actor at
	            // once.
	            target.color.set(newValues[0], newValues[1], newValues[2], target.color.a);
        	}
           break;
           default: 
         	  assert false; 
         	  break;
        }			
	}
}
