/*
 * Stand-in for the ad service's full-screen ad. An ad service is not rebuilt here: a load never
 * brings an ad, so isLoaded() stays false and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here; the SDK's turns true once loaded.
		return false;
	}

	public void show() {
	}
}
