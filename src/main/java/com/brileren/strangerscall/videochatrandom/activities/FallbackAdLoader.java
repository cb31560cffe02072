/*
 * Acts as the load callback for the mediation interstitial in SearchActivity and holds the
 * activity and AdMob unit id that the other two fallback classes read through it. A loaded ad goes
 * to admobFullAdFallback with the activity's admobFullCallbackFallback attached. A failed load
 * rewires the activity's primary callbacks and then starts a load from the stored unit id.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

// Loads the mediation interstitial; on failure it switches to the AdMob unit.
class FallbackAdLoader extends InterstitialAdLoadCallback {
    final SearchActivity activity;
    final String adUnitId;

    public FallbackAdLoader(SearchActivity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        activity.admobFullAdFallback = null;
        // Both callbacks are set before the load call because FallbackAdLoadCallback reads
        // admobFullCallback as soon as the ad arrives.
        activity.admobFullCallback = new FallbackFullScreenCallback(this);
        activity.admobFullLoadCallback = new FallbackAdLoadCallback(this);
        com.google.android.gms.ads.interstitial.InterstitialAd.load(
            activity,
            adUnitId, 
            new AdRequest.Builder().build(), 
            activity.admobFullLoadCallback
        );
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        activity.admobFullAdFallback = interstitialAd;
        activity.admobFullAdFallback.setFullScreenContentCallback(activity.admobFullCallbackFallback);
        Log.i("TAG", "onAdLoaded");
    }
}
