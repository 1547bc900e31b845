/*
 * Lists other games from a remote JSON feed and opens the store page for the game the user taps.
 * onCreate shows a progress dialog, then either starts a worker thread that downloads the feed or,
 * when offline, shows an alert whose OK finishes the activity. The worker posts message 0 with the
 * text, or message 1 on failure, to a Handler created on the UI thread. That handler's callback
 * parses the text into GameModel items, fills a new adapter and dismisses the progress dialog. The
 * adapter field is set only after a successful parse, and item clicks read from it.
 */
package com.pridano.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pridano.fruitshooter.R;
import com.pridano.common.adapter.GameListAdapter;
import com.pridano.common.adapter.GameModel;
import com.pridano.common.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreGameActivity extends Activity {

	/**
	 * Package id of this app; feed entries with this id are left out of the list.
	 */
	String curPackageId = "com.pridano.fruitshooter";

	GameListAdapter adapter;

	ListView gameList;

	public static final String gameUrl = "http://games-data.example/data/games/games.dat";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.moregame);

		gameList = findViewById(R.id.gameList);
		View viewBack = findViewById(R.id.back);
		viewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("More Games");
		progressDialog.setMessage("Loading game list, Please wait...");
		progressDialog.show();

		// The Handler is created on the UI thread, so messages sent from the worker run
		// handlerCallback on that thread. handlerCallback is a field initialiser, so it is already
		// set when this line runs.
		handler = new Handler(handlerCallback);
		// With no network the progress dialog is dismissed before the alert shows.
		if (NetworkUtils.checkNetwork(getApplicationContext())) {
			// load remote game list
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						String gameList = NetworkUtils.getString(gameUrl);

						// what 0 carries the downloaded text in obj; what 1 below signals that the
						// download threw.
						Message msg = handler.obtainMessage(0);
						msg.obj = gameList;
						handler.sendMessage(msg);
					} catch (Exception e) {
						Message msg = handler.obtainMessage(1);
						handler.sendMessage(msg);
					}
				}
			});
			t.start();
		} else {
			progressDialog.dismiss();

			DialogUtils.alert(this, "Can not connecto to the Internet.", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, null);
		}

		gameList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions follow feed order with this app's own entry removed, because that is
				// the order in which loadGameList added the items.
				GameModel game = adapter.getItem(position);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + game.packageId));
				startActivity(browserIntent);
			}
		});
	}

	Handler handler;
	ProgressDialog progressDialog;

	Handler.Callback handlerCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// A user who left before the download ended has no window left for dialogs.
			if (isFinishing()) {
				// Returning true marks the message as handled, so the Handler does nothing further
				// with it.
				return true;
			}
			switch (msg.what) {
			case 0:
				// A parse error, such as malformed JSON or an entry missing one of the four keys,
				// shows an alert whose OK finishes the activity. The progress dialog is dismissed
				// whether or not the parse succeeds.
				try {
					String gameList = (String) msg.obj;
					loadGameList(gameList);
				} catch (Exception e) {

					DialogUtils.alert(MoreGameActivity.this, "Oops! Something wrong!", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, null);
				}
				progressDialog.dismiss();
				break;
			case 1:
				progressDialog.dismiss();

				DialogUtils.alert(MoreGameActivity.this, "Can not download game list.", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}, null);
				break;
			}
			return true;
		}
	};

	private void loadGameList(String gameList) throws Exception {
		// A new adapter is built on each call, so the list shows only the entries from this parse.
		adapter = new GameListAdapter(this);

		List<GameModel> games = loadGameModels(gameList);
		for (GameModel game : games) {
			adapter.add(game);
		}

		this.gameList.setAdapter(adapter);
	}

	/**
	 * Parses a JSON array of objects. getString throws when name, desc, logo or package is
	 * missing, and that aborts the whole list instead of skipping the one entry. For example, a
	 * feed of three entries where one has package equal to curPackageId yields two models.
	 */
	private List<GameModel> loadGameModels(String gameList) throws Exception {
		List<GameModel> games = new ArrayList<GameModel>();

		JSONArray array = new JSONArray(gameList);

		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);

			GameModel game = new GameModel();
			game.gameName = obj.getString("name");
			game.gameDesc = obj.getString("desc");
			game.gameLogoUrl = obj.getString("logo");
			game.packageId = obj.getString("package");

			if (!curPackageId.equals(game.packageId)) {
				games.add(game);
			}
		}

		return games;
	}
}
