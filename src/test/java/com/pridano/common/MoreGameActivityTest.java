/*
 * Robolectric tests of the More Games screen against a local GameListServer. serve points the
 * JVM's HTTP proxy at that server, so the activity's list download and logo loads reach it. The
 * tests check the rows, logos, market links and back button, and the alert shown for each kind of
 * failure before the activity closes. stop undoes the server and the properties after every test.
 */
package com.pridano.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.pridano.fruitshooter.R;
import gamelist.GameListServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreGameActivityTest {
	MoreGameActivity a;

	// serves a folder whose games.dat holds the given text, and no logos
	static int serve(byte[] list) throws Exception {
		// The temp folder holds only the list file, so every logo request fails and the rows keep
		// the stub image.
		Path www = Files.createTempDirectory("www");
		Files.createDirectories(www.resolve("data/games"));
		Files.write(www.resolve("data/games/games.dat"), list);
		System.setProperty("gamelist.www", www.toString());
		// Port 0 lets the server pick a free port, which it returns; the proxy properties then
		// send every plain HTTP url to it.
		int port = GameListServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
		return port;
	}

	@After
	public void stop() {
		GameListServer.stop();
		System.clearProperty("gamelist.www");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void await(BooleanSupplier done) throws Exception {
		// Polls for up to about five seconds (100 x 50 ms), idling the main looper each time so
		// results posted from worker threads get applied; on timeout it just returns and the
		// caller's asserts report the failure.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static int logoWidth(View row) {
		return ((ImageView) row.findViewById(R.id.imgGameLogo)).getDrawable().getIntrinsicWidth();
	}

	@Test
	public void listsOtherGamesAndOpensTheirMarketPage() throws Exception {
		int port = serve(Files.readAllBytes(Paths.get("stubs/gamelist/www/data/games/games.dat")));
		a = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
		ListView list = a.findViewById(R.id.gameList);
		await(() -> list.getChildCount() > 0);
		String[][] games = { { "Pebble Drop", "Drop pebbles", "pebbledrop" }, { "Tile Link", "Link pairs", "tilelink" },
				{ "Star Hop", "Hop from star", "starhop" } };
		assertEquals(3, list.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			assertEquals(games[i][0], text(row, R.id.txtGameName));
			assertTrue(text(row, R.id.txtGameDesc).startsWith(games[i][1]));
			assertEquals(48, logoWidth(row));
		}
		// The server restarts on the same port, so the proxy settings still reach it, now without
		// the temp folder; invalidateViews rebinds the rows, and since failed downloads were never
		// cached each logo is fetched again.
		GameListServer.stop();
		System.clearProperty("gamelist.www");
		GameListServer.start(port);
		list.invalidateViews();
		// the served logos are 64 px wide, the stub 48
		await(() -> logoWidth(list.getChildAt(0)) + logoWidth(list.getChildAt(1)) + logoWidth(list.getChildAt(2)) == 192);
		for (int i = 0; i < 3; i++) {
			assertEquals(64, logoWidth(list.getChildAt(i)));
			list.performItemClick(list.getChildAt(i), i, i);
			Intent market = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals("market://details?id=com.pridano." + games[i][2], market.getDataString());
		}
		a.findViewById(R.id.back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void alertsCloseTheActivity() throws Exception {
		// A cut-off JSON list, then a stopped server, then no active network: each case builds a
		// fresh activity and expects its own alert text.
		serve("[{\"name\":".getBytes());
		alert("Oops! Something wrong!");
		GameListServer.stop();
		alert("Can not download game list.");
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		alert("Can not connecto to the Internet.");
	}

	static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : "" + shadowOf(d).getMessage();
	}

	void alert(String text) throws Exception {
		a = Robolectric.buildActivity(MoreGameActivity.class).setup().get();
		// The previous activity's dialog can still be the latest one at first, so this waits until
		// the expected message appears.
		await(() -> text.equals(message()));
		assertEquals(text, message());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
