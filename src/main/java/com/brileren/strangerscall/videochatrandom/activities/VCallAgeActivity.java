/*
 * Screen where the user picks an age, which is saved in shared preferences under "ageofuser"
 * before the next screen opens, while a banner and an interstitial ad are loaded and offered.
 * onCreate reads the integer settings "ad_type_full" and "ad_type_banner" (0, 1 or 2, with
 * anything else meaning the ADX path) and reads ad unit ids from preferences, using string
 * resources when a key is absent. The interstitial fields are shared with InterstitialLoadFallback
 * and FallbackLoadCallback, which fill medInterstitialAd or admobInterstitialAd as loads complete.
 * The back and click handlers then show whichever ad is present, on two paths after a 2250 ms
 * loading dialog. onPause and onDestroy cancel that pending step.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.activity.BaseCallActivity;
import app.support.WaterfallType;
import app.chat.video.core.ui.dialog.Dialogs;
import app.util.TimeUtil;

import net.idik.lib.cipher.so.CipherClient;

public class VCallAgeActivity extends BaseCallActivity {

    /**
     * Read only inside the click listener, so it can be assigned at the end of onCreate, after the
     * listener is registered.
     */
    public NumberPicker agePicker;
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Chosen once in onCreate from "ad_type_full"; the same value selects the interstitial path in
     * onCreate, onBackPressed and the click handler.
     */
    public WaterfallType adType;
    public com.facebook.ads.InterstitialAd fanInterstitialAd;
    public com.facebook.ads.AdView fanBannerView;

    /**
     * Mediation interstitial state: medLoadCallback holds an InterstitialLoadFallback that fills
     * medInterstitialAd and attaches medFullScreenCallback. A null medInterstitialAd means no
     * mediation ad is ready to show.
     */
    public InterstitialAd medInterstitialAd;
    public InterstitialAdLoadCallback medLoadCallback;
    public FullScreenContentCallback medFullScreenCallback;

    /**
     * Used by the ADX path and also by the fallback after a failed mediation load, in which case
     * InterstitialLoadFallback replaces both callbacks.
     */
    public InterstitialAdLoadCallback admobLoadCallback;
    public FullScreenContentCallback admobFullScreenCallback;
    public InterstitialAd admobInterstitialAd;

    public com.google.android.gms.ads.AdView admobBannerView;

    /**
     * Shared by the back and click handlers for the delayed show. Each press replaces handler and
     * delayedRunnable, so only the latest posted Runnable can be removed in onPause or onDestroy.
     */
    public Dialogs.LoadingDialog progressDialog;
    public Handler handler;
    public Runnable delayedRunnable;
    public LinearLayout bannerContainer;

    /**
     * Opens this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VCallAgeActivity.class);
        context.startActivity(starter);
    }

    /**
     * Builds an anchored adaptive banner as wide as the container in dp and loads it into
     * bannerContainer. Example: a 1080 px width at density 2.625 gives 1080 / 2.625 = 411.4, cast
     * to 411 dp, which is then passed to getCurrentOrientationAnchoredAdaptiveBannerAdSize.
     */
    public final void loadBannerAd(String adUinit) {
        // Create an ad view.
        admobBannerView = new com.google.android.gms.ads.AdView(this);
        admobBannerView.setAdUnitId(adUinit);
        // Removing earlier views leaves only this banner in the container, even if the method runs
        // more than once.
        bannerContainer.removeAllViews();
        bannerContainer.addView(admobBannerView);

        // Make the ad responsive.
        BaseAdView adView = admobBannerView;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is read in pixels. When this is called from onCreate the view has normally not
        // been measured yet, so it is 0 and the screen width is used.
        float adWidthPixels = bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by density turns pixels into dp, the unit the adaptive size call takes; the
        // cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // This uses a plain AdRequest, unlike the interstitial loads, which use
        // TimeUtil.buildAdRequest.
        adView.loadAd(adRequest);
    }

    /**
     * Offers an interstitial when the user leaves. On the ADX path a ready ad is shown, and the
     * code then goes straight on to super.onBackPressed. On the FAN and mediation paths a ready ad
     * gets a non-cancelable loading dialog for 2250 ms, and the method returns early so the posted
     * Runnable can show the ad and finish the activity.
     */
    @Override
    public void onBackPressed() {
        // adType is set on every path through onCreate, because its switch has a default case.
        switch (adType) {
            case ADX_WATERFALL:
                // A null value means no ad has loaded, or the last one was shown;
                // admobFullScreenCallback clears the field on show, dismissal and failure.
                if (admobInterstitialAd != null) {

                    admobInterstitialAd.show(this);
                }
                break;
            case FAN_WATERFALL:
                // isAdLoaded keeps an ad that is still loading from being shown; otherwise the
                // case breaks and the screen closes as usual.
                if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
                    progressDialog = new Dialogs.LoadingDialog(this);
                    progressDialog.cancelable = false;
                    progressDialog.show();

                    handler = new Handler();
                    delayedRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            fanInterstitialAd.show();

                            // On this path the activity finishes only when the ad is dismissed or
                            // fails, so it stays open while the ad is on screen.
                            fanInterstitialAd.setAdListener(new InterstitialAdListener() {
                                @Override
                                public void onInterstitialDisplayed(Ad ad) {

                                }

                                @Override
                                public void onInterstitialDismissed(Ad ad) {
                                    finish();
                                }

                                @Override
                                public void onError(Ad ad, AdError adError) {
                                    // A failed show goes on as a dismissal would.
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
                            });
                        }
                    };
                    // The loading dialog stays for 2250 ms before the ad is shown.
                    handler.postDelayed(delayedRunnable, 2250);
                    // Returning skips super.onBackPressed, so closing the screen is left to the
                    // listener set in the Runnable.
                    return;
                }
                break;
            case MEDIATION_NETWORK:
                if (medInterstitialAd != null) {
                    progressDialog = new Dialogs.LoadingDialog(this);
                    progressDialog.cancelable = false;
                    progressDialog.show();

                    handler = new Handler();
                    delayedRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            // finish() follows show() at once, so on this path the activity closes
                            // behind the ad rather than waiting for it to be dismissed.
                            medInterstitialAd.show(VCallAgeActivity.this);
                            finish();
                        }
                    };
                    handler.postDelayed(delayedRunnable, 2250);
                    return;
                } else {

                    // With no mediation ad ready, an ad that the fallback loaded into
                    // admobInterstitialAd is shown instead, and super.onBackPressed then closes
                    // the screen.
                    if (admobInterstitialAd != null) {

                        admobInterstitialAd.show(this);
                    }
                }
                break;

        }
        // Reached on the ADX path, on any path with no ready ad, and after the fallback show.
        super.onBackPressed();
    }

    /**
     * Sets up the layout, chooses the banner and interstitial paths from preferences, starts the
     * loads, and wires the button that saves the age and moves on. Each full-screen callback is
     * created before its load starts, because the load callbacks attach it when an ad arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcallage);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // One editor is kept and reused for every save of "ageofuser"; apply() writes in the
        // background.
        prefsEditor = prefs.edit();
        // Unknown values fall to the default, so 1 and any value outside 0..2 both select
        // ADX_WATERFALL. Example: a stored 2 gives MEDIATION_NETWORK, while a stored 7 gives
        // ADX_WATERFALL.
        switch (getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_full", 1)) {
            case 0:
                adType = WaterfallType.FAN_WATERFALL;
                break;
            case 1:
                adType = WaterfallType.ADX_WATERFALL;
                break;
            case 2:
                adType = WaterfallType.MEDIATION_NETWORK;
                break;
            default:
                adType = WaterfallType.ADX_WATERFALL;
        }
        String MEDAD_FULLADUNIT = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_FULL", getResources().getString(R.string.med_intid));
        // ADXAD_FULLADUNIT is also the fallback unit for the mediation path. Neither local is
        // reassigned, so the anonymous callbacks below can capture them.
        String ADXAD_FULLADUNIT = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_FULL", getResources().getString(R.string.admob_intid));

        // The container must be found before loadBannerAd runs, because that method reads its
        // width and adds the banner to it.
        bannerContainer = findViewById(R.id.fabbancontainer);
        WaterfallType adTypeBanner;
        // Uses the same mapping as the interstitial setting: 0 is FAN, 2 is mediation, and 1 or
        // anything else is ADX.
        switch (getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_banner", 1)) {
            case 0:
                adTypeBanner = WaterfallType.FAN_WATERFALL;
                break;
            case 1:
                adTypeBanner = WaterfallType.ADX_WATERFALL;
                break;
            case 2:
                adTypeBanner = WaterfallType.MEDIATION_NETWORK;
                break;
            default:
                adTypeBanner = WaterfallType.ADX_WATERFALL;
        }
        // The ADX and mediation banners both go through loadBannerAd and differ only in the
        // preference key and default unit.
        switch (adTypeBanner) {
            case ADX_WATERFALL:
                loadBannerAd(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_BANNER", getResources().getString(R.string.admob_banid)));
                break;
            case FAN_WATERFALL:
                // BANNER_HEIGHT_90 fixes the banner's height. The view is added to the container
                // only once it loads, so a failed load leaves the container without it.
                fanBannerView = new com.facebook.ads.AdView(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        bannerContainer.removeAllViews();
                        // On this path the container is made visible here, after a successful
                        // load.
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.addView(fanBannerView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                fanBannerView.loadAd(fanBannerView.buildLoadAdConfig().withAdListener(adListener).build());
                break;

            case MEDIATION_NETWORK:
                loadBannerAd(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_BANNER", getResources().getString(R.string.med_banid)));
                break;
        }

        switch (adType) {
            case ADX_WATERFALL:
                // Reloading on dismissal keeps an ad ready for the next back press or click. A
                // failed show and a completed show only clear the field.
                admobFullScreenCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        admobInterstitialAd = null;
                        InterstitialAd.load(VCallAgeActivity.this, ADXAD_FULLADUNIT, TimeUtil.buildAdRequest(), admobLoadCallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        admobInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                // Stores the loaded ad and attaches the callback above. On failure the field stays
                // null and no retry is scheduled.
                admobLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        admobInterstitialAd = interstitialAd;
                        admobInterstitialAd.setFullScreenContentCallback(admobFullScreenCallback);
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        admobInterstitialAd = null;
                    }
                };
                // First load on the ADX path; every later load is started from
                // onAdDismissedFullScreenContent.
                InterstitialAd.load(this, ADXAD_FULLADUNIT, TimeUtil.buildAdRequest(), admobLoadCallback);
                break;
            case FAN_WATERFALL:
                // On this path readiness is checked later with isAdLoaded, not by testing a field
                // for null.
                fanInterstitialAd = new com.facebook.ads.InterstitialAd(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_FULL", getResources().getString(R.string.fanintid)));
                fanInterstitialAd.loadAd();
                fanInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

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
                });
                break;
            case MEDIATION_NETWORK:
                // Follows the same reload-on-dismiss pattern as the ADX path, using the mediation
                // unit and medLoadCallback.
                medFullScreenCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        medInterstitialAd = null;
                        InterstitialAd.load(VCallAgeActivity.this, MEDAD_FULLADUNIT, TimeUtil.buildAdRequest(), medLoadCallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        medInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        medInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                // If this load fails, InterstitialLoadFallback loads the ADX unit into
                // admobInterstitialAd instead. A reload from onAdDismissedFullScreenContent reuses
                // this same object, so each failed reload can start another fallback load.
                medLoadCallback = new InterstitialLoadFallback(this, ADXAD_FULLADUNIT);
                InterstitialAd.load(VCallAgeActivity.this, MEDAD_FULLADUNIT, TimeUtil.buildAdRequest(), medLoadCallback);
                break;
        }
        // Every branch saves the picker value under "ageofuser" and opens LoginScreen when the
        // boolean preference keyed by CipherClient.callty() is true, or LoginActivity otherwise.
        // The branches differ in whether an ad is shown, and whether that happens before or after
        // this navigation.
        findViewById(R.id.ivLetsGO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (adType) {
                    case ADX_WATERFALL:
                        prefsEditor.putInt("ageofuser", agePicker.getValue());
                        prefsEditor.apply();
                        // The key comes from CipherClient.callty(), and false is used when no
                        // value is stored for it.
                        if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.callty(), false)) {
                            com.brileren.strangerscall.videochatrandom.activities.LoginScreen.startLoginScreen(VCallAgeActivity.this);
                        } else {
                            startActivity(new Intent(VCallAgeActivity.this, LoginActivity.class));
                        }
                        if (admobInterstitialAd != null) {

                            // show() is called after the next screen has already been started.
                            admobInterstitialAd.show(VCallAgeActivity.this);
                        }
                        break;
                    case FAN_WATERFALL:
                        // If the ad is not loaded, the else branch saves and navigates at once
                        // without an ad.
                        if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
                            progressDialog = new Dialogs.LoadingDialog(VCallAgeActivity.this);
                            progressDialog.cancelable = false;
                            progressDialog.show();

                            handler = new Handler();
                            delayedRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }

                                    fanInterstitialAd.show();

                                    fanInterstitialAd.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // A new load starts on dismissal, so an ad can be
                                            // ready for a later click.
                                            fanInterstitialAd.loadAd();
                                            // On this path saving and navigation wait until the ad
                                            // closes, or fails, through the listener.
                                            prefsEditor.putInt("ageofuser",agePicker.getValue());
                                            prefsEditor.apply();
                                            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.callty(), false)) {
                                                com.brileren.strangerscall.videochatrandom.activities.LoginScreen.startLoginScreen(VCallAgeActivity.this);
                                            } else {
                                                startActivity(new Intent(VCallAgeActivity.this, LoginActivity.class));
                                            }
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            // A failed show goes on as a dismissal would.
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
                                    });
                                }
                            };
                            // Unlike the back handler, nothing follows the switch here, so no
                            // early return is needed.
                            handler.postDelayed(delayedRunnable, 2250);

                        } else {
                            prefsEditor.putInt("ageofuser", agePicker.getValue());
                            prefsEditor.apply();
                            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.callty(), false)) {
                                com.brileren.strangerscall.videochatrandom.activities.LoginScreen.startLoginScreen(VCallAgeActivity.this);
                            } else {
                                startActivity(new Intent(VCallAgeActivity.this, LoginActivity.class));
                            }
                        }
                        break;
                    case MEDIATION_NETWORK:
                        if (medInterstitialAd != null) {
                            progressDialog = new Dialogs.LoadingDialog(VCallAgeActivity.this);
                            progressDialog.cancelable = false;
                            progressDialog.show();

                            handler = new Handler();
                            delayedRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    // Here navigation comes first and the mediation ad is shown
                                    // right after it, once the dialog is closed.
                                    prefsEditor.putInt("ageofuser", agePicker.getValue());
                                    prefsEditor.apply();
                                    if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.callty(), false)) {
                                        com.brileren.strangerscall.videochatrandom.activities.LoginScreen.startLoginScreen(VCallAgeActivity.this);
                                    } else {
                                        startActivity(new Intent(VCallAgeActivity.this, LoginActivity.class));
                                    }
                                    medInterstitialAd.show(VCallAgeActivity.this);
                                }
                            };
                            handler.postDelayed(delayedRunnable, 2250);
                        } else {
                            prefsEditor.putInt("ageofuser", agePicker.getValue());
                            prefsEditor.apply();
                            if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.callty(), false)) {
                                com.brileren.strangerscall.videochatrandom.activities.LoginScreen.startLoginScreen(VCallAgeActivity.this);
                            } else {
                                startActivity(new Intent(VCallAgeActivity.this, LoginActivity.class));
                            }
                            // Uses an ad that InterstitialLoadFallback loaded through the ADX
                            // unit, if one is ready.
                            if (admobInterstitialAd != null) {

                                admobInterstitialAd.show(VCallAgeActivity.this);
                            }
                        }
                        break;

                }
            }
        });
        // The stored age, or 22 when none has been saved, becomes the picker's starting value.
        agePicker = (NumberPicker) findViewById(R.id.number_picker);
        agePicker.setValue(prefs.getInt("ageofuser", 22));
    }

    /**
     * Pauses the banner and IronSource, then removes the pending delayed Runnable and closes the
     * loading dialog, so a delayed show or navigation is dropped while the screen is not in front.
     */
    @Override
    public void onPause() {
        if (admobBannerView != null) {
            admobBannerView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource is told of resume and pause in step with this activity's lifecycle.
        IronSource.onResume(this);
        if (admobBannerView != null) {
            admobBannerView.resume();
        }


    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Each ad view, and the FAN interstitial, is destroyed only if it was created on the
        // chosen path.
        if (admobBannerView != null) {
            admobBannerView.destroy();
        }
        if (fanBannerView != null) {
            fanBannerView.destroy();
        }
        if (fanInterstitialAd != null) {
            fanInterstitialAd.destroy();
        }
        super.onDestroy();
        // Removing the Runnable drops a delayed show that was posted but had not yet run when the
        // screen closed.
        if (handler != null && delayedRunnable != null) {
            handler.removeCallbacks(delayedRunnable);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
