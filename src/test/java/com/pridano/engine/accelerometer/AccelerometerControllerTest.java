/*
 * Checks AccelerometerController against a fake Gdx.input whose roll and pitch the test sets: tilt
 * scales and clamps to -1..1, and calibrate makes the current pose zero.
 */
package com.pridano.engine.accelerometer;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import org.junit.Test;

public class AccelerometerControllerTest {
	float roll, pitch;

	void pose(float r, float p) {
		roll = r;
		pitch = p;
	}

	@Test
	public void tiltMapsToMinusOneToOne() {
		Gdx.input = new Input() {
			public void setCatchBackKey(boolean b) {
			}

			public void setInputProcessor(InputProcessor p) {
			}

			public float getRoll() {
				return roll;
			}

			public float getPitch() {
				return pitch;
			}
		};
		AccelerometerController c = new AccelerometerController(.5f, .5f, false);
		pose(0, 0);
		assertEquals(0, c.getX(), 1e-4);
		pose(15, 0);
		assertEquals(.5f, c.getY(), 1e-4);
		assertEquals(-.3f, new AccelerometerController(0, 0, true).getY(), 1e-4);
		pose(-60, 0);
		// 15 degrees gives .5, so -60 lies past the range and clamps to -1.
		assertEquals(-1, c.getY(), 1e-4);
		pose(170, 20);
		c.calibrate();
		assertEquals(0, c.getY(), 1e-4);
		assertEquals(0, c.getX(), 1e-4);
		// Calibrated at roll 170, a roll of -170 is 20 degrees further on across the ±180 seam,
		// giving 20/30.
		pose(-170, 20);
		assertEquals(20 / 30f, c.getY(), 1e-4);
		pose(0, 0);
		c.calibrate();
		// The sign of x follows the roll: pitch 15 gives -.5 at roll 0 and -90, and +.5 at 90 and
		// 180.
		float[][] sign = { { 0, -1 }, { 90, 1 }, { -90, -1 }, { 180, 1 } };
		for (float[] s : sign) {
			pose(s[0], 15);
			assertEquals(s[1] * .5f, c.getX(), 1e-4);
		}
		pose(0, 60);
		assertEquals(-1, c.getX(), 1e-4);
	}
}
