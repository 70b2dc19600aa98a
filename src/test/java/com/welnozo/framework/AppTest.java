/*
 * Checks how App wires the cocos2d-x views and the ChartBoost interstitial through the activity
 * lifecycle, and how it handles key presses. Each stage is driven with a Robolectric
 * ActivityController, so single steps such as create or pause can run on their own.
 */
package com.welnozo.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.chartboost.sdk.ChartBoost;
import com.welnozo.StickCliffDiving1.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final ActivityController<App> controller = Robolectric.buildActivity(App.class);

	@Test
	public void startShowsGameScreenWithTextFieldGivenToGlViewAndCachesInterstitial() {
		App app = controller.setup().get();
		Cocos2dxGLSurfaceView glView = app.findViewById(R.id.helloworld_gl_surfaceview);
		assertSame(app.findViewById(R.id.textField), glView.getTextField());
		assertSame(app.findViewById(R.id.relative), glView.getParent());
		assertTrue(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());
	}

	@Test
	public void pauseAndResumePassOnToGlViewAndResumeCachesInterstitial() {
		// Only create runs at first, so the start and resume below can be seen caching the
		// interstitial.
		App app = controller.create().get();
		AppServices.showNewsfeed(true);
		shadowOf(Looper.getMainLooper()).idle();
		// After create and showNewsfeed(true), no interstitial is cached; the resume below is what
		// caches one.
		assertFalse(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());

		controller.start().resume();
		assertTrue(ChartBoost.getSharedChartBoost(app).hasCachedInterstitial());
		Cocos2dxGLSurfaceView glView = app.findViewById(R.id.helloworld_gl_surfaceview);
		controller.pause();
		assertTrue(glView.isPaused());
		controller.resume();
		assertFalse(glView.isPaused());
	}

	@Test
	public void backMovesTaskToBackWithoutFinishingAndOtherKeysGoToSuperclass() {
		App app = controller.setup().get();
		// Keys other than back go to Activity.onKeyDown, which returns false for them.
		assertFalse(app.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertFalse(shadowOf(app).isTaskMovedToBack());

		// Back is handled here: the call returns true and moves the task to the back instead of
		// finishing the activity.
		assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(app).isTaskMovedToBack());
		assertFalse(app.isFinishing());
	}
}
