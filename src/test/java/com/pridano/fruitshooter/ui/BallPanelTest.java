/*
 * Tests where a shot ball lands on a BallPanel built from a 12 by 8 grid of types. shoot() places
 * the ball at a cell's x, first at y 0, where checkBall must return -1, then at the cell's height,
 * and returns checkBall's result there. The tests expect 0 when the ball sticks without a match
 * and 1 when it clears.
 */
package com.pridano.fruitshooter.ui;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.screen.ChallengeGameScreen;
import org.junit.Test;

public class BallPanelTest extends GameTestBase {
	BallPanel p;

	int shoot(int type, int r, int c) {
		Ball b = new Ball(type);
		b.width = b.height = 53;
		b.originX = b.originY = 26.5f;
		b.beShooted(0);
		b.x = 8 + 27 * (r % 2) + 54 * c;
		b.y = 0;
		p.setShootingBall(b);
		assertEquals(-1, p.checkBall(0));
		// Row 0 sits at y 681, and each row lies 47 lower.
		b.y = 681 - 47 * r;
		return p.checkBall(0);
	}

	@Test
	public void landedBallClearsMatchesOfThreeAndDropsDetached() {
		startGame();
		ChallengeGameScreen s = new ChallengeGameScreen(0, 1);
		s.init();
		int[][] d = new int[12][8];
		d[0][0] = 2;
		d[0][4] = 5;
		d[1][1] = 3;
		d[1][3] = 2;
		p = new BallPanel(d, s);
		assertEquals(0, shoot(2, 0, 1));
		assertEquals(5, p.getBallCount());
		// The three 2s in row 0 clear and the 3 at (1,1) drops. The 5 and the 2 at (1,3) remain,
		// with the score at 45.
		assertEquals(1, shoot(2, 0, 2));
		assertEquals(45, p.getScore());
		assertEquals(2, p.getBallCount());
		assertEquals(0, shoot(1, 0, 0));
		// After a type-1 ball lands, the panel holds types 1, 2 and 5.
		assertEquals("[1, 2, 5]", p.getCurNumOfTypes().toString());
		assertEquals(3, p.getBallCount());

		d = new int[12][8];
		d[0][0] = d[1][0] = 3;
		d[0][1] = d[0][2] = 1;
		d[10][0] = 4;
		p = new BallPanel(d, s);
		assertEquals(0, shoot(4, 11, 0));
		// The 4 under (10,0) makes only two, so it sticks. The 3 at (2,1) joins the 3s at (0,0)
		// and (1,0) and clears them, and the two 4s drop as well, leaving the two 1s.
		assertEquals(1, shoot(3, 2, 1));
		assertEquals(2, p.getBallCount());
	}
}
