/*
 * Maps each TransitionType to a new instance of its transition class, so every call returns a
 * fresh, unshared object. A null type throws NullPointerException from the switch.
 */
package com.pridano.engine.transition;

import com.pridano.engine.Transition;

public class TransitionFactory {
    
    public static Transition getTransitionScene(TransitionType type) {
        Transition transition;
        switch (type) {
            case MoveInLeft: transition = new TransitionSceneMoveInLeft(); break;
            case MoveInRight: transition = new TransitionSceneMoveInRight(); break;
            case MoveInTop: transition = new TransitionSceneMoveInTop(); break;
            case MoveInBottom: transition = new TransitionSceneMoveInBottom(); break;
            case Transparent: transition = new TransitionTransparent(); break;
            // Any unmatched value falls back to the fade transition.
            default: transition = new TransitionTransparent();
        }
        return  transition;
    }
    
}
