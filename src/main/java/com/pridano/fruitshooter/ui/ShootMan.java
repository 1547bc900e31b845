/*
 * Draws a shooter figure (body, head and a rotatable launcher) that holds a loaded ball centred on
 * the launcher pivot and a smaller preview ball of the next type. reload replaces the loaded ball,
 * either with a random type or with the preview's type, and always makes a new preview. shoot
 * rotates the launcher to the aim angle and, when that 0.1 rotation completes, launches curBall
 * and passes it to the OnShooted callback. getDelta and getCenter measure from the loaded ball's
 * centre for aiming.
 */
package com.pridano.fruitshooter.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.RotateTo;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomImage;
import com.pridano.engine.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ShootMan extends Group{
	/**
	 * Ball resting on the launcher pivot; replaced by every reload.
	 */
	Ball curBall;
	/**
	 * Preview of the next ball, drawn at 24 scaled units instead of 53.
	 */
	Ball waitingBall;
	CustomImage control;
	CustomImage head;
	public ShootMan(){
		init();		
	}
	
	private void init(){
		this.width = 100*BaseEngine.scaleX();
		this.height = 147*BaseEngine.scaleY();
		
		CustomImage body = UIUtils.createImage("manbody", "manbody");
		body.x = (this.width - body.getRegion().getRegionWidth() * BaseEngine.scaleX()) / 2;
		body.y = 0;
		body.originX = body.getRegion().getRegionWidth() * BaseEngine.scaleX() / 2;
		body.originY = 0;
		body.width = 71 * BaseEngine.scaleX();
		body.height = 76 * BaseEngine.scaleY();
		this.addActor(body);
		
		head = UIUtils.createImage("manhead", "manhead");
		head.x = (this.width - head.getRegion().getRegionWidth() * BaseEngine.scaleX()) / 2 + 1;
		head.y = 75 * BaseEngine.scaleY();
		head.originX = head.getRegion().getRegionWidth() * BaseEngine.scaleX() / 2;
		head.originY = 0;
		head.width = 82 * BaseEngine.scaleX();
		head.height = 80 * BaseEngine.scaleY();
		this.addActor(head);
		
		control = UIUtils.createImage("shot1", "shot1");
		control.x = (this.width - 99*BaseEngine.scaleX()) / 2;
		control.y = 20*BaseEngine.scaleX();
		// Pivot near the middle of the 99x84 launcher image. Rotation turns around it, and curBall
		// is centred on it.
		control.originX = 49*BaseEngine.scaleX();
		control.originY = 42*BaseEngine.scaleX();
		control.width = 99*BaseEngine.scaleX();
		control.height = 84*BaseEngine.scaleX();
		this.addActor(control);
			
		// Type-1 placeholders stay hidden until the first reload replaces them.
		curBall = new Ball(1);
		curBall.originX = 26*BaseEngine.scaleX();
		curBall.originY = 26*BaseEngine.scaleX();
		curBall.x = control.x + control.originX - curBall.originX;
		// Uses originX for y as well, which matches only because both origins are 26 scaled.
		curBall.y = control.y + control.originY - curBall.originX;
		curBall.width = 53 * BaseEngine.scaleX();
		curBall.height = 53 * BaseEngine.scaleX();
		curBall.visible = false;
		this.addActor(curBall);
		
		waitingBall = new Ball(1);
		waitingBall.originX = 12*BaseEngine.scaleX();
		waitingBall.originY = 12*BaseEngine.scaleX();
		waitingBall.x = control.x + control.originX -waitingBall.originX;
		waitingBall.y = 0;
		waitingBall.width = 24 * BaseEngine.scaleX();
		waitingBall.height = 24 * BaseEngine.scaleX();
		waitingBall.visible = false;
		this.addActor(waitingBall);
	}
	
	/**
	 * With first true, the loaded type is random in 1..6. Otherwise it copies the preview's type,
	 * so the preview shown before becomes the next shot.
	 */
	public void reload(boolean first){
		if(this.curBall!=null)
		this.removeActor(curBall);
		if(first){
			int type = MathUtils.random(1, 6);
			curBall = new Ball(type);
			curBall.originX = 26*BaseEngine.scaleX();
			curBall.originY = 26*BaseEngine.scaleX();
			curBall.x = control.x + control.originX - curBall.originX;
			curBall.y = control.y + control.originY - curBall.originX;
			curBall.width = 53 * BaseEngine.scaleX();
			curBall.height = 53 * BaseEngine.scaleX();
			this.addActor(curBall);
		}
		else{
			curBall = new Ball(waitingBall.getType());
			curBall.originX = 26*BaseEngine.scaleX();
			curBall.originY = 26*BaseEngine.scaleX();
			curBall.x = control.x + control.originX - curBall.originX;
			curBall.y = control.y + control.originY - curBall.originX;
			curBall.width = 53 * BaseEngine.scaleX();
			curBall.height = 53 * BaseEngine.scaleX();
			this.addActor(curBall);
		}
		this.removeActor(waitingBall);
		waitingBall = new Ball(MathUtils.random(1, 6));
		waitingBall.width = 24 * BaseEngine.scaleX();
		waitingBall.height = 24 * BaseEngine.scaleX();
		waitingBall.originX = waitingBall.width/2;
		waitingBall.originY = waitingBall.height/2;
		// This overload puts the preview at the launcher's right edge at y 5. The list-based
		// overload centres it under the pivot at y 0 instead.
		waitingBall.x = control.width - waitingBall.width;
		waitingBall.y = 5;
		waitingBall.visible = true;
		this.addActor(waitingBall);
	}
	
	/**
	 * Both the launcher rotation and the ball's direction use ang-90. The ball is removed from
	 * this group before launch, so the callback must attach it elsewhere, for example with
	 * BallPanel.setShootingBall. Its size and origin are reset to the full 53 size.
	 */
	public void shoot(final int ang, final OnShooted shootFired){
		if(BaseEngine.isSoundOn()){
			BaseEngine.getSoundManager().playSound("sndShot");
		}
		Action rotateTo = RotateTo.$(ang-90, 0.1f);
		rotateTo.setCompletionListener(new OnActionCompleted() {
			
			@Override
			public void completed(Action action) {
				removeActor(curBall);
				curBall.width = 53 * BaseEngine.scaleX();
				curBall.height = 53 * BaseEngine.scaleX();
				curBall.originX = curBall.width/2;
				curBall.originY = curBall.height/2;
				curBall.beShooted(ang-90);
				shootFired.onShooted(curBall);						
			}
		});
		control.action(rotateTo);
	}
	public interface OnShooted{
		public void onShooted(Ball b);
	}

	/**
	 * Same as reload(boolean), except that both types come from getRandomFruit, which may add a
	 * type to curNumOfTypes.
	 */
	public void reload(List<Integer> initNumOfTypes,Set<Integer> curNumOfTypes,boolean firstTime, int count) {
		if(this.curBall!=null)
		this.removeActor(curBall);
		if(firstTime){
			int type = getRandomFruit(initNumOfTypes, curNumOfTypes, count);
			curBall = new Ball(type);
			curBall.originX = 26*BaseEngine.scaleX();
			curBall.originY = 26*BaseEngine.scaleX();
			curBall.x = control.x + control.originX - curBall.originX;
			curBall.y = control.y + control.originY - curBall.originX;
			curBall.width = 53 * BaseEngine.scaleX();
			curBall.height = 53 * BaseEngine.scaleX();
			this.addActor(curBall);
		}
		else{
			curBall = new Ball(waitingBall.getType());
			curBall.originX = 26*BaseEngine.scaleX();
			curBall.originY = 26*BaseEngine.scaleX();
			curBall.x = control.x + control.originX - curBall.originX;
			curBall.y = control.y + control.originY - curBall.originX;
			curBall.width = 53 * BaseEngine.scaleX();
			curBall.height = 53 * BaseEngine.scaleX();
			this.addActor(curBall);
		}
		this.removeActor(waitingBall);
		waitingBall = new Ball(getRandomFruit(initNumOfTypes, curNumOfTypes, count));
		waitingBall.originX = 12*BaseEngine.scaleX();
		waitingBall.originY = 12*BaseEngine.scaleX();
		waitingBall.x = control.x + control.originX -waitingBall.originX;
		waitingBall.y = 0;
		waitingBall.width = 24 * BaseEngine.scaleX();
		waitingBall.height = 24 * BaseEngine.scaleX();
		waitingBall.visible = true;
		this.addActor(waitingBall);
	}
	
	public int getRandomFruit(List<Integer> initNumOfTypes,Set<Integer> curNumOfTypes, int count){
		// Adds one type that is not yet present when the set holds exactly two types, or one type
		// while count exceeds 3. The loop always ends because at most two of the seven types are
		// present.
		if((curNumOfTypes.size()>1 && curNumOfTypes.size()<3) || (curNumOfTypes.size()==1 && count>3)){
			boolean addNew = false;
			while(!addNew){
				int type = MathUtils.random(1, 7);
				if(!curNumOfTypes.contains(type)){
					curNumOfTypes.add(type);
					addNew = true;
				}
			}
		}
		// Picks uniformly from the set. Example: {2,5} becomes, say, {2,3,5}, and each has a
		// 1-in-3 chance. The list order follows HashSet iteration.
		int nextInt = MathUtils.random(curNumOfTypes.size()-1);
		List<Integer> list = new ArrayList<Integer>(curNumOfTypes);
		return list.get(nextInt);
	}
	
	/**
	 * Vector from the loaded ball's centre to (x, y), where (x, y) is in the same space as this
	 * group's x and y.
	 */
	public Vector2 getDelta(float x, float y){
		return new Vector2(x - (this.x+ curBall.x + curBall.originX), y - (this.y+ curBall.y + curBall.originY));
	}
	
	public Vector2 getCenter(){
		return new Vector2(this.x + curBall.x + curBall.originX, this.y+ curBall.y + curBall.originY);
	}
}
