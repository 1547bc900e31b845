package com.pridano.engine.service;

/**
 * An updatable that is started once and then stepped each frame; BaseEngine.addUpdatable starts it
 * when it is not running yet.
 */
public abstract class PeriodUpdatable implements Updatable {

	private boolean start = false;

	public boolean isStart() {
		return start;
	}

	/**
	 * One-way: nothing here sets start back to false.
	 */
	public void go() {
		start = true;
	}
}
