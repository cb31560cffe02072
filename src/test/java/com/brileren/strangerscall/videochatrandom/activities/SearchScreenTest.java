/*
 * Robolectric tests cover the QuickBlox search screen. Starting a search against a waiting partner
 * leads to an outgoing video call and a push notification. The tests also cover joining and
 * leaving the queue, the no-network alert, reopening the call screen for a running session,
 * teardown on destroy, and the blocked check made every sixth resume. setUp resets QuickBlox, logs
 * in Sam and reads his id once, which later serves as this user's queue key. Only tests that reach
 * the server start Backend, and tearDown stops it for all of them.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.activities.LoginScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import com.brileren.strangerscall.videochatrandom.TestSupport;
import com.brileren.strangerscall.videochatrandom.services.CallService;
import com.quickblox.messages.model.QBEvent;

import app.call.e0;
import app.call.i0;
import app.call.r0;
import app.call.s0;
import app.chat.ChatSession;
import app.support.CallSessionManager;
import app.support.CipherUtil;
import backend.Backend;
import d.i.a.b.s;
import d.i.b.i_2;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.idik.lib.cipher.so.CipherClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The QuickBlox path's search screen, matched through the backend replacement's QuickBlox queue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoginScreenTest.ResultActivity.class, LoginScreenTest.ResultPendingIntent.class})
public class SearchScreenTest {

    // Kept so tests can pause, resume and destroy the same activity.
    ActivityController<SearchScreen> controller;
    SearchScreen search;
    // Also the expected sole queue entry in the no-user case.
    Integer myId;

    /** Another user joins the QuickBlox queue over HTTP, as the app does; returns the answer. */
    static String join(Object quid, String quname) throws Exception {
        // The base URL is CipherUtil.decrypt applied to CipherClient.ip(); the name is URL-encoded
        // so spaces and symbols survive, while the id is appended as given.
        String url = CipherUtil.decrypt(CipherClient.ip()) + CipherClient.ocurlg() + "?quid=" + quid + "&quname=" + URLEncoder.encode(quname, StandardCharsets.UTF_8);
        // Reading the whole body makes the join complete on the server before the test goes on.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Before
    public void setUp() throws Exception {
        LoginScreenTest.resetQuickBlox();
        // The reset runs before logging in, so the login starts from an empty state.
        controller = Robolectric.buildActivity(SearchScreen.class, LoginScreenTest.logIn("s1", "Sam")).setup();
        search = controller.get();
        myId = s.b().getId();
    }

    /** Backend.start() in the tests that reach the server. */
    @After
    public void tearDown() throws Exception {
        Backend.stop();
    }

    @Test
    public void startFindsAWaitingPartnerAndCallsThem() throws Exception {
        Backend.start();
        // The subtitle shows the login with a UN prefix, so s1 becomes UNs1.
        assertEquals("LiveChatRoom", search.getActionBar().getTitle());
        assertEquals("Logged in as UNs1", search.getActionBar().getSubtitle());
        // User 77 is queued before the click, so the server's answer names Bob.
        join(77, "Bob");

        search.startButton.performClick();
        assertFalse(search.startButton.isEnabled());
        assertEquals(View.VISIBLE, search.searchingLayout.getVisibility());
        // Polled because the server's reply arrives asynchronously.
        TestSupport.waitFor("the call screen", () -> CallSessionManager.currentSession != null);
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(CallScreen.class.getName(), call.getComponent().getClassName());
        assertEquals("Bob", call.getStringExtra("partner_name"));
        // Default true makes this pass only if the extra is present and false; the incoming case
        // below expects true.
        assertFalse(call.getBooleanExtra("conversation_reason", true));
        i0 session = CallSessionManager.currentSession;
        // The session is set up for just user 77 and the video conference type.
        assertEquals(Collections.singletonList(77), session.r.opponents);
        assertEquals(s0.QB_CONFERENCE_TYPE_VIDEO, session.r.conferenceType);
        assertEquals(session, e0.k(search).m.get(session.r.c));
        // The idle lets the push go out; it is addressed to 77 and names the caller as UNs1.
        idle();
        QBEvent push = d.i.d.a_2.sent.get(0);
        assertEquals(Collections.singletonList(77), push.userIds);
        assertEquals("UNs1 is calling you", push.message);
        assertTrue(Backend.quick.waiting.isEmpty());
    }

    @Test
    public void nobodyWaitingLeavesTheQueueOnLeavingAndOnlyOneselfShowsNoUserDialog() throws Exception {
        Backend.start();
        search.startButton.performClick();
        // sendOnPause turning true marks the empty answer, after which this user is in the waiting
        // map.
        TestSupport.waitFor("the empty answer", () -> search.sendOnPause);
        assertTrue(Backend.quick.waiting.containsKey(String.valueOf(myId)));
        // Pausing with sendOnPause set sends the leave request.
        controller.pause();
        TestSupport.waitFor("the leave request", () -> Backend.quick.waiting.isEmpty());

        // Still queued from an earlier search: the server finds only this user.
        controller.resume();
        // Reset so the second search starts with the flag false.
        search.sendOnPause = false;
        join(myId, "Sam");
        search.startButton.performClick();
        TestSupport.waitFor("the no-user dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Right Now We didn't find any online user please try in sometime.", shadowOf(dialog).getMessage());
        assertNull(CallSessionManager.currentSession);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(search.isFinishing());
    }

    @Test
    public void startWithoutANetworkShowsTheAlertAndLeavesStartReady() {
        ConnectivityManager connectivity = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stops the click at the alert, leaving the start button enabled and
        // the searching layout hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search.startButton.performClick();
        assertTrue(TestSupport.dialogText(ShadowDialog.getLatestDialog()).contains("Internet Requires!"));
        assertTrue(search.startButton.isEnabled());
        assertEquals(View.GONE, search.searchingLayout.getVisibility());
        assertEquals(View.VISIBLE, search.searchButtonLayout.getVisibility());
    }

    @Test
    public void runForCallReopensTheCallScreenForTheCurrentSession() {
        // An incoming call from 77 becomes the current session.
        i0 incoming = e0.k(search).receive(new r0(77, Collections.singletonList(myId), s0.QB_CONFERENCE_TYPE_VIDEO));
        idle();
        assertEquals(incoming, CallSessionManager.currentSession);
        // Drains the start caused by the incoming call, so the next read sees only the start
        // triggered by the new intent.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The isRunForCall extra reopens the call screen for the current session, with
        // conversation_reason true.
        controller.newIntent(new Intent().putExtra("isRunForCall", true));
        Intent call = shadowOf(search).getNextStartedActivity();
        assertEquals(CallScreen.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("conversation_reason", false));
    }

    @Test
    public void closingStopsTheServiceDeletesTheUserAndLogsOut() {
        controller.pause().stop().destroy();
        // Idling after destroy lets posted teardown work finish before the checks.
        idle();
        assertEquals(CallService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertFalse(s.users.containsKey(myId));
        assertFalse(i_2.j().o());
    }

    @Test
    public void everySixthResumeChecksWhetherTheDeviceIsBlocked() throws Exception {
        Backend.start();
        Backend.blocked.add(ChatSession.userUuid);
        SharedPreferences prefs = search.getSharedPreferences(search.getPackageName(), 0);
        // setUp's resume was the first, so four more bring the counter to 5 with no check made
        // yet.
        for (int resume = 2; resume <= 5; resume++) {
            controller.pause().resume();
        }
        assertEquals(5, prefs.getInt(CipherClient.checknum(), 0));
        assertFalse(prefs.contains(CipherClient.blckedcheck()));
        // The sixth resume resets the counter to 0 and asks the server, which answers blocked
        // because this device's uuid was added.
        controller.pause().resume();
        assertEquals(0, prefs.getInt(CipherClient.checknum(), -1));
        TestSupport.waitFor("the blocked answer", () -> prefs.getBoolean(CipherClient.blckedcheck(), false));
    }
}
