/*
 * Android activity that hosts the Cocos2d-x GL view and wires up the app's ad and dialog services.
 * onCreate first stores the context in AppServices, then inflates the layout, then creates the
 * Google banner (which needs that layout), then sets up ChartBoost and caches its first
 * interstitial. The ChartBoost delegate shares AppServices.canShowInterstitial, so interstitials
 * appear only after showNewsfeed(true). Resume caches a new interstitial, and the back key
 * backgrounds the app instead of closing it.
 */
package com.welnozo.framework;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.chartboost.sdk.ChartBoost;
import com.chartboost.sdk.ChartBoostDelegate;
import com.welnozo.StickCliffDiving1.R;
import com.welnozo.configuration.AppConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class App extends Cocos2dxActivity {
	private Cocos2dxGLSurfaceView mGLView;

	static {
		// Runs once when the class loads, before onCreate, so the native game code is in place
		// before the GL view starts.
		System.loadLibrary("crystax_shared");
		System.loadLibrary("gnuobjc_shared");
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("zip");
		System.loadLibrary("foundation");
		System.loadLibrary("coregraphics");
		System.loadLibrary("cocos2d");
		System.loadLibrary("cocosdenshion");
		System.loadLibrary("gameCore");
	}



	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final String packageName = getApplication().getPackageName();
		super.setPackageName(packageName);

		// Must come before cacheNewsfeed below and before any dialog or ChartBoost helper, since
		// they all use the context stored here.
		AppServices.init(this);
		
		// The layout must be set before findViewById and before GoogleAds.init, which looks up
		// R.id.relative in it.
		setContentView(R.layout.helloworld_demo);
		this.mGLView = this.findViewById(R.id.helloworld_gl_surfaceview);
		this.mGLView.setTextField(this.findViewById(R.id.textField));
		
		// Init Google Ads and ChartBoost
		GoogleAds.init(this);
		ChartBoost _cb = ChartBoost.getSharedChartBoost(this);
		_cb.setAppId(AppConfig.chartBoostAppID);
		_cb.setAppSignature(AppConfig.chartBoostAppSignature);			
		
		_cb.setDelegate(chartBoostDelegate);
		// install is called only after the app id, signature and delegate have been set on the
		// shared instance.
		_cb.install();
		AppServices.cacheNewsfeed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mGLView.onResume();
		ChartBoost.getSharedChartBoost(this);
		// Caches on every resume, so an interstitial is ready after the app returns from the
		// background.
		AppServices.cacheNewsfeed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Sends the task to the background instead of finishing the activity; returning true
			// consumes the key so the default back handling does not run.
			this.moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    private ChartBoostDelegate chartBoostDelegate = new ChartBoostDelegate() {
        //
        // Decides when ChartBoost interstitials are requested and displayed,
        // and caches a new one after each is dismissed.

		@Override
        public boolean shouldRequestInterstitial() {
			return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(View interstitialView) {
			// False until AppServices.showNewsfeed(true) runs, so interstitials that load early
			// stay hidden.
			return AppServices.canShowInterstitial;
        }
        
        @Override
        public void didDismissInterstitial(View interstitialView) {
        	AppServices.cacheNewsfeed();
        }
        
    };
 
}
