package com.pridano.engine.load;

import com.pridano.engine.BaseEngine;
import com.pridano.engine.service.Disposable;
import com.pridano.engine.service.Renderable;

/**
 * Base of a loading screen: each frame steps the engine's asset manager and draws the screen; once
 * every asset is loaded it cleans up, marks itself loaded and calls onReady once.
 */
public abstract class Loading implements Renderable, Disposable {

	public interface LoadingComplete {
		public void onReady();
	}

	private boolean loaded = false;

	private LoadingComplete loadingComplete;

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoadingComplete(LoadingComplete loadingComplete) {
		this.loadingComplete = loadingComplete;
	}

	@Override
	public void render(float delta) {
		// update() loads one step and is true once everything queued is loaded; it runs before
		// drawing so the frame shows current progress.
		boolean done = BaseEngine.getAssetManager().update();
		inLoadingRender(delta);
		if (done) {
			// Cleanup runs before loaded is set and the listener is told, so onReady sees the
			// loading screen's own assets already released.
			finishLoadingCleanup();
			loaded = true;
			if (loadingComplete != null) {
				loadingComplete.onReady();
			}
		}
	}

	/**
	 * True once the asset manager holds every queued asset.
	 */
	public boolean finished() {
		// Progress is a fraction, so 1 means every queued asset is loaded.
		return percent() >= 1;
	}

	/**
	 * Loading progress from 0 to 1.
	 */
	public float percent() {
		return BaseEngine.getAssetManager().getProgress();
	}

	/**
	 * Releases the loading screen's own assets when it is dropped before loading completed.
	 */
	@Override
	public void dispose() {
		// After a completed load render has already cleaned up, so it is not repeated here.
		if (!loaded) {
			finishLoadingCleanup();
		}
	}

	protected abstract void finishLoadingCleanup();

	protected abstract void inLoadingRender(float delta);
}
