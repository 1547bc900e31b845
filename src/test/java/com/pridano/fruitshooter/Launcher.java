/*
 * Runs the game the way a player would and logs what is on screen. play starts a GameListServer as
 * the HTTP proxy, launches MainActivity, then runs each step and calls show, which prints the
 * named actors, labels and balls, the banner state, any dialog and any pages opened. When a step
 * opens MoreGameActivity, it is built by hand and becomes the target of back and row steps until
 * it finishes.
 */
package com.pridano.fruitshooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridano.common.AppWallActivity;
import com.pridano.common.MoreGameActivity;
import com.pridano.engine.BaseEngine;
import com.pridano.fruitshooter.ui.Ball;
import com.pridano.fruitshooter.ui.ShootMan;

import gamelist.GameListServer;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start in its host: runs MainActivity under Robolectric on a 480x800 screen, plays the
 * steps of -Dsteps ("x,y" taps in screen pixels, y down, "back", "wait:S", "relaunch", "yes", "no",
 * "pause", "resume" or "row:N", separated by spaces) and prints what the screen holds after the start
 * and after each step.
 */
public class Launcher extends GameTestBase {

	private Activity more;

	@Test
	public void play() throws Exception {
		// This sends the game list and logo requests to the local server instead of their real
		// hosts.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(GameListServer.start(0)));
		try {
			launch();
			show("start");
			// With no -Dsteps the split yields one empty step, which is skipped.
			for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
				// Once the app has closed, every step except relaunch is skipped.
				if (step.isEmpty() || activity.isFinishing() && !"relaunch".equals(step)) {
					continue;
				}
				// While More Games is open, back goes to its own back button rather than to the
				// game.
				if ("back".equals(step) && more != null) {
					more.findViewById(R.id.back).performClick();
					run(2000);
				} else if ("back".equals(step)) {
					back();
				} else if (step.startsWith("wait:")) {
					// wait:1.5 runs 1500 ms of looper time.
					run((long) (Float.parseFloat(step.substring(5)) * 1000));
				} else if ("relaunch".equals(step)) {
					// Relaunch tears the old activity down, forgets its dialogs and the More Games
					// screen, and starts a new one.
					controller.pause().stop().destroy();
					ShadowAlertDialog.reset();
					more = null;
					launch();
				} else if ("yes".equals(step) || "no".equals(step)) {
					AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
					Button button = dialog == null || !dialog.isShowing() ? null
							: dialog.getButton("yes".equals(step) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
					// text is empty for a missing or hidden button, which also keeps a null button
					// from being clicked.
					if (!text(button).isEmpty()) {
						button.performClick();
					}
					run(2000);
				} else if ("pause".equals(step)) {
					controller.pause();
					run(2000);
				} else if ("resume".equals(step)) {
					controller.resume();
					run(2000);
				} else if (step.startsWith("row:")) {
					ListView list = more == null ? null : (ListView) more.findViewById(R.id.gameList);
					int row = Integer.parseInt(step.substring(4));
					if (list != null && list.getAdapter() != null && row < list.getAdapter().getCount()) {
						// A fresh row view from the adapter is clicked, so the row need not be
						// laid out.
						list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
					}
					run(2000);
				} else {
					// Anything else must be an "x,y" pair; other text fails to parse and ends the
					// run with an exception.
					String[] xy = step.split(",");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				}
				show(step);
			}
		} finally {
			GameListServer.stop();
		}
	}

	/** Starts MainActivity with what earlier launches saved and prints the splash. */
	private void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		run(100);
		// Progress runs from 0 to 1 and prints as a whole percent, so 0.427 prints 43%.
		System.out.println("== splash: loading " + Math.round(BaseEngine.getAssetManager().getProgress() * 100)
				+ "%, screen: " + (screen() == null ? "none yet" : name(screen())));
		run(3000);
	}

	private void show(String step) throws Exception {
		System.out.println("== after " + step);
		if (activity.isFinishing()) {
			System.out.println("the app has closed");
			return;
		}
		if (more != null && !more.isFinishing()) {
			System.out.println("screen: MoreGameActivity");
			moreGames();
			return;
		}
		// A finished More Games screen is dropped so that the game screen is shown again.
		more = null;
		System.out.println("screen: " + name(screen()) + (popup() != null ? ", popup: " + name(popup()) : ""));
		Map<Integer, Map<Integer, String>> rows = new TreeMap<Integer, Map<Integer, String>>();
		String shooter = "";
		for (Actor actor : actors()) {
			String text = actor instanceof Label ? "\"" + ((Label) actor).getText() + "\"" : null;
			float[] r = rect(actor);
			// Balls with zero alpha are left out; the rest are grouped by rounded top y, and the
			// TreeMaps print rows top to bottom and each row left to right.
			if (actor instanceof Ball && actor.color.a > 0) {
				String ball = "ball" + ((Ball) actor).getType();
				if (actor.parent instanceof ShootMan) {
					// actors() lists topmost first, and the next ball is added after the shooter's, so it
					// is met first.
					shooter = String.format("  %s ball: %s at x %.0f, y %.0f%n", shooter.isEmpty() ? "next" : "shooter's",
							ball, r[0], r[1]) + shooter;
				} else {
					rows.computeIfAbsent(Math.round(r[1]), y -> new TreeMap<Integer, String>()).put(Math.round(r[0]),
							ball + " x " + Math.round(r[0]));
				}
			} else if (actor.name != null && !actor.name.isEmpty() || text != null) {
				System.out.printf("  %s at x %.0f, y %.0f, %.0f x %.0f%n", text != null ? text : actor.name, r[0], r[1],
						r[2], r[3]);
			}
		}
		for (Map.Entry<Integer, Map<Integer, String>> row : rows.entrySet()) {
			System.out.println("  balls at y " + row.getKey() + ": " + String.join(", ", row.getValue().values()));
		}
		System.out.print(shooter);
		System.out.println("  banner " + (adVisible() ? "shown" : "hidden"));
		dialog();
		pages(activity);
	}

	/** Prints the pages and activities that the activity has opened since the last print. */
	private void pages(Activity from) throws Exception {
		Intent intent;
		// getNextStartedActivity consumes each started intent, so each one is printed once.
		while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
			// An intent without a component names no activity class; its data URI is printed as a
			// page.
			if (intent.getComponent() == null) {
				System.out.println("opens page: " + intent.getData());
			} else if (intent.getComponent().getClassName().equals(MoreGameActivity.class.getName())) {
				System.out.println("opens MoreGameActivity");
				more = Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get();
				moreGames();
			} else if (intent.getComponent().getClassName().equals(AppWallActivity.class.getName())) {
				Activity wall = Robolectric.buildActivity(AppWallActivity.class, intent).setup().get();
				WebView web = wall.findViewById(R.id.webView);
				System.out.println("opens AppWallActivity: web page " + shadowOf(web).getLastLoadedUrl());
			}
		}
	}

	private boolean adVisible() {
		// The banner is the second child of the view that holds the game view.
		View ad = ((android.view.ViewGroup) gameView(activity).getParent()).getChildAt(1);
		return ad.getVisibility() == View.VISIBLE;
	}

	/** Prints the open More Games list once it has loaded, its dialog and the pages it opened. */
	private void moreGames() throws Exception {
		ListView list = more.findViewById(R.id.gameList);
		// Waits up to five seconds (50 x 100 ms) for the list, for the activity to finish, or for
		// a dialog, which dialog() prints as it checks.
		for (int i = 0; i < 50 && list.getAdapter() == null && !more.isFinishing() && !dialog(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  row " + i + ": " + ((TextView) row.findViewById(R.id.txtGameName)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.txtGameDesc)).getText());
		}
		pages(more);
	}

	/** Prints the dialog on show, if any; true when there is one. */
	private boolean dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		ShadowAlertDialog shadow = shadowOf(dialog);
		System.out.println("  dialog: \"" + shadow.getMessage() + "\" buttons: "
				+ text(dialog.getButton(AlertDialog.BUTTON_POSITIVE)) + text(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)));
		return true;
	}

	private static String text(Button button) {
		// Visible buttons print as "[label] ", so the two button texts can simply be joined.
		return button != null && button.getVisibility() == View.VISIBLE ? "[" + button.getText() + "] " : "";
	}

	private static String name(Object o) {
		return o.getClass().getSimpleName();
	}
}
