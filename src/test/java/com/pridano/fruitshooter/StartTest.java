/*
 * Drives MainActivity through Robolectric to check startup: a splash while assets load, then the
 * menu with its buttons inside a 480 by 800 area and a visible ad banner. It also checks a rating
 * prompt tied to the launch count, ad visibility around a classic game, the intents sent out, and
 * pause and resume. launch() destroys any earlier activity and builds a new one, so several calls
 * in one test act as successive launches over the same stored preferences. dialog() and started()
 * read what the latest launch showed or started.
 */
package com.pridano.fruitshooter;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.ads.AdView;
import com.pridano.common.AppWallActivity;
import com.pridano.engine.BaseEngine;
import com.pridano.fruitshooter.popup.ClassicGameOverPopup;
import com.pridano.fruitshooter.screen.MenuScreen;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameTestBase {
	/**
	 * Looks for the banner among the siblings of the game view in its parent layout. Returns null
	 * when none of them is an AdView, so a caller fails with a NullPointerException rather than a
	 * failed assertion.
	 */
	static AdView ad(MainActivity a) {
		ViewGroup layout = (ViewGroup) gameView(a).getParent();
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof AdView)
				return (AdView) layout.getChildAt(i);
		return null;
	}

	static String started(MainActivity a) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// next intent that was started.
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	private void launch() {
		if (controller != null)
			controller.pause().stop().destroy();
		// Clearing the shadow's latest dialog makes dialog() return null unless this launch shows
		// a dialog.
		ShadowAlertDialog.reset();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void splashThenMenuWithBanner() {
		launch();
		// Before any frame the asset manager is null. After run(100), loading has started but not
		// finished and no screen exists yet.
		assertNull(BaseEngine.getAssetManager());
		run(100);
		assertNull(screen());
		float loaded = BaseEngine.getAssetManager().getProgress();
		assertTrue(loaded > 0 && loaded < 1);
		run(3000);
		assertTrue(screen() instanceof MenuScreen);
		for (String n : new String[] { "btnclassic", "btnchallenge", "btnlevel", "btnrate", "btnmoregame", "SoundButton" }) {
			float[] r = rect(find(n));
			// Each rect is x, y, width, height. For example, x 120 with width 240 passes because
			// 360 is at most 480.
			assertTrue(n, r[0] >= 0 && r[0] + r[2] <= 480 && r[1] >= 0 && r[1] + r[3] <= 800);
		}
		assertTrue(ad(activity).isShown() && ad(activity).isAttachedToWindow());
	}

	@Test
	public void rateItOnThirdLaunchOpensMarketOnce() {
		// No prompt shows on the first two launches; the third shows it. Choosing the positive
		// button opens the market page, and the fourth launch shows nothing.
		launch();
		launch();
		assertNull(dialog());
		launch();
		assertEquals("Not Now", dialog().getButton(BUTTON_NEGATIVE).getText());
		dialog().getButton(BUTTON_POSITIVE).performClick();
		run(100);
		assertEquals("market://details?id=com.pridano.fruitshooter", started(activity));
		launch();
		assertNull(dialog());
	}

	@Test
	public void notNowAsksAgainThreeLaunchesLater() {
		for (int i = 0; i < 3; i++)
			launch();
		assertEquals("Rate it!", dialog().getButton(BUTTON_POSITIVE).getText());
		dialog().getButton(BUTTON_NEGATIVE).performClick();
		run(100);
		// Choosing "Not Now" on launch three means launches four and five stay quiet and launch
		// six asks again.
		launch();
		launch();
		assertNull(dialog());
		launch();
		assertTrue(dialog().isShowing());
	}

	@Test
	public void adsHideInClassicGameAndOtherPagesOpen() {
		startGame();
		assertTrue(ad(activity).isShown());
		// Seeding the shared random generator makes the fruit rows repeat from run to run, so the
		// game ends within run(100000).
		com.badlogic.gdx.math.MathUtils.random.setSeed(1);
		tap("btnclassic");
		assertFalse(ad(activity).isShown());
		tap(240, 300); // first shot starts the row timer; the rows then pile up to the end
		run(100000);
		assertTrue(popup() instanceof ClassicGameOverPopup);
		assertTrue(ad(activity).isShown());
		activity.openAppWall();
		Intent wall = shadowOf(activity).getNextStartedActivity();
		WebView web = Robolectric.buildActivity(AppWallActivity.class, wall).setup().get().findViewById(R.id.webView);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://ad.leadboltads.net/show_app_wall"));
		activity.gotoProVersion();
		assertEquals("market://details?id=com.pridano.fruitshooterpro", started(activity));
	}

	@Test
	public void pauseHoldsMenuAndSavesSound() {
		launch();
		// Polls until the menu appears instead of waiting a fixed time.
		while (!(screen() instanceof MenuScreen))
			run(100);
		float x = find("btnclassic").x;
		controller.pause();
		// While the activity is paused, run(2000) leaves btnclassic where it was, so the menu does
		// not animate. After resume, the button settles at x 120.
		run(2000);
		assertEquals(x, find("btnclassic").x, 0);
		controller.resume();
		run(2000);
		assertEquals(120, find("btnclassic").x, 0);
		tap("SoundButton");
		// Pausing writes the sound flag into the "PoolShooter" preferences, so soundOn reads false
		// after the toggle.
		controller.pause();
		assertFalse(activity.getSharedPreferences("PoolShooter", 0).getBoolean("soundOn", true));
	}
}
