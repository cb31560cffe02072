// Stand-in for Audience Network's InterstitialAd: nothing is fetched. loadAd answers "no fill"
// to the listener, posted to the main looper, unless a test called AudienceNetworkAds.setTestFill(true);
// a loaded ad's show() reports displayed, then dismissed (or an error, after a test's
// AudienceNetworkAds.setTestShowError(true)). The listener is the one given to setAdListener; a
// listener given to buildLoadAdConfig().withAdListener(..) counts only once its config is built and
// loaded, which the app never does.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = AudienceNetworkAds.testFill;
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: displayed, then dismissed (or the test's error); false when nothing is loaded. */
    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        Handler main = new Handler(Looper.getMainLooper());
        if (AudienceNetworkAds.testShowError) {
            main.post(() -> {
                if (listener != null) {
                    listener.onError(this, AdError.INTERNAL_ERROR);
                }
            });
            return true;
        }
        main.post(() -> {
            if (listener != null) {
                // Audience Network also calls onLoggingImpression when the interstitial is
                // displayed; this stub never does.
                listener.onInterstitialDisplayed(this);
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    public class InterstitialAdLoadConfigBuilder {
        /**
         * The listener is dropped here; in Audience Network the config keeps it and uses it when
         * passed to loadAd, and this stub has neither build() nor loadAd(config).
         */
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            return this;
        }
    }
}
