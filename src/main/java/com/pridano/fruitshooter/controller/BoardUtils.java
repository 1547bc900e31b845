/*
 * Neighbor lookup and contact testing on the hexagonal ball grid of 13 rows by 8 columns, where
 * odd rows sit half a cell to the right. Both neighbor methods write into one static vector and
 * return it, so each call wipes the previous result. A caller must finish with the vector before
 * calling either method again. checkCollisions walks such a vector against the ball grid to decide
 * whether a moving ball touches a placed one.
 */
package com.pridano.fruitshooter.controller;

import com.pridano.fruitshooter.ui.Ball;
import com.pridano.fruitshooter.ui.BallPanel.Position;

import java.util.Vector;

public class BoardUtils {
	// Shared result buffer, reused by every call
	static Vector<Position> neighbors = new Vector<Position>();
	public static Vector<Position> getNeighbors(Position pos) {
		neighbors.clear();
		int row = pos.row, col = pos.col;
		
		// Even rows lean left, so their diagonal neighbors above and below are at col-1 and col.
		// For (2,3) the result is (2,2), (1,2), (3,2), (2,4), (1,3), (3,3). The bounds keep rows
		// within 0..12 and columns within 0..7, so edge cells get fewer entries.
		if(row%2 == 0){
			if(col > 0) {
				neighbors.add(new Position(row, col-1));
				
				if(row > 0) {
					neighbors.add(new Position(row-1, col-1));
				}
				
				if(row < 12) {
					neighbors.add(new Position(row+1, col-1));
				}
			}
			
			if(col < 7) {
				neighbors.add(new Position(row, col+1));
			}
			
			if(row > 0) {
				neighbors.add(new Position(row-1, col));
			}
			
			if(row < 12) {
				neighbors.add(new Position(row+1, col));
			}
		}
		else{
			if(col > 0) {
				neighbors.add(new Position(row, col-1));
			}
			
			if(col < 7) {
				neighbors.add(new Position(row, col+1));
				
				if(row > 0) {
					neighbors.add(new Position(row-1, col+1));
				}
				
				if(row < 12) {
					neighbors.add(new Position(row+1, col+1));
				}
			}
			
			if(row > 0) {
				neighbors.add(new Position(row-1, col));
			}
			
			if(row < 12) {
				neighbors.add(new Position(row+1, col));
			}
		}

		return neighbors;
	}
	
	/**
	 * Uses the same neighbor rule as getNeighbors and the same shared vector; the flood fills in
	 * UIBoard call this one.
	 */
	public static Vector<Position> getNeighborsForFalling(Position pos) {
		neighbors.clear();
		int row = pos.row, col = pos.col;
		
		if(row%2 == 0){
			if(col > 0) {
				neighbors.add(new Position(row, col-1));
				
				if(row > 0) {
					neighbors.add(new Position(row-1, col-1));
				}
				
				if(row < 12) {
					neighbors.add(new Position(row+1, col-1));
				}
			}
			
			if(col < 7) {
				neighbors.add(new Position(row, col+1));
			}
			
			if(row > 0) {
				neighbors.add(new Position(row-1, col));
			}
			
			if(row < 12) {
				neighbors.add(new Position(row+1, col));
			}
		}
		else{
			if(col > 0) {
				neighbors.add(new Position(row, col-1));
			}
			
			if(col < 7) {
				neighbors.add(new Position(row, col+1));
				
				if(row > 0) {
					neighbors.add(new Position(row-1, col+1));
				}
				
				if(row < 12) {
					neighbors.add(new Position(row+1, col+1));
				}
			}
			
			if(row > 0) {
				neighbors.add(new Position(row-1, col));
			}
			
			if(row < 12) {
				neighbors.add(new Position(row+1, col));
			}
		}

		return neighbors;
	}
	
	/**
	 * Returns true at the first occupied neighbor cell that b.hitBall reports as touching. Empty
	 * cells are skipped, and an empty vector yields false. Every position in the vector must lie
	 * inside balls.
	 */
	public static boolean checkCollisions(Ball b, Position p, Vector<Position> neighbors, Ball[][] balls) {
		boolean result = false;
		
		for (int i = 0; i < neighbors.size(); i++) {
			Position pos = neighbors.elementAt(i);
			Ball current = balls[pos.row][pos.col];
			if(current != null) {
				if(b.hitBall(current)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
}
