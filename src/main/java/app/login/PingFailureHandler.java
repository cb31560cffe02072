/*
 * Implements Smack's ping-failure callback; PingManager calls it when a scheduled ping reports an
 * error, and the CallService argument is not stored.
 */
package app.login;

import com.brileren.strangerscall.videochatrandom.services.CallService;

import org.jivesoftware.smackx.ping.PingFailedListener;

/**
 Receives the event from Smack when a ping has failed.
 Currently it does nothing.
 */
public class PingFailureHandler implements PingFailedListener {

    public PingFailureHandler(CallService callService) {
    }

    @Override
    public void pingFailed() {
    }
}
