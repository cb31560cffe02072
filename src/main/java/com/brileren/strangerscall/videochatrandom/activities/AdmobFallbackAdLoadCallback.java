/*
 * Receives the result of loading the fallback interstitial and stores it in the owning activity's
 * admobInterstitialAd, where the click handlers look for it; a loaded ad is given the activity's
 * admobAdCallback, which handles what happens once it is shown.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdmobFallbackAdLoadCallback extends InterstitialAdLoadCallback {
         public final AdmobFallbackLoadCallback loadCallback;
        public AdmobFallbackAdLoadCallback(AdmobFallbackLoadCallback loadCallback) {
                super();
                this.loadCallback=loadCallback;
        }
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("TAG", loadAdError.getMessage());
                // Null tells the click handlers there is no fallback ad to show.
                loadCallback.mainActivity.admobInterstitialAd = null;
        }

        @Override
        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                loadCallback.mainActivity.admobInterstitialAd = interstitialAd;
                // The full-screen callback is attached here, before any show call can reach this
                // ad, so its show and dismissal events clear the field and start the next load.
                loadCallback.mainActivity.admobInterstitialAd.setFullScreenContentCallback(loadCallback.mainActivity.admobAdCallback);
                Log.i("TAG", "onAdLoaded");
        }
}
