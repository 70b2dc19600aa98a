/*
 * Runs App under Robolectric with banner ads switched on through the static AppConfig flags. It
 * checks where the banner sits, how AppServices.showAds hides and shows it, and how
 * AppServices.showNewsfeed governs ChartBoost interstitials. launchWithAds sets the flags before
 * building the activity and then looks for the banner among the relative layout's children.
 * restoreConfig puts the flags back after every test, because static state outlives a single test.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.chartboost.sdk.ChartBoost;
import com.google.ads.AdView;
import com.welnozo.StickCliffDiving1.R;
import com.welnozo.configuration.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@After
	public void restoreConfig() {
		AppConfig.ads_Enabled = false;
		AppConfig.ads_screenTop = true;
	}

	/**
	 * Returns the first AdView child of the layout, or null when the launch added none.
	 */
	private static AdView launchWithAds(boolean screenTop) {
		// The flags are set before setupActivity so that the activity's creation sees them.
		AppConfig.ads_Enabled = true;
		AppConfig.ads_screenTop = screenTop;
		App app = Robolectric.setupActivity(App.class);
		RelativeLayout relative = app.findViewById(R.id.relative);
		for (int i = 0; i < relative.getChildCount(); i++)
			if (relative.getChildAt(i) instanceof AdView)
				return (AdView) relative.getChildAt(i);
		return null;
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void bannerAtTopIsShownAndHiddenByShowAds() {
		AdView banner = launchWithAds(true);
		// A RelativeLayout rule that is set holds a non-zero value, so zero means the rule is
		// absent.
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_TOP] != 0);
		assertTrue(rules[RelativeLayout.CENTER_HORIZONTAL] != 0);
		// AdView.loadAd sets the text "Ad", so this shows the banner was loaded and not merely
		// added.
		assertEquals("Ad", banner.getText().toString());

		// Each visibility check follows an idle of the main looper, so work posted there has
		// already run.
		AppServices.showAds(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());
		AppServices.showAds(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void bannerAtBottomWhenNotScreenTop() {
		int[] rules = ((RelativeLayout.LayoutParams) launchWithAds(false).getLayoutParams()).getRules();
		assertTrue(rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void screenOf320PixelsDisablesBanner() {
		assertNull(launchWithAds(true));
		assertFalse(AppConfig.ads_Enabled);
	}

	@Test
	public void interstitialShownAfterShowNewsfeedTrueAndRecachedOnDismiss() {
		App app = Robolectric.setupActivity(App.class);
		// After false then true, the delegate lets the cached interstitial display.
		// showInterstitial clears the cache before it posts the dialog, so nothing is cached while
		// the dialog shows.
		AppServices.showNewsfeed(false);
		AppServices.showNewsfeed(true);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		assertFalse(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());

		// Dismissing calls the delegate's didDismissInterstitial, which is expected to cache a new
		// interstitial.
		interstitial.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());
	}

	@Test
	public void showNewsfeedFalseMakesDelegateRefuseDisplay() {
		App app = Robolectric.setupActivity(App.class);
		AppServices.showNewsfeed(false);
		// The delegate refuses here, so showInterstitial returns before it clears the cache or
		// posts a dialog.
		ChartBoost.getSharedChartBoost(app).showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());
	}
}
