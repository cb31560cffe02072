/*
 * Receives the result of the AdMob-unit interstitial load that FallbackAdLoader starts after the
 * mediation unit fails. A loaded ad is stored in the activity's admobFullAd with admobFullCallback
 * attached, which FallbackAdLoader has already set; a failed load only clears admobFullAd.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class FallbackAdLoadCallback extends InterstitialAdLoadCallback {
    private final FallbackAdLoader loader;

    public FallbackAdLoadCallback(FallbackAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        loader.activity.admobFullAd = interstitialAd;
        loader.activity.admobFullAd.setFullScreenContentCallback(loader.activity.admobFullCallback);
        Log.i("TAG", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG", loadAdError.getMessage());
        loader.activity.admobFullAd = null;
    }
}
