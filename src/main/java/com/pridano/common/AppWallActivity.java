/*
 * Shows a remote web page: on creation it inflates the appwall layout and loads one fixed URL into
 * its WebView, keeping no other state.
 */
package com.pridano.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.pridano.fruitshooter.R;

public class AppWallActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appwall);

		WebView webview = findViewById(R.id.webView);
		webview.loadUrl("http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID");
	}

}
