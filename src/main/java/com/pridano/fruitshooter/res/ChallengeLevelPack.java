/*
 * Parses a JSON pack of challenge levels into one shared instance. loadLevel reads an internal
 * file and hands it to libgdx Json, which calls read to build each level's fall interval and an
 * integer grid of eight columns per row. get returns null until loadLevel has run.
 */
package com.pridano.fruitshooter.res;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

public class ChallengeLevelPack implements Json.Serializable {
	private static ChallengeLevelPack instance;
	
	public Array<ChallengeLevel> levels;
	public static ChallengeLevelPack get() {
		return instance;
	}
	
	public static void loadLevel(String fileName) {
		FileHandle levelFile = Gdx.files.internal(fileName);
		Json json = new Json();
		instance = json.fromJson(ChallengeLevelPack.class, levelFile.readString());
	}

	@Override
	public void write(Json json) {
	}

	@Override
	public void read(Json json, OrderedMap<String, Object> jsonData) {
		levels = new Array<ChallengeLevel>();
		Array<Object> levelObjs = (Array<Object>)jsonData.get("levels");
		for (int i = 0; i < levelObjs.size; i++) {
			ChallengeLevel level = new ChallengeLevel();
			OrderedMap<String, Object> levelObj = (OrderedMap<String, Object>) levelObjs.get(i);
			// fallTimer is cast to String before parsing, so the JSON must hold it as a quoted
			// value.
			level.fallTimer = Float.parseFloat((String)levelObj.get("fallTimer"));
			Array<Object> dataObj = (Array<Object>) levelObj.get("data");
			// The row count comes from the data array's length. Each row must hold at least eight
			// numbers, which arrive as Float and are truncated by intValue.
			level.data = new int[dataObj.size][8];
			for (int j = 0; j < dataObj.size; j++) {
				Array<Float> row = (Array<Float>)dataObj.get(j);
				for (int k = 0; k < 8; k++)
					level.data[j][k] = row.get(k).intValue();
			}
			levels.add(level);
		}
	}
	
	public class ChallengeLevel {
		public int[][] data;
		public float fallTimer;
	}
}
