/*
 * Stops CallService by sending an explicit intent through the given context.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.brileren.strangerscall.videochatrandom.services.CallService;

/**
 * Starts and stops the app's background services.
 */
public class AppServices {

    /**
     * Stops the call service, which ends the call-server login when the search screen goes away.
     */
    public static void stop(Context context) {
        // Stopping a service that is not running does nothing, so this can be called more than
        // once.
        context.stopService(new Intent(context, CallService.class));
    }
}
