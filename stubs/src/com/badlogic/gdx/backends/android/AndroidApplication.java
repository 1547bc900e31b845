// Stand-in for libGDX's Android backend of this code's age (the real one needs OpenGL and native code);
// written from the game's calls.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an ApplicationListener on the main looper of this Activity. Nothing is drawn: the game's view
 * is a plain View, and frames are callbacks posted every 16 ms while the activity is resumed. The
 * listener is created on the first frame that finds the view laid out with a non-zero size.
 */
public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();

	private ApplicationListener listener;
	private View view;
	private Frames frames;
	private AndroidInput input;
	private boolean created;

	/**
	 * Returns the view the game shows; the caller adds it to its layout (content is not set here).
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		input = new AndroidInput(this);
		frames = new Frames();
		view = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				input.touchEvent(event);
				return true;
			}
		};
		if (config.useWakelock) {
			view.setKeepScreenOn(true);
		}

		Gdx.app = this;
		Gdx.graphics = frames;
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.gl = new GL20() {
			@Override
			public void glClear(int mask) {
			}

			@Override
			public void glClearColor(float r, float g, float b, float a) {
			}
		};
		return view;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (view == null) {
			return;
		}
		input.registerSensors();
		// The first resume comes before the listener is created; later ones follow a pause it got.
		if (created) {
			listener.resume();
		}
		frames.start();
	}

	@Override
	protected void onPause() {
		if (view != null) {
			frames.stop();
			input.unregisterSensors();
			if (created) {
				listener.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (view != null) {
			frames.stop();
			if (created) {
				created = false;
				listener.dispose();
			}
		}
		super.onDestroy();
	}

	/**
	 * Key downs go to the input processor; a caught Back key stops here, so it does not close the
	 * activity.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (input != null && input.keyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public Preferences getPreferences(String name) {
		Preferences prefs = preferences.get(name);
		if (prefs == null) {
			prefs = new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
			preferences.put(name, prefs);
		}
		return prefs;
	}

	@Override
	public void exit() {
		finish();
	}

	/**
	 * The frame loop, which is also Gdx.graphics.
	 */
	private class Frames implements Graphics, Runnable {
		private int width;
		private int height;
		private long lastFrameTime;
		private float deltaTime;
		private long fpsStart;
		private int fpsFrames;
		private int framesPerSecond;
		private boolean running;

		void start() {
			handler.removeCallbacks(this);
			running = true;
			// Time spent paused does not count as a frame's delta.
			lastFrameTime = SystemClock.uptimeMillis();
			fpsStart = lastFrameTime;
			fpsFrames = 0;
			handler.post(this);
		}

		void stop() {
			running = false;
			handler.removeCallbacks(this);
		}

		@Override
		public void run() {
			if (!running) {
				return;
			}
			int viewWidth = view.getWidth();
			int viewHeight = view.getHeight();
			if (viewWidth > 0 && viewHeight > 0) {
				long now = SystemClock.uptimeMillis();
				if (!created) {
					width = viewWidth;
					height = viewHeight;
					lastFrameTime = now;
					fpsStart = now;
					created = true;
					listener.create();
					listener.resize(width, height);
				} else if (viewWidth != width || viewHeight != height) {
					width = viewWidth;
					height = viewHeight;
					listener.resize(width, height);
				}
				deltaTime = (now - lastFrameTime) / 1000f;
				lastFrameTime = now;
				if (now - fpsStart >= 1000) {
					framesPerSecond = fpsFrames;
					fpsFrames = 0;
					fpsStart = now;
				}
				fpsFrames++;
				listener.render();
			}
			// A stop() during this frame is not undone.
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}

		@Override
		public float getDeltaTime() {
			return deltaTime;
		}

		@Override
		public int getWidth() {
			return view.getWidth();
		}

		@Override
		public int getHeight() {
			return view.getHeight();
		}

		@Override
		public int getFramesPerSecond() {
			return framesPerSecond;
		}
	}
}
