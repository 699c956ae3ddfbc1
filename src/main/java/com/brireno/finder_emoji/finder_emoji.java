/*
 * Runs a Cocos2d-x game activity and overlays AdMob ads on it. onCreate sets up the ads only when
 * Play Services is available on a device above API level 8. It then adds a bottom-centred smart
 * banner, starts loading an interstitial, stores the activity in a static field and sets a static
 * ready flag. The static methods read that field and flag, do nothing until the flag is set, and
 * run their view and ad work on the UI thread.
 */
package com.brireno.finder_emoji;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class finder_emoji extends Cocos2dxActivity {
	static {
		// Loads the native game library when the class is initialised, before any activity
		// instance is created.
		System.loadLibrary("cocos2dcpp");
	}

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_ID_INTER = "ca-app-pub-0000000000000000/0000000001";

	/**
	 * Set only once the ads are built; the static methods reach the banner and the UI thread
	 * through this field.
	 */
	private static finder_emoji _appActiviy = null;
	private AdView adView;
	private static InterstitialAd interstitial;
	/**
	 * Checked by every static ad method. It stays false when the Play Services check fails, so
	 * those calls do nothing instead of using the null activity field.
	 */
	private static Boolean readyForAd = false;

	public FrameLayout framelayout;

	@SuppressWarnings("deprecation")
	private Point getDisplaySize(final Display display) {
		final int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			return getDisplaySizeGE11(display);
		} else if (version >= Build.VERSION_CODES.HONEYCOMB) {
			return getDisplaySizeGE11(display);
		}
		return getDisplaySizeLT11(display);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private Point getDisplaySizeGE11(final Display display) {
		final Point size = new Point(0, 0);
		display.getSize(size);
		return size;
	}

	/**
	 * Calls getWidth and getHeight by reflection. On failure it returns a point with two equal
	 * negative codes: -1 for a missing method, -2 for a bad argument, -3 for denied access and -4
	 * when the method threw.
	 */
	private Point getDisplaySizeLT11(final Display display) {
		Point size = null;
		try {
			final Method mGetWidth = Display.class.getMethod("getWidth");
			final Method mGetHeight = Display.class.getMethod("getHeight");
			size = new Point(((Integer) mGetWidth.invoke(display)).intValue(),
					((Integer) mGetHeight.invoke(display)).intValue());
		} catch (final NoSuchMethodException e2) {
			size = new Point(-1, -1);
		} catch (final IllegalArgumentException e2) {
			size = new Point(-2, -2);
		} catch (final IllegalAccessException e2) {
			size = new Point(-3, -3);
		} catch (final InvocationTargetException e2) {
			size = new Point(-4, -4);
		}
		return size;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On older devices or without Play Services, adView stays null and readyForAd stays false.
		if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) && GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) == ConnectionResult.SUCCESS)
		{
			ConsentInformation.getInstance(getApplicationContext()).addTestDevice("CD421A16E36F9F4368EA14599AD0F845");
			ConsentInformation.getInstance(getApplicationContext()).addTestDevice("FC0FC04A513FF8EF7F0519FAE81653E3");
			ConsentInformation.getInstance(getApplicationContext()).addTestDevice("C7198C2603C203C9DF61D3E831BE2A05");

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			this.adView = new AdView(this);
			this.adView.setAdSize(AdSize.SMART_BANNER);
			this.adView.setAdUnitId(AD_UNIT_ID);
			Bundle extras = new Bundle();
			// The same extras bundle, with npa set to 1, goes to both the banner request and the
			// first interstitial request.
			extras.putString("npa", "1");
			AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice("CD421A16E36F9F4368EA14599AD0F845")
					.addTestDevice("FC0FC04A513FF8EF7F0519FAE81653E3")
					.addTestDevice("C7198C2603C203C9DF61D3E831BE2A05")
					.build();
			this.adView.loadAd(adRequest);
			this.adView.setBackgroundColor(Color.BLACK);
			this.adView.setBackgroundColor(Color.TRANSPARENT);

			// Layers the banner over the game view already set by the superclass, placed at the
			// bottom centre by adParams.
			addContentView(this.adView, adParams);

			//Interstitial ad
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(AD_UNIT_ID_INTER);
			AdRequest adRequestInter = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.addTestDevice("CD421A16E36F9F4368EA14599AD0F845")
					.addTestDevice("FC0FC04A513FF8EF7F0519FAE81653E3")
					.addTestDevice("C7198C2603C203C9DF61D3E831BE2A05")
					.build();
			interstitial.loadAd(adRequestInter);

			_appActiviy = this;

			// Set last, so static callers never see the flag before both the banner and the
			// interstitial exist.
			readyForAd = true;
		}
	}

	public static void hideAd() {
		if(readyForAd) {
			// Views must be changed on the UI thread, so the work is posted there. The state
			// checks skip setter calls that would change nothing.
			_appActiviy.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (_appActiviy.adView.isEnabled())
						_appActiviy.adView.setEnabled(false);
					if (_appActiviy.adView.getVisibility() != View.INVISIBLE)
						_appActiviy.adView.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	public static void showAd() {
		if(readyForAd) {
			_appActiviy.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!_appActiviy.adView.isEnabled())
						_appActiviy.adView.setEnabled(true);
					if (_appActiviy.adView.getVisibility() == View.INVISIBLE)
						_appActiviy.adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	public static void showInterstitial() {
		if(readyForAd) {
			_appActiviy.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Shows nothing until the interstitial has finished loading; loadInterstitial
					// requests another ad.
					if (interstitial.isLoaded())
						interstitial.show();
				}
			});
		}
	}

	public static void loadInterstitial() {
		if(readyForAd) {
			_appActiviy.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Rebuilds the same request as onCreate and reuses the single interstitial
					// object.
					Bundle extras = new Bundle();
					extras.putString("npa", "1");
					AdRequest adRequestInter = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.addTestDevice("CD421A16E36F9F4368EA14599AD0F845")
							.addTestDevice("FC0FC04A513FF8EF7F0519FAE81653E3")
							.addTestDevice("C7198C2603C203C9DF61D3E831BE2A05")
							.build();
					interstitial.loadAd(adRequestInter);
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adView is null when onCreate skipped the ad setup, so all three lifecycle methods check
		// it first.
		if (this.adView != null) this.adView.resume();
	}

	@Override
	protected void onPause() {
		// The banner is paused before the superclass pauses.
		if (this.adView != null) this.adView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity's own teardown.
		if (this.adView != null) this.adView.destroy();
		super.onDestroy();
	}
}
