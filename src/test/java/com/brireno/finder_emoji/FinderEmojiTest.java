/*
 * Robolectric tests of finder_emoji's banner, interstitial and lifecycle handling, each starting
 * the activity through start() and reading its results through Launcher's helpers. start() resets
 * the activity's static ad state by reflection and can register the Play services package, so the
 * availability check returns SUCCESS or SERVICE_MISSING. The AdView used here adds an empty
 * WebView child when an ad loads, and the InterstitialAd counts as loaded from loadAd until show.
 */
package com.brireno.finder_emoji;

import static com.brireno.finder_emoji.Launcher.banner;
import static com.brireno.finder_emoji.Launcher.field;
import static com.brireno.finder_emoji.Launcher.interstitial;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FinderEmojiTest {
	/**
	 * Kept as a field so a test can drive pause, stop and destroy after start() returns.
	 */
	private ActivityController<finder_emoji> controller;

	/** Starts finder_emoji afresh: its ad state is static and would otherwise outlive the last test. */
	private finder_emoji start(boolean playServices) throws ReflectiveOperationException {
		// Both resets must come before the activity is built, or it would start with the previous
		// test's ad state.
		field("readyForAd").set(null, false);
		field("interstitial").set(null, null);
		// Without this package, no banner is added and the interstitial stays null, as the second
		// test checks.
		if (playServices) Launcher.installPlayServices();
		// setup() runs create, start and resume, so the ads are in place when this returns.
		controller = Robolectric.buildActivity(finder_emoji.class).setup();
		return controller.get();
	}

	@Test
	public void startWithPlayServicesAddsBannerAndLoadsInterstitial() throws Exception {
		finder_emoji activity = start(true);
		// The mask is nonzero only when FLAG_KEEP_SCREEN_ON is set on the window.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AdView banner = banner(activity);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) banner.getBackground()).getColor());
		// Loaded at once, because loadAd sets the loaded flag with no network round trip.
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void startWithoutPlayServicesSetsUpNoAdsAndAdCallsDoNothing() throws Exception {
		finder_emoji activity = start(false);
		assertNull(banner(activity));
		// Each call must return quietly when no banner or interstitial exists, and loading must
		// not create one.
		finder_emoji.hideAd();
		finder_emoji.showAd();
		finder_emoji.showInterstitial();
		finder_emoji.loadInterstitial();
		assertNull(interstitial());
	}

	@Test
	public void hideAdDisablesAndHidesBanner() throws Exception {
		AdView banner = banner(start(true));
		finder_emoji.hideAd();
		// A second hideAd on a hidden banner must leave it disabled and invisible.
		finder_emoji.hideAd();
		assertFalse(banner.isEnabled());
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void showAdEnablesAndShowsHiddenBanner() throws Exception {
		AdView banner = banner(start(true));
		finder_emoji.hideAd();
		finder_emoji.showAd();
		assertTrue(banner.isEnabled());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void showInterstitialShowsOnlyLoadedOne() throws Exception {
		start(true);
		finder_emoji.showInterstitial();
		// show uses up the ad; calling again on an unloaded one must not change that.
		assertFalse(interstitial().isLoaded());
		finder_emoji.showInterstitial();
		assertFalse(interstitial().isLoaded());
	}

	@Test
	public void loadInterstitialLoadsNewOne() throws Exception {
		start(true);
		finder_emoji.showInterstitial();
		// A fresh request after showing makes the interstitial loaded again.
		finder_emoji.loadInterstitial();
		assertTrue(interstitial().isLoaded());
	}

	@Test
	public void lifecyclePassesOnToBannerAndRunsWithoutOne() throws Exception {
		// The WebView is held now because destroy removes it from the banner.
		WebView ad = (WebView) banner(start(true)).getChildAt(0);
		assertTrue(shadowOf(ad).wasOnResumeCalled());
		controller.pause();
		assertTrue(shadowOf(ad).wasOnPauseCalled());
		controller.stop().destroy();
		assertTrue(shadowOf(ad).wasDestroyCalled());

		// A second start without Play services checks that the lifecycle runs with no banner to
		// pass calls to.
		start(false);
		controller.pause().stop().destroy();
	}
}
