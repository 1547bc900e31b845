/*
 * Shows a scrollable grid of challenge levels, four per row. Unlocked levels show their stored
 * score, and locked ones show a lock. Touching an unlocked cell starts that level's challenge
 * game. The level count comes from ChallengeLevelPack, and the lock state and scores come from
 * ScoreData, indexed by the same level number.
 */
package com.pridano.fruitshooter.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.StageScreen;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;
import com.pridano.fruitshooter.res.ChallengeLevelPack;
import com.pridano.fruitshooter.res.ScoreData;

public class LevelScreen extends StageScreen {
	private Table container;
	
	@Override
	public void init() {
		// BG Image
		CustomImage img = new CustomImage(new TextureRegion(BaseEngine.texture("bgTexture")));
		img.x = 0f; img.y = 0f;
		img.width = img.getRegion().getRegionWidth() * BaseEngine.scaleX();
		img.height = img.getRegion().getRegionHeight() * BaseEngine.scaleY();
		getBottomLayer().addActor(img);
		
		container = new Table();
		stage.addActor(container);
		container.width = BaseEngine.screenWidth();
		container.height = BaseEngine.screenHeight() - 80 * BaseEngine.scaleY();

		Group levelsGroup = new Group("levels");
		
		// Integer division comes first, so this gives size/4 rounded down plus one. For 10 levels,
		// 10/4 is 2, and 2.5 rounds to 3 rows.
		int row = Math.round(ChallengeLevelPack.get().levels.size / 4 + 0.5f);
		
		levelsGroup.width = BaseEngine.screenWidth();
		// One spare row of height is added on top of row; every cell and this height are scaled by
		// scaleX.
		levelsGroup.height = (row + 1) * (90 * BaseEngine.scaleX());
		
		levelsGroup.x = 0;
		// Anchors the group to the top of the screen; a group taller than the screen extends below
		// zero and is reached by scrolling.
		levelsGroup.y = BaseEngine.screenHeight() - levelsGroup.height;
		
		for(int i=0; i<ChallengeLevelPack.get().levels.size; i++) {
			int lvlRow = i / 4;
			int lvlCol = i % 4;
			
			final int level = i;
			
			Group lvlGroup = new Group("Level_" + i) {
				@Override
				public boolean touchDown(float x, float y, int pointer) {
					if(ScoreData.get().challengeLevelUnlocked[level] == 1) {
						BaseEngine.setMainScene(new ChallengeGameScreen(level, 2));
					}
					return true;
				}
			};
			
			lvlGroup.width = 90 * BaseEngine.scaleX();
			lvlGroup.height = 90 * BaseEngine.scaleX();
			
			CustomImage lvlBg = UIUtils.createImage("levelbg", "levelbg");
			lvlBg.width = 90 * BaseEngine.scaleX();
			lvlBg.height = 90 * BaseEngine.scaleX();
			lvlGroup.addActor(lvlBg);
			
			if(ScoreData.get().challengeLevelUnlocked[i] == 1) {
				// Show score
				Label lvlScore = new Label("" + ScoreData.get().challengeScores[i], new Label.LabelStyle(
						BaseEngine.font("debussy26"), new Color(1.0f, 0.08f, 0.3f, 1.0f)));
				lvlScore.width = 90 * BaseEngine.scaleX();
				lvlScore.height = 70 * BaseEngine.scaleX();
				lvlScore.y = 20 * BaseEngine.scaleX();
				lvlScore.setAlignment(1);		// center
				lvlGroup.addActor(lvlScore);
			}else {
				// Show lock
				CustomImage lock = UIUtils.createImage("lock", "lock");
				lock.width = 70 * BaseEngine.scaleX();
				lock.height = 70 * BaseEngine.scaleX();
				lock.x = 10 * BaseEngine.scaleX();
				lock.y = 20 * BaseEngine.scaleX();
				lvlGroup.addActor(lock);
			}
			
			Label lvlName = new Label("" + (i+1), new Label.LabelStyle(BaseEngine.font("debussy16"), new Color(0.25f, 0.41f, 1.0f, 1.0f)));
			lvlName.width = 90 * BaseEngine.scaleX();
			lvlName.height = 20 * BaseEngine.scaleX();
			lvlName.y = 15 * BaseEngine.scaleX();
			lvlName.setAlignment(1);		// center
			lvlGroup.addActor(lvlName);
			
			// Columns are 90 wide with 30 gaps, starting 15 in, so column 3 begins at 15 + 3 × 120
			// = 375 units.
			lvlGroup.x = 15 * BaseEngine.scaleX() + lvlCol * (lvlGroup.width + 30 * BaseEngine.scaleX());
			// Rows are laid out downward from the group's top. Row 0 sits 10 units (scaleY) plus
			// one cell height below the top edge.
			lvlGroup.y = levelsGroup.height - 10 * BaseEngine.scaleY() - (lvlRow + 1) * lvlGroup.height;
			
			levelsGroup.addActor(lvlGroup);
		}
		
		// The container fills the screen except for 80 units, and the pane fills the container, so
		// the taller level group scrolls inside it.
		FlickScrollPane scroll = new FlickScrollPane(levelsGroup);
		
		container.add(scroll).expand().fill();
	}

	@Override
	public boolean onKeyDown(int keycode) {
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			BaseEngine.setMainScene(new MenuScreen());
		}
		
		return super.onKeyDown(keycode);
	}

}
