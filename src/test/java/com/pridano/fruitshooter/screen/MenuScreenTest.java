/*
 * Checks the menu buttons. Each tap of the sound button swaps its texture and flips the engine's
 * sound flag. Rate and the other-game buttons each start a market intent for a package id, and
 * back on the menu finishes the activity.
 */
package com.pridano.fruitshooter.screen;

import static org.junit.Assert.*;

import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomButton;
import com.pridano.fruitshooter.GameTestBase;
import org.junit.Test;

public class MenuScreenTest extends GameTestBase {
	private String market(String button) {
		tap(button);
		// Each call takes the next started intent off the queue, so each check sees the intent of
		// its own button.
		return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void soundRateOtherGamesAndBack() {
		startGame();
		CustomButton sound = (CustomButton) find("SoundButton");
		tap("SoundButton");
		assertSame(BaseEngine.textureRegion("soundoff"), sound.getRegion());
		assertFalse(BaseEngine.isSoundOn());
		tap("SoundButton");
		assertSame(BaseEngine.textureRegion("soundon"), sound.getRegion());
		assertTrue(BaseEngine.isSoundOn());
		String m = "market://details?id=";
		assertEquals(m + "com.pridano.fruitshooter", market("btnrate"));
		assertEquals(m + "com.greenrobo.solitairegame", market("solitaire"));
		assertEquals(m + "com.greenrobo.hexagems", market("hexaelement"));
		assertEquals(m + "com.pridano.memorygame", market("memorygame"));
		back();
		assertTrue(activity.isFinishing());
	}
}
