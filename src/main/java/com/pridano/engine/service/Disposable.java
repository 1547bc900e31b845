/*
 * Gives this package its own Disposable, adding nothing to libGDX's.
 */
package com.pridano.engine.service;

public interface Disposable extends com.badlogic.gdx.utils.Disposable {

}
