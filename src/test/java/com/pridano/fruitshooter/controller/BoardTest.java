/*
 * Tests board geometry and matching on UIBoard and BoardUtils without playing a game. board()
 * fills a 13 by 8 grid from digit strings, placing each ball at the pixel spot the board uses, and
 * dump() flattens rows back to text so expectations read like the grid. The tests cover neighbour
 * lists, collision, matching and dropping, snapping a point to a cell, and adding a row.
 */
package com.pridano.fruitshooter.controller;

import static org.junit.Assert.*;

import com.pridano.fruitshooter.GameTestBase;
import com.pridano.fruitshooter.screen.*;
import com.pridano.fruitshooter.ui.*;
import com.pridano.fruitshooter.ui.BallPanel.Position;
import java.util.*;
import java.util.function.Function;
import org.junit.Test;

public class BoardTest extends GameTestBase {
	UIBoard b;

	/**
	 * Balls are 53 square with their origin at the centre, the size the collision and snapping
	 * checks assume.
	 */
	static Ball ball(int t, float x, float y) {
		Ball o = new Ball(t);
		o.width = o.height = 53;
		o.originX = o.originY = 26.5f;
		o.x = x;
		o.y = y;
		return o;
	}

	static int t(String[] rows, int r, int c) {
		// Returns the digit at row r, column c, or 0 past the end of the string. A '.' yields '.'
		// minus '0', which is negative, and board() makes a ball only when the value is above 0.
		return r < rows.length && c < rows[r].length() ? rows[r].charAt(c) - '0' : 0;
	}

	void board(String... rows) {
		startGame();
		ClassicGameScreen s = new ClassicGameScreen();
		s.init();
		b = new UIBoard(s);
		b.generateBoard();
		for (int r = 0; r < 13; r++)
			for (int c = 0; c < 8; c++) {
				int t = t(rows, r, c);
				// For example, row 1 column 3 is placed at x 8 + 27 + 162 = 197 and y 721 - 47 =
				// 674; odd rows sit half a cell to the right.
				b.balls[r][c] = t > 0 ? ball(t, 8 + 27 * (r % 2) + 54 * c, 721 - 47 * r) : null;
			}
	}

	/**
	 * Gives 8 characters per row for the first n rows: '.' for an empty cell, otherwise the ball
	 * type.
	 */
	String dump(int n) {
		String s = "";
		for (int r = 0; r < n; r++)
			for (Ball o : b.balls[r])
				s += o == null ? "." : o.getType();
		return s;
	}

	static String cells(Vector<Position> v) {
		// The TreeSet sorts and removes duplicates, so the comparison ignores the order of the
		// Vector.
		Set<String> s = new TreeSet<String>();
		for (Position p : v)
			s.add(p.row + "," + p.col);
		return s.toString();
	}

	@Test
	public void neighbours() {
		board();
		// Even row (2,3) links to columns 2 and 3 above and below, while odd row (3,3) links to
		// columns 3 and 4. The edge cells (0,0), (1,7) and (12,7) keep only the neighbours that
		// exist.
		String[] exp = { "[1,2, 1,3, 2,2, 2,4, 3,2, 3,3]", "[2,3, 2,4, 3,2, 3,4, 4,3, 4,4]", "[0,1, 1,0]",
				"[0,7, 1,6, 2,7]", "[11,6, 11,7, 12,6]" };
		int[][] at = { { 2, 3 }, { 3, 3 }, { 0, 0 }, { 1, 7 }, { 12, 7 } };
		for (int i = 0; i < at.length; i++) {
			Position p = new Position(at[i][0], at[i][1]);
			assertEquals(exp[i], cells(BoardUtils.getNeighbors(p)));
			assertEquals(exp[i], cells(BoardUtils.getNeighborsForFalling(p)));
		}
		Vector<Position> n = BoardUtils.getNeighbors(new Position(1, 0));
		// The flying ball at (10, 700) is close to cell (0,0) at (8, 721). It collides only while
		// that cell holds a ball.
		Ball f = ball(1, 10, 700);
		b.balls[0][0] = ball(2, 8, 721);
		assertTrue(BoardUtils.checkCollisions(f, null, n, b.balls));
		b.balls[0][0] = null;
		assertFalse(BoardUtils.checkCollisions(f, null, n, b.balls));
	}

	@Test
	public void classicMatchRemovesThreeAndDropsDetached() {
		board("2...5...", ".3.2....");
		b.checkBall(ball(2, 62, 721));
		assertEquals("22..5....3.2....", dump(2));
		// The second 2 makes three in row 0, and they clear. The 3 at (1,1) loses its links to row
		// 0 and drops, while the 2 at (1,3) stays attached through the 5 at (0,4).
		b.checkBall(ball(2, 116, 721));
		assertEquals("....5......2....", dump(2));
	}

	String at(Function<Ball, Position> f, float x, float y) {
		Position p = f.apply(ball(1, x, y));
		return p.row + "," + p.col;
	}

	@Test
	public void ballSnapsToNearestFreeCell() {
		String[] rows = { "", "", "", "", "", "", "...1", "", "...11", "", "..111" };
		board(rows);
		// UIBoard and a BallPanel built from the same rows must snap each point to the same cell.
		ChallengeGameScreen s = new ChallengeGameScreen(0, 1);
		s.init();
		int[][] d = new int[12][8];
		for (int r = 0; r < 11; r++)
			for (int c = 0; c < 8; c++)
				d[r][c] = t(rows, r, c);
		BallPanel p = new BallPanel(d, s);
		// Moving x from 142.5 to 143.5 switches column 2 to 3. Points off the left and right edges
		// clamp to columns 0 and 7. Points landing on filled cells (6,3), (8,3) and (10,3) move to
		// a free neighbour.
		String exp = "2,2 2,3 3,2 3,3 2,0 2,7 6,4 8,2 11,3 ";
		float[] xy = { 142.5f, 610, 143.5f, 610, 169.5f, 609, 170.5f, 609, -60, 610, 460, 610, 170, 439, 170, 345, 170, 251 };
		String u = "", q = "";
		for (int i = 0; i < xy.length; i += 2) {
			u += at(b::getBallPosition, xy[i], xy[i + 1]) + " ";
			q += at(p::getBallPosition, xy[i], xy[i + 1]) + " ";
		}
		assertEquals(exp, u);
		assertEquals(exp, q);
		// A point below the board snaps to the last row, 12.
		assertEquals("12,0", at(b::getBallPosition, -60, 0));
		// Row 3, column 2: x is 8 + 27 + 108 = 143 and y is 721 - 141 = 580.
		assertEquals("[143.0:580.0]", b.getBallPosition(3, 2).toString());
		assertEquals("[116.0:627.0]", b.getBallPosition(2, 2).toString());
	}

	@Test
	public void addRowShiftsDownAndStopsAboveLastRow() {
		board("1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "2");
		assertEquals(10, b.getLowestRow());
		// After the animation in run(500), each ball sits one row lower and a random row of types
		// 1 to 6 fills row 0 at y 721. With the lowest ball now in row 11, a second addRow returns
		// false and leaves the grid as it was.
		assertTrue(b.addRow());
		run(500);
		String col = "";
		for (int r = 1; r < 12; r++)
			col += r < 11 ? "1......." : "2.......";
		assertEquals(col, dump(12).substring(8));
		assertTrue(dump(1).matches("[1-6]{8}"));
		assertEquals(721, b.balls[0][7].y, .01);
		assertEquals(11, b.getLowestRow());
		assertFalse(b.addRow());
		assertEquals(col, dump(12).substring(8));
	}
}
