/*
 * Starts the game the way Android does, then prints the banner's and the interstitial's state
 * after each ad call and lifecycle step, and supplies the helpers FinderEmojiTest uses. start()
 * registers Play services, finds the launcher activity through the package manager's launch
 * intent, builds it with that intent, and then makes the four static ad calls before pause, resume
 * and destroy.
 */
package com.brireno.finder_emoji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game's activity as Android does on a phone with Play services, then makes the native
 * game's ad calls and prints what each leaves. Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * Set in start() and read by print(), so print must not run before the activity is built.
	 */
	private Activity game;

	/**
	 * With this package registered, GooglePlayServicesUtil's getPackageInfo lookup succeeds and
	 * returns SUCCESS rather than SERVICE_MISSING.
	 */
	static void installPlayServices() {
		PackageInfo playServices = new PackageInfo();
		playServices.packageName = "com.google.android.gms";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
	}

	static AdView banner(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Null when the content view is empty; otherwise its first child is cast to AdView.
		return content.getChildCount() == 0 ? null : (AdView) content.getChildAt(0);
	}

	/** A private static field of finder_emoji, where it keeps its ad state. */
	static Field field(String name) throws ReflectiveOperationException {
		Field field = finder_emoji.class.getDeclaredField(name);
		// Needed because the fields are private.
		field.setAccessible(true);
		return field;
	}

	static InterstitialAd interstitial() throws ReflectiveOperationException {
		// get(null) because the field is static.
		return (InterstitialAd) field("interstitial").get(null);
	}

	@Test
	public void start() throws Exception {
		installPlayServices();
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent names the activity the manifest marks as launcher, so the run starts
		// the same class a phone would.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		game = controller.setup().get();
		print("start " + game.getClass().getName());
		finder_emoji.hideAd();
		print("hideAd()");
		finder_emoji.showAd();
		print("showAd()");
		finder_emoji.showInterstitial();
		print("showInterstitial()");
		finder_emoji.loadInterstitial();
		print("loadInterstitial()");
		controller.pause();
		print("onPause");
		controller.resume();
		print("onResume");
		controller.pause().stop().destroy();
		print("onDestroy");
	}

	/**
	 * Dereferences the banner, so it relies on Play services being registered before the activity
	 * started.
	 */
	private void print(String step) throws ReflectiveOperationException {
		AdView banner = banner(game);
		System.out.println(step + ": banner visible " + (banner.getVisibility() == View.VISIBLE) + ", enabled "
				+ banner.isEnabled() + "; interstitial loaded " + interstitial().isLoaded());
	}
}
