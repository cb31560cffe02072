/*
 * Full-screen callback for an app open ad shown over the splash screen. Showing the ad sets the
 * static isShowingAd. Dismissal clears the stored ad and the flag, then leaves
 * SplashActivity.currentActivity for the privacy or main screen, and finally loads the next ad. A
 * failed show takes the same path, so the splash does not stay open when the ad cannot be
 * displayed.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.brileren.strangerscall.videochatrandom.AppOpenManager;
import com.brileren.strangerscall.videochatrandom.activities.MainScreenActivity;
import com.brileren.strangerscall.videochatrandom.activities.PrivacyAcceptanceActivity;
import com.brileren.strangerscall.videochatrandom.activities.SplashActivity;

import net.idik.lib.cipher.so.CipherClient;

public class AppOpenSplashCallback extends FullScreenContentCallback {
    public final AppOpenManager appOpenManager;

    public AppOpenSplashCallback(AppOpenManager manager) {
        super();
        this.appOpenManager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;

        final SharedPreferences prefs = SplashActivity.currentActivity.getSharedPreferences(
                SplashActivity.currentActivity.getPackageName(),
                Context.MODE_PRIVATE
        );
        // Defaults to false, so without a stored acceptance the privacy screen opens.
        boolean isTOCAccepted = prefs.getBoolean(
                CipherClient.tcondpar(),
                false
        );
        if (!isTOCAccepted) {
            SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, PrivacyAcceptanceActivity.class));
            // The splash is finished in both branches, so pressing back from the next screen does
            // not return to it.
            SplashActivity.currentActivity.finish();
        } else {
            MainScreenActivity.start(SplashActivity.currentActivity);
            SplashActivity.currentActivity.finish();
        }
        appOpenManager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves the splash as a dismissal would.
        onAdDismissedFullScreenContent();
    }
}
