// Stand-in for the ad SDK's client logger under its obfuscated name: writes to the Android log.
package ads.core.impl;

import android.util.Log;

public final class ke0 {
    private ke0() {
    }

    public static void zzg(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
