/*
 * Cycles an actor's color through a fixed array, moving to the next color each time the
 * accumulated time reaches the duration. After the last color it wraps back to index 0, and it can
 * notify an optional listener of each change.
 */
package com.pridano.engine.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FlashableObject 
{
    private Actor obj;
    private Color[] colors;
    private int curColor = 0;
    private float duration;
    private float waiting;
    private OnColorChanged colorChanged;

    public FlashableObject(Actor obj, Color[] colors, float duration)
    {
        this.obj = obj;
        this.colors = colors;
        this.waiting = 0;
        this.curColor = 0;
        this.duration = duration;
        // The first color is applied at once, so colors must contain at least one element.
        this.obj.color.set(colors[curColor]);
    }


    public void update(float delta)
    {
        waiting += delta;

        // At most one step happens per update, and the extra time is dropped: with a duration of
        // 0.5 and deltas of 0.2, the third frame reaches 0.6, moves to the next color and resets
        // waiting to 0, not 0.1.
        if (waiting >= duration) {

            curColor++;
            if (curColor >= colors.length) curColor = 0;
            obj.color.set(colors[curColor]);

            if (colorChanged != null)
            {
                colorChanged.onColorChanged(colors[curColor]);
            }
            waiting = 0;
        }
    }

    public interface OnColorChanged
    {
	
		public void onColorChanged(Color color);
    }

    public void setColorChanged(OnColorChanged colorChanged)
    {
        this.colorChanged = colorChanged;
    }

}
