// Stand-in for the Google Mobile Ads SDK's AdMob adapter, which is only named as the key of network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
