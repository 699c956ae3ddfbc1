// Stand-in for the Google Mobile Ads SDK's banner, with no ad service behind it: a request loads an empty
// WebView as the ad, which pauses, resumes and is destroyed with the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private WebView ad;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * The ad view is added at once on the first request, while the real banner loads over the
	 * network and finishes later.
	 */
	public void loadAd(AdRequest request) {
		if (ad == null) {
			ad = new WebView(getContext());
			addView(ad);
		}
	}

	public void pause() {
		if (ad != null) ad.onPause();
	}

	public void resume() {
		if (ad != null) ad.onResume();
	}

	public void destroy() {
		if (ad != null) {
			ad.destroy();
			removeView(ad);
			ad = null;
		}
	}
}
