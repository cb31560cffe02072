/*
 * Runs once the loading delay ends: dismisses the loading dialog, passes the entered name, gender
 * and country code to js.e0, shows the primary AdMob interstitial, then finishes the activity.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import ads.core.impl.js;

public class AdMobAdRunnable implements Runnable {

    public final SaveProfileClickListener parent;

    public final String name;

    public AdMobAdRunnable(final SaveProfileClickListener parent, final String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void run() {
        if (parent.activity.loadingDialog != null) {
            parent.activity.loadingDialog.dismiss();

        }
        // Keys nm, gndr and ctr are the same keys ChatUserInfo reads back with js.K in onCreate.
        js.e0(parent.activity, "nm", name);
        js.e0(parent.activity, "gndr", "" + parent.activity.gender);
        js.e0(parent.activity, "ctr", "" + parent.activity.countryCode);
        parent.activity.adMobInterstitialAd.show(parent.activity);
        parent.activity.finish();

    }
}
