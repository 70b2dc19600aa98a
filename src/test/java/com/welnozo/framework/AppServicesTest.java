/*
 * Drives the AppServices calls that open URLs and show dialogs against a live App. It checks their
 * effects through the intents the activity starts and through the "apprater" shared preferences.
 * latestDialog idles the main looper before it reads the newest alert dialog. click idles after
 * pressing a button, so the button's handler has run before any assertion. Each test gets a fresh
 * activity and fresh preferences, so launch counts start at zero.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
	private static final String URL = "http://example.com/game";
	private final App app = Robolectric.setupActivity(App.class);
	private final SharedPreferences prefs = app.getSharedPreferences("apprater", Context.MODE_PRIVATE);

	private static AlertDialog latestDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertOpened(String url) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void openURLStartsViewIntentAndIgnoresFailure() {
		AppServices.openURL(URL);
		assertOpened(URL);
		// A null URL makes starting the activity fail; openURL is expected to absorb that failure
		// and start nothing.
		AppServices.openURL(null);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void urlMessageBoxOpensUrlOnOkOnly() {
		AppServices.openURLMessageBox("News", "Read it?", "OK", "Cancel", URL);
		AlertDialog box = latestDialog();
		assertEquals("News", shadowOf(box).getTitle().toString());
		assertEquals("Read it?", shadowOf(box).getMessage().toString());
		assertEquals("OK", box.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// No neutral text is passed, so the neutral button stays hidden.
		assertEquals(View.GONE, box.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
		click(box, AlertDialog.BUTTON_POSITIVE);
		assertOpened(URL);

		AppServices.openURLMessageBox("News", "Read it?", "OK", "Cancel", URL);
		click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Cancelling the URL box leaves the rating preferences empty, because the box writes
		// nothing to them.
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void ratingPromptFromThresholdRateOpensUrlThenCallsReturnAtOnce() {
		// With a threshold of 3, the first two calls only count launches (1, then 2). The third
		// call reaches 3 and shows the prompt.
		AppServices.showRatingAlert("Game", URL, 3);
		AppServices.showRatingAlert("Game", URL, 3);
		assertNull(latestDialog());
		assertEquals(2, prefs.getLong("launch_count", 0));

		AppServices.showRatingAlert("Game", URL, 3);
		AlertDialog rate = latestDialog();
		assertEquals("Rate Game", shadowOf(rate).getTitle().toString());
		assertEquals("Rate Game", rate.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("No, thanks", rate.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Remind me later", rate.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertOpened(URL);
		assertTrue(prefs.getBoolean("rated", false));

		// Once rated, a call neither counts (launch_count stays 3) nor shows a dialog, so the
		// latest dialog is still the earlier one.
		AppServices.showRatingAlert("Game", URL, 3);
		assertEquals(3, prefs.getLong("launch_count", 0));
		assertSame(rate, latestDialog());
	}

	@Test
	public void ratingPromptRemindLaterStartsCountOverAndNoThanksDeclines() {
		AppServices.showRatingAlert("Game", URL, 1);
		// Remind me later resets launch_count to 0, so with a threshold of 1 the next call counts
		// to 1 and prompts again.
		click(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, prefs.getLong("launch_count", 0));
		assertNull(shadowOf(app).getNextStartedActivity());

		AppServices.showRatingAlert("Game", URL, 1);
		click(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prefs.getBoolean("dontshowagain", false));
		// After No, thanks sets dontshowagain, this call does not count, so launch_count stays at
		// 1.
		AppServices.showRatingAlert("Game", URL, 1);
		assertEquals(1, prefs.getLong("launch_count", 0));
	}
}
