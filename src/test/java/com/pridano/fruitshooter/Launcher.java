package com.pridano.fruitshooter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.pridano.common.AppWallActivity;
import com.pridano.common.MoreGameActivity;
import com.pridano.engine.BaseEngine;

import gamelist.GameListServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's start in its host: runs MainActivity under Robolectric on a 480x800 screen, plays the
 * steps of -Dsteps ("x,y" taps in screen pixels, y down, or "back", separated by spaces) and prints
 * what the screen holds after the start and after each step.
 */
public class Launcher extends GameTestBase {

	@Test
	public void play() throws Exception {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(GameListServer.start(0)));
		try {
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			activity = controller.get();
			run(100);
			System.out.println("== splash: loading " + Math.round(BaseEngine.getAssetManager().getProgress() * 100)
					+ "%, screen: " + (screen() == null ? "none yet" : name(screen())));
			run(3000);
			show("start");
			for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
				if (step.isEmpty() || activity.isFinishing()) {
					continue;
				}
				if ("back".equals(step)) {
					back();
				} else {
					String[] xy = step.split(",");
					tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				}
				show(step);
			}
		} finally {
			GameListServer.stop();
		}
	}

	private void show(String step) throws Exception {
		System.out.println("== after " + step);
		if (activity.isFinishing()) {
			System.out.println("the app has closed");
			return;
		}
		System.out.println("screen: " + name(screen()) + (popup() != null ? ", popup: " + name(popup()) : ""));
		for (Actor actor : actors()) {
			String text = actor instanceof Label ? "\"" + ((Label) actor).getText() + "\"" : null;
			if (actor.name != null && !actor.name.isEmpty() || text != null) {
				float[] r = rect(actor);
				System.out.printf("  %s at x %.0f, y %.0f, %.0f x %.0f%n", text != null ? text : actor.name, r[0], r[1],
						r[2], r[3]);
			}
		}
		System.out.println("  banner " + (adVisible() ? "shown" : "hidden"));
		dialog();
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			if (intent.getComponent() == null) {
				System.out.println("opens page: " + intent.getData());
			} else if (intent.getComponent().getClassName().equals(MoreGameActivity.class.getName())) {
				moreGames(Robolectric.buildActivity(MoreGameActivity.class, intent).setup().get());
			} else if (intent.getComponent().getClassName().equals(AppWallActivity.class.getName())) {
				Activity wall = Robolectric.buildActivity(AppWallActivity.class, intent).setup().get();
				WebView web = wall.findViewById(R.id.webView);
				System.out.println("opens AppWallActivity: web page " + shadowOf(web).getLastLoadedUrl());
			}
		}
	}

	private boolean adVisible() {
		View ad = ((android.view.ViewGroup) gameView(activity).getParent()).getChildAt(1);
		return ad.getVisibility() == View.VISIBLE;
	}

	private void moreGames(Activity more) throws Exception {
		System.out.println("opens MoreGameActivity");
		ListView list = more.findViewById(R.id.gameList);
		for (int i = 0; i < 50 && list.getAdapter() == null && !more.isFinishing() && !dialog(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  row: " + ((TextView) row.findViewById(R.id.txtGameName)).getText() + " - "
					+ ((TextView) row.findViewById(R.id.txtGameDesc)).getText());
		}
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

	private static String text(android.widget.Button button) {
		return button != null && button.getVisibility() == View.VISIBLE ? "[" + button.getText() + "] " : "";
	}

	private static String name(Object o) {
		return o.getClass().getSimpleName();
	}
}
