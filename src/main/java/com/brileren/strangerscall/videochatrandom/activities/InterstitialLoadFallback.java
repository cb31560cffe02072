/*
 * Handles the load result of the mediation interstitial for VCallAgeActivity. On success the ad
 * goes into medInterstitialAd with the activity's medFullScreenCallback attached. On failure it
 * starts one load of the given fallback ad unit, and FallbackLoadCallback writes that result into
 * admobInterstitialAd instead.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.TimeUtil;

public class InterstitialLoadFallback extends InterstitialAdLoadCallback {

    public final VCallAgeActivity activity;
    public final String adUnitId;

    public InterstitialLoadFallback(VCallAgeActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        // Clearing the field sends the activity's MEDIATION_NETWORK handlers to their else
        // branches, which look at admobInterstitialAd.
        activity.medInterstitialAd = null;
        // Both activity callbacks are replaced before loading, so the fallback ad gets
        // InterstitialFallbackFullScreenCallback attached when it arrives.
        activity.admobFullScreenCallback = new InterstitialFallbackFullScreenCallback(this);
        activity.admobLoadCallback = new FallbackLoadCallback(this);
        // adUnitId is the ADX full-screen unit that VCallAgeActivity.onCreate passes in. The
        // request is built by TimeUtil.buildAdRequest, as it is for the first load.
        InterstitialAd.load(activity, adUnitId, TimeUtil.buildAdRequest(), activity.admobLoadCallback);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        activity.medInterstitialAd = interstitialAd;
        // medFullScreenCallback must already be set when this runs; onCreate assigns it before
        // starting the load that reports here.
        activity.medInterstitialAd.setFullScreenContentCallback(activity.medFullScreenCallback);
        Log.i("TAG", "onAdLoaded");
    }

}
