/*
 * Lists the transition kinds that TransitionFactory maps to classes.
 */
package com.pridano.engine.transition;

public enum TransitionType {
    MoveInLeft, MoveInRight, MoveInTop, MoveInBottom, Transparent
}
