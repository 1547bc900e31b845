package com.pridano.engine.transition;

import com.badlogic.gdx.math.Vector3;
import com.pridano.engine.BaseEngine;

final class TransitionSceneMoveInBottom extends AbstractTransitionSceneMoveIn {

    @Override
    Vector3 initTargetPositionOffset() {
        // Starts one screen height up and slides down to 0.
        return new Vector3(0, BaseEngine.get().screenHeight, 0);
    }
    
 
}
