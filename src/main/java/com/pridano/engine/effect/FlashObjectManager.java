/*
 * Keeps the actors that are currently flashing, one FlashableObject per actor, in a map keyed by
 * the actor. Adding the same actor again replaces its earlier entry and restarts that entry's
 * cycle from the first color. update advances every entry once per frame unless the manager is
 * paused. Pausing only stops the updates: each entry's timer and color index keep their values
 * until resume.
 */
package com.pridano.engine.effect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ObjectMap;

public class FlashObjectManager 
{
    boolean isPause = false;

    ObjectMap<Actor, FlashableObject> flashableObjs = new ObjectMap<Actor, FlashableObject> ();

    public void addObj(Actor obj, Color[] colors, float duration)
    {
        flashableObjs.put(obj, new FlashableObject(obj, colors, duration));
    }

    /**
     * Same as the plain overload, but the listener is set before the entry is stored, so it is
     * called from the first color change on.
     */
    public void addObj(Actor obj, Color[] colors, float duration, FlashableObject.OnColorChanged colorChanged) {
        FlashableObject flashableObj = new FlashableObject(obj, colors, duration);
        flashableObj.setColorChanged(colorChanged);
        flashableObjs.put(obj, flashableObj);
      }
    
    public void removeObj(Actor obj)
    {
        flashableObjs.remove(obj);
    }

    public boolean exists(Actor obj)
    {
        return flashableObjs.containsKey(obj);
    }

    public void clearAll()
    {
        flashableObjs.clear();
    }

    public void update(float delta)
    {
        if (!isPause) {
            // Each entry changes its own actor's color, so map iteration order does not affect the
            // result.
            for (FlashableObject obj : flashableObjs.values())
            {
                obj.update(delta);
            }
        }
    }

    public void pause()
    {
        isPause = true;
    }

    public void resume()
    {
        isPause = false;
    }
}
