/*
 * Handles the full-screen life cycle of the AdMob-unit interstitial loaded after the mediation
 * unit failed. Showing, failing to show and dismissal each clear admobFullAd, so the click handler
 * sees no ad until a new one loads. Only dismissal requests another ad, from the same AdMob unit
 * through admobFullLoadCallback, so later ads keep coming from that unit rather than mediation.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

class FallbackFullScreenCallback extends FullScreenContentCallback {
    private final FallbackAdLoader loader;

    public FallbackFullScreenCallback(FallbackAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        loader.activity.admobFullAd = null;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            loader.activity,
            loader.adUnitId, 
            new AdRequest.Builder().build(), 
            loader.activity.admobFullLoadCallback
        );
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        loader.activity.admobFullAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loader.activity.admobFullAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
