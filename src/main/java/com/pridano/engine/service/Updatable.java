/*
 * Declares a single update method taking a float delta.
 */
package com.pridano.engine.service;

public interface Updatable {

    void update(float delta);

}
