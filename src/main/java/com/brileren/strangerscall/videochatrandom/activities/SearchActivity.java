/*
 * Runs the search screen: it loads a full-screen ad and a banner from networks chosen by stored
 * preferences, and each press of the search button either shows a ready ad or starts a match
 * request. Searching needs a connected socket from CallManager; when none is connected it calls
 * makeCall and polls the returned socket on a Handler before calling requestMatch. The adshownpref
 * flag, shared by onCreate and the click handler, makes presses alternate between showing an ad
 * and searching. onResume restores the idle screen and periodically refreshes a stored blocked
 * flag that the click handler checks before any search, while onPause and onDestroy cancel pending
 * delayed work.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import common.http.toolbox.BaseRequest;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.calling.CallListener;
import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.chat.ChatSession;
import app.activity.CallResponseHandler;
import app.activity.SearchErrorListener;
import app.activity.SearchFailureListener;
import app.activity.SearchResponseListener;
import app.activity.SearchUidRequest;
import app.activity.SearchUserRequest2;
import app.chat.video.core.ui.dialog.Dialogs;
import app.support.CipherUtil;
import app.support.WaterfallType;
import com.skyfishjy.library.RippleBackground;

import org.json.JSONObject;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import pl.tajchert.waitingdots.DotsTextView;

public class SearchActivity extends AppCompatActivity implements CallListener {
    /**
     * In ADX mode, and in mediation mode after the mediation unit fails, this pair serves the ad
     * held in admobFullAd; FallbackAdLoader replaces both in the mediation case.
     */
    public FullScreenContentCallback admobFullCallback;
    public InterstitialAdLoadCallback admobFullLoadCallback;
    /**
     * Chosen once in onCreate from ad_type_full and read again by the click handler, so the show
     * branch matches the load branch.
     */
    public WaterfallType adNetwork;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobFullAd;
    /**
     * Set only in mediation mode: holds the ad loaded from the MED_FULL unit, which the click
     * handler prefers over admobFullAd.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobFullAdFallback;
    public FullScreenContentCallback admobFullCallbackFallback;
    public InterstitialAdLoadCallback admobFullLoadCallbackFallback;
    public InterstitialAd fanFullAd;
    /**
     * showHandler and showRunnable delay an ad show; retryHandler and retryRunnable poll the
     * socket returned by makeCall. onPause and onDestroy cancel both.
     */
    public Handler showHandler;
    public Runnable showRunnable;
    public Handler retryHandler;
    public Runnable retryRunnable;
    public com.facebook.ads.AdView fanBanner;
    public AdView admobBanner;
    public String requestUrl;
    public DotsTextView dotsText;
    /**
     * Counts socket checks for one press, from 1 up to maxRetries, and goes back to 1 on success
     * or when giving up.
     */
    public int retryCount = 1;
    public int maxRetries = 6;
    public SharedPreferences prefs = null;
    /**
     * Replaced in onCreate by the self_username intent extra and passed to makeCall.
     */
    public String selfUsername = " ";
    public Dialogs.LoadingDialog progressLoader;
    public LinearLayout bannerContainer;
    public RippleBackground searchRipple;
    public LinearLayout searchButtonLayout, searchingLayout;
    public Button searchButton;
    public SharedPreferences.Editor prefsEditor;
    public Dialogs.LoadingDialog fanLoader;
    /**
     * Cleared by startCall; while it is true, onPause sends a SearchUidRequest.
     */
    public boolean searchPending = false;

    /**
     * Sends the match request only when MainApp reports a network connection. The URL is a stored
     * base, decrypted with CipherUtil and defaulting to CipherClient.ip(), followed by a path from
     * CipherClient; the response goes to CallResponseHandler and errors to SearchErrorListener.
     * Any exception while building or queuing the request is only printed.
     */
    public void requestMatch() {
        if(MainApp.instance.isNetworkConnected()){
            try {
                SharedPreferences sharesPref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
                requestUrl = CipherUtil.decrypt(sharesPref.getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ncurlg();
                SearchUserRequest2 sendRequest = new SearchUserRequest2(this, Request.Method.GET, requestUrl, null, new CallResponseHandler(this), new SearchErrorListener(this));
                TransferThreadPool.Y(this).a(sendRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // Offline, only this alert appears; both callers have already switched the screen to
            // its searching state.
            MainApp.instance.showAlertDialog(this, "Internet Requires!", "Internet requires to get connected..", "OK");
        }
    }

    /**
     * Gives the adaptive anchored banner size for the container width in dp. Before layout, as
     * when onCreate calls it, getWidth() returns 0, so the display width is used; for example 1080
     * px at density 2.75 gives 392.7, cut to 392 dp by the int cast.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.density;
        float adWidthPixels = bannerContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / widthPixels);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a new AdMob AdView on each call and empties the container first, so the container
     * holds only this banner; onPause, onResume and onDestroy act on the AdView stored here.
     */
    public final void loadBannerAd(String bannerId) {
        admobBanner = new AdView(this);
        admobBanner.setAdUnitId(bannerId);
        bannerContainer.removeAllViews();
        bannerContainer.addView(admobBanner);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        admobBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBanner.loadAd(adRequest);
    }

    /**
     * Opens CallActivity with the match data as a JSON string and the video flag under keys from
     * CipherClient. Clearing searchPending first keeps the onPause that follows startActivity from
     * sending a SearchUidRequest.
     */
    public final void startCall(JSONObject rtcJson, boolean isVideoCall) {
        searchPending = false;
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra(CipherClient.rtcjsn(), rtcJson.toString());
        intent.putExtra(CipherClient.ivcall(), isVideoCall);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Maps ad_type_full to a network: 0 is FAN, 2 is mediation, and 1, a missing key or any
        // other value falls to ADX through the case shared with default.
        int fulladType= this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).getInt("ad_type_full", 1);
        switch (fulladType) {
            case 0:
                adNetwork = WaterfallType.FAN_WATERFALL;
                break;
            case 1:
            default:
                adNetwork = WaterfallType.ADX_WATERFALL;
                break;
            case 2:
                adNetwork = WaterfallType.MEDIATION_NETWORK;
                break;
        }

        // Unit ids come from preferences with string resources as defaults; they are read here
        // because the anonymous callbacks below capture them.
        String admobIntUnit = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                getString("ADX_FULL", getResources().getString(R.string.admob_intid));
        String medIntUnit = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                getString("MED_FULL", getResources().getString(R.string.med_intid));

        searchRipple = (RippleBackground) findViewById(R.id.fdvdgv);
        searchButtonLayout = findViewById(R.id.searchbutt);
        searchingLayout = findViewById(R.id.searching);
        searchButton = findViewById(R.id.splashimage);
        dotsText = findViewById(R.id.dots);

        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Resetting the flag makes the first press after the screen opens try to show an ad before
        // it searches.
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();
        // Registers this activity with CallManager as its listener; the click handler registers it
        // again after makeCall.
        CallManager.getInstance().listener = this;
        progressLoader = new Dialogs.LoadingDialog(this);
        progressLoader.cancelable = false;

        // Sets up and starts the first interstitial load for the chosen network; the click handler
        // only shows what these loads have stored.
        switch (adNetwork) {
            case MEDIATION_NETWORK:
                // After a mediation ad closes, it is cleared and the MED_FULL unit is loaded again
                // through the FallbackAdLoader, so a later failure can still switch to the AdMob
                // unit.
                admobFullCallbackFallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        admobFullAdFallback = null;
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchActivity.this, medIntUnit, new AdRequest.Builder().build(), admobFullLoadCallbackFallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        admobFullAdFallback = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobFullAdFallback = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };

                // falls back to the AdMob unit when the mediation ad fails to load
                admobFullLoadCallbackFallback = new FallbackAdLoader(this, admobIntUnit);
                com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchActivity.this, medIntUnit, new AdRequest.Builder().build(), admobFullLoadCallbackFallback);
                break;
            case ADX_WATERFALL:
                // In ADX mode the two callbacks form a loop: each dismissal clears admobFullAd and
                // loads the ADX_FULL unit again through admobFullLoadCallback.
                admobFullCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        admobFullAd = null;
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchActivity.this, admobIntUnit, new AdRequest.Builder().build(), admobFullLoadCallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        admobFullAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        admobFullAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };

                // A successful load stores the ad and attaches admobFullCallback; a failure only
                // clears admobFullAd, and the click handler then goes straight to searching.
                admobFullLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        admobFullAd = interstitialAd;
                        admobFullAd.setFullScreenContentCallback(admobFullCallback);
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        admobFullAd = null;
                    }
                };

                com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchActivity.this, admobIntUnit, new AdRequest.Builder().build(), admobFullLoadCallback);
                break;
            case FAN_WATERFALL:
                // FAN mode loads the WFAud_FULL unit here; the click handler checks readiness with
                // isAdLoaded() and attaches the dismissal listener that reloads the ad when it
                // shows it.
                fanFullAd = new InterstitialAd(this, this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                        getString("WFAud_FULL", getResources().getString(R.string.fanintid)));
                fanFullAd.loadAd();
                fanFullAd.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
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

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {

                            }
                        });
                break;
        }

        bannerContainer = findViewById(R.id.fabbancontainer);

        // Same mapping as ad_type_full: 0 is FAN, 2 is mediation, and 1 or any other value is ADX.
        int bannerType = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                getInt("ad_type_banner", 1);
        WaterfallType waterType = bannerType == 0 ? WaterfallType.FAN_WATERFALL :
                bannerType == 1 ? WaterfallType.ADX_WATERFALL :
                        bannerType == 2 ? WaterfallType.MEDIATION_NETWORK :
                                WaterfallType.ADX_WATERFALL;

        switch (waterType) {
            case MEDIATION_NETWORK:
                // Reserves the banner height before the ad arrives; the mediation and ADX branches
                // differ only in the unit id passed to loadBannerAd.
                bannerContainer.setMinimumHeight(getAdSize().getHeightInPixels(this));
                loadBannerAd(this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                        getString("MED_BANNER", getResources().getString(R.string.med_banid)));
                break;

            case ADX_WATERFALL:
                bannerContainer.setMinimumHeight(getAdSize().getHeightInPixels(this));
                loadBannerAd(this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                        getString("ADX_BANNER", getResources().getString(R.string.admob_banid)));
                break;

            case FAN_WATERFALL:
                // FAN banners use a fixed 90 dp height and are added to the container only once
                // loaded; an error leaves the container as it was.
                fanBanner = new com.facebook.ads.AdView(this, this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                        getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.VISIBLE);
                        bannerContainer.addView(fanBanner);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                fanBanner.loadAd(fanBanner.buildLoadAdConfig().withAdListener(adListener).build());
                break;
        }

        // LinkMovementMethod is needed for the ClickableSpans set below to receive taps.
        TextView link = (TextView) findViewById(R.id.linksdsn);
        link.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast needs the view's text to be a Spanned, as styled resource text is.
        Spanned current = (Spanned) link.getText();
        // the listener will receive the URL
        UrlClickSpan.LinkClickListener listener = new UrlClickSpan.LinkClickListener() {
            // The URL passed in is not used; every link in this text opens RulesActivity.
            public void onLinkClicked(String url) {
                Intent inns = new Intent(SearchActivity.this, RulesActivity.class);
                startActivity(inns);
            }
        };

        // create a spannable from the given, replacing all URLSpans with ClickableSpans that delegate to the listener
        SpannableString spannable = new SpannableString(current);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        // Each URLSpan is swapped for a UrlClickSpan over the same range with the same flags, so
        // the text looks the same but taps go to the listener.
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            int flags = spannable.getSpanFlags(span);
            spannable.removeSpan(span);
            spannable.setSpan(new UrlClickSpan(span.getURL(), listener), start, end, flags);
        }

        link.setText(spannable);

        try {
            // getStringExtra returns null when the extra is absent, which replaces the blank
            // default.
            selfUsername = getIntent().getStringExtra("self_username");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each press runs in two stages. While adshownpref is false, the handler tries to show the
        // network's ready ad, sets the flag and returns without searching; with no ready ad it
        // falls through to search. While it is true, the flag is cleared and the press searches.
        // With ads always ready, press 1 shows an ad, press 2 searches and press 3 shows the next
        // ad.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prefs.getBoolean("adshownpref", false)) {
                    switch (adNetwork) {
                        case MEDIATION_NETWORK:
                            // In mediation mode the MED_FULL ad comes first and is shown 2250 ms
                            // later behind a non-cancelable loading dialog; the AdMob-unit ad is
                            // shown at once only when no mediation ad is held.
                            if (admobFullAdFallback != null) {
                                fanLoader = new Dialogs.LoadingDialog(SearchActivity.this);
                                fanLoader.cancelable = false;
                                fanLoader.show();
                                showHandler = new Handler();
                                showRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fanLoader != null) {
                                            fanLoader.dismiss();
                                        }
                                        // Runs after the delay unless onPause or onDestroy has
                                        // removed it first.
                                        admobFullAdFallback.show(SearchActivity.this);
                                        // commit() writes the flag synchronously, unlike the
                                        // apply() used in onCreate.
                                        prefsEditor.putBoolean("adshownpref", true);
                                        prefsEditor.commit();
                                    }
                                };
                                showHandler.postDelayed(showRunnable, 2250);
                                return;
                            } else {
                                if (admobFullAd != null) {
                                    admobFullAd.show(SearchActivity.this);
                                    prefsEditor.putBoolean("adshownpref", true);
                                    prefsEditor.commit();
                                    return;
                                }
                            }

                            break;
                        case ADX_WATERFALL:
                            if (admobFullAd != null) {
                                admobFullAd.show(SearchActivity.this);
                                prefsEditor.putBoolean("adshownpref", true);
                                prefsEditor.commit();
                                return;
                            }
                            break;
                        case FAN_WATERFALL:
                            // FAN shows only when isAdLoaded() is true, using the same 2250 ms
                            // delayed show as mediation.
                            if (fanFullAd != null && fanFullAd.isAdLoaded()) {
                                fanLoader = new Dialogs.LoadingDialog(SearchActivity.this);
                                fanLoader.cancelable = false;
                                fanLoader.show();
                                showHandler = new Handler();
                                showRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (fanLoader != null) {
                                            fanLoader.dismiss();
                                        }
                                        fanFullAd.show();
                                        // Set at show time; only dismissal acts, loading the next
                                        // FAN interstitial for a later press.
                                        fanFullAd.setAdListener(new InterstitialAdListener() {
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

                                                    @Override
                                                    public void onInterstitialDisplayed(Ad ad) {

                                                    }

                                                    @Override
                                                    public void onInterstitialDismissed(Ad ad) {
                                                        fanFullAd.loadAd();
                                                    }
                                                });
                                        prefsEditor.putBoolean("adshownpref", true);
                                        prefsEditor.commit();
                                    }
                                };
                                showHandler.postDelayed(showRunnable, 2250);
                                return;
                            }
                            break;
                    }
                } else {
                    // This press follows a shown ad, so clearing the flag makes the next press try
                    // an ad again.
                    prefsEditor.putBoolean("adshownpref", false);
                    prefsEditor.commit();
                }

                // The blocked flag that onResume refreshes stops every search and shows the
                // violation dialog; adshownpref has already been updated by this point.
                if (getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(CipherClient.blckedcheck(), false)) {
                    MainApp.instance.showAlertDialog(SearchActivity.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description), "OK");
                } else if (CallManager.getInstance().defaultStub != null && CallManager.getInstance().defaultStub.connected()) {
                    searchButton.setEnabled(false);
                    searchingLayout.setVisibility(View.VISIBLE);
                    dotsText.b();
                    searchButtonLayout.setVisibility(View.GONE);
                    searchRipple.setVisibility(View.VISIBLE);
                    searchRipple.a();
                    requestMatch();
                } else {

                    progressLoader.showLoading();

                    // No connected socket yet: makeCall returns one, which the runnable below
                    // polls while the loading dialog covers the wait.
                    Socket callStatus = CallManager.getInstance()
                            .makeCall(selfUsername, SearchActivity.this);

                    CallManager.getInstance().listener = SearchActivity.this;

                    retryHandler = new Handler();
                    retryRunnable = new Runnable() {
                        public void run() {
                            // A null socket counts as not connected. The first check runs 1000 ms
                            // after the press and later ones every 500 ms, with retryCount going 1
                            // to 6; if the sixth check fails, about 3500 ms in, the count resets
                            // and an alert is shown.
                            if (callStatus != null && callStatus.connected()) {
                                retryCount = 1;
                                if (progressLoader != null) {
                                    progressLoader.hideLoading();
                                }
                                // On connection, the screen gets the same searching state as in
                                // the connected branch before requestMatch runs.
                                searchButton.setEnabled(false);
                                searchingLayout.setVisibility(View.VISIBLE);
                                dotsText.b();
                                searchButtonLayout.setVisibility(View.GONE);
                                searchRipple.setVisibility(View.VISIBLE);
                                searchRipple.a();
                                requestMatch();
                            } else {
                                if (retryCount < maxRetries) {
                                    retryCount++;
                                    retryHandler.postDelayed(retryRunnable, 500);
                                } else {
                                    retryCount = 1;

                                    if (retryHandler != null && retryRunnable != null) {
                                        retryHandler.removeCallbacks(retryRunnable);
                                    }
                                    if (progressLoader != null) {
                                        progressLoader.hideLoading();
                                    }
                                    MainApp.instance.showAlertDialog(SearchActivity.this, "Something went wrong!", "Please try again to get connected", "OK");
                                }
                            }
                        }
                    };

                    retryHandler.postDelayed(retryRunnable, 1000);
                }
            }
        });
    }

    /**
     * Releases the ad views and the FAN interstitial, then cancels the delayed ad show and socket
     * poll and closes both dialogs, so none of them outlives the activity.
     */
    @Override
    public void onDestroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        if (fanBanner != null) {
            fanBanner.destroy();
        }
        if (fanFullAd != null) {
            fanFullAd.destroy();
        }
        super.onDestroy();
        if (showHandler != null && showRunnable != null) {
            showHandler.removeCallbacks(showRunnable);
        }
        if (fanLoader != null) {
            fanLoader.dismiss();
        }
        if (retryHandler != null && retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (progressLoader != null) {
            progressLoader.hideLoading();
        }
    }

    /**
     * Pauses the banner and stops the same delayed work as onDestroy; a press that was waiting on
     * the socket or on a delayed ad has to be repeated after resume.
     */
    @Override
    public void onPause() {
        if (admobBanner != null) {
            admobBanner.pause();
        }
        super.onPause();
        IronSource.a(this);
        if (showHandler != null && showRunnable != null) {
            showHandler.removeCallbacks(showRunnable);
        }
        if (fanLoader != null) {
            fanLoader.dismiss();
        }
        if (retryHandler != null && retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
        if (progressLoader != null) {
            progressLoader.hideLoading();
        }

        // A search still pending at pause sends a SearchUidRequest to the same decrypted base with
        // another CipherClient path; exceptions are only printed.
        if(searchPending){
            try {
                SharedPreferences sharesPref = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
                requestUrl = CipherUtil.decrypt(sharesPref.getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ncurld();
                SearchUidRequest sendRequest = new SearchUidRequest(this, Request.Method.GET, requestUrl, null, new SearchResponseListener(this), new SearchFailureListener(this));
                TransferThreadPool.Y(this).a(sendRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the idle screen on every return and advances the counter that triggers the blocked
     * check.
     */
    @Override
    public void onResume() {
        super.onResume();

        IronSource.b(this);
        if (admobBanner != null) {
            admobBanner.resume();
        }

        // The searching views and animations are reset without conditions, so returning from
        // CallActivity shows the search button again.
        searchingLayout.setVisibility(View.GONE);
        dotsText.c();
        searchButton.setEnabled(true);
        searchButtonLayout.setVisibility(View.VISIBLE);
        searchRipple.b();
        searchRipple.setVisibility(View.GONE);

        // checknum counts resumes. Below 5 it is only incremented; at 5 or more the check is sent
        // and the counter is reset to 0. Starting from 0, resumes see 0, 1, 2, 3 and 4, and the
        // sixth sees 5 and sends, so the check runs on one resume in six.
        int checknum = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE)
                .getInt(CipherClient.checknum(), 0);
        if (checknum >= 5) {
            try {
                requestUrl = CipherUtil.decrypt(this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE).
                        getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The response's error field is stored as the blocked flag that the click handler
            // reads; a failed request leaves the stored flag unchanged.
            BaseRequest blockedCheckRequest = new BaseRequest(
                    0,
                    requestUrl,
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                boolean blocked = response.getBoolean("error");
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("uuid", ChatSession.userUuid);
                    return params;
                }
            };
            TransferThreadPool.Y(this).a(blockedCheckRequest);
            // The counter resets as soon as the request is queued, not when it answers, so after a
            // failed check the next one waits a full cycle.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), 0).apply();
        } else {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), checknum + 1).apply();
        }
    }

    /**
     * A ClickableSpan that passes its stored URL to a listener instead of opening it; with a null
     * listener a tap does nothing.
     */
    public static class UrlClickSpan extends ClickableSpan {
        public String url;
        public SearchActivity.UrlClickSpan.LinkClickListener clickListener;

        public UrlClickSpan(final String url, final SearchActivity.UrlClickSpan.LinkClickListener clickListener) {
            this.url = url;
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(final View widget) {

            if (clickListener != null) {
                clickListener.onLinkClicked(url);
            }
        }

        /**
         * Receives the URL of a tapped UrlClickSpan; onCreate supplies one that opens
         * RulesActivity.
         */
        public interface LinkClickListener {
            void onLinkClicked(String url);
        }
    }
}
