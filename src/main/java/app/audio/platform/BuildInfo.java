/*
 * Returns the running platform's Build.VERSION.SDK_INT, read fresh on each call.
 */
package app.audio.platform;

import android.os.Build;

/**
 * The platform version the audio code checks before using newer AudioManager calls.
 */
public class BuildInfo {

    public int getApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
