/*
 * Checks FlashObjectManager's colour cycling on one actor with a 0.5 s step.
 */
package com.pridano.engine.effect;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.*;
import org.junit.Test;

public class FlashObjectManagerTest {
	@Test
	public void colorsCycleOneStepPerDuration() {
		FlashObjectManager m = new FlashObjectManager();
		Actor line = new Actor();
		Color[] c = { Color.WHITE, Color.GRAY, Color.YELLOW };
		List<Color> seen = new ArrayList<>();
		m.addObj(line, c, .5f, seen::add);
		assertEquals(c[0], line.color);
		m.update(.3f);
		assertEquals(c[0], line.color);
		m.update(.3f);
		assertEquals(c[1], line.color);
		// Even a 5 s update moves only one colour on; the seen list records one change per step,
		// with no catch-up.
		m.update(5);
		assertEquals(c[2], line.color);
		m.update(.6f);
		assertEquals(c[0], line.color);
		m.pause();
		m.update(1);
		assertEquals(c[0], line.color);
		m.resume();
		m.update(.6f);
		// Once removed, further updates leave the actor at the colour it had.
		m.removeObj(line);
		m.update(1);
		assertEquals(c[1], line.color);
		assertEquals(Arrays.asList(c[1], c[2], c[0], c[1]), seen);
	}
}
