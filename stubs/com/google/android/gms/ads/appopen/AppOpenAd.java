// Stand-in for Google Mobile Ads' AppOpenAd: a full-screen ad (see FullScreenAd: "no fill" unless a test sets fill).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Context, unit ID, request and orientation are ignored; only the test fill decides.
        answer(new AppOpenAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }
}
