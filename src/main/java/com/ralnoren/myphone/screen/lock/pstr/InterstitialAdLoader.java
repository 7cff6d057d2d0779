package com.ralnoren.myphone.screen.lock.pstr;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lovescreenlock.eac.R;

/**
 * Forwards the ad callback onAdLoaded() to a handler as message 121, but handler is never assigned
 * in this class, so that message is never sent.
 */
public class InterstitialAdLoader extends AdListener {
    private Handler handler;
    
    /**
     * Static, so each call to loadInterstitial replaces the ad that the listener below checks and
     * shows.
     */
    static InterstitialAd adInterstitial;
    
	public static void loadInterstitial(Context context)
	{
        adInterstitial = new InterstitialAd(context);
        adInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
        // The listener is attached after loadAd is called, so it depends on the load not finishing
        // before this line runs.
        adInterstitial.loadAd(new AdRequest.Builder().build());

        adInterstitial.setAdListener(new AdListenerAdapter(context) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Shows the interstitial only when it has loaded, as soon as the onAdLoaded()
                // callback fires.
                if (adInterstitial.isLoaded()) {
                    adInterstitial.show();
                }

            }

            @Override
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }
        });
	}
	
    @Override
    public void b() {
    }

    @Override
    public void c() {}

    @Override
    public void d() {
    }

    @Override
    public void onAdLoaded() {
        Message msg = new Message();
        msg.what = 121;
        if (handler!=null) {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        switch (i) {
            default:
                break;
        }
    }
}
