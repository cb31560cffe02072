/*
 * Full-screen callback of the fallback interstitial. It clears the activity's admobInterstitialAd
 * when the ad is shown, fails to show, or is dismissed. Only on dismissal does it load a new ad
 * for the same unit, with a default request, into the activity's admobLoadCallback.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.TimeUtil;

/**
 * Show callback for the fallback ADX ad. It clears the reference when shown so one ad never shows
 * twice, and reloads the same unit only after dismissal.
 */
public class InterstitialFallbackFullScreenCallback extends FullScreenContentCallback {

    public final InterstitialLoadFallback interstitialLoadFallback;

    public InterstitialFallbackFullScreenCallback(InterstitialLoadFallback interstitialLoadFallback) {
        this.interstitialLoadFallback = interstitialLoadFallback;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // Cleared again before the reload, so the activity holds no ad while the next one is
        // loading.
        interstitialLoadFallback.activity.admobInterstitialAd = null;
        InterstitialAd.load(
                interstitialLoadFallback.activity,
                interstitialLoadFallback.adUnitId,
                TimeUtil.buildAdRequest(),
                interstitialLoadFallback.activity.admobLoadCallback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show clears the ad but starts no load, so no fallback ad is ready until
        // something else loads one.
        interstitialLoadFallback.activity.admobInterstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as the ad appears, before it is dismissed.
        interstitialLoadFallback.activity.admobInterstitialAd = null;
        Log.d("TAG", "The ad was shown.");
    }
}
