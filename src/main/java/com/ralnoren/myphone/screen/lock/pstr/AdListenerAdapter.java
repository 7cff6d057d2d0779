/*
 * Supplies an AdMob AdListener in which every callback does nothing, so a subclass overrides only
 * the callbacks it needs; the constructor keeps the context in appContext, which this class does
 * not read.
 */
package com.ralnoren.myphone.screen.lock.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class AdListenerAdapter extends AdListener {
	private Context appContext;

	public AdListenerAdapter(Context context) {
		appContext = context;
	}

	@Override
	public void b() {
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int i) {
		switch (i) {
		default:
			break;
		}
	}
}
