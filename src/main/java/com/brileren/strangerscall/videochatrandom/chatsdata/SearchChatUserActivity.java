/*
 * Runs the screen where a user starts a random chat search and is handed off to a chat once a peer
 * connects. A tap on the search button either shows a full-screen ad or, if the stored blocked
 * flag is not set, starts the searching animation and sends a start-search HTTP request. Taps
 * alternate between these two through the "adshownpref" flag. ConnectionReceiver takes
 * "CONNECTION_ESTABLISH" or "CONNECTION_ACKNOWLEDGE" broadcasts, stores the peer in the users
 * table, creates that peer's message table and opens MainChatScreenActivity. Which ad network is
 * used for the interstitial and the banner comes from integers in the package-named
 * SharedPreferences. onPause sends a stop request while isSearching is set, and onResume refreshes
 * the blocked flag on every sixth resume.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;
import com.skyfishjy.library.RippleBackground;

import ads.core.impl.js;
import app.chat.ChatSession;
import app.chat.SearchStartErrorListener;
import app.chat.SearchStartListener;
import app.chat.SearchStartRequest;
import app.chat.SearchStopErrorListener;
import app.chat.SearchStopListener;
import app.chat.SearchStopRequest;
import app.chat.core.base.data.UserDatabaseHelper;
import app.support.CipherUtil;
import app.support.WaterfallType;
import app.chat.video.core.ui.dialog.Dialogs;

import org.json.JSONObject;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import pl.tajchert.waitingdots.DotsTextView;

/**
 * Holds the ad objects, their callbacks and the pending delayed-show task in fields, so that
 * onPause and onDestroy can cancel or release what onCreate and the click handler started.
 */
public class SearchChatUserActivity extends AppCompatActivity {

    public RippleBackground rippleView;
    public LinearLayout searchButtonContainer;
    public LinearLayout searchingContainer;
    public Button searchButton;
    public DotsTextView dotsText;
    public TextView statusText;
    public SharedPreferences prefs = null;
    /**
     * Picked once in onCreate from "ad_type_full" and read again by the click handler to decide
     * which interstitial field to try.
     */
    public WaterfallType fullAdType;
    /**
     * Non-null only between a successful mediation load and the moment the ad is shown or fails to
     * show, so a null value means no mediation ad is ready.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd mediationInterstitial;
    /**
     * Can be filled under both ADX_WATERFALL and MEDIATION_NETWORK, because a failed mediation
     * load falls back to loading an AdX unit into this field.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adxInterstitial;
    public InterstitialAd fanInterstitial;
    public InterstitialAdLoadCallback mediationLoadCallback;
    public InterstitialAdLoadCallback adxLoadCallback;
    public FullScreenContentCallback mediationFullScreenCallback;
    public FullScreenContentCallback adxFullScreenCallback;
    /**
     * Edits the same package-named preferences file that sp reads in onCreate, so flags written
     * here are seen by later getBoolean calls on either object.
     */
    public SharedPreferences.Editor prefsEditor;
    public AdView adMobBanner;
    public LinearLayout adContainer;
    public com.facebook.ads.AdView fanBanner;
    /**
     * delayHandler and delayedShowTask are kept as fields so a pending delayed interstitial can be
     * removed in onPause and onDestroy before it fires.
     */
    public Handler delayHandler;
    public Runnable delayedShowTask;
    public String requestUrl;
    public Dialogs.LoadingDialog loadingDialog;
    /**
     * One instance is registered for both connection actions, and the single unregisterReceiver
     * call in onDestroy drops both registrations.
     */
    public ConnectionReceiver connectionReceiver;
    /**
     * Cleared when a peer connection arrives; onPause sends the stop-search request only while
     * this is true.
     */
    public boolean isSearching = false;

    /**
     * Both branches follow the same steps: parse the peer JSON, replace the peer's users row,
     * create the peer's message table and open the chat screen. Only the ESTABLISH branch replies
     * to the peer with sendAcknowledge.
     */
    public class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CONNECTION_ESTABLISH")) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    if (b.containsKey("data")) {
                        String s = b.getString("data");
                        try {
                            // If "data" is not valid JSON, or any of uuid, nm, ctr or gndr is
                            // missing, JSONException is thrown before any database write, so
                            // nothing is stored and no chat opens.
                            JSONObject jsonObject = new JSONObject(s);
                            String u = jsonObject.get("uuid").toString();
                            String n = jsonObject
                                    .get("nm").toString();
                            String ctr = jsonObject
                                    .get("ctr").toString();
                            String g = jsonObject
                                    .get("gndr").toString();
                            // The contact time is stored as the epoch-millisecond count in text
                            // form, not as a number column.
                            String ti = "" + System.currentTimeMillis();
                            UserDatabaseHelper u_ddh = new UserDatabaseHelper(
                                    context);
                            SQLiteDatabase s_db = u_ddh.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("fuuid", u);
                            values.put("fname", n);
                            values.put("fgender",
                                    g);
                            values.put("fcountry",
                                    ctr);
                            values.put("time", ti);
                            values.put("message", "");
                            // Deleting before inserting keeps at most one users row per fuuid, so
                            // a repeat connection with the same peer replaces the old name,
                            // country, gender and time and clears the message preview.
                            s_db.delete("users", "fuuid = ?", new String[]{u});
                            s_db.insert("users", null, values);
                            s_db.close();
                            u_ddh.close();

                            // Replies with an "ack" message to the peer that sent the establish
                            // payload, carrying this user's uuid, name, country and gender.
                            sendAcknowledge(u);

                            // Per-user message table
                            String tableName = "user" + u;
                            // A second helper is opened on the application context after the first
                            // has been closed, so only one writable handle from this code is open
                            // at a time.
                            UserDatabaseHelper chatDbHelper = new UserDatabaseHelper(getApplicationContext());
                            SQLiteDatabase chatDb = chatDbHelper.getWritableDatabase();
                            // The uuid comes from the remote peer, so the table name is quoted
                            chatDb.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "\"\"")
                                    + "\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
                            chatDb.close();
                            chatDbHelper.close();

                            // Clearing the flag before leaving stops the onPause that follows
                            // startActivity from sending a stop-search request for a search that
                            // has already matched.
                            isSearching = false;
                            Intent i = new Intent(SearchChatUserActivity.this, MainChatScreenActivity.class);
                            i.putExtra("uuid", u);
                            i.putExtra("nm", n);
                            i.putExtra("gndr", g);
                            i.putExtra("ctr", ctr);
                            // Starts the chat without finishing this activity, so going back
                            // returns to the search screen, which onPause has already reset.
                            SearchChatUserActivity.this.startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if (intent.getAction().equals("CONNECTION_ACKNOWLEDGE")) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    if (b.containsKey("data")) {
                        String s = b.getString("data");
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String u = jsonObject.get("uuid").toString();
                            String n = jsonObject
                                    .get("nm").toString();
                            String ctr = jsonObject
                                    .get("ctr").toString();
                            String g = jsonObject
                                    .get("gndr").toString();
                            String ti = "" + System.currentTimeMillis();
                            UserDatabaseHelper u_ddh = new UserDatabaseHelper(
                                    context);
                            SQLiteDatabase s_db = u_ddh.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("fuuid", u);
                            values.put("fname", n);
                            values.put("fgender",
                                    g);
                            values.put("fcountry",
                                    ctr);
                            values.put("time", ti);
                            values.put("message", "");
                            // The users row is replaced here as in the establish branch, so
                            // whichever side receives a connection ends up with exactly one
                            // current row for the peer.
                            s_db.delete("users", "fuuid = ?", new String[]{u});
                            s_db.insert("users", null, values);
                            s_db.close();
                            u_ddh.close();

                            // Per-user message table
                            String tableName = "user" + u;
                            UserDatabaseHelper chatDbHelper = new UserDatabaseHelper(getApplicationContext());
                            SQLiteDatabase chatDb = chatDbHelper.getWritableDatabase();
                            // The uuid comes from the remote peer, so the table name is quoted
                            chatDb.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "\"\"")
                                    + "\" (id INTEGER PRIMARY KEY,type INTEGER,message TEXT,time TEXT,delivery INTEGER,isread INTEGER DEFAULT 0)");
                            chatDb.close();
                            chatDbHelper.close();

                            // Cleared here for the same reason as in the establish branch: the
                            // onPause caused by opening the chat must not send a stop request.
                            isSearching = false;
                            Intent i = new Intent(SearchChatUserActivity.this, MainChatScreenActivity.class);
                            i.putExtra("uuid", u);
                            i.putExtra("nm", n);
                            i.putExtra("gndr", g);
                            i.putExtra("ctr", ctr);
                            SearchChatUserActivity.this.startActivity(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
    }

    /**
     * Setup runs in this order: ad type and unit ids, views, the ad-shown flag reset, ChatSession
     * profile fields, interstitial loading, banner loading, the click handler, receiver
     * registration, and an initial connection attempt.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.searchchatuseractivity);

        SharedPreferences sp = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Maps the stored integer to a network: 0 gives FAN_WATERFALL, 2 gives MEDIATION_NETWORK,
        // and any other value, including the default 1 or an unexpected 3, gives ADX_WATERFALL.
        int fullAdTypeSetting = sp.getInt("ad_type_full", 1);
        fullAdType = fullAdTypeSetting == 0 ? WaterfallType.FAN_WATERFALL
                : fullAdTypeSetting == 2 ? WaterfallType.MEDIATION_NETWORK : WaterfallType.ADX_WATERFALL;

        // Unit ids stored in preferences override the bundled string resources; the lambdas and
        // anonymous callbacks below capture these locals for reloads.
        String medFullUnitId = sp.getString("MED_FULL", getResources().getString(R.string.med_intid));
        String adxFullUnitId = sp.getString("ADX_FULL", getResources().getString(R.string.admob_intid));

        rippleView = findViewById(R.id.fdvdgv);
        searchButtonContainer = findViewById(R.id.searchbutt);
        searchingContainer = findViewById(R.id.searching);
        searchButton = findViewById(R.id.splashimage);
        dotsText = findViewById(R.id.dots);

        // Reads the same preferences file as sp; both handles refer to the package-named file.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Reset the ad shown preference
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();

        adContainer = findViewById(R.id.fabbancontainer);

        // The profile fields are read with the keys nm, gndr and ctr and defaults "", "1" and "".
        // They are read again before every outgoing message in sendNewRequest and sendAcknowledge.
        ChatSession.userName = js.K(getApplicationContext(), "nm", "");
        ChatSession.userGender = js.K(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = js.K(getApplicationContext(), "ctr", "");

        // Load full-screen ad based on waterfall type
        switch (fullAdType) {
            case MEDIATION_NETWORK:
                // Each show outcome nulls the field, because a Google interstitial object can be
                // shown only once. Only dismissal starts a reload, so after a failed show no
                // mediation ad is offered again on this screen unless one loads later.
                mediationFullScreenCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        mediationInterstitial = null;
                        // Reload ad for next time
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchChatUserActivity.this, medFullUnitId, new AdRequest.Builder().build(), mediationLoadCallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        mediationInterstitial = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mediationInterstitial = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                mediationLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        mediationInterstitial = interstitialAd;
                        mediationInterstitial.setFullScreenContentCallback(mediationFullScreenCallback);
                        Log.i("TAG", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        mediationInterstitial = null;
                        // Fallback to AdX
                        adxFullScreenCallback = new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("TAG", "The ad was dismissed.");
                                adxInterstitial = null;
                                // Reload ad for next time
                                com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchChatUserActivity.this, adxFullUnitId, new AdRequest.Builder().build(), adxLoadCallback);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                adxInterstitial = null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                adxInterstitial = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        };
                        adxLoadCallback = new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                adxInterstitial = interstitialAd;
                                adxInterstitial.setFullScreenContentCallback(adxFullScreenCallback);
                                Log.i("TAG", "onAdLoaded");
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.i("TAG", loadAdError.getMessage());
                                adxInterstitial = null;
                            }
                        };
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchChatUserActivity.this, adxFullUnitId, new AdRequest.Builder().build(), adxLoadCallback);
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, medFullUnitId, new AdRequest.Builder().build(), mediationLoadCallback);
                break;
            case ADX_WATERFALL:
                // Same show and reload cycle as the mediation callbacks, limited to the AdX unit:
                // dismiss reloads, while a failed show or failed load leaves the field null.
                adxFullScreenCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        adxInterstitial = null;
                        // Reload ad for next time
                        com.google.android.gms.ads.interstitial.InterstitialAd.load(SearchChatUserActivity.this, adxFullUnitId, new AdRequest.Builder().build(), adxLoadCallback);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        adxInterstitial = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        adxInterstitial = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                adxLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        adxInterstitial = interstitialAd;
                        adxInterstitial.setFullScreenContentCallback(adxFullScreenCallback);
                        Log.i("TAG", "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        adxInterstitial = null;
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adxFullUnitId, new AdRequest.Builder().build(), adxLoadCallback);
                break;
            case FAN_WATERFALL:
                // The unit id comes from "WFAud_FULL", falling back to the bundled resource. At
                // tap time, only isAdLoaded() on this object decides whether the FAN ad is used.
                fanInterstitial = new InterstitialAd(this, sp.getString("WFAud_FULL", getResources().getString(R.string.fanintid)));
                fanInterstitial.loadAd();
                fanInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {}
                            @Override
                            public void onInterstitialDismissed(Ad ad) {}
                            @Override
                            public void onError(Ad ad, AdError adError) {}
                            @Override
                            public void onAdLoaded(Ad ad) {}
                            @Override
                            public void onAdClicked(Ad ad) {}
                            @Override
                            public void onLoggingImpression(Ad ad) {}
                        });
                break;
        }


        // Load banner ad based on waterfall type
        WaterfallType bannerAdType;
        // Banner type uses the same mapping as the interstitial but with its own key, so the two
        // may use different networks. For example, ad_type_full = 0 and ad_type_banner = 2 give a
        // FAN interstitial with a mediation banner.
        int bannerAdTypeSetting = sp.getInt("ad_type_banner", 1);
        bannerAdType = bannerAdTypeSetting == 0 ? WaterfallType.FAN_WATERFALL
                : bannerAdTypeSetting == 2 ? WaterfallType.MEDIATION_NETWORK : WaterfallType.ADX_WATERFALL;

        switch (bannerAdType) {
            case MEDIATION_NETWORK:
                // Reserves the adaptive banner height in the container before loading, using
                // getBannerAdSize, so the space is set even before the ad arrives.
                adContainer.setMinimumHeight(getBannerAdSize().getHeightInPixels(this));
                loadBannerAd(sp.getString("MED_BANNER", getResources().getString(R.string.med_banid)));
                break;
            case ADX_WATERFALL:
                adContainer.setMinimumHeight(getBannerAdSize().getHeightInPixels(this));
                loadBannerAd(sp.getString("ADX_BANNER", getResources().getString(R.string.admob_banid)));
                break;
            case FAN_WATERFALL:
                // The FAN banner is created with a fixed 90-pixel-height size and is attached to
                // the container only in onAdLoaded, so a failed load leaves the container without
                // it.
                fanBanner = new com.facebook.ads.AdView(this, sp.getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                AdListener listener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {}
                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Clearing first ensures the container holds only this banner if
                        // onAdLoaded runs more than once.
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.addView(fanBanner);
                    }
                    @Override
                    public void onAdClicked(Ad ad) {}
                    @Override
                    public void onLoggingImpression(Ad ad) {}
                };
                com.facebook.ads.AdView adView = fanBanner;
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
                break;
        }


        // Each tap first ensures a chat connection, then resolves the ad step, then either shows
        // the block alert or starts the search. A tap that shows an ad returns early, so the
        // search starts only on the following tap.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When js.N for this activity returns false, the tap is ignored entirely: no
                // connection attempt, no ad and no flag change.
                if (!js.N(SearchChatUserActivity.this)) {
                    return;
                }

                // ChatSession.connection.connect(true) is called only when there is no mqttClient
                // or its d() returns false; a failure is printed and the tap continues.
                if (ChatService_End.mqttClient == null || !ChatService_End.mqttClient.d()) {

                    try {
                        ChatSession.connection.connect(true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // When the flag is false, the tap tries to show an ad. If an ad is shown, the flag
                // turns true and the method returns. If no ad is ready, the switch breaks and
                // falls through to the search with the flag still false.
                boolean adShown = prefs.getBoolean("adshownpref", false);
                if (!adShown) {
                    switch (fullAdType) {
                        case MEDIATION_NETWORK:
                            if (mediationInterstitial != null) {
                                // The dialog is made non-cancelable so the user cannot dismiss it
                                // during the 2250 ms wait before the ad appears.
                                loadingDialog = new Dialogs.LoadingDialog(SearchChatUserActivity.this);
                                loadingDialog.cancelable = false;
                                loadingDialog.showLoading();
                                delayHandler = new Handler();
                                delayedShowTask = new Runnable() {
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        mediationInterstitial.show(SearchChatUserActivity.this);
                                        // The flag is set only after the delayed show runs, so if
                                        // onPause removes the task first, the flag stays false and
                                        // the next tap tries the ad again.
                                        prefsEditor.putBoolean("adshownpref", true);
                                        prefsEditor.commit();
                                    }
                                };
                                delayHandler.postDelayed(delayedShowTask, 2250L);
                                return;
                            }
                            // Reached under MEDIATION_NETWORK only when no mediation ad is ready;
                            // this uses an AdX ad loaded by the fallback path and shows it at
                            // once, without the loading delay.
                            if (adxInterstitial != null) {
                                adxInterstitial.show(SearchChatUserActivity.this);
                                prefsEditor.putBoolean("adshownpref", true);
                                prefsEditor.commit();
                                return;
                            }
                            break;
                        case ADX_WATERFALL:
                            if (adxInterstitial != null) {
                                adxInterstitial.show(SearchChatUserActivity.this);
                                prefsEditor.putBoolean("adshownpref", true);
                                prefsEditor.commit();
                                return;
                            }
                            break;
                        case FAN_WATERFALL:
                            // isAdLoaded() is checked because the FAN object exists from onCreate
                            // whether or not its load has finished.
                            if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
                                loadingDialog = new Dialogs.LoadingDialog(SearchChatUserActivity.this);
                                loadingDialog.cancelable = false;
                                loadingDialog.showLoading();
                                delayHandler = new Handler();
                                delayedShowTask = new Runnable() {
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.hideLoading();
                                        }
                                        fanInterstitial.show();
                                        // The listener is attached after show(). Its only action
                                        // is to reload on dismissal, so a later tap can find a
                                        // loaded FAN ad again.
                                        fanInterstitial.setAdListener(new InterstitialAdListener() {
                                            @Override
                                            public void onInterstitialDisplayed(Ad ad) {}
                                            @Override
                                            public void onInterstitialDismissed(Ad ad) {
                                                fanInterstitial.loadAd();
                                            }
                                            @Override
                                            public void onError(Ad ad, AdError adError) {}
                                            @Override
                                            public void onAdLoaded(Ad ad) {}
                                            @Override
                                            public void onAdClicked(Ad ad) {}
                                            @Override
                                            public void onLoggingImpression(Ad ad) {}
                                        });
                                        prefsEditor.putBoolean("adshownpref", true);
                                        prefsEditor.commit();
                                    }
                                };
                                delayHandler.postDelayed(delayedShowTask, 2250L);
                                return;
                            }
                            break;
                    }
                } else {
                    // A true flag means the previous tap showed an ad, so this tap resets it and
                    // goes on to search. For example, tap 1 shows an ad, tap 2 searches, and tap 3
                    // tries an ad again.
                    prefsEditor.putBoolean("adshownpref", false);
                    prefsEditor.commit();
                }


                // The blocked flag is written by the status check in onResume from the response's
                // "error" field. When it is true, only the violation alert is shown and no search
                // request is sent.
                if (sp.getBoolean(CipherClient.blckedcheck(),
                        false)) {

                    MainApp.instance.showAlertDialog(SearchChatUserActivity.this,
                            getResources().getString(R.string.vio_title),
                            getResources().getString(R.string.vio_description),
                            "OK");


                } else {

                    // Disabling the button prevents duplicate start requests while a search is
                    // pending; onPause enables it again and restores the idle layout.
                    searchButton.setEnabled(false);
                    searchingContainer.setVisibility(View.VISIBLE);
                    dotsText.b();
                    searchButtonContainer.setVisibility(View.GONE);
                    rippleView.setVisibility(View.VISIBLE);
                    rippleView.a();

                    try {
                        // The base address is decrypted from preferences, or from
                        // CipherClient.ip() when none is stored, and the start path
                        // CipherClient.cturlg() is appended. The stop request in onPause uses the
                        // same base with a different suffix.
                        requestUrl = CipherUtil.decrypt(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.cturlg();
                        // Handling of the start result is left to SearchStartListener and
                        // SearchStartErrorListener, which receive this activity.
                        TransferThreadPool.Y(SearchChatUserActivity.this).a(new SearchStartRequest(SearchChatUserActivity.this, Request.Method.GET, requestUrl, null, new SearchStartListener(SearchChatUserActivity.this), new SearchStartErrorListener(SearchChatUserActivity.this)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        connectionReceiver = new ConnectionReceiver();
        // The same receiver instance is registered under two filters so one onReceive handles both
        // connection actions.
        registerAppReceiver(connectionReceiver, new IntentFilter("CONNECTION_ESTABLISH"));
        registerAppReceiver(connectionReceiver, new IntentFilter("CONNECTION_ACKNOWLEDGE"));


        // Tries to connect as soon as the screen opens, using the same js.N guard and mqttClient
        // check as the tap handler, so a search tap usually finds a connection already in
        // progress.
        if (js.N(this)) {
            if (ChatService_End.mqttClient == null
                    || !ChatService_End.mqttClient.d()) {

                try {
                    ChatSession.connection.connect(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }



    /**
     * Ad views are destroyed before super.onDestroy. The pending delayed show is removed so it
     * cannot show an interstitial after the activity is gone, and the loading dialog is hidden.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) adMobBanner.destroy();
        if (fanBanner != null) fanBanner.destroy();
        if (fanInterstitial != null) fanInterstitial.destroy();
        super.onDestroy();
        // One call removes the receiver from both filters registered in onCreate.
        unregisterReceiver(connectionReceiver);

        if (delayHandler != null && delayedShowTask != null) {
            delayHandler.removeCallbacks(delayedShowTask);
        }
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * Leaving the screen ends any active search on the server side and puts the UI back to its
     * idle state, so returning from a chat or from the background shows the search button again.
     */
    @Override
    public void onPause() {
        if (adMobBanner != null) adMobBanner.pause();
        super.onPause();
        IronSource.a(this);
        if (this.isSearching) {
            try {
                // Same base address as the start request, with CipherClient.cturld() appended as
                // the stop path; the request is only sent while isSearching is true.
                requestUrl = CipherUtil.decrypt(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.cturld();
                TransferThreadPool.Y(this).a(new SearchStopRequest(this, Request.Method.GET, requestUrl, null, new SearchStopListener(this), new SearchStopErrorListener(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The reset runs whether or not a search was active: hide the searching views, call
        // dotsText.c() and rippleView.b(), and enable the button.
        searchingContainer.setVisibility(View.GONE);
        dotsText.c();
        searchButton.setEnabled(true);
        searchButtonContainer.setVisibility(View.VISIBLE);
        rippleView.b();
        rippleView.setVisibility(View.GONE);

        // Removing the pending task means an interstitial scheduled by a tap never appears after
        // the user has left; because the flag was not set, the next tap offers it again.
        if (delayHandler != null && delayedShowTask != null) {
            delayHandler.removeCallbacks(delayedShowTask);
        }

        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    /**
     * A resume counter in preferences throttles the blocked-status check. With the counter at 0,
     * resumes 1 through 5 raise it to 5, and resume 6 sends the check and resets it to 0, so the
     * check runs on every sixth resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        IronSource.b(this);
        if (adMobBanner != null) adMobBanner.resume();

        int compve;
        compve = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt(CipherClient.checknum(), 0);
        if (compve >= 5) {

            try {
                // If decryption throws, the exception is printed and requestUrl keeps whatever
                // value it held before the request below is built.
                requestUrl = CipherUtil.decrypt(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception e) {
                e.printStackTrace();
            }
            TransferThreadPool.Y(this).a(new BaseRequest(Request.Method.GET, requestUrl, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                // The server's "error" boolean is stored directly as the blocked
                                // flag read by the search tap. A missing field throws
                                // JSONException and leaves the stored flag unchanged.
                                boolean blocked = response.getBoolean("error");
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Network errors are ignored, so the previous blocked value stays in
                        // effect until a later successful check.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }
                    ) {
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            // The only parameter supplied is this user's uuid from
                            // ChatSession.userUuid.
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("uuid", ChatSession.userUuid);
                            return params;
                        }
                    }
            );
            // The counter is reset right after the request is handed off, before any response
            // arrives, so a failed check still waits another six resumes.
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), 0).apply();

        } else {
            compve++;
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), compve).apply();
        }


    }

    /**
     * From API 33 (TIRAMISU), the receiver is registered as not exported. Below that, only senders
     * holding the package's INTERNAL_BROADCAST permission can deliver the connection broadcasts.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, getPackageName() + ".permission.INTERNAL_BROADCAST", null);
        }
    }

    /**
     * Replaces anything in adContainer with a new Google banner and keeps it in adMobBanner so
     * onPause, onResume and onDestroy can pause, resume and destroy it.
     */
    public final void loadBannerAd(String unitId) {
        adMobBanner = new AdView(SearchChatUserActivity.this);
        adMobBanner.setAdUnitId(unitId);
        adContainer.removeAllViews();
        adContainer.addView(adMobBanner);
        AdSize adSize = getBannerAdSize();
        adMobBanner.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);
    }

    /**
     * Computes an anchored adaptive banner size from the container width in dp. Before layout, the
     * container width is 0, which is the case when called from onCreate, so the screen width is
     * used instead. For example, 1080 px at density 2.625 gives (int) 411.43, or 411 dp.
     */
    public final AdSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a "new" message with this user's uuid, name, country and gender and passes it to
     * ChatService_End.publishMessage with u, 1 and false. It returns the JSON text, which is still
     * returned if publishing throws, or "" if building the JSON fails.
     */
    public String sendNewRequest(String u) {
        ChatSession.userName = js.K(getApplicationContext(), "nm", "");
        ChatSession.userGender = js.K(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = js.K(getApplicationContext(), "ctr", "");
        String m = "";
        JSONObject jod = new JSONObject();
        try {
            jod.put("c",
                    "new");
            jod.put("uuid", ChatSession.userUuid);
            jod.put("nm", ChatSession.userName);
            jod.put("ctr", ChatSession.userCountry);
            jod
                    .put("gndr", ChatSession.userGender);
            m = jod.toString();
            ChatService_End.publishMessage(u, m, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * Identical to sendNewRequest except that "c" is "ack". The establish branch of
     * ConnectionReceiver calls it with the peer's uuid, so the peer gets this user's profile in
     * return.
     */
    public String sendAcknowledge(String u) {
        ChatSession.userName = js.K(getApplicationContext(), "nm", "");
        ChatSession.userGender = js.K(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = js.K(getApplicationContext(), "ctr", "");

        String m = "";
        JSONObject jod = new JSONObject();
        try {
            jod.put("c",
                    "ack");
            jod.put("uuid", ChatSession.userUuid);
            jod.put("nm", ChatSession.userName);
            jod.put("ctr", ChatSession.userCountry);
            jod
                    .put("gndr", ChatSession.userGender);
            m = jod.toString();
            ChatService_End.publishMessage(u, m, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }
}
