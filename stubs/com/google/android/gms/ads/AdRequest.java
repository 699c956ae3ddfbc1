// Stand-in for the Google Mobile Ads SDK's AdRequest and its builder; with no ad service behind it, the
// extras and test devices go nowhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		/**
		 * The extras are dropped here, while the real builder carries them in the built request.
		 */
		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
