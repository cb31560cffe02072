/*
 * Exercises the QuickBlox call screen for an outgoing and an incoming video call. setUp resets the
 * process-wide state and signs in as Kai through LoginScreenTest.logIn, keeping the SearchScreen
 * intent it returns. It then signs up Bob, whose id is taken as the only key in s.users besides
 * Kai's. Each step is followed by idling the main looper so posted work runs. notice returns the
 * notification text only while that view is attached, so null means no notice is shown.
 */
package com.brileren.strangerscall.videochatrandom.activities;

import static com.brileren.strangerscall.videochatrandom.activities.LoginScreenTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.brileren.strangerscall.videochatrandom.R;
import com.quickblox.users.model.QBUser;

import app.call.e0;
import app.call.i0;
import app.call.i_2;
import app.call.r0;
import app.call.s0;
import app.db.UsersDbHelper;
import app.support.CallSessionManager;
import d.i.a.b.s;
import d.i.a.b.u;
import d.i.c.l.b_2;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The QuickBlox path's call screen, for a call this user makes and for one that comes in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoginScreenTest.ResultActivity.class, LoginScreenTest.ResultPendingIntent.class})
public class CallScreenTest {

    Application app;
    Intent searchIntent;
    Integer myId;
    Integer bobId;

    @Before
    public void setUp() {
        LoginScreenTest.resetQuickBlox();
        app = RuntimeEnvironment.getApplication();
        searchIntent = LoginScreenTest.logIn("k1", "Kai");
        myId = s.b().getId();
        // The partner signed up on their own phone.
        QBUser bob = new QBUser();
        bob.setLogin("UNbob");
        bob.setFullName("Bob Stone");
        bob.setPassword("UPbob");
        bob.setTags(new b_2<>(Collections.singletonList("LiveChatRoom")));
        // Tagged LiveChatRoom, the same tag LoginScreenTest checks on the app's own sign-up. It
        // runs with no callback, and idle lets it finish before Bob's id is looked up.
        new u(bob).performAsync(null);
        idle();
        // get() fails the setup if the sign-up added no second user.
        bobId = s.users.keySet().stream().filter(id -> !id.equals(myId)).findFirst().get();
    }

    String notice(CallScreen screen) {
        return screen.notificationView.getParent() == null ? null : ((TextView) screen.notificationView).getText().toString();
    }

    @Test
    public void outgoingCallConnectsStoresTheOpponentAndHangsUp() {
        SearchScreen search = Robolectric.buildActivity(SearchScreen.class, searchIntent).setup().get();
        // Passes Bob's id as a string together with the name "Bob". The outgoing screen shows this
        // passed name, whereas the incoming one below shows the full name.
        search.startConferenceCall(true, String.valueOf(bobId), "Bob");
        Intent call = shadowOf(search).getNextStartedActivity();
        CallScreen screen = Robolectric.buildActivity(CallScreen.class, call).setup().get();
        idle();
        i_2 session = screen.session;
        // The screen's session is also the one CallSessionManager holds as current.
        assertEquals(CallSessionManager.currentSession, session);
        assertEquals("Bob", screen.partnerNameView.getText().toString());
        assertEquals(i_2.k_2.QB_RTC_SESSION_ACTIVE, session.q());
        assertNull(notice(screen));
        ((org.webrtc.CameraCapturer) screen.cameraCapturer).eventsHandler.onCameraFreezed("no frames");
        idle();
        assertEquals(app.getString(R.string.call_screen_camera_frozen), notice(screen));
        SQLiteDatabase db = new UsersDbHelper(app).getReadableDatabase();
        // Connecting stores exactly one row, for the opponent: id, login, full name and tag are
        // filled, but the password is null.
        try (Cursor row = db.rawQuery("SELECT userID, userLogin, userFullName, userPass, userTag FROM users", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(bobId.intValue(), row.getInt(0));
            assertEquals("UNbob", row.getString(1));
            assertEquals("Bob Stone", row.getString(2));
            assertTrue(row.isNull(3));
            assertEquals("LiveChatRoom", row.getString(4));
        } finally {
            db.close();
        }

        // Hang-up closes the session, shows the hang-up notice, finishes, clears the current
        // session and leaves e0.k(app).m without session.r.c as a key.
        screen.findViewById(R.id.hang_up).performClick();
        idle();
        assertEquals(i_2.k_2.QB_RTC_SESSION_CLOSED, session.q());
        assertEquals(app.getString(R.string.text_status_hang_up), notice(screen));
        assertTrue(screen.isFinishing());
        assertNull(CallSessionManager.currentSession);
        assertFalse(e0.k(app).m.containsKey(session.r.c));
    }

    @Test
    public void incomingCallIsAcceptedShowsTheCallersNameAndCarriesOnWhenReopened() {
        // Built with Bob's id, a list holding only Kai's id, and the video conference type. The
        // app then starts CallScreen from the application context with conversation_reason true.
        i0 incoming = e0.k(app).receive(new r0(bobId, Collections.singletonList(myId), s0.QB_CONFERENCE_TYPE_VIDEO));
        idle();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(CallScreen.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("conversation_reason", false));
        CallScreen screen = Robolectric.buildActivity(CallScreen.class, call).setup().get();
        idle();
        assertEquals(incoming, screen.session);
        assertEquals(i_2.k_2.QB_RTC_SESSION_ACTIVE, incoming.q());
        // For an incoming call, the screen shows the caller's full name.
        assertEquals("Bob Stone", screen.partnerNameView.getText().toString());
        assertNull(notice(screen));

        // Opened again for the call going on: it carries on, connected.
        CallScreen.start(app, true);
        // Starting it again gives the same session and no notice, so the screen attaches to the
        // call already going on rather than starting a new one.
        CallScreen again = Robolectric.buildActivity(CallScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(incoming, again.session);
        assertNull(notice(again));
    }
}
