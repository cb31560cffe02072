/*
 * Listens for chat connection events for a CallService and passes each event not marked as handled
 * to the service's call client, cast to d0.
 */
package app.login;

import com.brileren.strangerscall.videochatrandom.services.CallService;

import d.i.b.b0;
import d.i.b.d0;
import d.i.b.l0.l_2;

public class SessionListener implements l_2 {

    public final CallService service;

    public SessionListener(CallService callService) {
        this.service = callService;
    }

    @Override
    public void a(b0 connection, boolean handled) {
        if (!handled) {
            this.service.callClient.i((d0) connection);
        }
    }
}
