/*
 * Keeps per-level challenge scores and unlock flags, stored in Preferences as semicolon-joined
 * strings such as "120;0;45". Both load methods size their arrays from the loaded level pack, so
 * ChallengeLevelPack.loadLevel and then both loads must run before resetLevels or either save.
 */
package com.pridano.fruitshooter.res;

import com.badlogic.gdx.Preferences;

public class ScoreData {
	private static ScoreData instance;
	
	public int[] challengeScores;
	public int[] challengeLevelUnlocked;
	
	public static ScoreData get() {
		if (instance == null)
			instance = new ScoreData();
		return instance;
	}
	
	
	/**
	 * Zeroes every level's score and flag, unlocks level 0 again and writes both strings back.
	 */
	public void resetLevels(Preferences preference) {
		for (int i = 0; i < ChallengeLevelPack.get().levels.size; i++) {
			challengeScores[i] = 0;
			challengeLevelUnlocked[i] = 0;
		}
		challengeLevelUnlocked[0] = 1;
		saveScores(preference);
		saveUnlocked(preference);
	}
	
	public void loadScores(Preferences preference) {
		challengeScores = new int[ChallengeLevelPack.get().levels.size];
		String strScores = preference.getString("CHALLENGE_SCORES", "");
		if (!"".equals(strScores)) {
			String[] parts = strScores.split(";");
			for (int i = 0; i < parts.length; i++) {
				// Each stored part fills the slot at the same index, so a stored list longer than
				// the pack would overrun the array.
				challengeScores[i] = Integer.parseInt(parts[i]);
			}
		}
	}
	
	public void loadUnlocked(Preferences preference) {
		challengeLevelUnlocked = new int[ChallengeLevelPack.get().levels.size];
		String strUnlocked = preference.getString("CHALLENGE_UNLOCK_LEVELS", "");
		int len = 0;
		if (!"".equals(strUnlocked)) {
			String[] parts = strUnlocked.split(";");
			len = parts.length;
			for (int i = 0; i < len; i++) {
				challengeLevelUnlocked[i] = Integer.parseInt(parts[i]);
			}
		}
		// Levels past the stored list start locked, and level 0 is set unlocked afterwards
		// whatever was stored.
		for (int i = len; i < ChallengeLevelPack.get().levels.size; i++) {
			challengeLevelUnlocked[i] = 0;
		}
		challengeLevelUnlocked[0] = 1;
	}
	
	public void saveScores(Preferences preference) {
		String text = "";
		for (int i = 0; i < challengeScores.length - 1; i++) {
			text += challengeScores[i] + ";"; 
		}
		// The last value is added without a trailing separator, so scores 5, 0 and 7 give "5;0;7".
		// This needs at least one level, because an empty array would make the index -1.
		text += challengeScores[challengeScores.length - 1];
		preference.putString("CHALLENGE_SCORES", text);
	}
	
	public void saveUnlocked(Preferences preference) {
		String text = "";
		for (int i = 0; i < challengeLevelUnlocked.length - 1; i++) {
			text += challengeLevelUnlocked[i] + ";"; 
		}
		text += challengeLevelUnlocked[challengeLevelUnlocked.length - 1];
		preference.putString("CHALLENGE_UNLOCK_LEVELS", text);
	}
}
