// Stand-in for the ads SDK of this code's age; it shows no ads. Written from the game's calls.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * A banner place: an empty layout of the ad size (in dp). No ad service is reached.
 */
public class AdView extends RelativeLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.round(adSize.width * density));
		setMinimumHeight(Math.round(adSize.height * density));
	}

	/**
	 * Loads nothing; the banner stays empty.
	 */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Nothing was loaded, so there is nothing to stop.
	 */
	public void destroy() {
	}
}
