/*
 * Handles the full-screen life of the fallback interstitial. Whether the ad is shown, fails to
 * show or is dismissed, the activity's admobInterstitialAd is set to null, so a loaded ad is shown
 * at most once. Dismissal also starts loading a replacement with the unit id held by the
 * AdmobFallbackLoadCallback, passing the activity's admobLoadCallback.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.util.TimeUtil;

public class AdmobFallbackFullScreenCallback extends FullScreenContentCallback {
         public final AdmobFallbackLoadCallback loadCallback;
        public AdmobFallbackFullScreenCallback(AdmobFallbackLoadCallback loadCallback) {
                super();
                this.loadCallback = loadCallback;
        }
        @Override
        public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                // The reload uses mainActivity.admobLoadCallback, which AdmobFallbackLoadCallback
                // sets together with this callback, so the next fallback ad is stored and wired
                // the same way.
                loadCallback.mainActivity.admobInterstitialAd = null;
                // Preload the next ad
                InterstitialAd.load(loadCallback.mainActivity, loadCallback.adUnitId, TimeUtil.buildAdRequest(),loadCallback.mainActivity.admobLoadCallback);
        }
        @Override
        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                // Called when fullscreen content failed to show.
                loadCallback.mainActivity.admobInterstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
        }
        /**
         * Clearing on show, not only on dismissal, means a second tap while the ad is up finds
         * null and does not show it again.
         */
        @Override
        public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                loadCallback.mainActivity.admobInterstitialAd=null;
                Log.d("TAG", "The ad was shown.");
        }
}
