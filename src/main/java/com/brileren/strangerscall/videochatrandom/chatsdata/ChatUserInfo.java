/*
 * Profile setup screen where the user enters a name, picks a gender and a country, and taps save.
 * onCreate reads the interstitial and banner ad types from the app's private preferences and picks
 * ad unit ids from preferences, with string resources as defaults. It then starts loading one
 * interstitial and one banner by ordinal and fills the form from values read with js.K. Saving is
 * done by SaveProfileClickListener, which reads the public fields set here (adType, gender,
 * countryCode, the loaded interstitials). It may post a delayed runnable through handler and
 * pendingRunnable, which onPause and onDestroy cancel.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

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
import com.brileren.strangerscall.videochatrandom.R;

import app.chat.video.core.ui.dialog.Dialogs;
import app.support.WaterfallType;
import ads.core.impl.js;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ChatUserInfo extends AppCompatActivity {
    /**
     * Created only by loadAdMobBanner; it stays null when the Facebook banner branch runs, which
     * is why the lifecycle methods check it for null.
     */
    public AdView adMobBannerView;
    /**
     * Primary interstitial from the MED_FULL unit, loaded only in the ordinal-0 branch; null until
     * loading succeeds and reset to null by every show callback, so a non-null value means a
     * loaded ad not yet shown.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitialAd;
    public InterstitialAdLoadCallback adMobLoadCallback;
    public FullScreenContentCallback adMobShowCallback;
    /**
     * Fallback interstitial from the ADX_FULL unit. It is loaded directly for ordinal 1, and for
     * ordinal 0 only after the primary fails to load. It is null until loaded and again after it
     * is shown, fails to show or is dismissed.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd adMobFallbackInterstitialAd;
    public InterstitialAdLoadCallback adMobFallbackLoadCallback;
    public FullScreenContentCallback adMobFallbackShowCallback;
    public LinearLayout adContainer;
    public com.facebook.ads.AdView fanBannerView;
    /**
     * Facebook interstitial, created only in the ordinal-2 branch; null otherwise, hence the null
     * check in onDestroy.
     */
    public InterstitialAd fanInterstitialAd;
    public Button saveProfileButton;
    public ExtendedEditText nameInput;
    public TextFieldBoxes textFieldBoxes;
    public ConstraintLayout maleOption, femaleOption;
    public ImageView maleImage,femaleImage;
    /**
     * Set by SaveProfileClickListener just before a delayed ad; dismissed by the runnable, by
     * onPause and by onDestroy.
     */
    public Dialogs.LoadingDialog loadingDialog;
    /**
     * handler and pendingRunnable are set together at save time so onPause and onDestroy can
     * remove the pending ad runnable before it runs.
     */
    public android.os.Handler handler;
    public Runnable pendingRunnable;
    /**
     * 1 selects male and 0 female. It is sent as the string "1" or "0" under key gndr, and
     * onCreate maps a stored "1" to 1 and any other value to 0.
     */
    public int gender = 1;
    /**
     * An empty value means no country is chosen, which blocks saving. It is filled from the stored
     * ctr value and by CountrySelectedListener.
     */
    public String countryCode = "";
    /**
     * Interstitial choice from ad_type_full. SaveProfileClickListener branches on its ordinal
     * exactly as onCreate does, so the two branch sets must stay in step.
     */
    public WaterfallType adType;

    /**
     * Creates a new AdMob banner for the given unit id and sizes it as an anchored adaptive banner
     * for the current orientation. The width in dp is the container width in pixels divided by
     * screen density. Before layout the container width is 0, so the screen width is used instead:
     * 1080 px at density 2.625 gives (int) 411.4 = 411 dp.
     */
    public final void loadAdMobBanner(String str) {
        AdView adView = new AdView(this);
        this.adMobBannerView = adView;
        adView.setAdUnitId(str);
        // Clearing first keeps the container holding a single ad view, even if a banner was added
        // before.
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adMobBannerView);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float f = displayMetrics.density;
        float width = this.adContainer.getWidth();
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        adMobBannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / f)));
        adMobBannerView.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatuserinfo);
        // 0 = Facebook waterfall, 1 = AdX waterfall, 2 = mediation; anything else falls back to AdX
        int full_ad_type = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_full", 1);
        // With no stored value the default 1 applies, which selects ADX_WATERFALL.
        adType = full_ad_type != 0 ? full_ad_type != 1 ? full_ad_type != 2 ? WaterfallType.ADX_WATERFALL : WaterfallType.MEDIATION_NETWORK : WaterfallType.ADX_WATERFALL : WaterfallType.FAN_WATERFALL;
        // Both unit ids are read up front, with the string resources as defaults, so the nested
        // load callbacks below can use admob_full.
        String med_full = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_FULL", getResources().getString(R.string.med_intid));
        String admob_full = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_FULL", getResources().getString(R.string.admob_intid));

        nameInput = (ExtendedEditText) findViewById(R.id.user_name);
        maleOption = (ConstraintLayout) findViewById(R.id.maletch);
        femaleOption = findViewById(R.id.femaletch);
        maleImage = (ImageView) (ImageView) findViewById(R.id.maleimg);
        femaleImage = (ImageView) (ImageView) findViewById(R.id.femaleimg);
        saveProfileButton = (Button) findViewById(R.id.save_profile);
        textFieldBoxes = (TextFieldBoxes) findViewById(R.id.text_field_boxes);
        textFieldBoxes.requestFocus();
        maleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check skips redrawing when the tapped option is already the selected one.
                if (gender != 1) {
                    gender = 1;
                    maleImage.setImageResource(R.drawable.ic_genderselected);
                    femaleImage.setImageResource(R.drawable.ic_gendernotselected);
                }
            }
        });
        femaleOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gender != 0) {
                    gender = 0;
                    femaleImage.setImageResource(R.drawable.ic_genderselected);
                    maleImage.setImageResource(R.drawable.ic_gendernotselected);
                }
            }
        });

        adContainer = (LinearLayout) findViewById(R.id.fabbancontainer);

        // A missing gender reads as "1", so a new profile starts as male; a missing country leaves
        // countryCode empty, which saving rejects.
        String userName = js.K(this, "nm", "");
        String userGender = js.K(this, "gndr", "1");
        countryCode = js.K(this, "ctr", "");
        if(userGender.equals("1")) {
            gender = 1;
            maleImage.setImageResource(R.drawable.ic_genderselected);
            femaleImage.setImageResource(R.drawable.ic_gendernotselected);
        }else{
            gender = 0;
            femaleImage.setImageResource(R.drawable.ic_genderselected);
            maleImage.setImageResource(R.drawable.ic_gendernotselected);
        }
        // Dispatch goes by enum ordinal, not by the preference number. Ordinal 0 loads the
        // MED_FULL interstitial, with ADX_FULL as a fallback. Ordinal 1 loads only the ADX_FULL
        // unit into the fallback field. Ordinal 2 loads the Facebook interstitial, and any other
        // ordinal loads nothing.
        int i = adType.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {

                    // The Facebook placement id comes from WFAud_FULL, defaulting to the fanintid
                    // resource.
                    fanInterstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_FULL", getResources().getString(R.string.fanintid)));
                    fanInterstitialAd.loadAd();
                    InterstitialAdListener adListener = new InterstitialAdListener() {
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
                    };
                    fanInterstitialAd.buildLoadAdConfig().withAdListener(adListener);

                }
            } else {
                // Every show callback nulls the field, so after one show, a failed show or a
                // dismissal the ad is never shown again and SaveProfileClickListener treats it as
                // absent.
                adMobFallbackShowCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        adMobFallbackInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        // Called when ad fails to show.
                        adMobFallbackInterstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        adMobFallbackInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                };
                // On success the ad is stored and given the show callback above; on failure the
                // field stays null, so a save goes straight to finishing.
                adMobFallbackLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd l) {
                        adMobFallbackInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) l;
                        adMobFallbackInterstitialAd.setFullScreenContentCallback(adMobFallbackShowCallback);
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        adMobFallbackInterstitialAd = null;

                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(this, admob_full, new AdRequest.Builder().build(), adMobFallbackLoadCallback);

            }
        } else {
            // Same reset rule for the primary ad: it returns to null once it has been shown, has
            // failed to show or has been dismissed.
            adMobShowCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                    adMobInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    // Called when ad fails to show.
                    adMobInterstitialAd = null;
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    adMobInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            };
            // Only the failure path starts a second load, of the ADX_FULL unit, so the primary and
            // fallback loads run one after the other, never together.
            adMobLoadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd l) {
                    adMobInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) l;
                    adMobInterstitialAd.setFullScreenContentCallback(adMobShowCallback);
                    Log.i("TAG", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Fall back to the AdX interstitial
                    Log.i("TAG", loadAdError.getMessage());
                    adMobInterstitialAd = null;
                    adMobFallbackShowCallback = new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when ad is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            adMobFallbackInterstitialAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            // Called when ad fails to show.
                            adMobFallbackInterstitialAd = null;
                            Log.d("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            adMobFallbackInterstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    };
                    adMobFallbackLoadCallback = new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd l) {
                            adMobFallbackInterstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) l;
                            adMobFallbackInterstitialAd.setFullScreenContentCallback(adMobFallbackShowCallback);
                            Log.i("TAG", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i("TAG", loadAdError.getMessage());
                            adMobFallbackInterstitialAd = null;

                        }
                    };
                    // ChatUserInfo.this is needed because inside the callback this refers to the
                    // callback object.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(ChatUserInfo.this, admob_full, new AdRequest.Builder().build(), adMobFallbackLoadCallback);
                }
            };
            // Loading is asynchronous. adMobInterstitialAd stays null until onAdLoaded, so a save
            // tapped before then takes the no-ad path.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, med_full, new AdRequest.Builder().build(), adMobLoadCallback);
        }
        // 0 = Facebook waterfall, 1 = AdX waterfall, 2 = mediation; anything else falls back to AdX
        WaterfallType ba = WaterfallType.FAN_WATERFALL;
        // The banner type is mapped like the interstitial type but from ad_type_banner. ba starts
        // as FAN_WATERFALL and keeps it only when the stored value is 0.
        int ba_type = getSharedPreferences(getPackageName(), MODE_PRIVATE).getInt("ad_type_banner", 1);
        if (ba_type != 0) {
            if (ba_type != 1) {
                ba = ba_type != 2 ? WaterfallType.ADX_WATERFALL : WaterfallType.MEDIATION_NETWORK;
            } else {
                ba = WaterfallType.ADX_WATERFALL;
            }
        }
        // Same ordinal dispatch as the interstitial. 0 loads the MED_BANNER unit and 1 the
        // ADX_BANNER unit through loadAdMobBanner. 2 builds a Facebook banner of height 90, and
        // other ordinals show no banner.
        i = ba.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {

                    fanBannerView = new com.facebook.ads.AdView(this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                    AdListener adListener = new AdListener() {

                        @Override
                        public void onError(Ad ad, AdError adError) {

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // The Facebook banner is added only after it loads, replacing the
                            // container contents and making the container visible; on error the
                            // container is left as it was.
                            adContainer.removeAllViews();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.addView(fanBannerView);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {


                        }
                    };

                    com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fanBannerView.buildLoadAdConfig().withAdListener(adListener).build();
                    fanBannerView.loadAd(loadAdConfig);
                }
            } else {
                loadAdMobBanner(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("ADX_BANNER", getResources().getString(R.string.admob_banid)));


            }
        } else {
            loadAdMobBanner(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("MED_BANNER", getResources().getString(R.string.med_banid)));


        }
        // An empty stored name leaves the field as the layout set it.
        try {
            if (!TextUtils.isEmpty(userName)) {
                nameInput.setText(userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveProfileButton.setOnClickListener(new SaveProfileClickListener(ChatUserInfo.this));

        LinearLayout pickerLayout = (LinearLayout) findViewById(R.id.country);
        ImageView flag = (ImageView) findViewById(R.id.flag);
        TextView counrtyName = (TextView) findViewById(R.id.counrty);
        try {
            if(!TextUtils.isEmpty(countryCode)) {
                // Scans every entry from d.q.a.a_2.a(), comparing its a field to countryCode while
                // ignoring case. On a match the flag shows item.d_4 and the label shows item.b,
                // and a later match would overwrite an earlier one.
                for (d.q.a.a_2 item : d.q.a.a_2.a()) {
                    if(countryCode.equalsIgnoreCase(item.a)) {
                        flag.setVisibility(View.VISIBLE);
                        flag.setImageResource(item.d_4);
                        counrtyName.setText(item.b);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker listener gets the flag and label views so the chosen country is shown here.
        pickerLayout.setOnClickListener(new CountryPickerClickListener(ChatUserInfo.this, flag, counrtyName));
        // The end icon of the text field box clears the typed name.
        textFieldBoxes.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameInput.setText("");
            }
        });
        nameInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is consumed, hiding the soft keyboard. Other keys and
                // the Enter key-up return false, so the field handles them normally.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if(keyCode == KeyEvent.KEYCODE_ENTER) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                        return true;
                    }
                    return false;
                }
                return false;
            }
        });


    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy, each only if its branch created it.
        if (adMobBannerView != null) {
            adMobBannerView.destroy();
        }
        if (fanBannerView != null) {
            fanBannerView.destroy();
        }
        if (fanInterstitialAd != null) {
            fanInterstitialAd.destroy();
        }
        super.onDestroy();
        // Removing the pending runnable keeps it from showing an ad or finishing after
        // destruction; the dialog is dismissed so it does not stay attached.
        if (!(handler == null || pendingRunnable == null)) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // Because the pending runnable is removed here, a pause during the 2250 ms wait means no
        // ad, no js.e0 calls and no finish; the user must tap save again.
        if (adMobBannerView != null) {
            adMobBannerView.pause();
        }
        super.onPause();
        IronSource.onPause(this);
        if (!(handler == null || pendingRunnable == null)) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // IronSource and the AdMob banner are resumed in step with the activity, mirroring
        // onPause.
        super.onResume();
        IronSource.onResume(this);
        if (adMobBannerView != null) {
            adMobBannerView.resume();
        }
    }


}
