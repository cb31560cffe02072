/*
 * Runs after the loading delay on the Facebook path. It dismisses the loading dialog, shows the
 * preloaded Facebook interstitial and attaches a FanAdDismissListener carrying this runnable,
 * which makes the js.e0 calls and finishes.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

public class FanAdRunnable implements Runnable {

    public final SaveProfileClickListener parent;

    public final String name;

    public FanAdRunnable(final SaveProfileClickListener parent, final String name) {
        this.parent = parent;
        this.name = name;
    }

    @Override
    public void run() {
        if (parent.activity.loadingDialog != null) {
            parent.activity.loadingDialog.dismiss();

        }

        parent.activity.fanInterstitialAd.show();
        parent.activity.fanInterstitialAd.setAdListener(new FanAdDismissListener(this));
    }
}
