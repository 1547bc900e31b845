package com.pridano.fruitshooter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pridano.engine.BaseEngine;
import com.pridano.engine.Screen;
import com.pridano.engine.StageScreen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts MainActivity under Robolectric on the game's 480x800 design screen and drives it as a
 * player would: taps on the game view in screen pixels (y down), the Back key and looper time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** Builds the activity and lets the splash give way to the menu. */
	protected MainActivity startGame() {
		// setup() creates, starts and resumes the activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Three seconds of looper time let the splash load and give way to the menu.
		run(3000);
		return activity;
	}

	public static void run(long millis) {
		// Small steps, so every frame of the 16 ms loop runs with a real delta.
		for (long t = 0; t < millis; t += 100) {
			// The last step is cut to what is left, e.g. 250 ms runs as 100, 100 and 50.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - t)));
		}
	}

	public static View gameView(MainActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content's first child is a container whose child 0 is the game view.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** A finger down and up at screen pixel (x, y), then two seconds of play. */
	protected void tap(float x, float y) {
		tap(activity, x, y);
		run(2000);
	}

	public static void tap(MainActivity activity, float x, float y) {
		View view = gameView(activity);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Same point, with the up event 50 ms after the down.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Taps the middle of the named actor of the screen or popup. */
	protected void tap(String name) {
		float[] r = rect(find(name));
		// Centre: left plus half the width, top plus half the height.
		tap(r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	protected void back() {
		back(activity);
		run(2000);
	}

	public static void back(MainActivity activity) {
		// Both down and up are sent, since a handler may act on either.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	public static Screen screen() {
		return BaseEngine.getMainScreen();
	}

	public static Screen popup() {
		return BaseEngine.get().popupLayer;
	}

	public static Group root(Screen screen) {
		try {
			// The stage is private to StageScreen, so it is read by reflection; a missing field
			// fails the test as an AssertionError.
			Field field = StageScreen.class.getDeclaredField("stage");
			field.setAccessible(true);
			return ((Stage) field.get(screen)).getRoot();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Every visible actor of the popup (first) and the screen, topmost first. */
	public static List<Actor> actors() {
		List<Actor> out = new ArrayList<Actor>();
		// Popup actors come first since the popup is drawn over the screen.
		if (popup() != null) {
			collect(root(popup()), out);
		}
		if (screen() instanceof StageScreen) {
			collect(root(screen()), out);
		}
		return out;
	}

	private static void collect(Group group, List<Actor> out) {
		// Children are walked last to first because later children draw on top; a hidden actor is
		// skipped with its whole subtree.
		for (int i = group.children.size() - 1; i >= 0; i--) {
			Actor actor = group.children.get(i);
			if (!actor.visible) {
				continue;
			}
			out.add(actor);
			if (actor instanceof Group) {
				collect((Group) actor, out);
			}
		}
	}

	public static Actor find(String name) {
		for (Actor actor : actors()) {
			// The first match wins, so a popup actor hides a screen actor of the same name; null
			// when none matches.
			if (name.equals(actor.name)) {
				return actor;
			}
		}
		return null;
	}

	/** The actor's rectangle in screen pixels, y down: left, top, width, height. */
	public static float[] rect(Actor actor) {
		float x = actor.x, y = actor.y;
		// Actor x and y are relative to the parent, so offsets are summed up the chain; parent
		// scale and rotation are ignored.
		for (Group p = actor.parent; p != null; p = p.parent) {
			x += p.x;
			y += p.y;
		}
		// Flips y-up to y-down: top = screen height - bottom - height, e.g. y 100 and height 50 on
		// 800 give 650.
		return new float[] { x, BaseEngine.screenHeight() - y - actor.height, actor.width, actor.height };
	}
}
