// Stand-in for Google Mobile Ads' InterstitialAd: a full-screen ad (see FullScreenAd: "no fill" unless a test sets fill).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Context, unit ID and request are ignored here.
        answer(new InterstitialAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }
}
