/*
 * Holds a 12-row by 8-column offset grid of fruit balls built from an int layout, moves a single
 * in-flight shot each frame and snaps it into a free cell when it touches a neighbour or reaches
 * row 0. After snapping, it clears the same-type group around the landing cell if it has three or
 * more balls, then clears every ball no longer linked to row 0. checkBall drives this:
 * getBallPosition maps the shot to a cell, getNeighbors and checkCollisions test contact, and
 * getRemoveList and getFallingList find what to clear. Score, ball count and the set of types
 * still on the grid are kept here and read through getters.
 */
package com.pridano.fruitshooter.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.accessor.ActorAccessor;
import com.pridano.engine.ui.CustomImage;
import com.pridano.fruitshooter.screen.ChallengeGameScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

public class BallPanel extends Group {
	/**
	 * Layout grid: values above 0 are ball types, other values leave the cell empty. init reads 8
	 * columns from each row, so every row needs at least 8 entries, and there can be at most 12
	 * rows.
	 */
	private int [][] data;
	/**
	 * Live grid indexed [row][col]. A null cell is empty, and every scan treats null as free.
	 */
	private Ball[][] balls;
	/**
	 * Vertical position used for row i, matching the y that init gives balls in that row.
	 */
	float [] rowsY;
	/**
	 * Column x positions for even rows. Odd rows sit 27 scaled units further right.
	 */
	float [] colsX;
	/**
	 * The in-flight ball, or null when nothing is flying; checkBall sets it back to null once it
	 * lands.
	 */
	Ball shootingBall;
	ChallengeGameScreen screen;

	/**
	 * Cell coordinate. equals compares row and col, which lets the List and Stack contains checks
	 * in the flood fills match cells created separately.
	 */
	public static class Position {
		public Position(){
			
		}
		public Position(int row, int col) {
			super();
			this.row = row;
			this.col = col;
		}
		public int row;
		public int col;
		
		@Override
		public boolean equals(Object obj) {
			boolean same = false;
			if(obj instanceof Position){
				Position pos = (Position)obj;
				if(this.row == pos.row && this.col==pos.col){
					same = true;
				}
			}
			return same;
		}
		@Override
		public String toString() {
			return "[row: "+row+"; col: "+col+"]";
		}
	}

	private List<Ball> removeBalls;

	
	public BallPanel(int[][] data, ChallengeGameScreen screen) {
		this.screen = screen;
		// These collections must exist before init runs, because init fills curNumOfTypes.
		this.initNumOfTypes = new ArrayList<Integer>();
		this.curNumOfTypes = new HashSet<Integer>();
		this.data = data;
		this.balls = new Ball[12][8];
		this.rowsY = new float[12];
		this.colsX = new float[8];
		init();
		removeBalls = new ArrayList<Ball>();
	}
	
	/**
	 * Number of balls in the grid: raised for each layout ball and each landed shot, lowered for
	 * each cleared ball.
	 */
	int numBubble;

	int score;
	
	/**
	 * initNumOfTypes is a snapshot of the types in the starting layout. curNumOfTypes is rebuilt
	 * after every landing.
	 */
	List<Integer> initNumOfTypes;
	Set<Integer> curNumOfTypes;

	public void init() {
		this.width = BaseEngine.screenWidth();
		this.height = BaseEngine.screenHeight();
		this.originX = this.width / 2;
		this.originY = this.height / 2;		
		topBar = new CustomImage(new TextureRegion(BaseEngine.texture("topbar")));
		topBar.width = BaseEngine.screenWidth();
		topBar.height = 32*BaseEngine.scaleY();
		topBar.x = 0;
		topBar.y = BaseEngine.screenHeight() - topBar.height;
		addActor(topBar);
		
		for(int i=0;i<data.length;i++){
			int row[] = data[i];
			int colNum = 8;
			Ball balls_rows[] = new Ball[colNum];
			for(int j=0;j<colNum;j++){
				if(row[j]>0){
					Ball b = new Ball(row[j]);
					b.width = 53*BaseEngine.scaleX();
					b.height = 53*BaseEngine.scaleX();
					b.originX = b.width/2;
					b.originY = b.height/2;
					// Rows step down 47 scaled units from under the top bar, while balls are 53
					// wide, so rows overlap for hex packing. At scale 1 with height 800: topBar is
					// 32, so row 0 sits at 721 and row 1 at 674.
					b.y = height - topBar.height - (i+1)*47*BaseEngine.scaleX();
					// Even rows start at 8 and odd rows at 35. The difference of 27 is half the 54
					// column pitch.
					if(i%2==0){
						b.x = 8*BaseEngine.scaleX() + j*54*BaseEngine.scaleX();
					}else {
						b.x = 35*BaseEngine.scaleX() + j*54*BaseEngine.scaleX();						
					}
					this.addActor(b);
					balls_rows[j] = b;	
					numBubble++;
					curNumOfTypes.add(row[j]);
				}
				else {
					balls_rows[j] = null;
				}
			}
			balls[i] = balls_rows;
		}
		for(int i=0;i<12;i++){
			rowsY[i] = height - topBar.height - (i+1)*47*BaseEngine.scaleX();
		}
		for(int i=0;i<8;i++){
			colsX[i] = 8*BaseEngine.scaleX() + i*54*BaseEngine.scaleX();
		}
		// Taken after the loop so it holds exactly the types present at start.
		this.initNumOfTypes.addAll(this.curNumOfTypes);
	}   
	/**
	 * Returns up to six in-bounds neighbours for the offset layout. The diagonal neighbours of
	 * even rows are at col-1 and col, and those of odd rows at col and col+1. Example: odd cell
	 * (1,7) yields only (1,6), (0,7) and (2,7).
	 */
	private Vector<Position> getNeighbors(Position pos){
		Vector<Position> neighbors = new Vector<BallPanel.Position>();
		int row = pos.row;
		int col = pos.col;
		if(row%2==0){
			if(col>0){
				neighbors.add(new Position(row, col-1));
				if(row>0) neighbors.add(new Position(row-1, col-1));
				if(row<11)neighbors.add(new Position(row+1, col-1));
			}
			if(col<7) neighbors.add(new Position(row, col+1));
			if(row>0) neighbors.add(new Position(row-1, col));
			if(row<11) neighbors.add(new Position(row+1, col));
		}
		else {
			if(col>0){
				neighbors.add(new Position(row, col-1));						
			}
			if(col<7){
				neighbors.add(new Position(row, col+1));	
				if(row>0) neighbors.add(new Position(row-1, col+1));
				if(row<11) neighbors.add(new Position(row+1, col+1));
			}
			if(row>0) neighbors.add(new Position(row-1, col));
			if(row<11) neighbors.add(new Position(row+1, col));
		}
		return neighbors;
	}
	
	
	/**
	 * Same adjacency rule as getNeighbors, used by both flood fills.
	 */
	private Vector<Position> getNeighborsForFalling(Position pos){
		Vector<Position> neighbors = new Vector<BallPanel.Position>();
		int row = pos.row;
		int col = pos.col;
		if(row%2==0){
			if(col>0){
				neighbors.add(new Position(row, col-1));
				if(row>0) neighbors.add(new Position(row-1, col-1));
				if(row<11) neighbors.add(new Position(row+1, col-1));
			}
			if(col<7) neighbors.add(new Position(row, col+1));
			if(row>0) neighbors.add(new Position(row-1, col));
			if(row<11) neighbors.add(new Position(row+1, col));
		}
		else {
			if(col>0){
				neighbors.add(new Position(row, col-1));						
			}
			if(col<7){
				neighbors.add(new Position(row, col+1));	
				if(row>0) neighbors.add(new Position(row-1, col+1));
				if(row<11) neighbors.add(new Position(row+1, col+1));
			}
			if(row>0) neighbors.add(new Position(row-1, col));
			if(row<11) neighbors.add(new Position(row+1, col));
		}
		return neighbors;
	}
	
	/**
	 * Depth-first flood fill from the landing cell through neighbours of the same type. The result
	 * includes the start cell, so a lone ball gives size 1. The start cell must be occupied, or
	 * firstBall.getType() fails. The checked and checkList tests keep each cell from being listed
	 * twice.
	 */
	private List<Position> getRemoveList(Position shootingPos){
		List<Position> removes = new ArrayList<Position>();
		Stack<Position> checkList = new Stack<BallPanel.Position>();
		checkList.push(shootingPos);
		Ball firstBall = balls[shootingPos.row][shootingPos.col];
		List<Position> checked = new ArrayList<Position>();
		while(!checkList.empty()){
			Position curPos = checkList.pop();
			removes.add(curPos);
			checked.add(curPos);
			Vector<Position> neighbors = getNeighborsForFalling(curPos);
			for(int i=0;i<neighbors.size();i++){
				Position nPos = neighbors.get(i);
				if(balls[nPos.row][nPos.col]!=null)
					if(balls[nPos.row][nPos.col].getType()==firstBall.getType() &&
						!checked.contains(nPos) && !checkList.contains(nPos)){
						checkList.push(nPos);
					}
			}
		}
		return removes;
	}
	
	/**
	 * Floods from every occupied row-0 cell through any occupied neighbour, then lists each
	 * occupied cell the flood never reached, meaning balls hanging free. If row 0 is empty, every
	 * ball is listed.
	 */
	private List<Position> getFallingList(){
		List<Position> fallings = new ArrayList<BallPanel.Position>();
		Stack<Position> checkList = new Stack<BallPanel.Position>(); 
		List<Position> checked = new ArrayList<Position>();
		for(int i=0;i<8;i++){
			if(balls[0][i]!=null){
				checkList.push(new Position(0, i));
			}
		}
		while(!checkList.empty()){
			Position curPos = checkList.pop();
			checked.add(curPos);
			Vector<Position> neighbors = getNeighborsForFalling(curPos);
			for(int i=0;i<neighbors.size();i++){
				Position nPos = neighbors.get(i);
				if(balls[nPos.row][nPos.col]!=null)
					if(!checked.contains(nPos) && !checkList.contains(nPos)){
						checkList.push(nPos);
					}
			}
		}
		for(int row=0;row<12;row++){
			for(int col=0;col<8;col++){
				Position pos = new Position(row, col);
				if(balls[row][col]!=null && !checked.contains(pos)){
					fallings.add(pos);
				}
			}
		}
		return fallings;
	}
	/**
	 * The row is the first one whose rowsY plus a sixth of the ball height lies below the ball's
	 * centre, falling back to 11. The column subtracts the row offset minus half a pitch, so
	 * truncation picks the nearest column. Scale 1, even row, x 70: (70+19)/54 = 1.6, which gives
	 * col 1.
	 */
	public Position getBallPosition(Ball b){
		Position pos = new Position();
		int row = 11;
		for(int i=0;i<12;i++){
			if(b.y+b.originY>rowsY[i]+(b.height/6)){
				row = i;
				break;
			}
		}		
		int col = (int)((b.x - (8+27*(row%2)-27)*BaseEngine.scaleX()) / (54*BaseEngine.scaleX()));
		if(col<0) col = 0;
		if(col>7) col = 7;
		// If the cell is taken, tries right, left, below, below-right, then below-left. If all are
		// full, the occupied cell is returned, and checkBall then refuses to land.
		if(balls[row][col]!=null){
			if(col<7 && balls[row][col+1]==null){
				col++;
			}	
			else if(col>0 && balls[row][col-1]==null){
				col--;
			}	
			else if(row<11 && balls[row+1][col]==null){
				row++;
			}
			else if(row<11 && col<7 && balls[row+1][col+1]==null){
				row++;
				col++;
			}
			else if(row<11 && col>0 && balls[row+1][col-1]==null){
				row++;
				col--;
			}
		}
		pos.col = col;
		pos.row = row;
		return pos;
	}
	
	public int checkBall(float delta){
		if(shootingBall!=null){
			shootingBall.move(delta);
			Position pos = getBallPosition(shootingBall);
			Vector<Position> neighbors = getNeighbors(pos);
			// Lands only on a free cell: either the shot touches an occupied neighbour, or it has
			// reached row 0.
			if((checkCollisions(shootingBall, pos, neighbors) && balls[pos.row][pos.col]==null)|| (pos.row==0 && balls[pos.row][pos.col]==null)){
				shootingBall.stopFlying();
				// Snaps to the same coordinates init uses for that cell, so the landed ball lines
				// up with the grid.
				shootingBall.y = height - topBar.height - (pos.row+1)*47*BaseEngine.scaleX();
				if(pos.row%2==0){					
					shootingBall.x = 8*BaseEngine.scaleX() + pos.col*54*BaseEngine.scaleX();
				}else{
					shootingBall.x = 35*BaseEngine.scaleX() + pos.col*54*BaseEngine.scaleX();	
				}
				balls[pos.row][pos.col] = shootingBall;
				shootingBall = null;
				numBubble++;
				List<Position> removes = getRemoveList(pos);
				// Each cell is nulled at once so the following falling scan ignores it, while the
				// actor fades over 100 and is removed from the group in the tween callback.
				if(removes.size()>=3){
					for(int i=0;i<removes.size();i++){
						Position rmPos = removes.get(i);
						final Ball b = balls[rmPos.row][rmPos.col];						
						balls[rmPos.row][rmPos.col] = null;
						screen.addEffect(b.x+b.originX, b.y+b.originY);
						Tween.to(b,ActorAccessor.OPACITY,100).target(0).setCallback(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								removeActor(b);
							}
						}).start(BaseEngine.getTweenManager());
						score += b.getScore();
						numBubble--;
					}
					// Clears balls cut off from row 0 by the group just removed, scoring them the
					// same way.
					List<Position> fallings = getFallingList();
					for(int i=0;i<fallings.size();i++){
						Position rmPos = fallings.get(i);
						final Ball b = balls[rmPos.row][rmPos.col];						
						balls[rmPos.row][rmPos.col] = null;
						screen.addEffect(b.x+b.originX, b.y+b.originY);
						Tween.to(b,ActorAccessor.OPACITY,100).target(0).setCallback(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								removeActor(b);
							}
						}).start(BaseEngine.getTweenManager());
						score += b.getScore();
						numBubble--;
					}	
					fallings = getFallingList();
					for(int i=0;i<fallings.size();i++){
						Position rmPos = fallings.get(i);
						final Ball b = balls[rmPos.row][rmPos.col];						
						balls[rmPos.row][rmPos.col] = null;
						screen.addEffect(b.x+b.originX, b.y+b.originY);
						Tween.to(b,ActorAccessor.OPACITY,100).target(0).setCallback(new TweenCallback() {
							
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								removeActor(b);
							}
						}).start(BaseEngine.getTweenManager());
						score += b.getScore();
						numBubble--;
					}
				}
				// Rebuilt from the grid so types that were fully cleared drop out.
				curNumOfTypes.clear();
				for(int i=0;i<12;i++){
					for(int j=0;j<8;j++){
						if(balls[i][j]!=null){
							curNumOfTypes.add(balls[i][j].getType());
						}
					}
				}
				// 1 if a group was cleared, 0 if the shot landed without clearing, and -1 (below)
				// while still flying or with no shot.
				return removes.size()>=3 ? 1 : 0;
			}
		}
		return -1;
	}
	
	public void onScore(Ball b){
		 
	}
	
	/**
	 * Moves each pending ball and drops those below y 0. They are collected first and removed
	 * after the loop, since removing from a list while iterating it fails. Returns how many are
	 * still pending.
	 */
	public int checkRemoveBalls(float delta){
		List<Ball> needToRemove = new ArrayList<Ball>();
		for(Ball b: removeBalls){
			b.move(delta);
			if(b.y<0) {
				this.removeActor(b);
				needToRemove.add(b);
				onScore(b);
			}
		}
		removeBalls.removeAll(needToRemove);
		return removeBalls.size();
	}
	
	/**
	 * True as soon as an occupied neighbour cell reports a hit with b; the checks stop at the
	 * first hit.
	 */
	public boolean checkCollisions(Ball b, Position shootingPos, Vector<Position> neighbors){
	   
		for(int i=0;i<neighbors.size();i++){
			Position curPos = neighbors.elementAt(i);
			Ball current = balls[curPos.row][curPos.col];
			if(current!=null && b.hitBall(current)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans rows from 11 upward for the first occupied one and returns its y, offset by the
	 * panel's y. On an empty grid row stays -1, giving the top bar's bottom edge.
	 */
	public float getLowestRowY(){
		int row = -1;
		for(int i = 11;i>=0;i--){
			for(int j=0; j<8; j++){
				if(balls[i][j]!=null){
					row = i;
					break;
				}
			}
			if(row>=0) break;
		}
		return this.y + height - topBar.height - (row+1)*47*BaseEngine.scaleX();
	}
	CustomImage topBar;
	public int getBallCount(){
		return numBubble;
	}
	
	/**
	 * Returns the field itself, so changes made by the caller apply to the panel.
	 */
	public List<Integer> getInitNumOfTypes(){
		return this.initNumOfTypes;
	}
	
	/**
	 * The live set. A caller that adds to it changes this panel's set until checkBall rebuilds it
	 * after the next landing.
	 */
	public Set<Integer> getCurNumOfTypes(){
		return this.curNumOfTypes;
	}
	public Ball getShootingBall() {
		return shootingBall;
	}
	/**
	 * Also adds the ball as a child so it is drawn; checkBall then moves it each frame.
	 */
	public void setShootingBall(Ball shootingBall) {
		this.shootingBall = shootingBall;
		this.addActor(shootingBall);
	}
	public int getScore() {
		return score;
	}
		
}
