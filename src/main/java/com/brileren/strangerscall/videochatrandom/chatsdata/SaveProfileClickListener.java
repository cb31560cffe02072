/*
 * Handles the save tap on ChatUserInfo. It checks that a name was typed and a country chosen,
 * showing an alert for the first missing one, then branches on the ordinal of activity.adType.
 * When a matching interstitial is ready, it shows a non-cancelable loading dialog and posts a
 * runnable for 2250 ms that shows the ad and finishes. Otherwise it passes name, gender and
 * country code to js.e0 at once, shows the fallback AdMob ad if it is loaded, and finishes.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.brileren.strangerscall.videochatrandom.MainApp;

import app.chat.video.core.ui.dialog.Dialogs;
import ads.core.impl.js;

public class SaveProfileClickListener implements View.OnClickListener {

    public final ChatUserInfo activity;

    public SaveProfileClickListener(final ChatUserInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String name = activity.nameInput.getText().toString();
        // The name is checked before the country, so with both missing only the name alert
        // appears; either alert leaves the screen open.
        if (TextUtils.isEmpty(name)) {
            MainApp.instance.showAlertDialog(activity,
                    "Enter Name",
                    "Enter your original Name to create profile",
                    "Ok");
        } else if (TextUtils.isEmpty(activity.countryCode)) {
            MainApp.instance.showAlertDialog(activity,
                    "Select Country",
                    "Select your country where do you belong in",
                    "Ok");
        } else {

            // These are the same ordinal branches as in ChatUserInfo.onCreate; an ordinal above 2
            // makes the tap do nothing.
            int i = activity.adType.ordinal();
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        InterstitialAd interstitialAd = activity.fanInterstitialAd;
                        // isAdLoaded covers a Facebook ad still loading or failed to load; in that
                        // case saving goes ahead without an ad.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            // Show a non-cancelable loading dialog briefly before the interstitial
                            activity.loadingDialog = new Dialogs.LoadingDialog(activity);
                            activity.loadingDialog.cancelable = false;
                            activity.loadingDialog.show();
                            // The handler and runnable are stored on the activity so onPause and
                            // onDestroy can cancel the pending show.
                            activity.handler = new android.os.Handler();
                            activity.pendingRunnable = new FanAdRunnable(this, name);
                            activity.handler.postDelayed(activity.pendingRunnable, 2250);
                        } else {
                            js.e0(activity, "nm", name);
                            js.e0(activity, "gndr", "" + activity.gender);
                            js.e0(activity, "ctr", "" + activity.countryCode);
                            activity.finish();


                        }

                    }
                } else {

                    // Ordinal 1 passes the values before trying the fallback ad, so they are sent
                    // whether or not an ad shows.
                    js.e0(activity, "nm", name);
                    js.e0(activity, "gndr", "" + activity.gender);
                    js.e0(activity, "ctr", "" + activity.countryCode);
                    if(activity.adMobFallbackInterstitialAd != null) {
                        activity.adMobFallbackInterstitialAd.show(activity);
                    }
                    activity.finish();


                }
            } else {

                // A non-null primary ad means it loaded and has not been shown yet, because the
                // show callbacks reset it to null.
                if (activity.adMobInterstitialAd != null) {
                    activity.loadingDialog = new Dialogs.LoadingDialog(activity);
                    activity.loadingDialog.cancelable = false;
                    activity.loadingDialog.show();
                    activity.handler = new android.os.Handler();
                    activity.pendingRunnable = new AdMobAdRunnable(this, name);
                    activity.handler.postDelayed(activity.pendingRunnable, 2250);
                } else {
                    js.e0(activity, "nm", name);
                    js.e0(activity, "gndr", "" + activity.gender);
                    js.e0(activity, "ctr", "" + activity.countryCode);
                    // Without a primary ad, the fallback, which is loaded only after the primary
                    // fails, is shown if it has arrived.
                    if(activity.adMobFallbackInterstitialAd != null) {
                        activity.adMobFallbackInterstitialAd.show(activity);
                    }
                    activity.finish();
                }


            }
        }
    }
}
