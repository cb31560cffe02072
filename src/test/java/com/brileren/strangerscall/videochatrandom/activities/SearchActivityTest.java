/*
 * Robolectric tests run the random video search screen against a running Backend server and a
 * second user, Bob, driven through SignalingPeer. A search click connects Alice and queues her. If
 * the server returns a waiting partner, she calls out and the call screen starts with that
 * partner's id and name. Otherwise the search stays pending until Bob calls, and pausing while
 * pending takes her off the queue. Replies arrive asynchronously, so tests poll with waitFor.
 * tearDown closes Bob and the call manager, then stops the server.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.TestSupport.dialogText;
import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;
import com.brileren.strangerscall.videochatrandom.calling.CallManager;
import com.google.android.gms.ads.MobileAds;

import app.chat.ChatSession;
import backend.Backend;

import java.time.Duration;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    Application app;
    SignalingPeer bob;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        bob = new SignalingPeer("Bob");
    }

    @After
    public void tearDown() throws Exception {
        MobileAds.setTestFill(false);
        if (bob != null) {
            bob.close();
        }
        CallActivityTest.closeCallManager();
        Backend.stop();
    }

    /**
     * Each call builds a new activity with Alice's username extra and runs setup(); returning the
     * controller lets tests pause and resume it.
     */
    ActivityController<SearchActivity> search() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("self_username", "Alice")).setup();
    }

    /**
     * 0 until the app has stored an id, which is why the waits test for a positive value.
     */
    int aliceId() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("user_id", 0);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences(app.getPackageName(), 0);
    }

    @Test
    public void searchConnectsFindsTheWaitingPartnerAndCallsIt() throws Exception {
        // Bob is queued before Alice searches, so the server's answer to her search already holds
        // a partner.
        SignalingPeer.queue(CipherClient.ncurlg(), bob.id, "Bob");
        SearchActivity search = search().get();

        search.searchButton.performClick();
        assertTrue(search.progressLoader.isShowing());
        waitFor("Alice entering", () -> aliceId() > 0 && CallManager.socket.connected());
        // One second of looper time lets the delayed switch from the loader to the searching
        // layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(search.progressLoader.isShowing());
        assertEquals(View.VISIBLE, search.searchingLayout.getVisibility());
        assertFalse(search.searchButton.isEnabled());

        Intent[] call = new Intent[1];
        waitFor("the call screen", () -> (call[0] = shadowOf(search).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), call[0].getComponent().getClassName());
        // Alice is the caller here, so the intent carries Bob's id and name directly and the init
        // flag is true.
        assertTrue(call[0].getBooleanExtra(CipherClient.init(), false));
        assertEquals(bob.id, call[0].getIntExtra(CipherClient.cuid(), 0));
        assertEquals("Bob", call[0].getStringExtra(CipherClient.cuname()));
        // Matching Bob removes him from the server's waiting map.
        assertTrue(Backend.video.waiting.isEmpty());
    }

    @Test
    public void aPendingSearchTakesTheCallThatArrivesOrLeavesTheQueue() throws Exception {
        // Entering first gives Alice a stored id for the queue checks below.
        CallActivityTest.enter("Alice");
        ActivityController<SearchActivity> controller = search();
        SearchActivity search = controller.get();

        search.searchButton.performClick();
        waitFor("the search pending", () -> search.searchPending);
        // Pending means nobody else was waiting, so Alice sits in the map under her id as a string
        // key.
        assertTrue(Backend.video.waiting.containsKey(String.valueOf(aliceId())));

        // Bob's own queue request now finds Alice as the first entry.
        JSONObject found = SignalingPeer.queue(CipherClient.ncurlg(), bob.id, "Bob").getJSONArray("data").getJSONObject(0);
        assertEquals(aliceId(), found.getInt("uid"));
        bob.call(aliceId());
        Intent[] call = new Intent[1];
        waitFor("the call screen", () -> (call[0] = shadowOf(search).getNextStartedActivity()) != null);
        assertEquals(CallActivity.class.getName(), call[0].getComponent().getClassName());
        // As the callee, Alice gets the caller's id and name inside the offer JSON rather than as
        // separate extras.
        JSONObject offer = new JSONObject(call[0].getStringExtra(CipherClient.rtcjsn()));
        assertEquals(bob.id, offer.getInt(CipherClient.opuid()));
        assertEquals("Bob", offer.getString(CipherClient.onam()));
        assertFalse(search.searchPending);

        // A pause and resume return the screen to a state where the button searches again; pausing
        // while pending then sends the leave request that empties the map.
        controller.pause().resume();
        search.searchButton.performClick();
        waitFor("the search pending", () -> search.searchPending);
        controller.pause();
        waitFor("the leave request", () -> Backend.video.waiting.isEmpty());
    }

    @Test
    public void onlyOneselfInTheQueueShowsTheNoOnlineUserDialog() throws Exception {
        CallActivityTest.enter("Alice");
        // Alice queues herself first, so her search finds only her own entry, which shows the
        // no-user dialog.
        SignalingPeer.queue(CipherClient.ncurlg(), aliceId(), "Alice");
        SearchActivity search = search().get();

        search.searchButton.performClick();
        waitFor("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Right Now We didn't find any online user please try in sometime.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void aReadyInterstitialTakesEveryOtherTap() throws Exception {
        // With fill on, the first tap shows the interstitial and stores adshownpref true instead
        // of searching; the second tap clears it and searches, so the ad takes every other tap.
        MobileAds.setTestFill(true);
        CallActivityTest.enter("Alice");
        SearchActivity search = search().get();

        search.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs().getBoolean("adshownpref", false));
        assertEquals(View.GONE, search.searchingLayout.getVisibility());

        search.searchButton.performClick();
        assertFalse(prefs().getBoolean("adshownpref", false));
        waitFor("the search pending", () -> search.searchPending);
    }

    @Test
    public void everySixthResumeChecksTheBlockedFlagWhichThenStopsTheSearch() throws Exception {
        // Blocked before the activity exists, so the check made on the sixth resume gets a true
        // answer.
        Backend.blocked.add(ChatSession.userUuid);
        ActivityController<SearchActivity> controller = search();
        // setup() is resume 1, so the counter reads 1 to 5 before each further resume; the sixth
        // resets it to 0 and sends the check.
        for (int resumes = 1; resumes < 6; resumes++) {
            assertEquals(resumes, prefs().getInt(CipherClient.checknum(), -1));
            controller.pause().resume();
        }
        assertEquals(0, prefs().getInt(CipherClient.checknum(), -1));
        waitFor("the blocked flag", () -> prefs().getBoolean(CipherClient.blckedcheck(), false));

        SearchActivity search = controller.get();
        // Once the stored flag is true, a search click shows the violation dialog instead of
        // connecting, so no socket is made.
        search.searchButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.vio_title)));
        assertEquals(View.GONE, search.searchingLayout.getVisibility());
        assertNull(CallManager.socket);
    }

    @Test
    public void theTermsLinkOpensTheRules() {
        SearchActivity search = search().get();
        TextView link = search.findViewById(R.id.linksdsn);
        ((Spanned) link.getText()).getSpans(0, link.length(), SearchActivity.UrlClickSpan.class)[0].onClick(link);
        assertEquals(RulesActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
