package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial: it never loads an ad, so isLoaded() stays false and
 * nothing is ever shown.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Always false in this stub, unlike the real class, which turns true once loadAd has fetched
	 * an ad.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
