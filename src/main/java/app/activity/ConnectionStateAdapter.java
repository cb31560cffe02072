/*
 * Forwards every session state change to CallScreen.onSessionStateChanged, passing only the new
 * state and dropping the session argument.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import app.call.i_2;

public class ConnectionStateAdapter implements d.i.f.a.e_2.d_2 {

    public final CallScreen screen;

    public ConnectionStateAdapter(final CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onStateChanged(i_2 session, i_2.k_2 state) {
        screen.onSessionStateChanged(state);
    }
}
