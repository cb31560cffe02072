/*
 * Receives the result of the second interstitial load that InterstitialLoadFallback starts after
 * the mediation load fails. It stores the ad in the owning activity's admobInterstitialAd field,
 * where the activity's back and click handlers find it.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class FallbackLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialLoadFallback interstitialLoadFallback;

    public FallbackLoadCallback(InterstitialLoadFallback interstitialLoadFallback) {
        this.interstitialLoadFallback = interstitialLoadFallback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // Clearing the field makes the activity's null checks skip showing an ad, and no further
        // retry is started from here.
        interstitialLoadFallback.activity.admobInterstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        interstitialLoadFallback.activity.admobInterstitialAd = interstitialAd;
        // The full-screen callback is read from the activity when the load completes.
        // InterstitialLoadFallback set it to an InterstitialFallbackFullScreenCallback just before
        // starting this load.
        interstitialLoadFallback.activity.admobInterstitialAd.setFullScreenContentCallback(interstitialLoadFallback.activity.admobFullScreenCallback);
        Log.i("TAG", "onAdLoaded");
    }
}
