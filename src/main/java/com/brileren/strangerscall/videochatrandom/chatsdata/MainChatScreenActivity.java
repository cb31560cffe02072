/*
 * Shows one conversation with a peer whose uuid, name, country and gender arrive as intent extras.
 * Messages live in a per-peer SQLite table named "user" plus that uuid and are listed through
 * MessageAdapter. Sending writes the message to that table, updates the peer's preview row in
 * "users", publishes it through ChatService_End and reloads the list. A CONNECTION_CHAT_REFRESH
 * broadcast carrying this peer's uuid triggers the same reload plus a read-mark. onCreate picks
 * one of three interstitial paths from a stored preference and starts loading the ad, and
 * onBackPressed later shows whichever ad is ready before leaving.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;

import app.chat.core.base.data.ChatMessage;
import app.chat.core.base.data.MessageLoader;
import app.chat.core.base.data.ScrollToBottom;
import app.chat.ChatSession;
import app.chat.core.base.data.UserDatabaseHelper;
import app.chat.video.core.ui.dialog.Dialogs;
import app.chat.core.base.ui.dialog.ReportDialog;
import app.chat.core.base.ui.dialog.ReportIssueClick;
import app.dialog.report.ReportListener;
import app.support.CipherUtil;
import app.chat.core.base.util.InputUtils;
import app.support.WaterfallType;

import ads.core.impl.js;
import d.o.a.e_2;
import d.o.a.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;

public class MainChatScreenActivity extends AppCompatActivity {
    /**
     * Identifies the peer: it is the suffix of the message table name and the fuuid key in the
     * users table. It is null when the intent has no extras, which makes the table name usernull.
     */
    public String peerUuid;
    public String peerName;
    public String peerCountry;
    public String peerGender;
    public ImageView backButton;
    public TextView usernameView;
    public ImageView profileImage;
    public ImageView deleteButton;
    public ImageView reportButton;
    public ImageView countryFlag;
    public EditText messageInput;
    public TextView countryNameView;
    public ImageView sendButton;
    public ListView chatList;
    public ScrollView emptyChatView;
    /**
     * Created on the first loadMessages call and reused afterwards; later loads swap its list
     * instead of building a new adapter.
     */
    public MessageAdapter messageAdapter;
    public e_2 emojiPopup;
    public RelativeLayout rootLayout;
    public ImageView emojiButton;
    public ConnectionRefreshReceiver refreshReceiver;
    /**
     * Non-null only after the report button was tapped; onDestroy uses it to decide whether to
     * dismiss the shared static ReportDialog.dialog.
     */
    public ReportDialog.Builder reportDialogBuilder;
    public Dialogs.LoadingDialog adLoadingHelper;
    /**
     * Chosen once in onCreate from the ad_type_full preference. Both onCreate and onBackPressed
     * branch on its ordinal, so the ad that is loaded and the ad that is shown come from the same
     * branch.
     */
    public WaterfallType adType;
    /**
     * Set by an ADX load callback and reset to null on failed load and on every show outcome, so a
     * non-null value means a loaded ad that has not been shown yet.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adxInterstitialAd;
    /**
     * Same rule as the ADX field, for the MED_FULL unit loaded when the ordinal is 0.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;
    public InterstitialAd fanInterstitialAd;
    public InterstitialAdLoadCallback adxLoadCallback;
    public InterstitialAdLoadCallback adMobLoadCallback;
    public FullScreenContentCallback adxContentCallback;
    public FullScreenContentCallback adMobContentCallback;
    /**
     * Both are replaced on each back press that defers an ad; onPause and onDestroy cancel the
     * pending runnable through them.
     */
    public Handler handler;
    public Runnable delayedAdRunnable;

    @Override
    public void onCreate(Bundle bundle) {
        int storedAdType;
        String medFullId;
        super.onCreate(bundle);
        setContentView(R.layout.mainchatscreenactivity);
        // Missing extras leave all four peer fields null. A null gender falls to the female
        // avatar, and a null country skips the flag lookup at the end of onCreate.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            peerUuid = extras.getString("uuid");
            peerName = extras.getString("nm");
            peerCountry = extras.getString("ctr");
            peerGender = extras.getString("gndr");
        }
        // Default before the preference is read, so any stored value other than 0, 1 or 2 keeps
        // ADX_WATERFALL. Example: a stored 0 selects FAN_WATERFALL, while an absent key reads as 1
        // and selects ADX_WATERFALL.
        adType = WaterfallType.ADX_WATERFALL;
        storedAdType = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("ad_type_full", 1);
        if (storedAdType != 0) {
            if (storedAdType != 1) {
                if (storedAdType == 2) {
                    adType = WaterfallType.MEDIATION_NETWORK;
                }
            } else {
                adType = WaterfallType.ADX_WATERFALL;
            }
        } else {
            adType = WaterfallType.FAN_WATERFALL;
        }
        // Ad unit ids come from preferences, with string resources as fallbacks. adxFullId is a
        // local captured by the anonymous callbacks below, including the fallback load inside the
        // MED_FULL failure callback, so it must stay effectively final.
        medFullId = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("MED_FULL", getResources().getString(R.string.med_intid));
        String adxFullId = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("ADX_FULL", getResources().getString(R.string.admob_intid));


        countryFlag = (ImageView) findViewById(R.id.country);
        countryNameView = (TextView) findViewById(R.id.cname);
        messageInput = (EditText) findViewById(R.id.myEditText);
        sendButton = (ImageView) findViewById(R.id.sendtext);
        chatList = (ListView) findViewById(R.id.chatListview);
        emptyChatView = (ScrollView) findViewById(R.id.whenchatempty);
        usernameView = (TextView) findViewById(R.id.username);
        profileImage = (ImageView) findViewById(R.id.profile);
        deleteButton = (ImageView) findViewById(R.id.delete);
        reportButton = (ImageView) findViewById(R.id.report_user);
        backButton = (ImageView) findViewById(R.id.backnav);
        emojiButton = (ImageView) findViewById(R.id.emojiopen);
        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        // Both views are checked before the popup is constructed from them.
        InputUtils.checkNotNull(rootLayout, "The root View can't be null");
        d.o.a.c_2.f.b();
        InputUtils.checkNotNull(messageInput, "EditText can't be null");
        e_2 popup = new e_2(rootLayout, messageInput, null, null, 0, 0, 0, 0, null);
        popup.k = null;
        popup.n = null;
        popup.l = null;
        popup.j = null;
        popup.o = null;
        popup.m = null;
        emojiPopup = popup;
        // Ordinal 0 loads the MED_FULL unit with an ADX_FULL fallback, ordinal 1 loads ADX_FULL
        // alone, and ordinal 2 loads the FAN unit; onBackPressed uses the same ordinal split to
        // pick which field to show.
        int adTypeIndex = adType.ordinal();
        if (adTypeIndex != 0) {
            if (adTypeIndex != 1) {
                if (adTypeIndex == 2) {
                    // The FAN unit id comes from the WFAud_FULL preference, with R.string.fanintid
                    // as fallback. The ad is kept in fanInterstitialAd so onDestroy can destroy
                    // it.
                    fanInterstitialAd = new com.facebook.ads.InterstitialAd(this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("WFAud_FULL", getResources().getString(R.string.fanintid)));
                    fanInterstitialAd.loadAd();
                    // The callbacks attached here are all empty; the listener that finishes the
                    // screen is set in onBackPressed just before the ad is shown.
                    fanInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }


                        public void onInterstitialDisplayed(Ad ad) {

                        }


                        public void onInterstitialDismissed(Ad ad) {

                        }


                        public void onError(Ad ad, AdError adError) {
                        }


                        public void onAdLoaded(Ad ad) {


                        }


                        public void onAdClicked(Ad ad) {

                        }
                    });
                }
            } else {
                // Every show outcome nulls adxInterstitialAd, because a Google interstitial object
                // is meant to be shown once; onBackPressed then sees null and skips the ad.
                adxContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");
                        adxInterstitialAd = null;
                    }


                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        adxInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }


                    @Override
                    public void onAdShowedFullScreenContent() {
                        adxInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                adxLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                        // Storing the loaded ad and attaching the content callback happen
                        // together, so every ad that onBackPressed can show resets the field once
                        // it is shown or dismissed.
                        adxInterstitialAd = interstitialAd;
                        adxInterstitialAd.setFullScreenContentCallback(adxContentCallback);
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        adxInterstitialAd = null;
                    }
                };
                // The load is asynchronous; until onAdLoaded runs the field stays null, and a back
                // press in that window leaves without an ad.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, adxFullId, new AdRequest.Builder().build(), adxLoadCallback);
            }
        } else {
            // MED_FULL branch; its content callback mirrors the ADX one but clears
            // adMobInterstitialAd.
            adMobContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                    adMobInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    adMobInterstitialAd = null;
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    adMobInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            };
            adMobLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                    adMobInterstitialAd = interstitialAd;
                    adMobInterstitialAd.setFullScreenContentCallback(adMobContentCallback);
                    Log.i("TAG", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // When MED_FULL fails to load, fresh ADX callbacks are built and the ADX_FULL
                    // unit is loaded instead. So in this branch adxInterstitialAd can also become
                    // non-null, which is why onBackPressed checks it right after the adMob check.
                    Log.i("TAG", loadAdError.getMessage());
                    adMobInterstitialAd = null;
                    adxContentCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("TAG", "The ad was dismissed.");
                            adxInterstitialAd = null;

                        }


                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            adxInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");

                        }


                        @Override
                        public void onAdShowedFullScreenContent() {
                            adxInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    };
                    adxLoadCallback = new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                            adxInterstitialAd = interstitialAd;
                            adxInterstitialAd.setFullScreenContentCallback(adxContentCallback);
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("TAG", loadAdError.getMessage());
                            adxInterstitialAd = null;
                        }
                    };
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(MainChatScreenActivity.this, adxFullId, new AdRequest.Builder().build(), adxLoadCallback);
                }
            };
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, medFullId, new AdRequest.Builder().build(), adMobLoadCallback);
        }

        // findViewById returns null for a missing messagequot view; the catch turns the resulting
        // exception into a log entry instead of aborting onCreate.
        try {
            ((TextView) findViewById(R.id.messagequot)).setText("Connect new people around the world \uD83C\uDF0F and develop a profound friendship \uD83D\uDC6B here");
        } catch (Exception e) {
            e.printStackTrace();
        }

        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Two cases end in a(): b() is true, or f is already showing. Only when neither
                // holds does the keyboard-first path run.
                if (!emojiPopup.b()) {
                    e_2 popup = emojiPopup;
                    if (!popup.f.isShowing()) {
                        // Focus the input and open the keyboard; the popup follows once the keyboard is shown
                        if (InputUtils.shouldOverrideImeOptions(popup.b, popup.g) && popup.p == -1) {
                            // The input's IME options are captured only while p is -1, so
                            // reopening never overwrites the first saved value with
                            // already-modified flags.
                            popup.p = popup.g.getImeOptions();
                        }
                        popup.g.setFocusableInTouchMode(true);
                        popup.g.requestFocus();
                        popup.h = true;
                        InputMethodManager keyboard = (InputMethodManager) popup.b.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (InputUtils.shouldOverrideImeOptions(popup.b, popup.g)) {
                            EditText editText = popup.g;
                            // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to its
                            // fullscreen extract editor. restartInput is needed because a running
                            // input connection does not pick up changed IME options by itself.
                            editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
                            if (keyboard != null) {
                                keyboard.restartInput(popup.g);
                            }
                        }
                        if (keyboard != null) {
                            // popup.q has its c set to this popup and is then passed to
                            // showSoftInput as the result receiver for the keyboard request.
                            g_2 resultReceiver = popup.q;
                            resultReceiver.c = popup;
                            keyboard.showSoftInput(popup.g, 0, resultReceiver);
                        }
                    } else {
                        popup.a();
                    }

                } else {
                    emojiPopup.a();

                }
            }
        });

        messageInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_DOWN is handled. Returning true consumes the touch while a() runs
                // and the keyboard is opened here; false leaves normal EditText touch handling in
                // place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (emojiPopup.b()) {
                        emojiPopup.a();
                        messageInput.requestFocus();
                        messageInput.setFocusableInTouchMode(true);
                        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        keyboard.showSoftInput(messageInput, 1);
                        return true;

                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the back arrow follows the same interstitial
                // logic as the system back key.
                onBackPressed();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The prompt names the peer by peerName; only the OK button changes data, and
                // Cancel just closes the dialog.
                new AlertDialog.Builder(MainChatScreenActivity.this).setMessage("Do you Want to clear Chat with " + peerName + " ?").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A null where clause deletes every row of the peer's table, while the
                        // users row for the peer stays. The reload then finds no messages and
                        // switches to the empty view.
                        String tableName = "user" + peerUuid;
                        SQLiteOpenHelper dbHelper = new UserDatabaseHelper(getApplicationContext());
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        db.delete(tableName, null, null);
                        db.close();
                        dbHelper.close();
                        loadMessages();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportDialogBuilder = new ReportDialog.Builder(MainChatScreenActivity.this);
                reportDialogBuilder.cancelable = true;
                reportDialogBuilder.listener = new ReportListener() {
                    @Override
                    public void onReportSelected(int i) {
                        try {
                            // The base URL is the decrypted stored preference keyed by
                            // CipherClient.livetalk(), falling back to CipherClient.ip(), with
                            // CipherClient.ru2() appended. A throw anywhere in this block also
                            // skips the local deletion and finish.
                            String url = CipherUtil.decrypt(MainChatScreenActivity.this.getSharedPreferences(MainChatScreenActivity.this.getPackageName(), Context.MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.ru2();
                            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    Toast.makeText(MainApp.instance, "User Reported & Deleted Successfully", Toast.LENGTH_SHORT).show();

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                }
                            }) {
                                @Override
                                public Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("uuid", peerUuid);
                                    // Codes 4, 5 and 6 are the ones given to ReportIssueClick for
                                    // report_issue_0 through report_issue_2. Any other code
                                    // reports Chat_Inappropriate, like 4.
                                    switch (i) {
                                        case 4:
                                            params.put("type", "Chat_Inappropriate");
                                            break;
                                        case 5:
                                            params.put("type", "Chat_Sexual_Content");
                                            break;
                                        case 6:
                                            params.put("type", "Chat_HarrasNRepulsive");
                                            break;
                                        default:
                                            params.put("type", "Chat_Inappropriate");
                                            break;
                                    }
                                    return params;
                                }

                                // A GET sends no body, so the parameters go into the query string.
                                @Override
                                public String getUrl() {
                                    // Example: with peer uuid ab and code 5, the URL gains the
                                    // query parameters uuid=ab and type=Chat_Sexual_Content,
                                    // appended in HashMap iteration order after any query the base
                                    // URL already has.
                                    Uri.Builder withParams = Uri.parse(super.getUrl()).buildUpon();
                                    try {
                                        for (Map.Entry<String, String> param : getParams().entrySet()) {
                                            withParams.appendQueryParameter(param.getKey(), param.getValue());
                                        }
                                    } catch (AuthFailureError e) {
                                        e.printStackTrace();
                                    }
                                    return withParams.toString();
                                }
                            };
                            // The request is passed to TransferThreadPool.Y(this).a, and the local
                            // removal below runs right away without waiting for onResponse. The
                            // peer is therefore removed locally whatever the request's outcome.
                            TransferThreadPool.Y(MainChatScreenActivity.this).a(request);
                            SQLiteOpenHelper dbHelper = new UserDatabaseHelper(MainChatScreenActivity.this);
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            // The peer's row is removed from the users table by fuuid, and then
                            // the peer's message table is dropped entirely, unlike the delete
                            // button, which only empties it.
                            db.delete("users", "fuuid = ?", new String[]{peerUuid});
                            db.close();
                            dbHelper.close();
                            String tableName = "user" + peerUuid;
                            SQLiteOpenHelper dbHelper2 = new UserDatabaseHelper(MainChatScreenActivity.this);
                            SQLiteDatabase db2 = dbHelper2.getWritableDatabase();
                            // Embedded double quotes are doubled before quoting the identifier, so
                            // a uuid a"b yields DROP TABLE IF EXISTS "usera""b".
                            db2.execSQL("DROP TABLE IF EXISTS \"" + tableName.replace("\"", "\"\"") + "\"");
                            db2.close();
                            dbHelper2.close();
                            // Finishing here bypasses onBackPressed, so no interstitial is shown
                            // after a report.
                            MainChatScreenActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                ReportDialog.Builder builder = reportDialogBuilder;
                // The dialog is kept in the static ReportDialog.dialog field, which onDestroy
                // dismisses. Click handlers are attached only when a listener is set, and the
                // block above always sets one.
                ReportDialog.dialog = new Dialog(builder.context);
                ReportDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ReportDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ReportDialog.dialog.setCancelable(builder.cancelable);
                ReportDialog.dialog.setContentView(R.layout.reportuserdialog_chat);
                RelativeLayout issue0Layout = (RelativeLayout) ReportDialog.dialog.findViewById(R.id.report_issue_0);
                RelativeLayout issue1Layout = (RelativeLayout) ReportDialog.dialog.findViewById(R.id.report_issue_1);
                RelativeLayout issue2Layout = (RelativeLayout) ReportDialog.dialog.findViewById(R.id.report_issue_2);
                if (builder.listener != null) {
                    issue0Layout.setOnClickListener(new ReportIssueClick(builder, 4));
                    issue1Layout.setOnClickListener(new ReportIssueClick(builder, 5));
                    issue2Layout.setOnClickListener(new ReportIssueClick(builder, 6));
                }
                ReportDialog.dialog.show();
                new ReportDialog(builder, null);
            }
        });

        // Only the value "1", ignoring case, picks the male avatar; null, empty or any other value
        // picks the female one.
        if (!TextUtils.isEmpty(peerGender)
                && peerGender.equalsIgnoreCase("1")) {
            profileImage.setImageResource(R.drawable.opponent_male_layerlist);
        } else {
            profileImage.setImageResource(R.drawable.opponent_female_layerlist);
        }

        usernameView.setText(peerName);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before the empty check, so whitespace-only text counts as
                // empty, and only the trimmed text is stored and sent.
                String text = messageInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    js.f0(MainChatScreenActivity.this, "Enter message.", Toast.LENGTH_LONG);
                    return;
                }
                // A false result from js.N ends the send here, with the input text kept.
                if (!js.N(MainChatScreenActivity.this)) {
                    return;
                }
                // With ChatService_End.mqttClient null or not connected, the message is neither
                // stored nor published, and the input is not cleared.
                // ChatSession.connection.connect(true) is called, and the user must tap send
                // again.
                if (ChatService_End.mqttClient == null || !ChatService_End.mqttClient.isConnected()) {
                    Toast.makeText(MainChatScreenActivity.this, "You are not connected to our server. Try again.", Toast.LENGTH_SHORT).show();
                    try {
                        ChatSession.connection.connect(true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The row is written locally before publishing. Type "1" is what MessageAdapter
                // shows on the sent side, and isread is 1 because the user wrote it. time holds
                // milliseconds since the epoch as a decimal string, shared with the preview update
                // below.
                String tableName = "user" + peerUuid;
                SQLiteOpenHelper messageDbHelper = new UserDatabaseHelper(MainChatScreenActivity.this);
                SQLiteDatabase db = messageDbHelper.getWritableDatabase();
                String time = System.currentTimeMillis() + "";
                ContentValues values = new ContentValues();
                values.put("type", "1");
                values.put("message", text);
                values.put("time", time);
                values.put("isread", 1);
                db.insert(tableName, null, values);
                db.close();
                messageDbHelper.close();
                Context context = getApplicationContext();
                SQLiteOpenHelper dbHelper = new UserDatabaseHelper(context);
                SQLiteDatabase db2 = dbHelper.getWritableDatabase();
                ContentValues values2 = new ContentValues();
                values2.put("message", text);
                values2.put("time", time);
                // Updates this peer's preview row with the latest text and time; if no users row
                // has this fuuid, nothing changes.
                db2.update("users", values2, "fuuid = ?", new String[]{peerUuid});
                db2.close();
                dbHelper.close();
                messageInput.setText("");
                // The payload has c=ch, ms=text and uuid set to ChatSession.userUuid, and is
                // published with the peer's uuid as first argument and 1 and false after it. A
                // failure is only logged, and the message stays in the local table.
                JSONObject jSONObjects = new JSONObject();
                try {
                    jSONObjects.put("c", "ch");
                    jSONObjects.put("ms", text);
                    jSONObjects.put("uuid", ChatSession.userUuid);
                    String jsonString = jSONObjects.toString();
                    ChatService_End.publish(peerUuid, jsonString, 1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The reload runs after publishing so the new row appears and the list scrolls to
                // the bottom.
                loadMessages();
            }
        });

        // Registered here and unregistered in onDestroy. On API 33 and above,
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to it.
        refreshReceiver = new ConnectionRefreshReceiver();
        IntentFilter iFilter = new IntentFilter("CONNECTION_CHAT_REFRESH");
        if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(refreshReceiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(refreshReceiver, iFilter);

        // Opening the screen shows the stored messages and marks all of them read.
        loadMessages();
        markMessagesRead();

        if (!TextUtils.isEmpty(peerCountry)) {
            // Every entry is checked without breaking out, so if several entries match, the last
            // one sets the flag and name; no match leaves both views as the layout defines them.
            d.q.a.a_2[] countryArray = d.q.a.a_2.a();
            int i = 0, lenCountry = countryArray.length;
            while (i < lenCountry) {
                d.q.a.a_2 cCode = countryArray[i];
                if (peerCountry.equalsIgnoreCase(cCode.a)) {
                    countryFlag.setImageResource(cCode.d_4);
                    countryNameView.setText(cCode.b);
                }
                i++;
            }
        }
    }


    @Override
    public void onBackPressed() {
        // Mirrors the ordinal split of onCreate: ordinal 0 tries the MED_FULL ad and then the ADX
        // fallback, ordinal 1 the ADX ad, and ordinal 2 the FAN ad. Unless a delayed show returned
        // early, super.onBackPressed runs at the end.
        int ordinal = adType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (fanInterstitialAd != null && fanInterstitialAd.isAdLoaded()) {
                        // The non-cancelable loading dialog covers the wait before the ad.
                        // Returning early leaves closing the activity to the ad listener set
                        // inside the runnable.
                        adLoadingHelper = new Dialogs.LoadingDialog(MainChatScreenActivity.this);
                        adLoadingHelper.cancelable = false;
                        adLoadingHelper.show();
                        handler = new Handler();
                        // If onPause or onDestroy runs during the wait, this runnable is removed
                        // and never shows the ad.
                        delayedAdRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (adLoadingHelper != null) {
                                    adLoadingHelper.dismiss();
                                }
                                fanInterstitialAd.show();
                                fanInterstitialAd.setAdListener(new InterstitialAdListener() {
                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }


                                    public void onInterstitialDisplayed(Ad ad) {

                                    }


                                    public void onInterstitialDismissed(Ad ad) {
                                        // In this branch the activity finishes only when the ad is
                                        // dismissed or fails to show.
                                        finish();
                                    }


                                    public void onError(Ad ad, AdError adError) {
                                        // A failed show goes on as a dismissal would.
                                        onInterstitialDismissed(ad);
                                    }


                                    public void onAdLoaded(Ad ad) {


                                    }


                                    public void onAdClicked(Ad ad) {

                                    }
                                });
                            }
                        };
                        // 2250 ms after the back press, the loading dialog is dismissed and the ad
                        // is shown.
                        handler.postDelayed(delayedAdRunnable, 2250);
                        return;
                    }
                }
            } else {
                // The ADX ad is shown and super.onBackPressed runs right after, so the activity
                // finishes beneath the ad instead of waiting for it to close.
                if (adxInterstitialAd != null) {
                    adxInterstitialAd.show(this);
                }
            }
        } else {
            if (adMobInterstitialAd != null) {
                adLoadingHelper = new Dialogs.LoadingDialog(MainChatScreenActivity.this);
                adLoadingHelper.cancelable = false;
                adLoadingHelper.show();
                handler = new Handler();
                delayedAdRunnable = new Runnable() {
                    @Override
                    public void run() {

                        if (adLoadingHelper != null) {
                            adLoadingHelper.dismiss();
                        }
                        // finish() follows show() directly, unlike the FAN branch, so the activity
                        // finishes while the ad is displayed.
                        adMobInterstitialAd.show(MainChatScreenActivity.this);
                        finish();
                    }
                };
                handler.postDelayed(delayedAdRunnable, 2250);
                return;
            }
            // Reached only when no MED_FULL ad is loaded; a non-null value here comes from the
            // fallback load started in onCreate.
            if (adxInterstitialAd != null) {
                adxInterstitialAd.show(this);
            }
        }
        super.onBackPressed();
    }

    /**
     * Reads the peer's messages through MessageLoader on each call, so any write to the table
     * before the call is reflected. Exceptions from loading are logged and leave the list as it
     * was.
     */
    public void loadMessages() {
        try {
            MessageLoader loader = new MessageLoader(this, peerUuid);
            List<ChatMessage> messages = loader.load();

            if (messageAdapter == null) {
                messageAdapter = new MessageAdapter(this, messages);
                chatList.setAdapter(messageAdapter);
            } else {
                // Swapping the list and notifying keeps the existing adapter and its recycled
                // views instead of resetting the ListView with setAdapter.
                messageAdapter.messages = messages;
                messageAdapter.notifyDataSetChanged();
            }
            loader.close();
            // ScrollToBottom is posted to the list's queue so it runs after the current work, once
            // the list has the new data.
            chatList.post(new ScrollToBottom(this));

            try {

                // Zero messages shows the empty-chat scroll view instead of the list, for example
                // right after the delete button empties the table.
                if (messages.size() == 0) {
                    emptyChatView.setVisibility(View.VISIBLE);
                    chatList.setVisibility(View.GONE);
                } else {
                    emptyChatView.setVisibility(View.GONE);
                    chatList.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void markMessagesRead() {
        String tableName = "user" + peerUuid;
        Context context = getApplicationContext();
        SQLiteOpenHelper dbHelper = new UserDatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isread", "1");
        // Sets isread to "1" on every row whose isread is not "1". Under SQLite comparison rules,
        // a NULL isread does not match != and stays unchanged.
        db.update(tableName, values, "isread != ?", new String[]{"1"});
        db.close();
        dbHelper.close();
    }

    /**
     * Backs the chat ListView with the list from MessageLoader; loadMessages replaces messages
     * directly and calls notifyDataSetChanged.
     */
    public class MessageAdapter extends BaseAdapter {
        public List<ChatMessage> messages = new ArrayList<>();
        public Context context;

        public MessageAdapter(Context context, List<ChatMessage> list) {
            this.context = context;
            this.messages = list;
        }

        @Override
        public int getCount() {
            return this.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return this.messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift whenever a reload changes the list.
            return (long) position;
        }

        @Override
        public View getView(int i, View paramView, ViewGroup paramViewGroup) {
            View convertView = paramView;
            ViewHolder holder;
            // A new row inflates chatmessage_view and caches its six views in a ViewHolder tag.
            // Recycled rows reuse that holder, so each call sets the visibility of both layouts to
            // undo the previous message's state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.chatmessage_view, null);
                holder.sentLayout = (LinearLayout) convertView.findViewById(R.id.sentLayout);
                holder.receivedLayout = (LinearLayout) convertView.findViewById(R.id.receivedLayout);
                holder.sentMessageText = (TextView) convertView.findViewById(R.id.message_body);
                holder.sentTimeText = (TextView) convertView.findViewById(R.id.time1);
                holder.receivedMessageText = (TextView) convertView.findViewById(R.id.message_their);
                holder.receivedTimeText = (TextView) convertView.findViewById(R.id.time2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ChatMessage message = this.messages.get(i);
            // Type "1", matched ignoring case, is the value the send button stores, so those rows
            // use the sent layout; every other type uses the received layout. Both time labels
            // show message.time passed through js.G.
            if (message.type.equalsIgnoreCase("1")) {
                holder.sentLayout.setVisibility(View.VISIBLE);
                holder.receivedLayout.setVisibility(View.GONE);
                holder.sentMessageText.setText(message.message);
                holder.sentTimeText.setText(js.G(message.time));
            } else {
                holder.sentLayout.setVisibility(View.GONE);
                holder.receivedLayout.setVisibility(View.VISIBLE);
                holder.receivedMessageText.setText(message.message);
                holder.receivedTimeText.setText(js.G(message.time));
            }
            return convertView;
        }
    }

    /**
     * Holds the six views of one chatmessage_view row so recycled rows skip the findViewById
     * lookups.
     */
    public class ViewHolder {
        public LinearLayout sentLayout;
        public LinearLayout receivedLayout;
        public TextView sentMessageText;
        public TextView sentTimeText;
        public TextView receivedMessageText;
        public TextView receivedTimeText;
    }

    /**
     * Reloads and marks read only when the broadcast's uuid extra equals peerUuid, ignoring case.
     * Broadcasts for other peers, or without a uuid extra, are ignored.
     */
    public class ConnectionRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();
            if (action.equals("CONNECTION_CHAT_REFRESH")) {
                Bundle bundle = arg1.getExtras();
                if (bundle != null && bundle.containsKey("uuid")) {
                    String uuid = bundle.getString("uuid");
                    bundle.getString("ms");
                    if (uuid.equalsIgnoreCase(peerUuid)) {
                        loadMessages();
                        markMessagesRead();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The static dialog is dismissed only when this screen opened the report dialog, as shown
        // by reportDialogBuilder being set.
        if (reportDialogBuilder != null) {
            Dialog reportDialog = ReportDialog.dialog;
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
        }
        if (fanInterstitialAd != null) {
            fanInterstitialAd.destroy();
        }
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate, which runs once per activity instance.
        unregisterReceiver(refreshReceiver);
        // Cancels a pending delayed ad so the runnable does not touch the loading dialog or the ad
        // after destruction.
        if (handler != null) {
            if (delayedAdRunnable != null) {
                handler.removeCallbacks(delayedAdRunnable);
            }
        }
        if (adLoadingHelper != null) {
            adLoadingHelper.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
        // Leaving the screen during the 2250 ms wait cancels the delayed ad and closes the loading
        // dialog; the activity stays open, and a later back press goes through onBackPressed
        // again.
        if (handler != null) {
            if (delayedAdRunnable != null) {
                handler.removeCallbacks(delayedAdRunnable);
            }
        }
        if (adLoadingHelper != null) {
            adLoadingHelper.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }


}
