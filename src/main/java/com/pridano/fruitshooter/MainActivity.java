/*
 * Android activity that hosts the game view with an ad banner layered over it. It also serves as
 * the game's ActionResolver, so game code can show or hide ads, open store pages and start other
 * activities. onCreate builds the ad view first, then the game view and layout, and finally counts
 * launches in shared preferences to decide whether to ask for a rating. Ad visibility changes and
 * openMarket are posted to the UI thread.
 */
package com.pridano.fruitshooter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.pridano.common.AppWallActivity;
import com.pridano.common.MoreGameActivity;
import com.pridano.engine.actionresolver.ActionResolver;

public class MainActivity extends AndroidApplication implements ActionResolver {
	private AdView adView;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useGL20 = true;
        config.useWakelock = true;
        // Must run before the layout below, which adds adView.
        setupAds();
        FruitShooterGame app = new FruitShooterGame(this);
        View gameView = initializeForView(app, config);
        // Keeps the display on while the game view is showing, alongside the wakelock set in the
        // config.
        gameView.setKeepScreenOn(true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        RelativeLayout.LayoutParams adViewLayoutParams =
            new RelativeLayout.LayoutParams(
            		RelativeLayout.LayoutParams.FILL_PARENT,
            		RelativeLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        RelativeLayout layout = new RelativeLayout(this);
        
        addContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT));
        // The game view is added first so the banner, added after it, draws on top.
        layout.addView(gameView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        
        layout.addView(adView, adViewLayoutParams);
        adView.setGravity(Gravity.RIGHT);
        adView.bringToFront();
        checkNumLaunch();
    }
    
    private void checkNumLaunch(){
    	final SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(this);
    	int numOfLaunch = shared.getInt("NUMOFLAUNCH", 0);
    	numOfLaunch ++;
    	int rate = shared.getInt("RATE_IT", 0);
    	// The count is stored after each launch, so the prompt first appears on the third launch,
    	// when the stored 2 becomes 3.
    	if(rate == 0 && numOfLaunch > 2) {
    		com.pridano.common.DialogUtils.alert(this, "If you like this app, Please rate for it so we can keep serving you with FREE app like this. Would you like to rate it?", "Rate it!", 
    				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gotoMarket();
						// Marks the app as rated, which stops all later prompts.
						shared.edit().putInt("RATE_IT", 1).commit();
					}
				}, "Not Now", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This runs after the commit at the end of checkNumLaunch, so the reset
						// wins and the prompt returns three launches later.
						shared.edit().putInt("NUMOFLAUNCH", 0).commit();
					}
				});
    	}
    	shared.edit().putInt("NUMOFLAUNCH", numOfLaunch).commit();
    }

    @Override
    public void gotoMarket() {
        openMarket("com.pridano.fruitshooter");
    }
    
    private void setupAds() {

    	adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
    	
    	 AdRequest adRequest = new AdRequest();
    	 // The banner starts loading and is visible from startup.
    	 adView.loadAd(adRequest);
    	 adView.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
    	// The ad view is released before the activity itself is torn down.
    	adView.destroy();
    	super.onDestroy();
    }
    
    @Override
	public void showAds() {
		
    	// Visibility is read on the UI thread, after any change posted before, so calls apply in
    	// order.
			runOnUiThread(new Runnable() {
	            public void run() {
	            	// A new ad is requested only when the banner was hidden, so repeated calls
	            	// while it is visible do nothing.
	            	if(adView.getVisibility() != View.VISIBLE) {
	            		AdRequest adRequest = new AdRequest();
	            		adView.loadAd(adRequest);
	        	 		adView.setVisibility(View.VISIBLE);
	            	}
	            }
	        }); 
	}
	
	@Override
	public void hideAds() {
			runOnUiThread(new Runnable() {
	            public void run() {
	            	if(adView.getVisibility() == View.VISIBLE) {
	            		// INVISIBLE keeps the banner's space in the layout rather than removing
	            		// it.
	            		adView.setVisibility(View.INVISIBLE);
	            	}
	            }
	        }); 			
	}
	
	@Override
	public void gotoProVersion() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pridano.fruitshooterpro")); 
		startActivity(browserIntent); 
	}
	
	@Override
	public void showMoreGames() {
		Intent intent = new Intent(this, MoreGameActivity.class);
		startActivity(intent);
	}

	
	@Override
	public void openMarket(final String packageId) {
		 runOnUiThread(new Runnable() {
	            public void run() {
	            	// Opens the store's details page for the given package id; gotoMarket passes
	            	// this app's own package.
	            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)); 
					startActivity(browserIntent); 
	            }
	        }); 		
	}
	
	@Override
	public void openAppWall() {
		Intent intent = new Intent(this, AppWallActivity.class);
		startActivity(intent);
	}

}
