/*
 * Drives the engine through GameTestBase. One test runs every transition type and checks that the
 * incoming screen slides in, ends up current and takes taps. The other checks that updatables step
 * each frame, stop on pause or removal, and how a repeated key is handled.
 */
package com.pridano.engine;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pridano.engine.service.PeriodUpdatable;
import com.pridano.engine.transition.TransitionType;
import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.screen.ClassicGameScreen;
import com.pridano.fruitshooter.screen.MenuScreen;
import org.junit.Test;

public class BaseEngineTest extends GameTestBase {
	int steps, other;

	@Test
	public void everyTransitionHandsOverScreenAndInput() {
		startGame();
		String stuck = "";
		for (TransitionType type : TransitionType.values()) {
			MenuScreen menu = new MenuScreen();
			BaseEngine.setMainScene(menu, type);
			// A plain switch right after the animated one must not replace it: the assert below
			// expects the first menu to be the screen.
			BaseEngine.setMainScene(new MenuScreen());
			run(400);
			Sprite in = BaseEngine.get().transition.incoming;
			// part way, the incoming picture has moved in from its start off screen
			if (Math.abs(in.getX()) >= 480 || Math.abs(in.getY()) >= 800) {
				// Offending types are collected rather than asserted, so one run names all of
				// them.
				stuck += type;
			}
			run(2000);
			assertSame(type + "", menu, screen());
			tap("btnclassic");
			assertTrue(type + "", screen() instanceof ClassicGameScreen);
		}
		assertEquals("", stuck);
	}

	@Test
	public void updatablesStepWhileRunning() {
		startGame();
		BaseEngine.addUpdatable("u", d -> steps++);
		run(500);
		// With a 16 ms loop, 500 ms gives about 30 frames.
		assertTrue(steps > 20);
		BaseEngine.doPause();
		int n = steps;
		run(500);
		assertEquals(n, steps);
		BaseEngine.doResume();
		run(100);
		assertTrue(steps > n);
		BaseEngine.removeUpdatable("u");
		n = steps;
		run(100);
		assertEquals(n, steps);
		PeriodUpdatable p = new PeriodUpdatable() {
			public void update(float d) {
				steps++;
			}
		}, q = new PeriodUpdatable() {
			public void update(float d) {
				other++;
			}
		};
		BaseEngine.addUpdatable("p", p);
		assertTrue(p.isStart());
		// A second add under the same key leaves the first updatable in place: only p keeps
		// counting and other stays 0.
		BaseEngine.addUpdatable("p", q);
		run(100);
		assertTrue(steps > n);
		assertEquals(0, other);
		BaseEngine.addUpdatable("u", d -> other++);
		BaseEngine.addUpdatable("u", d -> other++);
		run(100);
		assertTrue(other > 0);
	}
}
