// Stand-in for the ChartBoost SDK's delegate (an ad service, not rebuilt here): the three calls
// through which the app decides when interstitials are requested and shown.
package com.chartboost.sdk;

import android.view.View;

public interface ChartBoostDelegate {
	boolean shouldRequestInterstitial();

	boolean shouldDisplayInterstitial(View interstitialView);

	void didDismissInterstitial(View interstitialView);
}
