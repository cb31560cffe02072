/*
 * Collects a nickname and gender, then logs the device into the chat service under an identity
 * built from the Android ID. A tap on the go button checks the name and the network, then shows
 * RatingDialog until one of its choices sets the ratedialog flag; otherwise it calls signUpUser.
 * signUpUser hands a LoginResultCallback to u, and onLoggedIn passes a user to loginToCallService,
 * which asks CallService to log in with a PendingIntent that returns the outcome to
 * onActivityResult. On success the user's fields are copied into SessionManager and a
 * SearchNavigationCallback takes over; on failure the loading dialog is hidden and an alert offers
 * a retry.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hsalf.smilerating.BaseRating;
import com.hsalf.smilerating.SmileRating;
import com.ironsource.mediationsdk.IronSource;
import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.services.CallService;

import app.activity.BaseCallActivity;
import app.activity.LoginResultCallback;
import app.activity.SearchNavigationCallback;
import app.chat.video.core.helper.ContextProvider;
import app.common.session.SessionManager;
import app.ping.PrefsHelper;
import app.support.CipherUtil;
import app.chat.video.core.ui.dialog.Dialogs;
import app.text.builder.util.TimeUtil;

import d.i.a.b.q;
import d.i.a.b.u;
import d.i.a.b.w;

import net.idik.lib.cipher.so.CipherClient;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class LoginScreen extends BaseCallActivity {

    /**
     * Nickname input; it also supplies the window token when hiding the keyboard, and RatingDialog
     * reads it again before starting sign-up.
     */
    public ExtendedEditText userNameField;
    /** The name field as SearchNavigationCallback reads it. */
    public ExtendedEditText usernameInput;
    /**
     * Loading dialog shown while sign-up and login run; it is hidden on login failure and in
     * onDestroy.
     */
    public Dialogs.LoadingDialog progressDialog;
    public TextFieldBoxes textFieldBoxes;
    public ConstraintLayout maleTouchArea, femaleTouchArea;
    public ImageView maleImage, femaleImage;
    /**
     * Set in onCreate from Settings.Secure; used only as the default when the stored ANDROID_ID
     * preference is read.
     */
    public String androidId;

    /**
     * User last passed to loginToCallService; onActivityResult reads it, so it must be set before
     * a login result arrives.
     */
    public QBUser currentUser;
    /**
     * Preferences named after the package, holding the ratedialog flag; editor1 writes to them
     * from RatingDialog.
     */
    public SharedPreferences prefs=null;
    /**
     * 1 for the male choice and 0 for the female one; it starts at 1, the male choice.
     */
    public int gender = 1;
    public SharedPreferences.Editor editor1;

    // Decrypts the stored chat credentials and initialises the chat settings with them.
    public static void initChatCredentials(LoginScreen context) {

        try {

            // Each of the four values is read from the package-named preferences, falling back to
            // a CipherClient default when its key is absent, and is passed through
            // CipherUtil.decrypt. Any exception is only printed and the method returns normally.
            // onCreate runs this on its own thread, and createSession runs it on the caller's
            // thread.
            q.d().e(context.getApplicationContext(), CipherUtil.decrypt(context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).getString(CipherClient.key_appid(), CipherClient.qu_app_id())),
                    CipherUtil.decrypt(context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).getString(CipherClient.key_auth_key(), CipherClient.qu_authorization_key())),
                    CipherUtil.decrypt(context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).getString(CipherClient.key_auth_secret(), CipherClient.qu_authorization_secret())));
            q.d().n = CipherUtil.decrypt(context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE).getString(CipherClient.key_acck(), CipherClient.qu_account_key()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Plain launcher that adds no extras or flags.
     */
    public static void startLoginScreen(Context context) {
        Intent loginActivityIntent = new Intent(context, LoginScreen.class);
        context.startActivity(loginActivityIntent);
    }

    /**
     * Takes the input service from ContextProvider's context but the window token from
     * userNameField, so onCreate must have set userNameField first; a null manager is skipped.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                ContextProvider.get().getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = userNameField;
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Builds the chat identity from the stored Android ID, with the field only as the default. For
     * an ID of abc, the login and full name become UNabc, the password becomes UPabc, and the only
     * tag is LiveChatRoom. When the ID is empty, qbUser stays null and is still passed on.
     */
    public void signUpUser() {
        String androidId = PrefsHelper.getStringPref("ANDROID_ID", this.androidId, LoginScreen.this);
        QBUser qbUser = null;
        if (!TextUtils.isEmpty(androidId)) {
            d.i.c.l.b_2<String> tags = new d.i.c.l.b_2<String>();
            tags.add("LiveChatRoom");
            qbUser = new QBUser();
            qbUser.setFullName("UN" + androidId);
            qbUser.setLogin("UN" + androidId);
            qbUser.setPassword("UP" + androidId);
            qbUser.setTags(tags);
        }
        new u(qbUser).performAsync(new LoginResultCallback(this, qbUser));
    }

    /**
     * Continues the flow by handing the user to loginToCallService.
     */
    public void onLoggedIn(QBUser user) {
        loginToCallService(user);
    }

    // Sets the chat credentials up again, which opens a new session, and retries the sign-up.
    public void createSession() {
        initChatCredentials(this);
        signUpUser();
    }

    /**
     * Sets the password again from the stored ID, so for abc it is UPabc, the same value
     * signUpUser built. It then records the user in currentUser for onActivityResult.
     */
    public void loginToCallService(QBUser user) {
        user.setPassword(TimeUtil.newBuilder("UP").append((PrefsHelper.getStringPref("ANDROID_ID", androidId, LoginScreen.this))).toString());
        currentUser = user;
        Intent tempIntent = new Intent(LoginScreen.this, CallService.class);
        // createPendingResult makes CallService's reply arrive in this activity's
        // onActivityResult, with 1002 as the request code.
        PendingIntent pendingIntent = createPendingResult(1002, tempIntent, 0);
        CallService.login(this, user, pendingIntent);
    }

    /**
     * Acts only when resultCode is 1002. It then expects data to be non-null, and a missing
     * login_result extra counts as failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1002) {
            boolean isLoginSuccess = data.getBooleanExtra("login_result", false);
            String errorMessage = data.getStringExtra("login_error_message");
            if (isLoginSuccess) {

                SessionManager sm = SessionManager.getInstance();
                QBUser qbUser = currentUser;
                // The room name is the first tag, so currentUser must carry at least one tag;
                // users built by signUpUser carry LiveChatRoom.
                sm.put("current_room_name", qbUser.getTags().get(0));
                sm.put("qb_user_id", qbUser.getId());
                sm.put("qb_user_login", qbUser.getLogin());
                sm.put("qb_user_password", qbUser.getPassword());
                sm.put("qb_user_full_name", qbUser.getFullName());
                sm.put("qb_user_tags", qbUser.getTags().c());

                // Passes currentUser on to w, with a SearchNavigationCallback bound to this
                // activity and false.
                new w(this.currentUser).performAsync(new SearchNavigationCallback(this, false));

            } else {
                // On failure the loading dialog is hidden before the alert, so the go button can
                // be tapped again.
                if (progressDialog != null) {
                    progressDialog.hideLoading();
                }
                MainApp.instance.showAlertDialog(this, "Something went wrong!", "Please try again to get connected", "Try Again");

            }
        }
    }

    /**
     * Starts credential setup on a separate thread so the preference reads and decryption do not
     * hold up the layout, then finds and wires the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new Thread(new Runnable() {
            @Override
            public void run() {
                initChatCredentials(LoginScreen.this);
            }
        }).start();
        androidId = android.provider.Settings.Secure.getString(this.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        // The Android ID is written only when it differs from the stored one. It is written with
        // commit, so signUpUser and loginToCallService can read it back at once. PrefsHelper.prefs
        // is pointed at the VideoChatApp preferences before the write.
        if (androidId != null) {
            if (!PrefsHelper.getStringPref("ANDROID_ID", "", LoginScreen.this).equals(androidId)) {
                PrefsHelper.prefs = getSharedPreferences("VideoChatApp", MODE_PRIVATE);
                SharedPreferences.Editor editor = PrefsHelper.prefs.edit();
                editor.putString("ANDROID_ID", androidId);
                editor.commit();
            }
        }

        progressDialog = new Dialogs.LoadingDialog(LoginScreen.this);
        // Not cancelable, so the user cannot dismiss it while login is in progress.
        progressDialog.cancelable=false;

        userNameField = (ExtendedEditText) findViewById(R.id.user_name);
        // Same view under a second name; both fields refer to one EditText.
        usernameInput = userNameField;
        userNameField.requestFocus();

        textFieldBoxes = ((TextFieldBoxes) findViewById(R.id.text_field_boxes));
        textFieldBoxes.requestFocus();

        maleTouchArea = findViewById(R.id.maletch);
        femaleTouchArea = findViewById(R.id.femaletch);

        maleImage = findViewById(R.id.maleimg);
        femaleImage = findViewById(R.id.femaleimg);
        // prefs is created here, before any click can open RatingDialog, which writes through
        // editor1.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        editor1 = prefs.edit();

        findViewById(R.id.ivLetsGO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty name is rejected; a name of spaces passes.
                if (userNameField.getText().toString().equals("")) {
                        MainApp.instance.showAlertDialog(LoginScreen.this, "Username Requires", "Please enter username or nickname to meet the strangers.", "Ok");
                } else {
                    if (MainApp.instance.isNetworkConnected()) {

                        // The rating dialog keeps appearing until one of its choices records
                        // ratedialog. While it is shown, this click does not start sign-up; that
                        // happens only from the dialog's lower-rating path or from a later click.
                        if (!prefs.getBoolean("ratedialog", false))
                        {
                            final LoginScreen.RatingDialog rt = new LoginScreen.RatingDialog(LoginScreen.this);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            // The dialog window's params are copied, widened to full width and
                            // applied after show.
                            lp.copyFrom(rt.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            rt.show();
                            rt.getWindow().setAttributes(lp);
                            rt.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            // Dims the activity behind by 0.70 and removes the default window
                            // background; back and outside taps cannot close the dialog.
                            rt.getWindow().setDimAmount(0.70f);
                            rt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            rt.setCancelable(false);
                            rt.setCanceledOnTouchOutside(false);
                        }
                        else
                        {
                            progressDialog.showLoading();
                            hideKeyboard();
                            signUpUser();
                        }
                    } else {
                        MainApp.instance.showAlertDialog(LoginScreen.this, "Internet Requires!", "Internet requires to get connected..", "Ok");
                    }
                }
            }


        });

        // The end icon clears the name field.
        textFieldBoxes.getEndIconImageButton().setOnClickListener(
                v -> userNameField.setText("")
        );
        //set on key listener for EditText field to make done button work
        userNameField.setOnKeyListener(new View.OnKeyListener() {
            //metod below tracks done button click
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the key-down of Enter, so the key-up and other keys still reach
                // the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // done button pressed : close soft keyboard
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userNameField.getWindowToken(), 0);
                    return true;
                }
                return false;

            }
        });

        maleTouchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the images only on a real change; 1 is male and 0 is female.
                if (gender != 1) {
                    gender = 1;
                    maleImage.setImageResource(R.drawable.ic_genderselected);
                    femaleImage.setImageResource(R.drawable.ic_gendernotselected);
                }
            }
        });

        femaleTouchArea.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it is not left attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.hideLoading();
        }
    }

    /**
     * Inner dialog that reads and writes the outer activity's editor1, userNameField and
     * progressDialog, so it exists only with a LoginScreen.
     */
    public class RatingDialog extends Dialog implements android.view.View.OnClickListener {


        public Activity activity;
        public Button yesButton,noButton;
        public SmileRating smileRating;
        public TextView rateFirstText,rateMessageText;


        public RatingDialog(Activity a) {
            super(a);

            this.activity = a;
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.rating_dialog);
            yesButton =  findViewById(R.id.yesbutton);
            noButton =  findViewById(R.id.nobutton);
            rateFirstText =  findViewById(R.id.ratefirst);
            rateMessageText =  findViewById(R.id.ratemsg);
            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            smileRating=(SmileRating)findViewById(R.id.smile_rating);
        }

        /**
         * Every path except an empty rating sets ratedialog to true and dismisses the dialog, so
         * it is shown only until a choice is made.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.yesbutton:
                    switch (smileRating.getSelectedSmile())
                    {
                        case BaseRating.GOOD:
                        case BaseRating.GREAT:
                            try {
                                // Opens this package's page in the store app, or the web store
                                // page if no app handles the market link. Good and great ratings
                                // do not start sign-up.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                            } catch (ActivityNotFoundException anfe) {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(TimeUtil.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                            }
                            editor1.putBoolean("ratedialog", true);
                            editor1.commit();
                            dismiss();
                            break;
                        case BaseRating.NONE:
                            // With no smile chosen, the prompt shakes and the phone vibrates, the
                            // flag stays false and the dialog stays open. The pattern starts at
                            // once and buzzes for 50, 50 and 100 ms with 50 ms gaps; -1 plays it
                            // once.
                            Animation shake = AnimationUtils.loadAnimation(LoginScreen.this, R.anim.shakeanim);
                            rateFirstText.startAnimation(shake);
                            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).
                                    vibrate(new long[]{0,50,50,50,50,100}, -1);
                            break;
                        default:
                            // Lower ratings go straight on to connecting.
                            if (userNameField.getText().toString().equals("")) {
                                MainApp.instance.showAlertDialog(LoginScreen.this, "Username Requires", "Please enter username or nickname to meet the strangers.", "Ok");
                            } else if (MainApp.instance.isNetworkConnected()) {
                                // Repeats the go button's name and network checks, so a lower
                                // rating moves on to sign-up under the same rules.
                                progressDialog.showLoading();
                                hideKeyboard();
                                signUpUser();
                            } else {
                                MainApp.instance.showAlertDialog(LoginScreen.this, "Internet Requires!", "Internet requires to get connected..", "Ok");
                            }
                            // The flag is set whatever the checks gave, so after a failed check
                            // the next go tap goes straight to sign-up.
                            editor1.putBoolean("ratedialog", true);
                            editor1.commit();
                            dismiss();
                            break;
                    }
                    break;
                case R.id.nobutton:
                    // Declining also records the flag, so the dialog is not shown again.
                    editor1.putBoolean("ratedialog", true);
                    editor1.commit();
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the IronSource SDK for this activity.
        IronSource.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the IronSource SDK for this activity.
        IronSource.onResume(this);

    }
}
