// Stand-in for the old AdMob SDK's banner view (an ad service, not rebuilt here): there is no ad
// server, so loadAd shows a plain placeholder banner of the ad's size with the word "Ad".
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
	private final AdSize mAdSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		mAdSize = adSize;
	}

	public void loadAd(AdRequest request) {
		float density = getResources().getDisplayMetrics().density;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = Math.round(mAdSize.getWidth() * density);
		params.height = Math.round(mAdSize.getHeight() * density);
		setLayoutParams(params);
		setText("Ad");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 200, 0));
		setGravity(Gravity.CENTER);
	}
}
