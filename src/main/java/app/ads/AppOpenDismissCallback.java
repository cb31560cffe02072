/*
 * Full-screen callback for an app open ad that keeps AppOpenManager's state in step. Showing the
 * ad sets the static isShowingAd. Dismissal clears the stored ad and the flag, then loads a new
 * ad. A failed show changes nothing, so appOpenAd still holds the old ad.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brileren.strangerscall.videochatrandom.AppOpenManager;

public class AppOpenDismissCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenDismissCallback(AppOpenManager manager) {
        super();
        this.appOpenManager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
