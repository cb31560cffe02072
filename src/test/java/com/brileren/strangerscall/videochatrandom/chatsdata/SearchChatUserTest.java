/*
 * Robolectric tests of SearchChatUserActivity, the text chat's partner search, where a ChatPeer
 * named bob plays the second user and Backend exposes the queue's waiting entries and the blocked
 * list. Each test stores Ann's profile in preferences, opens the activity with open(), which also
 * waits for the app's chat client, then drives the search button while reading the activity's
 * fields, the queue and Bob's messages. A match is proved by assertBobOpened, which checks both
 * the chat launch and the database rows the search writes. Order matters: whoever calls the queue
 * first waits, and the other sends "new" and expects "ack".
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import static com.brileren.strangerscall.videochatrandom.TestSupport.dialogText;
import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.brileren.strangerscall.videochatrandom.R;
import com.google.android.gms.ads.MobileAds;

import app.chat.ChatSession;
import app.chat.core.base.data.UserDatabaseHelper;
import backend.Backend;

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
import org.robolectric.shadows.ShadowDialog;

/** The text chat's partner search, matched through the backend's chat queue with a second user over MQTT. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatUserTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's preferences file named after its package, mode 0 being private; the profile, the
     * ad flag and the blocked-check counter all live here.
     */
    SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
    ChatPeer bob;
    /**
     * Kept so tests can pause and resume the activity after setup.
     */
    ActivityController<SearchChatUserActivity> controller;
    SearchChatUserActivity search;

    @Before
    public void setUp() throws Exception {
        ChatPeer.start();
        bob = new ChatPeer("b0b5eed");
        // commit writes synchronously, so the profile is in place before the activity reads it;
        // assertProfile expects exactly these three values.
        prefs.edit().putString("nm", "Ann").putString("gndr", "0").putString("ctr", "IN").commit();
    }

    @After
    public void tearDown() throws Exception {
        ChatPeer.stop(bob);
    }

    void open() throws Exception {
        controller = Robolectric.buildActivity(SearchChatUserActivity.class).setup();
        search = controller.get();
        // Setup itself starts the client; waiting here keeps Bob's sends and queue calls from
        // running before it is connected.
        ChatPeer.waitForAppClient();
    }

    /** The chat screen opened for Bob, after the search stored him. */
    void assertBobOpened() {
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals(MainChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("b0b5eed", chat.getStringExtra("uuid"));
        assertEquals("Bob", chat.getStringExtra("nm"));
        assertEquals("1", chat.getStringExtra("gndr"));
        assertEquals("DE", chat.getStringExtra("ctr"));
        SQLiteDatabase db = new UserDatabaseHelper(app).getReadableDatabase();
        // Bob must be stored in the users table with his profile; the message column is read too.
        Cursor row = db.rawQuery("SELECT fname, fgender, fcountry, message FROM users WHERE fuuid = ?", new String[]{"b0b5eed"});
        assertTrue(row.moveToFirst());
        // The trailing space is the message column: an empty string, since a null would print as
        // "null" in the concatenation.
        assertEquals("Bob 1 DE ", row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " " + row.getString(3));
        // One row only: the match must not store Bob twice.
        assertEquals(1, row.getCount());
        row.close();
        // Querying the table named "user" plus Bob's uuid throws if it is missing, so closing it
        // without error proves the search created it.
        db.rawQuery("SELECT * FROM \"userb0b5eed\"", null).close();
        db.close();
        // The search state is cleared once the partner is found.
        assertFalse(search.isSearching);
    }

    /**
     * Checks a message the app sent Bob: its kind c, the app's own uuid and Ann's profile from
     * setUp.
     */
    static void assertProfile(JSONObject json, String c) throws Exception {
        assertEquals(c, json.getString("c"));
        assertEquals(ChatSession.userUuid, json.getString("uuid"));
        assertEquals("Ann 0 IN", json.getString("nm") + " " + json.getString("gndr") + " " + json.getString("ctr"));
    }

    @Test
    public void aWaitingPartnerIsSentNewAndItsAckOpensTheChat() throws Exception {
        // Bob asks the queue first; the empty data array means nobody waits yet, and this call
        // leaves Bob as the waiting partner the app then finds.
        assertEquals(0, bob.call(CipherClient.cturlg()).getJSONArray("data").length());
        open();

        search.searchButton.performClick();
        assertFalse(search.searchButton.isEnabled());
        assertEquals(View.VISIBLE, search.searchingContainer.getVisibility());
        assertEquals(View.GONE, search.searchButtonContainer.getVisibility());
        // The app found Bob waiting, so it sends him "new" with its profile, and the queue is left
        // empty rather than holding the app.
        assertProfile(bob.next(), "new");
        assertTrue(Backend.chat.waiting.isEmpty());

        bob.send(ChatSession.userUuid, ChatPeer.message("ack", "uuid", "b0b5eed", "nm", "Bob", "ctr", "DE", "gndr", "1"));
        waitFor("the chat screen", () -> shadowOf(search).peekNextStartedActivity() != null);
        assertBobOpened();
        // After Bob's ack the app sends him nothing more.
        assertTrue(bob.received.isEmpty());
    }

    @Test
    public void aNewFromAPartnerIsStoredAnsweredAndOpened() throws Exception {
        open();
        search.searchButton.performClick();
        // isSearching turns true once the queue answered with no partner, leaving the app waiting
        // in it.
        waitFor("the queue's empty answer", () -> search.isSearching);

        // Now Bob asks the queue and gets the app as the first entry, the reverse of the previous
        // test.
        JSONObject match = bob.call(CipherClient.cturlg());
        assertEquals(ChatSession.userUuid, match.getJSONArray("data").getJSONObject(0).getString("uuid"));
        bob.send(ChatSession.userUuid, ChatPeer.message("new", "uuid", "b0b5eed", "nm", "Bob", "ctr", "DE", "gndr", "1"));
        // The app answers Bob's "new" with an "ack" carrying its profile, and stores Bob and opens
        // his chat.
        assertProfile(bob.next(), "ack");
        assertBobOpened();
    }

    @Test
    public void leavingWhileSearchingStopsItAndAnAdAlternatesWithTheSearch() throws Exception {
        // Makes test ads fill so an interstitial loads; the test waits for it before clicking.
        MobileAds.setTestFill(true);
        open();
        waitFor("the interstitial", () -> search.adxInterstitial != null);

        // With an ad ready, the first click shows the ad and sets adshownpref to true instead of
        // searching, so the searching view stays hidden and the button enabled.
        search.searchButton.performClick();
        assertTrue(prefs.getBoolean("adshownpref", false));
        assertEquals(View.GONE, search.searchingContainer.getVisibility());
        assertTrue(search.searchButton.isEnabled());

        // The second click clears the flag and searches, so ads and searches alternate click by
        // click.
        search.searchButton.performClick();
        assertFalse(prefs.getBoolean("adshownpref", true));
        assertEquals(View.VISIBLE, search.searchingContainer.getVisibility());
        waitFor("the queue's empty answer", () -> search.isSearching);
        assertTrue(Backend.chat.waiting.containsKey(ChatSession.userUuid));

        // Pausing stops the search: the app leaves the queue and isSearching turns false, which
        // takes a request and hence the wait; the UI returns to its idle state.
        controller.pause();
        waitFor("the stop request", () -> Backend.chat.waiting.isEmpty() && !search.isSearching);
        assertEquals(View.GONE, search.searchingContainer.getVisibility());
        assertTrue(search.searchButton.isEnabled());
    }

    @Test
    public void theBlockedCheckRunsEverySixthResumeAndABlockedUserOnlyGetsTheViolationDialog() throws Exception {
        // Marks the app's own uuid as blocked, so the blocked check, once it runs, reports the
        // user as blocked.
        Backend.blocked.add(ChatSession.userUuid);
        // Worked example of the counter: seeded at 4, the resume in setup raises it to 5, and the
        // next resume would make 6, so it wraps to 0 and runs the check; from 0 that is once every
        // six resumes.
        prefs.edit().putInt(CipherClient.checknum(), 4).commit();
        open();
        assertEquals(5, prefs.getInt(CipherClient.checknum(), -1));
        controller.pause().resume();
        assertEquals(0, prefs.getInt(CipherClient.checknum(), -1));
        // The check's answer arrives asynchronously and is stored as a preference flag, hence the
        // wait.
        waitFor("the blocked flag", () -> prefs.getBoolean(CipherClient.blckedcheck(), false));

        // With the flag set, a click shows only the violation dialog and never starts a search.
        search.searchButton.performClick();
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(app.getString(R.string.vio_title)));
        assertEquals(View.GONE, search.searchingContainer.getVisibility());
        assertTrue(search.searchButton.isEnabled());
        assertFalse(search.isSearching);
    }
}
