// Stand-in for the Consent SDK's ConsentInformation, one per process; with no consent service behind it,
// test devices go nowhere.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
	private static final ConsentInformation INSTANCE = new ConsentInformation();

	public static ConsentInformation getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * This stub ignores the ID, unlike the Consent SDK, which registers it as a test device.
	 */
	public void addTestDevice(String deviceId) {
	}
}
