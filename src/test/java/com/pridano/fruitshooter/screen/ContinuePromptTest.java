/*
 * With a saved challenge level, the challenge button asks whether to continue or start over. Back
 * closes the prompt, and continue resumes at stored index 2, shown as Level 3. New game resets
 * scores, unlocks and the level index both in ScoreData and in preferences.
 */
package com.pridano.fruitshooter.screen;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.popup.ContinueConfirmPopup;
import com.pridano.fruitshooter.res.ScoreData;
import org.junit.Test;

public class ContinuePromptTest extends PlayBase {
	@Test
	public void savedProgressAsksToContinueOrStartOver() {
		save("ChallengeLevel", 2);
		save("CHALLENGE_SCORES", "15;30;0;0;0;0;0;0;0;0");
		save("CHALLENGE_UNLOCK_LEVELS", "1;1;1;0;0;0;0;0;0;0");
		startGame();
		tap("btnchallenge");
		assertTrue(popup() instanceof ContinueConfirmPopup);
		back();
		assertNull(popup());
		tap("btnchallenge");
		tap("continue");
		assertNull(popup());
		assertTrue(shows(screen(), "Level: 3"));
		back();
		tap("btnchallenge");
		tap("newgame");
		assertTrue(shows(screen(), "Level: 1"));
		assertArrayEquals(new int[10], ScoreData.get().challengeScores);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0, 0, 0, 0 }, ScoreData.get().challengeLevelUnlocked);
		assertEquals("0;0;0;0;0;0;0;0;0;0", pref().getString("CHALLENGE_SCORES", ""));
		assertEquals("1;0;0;0;0;0;0;0;0;0", pref().getString("CHALLENGE_UNLOCK_LEVELS", ""));
		assertEquals(0, pref().getInteger("ChallengeLevel", -1));
	}
}
