/*
 * Shows a fullscreen portrait splash screen and, while it is up, fetches a remote JSON array of
 * encrypted entries. It decrypts each non-empty entry into a config object and copies its fields
 * into the app's private SharedPreferences file, named after the package. Values taken from the
 * chat, rtc and main objects are encrypted again with CipherUtil before storage, while placement
 * strings and ad type numbers are stored as they arrive. The first request's address comes from
 * decrypting CipherClient.adtype(). If that request reports an error, its listener decrypts a
 * second address into the shared adUrl field and sends a request with the same parsing; a failure
 * there changes nothing.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.ironsource.mediationsdk.IronSource;
import com.brileren.strangerscall.videochatrandom.R;
import com.victor.loading.rotate.RotateLoading;

import app.ads.common.base.BaseActivity;
import app.support.CipherUtil;
import common.http.toolbox.BaseArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.idik.lib.cipher.so.CipherClient;

public class SplashActivity extends BaseActivity {
    public RotateLoading loadingView;
    public TextView upperText, lowerText;
    /**
     * Static reference set to the most recently created splash instance in onCreate; it keeps
     * pointing at that instance until another onCreate replaces it.
     */
    public static Activity currentActivity;
    /**
     * Address used by the config request. It stays null if decryption in onCreate throws, and the
     * first error listener overwrites it with the second address.
     */
    public String adUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView or Android throws, so this and
        // the fullscreen flags come before the layout is inflated; the splash is then drawn
        // without a title bar or status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialised with the application context, which outlives this activity, rather than with
        // the activity itself.
        app.support.SupportInit.init(getApplicationContext());

        currentActivity = this;

        loadingView = (RotateLoading) findViewById(R.id.loadinproces);
        upperText = (TextView) findViewById(R.id.upper);
        lowerText = (TextView) findViewById(R.id.lower);
        loadingView.b();

        // createFromAsset throws if muli_bold.ttf is missing from assets, which would end onCreate
        // before the request is built.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "muli_bold.ttf");
        upperText.setTypeface(typeFace);
        lowerText.setTypeface(typeFace);

        // A failed decrypt is only logged, so execution continues and the request below is built
        // with whatever adUrl holds, null on the first run.
        try {
            adUrl = CipherUtil.decrypt(CipherClient.adtype());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds a GET request that expects a JSON array. The success listener writes the config,
        // the error listener tries the second address, and the getParams override at the end
        // supplies the key parameter.
        TransferThreadPool.Y(this).a(new BaseArrayRequest(Request.Method.GET, adUrl, null,
            new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // One try wraps the whole loop, so the first exception (a missing field, bad
                    // JSON or a failed decrypt) stops all remaining work; keys already applied
                    // stay written.
                    try {
                        // Every valid entry writes the same preference keys, so when several
                        // entries are non-empty the last one processed wins.
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject entry = response.getJSONObject(i);
                            // entry.get throws JSONException when the value field is absent; an
                            // empty string skips the entry without touching preferences.
                            if (!entry.get("value").toString().equals("")) {
                                String decryptAdOuterSide = CipherUtil.decrypt(entry.get("value").toString());
                                JSONObject config = new JSONObject(decryptAdOuterSide);
                                // getInt converts the field to an int, so this is the same test as
                                // comparing with 1: 1 gives true, 0 or 2 give false, and a
                                // non-numeric value throws.
                                if (String.valueOf(config.getInt(CipherClient.flag_which())).equals("1")) {
                                    // Each write opens its own editor and calls apply, which
                                    // updates the in-memory preferences at once and writes to disk
                                    // in the background, so later reads in the app see the new
                                    // value immediately.
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.callty(), true).apply();
                                } else {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.callty(), false).apply();
                                }


                                JSONArray arrayChat = config.getJSONArray(CipherClient.info_chat());
                                Random random = new Random();
                                // Random.nextInt needs a positive bound, so an empty list keeps
                                // the stored address and the later keys are still written.
                                // With a bound of 3 the index is 0, 1 or 2.
                                if (arrayChat.length() > 0) {
                                    int index = random.nextInt(arrayChat.length());
                                    // The stored string is the CipherUtil ciphertext of the chosen
                                    // list entry, not the plain entry.
                                    String encrypString = CipherUtil.encrypt(arrayChat.getString(index));
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.livetalk(), encrypString).apply();
                                }


                                // Same random pick as the chat list, stored under a separate key;
                                // an empty list leaves the old value in place.
                                JSONArray arrayRtc = config.getJSONArray(CipherClient.info_rtc());
                                Random random1 = new Random();
                                if (arrayRtc.length() > 0) {
                                    int index2 = random1.nextInt(arrayRtc.length());
                                    String encrypString1 = CipherUtil.encrypt(arrayRtc.getString(index2));
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.vcptcc(), encrypString1).apply();
                                }


                                // getJSONObject throws when this object is missing, ending
                                // processing before any of its four values are stored.
                                JSONObject objectMain = config.getJSONObject(CipherClient.info_qb());


                                // The four strings are read, encrypted and stored one after
                                // another, so a missing key inside the object stops processing
                                // after the earlier ones are already written.
                                String encrypString2 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_app_id_key()));
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_appid(), encrypString2).apply();

                                String encrypString3 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_authorization_key_key()));
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_auth_key(), encrypString3).apply();

                                String encrypString4 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_authorization_secret_key()));
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_auth_secret(), encrypString4).apply();

                                String encrypString5 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_account_key_key()));
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_acck(), encrypString5).apply();


                                // The update array is read by position. Index 0 is stored as an
                                // int, and indexes 1 and 2 become true only when equal to 1. For
                                // [37, 1, 0] the stored values are 37, true and false; an array
                                // shorter than three throws at the first missing index.
                                JSONArray arrayUpdates = config.getJSONArray(CipherClient.up_info());
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.version_cd(), arrayUpdates.getInt(0)).apply();
                                if (arrayUpdates.getInt(1) == 1) {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.up_priority(), true).apply();
                                } else {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.up_priority(), false).apply();
                                }
                                if (arrayUpdates.getInt(2) == 1) {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.servicefg(), true).apply();
                                } else {
                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.servicefg(), false).apply();
                                }


                                // Placement strings from the three platform objects are stored
                                // unencrypted under fixed literal keys. The same CipherClient key
                                // names select the full and banner placements inside each object.
                                JSONObject objectMedi = config.getJSONObject(CipherClient.mediation_platform());
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("MED_FULL", objectMedi.getString(CipherClient.placement_full())).apply();
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("MED_BANNER", objectMedi.getString(CipherClient.placement_banner())).apply();




                                JSONObject objectFan = config.getJSONObject(CipherClient.fan_platform());
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("WFAud_FULL", objectFan.getString(CipherClient.placement_full())).apply();
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("WFAud_BANNER", objectFan.getString(CipherClient.placement_banner())).apply();



                                // Only this object supplies a third placement, stored as
                                // ADX_APPOPEN.
                                JSONObject objectadX = config.getJSONObject(CipherClient.adx_platform());
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_FULL", objectadX.getString(CipherClient.placement_full())).apply();
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_BANNER", objectadX.getString(CipherClient.placement_banner())).apply();
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_APPOPEN", objectadX.getString(CipherClient.placement_open())).apply();




                                // Each switch writes only for 0, 1 or 2; any other number leaves
                                // the stored value unchanged. For [1, 3], ad_type_full becomes 1
                                // and ad_type_banner keeps its old value.
                                JSONArray adsType = config.getJSONArray(CipherClient.ads_type());
                                switch (adsType.getInt(0))
                                {
                                    case 0:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 0).apply();
                                        break;
                                    case 1:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 1).apply();
                                        break;
                                    case 2:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 2).apply();
                                        break;
                                }

                                // Same rule for the banner type at index 1; an array with one
                                // element throws here, after ad_type_full is already written.
                                switch (adsType.getInt(1))
                                {
                                    case 0:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 0).apply();
                                        break;
                                    case 1:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 1).apply();
                                        break;
                                    case 2:
                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 2).apply();
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged. The second address is tried only when the
                        // request reports an error through its error listener, not when this
                        // parsing fails.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Retry with the fallback config address
                    try {
                        // If this decrypt throws, adUrl keeps the first address and that same
                        // address is requested again.
                        adUrl = CipherUtil.decrypt(CipherClient.adtypeold());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Second request with the same parsing as the first listener and the same key
                    // parameter.
                    TransferThreadPool.Y(SplashActivity.this).a(new BaseArrayRequest(Request.Method.GET, adUrl, null,
                            new Response.Listener<JSONArray>() {
                                @Override
                                public void onResponse(JSONArray response) {
                                    try {
                                        for (int i = 0; i < response.length(); i++) {
                                            JSONObject entry = response.getJSONObject(i);
                                            if (!entry.get("value").toString().equals("")) {
                                                String decryptAdOuterSide = CipherUtil.decrypt(entry.get("value").toString());
                                                JSONObject config = new JSONObject(decryptAdOuterSide);


                                                // Same flag rule as before: only an int value of 1
                                                // stores true.
                                                if (String.valueOf(config.getInt(CipherClient.flag_which())).equals("1")) {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.callty(), true).apply();
                                                } else {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.callty(), false).apply();
                                                }
                                                JSONArray arrayChat = config.getJSONArray(CipherClient.info_chat());
                                                Random random = new Random();
                                                // This listener has no empty-list check. nextInt(0)
                                                // throws IllegalArgumentException, the catch below
                                                // logs it, and every key after this point is left as
                                                // it was.
                                                int index = random.nextInt(arrayChat.length());
                                                String encrypString = CipherUtil.encrypt(arrayChat.getString(index));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.livetalk(), encrypString).apply();





                                                JSONArray arrayRtc = config.getJSONArray(CipherClient.info_rtc());
                                                Random random1 = new Random();
                                                // The same applies to an empty rtc list: the
                                                // exception ends processing before the main object
                                                // is read.
                                                int index2 = random1.nextInt(arrayRtc.length());
                                                String encrypString1 = CipherUtil.encrypt(arrayRtc.getString(index2));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.vcptcc(), encrypString1).apply();


                                                // The four main values are encrypted and stored in
                                                // the same order as in the first listener.
                                                JSONObject objectMain = config.getJSONObject(CipherClient.info_qb());


                                                String encrypString2 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_app_id_key()));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_appid(), encrypString2).apply();

                                                String encrypString3 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_authorization_key_key()));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_auth_key(), encrypString3).apply();

                                                String encrypString4 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_authorization_secret_key()));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_auth_secret(), encrypString4).apply();

                                                String encrypString5 = CipherUtil.encrypt(objectMain.getString(CipherClient.qu_account_key_key()));
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString(CipherClient.key_acck(), encrypString5).apply();


                                                // Same positional layout as before: the version int,
                                                // then two flags that are true only for 1.
                                                JSONArray arrayUp = config.getJSONArray(CipherClient.up_info());
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.version_cd(), arrayUp.getInt(0)).apply();
                                                if (arrayUp.getInt(1) == 1) {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.up_priority(), true).apply();
                                                } else {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.up_priority(), false).apply();
                                                }

                                                if (arrayUp.getInt(2) == 1) {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.servicefg(), true).apply();
                                                } else {
                                                    getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.servicefg(), false).apply();
                                                }


                                                // Placement strings are again stored unencrypted
                                                // under the same literal keys, so either request
                                                // leaves the same set of keys.
                                                JSONObject objectMedi = config.getJSONObject(CipherClient.mediation_platform());
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("MED_FULL", objectMedi.getString(CipherClient.placement_full())).apply();
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("MED_BANNER", objectMedi.getString(CipherClient.placement_banner())).apply();




                                                JSONObject objectFan = config.getJSONObject(CipherClient.fan_platform());
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("WFAud_FULL", objectFan.getString(CipherClient.placement_full())).apply();
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("WFAud_BANNER", objectFan.getString(CipherClient.placement_banner())).apply();




                                                JSONObject objectadX = config.getJSONObject(CipherClient.adx_platform());
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_FULL", objectadX.getString(CipherClient.placement_full())).apply();
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_BANNER", objectadX.getString(CipherClient.placement_banner())).apply();
                                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putString("ADX_APPOPEN", objectadX.getString(CipherClient.placement_open())).apply();




                                                // Same 0 to 2 rule; other numbers keep the stored ad
                                                // type.
                                                JSONArray adsType = config.getJSONArray(CipherClient.ads_type());
                                                switch (adsType.getInt(0))
                                                {
                                                    case 0:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 0).apply();
                                                        break;
                                                    case 1:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 1).apply();
                                                        break;
                                                    case 2:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_full", 2).apply();
                                                        break;
                                                }

                                                switch (adsType.getInt(1))
                                                {
                                                    case 0:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 0).apply();
                                                        break;
                                                    case 1:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 1).apply();
                                                        break;
                                                    case 2:
                                                        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("ad_type_banner", 2).apply();
                                                        break;
                                                }

                                            }
                                        }
                                    } catch (Exception e) {
                                        // Logged only; no further attempt follows.
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        // A failure of the second request is ignored, so preferences keep whatever
                        // an earlier run stored, or nothing on a first launch.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }

                    }) {
                        // Supplies the same single key parameter as the first request.
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> pms = new HashMap<String, String>();
                            pms.put("key", CipherClient.app_name());
                            return pms;
                        }
                    });

                }

            }) {
        // Builds a new map on each call, holding CipherClient.app_name() under the parameter name
        // key.
        @Override
        public Map<String, String> getParams() throws AuthFailureError {
            Map<String, String> pms = new HashMap<String, String>();
            pms.put("key", CipherClient.app_name());
            return pms;
        }
    });

    }


    /**
     * The IronSource calls in onPause and onResume follow this activity's lifecycle, each made
     * after the matching super call.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.a(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.b(this);
    }
}
