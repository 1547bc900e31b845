/*
 * Checks the level-select screen against saved scores and unlocks. Unlocked levels show their
 * score, and tapping one starts it. Locked levels carry a "lock" child, show no score and ignore
 * taps. Back steps out one screen at a time.
 */
package com.pridano.fruitshooter.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

public class LevelSelectTest extends PlayBase {
	static boolean locked(int level) {
		// A level counts as locked only when a direct child of its group is named "lock"; nested
		// actors are not searched.
		for (Actor a : ((Group) find("Level_" + level)).children) {
			if ("lock".equals(a.name)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void unlockedLevelsShowScoresAndStart() {
		save("CHALLENGE_SCORES", "15;40;0;0;0;0;0;0;0;0");
		save("CHALLENGE_UNLOCK_LEVELS", "1;1;0;0;0;0;0;0;0;0");
		startGame();
		tap("btnlevel");
		assertTrue(shows((Group) find("Level_0"), "15"));
		assertTrue(shows((Group) find("Level_1"), "40"));
		assertFalse(locked(1));
		assertTrue(locked(2));
		assertFalse(shows((Group) find("Level_2"), "0"));
		tap("Level_2");
		assertTrue(screen() instanceof LevelScreen);
		tap("Level_1");
		// Level_1 has index 1 and shows as "Level: 2".
		assertTrue(shows(screen(), "Level: 2"));
		back();
		assertTrue(screen() instanceof LevelScreen);
		back();
		assertTrue(screen() instanceof MenuScreen);
	}
}
