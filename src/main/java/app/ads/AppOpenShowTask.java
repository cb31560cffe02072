/*
 * Decides where the splash screen goes next while an app open ad may still be loading. Each run
 * measures the time since appOpenManager.splashStartTime. Past the limit, the splash is left at
 * once. Within the limit, an available ad that is not already showing is displayed, with a
 * callback that leaves the splash on dismissal or failure. Otherwise, the task reposts itself on
 * appOpenManager.handler. In every case SplashActivity.currentActivity must be set, because it is
 * used for preferences and navigation.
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

public class AppOpenShowTask implements Runnable {
    public final AppOpenManager appOpenManager;

    public AppOpenShowTask(AppOpenManager manager) {
        this.appOpenManager = manager;
    }

    // Waits up to 4 seconds for the app open ad, otherwise leaves the splash screen directly.
    @Override
    public void run() {
        long endTime = System.currentTimeMillis();
        // Example: with the splash started at t=0, a run at t=4100 takes this branch, while a run
        // at t=3900 falls through to the ad check. Because of the 100 ms reposts, this check is
        // made roughly every 100 ms.
        if (endTime - appOpenManager.splashStartTime > 4000) {
            // Removing pending posts of this task ends the polling loop before navigating away.
            appOpenManager.handler.removeCallbacks(this);
            final SharedPreferences prefs = SplashActivity.currentActivity.getSharedPreferences(
                    SplashActivity.currentActivity.getPackageName(),
                    Context.MODE_PRIVATE
            );
            // A missing key reads as false, so until acceptance is stored the privacy screen is
            // opened instead of the main screen.
            boolean isTOCAccepted = prefs.getBoolean(
                    CipherClient.tcondpar(),
                    false
            );
            if (!isTOCAccepted) {
                SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, PrivacyAcceptanceActivity.class));
                SplashActivity.currentActivity.finish();
            } else {
                MainScreenActivity.start(SplashActivity.currentActivity);
                SplashActivity.currentActivity.finish();
            }
        } else {
            if (!AppOpenManager.isShowingAd && appOpenManager.isAdAvailable()) {
                // Polling stops before the ad is shown, so from here on only the ad callback
                // decides when the splash is left.
                appOpenManager.handler.removeCallbacks(this);
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                appOpenManager.appOpenAd = null;
                                AppOpenManager.isShowingAd = false;
                                final SharedPreferences prefs = SplashActivity.currentActivity.getSharedPreferences(
                                        SplashActivity.currentActivity.getPackageName(),
                                        Context.MODE_PRIVATE
                                );
                                boolean isTOCAccepted = prefs.getBoolean(
                                        CipherClient.tcondpar(),
                                        false
                                );
                                if (!isTOCAccepted) {
                                    SplashActivity.currentActivity.startActivity(new Intent(SplashActivity.currentActivity, PrivacyAcceptanceActivity.class));
                                    SplashActivity.currentActivity.finish();
                                } else {
                                    MainScreenActivity.start(SplashActivity.currentActivity);
                                    SplashActivity.currentActivity.finish();
                                }
                                // The next ad is requested only after navigation has started, and
                                // the same path also runs on a failed show.
                                appOpenManager.loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show leaves the splash as a dismissal would.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                AppOpenManager.isShowingAd = true;
                            }
                        };
                appOpenManager.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // The ad is shown on appOpenManager.currentActivity, while navigation uses
                // SplashActivity.currentActivity. These two fields are separate.
                appOpenManager.appOpenAd.show(appOpenManager.currentActivity);
            } else {
                // Reached while an ad is already showing or none is loaded yet. Only the two
                // branches above remove these reposts.
                appOpenManager.handler.postDelayed(this, 100);
            }
        }
    }
}
