/*
 * A fruit ball image whose type picks its texture ("ball" + type) and its score (type * 5).
 * beShooted turns an angle into a scaled per-step velocity, and move applies that velocity only
 * while shooting, bouncing off the side walls. hitBall tests closeness to another ball, and jump
 * gives the ball a random velocity.
 */
package com.pridano.fruitshooter.ui;

import com.badlogic.gdx.math.MathUtils;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.ui.CustomImage;

public class Ball extends CustomImage {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_FALLING = 1;
	public static final int STATE_SHOOTING = 2;
	public static final int STATE_JUMPING = 3;

	/**
	 * Distance travelled per move call along the shot direction, before scaling.
	 */
	public static final float SPEED = 40f;
	public static final float FALL_SPEED = 7f;
	private int type;
	private int state = STATE_NORMAL;
	
	private float angle;
	float deltaX, deltaY;
	private float dirX = 1;
	int jumpedStep = 0;
	public Ball(int type) {
		this.type = type;
		this.state = STATE_NORMAL;
		init();
		// Gives each ball a random starting rotation between 0 and 360 degrees.
		this.rotation = MathUtils.random(0, 360);
	}

	public void beShooted(int angle) {
		this.state = STATE_SHOOTING;
		this.angle = angle;
		// Angle 0 shoots straight up; at 30 degrees deltaX = 20 * scaleX and deltaY is about 34.6
		// * scaleY, and since move subtracts dirX * deltaX, a positive angle first goes left.
		deltaX = MathUtils.sinDeg(this.angle) * SPEED * BaseEngine.scaleX();
		deltaY = MathUtils.cosDeg(this.angle) * SPEED * BaseEngine.scaleY();
	}

	public void stopFlying() {
		this.state = STATE_NORMAL;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void move(float delta){
		if(this.state == STATE_SHOOTING){
			this.x -= dirX*deltaX;
			this.y += deltaY;

			// bounce off the side walls
			if (hitWallLeft() || hitWallRight()) {
				// Reversing dirX flips the horizontal direction, and the extra third of a step
				// pulls the ball back off the wall it just crossed.
				dirX = -dirX;
				this.x -= dirX * deltaX / 3f;
			}
		}
	
	}

	private boolean hitWallLeft() {
		return (x <= 8 * BaseEngine.scaleX());
	}

	private boolean hitWallRight() {
		return (x + width >= BaseEngine.screenWidth() - 8 * BaseEngine.scaleX());
	}

	public boolean hitBall(Ball b) {
		// Tests a point a third of a step back along the path, and compares squared distance with
		// (width - 1) * (width - 2); for width 40 that is 1482, about 38.5 units.
		float centerX = x - dirX*deltaX / 3f;
		float centerY = y + deltaY / 3f;
		float bCenterX = b.x;
		float bCenterY = b.y;
		float distance = (centerX - bCenterX) * (centerX - bCenterX) + (centerY - bCenterY) * (centerY - bCenterY);
		float max = (b.width - 1) * (b.width - 2);
		if (distance <= max) {
			return true;
		}
		return false;
	}
	public void jump(){
		// MathUtils.random() is in [0, 1), so deltaX falls in (-7, 8] and deltaY in (-23, -8],
		// unscaled.
		deltaX = 8 - MathUtils.random() * 15;
		deltaY = -(MathUtils.random()*15 + 8);
		state = STATE_JUMPING;
	}
	private void init() {
		this.setRegion(BaseEngine.textureRegion("ball"+type));
	}

	public int getScore() {
		// For example, type 3 scores 15.
		return type * 5;
	}

	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		// Only the type changes; the texture chosen in the constructor stays.
		this.type = type;
	}
}
