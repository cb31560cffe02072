/*
 * An activity that lets a user start a partner search and opens a call once a partner is chosen.
 * Tapping the start button switches to a searching animation and queues a GET request; its URL is
 * built from a decrypted stored base plus a fixed suffix, and the response and error go to the
 * handler objects given this activity. startConferenceCall builds a one-opponent call session,
 * publishes it as the current session, sends a push event and opens CallScreen. Lifecycle methods
 * clear the stored BUSY flag and restore the idle layout. onResume counts resumes to refresh a
 * stored blocked flag, and onDestroy deletes the current user.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.AuthFailureError;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferThreadPool;
import com.ironsource.mediationsdk.IronSource;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBNotificationType;
import com.quickblox.users.model.QBUser;
import com.brileren.strangerscall.videochatrandom.MainApp;
import com.brileren.strangerscall.videochatrandom.R;
import com.skyfishjy.library.RippleBackground;

import app.activity.BaseCallActivity;
import app.activity.CallSearchErrorHandler;
import app.activity.IgnoringResponseHandler;
import app.activity.SearchErrorHandler;
import app.activity.SearchQueryRequest;
import app.activity.SearchResponseHandler;
import app.activity.SearchUserRequest;
import app.activity.UserDeleteCallback;
import app.ads.callback.CallStarter;
import app.chat.ChatSession;
import app.ping.PrefsHelper;
import app.support.AppServices;
import app.support.CallSessionManager;
import app.support.CipherUtil;

import common.http.toolbox.BaseRequest;
import ads.core.impl.js;
import d.i.a.b.s;
import d.i.a.b.v;
import d.i.b.i_2;
import app.call.e0;
import app.call.i0;
import app.call.r0;
import app.call.s0;

import org.json.JSONObject;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import pl.tajchert.waitingdots.DotsTextView;

public class SearchScreen extends BaseCallActivity implements CallStarter {


    /**
     * The start button's click handler calls dotsView.b(), and the idle-layout code in onResume
     * and searchForPartner calls dotsView.c().
     */
    public DotsTextView dotsView;
    /**
     * Overwritten by each request built in searchForPartner, onPause and onResume, so it holds
     * whichever URL was built last.
     */
    public String requestUrl;

    public Button startButton;
    public RippleBackground rippleBackground;
    /**
     * Preferences named after the package; onCreate resets "adshownpref" to false in them each
     * time the activity is created.
     */
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Set from s.b() in onCreate. A null value makes startConferenceCall throw when it reads the
     * caller name, and makes onDestroy skip the user delete.
     */
    public QBUser currentUser;
    public LinearLayout searchingLayout;
    public LinearLayout searchButtonLayout;
    public CallSessionManager sessionManager2;
    /**
     * Read from the "isRunForCall" extra in onCreate and onNewIntent; true plus a non-null current
     * session reopens CallScreen at once.
     */
    public boolean runForCall;
    /**
     * Starts as a single space, but onCreate replaces it with the "qusername" extra, which is null
     * when that extra is absent.
     */
    public String qUsername=" ";
    /**
     * False by default; only when true does onPause send its extra request.
     */
    public boolean sendOnPause = false;


    /**
     * Delegating to the dispatcher gives registered back callbacks the press first; with none
     * enabled, the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();

    }

    /**
     * callType is parsed as the opponent's integer user id, so "1234" yields the list [1234]; a
     * non-numeric value throws NumberFormatException. The qUsername parameter shadows the field
     * and is passed to CallScreen as partner_name.
     */
    public void startConferenceCall(boolean withVideo, String callType, String qUsername) {


        ArrayList<Integer> opponents= new ArrayList<>();
        opponents.add(Integer.valueOf(callType));

        // withVideo picks between the video and audio conference types; the choice goes into the
        // session description.
        s0 qbConferenceType = null;
        if (withVideo) {
            qbConferenceType = s0.QB_CONFERENCE_TYPE_VIDEO;
        } else {
            qbConferenceType = s0.QB_CONFERENCE_TYPE_AUDIO;
        }
        CallSessionManager qbRtcSessionManager = CallSessionManager.getInstance(this);
        e0 qbrtcClient = e0.k(getApplicationContext());
        e0.p.a("", "Call createNewSessionWithOpponents" + opponents.toString() + "conference type=" + qbConferenceType);
        if (opponents.size() <= 0) {
            throw new IllegalStateException("Wrong opponent count");
        }
        r0 sessionDescription = new r0(js.D(), opponents, qbConferenceType);
        i0 newQbRtcSession = new i0(qbrtcClient, sessionDescription, qbrtcClient.k, qbrtcClient.a, qbrtcClient.n);
        qbrtcClient.m.put(newQbRtcSession.r.c, newQbRtcSession);
        // Publishing the new session as CallSessionManager.currentSession is what lets onCreate
        // and onNewIntent reopen CallScreen when runForCall is set.
        CallSessionManager.currentSession = newQbRtcSession;
        final String callerName = currentUser.getFullName();
        // The push text is the string resource formatted with the caller's full name.
        String message = String.format(getString(R.string.text_push_notification_message), callerName);
        // The push event targets the same opponent ids as the session and uses the DEVELOPMENT
        // environment.
        QBEvent qbEvent = new QBEvent();
        qbEvent.setNotificationType(QBNotificationType.PUSH);
        qbEvent.setEnvironment(QBEnvironment.DEVELOPMENT);
        qbEvent.setMessage(message);

        qbEvent.setUserIds(new d.i.c.l.b_2<>(opponents));

        s qb_create_event = (s) d.i.d.a_2.a(qbEvent);
        // Run with a null callback, so the push result is not observed and CallScreen opens
        // without waiting for it.
        qb_create_event.performAsync(null);


        Intent callIntent = new Intent(SearchScreen.this, CallScreen.class);
        callIntent.putExtra("conversation_reason", false);
        callIntent.putExtra("partner_name", qUsername);

        startActivity(callIntent);
        new StringBuilder().append("conferenceType = ").append(qbConferenceType);

    }

    /**
     * Clickable span that keeps a URL and hands it to its listener on click; with a null listener
     * a click does nothing.
     */
    public static class LinkSpan extends ClickableSpan{
        public String url;
        public OnLinkClickListener listener;
        public LinkSpan(String url, OnLinkClickListener listener) {
            this.url = url;
            this.listener = listener;
        }
        @Override
        public void onClick(View view) {
            if (listener != null) listener.onLinkClicked(url);
        }
        public interface OnLinkClickListener
        {   void onLinkClicked(String url);
        }
    }



    /**
     * The keep-screen-on flag is added before super.onCreate and the layout are set up, so the
     * screen stays on for the whole search screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // Stores this instance on the app object (and in js.b below); a newer instance of this
        // activity replaces the older one there.
        MainApp.instance.searchScreen = this;



        rippleBackground=(RippleBackground)findViewById(R.id.fdvdgv);
        searchButtonLayout = (LinearLayout) findViewById(R.id.searchbutt);

        searchingLayout = (LinearLayout) findViewById(R.id.searching);
        startButton = (Button) findViewById(R.id.splashimage);

        dotsView = (DotsTextView) findViewById(R.id.dots);

        Bundle bundle;

        bundle = getIntent().getExtras();
        if (bundle != null) {
            runForCall = bundle.getBoolean("isRunForCall");
        }
        currentUser = s.b();
        sessionManager2 = CallSessionManager.getInstance(getApplicationContext());


        // A missing "current_room_name" entry becomes an empty title. A stored non-String value
        // would throw ClassCastException at the cast below.
        Object str = s.a.getAll().get("current_room_name");
        // Falls back to an empty name when s.b() returns null, giving a subtitle with no name in
        // it.
        final String username = s.b() != null ? s.b().getFullName() : "";
        final String qq_subtitle_text = String.format(getString(R.string.subtitle_text_logged_in_as), username);

        if (str == null) {
            str = "";
        }

        final String current_room_name = (String) str;

        // actionBar comes from BaseCallActivity, and the title and subtitle are set only when it
        // exists.
        if (actionBar != null) {
            actionBar.setTitle(current_room_name);
        }
        if (actionBar != null) {
            actionBar.setSubtitle(qq_subtitle_text);
        }


        prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putBoolean("adshownpref", false);
        prefsEditor.apply();


        // Covers an activity launched to resume a call: with a session already published,
        // CallScreen opens straight away.
        if (runForCall) {
            if (CallSessionManager.currentSession != null) {
                CallScreen.start(SearchScreen.this, true);
            }
        }

        getApplicationContext();
        js.b = this;


        // searchForPartner reads BUSY with a default of true, so a search runs only when BUSY is
        // stored as false.
        PrefsHelper.setBooleanPref("BUSY", false, this);



        TextView policyText = (TextView) findViewById(R.id.linksdsn);
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        // The TextView's text must already be a Spanned, as it is for HTML-styled resource text;
        // plain text would throw ClassCastException here.
        Spanned html = (Spanned) policyText.getText();
        // The listener ignores the URL it receives and always opens RulesActivity.
        LinkSpan.OnLinkClickListener listener = new LinkSpan.OnLinkClickListener() {
            @Override
            public void onLinkClicked(String url) {
                startActivity(new Intent(SearchScreen.this, RulesActivity.class));
            }
        };

        // Replace the text's URL links with spans that open the rules screen
        SpannableString current = new SpannableString(html);
        URLSpan[] spans = current.getSpans(0, current.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = current.getSpanStart(span);
            int end = current.getSpanEnd(span);
            int flags = current.getSpanFlags(span);
            current.removeSpan(span);
            // Each replacement span keeps the original start, end and flags, so only the click
            // behaviour changes.
            current.setSpan(new LinkSpan(span.getURL(), listener), start, end, flags);
        }
        policyText.setText(current);

        try {
            // getStringExtra returns null rather than throwing when the extra is missing.
            qUsername = getIntent().getStringExtra("qusername");
        } catch (Exception e) {
            e.printStackTrace();
        }






        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Disabling the button first stops repeated taps from queueing a second search
                // before the layout changes.
                startButton.setEnabled(false);
                searchingLayout.setVisibility(View.VISIBLE);

                dotsView.b();
                searchButtonLayout.setVisibility(View.GONE);
                rippleBackground.setVisibility(View.VISIBLE);
                rippleBackground.a();
                searchForPartner();


            }
        });
    }



    /**
     * Runs only from the start button. When the network is down, it shows an alert and restores
     * the idle layout. When BUSY reads true, or building the request throws, the searching layout
     * stays up until onResume restores it.
     */
    private void searchForPartner() {

        if (MainApp.instance.isNetworkConnected()) {

            // Assigning PrefsHelper.prefs here points the helper at the "VideoChatApp" preferences
            // as a side effect. The default of true means an absent key blocks the search.
            final boolean isBusy = (PrefsHelper.prefs = getSharedPreferences("VideoChatApp", Context.MODE_PRIVATE))
                    .getBoolean("BUSY", true);

            // Only search while the user is not marked busy
            if (!isBusy) {

                try {
                    // The stored base URL is read under the key CipherClient.livetalk(), with
                    // CipherClient.ip() as the default when nothing is stored, then decrypted and
                    // given the search suffix.
                    requestUrl = CipherUtil.decrypt(this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                            getString(CipherClient.livetalk(), CipherClient.ip()))
                            + CipherClient.ocurlg();

                    // The request is queued asynchronously. SearchResponseHandler receives the
                    // result and CallSearchErrorHandler receives failures, both holding this
                    // activity.
                    TransferThreadPool.Y(this).a(new SearchQueryRequest(this,
                            Request.Method.GET, requestUrl, null,
                            new SearchResponseHandler(SearchScreen.this),
                            new CallSearchErrorHandler(SearchScreen.this)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        else
        {
            MainApp.instance.showAlertDialog(this, "Internet Requires!", "Internet requires to get connected..", "Ok");
            // Nothing is searched, so the start button's searching state is undone at once.
            searchingLayout.setVisibility(View.GONE);
            dotsView.c();
            startButton.setEnabled(true);
            searchButtonLayout.setVisibility(View.VISIBLE);
            rippleBackground.b();
            rippleBackground.setVisibility(View.GONE);
        }
    }


    /**
     * The steps run in a fixed order: BUSY is cleared first, then the services are stopped and the
     * user is deleted. An exception inside the try, such as a null currentUser, skips the rest of
     * it, but i_2.j().h() still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        PrefsHelper.setBooleanPref("BUSY", false, this);
        try {


            AppServices.stop(getApplicationContext());
            int userId = currentUser.getId();
            // The delete is sent with only the user id set, and its outcome goes to
            // UserDeleteCallback.
            new v(new QBUser(Integer.valueOf(userId))).performAsync(new UserDeleteCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        i_2.j().h();


    }

    /**
     * Mirrors the runForCall check in onCreate for an activity that is already running. Extras of
     * null leave runForCall at its previous value.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null ) {
            runForCall = intent.getExtras().getBoolean("isRunForCall");
            if (runForCall) {
                if (CallSessionManager.currentSession != null) {
                    CallScreen.start(SearchScreen.this, true);
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        IronSource.a(this);
        PrefsHelper.setBooleanPref("BUSY", false, this);

        // When sendOnPause is set, the same stored base URL is used with a different suffix. Its
        // response goes to IgnoringResponseHandler and its errors to SearchErrorHandler.
        if (sendOnPause) {


            try {

                requestUrl = CipherUtil.decrypt(this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                        getString(CipherClient.livetalk(), CipherClient.ip()))
                        + CipherClient.ocurld();


                TransferThreadPool.Y(this).a(new SearchUserRequest(this,
                        Request.Method.GET, requestUrl, null,
                        new IgnoringResponseHandler(this),
                        new SearchErrorHandler(this)));


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();


        IronSource.b(this);
        PrefsHelper.setBooleanPref("BUSY", false, this);

        // These steps restore the idle layout, matching the no-network branch of searchForPartner,
        // so returning from a call or another screen always shows the start button.
        searchingLayout.setVisibility(View.GONE);
        dotsView.c();
        startButton.setEnabled(true);
        searchButtonLayout.setVisibility(View.VISIBLE);
        rippleBackground.b();
        rippleBackground.setVisibility(View.GONE);

        // A missing counter reads as 0. Resumes 1 to 5 store 1 to 5; the sixth resume reads 5,
        // sends the request and stores 0, so a refresh happens on every sixth resume.
        final int checkInt = this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                getInt(CipherClient.checknum(), 0);

        // After several resumes, refresh the blocked flag from the server and reset the counter
        if (checkInt >= 5) {

        try {
            // If decryption throws, requestUrl keeps its previous value and the request below is
            // still queued.
            requestUrl = CipherUtil.decrypt(this.getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).
                    getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.iub2();
        } catch (Exception e) {
            e.printStackTrace();
        }

            //requestType, URL, requestParams, responseHandler, errorHandler
            TransferThreadPool.Y(this).a(new BaseRequest(Request.Method.GET, requestUrl, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The response's "error" value is stored as the blocked flag. If
                            // reading it throws JSONException, the stored flag is left unchanged.
                            try {
                                final boolean blocked = response.getBoolean("error");
                                SearchScreen.this.getSharedPreferences(
                                        getPackageName(), Context.MODE_PRIVATE).
                                        edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        // Errors are ignored, so the stored blocked flag keeps its previous value.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                        // The request adds the user's uuid from ChatSession as its only parameter.
                        @Override
                        public Map<String, String> getParams() throws AuthFailureError {
                            final HashMap<String, String> hashMap = new HashMap<String, String>();
                            hashMap.put("uuid", ChatSession.userUuid);
                            return hashMap;
                        }
                    });

        // The counter is reset right after queueing, without waiting for the response, so a failed
        // refresh waits for the next cycle of resumes.
        getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE).
                edit().putInt(CipherClient.checknum(), 0).apply();

        }
        else {

            getSharedPreferences(
                    getPackageName(), Context.MODE_PRIVATE).
                    edit().putInt(CipherClient.checknum(), (checkInt + 1)).apply();;
        }

    }

}
