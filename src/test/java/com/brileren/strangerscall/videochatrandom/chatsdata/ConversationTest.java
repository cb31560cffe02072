/*
 * Runs MainChatScreenActivity against a chat peer that ChatPeer seeds into the database before
 * every test. The tests check messages both ways through the MQTT broker and the chat database,
 * clearing and reporting the conversation, the emoji popup, and the Back button on each
 * interstitial path. rows reads the database back as plain text so that whole tables can be
 * compared at once. tearDown stops the peer, the app's MQTT client, the ad fills and the backend,
 * whichever of them the test started.
 */
package com.brileren.strangerscall.videochatrandom.chatsdata;

import static com.brileren.strangerscall.videochatrandom.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import app.chat.ChatSession;
import app.chat.core.base.data.UserDatabaseHelper;
import app.chat.core.base.ui.dialog.ReportDialog;
import backend.Backend;
import d.q.a.a_2;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/** A conversation with Bob, a second user on the same MQTT broker and backend. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /** Robolectric's keyboard drops its answer to a show request; a device's keyboard answers it, as this one does. */
    @Implements(InputMethodManager.class)
    public static class AnsweringKeyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean showSoftInput(View view, int flags, ResultReceiver resultReceiver) {
            // Visibility is read before super runs, since super marks the keyboard as shown.
            boolean wasShown = isSoftInputVisible();
            super.showSoftInput(view, flags, resultReceiver);
            if (resultReceiver != null) {
                // Answers RESULT_UNCHANGED_SHOWN when the keyboard was already up and RESULT_SHOWN
                // otherwise, matching a device's reply.
                resultReceiver.send(wasShown ? InputMethodManager.RESULT_UNCHANGED_SHOWN : InputMethodManager.RESULT_SHOWN, null);
            }
            // Always reports that the show request was accepted.
            return true;
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    ChatPeer bob;

    @Before
    public void setUp() {
        // Gives every test the peer's users row and its empty message table before the activity
        // opens.
        ChatPeer.store(app, "b0b5eed", "Bob", "1", "DE", "1000", "");
    }

    @After
    public void tearDown() throws Exception {
        // bob stays null in tests that make no peer, and stop skips a null peer.
        ChatPeer.stop(bob);
    }

    MainChatScreenActivity open() {
        // The extras carry the peer's uuid, name, gender and country code.
        Intent intent = new Intent(app, MainChatScreenActivity.class)
                .putExtra("uuid", "b0b5eed").putExtra("nm", "Bob").putExtra("gndr", "1").putExtra("ctr", "DE");
        return Robolectric.buildActivity(MainChatScreenActivity.class, intent).setup().get();
    }

    /** Rows of a query on the chat database, each as "col|col|...". */
    String rows(String sql) {
        // Each row becomes its columns joined by "|" and ended by a newline, for example "1|Hi
        // Bob|1|\n" without the trailing bar; no rows give "", and a NULL column is appended as
        // "null".
        SQLiteDatabase db = new UserDatabaseHelper(app).getReadableDatabase();
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    rows.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.append('\n');
            }
        }
        // The cursor is closed by the try block and the database here, before the text is
        // returned.
        db.close();
        return rows.toString();
    }

    @Test
    public void messagesGoBothWaysBetweenTheTwoUsers() throws Exception {
        // The backend runs but the app's client only connects later; until then sends are refused.
        ChatPeer.start();
        bob = new ChatPeer("b0b5eed");
        MainChatScreenActivity chat = open();
        assertEquals("Bob", chat.usernameView.getText().toString());
        assertEquals(new Locale("", "DE").getDisplayCountry(), chat.countryNameView.getText().toString());
        assertEquals(Arrays.stream(a_2.a()).filter(c -> c.a.equals("DE")).findFirst().get().d_4, shadowOf(chat.countryFlag.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, chat.emptyChatView.getVisibility());

        // An empty input only shows a toast.
        chat.sendButton.performClick();
        assertEquals("Enter message.", ShadowToast.getTextOfLatestToast());
        chat.messageInput.setText("Hi Bob");
        chat.sendButton.performClick();
        // Before the app's MQTT client connects, the message is refused, kept in the input and not
        // stored.
        assertEquals("You are not connected to our server. Try again.", ShadowToast.getTextOfLatestToast());
        assertEquals("Hi Bob", chat.messageInput.getText().toString());
        assertEquals("", rows("SELECT * FROM \"userb0b5eed\""));
        // Sending is only retried once the app's client is connected.
        ChatPeer.waitForAppClient();

        chat.sendButton.performClick();
        assertEquals("", chat.messageInput.getText().toString());
        JSONObject got = bob.next();
        // The peer gets command "ch" with the text and the app's own uuid as sender.
        assertEquals("ch Hi Bob " + ChatSession.userUuid, got.getString("c") + " " + got.getString("ms") + " " + got.getString("uuid"));
        String sentTime = chat.messageAdapter.messages.get(0).time;
        // A sent message is stored with type 1 and isread 1, and the users row takes it as the
        // latest message and time.
        assertEquals("1|Hi Bob|" + sentTime + "|1\n", rows("SELECT type, message, time, isread FROM \"userb0b5eed\""));
        assertEquals("Hi Bob|" + sentTime + "\n", rows("SELECT message, time FROM users WHERE fuuid = 'b0b5eed'"));
        assertEquals(View.VISIBLE, chat.chatList.getVisibility());

        // Publishing to the app's uuid topic is how the peer's message reaches the app.
        bob.send(ChatSession.userUuid, ChatPeer.message("ch", "ms", "Hello Ann", "uuid", "b0b5eed"));
        // Arrival is asynchronous, so the test waits until the adapter holds both messages.
        waitFor("Bob's message on screen", () -> chat.messageAdapter.getCount() == 2);
        View row = chat.messageAdapter.getView(1, null, chat.chatList);
        assertEquals(View.VISIBLE, row.findViewById(R.id.receivedLayout).getVisibility());
        assertEquals("Hello Ann", ((TextView) row.findViewById(R.id.message_their)).getText().toString());
        // The received message is stored with type 0 and is already marked read, since the chat is
        // open.
        assertEquals("1|Hi Bob|1\n0|Hello Ann|1\n", rows("SELECT type, message, isread FROM \"userb0b5eed\" ORDER BY id"));
        assertEquals("Hello Ann\n", rows("SELECT message FROM users WHERE fuuid = 'b0b5eed'"));
    }

    @Test
    public void clearEmptiesTheChatAndReportSendsTheReportAndForgetsThePeer() throws Exception {
        // Only the backend is needed, for the report; no peer is made, so bob stays null.
        ChatPeer.start();
        SQLiteDatabase db = new UserDatabaseHelper(app).getWritableDatabase();
        // Seeds one received message so that the screen opens with a non-empty list.
        db.execSQL("INSERT INTO \"userb0b5eed\" (type, message, time, isread) VALUES (0, 'Hi', '1000', 1)");
        db.close();
        MainChatScreenActivity chat = open();
        assertEquals(1, chat.messageAdapter.getCount());

        chat.deleteButton.performClick();
        // The confirm dialog's positive button clears the chat; idling lets the clear finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.messageAdapter.getCount());
        assertEquals(View.VISIBLE, chat.emptyChatView.getVisibility());
        // Clearing empties the message table but keeps the peer's users row.
        assertEquals("", rows("SELECT * FROM \"userb0b5eed\""));
        assertEquals("Bob\n", rows("SELECT fname FROM users"));

        chat.reportButton.performClick();
        // Choosing a report reason closes the chat, deletes the users row and drops the message
        // table at once.
        ReportDialog.dialog.findViewById(R.id.report_issue_1).performClick();
        assertTrue(chat.isFinishing());
        assertEquals("", rows("SELECT fname FROM users"));
        assertEquals("", rows("SELECT name FROM sqlite_master WHERE name = 'userb0b5eed'"));
        // The report reaches the backend asynchronously, so the test waits for the success toast.
        waitFor("the report", () -> "User Reported & Deleted Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The first report the backend received carries the peer's uuid and the reason's type
        // name.
        assertEquals(Map.of("uuid", "b0b5eed", "type", "Chat_Sexual_Content"), Backend.reports.get(0));
    }

    /**
     * Uses the answering keyboard shadow because the popup opens only once the show request for
     * the keyboard is answered.
     */
    @Test
    @Config(shadows = AnsweringKeyboard.class)
    public void theEmojiButtonOpensAndClosesThePopup() {
        MainChatScreenActivity chat = open();
        // The first click, after idling, leaves emojiPopup.b() true and the focus in the message
        // input; the second click makes it false.
        chat.emojiButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chat.emojiPopup.b());
        assertTrue(chat.messageInput.hasFocus());
        chat.emojiButton.performClick();
        assertFalse(chat.emojiPopup.b());
    }

    /** Opens the chat with this interstitial setting, its ad loaded, and presses Back. */
    MainChatScreenActivity back(int adTypeFull) {
        // commit writes synchronously, so the activity opened next reads this ad type.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("ad_type_full", adTypeFull).commit();
        MainChatScreenActivity chat = open();
        // Idling lets the interstitial load before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        chat.backButton.performClick();
        return chat;
    }

    @Test
    public void backClosesTheChatOnEachAdNetworksPath() {
        // With no fill there is no ad, so Back closes the chat at once.
        assertTrue(back(1).isFinishing());

        MobileAds.setTestFill(true);
        // Mediation: the loaded ad shows behind a loading dialog 2250 ms later, and the chat closes.
        MainChatScreenActivity mediation = back(2);
        // With fill on and ad_type_full 2, Back only shows the loading dialog; the close waits for
        // the ad.
        assertFalse(mediation.isFinishing());
        assertTrue(mediation.adLoadingHelper.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
        assertTrue(mediation.isFinishing());
        assertNull(mediation.adMobInterstitialAd);

        // AdX: the ad shows and the chat closes at once.
        MainChatScreenActivity adx = back(1);
        assertTrue(adx.isFinishing());
        // The AdX ad exists right after the click and is cleared once the looper runs.
        assertNotNull(adx.adxInterstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(adx.adxInterstitialAd);

        // Audience Network: the ad shows 2250 ms later; the chat closes when it is dismissed.
        AudienceNetworkAds.setTestFill(true);
        // Audience Network fill is turned on; MobileAds fill also stays on but is not used for
        // ad_type_full 0.
        MainChatScreenActivity fan = back(0);
        assertFalse(fan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2250));
        // The chat finishes only when the ad shown after 2250 ms is dismissed.
        assertTrue(fan.isFinishing());
    }
}
