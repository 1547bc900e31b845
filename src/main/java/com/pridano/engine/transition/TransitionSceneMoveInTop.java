package com.pridano.engine.transition;

import com.badlogic.gdx.math.Vector3;
import com.pridano.engine.BaseEngine;

final class TransitionSceneMoveInTop extends AbstractTransitionSceneMoveIn {

    @Override
    Vector3 initTargetPositionOffset() {
        // Starts one screen height down and slides up to 0.
        return new Vector3(0, -BaseEngine.get().screenHeight, 0);
    }
    
}
