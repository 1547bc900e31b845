/*
 * Settings a subclass fills in setupGameOptions: the design resolution for scale factors, plus the
 * FPS logger and accelerometer switches.
 */
package com.pridano.engine;

public class GameOptions {
	public float defaultWidth;
	public float defaultHeight;

	public boolean enableFpsLogger = false;

	public boolean enableAccelerator = false;
	public float acceSensityX = 1;
	public float acceSensityY = 1;
	public boolean acceInvert = true;
}
