/*
 * Declares a single render method taking a float delta.
 */
package com.pridano.engine.service;

public interface Renderable {

	void render(float delta);

}
