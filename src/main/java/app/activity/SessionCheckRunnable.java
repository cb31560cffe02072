/*
 * Runnable that acts on CallScreen's current session: when the session's q() equals
 * QB_RTC_SESSION_NEW it calls B with an empty map, otherwise it calls handleExistingSession. With
 * no session it does nothing.
 */
package app.activity;

import com.brileren.strangerscall.videochatrandom.activities.CallScreen;

import app.call.i_2;

import java.util.HashMap;

public class SessionCheckRunnable implements Runnable {
    public final CallScreen screen;

    public SessionCheckRunnable(CallScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.session != null) {
            if (i_2.k_2.QB_RTC_SESSION_NEW.equals(screen.session.q())) {
                // session is a field, so it is checked again right before B is called.
                if (screen.session != null) {
                    screen.session.B(new HashMap<>());
                }
            } else {
                screen.handleExistingSession();
            }
        }
    }
}
