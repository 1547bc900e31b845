/*
 * Plays a classic game on a board built by hand. It clears the layer and the grid, places balls
 * with put() at the board's own cell positions, then checks scoring, when rows arrive, game over,
 * the saved high score and replay.
 */
package com.pridano.fruitshooter.screen;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.pridano.fruitshooter.popup.ClassicGameOverPopup;
import com.pridano.fruitshooter.ui.Ball;
import org.junit.Test;

public class ClassicGameTest extends PlayBase {
	ClassicGameScreen s;

	/**
	 * Each ball goes into both the grid and the middle layer; the test's own setup cleared that
	 * layer's children before placing them.
	 */
	void put(int row, int col, int type) {
		Ball b = new Ball(type);
		b.width = b.height = 53;
		b.originX = b.originY = 26.5f;
		Vector2 p = s.uiBoard.getBallPosition(row, col);
		b.x = p.x;
		b.y = p.y;
		s.uiBoard.balls[row][col] = b;
		s.getMiddleLayer().addActor(b);
	}

	@Test
	public void matchScoresRowsComeAndGameOverKeepsHighScore() {
		save("CLASSIC_SCORE", 30);
		startGame();
		tap("btnclassic");
		s = (ClassicGameScreen) screen();
		// o is a type other than t, cycling through 1 to 6; for example, t 6 gives o 1.
		int t = shotType(s.shootMan), o = t % 6 + 1;
		s.getMiddleLayer().children.clear();
		Ball[][] b = s.uiBoard.balls = new Ball[13][8];
		put(0, 0, o);
		put(0, 3, t);
		put(0, 4, t);
		put(1, 2, o);
		put(2, 2, o);
		run(11000);
		assertNull(b[0][1]);
		tap(240, 100);
		// The shot joins the two type-t balls at (0,3) and (0,4). Both vanish, the o ball at (2,2)
		// goes too, and the score reads 50.
		assertTrue(shows(s, "Score: 50"));
		assertNull(b[0][3]);
		assertNull(b[0][4]);
		assertNull(b[2][2]);
		Ball kept = b[0][0];
		run(7000);
		assertNull(b[0][1]);
		run(2000);
		// No row arrives during run(7000). After two more seconds, the ball at (0,0) has moved to
		// (1,0) and a new top row is in place.
		assertSame(kept, b[1][0]);
		assertNotNull(b[0][7]);
		// With a ball in row 11, the next row that arrives ends the game. The popup then shows 50
		// against the earlier 30, and 50 is stored.
		b[11][0] = kept;
		run(12000);
		assertTrue(popup() instanceof ClassicGameOverPopup);
		assertTrue(shows(popup(), "Score: 50"));
		assertTrue(shows(popup(), "Last High Score: 30"));
		assertEquals(50, pref().getInteger("CLASSIC_SCORE", 0));
		tap("replay");
		assertNull(popup());
		assertNotSame(s, screen());
		s = (ClassicGameScreen) screen();
		assertTrue(shows(s, "High Score: 50"));
		tap(240, 100);
		// After replay, a ball placed in row 12 ends the game within run(2000).
		s.uiBoard.balls[12][0] = kept;
		run(2000);
		assertTrue(popup() instanceof ClassicGameOverPopup);
		tap("menu");
		assertTrue(screen() instanceof MenuScreen);
		assertNull(popup());
	}
}
