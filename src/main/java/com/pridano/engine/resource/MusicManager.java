package com.pridano.engine.resource;

import com.badlogic.gdx.utils.Disposable;

/**
 * Owner of the game's music; this game plays none, so there is nothing to release yet.
 */
public class MusicManager implements Disposable {

	public MusicManager() {
	}

	/**
	 * Nothing is owned, so there is nothing to release.
	 */
	@Override
	public void dispose() {
	}
}
