/*
 * Ends the Facebook interstitial path begun by FanAdRunnable. The activity is reached as
 * parent.parent.activity, through FanAdRunnable and then SaveProfileClickListener. The name comes
 * from the runnable, captured when save was tapped, not read again from the text field. The values
 * go to js.e0 under nm, gndr and ctr before finish.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ads.core.impl.js;

/**
 * Saving and finishing happen in onInterstitialDismissed, which an error also runs. The other
 * callbacks are empty.
 */
public class FanAdDismissListener implements InterstitialAdListener {

    public final FanAdRunnable parent;

    public FanAdDismissListener(final FanAdRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        js.e0(parent.parent.activity, "nm", parent.name);
        js.e0(parent.parent.activity, "gndr", "" + parent.parent.activity.gender);
        js.e0(parent.parent.activity, "ctr", "" + parent.parent.activity.countryCode);
        parent.parent.activity.finish();

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed ad therefore still leads to the values being passed and the screen closing,
        // rather than leaving the user on the dialog-free form.
        onInterstitialDismissed(ad);
    }

    @Override
    public void onAdLoaded(Ad ad) {


    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
