/*
 * Starts the incoming scene one screen width to the right, so it slides leftward.
 */
package com.pridano.engine.transition;

import com.badlogic.gdx.math.Vector3;
import com.pridano.engine.BaseEngine;

final class TransitionSceneMoveInLeft extends AbstractTransitionSceneMoveIn {

    @Override
    Vector3 initTargetPositionOffset() {
        return new Vector3(BaseEngine.get().screenWidth, 0, 0);
    }
    
}
