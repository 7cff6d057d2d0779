package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: callbacks only, and the stand-in InterstitialAd never
 * calls them, since no ad is ever loaded here.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
