/*
 * Serves as the load callback for the primary interstitial in the MEDIATION_NETWORK setup. A
 * loaded ad goes into the activity's mediationInterstitialAd with mediationAdCallback attached. A
 * failure clears that field, installs fresh fallback callbacks that point back to this object, and
 * starts loading the fallback unit id given at construction.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.util.TimeUtil;

// Loads the mediation interstitial; on failure falls back to the AdX interstitial.
public class AdmobFallbackLoadCallback extends InterstitialAdLoadCallback {
 public final MainScreenActivity mainActivity ;
 public final String adUnitId;
    public AdmobFallbackLoadCallback(MainScreenActivity activity,String adUnit) {
        super();
        mainActivity = activity;
        adUnitId=adUnit;
    }
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error
        Log.i("TAG", loadAdError.getMessage());
        mainActivity. mediationInterstitialAd = null;
        // Both fallback callbacks read mainActivity and adUnitId through this object, so they are
        // created here, before the load that needs them.
        mainActivity. admobAdCallback = new AdmobFallbackFullScreenCallback(this);
        mainActivity.admobLoadCallback = new AdmobFallbackAdLoadCallback(this);
        InterstitialAd.load(mainActivity, adUnitId, TimeUtil.buildAdRequest(), mainActivity.admobLoadCallback);
    }
    @Override
    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        mainActivity.mediationInterstitialAd = interstitialAd;
        mainActivity.mediationInterstitialAd.setFullScreenContentCallback(mainActivity.mediationAdCallback);
        Log.i("TAG", "onAdLoaded");
    }
}
