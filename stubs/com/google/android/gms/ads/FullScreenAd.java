// Stand-in for what Google Mobile Ads' full-screen ads (InterstitialAd, AppOpenAd) share: nothing is fetched; a load
// answers "no fill" unless a test called MobileAds.setTestFill(true). A filled ad's show() reports shown, then dismissed,
// or that it failed to show after a test's MobileAds.setTestShowError(true).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    /** Answers a load on the main thread: the ad when filled, else "no fill". */
    protected static <A> void answer(A ad, Consumer<A> loaded, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.hasTestFill()) {
                loaded.accept(ad);
            } else {
                failed.accept(new LoadAdError("No fill."));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        if (MobileAds.hasTestShowError()) {
            main.post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show.")));
            return;
        }
        // Each call repeats shown-then-dismissed; Google Mobile Ads reports a failure to show when
        // one ad object is shown again, and also calls onAdImpression.
        main.post(callback::onAdShowedFullScreenContent);
        main.post(callback::onAdDismissedFullScreenContent);
    }
}
