// Stand-in for the ChartBoost SDK (an ad service, not rebuilt here): there is no ad server, so an
// interstitial is a plain placeholder view, cached and shown in a dialog as the delegate allows.
package com.chartboost.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ChartBoost {
	private static ChartBoost sharedChartBoost;

	private Context mContext;
	private String mAppId;
	private String mAppSignature;
	private ChartBoostDelegate mDelegate;
	private View mCachedInterstitial;

	public static ChartBoost getSharedChartBoost(Context context) {
		if (sharedChartBoost == null)
			sharedChartBoost = new ChartBoost();
		// A cached interstitial's view belongs to the context that made it.
		if (sharedChartBoost.mContext != context)
			sharedChartBoost.mCachedInterstitial = null;
		sharedChartBoost.mContext = context;
		return sharedChartBoost;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void setAppSignature(String appSignature) {
		mAppSignature = appSignature;
	}

	public void setDelegate(ChartBoostDelegate delegate) {
		mDelegate = delegate;
	}

	// Starts the session; there is no server here to report it to.
	public void install() {
	}

	public void cacheInterstitial() {
		if (mDelegate.shouldRequestInterstitial()) {
			TextView placeholder = new TextView(mContext);
			placeholder.setText("Interstitial");
			placeholder.setTextColor(Color.WHITE);
			placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
			placeholder.setGravity(Gravity.CENTER);
			mCachedInterstitial = placeholder;
		}
	}

	public boolean hasCachedInterstitial() {
		return mCachedInterstitial != null;
	}

	// Called from the game's thread: the delegate is asked at once, and an interstitial that it
	// lets display is shown on the main thread.
	public void showInterstitial() {
		final View interstitial = mCachedInterstitial;
		if (interstitial == null || !mDelegate.shouldDisplayInterstitial(interstitial))
			return;
		mCachedInterstitial = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Dialog dialog = new Dialog(mContext);
				dialog.setContentView(interstitial);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						mDelegate.didDismissInterstitial(interstitial);
					}
				});
				dialog.show();
			}
		});
	}
}
