/*
 * A no-op hook that takes the CallService and changes nothing, so the RTC client keeps its default
 * settings.
 */
package app.support;

import com.brileren.strangerscall.videochatrandom.services.CallService;

/**
 * The step before the RTC client starts taking calls, where its answer and dialing timers would be
 * set. The client here has no timer settings, so its defaults stand.
 */
public class ServiceSetup {

    public static void prepare(CallService service) {
    }
}
