/*
 * Hands the process's CallSessionManager, built on the service's application context, to the RTC
 * client as its session callback listener.
 */
package app.support;

import com.brileren.strangerscall.videochatrandom.services.CallService;

import d.i.f.a.e_2;

/**
 * The RTC client's session callbacks: the process's CallSessionManager, which takes incoming calls.
 */
public class ClientListenerFactory {

    public static e_2 create(CallService service) {
        return CallSessionManager.getInstance(service);
    }
}
