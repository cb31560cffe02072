/*
 * Drives the home screen, where two cards lead to video calls (VCallAgeActivity) and chats
 * (MainChats), and each tap may first show an interstitial from the network chosen by the
 * ad_type_full preference. onCreate reads its settings from the package-named SharedPreferences
 * and then takes one of three paths: a non-cancelable service dialog; an update dialog when a
 * stored version code exceeds the installed one; or preloading the interstitial, loading a banner
 * chosen by ad_type_banner, and sending a GET request whose boolean reply is stored back in
 * preferences. Ad objects live in public fields that the ad callbacks, including the Admob
 * fallback classes, write and the click handlers read. Lifecycle methods pause, resume and destroy
 * the ads and cancel any pending delayed show.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.chatsdata.MainChats;

import app.util.TimeUtil;
import common.http.toolbox.BaseRequest;
import app.activity.BaseCallActivity;
import app.activity.DismissDialogListener;
import app.activity.OpenAppSettingsListener;
import app.chat.ChatSession;
import app.chat.video.core.ui.dialog.Dialogs;
import app.support.CipherUtil;
import app.support.WaterfallType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

public class MainScreenActivity extends BaseCallActivity {
    /**
     * Full-screen callbacks attached to loaded interstitials. admobAdCallback is set in onCreate
     * for ADX_WATERFALL, or by AdmobFallbackLoadCallback when the primary mediation load fails.
     */
    public FullScreenContentCallback mediationAdCallback,admobAdCallback;
    /**
     * Load callbacks are kept in fields so the dismissal handlers can reuse them to preload the
     * next ad.
     */
    public InterstitialAdLoadCallback mediationLoadCallback,admobLoadCallback;
    /**
     * Currently loaded interstitials, or null when none is ready. Callbacks set them on load and
     * clear them on failure, show or dismissal, and the click handlers test them for null before
     * showing.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd mediationInterstitialAd,admobInterstitialAd;
    public AdView admobBanner;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public com.facebook.ads.AdView facebookBanner;
    /**
     * Interstitial network chosen once in onCreate from ad_type_full; both click handlers switch
     * on it.
     */
    public WaterfallType fullAdNetwork;
    public CardView callCard,chatCard;
    public String url;
    /**
     * code gates the permission request in checkAndRequestPermissions, which sends it only while
     * code is -1. appver starts at 1 and is replaced by the installed versionCode in onCreate.
     */
    public int code=-1,appver= 1;
    /**
     * The loading dialog and the delayed show task of the latest tap are kept in fields so onPause
     * and onDestroy can dismiss the dialog and cancel the task.
     */
    public Dialogs.LoadingDialog loadingHelper;
    public Handler mHandler;
    public Runnable mRunnable;
    /**
     * Banner host view. It is looked up only in the ad branch of onCreate, so it stays null when
     * the service or update dialog is shown instead.
     */
    public LinearLayout adContainer;
    /**
     * Opens this screen from any context with a plain explicit intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainScreenActivity.class);
        context.startActivity(starter);
    }
    /**
     * Computes an anchored adaptive banner size from the container width in dp. Before layout the
     * container width is 0, so the screen width is used instead. For example, a 1080-pixel-wide
     * screen at density 2.75 gives 1080 / 2.75 = 392.7, which truncates to 392 dp.
     */
    public final AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Replaces whatever adContainer holds with a new AdView for the given unit id, sizes it with
     * getAdSize and starts the request. The AdView is kept in admobBanner so onPause, onResume and
     * onDestroy can reach it.
     */
    public final void loadAdmobBanner(String bannerad_id) {
        admobBanner = new AdView(this);
        admobBanner.setAdUnitId(bannerad_id);
        adContainer.removeAllViews();
        adContainer.addView(admobBanner);
        // The container may still be unmeasured here; getAdSize then falls back to the screen
        // width.
        AdSize adSize = getAdSize();
                admobBanner.setAdSize(adSize);
                // Start loading the ad in the background.
                AdRequest adRequest = new AdRequest.Builder().build();
                admobBanner.loadAd(adRequest);
    }

    /**
     * Asks for confirmation instead of leaving at once. The dialog is not cancelable, so only Yes
     * (finish) or No (cancel the dialog) closes it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Are you sure you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainscreen);
        callCard=(CardView) findViewById(R.id.call_click);
        chatCard=(CardView) findViewById(R.id.chat_click);
        String fulID;
        int fulAdType=getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_full",1),
                banAdType=getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_banner",1);
        // Maps 0 to FAN_WATERFALL and 2 to MEDIATION_NETWORK; 1 and any other value, such as 7,
        // share the default label and become ADX_WATERFALL.
        switch (fulAdType){
            case 0:fullAdNetwork=WaterfallType.FAN_WATERFALL;break;
            case 1:default:fullAdNetwork=WaterfallType.ADX_WATERFALL;break;
            case 2:fullAdNetwork=WaterfallType.MEDIATION_NETWORK;break;
        }
        // Unit ids come from preferences, with string resources as fallbacks. fulID is the primary
        // mediation unit, and fulIDAdx is the unit used by ADX_WATERFALL and as the mediation
        // fallback.
        fulID=getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_FULL",getResources().getString(R.string.med_intid));
        String fulIDAdx=getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_FULL",getResources().getString(R.string.admob_intid));
        // Each branch below ends by opening the call screen, either at once, after a 2250 ms
        // delay, or after an Audience Network interstitial closes.
        callCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the three permissions is missing, the tap only triggers the request
                // (while code is -1) and returns. The user has to tap again once the permissions
                // are granted.
                if (!checkAndRequestPermissions(MainScreenActivity.this, MainScreenActivity.this)) return;
                switch (fullAdNetwork){
                    case MEDIATION_NETWORK:
                        // With a primary ad ready, a non-cancelable loading dialog stays up for
                        // 2250 ms before the screen opens and the ad shows. With none ready, the
                        // screen opens at once and the fallback ad is shown if one is loaded.
                        if (mediationInterstitialAd!=null){
                            loadingHelper = new Dialogs.LoadingDialog(MainScreenActivity.this);
                            loadingHelper.cancelable = false;
                            loadingHelper.show();
                            mHandler = new Handler();
                            mRunnable= new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingHelper!=null)
                                        loadingHelper.dismiss();
                                    // The call screen is started first and the ad shown right
                                    // after, so the user reaches the call screen whether or not
                                    // the ad shows.
                                    VCallAgeActivity.start(MainScreenActivity.this);
                                    mediationInterstitialAd.show(MainScreenActivity.this);
                                }
                            };
                            // The task is removed in onPause and onDestroy, so leaving the screen
                            // during the 2250 ms drops both the navigation and the ad.
                            mHandler.postDelayed(mRunnable, 2250);
                        }
                        else {
                            VCallAgeActivity.start(MainScreenActivity.this);
                            if (admobInterstitialAd!=null)
                                admobInterstitialAd.show(MainScreenActivity.this);
                        }
                        break;
                    // No loading delay in this mode: the screen opens and a loaded ad, if any, is
                    // shown straight away.
                    case ADX_WATERFALL:
                        VCallAgeActivity.start(MainScreenActivity.this);
                        if (admobInterstitialAd!=null)
                            admobInterstitialAd.show(MainScreenActivity.this);
                        break;
                    case FAN_WATERFALL:
                        // Here the call screen opens only from the listener, after the ad is
                        // dismissed or reports an error, not right after show.
                        if (facebookInterstitial!=null && facebookInterstitial.isAdLoaded()){
                            loadingHelper = new Dialogs.LoadingDialog(MainScreenActivity.this);
                            loadingHelper.cancelable = false;
                            loadingHelper.show();
                            mHandler = new Handler();
                            mRunnable= new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingHelper!=null)
                                        loadingHelper.dismiss();
                                    facebookInterstitial.show();
                                    // The listener is set right after show is called and replaces
                                    // any listener from earlier taps on the same ad object.
                                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                       @Override
                                       public void onInterstitialDisplayed(Ad ad) {

                                       }

                                       @Override
                                       public void onInterstitialDismissed(Ad ad) {
                                           // Reloads the same ad object so isAdLoaded can be true
                                           // on a later tap, then opens the call screen.
                                           facebookInterstitial.loadAd();
                                           VCallAgeActivity.start(MainScreenActivity.this);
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
                            mHandler.postDelayed(mRunnable, 2250);
                        }
                        else {
                            // With no ad ready, or the ad object never created, the call screen
                            // opens directly.
                            VCallAgeActivity.start(MainScreenActivity.this);
                        }
                        break;
                }
            }
        });
        // Mirrors the call card with MainChats as the target, but without the permission check.
        chatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (fullAdNetwork){
                    case MEDIATION_NETWORK:
                        // Same 2250 ms loading dialog and delayed show as the call card; the task
                        // is cancelled the same way in onPause and onDestroy.
                        if (mediationInterstitialAd!=null){
                            loadingHelper = new Dialogs.LoadingDialog(MainScreenActivity.this);
                            loadingHelper.cancelable = false;
                            loadingHelper.show();
                            mHandler = new Handler();
                            mRunnable= new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingHelper!=null)
                                        loadingHelper.dismiss();
                                    // The chat screen is started before the ad is shown, as on the
                                    // call card.
                                    startActivity(new Intent(MainScreenActivity.this, MainChats.class));
                                    mediationInterstitialAd.show(MainScreenActivity.this);
                                }
                            };
                            mHandler.postDelayed(mRunnable, 2250);
                        }
                        else {
                            startActivity(new Intent(MainScreenActivity.this, MainChats.class));
                            if (admobInterstitialAd!=null)
                                admobInterstitialAd.show(MainScreenActivity.this);
                        }
                        break;
                    case ADX_WATERFALL:
                        startActivity(new Intent(MainScreenActivity.this, MainChats.class));
                        if (admobInterstitialAd!=null)
                            admobInterstitialAd.show(MainScreenActivity.this);
                        break;
                    case FAN_WATERFALL:
                        // The chat screen opens only after the ad is dismissed or errors, through
                        // the listener set after show.
                        if (facebookInterstitial!=null && facebookInterstitial.isAdLoaded()){
                            loadingHelper = new Dialogs.LoadingDialog(MainScreenActivity.this);
                            loadingHelper.cancelable = false;
                            loadingHelper.show();
                            mHandler = new Handler();
                            mRunnable= new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingHelper!=null)
                                        loadingHelper.dismiss();
                                    facebookInterstitial.show();
                                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
                                        @Override
                                        public void onInterstitialDisplayed(Ad ad) {

                                        }

                                        @Override
                                        public void onInterstitialDismissed(Ad ad) {
                                            // The ad is reloaded before the chat screen opens, so
                                            // a later tap can find it loaded.
                                            facebookInterstitial.loadAd();
                                            startActivity(new Intent(MainScreenActivity.this, MainChats.class));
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
                            mHandler.postDelayed(mRunnable, 2250);
                        }
                        else {
                            startActivity(new Intent(MainScreenActivity.this, MainChats.class));
                        }
                        break;
                }
            }
        });
        // If the package lookup throws, appver keeps its initial value of 1 for the update check
        // below.
        try {
            // Only versionCode is used here.
            appver = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The three outcomes are exclusive, and only the last sets up ads and the request. For
        // example, a stored version code of 12 with appver 10 gives 12 > 10 and shows the update
        // dialog; a missing key yields -1, which stays below any positive appver.
        if (getSharedPreferences(getPackageName(),MODE_PRIVATE).getBoolean(CipherClient.servicefg(),false)){
            ServiceDialog dialog = new ServiceDialog(MainScreenActivity.this);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog's onCreate runs during show, which sets its content view, so the width,
            // dim and transparent background are applied to the window after show.
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps are ignored, so this dialog stays open over the
            // screen.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        else if (getSharedPreferences(getPackageName(),MODE_PRIVATE).getInt(CipherClient.version_cd(),-1)> appver){
            // The up_priority flag makes the update compulsory: the dialog hides its close icon
            // and, further down, becomes non-cancelable.
            Dialog dialog = new UpdateRequiredDialog(MainScreenActivity.this,getSharedPreferences(getPackageName(),MODE_PRIVATE).getBoolean(CipherClient.up_priority(), false));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(0.7f);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This reads the same flag that was passed to the dialog, so cancelability matches
            // whether the close icon is shown.
            if (getSharedPreferences(getPackageName(),MODE_PRIVATE).getBoolean(CipherClient.up_priority(), false)){
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
            else {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
        else {
            // Because adContainer is set only here, the banner code and getAdSize run only in this
            // branch.
            adContainer=findViewById(R.id.fabbancontainer);
            switch (fullAdNetwork) {
                case MEDIATION_NETWORK:
                    // Clears the field on show, failure or dismissal so each primary ad is shown
                    // at most once. On dismissal it preloads the next primary ad with
                    // mediationLoadCallback, which again falls back to fulIDAdx on failure.
                    mediationAdCallback=new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            mediationInterstitialAd = null;
                            // Preload the next ad
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(MainScreenActivity.this,fulID, TimeUtil.buildAdRequest(),mediationLoadCallback);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            mediationInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }
                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            mediationInterstitialAd=null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    };

                    // The load callback carries fulIDAdx so a failed primary load can start the
                    // fallback load itself.
                    mediationLoadCallback =new AdmobFallbackLoadCallback(MainScreenActivity.this,fulIDAdx);
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this,fulID, TimeUtil.buildAdRequest(),mediationLoadCallback);
                    break;
                case ADX_WATERFALL:
                    // Same lifecycle as the mediation callback, but for admobInterstitialAd,
                    // reloading fulIDAdx through admobLoadCallback on dismissal.
                    admobAdCallback=new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            admobInterstitialAd = null;
                            // Preload the next ad
                            com.google.android.gms.ads.interstitial.InterstitialAd.load(MainScreenActivity.this, fulIDAdx, TimeUtil.buildAdRequest(),admobLoadCallback);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when fullscreen content failed to show.
                            admobInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            admobInterstitialAd=null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    };
                    // A failed load only clears the field. In this branch the only reload is the
                    // one in onAdDismissedFullScreenContent.
                    admobLoadCallback=new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("TAG", loadAdError.getMessage());
                            admobInterstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            admobInterstitialAd = interstitialAd;
                            admobInterstitialAd.setFullScreenContentCallback(admobAdCallback);
                            Log.i("TAG", "onAdLoaded");
                        }
                    };
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, fulIDAdx, TimeUtil.buildAdRequest(),admobLoadCallback);
                    break;
                case FAN_WATERFALL:
                    // The Audience Network unit id comes from WFAud_FULL, falling back to a string
                    // resource.
                    String wfId=getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_FULL",getResources().getString(R.string.fanintid));
                    facebookInterstitial = new com.facebook.ads.InterstitialAd(this,wfId);
                    facebookInterstitial.loadAd();
                    facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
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
            }
            // The banner network is chosen separately and does not change the interstitial network
            WaterfallType banAdNetwork;
            // Same mapping as for the interstitial: 0 is FAN_WATERFALL, 2 is MEDIATION_NETWORK,
            // and anything else is ADX_WATERFALL.
            switch (banAdType){
                case 0:banAdNetwork=WaterfallType.FAN_WATERFALL;break;
                case 1:default:banAdNetwork=WaterfallType.ADX_WATERFALL;break;
                case 2:banAdNetwork=WaterfallType.MEDIATION_NETWORK;break;
            }
            switch (banAdNetwork) {
                case ADX_WATERFALL:
                    // Reserves the banner's pixel height before the ad loads, using the same size
                    // that loadAdmobBanner computes.
                    adContainer.setMinimumHeight(getAdSize().getHeightInPixels(MainScreenActivity.this));
                    loadAdmobBanner(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_BANNER",getResources().getString(R.string.admob_banid)));
                    break;
                case FAN_WATERFALL:
                    // The Audience Network banner is added only in onAdLoaded, which empties the
                    // container and makes it visible. A load error leaves the container as it was.
                    facebookBanner = new com.facebook.ads.AdView(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER",getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                    AdListener listener = new AdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            adContainer.removeAllViews();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.addView(facebookBanner);
                        }
                        @Override
                        public void onAdClicked(Ad ad) {}

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    };
                    facebookBanner.loadAd(facebookBanner.buildLoadAdConfig().withAdListener(listener).build());
                    break;
                // Mediation banners take the same AdView path as ADX_WATERFALL, with the
                // MED_BANNER unit id.
                case MEDIATION_NETWORK:
                    adContainer.setMinimumHeight(getAdSize().getHeightInPixels(MainScreenActivity.this));
                    loadAdmobBanner(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_BANNER",getResources().getString(R.string.med_banid)));
                    break;
            }
            // Builds the request URL by decrypting a stored value (defaulting to
            // CipherClient.ip()) and appending CipherClient.iub2(). If decryption throws, url
            // stays null.
            String step1 = null;
            try {
                step1 = CipherUtil.decrypt(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(),CipherClient.ip()));
                String cut_private = step1 +CipherClient.iub2();
                url = cut_private;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends a GET built from url through TransferThreadPool.Y(this).a, with a uuid
            // parameter taken from ChatSession.userUuid. Error responses are ignored.
            TransferThreadPool.Y(this).a(new BaseRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The "error" value is stored under the blckedcheck key. A missing or
                    // non-boolean value throws JSONException and the stored flag is left
                    // unchanged.
                    try {
                        boolean blocked = response.getBoolean("error");
                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                public Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", ChatSession.userUuid);
                    return params;
                }
            });
        }
    }
    /**
     * Returns true only when READ_PHONE_STATE (held in the variable INTERNET), CAMERA and
     * RECORD_AUDIO are all granted. Below API 23 the three stay 0, which equals
     * PERMISSION_GRANTED, so the method returns true. Otherwise it requests all three with request
     * code 3, but only while activity.code is -1, and returns false. The answer arrives in
     * onRequestPermissionsResult.
     */
    public static boolean checkAndRequestPermissions(MainScreenActivity activity, Activity context) {
        int INTERNET = 0;
        int CAMERA = 0;
        int RECORD_AUDIO = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            INTERNET = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            CAMERA = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            RECORD_AUDIO = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        }
        if (!(INTERNET == PackageManager.PERMISSION_GRANTED && CAMERA == PackageManager.PERMISSION_GRANTED && RECORD_AUDIO == PackageManager.PERMISSION_GRANTED)) {
            if (activity.code == -1) {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 3);
            }
            return false;
        }
        return true;
    }

    /**
     * Destroys the ad views and the Audience Network interstitial, then cancels any pending
     * delayed show and dismisses the loading dialog, so neither acts on a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (admobBanner!=null){
            admobBanner.destroy();
        }
       if (facebookBanner!=null){
            facebookBanner.destroy();
       }
        if (facebookInterstitial!=null){
            facebookInterstitial.destroy();
        }
        super.onDestroy();
        if (mHandler!=null && mRunnable!=null){
            mHandler.removeCallbacks(mRunnable);
        }
        if (loadingHelper!=null){
            loadingHelper.dismiss();
        }
    }
    /**
     * Pauses the banner and IronSource, and cancels the delayed show task. A tap followed by
     * leaving the screen then neither opens the next screen nor shows the ad, and the loading
     * dialog is dismissed with it.
     */
    @Override
    public void onPause() {
        if (admobBanner!=null){
            admobBanner.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (mHandler!=null && mRunnable!=null){
            mHandler.removeCallbacks(mRunnable);
        }
        if (loadingHelper!=null){
            loadingHelper.dismiss();
        }
    }

    /**
     * Re-checks all three permissions instead of reading grantResults. If any is still missing, it
     * shows a dialog whose Grant button uses OpenAppSettingsListener and whose Cancel button uses
     * DismissDialogListener. The original tap is not replayed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            int INTERNET = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
            int CAMERA = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
            int RECORD_AUDIO = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO);
            if (!(INTERNET == PackageManager.PERMISSION_GRANTED && CAMERA == PackageManager.PERMISSION_GRANTED && RECORD_AUDIO == PackageManager.PERMISSION_GRANTED)) {
                androidx.appcompat.app.AlertDialog.Builder builder_1 = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder_1
                        .setTitle("Permissions Access")
                        .setMessage("Please allow these permissions for working this app")
                        .setPositiveButton("Grant", new OpenAppSettingsListener(this))
                        .setNegativeButton("Cancel", new DismissDialogListener(this));
                androidx.appcompat.app.AlertDialog dialog = builder_1.create();
                dialog.show();
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Resumes IronSource and the banner paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (admobBanner!=null){
            admobBanner.resume();
        }
    }
    /**
     * Title-less dialog that shows a Lottie animation from dialogfg_ser at speed 1.0. It is an
     * inner class so onCreate can build it with the activity.
     */
    public class ServiceDialog extends Dialog {
        public Activity activity;
        public LottieAnimationView lottieAnimationView;
        public ServiceDialog(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialogfg_ser);
            lottieAnimationView=findViewById(R.id.lottieview);
            lottieAnimationView.setSpeed(1.0f);
            lottieAnimationView.e();
        }
    }

    /**
     * comp selects compulsory mode, which hides the close icon and shows the compul text.
     * Otherwise the close icon is visible and the notcompul text is shown.
     */
    public class UpdateRequiredDialog extends Dialog {
        public Activity activity;
        public Button update;
        public boolean comp=false;
        public ImageView close;
        public TextView txt;
        public UpdateRequiredDialog(Activity activity,boolean compulsory_update) {
            super(activity);
            this.activity = activity;
            this.comp=compulsory_update;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialogfg_required);
            update = (Button) findViewById(R.id.update_now);
            close=findViewById(R.id.closedialog);
            txt=findViewById(R.id.dialog_text);
            if (!comp){
                close.setVisibility(View.VISIBLE);
                txt.setText(R.string.notcompul);
            }
            else {
                close.setVisibility(View.GONE);
                txt.setText(R.string.compul);
            }
            // Opens the store page through the market scheme, falling back to the web store page
            // when no app handles that intent. It then dismisses the dialog and finishes the
            // activity in both modes.
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    dismiss();
                    MainScreenActivity.this.finish();
                }
            });
            // Close only dismisses the dialog. The home screen then works without ads, since
            // onCreate skipped the ad branch, and each card opens its screen directly.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
