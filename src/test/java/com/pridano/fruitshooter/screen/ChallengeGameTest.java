/*
 * Plays challenge levels through taps and timed runs, then checks ScoreData and stored
 * preferences. Level 1 is a single row of two type-1 balls, which one shot clears. Other tests
 * cover the panel sinking to its limit, which ends the game, and finishing level 10, which shows
 * the final popup.
 */
package com.pridano.fruitshooter.screen;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.popup.GameFinishPopup;
import com.pridano.fruitshooter.popup.GameOverPopup;
import com.pridano.fruitshooter.popup.LevelFinishPopup;
import com.pridano.fruitshooter.res.ScoreData;
import com.pridano.fruitshooter.ui.BallPanel;
import org.junit.Test;

public class ChallengeGameTest extends PlayBase {
	ChallengeGameScreen game() {
		return (ChallengeGameScreen) screen();
	}

	@Test
	public void clearingLevelSavesUnlocksAndNextPlaysLevel2() {
		startGame();
		tap("btnchallenge");
		assertTrue(shows(game(), "Level: 1"));
		tap(10, 708);
		run(8000);
		tap(240, 100);
		assertTrue(popup() instanceof LevelFinishPopup);
		// 15 is 15 times the cleared type 1, the same rule lastLevelShowsGameFinish checks. The
		// stored ChallengeLevel of 1 makes the next start resume at level 2.
		assertEquals(15, ScoreData.get().challengeScores[0]);
		assertEquals("15;0;0;0;0;0;0;0;0;0", pref().getString("CHALLENGE_SCORES", ""));
		assertEquals("1;1;0;0;0;0;0;0;0;0", pref().getString("CHALLENGE_UNLOCK_LEVELS", ""));
		assertEquals(1, pref().getInteger("ChallengeLevel", 0));
		tap("next");
		assertNull(popup());
		assertTrue(shows(game(), "Level: 2"));
		tap(10, 708);
		assertEquals(0, game().ballPanel.y, 0);
		back();
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void panelReachingLimitLineEndsGame() {
		startGame();
		tap("btnchallenge");
		// Even after run(13000), past level 1's fallTimer of 12, the panel is still at y 0.
		run(13000);
		assertEquals(0, game().ballPanel.y, 0);
		for (int i = 0; i < 2; i++) {
			assertEquals(2, game().ballPanel.getBallCount());
			tap(140, 308);
			// At -510 the panel holds through run(9000). Two seconds later it reaches -520 and the
			// game over popup shows. Replay brings back two balls, and the second pass leaves to
			// the menu.
			game().ballPanel.y = -510;
			run(9000);
			assertNull(popup());
			assertEquals(-510, game().ballPanel.y, 0);
			run(2000);
			assertTrue(popup() instanceof GameOverPopup);
			assertEquals(-520, game().ballPanel.y, 0);
			tap(i == 0 ? "replay" : "menu");
		}
		assertTrue(screen() instanceof MenuScreen);
	}

	@Test
	public void lastLevelShowsGameFinish() {
		// Unlocking all ten levels lets the level screen start Level_9, which shows as level 10.
		save("CHALLENGE_UNLOCK_LEVELS", "1;1;1;1;1;1;1;1;1;1");
		startGame();
		tap("btnlevel");
		tap("Level_9");
		ChallengeGameScreen g = game();
		assertTrue(shows(g, "Level: 10"));
		int t = shotType(g.shootMan);
		g.getBottomLayer().removeActor(g.ballPanel);
		// One row with two balls of the shooter's loaded type lets a single shot clear the level,
		// scoring 15 * t.
		g.ballPanel = new BallPanel(new int[][] { { 0, 0, 0, t, t, 0, 0, 0 } }, g);
		g.getBottomLayer().addActor(g.ballPanel);
		tap(240, 100);
		assertTrue(popup() instanceof GameFinishPopup);
		assertEquals(15 * t, ScoreData.get().challengeScores[9]);
		assertTrue(pref().getString("CHALLENGE_SCORES", "").endsWith(";" + 15 * t));
		// Finishing the last level stores ChallengeLevel 0 rather than a next index.
		assertEquals(0, pref().getInteger("ChallengeLevel", 0));
		tap("menu");
		assertTrue(screen() instanceof MenuScreen);
	}
}
