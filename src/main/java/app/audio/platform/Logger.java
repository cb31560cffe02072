/*
 * Passes each tag and message to Log.d, with nothing added.
 */
package app.audio.platform;

import android.util.Log;

/**
 * Debug logger of the audio switch.
 */
public class Logger {

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
