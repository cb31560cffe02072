/*
 * Forwards per-user connection events of a call session to CallScreen. Starting a connection loads
 * that opponent by userId. A closed connection shows STATUS_CLOSED, whichever user it was for.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import app.call.i_2;

public class ConnectionEventAdapter implements d.i.f.a.e_2.e_3 {

    public final CallScreen screen;

    public ConnectionEventAdapter(final CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStartConnectToUser(i_2 session, Integer userId) {
        screen.loadOpponent(userId);
    }

    @Override
    public void onConnectionClosedForUser(i_2 session, Integer userId) {
        screen.showStatus(CallScreen.STATUS_CLOSED);
    }
}
