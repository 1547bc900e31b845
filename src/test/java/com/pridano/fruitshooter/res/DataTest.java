/*
 * Checks how ScoreData stores scores and unlocks in libGDX preferences, and how ChallengeLevelPack
 * parses JSON. Both lists are stored as ten integers joined by semicolons. Level parsing is
 * checked on the bundled pack and on an inline string.
 */
package com.pridano.fruitshooter.res;

import static org.junit.Assert.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.pridano.engine.BaseEngine;
import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.res.ChallengeLevelPack.ChallengeLevel;
import java.util.Arrays;
import org.junit.Test;

public class DataTest extends GameTestBase {
	@Test
	public void scoresAndUnlocksAreSavedAndLoaded() {
		startGame();
		Preferences p = BaseEngine.getPreference();
		ScoreData d = ScoreData.get();
		d.challengeScores = new int[] { 5, 0, 12, 0, 0, 0, 0, 0, 0, 40 };
		d.saveScores(p);
		assertEquals("5;0;12;0;0;0;0;0;0;40", p.getString("CHALLENGE_SCORES", ""));
		d.challengeScores = null;
		d.loadScores(p);
		assertEquals("[5, 0, 12, 0, 0, 0, 0, 0, 0, 40]", Arrays.toString(d.challengeScores));

		p.putString("CHALLENGE_UNLOCK_LEVELS", "0;1;1");
		// Only three values are stored, yet ten load: the first reads 1 although it was stored as
		// 0, and the missing entries read 0.
		d.loadUnlocked(p);
		assertEquals("[1, 1, 1, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(d.challengeLevelUnlocked));

		// Resetting zeroes every score and leaves only the first level unlocked, writing both back
		// to preferences.
		d.resetLevels(p);
		assertEquals("0;0;0;0;0;0;0;0;0;0", p.getString("CHALLENGE_SCORES", ""));
		assertEquals("1;0;0;0;0;0;0;0;0;0", p.getString("CHALLENGE_UNLOCK_LEVELS", ""));
	}

	@Test
	public void levelsAreParsed() {
		startGame();
		ChallengeLevelPack.loadLevel("game/levels/challenge.json");
		ChallengeLevelPack pack = ChallengeLevelPack.get();
		assertEquals(10, pack.levels.size);
		ChallengeLevel l = pack.levels.get(0);
		assertEquals(12f, l.fallTimer, 0);
		assertEquals("[[0, 0, 0, 1, 1, 0, 0, 0]]", Arrays.deepToString(l.data));
		assertEquals(6f, pack.levels.get(9).fallTimer, 0);
		assertEquals(8, pack.levels.get(9).data.length);
		// A fallTimer given as the string "2.5" still reads as a float, and a row of nine values
		// keeps only its first eight.
		l = new Json().fromJson(ChallengeLevelPack.class,
				"{\"levels\":[{\"fallTimer\":\"2.5\",\"data\":[[6,0,0,0,0,0,0,3,9]]}]}").levels.get(0);
		assertEquals(2.5f, l.fallTimer, 0);
		assertEquals("[[6, 0, 0, 0, 0, 0, 0, 3]]", Arrays.deepToString(l.data));
	}
}
