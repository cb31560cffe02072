/*
 * Login screen that collects a nickname and a gender choice, shows a banner ad and moves to
 * SearchActivity after calling CallManager's enter. onCreate binds every view and listener and
 * picks the banner source from the stored "ad_type_banner" value. Tapping the main button checks
 * for a name and a network connection, then shows RateDialog once or starts the login straight
 * away. After a choice in the dialog closes it, "ratedialog" is stored as true, so later taps skip
 * the dialog and log in directly. The click handlers, the delayed login check, onPause and
 * onDestroy all share loginInProgress, retryHandler, retryTask and retryCount, and the last two
 * cancel any pending check.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;

import lib.engine.sdk.data.model.EnterResponse;
import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import app.support.WaterfallType;
import app.chat.video.core.ui.dialog.Dialogs;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class LoginActivity extends AppCompatActivity {
    public ExtendedEditText usernameField;
    public TextFieldBoxes textFieldBoxes;
    public ImageView maleImage, femaleImage;
    public ConstraintLayout maleLayout;
    public ConstraintLayout femaleLayout;
    /**
     * Selected gender: 1 for the male layout (the default) and 0 for the female one; the click
     * handlers only swap the icons when the value actually changes.
     */
    public int gender = 1;
    /**
     * Preferences file named after the package; it supplies the banner type and ad unit ids and
     * stores the "ratedialog" flag.
     */
    public SharedPreferences prefs = null;
    /**
     * One editor shared with RateDialog, which writes the rating flag through it.
     */
    public SharedPreferences.Editor prefsEditor;
    // Banners Tasks
    public AdView adMobView;
    public com.facebook.ads.AdView fbAdView;
    public LinearLayout adContainer;
    /**
     * Shown while a login is pending and made non-cancelable below, so the user cannot dismiss it;
     * it is hidden on success, on give-up, in onPause and in onDestroy.
     */
    public Dialogs.LoadingDialog loadingController;
    /**
     * Guards against starting a second enter call while the delayed check of the first is still
     * queued; the button is disabled at the same time.
     */
    public boolean loginInProgress = false;
    public Button letsGoButton;
    /**
     * Number of the current check within one login, starting at 1 and reset to 1 on success, on
     * give-up and in onPause; with maxRetries at 6 the sixth check is the last.
     */
    public int retryCount = 1, maxRetries = 6;
    /**
     * Both are replaced on every login attempt, so onPause and onDestroy always remove the most
     * recently posted task.
     */
    public Handler retryHandler;
    public Runnable retryTask;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        adContainer = (LinearLayout) findViewById(R.id.fabbancontainer);
        letsGoButton = findViewById(R.id.ivLetsGO);
        letsGoButton.setEnabled(true);
        loadingController = new Dialogs.LoadingDialog(this);
        loadingController.cancelable = false;
        usernameField = (ExtendedEditText) findViewById(R.id.user_name);
        textFieldBoxes = (TextFieldBoxes) findViewById(R.id.text_field_boxes);
        usernameField.requestFocus();
        maleLayout = (ConstraintLayout) findViewById(R.id.maletch);
        femaleLayout = (ConstraintLayout) findViewById(R.id.femaletch);
        maleImage = (ImageView) findViewById(R.id.maleimg);
        femaleImage = (ImageView) findViewById(R.id.femaleimg);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        SharedPreferences preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // 0 = Facebook banner, 2 = mediation banner, anything else = AdX banner
        int wfNo = preferences.getInt("ad_type_banner", 1);
        // AdX is the fallback, so any stored value other than 0 or 2, including the default of 1,
        // loads the AdMob banner with the "ADX_BANNER" id.
        WaterfallType adNetwork = WaterfallType.ADX_WATERFALL;
        if (wfNo == 0) {
            adNetwork = WaterfallType.FAN_WATERFALL;
        } else if (wfNo == 2) {
            adNetwork = WaterfallType.MEDIATION_NETWORK;
        }
        switch (adNetwork) {
            case FAN_WATERFALL:
                // The Facebook banner id comes from "WFAud_BANNER" in preferences, falling back to
                // the fanbanid string resource, at the 90-pixel-high banner size.
                fbAdView = new com.facebook.ads.AdView(this, getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("WFAud_BANNER",
                        getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // The container is filled only once an ad arrives, clearing earlier views
                        // first; onError is empty, so after a failed load the container keeps
                        // whatever it already showed.
                        adContainer.removeAllViews();
                        adContainer.setVisibility(View.VISIBLE);
                        adContainer.addView(fbAdView);
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                };

                // The listener is attached through the load config builder, so the callbacks above
                // apply only to this load.
                fbAdView.loadAd(fbAdView.buildLoadAdConfig().withAdListener(adListener).build());
                break;
            case ADX_WATERFALL:
                // Both AdMob cases share loadAdMobBanner and differ only in the preference key and
                // the fallback resource for the unit id.
                loadAdMobBanner(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("ADX_BANNER", getResources().getString(R.string.admob_banid)));
                break;
            case MEDIATION_NETWORK:
                loadAdMobBanner(getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("MED_BANNER", getResources().getString(R.string.med_banid)));
                break;
        }
        letsGoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected, so a name made of spaces passes this
                // check.
                if (usernameField.getText().toString().equals("")) {
                    MainApp.instance.showAlertDialog(LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.", "OK");
                } else {
                    if (MainApp.instance.isNetworkConnected()) {
                        // Until the flag is stored, every tap opens the rating dialog instead of
                        // logging in; the dialog itself starts the login for low ratings.
                        if (!prefs.getBoolean("ratedialog", false)) {
                            RateDialog rateD = new RateDialog(LoginActivity.this);
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            // The window attributes are copied before show and applied after it,
                            // giving the dialog full width and content height.
                            params.copyFrom(rateD.getWindow().getAttributes());
                            params.width = WindowManager.LayoutParams.MATCH_PARENT;
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            rateD.show();
                            rateD.getWindow().setAttributes(params);
                            rateD.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            rateD.getWindow().setDimAmount(0.7f);
                            rateD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // With cancel and outside touch turned off, the dialog closes only
                            // through its own buttons.
                            rateD.setCancelable(false);
                            rateD.setCanceledOnTouchOutside(false);
                        } else {
                            if (!loginInProgress) {
                                loginInProgress = true;
                                letsGoButton.setEnabled(false);
                                loadingController.show();
                                // The response returned by this call is the one the delayed task
                                // tests; the name is read again from the field when the next
                                // screen is started.
                                EnterResponse enterResponse = CallManager.getInstance().enter(usernameField.getText().toString(), LoginActivity.this);
                                retryHandler = new Handler();
                                // Wait for the login result, polling every 500 ms up to maxRetries times
                                retryTask = new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the guard and button are reset before
                                        // SearchActivity is started, with the typed name passed as
                                        // "self_username".
                                        if (enterResponse != null && enterResponse.success) {
                                            retryCount = 1;
                                            if (loadingController != null)
                                                loadingController.hide();
                                            loginInProgress = false;
                                            letsGoButton.setEnabled(true);
                                            Intent myIntent = new Intent(LoginActivity.this, SearchActivity.class);
                                            myIntent.putExtra("self_username", usernameField.getText().toString());
                                            startActivity(myIntent);
                                        } else {
                                            // Timing trace: checks run 1500, 2000, 2500, 3000,
                                            // 3500 and 4000 ms after the tap; counts 1 to 5 are
                                            // raised and reposted, and the sixth check, with
                                            // retryCount at 6, takes the give-up branch.
                                            if (retryCount < maxRetries) {
                                                retryCount++;
                                                retryHandler.postDelayed(retryTask, 500);
                                            } else {
                                                retryCount = 1;
                                                // This branch does not repost, which ends the loop;
                                                // removing callbacks also drops any queued run of
                                                // the same task.
                                                if (retryHandler != null && retryTask != null)
                                                    retryHandler.removeCallbacks(retryTask);
                                                // On give-up, enter is called once more and its
                                                // result is not awaited; the screen then moves to
                                                // SearchActivity exactly as on success.
                                                CallManager.getInstance().enter(usernameField.getText().toString(), LoginActivity.this);
                                                if (loadingController != null)
                                                    loadingController.hide();
                                                loginInProgress = false;
                                                letsGoButton.setEnabled(true);
                                                Intent myIntent = new Intent(LoginActivity.this, SearchActivity.class);
                                                myIntent.putExtra("self_username", usernameField.getText().toString());
                                                startActivity(myIntent);
                                            }

                                        }
                                    }
                                };
                                // The first check waits 1500 ms; later ones wait 500 ms each.
                                retryHandler.postDelayed(retryTask, 1500);
                            }
                        }
                    } else {
                        MainApp.instance.showAlertDialog(LoginActivity.this, "Internet Requires!", "Internet requires to get connected..", "OK");
                    }
                }
            }
        });
        textFieldBoxes.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end icon of the text field box clears the typed name.
                usernameField.setText("");
            }
        });
        usernameField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key-down hides the soft keyboard and returns true, which consumes the
                // key; every other key and action returns false and gets default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        maleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected gender does nothing, so the icons are set only on a
                // real change.
                if (gender != 1) {
                    gender = 1;
                    maleImage.setImageResource(R.drawable.ic_genderselected);
                    femaleImage.setImageResource(R.drawable.ic_gendernotselected);
                }
            }
        });
        femaleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gender != 0) {
                    gender = 0;
                    femaleImage.setImageResource(R.drawable.ic_genderselected);
                    maleImage.setImageResource(R.drawable.ic_gendernotselected);
                }
            }
        });
    }

    /**
     * Rating prompt shown before the first login. A rating of 3 or 4 opens the store page, any
     * other rating runs the same login as the main button, and the no button only closes it. In
     * each of these cases "ratedialog" is written as true with commit(); the ApplySharedPref lint
     * for that synchronous write is suppressed here.
     */
    @SuppressLint("ApplySharedPref")
    //rate dialog
    public class RateDialog extends Dialog implements android.view.View.OnClickListener {
        /**
         * Host activity, used to launch the store intents.
         */
        public Activity activity;
        public SmileRating smileRating;
        public TextView rateFirstText;
        public TextView rateMessageText;
        public Button yesButton, noButton;

        public RateDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature has to be requested before setContentView, because Android refuses
            // window features once content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.rating_dialog);
            yesButton = (Button) findViewById(R.id.yesbutton);
            noButton = (Button) findViewById(R.id.nobutton);
            rateFirstText = (TextView) findViewById(R.id.ratefirst);
            rateMessageText = (TextView) findViewById(R.id.ratemsg);
            // Both buttons are handled by this dialog's own onClick, which branches on the view
            // id.
            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            smileRating = (SmileRating) findViewById(R.id.smile_rating);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.yesbutton:
                    // -1 means no face has been chosen yet; the prompt text shakes and the phone
                    // vibrates, and the dialog stays open.
                    if (smileRating.getSelectedSmile() == -1) {
                        Animation shake = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.shakeanim);
                        rateFirstText.startAnimation(shake);
                        Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Android vibration pattern in milliseconds, alternating off and on: no
                        // delay, then 50 on, 50 off, 50 on, 50 off, 100 on.
                        long[] pattern = {0, 50, 50, 50, 50, 100};
                        // A repeat index of -1 plays the pattern once.
                        v2.vibrate(pattern, -1);
                    } else {
                        if (smileRating.getSelectedSmile() == 3 || smileRating.getSelectedSmile() == 4) {
                            try {
                                // The market: link is handled by an installed store app; without
                                // one, ActivityNotFoundException leads to the https page for the
                                // same package id.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                                activity.startActivity(goToMarket);
                            } catch (ActivityNotFoundException err) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            prefsEditor.putBoolean("ratedialog", true);
                            prefsEditor.commit();
                            dismiss();
                        } else {
                            // Other ratings start the login directly; if the name is empty or
                            // there is no connection, an alert is shown instead, but the flag is
                            // still stored and the dialog still closes below.
                            if (usernameField.getText().toString().equals("")) {
                                MainApp.instance.showAlertDialog(LoginActivity.this, "Username Requires", "Please enter username or nickname to meet the strangers.", "OK");
                            } else {
                                if (MainApp.instance.isNetworkConnected()) {
                                    if (!loginInProgress) {
                                        loginInProgress = true;
                                        letsGoButton.setEnabled(false);
                                        loadingController.show();
                                        EnterResponse enterResponse = CallManager.getInstance().enter(usernameField.getText().toString(), LoginActivity.this);
                                        retryHandler = new Handler();
                                        // Same polling as the main button's task: the first check
                                        // at 1500 ms, then every 500 ms, giving up on the sixth
                                        // check and moving on to SearchActivity either way.
                                        retryTask = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (enterResponse != null && enterResponse.success) {
                                                    retryCount = 1;
                                                    if (loadingController != null)
                                                        loadingController.hide();
                                                    loginInProgress = false;
                                                    letsGoButton.setEnabled(true);
                                                    Intent myIntent = new Intent(LoginActivity.this, SearchActivity.class);
                                                    myIntent.putExtra("self_username", usernameField.getText().toString());
                                                    startActivity(myIntent);
                                                } else {
                                                    if (retryCount < maxRetries) {
                                                        retryCount++;
                                                        retryHandler.postDelayed(retryTask, 500);
                                                    } else {
                                                        retryCount = 1;
                                                        if (retryHandler != null && retryTask != null)
                                                            retryHandler.removeCallbacks(retryTask);
                                                        CallManager.getInstance().enter(usernameField.getText().toString(), LoginActivity.this);
                                                        if (loadingController != null)
                                                            loadingController.hide();
                                                        loginInProgress = false;
                                                        letsGoButton.setEnabled(true);
                                                        Intent myIntent = new Intent(LoginActivity.this, SearchActivity.class);
                                                        myIntent.putExtra("self_username", usernameField.getText().toString());
                                                        startActivity(myIntent);
                                                    }

                                                }
                                            }
                                        };
                                        retryHandler.postDelayed(retryTask, 1500);
                                    }
                                } else {
                                    MainApp.instance.showAlertDialog(LoginActivity.this, "Internet Requires!", "Internet requires to get connected..", "OK");
                                }
                            }
                            // Written whether or not a login was started, so the dialog never
                            // appears again after this choice.
                            prefsEditor.putBoolean("ratedialog", true);
                            prefsEditor.commit();
                            dismiss();
                        }
                    }
                    break;
                case R.id.nobutton: {
                    // Declining only records the flag; the next tap on the main button goes
                    // straight to login.
                    prefsEditor.putBoolean("ratedialog", true);
                    prefsEditor.commit();
                    dismiss();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Builds a fresh AdMob view with the given unit id, replaces the container's contents with it
     * and starts loading an anchored adaptive banner.
     */
    public final void loadAdMobBanner(String id) {
        adMobView = new AdView(this);
        adMobView.setAdUnitId(id);
        adContainer.removeAllViews();
        // The view is added before sizing; the size is then set from the container width, read
        // before the load request is built.
        adContainer.addView(adMobView);
        // Adaptive banner sized to the container width, or the screen width if not laid out yet
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();
        // During onCreate the container has usually not been laid out and reports 0, so the screen
        // width is used instead.
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are converted to dp, truncating: for example 1080 px at density 2.75 gives 392.7,
        // so the width is 392.
        int adWidth = (int) (adWidthPixels / density);
        adMobView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adMobView.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Each ad view is destroyed only if its branch created it in onCreate.
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
        // Without this, a queued check could still run after destruction and start SearchActivity
        // from the finished screen.
        if (retryHandler != null && retryTask != null)
            retryHandler.removeCallbacks(retryTask);

        if (loadingController != null)
            loadingController.hide();
    }

    @Override
    public void onPause() {
        // Leaving the screen abandons a login that is still waiting: the pending check is removed,
        // its count reset and the button is enabled again. The startActivity call in the check also triggers this.
        loginInProgress = false;
        letsGoButton.setEnabled(true);
        // The AdMob banner is paused here and resumed in onResume, so it only runs while the
        // screen is visible.
        if (adMobView != null) {
            adMobView.pause();
        }
        super.onPause();
        IronSource.a(this);
        if (retryHandler != null && retryTask != null)
            retryHandler.removeCallbacks(retryTask);
        // Reset so that the next login starts counting its checks from 1 again.
        retryCount = 1;

        if (loadingController != null)
            loadingController.hide();
    }


    @Override
    public void onResume() {
        super.onResume();
        IronSource.b(this);
        // adMobView is null when the Facebook banner was chosen, so only the AdMob path is resumed
        // here.
        if (adMobView != null) {
            adMobView.resume();
        }
    }
}
