/*
 * Checks how popups report cancelling to their close listener: every popup, even a bare anonymous
 * one, handles key codes 4 and 131, and ContinueConfirmPopup reports only after its exit
 * animation.
 */
package com.pridano.engine;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.popup.*;
import java.util.*;
import org.junit.Test;

public class PopupLayerTest extends GameTestBase {
	List<Integer> closed = new ArrayList<>();

	@Test
	public void backAndEscapeCancelEveryPopup() {
		startGame();
		for (PopupLayer p : new PopupLayer[] { new GameOverPopup(), new LevelFinishPopup(), new GameFinishPopup(),
				new ClassicGameOverPopup(9, 3), new PopupLayer() {
					public void init() {
					}
				} }) {
			p.setCloseListener(closed::add);
			assertTrue(p.onKeyDown(4));
			assertTrue(p.onKeyDown(131));
		}
		// Five popups times two keys gives ten closes, each with code 2.
		assertEquals(Collections.nCopies(10, 2), closed);
	}

	@Test
	public void continueConfirmCancelsAfterItsExitSlide() {
		startGame();
		PopupLayer p = new ContinueConfirmPopup();
		p.setCloseListener(closed::add);
		BaseEngine.openPopup(p);
		run(1000);
		back(activity);
		run(100);
		assertTrue(closed.isEmpty());
		run(1000);
		assertEquals(Arrays.asList(2), closed);
	}
}
