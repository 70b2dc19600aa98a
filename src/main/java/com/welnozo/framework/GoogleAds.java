/*
 * Adds a Google banner to the R.id.relative layout, centered and pinned to the top or bottom as
 * AppConfig says, unless ads are off or either display side is 320 pixels or less. showAds changes
 * the banner's visibility by sending the View visibility constant through a Handler, so it can be
 * called from any thread. That Handler is created when the class loads, on the thread that first
 * uses GoogleAds (App.onCreate in the flow shown).
 */
package com.welnozo.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.welnozo.StickCliffDiving1.R;
import com.welnozo.configuration.AppConfig;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class GoogleAds {

	private static Activity mContext;
	private static AdView adView;
	

	public static void init(Activity p_Context) {
		mContext = p_Context;

		Display display = mContext.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
		
        // A 320x480 display is turned away because its width is 320; writing the shared flag keeps
        // ads off for the rest of the process.
        if (width <= 320 || height <= 320) AppConfig.ads_Enabled=false;
        
		if (AppConfig.ads_Enabled) {
			adView = new AdView(mContext, AdSize.BANNER, AppConfig.ads_id);
			
			RelativeLayout relative = mContext.findViewById(R.id.relative);

			relative.addView(adView);

			// addView gave the banner default RelativeLayout params, so this cast holds and the
			// rules can be added in place.
			RelativeLayout.LayoutParams adParam = (RelativeLayout.LayoutParams) adView.getLayoutParams();
			adParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			
			if (AppConfig.ads_screenTop)
				adParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			else
				adParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			adView.setLayoutParams(adParam);
			adView.loadAd(new AdRequest());
		}

	}
	
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is the visibility constant itself, View.VISIBLE or View.GONE.
			adView.setVisibility(msg.what);
		}
	};


	public static void showAds(boolean p_Show) {
		// Without a banner, because ads are off or the screen is small, the call does nothing.
		if (adView != null)
		{
			if (p_Show)
				handler.sendEmptyMessage(View.VISIBLE);
			else
				handler.sendEmptyMessage(View.GONE);
		}
	}

}
