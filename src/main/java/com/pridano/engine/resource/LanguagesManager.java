package com.pridano.engine.resource;

/**
 * Holder of the game's translated texts; this game is in one language, so it holds none.
 */
public class LanguagesManager {

	/**
	 * Holds no state, so construction does nothing.
	 */
	public LanguagesManager() {
	}
}
