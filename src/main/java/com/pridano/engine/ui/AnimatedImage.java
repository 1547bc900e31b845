/*
 * Steps a CustomImage through a sequence of texture regions as act receives elapsed time. Each
 * frame has its own duration; when that duration is exceeded, act advances the index, swaps the
 * region and tells the optional listener about either the frame change or, for a run that does not
 * repeat, completion. animate, pause, resume and stop only set flags and counters, and act does
 * all the stepping.
 */
package com.pridano.engine.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class AnimatedImage extends CustomImage {
	
	protected Array<TextureRegion> frameRegions = null;
	/**
	 * Holds one duration per frame, in the same units as the delta passed to act. It needs at
	 * least numOfFrame entries because act indexes it by currentIndex.
	 */
	protected float[] frameDuration = null;
	protected int currentIndex = 0;
	protected float timeCounter = 0;
	protected boolean isAnimating = false;
	protected boolean isRepeat = false;
	protected AnimatedListener listener = null;
	protected int numOfFrame;
	
	public AnimatedImage(TextureRegion region) {
		super(region);
		
		numOfFrame = 1;
		Array<TextureRegion> regions = new Array<TextureRegion>();
		regions.add(region);
		frameRegions = regions;
		frameDuration = new float[numOfFrame];
		// A lone frame waits 1000 units before act treats it as finished.
		frameDuration[0] = 1000;
		isAnimating = false;
		isRepeat = false;
		timeCounter = 0;
		
	}
	
	public AnimatedImage(Array<TextureRegion> regions, float frameDuration, boolean isRepeated) {
		super(regions.get(0));
		this.numOfFrame = regions.size;
		this.frameRegions = regions;
		this.frameDuration = new float[numOfFrame];
		for(int i = 0; i < numOfFrame; i++) {
			this.frameDuration[i] = frameDuration;
		}
		this.isAnimating = false;
		this.isRepeat = isRepeated;
		this.timeCounter = 0;
	}
	
	public AnimatedImage(Array<TextureRegion> regions, float[] frameDuration, boolean isRepeated) {
		super(regions.get(0));
		this.numOfFrame = regions.size;
		this.frameRegions = regions;
		this.frameDuration = frameDuration;
		this.isAnimating = false;
		this.isRepeat = isRepeated;
		this.timeCounter = 0;
	}
	
	public void init(Array<TextureRegion> regions, float[] frameDuration, boolean isRepeated) {
		this.frameRegions = regions;
		setRegion(frameRegions.get(0));
		this.numOfFrame = regions.size;
		this.frameDuration = frameDuration;
		this.currentIndex = 0;
		this.isAnimating = false;
		this.isRepeat = isRepeated;
		this.timeCounter = 0;
	}
	
	/**
	 * Leaves currentIndex as it is, so the animation continues from the current frame rather than
	 * restarting.
	 */
	public void animate(AnimatedListener listener) {
		this.listener = listener;
		this.isAnimating = true;
	}
	
	/**
	 * Notifies the listener before clearing it, and rewinds the index without changing the shown
	 * region.
	 */
	public void stop() {
		this.isAnimating = false;
		if(this.listener != null) {
			listener.onCompleted();
		}
		currentIndex = 0;
		timeCounter = 0;
		this.listener = null;
	}
	
	public void pause() {
		this.isAnimating = false;
	}
	
	public void resume() {
		this.isAnimating = true;
	}
	
	@Override
	public void act(float delta) {
		if(isAnimating) {
			boolean isFinished = false;
			timeCounter += delta;
			// The counter is reset to zero rather than reduced, so leftover time is dropped. With
			// a 0.1 duration and deltas of 0.06, the frame changes on the second call at 0.12, and
			// the next frame starts from 0.
			if(timeCounter > frameDuration[currentIndex]) {
				currentIndex++;
				if(currentIndex >= numOfFrame) {
					currentIndex = 0;
					if(!isRepeat) {
						isFinished = true;
					}
				}
				// When a run that does not repeat finishes, the index wraps to 0 but the region is
				// not replaced, so the last frame stays on screen.
				if(!isFinished) {
					setRegion(frameRegions.get(currentIndex));

				}
				timeCounter = 0;
				if(isFinished) {
					isAnimating = false;
					if(listener != null) {
						listener.onCompleted();
					}
				} else {
					if(listener != null) {
						listener.onFrameChanged(currentIndex);
					}
				}
				
			}
		}
		super.act(delta);
	}

	public interface AnimatedListener {
		public void onCompleted();
		public void onFrameChanged(int frameIndex);
	}
	

}
