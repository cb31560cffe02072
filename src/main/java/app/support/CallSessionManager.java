/*
 * Keeps one static current session and acts as the RTC client's session listener. The first new
 * session is stored and opens CallScreen as incoming. Later sessions are ignored while one is
 * stored, and the stored session is cleared when it closes.
 */
package app.support;

import android.content.Context;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import app.call.i0;
import app.call.i_2;

import d.i.f.a.e_2;

/**
 * Holds the current call session, the one CallScreen opens. As the RTC client's session callbacks
 * it also takes incoming calls: a new session becomes the current one (unless a call is already
 * going on) and opens the call screen; a closed one is let go.
 */
public class CallSessionManager implements e_2 {

    public static CallSessionManager instance;
    public static i0 currentSession;

    public final Context context;

    public CallSessionManager(Context context) {
        this.context = context;
    }

    /**
     * Keeps the application context, so the singleton never holds an activity or a service. The
     * first caller's context is the one kept.
     */
    public static synchronized CallSessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new CallSessionManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onReceiveNewSession(i_2 session) {
        // A second call that arrives while one is current is dropped here, without being opened.
        if (currentSession != null) {
            return;
        }
        currentSession = (i0) session;
        CallScreen.start(context, true);
    }

    @Override
    public void onSessionClosed(i_2 session) {
        // This compares references, so closing any other session leaves the current one in place.
        if (session == currentSession) {
            currentSession = null;
        }
    }
}
