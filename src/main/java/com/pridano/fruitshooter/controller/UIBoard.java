/*
 * Keeps the 13 by 8 hex grid of ball actors for the classic game, along with the rules for
 * snapping, matching and dropping balls. checkBall turns a flying ball's screen position into a
 * cell and pins the ball on contact. checkFallings then removes a same-type group of three or
 * more, plus every ball no longer linked to the top row, scoring ten per ball. addRow pushes the
 * whole board down a row and fills a fresh top row. Cleared balls fade out through tweens and are
 * detached from the screen layer in tween callbacks, and the screen is notified after a short
 * delay; generateBoard must run before checkBall, since it fills rowsY.
 */
package com.pridano.fruitshooter.controller;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.accessor.ActorAccessor;
import com.pridano.fruitshooter.screen.ClassicGameScreen;
import com.pridano.fruitshooter.ui.Ball;
import com.pridano.fruitshooter.ui.BallPanel.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

public class UIBoard {
	public static final int NUM_COL = 8;
	public static final int NUM_ROW = 13;
	public static final int NUM_BALL_TYPE = 6;
	public static final int INIT_ROW = 4;
	/**
	 * Indexed [row][col]; null means an empty cell.
	 */
	public Ball[][] balls;
	
	/**
	 * Screen y of each row, set by generateBoard and read by getBallPosition(Ball).
	 */
	float[] rowsY;
	float[] colsX;
	ClassicGameScreen screen;
	/**
	 * Work stack and visited list for the flood fills, cleared at the start of each fill.
	 */
	Stack<Position> checkList = new Stack<Position>();
	List<Position> checked = new ArrayList<Position>();
	
	/**
	 * Cell where the last shot ball landed; set by checkBall and read by checkFallings.
	 */
	public Position shootingPos;
	
	public UIBoard(ClassicGameScreen screen) {
		this.screen = screen;
		balls = new Ball[NUM_ROW][NUM_COL];
		rowsY = new float[NUM_ROW];
		colsX = new float[NUM_COL];
		removes = new ArrayList<Position>();
	}
	
	public void generateBoard() {
		for (int i = 0; i < INIT_ROW; i++) {
			for (int j = 0; j < NUM_COL; j++) {
				// Types are drawn from 1 to NUM_BALL_TYPE inclusive.
				balls[i][j] = createBall(i, j, MathUtils.random(1, NUM_BALL_TYPE));
				screen.getMiddleLayer().addActor(balls[i][j]);
			}
		}
		
		for (int i = 0; i < NUM_ROW; i++) {
			// Matches the y formula of getBallPosition(row, col): row 0 is 47 scaled units below
			// the top bar, and each following row is 47 lower.
			rowsY[i] = BaseEngine.screenHeight() - screen.topBar.height - (i+1)*47 * BaseEngine.scaleX();
		}
		
		for (int i = 0; i < NUM_COL; i++) {
			colsX[i] = 8 * BaseEngine.scaleX() + (i * 54) * BaseEngine.scaleX();
		}
	}
	
	public boolean addRow() {
		// Nothing changes and false is returned when the lowest occupied row is NUM_ROW - 2.
		// getLowestRow also returns 0 for an empty board.
		if(getLowestRow() != NUM_ROW - 2) {
			// Rows are moved bottom-up so a ball is never overwritten by the row above before it
			// has moved itself. Moving also flips each row's parity, so the tween shifts every
			// ball half a cell sideways as well as down.
			for (int i = NUM_ROW - 2; i >= 0; i--) {
				for (int j = 0; j < NUM_COL; j++) {
					if(balls[i][j] != null) {
						balls[i+1][j] = balls[i][j];
						balls[i][j] = null;
						
						Vector2 pos = getBallPosition(i + 1, j);
						Tween.to(balls[i+1][j], ActorAccessor.POSITION_XY, 100).target(pos.x, pos.y).start(BaseEngine.getTweenManager());
					}
				}
			}
			
			for (int i = 0; i < NUM_COL; i++) {
				// New balls start at the top edge of the screen and slide down into row 0.
				final Ball b = createBall(0, i, MathUtils.random(1, NUM_BALL_TYPE));
				b.y = BaseEngine.screenHeight();
				balls[0][i] = b;
				screen.getMiddleLayer().addActor(balls[0][i]);
				
				Vector2 pos = getBallPosition(0, i);
				Tween.to(b, ActorAccessor.POSITION_XY, 100).target(pos.x, pos.y).start(BaseEngine.getTweenManager());
			}
			
			// The parity flip changes which cells touch, so some balls may lose their link to the
			// top row; those are dropped here.
			List<Position> fallings = getFallingList();
			if(fallings.size() > 0) {
				BaseEngine.getSoundManager().playSound("sndCollect");
				
				for (int i = 0; i < fallings.size(); i++) {
					Position rmPos = fallings.get(i);
					final Ball b = balls[rmPos.row][rmPos.col];
					balls[rmPos.row][rmPos.col] = null;
					
					screen.addEffect(b.x+b.originX, b.y+b.originY);
					
					Tween.to(b, ActorAccessor.OPACITY, 100).target(0f).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							screen.getMiddleLayer().removeActor(b);
						}
					}).start(BaseEngine.getTweenManager());
				}
			}
			
			// Fires after the 100-unit tweens end, so addRowComplete sees the finished layout.
			Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					screen.addRowComplete();
				}
			}).delay(150).start(BaseEngine.getTweenManager());
			
			return true;
		}
		return false;
	}
	
	public int getLowestRow() {
		for (int i = NUM_ROW - 1; i >= 0; i--) {
			for (int j = 0; j < NUM_COL; j++) {
				if(balls[i][j] != null) {
					return i;
				}
			}
		}
		return 0;
	}
	
	public void checkFallings() {
		// Always holds at least one entry, since the landing cell itself is added first.
		List<Position> removes = getRemoveList(shootingPos);
		
		int score = 0;
		
		if(removes.size() >= 3) {
			for (int i = 0; i < removes.size(); i++) {
				Position rmPos = removes.get(i);
				final Ball b = balls[rmPos.row][rmPos.col];
				balls[rmPos.row][rmPos.col] = null;
				
				screen.addEffect(b.x+b.originX, b.y+b.originY);
				
				Tween.to(b, ActorAccessor.OPACITY, 100).target(0f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						screen.getMiddleLayer().removeActor(b);
					}
				}).start(BaseEngine.getTweenManager());
			}
			// Counted before getFallingList, which clears and refills the same shared list.
			score += removes.size();
			
			// Runs after the matched cells are nulled, so balls that hung only from the group are
			// found to be detached.
			List<Position> fallings = getFallingList();
			for (int i = 0; i < fallings.size(); i++) {
				Position rmPos = fallings.get(i);
				final Ball b = balls[rmPos.row][rmPos.col];
				balls[rmPos.row][rmPos.col] = null;
				
				screen.addEffect(b.x+b.originX, b.y+b.originY);
				
				Tween.to(b, ActorAccessor.OPACITY, 100).target(0f).setCallback(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						screen.getMiddleLayer().removeActor(b);
					}
				}).start(BaseEngine.getTweenManager());
			}
			score += fallings.size();
			
			final int totalScore = score;
			BaseEngine.getSoundManager().playSound("sndCollect");
			
			Tween.call(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					screen.fallingComplete();
					// Ten points per ball; for example, 4 matched plus 2 falling gives 60.
					screen.addScore(totalScore*10);
				}
			}).delay(150).start(BaseEngine.getTweenManager());
		} else {
			// Since removes is never empty here, fallingComplete still runs for a shot that
			// matched fewer than three.
			BaseEngine.getSoundManager().playSound("sndStick");
			if(removes.size() > 0) {
				screen.fallingComplete();
			}
		}
	}
	
	public void checkBall(Ball shootingBall) {
		Position pos = getBallPosition(shootingBall);
		
		Vector<Position> neighbors = BoardUtils.getNeighbors(pos);

		// && binds before ||, so the ball stops when it touches a neighbor and its cell is free,
		// or when it reaches row 0 and that cell is free. If getBallPosition found no free cell
		// nearby, the ball keeps flying.
		if(BoardUtils.checkCollisions(shootingBall, pos, neighbors, balls) && balls[pos.row][pos.col] == null || pos.row == 0 && balls[pos.row][pos.col] == null) {
			shootingBall.stopFlying();
			
			Vector2 ballPos = getBallPosition(pos.row, pos.col);
			shootingBall.x = ballPos.x;
			shootingBall.y = ballPos.y;
			
			// From here the ball belongs to the grid, and screen.shootingBall is cleared so the
			// ball is not moved again.
			balls[pos.row][pos.col] = shootingBall;
			screen.shootingBall = null;
			shootingPos = pos;
			screen.gameState = ClassicGameScreen.GAME_STATE.waitProcessing;
			
			checkFallings();
		}
	}
	
	// Shared result list of getRemoveList and getFallingList
	List<Position> removes;
	/**
	 * Runs a depth-first fill from the landing cell over neighbors of the same type as the ball
	 * there, adding the start cell first. Duplicates are filtered with contains, which relies on
	 * Position.equals.
	 */
	private List<Position> getRemoveList(Position shootingPos) {
		removes.clear();
		
		checkList.clear();
		checkList.push(shootingPos);
		
		// Must be non-null; checkBall places the ball before this runs.
		Ball firstBall = balls[shootingPos.row][shootingPos.col];
		
		checked.clear();
		
		while(!checkList.empty()) {
			Position curPos = checkList.pop();
			
			removes.add(curPos);
			checked.add(curPos);
			
			Vector<Position> neighbors = BoardUtils.getNeighborsForFalling(curPos);
			
			for (int i = 0; i < neighbors.size(); i++) {
				Position nPos = neighbors.get(i);
				if(balls[nPos.row][nPos.col] != null) {
					if(balls[nPos.row][nPos.col].getType() == firstBall.getType()) {
						if(!checked.contains(nPos) && !checkList.contains(nPos)) {
							checkList.push(nPos);
						}
					}
				}
			}
		}
		
		return removes;
	}
	
	/**
	 * Returns every occupied cell that cannot be reached from row 0 through occupied neighbors.
	 * For example, a ball at (3,0) whose neighbors are all empty is listed.
	 */
	private List<Position> getFallingList() {
		removes.clear();
		
		checkList.clear();
		checked.clear();
		
		// Flood fill from the top row; anything not reached is detached
		for (int i = 0; i < NUM_COL; i++) {
			if(balls[0][i] != null) {
				checkList.push(new Position(0, i));
			}
		}
		
		while(!checkList.empty()) {
			Position curPos = checkList.pop();
			checked.add(curPos);
			
			Vector<Position> neighbors = BoardUtils.getNeighborsForFalling(curPos);
			
			for (int i = 0; i < neighbors.size(); i++) {
				Position nPos = neighbors.get(i);
				if(balls[nPos.row][nPos.col] != null) {
					if(!checked.contains(nPos) && !checkList.contains(nPos)) {
						checkList.push(nPos);
					}
				}
			}
		}
		
		for (int i = 0; i < NUM_ROW; i++) {
			for (int j = 0; j < NUM_COL; j++) {
				Position pos = new Position(i, j);
				if(balls[i][j] != null && !checked.contains(pos)) {
					removes.add(pos);
				}
			}
		}
		
		return removes;
	}
	
	/**
	 * Maps a ball's screen position to a free cell near it.
	 */
	public Position getBallPosition(Ball b) {
		Position pos = new Position();
		int row = NUM_ROW - 1;
		int col;
		for (int i = 0; i < NUM_ROW; i++) {
			// rowsY falls as i rises, so the winning row is the first whose line, raised by a
			// sixth of the ball height, lies below the ball's center. A center below every line
			// maps to the last row.
			if(b.y+b.originY > rowsY[i] + b.height/6) {
				row = i;
				break;
			}
		}
		
		// Odd rows are shifted right by half a cell
		col = (int)((b.x-((8-27) + ((row%2)*27)) * BaseEngine.scaleX())/(54 * BaseEngine.scaleX()));
		// The column formula subtracts half a cell extra so that truncation rounds to the nearest
		// column. In an even row, x = 150 scaled gives (150+19)/54 ≈ 3.1, so column 3, whose left
		// edge at 170 is nearer than column 2 at 116. These clamps handle balls beyond either
		// edge.
		if (col < 0) col = 0;
		if (col > NUM_COL-1) col = NUM_COL-1;
		
		// If the cell is taken, this tries right, left, below, below-right and below-left in that
		// order. When all are taken, the occupied cell is returned and checkBall will not place
		// the ball.
		if(balls[row][col] != null) {
			if(col < NUM_COL - 1 && balls[row][col+1] == null) {
				col = col + 1;
			} else if(col > 0 && balls[row][col-1] == null) {
				col = col - 1;
			} else if(row < NUM_ROW - 1 && balls[row+1][col] == null) {
				row = row + 1;
			} else if(row < NUM_ROW - 1 && col < NUM_COL - 1 && balls[row+1][col+1] == null) {
				row = row + 1;
				col = col + 1;
			} else if(row < NUM_ROW - 1 && col > 0 && balls[row+1][col-1] == null) {
				row = row + 1;
				col = col - 1;
			}
		}
		
		pos.col = col;
		pos.row = row;
		
		return pos;
	}
	
	private Ball createBall(int i, int j, int type) {
		Ball ball = new Ball(type);
		ball.width = 53 * BaseEngine.scaleX();
		ball.height = 53 * BaseEngine.scaleX();
		// The origin is the center, so x + originX and y + originY give the center point used for
		// effects.
		ball.originX = ball.width/2;
		ball.originY = ball.height/2;
		
		Vector2 pos = getBallPosition(i, j);
		ball.x = pos.x;
		ball.y = pos.y;
		
		return ball;
	}
	
	public Vector2 getBallPosition(int row, int col) {
		Vector2 pos = new Vector2();
		
		pos.y = BaseEngine.screenHeight() - screen.topBar.height - (row+1)*47 * BaseEngine.scaleX();
		
		// Odd rows start 27 scaled units further right, half of the 54-unit column spacing; for
		// example, row 0, col 0 is at 8 and row 1, col 0 is at 35.
		if(row%2 == 0) {
			pos.x = 8 * BaseEngine.scaleX() + col * 54 * BaseEngine.scaleX();
		} else {
			pos.x = 35 * BaseEngine.scaleX() + col * 54 * BaseEngine.scaleX();
		}
		
		return pos;
	}
}
